/*
 * Drives the running main window like a user: each test arms answers for the coming modal dialogs
 * with Umgebung.dialoge, clicks a menu item with Umgebung.menue, and then checks the dialog
 * messages, the tree shown in iftree, the stored configuration or the profile data. The
 * application starts once in starten, so every test shares one window, one profile tree and the
 * files under db/xml. For that reason most checks look only for the test's own profiles.
 */
package setprofil;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.BeforeClass;
import org.junit.Test;

/** Hauptfenster: Erststart, Profilverwaltung, Einstellungen, Lizenz, nicht implementierte Punkte. */
public class SPMainframeTest {

    static { Umgebung.einrichten(); }

    /**
     * Boxed as Integer so that dialoge treats them as a chosen option, not as typed text; the
     * literal 0 used everywhere also boxes to Integer and equals YES_OPTION and OK_OPTION, so it
     * confirms a plain message dialog.
     */
    private static final Integer JA = JOptionPane.YES_OPTION;
    private static final Integer NEIN = JOptionPane.NO_OPTION;

    @BeforeClass
    public static void starten() {
        // The static block has already written the licensed setup, so main gets past the licence
        // check.
        Umgebung.starten();
    }

    /**
     * Only direct children of the root are compared by toString, so this finds profiles, not nodes
     * inside a profile.
     */
    private static boolean imBaum(String profil) {
        DefaultMutableTreeNode wurzel = (DefaultMutableTreeNode) Umgebung.baum().getModel().getRoot();
        for (int i = 0; i < wurzel.getChildCount(); i++) {
            if (profil.equals(wurzel.getChildAt(i).toString())) return true;
        }
        return false;
    }

    @Test
    public void erststartLegtVerschluesseltenBaumMitFirstProfileAn() throws Exception {
        // The root is labelled with the licence number that einrichten wrote into license.xml.
        assertEquals(Umgebung.LIZENZ, Umgebung.baum().getModel().getRoot().toString());
        assertTrue(imBaum("First_Profile"));
        // ISO-8859-1 maps every byte to one char, so a non-text file still decodes; the plain
        // profile name must not appear in it.
        String datei = new String(Files.readAllBytes(new File(SetProfil.xprofiletree).toPath()), StandardCharsets.ISO_8859_1);
        assertFalse(datei.contains("First_Profile"));
        String info = SPInfosystem.infotext.getText();
        assertTrue(info, info.contains(Umgebung.LIZENZ) && info.contains(Umgebung.GUELTIG));
    }

    @Test
    public void profilAnlegenClonenUmbenennenLoeschen() {
        // "Neu1" fills the input dialog and 0 confirms the next one; m.get(1) is the message of
        // that second dialog.
        List<String> m = Umgebung.dialoge("Neu1", 0);
        Umgebung.menue("Neues Profil");
        assertTrue(m.toString(), m.get(1).contains("wurde angelegt"));
        assertTrue(imBaum("Neu1"));

        m = Umgebung.dialoge("Neu1", 0);
        Umgebung.menue("Neues Profil");
        assertTrue(m.toString(), m.get(1).contains("existiert bereits"));

        // Cloning works on the selected profile, so the selection must come before the click.
        Umgebung.waehle("Neu1");
        m = Umgebung.dialoge("Klon1", 0);
        Umgebung.menue("Profil clonen");
        assertTrue(imBaum("Klon1") && imBaum("Neu1"));

        Umgebung.waehle("Klon1");
        m = Umgebung.dialoge("Klon2", 0);
        Umgebung.menue("Profil umbenennen");
        assertTrue(m.toString(), m.get(1).contains("umbenannt"));
        assertTrue(imBaum("Klon2") && !imBaum("Klon1"));

        Umgebung.waehle("Klon2");
        // JA confirms the deletion question; 0 answers the result message checked next.
        m = Umgebung.dialoge(JA, 0);
        Umgebung.menue("Einzelnes Profil löschen");
        assertTrue(m.toString(), m.get(1).contains("wurde gelöscht"));
        assertFalse(imBaum("Klon2"));
        // Checks the stored profiles too, not only the displayed tree.
        assertFalse(SPProfileTree.existsProfile("Klon2"));
    }

    @Test
    public void profilbaumExportierenLoeschenImportieren() throws Exception {
        File export = File.createTempFile("profilbaum", ".xml");
        // A File answer is selected and approved in the file chooser; file choosers add no entry
        // to m.
        List<String> m = Umgebung.dialoge(export, 0);
        Umgebung.menue("Profilbaum exportieren");
        String klartext = new String(Files.readAllBytes(export.toPath()), StandardCharsets.UTF_8);
        // The export is readable UTF-8 XML with an empty license attribute.
        assertTrue(klartext, klartext.contains("license=\"\"") && klartext.contains("First_Profile"));

        m = Umgebung.dialoge(JA, 0);
        Umgebung.menue("Profilbaum löschen");
        assertEquals(0, Umgebung.baum().getModel().getChildCount(Umgebung.baum().getModel().getRoot()));

        // eine andere Release wird abgelehnt
        File alt = File.createTempFile("profilbaum", ".xml");
        // The release value in the export is replaced with a different one.
        Files.write(alt.toPath(), klartext.replace("20070401", "20060101").getBytes(StandardCharsets.UTF_8));
        // Only option panes add messages: JA gives m[0], the file chooser none, NEIN gives m[1],
        // so m.get(2) is the fourth dialog.
        m = Umgebung.dialoge(JA, alt, NEIN, 0);
        Umgebung.menue("Profilbaum importieren");
        assertTrue(m.toString(), m.get(2).contains("Problem"));
        assertFalse(imBaum("First_Profile"));

        // Here m[0] is the confirmation and m[1] the result, because the chooser is not counted.
        m = Umgebung.dialoge(JA, export, 0);
        Umgebung.menue("Profilbaum importieren");
        assertTrue(m.toString(), m.get(1).contains("importiert"));
        assertTrue(imBaum("First_Profile"));
        assertTrue(SPProfileTree.existsProfileTree());
    }

