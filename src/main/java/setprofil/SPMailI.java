package setprofil;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.FileInputStream;
import java.io.IOException;

import javax.swing.JFrame;
import javax.swing.JInternalFrame;

import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.xpath.XPath;

/**
 * A mail read from the local mail file
 */
public class SPMailI implements MouseListener {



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
        /**
         * Every field starts as an empty string, so an instance built from a null obj yields ""
         * rather than null.
         */
        public	String messageID = new String();
	public	String from = new String();
	public	String replyTo = new String();
	public	String sentDate = new String();
	public	String receivedDate = new String();
	public	String subject = new String();
	public	String body = new String();
	public	String autoprocessed = new String();
	
	// ---------------------------------
	// constructor goes third
        SPMailI(Object obj) {
          // A null obj leaves all fields empty. Otherwise the text of obj is taken as the message
          // ID to look up.
          if(obj != null) populateMail(obj);
        }
	// ---------------------------------
      private void populateMail(Object obj) {
        String messid = String.valueOf(obj);
        System.err.println("GET MAIL " + messid);
        SAXBuilder b = new SAXBuilder();
        Document mailDoc = null;
        try {
          // The whole mail file is parsed for each instance. On a read or parse error the fields
          // keep their empty values.
          FileInputStream is = new  FileInputStream(xmail);
          try { mailDoc=b.build(is); } finally { is.close(); }
        } catch (JDOMException je) {
          System.err.println( "E_CHECK JDOMException " + je.getMessage());
          return;
        } catch (IOException ie) {
          System.err.println( "E_CHECK IOException " + ie.getMessage());
          return;
        } // try ... catch
        // Retrieve attributes
        // the message ID is bound as a variable, not pasted into the expression
        String xmailelem = "/SetProfil[@licensenumber='"+ licensenumber + "']/Inbox/Mail[@messageID=$messageID]";
        // Appending a name to "/@" gives the path of one attribute of the selected Mail element.
        String xmailattr = xmailelem + "/@";
        try {
          messageID = selectMailValue(mailDoc, xmailattr+"messageID", messid);
          sentDate = selectMailValue(mailDoc, xmailattr+"sentDate", messid);
          replyTo = selectMailValue(mailDoc, xmailattr+"replyTo", messid);
          from = selectMailValue(mailDoc, xmailattr+"from", messid);
          sentDate = selectMailValue(mailDoc, xmailattr+"sentDate", messid);
          receivedDate = selectMailValue(mailDoc, xmailattr+"receivedDate", messid);
          subject = selectMailValue(mailDoc, xmailattr+"subject", messid);
          autoprocessed = selectMailValue(mailDoc, xmailattr+"autoprocessed", messid);
          // Retrieve element
          body = selectMailValue(mailDoc, xmailelem, messid);
        } catch (JDOMException e) {
          System.err.println( "E_XPATH JDOMException " + e.getMessage());
        } // try ... catch
      } // populateMail
	// ---------------------------------
      private static Object selectMailNode(Document doc, String path, String messid) throws JDOMException {
        // Compiles path, binds messid to $messageID and returns the first match or null. The match
        // is an Attribute or an Element depending on the path.
        XPath xp = XPath.newInstance(path);
        xp.setVariable("messageID", messid);
        return xp.selectSingleNode(doc);
      } // selectMailNode
	// ---------------------------------
      private static String selectMailValue(Document doc, String path, String messid) throws JDOMException {
        // The value of the attribute, or the text of the element, that path selects. When the
        // mail or the attribute is missing, "" is returned, so the field keeps its empty value.
        Object node = selectMailNode(doc, path, messid);
        if(node instanceof Attribute) return ((Attribute)node).getValue();
        return (node == null) ? "" : ((Element)node).getText();
      } // selectMailValue
	// ---------------------------------
	public void reset() {
		  messageNumber = "";
                  messageID = "";
		  from = "";
		  replyTo = "";
		  sentDate = "";
		  receivedDate = "";
		  subject = "";
		  body = "";
                  autoprocessed = "";
	}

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
	public static String xmlize(String s){
		  // & must be replaced first, or the & of the later &lt; and &gt; would be escaped again.
		  // Example: "a<b & c" becomes "a&lt;b &amp; c".
		  s = s.replace("&","&amp;");
 		  s = s.replace("<","&lt;");
 		  s = s.replace(">","&gt;");
		  return s;
	} // xmlize
	// ---------------------------------



	// ---------------------------------

} // SPMailI
