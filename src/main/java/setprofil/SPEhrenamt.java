/*
 * Shows and edits one honorary-post record (Ehrenamt) of a named profile in a two-column Swing
 * form, and reads or writes that record in the encrypted XML profile tree. The public String
 * fields carry the record between the widgets and the file. getDB loads them from the element
 * whose id attribute matches the id field, and fillGUI copies them into the widgets. getGUI copies
 * the widget contents back, and fillDB writes them into the same element. initialiseGUI has to run
 * once before the form is shown. Each getDB and fillDB call reads the whole file again, and fillDB
 * rewrites the whole file.
 */
package setprofil;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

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
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;
import org.jdom.xpath.XPath;

/**
* public class SPEhrenamt
*
* SetProfil - Anzeigen / Erfassen / Bearbeiten Formular Ehrenamt ( Taetigkeit )
*
* ehrenamt GUI, Datenbank Interface und Datenbank lesen / schreiben
*
*
*/
public class SPEhrenamt extends JPanel implements MouseListener {
  /**
   * Used both as the password handed to SPEncryption and as text inside the predicate on the root
   * element of every XPath expression.
   */
  private static final String licensenumber = SetProfil.licensenumber ;
  private static final String licensevalid = SetProfil.licensevalid ;
  private static final String release = "$Revision: 1.60 $" ;
  private static final String releasedate = "$Date: 2007/06/30 11:13:05 $" ;
  private static final boolean DEBUG = false ;
  private static final int DEBUGLEVEL = 5 ;
  /**
   * A relative path, so it is resolved against the working directory; getDB and fillDB open it
   * only through SPEncryption streams.
   */
  private static final String xprofiletree = "db/xml/profiletree.xml" ;

  // DbInterface variables
  private static JFrame mainframe = SPMainframe.mainframe ;
  private static JInternalFrame iftree = SPMainframe.iftree ;
  private static JInternalFrame ifform = SPMainframe.ifform ;
  private static JInternalFrame ifhelp = SPMainframe.ifhelp ;
  /**
   * Value of the id attribute that selects the Ehrenamt element; callers set it before getDB or
   * fillDB. Every record field starts as an empty string, so fillGUI on a fresh object shows blank
   * widgets.
   */
  public String id = new String () ;
  public String von = new String () ;
  public String bis = new String () ;
  public String art = new String () ;
  public String beschreibung = new String () ;
  public String branche = new String () ;
  public String institution = new String () ;
  public String land = new String () ;
  public String postleitzahl = new String () ;
  public String ort = new String () ;
  public String strasse = new String () ;
  /**
   * Profile name matched against the name attribute of a profil element; only the constructor sets
   * it.
   */
  private String prf = new String () ;

  //GUI variables
  private JLabel lVon = new JLabel () ;
  private JLabel lBis = new JLabel () ;
  private JLabel lArt = new JLabel () ;
  private JLabel lBeschreibung = new JLabel () ;
  private JLabel lBranche = new JLabel () ;
  private JLabel lInstitution = new JLabel () ;
  private JLabel lLand = new JLabel () ;
  private JLabel lPostleitzahl = new JLabel () ;
  private JLabel lOrt = new JLabel () ;
  private JLabel lStrasse = new JLabel () ;
  public JTextField fVon = new JTextField () ;
  public JTextField fBis = new JTextField () ;
  /**
   * The three combo boxes are made editable in initialiseGUI, so they accept typed text as well as
   * list entries.
   */
  public JComboBox fArt = new JComboBox () ;
  public JTextField fBeschreibung = new JTextField () ;
  public JComboBox fBranche = new JComboBox () ;
  public JTextField fInstitution = new JTextField () ;
  public JComboBox fLand = new JComboBox () ;
  public JTextField fPostleitzahl = new JTextField () ;
  public JTextField fOrt = new JTextField () ;
  public JTextField fStrasse = new JTextField () ;
  
  /** constructor
  * @param prfname - profilname
  */
  SPEhrenamt ( String prfname ) {
    this.prf = prfname ;
  }

