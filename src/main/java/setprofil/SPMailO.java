package setprofil;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Date;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;
import org.jdom.xpath.XPath;

/**
 * A mail fetched from the server, to be stored in the local mail file
 */
public class SPMailO extends JPanel implements MouseListener {

	// ---------------------------------
	// constants go first

	/** Copy of SetProfil.licensenumber */
	private static final String licensenumber = SetProfil.licensenumber;
	/** Copy of SetProfil.licensevalid */
	private static final String licensevalid = SetProfil.licensevalid;
	/** Revision and date of this release */
	private static final String release = "$Revision: 1.60 $";
	private static final String releasedate = "$Date: 2007/06/30 11:13:05 $";
	/** Flag for debugging */
	private static final boolean DEBUG = false;
	/** Level for debugging (if implemented) */
	private static final int DEBUGLEVEL = 5;

	/** Name of mail file */
	private static final String xmail = "db/xml/mail.xml";
	/** Main frame of mailbox */
	private static JFrame mailframe = SPMailframe.mailframe;
	/** Internal frames of the mailbox */
	private static JInternalFrame iftree = SPMailframe.iftree;
	private static JInternalFrame ifform = SPMailframe.ifform;
	private static JInternalFrame ifhelp = SPMailframe.ifhelp;

	// class variables go second
	public	String messageNumber = new String();
	public	String messageID = new String();
	public	String from = new String();
	public	String replyTo = new String();
	public	String sentDate = new String();
	public	String receivedDate = new String();
	public	String subject = new String();
	public	String body = new String();
	/** True once saveMail found this mail in the mail file or stored it there */
	public	boolean inMailfile = false;

	// ---------------------------------
	// constructor goes third
	SPMailO(Message m, String xbody) {
                try{
                  // If a MessagingException is caught, fields after the failing call keep their
                  // empty values.
                  messageNumber = String.valueOf(m.getMessageNumber());
                  // A mail without a Message-ID header gets one made of the fetch time and its number.
                  messageID = (m.getHeader("Message-ID") == null) ? "<" + new Date().getTime() + "." + messageNumber + ">" : m.getHeader("Message-ID")[0];
                  from = String.valueOf(m.getFrom()[0]);
                  replyTo = String.valueOf(m.getReplyTo()[0]);
                  // String.valueOf turns a null address into "null". In that case replies go to
                  // the sender.
                  if(replyTo.equals("null")) replyTo = from;
                  sentDate = String.valueOf(m.getSentDate());
                  receivedDate = String.valueOf(m.getReceivedDate());
                  // When the server supplies no received date, the time of fetching is stored.
                  if(receivedDate.equals("null")) receivedDate = String.valueOf(new Date());
                  subject = (m.getSubject() == null) ? "" : m.getSubject();
                  body = xbody;
                } catch (MessagingException ex) {System.err.println("MessagingException " + ex.getMessage());}
	}  // constructor
	// ---------------------------------
	// saveMail
	// ---------------------------------
       public int saveMail() {
        // Appends this mail to the Inbox unless its messageID is already present. Returns 0 when
        // stored, 1 when skipped or on a parse, query or write error, and 99999 when the file
        // cannot be read. getpop3Mail sums these values.
        SAXBuilder b = new SAXBuilder();
        Document mailDoc = null;
        try {
          FileInputStream in = new  FileInputStream(xmail);
          mailDoc=b.build(in);
          in.close();
        } catch (JDOMException e) {
          System.err.println( "E_CHECK JDOMException " + e.getMessage());
          return 1;
        } catch (java.io.IOException e) {
          System.err.println( "E_CHECK IOException " + e.getMessage());
          return 99999;
        } // try ... catch

        // Check occurance of mail ID in existing mail file (anywhere)
        try{
          Object x;
          // the message ID is bound as a variable, not pasted into the expression
          XPath xp = XPath.newInstance("/SetProfil['"+ licensenumber + "']/Inbox/Mail[@messageID=$messageID]");
          xp.setVariable("messageID", messageID);
          x = xp.selectSingleNode(mailDoc);
          inMailfile = (x != null);
          if( x != null) return 1;
        } catch (JDOMException e) {
          System.err.println( "E_XPATH JDOMException " + e.getMessage());
          return 1;
        } // try ... catch


        // The root element must have an Inbox child. The new Mail element is appended after the
        // existing ones.
        Element inbox = mailDoc.getRootElement().getChild("Inbox");
        Element mailelement = new Element("Mail");
        inbox.addContent(mailelement);
        mailelement.setAttribute("messageID",messageID);
        mailelement.setAttribute("from",from);
        mailelement.setAttribute("replyTo",replyTo);
        mailelement.setAttribute("sentDate",sentDate);
        mailelement.setAttribute("receivedDate",receivedDate);
        mailelement.setAttribute("subject",subject);
        // New mails start with autoprocessed set to 0.
        mailelement.setAttribute("autoprocessed","0");
        // The body is added as text content, and XMLOutputter escapes it on output.
        mailelement.addContent(body);

        try {
          XMLOutputter out = new XMLOutputter();
          // Writing replaces the whole file, so fetching n mails reads and rewrites it up to n
          // times.
          FileOutputStream fout = new FileOutputStream(xmail);
          out.output(mailDoc,fout);
          fout.close();
         } catch (java.io.IOException e) {
            System.err.println( "E_WRITE IOException " + e.getMessage());
            return 1;
         } // try ... catch
        inMailfile = true;
        return 0;
      } // saveMail
	// ---------------------------------
	public void mousePressed(MouseEvent e) {
	} // mousePressed method

	// ---------------------------------
	public void mouseReleased(MouseEvent e) {
	} // mouseReleased method

	// ---------------------------------
	public void mouseEntered(MouseEvent e) {
	} // mouseEntered method

	// ---------------------------------
	public void mouseExited(MouseEvent e) {
	} // mouseExited method

	// ---------------------------------
	public void mouseClicked(MouseEvent e) {
	}  // mouseClicked method

	// ---------------------------------
	void saySomething(String eventDescription, MouseEvent e) {
		System.out.println(eventDescription + " detected on "
			+ e.getComponent().getClass().getName()
			+ ".");
	}  // saySomething method
	// ---------------------------------

} // SPMailO
