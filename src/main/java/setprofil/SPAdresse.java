/*
 * Shows, loads and saves the postal and contact address of one named profile as fourteen text
 * values. The constructor stores the profile name, and initialiseGUI builds a two-column grid of
 * labels and input widgets. fillGUI copies the public string fields into the widgets, and getGUI
 * copies widget contents back into those fields. getDB decrypts the shared profile tree XML and
 * fills the fields from the attributes of the profile's Persönliche_Daten/Adresse element. fillDB
 * writes the fields into those attributes and re-encrypts the whole document to the same file. To
 * show stored data, call getDB and then fillGUI; to save edits, call getGUI before fillDB, because
 * fillDB writes only the fields and never reads the widgets.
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
 * The panel registers itself as its own mouse listener in initialiseGUI, so the five MouseListener
 * methods below receive clicks on the panel background but not on the child widgets.
 */
public class SPAdresse extends JPanel implements MouseListener
{
   // Programm-Allgemein
   private static final String licensenumber = SetProfil.licensenumber;
   private static final String licensevalid = SetProfil.licensevalid;
   private static final String release = "$Revision: 1.60 $";
   private static final String releasedate = "$Date: 2007/06/30 11:13:05 $"; 
   private static final boolean DEBUG = false;
   private static final int DEBUGLEVEL = 5;
   /**
    * Relative path of the encrypted XML file that getDB and fillDB both use; every read or write
    * handles this entire file, not just the address section.
    */
   private static final String xprofiletree = "db/xml/profiletree.xml";

   // GUI
   private static JFrame mainframe = SPMainframe.mainframe;
   /**
    * These static initialisers copy the references held by SPMainframe when this class is first
    * initialised, so a later reassignment in SPMainframe is not seen here.
    */
   private static JInternalFrame iftree = SPMainframe.iftree;
   private static JInternalFrame ifform = SPMainframe.ifform;
   private static JInternalFrame ifhelp = SPMainframe.ifhelp;

   // Applikation
   public int id = 0;
   /**
    * The public string fields act as the model between widgets and XML; they start as empty
    * strings, so fillGUI on a fresh object never passes null to a widget.
    */
   public String anrede = new String();
   public String titel = new String();
   public String nachname = new String();
   public String vorname = new String();
   public String strasse = new String();
   public String hausnummer = new String();
   public String land = new String();
   public String postleitzahl = new String();
   public String ort = new String();
   public String telefon = new String();
   public String fax = new String();
   public String mobiltelefon = new String();
   public String web = new String();
   public String email = new String();
   /**
    * Profile name from the constructor; it becomes the value of the name predicate in the XPath of
    * getDB and fillDB and selects which profil element is read or written.
    */
   private String prf = new String();
   private JLabel lAnrede = new JLabel();
   private JLabel lTitel = new JLabel();
   private JLabel lNachname = new JLabel();
   private JLabel lVorname = new JLabel();
   private JLabel lStrasse = new JLabel();
   private JLabel lHausnummer = new JLabel();
   private JLabel lLand = new JLabel();
   private JLabel lPostleitzahl = new JLabel();
   private JLabel lOrt = new JLabel();
   private JLabel lTelefon = new JLabel();
   private JLabel lFax = new JLabel();
   private JLabel lMobiltelefon = new JLabel();
   private JLabel lWeb = new JLabel();
   private JLabel lEmail = new JLabel();
   /**
    * The input widgets are public, so other classes can reach them directly, but the load and save
    * paths here go through the string fields.
    */
   public JComboBox fAnrede = new JComboBox();
   public JComboBox fTitel = new JComboBox();
   public JTextField fNachname = new JTextField();
   public JTextField fVorname = new JTextField();
   public JTextField fStrasse = new JTextField();
   public JTextField fHausnummer = new JTextField();
   public JComboBox fLand = new JComboBox();
   public JTextField fPostleitzahl = new JTextField();
   public JTextField fOrt = new JTextField();
   public JTextField fTelefon = new JTextField();
   public JTextField fFax = new JTextField();
   public JTextField fMobiltelefon = new JTextField();
   public JTextField fWeb = new JTextField();
   public JTextField fEmail = new JTextField();

