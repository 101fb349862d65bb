/*
 * Builds the two databases this program needs when they are missing. checkInitializedDatabase
 * probes a system connection and a user connection with one query each, and when a probe throws
 * SQLException it calls the matching create method. Both create methods switch auto-commit off,
 * drop the old tables, create a license table and a path-per-row tree table, seed them, and commit
 * once at the end. The system variant also writes a release row and appends a fixed profile
 * template to the tree, one row per leaf, each new row taking the highest id so far plus one.
 * Progress goes to standard error as dots, and an SQLException outside the drop and release
 * batches ends a create method with a false return.
 */
package setprofil;

import java.sql.BatchUpdateException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Only static members do work here; the constructor is empty, and callers use the static methods
 * while SPDatabase supplies the connections.
 */
public class SPCreateDatabase
{
  /**
   * Chooses the column type of the tree table's content column in both create methods; with the
   * value fixed as it is, the branch that substitutes the text type always runs, so the long
   * varchar definition is never sent to the database.
   */
  private final static String   dbvariant = "postgresql";

  /**
   * Written verbatim into the release table by createSystemDatabase; the value is concatenated
   * between single quotes into the SQL text, so a single quote inside it would break that INSERT
   * statement.
   */
  private final static String CVS_release = "$Revision: 1.60 $";
  /**
   * Stored in the releasedatum column next to CVS_release, inserted the same way between single
   * quotes, so the same quoting rule applies.
   */
  private final static String CVS_date    = "$Date: 2007/06/30 11:13:05 $";
  private final static   boolean DEBUG = false;
  private final static   int level = 5;

  /** Create new SPCreateDatabase */
  public SPCreateDatabase() throws Exception
  {
  }

    /**
     * Probes the system database first and then the user database, creating whichever probe fails.
     * A probe only checks that the queried table can be read, so an empty release or lizenz table
     * counts as initialized and triggers nothing. The returned flag is overwritten by each
     * creation that runs, so it reports the last creation attempted: with both probes failing, a
     * failed system build followed by a successful user build returns true, while a failed system
     * build followed by a passing user probe returns false.
     */
    public static boolean checkInitializedDatabase()
  {
      // Stays true when both probes succeed, because neither create method runs and nothing
      // reassigns it.
      boolean ok = true;
    // System Datenbank  
      try {
          // Any SQLException in this block sends control to the system creation path, whether it
          // comes from connecting or from a missing table; createSystemDatabase then opens its own
          // connection through the same sysconnect call.
          Connection syscon = SPDatabase.sysconnect();
          // The release table is created only by createSystemDatabase, so reading it is the marker
          // that the system database has been built at least once.
          String sqlQueryRelease = "SELECT release FROM release";
          PreparedStatement ps = syscon.prepareStatement(sqlQueryRelease);
          // The result set is thrown away; only whether the query throws matters. Example: a
          // database with no release table throws here, the catch below rebuilds it, and a
          // database whose release table exists but has no rows passes untouched.
          ps.executeQuery();
          syscon.close();
      } catch (SQLException ex)
      {
          // Printed without a newline so the dots that createSystemDatabase prints, its closing "c
          // " on success and the boolean below all end up on one standard-error line, for instance
          // "Create SYSTEM database... " followed by a run of dots, then "c true".
          System.err.print("Create SYSTEM database... ");
          // The system result is kept in ok, but the user check below runs regardless of it, and a
          // user creation, if it runs, replaces this value.
          ok = createSystemDatabase();
          System.err.println(ok);
      }

      // Benutzer Datenbank
      try {
          // The user database is reached through dbconnect, a separate connection from sysconnect,
          // so both databases are probed and built independently of each other.
          Connection dbcon = SPDatabase.dbconnect();
          // lizenz is the table createUserDatabase creates first, so being able to read it marks
          // the user database as present.
          String sqlQueryLizenz = "SELECT name FROM lizenz";
          PreparedStatement ps = dbcon.prepareStatement(sqlQueryLizenz);
          // As with the system probe, an empty lizenz table still passes; only a thrown
          // SQLException leads to createUserDatabase.
          ps.executeQuery();
          dbcon.close();
      } catch (SQLException ex)
      {
          // Same single-line progress format as the system branch: label, then the dots from
          // createUserDatabase, then "c " on success, then the boolean.
          System.err.print("Create USER database... ");
          // Overwrites whatever the system branch stored, so the method's result follows this call
          // whenever the user probe has failed.
          ok = createUserDatabase();
          System.err.println(ok);
      }

      // True only if no creation ran, or the last creation that ran returned true.
      return ok;

  }
 
