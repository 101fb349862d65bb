/*
 * Edits one apprenticeship entry of a profile as a Swing form panel, copying it between the public
 * String fields, the form controls and an encrypted XML profile file. initialiseGUI builds nine
 * label/control rows, fillGUI pushes the fields into the controls and getGUI pulls them back.
 * getDB and fillDB read the whole file through SPEncryption and locate the Lehre element by
 * profile name prf and id with XPath. They then read or overwrite its nine attributes. A caller
 * sets id before getDB or fillDB, and fillDB writes the whole changed document back to the same
 * path.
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

/*  Klasse für die Ausbildungsdaten - Komponente - Lehre
 * 
 */
public class SPLehre extends JPanel implements MouseListener 
{ private static final String licensenumber = SetProfil.licensenumber;   // Seriennummer SetProfil
  private static final String licensevalid = SetProfil.licensevalid;    // gültig bis

  private static final String release = "$Revision: 1.60 $";
  private static final String releasedate = "$Date: 2007/06/30 11:13:05 $";

  private static final boolean DEBUG = false;
  private static final int DEBUGLEVEL = 5;

  /**
   * This is a relative path, so it resolves against the process working directory; getDB reads it
   * and fillDB both reads and replaces it.
   */
  private static final String xprofiletree = "db/xml/profiletree.xml";

  /**
   * These are read from SPMainframe once at class load, so they stay null if those frames did not
   * exist yet.
   */
  private static JFrame mainframe = SPMainframe.mainframe;
  private static JInternalFrame iftree = SPMainframe.iftree;
  private static JInternalFrame ifform = SPMainframe.ifform;
  private static JInternalFrame ifhelp = SPMainframe.ifhelp;

  /**
   * This is the key of the Lehre element in the XML, matched against its id attribute by getDB and
   * fillDB; reset() clears it too.
   */
  public String id = new String();   // Identifikationsnummer der Ausbildung
  public String art = new String();

  public String ort = new String();
  public String firma = new String();
  public String von = new String();
  public String bis = new String();
  public String schwerpunkt = new String();
  public String abschluß = new String();
  public String abschlußnote = new String();
  public String zusatz = new String();
  /**
   * The profile name is given to the constructor and compared with the name attribute of the
   * profil element in the XPath.
   */
  private String prf = new String();

/* Objekte für die Unterformularfelder */
  private JLabel lArt = new JLabel();
  private JLabel lOrt = new JLabel();
  private JLabel lFirma = new JLabel();
  private JLabel lVon = new JLabel();
  private JLabel lBis = new JLabel();
  private JLabel lSchwerpunkt = new JLabel();
  private JLabel lAbschluß = new JLabel();
  private JLabel lAbschlußnote = new JLabel();
  private JLabel lZusatz = new JLabel();

  public JComboBox fArt = new JComboBox();
  public JTextField fOrt = new JTextField();
  public JTextField fFirma = new JTextField();
  public JTextField fVon = new JTextField();
  public JTextField fBis = new JTextField();
  public JTextField fSchwerpunkt = new JTextField();
  public JComboBox fAbschluß = new JComboBox();
  public JComboBox fAbschlußnote = new JComboBox();
  public JTextField fZusatz = new JTextField();

 SPLehre(String p)
  { prf = p;
  }

