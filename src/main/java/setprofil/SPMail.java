package setprofil;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.Date;
import java.util.Properties;

import javax.mail.Flags;
import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.NoSuchProviderException;
import javax.mail.Part;
import javax.mail.Session;
import javax.mail.Store;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JTextArea;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;
import org.jdom.xpath.XPath;

/**
 * Methods to fetch, answer and store e-mail
 */
public class SPMail {


	// ---------------------------------
	// constants go first

	/** Revision and date of this release */
	private static final String release = "$Revision: 1.60 $";
	private static final String releasedate = "$Date: 2007/06/30 11:13:05 $";
	/** Flag for debugging */
	private static final boolean DEBUG = false;
	/** Level for debugging (if implemented) */
	private static final int DEBUGLEVEL = 5;
	/** Copy of SetProfil.licensenumber */
	private static final String licensenumber = SetProfil.licensenumber;
	/** Copy of SetProfil.licensevalid */
	private static final String licensevalid = SetProfil.licensevalid;
	/** Name of config file */
	private static final String xconfig = "db/xml/config.xml";
	/** Name of mail file */
	private static final String xmail = "db/xml/mail.xml";
	/** Main frame of mailbox */
	private static JFrame mailframe = SPMailframe.mailframe;
	/** Internal frames of the mailbox */
	private static JInternalFrame iftree = SPMailframe.iftree;
	private static JInternalFrame ifform = SPMailframe.ifform;
	private static JInternalFrame ifhelp = SPMailframe.ifhelp;
	
	/** Text of the answer from the reader */
	private static JTextArea mailtext = SPMailframe.mailtext;
        /** POP3 server to fetch mail from */
	private static String pop3server = SetProfil.pop3server;
	
	// class variables go second
	
