/*
 * Static JDBC helpers for a PostgreSQL server that holds two databases reached with one account:
 * dbconnect opens the user database, and sysconnect opens the system database from which
 * createProfil takes its template. Nearly every method works on the table profilbaum, whose rows
 * form tree paths. In it, node0 is the profile name, node1 to node5 the deeper levels and content
 * the stored value. The inserts in cloneProfil and createProfil derive each new id from the
 * current maximum. Most methods open their own connection through dbconnect. The fillForm readers,
 * getCountNode4Dataset and fillNode4Dataset instead run on the caller's connection and return the
 * live ResultSet. Errors go to stderr and come back as null, as false or, in existsProfil, as
 * true.
 */
package setprofil;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Map;

public class SPDatabase {
	/*
	 * SetProfil Datenzugriff 
	 * 
	 * $Revision: 1.60 $
	 * $Date: 2007/06/30 11:13:05 $
	 * 
	 */

	//Klassenvariablen

	private static final String release = "$Revision: 1.60 $";
	private static final String releasedate = "$Date: 2007/06/30 11:13:05 $";
	private static final boolean DEBUG = false;
	private static final int DEBUGLEVEL = 5;
	
	private static final String dbvariant = "postgresql";
	/**
	 * Loaded by name in dbconnect, sysconnect and waitForServer, so the driver is registered with
	 * DriverManager before getConnection is called.
	 */
	private static final String dbclass = "org.postgresql.Driver";
	private static final String dbdriver = "jdbc:postgresql://";
	private static final String dbserver = "db.example"; 
	private static final String database = "spuser";
	private static final String sysdb = "setprofil";
	private static final String dbuser = "setprofil";
	private static final String dbpass = "CHANGE_ME";
	/**
	 * Built from the driver prefix, the server, a slash and the database name. dburl targets
	 * database and sysurl targets sysdb on the same server, and both are opened with dbuser and
	 * dbpass.
	 */
	private static final String dburl = dbdriver + dbserver + "/" + database;
	private static final String sysurl = dbdriver + dbserver + "/" + sysdb;

	
	//Konstruktoren
	public SPDatabase() throws Exception {
		if (DEBUG) { System.err.println("DEBUG: SetProfil SPDatabase()" + " " + release + "-" + releasedate); }
	}
	
	//**********************************************************************************************************************************************************************
	//Connect zur Database
	//**********************************************************************************************************************************************************************
	
	public static Connection dbconnect() {
		//*********************************************************************************************************************
		// COnnect zu Database, Exceptions abfangen
		//*********************************************************************************************************************

		Connection datenbank = null;
					
		// A missing driver class is only reported, and getConnection below is attempted anyway.
		try {
			Class.forName(dbclass);
		} catch (ClassNotFoundException e) {
			System.err.print("ClassNotFoundException: ");
			System.err.println(e.getMessage());
		}
			
		try {
			datenbank = DriverManager.getConnection(dburl, dbuser, dbpass);
		}
		catch(SQLException e) {
			System.err.print("SQLException: ");
			System.err.println(e.getMessage());
		}
		// null when getConnection threw. A returned connection belongs to the caller, who decides
		// when to close it.
		return datenbank;
	}

	/**
	 * Same steps as dbconnect, but against sysurl. createProfil reads its template rows through
	 * this connection.
	 */
	public static Connection sysconnect() {
		//*********************************************************************************************************************
		// COnnect zu Database, Exceptions abfangen
		//*********************************************************************************************************************

		Connection metadatenbank = null;
					
		try {
			Class.forName(dbclass);
		} catch (ClassNotFoundException e) {
			System.err.print("ClassNotFoundException: ");
			System.err.println(e.getMessage());
		}
			
		try {
			metadatenbank = DriverManager.getConnection(sysurl, dbuser, dbpass);
		}
		catch(SQLException e) {
			System.err.print("SQLException: ");
			System.err.println(e.getMessage());
		}
		return metadatenbank;
	}
	
	/**
	 * Reads the distinct license rows from lizenz on a connection opened here. The ResultSet is
	 * read through that connection, so the method leaves it open after returning. null means the
	 * query failed.
	 */
	public static ResultSet getLicenseData() {
		Connection datenbank = null;
		PreparedStatement statement = null;
		ResultSet resultset = null;
		String requeststring = "";
		
		datenbank = dbconnect();
		requeststring = "SELECT DISTINCT lizenznummer,name,registrierdatum,valid FROM lizenz";
		
		try {
			statement = datenbank.prepareStatement(requeststring);
			resultset = statement.executeQuery();
		} catch(SQLException e) {
			System.err.print("SQLException: ");
			System.err.println(e.getMessage());
			return null;
		}
	
		return resultset;
	}
	

