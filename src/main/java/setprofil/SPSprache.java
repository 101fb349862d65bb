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

/** Bearbeitungsmaske für die Daten der Sprachkenntnisse
 * innerhalb der Bewerberdaten im Profil (Bewerber)<br>
 */
public class SPSprache 
	extends JPanel
	implements MouseListener {

	// Static elements
	private static final String licensenumber 	= SetProfil.licensenumber	;
	private static final String licensevalid 	= SetProfil.licensevalid	;
	private static final String release 		= "$Revision: 1.60 $"		;
	private static final String releasedate 	= "$Date: 2007/06/30 11:13:05 $"		;

	// Constants
	private static final boolean DEBUG 			= false								;
	private static final int DEBUGLEVEL 		= 5									;
	private static final String xprofiletree 	= "db/xml/profiletree.xml"	;

	// Reference to existing Frames
	private static JFrame mainframe			= SPMainframe.mainframe		;
	/**
	 * These copy the SPMainframe references once, when this class is first loaded. Later changes
	 * to those fields in SPMainframe are not seen here.
	 */
	private static JInternalFrame iftree 	= SPMainframe.iftree		;
	private static JInternalFrame ifform 	= SPMainframe.ifform		;
	private static JInternalFrame ifhelp 	= SPMainframe.ifhelp		;

	// Local attributs of a Sprache (Item in a list)
	public String id				= new String()	; // nicht sichtbar ! (ID)
	public String art				= new String()	; // Sprache
	public String von				= new String()	; // date
	public String bis				= new String()	; // date
	public String intensität		= new String()	; // Ausprägung Sprachlevel

	// Related values to the object
	private String prf				= new String()	; // aktives Profil

	// GUI representation of the element

		// JLabel (lable for the following fields)
	private JLabel 		lArt				= new JLabel			();
	private JLabel 		lIntensität			= new JLabel			();

		// fields for in- and output
	public JTextField 	fArt				= new JTextField		();
	public JComboBox	fIntensität			= new JComboBox			();

	//-------------------------------------------------------------------------------------------------
	//	Constructor
	//-------------------------------------------------------------------------------------------------

	SPSprache (String prf) {
		// prf is the profile name matched against profil/@name in getDB and fillDB. Run
		// initialiseGUI before fillGUI, or the level list is still empty and no level can be
		// selected.
		this.prf = prf;
	}

	//-------------------------------------------------------------------------------------------------
	//	Initialise GUI layout
	//-------------------------------------------------------------------------------------------------

	public void initialiseGUI () {

		lArt.setText 	("Sprache: ");
		lIntensität.setText ("Level: ");

		fArt.setColumns(40);
		fIntensität.setEditable(false);
		// The box width comes from this prototype string and not from the longest item, so it
		// stays the same whatever level texts are listed.
		fIntensität.setPrototypeDisplayValue("1234567890|1234567890");

		// setting the layout Manager
			GridBagLayout layout = new GridBagLayout();
			setLayout (layout);

		// preset constraints for the layout manager
			GridBagConstraints layout_label0 = new GridBagConstraints();
			layout_label0.ipadx			= 0;
			// The extra height on the labels sets the row height, and so the spacing between rows,
			// because each label shares its row with a field.
			layout_label0.ipady			= 12;
			layout_label0.weightx		= 0.0;
			layout_label0.weighty		= 0.0;
			layout_label0.gridx			= 0;
			layout_label0.anchor		= GridBagConstraints.WEST;

		// preset constraints for the layout manager
			GridBagConstraints layout_value0 = new GridBagConstraints();
			layout_value0.ipadx			= 0;
			layout_value0.ipady			= 0;
			layout_value0.weightx		= 0.0;
			layout_value0.weighty		= 0.0;
			layout_value0.gridx			= 1;
			layout_value0.anchor		= GridBagConstraints.WEST;

		// label0-row#0 <=== [Sprache]
			layout_label0.gridy			= 0;
			// setConstraints stores a copy, so layout_label0 can be reused with a new gridy for
			// the next row.
			layout.setConstraints		(lArt, 					layout_label0);
			add							(lArt);

		// label0-row#1 <=== [Level]
			layout_label0.gridy			= 1;
			layout.setConstraints		(lIntensität, 					layout_label0);
			add							(lIntensität);
		
			// Items are added on every call, so running initialiseGUI twice would list each level
			// twice. The list is filled before the box is added to the panel.
			initialiseCBSpracheIntensität( "DE" ) ;

		// value0-row#0 <=== [Sprache]
			layout_value0.gridy			= 0;
			layout.setConstraints		(fArt, 					layout_value0);
			add							(fArt);

		// value0-row#1 <=== [Level]
			layout_value0.gridy			= 1;
			layout.setConstraints		(fIntensität, 					layout_value0);
			add							(fIntensität);

		addMouseListener (this);
		setVisible(true);

	}

	//-------------------------------------------------------------------------------------------------
	//	Fill GUI fields
	//-------------------------------------------------------------------------------------------------

	public void fillGUI () {

		fArt.setText (art);
		// The combo box is not editable, so a stored Level that is not one of the listed texts
		// leaves the current selection unchanged.
		fIntensität.setSelectedItem (intensität);

	}

	//-------------------------------------------------------------------------------------------------
	//	Fill attributs from GUI
	//-------------------------------------------------------------------------------------------------

	public void getGUI () {

		Object itemNewIntensität			= null;

		art = fArt.getText ();

		itemNewIntensität	= fIntensität.getSelectedItem ();

		// getSelectedItem gives null only when nothing is selected, and intensität then keeps its
		// previous value. Once the list is filled, the first entry "" is selected by default.
		if (itemNewIntensität != null )
			intensität		= itemNewIntensität.toString () ;

	}

	//-------------------------------------------------------------------------------------------------
	//	reset object (empty all attributs)
	//-------------------------------------------------------------------------------------------------

	public void reset () {

		// id is cleared as well. getDB puts it back after calling reset.
		id	= ""	;

		art 		= "";
		intensität 	= "";

	}

	//-------------------------------------------------------------------------------------------------
	//	Fill object from DB
	//-------------------------------------------------------------------------------------------------

	public boolean getDB () {

		// TODO: Fehlerabfrage, ob Attribute nicht vorhanden sind

		String cprf		= prf;
		String cp_area	= "Ausbildungen";
		String cp_item	= "Sprachen";
		String cc_ref	= "Sprache";
		String cid		= id;

		// Bereinige vor dem Füllen
			reset();
			// cid already holds the id for the path. Restoring id keeps this object tied to the
			// same entry. If a later step returns false, the fields keep their reset values except
			// those already read.
			id = cid;

		// -----------------------------------------------------------------------------------------------------------------
		// Öffnen der XML Profil Datei, welche benötigt wird, um den existierender Eintrag aufzurufen
		// -----------------------------------------------------------------------------------------------------------------

			SAXBuilder builder = new SAXBuilder();
			Document 	doc	= null;
			try{
				try {
						CipherInputStream in = SPEncryption.createCIS(SetProfil.licensenumber, xprofiletree);
						try { doc = builder.build(in); } finally { if (in != null) in.close(); }

					} catch (JDOMException e){
						System.err.println ("E_CHECK JDOMException "+e);
						return false;
					}
				} catch (IOException e){
					System.err.println ("E_CHECK IOException "+e);
					return false;
			}

		// -----------------------------------------------------------------------------------------------------------------
		// Nachfolgend wird der XPath auf den Eintrag zusammengebaut
		// -----------------------------------------------------------------------------------------------------------------
			String xpath = "/SetProfil"+"['"+SetProfil.licensenumber+"']"+"/"+"profil"+"[@name='"+cprf+"']"+"/"+cp_area+"/"+cp_item+"/"+cc_ref+"[@id='"+cid+"']"+"/@";

		// -----------------------------------------------------------------------------------------------------------------
		//	Lese die Attribute des Eintrags in das Objekt
		// -----------------------------------------------------------------------------------------------------------------
			try{
				Attribute node = null;
				// The path ends in "/@", so the attribute name is appended. Example for profile
				// "Anna" and id "3":
				// .../profil[@name='Anna']/Ausbildungen/Sprachen/Sprache[@id='3']/@Sprache.
				// selectSingleNode gives null when nothing matches, and getValue then throws
				// NullPointerException, which this catch turns into false.
				node = (Attribute)XPath.selectSingleNode(doc, xpath+"Sprache");
				art= node.getValue();

				node = (Attribute)XPath.selectSingleNode(doc, xpath+"Level");
				intensität= node.getValue();
			}
			catch (JDOMException | NullPointerException e){
				System.err.println ("E_XPATH JDOMException "+e);
				return false;
			}
		// -----------------------------------------------------------------------------------------------------------------

		return true;
	}

	//-------------------------------------------------------------------------------------------------
	//	Write object to DB
	//-------------------------------------------------------------------------------------------------

	public boolean fillDB () {

		// TODO: Fehlerabfrage, ob Attribute nicht vorhanden sind

		String cprf		= prf;
		String cp_area	= "Ausbildungen";
		String cp_item	= "Sprachen";
		String cc_ref	= "Sprache";
		String cid		= id;

		// -----------------------------------------------------------------------------------------------------------------
		// Öffnen der XML Profil Datei, welche benötigt wird, um den existierender Eintrag aufzurufen
		// -----------------------------------------------------------------------------------------------------------------

			SAXBuilder builder = new SAXBuilder();
			Document 	doc	= null;
			try{
				try {
						// The file is read again on each save, so changes other panels have
						// written since this entry was loaded are kept when the whole tree is
						// written back.
						CipherInputStream in = SPEncryption.createCIS(SetProfil.licensenumber, xprofiletree);
						try { doc = builder.build(in); } finally { if (in != null) in.close(); }

					} catch (JDOMException e){
						System.err.println ("E_CHECK JDOMException "+e);
						return false;
					}
				} catch (IOException e){
					System.err.println ("E_CHECK IOException "+e);
					return false;
			}

		// -----------------------------------------------------------------------------------------------------------------
		// Nachfolgend wird der XPath auf den Eintrag zusammengebaut
		// -----------------------------------------------------------------------------------------------------------------
			String xpath = "/SetProfil"+"['"+SetProfil.licensenumber+"']"+"/"+"profil"+"[@name='"+cprf+"']"+"/"+cp_area+"/"+cp_item+"/"+cc_ref+"[@id='"+cid+"']"+"/@";

		// -----------------------------------------------------------------------------------------------------------------
		//	Schreibe die Werte des Objekts in die Attribute des Eintrags
		// -----------------------------------------------------------------------------------------------------------------
			try{
				// Only existing attributes are changed. No entry is created, so the entry with
				// this id must already be in the file. If the XPath call throws, the method
				// returns before writing and the file stays as it was.
				Attribute node = null;
				node = (Attribute)XPath.selectSingleNode(doc, xpath+"Sprache");
				node.setValue(art);

				node = (Attribute)XPath.selectSingleNode(doc, xpath+"Level");
				node.setValue(intensität);
			}
			catch (JDOMException | NullPointerException e){
				System.err.println ("E_XPATH JDOMException "+e);
				return false;
			}
		// -----------------------------------------------------------------------------------------------------------------

			// Write JDOM to process file
			try {
					XMLOutputter outputter = new XMLOutputter();
					// This replaces the whole profile file with the full tree, including every
					// other profile and entry.
					CipherOutputStream OS = SPEncryption.createCOS(SetProfil.licensenumber, xprofiletree);
					outputter.output (doc, OS);
					// Closing the cipher stream writes its final block. The file is only complete
					// after this call returns.
					OS.close();
				} catch (IOException e){
					System.err.println ("E_WRITE IOException "+e);
					return false;
				}

		return true;
	}

	//-------------------------------------------------------------------------------------------------
	//	Check and validate field entries in Formular
	//-------------------------------------------------------------------------------------------------

	public boolean check () {

		return true;

	}

	//-------------------------------------------------------------------------------------------------
	//	GUI input listener
	//-------------------------------------------------------------------------------------------------

	public void mousePressed (MouseEvent e) {
	}

	public void mouseReleased (MouseEvent e) {
	}

	public void mouseEntered (MouseEvent e) {
	}

	public void mouseExited (MouseEvent e) {
	}

	public void mouseClicked (MouseEvent e) {
	}

	void saySomething (String eventDescription, MouseEvent e) {
			System.out.println (eventDescription + " detected on "
						+ e.getComponent ().getClass ().getName () + ".");
	}

	//-------------------------------------------------------------------------------------------------
	//	Set initial ComboBox values
	//-------------------------------------------------------------------------------------------------

	private void initialiseCBSpracheIntensität (String language) {

		// The leading empty entry stands for "no level given" and is the initial selection. Stored
		// Level values are these exact texts, so renaming an entry stops older profiles from
		// matching it in fillGUI.
		String [] SIntensität = {"","etwas","Grundlagen","fließend lesen","fließend lesen und hören","konversationstauglich","verhandlungssicher","Muttersprache" } ;

		for (int i=0; i<SIntensität.length; i++) fIntensität.addItem (SIntensität[i]);

	}

}
