/*
 * Provides a Swing form for the time-related wishes of one profile's new-job section: possible
 * start date, contract limitation, weekly hours and contract type. The four public strings are the
 * buffer between the widgets and the encrypted profile tree XML. getDB fills them from the stored
 * attributes, fillGUI copies them into the widgets, getGUI copies widget values back (checking the
 * date through SPProfilAuswertung.chkdatum), and fillDB writes them into the same attributes and
 * re-encrypts the whole document. initialiseGUI must run before fillGUI, because the combo boxes
 * only get their entries there.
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
 * The panel registers itself as its own mouse listener; of the five callbacks, only mouseClicked
 * does anything, and only in debug mode.
 */
public class SPZeit extends JPanel implements MouseListener {
  /**
   * Copied when this class is initialized. It is the key for decrypting and encrypting the profile
   * tree and is also placed into the XPath predicate.
   */
  private static final String licensenumber = SetProfil.licensenumber;
  private static final String licensevalid = SetProfil.licensevalid;

  // Version information
  private static final String release     = "$Revision: 1.60 $";
  private static final String releasedate = "$Date: 2007/06/30 11:13:05 $";

  // Programming and debugging parameters
  private static final boolean DEBUG         = false;
  private static final int     DEBUGLEVEL    = 5;
  private static final String  xprofiletree = SetProfil.xprofiletree;

  private static JFrame         mainframe = SPMainframe.mainframe;
  private static JInternalFrame iftree    = SPMainframe.iftree;
  private static JInternalFrame ifform    = SPMainframe.ifform;
  private static JInternalFrame ifhelp    = SPMainframe.ifhelp;

  /**
   * Kept across getDB, which saves it around reset; reset alone sets it back to zero.
   */
  public int id = 0;
  /**
   * An empty string means no value, which matches the blank first entry of each combo box.
   */
  public String antrittsdatum     = new String();
  public String befristung        = new String();
  public String wochenarbeitszeit = new String();
  public String vertragsart       = new String();

  /**
   * Profile name that selects the profil element by its name attribute in both getDB and fillDB.
   */
  private String prf = new String();

  private JLabel lAntrittsdatum     = new JLabel();
  private JLabel lBefristung        = new JLabel();
  private JLabel lWochenarbeitszeit = new JLabel();
  private JLabel lVertragsart       = new JLabel();

  public JTextField fAntrittsdatum = new JTextField();
  public JComboBox fBefristung     = new JComboBox();
  public JComboBox fWochenarbeitszeit = new JComboBox();
  public JComboBox fVertragsart    = new JComboBox();

  /**
   * Stores only the profile name; the widgets stay empty until initialiseGUI runs.
   */
  SPZeit(String profil) {
    prf = profil;
  }

  /**
   * Builds a two-column grid, with labels in column 0 and inputs in column 1 on rows 0 to 3.
   */
  public void initialiseGUI() {
    lAntrittsdatum.setText("Mögliches Eintrittsdatum (tt.mm.jjjj): ");
    lBefristung.setText("Befristung: ");
    lWochenarbeitszeit.setText("Gewünschte Wochenarbeitszeit: ");
    lVertragsart.setText("Gewünschte Vertragsart: ");

    fAntrittsdatum.setColumns(20);
    fBefristung.setEditable(true);
    // The prototype sets the box width regardless of its entries; using the same prototype for all
    // three keeps the input column aligned.
    fBefristung.setPrototypeDisplayValue("1234567890|1234567890");
    fWochenarbeitszeit.setEditable(true);
    fWochenarbeitszeit.setPrototypeDisplayValue("1234567890|1234567890");
    // Not editable, so only listed entries can be chosen, and setSelectedItem with an unlisted
    // value leaves the selection unchanged.
    fVertragsart.setEditable(false);
    fVertragsart.setPrototypeDisplayValue("1234567890|1234567890");

    GridBagLayout grid = new GridBagLayout();
    setLayout(grid);
    GridBagConstraints c1 = new GridBagConstraints();
    c1.ipadx = 0; 
    // Extra vertical padding only on the label constraints sets the row height; c2 adds none.
    c1.ipady = 12; 
    c1.weightx = 0.0;
    c1.weighty = 0.0;
    c1.gridx = 0;
    c1.anchor = GridBagConstraints.WEST;

    GridBagConstraints c2 = new GridBagConstraints();
    c2.ipadx = 0;
    c2.ipady = 0;
    c2.weightx = 0.0;
    c2.weighty = 0.0;
    c2.gridx = 1;
    c2.anchor = GridBagConstraints.WEST;

    // One constraints object is reused with only gridy changed, which works because
    // GridBagLayout.setConstraints stores a copy.
    c1.gridy = 0;
    grid.setConstraints(lAntrittsdatum,c1);
    add(lAntrittsdatum);
    c1.gridy = 1;
    grid.setConstraints(lBefristung,c1);
    add(lBefristung);
    c1.gridy = 2;
    grid.setConstraints(lWochenarbeitszeit,c1);
    add(lWochenarbeitszeit);
    c1.gridy = 3;
    grid.setConstraints(lVertragsart,c1);
    add(lVertragsart);

    // The lists must be filled before fillGUI selects values in them.
    initialiseCBZeitBefristung("DE");
    initialiseCBZeitWochenarbeitszeit("DE");
    initialiseCBZeitVertragsart("DE");

    c2.gridy = 0;
    grid.setConstraints(fAntrittsdatum,c2);
    add(fAntrittsdatum);

    c2.gridy = 1;
    grid.setConstraints(fBefristung,c2);
    add(fBefristung);

    c2.gridy = 2;
    grid.setConstraints(fWochenarbeitszeit,c2);
    add(fWochenarbeitszeit);

    c2.gridy = 3;
    grid.setConstraints(fVertragsart,c2);
    add(fVertragsart);

    addMouseListener(this);

    setVisible(true);
  }

