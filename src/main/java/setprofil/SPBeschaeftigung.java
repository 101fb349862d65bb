/*
 * Edits one employment entry of a profile. The public string fields hold one entry's values: getDB
 * fills them from the encrypted profile tree XML, and fillDB writes them back into it. fillGUI and
 * getGUI copy the same values to and from a two-column Swing form that initialiseGUI builds. Both
 * database methods find the entry by an XPath built from the parent profile name given to the
 * constructor, the fixed path Tätigkeiten/Beschäftigungen/Beschäftigung, and the id field, so id
 * must be set before either is called. initialiseGUI must run before fillGUI so that the combo
 * boxes already hold their item lists; fillDB parses the whole file and rewrites all of it.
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
 * The panel is its own mouse listener, registered at the end of initialiseGUI; every handler below
 * has an empty body, so clicks on the panel have no effect.
 */
public class SPBeschaeftigung extends JPanel implements MouseListener {

  // license
  private final static String licensenumber = SetProfil.licensenumber;
  /**
   * licensenumber is passed to SPEncryption as the key for both the cipher input and output
   * streams, and is also placed into the root step of each XPath.
   */
  private final static String licensevalid = SetProfil.licensevalid;
  
  // version
  private static final String release = "$Revision: 1.60 $";
  private static final String releasedate = "$Date: 2007/06/30 11:13:05 $";
  private static final boolean DEBUG = false;
  private static final int DEBUGLEVEL = 5;
  
  // data related
  private static final String xprofiletree = "db/xml/profiletree.xml";
  
  // gui related
  private static JFrame mainframe = SPMainframe.mainframe;
  /**
   * These references are copied from SPMainframe's static fields once, when this class is
   * initialised, so a later reassignment of those fields is not seen here.
   */
  private static JInternalFrame iftree = SPMainframe.iftree;
  private static JInternalFrame ifform = SPMainframe.ifform;
  private static JInternalFrame ifhelp = SPMainframe.ifhelp;
  
  // data
  public String id = new String();
  /**
   * Each value field mirrors the attribute of the same name on one Beschäftigung element. They
   * start as empty strings, so fillGUI and fillDB never meet null from a fresh object.
   */
  public String von = new String();
  public String bis = new String();
  public String art = new String();
  public String beschreibung = new String();
  public String branche = new String();
  public String firma = new String();
  public String land = new String();
  public String postleitzahl = new String();
  public String ort = new String();
  public String strasse = new String();
  public String vertragsart = new String();
  public String kündigung = new String();
  public String personalverantwortung = new String();
  public String budgetverantwortung = new String();
  public String zeugnis = new String();
  /**
   * Parent profile name, matched against the name attribute of the profil element in both XPath
   * queries. reset leaves it untouched, so one panel stays bound to one profile.
   */
  private String prf = new String();


  // gui components
  private JLabel lVon = new JLabel();
  private JLabel lBis = new JLabel();
  private JLabel lArt = new JLabel();
  private JLabel lBeschreibung = new JLabel();
  private JLabel lBranche = new JLabel();
  private JLabel lFirma = new JLabel();
  private JLabel lLand = new JLabel();
  private JLabel lPostleitzahl = new JLabel();
  private JLabel lOrt = new JLabel();
  private JLabel lStrasse = new JLabel();
  private JLabel lVertragsart = new JLabel();
  private JLabel lKündigung = new JLabel();
  private JLabel lPersonalverantwortung = new JLabel();
  private JLabel lBudgetverantwortung = new JLabel();
  private JLabel lZeugnis = new JLabel();
  /**
   * The input widgets are public, and the fields occupy rows 0 to 13 of column 1 beside their
   * labels.
   */
  public JTextField fVon = new JTextField();
  public JTextField fBis = new JTextField();
  public JComboBox fArt = new JComboBox();
  public JTextField fBeschreibung = new JTextField();
  public JComboBox fBranche = new JComboBox();
  public JTextField fFirma = new JTextField();
  public JComboBox fLand = new JComboBox();
  public JTextField fPostleitzahl = new JTextField();
  public JTextField fOrt = new JTextField();
  public JTextField fStrasse = new JTextField();
  public JComboBox fVertragsart = new JComboBox();
  public JComboBox fKündigung = new JComboBox();
  public JComboBox fPersonalverantwortung = new JComboBox();
  public JComboBox fBudgetverantwortung = new JComboBox();
  /**
   * This field is never added to the panel. fillGUI writes a placeholder sentence into it, and
   * getGUI copies its text into zeugnis, so after fillGUI then getGUI, zeugnis holds that
   * sentence.
   */
  public JTextField fZeugnis = new JTextField();

