/*
 * Builds and drives the mail window for the inbox stored in db/xml/mail.xml. Each call of the
 * static mailframe() renders the Swixml descriptor against a new instance, rebuilds the inbox
 * table in ifform and resets the message pane in ifhelp. Every instance and every anonymous action
 * shares the static frames, the text area and aktmail, the mail last shown by a left click in the
 * table. The fetch, answer, forward, save and delete actions pass aktmail or a table row to SPMail
 * and report the outcome in dialogs. After new mails arrive or a mail is deleted, the frame is
 * hidden and mailframe() is called again so the table matches the file.
 */
package setprofil;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;

import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.xpath.XPath;
import org.swixml.SwingEngine;

/**
 * <p>Beschreibung: Zum Darstellen des Mailframes und der Inbox</p>
 *
 * @version $Revision: 1.60 $ $Date: 2007/06/30 11:13:05 $
 */
public class SPMailframe
{
  /**
   * Release-Kontrolle
   */
  private static final String release = "$Revision: 1.60 $";
  private static final String releasedate = "$Date: 2007/06/30 11:13:05 $";

  /**
   * Debugkonstanten
   */
  private static final boolean DEBUG = false;
  private static final int DEBUGLEVEL = 5;

  /**
   * Copied from SetProfil when this class initialises; the inbox XPath only matches a SetProfil
   * root whose licensenumber attribute equals this value.
   */
  private static final String licensenumber = SetProfil.licensenumber;
  private static final String licensevalid = SetProfil.licensevalid;

  private static final String xconfig = "db/xml/config.xml";
  /**
   * A relative path, so it resolves against the process's working directory; mailIndex reads it
   * again on every call.
   */
  private static final String xmail = "db/xml/mail.xml";

  /**
   * Created once at class load; mailframe() returns this same static instance on every call.
   */
  public static JFrame mailframe = new JFrame();
  public static JInternalFrame iftree = new JInternalFrame();
  public static JInternalFrame ifform = new JInternalFrame();
  public static JInternalFrame ifhelp = new JInternalFrame();

  /**
   * Shared message pane: zeigeMail fills it with the selected mail's body and mailframe() clears
   * it on each rebuild.
   */
  public static JTextArea mailtext = new JTextArea();

  private static JMenuItem mi_close = new JMenuItem();
  private static JMenuItem mi_about = new JMenuItem();
  private static JMenuItem m_drop = new JMenuItem();

  public static String aktprofil = new String();
  public static String aktform = new String();
  public static String aktsform = new String();
  public static String aktid = new String();
  
  /**
   * The mail last shown by zeigeMail, which the answer, forward, save and delete actions act on.
   * It starts as an SPMailI built from null before any row is clicked, and is set to null after a
   * delete.
   */
  public static SPMailI aktmail = new SPMailI(null);

  static private final String DESCRIPTOR = "setprofil/xml/mailframe.xml";
  /**
   * Per-instance engine; its root component, the rendered window, parents most dialogs the actions
   * open.
   */
  SwingEngine swix = new SwingEngine(this);  

  /**
   * SPMailframe
   *
   * @throws Exception
   */
  public SPMailframe() throws Exception
  {
    //Lade das Descriptor File über Swixml:
    swix.render(DESCRIPTOR).setVisible(false);
  }

  /**
   * Erzeugt den Mailframe
   *
   * @return JFrame
   */
  public static JFrame mailframe()
  {
    // Exceptions from rendering or indexing are only printed, so the text-area setup and the
    // return below still run and callers always get the static frame.
    try
    {
      // Renders the descriptor again on every call. This method keeps no reference to the new
      // instance and works only on static fields from here on.
      new SPMailframe();
      // Parses the inbox file and adds a fresh table to ifform before the previous mail's text is
      // cleared.
      mailIndex();
      mailtext.setText("");

      ifhelp.setTitle("Mail");

      mi_close.setText("Mailclient schließen");
      mi_about.setText("Über SetProfil");
      m_drop.setText("Mail löschen");

    }
    catch(Exception e) {System.err.println(e.getMessage());}

    // Long lines wrap at word boundaries rather than scrolling sideways.
    mailtext.setLineWrap(true);
    mailtext.setWrapStyleWord(true);
    mailtext.setEditable(true);

    // A new scroll pane around the same text area replaces ifhelp's whole content pane on each
    // call.
    JScrollPane scroller = new JScrollPane(mailtext);

    ifhelp.setContentPane(scroller);

    return mailframe;
  }