 /* Initialisieren der GUI-Unterformularfelder - Sprache vorangestellt */
 public void initialiseGUI()
  { String l = "DE";

    lArt.setText("Art der Lehre: ");
    lOrt.setText("Ort: ");
    lFirma.setText("Firma: ");
    lVon.setText("Von (tt.mm.jjjj): ");
    lBis.setText("Bis (tt.mm.jjjj): ");
    lSchwerpunkt.setText("Schwerpunkt: ");
    lAbschluß.setText("Abschluß: ");
    lAbschlußnote.setText("Abschlußnote: ");
    lZusatz.setText("Zusatz: ");

    fArt.setEditable(true);
    // The prototype sizes the box to this 21-character text instead of measuring each entry, so
    // long entries are cut off rather than widening the form.
    fArt.setPrototypeDisplayValue("1234567890|1234567890");
    fOrt.setColumns(40);
    fFirma.setColumns(40);
    fVon.setColumns(40);
    fBis.setColumns(40);
    fSchwerpunkt.setColumns(40);
    fAbschluß.setEditable(true);
    fAbschluß.setPrototypeDisplayValue("1234567890|1234567890");
    fAbschlußnote.setEditable(true);
    fAbschlußnote.setPrototypeDisplayValue("1234567890|1234567890");
    fZusatz.setColumns(40);

    GridBagLayout gb = new GridBagLayout();   // GBL für die Felder
    this.setLayout(gb);
    GridBagConstraints gbc1 = new GridBagConstraints();    // Labels    
    gbc1.ipadx = 0;
    // This adds 12 pixels of internal height to each label cell; the controls in column 1 get no
    // padding.
    gbc1.ipady = 12;
    gbc1.weightx = 0.0;
    gbc1.weighty = 0.0;
    gbc1.gridx = 0;   // Spalte 0
    gbc1.anchor = gbc1.WEST; 
    GridBagConstraints gbc2 = new GridBagConstraints();    // Eingabefelder 
    gbc2.ipadx = 0;
    gbc2.ipady = 0;
    gbc2.weightx = 0.0;
    gbc2.weighty = 0.0;
    gbc2.gridx = 1;   // Spalte 1
    gbc2.anchor = gbc2.WEST;
/**** Ausbildung Komponenten/Labels */
    gbc1.gridy = 0;
    gb.setConstraints(lArt,gbc1);
    this.add(lArt);
    gbc1.gridy = 1;
    gb.setConstraints(lOrt,gbc1);
    this.add(lOrt);
    gbc1.gridy = 2;
    gb.setConstraints(lFirma,gbc1);
    this.add(lFirma);
    gbc1.gridy = 3;
    gb.setConstraints(lVon,gbc1);
    this.add(lVon);
    gbc1.gridy = 4;
    gb.setConstraints(lBis,gbc1);
    this.add(lBis);
    gbc1.gridy = 5;
    gb.setConstraints(lSchwerpunkt,gbc1);
    this.add(lSchwerpunkt);
    gbc1.gridy = 6;
    gb.setConstraints(lAbschluß,gbc1);
    this.add(lAbschluß);
    gbc1.gridy = 7;
    gb.setConstraints(lAbschlußnote,gbc1);
    this.add(lAbschlußnote);
    gbc1.gridy = 8;
    gb.setConstraints(lZusatz,gbc1);
    this.add(lZusatz);

    /**** Initialisierung der Combobox-Inhalte */
    initialiseCBLehreArt(l);
    initialiseCBLehreAbschluß(l);
    initialiseCBLehreAbschlußnote(l);
/**** Ausbildungen Felder */
    gbc2.gridy = 0;
    gb.setConstraints(fArt,gbc2);
    this.add(fArt);
    gbc2.gridy = 1;
    gb.setConstraints(fOrt,gbc2);
    this.add(fOrt);
    gbc2.gridy = 2;
    gb.setConstraints(fFirma,gbc2);
    this.add(fFirma);
    gbc2.gridy = 3;
    gb.setConstraints(fVon,gbc2);
    this.add(fVon);
    gbc2.gridy = 4;
    gb.setConstraints(fBis,gbc2);
    this.add(fBis);
    gbc2.gridy = 5;
    gb.setConstraints(fSchwerpunkt,gbc2);
    this.add(fSchwerpunkt);
    gbc2.gridy = 6;
    gb.setConstraints(fAbschluß,gbc2);
    this.add(fAbschluß);
    gbc2.gridy = 7;
    gb.setConstraints(fAbschlußnote,gbc2);
    this.add(fAbschlußnote);
    gbc2.gridy = 8;
    gb.setConstraints(fZusatz,gbc2);
    this.add(fZusatz);

    // This registers the panel as its own mouse listener; all five handler methods are empty, so
    // mouse events have no effect.
    addMouseListener(this);
    this.setVisible(true);
  }

  /* Füllen der GUI-Unterformularfelder */
  public void fillGUI()
  { fArt.setSelectedItem(art);
    fOrt.setText(ort);
    fFirma.setText(firma);
    fVon.setText(von);
    fBis.setText(bis);
    fSchwerpunkt.setText(schwerpunkt);
    fAbschluß.setSelectedItem(abschluß);
    fAbschlußnote.setSelectedItem(abschlußnote);
    fZusatz.setText(zusatz);
    }

/* Sammeln der GUI-Unterformularfelder */
  public void getGUI()
  { Object o = null;     // Parameterauffang

    // A null selection leaves the previous field value unchanged rather than clearing it.
    o = fArt.getSelectedItem();
    if (o != null) art = o.toString();

    ort = fOrt.getText();
    firma = fFirma.getText();
    // Both date texts pass through SPProfilAuswertung.chkdatum together with the field label, and
    // only its return value is stored.
    von = SPProfilAuswertung.chkdatum(fVon.getText(),"Von");
    bis = SPProfilAuswertung.chkdatum(fBis.getText(),"Bis");
    schwerpunkt = fSchwerpunkt.getText();

    o = fAbschluß.getSelectedItem();
    if (o != null) abschluß = o.toString();

    o = fAbschlußnote.getSelectedItem();
    if (o != null) abschlußnote = o.toString();

    zusatz = fZusatz.getText();
  }