  //____________________________________________________________________________
  
  /**
   * Constructor.
   */
  SPBeschaeftigung(String parentprofil) {
    // Only stores the profile name; no widget is configured until initialiseGUI is called.
    prf = parentprofil;
  }

  //____________________________________________________________________________
  
  /**
   * Initialise GUI.
   */
  public void initialiseGUI() {
    
    // LABEL ---------------------------------------------------------------    
    // values
    lVon.setText("Von (tt.mm.jjjj): ");
    // The date labels state the expected tt.mm.jjjj format, which is the text getGUI hands to
    // SPProfilAuswertung.chkdatum.
    lBis.setText("Bis (tt.mm.jjjj): ");
    lArt.setText("Beschäftigungsart: ");
    lBeschreibung.setText("Beschreibung: ");
    lBranche.setText("Branche: ");
    lFirma.setText("Firma: ");
    lLand.setText("Land: ");
    lPostleitzahl.setText("Postleitzahl: ");
    lOrt.setText("Ort: ");
    lStrasse.setText("Strasse: ");
    lVertragsart.setText("Vertragsart: ");
    lKündigung.setText("Kündigung: ");
    lPersonalverantwortung.setText("Personalverantwortung: ");
    lBudgetverantwortung.setText("Budgetverantwortung: ");
    
    // TEXT FIELD ----------------------------------------------------------    
    fVon.setColumns(40);
    fBis.setColumns(40);
    fArt.setEditable(true);
    // The prototype value fixes the combo width to the width of this 21-character sample rather
    // than measuring every item, so long free-text entries are cut off visually but are kept in
    // full.
    fArt.setPrototypeDisplayValue("1234567890|1234567890");
    fBeschreibung.setColumns(40);
    fBranche.setEditable(true);
    fBranche.setPrototypeDisplayValue("1234567890|1234567890");
    fFirma.setColumns(40);
    fLand.setEditable(true);
    fLand.setPrototypeDisplayValue("1234567890|1234567890");
    fPostleitzahl.setColumns(40);
    fOrt.setColumns(40);
    fStrasse.setColumns(40);
    fVertragsart.setEditable(true);
    fVertragsart.setPrototypeDisplayValue("1234567890|1234567890");
    fKündigung.setEditable(true);
    fKündigung.setPrototypeDisplayValue("1234567890|1234567890");
    // The two responsibility combos are not editable, so only their Nein or Ja items can be
    // chosen, unlike the other editable combos, which accept free text.
    fPersonalverantwortung.setEditable(false);
    fPersonalverantwortung.setPrototypeDisplayValue("1234567890|1234567890");
    fBudgetverantwortung.setEditable(false);
    fBudgetverantwortung.setPrototypeDisplayValue("1234567890|1234567890");
    
    // ADD COMPONENT TO PANEL ----------------------------------------------------------
    
    // GridBag
    GridBagLayout layout = new GridBagLayout();
    // GridBagLayout places each component by the gridx and gridy of its constraints, so labels and
    // fields that share a gridy line up as one row.
    this.setLayout(layout);
    
    // Constraints LABEL ---------------------------------------------------------------
    GridBagConstraints gbcl = new GridBagConstraints();
    gbcl.ipadx = 0;
    // The labels get 12 pixels of internal vertical padding while the fields get none, which sets
    // each row's height from its label.
    gbcl.ipady = 12;
    gbcl.weightx = 0.0;
    gbcl.weighty = 0.0;
    gbcl.gridx = 0;
    gbcl.anchor = GridBagConstraints.WEST;
    
    // Constraints TEXT FIELD ---------------------------------------------------------------
    GridBagConstraints gbct = new GridBagConstraints();
    gbct.ipadx = 0;
    gbct.ipady = 0;
    gbct.weightx = 0.0;
    gbct.weighty = 0.0;
    // All input widgets go into column 1, next to the labels in column 0.
    gbct.gridx = 1;
    gbct.anchor = GridBagConstraints.WEST;
    
    // LABEL ---------------------------------------------------------------
    gbcl.gridy = 0;
    // setConstraints stores a copy of the constraints, which is why the single gbcl object can be
    // reused with only gridy changed for each row.
    layout.setConstraints(lVon, gbcl);
    this.add(lVon);
    gbcl.gridy = 1;
    layout.setConstraints(lBis, gbcl);
    this.add(lBis);
    gbcl.gridy = 2;
    layout.setConstraints(lArt, gbcl);
    this.add(lArt);
    gbcl.gridy = 3;
    layout.setConstraints(lBeschreibung, gbcl);
    this.add(lBeschreibung);
    gbcl.gridy = 4;
    layout.setConstraints(lBranche, gbcl);
    this.add(lBranche);
    gbcl.gridy = 5;
    layout.setConstraints(lFirma, gbcl);
    this.add(lFirma);
    gbcl.gridy = 6;
    layout.setConstraints(lLand, gbcl);
    this.add(lLand);
    gbcl.gridy = 7;
    layout.setConstraints(lPostleitzahl, gbcl);
    this.add(lPostleitzahl);
    gbcl.gridy = 8;
    layout.setConstraints(lOrt, gbcl);
    this.add(lOrt);
    gbcl.gridy = 9;
    layout.setConstraints(lStrasse, gbcl);
    this.add(lStrasse);
    gbcl.gridy = 10;
    layout.setConstraints(lVertragsart, gbcl);
    this.add(lVertragsart);
    gbcl.gridy = 11;
    layout.setConstraints(lKündigung, gbcl);
    this.add(lKündigung);
    gbcl.gridy = 12;
    layout.setConstraints(lPersonalverantwortung, gbcl);
    this.add(lPersonalverantwortung);
    gbcl.gridy = 13;
    layout.setConstraints(lBudgetverantwortung, gbcl);
    this.add(lBudgetverantwortung);
    
    // COMBOBOX ---------------------------------
    initialiseCBBeschaeftigungArt("DE");
    initialiseCBBeschaeftigungBranche("DE");
    initialiseCBBeschaeftigungLand("DE");
    initialiseCBBeschaeftigungVertragsart("DE");
    initialiseCBBeschaeftigungKuendigung("DE");
    initialiseCBBeschaeftigungPersonalverantwortung("DE");
    initialiseCBBeschaeftigungBudgetverantwortung("DE");
    
    // TEXT FIELD ---------------------------------------------------------------
    gbct.gridy = 0;
    layout.setConstraints(fVon, gbct);
    this.add(fVon);
    gbct.gridy = 1;
    layout.setConstraints(fBis, gbct);
    this.add(fBis);
    gbct.gridy = 2;
    layout.setConstraints(fArt, gbct);
    this.add(fArt);
    gbct.gridy = 3;
    layout.setConstraints(fBeschreibung, gbct);
    this.add(fBeschreibung);
    gbct.gridy = 4;
    layout.setConstraints(fBranche, gbct);
    this.add(fBranche);
    gbct.gridy = 5;
    layout.setConstraints(fFirma, gbct);
    this.add(fFirma);
    gbct.gridy = 6;
    layout.setConstraints(fLand, gbct);
    this.add(fLand);
    gbct.gridy = 7;
    layout.setConstraints(fPostleitzahl, gbct);
    this.add(fPostleitzahl);
    gbct.gridy = 8;
    layout.setConstraints(fOrt, gbct);
    this.add(fOrt);
    gbct.gridy = 9;
    layout.setConstraints(fStrasse, gbct);
    this.add(fStrasse);
    gbct.gridy = 10;
    layout.setConstraints(fVertragsart, gbct);
    this.add(fVertragsart);
    gbct.gridy = 11;
    layout.setConstraints(fKündigung, gbct);
    this.add(fKündigung);
    gbct.gridy = 12;
    layout.setConstraints(fPersonalverantwortung, gbct);
    this.add(fPersonalverantwortung);
    gbct.gridy = 13;
    layout.setConstraints(fBudgetverantwortung, gbct);
    this.add(fBudgetverantwortung);
    
    // Registers the empty mouse handlers below, then shows the panel.
    addMouseListener(this);
    this.setVisible(true);
    // end initialiseGUI()
  }
  
