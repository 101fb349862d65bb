package setprofil;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Richtet das Arbeitsverzeichnis der Tests (target/work) als lizenzierte, registrierte
 * Installation ein, bevor eine Klasse von SetProfil geladen wird: Die Tests beginnen hinter der
 * Lizenzprüfung. Jede Testklasse ruft einrichten() in ihrem statischen Initialisierer auf.
 */
final class Umgebung {

    static final String LIZENZ = "SP-TEST-4711";
    static final String GUELTIG = "31.12.2030";
    static final String REGISTRIERUNG = "R-0815";

    private static boolean eingerichtet = false;
    private static boolean gestartet = false;

    static synchronized void einrichten() {
        if (eingerichtet) return;
        File xml = new File("db/xml");
        File[] alt = xml.listFiles();
        if (alt != null) for (File f : alt) f.delete();
        xml.mkdirs();
        File quelle = new File(System.getProperty("basedir", "../.."), "db/xml");
        try {
            for (String name : new String[] {"config.xml", "template.xml"}) {
                Files.copy(new File(quelle, name).toPath(), new File(xml, name).toPath(),
                           StandardCopyOption.REPLACE_EXISTING);
            }
            schreiben("db/xml/license.xml", "<SetProfil><license><licensenumber>" + LIZENZ
                      + "</licensenumber><licensevalid>" + GUELTIG + "</licensevalid></license></SetProfil>");
            schreiben("db/xml/register.xml", "<SetProfil><register><registrationnumber>" + REGISTRIERUNG
                      + "</registrationnumber></register></SetProfil>");
            schreiben("db/xml/mail.xml", "<SetProfil licensenumber=\"" + LIZENZ + "\"><Inbox/></SetProfil>");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        eingerichtet = true;
    }

    /** Startet SetProfil einmal je JVM wie ein Benutzer: SetProfil.main. */
    static synchronized void starten() {
        einrichten();
        if (gestartet) return;
        SetProfil.main(new String[0]);
        gestartet = true;
    }

    static void schreiben(String datei, String inhalt) throws IOException {
        Files.write(new File(datei).toPath(), inhalt.getBytes(StandardCharsets.UTF_8));
    }
}
