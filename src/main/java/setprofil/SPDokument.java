/*
 * Provides a Swing form for one document entry of an experience profile, with fields for type,
 * issuer, issue date and file path, stored in an encrypted XML file. The public string fields
 * carry the entry's values between the widgets and the XML. getGUI copies widget contents into
 * them and fillGUI copies them back. fillDB decrypts the whole XML, overwrites four attributes of
 * the Dokument element picked by prf and id, and re-encrypts it to the same path; getDB reads
 * those attributes back. id is only cleared and restored here, so callers set it before getDB or
 * fillDB.
 */
package setprofil;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.io.IOException;

import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;
import org.jdom.xpath.XPath;

/**
 * Dokumenten-Panel.
 */
public class SPDokument 
	extends JPanel
	implements MouseListener
{
  /* Lizenznummer von der Hauptapplikation */
  private static final String licensenumber = SetProfil.licensenumber;
  /* Lizenzinhaber von der Hauptapplikation */
  private static final String licensevalid  = SetProfil.licensevalid;

  /* Versionsstand */
  private static final String release     = "$Revision: 1.60 $";
  /* Datum des Versionsstandes */
  private static final String releasedate = "$Date: 2007/06/30 11:13:05 $";

  private static final boolean DEBUG       = false;
  private static final int DEBUGLEVEL      = 5;

  /**
   * Relative path of the encrypted XML; together with licensenumber it is passed to SPEncryption
   * for both reading and writing.
   */
  private static final String xprofiletree = "db/xml/profiletree.xml";

  /**
   * These references are copied once, when the class is initialized, so later reassignments of the
   * SPMainframe fields are not seen here; mainframe parents the file dialog and ifform sizes the
   * scroll pane.
   */
  private static JFrame mainframe             = SPMainframe.mainframe;
  private static JInternalFrame iftree        = SPMainframe.iftree;
  private static JInternalFrame ifform        = SPMainframe.ifform;
  private static JInternalFrame ifhelp        = SPMainframe.ifhelp;

  /* Voraussetzungen */
  private static JPanel form       = new JPanel();

  /**
   * id selects the Dokument element by its id attribute; the other four mirror its Von,
   * Ausgestellt, Art and dokument attributes.
   */
  public  String     id            = new String();
  public  String     von           = new String();
  public  String     ausgestellt   = new String();
  public  String     art           = new String();
  public  String     dokument      = new String();
  /**
   * Value of the name attribute of the profil element that every query goes through.
   */
  private String     prf           = new String();

  private JLabel     lVon          = new JLabel();
  private JLabel     lAusgestellt  = new JLabel();
  private JLabel     lArt          = new JLabel();
  private JLabel     lAlt          = new JLabel();
  private JLabel     lNeu          = new JLabel();

  public  JTextField fVon          = new JTextField();        
  public  JTextField fAusgestellt  = new JTextField();
  @SuppressWarnings("unchecked")
  public  JComboBox fArt           = new JComboBox();
  public  JLabel     pAlt          = new JLabel();
  public  JButton    fNeu          = new JButton("Pfad zum Dokument eingeben");
  public  JButton    fDel          = new JButton("Pfad zum Dokument l\u00f6schen");

  /**
   * Only stores prf; the widgets are built later by initialiseGUI and no data is loaded here.
   */
  @SuppressWarnings("unused")
  SPDokument(String prf)
  {
    this.prf = prf;
  }

  /**
   * Aufbau der Gui. 
   */
  public void initialiseGUI()
  {
    /* Reinitialisierung */
    form.removeAll();

    // form is static and thus shared by every instance, so it is emptied first and then refilled
    // with this instance's widgets.
    lVon.setText("Ausgestellt von: ");
    lAusgestellt.setText("Ausgestellt (tt.mm.jjjj): ");
    lArt.setText("Art: ");
    lAlt.setText("Aktueller Pfad zum Dokument: ");
    lNeu.setText("Pfad zum Dokument \u00e4ndern: ");

    /* Ausdehnung der Felder */
    fVon.setColumns(40);
    fAusgestellt.setColumns(40);
    // Because the combobox is editable, getSelectedItem can return typed text that is not one of
    // the predefined types.
    fArt.setEditable(true);
    fArt.setPrototypeDisplayValue("1234567890|1234567890");

    // Two-column grid: labels go in column 0 with ipady 12, which sets the row height, and the
    // input widgets go in column 1 on the same rows.
    setLayout(new BorderLayout());
    GridBagLayout gridbag = new GridBagLayout();
    form.setLayout(gridbag);
    GridBagConstraints c = new GridBagConstraints();
    c.ipadx = 0;
    c.ipady = 12;
    c.weightx = 0.0;
    c.weighty = 0.0;
    c.gridx = 0;
    c.anchor = GridBagConstraints.WEST;
    GridBagConstraints tc = new GridBagConstraints();
    tc.ipadx = 0;
    tc.ipady = 0;
    tc.weightx = 0.0;
    tc.weighty = 0.0;
    tc.gridx = 1;
    tc.anchor = GridBagConstraints.WEST;

    c.gridy = 0;
    gridbag.setConstraints(lArt, c);
    form.add(lArt);
    c.gridy = 1;
    gridbag.setConstraints(lVon, c);
    form.add(lVon);
    c.gridy = 2;
    gridbag.setConstraints(lAusgestellt, c);
    form.add(lAusgestellt);
    c.gridy = 3;
    gridbag.setConstraints(lAlt, c);
    form.add(lAlt);
    c.gridy = 4;
    gridbag.setConstraints(lNeu, c);
    form.add(lNeu);

    // Fills fArt with the fixed type list before it is placed in row 0.
    initialiseCBDokumentArt("DE");

    tc.gridy = 0;
    gridbag.setConstraints(fArt, tc);
    form.add(fArt);
    tc.gridy = 1;
    gridbag.setConstraints(fVon, tc);
    form.add(fVon);
    tc.gridy = 2;
    gridbag.setConstraints(fAusgestellt, tc);
    form.add(fAusgestellt);
    tc.gridy = 3;
    gridbag.setConstraints(pAlt, tc);
    form.add(pAlt);
    tc.gridy = 4;
    gridbag.setConstraints(fNeu, tc);
    fNeu.setPreferredSize(new Dimension(240,20));
    form.add(fNeu);
    // The delete button sits in row 5, which has no label, because the labels stop at row 4.
    tc.gridy = 5;
    gridbag.setConstraints(fDel, tc);
    fDel.setPreferredSize(new Dimension(240,20));
    form.add(fDel);

    addMouseListener(this);
    fNeu.setActionCommand("NEU");
    fNeu.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e)
      {
        if(e.getActionCommand().equals("NEU"))
        {
          // Only a path approved in the chooser is stored.
          String dokument = null;
          JFileChooser fc = new JFileChooser();
          int antwort = fc.showOpenDialog(mainframe);
          File ff = fc.getSelectedFile();
          // getSelectedFile() is null when nothing was chosen, and then the stored path stays as
          // it is; so it does when the dialog was cancelled.
          if(ff != null && antwort == JFileChooser.APPROVE_OPTION)
            dokument = String.valueOf(ff);
          if(dokument != null)
            saveFilename(dokument);
        }
      }});
    fDel.setActionCommand("DEL");
    fDel.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e)
      {
        if(e.getActionCommand().equals("DEL"))
        {
          // Clears the four values but keeps id, so fillDB writes empty strings into the same
          // entry. The fields are not read first, so typed edits are dropped. The display is
          // refreshed only if the write succeeded.
          dreset();
          if(fillDB() == true)
            fillGUI();
        }
      }});

    // The scroll pane is sized from ifform at the moment initialiseGUI runs, e.g. a 600x400 frame
    // gives 576x360.
    JScrollPane sp = new JScrollPane(form);
    Dimension d = sp.getPreferredSize();
    d.height = ifform.getHeight() - 40;
    d.width  = ifform.getWidth() - 24;
    sp.setPreferredSize(d);

    add(sp, BorderLayout.CENTER);

    setVisible(true);  
  }

  public void saveFilename(String dokument)
  {
    // Stores the current field values together with the new path, then reloads and shows them.
    // Typed edits reach those fields only through getGUI(), so it runs first.
    getGUI();
    this.dokument = dokument;
    // The result of fillDB is not checked; getDB rereads whatever the file now holds. If the type
    // is "Eintrag leeren", fillDB empties all four values first, so the chosen path is written as
    // an empty string as well.
    fillDB();
    getDB();
    fillGUI();
  }

  /**
   * Fuellt die GUI mit den Daten aus der Datenbank.
   */
   public void fillGUI()
  {
    // The editable combobox displays art even when it is not in the list.
    fVon.setText(von);
    fAusgestellt.setText(ausgestellt);
    fArt.setSelectedItem(art);
    pAlt.setText(dokument);
 }

  /**
   * Liest die Daten aus der GUI.
   */
  public void getGUI()
  {
    Object oArt = null;

    /* Fuellung der Variablen */
    von = fVon.getText();
    // The date text is passed through SPProfilAuswertung.chkdatum with the label "Ausstellungs",
    // and its return value is what gets stored.
    ausgestellt = SPProfilAuswertung.chkdatum(fAusgestellt.getText(),
                                              "Ausstellungs");

    // If nothing is selected, art keeps its previous value.
    oArt = fArt.getSelectedItem();
    if(oArt != null)
      art = oArt.toString();
  }

  /**
   * Initialsiert die Variablen komplett.
   */
  public void reset()
  {
    // Unlike dreset, this also clears id; getDB therefore saves id beforehand and restores it
    // afterwards.
    id=new String("");
    von=new String("");
    ausgestellt=new String("");
    art=new String("");
    dokument=new String("");
  }

  /**
   * Initialsiert die Variablen fuer die man Dummys uebertragen muss.
   * z.B. Felder die nur ueber den Namen angesprochen werden, also
   * nicht von der GUI aktuallisiert werden.
   */
  public void dreset()
  {
    // id is left unchanged so the cleared values can still be written to the same Dokument
    // element.
    von=new String("");
    ausgestellt=new String("");
    art=new String("");
    dokument=new String("");
  }

  /**
   * Liest die Daten aus der Datenbank fuer die aktuelle Konfiguration(prf)
   * und Dokumentennummer(id).
   */
  public boolean getDB()
  {
    /* Daten fuer einen Datenbankeintrag */
    String lprofil      = prf;
    // Element names of the path below the profil element; fillDB builds the identical path.
    String lerfahrung   = "Erfahrung";
    String ldokumente   = "Dokumente";
    String ldokument    = "Dokument";
    String lid          = id;

    /* Initialisierung aller Attribute */
    reset();
    /* Restaurieren der ID fuer die naechsten Behandlungen */
    id = lid;

    SAXBuilder builder = new SAXBuilder();
    Document doc = null;

  /* Checkvariable auf Unversehrtheit der Datenbank */
  try{
    // The stream is closed in the finally block even if parsing fails. On failure the method
    // returns false with the fields already cleared by reset, so a following fillGUI shows empty
    // fields.
    CipherInputStream cis = SPEncryption.createCIS(licensenumber,
                                                   xprofiletree);
    try { doc = builder.build(cis); } finally { if (cis != null) cis.close(); }
  }
  catch(JDOMException e){
    System.err.println("E_CHECK JDOMException " + e);
    return false;
  }
  catch(IOException e){
    System.err.println("E_CHECK IOException " + e);
    return false;
  }

  // The query ends in "/@" so that an attribute name can be appended. For example, with prf "Std"
  // and id "3" it reads
  // /SetProfil['L']/profil[@name='Std']/Erfahrung/Dokumente/Dokument[@id='3']/@, where L is
  // licensenumber.
  String query =
    "/SetProfil" + "['" + licensenumber + "']/" + 
      "profil" + 
        "[@name='" + lprofil + "']/" + lerfahrung + "/" + ldokumente +
          "/" + ldokument + "[@id='" + id + "']/@";

  try{
    Attribute a = null;
    // Attribute names are case-sensitive, so the path attribute is the lowercase "dokument". A
    // missing attribute makes selectSingleNode return null, and the resulting NullPointerException
    // is caught; values read before that point are kept.
    a = (Attribute)XPath.selectSingleNode(doc, query+"Art");
    art = a.getValue();
      
    a = (Attribute)XPath.selectSingleNode(doc, query+"Von");
    von = a.getValue();
  
    a = (Attribute)XPath.selectSingleNode(doc, query+"Ausgestellt");
    ausgestellt = a.getValue();

    a = (Attribute)XPath.selectSingleNode(doc, query+"dokument");
    dokument = a.getValue();
  } catch(JDOMException | NullPointerException e) {
      System.err.println("E_XPATH JDOMException " + e);
      return false;
  }
    return true;
  }

  /**
   * Schreibt die Daten in die Datenbank fuer die aktuelle Konfiguration(prf)
   * und Dokumentennummer(id).
   * 
   * Bei Eintrag 'Eintrag leeren' werden die Felder des Eintrages in der
   * Datenbank geleert.
   */
  public boolean fillDB()
 {
  // If the type is "Eintrag leeren", dreset empties all four values, including art itself, before
  // they are written.
  String lprofil      = prf;
  
  /* Uninitialisierung des Eintrages */ 
  if(art.equals("Eintrag leeren"))
    dreset();
      
  /* Daten fuer einen Datenbankeintrag */
  String lerfahrung   = "Erfahrung";
  String ldokumente   = "Dokumente";
  String ldokument    = "Dokument";

  SAXBuilder builder = new SAXBuilder();
  Document doc = null;

  /* Checkvariable auf Unversehrtheit der Datenbank */
  try{
    // The file is parsed in full, because the whole document is written back afterwards.
    CipherInputStream cis = SPEncryption.createCIS(licensenumber,
                                                   xprofiletree);
    try { doc = builder.build(cis); } finally { if (cis != null) cis.close(); }
  }
  catch(JDOMException e){
    System.err.println("E_CHECK JDOMException " + e);
    return false;
  }
  catch(IOException e){
    System.err.println("E_CHECK IOException " + e);
    return false;
  }

  String query =
    "/SetProfil" + "['" + licensenumber + "']/" + 
      "profil" + 
        "[@name='" + lprofil + "']/" + lerfahrung + "/" + ldokumente +
          "/" + ldokument + "[@id='" + id + "']/@";

  try{
    Attribute a = null;
    // Only existing attributes are changed, never created. If one is missing, the
    // NullPointerException is caught, false is returned and nothing is written, because the write
    // happens only after all four are set.
    a = (Attribute)XPath.selectSingleNode(doc, query+"Art");
    a.setValue(art);

    a = (Attribute)XPath.selectSingleNode(doc, query+"Von");
    a.setValue(von);

    a = (Attribute)XPath.selectSingleNode(doc, query+"Ausgestellt");
    a.setValue(ausgestellt);
  
    a = (Attribute)XPath.selectSingleNode(doc, query+"dokument");
    a.setValue(dokument);

    try{
      // The whole document is re-encrypted over the same file; an IOException from output or close
      // returns false.
      XMLOutputter fmt = new XMLOutputter();
      CipherOutputStream cos = SPEncryption.createCOS(licensenumber,
                                                      xprofiletree);
      fmt.output(doc, cos);   
      cos.close();
    }
    catch(IOException e) {
      System.err.println("E_WRITE IOException " + e);
      return false;
    }
  } catch(JDOMException | NullPointerException e) {
      System.err.println("E_XPATH JDOMException " + e);
      return false;
  }
  return true;
 }

  /**
   * Stub fuer check Methode (Pruefe Zulaessigkeit der Eintragungen)
   */
  public boolean check()
  {
    // Accepts every entry unconditionally.
    return true;
  }

  /**
   * MausEvents
   */
  public void mousePressed(MouseEvent e){}
  public void mouseReleased(MouseEvent e){}
  public void mouseEntered(MouseEvent e){}
  public void mouseExited(MouseEvent e){}
  public void mouseClicked(MouseEvent e){}

  void saySomething(String eventDescription, MouseEvent e)
  {
    // Prints the event description together with the class name of the component that raised the
    // event.
    System.out.println(eventDescription + " detected on "
                       + e.getComponent().getClass().getName()
                       + "."); 
  }

  /**
   * Initialisiere Combobox der Dokumentart
   */
  @SuppressWarnings("unchecked")
 private void initialiseCBDokumentArt(String e)
  {
    // The empty first item allows no type to be chosen. "Eintrag leeren" is the value that fillDB
    // treats as a request to clear the entry.
    String dokumentart[] = {"","Lebenslauf","Anschreiben",
                            "Arbeitszeugnis", "Eintrag leeren"};

    /* Baue Combobox zusammen (Sorte) */
    for(int j=0; j<dokumentart.length; j++)
      fArt.addItem(dokumentart[j]);
  } 
}
