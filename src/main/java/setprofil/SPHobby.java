/*
 * Edits one hobby entry of a profile in a form panel and moves it to and from the encrypted XML
 * profile tree. The public strings are the model in between: getGUI copies the widget contents
 * into them and fillGUI copies them back. getDB fills them from the attributes of the Hobby
 * element whose id matches id, and fillDB writes them into that element and saves the whole
 * document. initialiseGUI must run once before fillGUI or getGUI, so that the widgets sit in the
 * panel and the intensity list has its items. id must be set before either database call.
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

public class SPHobby extends JPanel implements MouseListener {

    /**
     * Passed as the first argument to SPEncryption.createCIS and createCOS, and also placed into
     * the XPath expression in getDB and fillDB.
     */
    private static final String licensenumber = SetProfil.licensenumber;
    private static final String licensevalid = SetProfil.licensevalid;
    private static final String release = "$" + "Revision: 1.60 $";
    private static final String releasedate = "$" + "Date: 2007/06/30 11:13:05 $";

    // for testing
    private static final boolean DEBUG = false;
    private static final int DEBUGLEVEL = 5;

    /**
     * Relative path of the profile tree; getDB and fillDB both parse the whole file, and fillDB
     * rewrites it in full.
     */
    private static final String xprofiletree = "db/xml/profiletree.xml";

    /**
     * These references are copied from SPMainframe when this class is initialised, so a later
     * reassignment of the SPMainframe fields is not seen here.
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
     * Model values that fillDB writes and getDB fills; they are public, so they can be set through
     * getGUI or directly. id selects the Hobby element and is kept across the reset in getDB.
     */
    public String art = new String();
    public String von = new String();
    public String bis = new String();
    public String intensität = new String();

    /**
     * Profile name given to the constructor; in both database paths it selects the profil element
     * by its name attribute.
     */
    private String prf = new String();

    /**
     * All labels
     */
    private JLabel  lArt              = new JLabel();
    private JLabel  lVon            = new JLabel();
    private JLabel  lBis                = new JLabel();
    private JLabel  lIntensität             = new JLabel();
    
    /**
     * All fields
     */
    public JTextField fArt  = new JTextField();
    public JTextField fVon  = new JTextField();
    public JTextField fBis    = new JTextField();
    public JComboBox  fIntensität   = new JComboBox();

    // ---------------------------------------------------------------------

    /**
     * Constructor
     *
     */
    SPHobby(String p) {
	prf = p;
    }

    // ---------------------------------------------------------------------

    /**
     * Initialise GUI
     *
     */
        public void initialiseGUI() {

	// Labels
	lArt.setText("Art des Hobbies: ");
	lVon.setText("Von (tt.mm.jjjj): ");
	lBis.setText("Bis (tt.mm.jjjj): ");
	lIntensität.setText("Intensität: ");

	// Fields
	fArt.setColumns(40);
	fVon.setColumns(40);
	fBis.setColumns(40);
	// The box is not editable, so setSelectedItem in fillGUI only selects a value that is one of
	// the five list items; any other stored value leaves the previous selection in place.
	fIntensität.setEditable(false);
	// The box width is computed from this prototype string instead of from its longest item.
	fIntensität.setPrototypeDisplayValue("1234567890|1234567890");

	// Layout
	GridBagLayout        gbl  = new GridBagLayout();
	setLayout(gbl);

	GridBagConstraints   gbc1 = new GridBagConstraints();
	// Twelve pixels of internal vertical padding make each label row taller than the field beside
	// it; weight 0 keeps both columns at their preferred widths, and WEST aligns them left.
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
	// GridBagLayout keeps a copy of the constraints, so changing gbc1.gridy afterwards for the
	// next row does not move this label.
	gbl.setConstraints(lArt, gbc1);
	add(lArt);
	
	gbc1.gridy   = 1;
	gbl.setConstraints(lVon, gbc1);
	add(lVon);
	
	gbc1.gridy   = 2;
	gbl.setConstraints(lBis, gbc1);
	add(lBis);

	gbc1.gridy   = 3;
	gbl.setConstraints(lIntensität, gbc1);
	add(lIntensität);

	// Items Fields
	initialiseCBHobbiesIntensität("DE");
	
	// Fields go in column 1 on the same gridy rows as their labels, so row 0 pairs fArt with lArt
	// and row 3 pairs fIntensität with lIntensität.
	gbc2.gridy   = 0;
	gbl.setConstraints(fArt, gbc2);
	add(fArt);

	gbc2.gridy   = 1;
	gbl.setConstraints(fVon, gbc2);
	add(fVon);

	gbc2.gridy   = 2;
	gbl.setConstraints(fBis, gbc2);
	add(fBis);

	gbc2.gridy   = 3;
	gbl.setConstraints(fIntensität, gbc2);
	add(fIntensität);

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
	fArt.setText(art);
	fVon.setText(von);
	fBis.setText(bis);
	// After reset the value is the empty string, which is not in the list, so the box keeps
	// whatever it showed before; initially that is the first item.
	fIntensität.setSelectedItem(intensität);
    }

    // ---------------------------------------------------------------------

    /**
     * Gets contents of edit fields 
     *
     */
    public void getGUI() {
	
	Object o = null;
	
	art = fArt.getText();
	// The date fields are stored as SPProfilAuswertung.chkdatum returns them, which also receives
	// the field caption, rather than as the raw typed text.
	von = SPProfilAuswertung.chkdatum(fVon.getText(), "Von");
	bis = SPProfilAuswertung.chkdatum(fBis.getText(), "Bis");
	o = fIntensität.getSelectedItem();
	// getSelectedItem gives null only when nothing is selected, and then the previous intensität
	// is kept. Because addItem selects the first item of an empty box, an untouched form yields "<
	// 1 Stunde / Woche".
	if (o != null) intensität = o.toString();
    }

    // ---------------------------------------------------------------------

    /**
     * Reset contents of strings 
     *
     */
    public void reset() {
	
	id = "";
	art = "";
	von = "";
	bis = "";
	intensität = "";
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
	String tpath = "Persönliche_Daten";
	String tlevel1 = "Hobbies";
	String tlevel2 = "Hobby";
	String tid;
	
	SAXBuilder builder = new SAXBuilder();
	
	String xpath = null;

	// keep the id
	tid = id;
	// reset clears id along with the data, so id is saved beforehand and restored afterwards;
	// without that, the lookup below would search for an empty id.
	reset();
	// recover id
	id = tid;

	try {
	    // The whole profile tree is parsed from the cipher stream, which the inner finally closes
	    // whether or not parsing succeeds; a parse or I/O error is printed and reported as false.
	    cis = SPEncryption.createCIS(licensenumber, xprofiletree);
	    try { doc = builder.build(cis); } finally { if (cis != null) cis.close(); }
	} catch (JDOMException j) {System.err.println("E_CHECK " + "JDOMException " + j);return false;}
	catch (IOException k) {System.err.println("E_CHECK " + "IOException " + k);return false;}
	// The path ends in "/@", so appending an attribute name selects that attribute of the Hobby
	// element with this id in the profil named prf. For example, id 3 plus Art gives
	// .../Hobbies/Hobby[@id='3']/@Art.
	xpath = "/SetProfil['" + licensenumber + "']/profil[@name='" + tprf + "']/" +
	    tpath + "/" + tlevel1 + "/" +tlevel2 + "[@id='" + id + "']/@";
	try {
	    // If the element or an attribute is missing, selectSingleNode returns null and getValue
	    // throws a NullPointerException, which is caught below as a false result. Attributes read
	    // before the gap keep their new values, and the rest stay empty from reset.
	    a = (Attribute) XPath.selectSingleNode(doc, xpath+"Art");
	    art = a.getValue();
	    a = (Attribute) XPath.selectSingleNode(doc, xpath+"Von");
	    von = a.getValue();
	    a = (Attribute) XPath.selectSingleNode(doc, xpath+"Bis");
	    bis = a.getValue();
	    a = (Attribute) XPath.selectSingleNode(doc, xpath+"Intensität");
	    intensität = a.getValue();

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
	String tpath = "Persönliche_Daten";
	String tlevel1 = "Hobbies";
	String tlevel2 = "Hobby";
	// The id is read once here; unlike getDB, fillDB does not reset the strings before using them.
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
	    // All four attributes are changed in the in-memory document first; if any is missing, the
	    // NullPointerException skips the write below, so the file keeps its contents.
	    a = (Attribute) XPath.selectSingleNode(doc, xpath+"Art");
	    a.setValue(art);
	    a = (Attribute) XPath.selectSingleNode(doc, xpath+"Von");
	    a.setValue(von);
	    a = (Attribute) XPath.selectSingleNode(doc, xpath+"Bis");
	    a.setValue(bis);
	    a = (Attribute) XPath.selectSingleNode(doc, xpath+"Intensität");
	    a.setValue(intensität);

	    try {
		XMLOutputter xmloutputter = new XMLOutputter();
		// The complete modified document is serialised through a new cipher stream over the same
		// file, replacing everything it held before.
		cos = SPEncryption.createCOS(licensenumber, xprofiletree);
		xmloutputter.output(doc,cos);
		cos.close();
	    } catch (IOException j) {System.err.println("E_WRITE " + "IOException " + j);return false;}
	} catch (JDOMException | NullPointerException f) {System.err.println("E_XPATH " + "JDOMException " + f);return false;}

	return true;
    } // fillDB()


    // ---------------------------------------------------------------------

    /**
     * Check contens of windows
     *
     * @return boolean TRUE - ok, FALSE - not ok
     */
    public boolean check() {
    // Performs no validation; every call returns true.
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
	// Prints the description together with the class name of the component that produced the
	// event.
	System.out.println(eventDescription + " detected on "
			   + e.getComponent().getClass().getName() + ".");
    }
    // ---------------------------------------------------------------------

    private void initialiseCBHobbiesIntensität(String lang) {

	// Elements
	String[] hobbies_intensität = new String[] {
	    "< 1 Stunde / Woche",           // 00
	    "1 - 5 Stunden / Woche",        // 01
	    "5 - 10 Stunden / Woche",       // 02
	    "10 - 20 Stunden / Woche",      // 03
	    "> 20 Stunden / Woche"          // 04
	};
	
	// Items are added in array order, so their indices 0 to 4 match the trailing comments; the
	// first addItem also becomes the selection.
	for(int i=0; i < hobbies_intensität.length ; i++) fIntensität.addItem(hobbies_intensität[i]);
    }

}