  /** initialiseGUI
  * GUI Erfassung initialisieren
  */
  public void initialiseGUI () {
    lVon.setText ( "Von (tt.mm.jjjj): " ) ;
    lBis.setText ( "Bis (tt.mm.jjjj): " ) ;
    lArt.setText ( "Besch\u00e4ftigungsart: " ) ;
    lBeschreibung.setText ( "Beschreibung: " ) ;
    lBranche.setText ( "Branche: " ) ;
    lInstitution.setText ( "Institution: " ) ;
    lLand.setText ( "Land: " ) ;
    lPostleitzahl.setText ( "Postleitzahl: " ) ;
    lOrt.setText ( "Ort: " ) ;
    lStrasse.setText ( "Strasse: " ) ;
    fVon.setColumns ( 40 ) ;
    fBis.setColumns ( 40 ) ;
    fArt.setEditable ( true ) ;
    // The prototype string sets the box width from its own length instead of from the longest list
    // entry, so the width does not depend on what the list holds.
    fArt.setPrototypeDisplayValue( "1234567890|1234567890" ) ;
    fBeschreibung.setColumns ( 40 ) ;
    fBranche.setEditable ( true ) ;
    fBranche.setPrototypeDisplayValue( "1234567890|1234567890" ) ;
    fInstitution.setColumns ( 40 ) ;
    fLand.setEditable ( true ) ;
    fLand.setPrototypeDisplayValue( "1234567890|1234567890" ) ;
    fPostleitzahl.setColumns ( 40 ) ;
    fOrt.setColumns ( 40 ) ;
    fStrasse.setColumns ( 40 ) ;
    // GridBagLayout initialisieren
    GridBagLayout gbl = new GridBagLayout () ;
    this.setLayout (gbl) ;
    // c places labels in column 0 and adds 12 pixels of internal height, which sets each row's
    // height; c1 places inputs in column 1 without padding. Both anchor WEST, so cell contents are
    // left-aligned.
    GridBagConstraints c = new GridBagConstraints () ;
    c.ipadx = 0 ;
    c.ipady = 12 ;
    c.weightx = 0.0 ;
    c.weighty = 0.0 ;
    c.gridx = 0 ;
    c.anchor = GridBagConstraints.WEST ;
    GridBagConstraints c1 = new GridBagConstraints () ;
    c1.ipadx = 0 ;
    c1.ipady = 0 ;
    c1.weightx = 0.0 ;
    c1.weighty = 0.0 ;
    c1.gridx = 1 ;
    c1.anchor = GridBagConstraints.WEST ;
    // labels setzen
    c.gridy = 0 ;
    // GridBagLayout stores a copy of the constraints, so reusing c and changing only gridy gives
    // each label its own row.
    gbl.setConstraints ( lVon, c ) ;
    this.add ( lVon ) ;
    c.gridy = 1 ;
    gbl.setConstraints ( lBis, c ) ;
    this.add ( lBis ) ;
    c.gridy = 2 ;
    gbl.setConstraints ( lArt, c ) ;
    this.add ( lArt ) ;
    c.gridy = 3 ;
    gbl.setConstraints ( lBeschreibung, c ) ;
    this.add ( lBeschreibung ) ;
    c.gridy = 4 ;
    gbl.setConstraints ( lBranche, c ) ;
    this.add ( lBranche ) ;
    c.gridy = 5 ;
    gbl.setConstraints ( lInstitution, c ) ;
    this.add ( lInstitution ) ;
    c.gridy = 6 ;
    gbl.setConstraints ( lLand, c ) ;
    this.add ( lLand ) ;
    c.gridy = 7 ;
    gbl.setConstraints ( lPostleitzahl, c ) ;
    this.add ( lPostleitzahl ) ;
    c.gridy = 8 ;
    gbl.setConstraints ( lOrt, c ) ;
    this.add ( lOrt ) ;
    c.gridy = 9 ;
    gbl.setConstraints ( lStrasse, c ) ;
    this.add ( lStrasse ) ;
    // Combo Boxen fuellen
    this.initialiseCBBeschaeftigungArt ( "DE" ) ;
    this.initialiseCBBeschaeftigungBranche ( "DE" ) ;
    this.initialiseCBBeschaeftigungLand ( "DE" ) ;
    // fields setzen
    c1.gridy = 0 ;
    gbl.setConstraints ( fVon, c1 ) ;
    this.add ( fVon ) ;
    c1.gridy = 1 ;
    gbl.setConstraints ( fBis, c1 ) ;
    this.add ( fBis ) ;
    c1.gridy = 2 ;
    gbl.setConstraints ( fArt, c1 ) ;
    this.add ( fArt ) ;
    c1.gridy = 3 ;
    gbl.setConstraints ( fBeschreibung, c1 ) ;
    this.add ( fBeschreibung ) ;
    c1.gridy = 4 ;
    gbl.setConstraints ( fBranche, c1 ) ;
    this.add ( fBranche ) ;
    c1.gridy = 5 ;
    gbl.setConstraints ( fInstitution, c1 ) ;
    this.add ( fInstitution ) ;
    c1.gridy = 6 ;
    gbl.setConstraints ( fLand, c1 ) ;
    this.add ( fLand ) ;
    c1.gridy = 7 ;
    gbl.setConstraints ( fPostleitzahl, c1 ) ;
    this.add ( fPostleitzahl ) ;
    c1.gridy = 8 ;
    gbl.setConstraints ( fOrt, c1 ) ;
    this.add ( fOrt ) ;
    c1.gridy = 9 ;
    gbl.setConstraints ( fStrasse, c1 ) ;
    this.add ( fStrasse ) ;
      this.addMouseListener ( this ) ;
    this.setVisible ( true ) ;
  }

