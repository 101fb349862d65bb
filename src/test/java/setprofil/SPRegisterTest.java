package setprofil;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.junit.Test;

public class SPRegisterTest {

    static { Umgebung.einrichten(); }

    @Test
    public void lizenzWirdAusDerLizenzdateiGelesen() throws Exception {
        assertEquals(Umgebung.LIZENZ, SPRegister.licensenumber());
        assertEquals(Umgebung.GUELTIG, SPRegister.licensevalid());
        assertEquals(Umgebung.REGISTRIERUNG, SPRegister.registrationnumber());
        File lizenz = new File(SetProfil.xlicense);
        File weg = new File("db/xml/license.xml.weg");
        assertTrue(lizenz.renameTo(weg));
        try {
            assertEquals("", SPRegister.licensenumber());
        } finally {
            assertTrue(weg.renameTo(lizenz));
        }
    }

    @Test
    public void registrierungWirdVomLizenzserverAbgelehnt() throws Exception {
        File register = new File(SetProfil.xregister);
        File weg = new File("db/xml/register.xml.weg");
        assertTrue(register.renameTo(weg));
        PrintStream err = System.err;
        ByteArrayOutputStream meldungen = new ByteArrayOutputStream();
        System.setErr(new PrintStream(meldungen, true));
        try {
            assertFalse(SPRegister.getRegistration());
            assertFalse(register.exists());
        } finally {
            System.setErr(err);
            assertTrue(weg.renameTo(register));
        }
        // die Anfrage erreichte den Lizenzserver-Stub und wurde abgelehnt
        assertTrue(meldungen.toString(), meldungen.toString().contains("403"));
    }
}
