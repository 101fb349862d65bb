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

/**
 * GUI for subsection 'Familie'
 * <P>
 * @ see SetProfil
 * @ see SPMainframe
 * 
 */
public class SPFamilie 
extends JPanel
implements MouseListener
{
  /** License number */
  private static final String licensenumber=SetProfil.licensenumber;
  /** License validity */
  private static final String licensevalid=SetProfil.licensevalid;
  /** What's the release identification */
  private static final String release = "$Revision: 1.60 $";
  /** Date of last RCS checkin */
  private static final String releasedate = "$Date: 2007/06/30 11:13:05 $";
  /** debugmode on/off */
  private static final boolean DEBUG = false;
  /** debuglevel from 0-9 */
  private static final int DEBUGLEVEL = 5;
  /** XML filename */
  private static final String xprofiletree = 
    "db/xml/profiletree.xml";

  /** Main window */
  private static JFrame mainframe = SPMainframe.mainframe;
  /** Internal frame for the the tree of profiles on the left hand side */
  private static JInternalFrame iftree = SPMainframe.iftree;
  /** Internal frame for the form on the right hand side */
  private static JInternalFrame ifform = SPMainframe.ifform;
  /** Internal frame for the dynamic help on the bottom side */
  private static JInternalFrame ifhelp = SPMainframe.ifhelp;

  /** ID */
  public int id = 0;
 
  /** Familie - Familienstand */
  public String familienstand = new String();
  /** Familie - Kinder */
  public String kinder = new String();
  /** Familie - KinderUnter18 */
  public String kinderunter18 = new String();

  /** Basisname of the profile */
  private String prf = new String();

  /** LabelFamilieFamilienstand */
  private JLabel lFamilienstand = new JLabel();  
  /** LabelFamilieKinder */
  private JLabel lKinder = new JLabel();  
  /** LabelFamilieKinderUnter18 */
  private JLabel lKinderUnter18 = new JLabel();  
  /** FeldFamilieFamilienstand */
  public JComboBox fFamilienstand = new JComboBox() ;  
  /** FeldFamilieKinder */
  public JComboBox fKinder = new JComboBox() ;  
  /** FeldFamilieKinderUnter18 */
  public JComboBox fKinderUnter18 = new JComboBox() ;  

  /**
   * Constructor.
   * <DL>
   * <DT><B>@param prf</B></DT><DD>
   * Basisname of the profile
   * </DD>
   * </DL>
   */
  SPFamilie(String prf) {
    this.prf = prf;
  } // SPFamilie

  /**
   * Fills the screen with empty but properly formatted controls.
   */
  public void initialiseGUI() {
    // Labels erzeugen
    lFamilienstand.setText("Familienstand: ");
    lKinder.setText("Kinder: ");
    lKinderUnter18.setText("Kinder unter 18 Jahre: ");

    // Felder erzeugen und formatieren
    fFamilienstand.setEditable(false);
    // The prototype fixes the box width to that of this 21-character text, whatever the items are,
    // so all three boxes have the same width.
    fFamilienstand.setPrototypeDisplayValue("1234567890|1234567890");
    fKinder.setEditable(true);
    fKinder.setPrototypeDisplayValue("1234567890|1234567890");
    fKinderUnter18.setEditable(true);
    fKinderUnter18.setPrototypeDisplayValue("1234567890|1234567890");

    // Layout erzeugen und auf Containerobjekt anwenden
    GridBagLayout l = new GridBagLayout();
    setLayout(l);
    GridBagConstraints c = new GridBagConstraints();
    c.ipadx = 0;
    // Only the label column gets 12 pixels of internal height padding, which sets the row spacing;
    // the fields keep their natural height.
    c.ipady = 12;
    c.weightx = 0.0;
    c.weighty = 0.0;
    c.gridx = 0;
    c.anchor = GridBagConstraints.WEST;
    GridBagConstraints cf = new GridBagConstraints();
    cf.ipadx = 0;
    cf.ipady = 0;
    cf.weightx = 0.0;
    cf.weighty = 0.0;
    cf.gridx = 1;
    cf.anchor = GridBagConstraints.WEST;

    // Alles auf Bildschirm malen
    c.gridy = 0;
    // setConstraints stores a copy, so c and cf are reused for every row with only gridy changed.
    l.setConstraints(lFamilienstand, c);
    add(lFamilienstand);
    c.gridy = 1;
    l.setConstraints(lKinder, c);
    add(lKinder);
    c.gridy = 2;
    l.setConstraints(lKinderUnter18, c);
    add(lKinderUnter18);

    // Each call appends items, so initialiseGUI must run only once per panel or the lists hold
    // duplicates. The language argument is not used when filling.
    initialiseCBFamilieFamilienstand("DE");
    initialiseCBFamilieKinder("DE");
    initialiseCBFamilieKinderUnter18("DE");

    cf.gridy = 0;
    l.setConstraints(fFamilienstand, cf);
    add(fFamilienstand);
    cf.gridy = 1;
    l.setConstraints(fKinder, cf);
    add(fKinder);
    cf.gridy = 2;
    l.setConstraints(fKinderUnter18, cf);
    add(fKinderUnter18);

    this.addMouseListener(this);
    setVisible(true);
  } // initialiseGUI()

  /**
   * Fills GUI object according to data from 
   * class variables.
   */
  public void fillGUI() {
    // The non-editable marital status box keeps its old selection when the stored value is not in
    // its list. The two editable boxes show any stored string.
    fFamilienstand.setSelectedItem(familienstand);
    fKinder.setSelectedItem(kinder);
    fKinderUnter18.setSelectedItem(kinderunter18);
  } // fillGUI()

  /**
   * Fills class variables according to data from 
   * GUI objects.
   */
  public void getGUI() {
    // A null selection keeps the previous field value instead of clearing it.
    Object item=null;
    item = fFamilienstand.getSelectedItem();
    if (item != null) familienstand = item.toString();
    item = fKinder.getSelectedItem();
    if (item != null) kinder = item.toString();
    item = fKinderUnter18.getSelectedItem();
    if (item != null) kinderunter18 = item.toString();
  } // getGUI()

  /**
   * Resets all internal values of fields.
   */
  public void reset() {
    // Empty strings match the blank first entry of each box.
    id = 0;
    familienstand = "";
    kinder = "";
    kinderunter18 = "";
  } //reset()

  /**
   * Reads out of XML structure.
   * <DL>
   * <DT><B>@return</B></DT><DD>
   * true = read ok
   * <BR>false = fehler
   * </DD>
   * </DL>
   */
  public boolean getDB() {
    // Reloads the profile file on every call and copies the three Familie attributes into the
    // fields. On a parse or XPath error it returns false; fields read before the error keep their
    // new values, and the rest stay empty from reset().
    Document doc = null;
    SAXBuilder sxb = null;
    String prf=this.prf;
    String pers="Persönliche_Daten";
    String special="Familie";
    // id is saved and restored around reset() so it survives the reload, even though it is not
    // part of the path here.
    int ID=id;
    reset();
    id=ID;

    // Open the database of profiles
    // and read out yhe wanted values as strings
    sxb = new SAXBuilder();
    try {
      // The file is decrypted while it is parsed, through a stream built from the license number
      // and the file path.
      CipherInputStream cis=SPEncryption.createCIS(
        licensenumber,xprofiletree);
      try { doc = sxb.build(cis); } finally { if (cis != null) cis.close(); }
    } catch(JDOMException e) {
      // indicates a well-formedness error
      System.err.println("E_CHECK JDOMException "+e);
      return(false);
    }
    catch(IOException ioe) {
      System.err.println("E_CHECK IOException "+ioe);
      return(false);
    }
    // Look through data given
    String root="/SetProfil"+
      "['"+licensenumber+"']"+
      "/profil"+
      "[@name='"+prf+"']"+
      "/"+pers+
      "/"+special+
      "/@";
    // root ends in "/@", so appending a name selects that attribute, e.g. root+"Kinder" reads
    // @Kinder of the Familie element under Persönliche_Daten of the profile named prf.
    try {
      familienstand=((Attribute)
        XPath.selectSingleNode(doc,root+"Familienstand")
      ).getValue();
      kinder=((Attribute)
        XPath.selectSingleNode(doc,root+"Kinder")
      ).getValue();
      kinderunter18=((Attribute)
        XPath.selectSingleNode(doc,root+"KinderUnter18")
      ).getValue();
    } catch(JDOMException | NullPointerException e) {
      System.err.println("E_XPATH JDOMException "+e);
      return(false);
    }
    return(true);
  } // getDB()

  /**
   * Writes out to XML structure.
   * <DL>
   * <DT><B>@return</B></DT><DD>
   * true = success of writing
   * <BR>false = fehler in der schreiben
   * </DD>
   * </DL>
   */
  public boolean fillDB() {
    // Reads the whole tree, updates only the three Familie attributes and writes the entire tree
    // back to the same file. Every other profile and section survives only because it was parsed
    // first. If reading or the lookup fails, it returns false before anything is written.
    Document doc = null;
    SAXBuilder sxb = null;
    String prf=this.prf;
    String pers="Persönliche_Daten";
    String special="Familie";

    // Open the database of profiles for writing
    // one element back to the database
    sxb = new SAXBuilder();
    try {
      CipherInputStream cis=SPEncryption.createCIS(
        licensenumber,xprofiletree);
      try { doc = sxb.build(cis); } finally { if (cis != null) cis.close(); }
    } catch(JDOMException e) {
      // indicates a well-formedness error
      System.err.println("E_CHECK JDOMException "+e);
      return(false);
    }
    catch(IOException ioe) {
      System.err.println("E_CHECK IOException "+ioe);
      return(false);
    }
    // Look through data given
    String root="/SetProfil"+
      "['"+licensenumber+"']"+
      "/profil"+
      "[@name='"+prf+"']"+
      "/"+pers+
      "/"+special+
      "/@";
    // Only attributes already present in the file are updated; this never creates the Familie
    // element or any of its attributes.
    try {
      ((Attribute)
        XPath.selectSingleNode(doc,root+"Familienstand")
      ).setValue(familienstand);
      ((Attribute)
        XPath.selectSingleNode(doc,root+"Kinder")
      ).setValue(kinder);
      ((Attribute)
        XPath.selectSingleNode(doc,root+"KinderUnter18")
      ).setValue(kinderunter18);
    } catch(JDOMException | NullPointerException e) {
      System.err.println("E_XPATH JDOMException "+e);
      return(false);
    }
     
    // Write tree to the database
    // Outputter anlegen
    XMLOutputter outputter = new XMLOutputter();
    // The output replaces the contents of xprofiletree through a cipher stream, and the last
    // encrypted block is only written when close() is called.
    try {
      CipherOutputStream cos=SPEncryption.createCOS(
        licensenumber,xprofiletree);
      outputter.output(doc,cos);
      cos.close();
      return(true);
    }
    catch(IOException ioe) {
      System.err.println("E_WRITE IOException "+ioe);
      return(false);
    }
  } // fillDB()

  /**
   * Check all controls for validness and consistency.
   * <DL>
   * <DT><B>@return</B></DT><DD>
   * true = validation ok
   * <BR>false = validation error
   * </DD>
   * </DL>
   */
  public boolean check() {
    return(true);
  } // check()

  /**
   * mousePressed
   * <DL>
   * <DT><B>@param e</B></DT><DD>
   * mouseevent
   * </DD>
   * </DL>
   */
  public void mousePressed(MouseEvent e) {
  } // mousePressed()

  /**
   * mouseReleased
   * <DL>
   * <DT><B>@param e</B></DT><DD>
   * mouseevent
   * </DD>
   * </DL>
   */
  public void mouseReleased(MouseEvent e) {
  } // mouseReleased()

  /**
   * mouseEntered
   * <DL>
   * <DT><B>@param e</B></DT><DD>
   * mouseevent
   * </DD>
   * </DL>
   */

  public void mouseEntered(MouseEvent e) {
  } // mouseEntered()

  /**
   * mouseExited
   * <DL>
   * <DT><B>@param e</B></DT><DD>
   * mouseevent
   * </DD>
   * </DL>
   */
  public void mouseExited(MouseEvent e) {
  } // mouseExited()

  /**
   * mouseClicked
   * <DL>
   * <DT><B>@param e</B></DT><DD>
   * mouseevent
   * </DD>
   * </DL>
   */
  public void mouseClicked(MouseEvent e) {
    if (e.getButton() == MouseEvent.BUTTON3) {
    }
  } // mouseClicked()

  /**
   * saySomething
   * <DL>
   * <DT><B>@param eventDescription</B></DT><DD>
   * description of the event
   * </DD>
   * <DT><B>@param e</B></DT><DD>
   * mouseevent
   * </DD>
   * </DL>
   */
  void saySomething(String eventDescription, MouseEvent e) {
    System.out.println(
      eventDescription + " detected on " + e.getComponent().getClass().getName()
      + ".");
  } // saySomething)

  private void initialiseCBFamilieFamilienstand(String language) {
    // The leading empty entry stands for "not set" and matches the value left by reset().
    String content[] = {
      "",
      "Ledig",
      "Verheiratet",
      "Verwitwet",
      "Geschieden",
    };
    for (int i=0; i < content.length; i++) {
      fFamilienstand.addItem(content[i]);
    } // for
  } // initialiseCBFamilieFamilienstand()

  private void initialiseCBFamilieKinder(String language) {
    String content[] = {
      "",
      "0",
      "1",
      "2",
      "3",
      "4",
      "5",
      "6",
    };
    for (int i=0; i < content.length; i++) {
      fKinder.addItem(content[i]);
    } // for
  } // initialiseCBFamilieKinder()

  private void initialiseCBFamilieKinderUnter18(String language) {
    String content[] = {
      "",
      "0",
      "1",
      "2",
      "3",
      "4",
      "5",
      "6",
    };
    for (int i=0; i < content.length; i++) {
      fKinderUnter18.addItem(content[i]);
    } // for
  } // initialiseCBFamilieKinderUnter18()

} // SPFamilie