    @Test
    public void einstellungenWerdenInConfigXmlGespeichert() {
        Umgebung.menue("Motif");
        // The look-and-feel choice asks nothing and is stored under the key style.
        assertEquals("Motif", SPMainframe.getConfig("style"));
        List<String> m = Umgebung.dialoge(0);
        Umgebung.menue("MS Windows");
        assertTrue(m.toString(), m.get(0).contains("nicht verfügbar"));
        Umgebung.menue("Swing");
        assertEquals("Swing", SPMainframe.getConfig("style"));

        Umgebung.dialoge("http://proxy.example:3128", 0);
        Umgebung.menue("HTTP-Proxy");
        assertEquals("http://proxy.example:3128", SPMainframe.getConfig("httpproxy"));
        m = Umgebung.dialoge("", 0);
        Umgebung.menue("HTTP-Proxy");
        // An empty input deletes the proxy and leaves an empty string in the config.
        assertTrue(m.toString(), m.get(1).contains("gelöscht"));
        assertEquals("", SPMainframe.getConfig("httpproxy"));

        Umgebung.dialoge("ich@example.org", 0);
        Umgebung.menue("Email-Adresse");
        assertEquals("ich@example.org", SPMainframe.getConfig("emailaddress"));
    }

    @Test
    public void lizenzRegistrierungUndNichtImplementiertePunkte() {
        List<String> m = Umgebung.dialoge(0);
        Umgebung.menue("Über SetProfil");
        assertTrue(m.toString(), m.get(0).contains(Umgebung.LIZENZ) && m.get(0).contains(Umgebung.GUELTIG));

        m = Umgebung.dialoge(0);
        Umgebung.menue("SetProfil registrieren");
        assertTrue(m.toString(), m.get(0).contains("konnte leider nicht registriert werden"));

        // Two dialogs follow this item: 0 answers the notice, NEIN the one after it.
        m = Umgebung.dialoge(0, NEIN);
        Umgebung.menue("Profil speichern");
        assertTrue(m.toString(), m.get(0).contains("nicht implementiert"));
        for (String punkt : new String[] {"Profil versenden", "Ergebnisse holen", "Onlineupdate",
                                          "Deutsch", "Englisch", "Russisch", "Hilfe"}) {
            // Each new dialoge call drops answers the previous one left unused.
            m = Umgebung.dialoge(0);
            Umgebung.menue(punkt);
            assertTrue(punkt + m, m.get(0).contains("nicht implementiert"));
        }
    }

    @Test
    public void wurzelWaehlenSpeichertDasOffeneFormularUndErsetztDasPopup() {
        // Creates a profile; xmlprofiletree must run before waehle, which finds only nodes the
        // displayed tree holds.
        assertTrue(SPProfileTree.initialiseProfile("Wurzel"));
        SPProfileTree.xmlprofiletree();
        Umgebung.waehle("Wurzel", "Persönliche_Daten", "Adresse");
        // Changing forms must not add another mouse listener to the tree.
        int listener = Umgebung.baum().getMouseListeners().length;
        Umgebung.waehle("Wurzel", "Persönliche_Daten", "Geburt");
        assertEquals(listener, Umgebung.baum().getMouseListeners().length);
        ((SPGeburt) SPMainframe.formgeburt.getComponent(0)).fGeburtsort.setText("Husum");
        // With no names the root is selected; this must save the open form and clear aktprofil.
        Umgebung.waehle();
        assertNull(SPMainframe.aktprofil);
        // A new SPGeburt reads from storage, so "Husum" proves the value was saved.
        SPGeburt geburt = new SPGeburt("Wurzel");
        assertTrue(geburt.getDB());
        assertEquals("Husum", geburt.geburtsort);
    }

    @Test
    public void ohneLesbareProfildateiZeigtDasFensterEinenLeerenBaum() {
        // ohne das Verzeichnis db/xml lässt sie sich auch nicht neu anlegen
        File xml = new File("db/xml");
        File weg = new File("db/xml.weg");
        // Without db/xml the tree file can neither be read nor created again.
        assertTrue(xml.renameTo(weg));
        try {
            assertFalse(SPProfileTree.initialiseProfileTree());
            SPProfileTree.xmlprofiletree();
            assertEquals(0, Umgebung.baum().getModel().getChildCount(Umgebung.baum().getModel().getRoot()));
        } finally {
            // Restores the directory and reloads the tree even on failure, since later tests use
            // the same window.
            assertTrue(weg.renameTo(xml));
            SPProfileTree.xmlprofiletree();
        }
    }

    @Test
    public void beendenSpeichertDasOffeneFormular() {
        assertTrue(SPProfileTree.initialiseProfile("Ende"));
        SPProfileTree.xmlprofiletree();
        Umgebung.waehle("Ende", "Persönliche_Daten", "Geburt");
        ((SPGeburt) SPMainframe.formgeburt.getComponent(0)).fGeburtsort.setText("Kiel");
        // JA answers the exit question; beendenAbgefangen turns System.exit into an exception the
        // test catches.
        Umgebung.dialoge(JA);
        Umgebung.beendenAbgefangen(() -> Umgebung.menue("Beenden"));
        SPGeburt geburt = new SPGeburt("Ende");
        assertTrue(geburt.getDB());
        assertEquals("Kiel", geburt.geburtsort);
    }
}