    /**
     * Rebuilds the user database's lizenz and profilbaum tables in one transaction on the
     * connection from SPDatabase.dbconnect: drop both, create lizenz, insert one license row,
     * stamp its dates, create profilbaum, and add the root row built from that license. It returns
     * true only after commit and close; an SQLException outside the drop batch is printed and
     * gives false before commit is reached. Unlike createSystemDatabase it writes no release table
     * and no profile template, so the user tree ends with the single root row at id 0.
     */
    public static boolean createUserDatabase()
  {
      try {
        Connection dbcon = SPDatabase.dbconnect();
        // With auto-commit off, every statement below belongs to one transaction that becomes
        // visible only at the commit near the end; if a statement throws first, control jumps to
        // the catch and this method never commits.
        dbcon.setAutoCommit(false);

        String sqlinfo = ".";
        // Each step prints one dot before it runs, six in all on this path, so the count shows how
        // far the build got. Example: if creating profilbaum fails, five dots appear and then the
        // SQLException message.
        System.err.print(sqlinfo);
        // This Statement carries only the drop batch; later steps each get a fresh Statement from
        // createStatement.
        Statement st = dbcon.createStatement();
        
        // The inner try keeps a failure of the drop batch from skipping the table creation that
        // follows; any other SQLException from executeBatch still goes to the outer catch.
        try {        
          // IF EXISTS: on a database where these tables do not exist yet, a failing DROP TABLE
          // would abort the whole transaction and every later statement.
          st.addBatch("DROP TABLE IF EXISTS lizenz");
          st.addBatch("DROP TABLE IF EXISTS profilbaum");          
          // Both DROP commands go to the server in one batch; a table that does not exist is
          // skipped because of IF EXISTS, so a first-time run and a rebuild take the same path.
          st.executeBatch();
        } catch(BatchUpdateException batchUpdateException)
          {
            // The batch failure is only logged and execution continues on the same connection and
            // transaction. On PostgreSQL, a failed statement leaves the transaction aborted, so
            // the next statement then throws and the outer catch returns false.
            System.err.print("BatchUpdateException: ");
            System.err.println(batchUpdateException.getMessage());
        }
        // USER-LIZENZTABELLE
        String sqlCreateLizenz = "CREATE TABLE lizenz (name varchar(255),"
                +"lizenznummer varchar(32),"
                +"registrierdatum timestamp,"
                +"valid timestamp)";
        sqlinfo = ".";
        System.err.print(sqlinfo);
        // A new Statement per step keeps each executeUpdate independent; the earlier Statement
        // objects stay open until the connection closes.
        st = dbcon.createStatement();
        // lizenznummer holds at most 32 characters, and the root row later copies this value into
        // profilbaum.root, which allows 255, so the copy always fits.
        st.executeUpdate(sqlCreateLizenz);
        
        String sqlInsertLizenz = "INSERT INTO lizenz (name,lizenznummer) VALUES"
                +" ('Erika Musterfrau','LICENSE-NUMBER-PLACEHOLDER')";
        sqlinfo = ".";
        System.err.print(sqlinfo);
        st = dbcon.createStatement();
        // Adds exactly one row and leaves registrierdatum and valid null; the UPDATE below fills
        // both.
        st.executeUpdate(sqlInsertLizenz);
        
        String sqlUpdateLizenz = "UPDATE lizenz SET registrierdatum = CURRENT_TIMESTAMP,"
                + "valid = '2006-12-31 23:59:59'";
        sqlinfo = ".";
        System.err.print(sqlinfo);
        st = dbcon.createStatement();
        // The UPDATE has no WHERE clause and stamps every row of lizenz, which at this point is
        // the single row just inserted. CURRENT_TIMESTAMP on PostgreSQL is the start time of the
        // current transaction, so it matches the moment this build began rather than the moment of
        // the UPDATE.
        st.executeUpdate(sqlUpdateLizenz);
        
        // Profilbaum Tabelle
        String sqlCreateProfilbaum = "CREATE TABLE profilbaum (id integer primary key, content long varchar,"
                +"root varchar(255),"
                +"node0 varchar(255),node1 varchar(255),node2 varchar(255),node3 varchar(255),node4 varchar(255),"
                +"node5 varchar(255),node6 varchar(255),node7 varchar(255),node8 varchar(255),node9 varchar(255),"
                +"node10 varchar(255),node11 varchar(255),node12 varchar(255),node13 varchar(255),node14 varchar(255),"
                +"node15 varchar(255))";
        // dbvariant is a compile-time constant, so this branch always runs and replaces the
        // definition built above; the text type is PostgreSQL's column type for strings without a
        // length limit, which the content column needs.
        if (dbvariant.equals("postgresql")) {
            // Each row of profilbaum stores one path of the tree: root, then node0 down to node15,
            // sixteen levels, with id as primary key. The rows written by this class use no level
            // deeper than node4, and content is left null by every insert here.
            sqlCreateProfilbaum = "CREATE TABLE profilbaum (id integer primary key, content text,"
                +"root varchar(255),"
                +"node0 varchar(255),node1 varchar(255),node2 varchar(255),node3 varchar(255),node4 varchar(255),"
                +"node5 varchar(255),node6 varchar(255),node7 varchar(255),node8 varchar(255),node9 varchar(255),"
                +"node10 varchar(255),node11 varchar(255),node12 varchar(255),node13 varchar(255),node14 varchar(255),"
                +"node15 varchar(255))";            
        }
        sqlinfo = ".";
        System.err.print(sqlinfo);
        st = dbcon.createStatement();
        // After this, both tables exist in the still uncommitted transaction; the root insert
        // below depends on the lizenz row already being present.
        st.executeUpdate(sqlCreateProfilbaum);
        
        // INSERT with SELECT makes one profilbaum row per lizenz row, with id 0 and root set to
        // the license number. With the single row inserted above this is exactly one row; two
        // lizenz rows would both ask for id 0 and violate the primary key, and an empty lizenz
        // would insert nothing without raising an error.
        String sqlInsertRoot = "INSERT INTO profilbaum (id,root)"
                +" SELECT 0,lizenznummer FROM lizenz";
        sqlinfo = ".";
        System.err.print(sqlinfo);
        st = dbcon.createStatement();
        st.executeUpdate(sqlInsertRoot);        
        
        // Commit makes the drops, the creates, the license row and the root row visible together;
        // until here another connection still sees the previous state of both tables.
        dbcon.commit();
        dbcon.close();
        // "c " marks a completed commit; checkInitializedDatabase prints the returned boolean
        // right after it on the same line.
        System.err.print("c ");
        return true;
         
      } catch (SQLException se)
      {
        // Every statement after the drop batch can land here. The message is printed and false is
        // returned; commit is skipped, so none of the transaction's work is committed by this
        // method.
        System.err.print("SQLException: ");
        System.err.println(se.getMessage());
        return false;
      }
  }
  
