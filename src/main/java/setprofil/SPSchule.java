/*
 * Edits one school entry of a profile through a panel of labelled fields, backed by public strings
 * that mirror the attributes of a Schule element in the encrypted profile XML file. initialiseGUI
 * builds the form once, fillGUI copies the strings into the widgets and getGUI copies them back.
 * getDB loads the entry chosen by prf and id into the strings, and fillDB writes the strings onto
 * that same existing element and saves the whole file. A round trip therefore runs getDB, fillGUI,
 * user edits, getGUI, fillDB; each database method prints to standard error and returns false on
 * failure.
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

/*
 * SPSchule.java creates GUI for school entries and implements the handling 
 * of the database.
 */
public class SPSchule extends JPanel implements MouseListener {
    // statics data (from classes SetProfil and SPMainframe)
    private static final String licensenumber = SetProfil.licensenumber;
    private static final String licensevalid = SetProfil.licensevalid;
    private static final String release = "$Revision: 1.60 $";
    private static final String releasedate = "$Date: 2007/06/30 11:13:05 $";
    private static final boolean DEBUG = false; // debug mode
    private static final int DEBUGLEVEL = 5; // debug level
    /**
     * getDB and fillDB both read this one file, and fillDB rewrites it in full; the path is handed
     * to SPEncryption rather than opened directly.
     */
    private static final String xprofiletree = "db/xml/profiletree.xml";
    /**
     * These references are copied from SPMainframe when this class is initialised, so they hold
     * whatever those fields held at that moment.
     */
    private static JFrame mainframe = SPMainframe.mainframe;
    private static JInternalFrame iftree = SPMainframe.iftree;
    private static JInternalFrame ifform = SPMainframe.ifform;
    private static JInternalFrame ifhelp = SPMainframe.ifhelp;

    // class SPSchule supplies
    public String id = new String();
    /**
     * Together with id, these strings hold the entry as plain text, each named after the XML
     * attribute it maps to; reset sets them all to empty strings.
     */
    public String art = new String();
    public String ort = new String();
    public String name = new String();
    public String von = new String();
    public String bis = new String();
    public String abschluß = new String();
    public String abschlußnote = new String();
    public String zusatz = new String();

    // class SPSchule uses
    private String prf = new String(); // current profile number
    private JLabel lArt = new JLabel();
    private JLabel lOrt = new JLabel();
    private JLabel lName = new JLabel();
    private JLabel lVon = new JLabel();
    private JLabel lBis = new JLabel();
    private JLabel lAbschluß = new JLabel();
    private JLabel lAbschlußnote = new JLabel();
    private JLabel lZusatz = new JLabel();
    /**
     * The widgets are public, so other classes can read or change them directly; their contents
     * reach the strings only through getGUI.
     */
    public JComboBox fArt = new JComboBox();
    public JTextField fOrt = new JTextField();
    public JTextField fName = new JTextField();
    public JTextField fVon = new JTextField();
    public JTextField fBis = new JTextField();
    public JComboBox fAbschluß = new JComboBox();
    public JComboBox fAbschlußnote = new JComboBox();
    public JTextField fZusatz = new JTextField();

    // constructor
    SPSchule(String prf) {
        // BEGIN constructor class SPSchule
        this.prf = prf; // profile number

        // END constructor class SPSchule
    }