   // Konstruktor
   SPAdresse(String prf)
   {
      // Profil
      this.prf = prf;
   }

   // initialiseGUI
   public void initialiseGUI()
   {
      // Labels
      lAnrede.setText("Anrede: ");
      lTitel.setText("Titel: ");
      lNachname.setText("Nachname: ");
      lVorname.setText("Vorname: ");
      lStrasse.setText("Strasse: ");
      lHausnummer.setText("Hausnummer: ");
      lLand.setText("Land: ");
      lPostleitzahl.setText("Postleitzahl: ");
      lOrt.setText("Ort: ");
      lTelefon.setText("Telefon: ");
      lFax.setText("Fax: ");
      lMobiltelefon.setText("Mobilelefon: ");
      lWeb.setText("Web: ");
      lEmail.setText("Email: ");

      // Eingabefelder
      fAnrede.setEditable(false);
      // The prototype string fixes the combo's preferred width, so the width no longer depends on
      // the longest list entry or on typed text.
      fAnrede.setPrototypeDisplayValue("1234567890|1234567890");
      // Titel and Land accept typed text beyond their preset lists, while Anrede (not editable)
      // only allows one of its three list entries.
      fTitel.setEditable(true);
      fTitel.setPrototypeDisplayValue("1234567890|1234567890");
      // Column counts only set each text field's preferred width; they do not limit how many
      // characters can be entered.
      fNachname.setColumns(40);
      fVorname.setColumns(40);
      fStrasse.setColumns(40);
      // Hausnummer and Postleitzahl get narrow fields (6 and 10 columns), while the other text
      // fields get 40.
      fHausnummer.setColumns(6);
      fLand.setEditable(true);
      fLand.setPrototypeDisplayValue("1234567890|1234567890");
      fPostleitzahl.setColumns(10);
      fOrt.setColumns(40);
      fTelefon.setColumns(40);
      fFax.setColumns(40);
      fMobiltelefon.setColumns(40);
      fWeb.setColumns(40);
      fEmail.setColumns(40);

      // Layout
      GridBagLayout layout = new GridBagLayout();
      // The panel's layout must be set before the constraints are registered on this same
      // GridBagLayout instance below.
      setLayout(layout);

      // Constraints
      GridBagConstraints clabel = new GridBagConstraints();
      clabel.ipadx = 0;
      // Labels get 12 pixels of extra internal height, which makes them the tallest item in each
      // row and so sets the spacing between rows.
      clabel.ipady = 12;
      clabel.weightx = 0.0;
      clabel.weighty = 0.0;
      clabel.gridx = 0;
      // With weightx and weighty zero for every cell, GridBagLayout does not stretch the grid; it
      // keeps its preferred size centred in the panel, and WEST pins each item to the left of its
      // cell.
      clabel.anchor = GridBagConstraints.WEST;

      GridBagConstraints cfeld = new GridBagConstraints();
      cfeld.ipadx = 0;
      cfeld.ipady = 0;
      cfeld.weightx = 0.0;
      cfeld.weighty = 0.0;
      // Fields go into column 1, next to the labels in column 0.
      cfeld.gridx = 1;
      cfeld.anchor = GridBagConstraints.WEST;

      // Elemente anordnen
      // Labels
      int i = 0;

      // The counter assigns label rows 0 to 13 in this order; the field block below restarts at 0,
      // so both blocks must list the fourteen items in the same order or labels and fields will no
      // longer line up.
      clabel.gridy = i++;      
      layout.setConstraints(lAnrede, clabel);
      add(lAnrede);

      clabel.gridy = i++;
      layout.setConstraints(lTitel, clabel);
      add(lTitel);

      clabel.gridy = i++;
      layout.setConstraints(lNachname, clabel);
      add(lNachname);

      clabel.gridy = i++;
      layout.setConstraints(lVorname, clabel);
      add(lVorname);

      clabel.gridy = i++;
      layout.setConstraints(lStrasse, clabel);
      add(lStrasse);

      clabel.gridy = i++;
      layout.setConstraints(lHausnummer, clabel);
      add(lHausnummer);

      clabel.gridy = i++;
      layout.setConstraints(lLand, clabel);
      add(lLand);

      clabel.gridy = i++;
      layout.setConstraints(lPostleitzahl, clabel);
      add(lPostleitzahl);

      clabel.gridy = i++;
      layout.setConstraints(lOrt, clabel);
      add(lOrt);

      clabel.gridy = i++;
      layout.setConstraints(lTelefon, clabel);
      add(lTelefon);

      clabel.gridy = i++;
      layout.setConstraints(lFax, clabel);
      add(lFax);

      clabel.gridy = i++;
      layout.setConstraints(lMobiltelefon, clabel);
      add(lMobiltelefon);

      clabel.gridy = i++;
      layout.setConstraints(lWeb, clabel);
      add(lWeb);

      clabel.gridy = i++;
      layout.setConstraints(lEmail, clabel);
      add(lEmail);

      // Combo: Initialisieren
      initialiseCBAdresseAnrede("DE");
      // The three combo fillers ignore their argument, so the lists are the same for any value;
      // they run before the combos are added so the lists are complete on first display.
      initialiseCBAdresseTitel("DE");
      initialiseCBAdresseLand("DE");

      // Felder
      i = 0;

      // The counter was reset to 0, so each field is placed in the same row as the label added at
      // the same position above.
      cfeld.gridy = i++;
      layout.setConstraints(fAnrede, cfeld);
      add(fAnrede);

      cfeld.gridy = i++;
      layout.setConstraints(fTitel, cfeld);
      add(fTitel);

      cfeld.gridy = i++;
      layout.setConstraints(fNachname, cfeld);
      add(fNachname);

      cfeld.gridy = i++;
      layout.setConstraints(fVorname, cfeld);
      add(fVorname);

      cfeld.gridy = i++;
      layout.setConstraints(fStrasse, cfeld);
      add(fStrasse);

      cfeld.gridy = i++;
      layout.setConstraints(fHausnummer, cfeld);
      add(fHausnummer);

      cfeld.gridy = i++;
      layout.setConstraints(fLand, cfeld);
      add(fLand);

      cfeld.gridy = i++;
      layout.setConstraints(fPostleitzahl, cfeld);
      add(fPostleitzahl);

      cfeld.gridy = i++;
      layout.setConstraints(fOrt, cfeld);
      add(fOrt);

      cfeld.gridy = i++;
      layout.setConstraints(fTelefon, cfeld);
      add(fTelefon);

      cfeld.gridy = i++;
      layout.setConstraints(fFax, cfeld);
      add(fFax);

      cfeld.gridy = i++;
      layout.setConstraints(fMobiltelefon, cfeld);
      add(fMobiltelefon);

      cfeld.gridy = i++;
      layout.setConstraints(fWeb, cfeld);
      add(fWeb);

      cfeld.gridy = i++;
      layout.setConstraints(fEmail, cfeld);
      add(fEmail);

      // MouseListener
      addMouseListener(this);

      // Visible
      setVisible(true);
   }

