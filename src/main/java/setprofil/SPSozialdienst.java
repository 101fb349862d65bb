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

/*
 * SPSozialdienst.java creates GUI for social services and implements the handling
 * of the database. 
 * Currently available:
 * - "Zivildienst" 
 * - "Wehrdienst" 
 * - "Soziales Jahr"
 */
public class SPSozialdienst extends JPanel implements MouseListener {
    // statics data (from classes SetProfil and SPMainframe)
    private static final String licensenumber = SetProfil.licensenumber;
    private static final String licensevalid = SetProfil.licensevalid;
    private static final String release = "$Revision: 1.60 $";
    private static final String releasedate = "$Date: 2007/06/30 11:13:05 $";
    private static final boolean DEBUG = false; // debug mode
    private static final int DEBUGLEVEL = 5; // debug level
    /**
     * Same encrypted store as the other entry panels. Each load or save reads and rewrites the
     * whole file.
     */
    private static final String xprofiletree = "db/xml/profiletree.xml";
    private static JFrame mainframe = SPMainframe.mainframe;
    private static JInternalFrame iftree = SPMainframe.iftree;
    private static JInternalFrame ifform = SPMainframe.ifform;
    private static JInternalFrame ifhelp = SPMainframe.ifhelp;

    // class SPSozialdienst supplies
    public String id = new String();
    /**
     * These fields mirror the Art, Von and Bis attributes of a Dienst element, which is selected
     * by id.
     */
    public String von = new String();
    public String bis = new String();
    public String art = new String();

    // class SPSozialdienst uses
    private String prf = new String(); // current profile number
    private JLabel lVon = new JLabel();
    private JLabel lBis = new JLabel();
    private JLabel lArt = new JLabel();
    public JTextField fVon = new JTextField();
    public JTextField fBis = new JTextField();
    public JComboBox fArt = new JComboBox();

    // constructor
    SPSozialdienst(String prf) {
        // BEGIN constructor class SPSozialdienst
        this.prf = prf; // profile number
        // END constructor class SPSozialdienst
    }

    // methods
    public void initialiseGUI() {
        // Set text of labels
        lVon.setText("Von (tt.mm.jjjj): ");
        lBis.setText("Bis (tt.mm.jjjj): ");
        lArt.setText("Art: ");
        // Set the fields
        fVon.setColumns(40);
        fBis.setColumns(40);
        fArt.setEditable(true);
        // The 21-character prototype fixes the combo's width. Being editable lets a service type
        // outside the list be entered.
        fArt.setPrototypeDisplayValue("1234567890|1234567890");

        // Use grid bag layout to place the elements.
        GridBagLayout gbl = new GridBagLayout();
        setLayout(gbl);

        // Define place for labels
        GridBagConstraints gbcLabel = new GridBagConstraints();
        gbcLabel.ipadx = 0; // internal padding
        // Label padding sets the row height, because the fields have none.
        gbcLabel.ipady = 12; // internal padding
        gbcLabel.weightx = 0.0; // don't wanna expand this column
        gbcLabel.weighty = 0.0; // don't wanna expand this row
        gbcLabel.gridx = 0; // first column
        gbcLabel.anchor = GridBagConstraints.WEST; // anchor the "west"

        // Define place for edit fields
        GridBagConstraints gbcField = new GridBagConstraints();
        gbcField.ipadx = 0; // internal padding
        gbcField.ipady = 0; // internal padding
        gbcField.weightx = 0.0; // don't wanna expand this column
        gbcField.weighty = 0.0; // don't wanna expand this row
        gbcField.gridx = 1; // second column
        gbcField.anchor = GridBagConstraints.WEST; // anchor the "west"

        // Place GUI elements (labels & fields)
        gbcLabel.gridy = 0;
        // Art takes row 0 and the dates follow. The field rows below must use the same order.
        gbl.setConstraints(lArt, gbcLabel);
        add(lArt);
        gbcLabel.gridy = 1;
        gbl.setConstraints(lVon, gbcLabel);
        add(lVon);
        gbcLabel.gridy = 2;
        gbl.setConstraints(lBis, gbcLabel);
        add(lBis);
        // Items are appended, so initialiseGUI must run only once per panel.
        initialiseCBSozialdiensteArt("DE"); // load pullbox with data
        gbcField.gridy = 0;
        gbl.setConstraints(fArt, gbcField);
        add(fArt);
        gbcField.gridy = 1;
        gbl.setConstraints(fVon, gbcField);
        add(fVon);
        gbcField.gridy = 2;
        gbl.setConstraints(fBis, gbcField);
        add(fBis);
        // Add listener for mouse handling to the panel
        addMouseListener(this);
        setVisible(true);
    }

