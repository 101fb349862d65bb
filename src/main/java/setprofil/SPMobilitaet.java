/*
 * A form panel for three mobility fields of one profile: radius around residence, travel readiness
 * and vehicle availability, each chosen in a combo box. Data moves in two steps each way: getDB
 * reads the attributes Umkreis, Reisebereitschaft and Fahrzeug from the encrypted profile tree
 * into the public String fields, and fillGUI selects them in the boxes. In the other direction,
 * getGUI copies the selections back into those fields and fillDB writes them into the same
 * attributes and re-encrypts the whole document. initialiseGUI should run before fillGUI so that
 * the boxes are filled and editable when values are selected. Both database methods print the
 * error and return false if reading, parsing, querying or writing fails or an attribute is
 * missing.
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
 * <p>Überschrift: Klasse für die Darstellung der Mobilitätsdaten</p>
 * <p>Beschreibung: Sie dient zum initialisieren, darstellen und sichern der Mobilitätsdaten</p>
 * @version $Revision: 1.60 $ $Date: 2007/06/30 11:13:05 $
 */

public class SPMobilitaet extends JPanel implements MouseListener
{
  // -------------------------------------------------------------------------
  // Versionskontrolle
  // -------------------------------------------------------------------------
  private static final String licensenumber = SetProfil.licensenumber;
  private static final String licensevalid = SetProfil.licensevalid;
  private static final String release = "$Revision: 1.60 $";
  private static final String releasedate = "$Date: 2007/06/30 11:13:05 $";

  // -------------------------------------------------------------------------
  // Debug Konstanten
  // -------------------------------------------------------------------------
  private static final boolean DEBUG = false;
  private static final int DEBUGLEVEL = 5;

  // -------------------------------------------------------------------------
  // System Konstanten intern
  // -------------------------------------------------------------------------
	private static final String xprofiletree = "db/xml/profiletree.xml";
  private static JFrame mainframe = SPMainframe.mainframe;
  private static JInternalFrame iftree = SPMainframe.iftree;
  private static JInternalFrame ifform = SPMainframe.ifform;
  private static JInternalFrame ifhelp = SPMainframe.ifhelp;

  // -------------------------------------------------------------------------
  // Parameter extern
  // -------------------------------------------------------------------------
  public int id = 0;

  // Objektdaten auf der Formularmaske:
  public String umkreis = new String();
  public String reisebereitschaft = new String();
  public String fahrzeug = new String();
  /**
   * Profile name set by the constructor; getDB and fillDB put it into the XPath as the name
   * attribute of the profil element.
   */
  private String prf = new String();

  // Objekte auf der Formularmaske:
  private JLabel lUmkreis = new JLabel();
  private JLabel lReisebereitschaft = new JLabel();
  private JLabel lFahrzeug = new JLabel();

  /**
   * The initialise methods append their items to whatever the boxes already hold, so calling
   * initialiseGUI twice lists every choice twice.
   */
  public JComboBox fUmkreis = new JComboBox();
  public JComboBox fReisebereitschaft = new JComboBox();
  public JComboBox fFahrzeug = new JComboBox();

  // -------------------------------------------------------------------------
  // Konstruktor
  // -------------------------------------------------------------------------
  SPMobilitaet(String profil)
  {
    this.prf = profil;
  }