   // fillGUI
   public void fillGUI()
   {
      // For the non-editable Anrede combo, Swing rejects a value that is not in its list and keeps
      // the current selection; the editable Titel and Land combos show any string, including one
      // not in the list.
      fAnrede.setSelectedItem(anrede);
      fTitel.setSelectedItem(titel);
      fNachname.setText(nachname);
      fVorname.setText(vorname);
      fStrasse.setText(strasse);
      fHausnummer.setText(hausnummer);
      fLand.setSelectedItem(land);
      fPostleitzahl.setText(postleitzahl);
      fOrt.setText(ort);
      fTelefon.setText(telefon);
      fFax.setText(fax);
      fMobiltelefon.setText(mobiltelefon);
      fWeb.setText(web);
      fEmail.setText(email);
   }

   // getGUI
   public void getGUI()
   {
      Object o = null;

      // getSelectedItem can return null when nothing is selected; the check then keeps the field's
      // previous value instead of storing null.
      o = fAnrede.getSelectedItem();
      if (o != null) anrede = o.toString();

      o = fTitel.getSelectedItem();
      if (o != null) titel = o.toString();

      nachname = fNachname.getText();
      vorname = fVorname.getText();
      strasse = fStrasse.getText();
      hausnummer = fHausnummer.getText();

      o = fLand.getSelectedItem();
      if (o != null) land = o.toString();

      postleitzahl = fPostleitzahl.getText();
      ort = fOrt.getText();
      telefon = fTelefon.getText();
      fax = fFax.getText();
      mobiltelefon = fMobiltelefon.getText();
      web = fWeb.getText();
      email = fEmail.getText();
   }

