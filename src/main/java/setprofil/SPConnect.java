/*
 * Fetches a page over HTTP GET with Apache Commons HttpClient and returns its body as a string, or
 * an E_ error string in its place. HTTPGetConnect builds a client and applies the proxy from the
 * SPMainframe setting httpproxy. It then loads cookies from the file at xcookies through
 * getCookies into a fresh HttpState before it runs the request. Once the request has been
 * attempted, whatever the outcome, setCookies writes the state's cookies back to that file, so
 * cookies carry over from one call to the next. All members are static, and the cookie file is the
 * only state the calls share.
 */
package setprofil;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.regex.Pattern;

import javax.swing.JFrame;
import javax.swing.JInternalFrame;

import org.apache.commons.httpclient.Cookie;
import org.apache.commons.httpclient.DefaultHttpMethodRetryHandler;
import org.apache.commons.httpclient.HostConfiguration;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.HttpState;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.cookie.CookiePolicy;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.params.HttpClientParams;
import org.apache.commons.httpclient.params.HttpMethodParams;

/**
 * All methods are static, and the constructor does nothing beyond an optional debug print, so the
 * methods are called without an instance.
 */
public class SPConnect {
	/*
	 * SetProfil Netzwerk-Funktionen 
	 * 
	 * $Revision: 1.60 $
	 * $Date: 2007/06/30 11:13:05 $
	 * 
	 */

	//Klassenvariablen

	private static final String licensenumber = SetProfil.licensenumber;
	private static final String licensevalid = SetProfil.licensevalid;
	/**
	 * Printed together with releasedate by the constructor, and only when DEBUG is set.
	 */
	private static final String release = "$Revision: 1.60 $";
	private static final String releasedate = "$Date: 2007/06/30 11:13:05 $";
	/**
	 * While this is false, the constructor's debug print is skipped.
	 */
	private static final boolean DEBUG = false;
	private static final int DEBUGLEVEL = 5;
	/**
	 * A relative path, so it resolves against the process working directory. getCookies reads this
	 * file and setCookies overwrites it.
	 */
	private static final String xcookies = "db/xml/cookies.xml";
	
	/**
	 * These four frames are copied from SPMainframe when SPConnect is initialized. If the
	 * SPMainframe fields are assigned again later, these copies keep the earlier references.
	 */
	private static JFrame mainframe = SPMainframe.mainframe;
	private static JInternalFrame iftree = SPMainframe.iftree;
	private static JInternalFrame ifform = SPMainframe.ifform;
	private static JInternalFrame ifhelp = SPMainframe.ifhelp;

	
	//Konstruktoren
	public SPConnect() throws Exception {
		if (DEBUG) { System.err.println("DEBUG: SetProfil SPConnect()" + " " + release + "-" + releasedate); }
		
		
		
	}
	
	//**********************************************************************************************************************************************************************
	//Connect resp. Disconnect to/from Server
	//**********************************************************************************************************************************************************************
	