  // -------------------------------------------------------------------------
  //  Methode zum initialisieren der Labels und Felder
  //  Aufruf der Methoden zum initialisieren der DropDownListen
  //  Anordnung der Elemente auf der Formularmaske (Labels und Felder)
  // -------------------------------------------------------------------------
  public void initialiseGUI()
  {
    // The labels go in column 0 and their boxes in column 1 on the same row.
    lUmkreis.setText("Umkreis um Wohnort: ");
    lReisebereitschaft.setText("Reisebereitschaft: ");
    lFahrzeug.setText("Fahrzeug vorhanden: ");

    // Umkreis and Reisebereitschaft are editable, so free text outside the list can be typed,
    // stored and saved; Fahrzeug accepts listed items only.
    fUmkreis.setEditable(true);
    // The prototype text sets each box's preferred width, whatever its items are.
    fUmkreis.setPrototypeDisplayValue("1234567890|1234567890");
    fReisebereitschaft.setEditable(true);
    fReisebereitschaft.setPrototypeDisplayValue("1234567890|1234567890");
    fFahrzeug.setEditable(false);
    fFahrzeug.setPrototypeDisplayValue("1234567890|1234567890");
    
    // Panel Layout
    GridBagLayout gridbag = new GridBagLayout();
    setLayout(gridbag);
    GridBagConstraints cl = new GridBagConstraints(); // for constraints on labels
    cl.ipadx = 0;
    // The extra 12 pixels of label height set the row spacing, because the field constraints add
    // none.
    cl.ipady = 12;
    cl.weightx = 0.0;
    cl.weighty = 0.0;
    cl.gridx = 0;
    cl.anchor = GridBagConstraints.WEST;
    GridBagConstraints c = new GridBagConstraints(); // for constraints on fields
    c.ipadx = 0;
    c.ipady = 0;
    c.weightx = 0.0;
    c.weighty = 0.0;
    c.gridx = 1;
    c.anchor = GridBagConstraints.WEST;

    // Panel befüllen - Labels
    cl.gridy = 0; // Umkreis um Wohnort
    // setConstraints copies the constraint object, so changing gridy afterwards does not move
    // components already registered.
    gridbag.setConstraints(lUmkreis, cl);
    this.add(lUmkreis);
    cl.gridy = 1; // Reisebereitschaft
    gridbag.setConstraints(lReisebereitschaft, cl);
    this.add(lReisebereitschaft);
    cl.gridy = 2; // Fahrzeug vorhanden
    gridbag.setConstraints(lFahrzeug, cl);
    this.add(lFahrzeug);

    // initialisieren der Drop-Down Listen
    initialiseCBMobilitätUmkreis("DE");
    // The lists are filled before the boxes are placed in the grid.
    initialiseCBMobilitätReisebereitschaft("DE");
    initialiseCBMobilitätFahrzeug("DE");      

    // Panel befüllen - Felder
    c.gridy = 0; // Umkreis um Wohnort
    gridbag.setConstraints(fUmkreis, c);
    this.add(fUmkreis);
    c.gridy = 1; // Reisebereitschaft
    gridbag.setConstraints(fReisebereitschaft, c);
    this.add(fReisebereitschaft);
    c.gridy = 2; // Fahrzeug vorhanden
    gridbag.setConstraints(fFahrzeug, c);
    this.add(fFahrzeug);

    // Registers the panel for its own mouse events, which the handler methods below receive.
    this.addMouseListener(this);

    this.setVisible(true);
  }

  // -------------------------------------------------------------------------
  //  Methode zum befüllen der Eingabefelder
  //  Befüllt die Felder mit den Daten aus dem Objekt
  // -------------------------------------------------------------------------
  public void fillGUI()
  {
    // On the non-editable Fahrzeug box, a value that is not in the list leaves the selection
    // unchanged; the editable boxes show any stored text.
    fUmkreis.setSelectedItem(umkreis);
    fReisebereitschaft.setSelectedItem(reisebereitschaft);
    fFahrzeug.setSelectedItem(fahrzeug);
  }

  // -------------------------------------------------------------------------
  //  Methode um Daten aus der GUI im Objekt abzuspeichern
  // -------------------------------------------------------------------------  
  public void getGUI()
  {
    Object o = null;

    // A null selection keeps the field's previous value instead of clearing it.
    o = fUmkreis.getSelectedItem();
    if (o != null)
      umkreis = o.toString();
    o = fReisebereitschaft.getSelectedItem();
    if (o != null)
      reisebereitschaft = o.toString();
    o = fFahrzeug.getSelectedItem();
    if (o != null)
      fahrzeug = o.toString();
  }

