/*
 * Shows, loads and saves one period of unemployment of a named profile, given as a from-date and a
 * to-date. Each period is an Arbeitslosigkeit element under Tätigkeiten/Arbeitslosigkeiten, picked
 * by its id attribute. The caller must set the public id before calling getDB or fillDB. The flow
 * mirrors the address panel: initialiseGUI builds a two-row grid, fillGUI and getGUI move values
 * between widgets and fields, and getDB and fillDB decrypt, query and re-encrypt the shared
 * profile tree file. getGUI passes both dates through SPProfilAuswertung.chkdatum before they are
 * stored.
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

public class SPArbeitslosigkeit extends JPanel implements MouseListener
{
   // Programm-Allgemein
   private static final String licensenumber = SetProfil.licensenumber;
   private static final String licensevalid = SetProfil.licensevalid;
   private static final String release = "$Revision: 1.60 $";
   private static final String releasedate = "$Date: 2007/06/30 11:13:05 $"; 
   private static final boolean DEBUG = false;
   private static final int DEBUGLEVEL = 5;
   /**
    * Same encrypted profile tree file as the other sections; each save rewrites the entire file.
    */
   private static final String xprofiletree = "db/xml/profiletree.xml";

   // GUI
   private static JFrame mainframe = SPMainframe.mainframe;
   private static JInternalFrame iftree = SPMainframe.iftree;
   private static JInternalFrame ifform = SPMainframe.ifform;
   private static JInternalFrame ifhelp = SPMainframe.ifhelp;

   // Applikation
   public String id = new String();
   /**
    * id (a string here) is interpolated into the record predicate; an id that matches no element
    * makes both getDB and fillDB return false.
    */
   public String von = new String();
   public String bis = new String();
   private String prf = new String();
   private JLabel lVon = new JLabel();
   private JLabel lBis = new JLabel();
   public JTextField fVon = new JTextField();
   public JTextField fBis = new JTextField();

   // Konstruktor
   SPArbeitslosigkeit(String prf)
   {
      // Profil
      this.prf = prf;
   }

   // initialiseGUI
   public void initialiseGUI()
   {
      // Labels
      lVon.setText("Von (tt.mm.jjjj): ");
      // The labels give the expected date format; getGUI stores whatever chkdatum returns for the
      // typed text.
      lBis.setText("Bis (tt.mm.jjjj): ");

      // Eingabefelder
      fVon.setColumns(40);
      fBis.setColumns(40);

      // Layout
      GridBagLayout layout = new GridBagLayout();
      setLayout(layout);

      // Constraints
      GridBagConstraints clabel = new GridBagConstraints();
      clabel.ipadx = 0;
      // The extra label height sets the row spacing, as in the address panel.
      clabel.ipady = 12;
      clabel.weightx = 0.0;
      clabel.weighty = 0.0;
      clabel.gridx = 0;
      clabel.anchor = GridBagConstraints.WEST;

      GridBagConstraints cfeld = new GridBagConstraints();
      cfeld.ipadx = 0;
      cfeld.ipady = 0;
      cfeld.weightx = 0.0;
      cfeld.weighty = 0.0;
      cfeld.gridx = 1;
      cfeld.anchor = GridBagConstraints.WEST;

      // Elemente anordnen
      // Labels
      clabel.gridy = 0;
      // Rows are fixed at 0 and 1; the field block below must use the same rows to stay aligned
      // with its labels.
      layout.setConstraints(lVon, clabel);
      add(lVon);

      clabel.gridy = 1;
      layout.setConstraints(lBis, clabel);
      add(lBis);

      // Felder
      cfeld.gridy = 0;
      // Each field shares row 0 or 1 with its label in column 0.
      layout.setConstraints(fVon, cfeld);
      add(fVon);

      cfeld.gridy = 1;
      layout.setConstraints(fBis, cfeld);
      add(fBis);

      // MouseListener
      addMouseListener(this);

      // Visible
      setVisible(true);
   }

   // fillGUI
   public void fillGUI()
   {
      // Shows the dates exactly as stored, without reformatting.
      fVon.setText(von);
      fBis.setText(bis);
   }

   // getGUI
   public void getGUI()
   {
      // Datumsgrenzen Anfang -> ende
      von = SPProfilAuswertung.chkdatum(fVon.getText(), "Von");
      // Each date is passed to chkdatum together with its field name, and the returned string is
      // stored, so what fillDB writes is the checked value rather than the raw text.
      bis = SPProfilAuswertung.chkdatum(fBis.getText(), "Bis");
   }

   // reset
   public void reset()
   {
      // Reset aller Feldinhalte
      id = "";
      // reset also clears id, so any caller that resets must set id again before the next getDB or
      // fillDB; getDB itself restores it.
      von = "";
      bis = "";
   }

   // getDB
   public boolean getDB()
   {
      // Profilname
      String profilname = this.prf;             

      // Bereich festlegen
      String node1 = "Tätigkeiten";
      // The three node names locate the record list; fillDB must use the same names.
      String node2 = "Arbeitslosigkeiten";
      String node3 = "Arbeitslosigkeit";

      // ID merken und nachher wieder setzen
      String idtmp = this.id;

      // Alle Daten reseten
      reset();

      // ID wieder setzen
      this.id = idtmp;

      // Einlesen
      SAXBuilder builder = new SAXBuilder();
      Document doc = null;

      // Pruefung auf moegliche Exceptions
      try 
      {
         // Encryption
         final CipherInputStream cis = SPEncryption.createCIS(licensenumber, xprofiletree);
         // The finally block closes the decrypting stream whether or not parsing succeeds.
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
         // Both read failures return false after the reset, leaving von and bis empty and id kept.
         return false;
      }

      // XPath-Ausdrueck erstellen
      String xpathexpr = "/SetProfil['" + licensenumber + "']/profil[@name='" + profilname + "']/" + node1 + "/" + node2 + "/" + node3 + "[@id='" + this.id + "']/@";

      // Pruefung auf moegliche XPathException
      try 
      {
         // Attribute
         von = ((Attribute)XPath.selectSingleNode(doc, xpathexpr + "Von")).getValue();
         // A missing record or attribute makes selectSingleNode return null. getValue then throws
         // NullPointerException, which the catch below turns into false. On an early failure the
         // fields stay blank from the reset.
         bis = ((Attribute)XPath.selectSingleNode(doc, xpathexpr + "Bis")).getValue();

         // Alles geklappt
         return true;
      } 
      catch (JDOMException | NullPointerException e) 
      {
         // Fehlermeldung
         System.err.println("E_XPATH JDOMException " + e);
         // A malformed expression and a missing attribute both end here with false.
         return false;
      }
   }

   // fillDB
   public boolean fillDB()
   {
      // Profilname
      String profilname = this.prf;             

      // Bereich festlegen
      String node1 = "Tätigkeiten";
      // Must match getDB's node names so that a save and a later load address the same element.
      String node2 = "Arbeitslosigkeiten";
      String node3 = "Arbeitslosigkeit";

      // ID merken
      String idtmp = this.id;

      // Einlesen
      SAXBuilder builder = new SAXBuilder();
      Document doc = null;

      // Pruefung auf moegliche Exceptions
      try 
      {
         // Encryption
         final CipherInputStream cis = SPEncryption.createCIS(licensenumber, xprofiletree);
         // The full document is parsed so every other record and profile survives the rewrite.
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
      String xpathexpr = "/SetProfil['" + licensenumber + "']/profil[@name='" + profilname + "']/" + node1 + "/" + node2 + "/" + node3 + "[@id='" + idtmp + "']/@";

      // Pruefung auf moegliche XPathException
      try 
      {
         // Daten
         ((Attribute)XPath.selectSingleNode(doc, xpathexpr + "Von")).setValue(von);
         ((Attribute)XPath.selectSingleNode(doc, xpathexpr + "Bis")).setValue(bis);

         // Schreiben
         try 
         {
            // Reached only when both attributes were found and updated in memory.
            XMLOutputter serializer = new XMLOutputter();
            final CipherOutputStream cos = SPEncryption.createCOS(licensenumber, xprofiletree);
            serializer.output(doc, cos);
            // Closing the cipher stream writes the final encrypted block, which the next
            // decrypting read needs.
            cos.close();
         } 
         catch (IOException e) 
         {
            // Fehlermeldung
            System.err.println("E_WRITE IOException " + e);
            // A failure while writing may leave the file incomplete, and the method returns false.
            return false;
         }

         // Alles geklappt
         return true;
      } 
      catch (JDOMException | NullPointerException e) 
      {
         // Fehlermeldung
         System.err.println("E_XPATH JDOMException " + e);
         // A missing record or attribute throws NullPointerException before anything is written,
         // so the file keeps its previous content.
         return false;
      }
   }

   // check
   public boolean check()
   {
      // Always accepts; date checking happens earlier in getGUI through chkdatum.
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
   }

   // saySomething
   void saySomething(String eventDescription, MouseEvent e) 
   {
      // Prints the event description with the class name of the source component; it fails if the
      // event carries no component.
      System.out.println(eventDescription + " detected on " + e.getComponent().getClass().getName() + ".");
   }
}
