/*
 * Shows and edits the photo path stored for one profile in the encrypted profile tree XML.
 * initialiseGUI builds a shared inner panel holding the current photo scaled to a height of 250
 * pixels, its path and two buttons. Choosing a file runs saveFilename, which checks that ImageIO
 * has a reader for it, stores it with fillDB, reloads it with getDB and redraws with fillGUI;
 * deleting runs reset, fillDB and fillGUI. getDB and fillDB each decrypt and parse the whole file
 * through SPEncryption and address the photo attribute by licence number and profile name, and
 * fillDB encrypts and writes the whole document back. The fields aktuell and neu carry the path
 * between these steps.
 */
package setprofil;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.ImageObserver;
import java.io.File;
import java.io.IOException;
import java.util.Iterator;

import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;
import org.jdom.xpath.XPath;

/**
 * GUI for Daten->Personliche_Daten->Photo
 */

public class SPPhoto
extends JPanel
implements MouseListener, ImageObserver {

    /* unveranderliche Eigenschaften dieses Panels */

    private static final String licensenumber =
    SetProfil.licensenumber;
    private static final String licensevalid =
    SetProfil.licensevalid;
    private static final String release = "$Revision: 1.60 $";
    private static final String releasedate = "$Date: 2007/06/30 11:13:05 $";
    private static final boolean DEBUG = false;
    private static final int DEBUGLEVEL = 5;
    private static final String xprofiletree = "db/xml/profiletree.xml";
      /**
       * These frame references are copied from SPMainframe once, when this class is initialised,
       * so they keep whatever those fields held at that moment; mainframe parents the dialogs and
       * ifform sets the scroll pane size.
       */
      private static JFrame mainframe = SPMainframe.mainframe;
      private static JInternalFrame iftree = SPMainframe.iftree;
      private static JInternalFrame ifform = SPMainframe.ifform;
      private static JInternalFrame ifhelp = SPMainframe.ifhelp;


    /**
     * Static, so every SPPhoto instance places its components in this one shared inner panel.
     */
    private static JPanel form = new JPanel();


    /* veranderliche Eigenschaften dieses Panels */

    /** Unique identifier of this form  */
    public int id = 0;
    /** Purpose: Pfad des aktuellen Photo der Person */
    public String aktuell = new String();
    /** Purpose: Pfad des neuen Photo der Person */
    public String neu = new String();
    /** Profile name  */
    private String prf = new String();


    // Komponenten
    private JLabel lAktuell = new JLabel();
    private JLabel lNeu = new JLabel();
    public  JLabel fAktuell = new JLabel();
    public  JLabel pAktuell = new JLabel();
    public  JButton fNeu = new JButton("Pfad zum Photo eingeben");
    public  JButton fDel = new JButton("Pfad zum Photo löschen");

      /**
       * Only stores the profile name used in the XPath of getDB and fillDB; the components are
       * built later by initialiseGUI.
       */
      SPPhoto (String prf) {
        this.prf = prf;
    }



   /**
    * Initialisiere GUI mit entsprechenden Daten.
    */
    public void initialiseGUI() {

        // Emptying the shared panel first keeps a repeated call from adding each label and button
        // a second time.
        form.removeAll();

        lAktuell.setText
        ("Aktuelles Photo: ");
        lNeu.setText
        ("Neues Photo: ");
        fAktuell.setSize(200,300);

        // The outer panel uses BorderLayout so the scroll pane added at the end fills it, while
        // the inner form uses the grid bag.
        setLayout(new BorderLayout());
        GridBagLayout gridbag = new GridBagLayout();
        form.setLayout(gridbag);

        // cAktuell puts captions in column 0 with 12 pixels of extra height, and cAktuell2 puts
        // photo, path and buttons in column 1; setConstraints copies the constraints, so the same
        // objects are reused with only gridy changed per row.
        GridBagConstraints cAktuell = new GridBagConstraints();
        cAktuell.ipadx = 0;
        cAktuell.ipady = 12;
        cAktuell.weightx = 0.0;
        cAktuell.weighty = 0.0;
        cAktuell.gridx = 0;
        cAktuell.anchor = GridBagConstraints.WEST;

        GridBagConstraints cAktuell2 = new GridBagConstraints();
        cAktuell2.ipadx = 0;
        cAktuell2.ipady = 0;
        cAktuell2.weightx = 0.0;
        cAktuell2.weighty = 0.0;
        cAktuell2.gridx = 1;
        cAktuell2.anchor = GridBagConstraints.WEST;

        cAktuell.gridy = 0;
        gridbag.setConstraints(lAktuell, cAktuell);
        form.add(lAktuell);

        // Row 2 lines the new-photo caption up with the choose button; column 0 of row 1 stays
        // empty beside the path label.
        cAktuell.gridy = 2;
        gridbag.setConstraints(lNeu, cAktuell);
        form.add(lNeu);

        cAktuell2.gridy = 0;
        gridbag.setConstraints(fAktuell, cAktuell2);

        // aktuelles Photo anzeigen
        Image img =
            Toolkit.getDefaultToolkit().getImage(aktuell);

        // This panel is passed as the ImageObserver; while the image is not yet loaded, getWidth
        // and getHeight return -1, which gives a ratio of 1.0 and a 250 by 250 icon.
        int w = img.getWidth(this);
        int h = img.getHeight(this);

        int desiredHeight = 250;
        float division = (float) w / (float) h;

        // The width keeps the aspect ratio at a height of 250: a 400 by 300 image gives 250 *
        // 1.333 = 333.33, rounded to 333.
        int width = 250;
        try {
            width = Math.round(desiredHeight * division);
        } catch (ArithmeticException exception) {
            System.err.println("Arithmetic Exception " + exception.getMessage());
        }

        Image scale_img =
            img.getScaledInstance(width,desiredHeight,Image.SCALE_SMOOTH);

        ImageIcon icon = new ImageIcon(scale_img);
        fAktuell.setIcon(icon);

        // fAktuell got its row-0 constraints before the image work and is added only now that its
        // icon is set.
        form.add(fAktuell);

        cAktuell2.gridy = 1;
        gridbag.setConstraints(pAktuell, cAktuell2);
        form.add(pAktuell);

        // neues Photo eingeben
        cAktuell2.gridy = 2;
        gridbag.setConstraints(fNeu, cAktuell2);
        fNeu.setPreferredSize
                 (new Dimension(200,20));
        form.add(fNeu);

        // aktuelles Photo löschen
        cAktuell2.gridy = 3;
        gridbag.setConstraints(fDel, cAktuell2);
        fDel.setPreferredSize
                 (new Dimension(200,20));
        form.add(fDel);

        // Anmelden der Listener

        this.addMouseListener(this);

        fNeu.setActionCommand("NEU");
        fNeu.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {

            if ("NEU".equals(e.getActionCommand())) {
                    String filename = null;

                    JFileChooser fc = new JFileChooser();
                    // Only a non-null selected file of an approved dialog is passed on to
                    // saveFilename. When no file comes back, nothing is stored.
                    int antwort = fc.showOpenDialog(mainframe);
                    File f = fc.getSelectedFile();

                    if (f != null && antwort == JFileChooser.APPROVE_OPTION)
                        filename = String.valueOf(f);

                    if (filename != null) {
                        saveFilename(filename);
                    }
            }
        }});


        fDel.setActionCommand("DEL");
        fDel.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {

            if ("DEL".equals(e.getActionCommand())) {
                    // reset empties aktuell and neu, so fillDB writes an empty path into the photo
                    // attribute; the display is refreshed only when that write succeeded, and
                    // fillGUI then shows an empty path.
                    SPPhoto.this.reset();
                    if (SPPhoto.this.fillDB()) SPPhoto.this.fillGUI();
            }
        }});


        // Diese Komponenten sind in einem JScrollPane.
        JScrollPane formscroll = new JScrollPane(form);
        // The scroll pane takes the size of ifform at this moment, less fixed margins of 40 pixels
        // in height and 24 in width; later resizing of ifform does not change it.
        Dimension size = formscroll.getPreferredSize();
        size.height = ifform.getHeight() - 40;
        size.width = ifform.getWidth() - 24;
        formscroll.setPreferredSize(size);
        add(formscroll, BorderLayout.CENTER);
        setVisible(true);
    }

    /**
     * Accepts a chosen file only if ImageIO finds a reader for its content; otherwise, or on an
     * IOException while opening it, it shows a German message on mainframe and stores nothing. On
     * success neu takes the path, fillDB writes it, getDB reloads aktuell and neu from the file
     * and fillGUI shows what getDB read back.
     */
    public void  saveFilename(String f) {

                try {
                    File file = new File(f);
                    Image img = ImageIO.read(file);
                    // The readers are chosen by the file's content, not its extension, through an
                    // image input stream opened on the file.
                    Iterator readers =
                        ImageIO.getImageReaders
                        (ImageIO.createImageInputStream(file));

                    // No reader means an unrecognised format, and the path is rejected here.
                    if (!readers.hasNext()) {
                        System.err.println
                        ("E_SAVEPHOTO_TYPE " );
                        JOptionPane.showMessageDialog(mainframe,
                        "Der Graphiktyp Ihres Photos ist nicht " +
                        "implmentiert.\n" +
                        "Bitte verwenden Sie JPEG, GIF oder " +
                        "PNG-Format..");
                        return;
                    }
                    ImageReader reader = (ImageReader)
                                      readers.next();

                } catch (IOException exception) {
                System.err.println
                ("E_SAVEPHOTO_PATH " + exception.getMessage());
                JOptionPane.showMessageDialog(mainframe,
                "Der Pfad zu Ihrem Photo konnte nicht " +
                "abgespeichert werden.");
                return;
                }


                // Reached only when a reader was found and no IOException occurred.
                neu = f;
                fillDB();
                getDB();
                fillGUI();

    }


    /**
     * Uses the same scaling to a height of 250 as initialiseGUI, but only updates the icon and
     * path label of the existing components, so initialiseGUI must have run for them to be on
     * screen.
     */
    public void  fillGUI() {

        // aktuelles Photo anzeigen
        Image img =
            Toolkit.getDefaultToolkit().getImage(aktuell);

        int w = img.getWidth(this);
        int h = img.getHeight(this);

        int desiredHeight = 250;
        float division = (float) w / (float) h;

        int width = 250;
        try {
            width = Math.round(desiredHeight * division);
        } catch (ArithmeticException exception) {
            System.err.println("Arithmetic Exception " + exception.getMessage());
        }

        Image scale_img =
            img.getScaledInstance(width,desiredHeight,Image.SCALE_SMOOTH);

        ImageIcon icon = new ImageIcon(scale_img);
        fAktuell.setIcon(icon);
        // The path label shows aktuell as stored, which is an empty string after a reset.
        pAktuell.setText(aktuell);
      }

      /**
       * Left empty: the photo path comes from the file chooser in saveFilename, not from the
       * components.
       */
      public void getGUI() {

      }

      /**
       * Clears all three fields; getDB puts id back afterwards, and the delete button relies on
       * the empty neu being written.
       */
      public void reset()
      {
        id = 0;
        aktuell = "";
        neu = "";
      }

      /**
       * Reads the photo attribute into both aktuell and neu, so after a successful call they are
       * equal. It returns false, with the fields left empty by reset, when the file cannot be
       * decrypted or parsed or the attribute is missing.
       */
      public boolean getDB()
      /**
       * Lade Daten aus xprofiletree.
       */
      {
        String profilename = this.prf;

        String xbereich = "Persönliche_Daten";
        String xgruppe  = "Photo";

        // reset also zeroes id, so it is saved here and restored after the call.
        int thisid = id;
        reset();
        id = thisid;

        Document jdom = null;
        SAXBuilder builder = new SAXBuilder();
        // mögliche Exception abfangen
        try {

                CipherInputStream cis =
                    SPEncryption.createCIS
                    (licensenumber,xprofiletree);

                // The stream is closed in finally even when parsing fails, so the file is released
                // before fillDB may reopen it for writing.
                try { jdom = builder.build( cis ); } finally { if (cis != null) cis.close(); }

        } catch (JDOMException exception) {
            System.err.println("E_CHECK JDOMException " + exception);
            return (false);
        } catch (IOException exception) {
            System.err.println("E_CHECK IOException " + exception);
            return (false);
        }

        // Zugriff auf Wurzel der XML-Hierarchie
        // XPath-Ausdruck:
        //     Ausgangspunkt: Licence-Number,
        //     Zugriff über Profiletitel
        String path = "/SetProfil[\'" + licensenumber +
                      "\']/profil[@name=\'" +
                      profilename + "\']/" +
                      xbereich + "/" +
                      xgruppe  +
                      "/@";

        Attribute attribute = null;

        try {

            // The path ends in "/@", so appending an attribute name selects that attribute of the
            // Photo element under Persönliche_Daten of the named profile.
            String xpath = path + "photo";
                attribute = (Attribute)
                XPath.selectSingleNode
                (jdom,xpath);
                // A missing attribute makes selectSingleNode return null; the NullPointerException
                // from getValue is caught below and the method returns false.
                this.aktuell = attribute.getValue();

            // The same photo attribute is read a second time, for neu.
            xpath = path + "photo";
                attribute = (Attribute)
                XPath.selectSingleNode
                (jdom,xpath);
                this.neu = attribute.getValue();


                        return(true);

        } catch (JDOMException | NullPointerException exception) {
            System.err.println("E_XPATH JDOMException " + exception);
        }

      return (false);
      }

     /**
      * Writes neu, not aktuell, into the photo attribute and rewrites the whole encrypted file. It
      * returns false without writing when reading, parsing or locating the attribute fails,
      * leaving the file as it was.
      */
     public boolean fillDB() {

        String profilename = this.prf;

        String xbereich = "Persönliche_Daten";
        String xgruppe  = "Photo";

        Document jdom = null;
        SAXBuilder builder = new SAXBuilder();
        // mögliche Exception abfangen
        try {

                CipherInputStream cis =
                    SPEncryption.createCIS
                    (licensenumber,xprofiletree);

                try { jdom = builder.build( cis ); } finally { if (cis != null) cis.close(); }

        } catch (JDOMException exception) {
            System.err.println("E_CHECK JDOMException " + exception);
            return (false);
        } catch (IOException exception) {
            System.err.println("E_CHECK IOException " + exception);
            return (false);
        }

        // Zugriff auf Wurzel der XML-Hierarchie
        // XPath-Ausdruck:
        //     Ausgangspunkt: Licence-Number,
        //     Zugriff über Profiletitel
        String path = "/SetProfil[\'" + licensenumber +
                      "\']/profil[@name=\'" +
                      profilename + "\']/" +
                      xbereich + "/" +
                      xgruppe  +
                      "/@";
        Attribute attribute = null;

        try {

                String xpath = path + "photo";
                attribute = (Attribute)
                XPath.selectSingleNode
                (jdom,xpath);
                // The attribute must already exist; a missing one gives a NullPointerException,
                // caught below, and nothing is written.
                attribute.setValue(this.neu);

        } catch (JDOMException | NullPointerException exception) {
            System.err.println("E_XPATH JDOMException " + exception);
            return (false);
        }
	// Geaendertes XML-Dokument neu schreiben.
        try {
                XMLOutputter outputter = new XMLOutputter();
                CipherOutputStream cos =
                    SPEncryption.createCOS
                    (licensenumber,xprofiletree);
                outputter.output(jdom, cos);
                // Closing the cipher stream finishes the encryption and writes its last block; the
                // document is complete on disk only after this.
                cos.close();
                return true;
        } catch (IOException exception) {
        System.err.println("E_WRITE IOException " + exception);
        return false;
        }
     }

      /**
       * Always true; the photo has no field checks here.
       */
      public boolean check() {

      return true;
      }

    /* Methoden für MouseListener */

    /** Listen for mouse events. */
    public void mousePressed(MouseEvent e) {
    }
    /** Listen for mouse events. */
    public void mouseReleased(MouseEvent e) {
    }
    /** Listen for mouse events. */
    public void mouseEntered(MouseEvent e) {
    }
    /** Listen for mouse events. */
    public void mouseExited(MouseEvent e) {
    }
    /** Listen for mouse events. */
    public void mouseClicked(MouseEvent e) {
        if(e.getButton() == MouseEvent.BUTTON3) {
        }
    }
    /**
     * Prints a line such as "Mouse clicked detected on javax.swing.JButton." naming the class of
     * the event's component.
     */
    void saySomething(String eventDescription, MouseEvent e) {
        System.out.println(eventDescription + " detected on "
                           + e.getComponent().getClass().getName()
                           + ".");
    }

    /** Werteliste der aktuellen Mobilität (ohne Verwendung). */
    private void initialiseCBMobilitätAktuell(String key) {
        String valuelist[] = {
            "", "weltweit",
            "europaweit","deutschlandweit",
            "> 200km", "100km - 200km","50km - 100km",
            "< 50km" } ;
        for (int i = 0; i < valuelist.length; i++) {
        }
    }

    /** Werteliste der neuen Mobilität (ohne Verwendung). */
    private void initialiseCBMobilitätNeu(String key) {
        String valuelist[] = {
            "", "weltweit",
            "europaweit","deutschlandweit",
            "> 200km", "100km - 200km","50km - 100km",
            "< 50km" } ;
        for (int i = 0; i < valuelist.length; i++) {
        }
    }

}