  /**
   * closeMail
   */
  public Action closeMail = new AbstractAction()
    {
      public void actionPerformed(ActionEvent e)
      {
        // Only hides the frame; its components and aktmail stay as they are for the next show.
        mailframe.setVisible(false);
      }
    };

   public Action exitAction = new AbstractAction()
   {
     public void actionPerformed(ActionEvent e)
     {
       // Only a Yes answer saves and exits; No or closing the dialog leaves the program running.
       if (JOptionPane.showConfirmDialog(swix.getRootComponent(), "Wollen Sie das Programm wirklich beenden?", "Programm beenden",JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
       {
         // The main window's open form is saved under its active profile, form, subform and id
         // before the process ends.
         SPFormular.saveForm(SPMainframe.aktprofil, SPMainframe.aktform, SPMainframe.aktsform, SPMainframe.aktid);
         System.exit(0);
       }
     }
   };

   public Action getMail = new AbstractAction()
   {
     public void actionPerformed(ActionEvent e)
     {
       // The result is either the number of new mails or a negative code. The branches below map
       // them: 0 means nothing new, -1 a general failure, -2 an unreachable POP3 server, and
       // anything below -2 a missing mail file.
       int ergebnis = SPMail.getpop3Mail();

       if (ergebnis > 0)
       {
         JOptionPane.showMessageDialog(swix.getRootComponent(),ergebnis+" neue Mails wurden vom Server abgerufen.");
         // Neue Mails dann sofort anzeigen
         mailframe.setVisible(false);
         // Re-renders the window and re-reads mail.xml, so the fetched mails appear in a rebuilt
         // table.
         mailframe().setVisible(true);
       }
       else if (ergebnis == 0)
       {
         JOptionPane.showMessageDialog(swix.getRootComponent(),"Es gab keine neuen Mails auf dem Server.");
       }
       else if (ergebnis == -1)
       {
         JOptionPane.showMessageDialog(swix.getRootComponent(),"Beim Abrufen Ihrer Mail trat ein Problem auf.\nNeue Mails konnten nicht abgerufen werden.");
       }
       else if (ergebnis == -2)
       {
         JOptionPane.showMessageDialog(swix.getRootComponent(),"Beim Abrufen Ihrer Mail trat ein Problem auf: Der POP3-Server war nicht erreichbar.\nNeue Mails konnten nicht abgerufen werden.");
       }
       else if (ergebnis < -2)
       {
         JOptionPane.showMessageDialog(swix.getRootComponent(),"Es ist kein Mailfile vorhanden. Haben Sie SetProfil bereits registriert?");       
       }
     }
   };

   public Action answerMail = new AbstractAction()
   {
     public void actionPerformed(ActionEvent e)
     {
       // Answers whichever mail aktmail holds. The confirmation names the configured emailaddress
       // as the address that received a copy.
       if (SPMail.answerMail(aktmail))
       {
         JOptionPane.showMessageDialog(swix.getRootComponent(),"Die Mail wurde beantwortet.\nEine Kopie der Antwort wurde an die Adresse\n"+SPMainframe.getConfig("emailaddress")+" gesendet.");
       }
       else
       {
         JOptionPane.showMessageDialog(swix.getRootComponent(),"Bei der Beantwortung Ihrer Mail trat ein Problem auf.\nDie Mail konnte nicht beantwortet werden.");
       }
     }
   };

   public Action forwardMail = new AbstractAction()
   {
     public void actionPerformed(ActionEvent e)
     {
       String adresse = null;
       // Prefilled with the configured address. Cancel returns null and skips forwarding; an empty
       // entry is still passed to SPMail.forwardMail.
       adresse = JOptionPane.showInputDialog(swix.getRootComponent(),"Geben Sie hier bitte die Mailadresse an, an welche die Mail weitergeleitet werden soll.", SPMainframe.getConfig("emailaddress"));
       if (adresse != null)
       {
         if (SPMail.forwardMail(aktmail,adresse))
         {
           JOptionPane.showMessageDialog(swix.getRootComponent(),"Die Mail wurde an die Adresse " + adresse + " weitergeleitet.");
         }
         else
         {
           JOptionPane.showMessageDialog(swix.getRootComponent(),  "Bei der Weiterleitung Ihrer Mail trat ein Problem auf.\nDie Mail konnte nicht weitergeleitet werden.");
         }
       }
     }
   };

   public Action deleteMail = new AbstractAction()
   {
     public void actionPerformed(ActionEvent e)
     {

       // With aktmail null the prompt shows an empty ID, so the dialog still opens; only Yes
       // continues.
       if (JOptionPane.showConfirmDialog(mailframe, "Wollen Sie die Mail " + (aktmail == null ? "" : aktmail.messageID) + " wirklich löschen?\nSie kann nicht wiederhergestellt werden.", "Mail löschen", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
       {
         if (SPMail.dropMail(aktmail))
         {
           JOptionPane.showMessageDialog(swix.getRootComponent(),"Die Mail wurde gelöscht.");
           // Cleared before the rebuild so no deleted mail stays selected; the hide-and-recall
           // sequence then refreshes the table from the file.
           aktmail = null;
           mailframe.setVisible(false);
           mailframe().setVisible(true);
         }
         else
         {
           JOptionPane.showMessageDialog(swix.getRootComponent(),"Beim Löschen Ihrer Mail trat ein Problem auf.\nDie Mail konnte nicht gelöscht werden.");         }
       }
     }
   };

   public Action emptyMail = new AbstractAction()
   {
     public void actionPerformed(ActionEvent e)
     {
       // Only shows the not-implemented notice for this menu entry.
       noSuchFunction("Mülleimer leeren");
     }
   };

  /**
   * loescheMail
   *
   * @param table JTable
   */
  private static void loescheMail(JTable table, int row)
  {
    // Column 0 holds the messageID, which labels the prompt and identifies the mail for
    // SPMail.deleteMail.
    if (JOptionPane.showConfirmDialog(mailframe, "Wollen Sie die Mail " + table.getModel().getValueAt(row, 0) + " wirklich löschen?\nSie kann nicht wiederhergestellt werden.", "Mail löschen", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
    {
      if (SPMail.deleteMail(table.getModel().getValueAt(row, 0)))
      {
        JOptionPane.showMessageDialog(mailframe,  "Die Mail wurde gelöscht.");
      }

      // Runs after any Yes answer, whether or not deletion succeeded: the selection is cleared and
      // the window is rebuilt from the file.
      aktmail = null;
      mailframe.setVisible(false);
      mailframe().setVisible(true);
    }
  }


   public Action saveMail = new AbstractAction()
   {
     public void actionPerformed(ActionEvent e)
     {
       String filename = null;
       JFileChooser jfc = new JFileChooser();

       jfc.setApproveButtonText("Speichern");
       jfc.setDialogTitle("Speichern");
       // An open dialog is used, but its button and title are relabelled so it works as a save
       // dialog. A cancelled dialog saves nothing, even with a file already picked.
       int antwort = jfc.showOpenDialog(swix.getRootComponent());

       File file = jfc.getSelectedFile();

       // Concatenating the File with an empty string gives its path string.
       if (file != null && antwort == JFileChooser.APPROVE_OPTION)
         filename = file+"";

       if (filename != null)
       {
         // SPMail.saveMail gets aktmail and the chosen path; on success the mail's ID and target
         // file are reported.
         if (SPMail.saveMail(aktmail, filename))
         {
           JOptionPane.showMessageDialog(swix.getRootComponent(),"Die Mail " + aktmail.messageID + "\nwurde im File "+filename+" gespeichert.");
         }
         else
         {
           JOptionPane.showMessageDialog(swix.getRootComponent(),  "Beim Speichern der Mail " + (aktmail == null ? "" : aktmail.messageID) + "\ntrat ein Problem auf.\nDie Mail konnte nicht gespeichert werden.");
         }
       }
     }
   };

   public Action aboutAction = new AbstractAction()
   {
     public void actionPerformed(ActionEvent e)
     {
       // Shows the version keywords plus the licence number and expiry date that SPRegister
       // returns.
       JOptionPane.showMessageDialog(swix.getRootComponent(), "SetProfil $Revision: 1.60 $ $Date: 2007/06/30 11:13:05 $\n" +
                                     "\nCopyright 2006-2008 Example Software\n" +
                                     "\nSupport: support@vendor.example +++ http://www.vendor.example\n" +
                                     "\nSingle User Lizenz: "+SPRegister.licensenumber()+"\n" +
                                     "Lizenz gültig bis: "+SPRegister.licensevalid()+"\n");
     }
    };

   public Action helpAction = new AbstractAction()
   {
     public void actionPerformed(ActionEvent e)
     {
       noSuchFunction("Hilfe");
     }
   };

   /**
    * Shared by the actions that have no behaviour yet; the given name appears quoted in the
    * notice.
    */
   public void noSuchFunction(String name)
   {
     JOptionPane.showMessageDialog(swix.getRootComponent(), "Die Funktion\n"+
                                   "\""+name+"\""+"\n"+
                                   "ist noch nicht implementiert.");
   }

  /**
   * Parses mail.xml, collects the unprocessed inbox mails and adds them to ifform as a four-column
   * table. A read, parse or XPath failure is printed and returns before any table is added.
   */
  public static void mailIndex()
  {
    SAXBuilder builder = new SAXBuilder();
    FileInputStream in = null;
    Document doc = null;

    try
    {
      in = new FileInputStream(xmail);
      doc = builder.build(in);
      in.close();
    }
    catch (JDOMException e)
    {
      System.err.println("E_CHECK JDOMException "+e.getMessage());
      return;
    }
    catch (IOException e)
    {
      System.err.println("E_CHECK IOException "+e.getMessage());
      return;
    }

    boolean txEnd = false;
    int i = 0;
    List list = new ArrayList();
    while (!txEnd)
    {
      // XPath positions start at 1, so i is incremented before the first query and Mail[1] is the
      // first inbox entry.
      i++;
      // The path ends in /@, so each query below only appends an attribute name, for example
      // /Inbox/Mail[3]/@subject.
      String xpath = "/SetProfil[@licensenumber='"+licensenumber+"']"+
                     "/Inbox/Mail["+i+"]"+
                     "/@";

      Attribute aMessageID;
      Attribute aSentDate;
      Attribute aFrom;
      Attribute aSubject;
      Attribute aAutoprocessed;

      try
      {
        aMessageID = (Attribute) XPath.selectSingleNode(doc,xpath+"messageID");
        aSentDate = (Attribute) XPath.selectSingleNode(doc,xpath+"sentDate");
        aFrom = (Attribute) XPath.selectSingleNode(doc,xpath+"from");
        aSubject = (Attribute) XPath.selectSingleNode(doc,xpath+"subject");
        aAutoprocessed = (Attribute) XPath.selectSingleNode(doc,xpath+"autoprocessed");

        // Ein fehlendes Attribut beendet die Schleife über die NullPointerException
        String[] s = {aMessageID.getValue(), aSentDate.getValue(), aFrom.getValue(), aSubject.getValue()};
        // Only mails whose autoprocessed value is "0" are listed; others are skipped and the scan
        // moves on. Example: if only Mail[2] is processed, the list holds the rows for Mail[1] and
        // Mail[3].
        if (aAutoprocessed.getValue().equals("0"))
        {
          list.add(s);
        }
      }
      catch (JDOMException e)
      {
        System.err.println("E_XPATH JDOMException "+e);
        return;
      }
      catch (NullPointerException npe)
      {
        // The scan stops at the first position where any of the five attributes is missing; later
        // positions are not read.
        txEnd = true;
      }
    }

    ListIterator lit = list.listIterator();
    int j = 0;
    // Copies the collected rows into the array that JTable needs; an empty list gives a table with
    // headers and no rows.
    String[][] tabledata = new String[list.size()][4];
    while (lit.hasNext())
    {
      String[] s = (String[])lit.next();
      for (int k=0; k < 4; k++)
        tabledata[j][k] = s[k];
      j++;
    }

    // The order matches the row arrays: messageID, sentDate, from, subject.
    String[] columnnames = {"MailID", "Sendedatum", "Absender", "Subject"};

    // Table mit den Mails der Inbox erzeugen:
    JTable table = new JTable(tabledata, columnnames);

    // MouseListener initialisieren:
    table.addMouseListener(new MouseAdapter()
    {
      public void mouseClicked(MouseEvent e)
      {
        Point p = e.getPoint();
        int row = table.rowAtPoint(p);
        /**
         * e.getButton() ist eine Integer-Konstante, siehe java.awt.event.MouseEvent,
         * dort BUTTON1, BUTTON2 oder BUTTON3
         */
        if (e.getButton() == MouseEvent.BUTTON1)
        {
          // A left click shows the mail in the row under the pointer.
          zeigeMail(table, row);
        }

        // Any button numbered above BUTTON1, such as middle or right, asks to delete that row's
        // mail instead.
        if (e.getButton() > MouseEvent.BUTTON1)
        {
          loescheMail(table, row);
        }

      }

    });

    table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
    // The table goes into the inbox frame inside a scroll pane, and the frame is then made
    // visible.
    ifform.getContentPane().add(new JScrollPane(table));
    ifform.setVisible(true);
  }

  private static void zeigeMail(JTable table, int row)
  {
    // Looks up the full mail by the messageID in column 0; its body fills the text area and the
    // title shows its ID and sender.
    SPMailI mail = SPMail.getMail(table.getModel().getValueAt(row, 0));
    mailtext.setText(mail.body);
    ifhelp.setTitle("Mail: " + mail.messageID + " +++ From: " + mail.from);
    // Stored so that later answer, forward, save and delete actions work on this mail.
    aktmail = mail;
  }

}