	/**
	 * Blocks until the user database accepts a login, with no limit on the wait. It tries every
	 * 100 ms and prints one dot per refused attempt, so a server that is ready after about one
	 * second yields about ten dots. If the driver class cannot be loaded, it returns at once
	 * without waiting.
	 */
	public static void waitForServer() {
			//Es wird solange gewartet, bis die Database geladen ist.
			System.out.print("Starting Database engine ");
			
			//*********************************************************************************************************************
			// DB-Class laden
			//*********************************************************************************************************************

			try {
				Class.forName(dbclass);
			} catch (ClassNotFoundException e) {
				System.err.print("ClassNotFoundException: ");
				System.err.println(e.getMessage());
				return;
			}
			Connection datenbank = null;
			while (datenbank == null) {
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					// An interrupt only cuts one sleep short, and the loop keeps polling.
					System.err.print("InterruptedException: ");
					System.err.println(e.getMessage());
				}
				// Each attempt opens a full connection. The successful one is closed right after
				// the loop, since it serves only to show that the server answers.
				try { datenbank = DriverManager.getConnection(dburl, dbuser, dbpass); }
			  	catch (SQLException e) {	System.out.print("."); }
			}
			// Loop verlassen
			try { datenbank.close();  } catch (SQLException e) { }
			System.out.println(" Database engine is up and running");
	}
	
	/**
	 * Empties profilbaum and reseeds it with one row per row of lizenz, with id 0 and root set to
	 * that row's lizenznummer. Under JDBC's default auto-commit the two statements commit
	 * separately, so a failed INSERT leaves the table empty and returns false. The id 0 rows give
	 * createProfil a maximum id to count up from.
	 */
	public static boolean deleteProfilbaum() {
		//*********************************************************************************************************************
		// Datenbankverbindung
		//*********************************************************************************************************************

		Connection datenbank = dbconnect();
		String requeststring = "";
		
		//*********************************************************************************************************************
		// Profil alle alten SetProfil-Datensätze löschen und reinitialisieren
		//*********************************************************************************************************************
		
		requeststring = "DELETE FROM profilbaum"; 
		try {
			//* PreparedSatement Methoden */
			PreparedStatement statement = datenbank.prepareStatement(requeststring);
			
			statement.executeUpdate();
			
			
			// INSERT ... SELECT writes one row per lizenz row, so three license rows give three
			// rows, all with id 0.
			requeststring = "INSERT INTO profilbaum (id,root) SELECT 0,lizenznummer FROM lizenz"; 

			statement = datenbank.prepareStatement(requeststring);
			
			statement.executeUpdate();
			
		} catch(SQLException e) {
			System.err.print("SQLException: ");
			System.err.println(e.getMessage());
			return false;
		}
		return true;
	}

	/**
	 * Removes every row whose node0 equals the name. A name with no rows deletes nothing and still
	 * returns true, and the connection is closed in finally on both paths.
	 */
	public static boolean deleteProfil(String xprofilname) {
		//*********************************************************************************************************************
		// Datenbankverbindung
		//*********************************************************************************************************************

		Connection datenbank = dbconnect();
		String requeststring = "";
		
		//*********************************************************************************************************************
		// Profil löschen
		//*********************************************************************************************************************
		
		requeststring = "DELETE FROM profilbaum WHERE node0 = ?"; 
		try {
			//* PreparedSatement Methoden */
			PreparedStatement statement = datenbank.prepareStatement(requeststring);
			statement.setString(1, xprofilname);
			statement.executeUpdate();
			
		} catch(SQLException e) {
			System.err.print("SQLException: ");
			System.err.println(e.getMessage());
			return false;
		} finally {
			try { datenbank.close();  } catch (SQLException e) { }
		}
		return true;
	}

	/**
	 * Returns true as soon as one row carries the name; DISTINCT limits the result to one row at
	 * most. An SQLException also returns true, so a failed lookup reads the same as an existing
	 * profile.
	 */
	public static boolean existsProfil(String xprofilname) {
		//*********************************************************************************************************************
		// Datenbankverbindung
		//*********************************************************************************************************************

		Connection datenbank = dbconnect();
		String requeststring = "";
		
		//*********************************************************************************************************************
		// Profil suchen
		//*********************************************************************************************************************

		requeststring = "SELECT DISTINCT node0 FROM profilbaum WHERE node0 = ?";
		
		try {
			//* PreparedSatement Methoden */
			PreparedStatement statement = datenbank.prepareStatement(requeststring);
			statement.setString(1, xprofilname);
			ResultSet resultset = statement.executeQuery();
			if (resultset.next()) {return true; } else { return false; }
		
		} catch (SQLException e) {
			System.err.print("SQLException ER_NOSUCHPROFILE: ");
			System.err.println(e.getMessage());
			return true;
		} finally {
			// closing the connection also closes its statement and result set
			try { datenbank.close();  } catch (SQLException e) { }
		}

	}

	public static boolean ladenProfil(String xprofilname) {
			return true;
	}
	

	public static boolean speichernProfil(String xprofilname) {
		return true;
	}
	
	/**
	 * Copies every row of profile xprofil under the name xnewname, printing one dot per copied
	 * row. An unknown source name has no rows, so nothing is inserted and the method still returns
	 * true.
	 */
	public static boolean cloneProfil(String xprofil, String xnewname) {
		try {

			//*********************************************************************************************************************
			// Datenbankverbindung
			//*********************************************************************************************************************

			Connection datenbank = dbconnect();
			String requeststring = "";
			
			//*********************************************************************************************************************
			// Datensätze des Quellprofils lesen
			//*********************************************************************************************************************

			requeststring = "SELECT root,node0,node1,node2,node3,node4,node5,content FROM profilbaum WHERE node0 = ?";
			
			//* PreparedSatement Methoden */
			PreparedStatement statement = datenbank.prepareStatement(requeststring);
			statement.setString(1,xprofil);
			ResultSet resultset = statement.executeQuery();

			//*********************************************************************************************************************
			// Inhalt bearbeiten
			//*********************************************************************************************************************
			requeststring = "INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4,node5,content) SELECT id+1,?,?,?,?,?,?,?,? FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)";

			//* datentransfer */
			while(resultset.next()) {
				System.err.print(".");
				
				//* PreparedSatement Methoden */
				statement = datenbank.prepareStatement(requeststring);
				
				// Parameter 1 takes root from column 1, and parameters 3 to 8 take node1 to node5
				// and content from columns 3 to 8. Column 2, the old node0, is replaced by
				// xnewname.
				statement.setString(1,resultset.getString(1));
				statement.setString(2,xnewname);
				statement.setString(3,resultset.getString(3));
				statement.setString(4,resultset.getString(4));
				statement.setString(5,resultset.getString(5));
				statement.setString(6,resultset.getString(6));
				statement.setString(7,resultset.getString(7));
				statement.setString(8,resultset.getString(8));
				
				statement.executeUpdate();
	
			}

			datenbank.close();
			//*********************************************************************************************************************
			// Profiländerungen final speichern
			//*********************************************************************************************************************
			System.err.println(". true");
			return true;
		}
		catch (SQLException e) {
			System.err.print("SQLException ERR_CLONEPROFILE: ");
			System.err.println(e.getMessage());
			return false;
		}
	}
	
	/**
	 * Moves every row of xprofil to xnewname in one UPDATE. Parameter 1 is the new name and
	 * parameter 2 the old one, bound here in reverse order. If xnewname already has rows, the
	 * moved rows join them under that name. A missing source changes nothing and still returns
	 * true.
	 */
	public static boolean renameProfil(String xprofil, String xnewname) {
		try {
			//*********************************************************************************************************************
			// Datenbankverbindung
			//*********************************************************************************************************************

			Connection datenbank = dbconnect();
			String requeststring = "";
			
			//*********************************************************************************************************************
			// Profil umbenennen
			//*********************************************************************************************************************

			requeststring = "UPDATE profilbaum SET node0 = ? WHERE node0 = ?";
			
			//* PreparedSatement Methoden */
			PreparedStatement statement = datenbank.prepareStatement(requeststring);
			statement.setString(2,xprofil);
			statement.setString(1,xnewname);
			statement.executeUpdate();

			//*********************************************************************************************************************
			// Profiländerungen final speichern
			//*********************************************************************************************************************
			datenbank.close();
			System.err.println(". true");
			return true;
		}
		catch (SQLException e) {
			System.err.print("SQLException ERR_RENAMEPROFILE: ");
			System.err.println(e.getMessage());
			return false;
		}
	}

	/**
	 * Builds a new profile in the user database from the template rows named Profil0 in the system
	 * database, reading through sysconnect and writing through dbconnect. DISTINCT over root and
	 * node0 to node5 merges template rows that differ only in content. Content is not copied, so
	 * the new rows get the table's default for that column.
	 */
	public static boolean createProfil(String xprofilname) {
		//**********************************************************************************************************************
		// Datenbankverbindung
		//**********************************************************************************************************************

		try {
			Connection datenbank = dbconnect();
			Connection metadatenbank = sysconnect();
			String requeststring = "";
			
			//*********************************************************************************************************************
			// Vorlage aus der Systemdatenbank lesen
			//*********************************************************************************************************************

			requeststring = "SELECT DISTINCT root,node0,node1,node2,node3,node4,node5 FROM profilbaum WHERE node0 = ?"; //@todo Variable Liz-Nr. ersetzen
			
			//* PreparedSatement Methoden */
			PreparedStatement statement = metadatenbank.prepareStatement(requeststring);
			statement.setString(1,"Profil0");			//@todo Variable Liz-Nr. ersetzen
			ResultSet resultset = statement.executeQuery();

			//*********************************************************************************************************************
			// Inhalt bearbeiten
			//*********************************************************************************************************************
			requeststring = "INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4,node5) SELECT id+1,?,?,?,?,?,?,? FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)";

			//* datentransfer */
			while(resultset.next()) {
				System.err.print(".");
				
				//* PreparedSatement Methoden */
				statement = datenbank.prepareStatement(requeststring);
				// Uses the same id scheme as cloneProfil, each insert taking max(id)+1 of the user
				// database. After deleteProfilbaum with a single license row the maximum is 0, so
				// the first template row gets id 1. On an empty table the inner SELECT finds no
				// row, and nothing is inserted.
				statement.setString(1,resultset.getString(1));
				statement.setString(2,xprofilname);
				statement.setString(3,resultset.getString(3));
				statement.setString(4,resultset.getString(4));
				statement.setString(5,resultset.getString(5));
				statement.setString(6,resultset.getString(6));
				statement.setString(7,resultset.getString(7));
				statement.executeUpdate();
	
			}
				
			
			//*********************************************************************************************************************
			// Profiländerungen final speichern
			//*********************************************************************************************************************
			metadatenbank.close();
			datenbank.close();

			System.err.println(". true");
			return true;
		}
		catch(SQLException e) {
			System.err.print("SQLException: ");
			System.err.println(e.getMessage());
			return false;
		}
	}

	//**********************************************************************************************************************************************************************
	//Datenzugriff für Formularbefüllung
	//**********************************************************************************************************************************************************************
	
	//*********************************************************************************************************************
	//ab Level3 sind die Auswahlen nicht mehr ueber die Gruppennamen gegeben, sondern ueber eine fortlaufende ID
	//Diese Zugriffe sind sind jedenfalls noch ueber die entsprechenden Gruppennamen zu realiseren
	//Zugriff mit fortlaufender ID ist aus der Verknuepfung mit dem JComboBox nur effektiv mit Konkordanz Index <-> Content
	//Diese Konkordanz ist nur durch aufwendige/unwartbare Metadateien realisierbar, deshalb ist dieser Zugriff nicht geplant
	//*********************************************************************************************************************
	
	public static ResultSet fillFormAdresse(Connection datenbank, String xprofilname, String xnode2) {
		//*********************************************************************************************************************
		// Variablen deklarieren
		//*********************************************************************************************************************
		ResultSet resultset = null;
		// Returns one row per entry of group xnode2 in the profile, as the node3 label and its
		// content. The query runs on the caller's connection, which must stay open while the
		// result is read. null means the query failed.
		String requeststring = "";
		
		//@todo data integrity constraint beachten, ReadOnly
		requeststring = "SELECT node3,content FROM profilbaum WHERE node0 = ? AND node2 = ?";
		
		//*********************************************************************************************************************
		// Variable ladeVariablenWert einlesen
		//*********************************************************************************************************************
		
		try {
			//* Dynamisches Statement */
			PreparedStatement statement = datenbank.prepareStatement(requeststring);
			
			//*********************************************************************************************************************
			// Parameter setzen
			//*********************************************************************************************************************
			
			statement.setString(1, xprofilname);
			statement.setString(2, xnode2);
			
			resultset = statement.executeQuery();
			
		
		} catch(SQLException e) {
			System.err.print("SQLException: ");
			System.err.println(e.getMessage());
			return null;
		}
	
		return resultset;
	}

	/**
	 * Same query and contract as fillFormAdresse; the three form readers differ only in the group
	 * the caller passes as xnode2.
	 */
	public static ResultSet fillFormFamilie(Connection datenbank, String xprofilname, String xnode2) {
		
		ResultSet resultset = null;
		String requeststring = "";
		
		//@todo data integrity constraint beachten, ReadOnly
		requeststring = "SELECT node3,content FROM profilbaum WHERE node0 = ? AND node2 = ?";
		
		//*********************************************************************************************************************
		// Variable ladeVariablenWert einlesen
		//*********************************************************************************************************************
		
		try {
			//* PreparedSatement Methoden */
			PreparedStatement statement = datenbank.prepareStatement(requeststring);
			
			//*********************************************************************************************************************
			// Parameter setzen
			//*********************************************************************************************************************
			
			statement.setString(1, xprofilname);
			statement.setString(2, xnode2);
			
			resultset = statement.executeQuery();
			
		} catch(SQLException e) {
			System.err.print("SQLException: ");
			System.err.println(e.getMessage());
			return null;
		}
	
		return resultset;
	}
	
	/**
	 * Same query as fillFormAdresse. An unknown profile or group gives an empty result set, not
	 * null.
	 */
	public static ResultSet fillFormGeburt(Connection datenbank, String xprofilname, String xnode2) {
		
		ResultSet resultset = null;
		String requeststring = "";
		
		//@todo data integrity constraint beachten, ReadOnly
		requeststring = "SELECT node3,content FROM profilbaum WHERE node0 = ? AND node2 = ?";
		
		//*********************************************************************************************************************
		// Variable ladeVariablenWert einlesen
		//*********************************************************************************************************************
		
		try {
			//* PreparedSatement Methoden */
			PreparedStatement statement = datenbank.prepareStatement(requeststring);
			
			//*********************************************************************************************************************
			// Parameter setzen
			//*********************************************************************************************************************

			statement.setString(1, xprofilname);
			statement.setString(2, xnode2);
			
			resultset = statement.executeQuery();
		} catch(SQLException e) {
			System.err.print("SQLException: ");
			System.err.println(e.getMessage());
			return null;
		}
	
		return resultset;
	}
	
	/**
	 * Goes one level deeper than fillFormAdresse: within group xnode2 it also fixes node3 and
	 * returns node4 with its content, so each row is one field of a single entry. Like the other
	 * readers, it runs on the caller's connection.
	 */
	public static ResultSet fillFormSchule(Connection datenbank, String xprofilname, String xnode2, String xnode3) {
		
		//*********************************************************************************************************************
		// Variablen deklarieren
		//*********************************************************************************************************************
		ResultSet resultset = null;
		String requeststring = "SELECT node4,content FROM profilbaum WHERE node0 = ? AND node2 = ? AND node3 = ?";
		
		try {
			//* Dynamisches Statement */
			PreparedStatement statement = datenbank.prepareStatement(requeststring);
				
			//*********************************************************************************************************************
			// Parameter setzen
			//*********************************************************************************************************************
			
			statement.setString(1, xprofilname);
			statement.setString(2, xnode2);
			statement.setString(3, xnode3);
			
			resultset = statement.executeQuery();
		
		} catch(SQLException e) {
			System.err.print("SQLException: ");
			System.err.println(e.getMessage());
			return null;
		}
	
		return resultset;
	}

	/**
	 * Lists each distinct node3 value of the group except '-1', one row apiece, and the caller
	 * gets the number of entries by counting the rows. Example: rows with node3 values 1, 1, 2 and
	 * -1 give two rows, 1 and 2.
	 */
	public static ResultSet getCountNode4Dataset(Connection datenbank, String xprofilname, String xnode2) {
		
		ResultSet resultset = null;
		String requeststring = "SELECT DISTINCT node3 FROM profilbaum WHERE node0 = ? AND node2 = ? AND node3 != '-1'";
		
		try {
			PreparedStatement statement = datenbank.prepareStatement(requeststring);
			statement.setString(1, xprofilname);
			statement.setString(2, xnode2);
			resultset = statement.executeQuery();
		
		} catch (SQLException e) {
			System.err.print("E_GETNODE4ID SQLException: ");
			System.err.println(e.getMessage());
			return null;
		}

		return resultset;

	}
	
	/**
	 * Reads the fields of one entry on the caller's connection, one row per node4. The int
	 * corresponds to the text node3 values that getCountNode4Dataset lists.
	 */
	public static ResultSet fillNode4Dataset(Connection datenbank, String xprofilname, String xnode2, int xnode3) {
		
		ResultSet resultset = null;
		// Rows of one node3 entry of the group; node3 is compared as text, so 3 is bound as "3".
		String requeststring = "SELECT node3,node4,content FROM profilbaum WHERE node0 = ? AND node2 = ? AND node3 = ?";

		try {
			//* PreparedSatement Methoden */
			PreparedStatement statement = datenbank.prepareStatement(requeststring);
			
			//*********************************************************************************************************************
			// Parameter setzen
			//*********************************************************************************************************************
			
			statement.setString(1, xprofilname);
			statement.setString(2, xnode2);
			statement.setString(3, String.valueOf(xnode3));
			
			resultset = statement.executeQuery();
		
		} catch (SQLException e) {
			System.err.print("E_GETNODE4DATA SQLException: ");
			System.err.println(e.getMessage());
			return null;
		}

		return resultset;

	}

	/**
	 * Deletes all rows of one entry, narrowed by profile, node1, node2 and the entry number; for
	 * example, 4 is bound as the text "4" for node3. If no rows match, the call still counts as
	 * success.
	 */
	public static boolean dropNode4Dataset(String xprofilname, String xnode1, String xnode2, int xnode3) {

		try {
			//*********************************************************************************************************************
			// Datenbankverbindung, String-Variablen deklarieren
			//*********************************************************************************************************************
	
			Connection datenbank = dbconnect();
			String requeststring = "DELETE FROM profilbaum WHERE node0 = ? AND node1 = ? AND node2 = ? AND node3 = ?";
			
			//*********************************************************************************************************************
			// Request
			//*********************************************************************************************************************
		
			PreparedStatement statement = datenbank.prepareStatement(requeststring);
			statement.setString(1, xprofilname);
			statement.setString(2, xnode1);
			statement.setString(3, xnode2);
			statement.setString(4, String.valueOf(xnode3));
			statement.executeUpdate();
	
			datenbank.close();
		
		} catch (SQLException e) {
			System.err.print("SQLException: ");
			System.err.println(e.getMessage());
			return false;
		}
		return true;
	}
	
	/**
	 * Writes each map entry as the content of the row whose node4 equals the entry's key, one
	 * UPDATE per entry. Parameters 2 to 5 are bound once. HashMap order decides the update order.
	 * A key without a matching row changes nothing, and so does an empty map.
	 */
	public static boolean updateNode4Dataset(String xprofilname, String xnode1, String xnode2, int xnode3, HashMap<String, String> xinfo) {

		try {
			//*********************************************************************************************************************
			// Datenbankverbindung, String-Variablen deklarieren
			//*********************************************************************************************************************
	
			Connection datenbank = dbconnect();
			String requeststring = "UPDATE profilbaum SET content = ? WHERE node0 = ? AND node1 = ? AND node2 = ? AND node3 = ? AND node4 = ?";
			
			//*********************************************************************************************************************
			// Request
			//*********************************************************************************************************************
		
			PreparedStatement statement = datenbank.prepareStatement(requeststring);
			statement.setString(2, xprofilname);
			statement.setString(3, xnode1);
			statement.setString(4, xnode2);
			statement.setString(5, String.valueOf(xnode3));
			Iterator qIterator = xinfo.entrySet().iterator();
			String node4;
			String content = "";
			
			while(qIterator.hasNext()) {
				Map.Entry entry = (Map.Entry)qIterator.next();
				node4 = (String) entry.getKey();
				content = (String)entry.getValue();
				statement.setString(1, content);
				statement.setString(6, node4);
				// Under JDBC's default auto-commit each UPDATE commits on its own, so an SQL error
				// on the third entry keeps the first two changes and returns false.
				statement.executeUpdate();

			}
		
			datenbank.close();
		
		} catch (SQLException e) {
			System.err.print("SQLException: ");
			System.err.println(e.getMessage());
			return false;
		}
		return true;

	}

	public static boolean saveLehreDataset(String xprofilname, String xnode2, ArrayList values) {
		return true;
	}
	
	public static int createNewLehreDataset(String xprofilname) {
		return -1;
	}

	/**
	 * Writes xvalues into the rows whose node3 matches xnode3s, pairing the two lists by position
	 * under a fixed profile, node1 and node2. Example: node3s ["1","2"] with values ["a","b"] sets
	 * content a on entry 1 and b on entry 2. Null lists return at once, and because the method
	 * returns nothing, SQL errors are only printed.
	 */
	public static void saveFormDataNode3(String xprofilname, String xnode1, String xnode2, ArrayList xnode3s, ArrayList xvalues) {
		//**********************************************************************************************************************
		// Kontrollen
		//**********************************************************************************************************************
				
		if ((xnode3s == null) || (xvalues == null))
			return;
		

		try {
			Connection datenbank = dbconnect();
			String requeststring = "UPDATE profilbaum SET content = ? WHERE node0 = ? AND node1 = ? AND node2 = ? AND node3 = ?";
			
			PreparedStatement statement = datenbank.prepareStatement(requeststring);
			statement.setString(2, xprofilname);

			statement.setString(3, xnode1);
			statement.setString(4, xnode2);
		
			String value;
			String node3;
			
			ListIterator valuesLI;	
			ListIterator node3sLI;
			
				
				valuesLI = xvalues.listIterator();
				node3sLI = xnode3s.listIterator();
			
				// The loop runs over xnode3s, so xvalues must hold at least as many elements, and
				// any extra values are never read. Elements are converted to text with toString,
				// so a number binds in its decimal form.
				while(node3sLI.hasNext()) {
					value = valuesLI.next().toString();
					node3 = node3sLI.next().toString();
					statement.setString(1, value);
					statement.setString(5, node3);
		
					// Each UPDATE commits by itself, so an error part-way through leaves the
					// earlier pairs written. A node3 with no row updates nothing.
					statement.executeUpdate();
				
				}
			
				datenbank.close();

			
		} catch(SQLException e) {
			System.err.print("SQLException: ");
			System.err.println(e.getMessage());
			return;
		}
		return;
	}
	
	/**
	 * Same positional pairing as saveFormDataNode3, one level down: node4 names are paired with
	 * values within entry xnode3 of group xnode2. Unlike that method it reports the outcome: null
	 * lists count as success and an SQL error as false.
	 */
	public static boolean saveFormDataNode4(String xprofilname, String xnode1, String xnode2, String xnode3, ArrayList xnode4s, ArrayList xvalues) {
		//*********************************************************************************************************************
		//Kontrollen
		//*********************************************************************************************************************
				
		if ((xnode4s == null) || (xvalues == null))	{ return true;	}
		
		try {
			//*********************************************************************************************************************
			// Datenbankverbindung, String-Variablen deklarieren
			//*********************************************************************************************************************
	
			Connection datenbank = dbconnect();
			String requeststring = "UPDATE profilbaum SET content = ? WHERE node0 = ? AND node1 = ? AND node2 = ? AND node3 = ? AND node4 = ?";
			
			//*********************************************************************************************************************
			// Request
			//*********************************************************************************************************************
		
			PreparedStatement statement = datenbank.prepareStatement(requeststring);
			statement.setString(2, xprofilname);
			statement.setString(3, xnode1);
			statement.setString(4, xnode2);
			statement.setString(5, xnode3);

			
			String value;
			String node4;
			
			ListIterator valuesLI;	
			ListIterator node4sLI;
			
			valuesLI = xvalues.listIterator();
			node4sLI = xnode4s.listIterator();
			
			// xvalues needs at least as many elements as xnode4s, since next() is called on both
			// lists in every round. A node4 with no matching row updates nothing.
			while(node4sLI.hasNext()) {
				value = valuesLI.next().toString();
				node4 = node4sLI.next().toString();
				statement.setString(1, value);
				statement.setString(6, node4);
				statement.executeUpdate();

			}
		
			datenbank.close();
			
			
		//*********************************************************************************************************************
		//Exceptions
		//*********************************************************************************************************************
			
		} catch(SQLException e) {
			System.err.print("SQLException: ");
			System.err.println(e.getMessage());
			return false;
		}
		return true;
	}
	
}
