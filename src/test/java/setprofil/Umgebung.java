package setprofil;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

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
    private static LinkedList<Object> letzte = null;
    private static final List<JFileChooser> beantwortet = new ArrayList<>();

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

    /** Klickt den Menüeintrag mit diesem Text im Hauptfenster. */
    static void menue(String text) {
        menue(SPMainframe.mainframe, text);
    }

    /** Klickt den Menüeintrag mit diesem Text in diesem Fenster. */
    static void menue(javax.swing.JFrame fenster, String text) {
        JMenuItem item = finde(fenster.getJMenuBar(), text);
        if (item == null) throw new AssertionError("kein Menüeintrag " + text);
        item.doClick(0);
    }

    static JMenuItem finde(MenuElement e, String text) {
        if (e instanceof JMenuItem && !(e instanceof JMenu) && text.equals(((JMenuItem) e).getText())) return (JMenuItem) e;
        for (MenuElement k : e.getSubElements()) {
            JMenuItem i = finde(k, text);
            if (i != null) return i;
        }
        return null;
    }

    /** Der Profilbaum, wie ihn das Fenster iftree gerade zeigt. */
    static JTree baum() {
        return (JTree) ((JScrollPane) SPMainframe.iftree.getContentPane()).getViewport().getView();
    }

    /** Wählt im angezeigten Baum den Knoten unter der Wurzel mit diesen Namen aus. */
    static TreePath waehle(String... namen) {
        JTree baum = baum();
        DefaultMutableTreeNode knoten = (DefaultMutableTreeNode) baum.getModel().getRoot();
        for (String name : namen) {
            DefaultMutableTreeNode kind = null;
            for (int i = 0; i < knoten.getChildCount(); i++) {
                DefaultMutableTreeNode k = (DefaultMutableTreeNode) knoten.getChildAt(i);
                if (name.equals(k.toString()) && kind == null) kind = k;
            }
            if (kind == null) throw new AssertionError("kein Knoten " + name + " in " + Arrays.toString(namen));
            knoten = kind;
        }
        TreePath pfad = new TreePath(knoten.getPath());
        baum.setSelectionPath(pfad);
        return pfad;
    }

    /**
     * Beantwortet die nächsten modalen Dialoge der Reihe nach wie ein Benutzer: ein String wird
     * eingegeben und bestätigt, eine Zahl ist die gewählte Option (JOptionPane.YES_OPTION ...), eine
     * Datei wird im Dateiauswahldialog gewählt, eine Datei in einem Array gewählt und der Dialog dann
     * abgebrochen. Die Liste sammelt die Meldungen der Dialoge.
     */
    static List<String> dialoge(Object... antworten) {
        // Antworten, die ein früherer Aufruf nicht verbraucht hat, verfallen.
        if (letzte != null) letzte.clear();
        final LinkedList<Object> offen = new LinkedList<>(Arrays.asList(antworten));
        letzte = offen;
        final List<String> meldungen = new ArrayList<>();
        Thread t = new Thread(() -> {
            long ende = System.currentTimeMillis() + 20000;
            while (!offen.isEmpty() && System.currentTimeMillis() < ende) {
                for (Window w : Window.getWindows()) {
                    if (!(w instanceof JDialog) || !w.isShowing()) continue;
                    final JOptionPane pane = suche(w, JOptionPane.class);
                    final JFileChooser wahl = suche(w, JFileChooser.class);
                    // schon beantwortete Dialoge können noch kurz sichtbar sein
                    if (pane != null && pane.getValue() != JOptionPane.UNINITIALIZED_VALUE) continue;
                    if (pane == null && (wahl == null || beantwortet.contains(wahl))) continue;
                    final Object antwort = offen.pollFirst();
                    if (antwort == null) return;
                    if (pane != null) {
                        synchronized (meldungen) { meldungen.add(String.valueOf(pane.getMessage())); }
                    } else {
                        beantwortet.add(wahl);
                    }
                    // erst antworten, wenn der Dialog ganz offen ist, und im Event-Thread wie ein Klick
                    try {
                        Thread.sleep(100);
                        SwingUtilities.invokeAndWait(() -> {
                            if (pane != null) {
                                if (antwort instanceof String) pane.setInputValue(antwort);
                                pane.setValue(antwort instanceof Integer ? antwort : Integer.valueOf(JOptionPane.OK_OPTION));
                            } else {
                                wahl.setSelectedFile(antwort instanceof File[] ? ((File[]) antwort)[0] : (File) antwort);
                                if (antwort instanceof File[]) wahl.cancelSelection(); else wahl.approveSelection();
                            }
                        });
                    } catch (Exception e) {
                        throw new IllegalStateException(e);
                    }
                    break;
                }
                try { Thread.sleep(50); } catch (InterruptedException e) { return; }
            }
        });
        t.setDaemon(true);
        t.start();
        return meldungen;
    }

    /** Führt ein Beenden aus, das System.exit ruft, ohne die JVM zu beenden. */
    @SuppressWarnings("removal")
    static void beendenAbgefangen(Runnable beenden) {
        SecurityManager alt = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
            @Override public void checkPermission(java.security.Permission p) { }
        });
        try {
            beenden.run();
            throw new AssertionError("System.exit wurde nicht gerufen");
        } catch (SecurityException e) {
            // das Programm hätte hier geendet
        } finally {
            System.setSecurityManager(alt);
        }
    }

    static <T> T suche(Component c, Class<T> art) {
        if (art.isInstance(c)) return art.cast(c);
        if (c instanceof Container) {
            for (Component k : ((Container) c).getComponents()) {
                T t = suche(k, art);
                if (t != null) return t;
            }
        }
        return null;
    }

    static void schreiben(String datei, String inhalt) throws IOException {
        Files.write(new File(datei).toPath(), inhalt.getBytes(StandardCharsets.UTF_8));
    }
}
