/*
 * Edits the birth data of a named profile: a Swing panel with text fields for date, place and name
 * of birth and an editable country combo box. Four public string fields carry the values between
 * the screen and the store. getDB decrypts and parses the whole encrypted XML profile file into
 * those fields, and fillGUI shows them. getGUI reads edits back, and fillDB parses the file again,
 * changes the four attributes and writes the complete document out. initialiseGUI must run once
 * before the widgets show anything. The Geburt element is found by profile name alone.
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

public class SPGeburt extends JPanel
         implements MouseListener {
  /**
   * Key material for SPEncryption, read once when the class is initialised; it also appears as the
   * predicate on the root step of every XPath built here.
   */
  private final static String    licensenumber =  SetProfil.licensenumber; // Lizenznummer Schlüsselgenerator
  private final static String    licensevalid =   SetProfil.licensevalid;  // Gültig bis
  private final static String    release = "$Revision: 1.60 $";    // = RCS Version Revision
  private final static String    releasedate = "$Date: 2007/06/30 11:13:05 $";    // = RCS Version Date

  private final static boolean   DEBUG = false;
  private final static int       DEBUGLEVEL = 5; // alle Meldungen von 1 bis DEBUGLEVEL

  private final static String    xprofiletree       = "db/xml/profiletree.xml";            // Profile

  /**
   * Copied from SPMainframe when this class is initialised, so a frame assigned there later is not
   * seen here.
   */
  private static JFrame          mainframe = SPMainframe.mainframe;
  private static JInternalFrame  iftree = SPMainframe.iftree;
  private static JInternalFrame  ifform = SPMainframe.ifform;
  private static JInternalFrame  ifhelp = SPMainframe.ifhelp;

  /**
   * Cleared to 0 by reset and kept across it by getDB, but not part of either XPath, which finds
   * the Geburt element by profile name only.
   */
  public int                     id = 0;

// Variablen #####################################################################################
  public String                  geburtstag = new String();           // Geburtstag
  /**
   * Together with geburtstag, geburtsort and geburtsname, this field is the only link between the
   * widgets and the XML store; all four are empty after reset.
   */
  public String                  geburtsland = new String();          // Geburtsland
  public String                  geburtsort = new String();           // Geburtsort
  public String                  geburtsname = new String();          // Geburtsname

  /**
   * Profile name given at construction, matched against the name attribute of the profil element.
   */
  private String                  prf = new String();
  // Labels und Felder
  private JLabel                  lGeburtstag = new JLabel();
  private JLabel                  lGeburtsland = new JLabel();
  private JLabel                  lGeburtsort = new JLabel();
  private JLabel                  lGeburtsname = new JLabel();
  public JTextField               fGeburtstag = new JTextField();
  public JComboBox<String>        fGeburtsland = new JComboBox<String>();
  public JTextField               fGeburtsort = new JTextField();
  public JTextField               fGeburtsname = new JTextField();

  /**
   * Only stores the profile name, so no widget is laid out until initialiseGUI runs.
   */
  SPGeburt(String ilprf) {
  prf=ilprf;
  }

// initialiseGUI: Initialisiere Grafische-Elemente des Fensters - als Fenster, Label oder Feld
  public void initialiseGUI() {
    lGeburtstag.setText( "Geburtstag (tt.mm.jjjj): ");
    lGeburtsland.setText( "Geburtsland: ");
    lGeburtsort.setText( "Geburtsort: ");
    lGeburtsname.setText( "Geburtsname: ");
    fGeburtstag.setColumns(40);
  fGeburtsland.setEditable(true);
    // Sizes the combo box from this sample string rather than from its longest country name, so
    // its width does not depend on the list.
    fGeburtsland.setPrototypeDisplayValue("1234567890|1234567890");
    fGeburtsort.setColumns(40);
    fGeburtsname.setColumns(40);

    GridBagLayout gridbag = new GridBagLayout();
    this.setLayout(gridbag);
    GridBagConstraints cLabel = new GridBagConstraints();
    cLabel.ipadx = 0;
    // The 12 pixels of vertical padding on each label set the row height, since the fields get
    // none.
    cLabel.ipady = 12;
    cLabel.weightx = 0.0;
    cLabel.weighty = 0.0;
    cLabel.gridx = 0;
    cLabel.anchor = GridBagConstraints.WEST;
    GridBagConstraints cField = new GridBagConstraints();
    cField.ipadx = 0;
    cField.ipady = 0;
    cField.weightx = 0.0;
    cField.weighty = 0.0;
    cField.gridx = 1;
    cField.anchor = GridBagConstraints.WEST;
    // GridBagLayout keeps a copy of the constraints, so reusing cLabel and cField with a new gridy
    // for each row leaves earlier components where they are.
    cLabel.gridy = 0;
    gridbag.setConstraints(this.lGeburtstag,cLabel);
    this.add(this.lGeburtstag);
    cLabel.gridy = 1;
    gridbag.setConstraints(this.lGeburtsland,cLabel);
    this.add(this.lGeburtsland);
    cLabel.gridy = 2;
    gridbag.setConstraints(this.lGeburtsort,cLabel);
    this.add(this.lGeburtsort);
    cLabel.gridy = 3;
    gridbag.setConstraints(this.lGeburtsname,cLabel);
    this.add(this.lGeburtsname);

  // Fills the combo box before it is added; the first country added, Deutschland, becomes the
  // selection until fillGUI sets another.
  initialiseCBGeburtGeburtsland("DE");
    cField.gridy = 0;
    gridbag.setConstraints(this.fGeburtstag,cField);
    this.add(this.fGeburtstag);
    cField.gridy = 1;
    gridbag.setConstraints(this.fGeburtsland,cField);
    this.add(this.fGeburtsland);
    cField.gridy = 2;
    gridbag.setConstraints(this.fGeburtsort,cField);
    this.add(this.fGeburtsort);
    cField.gridy = 3;
    gridbag.setConstraints(this.fGeburtsname,cField);
    this.add(this.fGeburtsname);

    addMouseListener(this); // Verwaltet Grafik-Elemente dieser SPGeburt-Klasse selber
    setVisible(true);
  }

