/*
 * Edits one Hochschule entry of a profile in a form panel and moves it to and from the encrypted
 * XML profile tree. Nine public data strings act as the model: getGUI copies the three combo boxes
 * and six text fields into them, and fillGUI copies them back. getDB fills them from the
 * attributes of the Hochschule element under Ausbildungen/Hochschulen whose id matches id, and
 * fillDB writes them there and saves the whole file. initialiseGUI has to run once before fillGUI
 * or getGUI, so the widgets are laid out and the combo lists filled; id has to be set before getDB
 * or fillDB.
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

public class SPHochschule extends JPanel implements MouseListener {

    /**
     * Serves as the first argument to SPEncryption.createCIS and createCOS, and is also inserted
     * into the XPath expression of both database methods.
     */
    private static final String licensenumber = SetProfil.licensenumber;
    private static final String licensevalid = SetProfil.licensevalid;
    private static final String release = "$" + "Revision: 1.60 $";
    private static final String releasedate = "$" + "Date: 2007/06/30 11:13:05 $";

    // for testing
    private static final boolean DEBUG = false;
    private static final int DEBUGLEVEL = 5;

    /**
     * getDB and fillDB both parse this whole file; fillDB then writes the complete document back
     * to it.
     */
    private static final String xprofiletree = "db/xml/profiletree.xml";

    /**
     * Copied from SPMainframe once, when this class is initialised; later changes to those static
     * fields are not reflected here.
     */
    private static JFrame mainframe = SPMainframe.mainframe;
    private static JInternalFrame iftree = SPMainframe.iftree;
    private static JInternalFrame ifform = SPMainframe.ifform;
    private static JInternalFrame ifhelp  = SPMainframe.ifhelp;

    /**
     * All strings
     */
    public String id = new String();
    /**
     * Each string pairs with the XML attribute of the same name with a capital first letter, e.g.
     * studiengang with Studiengang and abschlußnote with Abschlußnote. id has no widget; it only
     * picks the element.
     */
    public String studiengang = new String();
    public String ort = new String();
    public String name = new String();
    public String von = new String();
    public String bis = new String();
    public String schwerpunkt = new String();
    public String abschluß = new String();
    public String abschlußnote = new String();
    public String zusatz = new String();

    /**
     * Name of the profil element; the constructor sets it, and both XPath expressions use it.
     */
    private String prf = new String();

    /**
     * All labels
     */
    private JLabel  lStudiengang          = new JLabel();
    private JLabel  lOrt                  = new JLabel();
    private JLabel  lName                 = new JLabel();
    private JLabel  lVon                  = new JLabel();
    private JLabel  lBis                  = new JLabel();
    private JLabel  lSchwerpunkt          = new JLabel();
    private JLabel  lAbschluß             = new JLabel();
    private JLabel  lAbschlußnote         = new JLabel();
    private JLabel  lZusatz               = new JLabel();

    /**
     * All fields
     */
    public JComboBox  fStudiengang        = new JComboBox();
    public JTextField fOrt                = new JTextField();
    public JTextField fName               = new JTextField();
    public JTextField fVon                = new JTextField();
    public JTextField fBis                = new JTextField();
    public JTextField fSchwerpunkt        = new JTextField();
    public JComboBox  fAbschluß           = new JComboBox();
    public JComboBox  fAbschlußnote       = new JComboBox();
    public JTextField fZusatz             = new JTextField();

    // ---------------------------------------------------------------------

    /**
     * Constructor
     *
     */
    SPHochschule(String p) {
	// The panel is empty until initialiseGUI runs; the constructor only records the profile name.
	prf = p;
    }

    // ---------------------------------------------------------------------

    /**
     * Initialise GUI
     *
     */
        public void initialiseGUI() {

	// Labels
	lStudiengang.setText("Studiengang: ");
	lOrt.setText("Ort: ");
	lName.setText("Name der Hochschule: ");
	lVon.setText("Von (tt.mm.jjjj): ");
	lBis.setText("Bis (tt.mm.jjjj): ");
	lSchwerpunkt.setText("Schwerpunkt: ");
	lAbschluß.setText("Abschluß: ");
	lAbschlußnote.setText("Abschlußnote: ");
	lZusatz.setText("Zusatz: ");

	// Fields
	fStudiengang.setEditable(true);
	// The width comes from this prototype string rather than from the longest list entry;
	// fAbschluß and fAbschlußnote are sized the same way.
	fStudiengang.setPrototypeDisplayValue("1234567890|1234567890");
	fOrt.setColumns(40);
	fName.setColumns(40);
	fVon.setColumns(40);
	fBis.setColumns(40);
	fSchwerpunkt.setColumns(40);
	// Because the box is editable, fillGUI can show a stored value that is not among the list
	// entries, and getGUI returns the typed text, so such values survive a load and save.
	fAbschluß.setEditable(true);
	fAbschluß.setPrototypeDisplayValue("1234567890|1234567890");
	fAbschlußnote.setEditable(true);
	fAbschlußnote.setPrototypeDisplayValue("1234567890|1234567890");
	fZusatz.setColumns(40);

	// Layout
	GridBagLayout        gbl  = new GridBagLayout();
	setLayout(gbl);

	GridBagConstraints   gbc1 = new GridBagConstraints();
	// Labels get twelve pixels of extra height so rows stay apart; zero weights keep both columns
	// at their preferred size, and WEST aligns them left.
	gbc1.ipadx  = 0; gbc1.ipady  = 12;
	gbc1.weightx = 0.0; gbc1.weighty = 0.0;
	gbc1.gridx   = 0;
	gbc1.anchor = GridBagConstraints.WEST;
	
	GridBagConstraints   gbc2 = new GridBagConstraints();
	gbc2.ipadx  = 0; gbc2.ipady  =  0;
	gbc2.weightx = 0.0; gbc2.weighty = 0.0;
	gbc2.gridx   = 1;
	gbc2.anchor = GridBagConstraints.WEST;

	// Layout Labels
	gbc1.gridy   = 0;
	// setConstraints stores a copy, which is why one gbc1 object can be reused with a new gridy
	// for each of the nine label rows 0 to 8.
	gbl.setConstraints(lStudiengang, gbc1);
	add(lStudiengang);
	
	gbc1.gridy   = 1;
	gbl.setConstraints(lOrt, gbc1);
	add(lOrt);
	
	gbc1.gridy   = 2;
	gbl.setConstraints(lName, gbc1);
	add(lName);
	
	gbc1.gridy   = 3;
	gbl.setConstraints(lVon, gbc1);
	add(lVon);
	
	gbc1.gridy   = 4;
	gbl.setConstraints(lBis, gbc1);
	add(lBis);

	gbc1.gridy   = 5;
	gbl.setConstraints(lSchwerpunkt, gbc1);
	add(lSchwerpunkt);

	gbc1.gridy   = 6;
	gbl.setConstraints(lAbschluß, gbc1);
	add(lAbschluß);

	gbc1.gridy   = 7;
	gbl.setConstraints(lAbschlußnote, gbc1);
	add(lAbschlußnote);

	gbc1.gridy   = 8;
	gbl.setConstraints(lZusatz, gbc1);
	add(lZusatz);

	// Items Fields
	initialiseCBLehreStudiengang("DE");
	// These calls fill the three combo lists before the boxes are placed; each list begins with an
	// empty entry, which the first addItem makes the initial selection.
	initialiseCBLehreAbschluß("DE");
	initialiseCBLehreAbschlußnote("DE");
	
	// Each field takes column 1 on the gridy of its label, from row 0 pairing fStudiengang with
	// lStudiengang to row 8 pairing fZusatz with lZusatz.
	gbc2.gridy   = 0;
	gbl.setConstraints(fStudiengang, gbc2);
	add(fStudiengang);

	gbc2.gridy   = 1;
	gbl.setConstraints(fOrt, gbc2);
	add(fOrt);

	gbc2.gridy   = 2;
	gbl.setConstraints(fName, gbc2);
	add(fName);

	gbc2.gridy   = 3;
	gbl.setConstraints(fVon, gbc2);
	add(fVon);

	gbc2.gridy   = 4;
	gbl.setConstraints(fBis, gbc2);
	add(fBis);

	gbc2.gridy   = 5;
	gbl.setConstraints(fSchwerpunkt, gbc2);
	add(fSchwerpunkt);

	gbc2.gridy   = 6;
	gbl.setConstraints(fAbschluß, gbc2);
	add(fAbschluß);

	gbc2.gridy   = 7;
	gbl.setConstraints(fAbschlußnote, gbc2);
	add(fAbschlußnote);

	gbc2.gridy   = 8;
	gbl.setConstraints(fZusatz, gbc2);
	add(fZusatz);

	// finish
	addMouseListener(this);
	setVisible(true);
    }

    // ---------------------------------------------------------------------

    /**
     * Fill all GUI elements 
     *
     */
    public void fillGUI() {
	// For these editable boxes setSelectedItem shows the string even when it is not a list item;
	// after reset, the empty string matches the first entry of each list.
	fStudiengang.setSelectedItem(studiengang);
	fOrt.setText(ort);
	fName.setText(name);
	fVon.setText(von);
	fBis.setText(bis);
	fSchwerpunkt.setText(schwerpunkt);
	fAbschluß.setSelectedItem(abschluß);
	fAbschlußnote.setSelectedItem(abschlußnote);
	fZusatz.setText(zusatz);
    }

    // ---------------------------------------------------------------------

    /**
     * Gets contents of fields and Comboboxes 
     *
     */
    public void getGUI() {
	
	Object o = null;
	
	// A null selection leaves the earlier studiengang value; with the leading empty entry
	// selected, the value becomes "".
	o = fStudiengang.getSelectedItem();
	if (o != null) studiengang = o.toString();
	ort = fOrt.getText();
	name = fName.getText();
	// Von and Bis are stored as SPProfilAuswertung.chkdatum returns them for the typed text and
	// the caption, not as typed.
	von = SPProfilAuswertung.chkdatum(fVon.getText(), "Von");
	bis = SPProfilAuswertung.chkdatum(fBis.getText(), "Bis");
	schwerpunkt = fSchwerpunkt.getText();
	o = fAbschluß.getSelectedItem();
	if (o != null) abschluß = o.toString();
	o = fAbschlußnote.getSelectedItem();
	if (o != null) abschlußnote = o.toString();
	zusatz = fZusatz.getText();
    }

    
    // ---------------------------------------------------------------------

    /**
     * Reset contents of strings 
     *
     */
    public void reset() {
	
	// Clears id as well, which getDB compensates for by saving and restoring it around this call.
	id = "";
	studiengang = "";
	ort = "";
	name = "";
	von = "";
	bis = "";
	schwerpunkt = "";
	abschluß = "";
	abschlußnote = "";
	zusatz = "";
    }

    // ---------------------------------------------------------------------

    /**
     * Get windows contents from xml DB
     *
     * @return boolean TRUE - ok, FALSE - not ok
     */
    public boolean getDB() {

	Attribute a = null;
	CipherInputStream cis;
	Document  doc = null;

	String tprf = prf;
	String tpath = "Ausbildungen";
	String tlevel1 = "Hochschulen";
	String tlevel2 = "Hochschule";
	String tid;
		
	SAXBuilder builder = new SAXBuilder();

	String xpath = null;

	// keep the id
	tid = id;
	// Emptying all data strings means a failed read cannot leave values from an earlier entry; the
	// restore below is needed because the element lookup would otherwise use the empty id.
	reset();
	// recover id
	id = tid;

	try {
	    // The cipher stream is parsed into a complete document and closed in the inner finally. On
	    // a JDOMException or IOException the error is printed and getDB returns false, with the
	    // data strings already cleared.
	    cis = SPEncryption.createCIS(licensenumber, xprofiletree);
	    try { doc = builder.build(cis); } finally { if (cis != null) cis.close(); }
	} catch (JDOMException j) {System.err.println("E_CHECK " + "JDOMException " + j);return false;}
	catch (IOException k) {System.err.println("E_CHECK " + "IOException " + k);return false;}
	// The expression ends in "/@" and each lookup appends an attribute name. For prf A, id 2 and
	// Studiengang this gives
	// .../profil[@name='A']/Ausbildungen/Hochschulen/Hochschule[@id='2']/@Studiengang.
	xpath = "/SetProfil['" + licensenumber + "']/profil[@name='" + tprf + "']/" +
	    tpath + "/" + tlevel1 + "/" +tlevel2 + "[@id='" + id + "']/@";

	try {
	    // The nine attributes are read in order. A missing one makes selectSingleNode return null,
	    // and the NullPointerException ends the method with false; strings after it stay empty,
	    // while those before keep the values just read.
	    a = (Attribute) XPath.selectSingleNode(doc, xpath+"Studiengang");
	    studiengang = a.getValue();
	    a = (Attribute) XPath.selectSingleNode(doc, xpath+"Ort");
	    ort = a.getValue();
	    a = (Attribute) XPath.selectSingleNode(doc, xpath+"Name");
	    name = a.getValue();
	    a = (Attribute) XPath.selectSingleNode(doc, xpath+"Von");
	    von = a.getValue();
	    a = (Attribute) XPath.selectSingleNode(doc, xpath+"Bis");
	    bis = a.getValue();
	    a = (Attribute) XPath.selectSingleNode(doc, xpath+"Schwerpunkt");
	    schwerpunkt = a.getValue();
	    a = (Attribute) XPath.selectSingleNode(doc, xpath+"Abschluß");
	    abschluß = a.getValue();
	    a = (Attribute) XPath.selectSingleNode(doc, xpath+"Abschlußnote");
	    abschlußnote = a.getValue();
	    a = (Attribute) XPath.selectSingleNode(doc, xpath+"Zusatz");
	    zusatz = a.getValue();

	} catch (JDOMException | NullPointerException f) {System.err.println("E_XPATH " + "JDOMException " + f);return false;}
	
	return true;
    } // getDB()

    // ---------------------------------------------------------------------

    /**
     * Write windows contents to xml DB
     *
     * @return boolean TRUE - ok, FALSE - not ok
     */
    public boolean fillDB() {

	Attribute a = null;
	CipherInputStream cis;
	CipherOutputStream cos;
	Document  doc = null;

	String tprf = prf;
	String tpath = "Ausbildungen";
	String tlevel1 = "Hochschulen";
	String tlevel2 = "Hochschule";
	// fillDB writes the current strings as they stand without clearing them; only tid fixes which
	// element is addressed.
	String tid = id;
		
	SAXBuilder builder = new SAXBuilder();

	String xpath = null;

	try {
	    cis = SPEncryption.createCIS(licensenumber, xprofiletree);
	    try { doc = builder.build(cis); } finally { if (cis != null) cis.close(); }
	} catch (JDOMException j) {System.err.println("E_CHECK " + "JDOMException " + j);return false;}
	catch (IOException k) {System.err.println("E_CHECK " + "IOException " + k);return false;}
	xpath = "/SetProfil['" + licensenumber + "']/profil[@name='" + tprf + "']/" +
	    tpath + "/" + tlevel1 + "/" +tlevel2 + "[@id='" + tid + "']/@";
	try {
	    // Every attribute is updated in memory before anything is written, so a missing attribute
	    // returns false before the output block and the file keeps its old contents.
	    a = (Attribute) XPath.selectSingleNode(doc, xpath+"Studiengang");
	    a.setValue(studiengang);
	    a = (Attribute) XPath.selectSingleNode(doc, xpath+"Ort");
	    a.setValue(ort);
	    a = (Attribute) XPath.selectSingleNode(doc, xpath+"Name");
	    a.setValue(name);
	    a = (Attribute) XPath.selectSingleNode(doc, xpath+"Von");
	    a.setValue(von);
	    a = (Attribute) XPath.selectSingleNode(doc, xpath+"Bis");
	    a.setValue(bis);
	    a = (Attribute) XPath.selectSingleNode(doc, xpath+"Schwerpunkt");
	    a.setValue(schwerpunkt);
	    a = (Attribute) XPath.selectSingleNode(doc, xpath+"Abschluß");
	    a.setValue(abschluß);
	    a = (Attribute) XPath.selectSingleNode(doc, xpath+"Abschlußnote");
	    a.setValue(abschlußnote);
	    a = (Attribute) XPath.selectSingleNode(doc, xpath+"Zusatz");
	    a.setValue(zusatz);

	    try {
		XMLOutputter xmloutputter = new XMLOutputter();
		// A new cipher stream over the same path receives the entire document, so every other
		// profile and section in the file is rewritten along with this entry.
		cos = SPEncryption.createCOS(licensenumber, xprofiletree);
		xmloutputter.output(doc,cos);
		cos.close();
	    } catch (IOException j) {System.err.println("E_WRITE " + "IOException " + j);return false;}
	} catch (JDOMException | NullPointerException f) {System.err.println("E_XPATH " + "JDOMException " + f);return false;}

	// true means all nine attributes existed and the document was written out without an
	// IOException.
	return true;
    } // fillDB()

    // ---------------------------------------------------------------------

    /**
     * Check contens of windows
     *
     * @return boolean TRUE - ok, FALSE - not ok
     */
    public boolean check() {
    // No field checks are made; the result is always true.
    return true;
    }

    // ---------------------------------------------------------------------

    /*
     * Mouse listener methods
     */
    public void mousePressed(MouseEvent e) {
    }
    public void mouseReleased(MouseEvent e) {
    }

    public void mouseEntered(MouseEvent e) {
    }
    public void mouseExited(MouseEvent e) {
    }

    public void mouseClicked(MouseEvent e) {
    }

    void saySomething(String eventDescription, MouseEvent e) {
	// Writes the description and the class name of the event's source component to standard
	// output.
	System.out.println(eventDescription + " detected on "
			   + e.getComponent().getClass().getName() + ".");
    }
    // ---------------------------------------------------------------------

    private void initialiseCBLehreStudiengang(String lang) {

	// ComboBoxes
	String[] lehre_studiengang = new String[] {
	  "", "Chemie", "Physik", "Biologie", "Elektrotechnik", "Maschinenbau"
	};
	
	// The list starts with an empty entry, so a blank choice is possible; the first addItem also
	// makes "" the initial selection.
	for(int i=0; i < lehre_studiengang.length ; i++) fStudiengang.addItem(lehre_studiengang[i]);
    }

    // ---------------------------------------------------------------------

    private void initialiseCBLehreAbschluß(String lang) {

	// ComboBoxes
	String[] lehre_abschluß = new String[] {
	  "", "Professor", "Doktor", "Dipl.-Chem.", "Dipl.-Phys.", "Dipl.-Biol.", "Dipl.-Ing."
	};
	
	// Entries appear in array order with the empty one first, so an untouched box gives "" for
	// abschluß in getGUI.
	for(int i=0; i < lehre_abschluß.length ; i++) fAbschluß.addItem(lehre_abschluß[i]);
    }

    // ---------------------------------------------------------------------

    private void initialiseCBLehreAbschlußnote(String lang) {

	// ComboBoxes
	String[] lehre_abschlußnote = new String[] {
	  "", "Sehr gut mit Prädikat", "Sehr gut", "Gut", "Befriedigend", "Ausreichend"
	};
	
	// The grade list follows the same pattern: the empty entry first, then the grades in array
	// order.
	for(int i=0; i < lehre_abschlußnote.length ; i++) fAbschlußnote.addItem(lehre_abschlußnote[i]);
    }
}