   // reset
   public void reset()
   {
      // Reset aller Feldinhalte
      id = 0;
      // Only the string model is cleared; the widgets keep their contents until fillGUI runs
      // again. id is zeroed too, which is why getDB saves and restores it.
      anrede = "";
      titel = "";
      nachname = "";
      vorname = "";
      strasse = "";
      hausnummer = "";
      land = "";
      postleitzahl = "";
      ort = "";
      telefon = "";
      fax = "";
      mobiltelefon = "";
      web = "";
      email = "";
   }

   // getDB
   public boolean getDB()
   {
      // Profilname
      String profilname = this.prf;             

      // Bereich festlegen
      String node1 = "Persönliche_Daten";
      // node1 and node2 fix where the address lives inside a profil element; fillDB uses the same
      // pair, so both must change together.
      String node2 = "Adresse";

      // ID merken und nachher wieder setzen
      int idtmp = this.id;

      // Alle Daten reseten
      reset();

      // ID wieder setzen
      this.id = idtmp;

      // Einlesen
      SAXBuilder builder = new SAXBuilder();
      // doc stays null unless build succeeds; every path that fails to build it returns before doc
      // is used.
      Document doc = null;

      // Pruefung auf moegliche Exceptions
      try 
      {
         // Encryption
         final CipherInputStream cis = SPEncryption.createCIS(licensenumber, xprofiletree);
         // The finally block closes the decrypting stream even when parsing throws; the exception
         // still reaches the catches below.
         try { doc = builder.build(cis); } finally { if (cis != null) cis.close(); }
      } 
      catch (JDOMException e) 
      {
         // Fehlermeldung
         System.err.println("E_CHECK JDOMException " + e);
         // On a read or parse failure the method returns false with all fields blank from the
         // reset, except id.
         return false;
      }
      catch (IOException e)
      {
         // Fehlermeldung
         System.err.println("E_CHECK IOException " + e);
         return false;
      }

      // XPath-Ausdrueck erstellen
      String xpathexpr = "/SetProfil['" + licensenumber + "']/profil[@name='" + profilname + "']/" + node1 + "/" + node2 + "/@";

      // Pruefung auf moegliche XPathException
      try 
      {
         // Attribute
         anrede = ((Attribute)XPath.selectSingleNode(doc, xpathexpr + "Anrede")).getValue();
         // Each lookup appends an attribute name to the shared prefix, e.g. for profile "demo"
         // this one selects .../profil[@name='demo']/Persönliche_Daten/Adresse/@Titel. If Titel is
         // absent, the null result throws NullPointerException here, so anrede keeps the value
         // read just before and all later fields stay blank.
         titel = ((Attribute)XPath.selectSingleNode(doc, xpathexpr + "Titel")).getValue();
         nachname = ((Attribute)XPath.selectSingleNode(doc, xpathexpr + "Nachname")).getValue();
         vorname = ((Attribute)XPath.selectSingleNode(doc, xpathexpr + "Vorname")).getValue();
         strasse = ((Attribute)XPath.selectSingleNode(doc, xpathexpr + "Strasse")).getValue();
         hausnummer = ((Attribute)XPath.selectSingleNode(doc, xpathexpr + "Hausnummer")).getValue();
         land = ((Attribute)XPath.selectSingleNode(doc, xpathexpr + "Land")).getValue();
         postleitzahl = ((Attribute)XPath.selectSingleNode(doc, xpathexpr + "Postleitzahl")).getValue();
         ort = ((Attribute)XPath.selectSingleNode(doc, xpathexpr + "Ort")).getValue();
         telefon = ((Attribute)XPath.selectSingleNode(doc, xpathexpr + "Telefon")).getValue();
         fax = ((Attribute)XPath.selectSingleNode(doc, xpathexpr + "Fax")).getValue();
         mobiltelefon = ((Attribute)XPath.selectSingleNode(doc, xpathexpr + "Mobiltelefon")).getValue();
         web = ((Attribute)XPath.selectSingleNode(doc, xpathexpr + "Web")).getValue();
         email = ((Attribute)XPath.selectSingleNode(doc, xpathexpr + "Email")).getValue();

         // Alles geklappt
         return true;
      } 
      catch (JDOMException | NullPointerException e) 
      {
         // Fehlermeldung
         System.err.println("E_XPATH JDOMException " + e);
         // The same catch covers both a malformed XPath and a missing attribute, so the message
         // says JDOMException even when the cause is a NullPointerException.
         return false;
      }
   }