    // methods
    public void initialiseGUI() {
        // Set the text of labels
        lArt.setText("Schulart: ");
        lOrt.setText("Ort: ");
        lName.setText("Name der Schule: ");
        lVon.setText("Von (tt.mm.jjjj): ");
        lBis.setText("Bis (tt.mm.jjjj): ");
        lAbschluß.setText("Abschluß: ");
        lAbschlußnote.setText("Abschlußnote: ");
        lZusatz.setText("Zusatz: ");
        // Set the fields
        fArt.setEditable(true);
        // The prototype sets the combo's preferred width from this string instead of measuring
        // every item, so the three combo boxes come out equally wide whatever their lists contain.
        fArt.setPrototypeDisplayValue("1234567890|1234567890");
        fOrt.setColumns(40);
        fName.setColumns(40);
        fVon.setColumns(40);
        fBis.setColumns(40);
        fAbschluß.setEditable(true);
        fAbschluß.setPrototypeDisplayValue("1234567890|1234567890");
        fAbschlußnote.setEditable(true);
        fAbschlußnote.setPrototypeDisplayValue("1234567890|1234567890");
        fZusatz.setColumns(40);

        // Use grid bag layout to place the elements.
        GridBagLayout gbl = new GridBagLayout();
        setLayout(gbl);

        // Define place for labels
        GridBagConstraints gbcLabel = new GridBagConstraints();
        gbcLabel.ipadx = 0; // internal padding
        // The fields use no vertical padding, so this label padding is what sets the height of
        // each row.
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
        gbl.setConstraints(lArt, gbcLabel);
        add(lArt);
        gbcLabel.gridy = 1;
        gbl.setConstraints(lOrt, gbcLabel);
        add(lOrt);
        gbcLabel.gridy = 2;
        gbl.setConstraints(lName, gbcLabel);
        add(lName);
        gbcLabel.gridy = 3;
        gbl.setConstraints(lVon, gbcLabel);
        add(lVon);
        gbcLabel.gridy = 4;
        gbl.setConstraints(lBis, gbcLabel);
        add(lBis);
        gbcLabel.gridy = 5;
        gbl.setConstraints(lAbschluß, gbcLabel);
        add(lAbschluß);
        gbcLabel.gridy = 6;
        gbl.setConstraints(lAbschlußnote, gbcLabel);
        add(lAbschlußnote);
        gbcLabel.gridy = 7;
        gbl.setConstraints(lZusatz, gbcLabel);
        add(lZusatz);
        // Adding items to an empty combo selects the first one, so an untouched Schulart yields
        // "Kindergarten", while Abschluß and Abschlußnote start on their empty entry.
        initialiseCBSchuleArt("DE"); // load pullbox with data
        initialiseCBSchuleAbschluß("DE"); // load pullbox with data
        initialiseCBSchuleAbschlußnote("DE"); // load pullbox with data
        gbcField.gridy = 0;
        gbl.setConstraints(fArt, gbcField);
        add(fArt);
        gbcField.gridy = 1;
        gbl.setConstraints(fOrt, gbcField);
        add(fOrt);
        gbcField.gridy = 2;
        gbl.setConstraints(fName, gbcField);
        add(fName);
        gbcField.gridy = 3;
        gbl.setConstraints(fVon, gbcField);
        add(fVon);
        gbcField.gridy = 4;
        gbl.setConstraints(fBis, gbcField);
        add(fBis);
        gbcField.gridy = 5;
        gbl.setConstraints(fAbschluß, gbcField);
        add(fAbschluß);
        gbcField.gridy = 6;
        gbl.setConstraints(fAbschlußnote, gbcField);
        add(fAbschlußnote);
        gbcField.gridy = 7;
        gbl.setConstraints(fZusatz, gbcField);
        add(fZusatz);
        // Add listener for mouse handling to the panel
        addMouseListener(this);
        setVisible(true);
    }

    public void fillGUI() {
        // This overwrites whatever the user typed with the stored strings; after a successful
        // getDB it shows the loaded entry.
        fArt.setSelectedItem(art);
        fOrt.setText(ort);
        fName.setText(name);
        fVon.setText(von);
        fBis.setText(bis);
        fAbschluß.setSelectedItem(abschluß);
        fAbschlußnote.setSelectedItem(abschlußnote);
        fZusatz.setText(zusatz);
    }