    /**
     * The editable combo shows a stored type even when it is not in the list.
     */
    public void fillGUI() {
        fVon.setText(von);
        fBis.setText(bis);
        fArt.setSelectedItem(art);
    }

    /**
     * An empty combo selection keeps the previous art value.
     */
    public void getGUI() {
        // Dates are passed through SPProfilAuswertung.chkdatum, and its result is what gets
        // stored.
        von = SPProfilAuswertung.chkdatum(fVon.getText(), "Von");
        bis = SPProfilAuswertung.chkdatum(fBis.getText(), "Bis");
        // Object for getting values out of combo boxes
        Object itemsel;
        itemsel = fArt.getSelectedItem();
        if (itemsel != null) {
            art = itemsel.toString();
        }
    }

    /**
     * Clears id too, so getDB saves it before calling this.
     */
    public void reset() {
        id = "";
        von = "";
        bis = "";
        art = "";
    }

    /**
     * Loads the Dienst entry for this profile and id. Returns false on a read, parse or XPath
     * error, by which point everything except id is already empty.
     */
    public boolean getDB() {
        // declarations
        Document doc; // load xml tree
        SAXBuilder builder; // saxbuilder
        CipherInputStream cis; // CipherInputStream for encryption
        // Begin function-vars
        String xlicensenr = licensenumber;
        String xprofile = this.prf;
        String xbereich = "Persönliche_Daten";
        String xkategorie = "Sozialdienste";
        String xeintrag = "Dienst";
        String xid = this.id;
        // End function-vars
        // reset all variables in use
        reset();
        this.id = xid; // re-read raw id since reset();
        // Build the document with SAX and XPath.
        builder = new SAXBuilder();
        // don't resolve external entities
        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        // With both entity kinds off, parsing never pulls in an external resource referenced from
        // the file.
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        doc = null;
        try {
            try {
                // Read encrypted XML file
                cis = SPEncryption.createCIS(xlicensenr, xprofiletree);
                try { doc = builder.build(cis); } finally { if (cis != null) cis.close(); }
            } catch (JDOMException e) {
                System.err.println("E_CHECK JDOMException " + e);
                return false;
            }
        } catch (IOException e) {
            System.err.println("E_CHECK IOException " + e);
            return false;
        }
        String xattribute = new String();
        // Example: profile 2 with id 5 gives
        // .../profil[@name='2']/Persönliche_Daten/Sozialdienste/Dienst[@id='5']/@ followed by the
        // attribute name.
        String xtree = "/SetProfil['" + xlicensenr + "']"
                + "/profil[@name='" + xprofile + "']"
                + "/" + xbereich + "/" + xkategorie
                + "/" + xeintrag + "[@id='" + this.id + "']/@";
        try {
            // Each attribute must be present, because the lookup result is cast and read directly.
            xattribute = "Art";
            art = ((Attribute) XPath.selectSingleNode(doc, xtree + xattribute)).getValue();
            xattribute = "Von";
            von = ((Attribute) XPath.selectSingleNode(doc, xtree + xattribute)).getValue();
            xattribute = "Bis";
            bis = ((Attribute) XPath.selectSingleNode(doc, xtree + xattribute)).getValue();
        } catch (JDOMException | NullPointerException e) {
            System.err.println("E_XPATH JDOMException " + e);
            return false;
        }
        return true;
    }