  /** fillGUI
  * aktuelle Daten in GUI setzen
  */
  public void fillGUI () {
    // Overwrites all ten widgets, with empty strings after reset. For the editable combo boxes,
    // setSelectedItem shows the value even when it is not a list entry, for example a country that
    // was typed in earlier.
    fVon.setText ( von ) ;
    fBis.setText ( bis ) ;
    fArt.setSelectedItem ( art ) ;
    fBeschreibung.setText ( beschreibung ) ;
    fBranche.setSelectedItem ( branche ) ;
    fInstitution.setText ( institution ) ;
    fLand.setSelectedItem ( land ) ;
    fPostleitzahl.setText ( postleitzahl ) ;
    fOrt.setText ( ort ) ;
    fStrasse.setText ( strasse ) ;
  }

  /** getGUI
  * aktuelle Daten aus GUI auslesen
  */
  public void getGUI () {
    Object o = null ;
    // Both dates go through chkdatum together with their field label, and whatever it returns is
    // stored instead of the raw text.
    von = SPProfilAuswertung.chkdatum ( fVon.getText (), "Von" ) ;
    bis = SPProfilAuswertung.chkdatum ( fBis.getText (), "Bis" ) ;
    // When getSelectedItem returns null, art keeps its previous value instead of becoming empty;
    // branche and land behave the same.
    o = fArt.getSelectedItem () ;
    if ( o != null ) art = o.toString () ;
    beschreibung = fBeschreibung.getText () ;
    o = fBranche.getSelectedItem () ;
    if ( o != null ) branche = o.toString () ;
    institution = fInstitution.getText () ;
    o = fLand.getSelectedItem () ;
    if ( o != null ) land = o.toString () ;
    postleitzahl = fPostleitzahl.getText () ;
    ort = fOrt.getText () ;
    strasse = fStrasse.getText () ;
  }

  /** reset
  * Daten zuruecksetzen
  */
  public void reset () {
    // Also clears id, which is why getDB saves the id and restores it around this call.
    this.id = "" ;
    this.von = "" ;
    this.bis = "" ;
    this.art = "" ;
    this.beschreibung = "" ;
    this.branche = "" ;
    this.institution = "" ;
    this.land = "" ;
    this.postleitzahl = "" ;
    this.ort = "" ;
    this.strasse = "" ;
  }