    public void getGUI() {
        // declarations
        Object object = null;
        Object itemsel; // selected item of JComboBox
        // A null selection leaves the previous string unchanged rather than clearing it, so a
        // value loaded by getDB survives an empty combo.
        itemsel = fArt.getSelectedItem();
        if (itemsel != null) {
            art = itemsel.toString();
        }
        ort = fOrt.getText();
        name = fName.getText();
        // The date text goes through SPProfilAuswertung.chkdatum together with the field's label,
        // and its result, not the raw text, is what gets stored.
        von = SPProfilAuswertung.chkdatum(fVon.getText(), "Von");
        bis = SPProfilAuswertung.chkdatum(fBis.getText(), "Bis");
        itemsel = fAbschluß.getSelectedItem();
        if (itemsel != null) {
            abschluß = itemsel.toString();
        }
        itemsel = fAbschlußnote.getSelectedItem();
        if (itemsel != null) {
            abschlußnote = itemsel.toString();
        }
        zusatz = fZusatz.getText();
    }

    public void reset() {
        // This clears id as well, so a caller that still needs the id must save it first, as getDB
        // does.
        id = "";
        art = "";
        ort = "";
        name = "";
        von = "";
        bis = "";
        abschluß = "";
        abschlußnote = "";
        zusatz = "";
    }

    public boolean getDB() {
        // declarations
        Document doc; // load xml tree
        SAXBuilder builder; // saxbuilder
        CipherInputStream cis; // CipherInputStream for encryption
        // Begin function-vars
        String xlicensenr = licensenumber;
        // The entry is looked up by prf plus id, and both must be set before the call; id is saved
        // here because reset empties it.
        String xprofile = this.prf;
        String xbereich = "Ausbildungen";
        String xkategorie = "Schulen";
        String xeintrag = "Schule";
        String xid = this.id;
        // End function-vars
        // reset all variables in use
        reset();
        this.id = xid; // re-read raw id since reset();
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
                // The finally closes the decrypting stream whether or not parsing succeeds. A read
                // or parse error returns false with every string empty from reset and only id
                // restored.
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
        // Worked example: prf "1" and id "3" give a path ending in
        // /profil[@name='1']/Ausbildungen/Schulen/Schule[@id='3']/@, and each read below appends
        // one attribute name such as Art.
        String xtree = "/SetProfil['" + xlicensenr + "']"
                + "/profil[@name='" + xprofile + "']"
                + "/" + xbereich + "/" + xkategorie
                + "/" + xeintrag + "[@id='" + this.id + "']/@";
        // If the element or an attribute is missing, selectSingleNode yields null and getValue
        // throws NullPointerException, which is caught below. Attributes read before that point
        // keep their values and the rest stay empty, yet the method still returns false.
        try {
            xattribute = "Art";
            art = ((Attribute) XPath.selectSingleNode(doc, xtree + xattribute)).getValue();
            xattribute = "Ort";
            ort = ((Attribute) XPath.selectSingleNode(doc, xtree + xattribute)).getValue();
            xattribute = "Name";
            name = ((Attribute) XPath.selectSingleNode(doc, xtree + xattribute)).getValue();
            xattribute = "Von";
            von = ((Attribute) XPath.selectSingleNode(doc, xtree + xattribute)).getValue();
            xattribute = "Bis";
            bis = ((Attribute) XPath.selectSingleNode(doc, xtree + xattribute)).getValue();
            xattribute = "Abschluß";
            abschluß = ((Attribute) XPath.selectSingleNode(doc, xtree + xattribute)).getValue();
            xattribute = "Abschlußnote";
            abschlußnote = ((Attribute) XPath.selectSingleNode(doc, xtree + xattribute)).getValue();
            xattribute = "Zusatz";
            zusatz = ((Attribute) XPath.selectSingleNode(doc, xtree + xattribute)).getValue();
        } catch (JDOMException | NullPointerException e) {
            System.err.println("E_XPATH JDOMException " + e);
            return false;
        }
        return true;
    }

