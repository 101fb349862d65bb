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

import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;
import org.jdom.xpath.XPath;

/** Bearbeitungsmaske für die Daten der Staatsangehoerigkeiten
 * innerhalb der Persoenlichen Daten im Profil (Bewerber)<br>
 */
public class SPStaatsangehoerigkeit 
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

	// Local attributs of a Staatsangehörigkeit
	public String id					= new String()	; // nicht sichtbar ! (ID)
	public String nationalität			= new String()	;

	// Related values to the object
	private String prf				= new String()	; // aktives Profil

	// GUI representation of the element

		// JLabel (lable for the following fields)
	private JLabel 		lNationalität		= new JLabel			();

		// fields for in- and output
	public JComboBox	fNationalität		= new JComboBox			();

	//-------------------------------------------------------------------------------------------------
	//	Constructor
	//-------------------------------------------------------------------------------------------------

	SPStaatsangehoerigkeit (String prf) {
		// prf is the profile name matched against profil/@name in getDB and fillDB.
		this.prf = prf;
	}

	//-------------------------------------------------------------------------------------------------
	//	Initialise GUI layout
	//-------------------------------------------------------------------------------------------------

	public void initialiseGUI () {

		lNationalität.setText ("Nationalität: ");

		// The box is editable, so a nationality outside the list can be typed in. fillGUI shows
		// any stored value, including "" after reset, and not only listed ones.
		fNationalität.setEditable(true );
		// The box width comes from this prototype string and not from the longest item.
		fNationalität.setPrototypeDisplayValue("1234567890|1234567890");

		// setting the layout Manager
			GridBagLayout layout = new GridBagLayout();
			setLayout (layout);

		// preset constraints for the layout manager
			GridBagConstraints layout_label0 = new GridBagConstraints();
			layout_label0.ipadx			= 0;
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

		// label0-row#0 <=== [Nationalität]
			layout_label0.gridy			= 0;
			// setConstraints stores a copy, so the constraint objects can be reused with a new
			// gridy.
			layout.setConstraints		(lNationalität, 			layout_label0);
			add							(lNationalität);

		// input in row1#0 ==> [Nationalität]
			initialiseCBStaatsangehörigkeitNationalität( "DE" ) ;
			layout_value0.gridy			= 0;
			layout.setConstraints		(fNationalität, 			layout_value0);
			add							(fNationalität);

		addMouseListener (this);
		setVisible(true);

	}

	//-------------------------------------------------------------------------------------------------
	//	Fill GUI fields
	//-------------------------------------------------------------------------------------------------

	public void fillGUI () {

		fNationalität.setSelectedItem (nationalität);

	}

	//-------------------------------------------------------------------------------------------------
	//	Fill attributs from GUI
	//-------------------------------------------------------------------------------------------------

	public void getGUI () {

		Object itemNewNationalität			= null;

		itemNewNationalität	= fNationalität.getSelectedItem ();

		// getSelectedItem gives null only when nothing is selected or entered, and nationalität
		// then keeps its previous value.
		if (itemNewNationalität != null )
			nationalität		= itemNewNationalität.toString () ;

	}

	//-------------------------------------------------------------------------------------------------
	//	reset object (empty all attributs)
	//-------------------------------------------------------------------------------------------------

	public void reset () {

		// id is cleared as well. getDB puts it back after calling reset.
		id 	= ""	;

		nationalität 		= "";

	}

	//-------------------------------------------------------------------------------------------------
	//	Fill object from DB
	//-------------------------------------------------------------------------------------------------

	public boolean getDB () {

		// TODO: Fehlerabfrage, ob Attribute nicht vorhanden sind

		String cprf		= prf;
		// These element names, with umlauts and underscore, must match the file exactly and be the
		// same in getDB and fillDB.
		String cp_area	= "Persönliche_Daten";
		String cp_item	= "Staatsangehörigkeiten";
		String cc_ref	= "Nationalität";
		String cid		= id;

		// Bereinige vor dem Füllen
			reset();
			// cid already holds the id for the path. Restoring id keeps this object tied to the
			// same entry after reset.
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
				// Example for profile "Anna" and id "3":
				// .../profil[@name='Anna']/Persönliche_Daten/Staatsangehörigkeiten/Nationalität[@id='3']/@Nationalität.
				// The attribute has the same name as its element. A missing match gives null, and
				// getValue then throws NullPointerException, which this catch turns into false.
				node = (Attribute)XPath.selectSingleNode(doc, xpath+"Nationalität");
				nationalität= node.getValue();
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
		String cp_area	= "Persönliche_Daten";
		String cp_item	= "Staatsangehörigkeiten";
		String cc_ref	= "Nationalität";
		String cid		= id;

		// -----------------------------------------------------------------------------------------------------------------
		// Öffnen der XML Profil Datei, welche benötigt wird, um den existierender Eintrag aufzurufen
		// -----------------------------------------------------------------------------------------------------------------

			SAXBuilder builder = new SAXBuilder();
			Document 	doc	= null;
			try{
				try {
						// The file is read again on each save, so changes other panels have
						// written since loading are kept in the tree written back below.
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
				// Only an existing attribute is changed. The entry with this id must already
				// exist. If the XPath call throws, nothing is written.
				Attribute node = null;
				node = (Attribute)XPath.selectSingleNode(doc, xpath+"Nationalität");
				node.setValue(nationalität);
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
		System.out.println (eventDescription + " detected on "+ e.getComponent ().getClass ().getName () + ".");
	}

	//-------------------------------------------------------------------------------------------------
	//	Set initial ComboBox values
	//-------------------------------------------------------------------------------------------------

	private void initialiseCBStaatsangehörigkeitNationalität (String language) {

		// Stored values are these texts or whatever was typed in. The list order is the display
		// order, and its first entry is the default selection.
		String [] SNationalität = {"Deutschland","Österreich","Schweiz","Liechtenstein","Niederlande","Belgien","Luxemburg","Frankreich","Dänemark","Polen","Tschechien" } ;

		for (int i=0; i<SNationalität.length; i++) fNationalität.addItem (SNationalität[i]);

	}

}