  //____________________________________________________________________________
  
  /**
   * Fill GUI.
   */
  public void fillGUI() {
    // The values must already be loaded, usually by getDB, and the combos filled by initialiseGUI.
    // On editable combos, setSelectedItem shows any string even if it is not in the list.
    fVon.setText(von);
    fBis.setText(bis);
    fArt.setSelectedItem(art);
    fBeschreibung.setText(beschreibung);
    fBranche.setSelectedItem(branche);
    fFirma.setText(firma);
    fLand.setSelectedItem(land);
    fPostleitzahl.setText(postleitzahl);
    fOrt.setText(ort);
    fStrasse.setText(strasse);
    fVertragsart.setSelectedItem(vertragsart);
    fKündigung.setSelectedItem(kündigung);
    // On a non-editable combo, a value missing from the list is ignored by setSelectedItem. For
    // example, the empty string left by reset keeps the first item, Nein, which addItem selected
    // automatically.
    fPersonalverantwortung.setSelectedItem(personalverantwortung);
    fBudgetverantwortung.setSelectedItem(budgetverantwortung);
    fZeugnis.setText("(Uploadmöglichkeit für Zeugnisdokument)");
    // end fillGUI()
  }

  //____________________________________________________________________________
  
  /**
   * Get GUI.
   */
  public void getGUI() {
    // Reads every widget back into the value fields, the reverse of fillGUI; nothing is written to
    // the file until fillDB is called.
    Object object = null;

    // The date texts go through SPProfilAuswertung.chkdatum with a field caption, and its return
    // value replaces von and bis.
    von = SPProfilAuswertung.chkdatum(fVon.getText(), "Von");
    bis = SPProfilAuswertung.chkdatum(fBis.getText(), "Bis");
    object = fArt.getSelectedItem();
    // A null selection from a combo leaves the field's previous value in place instead of clearing
    // it; the same pattern repeats for each combo below.
    if (object != null) {
      art = object.toString();
    }
    beschreibung = fBeschreibung.getText();
    object = fBranche.getSelectedItem();
    if (object != null) {
      branche = object.toString();
    }
    firma = fFirma.getText();
    object = fLand.getSelectedItem();
    if (object != null) {
      land = object.toString();
    }
    postleitzahl = fPostleitzahl.getText();
    ort = fOrt.getText();
    strasse = fStrasse.getText();
    object = fVertragsart.getSelectedItem();
    if (object != null) {
      vertragsart = object.toString();
    }
    object = fKündigung.getSelectedItem();
    if (object != null) {
      kündigung = object.toString();
    }
    object = fPersonalverantwortung.getSelectedItem();
    if (object != null) {
      personalverantwortung = object.toString();
    }
    object = fBudgetverantwortung.getSelectedItem();
    if (object != null) {
      budgetverantwortung = object.toString();
    }
    zeugnis = fZeugnis.getText();
    // end getGUI()
  }