  /** getDB
  * Daten aus Datenbank lesen
  */
  public boolean getDB () {
    // id is copied first because reset below clears this.id; without restoring it the lookup would
    // lose the record key.
    String prf = this.prf ;
    String ke1 = "T\u00e4tigkeiten" ;
    String ke2 = "Ehren\u00e4mter" ;
    String ke3 = "Ehrenamt" ;
    String id = this.id ;
    // reset variables
    this.reset () ;
    this.id = id ;
    // open DB
    SAXBuilder builder = new SAXBuilder () ;
    Document doc = null ;
    try {
      // createCIS decrypts with the license number as password, and the finally block closes the
      // stream even if parsing fails. Any parse or read error returns false with all fields left
      // cleared.
      CipherInputStream StreamIn = SPEncryption.createCIS ( licensenumber, xprofiletree ) ;
      try { doc = builder.build ( StreamIn ) ; } finally { if (StreamIn != null) StreamIn.close(); }
    } catch ( org.jdom.JDOMException e ) {
      System.err.println ( "E_CHECK JDOMException " + e ) ;
      return false ;
    } catch ( java.io.IOException e ) {
      System.err.println ( "E_CHECK IOException " + e ) ;
      return false ;
    }
    // Zugriff per XPath direkt auf die Attribute
    String xpath = "/SetProfil['" + licensenumber + "']/profil[@name='" + prf + "']/" +  ke1 + "/" + ke2 + "/" + ke3
                  + "[@id='" + this.id + "']/@" ;
    // With prf Muster and id 3, the prefix ends in
    // profil[@name='Muster']/Tätigkeiten/Ehrenämter/Ehrenamt[@id='3']/@, and appending Von selects
    // the Von attribute of that element.
    try {
      // selectSingleNode returns null when the element or attribute is absent. The cast keeps the
      // null and getValue then throws NullPointerException, which the catch turns into false.
      // Fields read before the missing one keep their values, and the later ones stay empty.
      Object o = XPath.selectSingleNode ( doc, xpath + "Von" ) ;
      Attribute attribute = (Attribute) o ;
      this.von = attribute.getValue () ;
      o = XPath.selectSingleNode ( doc, xpath + "Bis" ) ;
      attribute = (Attribute) o ;
      this.bis = attribute.getValue () ;
      o = XPath.selectSingleNode ( doc, xpath + "Art" ) ;
      attribute = (Attribute) o ;
      this.art = attribute.getValue () ;
      o = XPath.selectSingleNode ( doc, xpath + "Beschreibung" ) ;
      attribute = (Attribute) o ;
      this.beschreibung = attribute.getValue () ;
      o = XPath.selectSingleNode ( doc, xpath + "Branche" ) ;
      attribute = (Attribute) o ;
      this.branche = attribute.getValue () ;
      o = XPath.selectSingleNode ( doc, xpath + "Institution" ) ;
      attribute = (Attribute) o ;
      this.institution = attribute.getValue () ;
      o = XPath.selectSingleNode ( doc, xpath + "Land" ) ;
      attribute = (Attribute) o ;
      this.land = attribute.getValue () ;
      o = XPath.selectSingleNode ( doc, xpath + "Postleitzahl" ) ;
      attribute = (Attribute) o ;
      this.postleitzahl = attribute.getValue () ;
      o = XPath.selectSingleNode ( doc, xpath + "Ort" ) ;
      attribute = (Attribute) o ;
      this.ort = attribute.getValue () ;
      o = XPath.selectSingleNode ( doc, xpath + "Strasse" ) ;
      attribute = (Attribute) o ;
      this.strasse = attribute.getValue () ;
    } catch ( org.jdom.JDOMException | NullPointerException e ) {
      System.err.println ( "E_XPATH JDOMException " + e ) ;
      return false ;
    }
    return true ;
  }