// fillGUI: Fülle Grafische-Elemente
  public void fillGUI() {
    this.fGeburtstag.setText(this.geburtstag);
    // Because the combo box is editable, a stored country that is not among the preset entries is
    // still shown in its editor.
    this.fGeburtsland.setSelectedItem(this.geburtsland);
    this.fGeburtsort.setText(this.geburtsort);
    this.fGeburtsname.setText(this.geburtsname);
  }

// getGUI: Hole Daten aus Grafischen-Elementen
  public void getGUI() {
    // Copies the widgets into the fields, ready for fillDB. The date is stored as whatever
    // SPProfilAuswertung.chkdatum returns for the typed text with the label Geburts. The country
    // keeps its old value when the combo box has no selection, and place and name are copied as
    // typed.
    Object obj = null;
    this.geburtstag = SPProfilAuswertung.chkdatum(this.fGeburtstag.getText(), "Geburts");
    obj = this.fGeburtsland.getSelectedItem();
    if( obj != null) this.geburtsland = obj.toString();
    this.geburtsort = this.fGeburtsort.getText();
    this.geburtsname = this.fGeburtsname.getText();
  }

// Reset: Reset Variablen
  public void reset() {
    id = 0;
    this.geburtstag    = "";
    this.geburtsland   = "";
    this.geburtsort    = "";
    this.geburtsname  = "";
  }

// getDB: Lese Daten von Datenbank
  public boolean getDB() {

    // Returns true after loading the four attributes, or false after printing the error to
    // standard error. The fields are cleared first, so a failed run leaves every attribute not yet
    // read empty. The id copy made below survives reset, even though the path does not use it.
    String mprofilname = prf;
    String mknote = "Persönliche_Daten";
    String mknote2 = "Geburt";
// 0. Save temporary output parameters
    int    mattribut = id;
// 1. Reset Output-Display
    reset();
// 2. Restore temporary output parameters
    id = mattribut;

  // 3. get Database
    SAXBuilder builder = new SAXBuilder();
    Document doc = null;
    try {
      try {
        // The finally block closes the decrypting stream whether or not parsing succeeds; a
        // failure to open, read or close it reaches the outer IOException handler and returns
        // false.
        CipherInputStream in=SPEncryption.createCIS(licensenumber,xprofiletree);
        try { doc = builder.build(in); } finally { if (in != null) in.close(); }
      } catch( JDOMException ce) { System.err.println("E_CHECK JDOMException "+ce);
      return(false);
      } // catch
    } catch( IOException ce) { System.err.println("E_CHECK IOException "+ce);        // Plattenfehler
    return(false);
    } // catch

    // For profile p1 the path is /SetProfil[...]/profil[@name='p1']/Persönliche_Daten/Geburt/@
    // followed by an attribute name such as Geburtsort. If several Geburt elements matched,
    // selectSingleNode would take the first.
    String mpfad="/SetProfil"+"['"+licensenumber+"']"
      +"/profil"+"[@name='"+mprofilname+"']"
      +"/"+mknote+"/"+mknote2+"/@";
    Attribute mdata;
    try {
  // 4. Lese Geburtsdaten
      mdata = (Attribute) XPath.selectSingleNode(doc, mpfad+"Geburtstag");
      geburtstag = mdata.getValue();
      mdata = (Attribute) XPath.selectSingleNode(doc, mpfad+"Geburtsland");
      geburtsland = mdata.getValue();
      mdata = (Attribute) XPath.selectSingleNode(doc, mpfad+"Geburtsort");
      geburtsort = mdata.getValue();
      mdata = (Attribute) XPath.selectSingleNode(doc, mpfad+"Geburtsname");
      geburtsname = mdata.getValue();
    } catch( JDOMException | NullPointerException ce) { System.err.println("E_XPATH JDOMException "+ce);
    return(false);
    } // catch

    return(true);
  }

