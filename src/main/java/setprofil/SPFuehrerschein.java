/*
 * Edits one driving-licence entry of a named profile: a Swing panel with an editable type combo
 * box and text fields for class and issue date. Three public string fields carry the values
 * between the screen and the store. The store is an encrypted XML profile file, which getDB and
 * fillDB each decrypt and parse in full; fillDB writes the whole tree back. Data flows through
 * getDB then fillGUI onto the screen, and through getGUI then fillDB back out. The caller must set
 * id to the wanted Schein before getDB or fillDB, and call initialiseGUI once before the widgets
 * show anything.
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

public class SPFuehrerschein extends JPanel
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
   * Selects which Schein element under Führerscheine is read and written, by matching its id
   * attribute.
   */
  public String                  id = new String();

// Variablen #####################################################################################
  public String                  klasse = new String();              // Klasse
  /**
   * Together with klasse and art, this field is the only link between the widgets and the XML
   * store; all three are empty after reset.
   */
  public String                  ausgestellt = new String();         // Ausgestellt
  public String                  art = new String();                 // Führerscheinart

  /**
   * Profile name given at construction, matched against the name attribute of the profil element.
   */
  private String                  prf = new String();

  // Labels und Felder
  private JLabel                  lKlasse = new JLabel();
  private JLabel                  lAusgestellt = new JLabel();
  private JLabel                  lArt = new JLabel();
  public JTextField               fKlasse = new JTextField();
  public JTextField               fAusgestellt = new JTextField();
  public JComboBox<String>        fArt = new JComboBox<String>();

  /**
   * Only stores the profile name, so no widget is laid out until initialiseGUI runs.
   */
  SPFuehrerschein(String ilprf) {
  prf=ilprf;
  }

// initialiseGUI: Initialisiere Grafische-Elemente des Fensters - als Fenster, Label oder Feld
  public void initialiseGUI() {
    lKlasse.setText( "Klasse: ");
    lAusgestellt.setText( "Ausgestellt (tt.mm.jjjj): ");
    lArt.setText( "Art: ");
    fKlasse.setColumns(40);
    fAusgestellt.setColumns(40);
    fArt.setEditable(true);
    // Sizes the combo box from this sample string rather than from its longest entry, so its width
    // does not depend on the list.
    fArt.setPrototypeDisplayValue("1234567890|1234567890");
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
    gridbag.setConstraints(this.lArt,cLabel);
    this.add(this.lArt);
    cLabel.gridy = 1;
    gridbag.setConstraints(this.lKlasse,cLabel);
    this.add(this.lKlasse);
    cLabel.gridy = 2;
    gridbag.setConstraints(this.lAusgestellt,cLabel);
    this.add(this.lAusgestellt);
    // Fills the combo box before it is added; the first item added, Radfahrzeuge, becomes the
    // selection until fillGUI sets another.
    initialiseCBFührerscheineArt("DE");
    cField.gridy = 0;
    gridbag.setConstraints(this.fArt,cField);
    this.add(this.fArt);
    cField.gridy = 1;
    gridbag.setConstraints(this.fKlasse,cField);
    this.add(this.fKlasse);
    cField.gridy = 2;
    gridbag.setConstraints(this.fAusgestellt,cField);
    this.add(this.fAusgestellt);
    addMouseListener(this); // Verwaltet Grafik-Elemente dieser SPFuehrerschein-Klasse selber
    setVisible(true);
  }

// fillGUI: Fülle Grafische-Elemente
  public void fillGUI() {
    // Because the combo box is editable, an art value that is not among the preset entries is
    // still shown in its editor.
    this.fKlasse.setText(this.klasse);
    this.fAusgestellt.setText(this.ausgestellt);
    this.fArt.setSelectedItem(this.art);
  }

