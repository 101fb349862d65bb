/*
 * Integration tests for the SPDatabase data API, run over its two connections, sysconnect and
 * dbconnect. The class setup drops the three tables on both connections, so
 * checkInitializedDatabase has to create and seed them again before any test runs. The helpers
 * zahl and inhalt turn a query into a single number or a key/value map, and each closes what it
 * opened. The tests check that a second initialisation keeps existing data, walk through the
 * profile lifecycle while watching that connections are released, and read and write form rows at
 * the node3 and node4 levels.
 */
package setprofil;

import static org.junit.Assert.*;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

/** Daten-API gegen einen echten PostgreSQL-Server (db.example -> 127.0.0.1, siehe .ci/run). */
public class SPDatabaseTest {

    /**
     * Runs once before all tests; because release, lizenz and profilbaum are dropped on both
     * connections, checkInitializedDatabase must take its create-and-seed path instead of finding
     * tables already there.
     */
    @BeforeClass
    public static void leereDatenbanken() throws Exception {
        for (Connection c : new Connection[] {SPDatabase.sysconnect(), SPDatabase.dbconnect()}) {
            c.createStatement().executeUpdate("DROP TABLE IF EXISTS release, lizenz, profilbaum");
            c.close();
        }
        assertTrue(SPCreateDatabase.checkInitializedDatabase());
    }

    /**
     * Reads the integer in the first column of the first row and then closes the connection it was
     * given, so every call needs a fresh connection that cannot be used again afterwards; a query
     * with no rows would make getInt fail after next returned false.
     */
    static int zahl(Connection c, String sql) throws SQLException {
        ResultSet r = c.createStatement().executeQuery(sql);
        r.next();
        int n = r.getInt(1);
        c.close();
        return n;
    }

    /**
     * Maps each row's second-to-last column to its last column, so a row (…, name, value) becomes
     * name -> value and a later row with the same key overwrites an earlier one; only the
     * statement is closed, which lets callers keep using one shared connection.
     */
    static Map<String, String> inhalt(ResultSet r) throws SQLException {
        Map<String, String> m = new HashMap<>();
        while (r.next()) m.put(r.getString(r.getMetaData().getColumnCount() - 1), r.getString(r.getMetaData().getColumnCount()));
        r.getStatement().close();
        return m;
    }

    @Test
    public void initialisierungLegtBeideDatenbankenAnUndLaesstSieDann() throws Exception {
        // Seed expectations: one release row and 226 tree rows, of which 225 belong to the
        // template profile Profil0 and 3 carry node3 Hobby2.
        assertEquals(1, zahl(SPDatabase.sysconnect(), "SELECT count(*) FROM release"));
        assertEquals(226, zahl(SPDatabase.sysconnect(), "SELECT count(*) FROM profilbaum"));
        assertEquals(225, zahl(SPDatabase.sysconnect(), "SELECT count(*) FROM profilbaum WHERE node0 = 'Profil0'"));
        assertEquals(3, zahl(SPDatabase.sysconnect(), "SELECT count(*) FROM profilbaum WHERE node0 = 'Profil0' AND node3 = 'Hobby2'"));
        assertEquals(1, zahl(SPDatabase.dbconnect(), "SELECT count(*) FROM lizenz"));

        // Marks the licence row, runs initialisation again and then checks that both the mark and
        // the tree row count survive, which shows that an initialised database is not reseeded.
        Statement st = SPDatabase.dbconnect().createStatement();
        st.executeUpdate("UPDATE lizenz SET name = 'bleibt'");
        st.getConnection().close();
        assertTrue(SPCreateDatabase.checkInitializedDatabase());
        assertEquals(1, zahl(SPDatabase.dbconnect(), "SELECT count(*) FROM lizenz WHERE name = 'bleibt'"));
        assertEquals(226, zahl(SPDatabase.sysconnect(), "SELECT count(*) FROM profilbaum"));
        // Puts back the licence name that the getLicenseData assertions below expect.
        st = SPDatabase.dbconnect().createStatement();
        st.executeUpdate("UPDATE lizenz SET name = 'Erika Musterfrau'");
        st.getConnection().close();

        // getLicenseData hands back an open result set, so the test closes its connection through
        // the statement.
        ResultSet lizenz = SPDatabase.getLicenseData();
        assertTrue(lizenz.next());
        assertEquals("Erika Musterfrau", lizenz.getString("name"));
        assertEquals("LICENSE-NUMBER-PLACEHOLDER", lizenz.getString("lizenznummer"));
        lizenz.getStatement().getConnection().close();
    }