  //____________________________________________________________________________
  
  /**
   * Reset data.
   */
  public void reset() {
    // Clears every value field to the empty string, including id, but not prf; getDB saves and
    // restores id around this call.
    id = "";
    von = "";
    bis = "";
    art = "";
    beschreibung = "";
    branche = "";
    firma = "";
    land = "";
    postleitzahl = "";
    ort = "";
    strasse = "";
    vertragsart = "";
    kündigung = "";
    personalverantwortung = "";
    budgetverantwortung = "";
    zeugnis = "";
    // end reset()
  }

  //____________________________________________________________________________
  
  /**
   * Quote a value as an XPath string literal.
   * @param value text to quote
   * @return XPath expression yielding the text
   */
  private static String xpathLiteral(String value) {
    // String.valueOf turns a null argument into the text null, so a null name or id is matched as
    // that literal word.
    String text = String.valueOf(value);
    // Without an apostrophe the value can be wrapped in single quotes; for example abc becomes
    // 'abc'.
    if (text.indexOf('\'') < 0) {
      return "'" + text + "'";
    }
    // With an apostrophe but no double quote, double quotes are used; for example O'Neil becomes
    // "O'Neil".
    if (text.indexOf('"') < 0) {
      return "\"" + text + "\"";
    }
    // both quote kinds present: split at apostrophes
    return "concat('" + text.replace("'", "', \"'\", '") + "')";
  }