	// constructor goes third
	/** constructor - nothing done */
	public SPMail()
		throws Exception {
		
	}	
	// ---------------------------------
      public static boolean answerMail(SPMailI m) {
        // Returns true only when both the reply and the copy went out. The reply goes to the
        // stored replyTo address and the copy to the configured emailaddress. Both are sent from
        // an address of the form u<licensenumber>@mail.example.
        if(m == null) return false;
        String from = "u" + SPRegister.licensenumber();
        String to = m.replyTo;
        String copyto = SPMainframe.getConfig("emailaddress");
        String sender = from + "@mail.example";
        String subject = "SetProfil Re: " + m.subject;
        String body = mailtext.getText();
        String prelude = "COPY OF ANSWER TO " + to + "\n\n" +body;
        // Because of &&, the copy is sent only after the reply succeeded, so a failed reply sends
        // nothing further.
        if(sendmail(to,sender,subject,body)
          && sendmail(copyto,sender,subject,prelude)) return true;
        return false;
      } // answerMail
	// ---------------------------------
      public static boolean forwardMail(SPMailI m, String to) {
        // A null message or a null or empty target address sends nothing and returns false.
        if(m == null || to == null ||to.equals("")) return false;
        String from = "u" + SPRegister.licensenumber();
        String sender = from + "@mail.example";
        String subject = "SetProfil Fw: " + m.subject;
        // The forwarded text puts the original ID, origin and both dates, each on its own line,
        // above the original body.
        String body = "Forwarded Mail "+m.messageID+"\nOrigin: "+m.from+"\nSent: "+m.sentDate+"\nReceived: "+m.receivedDate+"\n\n"+m.body;
        if(sendmail(to,sender,subject,body)
          ) return true;
        return false;
      } // forwardMail
	// ---------------------------------
      public static boolean saveMail(SPMailI m, String fname) {
        // Writes a plain-text copy of the mail to fname, replacing any existing file. Returns
        // false on bad arguments or an I/O error.
        if(m == null || fname == null ||fname.equals("")) return false;
        String body = "";
        body += "Origin: "+m.from;
        body += "\nSubject: "+m.subject;
        body += "\nSent: "+m.sentDate;
        body += "\nReceived: "+m.receivedDate;
        body += "\n\n"+m.body;
        try{
          FileOutputStream fout = new FileOutputStream(fname);
          char[] s = body.toCharArray();
          // Each char goes out as one byte, its low eight bits, so no character encoding is
          // applied.
          for (int j=0;j<s.length;j++) fout.write(s[j]);
          fout.close();
          } catch (java.io.IOException e) {
            System.err.println( "E_SAVEMAIL IOException " + e.getMessage());
            return false;
        } // try ... catch
        return true;
      } // saveMail
	// ---------------------------------
	// deleteMail
	// ---------------------------------
      public static boolean deleteMail(Object obj) {
        if(obj == null) return false;
        // The mail is first read back from the mail file, using the text of obj as its message ID,
        // and then removed.
        if(dropMail(new SPMailI(obj))) return true;
        return false;
      } // deleteMail
	// ---------------------------------
	// dropMail
	// ---------------------------------
      public static boolean dropMail(SPMailI m) {
        // Removes the Mail element with m's messageID from this license's Inbox and rewrites the
        // whole file. If reading fails or no such mail exists, it returns false and the file is
        // left as it was.
        if(m == null) return false;
        SAXBuilder b = new SAXBuilder();
        XMLOutputter out = new XMLOutputter();
        Document mailDoc = null;
        try {
          FileInputStream in = new  FileInputStream(xmail);
          mailDoc=b.build(in);
          in.close();
        } catch (JDOMException e) {
          System.err.println( "E_CHECK JDOMException " + e.getMessage());
          return false;
        } catch (java.io.IOException e) {
          System.err.println( "E_CHECK IOException " + e.getMessage());
          return false;
        } // try ... catch
        // the message ID is bound as a variable, not pasted into the expression
        String xmailpath = "/SetProfil[@licensenumber='"+ licensenumber + "']/Inbox/Mail[@messageID=$messageID]";
        try{
          XPath xp = XPath.newInstance(xmailpath);
          xp.setVariable("messageID", m.messageID);
          Element mref = (Element)xp.selectSingleNode(mailDoc);
          if(mref == null) return false;
          // detach only changes the in-memory document; nothing changes on disk until the rewrite
          // below.
          mref.detach();
        } catch (JDOMException e) {
          System.err.println( "E_XPATH JDOMException " + e.getMessage());
          return false;
        } // try ... catch
        try {
          FileOutputStream fout = new FileOutputStream(xmail);
          out.output(mailDoc,fout);
          fout.close();
          } catch (java.io.IOException e) {
            System.err.println( "E_WRITE IOException " + e.getMessage());
            return false;
        } // try ... catch
        return true;
      } // dropMail
	// ---------------------------------
	// Fetches all mails from the POP3 server into the mail file and deletes them
	// on the server. Returns the number of mails stored, negative on errors.
      public static int getpop3Mail(){
          // Logs in as u<licensenumber> with the registration number as password.
          String from = "u" + SPRegister.licensenumber();
          String host = pop3server;
          String provider = "pop3";
          int nom = 0;
          String username = from;
          String password = SPRegister.registrationnumber();
          // NoSuchProviderException is a subclass of MessagingException, so its catch must stay
          // before the general one. It yields -2, and any other mail error yields -1.
          try {
            // Get session
            Session session = Session.getDefaultInstance(new Properties( ) );
            // Get the store
            Store store = session.getStore(provider);
            store.connect(host, username, password);
            // Get folder
            Folder folder = store.getFolder("INBOX");
            // READ_WRITE is needed so the DELETED flags set below can be stored on the server.
            folder.open(Folder.READ_WRITE);
            // Get messages
            Message message[] = folder.getMessages();
            boolean stored[] = new boolean[message.length];
            for (int j=0, n=message.length; j<n; j++) {
              // This local String hides the static mailtext text area inside the loop.
              String mailtext = "";
              Message m = message[j];
              String mailnumber = String.valueOf(m.getMessageNumber());    // Integer
              String mailID = String.valueOf(m.getHeader("Message-ID") == null ? null : m.getHeader("Message-ID")[0]);
              String mailfrom = String.valueOf(m.getFrom()[0]);
              String sentdate = String.valueOf(m.getSentDate());           // Date
              String recvdate = String.valueOf(m.getReceivedDate());       // Date
              String subject = m.getSubject();                             // Strings
              System.out.println(mailnumber + "\t" + mailID + "\t" + mailfrom + "\t" + sentdate + "\t" + subject);
              boolean processedcontent = false;
                try {
                  // For multipart content only text/plain parts without a disposition are read, so
                  // attachments are skipped. readLine drops line ends, so each line gets its "\n"
                  // back.
                  Multipart multiPart = (Multipart) m.getContent();
                    for (int i=0; i < multiPart.getCount(); i++) {
                      Part p = multiPart.getBodyPart(i);
                      if (p.getDisposition() == null) {   // BodyPart or Mailbody
                        MimeBodyPart mbp = (MimeBodyPart)p;
                        if (mbp.isMimeType("text/plain")) {
                          BufferedReader reader = new BufferedReader(new InputStreamReader(mbp.getInputStream()));
                          String line;
                          while ((line = reader.readLine()) != null) {
                          mailtext += line + "\n";
                        } // while
                      } // if text/plain
                    }   // if
                  } // for
                } catch (java.io.IOException ex) { System.err.println( "E_CONTENT_NOT_AVAILABLE (Multipart) " + ex.getMessage()); } catch (java.lang.ClassCastException ex) { processedcontent = true; } // ClassCastException
                // A ClassCastException above means the content was not a Multipart, so it is read
                // as a single String instead.
                if (processedcontent) {
                  try {
                    mailtext = (String)m.getContent();
                  } catch (java.io.IOException ex2) { System.err.println( "E_CONTENT_NOT_AVAILABLE (String) " + ex2.getMessage()); } // IOException
                } // if processedcontent
                SPMailO mail = new SPMailO(m,mailtext);
                // saveMail adds 0 for a stored mail, 1 for a duplicate or a failed query or write,
                // and 99999 when the mail file cannot be read.
                nom += mail.saveMail();
                stored[j] = mail.inMailfile;
            } // for mails
            // Flags are set only after the storing loop, and only on messages that stand in the
            // mail file, stored now or before. close(true) then expunges them from the server;
            // the others stay there.
            for (int j=0, n=message.length; j<n; j++) {
               Message m = message[j];
               if (stored[j]) m.setFlag(Flags.Flag.DELETED, true);
            } // for
            folder.close(true);
            store.close();
            // Example: 5 messages, one already in the file, gives 5 - 1 = 4. An unreadable mail
            // file adds 99999 per message, so the result turns negative.
            return message.length - nom;      
          } catch (NoSuchProviderException nspe) {
             System.err.println( "NO_SUCH_PROVIDER " + nspe.getMessage());
             return -2;
          } catch (MessagingException me) {
             System.err.println( "E_MESSAGING " + me.getMessage());
             return -1;
          } // try ... catch
        } // getpop3Mail
	// ---------------------------------
      public static SPMailI getMail(Object obj) {
        // For a null obj the returned mail has only empty strings in its fields.
        SPMailI mail = new SPMailI(obj);
        System.err.println("GOT: " + mail.messageID);
        return mail;
      } // getMail
	// ---------------------------------
      private static boolean sendmail(String to, String from, String subject, String body) {
        // Mail is handed to an SMTP server on localhost. A fresh session is built per call so
        // these properties always apply.
        String host = "localhost";
        // Mail properties
        Properties props = new Properties();
        // Setup mail server
        props.put("mail.smtp.host", host);
        // Get session
        Session session = Session.getInstance(props, null);
        try {        
          // Define message
          MimeMessage message = new MimeMessage(session);
          message.setFrom(new InternetAddress(from));
          // Exactly one recipient. Malformed address text makes InternetAddress throw an
          // AddressException, which is a MessagingException, so false is returned.
          InternetAddress[] address = {new InternetAddress(to)};
          message.setRecipients(Message.RecipientType.TO, address);
          message.setSubject(subject);
          message.setSentDate(new Date());
          message.setText(body);
          // Send message
          Transport.send(message);        
        } catch (MessagingException mex) {
          System.err.println("\nFehler beim Versand einer Mail aufgetreten\n" + mex.getMessage());
          return false;
        } // try ... catch
        return true;
      } // sendmail


// ---------------------------------------------

} // SPMail