// getGUI: Hole Daten aus Grafischen-Elementen
  public void getGUI() {
    // Copies the widgets into the fields, ready for fillDB. The issue date is stored as whatever
    // SPProfilAuswertung.chkdatum returns for the typed text with the label Ausstellungs. Art
    // keeps its old value when the combo box has no selection.
    Object obj = null;
    this.klasse         = this.fKlasse.getText();
    this.ausgestellt    = SPProfilAuswertung.chkdatum(this.fAusgestellt.getText(), "Ausstellungs");
    obj = this.fArt.getSelectedItem();
    if( obj != null) this.art = obj.toString();
  }

// Reset: Reset Variablen
  public void reset() {
    this.id             = "";
    this.klasse         = "";
    this.ausgestellt    = "";
    this.art            = "";
  }

// getDB: Lese Daten von Datenbank
  public boolean getDB() {

    // Returns true after loading the matching entry, or false after printing the error to standard
    // error. reset also clears id, so a copy is kept and put back before the path is built;
    // without it the path would look for Schein[@id=''] instead of the requested entry.
    String mprofilname = prf;
    String mknote = "Persönliche_Daten";
    String mknote2 = "Führerscheine";
    String mknote3 = "Schein";
// 0. Save temporary output parameters
    String mattribut = id;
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

    // For profile p1 and id 2 the path ends in
    // profil[@name='p1']/Persönliche_Daten/Führerscheine/Schein[@id='2']/@, and each lookup
    // appends an attribute name such as Art.
    String mpfad="/SetProfil"+"['"+licensenumber+"']"
      +"/profil"+"[@name='"+mprofilname+"']"
      +"/"+mknote+"/"+mknote2+"/"+mknote3+"[@id='"+id+"']"+"/@";
    Attribute mdata;
    try {
  // 4. Lese Führerscheindaten
      mdata = (Attribute) XPath.selectSingleNode(doc, mpfad+"Art");
      art = mdata.getValue();
      mdata = (Attribute) XPath.selectSingleNode(doc, mpfad+"Klasse");
      klasse = mdata.getValue();
      mdata = (Attribute) XPath.selectSingleNode(doc, mpfad+"Ausgestellt");
      ausgestellt = mdata.getValue();
    } catch( JDOMException | NullPointerException ce) { System.err.println("E_XPATH JDOMException "+ce);
    return(false);
    } // catch

    return(true);
  }

// fillDB: Fülle Datenbank
  public boolean fillDB() {

    String mprofilname = prf;
    String mknote = "Persönliche_Daten";
    String mknote2 = "Führerscheine";
    String mknote3 = "Schein";
    String mattribut = id;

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

    // Pfad zu Führerscheine/Schein[@id] #############
    String mpath="/SetProfil"+"['"+licensenumber+"']"
      +"/profil"+"[@name='"+mprofilname+"']"
      +"/"+mknote+"/"+mknote2+"/"+mknote3+"[@id='"+mattribut+"']"+"/@";
    Attribute mdata;
    try {
  // 1. Schreibe Führerscheindaten
      mdata = (Attribute) XPath.selectSingleNode(doc, mpath+"Art");
      mdata.setValue(art);
      mdata = (Attribute) XPath.selectSingleNode(doc, mpath+"Klasse");
      mdata.setValue(klasse);
      mdata = (Attribute) XPath.selectSingleNode(doc, mpath+"Ausgestellt");
      mdata.setValue(ausgestellt);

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

// initialiseCBFührerscheineArt: Initialisiere ComboBox der Führerscheinarten
  private void initialiseCBFührerscheineArt(String nat) {

    // Adds the five licence types in array order.
    String fuehrerscheinarten[] = {"Radfahrzeuge",
                                   "Kettenfahrzeuge",
                                   "Segelboote",
                                   "Motorboote",
                                   "Flugschein"};
    for (int z = 0; z < fuehrerscheinarten.length; z++) { // Dynamische Füllung
      fArt.addItem(fuehrerscheinarten[z]);
    } // for

}

} // SPFuehrerschein
