/*
 * Edits the pay wishes of one profile through four combo boxes for salary, holiday, company car
 * and extra pay. Four public string fields mirror the attributes of the profile's
 * Neuer_Job/Vergütung element. initialiseGUI builds the panel once. getDB decrypts the profile
 * tree and loads the attributes into the fields, and fillGUI pushes them into the boxes. getGUI
 * pulls the edited choices back into the fields, and fillDB writes them into the tree and encrypts
 * the whole file again. Every load and save reads the full file afresh, so no document is kept
 * between calls.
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

public class SPVerguetung extends JPanel implements MouseListener {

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
   * getDB keeps id across reset, but id is not part of the XPath here, so it does not choose which
   * Vergütung element is read or written.
   */
  public  int id = 0;

  /**
   * The fields start empty, which matches the first, empty entry of each list, so a fresh panel
   * shows nothing selected.
   */
  public  String gehalt  = new String(), urlaub = new String(), firmenwagen = new String(), zusatzvergütung = new String();
  private String prf     = new String();

  private JLabel lGehalt = new JLabel(), lUrlaub = new JLabel(), lFirmenwagen = new JLabel(), lZusatzvergütung = new JLabel();
  public  JComboBox fGehalt = new JComboBox(), fUrlaub = new JComboBox(), fFirmenwagen = new JComboBox(), fZusatzvergütung = new JComboBox();

  SPVerguetung (String prf) {
    this.prf = prf;
  }

  /**
   * Must run only once per panel: each call appends the list entries to the boxes again, so a
   * second call would show every option twice.
   */
  public void initialiseGUI () {

    lGehalt.setText         ("Gehaltsvorstellung: ");
    lUrlaub.setText         ("Urlaub: ");
    lFirmenwagen.setText    ("Firmenwagen: ");
    lZusatzvergütung.setText("gewünschte Zusatzvergütung: ");

    fGehalt.setEditable(true);
    // The prototype string fixes each box's width from its 21 characters instead of from its
    // longest item, so all four boxes line up.
    fGehalt.setPrototypeDisplayValue("1234567890|1234567890");
    fUrlaub.setEditable(true);
    fUrlaub.setPrototypeDisplayValue("1234567890|1234567890");
    // Only the car box is non-editable, so it accepts only its listed entries; the other three
    // also take typed text.
    fFirmenwagen.setEditable(false);
    fFirmenwagen.setPrototypeDisplayValue("1234567890|1234567890");
    fZusatzvergütung.setEditable(true);
    fZusatzvergütung.setPrototypeDisplayValue("1234567890|1234567890");

// Anordnung der Beschriftungen und Auswahlfelder im Panel

    GridBagLayout       gbl0 = new GridBagLayout();
    this.setLayout(gbl0);

    GridBagConstraints cl = new GridBagConstraints();
    cl.ipadx       = 0;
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

    cl.gridy = 0; gbl0.setConstraints(lGehalt, cl); this.add(lGehalt);
    cl.gridy = 1; gbl0.setConstraints(lUrlaub, cl); this.add(lUrlaub);
    cl.gridy = 2; gbl0.setConstraints(lFirmenwagen, cl); this.add(lFirmenwagen);
    cl.gridy = 3; gbl0.setConstraints(lZusatzvergütung, cl); this.add(lZusatzvergütung);

    initialiseCBVergütungGehalt   ("DE");
    initialiseCBVergütungUrlaub   ("DE");
    initialiseCBVergütungFirmenwagen("DE");
    initialiseCBVergütungZusatzvergütung("DE");

    cf.gridy = 0; gbl0.setConstraints(fGehalt, cf); this.add(fGehalt);
    cf.gridy = 1; gbl0.setConstraints(fUrlaub, cf); this.add(fUrlaub);
    cf.gridy = 2; gbl0.setConstraints(fFirmenwagen, cf); this.add(fFirmenwagen);
    cf.gridy = 3; gbl0.setConstraints(fZusatzvergütung, cf); this.add(fZusatzvergütung);

    this.addMouseListener( this );

    this.setVisible(true);
  }

  /**
   * An editable box shows any stored string, even one that is not in its list. The non-editable
   * car box keeps its current selection when the stored value is not "", "ja" or "nein"; for
   * example, a stored "vielleicht" leaves it unchanged.
   */
  public void fillGUI () {
    fGehalt.setSelectedItem(gehalt);
    fUrlaub.setSelectedItem(urlaub);
    fFirmenwagen.setSelectedItem(firmenwagen);
    fZusatzvergütung.setSelectedItem(zusatzvergütung);
  }

  /**
   * getSelectedItem returns null when nothing is chosen; in that case the field keeps its previous
   * value instead of being cleared.
   */
  public void getGUI () {
    Object o = null;
    if ((o = fGehalt.getSelectedItem()) != null) gehalt = o.toString();
    if ((o = fUrlaub.getSelectedItem()) != null) urlaub = o.toString();
    if ((o = fFirmenwagen.getSelectedItem()) != null) firmenwagen = o.toString();
    if ((o = fZusatzvergütung.getSelectedItem()) != null) zusatzvergütung = o.toString();
  }

  public void reset() {
    id = 0;
    gehalt = ""; urlaub = ""; firmenwagen = ""; zusatzvergütung = "";
  }

  /**
   * Returns false on any read, parse or lookup failure. Fields assigned before the failure keep
   * their loaded values, and the rest stay empty from reset.
   */
  public boolean getDB()     {
    String pname = prf, e1name = "Neuer_Job", e2name = "Vergütung";
    int i = id;

    // reset also clears id, so id is saved in i and restored afterwards.
    this.reset();

    id = i;

    SAXBuilder builder = new SAXBuilder();
    Document   doc = null;

    CipherInputStream cis;

    try {

      try {
        cis = SPEncryption.createCIS(licensenumber, xprofiletree);
        // The inner finally closes the stream even when parsing fails; a parse error and an I/O
        // error are reported by separate catches.
        try { doc = builder.build(cis); } finally { if (cis != null) cis.close(); }
      } catch (JDOMException e) {
        System.err.println("E_CHECK JDOMException " + e); return false;
      }

    } catch (IOException e) {
      System.err.println("E_CHECK IOException " + e); return false;
    }

    // For profile p1 this gives .../profil[@name='p1']/Neuer_Job/Vergütung/@, followed by the
    // attribute name, such as Gehalt.
    String xpath = "/SetProfil['" + licensenumber + "']/profil[@name='" + pname + "']/" + e1name + "/" + e2name + "/@";

    try {

      // selectSingleNode returns null when the attribute is missing, and getValue then throws the
      // NullPointerException caught below.
      gehalt          = ((Attribute) XPath.selectSingleNode(doc, xpath + "Gehalt"        )).getValue();
      urlaub          = ((Attribute) XPath.selectSingleNode(doc, xpath + "Urlaub"        )).getValue();
      firmenwagen     = ((Attribute) XPath.selectSingleNode(doc, xpath + "Firmenwagen"   )).getValue();
      zusatzvergütung = ((Attribute) XPath.selectSingleNode(doc, xpath + "Zusatzvergütung")).getValue();

      return true;

    } catch (JDOMException | NullPointerException e) {
      System.err.println("E_XPATH JDOMException " + e); return false;
    }

  }

  /**
   * Rewrites the whole profile tree: it decrypts and parses the file, sets this profile's four
   * attributes and writes the document back encrypted. The attributes must already exist. A
   * missing one makes the method return false before anything is written, though the attributes
   * set before it were already changed in the in-memory copy.
   */
  public boolean fillDB()    {

    String pname = prf, e1name = "Neuer_Job", e2name = "Vergütung";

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

    String xpath = "/SetProfil['" + licensenumber + "']/profil[@name='" + pname + "']/" + e1name + "/" + e2name + "/@";

    try {

      ((Attribute) XPath.selectSingleNode(doc, xpath + "Gehalt")        ).setValue(gehalt);
      ((Attribute) XPath.selectSingleNode(doc, xpath + "Urlaub")        ).setValue(urlaub);
      ((Attribute) XPath.selectSingleNode(doc, xpath + "Firmenwagen")   ).setValue(firmenwagen);
      ((Attribute) XPath.selectSingleNode(doc, xpath + "Zusatzvergütung")).setValue(zusatzvergütung);


      {
        XMLOutputter myoutputter = new XMLOutputter();
        CipherOutputStream cos;

        try {
          cos = SPEncryption.createCOS(licensenumber, xprofiletree);
          myoutputter.output(doc, cos);
          // Closing the cipher stream writes its final block, so the file is complete only after
          // this call.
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
    if (evt.getButton() == MouseEvent.BUTTON3) {
    }
  }

  void saySomething(String eventDescription, MouseEvent e) {
    System.out.println(eventDescription + " detected on "
                       + e.getComponent().getClass().getName()
                       + ".");
  }

  /**
   * Entries are appended after any already present; the leading empty entry lets the box show an
   * unset value.
   */
  private void initialiseCBVergütungGehalt (String country) {
  String[] l = {"", "bis 20000€", "bis 30000€", "bis 40000€", "bis 50000€", "bis 60000€", "bis 70000€", "bis 80000€", "bis 100000€", "über 100000€"};
  for (int i = 0; i < l.length; i++) fGehalt.addItem(l[i]);
  }

  private void initialiseCBVergütungUrlaub (String country) {
  String[] l = {"", "< 24 Tage", "24 - 30 Tage", "31 - 35 Tage", "36 - 40 Tage", "> 40 Tage"};
  for (int i = 0; i < l.length; i++) fUrlaub.addItem(l[i]);
  }

  private void initialiseCBVergütungFirmenwagen (String country) {
  String[] l = {"", "ja", "nein"};
  for (int i = 0; i < l.length; i++) fFirmenwagen.addItem(l[i]);
  }

  private void initialiseCBVergütungZusatzvergütung (String country) {
  String[] l = {"", "Provision", "Firmenanteile", "Sachwerte"};
  for (int i = 0; i < l.length; i++) fZusatzvergütung.addItem(l[i]);
  }

}