  // -------------------------------------------------------------------------
  //  initialisiert das Objekt neu
  // -------------------------------------------------------------------------
  public void reset()
  {
    // Empty strings rather than null, so later string use of the fields never meets null.
    this.id = 0;
    this.umkreis = "";
    this.reisebereitschaft = "";
    this.fahrzeug = "";
  }

  // -------------------------------------------------------------------------
  // Datenbankzugriff lesen
  // -------------------------------------------------------------------------
  public boolean getDB()
  {
    String pname = this.prf;
    String e1name = "Neuer_Job";
    String e2name = "Mobilität";

    // id survives the reset: it is saved, the fields are cleared and it is restored. A failed read
    // therefore leaves empty strings with the same id.
    int osid = this.id;
    this.reset();
    this.id = osid;

    SAXBuilder builder = new SAXBuilder();
    CipherInputStream cis = null;
    Document doc = null;

    try
    {
      // The profile tree is decrypted through a stream keyed by the licence number; the finally
      // closes that stream whether or not parsing succeeds.
      cis = SPEncryption.createCIS(licensenumber,xprofiletree);
      try { doc = builder.build(cis); } finally { if (cis != null) cis.close(); }
    }
    catch (JDOMException e)
    {
      System.err.println("E_CHECK JDOMException "+e);
      return false;
    }
    catch (IOException e)
    {
      System.err.println("E_CHECK IOException "+e);
      return false;
    }

    // With a profile named p1 the full path reads /profil[@name='p1']/Neuer_Job/Mobilität/@Umkreis
    // after the root step.
    String xpath = "/SetProfil['"+licensenumber+"']/"+
                   "profil[@name='"+pname+"']/"+
                   e1name+"/"+e2name+"/"+
                   "@";

    Attribute aUmkreis;
    Attribute aReisebereitschaft;
    Attribute aFahrzeug;

    try
    {
      aUmkreis = (Attribute) XPath.selectSingleNode(doc,xpath+"Umkreis");
      aReisebereitschaft = (Attribute) XPath.selectSingleNode(doc,xpath+"Reisebereitschaft");
      aFahrzeug = (Attribute) XPath.selectSingleNode(doc,xpath+"Fahrzeug");
      // getValue on a missing attribute throws the NullPointerException caught below, so all three
      // must exist. Fields assigned before the failing one keep their new values.
      umkreis = aUmkreis.getValue();
      reisebereitschaft = aReisebereitschaft.getValue();
      fahrzeug = aFahrzeug.getValue();
    }
    catch (JDOMException | NullPointerException e)
    {
      System.err.println("E_XPATH JDOMException "+e);
      return false;
    }
    return true;
  }

