/*
 * GUI tests for the SPMailframe mail client against an in-process GreenMail server offering SMTP
 * and POP3. The class setup starts the server with a mailbox derived from the licence number, sets
 * the user's own address and opens the client from the main menu; the teardown stops the server
 * and hides the window. The tests click menu items through mailmenue after registering answers for
 * the dialogs that follow, in order. They check the results in the mail file SetProfil.xmail, in
 * the inbox table and in the messages the server received: fetching, showing, replying,
 * forwarding, saving and deleting mail, placeholder menu items, exiting with an open form,
 * headerless multipart mail, and fetching with no server running.
 */
package setprofil;

import static org.junit.Assert.*;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Properties;

import javax.mail.Session;
import javax.mail.internet.MimeMessage;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

/** Mailclient gegen GreenMail (SMTP 25, POP3 110 auf 127.0.0.1), registrierte Installation. */
public class SPMailframeTest {

    static { Umgebung.einrichten(); }

    /**
     * Both the mailbox address and the login are built from the licence number, and the password
     * is the registration value; setUser is called again later wherever the mailbox has to be
     * recreated.
     */
    static final String POSTFACH = "u" + Umgebung.LIZENZ + "@setprofil.example";
    static GreenMail server;

    @BeforeClass
    public static void starten() {
        Umgebung.starten();
        // Fixed ports 25 and 110 on loopback, so both must be free while the tests run.
        server = new GreenMail(new ServerSetup[] {
            new ServerSetup(25, "127.0.0.1", ServerSetup.PROTOCOL_SMTP),
            new ServerSetup(110, "127.0.0.1", ServerSetup.PROTOCOL_POP3)});
        server.start();
        server.setUser(POSTFACH, "u" + Umgebung.LIZENZ, Umgebung.REGISTRIERUNG);
        SPMainframe.setConfig("emailaddress", "ich@example.org");
        Umgebung.menue("Mailclient öffnen");
        assertTrue(SPMailframe.mailframe.isVisible());
    }

    @AfterClass
    public static void stoppen() {
        server.stop();
        SPMailframe.mailframe.setVisible(false);
    }

    /**
     * Answers are registered before the click because the dialogs open during it; they are used in
     * order, as in "Mail weiterleiten" with an address followed by 0, and the returned list
     * collects the texts of the message dialogs shown.
     */
    static List<String> mailmenue(String eintrag, Object... antworten) {
        List<String> m = Umgebung.dialoge(antworten);
        Umgebung.menue(SPMailframe.mailframe, eintrag);
        return m;
    }

    static JTable inbox() {
        return Umgebung.suche(SPMailframe.ifform, JTable.class);
    }

    /**
     * Sends one click two pixels inside the row's first cell; the popup-trigger flag is set only
     * for BUTTON3, so a right click takes the delete path.
     */
    static void klick(int zeile, int knopf) {
        JTable t = inbox();
        Rectangle r = t.getCellRect(zeile, 0, true);
        t.dispatchEvent(new MouseEvent(t, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
                                       r.x + 2, r.y + 2, 1, knopf == MouseEvent.BUTTON3, knopf));
    }

    static String mailxml() throws Exception {
        return new String(Files.readAllBytes(new File(SetProfil.xmail).toPath()), StandardCharsets.UTF_8);
    }

    /**
     * Returns the first received message whose first recipient equals an, so a reply and its copy
     * to the user's own address are found separately.
     */
    static MimeMessage empfangen(String an) throws Exception {
        for (MimeMessage m : server.getReceivedMessages()) {
            if (m.getAllRecipients()[0].toString().equals(an)) return m;
        }
        throw new AssertionError("keine Mail an " + an);
    }

