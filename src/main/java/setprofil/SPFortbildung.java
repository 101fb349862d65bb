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
 * GUI for subsection 'Fortbildung'
 * <P>
 * @ see SetProfil
 * @ see SPMainframe
 */

public class SPFortbildung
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

   public String id = new String();
  /** FortbildungArt */
   public String art = new String();
  /** FortbildungOrt */
   public String ort = new String();
  /** FortbildungName */
   public String name = new String();
  /** FortbildungBeginn */
   public String von = new String();
  /** FortbildungEnde */
   public String bis = new String();
  /** FortbildungAbschluss */
   public String abschluß = new String();
  /** FortbildungAbschlussnote */
   public String abschlußnote = new String();
  /** FortbildungZusatz */
   public String zusatz = new String();

  /** Basisname of the profile */
  private String prf = new String();

  /** LabelFortbildungArt */
  private JLabel lArt = new JLabel();  
  /** LabelFortbildungOrt */
  private JLabel lOrt = new JLabel();  
  /** LabelFortbildungName */
  private JLabel lName = new JLabel();  
  /** LabelFortbildungVon */
  private JLabel lVon = new JLabel();  
  /** LabelFortbildungBis */
  private JLabel lBis = new JLabel();  
  /** LabelFortbildungAbschluss */
  private JLabel lAbschluß = new JLabel();  
  /** LabelFortbildungAbschlussnote */
  private JLabel lAbschlußnote = new JLabel();  
  /** LabelFortbildungZusatz */
  private JLabel lZusatz = new JLabel();  
  /** FeldFortbildungArt */
  public JComboBox fArt = new JComboBox() ;  
  /** FeldFortbildungOrt */
  public JTextField fOrt = new JTextField();  
  /** FeldFortbildungName */
  public JTextField fName = new JTextField();  
  /** FeldFortbildungVon */
  public JTextField fVon = new JTextField();  
  /** FeldFortbildungBis */
  public JTextField fBis = new JTextField();  
  /** FeldFortbildungAbschluss */
  public JComboBox fAbschluß = new JComboBox() ;  
  /** FeldFortbildungAbschlussnote */
  public JComboBox fAbschlußnote = new JComboBox() ;  
  /** FeldFortbildungZusatz */
  public JTextField fZusatz = new JTextField();  

  /**
   * Constructor.
   * <DL>
   * <DT><B>@param prf</B></DT><DD>
   * Basisname of the profile
   * </DD>
   * </DL>
   */
  SPFortbildung(String prf) {
    this.prf = prf;
  } // SPFortbildung

  /**
   * Fills the screen with empty but properly formatted controls.
   */
  public void initialiseGUI() {
    // Labels erzeugen
    lArt.setText("Art der Fortbildung: ");
    lOrt.setText("Ort: ");
    lName.setText("Name der ausbildenden Einrichtung: ");
    // The tt.mm.jjjj format in the label is the only hint to the user, because no input mask is
    // set on fVon or fBis.
    lVon.setText("Von (tt.mm.jjjj): ");
    lBis.setText("Bis (tt.mm.jjjj): ");
    lAbschluß.setText("Abschluß: ");
    lAbschlußnote.setText("Abschlußnote: ");
    lZusatz.setText("Zusatz: ");

    // Felder erzeugen und formatieren
    fArt.setEditable(true);
    fArt.setPrototypeDisplayValue("1234567890|1234567890");
    // setColumns(40) sets the preferred width of each text field to about 40 average-width
    // characters.
    fOrt.setColumns(40);
    fName.setColumns(40);
    fVon.setColumns(40);
    fBis.setColumns(40);
    fAbschluß.setEditable(true);
    fAbschluß.setPrototypeDisplayValue("1234567890|1234567890");
    fAbschlußnote.setEditable(true);
    fAbschlußnote.setPrototypeDisplayValue("1234567890|1234567890");
    fZusatz.setColumns(40);

    // Layout erzeugen und auf Containerobjekt anwenden
    GridBagLayout l = new GridBagLayout();
    setLayout(l);
    GridBagConstraints c = new GridBagConstraints();
    c.ipadx = 0;
    // Only the label column gets 12 pixels of internal height padding, which sets the row spacing
    // for all eight rows.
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
    l.setConstraints(lArt, c);
    add(lArt);
    c.gridy = 1;
    l.setConstraints(lOrt, c);
    add(lOrt);
    c.gridy = 2;
    l.setConstraints(lName, c);
    add(lName);
    c.gridy = 3;
    l.setConstraints(lVon, c);
    add(lVon);
    c.gridy = 4;
    l.setConstraints(lBis, c);
    add(lBis);
    c.gridy = 5;
    l.setConstraints(lAbschluß, c);
    add(lAbschluß);
    c.gridy = 6;
    l.setConstraints(lAbschlußnote, c);
    add(lAbschlußnote);
    c.gridy = 7;
    l.setConstraints(lZusatz, c);
    add(lZusatz);

    // Each call appends items, so initialiseGUI must run only once per panel or the lists hold
    // duplicates. The language argument is not used when filling.
    initialiseCBFortbildungArt("DE");
    initialiseCBFortbildungAbschluß("DE");
    initialiseCBFortbildungAbschlußnote("DE");

    cf.gridy = 0;
    l.setConstraints(fArt, cf);
    add(fArt);
    cf.gridy = 1;
    l.setConstraints(fOrt, cf);
    add(fOrt);
    cf.gridy = 2;
    l.setConstraints(fName, cf);
    add(fName);
    cf.gridy = 3;
    l.setConstraints(fVon, cf);
    add(fVon);
    cf.gridy = 4;
    l.setConstraints(fBis, cf);
    add(fBis);
    cf.gridy = 5;
    l.setConstraints(fAbschluß, cf);
    add(fAbschluß);
    cf.gridy = 6;
    l.setConstraints(fAbschlußnote, cf);
    add(fAbschlußnote);
    cf.gridy = 7;
    l.setConstraints(fZusatz, cf);
    add(fZusatz);

    this.addMouseListener(this);
    setVisible(true);
  } // initialiseGUI()

  /**
   * Fills GUI object according to data from 
   * class variables.
   */
  public void fillGUI() {
    // The three boxes are editable, so a stored string that is not one of the list entries is
    // still shown.
    fArt.setSelectedItem(art);
    fOrt.setText(ort);
    fName.setText(name);
    fVon.setText(von);
    fBis.setText(bis);
    fAbschluß.setSelectedItem(abschluß);
    fAbschlußnote.setSelectedItem(abschlußnote);
    fZusatz.setText(zusatz);
  } // fillGUI()

  /**
   * Fills class variables according to data from 
   * GUI objects.
   */
  public void getGUI() {
    Object item=null;
    item = fArt.getSelectedItem();
    if (item != null) art = item.toString();
    // A text field returns an empty string rather than null when empty, so these lines always
    // overwrite the field. The combo values keep their old content on a null selection.
    ort = fOrt.getText();
    name = fName.getText();
    // Only the two dates pass through SPProfilAuswertung.chkdatum, with the field name as second
    // argument. Its result is stored, not the raw text.
    von = SPProfilAuswertung.chkdatum(fVon.getText(),"Von");
    bis = SPProfilAuswertung.chkdatum(fBis.getText(),"Bis");
    item = fAbschluß.getSelectedItem();
    if (item != null) abschluß = item.toString();
    item = fAbschlußnote.getSelectedItem();
    if (item != null) abschlußnote = item.toString();
    zusatz = fZusatz.getText();
  } // getGUI()

  /**
   * Resets all internal values of fields.
   */
  public void reset() {
    // id is cleared as well, so the caller must set id again before getDB or fillDB address a
    // record.
    id = "";
    art = "";
    ort = "";
    name = "";
    von = "";
    bis = "";
    abschluß = "";
    abschlußnote = "";
    zusatz = "";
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
    // Reloads the profile file and copies the eight attributes of the Fortbildung record whose id
    // attribute equals id. On a parse or XPath error it returns false; fields assigned before the
    // error keep their values, and the rest stay empty.
    Document doc = null;
    SAXBuilder sxb = null;
    String prf=this.prf;
    String ausbildungen="Ausbildungen";
    String fortbildungen="Fortbildungen";
    String fortbildung="Fortbildung";
    // id selects the record, so it is saved across reset() and put back before the path is built.
    String ID=id;
    reset();
    id=ID;

    // Open the database of profiles
    // and read out yhe wanted values as strings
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
      "/"+ausbildungen+
      "/"+fortbildungen+
      "/"+fortbildung+
      "[@id='"+id+"']"+
      "/@";
    // Example: with id "2", root+"Ort" reads @Ort of
    // Ausbildungen/Fortbildungen/Fortbildung[@id='2'] in the profile named prf.
    try {
      art=((Attribute)
        XPath.selectSingleNode(doc,root+"Art")
      ).getValue();
      ort=((Attribute)
        XPath.selectSingleNode(doc,root+"Ort")
      ).getValue();
      name=((Attribute)
        XPath.selectSingleNode(doc,root+"Name")
      ).getValue();
      von=((Attribute)
        XPath.selectSingleNode(doc,root+"Von")
      ).getValue();
      bis=((Attribute)
        XPath.selectSingleNode(doc,root+"Bis")
      ).getValue();
      abschluß=((Attribute)
        XPath.selectSingleNode(doc,root+"Abschluß")
      ).getValue();
      abschlußnote=((Attribute)
        XPath.selectSingleNode(doc,root+"Abschlußnote")
      ).getValue();
      zusatz=((Attribute)
        XPath.selectSingleNode(doc,root+"Zusatz")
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
    // Reads the whole tree, updates only the eight attributes of the Fortbildung record whose id
    // matches, and writes the entire tree back to the same file. Every other record, profile and
    // section is kept only because it was parsed first. If reading or the lookup fails, it returns
    // false before anything is written.
    Document doc = null;
    SAXBuilder sxb = null;
    String prf=this.prf;
    String ausbildungen="Ausbildungen";
    String fortbildungen="Fortbildungen";
    String fortbildung="Fortbildung";
    // The current id selects the record to overwrite. getGUI never changes id, so this is the
    // record last loaded or the id set by the caller.
    String ID=id;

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
      "/"+ausbildungen+
      "/"+fortbildungen+
      "/"+fortbildung+
      "[@id='"+ID+"']"+
      "/@";
    // Only attributes already present in the matching record are updated; this never creates a
    // Fortbildung element or any of its attributes.
    try {
      ((Attribute)
        XPath.selectSingleNode(doc,root+"Art")
      ).setValue(art);
      ((Attribute)
        XPath.selectSingleNode(doc,root+"Ort")
      ).setValue(ort);
      ((Attribute)
        XPath.selectSingleNode(doc,root+"Name")
      ).setValue(name);
      ((Attribute)
        XPath.selectSingleNode(doc,root+"Von")
      ).setValue(von);
      ((Attribute)
        XPath.selectSingleNode(doc,root+"Bis")
      ).setValue(bis);
      ((Attribute)
        XPath.selectSingleNode(doc,root+"Abschluß")
      ).setValue(abschluß);
      ((Attribute)
        XPath.selectSingleNode(doc,root+"Abschlußnote")
      ).setValue(abschlußnote);
      ((Attribute)
        XPath.selectSingleNode(doc,root+"Zusatz")
      ).setValue(zusatz);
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

  private void initialiseCBFortbildungArt(String language) {
    // The leading empty entry stands for "not set" and matches the value left by reset().
    String content[] = {
      "",
      "Abendschule",
      "Meisterschule",
      "Fernstudium",
      "firmeninterne Schulung",
    };
    for (int i=0; i < content.length; i++) {
      fArt.addItem(content[i]);
    } // for
  } // initialiseCBFortbildungArt()

  private void initialiseCBFortbildungAbschluß(String language) {
    String content[] = {
      "",
      "Hauptschulabschlu\u00df",
      "Realschulabschlu\u00df",
      "Abitur",
    };
    for (int i=0; i < content.length; i++) {
      fAbschluß.addItem(content[i]);
    } // for
  } // initialiseCBFortbildungAbschluß()

  private void initialiseCBFortbildungAbschlußnote(String language) {
    String content[] = {
      "",
      "Sehr gut mit Pr\u00e4dikat",
      "Sehr gut",
      "Gut",
      "Befriedigend",
      "Ausreichend",
    };
    for (int i=0; i < content.length; i++) {
      fAbschlußnote.addItem(content[i]);
    } // for
  } // initialiseCBFortbildungAbschlußnote()

} // SPFortbildung