  /* Leeren der Datenfelder */
  public void reset()
  { id = "";
    art = "";
    ort = "";
    firma = "";
    von = "";
    bis = "";
    schwerpunkt = "";
    abschluß = "";
    abschlußnote = "";
    zusatz = "";
    }

  /* Einlesen der Lehre aus der Datenbank */
  public boolean getDB()
  {   boolean r = true;
      String p = prf;    // Profilname
      String c = "Ausbildungen";
      String e = "Lehren";
      String n = "Lehre";
      Attribute a = null;
    
      // reset() empties id, but the XPath below needs it, so the value is kept in tid and put
      // back. The other fields start empty, so a failed read leaves no stale data from an earlier
      // entry.
      String tid = id;
      reset();
      id = tid;

    SAXBuilder builder = new SAXBuilder();
    Document doc = null;
    // read the encrypted document
    try {
        // The whole profile file is decrypted and parsed on every call. Any read or parse error
        // returns false with all fields empty except id.
        CipherInputStream cin = SPEncryption.createCIS(licensenumber, xprofiletree);
        try { doc = builder.build(cin); } finally { if (cin != null) cin.close(); }
    } catch (JDOMException e0) {
        System.err.println("E_CHECK JDOMException " + e0);
        return false;
    } catch (IOException e0) {
        System.err.println("E_CHECK IOException " + e0);
        return false;
    }
  
    // /SetProfil['12345678']/profil[@name='Profil2']/Ausbildungen/Lehren/Lehre[@id='1000000002']/@Art
      String expr = "/SetProfil['" + licensenumber + "']"
                  + "/profil[@name='" + p + "']"
                  + "/" + c
                  + "/" + e                     
                  + "/" + n + "[@id='" + id + "']"
                  + "/@";
    // Each of the nine attributes must exist on the matching Lehre element. A missing one yields
    // null, and getValue then throws NullPointerException, which this block turns into false. A
    // failure midway leaves the earlier fields filled and the rest empty.
    try 
    { a = (Attribute)XPath.selectSingleNode(doc, expr + "Art"); 
          art = a.getValue();

      a = (Attribute)XPath.selectSingleNode(doc, expr + "Ort"); 
         ort = a.getValue();

      a = (Attribute)XPath.selectSingleNode(doc, expr + "Firma"); 
         firma = a.getValue();

      a = (Attribute)XPath.selectSingleNode(doc, expr + "Von"); 
          von = a.getValue();

      a = (Attribute)XPath.selectSingleNode(doc, expr + "Bis"); 
          bis = a.getValue();

      a = (Attribute)XPath.selectSingleNode(doc, expr + "Schwerpunkt"); 
          schwerpunkt = a.getValue();

      a = (Attribute)XPath.selectSingleNode(doc, expr + "Abschluß"); 
          abschluß = a.getValue();

      a = (Attribute)XPath.selectSingleNode(doc, expr + "Abschlußnote"); 
          abschlußnote = a.getValue();

      a = (Attribute)XPath.selectSingleNode(doc, expr + "Zusatz"); 
          zusatz = a.getValue();

    } catch (JDOMException | NullPointerException e0) { System.err.println("E_XPATH JDOMException " + e0);
                                 return false;
                               }
   // This is reached only when all nine attributes were read. r is never changed, so a successful
   // read always returns true.
   return r;
  }

/* Schreiben der Lehre in die Datenbank */
  public boolean fillDB()   // Daten von GUI in DB übernehmen
  { boolean r = true;
    String p = prf;    // Profilname
    String c = "Ausbildungen";
    String e = "Lehren";
    String n = "Lehre";
    // Unlike getDB, this method does not reset the fields. It writes their current values into the
    // element with this id, so call getGUI first when the values come from the form.
    String tid = id;
    Attribute a = null;

    SAXBuilder builder = new SAXBuilder();
    Document doc = null;
    // read the encrypted document
    try {
        // The document is reread from disk, so everything outside this Lehre element is saved back
        // as the file holds it at this moment.
        CipherInputStream cin = SPEncryption.createCIS(licensenumber, xprofiletree);
        try { doc = builder.build(cin); } finally { if (cin != null) cin.close(); }
    } catch (JDOMException e0) {
        System.err.println("E_CHECK JDOMException " + e0);
        return false;
    } catch (IOException e0) {
        System.err.println("E_CHECK IOException " + e0);
        return false;
    }

    String expr = "/SetProfil['" + licensenumber + "']"
                + "/profil[@name='" + p + "']"
                + "/" + c
                + "/" + e
                + "/" + n + "[@id='" + tid + "']"
                + "/@";
    // Every attribute must already exist, because a missing one gives null and setValue then
    // throws NullPointerException, which is caught below as false. The file is written only after
    // all nine succeed, so such a failure leaves the file unchanged.
    try 
    { a = (Attribute)XPath.selectSingleNode(doc, expr + "Art"); 
          a.setValue(art);

      a = (Attribute)XPath.selectSingleNode(doc, expr + "Ort"); 
          a.setValue(ort);

      a = (Attribute)XPath.selectSingleNode(doc, expr + "Firma"); 
          a.setValue(firma);

      a = (Attribute)XPath.selectSingleNode(doc, expr + "Von"); 
          a.setValue(von);

      a = (Attribute)XPath.selectSingleNode(doc, expr + "Bis"); 
          a.setValue(bis);

      a = (Attribute)XPath.selectSingleNode(doc, expr + "Schwerpunkt"); 
          a.setValue(schwerpunkt);

      a = (Attribute)XPath.selectSingleNode(doc, expr + "Abschluß"); 
          a.setValue(abschluß);

      a = (Attribute)XPath.selectSingleNode(doc, expr + "Abschlußnote"); 
          a.setValue(abschlußnote);

      a = (Attribute)XPath.selectSingleNode(doc, expr + "Zusatz"); 
          a.setValue(zusatz);

      // finaly overwrite the file
      try 
      { XMLOutputter outputter = new XMLOutputter();
            // Opening the output stream on the same path that was read replaces the stored file
            // with the whole modified document, not just this element.
            CipherOutputStream cout = SPEncryption.createCOS(licensenumber, xprofiletree);
        outputter.output(doc, cout);
            cout.close ();
      } catch (IOException e0) { System.err.println("E_WRITE IOException " + e0);
                                 return false;
                               }
    } catch (JDOMException | NullPointerException e0) { System.err.println("E_XPATH JDOMException " + e0);
                                 return false;
                               }
    
    return r;
    }

public boolean check()   // Plausibilitätsprüfung der Daten (derzeit immer erfolgreich)
 {
   boolean r = true;

  return r;
 }    
  