   // fillDB
   public boolean fillDB()
   {
      // Profilname
      String profilname = this.prf;             

      // Bereich festlegen
      String node1 = "Persönliche_Daten";
      // Must match the node pair in getDB, or data would be saved to one place and loaded from
      // another.
      String node2 = "Adresse";

      // Einlesen
      SAXBuilder builder = new SAXBuilder();
      Document doc = null;

      // Pruefung auf moegliche Exceptions
      try 
      {
         // Encryption
         final CipherInputStream cis = SPEncryption.createCIS(licensenumber, xprofiletree);
         // The whole document is loaded so that other profiles and sections survive when the file
         // is rewritten below.
         try { doc = builder.build(cis); } finally { if (cis != null) cis.close(); }
      } 
      catch (JDOMException e) 
      {
         // Fehlermeldung
         System.err.println("E_CHECK JDOMException " + e);
         return false;
      }
      catch (IOException e)
      {
         // Fehlermeldung
         System.err.println("E_CHECK IOException " + e);
         return false;
      }

      // XPath-Ausdrueck erstellen
      String xpathexpr = "/SetProfil['" + licensenumber + "']/profil[@name='" + profilname + "']/" + node1 + "/" + node2 + "/@";

      // Pruefung auf moegliche XPathException
      try 
      {
         // Daten
         ((Attribute)XPath.selectSingleNode(doc, xpathexpr + "Anrede")).setValue(anrede);
         ((Attribute)XPath.selectSingleNode(doc, xpathexpr + "Titel")).setValue(titel);
         ((Attribute)XPath.selectSingleNode(doc, xpathexpr + "Nachname")).setValue(nachname);
         ((Attribute)XPath.selectSingleNode(doc, xpathexpr + "Vorname")).setValue(vorname);
         ((Attribute)XPath.selectSingleNode(doc, xpathexpr + "Strasse")).setValue(strasse);
         ((Attribute)XPath.selectSingleNode(doc, xpathexpr + "Hausnummer")).setValue(hausnummer);
         ((Attribute)XPath.selectSingleNode(doc, xpathexpr + "Land")).setValue(land);
         ((Attribute)XPath.selectSingleNode(doc, xpathexpr + "Postleitzahl")).setValue(postleitzahl);
         ((Attribute)XPath.selectSingleNode(doc, xpathexpr + "Ort")).setValue(ort);
         ((Attribute)XPath.selectSingleNode(doc, xpathexpr + "Telefon")).setValue(telefon);
         ((Attribute)XPath.selectSingleNode(doc, xpathexpr + "Fax")).setValue(fax);
         ((Attribute)XPath.selectSingleNode(doc, xpathexpr + "Mobiltelefon")).setValue(mobiltelefon);
         ((Attribute)XPath.selectSingleNode(doc, xpathexpr + "Web")).setValue(web);
         ((Attribute)XPath.selectSingleNode(doc, xpathexpr + "Email")).setValue(email);

         // Schreiben
         try 
         {
            // Only existing attributes are updated; a profile that lacks any of the fourteen
            // Adresse attributes throws NullPointerException above, and the file is not written.
            XMLOutputter serializer = new XMLOutputter();
            final CipherOutputStream cos = SPEncryption.createCOS(licensenumber, xprofiletree);
            serializer.output(doc, cos);
            // Closing the cipher stream finishes the encryption and writes its final block; if the
            // close is skipped, the file ends up truncated and getDB cannot read it back.
            cos.close();
         } 
         catch (IOException e) 
         {
            // Fehlermeldung
            System.err.println("E_WRITE IOException " + e);
            // A write failure after the cipher stream was opened can leave the file partly
            // written.
            return false;
         }

         // Alles geklappt
         return true;
      } 
      catch (JDOMException | NullPointerException e) 
      {
         // Fehlermeldung
         System.err.println("E_XPATH JDOMException " + e);
         // When this path is taken, the attribute updates made before the failure exist only in
         // the discarded in-memory document.
         return false;
      }
   }

