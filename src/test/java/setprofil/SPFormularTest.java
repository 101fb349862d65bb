/*
 * GUI tests for the form panels of the main window, driven through the Umgebung helpers: tree
 * selection, popup menus and pre-set answers to dialogs. The class setup creates the profile P and
 * rebuilds the displayed tree. The central check, pruefe, opens a form node, enters a value, moves
 * to the profile root and back, and expects a newly built panel to show the value; this covers
 * saving when a form is left and loading when it is entered. The other tests cover duplicating and
 * deleting entries, rejecting invalid dates, file choosers for photo and document, forms whose
 * node is missing from the tree, and the date order of the profile-check report.
 */
package setprofil;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.BeforeClass;
import org.junit.Test;

/** Formulare: Knoten im Baum wählen, Wert eingeben, anderen Knoten wählen, zurück, Wert steht da. */
public class SPFormularTest {

    static { Umgebung.einrichten(); }

    /**
     * Profile name that is the root of every tree path; pruefe puts it in front of the path it is
     * given.
     */
    static final String P = "Formulare";

    @BeforeClass
    public static void starten() {
        // initialiseProfile has to succeed before xmlprofiletree rebuilds the displayed tree,
        // otherwise the new profile would not be there to select.
        Umgebung.starten();
        assertTrue(SPProfileTree.initialiseProfile(P));
        SPProfileTree.xmlprofiletree();
    }

    /** Das Formular, das gerade im Formularfenster sichtbar ist. */
    static Container formular() {
        // The parent of formadresse holds all the form host panels; the first visible host with a
        // child supplies the form, and every sibling is cast to JPanel.
        Container inhalt = SPMainframe.formadresse.getParent();
        for (Component c : inhalt.getComponents()) {
            if (c.isVisible() && ((JPanel) c).getComponentCount() > 0) return (Container) ((JPanel) c).getComponent(0);
        }
        throw new AssertionError("kein Formular sichtbar");
    }

    /**
     * Depth-first search in component order that adds matching enabled components to liste and
     * returns the same list; combo boxes are not searched inside, so their internal editor or
     * arrow button is never picked up as a field.
     */
    static <T extends Component> List<T> felder(Container c, Class<T> art, List<T> liste) {
        for (Component k : c.getComponents()) {
            if (art.isInstance(k) && k.isEnabled()) liste.add(art.cast(k));
            else if (k instanceof Container && !(k instanceof JComboBox)) felder((Container) k, art, liste);
        }
        return liste;
    }

    /** Gibt im Formular unter pfad einen Wert ein, wechselt den Knoten und prüft den Wert danach. */
    static void pruefe(String... pfad) {
        // Builds the full tree path, for example {"Persönliche_Daten","Adresse"} becomes
        // {P,"Persönliche_Daten","Adresse"}.
        String[] voll = new String[pfad.length + 1];
        voll[0] = P;
        System.arraycopy(pfad, 0, voll, 1, pfad.length);
        Umgebung.waehle(voll);
        Container f = formular();
        List<JTextField> texte = felder(f, JTextField.class, new ArrayList<>());
        List<JComboBox> listen = felder(f, JComboBox.class, new ArrayList<>());
        // Text mode applies when the first collected text field is editable, otherwise the first
        // combo box is used; the text value is a valid date in dd.MM.yyyy form, so date fields
        // accept it just as plain fields do.
        boolean text = !texte.isEmpty() && texte.get(0).isEditable();
        String wert;
        if (text) {
            wert = "01.02.2003";
            texte.get(0).setText(wert);
        } else {
            JComboBox box = listen.get(0);
            box.setSelectedIndex(box.getItemCount() - 1);
            wert = String.valueOf(box.getSelectedItem());
        }
        // Moving to the root leaves the form, which should store it, and opening the node again
        // builds a new panel from the stored data; assertNotSame rules out that the value simply
        // stayed in the old panel.
        Umgebung.waehle(P);
        Umgebung.waehle(voll);
        Container neu = formular();
        assertNotSame(f, neu);
        String gelesen = text
            ? felder(neu, JTextField.class, new ArrayList<>()).get(0).getText()
            : String.valueOf(felder(neu, JComboBox.class, new ArrayList<>()).get(0).getSelectedItem());
        // The slash-joined path serves as the failure message, so a failure names the form that
        // lost its value.
        assertEquals(String.join("/", pfad), wert, gelesen);
    }

    @Test
    public void persoenlicheDaten() {
        pruefe("Persönliche_Daten", "Adresse");
        pruefe("Persönliche_Daten", "Geburt");
        pruefe("Persönliche_Daten", "Familie");
        pruefe("Persönliche_Daten", "Staatsangehörigkeiten", "Nationalität");
        pruefe("Persönliche_Daten", "Behinderungen", "Behinderung");
        pruefe("Persönliche_Daten", "Vorstrafen", "Vorstrafe");
        pruefe("Persönliche_Daten", "Hobbies", "Hobby");
        pruefe("Persönliche_Daten", "Sozialdienste", "Dienst");
        pruefe("Persönliche_Daten", "Führerscheine", "Schein");
    }

