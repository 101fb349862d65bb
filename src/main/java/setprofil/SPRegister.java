package setprofil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;
import org.jdom.xpath.XPath;

/**
 * Lizenz- und Registrierungsdaten von SetProfil.
 * <p>Die Lizenzdatei (db/xml/license.xml) wird mit der Lizenz ausgeliefert:
 * /SetProfil/license/licensenumber und /SetProfil/license/licensevalid.
 * Die Registrierungsdatei (db/xml/register.xml) schreibt getRegistration:
 * /SetProfil/register/registrationnumber.
 * <p>Diese Klasse läuft schon im statischen Initialisierer von SetProfil, also bevor das
 * Hauptfenster existiert; sie darf SPMainframe dabei nicht berühren.
 */
public class SPRegister {

	private static final String release = "$Revision: 1.60 $";
	private static final String releasedate = "$Date: 2007/06/30 11:13:05 $";
	private static final boolean DEBUG = false;
	private static final int DEBUGLEVEL = 5;

	// Registrierungsserver
	private static final String registerurl = "http://www.vendor.example";
	private static final String registerpath = "/register?licensenumber=";

	public SPRegister() throws Exception {
	}

	/** Lizenznummer aus der Lizenzdatei, "" wenn keine vorhanden */
	public static String licensenumber() {
		return getValue(SetProfil.xlicense, "/SetProfil/license/licensenumber");
	}

	/** Gültigkeitsdatum der Lizenz aus der Lizenzdatei, "" wenn keines vorhanden */
	public static String licensevalid() {
		return getValue(SetProfil.xlicense, "/SetProfil/license/licensevalid");
	}

	/** Registriernummer aus der Registrierungsdatei, "" wenn keine vorhanden */
	public static String registrationnumber() {
		return getValue(SetProfil.xregister, "/SetProfil/register/registrationnumber");
	}

	/**
	 * Fragt den Registrierungsserver nach der Registriernummer dieser Lizenz. Eine Antwort mit
	 * E_ ist ein Fehler: dann wird nichts geschrieben. Sonst wird die Nummer in der
	 * Registrierungsdatei gespeichert und, falls noch keine da ist, die Maildatei angelegt.
	 */
	public static boolean getRegistration() {
		String licensenumber = licensenumber();
		String antwort = SPConnect.HTTPGetConnect(registerurl, registerpath + licensenumber);
		if (antwort.startsWith("E_")) {
			return false;
		}
		Element register = new Element("register");
		register.addContent(new Element("registrationnumber").setText(antwort.trim()));
		if (!write(SetProfil.xregister, new Document(new Element("SetProfil").addContent(register)))) {
			return false;
		}
		if (!new File(SetProfil.xmail).exists()) {
			Element mail = new Element("SetProfil").setAttribute("licensenumber", licensenumber);
			mail.addContent(new Element("Inbox"));
			return write(SetProfil.xmail, new Document(mail));
		}
		return true;
	}

	/** Liest den Text eines Elements, "" bei fehlender Datei oder fehlendem Wert */
	private static String getValue(String datei, String pfad) {
		Document document = null;
		SAXBuilder builder = new SAXBuilder();
		try {
			FileInputStream in = new FileInputStream(datei);
			document = builder.build(in);
			in.close();
			Element element = (Element) XPath.selectSingleNode(document, pfad);
			if (element == null) return "";
			return element.getTextTrim();
		} catch (org.jdom.JDOMException jde) {
			System.err.println("E_CHECK JDOMException " + jde);
			return "";
		} catch (IOException ioe) {
			System.err.println("E_CHECK IOException " + ioe);
			return "";
		}
	}

	private static boolean write(String datei, Document document) {
		try {
			FileOutputStream out = new FileOutputStream(datei);
			new XMLOutputter().output(document, out);
			out.close();
		} catch (IOException ioe) {
			System.err.println("E_WRITE IOException " + ioe);
			return false;
		}
		return true;
	}
}
