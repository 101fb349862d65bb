/*
 * Tests licence reading, cookie handling across HTTP requests and a rejected registration. It uses
 * the files that Umgebung.einrichten writes into db/xml before any SetProfil class loads, and it
 * does not open the window itself.
 */
package setprofil;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class SPRegisterTest {

    static { Umgebung.einrichten(); }

    @Test
    public void lizenzWirdAusDerLizenzdateiGelesen() throws Exception {
        // The expected values are the ones einrichten wrote into license.xml and register.xml.
        assertEquals(Umgebung.LIZENZ, SPRegister.licensenumber());
        assertEquals(Umgebung.GUELTIG, SPRegister.licensevalid());
        assertEquals(Umgebung.REGISTRIERUNG, SPRegister.registrationnumber());
        File lizenz = new File(SetProfil.xlicense);
        File weg = new File("db/xml/license.xml.weg");
        assertTrue(lizenz.renameTo(weg));
        try {
            // Without the licence file the number is the empty string; the file is moved back in
            // finally.
            assertEquals("", SPRegister.licensenumber());
        } finally {
            assertTrue(weg.renameTo(lizenz));
        }
    }

    @Test
    public void sitzungscookieDesServersGiltAuchFuerDieNaechsteAnfrage() throws Exception {
        List<String> cookies = new ArrayList<>();
        // Port 0 makes the system pick a free loopback port.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", t -> {
            // Records the Cookie header of each request; String.valueOf turns a missing header
            // into "null".
            cookies.add(String.valueOf(t.getRequestHeaders().getFirst("Cookie")));
            t.getResponseHeaders().add("Set-Cookie", "sitzung=abc; Path=/");
            t.sendResponseHeaders(200, 2);
            t.getResponseBody().write("ok".getBytes());
            t.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort();
            assertEquals("ok", SPConnect.HTTPGetConnect(url, "/eins"));
            assertEquals("ok", SPConnect.HTTPGetConnect(url, "/zwei"));
            // The second request, index 1, must send back the cookie set by the first response.
            assertTrue(cookies.toString(), cookies.get(1).contains("sitzung=abc"));
        } finally {
            server.stop(0);
            // Deletes db/xml/cookies.xml so that no stored cookie carries over to later tests.
            new File("db/xml/cookies.xml").delete();
        }
    }

    @Test
    public void registrierungWirdVomLizenzserverAbgelehnt() throws Exception {
        File register = new File(SetProfil.xregister);
        File weg = new File("db/xml/register.xml.weg");
        // With register.xml gone, getRegistration has no stored registration to use.
        assertTrue(register.renameTo(weg));
        PrintStream err = System.err;
        ByteArrayOutputStream meldungen = new ByteArrayOutputStream();
        // Captures System.err so the server's refusal can be checked after the call.
        System.setErr(new PrintStream(meldungen, true));
        try {
            assertFalse(SPRegister.getRegistration());
            // A failed registration must not write register.xml.
            assertFalse(register.exists());
        } finally {
            System.setErr(err);
            assertTrue(weg.renameTo(register));
        }
        // die Anfrage erreichte den Lizenzserver-Stub und wurde abgelehnt
        assertTrue(meldungen.toString(), meldungen.toString().contains("403"));
    }
}