	/**@todo parameterwerte auf konsistenz prüfen*/
	public static String HTTPGetConnect(String url , String path) {
	
		
		//*********************************************************************************************************************
		// Create an instance of HttpClient.
		//*********************************************************************************************************************
		 
		HttpClient client = new HttpClient();
		
		//*********************************************************************************************************************
		// Create a method instance.
		//*********************************************************************************************************************
		 
		GetMethod method = new GetMethod(url + path);
		
		
		//*********************************************************************************************************************
		//Proxy setzen
		//*********************************************************************************************************************
		String proxy = SPMainframe.getConfig("httpproxy");
		if (!((proxy==null) || (proxy.equals("")))) {
			try {
										
				//Arrays für die Verarbeitung des Proxy-String anlegen
				String[] hostport = Pattern.compile(":").split(proxy.replace("/",""));

				int intport = Integer.valueOf(hostport[2]).intValue();
				
				//Proxy setzen
				HostConfiguration HC = new HostConfiguration();
				HC.setProxy(hostport[1], intport);
				client.setHostConfiguration(HC);

			} catch (ArrayIndexOutOfBoundsException e) {
				// A value without a scheme, such as "proxy:8080", splits into only two parts, so
				// index 2 is out of range. The call then ends with E_PROXY_ERROR before the cookie
				// file is read or written.
				System.err.println("E_PROXY ArrayIndexOutOfBoundsException " + e.getMessage());
				return "E_PROXY_ERROR";
			}
		}
		//*********************************************************************************************************************
		//Task Handler für die Fehlerbehandlung der Methode
		//*********************************************************************************************************************
		method.getParams().setParameter(HttpMethodParams.RETRY_HANDLER, 
			new DefaultHttpMethodRetryHandler(3, false));

		//*********************************************************************************************************************
		// Cookie Policy setzen
		//*********************************************************************************************************************
		
		method.getParams().setParameter(HttpClientParams.COOKIE_POLICY, 
			CookiePolicy.BROWSER_COMPATIBILITY);
		

		//*********************************************************************************************************************
		// Cookie einlesen und für die weitere Verwendung zur Verfügung stellen
		//**********************************************************************************************************************
		
		HttpState state = new HttpState();

		//Cookies einlesen
		Cookie[] ExternalCookies = null;
		// null when the cookie file is missing, empty or unreadable; otherwise a possibly empty
		// array of unexpired cookies. The state's cookies, these and the server's, are written
		// back after the request.
		ExternalCookies = getCookies();

		//**********************************************************************************************************************
		// Schreibe externe Cookies in den HttpState
		//**********************************************************************************************************************
		if (ExternalCookies != null) {
			// Every cookie from the file goes into this state, and the same state object is handed
			// to the client. Cookies the server sets therefore land here too and are included in
			// the write-back in finally.
			for (int i1 = 0; i1<ExternalCookies.length; i1++) { state.addCookie(ExternalCookies[i1]); }
		}
		
		//setzt externe Cookies im HttpClient
		client.setState(state);

		//*********************************************************************************************************************
		//Methode ausführen
		//*********************************************************************************************************************
			
		try {
			//**********************************************************************************************************************
			// Execute HTTP Request
			//**********************************************************************************************************************
		    int statusCode = client.executeMethod(method);
			 
		    // Any status other than 200 counts as failure, and the body is not read.
		    if (statusCode != HttpStatus.SC_OK) {
		    	System.err.println("Method failed: " + method.getStatusLine());
		    	return "E_METHOD_FAILED";
		    }
			 
		    byte[] responseBody = method.getResponseBody();
			
	        // The body bytes are decoded with the platform default charset, not with any charset
	        // the server declares.
	        return new String(responseBody);
			
	    } catch (HttpException e) {
				//**********************************************************************************************************************
				//The process needs to abort, because a HTTPexception occured
				//**********************************************************************************************************************
	    	System.err.println("HttpException: " + e.getMessage());
			// Error strings share the return channel with page bodies, so a caller can tell them
			// apart only by comparing the result against these E_ constants.
			return "E_HTTP_EXCEPTION";

		} catch (IOException e) {
				//**********************************************************************************************************************
				//Resp. abort, because an IOexception occured
				//**********************************************************************************************************************
			System.err.println("IOException: " + e.getMessage());
			// Reached once the retry handler set above stops. It retries at most three times and
			// does not retry a request that was already fully sent.
			return "E_IO_EXCEPTION";

		} finally {
				//**********************************************************************************************************************
				//Eingelesene und vom Server gesetzte Cookies in die Datei zurückschreiben
				//**********************************************************************************************************************
			if (setCookies(state.getCookies())) { ; }
				//**********************************************************************************************************************
				// Release the connection.
				//**********************************************************************************************************************
		
			method.releaseConnection();
		}
	}

	
	/**
	 * Makes a single readObject call, so the returned array has zero or one element. A cookie
	 * without an expiry date is kept, and so is one that expires after now; an expired one gives
	 * an empty array. An empty file or a header-only file raises EOFException, an IOException,
	 * which gives null.
	 */
	private static Cookie[] getCookies() {

		FileInputStream IncomingCookies = null;
		ObjectInputStream IncomingCookiesStream = null;
		Cookie ReadCookie = null;
		ArrayList PlayCookies = new ArrayList();
		Date ThisDate = new Date();
		
		int i = 0;
		try
		{
			
			IncomingCookies = new FileInputStream(xcookies);
			try {
			// Constructing the ObjectInputStream already reads the stream header, so a zero-byte
			// file fails here rather than at readObject.
			IncomingCookiesStream = new ObjectInputStream(IncomingCookies);

			ReadCookie = (Cookie) IncomingCookiesStream.readObject();
			} finally { IncomingCookies.close(); }
			
			// Example: a cookie whose expiry date lies in the past is dropped, and the method
			// returns an empty array. HTTPGetConnect then adds nothing to its state, and the file
			// is rewritten with the server's cookies only.
			if ((ReadCookie.getExpiryDate() == null) || (ReadCookie.getExpiryDate().after(ThisDate))) {PlayCookies.add(ReadCookie);}
			i++;
			
			return (Cookie[])PlayCookies.toArray(new Cookie[0]);
		}
		catch (java.io.IOException e)
		{
			//**********************************************************************************************************************
			// IO-Error: keine Cookies verfügbar
			//**********************************************************************************************************************
			return null;
		}
  		catch (ClassNotFoundException e) {
			//**********************************************************************************************************************
			// ClassNotFoundException: Klasse des gelesenen Objekts ist unbekannt
			//**********************************************************************************************************************
			System.err.println("E_CLASS_NOT_FOUND " + e.getMessage());
			// The stored object's class could not be loaded; the result is the same as for a
			// missing file.
			return null;
  		}
	}

	/**
	 * Overwrites the cookie file with the given array. The caller passes the cookies of the
	 * request's state, so an expired cookie read by getCookies disappears from the file. An empty array leaves only the
	 * stream header, which the next getCookies reads as no cookies. null writes nothing and counts
	 * as success.
	 */
	private static boolean setCookies(Cookie[] ExternalCookies) {
		
		//Ohne Cookies wird nichts geschrieben
		if (ExternalCookies == null) { return true; }
			
		FileOutputStream OutgoingCookies = null;
		ObjectOutputStream OutgoingCookiesStream = null;
	
		try {
			
			// Opening the FileOutputStream truncates the file before anything is written, so a
			// failure later in this block leaves the old cookies gone.
			OutgoingCookies = new FileOutputStream(xcookies);
			// The constructor writes the stream header that the ObjectInputStream in getCookies
			// reads first.
			OutgoingCookiesStream = new ObjectOutputStream(OutgoingCookies);

			// writeObject needs each Cookie to be serializable. A NotSerializableException is an
			// IOException and ends in the catch below with false.
			for (int i = 0; i<ExternalCookies.length; i++) { OutgoingCookiesStream.writeObject(ExternalCookies[i]); }
		
			OutgoingCookiesStream.flush();
			OutgoingCookiesStream.close();
			OutgoingCookies.close();

		} catch (IOException e) {
			//**********************************************************************************************************************
			//IOexception
			//**********************************************************************************************************************
			
			System.err.println("E_IO_EXCEPTION " + e.getMessage());
			// HTTPGetConnect ignores this result, so a failed write shows only as the message on
			// stderr.
			return false;
		}

		return true;
	}
	
}