// fillDB: Fülle Datenbank
  public boolean fillDB() {

    // Writes the current fields into the Geburt element without reading the widgets, so getGUI
    // must run first for edits to be saved. It only updates existing attributes: if any of the
    // four is missing, it returns false before anything is written, and the file keeps its old
    // content.
    String mprofilname = prf;
    String mknote = "Persönliche_Daten";
    String mknote2 = "Geburt";

  // 0. get Database
    SAXBuilder builder = new SAXBuilder();
    Document doc = null;
    try {
      try {
        CipherInputStream in=SPEncryption.createCIS(licensenumber,xprofiletree);
        try { doc = builder.build(in); } finally { if (in != null) in.close(); }
      } catch( JDOMException ce) { System.err.println("E_CHECK JDOMException "+ce);
      return(false);
      } // catch
    } catch( IOException ce) { System.err.println("E_CHECK IOException "+ce);        // Plattenfehler
    return(false);
    } // catch

    // Pfad zu Geburt #############
    String mpath="/SetProfil"+"['"+licensenumber+"']"
      +"/profil"+"[@name='"+mprofilname+"']"
      +"/"+mknote+"/"+mknote2+"/@";
    Attribute mdata;
    try {
  // 1. Schreibe Geburtsdaten
      mdata = (Attribute) XPath.selectSingleNode(doc, mpath+"Geburtstag");
      mdata.setValue(geburtstag);
      mdata = (Attribute) XPath.selectSingleNode(doc, mpath+"Geburtsland");
      mdata.setValue(geburtsland);
      mdata = (Attribute) XPath.selectSingleNode(doc, mpath+"Geburtsort");
      mdata.setValue(geburtsort);
      mdata = (Attribute) XPath.selectSingleNode(doc, mpath+"Geburtsname");
      mdata.setValue(geburtsname);

  // 2. Write Database
      try {

  // Now, write to a file
      XMLOutputter outp = new XMLOutputter();
      // Writes the full document, every other profile included, through an encrypting stream on
      // the same file path.
      CipherOutputStream out=SPEncryption.createCOS(licensenumber,xprofiletree);
      outp.output(doc, out);
      out.close();

      } catch( IOException ce) {System.err.println("E_WRITE IOException "+ce);       // Plattenfehler
      return(false);
      } // catch

    } catch( JDOMException | NullPointerException ce) { System.err.println("E_XPATH JDOMException "+ce);
    return(false);
    } // catch

    return(true);
  }

// check: Werte auf Zugelassene und Logische Bereiche abprüfen
  public boolean check() {
    // Returns true for any field contents.
    return(true);
  }

// MouseListener

  public void mousePressed(MouseEvent e) {

  }

  public void mouseReleased(MouseEvent e) {
  }

  public void mouseEntered(MouseEvent e) {

  }

  public void mouseExited(MouseEvent e) {
  }

// MouseClicked: Rechte Maustaste, derzeit ohne Aktion
  public void mouseClicked(MouseEvent e) {
    // The right button currently does nothing.
    switch (e.getButton()) {
      case MouseEvent.BUTTON3 : {

                 break;
               } // case BUTTON3
    } // case
  }

  /**
   * Prints the event description and the class name of the event's source component to standard
   * output.
   */
  void saySomething(String eventDescription, MouseEvent e) {
    System.out.println(eventDescription + " detected on "
                       + e.getComponent().getClass().getName()
                       + ".");
  }

// initialiseCBGeburtGeburtsland: Initialisiere ComboBox Geburtsland
  private void initialiseCBGeburtGeburtsland(String nat) {

    // Adds the eleven countries in array order, so Deutschland comes first in the list.
    String laender[] = {"Deutschland",
                        "Österreich",
                        "Schweiz",
                        "Liechtenstein",
                        "Niederlande",
                        "Belgien",
                        "Luxemburg",
                        "Frankreich",
                        "Dänemark",
                        "Polen",
                        "Tschechien"};
    for (int z = 0; z < laender.length; z++) { // Dynamische Füllung
      fGeburtsland.addItem(laender[z]);
    } // for

}

} // SPGeburt
