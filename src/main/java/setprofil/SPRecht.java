/*
 * Edits one "Recht" entry of a profile: its kind, title, legal-force date, filing date and share.
 * These five public String fields are the state shared between the widgets and the profile file.
 * The constructor stores the profile name, and initialiseGUI builds the form once. getDB loads the
 * entry whose id attribute equals id from the encrypted profile tree into the fields, and fillGUI
 * then copies them into the widgets. getGUI copies the widgets back, normalising both dates, and
 * fillDB writes the fields into that same entry, so id must be set before either file method runs.
 */
package setprofil;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.IOException;

import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;
import org.jdom.xpath.XPath;

/**
 * GUI for Eigenes_Schaffen->Recht
 */

public class SPRecht extends JPanel
    implements MouseListener {

    /* unveranderliche Eigenschaften dieses Panels */

    private static final String licensenumber =
    SetProfil.licensenumber;
    /**
     * Both licence values are read from SetProfil when this class is initialised. licensenumber is
     * passed to SPEncryption for every read and write, and it also appears in the XPath
     * expression.
     */
    private static final String licensevalid =
    SetProfil.licensevalid;
    private static final String release = "$Revision: 1.60 $";
    private static final String releasedate = "$Date: 2007/06/30 11:13:05 $";
    private static final boolean DEBUG = false;
    private static final int DEBUGLEVEL = 5;
    /**
     * getDB reads this file and fillDB rewrites it in full, always through SPEncryption's streams
     * and never as plain XML.
     */
    private static final String xprofiletree = "db/xml/profiletree.xml";
      /**
       * These static fields copy the references SPMainframe holds when this class is loaded. A
       * later reassignment in SPMainframe is not seen here.
       */
      private static JFrame mainframe = SPMainframe.mainframe;
      private static JInternalFrame iftree = SPMainframe.iftree;
      private static JInternalFrame ifform = SPMainframe.ifform;
      private static JInternalFrame ifhelp = SPMainframe.ifhelp;

    /* veranderliche Eigenschaften dieses Panels */

    /** Unique identifier of this form  */
    public String id = new String();

    /** Purpose: Art des Rechts (Patent/Gebrauchsmuster/Marke ...) */
    public String art = new String();
    /** Purpose: Titel des Rechts */
    public String titel = new String();
    /** Purpose: Datum, seit dem das Recht rechtskräftig ist */
    public String rechtskraeftig = new String();
    /** Purpose: Datum der Anmeldung */
    public String anmeldedatum = new String();
    /** Purpose: Anteil der Person an dem Recht */
    public String anteil = new String();

    /** Profile name  */
    private String prf = new String();


    private JLabel lArt = new JLabel();
    private JLabel lTitel = new JLabel();
    private JLabel lRechtskraeftig = new JLabel();
    private JLabel lAnmeldedatum = new JLabel();
    private JLabel lAnteil = new JLabel();
    /**
     * The widgets are public, so other code can read or preset them directly instead of going
     * through fillGUI and getGUI.
     */
    public JComboBox fArt = new JComboBox();
    public JTextField fTitel = new JTextField();
    public JTextField fRechtskraeftig = new JTextField();
    public JTextField fAnmeldedatum = new JTextField();
    public JComboBox fAnteil = new JComboBox();

      /**
       * prf names the profile whose Recht entries are read and written.
       */
      SPRecht (String prf) {
        this.prf = prf;
    }


    /**
     * Initialisiere GUI mit entsprechenden Daten.
     */
    public void initialiseGUI() {

        lArt.setText
        ("Art: ");
        lTitel.setText
        ("Titel: ");
        lRechtskraeftig.setText
        ("Rechtskräftig seit (tt.mm.jjjj): ");
        lAnmeldedatum.setText
        ("Anmeldedatum (tt.mm.jjjj): ");
        lAnteil.setText
        ("Anteil: ");

        // An editable kind box lets the user type a kind that is not in the list, and getGUI
        // stores that text as it stands.
        fArt.setEditable(true);
        // The prototype string fixes the box width, so it does not grow with the longest item.
        fArt.setPrototypeDisplayValue("1234567890|1234567890");
        fTitel.setColumns(40);
        fRechtskraeftig.setColumns(40);
        fAnmeldedatum.setColumns(40);
        // Because this box is not editable, setSelectedItem leaves the selection unchanged when it
        // is given a value that is not in the list.
        fAnteil.setEditable(false);
        fAnteil.setPrototypeDisplayValue("1234567890|1234567890");

        // The form has two columns: labels in column 0 and fields in column 1, one row per value
        // from 0 to 4. setConstraints stores a copy of the constraints, so each constraints object
        // can be reused by changing only gridy before the next add.
        GridBagLayout gridbag = new GridBagLayout();
        setLayout(gridbag);

        GridBagConstraints cRessource = new GridBagConstraints();
        cRessource.ipadx = 0;
        // The 12 pixels of extra label height set the row spacing, because each row is as tall as
        // its tallest cell.
        cRessource.ipady = 12;
        cRessource.weightx = 0.0;
        cRessource.weighty = 0.0;
        cRessource.gridx = 0;
        cRessource.anchor = GridBagConstraints.WEST;

        GridBagConstraints cRessource2 = new GridBagConstraints();
        cRessource2.ipadx = 0;
        cRessource2.ipady = 0;
        cRessource2.weightx = 0.0;
        cRessource2.weighty = 0.0;
        cRessource2.gridx = 1;
        cRessource2.anchor = GridBagConstraints.WEST;

        cRessource.gridy = 0;
        gridbag.setConstraints(lArt, cRessource);
        add(lArt);

        cRessource.gridy = 1;
        gridbag.setConstraints(lTitel, cRessource);
        add(lTitel);

        cRessource.gridy = 2;
        gridbag.setConstraints(lRechtskraeftig, cRessource);
        add(lRechtskraeftig);

        cRessource.gridy = 3;
        gridbag.setConstraints(lAnmeldedatum, cRessource);
        add(lAnmeldedatum);

        cRessource.gridy = 4;
        gridbag.setConstraints(lAnteil, cRessource);
        add(lAnteil);

        // addItem appends, so calling initialiseGUI a second time would list every choice twice.
        // The boxes must be filled before fillGUI selects anything in them.
        initialiseCBRechtArt("DE");
        initialiseCBRechtAnteil("DE");

        cRessource2.gridy = 0;
        gridbag.setConstraints(fArt, cRessource2);
        add(fArt);

        cRessource2.gridy = 1;
        gridbag.setConstraints(fTitel, cRessource2);
        add(fTitel);

        cRessource2.gridy = 2;
        gridbag.setConstraints(fRechtskraeftig, cRessource2);
        add(fRechtskraeftig);

        cRessource2.gridy = 3;
        gridbag.setConstraints(fAnmeldedatum, cRessource2);
        add(fAnmeldedatum);

        cRessource2.gridy = 4;
        gridbag.setConstraints(fAnteil, cRessource2);
        add(fAnteil);

        // Anmelden der Listener

        this.addMouseListener(this);

        setVisible(true);

    }


      public void fillGUI() {

        // For the kind box, a value missing from the list is still shown because the box is
        // editable. For the share box, the same value would be ignored.
        fArt.setSelectedItem(art);
        fTitel.setText(titel);
        fRechtskraeftig.setText(rechtskraeftig);
        fAnmeldedatum.setText(anmeldedatum);
        fAnteil.setSelectedItem(anteil);
      }

      public void getGUI() {

        Object val = null;


        // When nothing is selected, art keeps its previous value instead of being cleared.
        val = fArt.getSelectedItem();
        if (val != null) {
            art = val.toString();
        }
        titel = fTitel.getText();
        // Both dates are stored as SPProfilAuswertung.chkdatum returns them, not as the raw text.
        rechtskraeftig = SPProfilAuswertung.chkdatum
                          (fRechtskraeftig.getText(),"Rechtskraft");
        anmeldedatum = SPProfilAuswertung.chkdatum
                          (fAnmeldedatum.getText(),"Anmelde");
        val = fAnteil.getSelectedItem();
        if (val != null) {
            anteil = val.toString();
        }
      }

      /**
       * Resette alle Daten.
       */
      public void reset() {
        // id is cleared together with the data, which is why getDB saves the key before calling
        // this method.
        id = "";
        art = "";
        titel = "";
        rechtskraeftig = "";
        anmeldedatum = "";
        anteil = "";
    }


      /**
       * Lade Daten aus xprofiletree.
       */
      public boolean getDB() {
        // Loads the Recht entry whose id attribute equals this.id within the profile named
        // prf.
        String profilename = this.prf;

        String xbereich = "Eigenes_Schaffen";
        String xgruppe  = "Rechte";
        String xthema    = "Recht";
        String key = this.id;

        // reset empties id, so the saved key is put back at once. Every later failure then leaves
        // empty fields with the original id.
        reset();
        id = key;

        // JDOM öffnen
        Document jdom = null;
        SAXBuilder builder = new SAXBuilder();
        // mögliche Exception abfangen
        try {

                // The stream decrypts the profile tree. The inner finally closes it even when
                // parsing throws, and the outer catch then returns false.
                CipherInputStream cis =
                    SPEncryption.createCIS
                    (licensenumber,xprofiletree);

                try { jdom = builder.build( cis ); } finally { if (cis != null) cis.close(); }

        } catch (JDOMException exception) {
            // On a read or parse error, the fields stay empty from reset and the caller gets
            // false.
            System.err.println("E_CHECK JDOMException " + exception);
            return (false);
        } catch (IOException exception) {
            System.err.println("E_CHECK IOException " + exception);
            return (false);
        }

        // Zugriff über Attribut id
        String path = "/SetProfil[\'" + licensenumber +
                      "\']/profil[@name=\'" +
                      profilename + "\']/" +
                      xbereich + "/" +
                      xgruppe  + "/" +
                      xthema   + "[@id=\'" + this.id +
                      "\']/@";
        Attribute attribute = null;
        // With prf "P" and id "3", the path for Art ends in
        // profil[@name='P']/Eigenes_Schaffen/Rechte/Recht[@id='3']/@Art. If an entry or attribute
        // is missing, selectSingleNode gives null and getValue throws a NullPointerException,
        // which is caught below. The attributes read before that point stay set, and the rest stay
        // empty.
        try {

                String xpath = path + "Art";
                attribute = (Attribute)
                XPath.selectSingleNode
                (jdom,xpath);
                this.art = attribute.getValue();

                xpath = path + "Titel";
                attribute = (Attribute)
                XPath.selectSingleNode
                (jdom,xpath);
                this.titel = attribute.getValue();

                // The attribute name contains an umlaut and must match the file exactly. fillDB
                // uses the same spelling.
                xpath = path + "Rechtskräftig";
                attribute = (Attribute)
                XPath.selectSingleNode
                (jdom,xpath);
                this.rechtskraeftig = attribute.getValue();

                xpath = path + "Anmeldedatum";
                attribute = (Attribute)
                XPath.selectSingleNode
                (jdom,xpath);
                this.anmeldedatum = attribute.getValue();

                xpath = path + "Anteil";
                attribute = (Attribute)
                XPath.selectSingleNode
                (jdom,xpath);
                this.anteil = attribute.getValue();

                // true is returned only after all five attributes have been found.
                return(true);


        } catch (JDOMException | NullPointerException exception) {
            System.err.println("E_XPATH JDOMException " + exception);
            return (false);
        }
      }

     /**
      * Writes all five fields into the existing Recht entry with this id, then rewrites the
      * whole file. Nothing is written if the read or any lookup throws. A freshly read document is
      * used each time, so other sections stay as the file holds them.
      */
     public boolean fillDB() {

        String profilename = this.prf;

        String xbereich = "Eigenes_Schaffen";
        String xgruppe  = "Rechte";
        String xthema    = "Recht";
        String key = this.id;

        id = key;

        // JDOM öffnen
        Document jdom = null;
        SAXBuilder builder = new SAXBuilder();
        // mögliche Exception abfangen
        try {

                CipherInputStream cis =
                    SPEncryption.createCIS
                    (licensenumber,xprofiletree);

                try { jdom = builder.build( cis ); } finally { if (cis != null) cis.close(); }

        } catch (JDOMException exception) {
            // A failed read returns before the file is touched.
            System.err.println("E_CHECK JDOMException " + exception);
            return (false);
        } catch (IOException exception) {
            System.err.println("E_CHECK IOException " + exception);
            return (false);
        }

	// Zugriff in die XML-Hierarchie mit XPath.
        // Ausgangspunkt SetProfil
        // mit Profiletitel (Donald Duck, Michael Maus)
        // über Bereich/Gruppe/Thema

        String path = "/SetProfil[\'" + licensenumber +
                      "\']/profil[@name=\'" +
                      profilename + "\']/" +
                      xbereich + "/" +
                      xgruppe  + "/" +
                      xthema + "[@id=\'" + id + "\']" +
                      "/@";
        // The entry and all five attributes must already exist in the file, because each value is
        // set on the attribute the path finds.
        Attribute attribute = null;
        try {

                // The fields are written as they currently stand, so getGUI must run first for the
                // user's edits to reach the file.
                String xpath = path + "Art";
                attribute = (Attribute)
                XPath.selectSingleNode
                (jdom,xpath);
                attribute.setValue(this.art);

                xpath = path + "Titel";
                attribute = (Attribute)
                XPath.selectSingleNode
                (jdom,xpath);
                attribute.setValue(this.titel);

                xpath = path + "Rechtskräftig";
                attribute = (Attribute)
                XPath.selectSingleNode
                (jdom,xpath);
                attribute.setValue(this.rechtskraeftig);

                xpath = path + "Anmeldedatum";
                attribute = (Attribute)
                XPath.selectSingleNode
                (jdom,xpath);
                attribute.setValue(this.anmeldedatum);

                xpath = path + "Anteil";
                attribute = (Attribute)
                XPath.selectSingleNode
                (jdom,xpath);
                attribute.setValue(this.anteil);


        } catch (JDOMException | NullPointerException exception) {
            System.err.println("E_XPATH JDOMException " + exception);
            return (false);
        }

	// Geaendertes XML-Dokument neu schreiben.
        try {
                // The whole document is serialised back to the same path, replacing the old
                // encrypted content.
                XMLOutputter outputter = new XMLOutputter();
                CipherOutputStream cos =
                    SPEncryption.createCOS
                    (licensenumber,xprofiletree);

                outputter.output(jdom, cos);
                // Closing the cipher stream finishes the encryption and writes its last bytes.
                // true is returned only after that close succeeds.
                cos.close();
                return true;
        } catch (IOException exception) {
        System.err.println("E_WRITE IOException " + exception);
        return false;
        }
     }

    /** Fehlerkontrolle der Rohdaten. */
    public boolean check() {
        // Wenn OK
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
    }
    /**
     * Prints one line naming the event and the class of the component that received it, for
     * example "Click detected on setprofil.SPRecht.".
     */
    void saySomething(String eventDescription, MouseEvent e) {
        System.out.println(eventDescription + " detected on "
                           + e.getComponent().getClass().getName()
                           + ".");
    }

    /** Fülle die Auswahlliste für die Art des Rechts. */
    private void initialiseCBRechtArt(String key) {
        // The leading empty string lets an unset kind be stored as "". Items appear in this order,
        // and the chosen text is written verbatim into the Art attribute.
        String valuelist[] = {
            "", "Patent",
            "Gebrauchsmuster","Geschmacksmuster",
            "Marke" } ;
        for (int i = 0; i < valuelist.length; i++) {
            fArt.addItem(valuelist[i]);
        }
    }

    /** Fülle die Auswahlliste für den Anteil an dem Recht. */
    private void initialiseCBRechtAnteil(String key) {
        // The share is stored as the range text itself, for example "25% - 50%", not as a number.
        // A value in the file that matches none of these strings therefore cannot be shown by the
        // share box.
        String valuelist[] = {
            "", "< 10%",
            "10% - 25%","25% - 50%",
            "50% - 75%", "75% - 90%","90% - 99%",
            "100%" } ;
        for (int i = 0; i < valuelist.length; i++) {
            fAnteil.addItem(valuelist[i]);
        }
    }

}