  /**
   * On the two editable boxes, any text is shown. On fVertragsart, a stored value missing from the
   * list is not displayed.
   */
  public void fillGUI() {
    fAntrittsdatum.setText(antrittsdatum);
    fBefristung.setSelectedItem(befristung);
    fWochenarbeitszeit.setSelectedItem(wochenarbeitszeit);
    fVertragsart.setSelectedItem(vertragsart);
  }
  
  /**
   * The date field is always replaced by chkdatum's return value. For each combo box, a null
   * selection keeps the previous string.
   */
  public void getGUI() {
    Object item = null;
    antrittsdatum = SPProfilAuswertung.chkdatum(fAntrittsdatum.getText(),"Eintritts");

    item = fBefristung.getSelectedItem();
    if (item != null) { 
      befristung = item.toString();
    }

    item = fWochenarbeitszeit.getSelectedItem();
    if (item != null) { 
     wochenarbeitszeit = item.toString();
    }

    item = fVertragsart.getSelectedItem();
    if (item != null) { 
      vertragsart = item.toString();
    }

  } // getGUI()

  /**
   * Clears id as well, so callers that need the id must save it themselves, as getDB does.
   */
  public void reset() {

    id = 0; 
    antrittsdatum = "";
    befristung = "";
    wochenarbeitszeit = "";
    vertragsart = "";

  }
  
  /**
   * Re-reads and decrypts the whole tree on every call. It returns false on a parse error or a
   * missing attribute. Because the fields are cleared first, a failure leaves partial data: if
   * Wochenarbeitszeit is missing, the date and limitation are set and the last two stay empty.
   */
  public boolean getDB() {

    String profil1;
    profil1 = prf;
    String bereich1 = "Neuer_Job";
    String bereich2 = "Zeiten";
    int lid;

    lid = this.id;
    reset();
    this.id = lid;

    // SAX 
    SAXBuilder builder = new SAXBuilder();
    Document doc = null;
    try {
    	// The finally block closes the decrypting stream even when build throws.
    	CipherInputStream cin = SPEncryption.createCIS(licensenumber, xprofiletree);
        try { doc = builder.build(cin); } finally { if (cin != null) cin.close(); }
    } 
    catch (JDOMException e) { 
      System.err.println("E_CHECK JDOMException " + e); 
      return false;
    }
    catch (IOException e) { 
      System.err.println("E_CHECK IOException " + e); 
      return false;
    }

    // For profile First_Profile this yields
    // /SetProfil['<licence>']/profil[@name='First_Profile']/Neuer_Job/Zeiten/@, to which each
    // attribute name is appended.
    String xpath1 = "/SetProfil['"+licensenumber+"']/profil[@name='"+profil1+"']/"+bereich1+"/"+bereich2+"/@";
    try {
      // selectSingleNode returns null when the attribute is absent, so getValue throws a
      // NullPointerException, which is handled below.
      Attribute a1 = (Attribute) XPath.selectSingleNode(doc, xpath1 + "Antrittsdatum");
      antrittsdatum = a1.getValue();

      Attribute a2 = (Attribute) XPath.selectSingleNode(doc, xpath1 + "Befristung");
      befristung = a2.getValue();

      Attribute a3 = (Attribute) XPath.selectSingleNode(doc, xpath1 + "Wochenarbeitszeit");
      wochenarbeitszeit = a3.getValue();

      Attribute a4 = (Attribute) XPath.selectSingleNode(doc, xpath1 + "Vertragsart");
      vertragsart = a4.getValue();

    } 
    catch (JDOMException | NullPointerException e) { 
      // A NullPointerException from a missing attribute is also logged under this label.
      System.err.println("E_XPATH JDOMException " + e); 
      return false;
    }

    return true;
  }

