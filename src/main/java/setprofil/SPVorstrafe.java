/*
 * Edits one previous conviction of a profile in four text fields: kind, start date, end date and
 * offence. Public string fields mirror the attributes of a Vorstrafe element under
 * Persönliche_Daten/Vorstrafen. The element is chosen by the string id, so a profile can hold
 * several, and the same panel serves whichever id is set before loading or saving. getDB decrypts
 * the profile tree and reads it into the fields, and fillGUI copies them to the text fields.
 * getGUI reads them back, passing the two dates through SPProfilAuswertung.chkdatum, and fillDB
 * writes them into the tree and encrypts the file again.
 */
package setprofil;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.IOException;

import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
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
 * <p>Überschrift: JAVA-Applikation für das Ausfüllen und Speichern persönlicher Profile.</p>
 * <p>Beschreibung: Speichern von persönlichen Profilen,
 * welche dem Setzen und Überprüfen auf mögliche Widersprche sowie dem automatischen Ausfüllen bestimmter Formulare dienen</p>
 * @version 1.60
 */

public class SPVorstrafe extends JPanel implements MouseListener {

// $Revision: 1.60 $ $Date: 2007/06/30 11:13:05 $

  private static final String
  licensenumber = SetProfil.licensenumber,
  licensevalid = SetProfil.licensevalid   ,
  release = "$Revision: 1.60 $"           ,
  releasedate = "$Date: 2007/06/30 11:13:05 $",
  xprofiletree = "db/xml/profiletree.xml" ;

  private static final boolean DEBUG      = false;
  private static final int     DEBUGLEVEL = 5    ;

  private static JFrame mainframe = SPMainframe.mainframe;
  private static JInternalFrame iftree = SPMainframe.iftree, ifform = SPMainframe.ifform, ifhelp = SPMainframe.ifhelp;

  /**
   * Value of the id attribute that selects the Vorstrafe element; it must be set before getDB or
   * fillDB are called.
   */
  public  String id = new String();

  public  String
         art = new String(), von  = new String(),
         bis = new String(), tat  = new String();

  private String
         prf = new String();

  private JLabel
         lArt = new JLabel(), lVon = new JLabel(),
         lBis = new JLabel(), lTat = new JLabel();

  public  JTextField
         fArt = new JTextField(), fVon = new JTextField(),
         fBis = new JTextField(), fTat = new JTextField();

  SPVorstrafe (String prf) {
    this.prf = prf;
  }

  public void initialiseGUI () {

    lArt.setText("Art der Vorstrafe: ");
    lVon.setText("Von (tt.mm.jjjj): ");
    lBis.setText("Bis (tt.mm.jjjj): ");
    lTat.setText("Grund der Vorstrafe: ");

    // Forty columns give every field the same preferred width, so the second grid column stays
    // even.
    fArt.setColumns(40);
    fVon.setColumns(40);
    fBis.setColumns(40);
    fTat.setColumns(40);

// Anordnung der Beschriftungen und Eingabefelder im Panel

    GridBagLayout       gbl0 = new GridBagLayout();
    this.setLayout(gbl0);

    GridBagConstraints cl = new GridBagConstraints();
    cl.ipadx       = 0;
    // The labels carry the vertical padding that sets each row's height, and the fields are
    // centred vertically within it.
    cl.ipady       = 12;
    cl.weightx     = 0.0;
    cl.weighty     = 0.0;
    cl.gridx       = 0;
    cl.anchor      = GridBagConstraints.WEST;

    GridBagConstraints cf = new GridBagConstraints();
    cf.ipadx       = 0;
    cf.ipady       = 0;
    cf.weightx     = 0.0;
    cf.weighty     = 0.0;
    cf.gridx       = 1;
    cf.anchor      = GridBagConstraints.WEST;

    cl.gridy = 0; gbl0.setConstraints(lArt, cl); this.add(lArt);
    cl.gridy = 1; gbl0.setConstraints(lVon, cl); this.add(lVon);
    cl.gridy = 2; gbl0.setConstraints(lBis, cl); this.add(lBis);
    cl.gridy = 3; gbl0.setConstraints(lTat, cl); this.add(lTat);

    cf.gridy = 0; gbl0.setConstraints(fArt, cf); this.add(fArt);
    cf.gridy = 1; gbl0.setConstraints(fVon, cf); this.add(fVon);
    cf.gridy = 2; gbl0.setConstraints(fBis, cf); this.add(fBis);
    cf.gridy = 3; gbl0.setConstraints(fTat, cf); this.add(fTat);

    this.addMouseListener( this );

    this.setVisible(true);
  }

  public void fillGUI () {
    fArt.setText(art);
    fVon.setText(von);
    fBis.setText(bis);
    fTat.setText(tat);
  }

  /**
   * Kind and offence are copied as typed; only the two dates go through chkdatum, and its returned
   * string is what gets stored.
   */
  public void getGUI () {
    art = fArt.getText();
    von = SPProfilAuswertung.chkdatum(fVon.getText(), "Von");
    bis = SPProfilAuswertung.chkdatum(fBis.getText(), "Bis");
    tat = fTat.getText();
  }