    @Test
    public void abrufenZeigenBeantwortenWeiterleitenSpeichernLoeschen() throws Exception {
        List<String> m = mailmenue("Mail abrufen", 0);
        // With an empty mailbox the fetch reports that there is no new mail.
        assertTrue(m.toString(), m.get(0).contains("keine neuen Mails"));

        GreenMailUtil.sendTextEmail(POSTFACH, "firma@example.com", "Angebot", "Wir suchen Sie.", server.getSmtp().getServerSetup());
        GreenMailUtil.sendTextEmail(POSTFACH, "agentur@example.com", "Termin", "Am Montag?", server.getSmtp().getServerSetup());
        m = mailmenue("Mail abrufen", 0);
        assertTrue(m.toString(), m.get(0).startsWith("2 neue Mails"));
        // The server mailbox is empty after the fetch, while both bodies are now in the mail file.
        assertEquals(0, server.getReceivedMessages().length);
        assertTrue(mailxml().contains("Wir suchen Sie.") && mailxml().contains("Am Montag?"));
        assertEquals(2, inbox().getRowCount());

        // Zeile anklicken zeigt die Mail
        int zeile = "Angebot".equals(inbox().getValueAt(0, 3)) ? 0 : 1;
        klick(zeile, MouseEvent.BUTTON1);
        assertEquals("Wir suchen Sie.", SPMailframe.mailtext.getText().trim());

        SPMailframe.mailtext.setText("Gerne, ab sofort.");
        m = mailmenue("Mail beantworten", 0);
        assertTrue(m.toString(), m.get(0).contains("beantwortet"));
        assertEquals("Gerne, ab sofort.", GreenMailUtil.getBody(empfangen("firma@example.com")).trim());
        // A reply also sends a copy to the configured address, with a prefix naming the original
        // sender.
        assertTrue(GreenMailUtil.getBody(empfangen("ich@example.org")).startsWith("COPY OF ANSWER TO firma@example.com"));

        // The address answers the input dialog and 0 closes the confirmation message.
        mailmenue("Mail weiterleiten", "freund@example.org", 0);
        MimeMessage weiter = empfangen("freund@example.org");
        assertEquals("SetProfil Fw: Angebot", weiter.getSubject());
        assertTrue(GreenMailUtil.getBody(weiter).contains("Wir suchen Sie."));

        File datei = File.createTempFile("mail", ".txt");
        mailmenue("Mail speichern", datei, 0);
        // Decoded as ISO-8859-1 so that every byte maps to a character while the raw header is
        // checked.
        String gespeichert = new String(Files.readAllBytes(datei.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(gespeichert, gespeichert.contains("Subject: Angebot") && gespeichert.contains("Wir suchen Sie."));
        // Abbrechen nach der Wahl einer Datei speichert nichts
        File abgebrochen = new File(datei.getPath() + ".abbruch");
        // The file wrapped in an array cancels the chooser, so no message appears and no file is
        // written.
        m = mailmenue("Mail speichern", new File[] {abgebrochen}, 0);
        assertTrue(m.toString(), m.isEmpty() && !abgebrochen.exists());

        // YES answers the confirmation and 0 closes the result message, so the outcome is found in
        // the second collected text.
        m = mailmenue("Mail löschen", JOptionPane.YES_OPTION, 0);
        assertTrue(m.toString(), m.get(1).contains("gelöscht"));
        assertFalse(mailxml().contains("Wir suchen Sie."));
        assertEquals(1, inbox().getRowCount());

        // danach ist keine Mail gewählt: Speichern und Löschen melden ihr Problem
        m = mailmenue("Mail speichern", datei, 0);
        assertTrue(m.toString(), m.get(0).contains("nicht gespeichert"));
        m = mailmenue("Mail löschen", JOptionPane.YES_OPTION, 0);
        assertTrue(m.toString(), m.get(1).contains("nicht gelöscht"));

        // rechte Maustaste auf einer Zeile löscht sie ebenfalls
        Umgebung.dialoge(JOptionPane.YES_OPTION, 0);
        klick(0, MouseEvent.BUTTON3);
        assertFalse(mailxml().contains("Am Montag?"));
        assertEquals(0, inbox().getRowCount());
    }

    @Test
    public void menuepunkteSchliessenUndBeendenSpeichertDasOffeneFormular() {
        assertTrue(SPProfileTree.initialiseProfile("Mailtest"));
        SPProfileTree.xmlprofiletree();
        // The birthplace is typed into the open form, and the node is never left afterwards.
        Umgebung.waehle("Mailtest", "Persönliche_Daten", "Geburt");
        ((SPGeburt) SPMainframe.formgeburt.getComponent(0)).fGeburtsort.setText("Bremen");

        for (String punkt : new String[] {"Mülleimer leeren", "Hilfe"}) {
            List<String> m = mailmenue(punkt, 0);
            assertTrue(punkt + m, m.get(0).contains("nicht implementiert"));
        }
        List<String> m = mailmenue("Über SetProfil", 0);
        // The about dialog shows the licence number.
        assertTrue(m.toString(), m.get(0).contains(Umgebung.LIZENZ));

        mailmenue("Mailclient schließen");
        assertFalse(SPMailframe.mailframe.isVisible());
        Umgebung.menue("Mailclient öffnen");
        // YES confirms the exit, which runs through beendenAbgefangen.
        Umgebung.dialoge(JOptionPane.YES_OPTION);
        Umgebung.beendenAbgefangen(() -> Umgebung.menue(SPMailframe.mailframe, "Beenden"));

        // gelesen wie beim nächsten Start, ohne dass ein Knotenwechsel speichert
        SPGeburt geburt = new SPGeburt("Mailtest");
        // A newly built form reads straight from the database, so finding the birthplace proves
        // that the exit saved the open form.
        assertTrue(geburt.getDB());
        assertEquals("Bremen", geburt.geburtsort);
    }

    @Test
    public void mailsOhneIdUndBetreffBleibenAufDemServerBisSieGespeichertSind() throws Exception {
        // A raw multipart message with neither a Message-ID nor a Subject, delivered twice
        // straight into the mailbox.
        String roh = "From: amt@example.com\r\nTo: " + POSTFACH + "\r\nMIME-Version: 1.0\r\n"
            + "Content-Type: multipart/mixed; boundary=\"grenze\"\r\n\r\n--grenze\r\n"
            + "Content-Type: text/plain\r\n\r\nZeile eins\r\nZeile zwei\r\n--grenze--\r\n";
        for (int i = 0; i < 2; i++) {
            server.setUser(POSTFACH, "u" + Umgebung.LIZENZ, Umgebung.REGISTRIERUNG).deliver(
                new MimeMessage(Session.getInstance(new Properties()), new ByteArrayInputStream(roh.getBytes(StandardCharsets.US_ASCII))));
        }
        // Keeps the current mail file content so that the finally block can restore it.
        String leer = mailxml();
        try {
            // das Mailfile ist unlesbar: nichts wird gespeichert, nichts auf dem Server gelöscht
            Umgebung.schreiben(SetProfil.xmail, "kaputt");
            List<String> m = mailmenue("Mail abrufen", 0);
            // Both messages stay on the server because the broken mail file could not be written.
            assertTrue(m.toString(), m.get(0).contains("keine neuen Mails"));
            assertEquals(2, server.getReceivedMessages().length);

            Umgebung.schreiben(SetProfil.xmail, leer);
            m = mailmenue("Mail abrufen", 0);
            assertTrue(m.toString(), m.get(0).startsWith("2 neue Mails"));
            assertEquals(0, server.getReceivedMessages().length);
            assertEquals(2, inbox().getRowCount());
            klick(0, MouseEvent.BUTTON1);
            // The text area shows the two body lines of the text part joined by a newline.
            assertEquals("Zeile eins\nZeile zwei", SPMailframe.mailtext.getText().trim());
            // eine Mail, die nicht (mehr) im Mailfile steht, wird nicht gelöscht
            assertFalse(SPMail.deleteMail("<nicht-im-mailfile@example.com>"));
        } finally {
            Umgebung.schreiben(SetProfil.xmail, leer);
        }
    }

    @Test
    public void abrufenOhneServerMeldetFehler() {
        // Stopping the server makes the fetch fail; the finally block restarts it and creates the
        // mailbox again for the other tests.
        server.stop();
        try {
            List<String> m = mailmenue("Mail abrufen", 0);
            assertTrue(m.toString(), m.get(0).contains("Problem"));
        } finally {
            server.start();
            server.setUser(POSTFACH, "u" + Umgebung.LIZENZ, Umgebung.REGISTRIERUNG);
        }
    }
}
