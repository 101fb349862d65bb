/*
 * Holds the program's shared settings as static fields (licence data, XML file paths, GUI options
 * taken from the configuration, database connection values) and contains the start-up sequence.
 * The licence and GUI fields are filled when the class is initialized, and main fetches the
 * licence again after building the main frame. main shows a splash screen, creates the profile
 * tree with a first profile if it is missing, loads the tree and info system, applies the style,
 * then shows the main window and hides the splash. errorFatal prints a message and ends the
 * process.
 */
package setprofil;

import javax.swing.JFrame;

/** 
  * Model für setprofil * */
public class SetProfil {
  /**
   * Not final, because main assigns both licence fields again after the main frame is created.
   */
  public static String licensenumber = SPRegister.licensenumber();
  public static String licensevalid = SPRegister.licensevalid();

  // XML for configuration
  public static final String xprofiletree  =  "db/xml/profiletree.xml";
  public static final String xtemplate     =  "db/xml/template.xml";
  public static final String xregister     =  "db/xml/register.xml";
  public static final String xlicense      =  "db/xml/license.xml";
  public static final String xconfig       =  "db/xml/config.xml";
  public static final String xcookies      =  "db/xml/cookies.xml";
  public static final String xmail         =  "db/xml/mail.xml";

  // Version information
  public static final String release     = "$Revision: 1.60 $";
  public static final String releasedate = "$Date: 2007/06/30 11:13:05 $";

  // Programming and debugging parameters
  public static final boolean DEBUG         = false;
  public static final int     DEBUGLEVEL    = 5;
  public static final String  xmltemplaterelease = "20070401";

  /** 
    * EMail * */
  public static String pop3server = "pop3.mailhost.example";


  /** 
	* SetProfil-GUI-Parameter * */
  public static String spLanguage = SPMainframe.getConfig("language");
  public static String spHttpProxy = SPMainframe.getConfig("httpproxy");
  public static String spStyle = SPMainframe.getConfig("style");
  public static String spMailadresse = SPMainframe.getConfig("emailaddress");

  /** 
	* PostgreSQL-Connection-Parameter * */
  public static final String dbvariant = "postgresql";
  public static final String dbclass = "org.postgresql.Driver";
  public static final String dbdriver = "jdbc:postgresql://";

  // SetProfil-Usermanagement
  public static final String dbserver = "postgresql.dbhost.example";
  public static final String database = "spuser";
  public static final String sysdb    = "setprofil";
  public static final String dbuser   = "setprofil";
  public static final String dbpass   = "DB_PASSWORD_PLACEHOLDER";
  /**
   * Joins the driver prefix, server and database name with a slash; sysurl does the same for the
   * system database.
   */
  public static final String dburl    = dbdriver + dbserver + "/" + database;
  public static final String sysurl   = dbdriver + dbserver + "/" + sysdb;

  /** 
	* Normal object constructor * */
  public SetProfil() throws Exception {
  }

  /** 
	* Haupt- und Einstiegs-Methode von SetProfil * */
  public static void main(String[] args) {
	  // SplashScreen starten
	  JFrame splash = SPMainframe.splashscreen();
	  // Shown first so that it stays visible while the main frame and data load.
	  splash.setVisible(true);

	  // Starten des Hauptfensters
	  JFrame main= SPMainframe.mainframe();
	  
	  // Lade die LicenseNumber
	  licensenumber = SPRegister.licensenumber();
	  licensevalid = SPRegister.licensevalid();
	  
	  // Entweder ProfiletreeXML-File existiert oder muss neu erstellt werden
	  if (!SPProfileTree.existsProfileTree()) {
		  if (SPProfileTree.initialiseProfileTree()) {
			  SPProfileTree.initialiseProfile("First_Profile");			  
		  }
	  }

	  // Profilverzeichnis lese
	  SPProfileTree.xmlprofiletree();

	  // Offene Profile sind noch nicht gesetzt
	  SPMainframe.aktprofil = null;
	  // Null marks that no profile and no form are open yet.
	  SPMainframe.aktform = null;

	  // Infosystem laden
	  SPInfosystem.infosystem();
	  
	  // Initialisiere Look-and-Feel des mainframe
	  SPMainframe.setGUIStyle(spStyle);

	  // Starten des Hauptfensters
	  main.setVisible(true);

	  // SplashScreen schliessen
	  splash.setVisible(false);
  }

  /** 
	* Fatale Fehlerbehandlung wenn SetProfil nicht gestartet werden kann * */
  public static void errorFatal(int wert) {
	  // Code -1 reports a database failure, and every other code reports an unspecified error.
	  // Both paths exit with wert as the status.
	  System.err.println("A FATAL ERROR HAS OCCURRED:");
	  String s = " - program aborted.";
	  switch (wert) {
	  case (-1):
		  System.err.println (wert + " Could not initialize database" + s);
		  System.exit(wert);
		  break;
	  default:
		  System.err.println (wert + " Unspecified error" + s);
	  System.exit(wert);
	  }
  }
}