  /** fillDB
  * Daten in Datenbank schreiben
  */
  public boolean fillDB () {
    // Unlike getDB, this does not reset the fields: the values currently in them, normally put
    // there by getGUI, are what gets written.
    String prf = this.prf ;
    String ke1 = "T\u00e4tigkeiten" ;
    String ke2 = "Ehren\u00e4mter" ;
    String ke3 = "Ehrenamt" ;
    String id = this.id ;
    // open DB
    SAXBuilder builder = new SAXBuilder () ;
    Document doc = null ;
    try {
      // The whole file is loaded and parsed so that the changed record can be written back
      // together with every other record.
      CipherInputStream StreamIn = SPEncryption.createCIS ( licensenumber, xprofiletree ) ;
      try { doc = builder.build ( StreamIn ) ; } finally { if (StreamIn != null) StreamIn.close(); }
    } catch ( org.jdom.JDOMException e ) {
      System.err.println ( "E_CHECK JDOMException " + e ) ;
      return false ;
    } catch ( java.io.IOException e ) {
      System.err.println ( "E_CHECK IOException " + e ) ;
      return false ;
    }
    // Zugriff per XPath direkt auf die Attribute
    String xpath = "/SetProfil['" + licensenumber + "']/profil[@name='" + prf + "']/" +  ke1 + "/" + ke2 + "/" + ke3
                  + "[@id='" + id + "']/@" ;
    try {
      // Only existing attributes are changed; nothing is created. If the element or any of the ten
      // attributes is missing, the NullPointerException leaves earlier changes only in memory and
      // the file is not written, because output happens after all ten setValue calls.
      Object o = XPath.selectSingleNode ( doc, xpath + "Von" ) ;
      Attribute attribute = (Attribute) o ;
      attribute.setValue ( this.von ) ;
      o = XPath.selectSingleNode ( doc, xpath + "Bis" ) ;
      attribute = (Attribute) o ;
      attribute.setValue ( this.bis ) ;
      o = XPath.selectSingleNode ( doc, xpath + "Art" ) ;
      attribute = (Attribute) o ;
      attribute.setValue ( this.art ) ;
      o = XPath.selectSingleNode ( doc, xpath + "Beschreibung" ) ;
      attribute = (Attribute) o ;
      attribute.setValue ( this.beschreibung ) ;
      o = XPath.selectSingleNode ( doc, xpath + "Branche" ) ;
      attribute = (Attribute) o ;
      attribute.setValue ( this.branche ) ;
      o = XPath.selectSingleNode ( doc, xpath + "Institution" ) ;
      attribute = (Attribute) o ;
      attribute.setValue ( this.institution ) ;
      o = XPath.selectSingleNode ( doc, xpath + "Land" ) ;
      attribute = (Attribute) o ;
      attribute.setValue ( this.land ) ;
      o = XPath.selectSingleNode ( doc, xpath + "Postleitzahl" ) ;
      attribute = (Attribute) o ;
      attribute.setValue ( this.postleitzahl ) ;
      o = XPath.selectSingleNode ( doc, xpath + "Ort" ) ;
      attribute = (Attribute) o ;
      attribute.setValue ( this.ort ) ;
      o = XPath.selectSingleNode ( doc, xpath + "Strasse" ) ;
      attribute = (Attribute) o ;
      attribute.setValue ( this.strasse ) ;
      try {
        // XMLOutputter serialises the whole modified document. close() has to run so the encrypted
        // data is completed and the stream from createCOS replaces the old file. If output throws,
        // close is skipped and the previous file stays in place.
        final XMLOutputter outp = new XMLOutputter () ;
        CipherOutputStream StreamOut = SPEncryption.createCOS ( licensenumber, xprofiletree ) ;
        outp.output ( doc, StreamOut ) ;
        StreamOut.close () ;
      } catch ( java.io.IOException e ) {
        System.err.println ( "E_WRITE IOException " + e ) ;
        return false ;
      }
    } catch ( org.jdom.JDOMException | NullPointerException e ) {
      System.err.println ( "E_XPATH JDOMException " + e ) ;
      return false ;
    }
    return true ;
  }

  /** check daten Pruefen
  * @return boolean
  */
  public boolean check () {
    return true ;
  }

  // MouseListener
  @Override
  public void mousePressed ( MouseEvent mouse ) {
  }
  @Override
  public void mouseReleased ( MouseEvent mouse ) {
  }
  @Override
  public void mouseEntered ( MouseEvent mouse ) {
  }
  @Override
  public void mouseExited ( MouseEvent mouse ) {
  }
  @Override
  public void mouseClicked ( MouseEvent mouse ) {
  }
  /**
   * Prints the event description together with the class name of the component that received the
   * event.
   */
  void saySomething ( String eventDescription, MouseEvent mouse ) {
    System.out.println ( eventDescription + " detected on " + mouse.getComponent().getClass().getName() + "." ) ;
  }

  // subroutine
  // CB-Beschaeftigungs-Land initialisieren
  private void initialiseCBBeschaeftigungLand ( String code ) {
    // Deutschland is added first, so it becomes the initial selection until fillGUI sets another
    // value.
    String [ ] landdaten = {
              "Deutschland",
              "\u00d6sterreich",
              "Schweiz",
              "Liechtenstein",
              "Niederlande",
              "Belgien",
              "Luxemburg",
              "Frankreich",
              "D\u00e4nemark",
              "Polen",
              "Tschechien"
    } ;
    for ( int a = 0; a < landdaten.length; a++ ) {
      fLand.addItem ( landdaten [ a ] ) ;
    }
  }
  // CB-Beschaeftigungs-Art
  private void initialiseCBBeschaeftigungArt ( String code ) {
    // The empty entry is added first, so a new form starts with no employment type selected and
    // the user can also choose none.
    String [ ] artdaten = {
              "",
              "Arbeiter",
              "Angestellter",
              "freier Mitarbeiter",
              "Praktikant"
    } ;
    for ( int a = 0; a < artdaten.length; a++ ) {
      fArt.addItem ( artdaten [ a ] ) ;
    }
  }
  // CB-Beschaeftigungs-Branche
  private void initialiseCBBeschaeftigungBranche ( String code ) {
    // Holds only an empty entry, so the branch is entered by typing into the editable box.
    String [ ] branchedaten = {
              ""
    } ;
    for ( int a = 0; a < branchedaten.length; a++ ) {
      fBranche.addItem ( branchedaten [ a ] ) ;
    }
  }
}