    @Test
    public void ausbildungen() {
        pruefe("Ausbildungen", "Schulen", "Schule");
        pruefe("Ausbildungen", "Lehren", "Lehre");
        pruefe("Ausbildungen", "Hochschulen", "Hochschule");
        pruefe("Ausbildungen", "Fortbildungen", "Fortbildung");
        pruefe("Ausbildungen", "Sprachen", "Sprache");
    }

    @Test
    public void taetigkeitenUndEigenesSchaffen() {
        pruefe("Tätigkeiten", "Arbeitslosigkeiten", "Arbeitslosigkeit");
        pruefe("Tätigkeiten", "Beschäftigungen", "Beschäftigung");
        pruefe("Tätigkeiten", "Ehrenämter", "Ehrenamt");
        pruefe("Eigenes_Schaffen", "Publikationen", "Publikation");
        pruefe("Eigenes_Schaffen", "Rechte", "Recht");
    }

    @Test
    public void erfahrungUndNeuerJob() {
        pruefe("Erfahrung", "Skills");
        pruefe("Erfahrung", "Dokumente", "Dokument");
        pruefe("Neuer_Job", "Zeiten");
        pruefe("Neuer_Job", "Mobilität");
        pruefe("Neuer_Job", "Vergütung");
    }

    /** Die Einträge unter einem Formularknoten im angezeigten Baum. */
    static int eintraege(String... pfad) {
        // Returns the number of tree children under the node at pfad, which is the number of
        // entries in that group.
        TreePath p = Umgebung.waehle(pfad);
        return ((DefaultMutableTreeNode) p.getLastPathComponent()).getChildCount();
    }

    /** Klickt im Popup-Menü des Baums (rechte Maustaste auf dem gewählten Knoten) diesen Eintrag. */
    static void popup(String eintrag) {
        // Finds the popup menu attached to the tree and clicks the named item; doClick(0) presses
        // it without any visible delay.
        JPopupMenu menue = Umgebung.suche(Umgebung.baum(), JPopupMenu.class);
        assertNotNull(Umgebung.finde(menue, eintrag));
        Umgebung.finde(menue, eintrag).doClick(0);
    }

    /**
     * Joins the label texts one per line in depth-first order, so indexOf positions follow the
     * order of the report's labels.
     */
    static String texte(Container c) {
        StringBuilder b = new StringBuilder();
        for (JLabel l : felder(c, JLabel.class, new ArrayList<>())) b.append(l.getText()).append('\n');
        return b.toString();
    }

    /** Wählt den i-ten Eintrag unter Hobbies. */
    static void hobby(int i) {
        // Selects the group first so that its children can be reached, then selects child i
        // through its full node path.
        DefaultMutableTreeNode hobbies = (DefaultMutableTreeNode) Umgebung.waehle(P, "Persönliche_Daten", "Hobbies").getLastPathComponent();
        Umgebung.baum().setSelectionPath(new TreePath(((DefaultMutableTreeNode) hobbies.getChildAt(i)).getPath()));
    }

    @Test
    public void eintragDuplizierenUndLoeschen() {
        // Trace: the group starts with one entry, duplicating entry 0 gives two, and duplicating
        // entry 1 gives three.
        String[] gruppe = {P, "Persönliche_Daten", "Hobbies"};
        assertEquals(1, eintraege(gruppe));
        hobby(0);
        popup("Duplizieren");
        hobby(1);
        popup("Duplizieren");
        assertEquals(3, eintraege(gruppe));

        // Eintrag 2 erhält einen Wert; Eintrag 1 wird gelöscht, Eintrag 2 rückt auf id 1
        hobby(2);
        ((SPHobby) formular()).fArt.setText("Segeln");
        // After entry 1 is deleted two entries remain, and index 1 is now the entry that was at
        // index 2.
        hobby(1);
        popup("Löschen");
        assertEquals(2, eintraege(gruppe));
        hobby(1);
        assertEquals("Segeln", ((SPHobby) formular()).fArt.getText());

        // der letzte Eintrag mit id 0 bleibt
        popup("Löschen");
        // The selected entry at index 1 was deleted above, leaving one; deleting the entry at
        // index 0 is refused, so the count stays at 1.
        hobby(0);
        popup("Löschen");
        assertEquals(1, eintraege(gruppe));
    }

    @Test
    public void falschesDatumWirdAbgewiesen() {
        // 31.02.2003 is not a real calendar date; the message appears only when the form is left,
        // so the answer to the dialog is registered before waehle(P), and the empty field on
        // reopening shows the date was not stored.
        Umgebung.waehle(P, "Ausbildungen", "Fortbildungen", "Fortbildung");
        ((SPFortbildung) formular()).fVon.setText("31.02.2003");
        List<String> m = Umgebung.dialoge(0);
        Umgebung.waehle(P);
        assertTrue(m.toString(), m.get(0).contains("ist ungültig"));
        Umgebung.waehle(P, "Ausbildungen", "Fortbildungen", "Fortbildung");
        assertEquals("", ((SPFortbildung) formular()).fVon.getText());
    }