  //____________________________________________________________________________
  
  /**
   * Get data from database file.
   * @return true on success
   */
  public boolean getDB() {
    // Loads the entry selected by prf and id into the value fields and returns true, or returns
    // false after printing the error to standard error.
    String parentprofil = this.prf;
    String parenttitle1 = "Tätigkeiten";
    String parenttitle2 = "Beschäftigungen";
    String parenttitle3 = "Beschäftigung";
    String iditem = this.id;
    // reset clears id too, so the saved id is put back before it is used in the XPath.
    reset();
    this.id = iditem;
    
    // jdom document
    SAXBuilder saxbuilder = new SAXBuilder();
    Document doc = null;
    try {
      try {
        // Decrypts the profile tree file with the license number as key. The finally block closes
        // the stream whether or not parsing succeeds, and both parse and I/O errors end the method
        // with false.
        CipherInputStream cis = SPEncryption.createCIS(licensenumber, xprofiletree);
        try { doc = saxbuilder.build(cis); } finally { if (cis != null) cis.close(); }
      } catch (JDOMException jdome) {
        // sth. went wrong with parsing document
        System.err.println("E_CHECK JDOMException " + jdome);
        return false;
      }
    } catch (IOException ioe) {
      // sth. went wrong with file
      System.err.println("E_CHECK IOException " + ioe);
      return false;
    }
    
    // get data
    String xpath = null;
    // The XPath ends in /@ so that each lookup below only appends an attribute name. For example,
    // profile P and id 3 with Von appended select
    // /SetProfil[...]/profil[@name='P']/Tätigkeiten/Beschäftigungen/Beschäftigung[@id='3']/@Von.
    xpath = "/SetProfil['" + licensenumber + "']/profil[@name=" + xpathLiteral(parentprofil) + "]/"
                   + parenttitle1 + "/" + parenttitle2 + "/" + parenttitle3 + "[@id=" + xpathLiteral(this.id) + "]/@";
    try {
      Attribute attribute = null;
      // selectSingleNode returns null when the element or attribute is absent, and getValue then
      // throws a NullPointerException, which the catch below turns into false.
      attribute = (Attribute)XPath.selectSingleNode(doc, xpath + "Von");
      this.von = attribute.getValue();
      attribute = (Attribute)XPath.selectSingleNode(doc, xpath + "Bis");
      this.bis = attribute.getValue();
      attribute = (Attribute)XPath.selectSingleNode(doc, xpath + "Art");
      this.art = attribute.getValue();
      attribute = (Attribute)XPath.selectSingleNode(doc, xpath + "Beschreibung");
      this.beschreibung = attribute.getValue();
      attribute = (Attribute)XPath.selectSingleNode(doc, xpath + "Branche");
      this.branche = attribute.getValue();
      attribute = (Attribute)XPath.selectSingleNode(doc, xpath + "Firma");
      this.firma = attribute.getValue();
      attribute = (Attribute)XPath.selectSingleNode(doc, xpath + "Land");
      this.land = attribute.getValue();
      attribute = (Attribute)XPath.selectSingleNode(doc, xpath + "Postleitzahl");
      this.postleitzahl = attribute.getValue();
      attribute = (Attribute)XPath.selectSingleNode(doc, xpath + "Ort");
      this.ort = attribute.getValue();
      attribute = (Attribute)XPath.selectSingleNode(doc, xpath + "Strasse");
      this.strasse = attribute.getValue();
      attribute = (Attribute)XPath.selectSingleNode(doc, xpath + "Vertragsart");
      this.vertragsart = attribute.getValue();
      attribute = (Attribute)XPath.selectSingleNode(doc, xpath + "Kündigung");
      this.kündigung = attribute.getValue();
      attribute = (Attribute)XPath.selectSingleNode(doc, xpath + "Personalverantwortung");
      this.personalverantwortung = attribute.getValue();
      attribute = (Attribute)XPath.selectSingleNode(doc, xpath + "Budgetverantwortung");
      this.budgetverantwortung = attribute.getValue();
      attribute = (Attribute)XPath.selectSingleNode(doc, xpath + "Zeugnis");
      this.zeugnis = attribute.getValue();
    } catch (JDOMException | NullPointerException jdome) {
      // sth. went wrong with parsing document
      System.err.println("E_XPATH JDOMException " + jdome);
      // On this path the fields already read keep their loaded values and the rest stay empty from
      // reset, so the object can hold a partial entry.
      return false;
    }
    
    // return
return true;
// end getDB()
}