   // check
   public boolean check()
   {
      // Validation always passes for this panel; callers that gate saving on check() never block
      // an address.
      return true;
   }


   //**************
   // LISTENERS
   //**************

   // MousePressed
   public void mousePressed(MouseEvent e) 
   { 
   }

   // MouseReleased
   public void mouseReleased(MouseEvent e) 
   { 
   }

   // MouseEntered
   public void mouseEntered(MouseEvent e) 
   { 
   }

   // MouseExited
   public void mouseExited(MouseEvent e) 
   { 
   }

   // MouseClicked
   public void mouseClicked(MouseEvent e) 
   { 
      if (e.getButton() == MouseEvent.BUTTON3) 
      {
      }
   }

   // saySomething
   void saySomething(String eventDescription, MouseEvent e) 
   {
      // Prints a description plus the class name of the event's source component; e must come from
      // a component, or getComponent returns null and the call fails.
      System.out.println(eventDescription + " detected on " + e.getComponent().getClass().getName() + ".");
   }

   //**************
   // Komponenten
   //**************

   // initialiseCBAdresseAnrede
   private void initialiseCBAdresseAnrede(String land)
   {
      // The empty first entry lets an unset salutation, as left by reset, be shown and selected.
      String[] lIntern = {"", "Herr", "Frau"};
      int c = lIntern.length;

      for(int i=0;i<c;i++)
      {
         fAnrede.addItem(lIntern[i]);
      }
   }

   // initialiseCBAdresseTitel
   private void initialiseCBAdresseTitel(String land)
   {
      // Starts with an empty entry so a record without a title matches a list item.
      String[] lIntern = {"", "Prof.", "Dr.", "Dipl.-Ing.", "Dipl.-Phys.", "Dipl.-Chem."};
      int c = lIntern.length;

      for(int i=0;i<c;i++)
      {
         fTitel.addItem(lIntern[i]);
      }
   }

   // initialiseCBAdresseLand
   private void initialiseCBAdresseLand(String land)
   {
      // The country list has no empty entry; since the combo is editable, an empty stored land
      // still displays as blank text.
      String[] lIntern = {"Deutschland", "Österreich", "Schweiz", "Liechtenstein", "Niederlande", "Belgien", "Luxemburg", "Frankreich", "Dänemark", "Polen", "Tschechien"};
      int c = lIntern.length;

      for(int i=0;i<c;i++)
      {
         fLand.addItem(lIntern[i]);
      }
   }
}