   public void mousePressed(MouseEvent e) { }
    public void mouseReleased(MouseEvent e) { }
    public void mouseEntered(MouseEvent e) { }
    public void mouseExited(MouseEvent e) { }
    public void mouseClicked(MouseEvent e) { }

    /**
     * Prints the event description and the class name of the component that received the event;
     * none of the mouse handler methods above calls it.
     */
    void saySomething(String eventDescription, MouseEvent e) 
     { System.out.println(eventDescription + " detected on "    + e.getComponent().getClass().getName() + "."); }

/* Comboboxeinträge für Lehre-Art initialisieren */
 private void initialiseCBLehreArt(String l)     // l = Sprache im ISO-Format
 { String[] liste = { "", "Maurer", "Schreiner", "Schlosser", "Bäcker" };
   // Entries are appended in array order after any already present. In a fresh box the first entry
   // added, the empty string, becomes the selection.
   for (int i = 0;i < liste.length;i++) fArt.addItem(liste[i]);
   }

 /* Comboboxeinträge für Lehre-Abschluß initialisieren */
 private void initialiseCBLehreAbschluß(String l)     // l = Sprache im ISO-Format
 { String[] liste = { "", "Geselle", "Facharbeiter", "Meister" };
   for (int i = 0;i < liste.length;i++) fAbschluß.addItem(liste[i]);
 }

 /* Comboboxeinträge für Lehre-Abschlußnote initialisieren */
 private void initialiseCBLehreAbschlußnote(String l)     // l = Sprache im ISO-Format
 { String[] liste = { "", "Sehr gut mit Prädikat", "Sehr gut", "Gut", "Befriedigend", "Ausreichend" };
   // The grades are listed in order from the best to the lowest passing grade, after an empty
   // entry for no grade.
   for (int i = 0;i < liste.length;i++) fAbschlußnote.addItem(liste[i]);
 }

} // end of class