    /**
     * Updates the three attributes of an existing Dienst entry and rewrites the whole encrypted
     * file. It never creates an entry or an attribute.
     */
    public boolean fillDB() {
        // declarations
        Document doc; // load xml tree
        SAXBuilder builder; // saxbuilder
        CipherInputStream cis; // CipherInputStream for encryption
        CipherOutputStream cos; // CipherOutputStream for encryption
        // Begin function-vars
        String xlicensenr = licensenumber;
        String xprofile = this.prf;
        String xbereich = "Persönliche_Daten";
        String xkategorie = "Sozialdienste";
        String xeintrag = "Dienst";
        String xid = id;
        // End function-vars
        // Build the document with SAX and XPath.
        builder = new SAXBuilder();
        // don't resolve external entities
        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        doc = null;
        try {
            try {
                // Read encrypted XML file
                cis = SPEncryption.createCIS(xlicensenr, xprofiletree);
                try { doc = builder.build(cis); } finally { if (cis != null) cis.close(); }
            } catch (JDOMException e) {
                System.err.println("E_CHECK JDOMException " + e);
                return false;
            }
        } catch (IOException e) {
            System.err.println("E_CHECK IOException " + e);
            return false;
        }
        String xtree = "/SetProfil['" + xlicensenr + "']"
                + "/profil[@name='" + xprofile + "']"
                + "/" + xbereich + "/" + xkategorie
                + "/" + xeintrag + "[@id='" + xid + "']/@";
        try {
            // All attributes are set in memory first. An XPath error returns false before anything
            // is written.
            String xattribute = "Art";
            ((Attribute) XPath.selectSingleNode(doc, xtree + xattribute)).setValue(art);
            xattribute = "Von";
            ((Attribute) XPath.selectSingleNode(doc, xtree + xattribute)).setValue(von);
            xattribute = "Bis";
            ((Attribute) XPath.selectSingleNode(doc, xtree + xattribute)).setValue(bis);
            try {
                XMLOutputter outp = new XMLOutputter();
                // Write encrypted XML file
                cos = SPEncryption.createCOS(xlicensenr, xprofiletree);
                outp.output(doc, cos);
                // close finishes the cipher and writes its last block. Until then the file is
                // incomplete.
                cos.close();
            } catch (IOException e) {
                System.err.println("E_WRITE IOException " + e);
                return false;
            }
        } catch (JDOMException | NullPointerException e) {
            System.err.println("E_XPATH JDOMException " + e);
            return false;
        }
        return true;
    }

    /**
     * Accepts every entry without checking it.
     */
    public boolean check() {
        return true;
    }

    // MouseListener methods
    public void mousePressed(MouseEvent e) {
        // This stays silent while DEBUG is false. Printing also needs DEBUGLEVEL set to 4 instead
        // of 5.
        if (DEBUG && DEBUGLEVEL == 4) {
            saySomething("Mouse pressed; #" + e.getClickCount(), e);
        }
    }

    // MouseListener methods
    public void mouseReleased(MouseEvent e) {
        if (DEBUG && DEBUGLEVEL == 4) {
            saySomething("Mouse released; #" + e.getClickCount(), e);
        }
    }

    // MouseListener methods
    public void mouseEntered(MouseEvent e) {
        if (DEBUG && DEBUGLEVEL == 4) {
            saySomething("Mouse entered", e);
        }
    }

    // MouseListener methods
    public void mouseExited(MouseEvent e) {
        if (DEBUG && DEBUGLEVEL == 4) {
            saySomething("Mouse exited", e);
        }
    }

    // MouseListener methods
    public void mouseClicked(MouseEvent e) {
        if (DEBUG && DEBUGLEVEL == 4) {
            saySomething("Mouse clicked (# of clicks: " + e.getClickCount() + ")", e);
        }
    }

    // method for mouse handling
    void saySomething(String eventDescription, MouseEvent e) {
        System.out.println(eventDescription + " detected on "
                + e.getComponent().getClass().getName()
                + ".");
    }

    // private methods
    private void initialiseCBSozialdiensteArt(String xlandcode) {
        // declarations
        int i; // simple loop counter
        // The list order is the display order. The item text is stored as the Art value, so
        // renaming an item does not change older entries.
        String[] cbdata = {"Zivildienst",
                "Wehrdienst",
                "Soziales Jahr"};
        for (i = 0; i < cbdata.length; i++) {
            fArt.addItem(cbdata[i]);
        }
        return;
    }

}
// Public class SPSozialdienst