    @Test
    public void profileAnlegenClonenUmbenennenLoeschen() throws Exception {
        // createProfil copies the template rows, so more than 200 rows under the new node0 are
        // expected.
        assertTrue(SPDatabase.createProfil("Anna"));
        assertTrue(SPDatabase.existsProfil("Anna"));
        int zeilen = zahl(SPDatabase.dbconnect(), "SELECT count(*) FROM profilbaum WHERE node0 = 'Anna'");
        assertTrue(zeilen > 200);

        // A clone must have exactly as many rows as its source.
        assertTrue(SPDatabase.cloneProfil("Anna", "Berta"));
        assertEquals(zeilen, zahl(SPDatabase.dbconnect(), "SELECT count(*) FROM profilbaum WHERE node0 = 'Berta'"));
        assertTrue(SPDatabase.renameProfil("Berta", "Clara"));
        assertFalse(SPDatabase.existsProfil("Berta"));
        assertTrue(SPDatabase.existsProfil("Clara"));
        assertTrue(SPDatabase.deleteProfil("Clara"));
        assertFalse(SPDatabase.existsProfil("Clara"));
        assertTrue(SPDatabase.existsProfil("Anna"));
        // jeder Aufruf gibt seine Verbindung zurück
        for (int i = 0; i < 20; i++) assertTrue(SPDatabase.deleteProfil("Clara") && !SPDatabase.existsProfil("Clara"));
        // Forty more calls ran above; if each had kept its connection open, the number of sessions
        // for user setprofil would be far above ten.
        assertTrue(zahl(SPDatabase.dbconnect(), "SELECT count(*) FROM pg_stat_activity WHERE usename = 'setprofil'") < 10);

        // deleteProfilbaum removes every profile, but one row with id 0 remains afterwards.
        assertTrue(SPDatabase.deleteProfilbaum());
        assertFalse(SPDatabase.existsProfil("Anna"));
        assertEquals(1, zahl(SPDatabase.dbconnect(), "SELECT count(*) FROM profilbaum WHERE id = 0"));
    }

    @Test
    public void formulardatenLesenUndSchreiben() throws Exception {
        // A fresh profile supplies the template rows that the form methods read and write.
        assertTrue(SPDatabase.createProfil("Form"));

        // Names and values are parallel lists: the i-th name is stored with the i-th value under
        // node2 and node3.
        SPDatabase.saveFormDataNode3("Form", "Persönliche Daten", "Adresse",
                                     new ArrayList<>(Arrays.asList("Vorname", "Nachname")),
                                     new ArrayList<>(Arrays.asList("Max", "Muster")));
        // One connection serves every fill call below, because inhalt closes only statements; it
        // is closed at the end of the test.
        Connection c = SPDatabase.dbconnect();
        Map<String, String> adresse = inhalt(SPDatabase.fillFormAdresse(c, "Form", "Adresse"));
        assertEquals("Muster", adresse.get("Nachname"));
        assertEquals("Max", adresse.get("Vorname"));
        // Only the key is checked here, since the birth and family rows still hold template
        // values.
        assertTrue(inhalt(SPDatabase.fillFormGeburt(c, "Form", "Geburt")).containsKey("Geburtsort"));
        assertTrue(inhalt(SPDatabase.fillFormFamilie(c, "Form", "Familie")).containsKey("Familienstand"));

        assertTrue(SPDatabase.saveFormDataNode4("Form", "Ausbildung", "Schule", "Schule0",
                                                new ArrayList<>(Arrays.asList("Art", "Ort")),
                                                new ArrayList<>(Arrays.asList("Gymnasium", "Kiel"))));
        Map<String, String> schule = inhalt(SPDatabase.fillFormSchule(c, "Form", "Schule", "Schule0"));
        assertEquals("Kiel", schule.get("Ort"));
        // The second school entry was never written, so it yields no Ort value.
        assertEquals(null, inhalt(SPDatabase.fillFormSchule(c, "Form", "Schule", "Schule1")).get("Ort"));

        // Counts the rows returned for the Hobbies group; the template provides three.
        ResultSet anzahl = SPDatabase.getCountNode4Dataset(c, "Form", "Hobbies");
        int n = 0;
        while (anzahl.next()) n++;
        assertEquals(3, n);

        // die Lehre-Zeilen tragen node3 '-1'
        HashMap<String, String> lehre = new HashMap<>();
        lehre.put("Firma", "Werft");
        // updateNode4Dataset takes a name-to-value map; after dropNode4Dataset removes dataset -1,
        // fillNode4Dataset returns no rows.
        assertTrue(SPDatabase.updateNode4Dataset("Form", "Ausbildung", "Lehre", -1, lehre));
        assertEquals("Werft", inhalt(SPDatabase.fillNode4Dataset(c, "Form", "Lehre", -1)).get("Firma"));
        assertTrue(SPDatabase.dropNode4Dataset("Form", "Ausbildung", "Lehre", -1));
        assertTrue(inhalt(SPDatabase.fillNode4Dataset(c, "Form", "Lehre", -1)).isEmpty());
        c.close();
    }
}