  public void reset() {
    // Clearing id here is why getDB saves and restores it around reset.
    id = "";
    art = ""; von = ""; bis = ""; tat = "";
  }

  /**
   * Loads the conviction whose id matches. Returns false if the file can't be read or parsed or if
   * any of the four attributes is missing; in that case the remaining fields stay empty.
   */
  public boolean getDB ()     {

    String pname = prf, e1name = "Persönliche_Daten", e2name = "Vorstrafen", e2iname = "Vorstrafe";
    String i = id;

    this.reset();

    id = i;

    SAXBuilder builder = new SAXBuilder();
    Document   doc = null;

    CipherInputStream cis;

    try {

      try {
        cis = SPEncryption.createCIS(licensenumber, xprofiletree);
        try { doc = builder.build(cis); } finally { if (cis != null) cis.close(); }
      } catch (JDOMException e) {
        System.err.println("E_CHECK JDOMException " + e); return false;
      }

    } catch (IOException e) {
      System.err.println("E_CHECK IOException " + e); return false;
    }

    // With profile p1 and id 2 this gives
    // .../profil[@name='p1']/Persönliche_Daten/Vorstrafen/Vorstrafe[@id='2']/@, followed by Art,
    // Von, Bis or Tat.
    String xpath = "/SetProfil['" + licensenumber + "']/profil[@name='" + pname + "']/" + e1name + "/" + e2name + "/" + e2iname + "[@id='" + id + "']/@";

    try {

      // A missing element or attribute makes selectSingleNode return null, and getValue then
      // throws the NullPointerException handled below.
      art        = ((Attribute) XPath.selectSingleNode(doc, xpath + "Art")).getValue();
      von        = ((Attribute) XPath.selectSingleNode(doc, xpath + "Von")).getValue();
      bis        = ((Attribute) XPath.selectSingleNode(doc, xpath + "Bis")).getValue();
      tat        = ((Attribute) XPath.selectSingleNode(doc, xpath + "Tat")).getValue();

      return true;

    } catch (JDOMException | NullPointerException e) {
      System.err.println("E_XPATH JDOMException " + e); return false;
    }

  }

  /**
   * Only updates an existing Vorstrafe element. If the element or any attribute is missing, it
   * returns false without writing the file, though the attributes set before it were already
   * changed in the in-memory document.
   */
  public boolean fillDB ()    {

    String pname = prf, e1name = "Persönliche_Daten", e2name = "Vorstrafen", e2iname = "Vorstrafe";
    String i = id;

    SAXBuilder builder = new SAXBuilder();
    Document   doc = null;

    CipherInputStream cis;

    try {

      try {
        cis = SPEncryption.createCIS(licensenumber, xprofiletree);
        // The stream is closed in finally even when parsing fails.
        try { doc = builder.build(cis); } finally { if (cis != null) cis.close(); }
      } catch (JDOMException e) {
        System.err.println("E_CHECK JDOMException " + e); return false;
      }

    } catch (IOException e) {
      System.err.println("E_CHECK IOException " + e); return false;
    }

    String xpath = "/SetProfil['" + licensenumber + "']/profil[@name='" + pname + "']/" + e1name + "/" + e2name + "/" + e2iname + "[@id='" + i + "']/@";

    try {

      ((Attribute) XPath.selectSingleNode(doc, xpath + "Art")).setValue(art);
      ((Attribute) XPath.selectSingleNode(doc, xpath + "Von")).setValue(von);
      ((Attribute) XPath.selectSingleNode(doc, xpath + "Bis")).setValue(bis);
      ((Attribute) XPath.selectSingleNode(doc, xpath + "Tat")).setValue(tat);


      {
        XMLOutputter myoutputter = new XMLOutputter();
        CipherOutputStream cos;

        try {
          cos = SPEncryption.createCOS(licensenumber, xprofiletree);
          myoutputter.output(doc, cos);
          // Closing writes the cipher's final block; the file is incomplete until then.
          cos.close();
          return true;
        } catch (IOException e) {
          System.err.println("E_WRITE IOException " + e); return false;
        }
      }
    } catch (JDOMException | NullPointerException e) {
      System.err.println("E_XPATH JDOMException " + e); return false;
    }

  }

  /**
   * Returns true for any field values.
   */
  public boolean check       () {
    return true;
  }

  public void mousePressed  (MouseEvent evt) {
  }

  public void mouseReleased (MouseEvent evt) {
  }

  public void mouseEntered  (MouseEvent evt) {
  }

  public void mouseExited   (MouseEvent evt) {
  }

  public void mouseClicked(MouseEvent evt) {
  }

  /**
   * Prints the event text with the class name of the component the event came from.
   */
  void saySomething(String eventDescription, MouseEvent e) {
    System.out.println(eventDescription + " detected on "
                       + e.getComponent().getClass().getName()
                       + ".");
  }

}