    @Test
    public void photoUndDokumentAusDatei() throws Exception {
        // A real 20×30 PNG file, so the photo form has an image from which it can build an icon.
        File bild = File.createTempFile("photo", ".png");
        ImageIO.write(new BufferedImage(20, 30, BufferedImage.TYPE_INT_RGB), "png", bild);
        Umgebung.waehle(P, "Persönliche_Daten", "Photo");
        // abgebrochen übernimmt keiner der beiden Dialoge die gewählte Datei
        Umgebung.dialoge((Object) new File[] {bild});
        ((SPPhoto) formular()).fNeu.doClick(0);
        // With the file passed inside an array the chooser counts as cancelled, as the empty path
        // shows; passing the plain File below accepts it.
        assertEquals("", ((SPPhoto) formular()).pAktuell.getText());
        Umgebung.dialoge(bild);
        ((SPPhoto) formular()).fNeu.doClick(0);
        // Leaving the node and opening it again shows that both the path and the loaded icon were
        // stored.
        Umgebung.waehle(P);
        Umgebung.waehle(P, "Persönliche_Daten", "Photo");
        SPPhoto photo = (SPPhoto) formular();
        assertEquals(bild.getPath(), photo.pAktuell.getText());
        assertNotNull(photo.fAktuell.getIcon());

        // An empty temporary file is enough here, since only its stored path is checked.
        File datei = File.createTempFile("zeugnis", ".pdf");
        Umgebung.waehle(P, "Erfahrung", "Dokumente", "Dokument");
        Umgebung.dialoge((Object) new File[] {datei});
        ((SPDokument) formular()).fNeu.doClick(0);
        assertEquals("", ((SPDokument) formular()).pAlt.getText());
        // vor der Wahl der Datei Eingetipptes bleibt erhalten
        ((SPDokument) formular()).fVon.setText("Schulamt");
        Umgebung.dialoge(datei);
        ((SPDokument) formular()).fNeu.doClick(0);
        Umgebung.waehle(P);
        Umgebung.waehle(P, "Erfahrung", "Dokumente", "Dokument");
        assertEquals(datei.getPath(), ((SPDokument) formular()).pAlt.getText());
        assertEquals("Schulamt", ((SPDokument) formular()).fVon.getText());
    }

    @Test
    public void formulareOhneEintragImProfilbaumMeldenFalse() {
        // The node name is missing from the profile tree; for each of the five form classes getDB
        // and fillDB must both return false, and because of || fillDB runs only after getDB has
        // returned false.
        String fehlt = "Nicht_im_Baum";
        SPDokument dokument = new SPDokument(fehlt);
        assertFalse(dokument.getDB() || dokument.fillDB());
        SPFamilie familie = new SPFamilie(fehlt);
        assertFalse(familie.getDB() || familie.fillDB());
        SPFortbildung fortbildung = new SPFortbildung(fehlt);
        assertFalse(fortbildung.getDB() || fortbildung.fillDB());
        SPFuehrerschein fuehrerschein = new SPFuehrerschein(fehlt);
        assertFalse(fuehrerschein.getDB() || fuehrerschein.fillDB());
        SPSchule schule = new SPSchule(fehlt);
        assertFalse(schule.getDB() || schule.fillDB());
    }

    @Test
    public void profilPruefenZeigtLebenslaufNachDatum() {
        // A separate profile keeps these values apart from P; the employment dated 1995 comes
        // before the school dated 2000, so the report must list Beschäftigung first.
        String q = "Pruefung";
        assertTrue(SPProfileTree.initialiseProfile(q));
        SPProfileTree.xmlprofiletree();
        Umgebung.waehle(q, "Persönliche_Daten", "Adresse");
        ((SPAdresse) formular()).fNachname.setText("Mustermann");
        Umgebung.waehle(q, "Ausbildungen", "Schulen", "Schule");
        ((SPSchule) formular()).fVon.setText("01.09.2000");
        Umgebung.waehle(q, "Tätigkeiten", "Beschäftigungen", "Beschäftigung");
        ((SPBeschaeftigung) formular()).fVon.setText("01.04.1995");
        Umgebung.waehle(q);
        // Triggers the check from the main menu after the root is selected, which leaves and saves
        // the last open form.
        Umgebung.menue("Profil prüfen");
        String text = texte(formular());
        assertTrue(text, text.contains("Mustermann"));
        int schule = text.indexOf("Schule"), beschaeftigung = text.indexOf("Beschäftigung");
        assertTrue(text, beschaeftigung >= 0 && schule > beschaeftigung);

        // dasselbe über das Popup-Menü des Profilknotens
        Umgebung.waehle(q);
        // The report panel is emptied so that the popup has to build it again; identical label
        // text shows that both ways produce the same report.
        SPMainframe.formauswertung.removeAll();
        popup("Profil prüfen");
        assertEquals(text, texte(formular()));
    }
}