  // -------------------------------------------------------------------------
  // Datenbankzugriff speichern
  // -------------------------------------------------------------------------
  public boolean fillDB()
  {
    String pname = this.prf;
    String e1name = "Neuer_Job";
    String e2name = "Mobilität";

    SAXBuilder builder = new SAXBuilder();
    CipherInputStream cis = null;
    Document doc = null;

    try
    {
      // The whole document is read first so the changed attributes can be written back together
      // with everything else in the file.
      cis = SPEncryption.createCIS(licensenumber,xprofiletree);
      try { doc = builder.build(cis); } finally { if (cis != null) cis.close(); }
    }
    catch (JDOMException e)
    {
      System.err.println("E_CHECK JDOMException "+e);
      return false;
    }
    catch (IOException e)
    {
      System.err.println("E_CHECK IOException "+e);
      return false;
    }

    String xpath = "/SetProfil['"+licensenumber+"']/"+
                   "profil[@name='"+pname+"']/"+
                   e1name+"/"+e2name+"/"+
                   "@";

    Attribute aUmkreis;
    Attribute aReisebereitschaft;
    Attribute aFahrzeug;

    try
    {
      aUmkreis = (Attribute) XPath.selectSingleNode(doc,xpath+"Umkreis");
      aReisebereitschaft = (Attribute) XPath.selectSingleNode(doc,xpath+"Reisebereitschaft");
      aFahrzeug = (Attribute) XPath.selectSingleNode(doc,xpath+"Fahrzeug");
      // Only existing attributes are updated; a missing one ends the save before anything is
      // written, so the file stays as it was.
      aUmkreis.setValue(umkreis);
      aReisebereitschaft.setValue(reisebereitschaft);
      aFahrzeug.setValue(fahrzeug);
    }
    catch (JDOMException | NullPointerException e)
    {
      System.err.println("E_XPATH JDOMException "+e);
      return false;
    }

    try
    {
      // The full document is serialised through an encrypting stream opened on the same path with
      // the same licence key.
      XMLOutputter outputter = new XMLOutputter();
      CipherOutputStream cos = SPEncryption.createCOS(licensenumber,xprofiletree);
      outputter.output(doc, cos);
      // Closing flushes the cipher's final block; without it the last part of the encrypted file
      // would be missing.
      cos.close();
    }
    catch (IOException e)
    {
      System.err.println("E_WRITE IOException "+e);
      return false;
    }

    return true;
  }
  
  // -------------------------------------------------------------------------
  // check-Methode prüft vor dem speichern die Formulareingaben auf Plausibilität
  // -------------------------------------------------------------------------
  public boolean check()
  {
    // Always accepts; there are no plausibility rules for these fields.
    return true;
  }

  // -------------------------------------------------------------------------
  // MouseEvents
  // -------------------------------------------------------------------------
  public void mousePressed(MouseEvent e)
  {
  }

  public void mouseReleased(MouseEvent e)
  {
  }

  public void mouseEntered(MouseEvent e)
  {
  }

  public void mouseExited(MouseEvent e)
  {
  }

  public void mouseClicked(MouseEvent e)
  {
    // A right click is detected here but triggers no action.
    if (e.getButton() == MouseEvent.BUTTON3)
    {
    }
  }

  /**
   * Prints the event description and the class name of the component that fired it.
   */
  void saySomething(String eventDescription, MouseEvent e)
  {
    System.out.println(eventDescription + " detected on "
            + e.getComponent().getClass().getName()
            + ".");
  }

  // -------------------------------------------------------------------------
  // Einige Methoden zum initialisieren von Dropdown-Menuefeldern
  // -------------------------------------------------------------------------
  private void initialiseCBMobilitätUmkreis(String ldgroup)
  {
    // The empty first item lets a box show no choice; the Reisebereitschaft list repeats these
    // same eight entries.
    String[] s = { "",
            "weltweit",
            "europaweit",
            "deutschlandweit",
            "> 200km",
            "100km - 200km",
            "50km - 100km",
            "< 50km" };

    for (int i = 0; i < s.length; i++)
    {
      fUmkreis.addItem(s[i]);
    }
  }
  
  private void initialiseCBMobilitätReisebereitschaft(String ldgroup)
  {
    String[] s = { "",
            "weltweit",
            "europaweit",
            "deutschlandweit",
            "> 200km",
            "100km - 200km",
            "50km - 100km",
            "< 50km" };

    for (int i = 0; i < s.length; i++)
    {
      fReisebereitschaft.addItem(s[i]);
    }
  }
  
  private void initialiseCBMobilitätFahrzeug(String ldgroup)
  {
    // Three choices: empty, yes or no; fillGUI can only select one of these in this non-editable
    // box.
    String[] s = { "",
            "ja",
            "nein" };

    for (int i = 0; i < s.length; i++)
    {
      fFahrzeug.addItem(s[i]);
    }
  }

}