  /**
   * Does a read-modify-write of the whole document, changing only these four attributes. The
   * attributes must already exist, because none are created here.
   */
  public boolean fillDB() {
    String profil1;
    profil1 = prf;
    String bereich1 = "Neuer_Job";
    String bereich2 = "Zeiten";

    SAXBuilder builder = new SAXBuilder();
    Document doc = null;

    // Parsing XML-File
    try {
    	CipherInputStream cin = SPEncryption.createCIS(licensenumber, xprofiletree);
        try { doc = builder.build(cin); } finally { if (cin != null) cin.close(); }
    } 
    catch (JDOMException e) { 
      System.err.println("E_CHECK JDOMException " + e); 
      return false;
    }
    catch (IOException e) { 
      System.err.println("E_CHECK IOException " + e); 
      return false;
    }

    String xpath1 = "/SetProfil['"+licensenumber+"']/profil[@name='"+profil1+"']/"+bereich1+"/"+bereich2+"/@";

    try {
      // If any lookup returns null, the earlier setValue calls affect only the in-memory document
      // and nothing is written.
      Attribute a1 = (Attribute) XPath.selectSingleNode(doc, xpath1 + "Antrittsdatum");
      a1.setValue(antrittsdatum);

      Attribute a2 = (Attribute) XPath.selectSingleNode(doc, xpath1 + "Befristung");
      a2.setValue(befristung);

      Attribute a3 = (Attribute) XPath.selectSingleNode(doc, xpath1 + "Wochenarbeitszeit");
      a3.setValue(wochenarbeitszeit);

      Attribute a4 = (Attribute) XPath.selectSingleNode(doc, xpath1 + "Vertragsart");
      a4.setValue(vertragsart);
    } 
    catch (JDOMException | NullPointerException e) { 
      System.err.println("E_XPATH JDOMException " + e); return false;
    }

    // XML-File rausschreiben
    try {
      // The output replaces the file with the complete document, including all other profiles.
      XMLOutputter outp = new XMLOutputter();
    	CipherOutputStream cos = SPEncryption.createCOS(licensenumber, xprofiletree);
    	outp.output(doc, cos);
    	// Closing the cipher stream writes the final cipher block; without it the stored file
    	// would be incomplete.
    	cos.close();
    } 
    catch (IOException e) { 
      System.err.println("E_WRITE IOException " + e); 
      return false;
    }

    return true;
  }

  /**
   * Reports the form as valid in every case; the date is only checked in getGUI.
   */
  public boolean check() {

    return true;
  }

  public void mousePressed(MouseEvent e) {
  }

  public void mouseReleased(MouseEvent e) {
  }

  public void mouseEntered(MouseEvent e) {
  }

  public void mouseExited(MouseEvent e) {
  }

  public void mouseClicked(MouseEvent e) {
    // Only the right button is examined, and it produces just a debug print.
    if (e.getButton() == MouseEvent.BUTTON3) {
      if (DEBUG) {
        saySomething("Using BUTTON3", e);
      }
    } 
  }

  /** 
    * Debug-Ausgabe * */
  void saySomething(String eventDescription, MouseEvent e) {
    // Names the runtime class of the component that received the event.
    System.out.println(eventDescription + " detected on " + e.getComponent().getClass().getName() + ".");
  }

  private void initialiseCBZeitBefristung(String dummy) {
    // The leading empty entry lets the user choose no value. The texts are stored verbatim in the
    // XML, so renaming an entry stops older stored values from matching it.
    String [] liste = {"", "unbefristet","3 Jahre","2 Jahre","1 Jahr","6 Monate", "3 Monate"};
    for (int i=0; i<liste.length; i++) {
      fBefristung.addItem(liste[i]);
    }
  }
  
  private void initialiseCBZeitWochenarbeitszeit(String dummy) {
    String [] liste = {"", "mehr als 40 Stunden", "38 - 40 Stunden", "35 - 38 Stunden", "25 bis 35 Stunden", "15 - 25 Stunden", "< 15 Stunden"};
    for (int i=0; i<liste.length; i++) {
      fWochenarbeitszeit.addItem(liste[i]);
    }
  }
  
  private void initialiseCBZeitVertragsart(String dummy) {
    // Since this box is not editable, a stored value missing from this list cannot be shown or
    // kept through fillGUI and getGUI.
    String [] liste = {"", "Festanstellung", "Teilzeit", "freier Mitarbeiter", "Subunternehmer"};
    for (int i=0; i<liste.length; i++) {
      fVertragsart.addItem(liste[i]);
    }
  }
  
  
} // SPZeit