  //____________________________________________________________________________
  
  /**
   * Fill data into database file.
   * @return true on success
   */
  public boolean fillDB() {
    // Writes the current value fields into the existing attributes of the matching entry and saves
    // the file. The element and all 15 attributes must already exist, because this method only
    // sets values and creates nothing.
    String parentprofil = this.prf;
    String parenttitle1 = "Tätigkeiten";
    String parenttitle2 = "Beschäftigungen";
    String parenttitle3 = "Beschäftigung";
    String iditem = this.id;
    
    // jdom document
    SAXBuilder saxbuilder = new SAXBuilder();
    Document doc = null;
    try {
      try {
        // The whole document is parsed again here, so changes made to the file since getDB are
        // kept and only this entry's attributes are replaced.
        CipherInputStream cis = SPEncryption.createCIS(licensenumber, xprofiletree);
        try { doc = saxbuilder.build(cis); } finally { if (cis != null) cis.close(); }
      } catch (JDOMException jdome) {
        // sth. went wrong with parsing document
        System.err.println("E_CHECK JDOMException " + jdome);
        return false;
      }
    } catch (IOException ioe) {
      // sth. went wrong with file
      System.err.println("E_CHECK IOException " + ioe);
      return false;
    }
    
    // xpath
    String xpath = null;
    xpath = "/SetProfil['" + licensenumber + "']/profil[@name=" + xpathLiteral(parentprofil) + "]/"
                   + parenttitle1 + "/" + parenttitle2 + "/" + parenttitle3 + "[@id=" + xpathLiteral(iditem) + "]/@";
    try {
      Attribute attribute = null;
      // If any attribute is missing, the NullPointerException is caught before the write step, so
      // the file on disk is not changed, although the attributes before it were set in memory.
      attribute = (Attribute)XPath.selectSingleNode(doc, xpath + "Von");
      attribute.setValue(this.von);
      attribute = (Attribute)XPath.selectSingleNode(doc, xpath + "Bis");
      attribute.setValue(this.bis);
      attribute = (Attribute)XPath.selectSingleNode(doc, xpath + "Art");
      attribute.setValue(this.art);
      attribute = (Attribute)XPath.selectSingleNode(doc, xpath + "Beschreibung");
      attribute.setValue(this.beschreibung);
      attribute = (Attribute)XPath.selectSingleNode(doc, xpath + "Branche");
      attribute.setValue(this.branche);
      attribute = (Attribute)XPath.selectSingleNode(doc, xpath + "Firma");
      attribute.setValue(this.firma);
      attribute = (Attribute)XPath.selectSingleNode(doc, xpath + "Land");
      attribute.setValue(this.land);
      attribute = (Attribute)XPath.selectSingleNode(doc, xpath + "Postleitzahl");
      attribute.setValue(this.postleitzahl);
      attribute = (Attribute)XPath.selectSingleNode(doc, xpath + "Ort");
      attribute.setValue(this.ort);
      attribute = (Attribute)XPath.selectSingleNode(doc, xpath + "Strasse");
      attribute.setValue(this.strasse);
      attribute = (Attribute)XPath.selectSingleNode(doc, xpath + "Vertragsart");
      attribute.setValue(this.vertragsart);
      attribute = (Attribute)XPath.selectSingleNode(doc, xpath + "Kündigung");
      attribute.setValue(this.kündigung);
      attribute = (Attribute)XPath.selectSingleNode(doc, xpath + "Personalverantwortung");
      attribute.setValue(this.personalverantwortung);
      attribute = (Attribute)XPath.selectSingleNode(doc, xpath + "Budgetverantwortung");
      attribute.setValue(this.budgetverantwortung);
      attribute = (Attribute)XPath.selectSingleNode(doc, xpath + "Zeugnis");
      attribute.setValue(this.zeugnis);
      
      // write new xml
      try {
        // The whole document is written back through an encrypting stream keyed by the license
        // number, replacing the file that was read at the top of this method.
        XMLOutputter fmt = new XMLOutputter();
        CipherOutputStream cos = SPEncryption.createCOS(licensenumber, xprofiletree);
        fmt.output(doc, cos);
        cos.close();
      } catch (IOException ioe) {
        // sth. went wrong with writing file
        System.err.println("E_WRITE IOException " + ioe);
        return false;
      }
    } catch (JDOMException | NullPointerException jdome) {
      // sth. went wrong with parsing document
      System.err.println("E_XPATH JDOMException " + jdome);
      // JDOM errors and missing nodes are both reported with the E_XPATH prefix and return false
      // without writing.
      return false;
    }
    
    // return
return true;
// end fillDB()
}