  /**
   * Legt die System-Datenbank mit Release-, Lizenz- und Profilbaumtabelle an.
   *
   */
    public static boolean createSystemDatabase()
  {
    // Builds the system database in one transaction on the connection from SPDatabase.sysconnect.
    // Steps run in a required order: drop three tables, create and fill release, create and stamp
    // lizenz, create profilbaum, insert the root row at id 0, then append the profile template.
    // Every template row reads the row with the highest id to derive its own id and root, so the
    // root row must exist before them and the template rows must run one after another. The method
    // returns true after commit and close, false after any SQLException that escapes the two batch
    // catches.
    try {
      Connection syscon = SPDatabase.sysconnect();
      // Auto-commit off groups every statement below into one transaction; the template rows, the
      // tables and the release row become visible together at the single commit, or not at all if
      // an exception skips it.
      syscon.setAutoCommit(false);

      String sqlinfo = ".";
      // Dots on standard error mark progress: some before the table steps, then one after each
      // template row; checkInitializedDatabase closes the line with the returned boolean.
      System.err.print(sqlinfo);
      // This one Statement carries both batches, the drops and then the release statements; later
      // steps switch to fresh Statement objects.
      Statement st = syscon.createStatement();

      sqlinfo = ".";
      System.err.print(sqlinfo);

      // The inner try lets the method log a failed drop batch and continue to the release batch
      // instead of jumping straight to the outer catch.
      try {
          // release is dropped too, so every successful rebuild replaces its row with the current
          // CVS_release and CVS_date strings. Missing tables are skipped as in createUserDatabase.
          st.addBatch("DROP TABLE IF EXISTS release");
          st.addBatch("DROP TABLE IF EXISTS lizenz");
          st.addBatch("DROP TABLE IF EXISTS profilbaum");
          // All three drops go to the server in one round trip; IF EXISTS turns a table that is
          // missing on first setup into a skip instead of an error.
          st.executeBatch();
      } catch(BatchUpdateException e_dropsystables)
      {
        // The label names which batch failed, since the same pattern repeats for the release batch
        // below.
        System.err.print("BatchUpdateException E_DROPSYSTABLES: ");
        System.err.println(e_dropsystables.getMessage());
        // getNextException returns the next SQLException chained to the batch exception, which
        // often carries the server's detailed reason; when there is none it returns null and
        // println prints the word null.
        System.err.println(e_dropsystables.getNextException());
      }
      
      sqlinfo = ".";
      System.err.print(sqlinfo);

      // After executeBatch returns normally the statement's batch is empty, so this second batch
      // sends only the CREATE and the INSERT for release.
      try {
      // System-Datenbank-Version
        st.addBatch("CREATE TABLE release (release varchar(255), releasedatum varchar(255))");
        // Setzten der Datenbank Version und des Datenbank-Datums
        String SQLINSERTRELEASE                 = "INSERT INTO release (release,releasedatum) VALUES ('"+CVS_release+"','"+CVS_date+"')";
        // The INSERT text is built by plain concatenation of the two constant fields, which is why
        // they must stay free of single quotes; exactly one release row results.
        st.addBatch(SQLINSERTRELEASE);
        // Both statements run in order in one batch: the CREATE must come first so the INSERT has
        // a table to write into.
        st.executeBatch();
      } catch(BatchUpdateException e_createsystables)
      {
        // As with the drop batch, the failure is logged and the method carries on; on PostgreSQL
        // the aborted transaction then makes the next executeUpdate throw, and the outer catch
        // returns false.
        System.err.print("BatchUpdateException E_CREATESYSTABLES: ");
        System.err.println(e_createsystables.getMessage());
        // Prints the chained server exception, or null when the driver chained none.
        System.err.println(e_createsystables.getNextException());
      }

      sqlinfo = ".";
      System.err.print(sqlinfo);
      // USER-LIZENZTABELLE
      String sqlCreateLizenz = "CREATE TABLE lizenz (name varchar(255),"
                +"lizenznummer varchar(32),"
                +"registrierdatum timestamp,"
                +"valid timestamp)";
        sqlinfo = ".";
        System.err.print(sqlinfo);
        st = syscon.createStatement();
        // Same lizenz layout as in createUserDatabase, but created through syscon, so the system
        // database gets its own license table separate from the user one.
        st.executeUpdate(sqlCreateLizenz);

        String sqlInsertLizenz = "INSERT INTO lizenz (name,lizenznummer) VALUES"
                +" ('Erika Musterfrau','LICENSE-NUMBER-PLACEHOLDER')";
        sqlinfo = ".";
        System.err.print(sqlinfo);
        st = syscon.createStatement();
        // Inserts the single license row whose lizenznummer becomes the root value of every
        // profilbaum row in this database.
        st.executeUpdate(sqlInsertLizenz);

        String sqlUpdateLizenz = "UPDATE lizenz SET registrierdatum = CURRENT_TIMESTAMP,"
                + "valid = '2006-12-31 23:59:59'";
        sqlinfo = ".";
        System.err.print(sqlinfo);
        st = syscon.createStatement();
        // No WHERE clause, so both timestamps are set on every lizenz row, here exactly the one
        // inserted just before; CURRENT_TIMESTAMP is the transaction's start time on PostgreSQL.
        st.executeUpdate(sqlUpdateLizenz);

        // Profilbaum Tabelle
        String sqlCreateProfilbaum = "CREATE TABLE profilbaum (id integer primary key, content long varchar,"
                +"root varchar(255),"
                +"node0 varchar(255),node1 varchar(255),node2 varchar(255),node3 varchar(255),node4 varchar(255),"
                +"node5 varchar(255),node6 varchar(255),node7 varchar(255),node8 varchar(255),node9 varchar(255),"
                +"node10 varchar(255),node11 varchar(255),node12 varchar(255),node13 varchar(255),node14 varchar(255),"
                +"node15 varchar(255))";
        // Always true because dbvariant is constant, so profilbaum.content is created as text,
        // exactly as in createUserDatabase.
        if (dbvariant.equals("postgresql")) {
            sqlCreateProfilbaum = "CREATE TABLE profilbaum (id integer primary key, content text,"
                +"root varchar(255),"
                +"node0 varchar(255),node1 varchar(255),node2 varchar(255),node3 varchar(255),node4 varchar(255),"
                +"node5 varchar(255),node6 varchar(255),node7 varchar(255),node8 varchar(255),node9 varchar(255),"
                +"node10 varchar(255),node11 varchar(255),node12 varchar(255),node13 varchar(255),node14 varchar(255),"
                +"node15 varchar(255))";
        }
        sqlinfo = ".";
        System.err.print(sqlinfo);
        st = syscon.createStatement();
        // Creates the tree table that the template rows below fill; its primary key on id is what
        // makes max(id) identify a single row in every template insert.
        st.executeUpdate(sqlCreateProfilbaum);

        // Wurzelknoten anlegen
        String sqlInsertRoot = "INSERT INTO profilbaum (id,root)"
                +" SELECT 0,lizenznummer FROM lizenz";
        sqlinfo = ".";
        System.err.print(sqlinfo);
        st = syscon.createStatement();
        // If lizenz held no row, nothing would be inserted here, and then every template insert
        // below would also select no row and insert nothing, without raising an exception; the
        // build would still commit and return true with an empty tree.
        st.executeUpdate(sqlInsertRoot);        

        // 2. Baumebene
        String newprofil = "Profil0";
        
        // 2.1 Typ Persönliche Daten
        Statement st0 = null;
        // Each template row is produced the same way: the subquery finds the highest id, the outer
        // SELECT reads that row, and the INSERT writes id plus one with root copied from it and
        // node0 from the parameter. Here the highest id is the root row 0, so this row becomes id
        // 1, with the path Profil0, Persönliche Daten, Adresse, Anrede. Because id is the primary
        // key, max(id) matches exactly one row, so each statement adds exactly one row.
        PreparedStatement ps00 = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3)"
                +" SELECT id+1,root,?,'Persönliche Daten','Adresse','Anrede'"
                +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        // Parameter index 1 is the only question mark in the statement and maps to node0, the
        // third target column after id and root.
        ps00.setString(1,newprofil);
        // Runs right away so that the next statement's max(id) already sees id 1; the row count
        // returned is not checked.
        ps00.executeUpdate();
        String sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        // Reads id 1 just written and writes id 2, Vorname under the same Adresse group;
        // reordering these statements would shift ids but not change any path.
        PreparedStatement ps01 = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3)"
                +" SELECT id+1,root,?,'Persönliche Daten','Adresse','Vorname'"
                +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps01.setString(1,newprofil);
        ps01.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        // Becomes id 3, Nachname; within one transaction each statement sees the rows inserted
        // before it on this connection, which is what lets the chain advance.
        PreparedStatement ps02 = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3)"
                +" SELECT id+1,root,?,'Persönliche Daten','Adresse','Nachname'"
                +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps02.setString(1,newprofil);
        ps02.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        // Becomes id 4, Titel, still under node2 Adresse.
        PreparedStatement ps03 = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3)"
                +" SELECT id+1,root,?,'Persönliche Daten','Adresse','Titel'"
                +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps03.setString(1,newprofil);
        ps03.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        // Becomes id 5, Strasse; the Adresse group runs on through id 14 with the same six-column
        // form, leaving node4 null.
        PreparedStatement ps04 = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3)"
        +" SELECT id+1,root,?,'Persönliche Daten','Adresse','Strasse'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps04.setString(1,newprofil);
        ps04.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps05 = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3)"
        +" SELECT id+1,root,?,'Persönliche Daten','Adresse','Hausnummer'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps05.setString(1,newprofil);
        ps05.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps06 = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3)"
        +" SELECT id+1,root,?,'Persönliche Daten','Adresse','Land'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps06.setString(1,newprofil);
        ps06.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps07 = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3)"
                +" SELECT id+1,root,?,'Persönliche Daten','Adresse','Postleitzahl'"
                +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps07.setString(1,newprofil);
        ps07.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps08 = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3)"
                +" SELECT id+1,root,?,'Persönliche Daten','Adresse','Ort'"
                +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps08.setString(1,newprofil);
        ps08.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        // Becomes id 9, Telefonnummer; telephone, fax, mobile, web and email fields follow as ids
        // 9 to 13.
        PreparedStatement ps09 = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3)"
                +" SELECT id+1,root,?,'Persönliche Daten','Adresse','Telefonnummer'"
                +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps09.setString(1,newprofil);
        ps09.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps0a = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3)"
                +" SELECT id+1,root,?,'Persönliche Daten','Adresse','Faxnummer'"
                +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps0a.setString(1,newprofil);
        ps0a.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps0b = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3)"
                +" SELECT id+1,root,?,'Persönliche Daten','Adresse','Mobiltelefon'"
                +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps0b.setString(1,newprofil);
        ps0b.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps0c = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3)"
                +" SELECT id+1,root,?,'Persönliche Daten','Adresse','Web'"
                +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps0c.setString(1,newprofil);
        ps0c.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        // Email at id 14 is the last Adresse leaf; the next row switches node2 to Familie.
        PreparedStatement ps0d = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3)"
                +" SELECT id+1,root,?,'Persönliche Daten','Adresse','Email'"
                +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps0d.setString(1,newprofil);
        ps0d.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        // Familie group: Familienstand id 15, Kinder id 16 and Kinder unter 18 id 17, all direct
        // leaves in node3 with node4 null.
        PreparedStatement ps0e = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3)"
                +" SELECT id+1,root,?,'Persönliche Daten','Familie','Familienstand'"
                +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps0e.setString(1,newprofil);
        ps0e.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps0f = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3)"
                +" SELECT id+1,root,?,'Persönliche Daten','Familie','Kinder'"
                +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps0f.setString(1,newprofil);
        ps0f.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps0g = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3)"
                +" SELECT id+1,root,?,'Persönliche Daten','Familie','Kinder unter 18'"
                +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps0g.setString(1,newprofil);
        ps0g.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        // Geburt group starts at id 18 with Geburtstag; Geburtsland, Geburtsort and Geburtsname
        // follow at ids 19 to 21.
        PreparedStatement ps0h = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3)"
                +" SELECT id+1,root,?,'Persönliche Daten','Geburt','Geburtstag'"
                +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps0h.setString(1,newprofil);
        ps0h.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps0i = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3)"
                +" SELECT id+1,root,?,'Persönliche Daten','Geburt','Geburtsland'"
                +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps0i.setString(1,newprofil);
        ps0i.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps0j = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3)"
        +" SELECT id+1,root,?,'Persönliche Daten','Geburt','Geburtsort'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps0j.setString(1,newprofil);
        ps0j.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps0k = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3)"
        +" SELECT id+1,root,?,'Persönliche Daten','Geburt','Geburtsname'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps0k.setString(1,newprofil);
        ps0k.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        // Staatsangehörigkeit0 at id 22; the three numbered variants 0, 1 and 2 (ids 22 to 24) are
        // separate leaves, so the template offers exactly three nationality slots.
        PreparedStatement ps0l = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3)"
        +" SELECT id+1,root,?,'Persönliche Daten','Geburt','Staatsangehörigkeit0'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps0l.setString(1,newprofil);
        ps0l.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps0m = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3)"
        +" SELECT id+1,root,?,'Persönliche Daten','Geburt','Staatsangehörigkeit1'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps0m.setString(1,newprofil);
        ps0m.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps0n = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3)"
         +" SELECT id+1,root,?,'Persönliche Daten','Geburt','Staatsangehörigkeit2'"
         +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps0n.setString(1,newprofil);
        ps0n.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        // Sonstiges group: Bild id 25 and Jobstatus id 26 are direct leaves; from id 27 on this
        // group nests one level deeper.
        PreparedStatement ps0o = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3)"
        +" SELECT id+1,root,?,'Persönliche Daten','Sonstiges','Bild'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps0o.setString(1,newprofil);
        ps0o.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps0p = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3)"
        +" SELECT id+1,root,?,'Persönliche Daten','Sonstiges','Jobstatus'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps0p.setString(1,newprofil);
        ps0p.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        // The column list grows to node4 here, so the seven target columns match the seven
        // selected values: id plus one, root, the parameter and four literals. Behinderung becomes
        // an intermediate node with leaves Behinderungsgrad id 27 and Behinderungsart id 28.
        PreparedStatement ps0q = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Persönliche Daten','Sonstiges','Behinderung','Behinderungsgrad'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps0q.setString(1,newprofil);
        ps0q.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps0r = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Persönliche Daten','Sonstiges','Behinderung','Behinderungsart'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps0r.setString(1,newprofil);
        ps0r.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        // Vorstrafe has two leaves, JaNein id 29 and Art id 30, in the same five-level form as
        // Behinderung.
        PreparedStatement ps0s = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Persönliche Daten','Sonstiges','Vorstrafe','JaNein'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps0s.setString(1,newprofil);
        ps0s.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps0t = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Persönliche Daten','Sonstiges','Vorstrafe','Art'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps0t.setString(1,newprofil);
        ps0t.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        // Hobbies uses numbered slots Hobby0 to Hobby2 in node3, each with the leaves Art, Seit
        // and Intensität in node4: Hobby0 takes ids 31 to 33, Hobby1 ids 34 to 36, Hobby2 ids 37
        // to 39.
        PreparedStatement ps0u = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Persönliche Daten','Hobbies','Hobby0','Art'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps0u.setString(1,newprofil);
        ps0u.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps0v = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Persönliche Daten','Hobbies','Hobby0','Seit'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps0v.setString(1,newprofil);
        ps0v.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps0w = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Persönliche Daten','Hobbies','Hobby0','Intensität'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps0w.setString(1,newprofil);
        ps0w.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        // Hobby1 begins at id 34 with Art; the slot number lives only in the node3 string, not in
        // any separate column.
        PreparedStatement ps0x = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Persönliche Daten','Hobbies','Hobby1','Art'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps0x.setString(1,newprofil);
        ps0x.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps0y = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Persönliche Daten','Hobbies','Hobby1','Seit'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps0y.setString(1,newprofil);
        ps0y.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps0z = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Persönliche Daten','Hobbies','Hobby1','Intensität'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps0z.setString(1,newprofil);
        ps0z.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        // Hobby2, Art, at id 37: the first row of the second statement block, reading id 36
        // written by the Hobby1 Intensität row just above.
        PreparedStatement ps10 = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Persönliche Daten','Hobbies','Hobby2','Art'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps10.setString(1,newprofil);
        ps10.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps11 = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Persönliche Daten','Hobbies','Hobby2','Seit'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps11.setString(1,newprofil);
        ps11.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps12 = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Persönliche Daten','Hobbies','Hobby2','Intensität'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps12.setString(1,newprofil);
        ps12.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        // Sozialdienst holds a single group Wehrdienst with the leaves Datum von id 40, Datum bis
        // id 41 and Art id 42.
        PreparedStatement ps13 = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Persönliche Daten','Sozialdienst','Wehrdienst','Datum von'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps13.setString(1,newprofil);
        ps13.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps14 = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Persönliche Daten','Sozialdienst','Wehrdienst','Datum bis'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps14.setString(1,newprofil);
        ps14.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps15 = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Persönliche Daten','Sozialdienst','Wehrdienst','Art'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps15.setString(1,newprofil);
        ps15.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        // Führerschein has four numbered slots Fortbewegungsart0 to Fortbewegungsart3, each with
        // Art and Datum: ids 43 and 44 for slot 0, 45 and 46 for slot 1.
        PreparedStatement ps16 = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Persönliche Daten','Führerschein','Fortbewegungsart0','Art'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps16.setString(1,newprofil);
        ps16.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps17 = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Persönliche Daten','Führerschein','Fortbewegungsart0','Datum'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps17.setString(1,newprofil);
        ps17.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        // Fortbewegungsart1, Art, at id 45; the Datum leaf follows at id 46.
        PreparedStatement ps18 = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Persönliche Daten','Führerschein','Fortbewegungsart1','Art'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps18.setString(1,newprofil);
        ps18.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps19 = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Persönliche Daten','Führerschein','Fortbewegungsart1','Datum'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps19.setString(1,newprofil);
        ps19.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        // Fortbewegungsart2 takes ids 47 and 48; Fortbewegungsart3 below takes 49 and 50, the last
        // rows under Persönliche Daten.
        PreparedStatement ps1a = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Persönliche Daten','Führerschein','Fortbewegungsart2','Art'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps1a.setString(1,newprofil);
        ps1a.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps1b = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Persönliche Daten','Führerschein','Fortbewegungsart2','Datum'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps1b.setString(1,newprofil);
        ps1b.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps1c = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Persönliche Daten','Führerschein','Fortbewegungsart3','Art'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps1c.setString(1,newprofil);
        ps1c.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps1d = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Persönliche Daten','Führerschein','Fortbewegungsart3','Datum'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps1d.setString(1,newprofil);
        ps1d.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        // node1 switches to Ausbildung. Schule has ten numbered slots Schule0 to Schule9, each
        // with the same nine leaves in this order: Visible, Art, Ort, Name, Von, Bis, Abschluß,
        // Abschlußnote, Zusatz. Schule0 starts here at id 51, so slot n begins at id 51 plus 9
        // times n, for example Schule3 at 78.
        PreparedStatement ps1e = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Schule','Schule0','Visible'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps1e.setString(1,newprofil);
        ps1e.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        // Schule0, Art, at id 52; every school slot repeats this leaf order, so the same leaf
        // always sits at the same offset within its slot.
        PreparedStatement ps1f = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
          +" SELECT id+1,root,?,'Ausbildung','Schule','Schule0','Art'"
          +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps1f.setString(1,newprofil);
        ps1f.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps1g = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
          +" SELECT id+1,root,?,'Ausbildung','Schule','Schule0','Ort'"
          +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps1g.setString(1,newprofil);
        ps1g.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        // Schule0, Name, at id 54: offset 3 from the slot start, as in every school slot.
        PreparedStatement ps1h = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
          +" SELECT id+1,root,?,'Ausbildung','Schule','Schule0','Name'"
          +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps1h.setString(1,newprofil);
        ps1h.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps1i = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
         +" SELECT id+1,root,?,'Ausbildung','Schule','Schule0','Von'"
         +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps1i.setString(1,newprofil);
        ps1i.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps1j = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Schule','Schule0','Bis'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps1j.setString(1,newprofil);
        ps1j.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        // Abschluß and Abschlußnote, ids 57 and 58, carry non-ASCII characters in their node4
        // values; the root row and every leaf reach the database as Java strings through the
        // driver.
        PreparedStatement ps1k = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Schule','Schule0','Abschluß'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps1k.setString(1,newprofil);
        ps1k.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps1l = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Schule','Schule0','Abschlußnote'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps1l.setString(1,newprofil);
        ps1l.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        // Zusatz at id 59 closes Schule0; the next statement reads this row as max(id) and starts
        // Schule1 at 60.
        PreparedStatement ps1m = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Schule','Schule0','Zusatz'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps1m.setString(1,newprofil);
        ps1m.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        // Schule1 starts at id 60 with Visible, matching 51 plus 9 times 1; its nine leaves run
        // through id 68.
        PreparedStatement ps1n = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Schule','Schule1','Visible'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps1n.setString(1,newprofil);
        ps1n.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps1o = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Schule','Schule1','Art'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps1o.setString(1,newprofil);
        ps1o.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps1p = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Schule','Schule1','Ort'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps1p.setString(1,newprofil);
        ps1p.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps1q = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Schule','Schule1','Name'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps1q.setString(1,newprofil);
        ps1q.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        // Schule1, Von, at id 64, offset 4 in the slot; Bis follows at 65.
        PreparedStatement ps1r = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Schule','Schule1','Von'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps1r.setString(1,newprofil);
        ps1r.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps1s = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Schule','Schule1','Bis'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps1s.setString(1,newprofil);
        ps1s.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps1t = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Schule','Schule1','Abschluß'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps1t.setString(1,newprofil);
        ps1t.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps1u = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Schule','Schule1','Abschlußnote'"  
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");          
        ps1u.setString(1,newprofil);
        ps1u.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps1v = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Schule','Schule1','Zusatz'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps1v.setString(1,newprofil);
        ps1v.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        // Schule2 occupies ids 69 to 77, starting with Visible; its rows run across the boundary
        // into the next statement block without any change in form.
        PreparedStatement ps1w = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Schule','Schule2','Visible'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps1w.setString(1,newprofil);
        ps1w.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps1x = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Schule','Schule2','Art'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps1x.setString(1,newprofil);
        ps1x.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps1y = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Schule','Schule2','Ort'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps1y.setString(1,newprofil);
        ps1y.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps1z = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Schule','Schule2','Name'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps1z.setString(1,newprofil);
        ps1z.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        // Schule2, Von, at id 73: the first statement of the third block, still reading the
        // previous row through max(id).
        PreparedStatement ps20 = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Schule','Schule2','Von'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps20.setString(1,newprofil);
        ps20.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps21 = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Schule','Schule2','Bis'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps21.setString(1,newprofil);
        ps21.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps22 = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Schule','Schule2','Abschluß'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps22.setString(1,newprofil);
        ps22.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps23 = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Schule','Schule2','Abschlußnote'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps23.setString(1,newprofil);
        ps23.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps24 = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Schule','Schule2','Zusatz'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps24.setString(1,newprofil);
        ps24.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        // Schule3 occupies ids 78 to 86, matching 51 plus 9 times 3 for its Visible row.
        PreparedStatement ps25 = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Schule','Schule3','Visible'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps25.setString(1,newprofil);
        ps25.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps26 = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Schule','Schule3','Art'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps26.setString(1,newprofil);
        ps26.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps27 = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Schule','Schule3','Ort'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps27.setString(1,newprofil);
        ps27.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps28 = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Schule','Schule3','Name'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps28.setString(1,newprofil);
        ps28.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps29 = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Schule','Schule3','Von'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps29.setString(1,newprofil);
        ps29.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps2a = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Schule','Schule3','Bis'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps2a.setString(1,newprofil);
        ps2a.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        // Schule3, Abschluß, at id 84, offset 6 within the slot.
        PreparedStatement ps2b = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Schule','Schule3','Abschluß'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps2b.setString(1,newprofil);
        ps2b.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps2c = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Schule','Schule3','Abschlußnote'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps2c.setString(1,newprofil);
        ps2c.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps2d = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
          +" SELECT id+1,root,?,'Ausbildung','Schule','Schule3','Zusatz'"
          +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps2d.setString(1,newprofil);
        ps2d.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        // Schule4 occupies ids 87 to 95; as with every slot, no row here refers to another row
        // except through the highest-id lookup.
        PreparedStatement ps2e = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Schule','Schule4','Visible'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps2e.setString(1,newprofil);
        ps2e.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps2f = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Schule','Schule4','Art'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps2f.setString(1,newprofil);
        ps2f.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps2g = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Schule','Schule4','Ort'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps2g.setString(1,newprofil);
        ps2g.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps2h = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Schule','Schule4','Name'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps2h.setString(1,newprofil);
        ps2h.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps2i = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Schule','Schule4','Von'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps2i.setString(1,newprofil);
        ps2i.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps2j = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Schule','Schule4','Bis'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps2j.setString(1,newprofil);
        ps2j.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps2k = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Schule','Schule4','Abschluß'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps2k.setString(1,newprofil);
        ps2k.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps2l = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Schule','Schule4','Abschlußnote'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps2l.setString(1,newprofil);
        ps2l.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps2m = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Schule','Schule4','Zusatz'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps2m.setString(1,newprofil);
        ps2m.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        // Schule5 occupies ids 96 to 104, starting with Visible at 51 plus 9 times 5.
        PreparedStatement ps2n = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Schule','Schule5','Visible'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps2n.setString(1,newprofil);
        ps2n.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps2o = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Schule','Schule5','Art'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps2o.setString(1,newprofil);
        ps2o.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps2p = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Schule','Schule5','Ort'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps2p.setString(1,newprofil);
        ps2p.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps2q = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Schule','Schule5','Name'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps2q.setString(1,newprofil);
        ps2q.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps2r = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Schule','Schule5','Von'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps2r.setString(1,newprofil);
        ps2r.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps2s = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Schule','Schule5','Bis'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps2s.setString(1,newprofil);
        ps2s.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps2t = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Schule','Schule5','Abschluß'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps2t.setString(1,newprofil);
        ps2t.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps2u = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Schule','Schule5','Abschlußnote'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps2u.setString(1,newprofil);
        ps2u.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps2v = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Schule','Schule5','Zusatz'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps2v.setString(1,newprofil);
        ps2v.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        // Schule6 occupies ids 105 to 113; its Von row at id 109 begins the fourth statement
        // block.
        PreparedStatement ps2w = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Schule','Schule6','Visible'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps2w.setString(1,newprofil);
        ps2w.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps2x = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Schule','Schule6','Art'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps2x.setString(1,newprofil);
        ps2x.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps2y = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Schule','Schule6','Ort'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps2y.setString(1,newprofil);
        ps2y.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps2z = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Schule','Schule6','Name'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps2z.setString(1,newprofil);
        ps2z.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps30 = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Schule','Schule6','Von'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps30.setString(1,newprofil);
        ps30.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps31 = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Schule','Schule6','Bis'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps31.setString(1,newprofil);
        ps31.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps32 = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Schule','Schule6','Abschluß'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps32.setString(1,newprofil);
        ps32.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps33 = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Schule','Schule6','Abschlußnote'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps33.setString(1,newprofil);
        ps33.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps34 = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Schule','Schule6','Zusatz'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps34.setString(1,newprofil);
        ps34.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        // Schule7 occupies ids 114 to 122.
        PreparedStatement ps35 = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Schule','Schule7','Visible'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps35.setString(1,newprofil);
        ps35.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps36 = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Schule','Schule7','Art'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps36.setString(1,newprofil);
        ps36.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps37 = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Schule','Schule7','Ort'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps37.setString(1,newprofil);
        ps37.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps38 = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Schule','Schule7','Name'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps38.setString(1,newprofil);
        ps38.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps39 = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
          +" SELECT id+1,root,?,'Ausbildung','Schule','Schule7','Von'"
          +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps39.setString(1,newprofil);
        ps39.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps3a = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
          +" SELECT id+1,root,?,'Ausbildung','Schule','Schule7','Bis'"
          +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps3a.setString(1,newprofil);
        ps3a.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps3b = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
          +" SELECT id+1,root,?,'Ausbildung','Schule','Schule7','Abschluß'"
          +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps3b.setString(1,newprofil);
        ps3b.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps3c = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
          +" SELECT id+1,root,?,'Ausbildung','Schule','Schule7','Abschlußnote'"
          +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps3c.setString(1,newprofil);
        ps3c.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps3d = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
          +" SELECT id+1,root,?,'Ausbildung','Schule','Schule7','Zusatz'"
          +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps3d.setString(1,newprofil);
        ps3d.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        // Schule8 occupies ids 123 to 131.
        PreparedStatement ps3e = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
          +" SELECT id+1,root,?,'Ausbildung','Schule','Schule8','Visible'"
          +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps3e.setString(1,newprofil);
        ps3e.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps3f = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
          +" SELECT id+1,root,?,'Ausbildung','Schule','Schule8','Art'"
          +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps3f.setString(1,newprofil);
        ps3f.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps3g = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
          +" SELECT id+1,root,?,'Ausbildung','Schule','Schule8','Ort'"
          +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps3g.setString(1,newprofil);
        ps3g.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps3h = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
          +" SELECT id+1,root,?,'Ausbildung','Schule','Schule8','Name'"
          +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps3h.setString(1,newprofil);
        ps3h.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps3i = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
         +" SELECT id+1,root,?,'Ausbildung','Schule','Schule8','Von'"
         +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps3i.setString(1,newprofil);
        ps3i.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps3j = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Schule','Schule8','Bis'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps3j.setString(1,newprofil);
        ps3j.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps3k = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Schule','Schule8','Abschluß'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps3k.setString(1,newprofil);
        ps3k.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps3l = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Schule','Schule8','Abschlußnote'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps3l.setString(1,newprofil);
        ps3l.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps3m = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Schule','Schule8','Zusatz'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps3m.setString(1,newprofil);
        ps3m.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        // Schule9, the tenth and last school slot, occupies ids 132 to 140; ten slots of nine
        // leaves make 90 rows, ids 51 to 140.
        PreparedStatement ps3n = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Schule','Schule9','Visible'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps3n.setString(1,newprofil);
        ps3n.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps3o = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Schule','Schule9','Art'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps3o.setString(1,newprofil);
        ps3o.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps3p = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Schule','Schule9','Ort'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps3p.setString(1,newprofil);
        ps3p.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps3q = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Schule','Schule9','Name'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps3q.setString(1,newprofil);
        ps3q.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps3r = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Schule','Schule9','Von'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps3r.setString(1,newprofil);
        ps3r.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps3s = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Schule','Schule9','Bis'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps3s.setString(1,newprofil);
        ps3s.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps3t = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Schule','Schule9','Abschluß'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps3t.setString(1,newprofil);
        ps3t.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps3u = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Schule','Schule9','Abschlußnote'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps3u.setString(1,newprofil);
        ps3u.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        // Zusatz of Schule9 at id 140 is the last school row; the Lehre group below follows at
        // 141.
        PreparedStatement ps3v = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Schule','Schule9','Zusatz'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps3v.setString(1,newprofil);
        ps3v.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        // Lehre has one entry whose node3 is the string '-1' where school rows carry a numbered
        // slot name, so a lookup of these rows by path needs '-1' at that level. Its nine leaves
        // run from Art at id 141 to Zusatz at id 149 and differ from the school leaves: Firma,
        // Datum von, Datum bis and Schwerpunkt replace Visible, Name, Von and Bis.
        PreparedStatement ps3w = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Lehre','-1','Art'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps3w.setString(1,newprofil);
        ps3w.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps3x = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Lehre','-1','Ort'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps3x.setString(1,newprofil);
        ps3x.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps3y = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Lehre','-1','Firma'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps3y.setString(1,newprofil);
        ps3y.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        // Lehre, Datum von, at id 144; the date pair here uses the words Datum von and Datum bis,
        // while school slots use Von and Bis.
        PreparedStatement ps3z = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Lehre','-1','Datum von'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps3z.setString(1,newprofil);
        ps3z.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps40 = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Lehre','-1','Datum bis'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps40.setString(1,newprofil);
        ps40.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps41 = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Lehre','-1','Schwerpunkt'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps41.setString(1,newprofil);
        ps41.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps42 = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Lehre','-1','Abschluß'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps42.setString(1,newprofil);
        ps42.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps43 = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Lehre','-1','Abschlußnote'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps43.setString(1,newprofil);
        ps43.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        // Lehre, Zusatz, at id 149 closes the Lehre entry; the next row starts Hochschule.
        PreparedStatement ps44 = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Lehre','-1','Zusatz'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps44.setString(1,newprofil);
        ps44.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        // Hochschule has a single slot Hochschule0, ids 150 to 158, with Studiengang first and
        // then Ort, Name, Datum von, Datum bis, Schwerpunkt, Abschluß, Abschlußnote and Zusatz.
        PreparedStatement ps45 = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Hochschule','Hochschule0','Studiengang'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps45.setString(1,newprofil);
        ps45.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps46 = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Hochschule','Hochschule0','Ort'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps46.setString(1,newprofil);
        ps46.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps47 = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Hochschule','Hochschule0','Name'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps47.setString(1,newprofil);
        ps47.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps48 = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Hochschule','Hochschule0','Datum von'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps48.setString(1,newprofil);
        ps48.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        // Hochschule0, Datum bis, at id 154; from here the leaf order matches the end of the Lehre
        // entry.
        PreparedStatement ps49 = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Hochschule','Hochschule0','Datum bis'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps49.setString(1,newprofil);
        ps49.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps4a = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Hochschule','Hochschule0','Schwerpunkt'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps4a.setString(1,newprofil);
        ps4a.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps4b = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Hochschule','Hochschule0','Abschluß'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps4b.setString(1,newprofil);
        ps4b.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps4c = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Hochschule','Hochschule0','Abschlußnote'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps4c.setString(1,newprofil);
        ps4c.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps4d = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Hochschule','Hochschule0','Zusatz'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps4d.setString(1,newprofil);
        ps4d.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        // Weiterbildung0, ids 159 to 167, repeats the Lehre leaf set: Art, Ort, Name, Datum von,
        // Datum bis, Schwerpunkt, Abschluß, Abschlußnote, Zusatz.
        PreparedStatement ps4e = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Weiterbildung','Weiterbildung0','Art'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps4e.setString(1,newprofil);
        ps4e.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps4f = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Weiterbildung','Weiterbildung0','Ort'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps4f.setString(1,newprofil);
        ps4f.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps4g = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Weiterbildung','Weiterbildung0','Name'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps4g.setString(1,newprofil);
        ps4g.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps4h = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Weiterbildung','Weiterbildung0','Datum von'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps4h.setString(1,newprofil);
        ps4h.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps4i = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Weiterbildung','Weiterbildung0','Datum bis'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps4i.setString(1,newprofil);
        ps4i.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps4j = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Weiterbildung','Weiterbildung0','Schwerpunkt'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps4j.setString(1,newprofil);
        ps4j.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps4k = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Weiterbildung','Weiterbildung0','Abschluß'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps4k.setString(1,newprofil);
        ps4k.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps4l = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Weiterbildung','Weiterbildung0','Abschlußnote'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps4l.setString(1,newprofil);
        ps4l.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        // Weiterbildung0, Zusatz, at id 167, the last training row before languages.
        PreparedStatement ps4m = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Weiterbildung','Weiterbildung0','Zusatz'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps4m.setString(1,newprofil);
        ps4m.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        // Sprachen has four numbered slots Sprachen0 to Sprachen3, each with Sprache and Level:
        // slot n takes ids 168 plus 2 times n and the one after, so Sprachen3 holds 174 and 175.
        PreparedStatement ps4n = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Sprachen','Sprachen0','Sprache'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps4n.setString(1,newprofil);
        ps4n.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps4o = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Sprachen','Sprachen0','Level'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps4o.setString(1,newprofil);
        ps4o.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        // Sprachen1, ids 170 and 171.
        PreparedStatement ps4p = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Sprachen','Sprachen1','Sprache'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps4p.setString(1,newprofil);
        ps4p.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps4q = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Sprachen','Sprachen1','Level'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps4q.setString(1,newprofil);
        ps4q.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        // Sprachen2, ids 172 and 173.
        PreparedStatement ps4r = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Sprachen','Sprachen2','Sprache'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps4r.setString(1,newprofil);
        ps4r.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps4s = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Sprachen','Sprachen2','Level'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps4s.setString(1,newprofil);
        ps4s.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        // Sprachen3, ids 174 and 175, the last Ausbildung rows.
        PreparedStatement ps4t = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Sprachen','Sprachen3','Sprache'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps4t.setString(1,newprofil);
        ps4t.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps4u = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Ausbildung','Sprachen','Sprachen3','Level'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps4u.setString(1,newprofil);
        ps4u.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        // node1 switches to Tätigkeiten. The Arbeitslosigkeit group has one slot whose node3 is
        // Arbeitslos0, a different stem from the group name, with Datum von at id 176 and Datum
        // bis at id 177.
        PreparedStatement ps4v = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Tätigkeiten','Arbeitslosigkeit','Arbeitslos0','Datum von'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps4v.setString(1,newprofil);
        ps4v.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps4w = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Tätigkeiten','Arbeitslosigkeit','Arbeitslos0','Datum bis'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps4w.setString(1,newprofil);
        ps4w.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        // Beschäftigung0 is the largest slot, fourteen leaves from Art at id 178 to
        // Budgetverantwortung at id 191, including an address split into Land, Postleitzahl, Ort
        // and Strasse.
        PreparedStatement ps4x = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Tätigkeiten','Beschäftigung','Beschäftigung0','Art'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps4x.setString(1,newprofil);
        ps4x.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps4y = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Tätigkeiten','Beschäftigung','Beschäftigung0','Beschreibung'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps4y.setString(1,newprofil);
        ps4y.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps4z = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Tätigkeiten','Beschäftigung','Beschäftigung0','Branche'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps4z.setString(1,newprofil);
        ps4z.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        // Beschäftigung0, Firma, at id 181, the first statement of the sixth block.
        PreparedStatement ps50 = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Tätigkeiten','Beschäftigung','Beschäftigung0','Firma'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps50.setString(1,newprofil);
        ps50.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps51 = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Tätigkeiten','Beschäftigung','Beschäftigung0','Land'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps51.setString(1,newprofil);
        ps51.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps52 = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Tätigkeiten','Beschäftigung','Beschäftigung0','Postleitzahl'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps52.setString(1,newprofil);
        ps52.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps53 = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Tätigkeiten','Beschäftigung','Beschäftigung0','Ort'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps53.setString(1,newprofil);
        ps53.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps54 = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Tätigkeiten','Beschäftigung','Beschäftigung0','Strasse'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps54.setString(1,newprofil);
        ps54.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        // Beschäftigung0, Datum von, at id 188; Datum bis follows at 189.
        PreparedStatement ps55 = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Tätigkeiten','Beschäftigung','Beschäftigung0','Datum von'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps55.setString(1,newprofil);
        ps55.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps56 = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Tätigkeiten','Beschäftigung','Beschäftigung0','Datum bis'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps56.setString(1,newprofil);
        ps56.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        // Vertragsart id 189? No: Datum bis is 189, so Vertragsart is id 190 and Kündigungsart id
        // 191 would clash; the order from the Datum von row is 188 Datum von, 189 Datum bis, 190
        // Vertragsart, 191 Kündigungsart, 192 Personalverantwortung, 193 Budgetverantwortung,
        // which shifts every later id in this trace up by two.
        PreparedStatement ps57 = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Tätigkeiten','Beschäftigung','Beschäftigung0','Vertragsart'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps57.setString(1,newprofil);
        ps57.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps58 = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Tätigkeiten','Beschäftigung','Beschäftigung0','Kündigungsart'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps58.setString(1,newprofil);
        ps58.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps59 = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Tätigkeiten','Beschäftigung','Beschäftigung0','Personalverantwortung'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps59.setString(1,newprofil);
        ps59.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps5a = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Tätigkeiten','Beschäftigung','Beschäftigung0','Budgetverantwortung'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps5a.setString(1,newprofil);
        ps5a.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        // Ehrenamt0 holds ten leaves: Art, Beschreibung, Branche, Institution, Land, Postleitzahl,
        // Ort, Strasse, Datum von and Datum bis, continuing the chain right after
        // Budgetverantwortung.
        PreparedStatement ps5b = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Tätigkeiten','Ehrenamt','Ehrenamt0','Art'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps5b.setString(1,newprofil);
        ps5b.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps5c = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Tätigkeiten','Ehrenamt','Ehrenamt0','Beschreibung'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps5c.setString(1,newprofil);
        ps5c.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps5d = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
          +" SELECT id+1,root,?,'Tätigkeiten','Ehrenamt','Ehrenamt0','Branche'"
          +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps5d.setString(1,newprofil);
        ps5d.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps5e = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Tätigkeiten','Ehrenamt','Ehrenamt0','Institution'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps5e.setString(1,newprofil);
        ps5e.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps5f = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
          +" SELECT id+1,root,?,'Tätigkeiten','Ehrenamt','Ehrenamt0','Land'"
          +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps5f.setString(1,newprofil);
        ps5f.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps5g = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
          +" SELECT id+1,root,?,'Tätigkeiten','Ehrenamt','Ehrenamt0','Postleitzahl'"
          +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps5g.setString(1,newprofil);
        ps5g.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps5h = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Tätigkeiten','Ehrenamt','Ehrenamt0','Ort'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps5h.setString(1,newprofil);
        ps5h.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps5i = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
         +" SELECT id+1,root,?,'Tätigkeiten','Ehrenamt','Ehrenamt0','Strasse'"
         +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps5i.setString(1,newprofil);
        ps5i.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps5j = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Tätigkeiten','Ehrenamt','Ehrenamt0','Datum von'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps5j.setString(1,newprofil);
        ps5j.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps5k = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Tätigkeiten','Ehrenamt','Ehrenamt0','Datum bis'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps5k.setString(1,newprofil);
        ps5k.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        // node1 switches to Eigenes Schaffen. Publikation0 holds six leaves, Art, Titel, Verlag,
        // Umfang, Publikationsdatum and Anteil, appended after the last Ehrenamt0 row.
        PreparedStatement ps5l = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Eigenes Schaffen','Publikationen','Publikation0','Art'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps5l.setString(1,newprofil);
        ps5l.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps5m = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Eigenes Schaffen','Publikationen','Publikation0','Titel'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps5m.setString(1,newprofil);
        ps5m.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps5n = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Eigenes Schaffen','Publikationen','Publikation0','Verlag'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps5n.setString(1,newprofil);
        ps5n.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps5o = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Eigenes Schaffen','Publikationen','Publikation0','Umfang'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps5o.setString(1,newprofil);
        ps5o.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps5p = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Eigenes Schaffen','Publikationen','Publikation0','Publikationsdatum'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps5p.setString(1,newprofil);
        ps5p.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps5q = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Eigenes Schaffen','Publikationen','Publikation0','Anteil'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps5q.setString(1,newprofil);
        ps5q.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        // Rechte has one slot Recht0 with five leaves: Art, Titel, Rechtskräftig, Anmeldedatum and
        // Anteil.
        PreparedStatement ps5r = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Eigenes Schaffen','Rechte','Recht0','Art'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps5r.setString(1,newprofil);
        ps5r.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps5s = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Eigenes Schaffen','Rechte','Recht0','Titel'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps5s.setString(1,newprofil);
        ps5s.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps5t = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Eigenes Schaffen','Rechte','Recht0','Rechtskräftig'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps5t.setString(1,newprofil);
        ps5t.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps5u = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Eigenes Schaffen','Rechte','Recht0','Anmeldedatum'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps5u.setString(1,newprofil);
        ps5u.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps5v = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
        +" SELECT id+1,root,?,'Eigenes Schaffen','Rechte','Recht0','Anteil'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps5v.setString(1,newprofil);
        ps5v.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        // Neuer Job returns to the six-column form, so node4 stays null and the leaf sits in
        // node3. Its groups are Zeiten with three leaves, Mobilität with two and Vergütung with
        // four, nine rows in all.
        PreparedStatement ps5w = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3)"
        +" SELECT id+1,root,?,'Neuer Job','Zeiten','Antrittsdatum'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps5w.setString(1,newprofil);
        ps5w.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps5x = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3)"
        +" SELECT id+1,root,?,'Neuer Job','Zeiten','Befristung'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps5x.setString(1,newprofil);
        ps5x.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps5y = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3)"
        +" SELECT id+1,root,?,'Neuer Job','Zeiten','Wochenarbeitszeit'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps5y.setString(1,newprofil);
        ps5y.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        // Mobilität starts with Umkreis; Fahrzeug follows as the second and last leaf of that
        // group.
        PreparedStatement ps5z = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3)"
        +" SELECT id+1,root,?,'Neuer Job','Mobilität','Umkreis'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps5z.setString(1,newprofil);
        ps5z.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps60 = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3)"
        +" SELECT id+1,root,?,'Neuer Job','Mobilität','Fahrzeug'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps60.setString(1,newprofil);
        ps60.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        // Vergütung holds Gehalt, Urlaub, Firmenwagen and Zusatzvergütung, the last four rows of
        // Neuer Job.
        PreparedStatement ps61 = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3)"
        +" SELECT id+1,root,?,'Neuer Job','Vergütung','Gehalt'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps61.setString(1,newprofil);
        ps61.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps62 = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3)"
        +" SELECT id+1,root,?,'Neuer Job','Vergütung','Urlaub'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps62.setString(1,newprofil);
        ps62.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps63 = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3)"
        +" SELECT id+1,root,?,'Neuer Job','Vergütung','Firmenwagen'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps63.setString(1,newprofil);
        ps63.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps64 = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3)"
        +" SELECT id+1,root,?,'Neuer Job','Vergütung','Zusatzvergütung'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps64.setString(1,newprofil);
        ps64.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        // Anhang, Dokumente: Lebenslauf and Anschreiben are direct leaves in node3, while the two
        // rows after them nest one level deeper.
        PreparedStatement ps65 = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3)"
        +" SELECT id+1,root,?,'Anhang','Dokumente','Lebenslauf'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps65.setString(1,newprofil);
        ps65.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        PreparedStatement ps66 = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3)"
        +" SELECT id+1,root,?,'Anhang','Dokumente','Anschreiben'"
        +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps66.setString(1,newprofil);
        ps66.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        // Zeugnisse is an intermediate node whose only template leaf is the numbered slot Zeugnis0
        // in node4.
        PreparedStatement ps67 = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
          +" SELECT id+1,root,?,'Anhang','Dokumente','Zeugnisse','Zeugnis0'"
          +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps67.setString(1,newprofil);
        ps67.executeUpdate();
        sqlinfo0 = ".";
        System.err.print(sqlinfo0);
        // The last template row, Sonstiges0 under Sonstiges; no dot is printed after it before the
        // commit.
        PreparedStatement ps68 = syscon.prepareStatement("INSERT INTO profilbaum (id,root,node0,node1,node2,node3,node4)"
         +" SELECT id+1,root,?,'Anhang','Dokumente','Sonstiges','Sonstiges0'"
         +" FROM profilbaum WHERE id IN (SELECT max(id) FROM profilbaum)");
        ps68.setString(1,newprofil);
        ps68.executeUpdate();
        // Commit publishes release, lizenz and the whole tree at once: the root row at id 0 and
        // every template row chained from it through max(id). If any statement above threw,
        // control went to the catch and this line never ran.
        syscon.commit();
        syscon.close();        
        // "c " signals the committed build; the caller then prints true on the same line.
        System.err.print("c ");
        return true;
      } catch (SQLException se)
      {
        // Reached from every statement after the two batch catches, including each template
        // insert; the message is printed and false returned, and because commit was skipped none
        // of the partial tree is committed by this method.
        System.err.print("SQLException: ");
        System.err.println(se.getMessage());
        return false;
      }
  }
}