    public boolean fillDB() {
        // declarations
        Document doc; // load xml tree
        SAXBuilder builder; // saxbuilder
        CipherInputStream cis; // CipherInputStream for encryption
        CipherOutputStream cos; // CipherOutputStream for encryption
        // Begin function-vars
        String xlicensenr = licensenumber;
        String xprofile = this.prf;
        String xbereich = "Ausbildungen";
        String xkategorie = "Schulen";
        String xeintrag = "Schule";
        // fillDB neither resets nor reads the widgets; it saves the strings as they stand, so
        // edits made since the last getGUI are not written.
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
                // This is the same read as in getDB; a failure here returns false before anything
                // is changed.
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
        // Only existing attributes are updated and nothing is created. An element with this id
        // must already carry all eight attributes, or the resulting NullPointerException makes the
        // method return false.
        try {
            String xattribute = "Art";
            ((Attribute) XPath.selectSingleNode(doc, xtree + xattribute)).setValue(art);
            xattribute = "Ort";
            ((Attribute) XPath.selectSingleNode(doc, xtree + xattribute)).setValue(ort);
            xattribute = "Name";
            ((Attribute) XPath.selectSingleNode(doc, xtree + xattribute)).setValue(name);
            xattribute = "Von";
            ((Attribute) XPath.selectSingleNode(doc, xtree + xattribute)).setValue(von);
            xattribute = "Bis";
            ((Attribute) XPath.selectSingleNode(doc, xtree + xattribute)).setValue(bis);
            xattribute = "Abschluß";
            ((Attribute) XPath.selectSingleNode(doc, xtree + xattribute)).setValue(abschluß);
            xattribute = "Abschlußnote";
            ((Attribute) XPath.selectSingleNode(doc, xtree + xattribute)).setValue(abschlußnote);
            xattribute = "Zusatz";
            ((Attribute) XPath.selectSingleNode(doc, xtree + xattribute)).setValue(zusatz);
            // The file is written only after all eight updates succeed; if one fails, the partly
            // changed document is dropped and the file keeps its old content.
            try {
                XMLOutputter outp = new XMLOutputter();
                // Write encrypted XML file
                cos = SPEncryption.createCOS(xlicensenr, xprofiletree);
                outp.output(doc, cos);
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
     * Returns true for every entry; no field is checked here.
     */
    public boolean check() {
        return true;
    }

    // MouseListener methods
    public void mousePressed(MouseEvent e) {
        // DEBUG is false and DEBUGLEVEL is 5, so this condition never holds and all five handlers
        // do nothing; both constants must change before any trace prints.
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
        // Prints the event text with the runtime class name of the component that received it, for
        // example "Mouse entered detected on setprofil.SPSchule." when the event came from this
        // panel.
        System.out.println(eventDescription + " detected on "
                + e.getComponent().getClass().getName()
                + ".");
    }

    // private methods
    private void initialiseCBSchuleArt(String xlandcode) {
        // declarations
        int i; // simple loop counter
        // This fixed German list of school types has no empty entry, so once it is loaded the
        // combo always has a selection.
        String[] cbdata = {"Kindergarten",
                "Vorschule",
                "Grundschule",
                "Hauptschule",
                "Realschule",
                "Gymnasium",
                "Sonderschule"};
        for (i = 0; i < cbdata.length; i++) {
            fArt.addItem(cbdata[i]);
        }
        return;
    }

    private void initialiseCBSchuleAbschluß(String xlandcode) {
        // declarations
        int i; // simple loop counter
        // The leading empty string lets a school without a completed qualification be stored as an
        // empty Abschluß attribute.
        String[] cbdata = {"",
                "Hauptschulabschluß",
                "Realschulabschluß",
                "Fachhochschureife",
                "Abitur"};
        for (i = 0; i < cbdata.length; i++) {
            fAbschluß.addItem(cbdata[i]);
        }
        return;
    }

    private void initialiseCBSchuleAbschlußnote(String xlandcode) {
        // declarations
        int i; // simple loop counter
        // Here too a leading empty entry stands for no grade; the grades run from best to worst.
        String[] cbdata = {"",
                "Sehr gut mit Prädikat",
                "Sehr gut",
                "Gut",
                "Befriedigend",
                "Ausreichend"};
        for (i = 0; i < cbdata.length; i++) {
            fAbschlußnote.addItem(cbdata[i]);
        }
        return;
    }

}
// Public class SPSchule