  //____________________________________________________________________________
  
  /**
   * Check GUI.
   */
  public boolean check() {
  // Returns true for any input, so callers that check before saving always go on.
  return true;
  // end check
  }

  //____________________________________________________________________________
  
  // MOUSE LISTENER
  public void mousePressed(MouseEvent e) {
  }
  /**
   * These empty handlers exist only to satisfy MouseListener.
   */
  public void mouseReleased(MouseEvent e) {
  }
  public void mouseEntered(MouseEvent e) {
  }
  public void mouseExited(MouseEvent e) {
  }
  public void mouseClicked(MouseEvent e) {
  }

  /**
   * Prints the event description and the class name of the component it came from; none of the
   * empty handlers above calls it.
   */
  void saySomething(String eventDescription, MouseEvent e) {
    System.out.println(eventDescription + " detected on "
         + e.getComponent().getClass().getName() + ".");
  }

  //____________________________________________________________________________
  
  /**
   * Initialise Combotext.
   * @param language language code (unused)
   */
  private void initialiseCBBeschaeftigungLand(String language) {
    // The language argument is not read; the list is fixed. Because Land is editable, a country
    // outside this list can still be typed, and it is kept as free text.
    String[] array = {"Deutschland","Österreich","Schweiz","Liechtenstein",
                      "Niederlande","Belgien","Luxemburg","Frankreich",
                      "Dänemark","Polen","Tschechien"};
    // add to combobox
    for (int i=0; i < array.length; i++) {
      fLand.addItem(array[i]);
    }
    // end initialiseCBBeschaeftigungLand()
  }

  //____________________________________________________________________________
  
  /**
   * Initialise Combotext.
   * @param language language code (unused)
   */
  private void initialiseCBBeschaeftigungArt(String language) {
    // The leading empty string makes no employment type the first item, so a new entry starts
    // blank, and an empty stored value matches an item in the list.
    String[] array = {"","Arbeiter","Angestellter","freier Mitarbeiter",
                      "Praktikant"};
    // add to combobox
    for (int i=0; i < array.length; i++) {
      fArt.addItem(array[i]);
    }
    // end initialiseCBBeschaeftigungArt()
  }

  //____________________________________________________________________________
  
  /**
   * Initialise Combotext.
   * @param language language code (unused)
   */
  private void initialiseCBBeschaeftigungBranche(String language) {
    // Only an empty item is offered, so the industry is entered as free text in the editable
    // combo.
    String[] array = {""};
    // add to combobox
    for (int i=0; i < array.length; i++) {
      fBranche.addItem(array[i]);
    }
    // end initialiseCBBeschaeftigungBranche()
  }

  //____________________________________________________________________________
  
  /**
   * Initialise Combotext.
   * @param language language code (unused)
   */
  private void initialiseCBBeschaeftigungVertragsart(String language) {
    // As with Art, the empty first item lets an unset contract type show as blank.
    String[] array = {"","Zeitvertrag",
                      "Probeanstellung","Praktikum",
                      "unbefristet"};
    // add to combobox
    for (int i=0; i < array.length; i++) {
      fVertragsart.addItem(array[i]);
    }
    // end initialiseCBBeschaeftigungVertragsart()
  }

  //____________________________________________________________________________
  
  /**
   * Initialise Combotext.
   * @param language language code (unused)
   */
  private void initialiseCBBeschaeftigungKuendigung(String language) {
    // The empty first item represents no stated reason for the end of employment; the other three
    // are the fixed choices.
    String[] array = {"","selbst gekündigt",
                      "von Arbeitgeber gekündigt",
                      "Zeitvertrag ausgelaufen"};
    // add to combobox
    for (int i=0; i < array.length; i++) {
      fKündigung.addItem(array[i]);
    }
    // end initialiseCBBeschaeftigungKuendigung()
  }

  //____________________________________________________________________________
  
  /**
   * Initialise Combotext.
   * @param language language code (unused)
   */
  private void initialiseCBBeschaeftigungPersonalverantwortung(String language) {
    // No empty item is present and the combo is not editable, so Nein, added first and selected
    // automatically, is shown until a stored Ja is loaded.
    String[] array = {"Nein","Ja"};
    // add to combobox
    for (int i=0; i < array.length; i++) {
      fPersonalverantwortung.addItem(array[i]);
    }
    // end initialiseCBBeschaeftigungPersonalverantwortung()
  }

  //____________________________________________________________________________
  
  /**
   * Initialise Combotext.
   * @param language language code (unused)
   */
  private void initialiseCBBeschaeftigungBudgetverantwortung(String language) {
    // Same Nein and Ja choices and default as for staff responsibility.
    String[] array = {"Nein","Ja"};
    // add to combobox
    for (int i=0; i < array.length; i++) {
      fBudgetverantwortung.addItem(array[i]);
    }
    // end initialiseCBBeschaeftigungBudgetverantwortung()
  }
}
