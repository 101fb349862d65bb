/*
 * Builds, shows, hides and saves the input forms of one profile. Each form lives as the single
 * child panel of one of 26 host JPanels taken from SPMainframe. createForm(TreePath, ...)
 * dispatches on the node name to a creator that reads the profile name from path component 1,
 * empties the host, adds a freshly built form panel once the build succeeds, makes the host
 * visible and writes a hint into the shared infotext area. saveForm dispatches on the same names
 * to a saver that takes child 0 of the host, lets it collect its widget values and write them, and
 * then restores the default info text if that succeeded. hideForm hides every host; only the
 * string variant of the evaluation form calls it itself, and the TreePath creators leave the other
 * hosts as they are.
 */
package setprofil;

import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.tree.TreePath;

/**
 * <p>In dieser Klasse werden alle Formulare zum Eingeben der Daten zu einem Profil
 * realisiert. Immer das gerade ben&ouml;tigte Formular wird mit anderen Methoden
 * dieser Klasse erzeugt und in den Formularen-Frame eingef&uuml;gt.
 * 
 * 
 */
public class SPFormular {

    // Titel, Version, Datum, Revision der Klasse
    private static final String release = "$Revision: 1.60 $";
    private static final String releasedate = "$Date: 2007/06/30 11:13:05 $";

    // Debug und Consolen-Ausgaben
    private static final boolean DEBUG = false;
    private static final int DEBUGLEVEL = 5;

    /**
     * Assigned once, when SPFormular is initialised. A later assignment to SetProfil.licensenumber
     * or SetProfil.licensevalid is not seen through these fields.
     */
    private static final String licensenumber = SetProfil.licensenumber;
    private static final String licensevalid = SetProfil.licensevalid;

    /**
     * These frame fields and the panel fields below take the references SPMainframe holds at the
     * moment SPFormular is first initialised. SPMainframe must therefore have built its frames and
     * form hosts before any method here runs. A host that was still null at that moment stays null
     * here, and the first removeAll or setVisible on it throws a NullPointerException.
     */
    private static JFrame mainframe = SPMainframe.mainframe;
    private static JInternalFrame iftree = SPMainframe.iftree;
    private static JInternalFrame ifform = SPMainframe.ifform;
    private static JInternalFrame ifhelp = SPMainframe.ifhelp;

    /**
     * One host panel per form type. Each creator empties its host before adding exactly one form
     * panel, and each saver reads that panel back as child 0. Any other component added to these
     * hosts would break the casts in the savers.
     */
    private static JPanel formadresse = SPMainframe.formadresse;
    private static JPanel formfamilie = SPMainframe.formfamilie;
    private static JPanel formgeburt = SPMainframe.formgeburt;
    private static JPanel formstaatsangehoerigkeit = SPMainframe.formstaatsangehoerigkeit;
    private static JPanel formbehinderung = SPMainframe.formbehinderung;
    private static JPanel formvorstrafe = SPMainframe.formvorstrafe;
    private static JPanel formhobby = SPMainframe.formhobby;
    private static JPanel formsozialdienst = SPMainframe.formsozialdienst;
    private static JPanel formfuehrerschein = SPMainframe.formfuehrerschein;
    private static JPanel formlehre = SPMainframe.formlehre;
    private static JPanel formschule = SPMainframe.formschule;
    private static JPanel formhochschule = SPMainframe.formhochschule;
    private static JPanel formfortbildung = SPMainframe.formfortbildung;
    private static JPanel formauswertung = SPMainframe.formauswertung;
    private static JPanel formarbeitslosigkeit = SPMainframe.formarbeitslosigkeit;
    private static JPanel formbeschaeftigung = SPMainframe.formbeschaeftigung;
    private static JPanel formehrenamt = SPMainframe.formehrenamt;
    private static JPanel formpublikation = SPMainframe.formpublikation;
    private static JPanel formrecht = SPMainframe.formrecht;
    private static JPanel formzeit = SPMainframe.formzeit;
    private static JPanel formmobilitaet = SPMainframe.formmobilitaet;
    private static JPanel formverguetung = SPMainframe.formverguetung;
    private static JPanel formsprache = SPMainframe.formsprache;
    private static JPanel formphoto = SPMainframe.formphoto;
    private static JPanel formdokument = SPMainframe.formdokument;
    private static JPanel formskills = SPMainframe.formskills;

    /**
     * Shared help text area. Every creator replaces its text with a hint for the form just shown,
     * and a save that runs through without an exception resets it through
     * SPInfosystem.setDefaultInfotext.
     */
    private static JTextArea infotext = SPInfosystem.infotext;

    // Konstruktor
    public SPFormular() throws Exception {
    } // Konstruktur

    /* <p>Mit dieser Methode wird das jeweilige Formular nicht direkt per name,
     * das hei&szlig;t als String oder Pfad verlangt, sondern kann &uuml;ber einen
     * Pfadwert aus dem JTree/TreePath angesprochen werden, um das Eintragen
     * in eine Funktion zum Erzeugen des Formulars in SPFormular zu erleichtern.
     */

    public static void createForm(TreePath path, String name, String kind, String id) {
        // Every name is tested with its own if rather than else-if, but the compared labels all
        // differ, so at most one branch runs per call. A name that matches none of them, such as a
        // profile node, does nothing at all. A null name throws a NullPointerException on this
        // first equals. Adresse, Geburt and Familie get only the path; every other branch also
        // passes id along.
        if (name.equals("Adresse"))
            createFormAdresse(path);
        if (name.equals("Geburt"))
            createFormGeburt(path);
        if (name.equals("Familie"))
            createFormFamilie(path);
        // Several compared labels contain umlauts. The source has to be compiled with the encoding
        // it is stored in; otherwise these literals differ from the tree labels and the branches
        // are never taken.
        if (name.equals("Staatsangehörigkeiten"))
            createFormStaatsangehörigkeit(path, id);
        if (name.equals("Behinderungen"))
            createFormBehinderung(path, id);
        if (name.equals("Vorstrafen"))
            createFormVorstrafe(path, id);
        if (name.equals("Hobbies"))
            createFormHobby(path, id);
        if (name.equals("Sozialdienste"))
            createFormSozialdienst(path, id);
        if (name.equals("Führerscheine"))
            createFormFührerschein(path, id);
        if (name.equals("Schulen"))
            createFormSchule(path, id);
        if (name.equals("Lehren"))
            createFormLehre(path, id);
        if (name.equals("Hochschulen"))
            createFormHochschule(path, id);
        if (name.equals("Fortbildungen"))
            createFormFortbildung(path, id);
        // For the evaluation node the id argument lands in the parameter named kind of
        // createFormAuswertung. That method reads only the profile from the path.
        if (name.equals("Auswertungen"))
            createFormAuswertung(path, id);

        if (name.equals("Arbeitslosigkeiten"))
            createFormArbeitslosigkeit(path, id);
        if (name.equals("Beschäftigungen"))
            createFormBeschäftigung(path, id);
        if (name.equals("Ehrenämter"))
            createFormEhrenamt(path, id);
        if (name.equals("Publikationen"))
            createFormPublikation(path, id);
        if (name.equals("Rechte"))
            createFormRecht(path, id);
        // Zeiten, Mobilität and Vergütung, like Photo and Skills further down, are handed id as
        // well. Their creators neither assign it to the panel nor read path component 4, so they
        // are built for the profile as a whole rather than for one entry.
        if (name.equals("Zeiten"))
            createFormZeit(path, id);
        if (name.equals("Mobilität"))
            createFormMobilität(path, id);
        if (name.equals("Vergütung"))
            createFormVergütung(path, id);

        if (name.equals("Sprachen"))
            createFormSprache(path, id);
        if (name.equals("Photo"))
            createFormPhoto(path, id);
        if (name.equals("Dokumente"))
            createFormDokument(path, id);
        if (name.equals("Skills"))
            createFormSkills(path, id);
    }

    /**
     * <p>Hier noch eine Variante, mit der man ein Profil &uuml;ber den String
     * angeben kann. D.h. es mu&szlig; nicht immer der Pfad entlang
     * 'Profil-\>Formular-\>Eintrag' ermittelt werden. dies wird verwendet beim
     * Auswerten unabh&auml;ngig davon, was gerade angeklickt wurde.
     */
    public static void createForm(String profil, String name, String kind, String id) {
        // Only the evaluation form can be opened by profile name alone; any other name falls
        // through without effect. The id goes into the kind parameter of the string overload,
        // which hides every other form before building the evaluation.
        if (name.equals("Auswertungen"))
            createFormAuswertung(profil, id);
    }

    /**
     * Sets all 26 hosts invisible, the evaluation host included, without removing their children.
     * A saver can therefore still reach child 0 of a hidden host after this call.
     */
    public static void hideForm() {
        formadresse.setVisible(false);
        formgeburt.setVisible(false);
        formfamilie.setVisible(false);
        formbehinderung.setVisible(false);
        formvorstrafe.setVisible(false);
        formhobby.setVisible(false);
        formsozialdienst.setVisible(false);
        formstaatsangehoerigkeit.setVisible(false);
        formfuehrerschein.setVisible(false);
        formschule.setVisible(false);
        formlehre.setVisible(false);
        formhochschule.setVisible(false);
        formfortbildung.setVisible(false);
        formauswertung.setVisible(false);

        formarbeitslosigkeit.setVisible(false);
        formbeschaeftigung.setVisible(false);
        formehrenamt.setVisible(false);
        formpublikation.setVisible(false);
        formrecht.setVisible(false);
        formzeit.setVisible(false);
        formmobilitaet.setVisible(false);
        formverguetung.setVisible(false);

        formsprache.setVisible(false);
        formphoto.setVisible(false);
        formdokument.setVisible(false);
        formskills.setVisible(false);
    }

    /**
     * <p>Diese Methode sorgt daf&uuml;r, dass evtl. offene Eingaben, die noch
     * nicht irgendwo gespeichert wurden, gespeichert werden. Es verzweigt
     * anhand des Namens des Formulars, mit dem Profil und der ID.
     * 
     * @param name the name of the form
     * @param profil the profil these definitions belong to
     * @param id the table row id, if there may be more than one entry
     */
    public static void saveForm(String profil, String name, String kind, String id) {

        // Without a profile nothing is saved, and the info text is left unchanged. The check
        // covers only profil; a null name still throws a NullPointerException at the first equals
        // below.
        if (profil == null)
            return;

        // Uses the same labels as createForm except Auswertungen. The evaluation form has no
        // saver, so saveForm on that node changes nothing. Zeiten, Mobilität, Vergütung, Photo and
        // Skills hand id to a parameter named kind.
        if (name.equals("Adresse"))
            saveFormAdresse(profil);
        if (name.equals("Geburt"))
            saveFormGeburt(profil);
        if (name.equals("Familie"))
            saveFormFamilie(profil);
        if (name.equals("Staatsangehörigkeiten"))
            saveFormStaatsangehörigkeit(profil, id);
        if (name.equals("Behinderungen"))
            saveFormBehinderung(profil, id);
        if (name.equals("Vorstrafen"))
            saveFormVorstrafe(profil, id);
        if (name.equals("Hobbies"))
            saveFormHobby(profil, id);
        if (name.equals("Sozialdienste"))
            saveFormSozialdienst(profil, id);
        if (name.equals("Führerscheine"))
            saveFormFührerschein(profil, id);
        if (name.equals("Schulen"))
            saveFormSchule(profil, id);
        if (name.equals("Lehren"))
            saveFormLehre(profil, id);
        if (name.equals("Hochschulen"))
            saveFormHochschule(profil, id);
        if (name.equals("Fortbildungen"))
            saveFormFortbildung(profil, id);

        if (name.equals("Arbeitslosigkeiten"))
            saveFormArbeitslosigkeit(profil, id);
        if (name.equals("Beschäftigungen"))
            saveFormBeschäftigung(profil, id);
        if (name.equals("Ehrenämter"))
            saveFormEhrenamt(profil, id);
        if (name.equals("Publikationen"))
            saveFormPublikation(profil, id);
        if (name.equals("Rechte"))
            saveFormRecht(profil, id);
        if (name.equals("Zeiten"))
            saveFormZeit(profil, id);
        if (name.equals("Mobilität"))
            saveFormMobilität(profil, id);
        if (name.equals("Vergütung"))
            saveFormVergütung(profil, id);

        if (name.equals("Sprachen"))
            saveFormSprache(profil, id);
        if (name.equals("Photo"))
            saveFormPhoto(profil, id);
        if (name.equals("Dokumente"))
            saveFormDokument(profil, id);
        if (name.equals("Skills"))
            saveFormSkills(profil, id);

    }

    /**
     * <p>Speichert die Daten des zum Profil geh&ouml;rigen Formulars Adresse
     * in der Datenbank.
     * 
     */

    public static void saveFormAdresse(String profil) {
        // There is no try block here, unlike the entry savers. If the host is empty, for example
        // because createFormAdresse threw after removeAll, getComponent(0) throws an
        // ArrayIndexOutOfBoundsException. A child of another type throws a ClassCastException.
        // Both reach the caller of saveForm.
        SPAdresse xform = ((SPAdresse) formadresse.getComponent(0));
        // The panel first collects its widget values through getGUI, and only then does fillDB
        // write them; this order is kept by every saver in this class.
        xform.getGUI();
        xform.fillDB();
        // Reached only when getGUI and fillDB both return normally. After an exception the hint of
        // the form therefore stays in the info area.
        SPInfosystem.setDefaultInfotext();
    }

    /**
     * <p>Erzeugt das Formular Adresse.
     * 
     */
    private static void createFormAdresse(TreePath path) {
        // This is the path layout used by the creators. Component 1 is the profile node and
        // component 3 the form node; for example [root, "Profil A", x, "Adresse"] gives profil
        // "Profil A". Both reads sit outside the try. A path with fewer than four components makes
        // TreePath.getPathComponent throw an IllegalArgumentException, and no host is touched.
        String profil = path.getPathComponent(1).toString();
        String formular = path.getPathComponent(3).toString();

        try {
            // Emptying the host first keeps the new panel at index 0, the position saveFormAdresse
            // reads. If anything below throws, the host stays empty, and the failure shows only as
            // a message on stderr.
            formadresse.removeAll();

            // initialiseGUI, getDB and fillGUI run in this order, and the panel is added only
            // after all three have returned. A panel whose build threw therefore never becomes
            // child 0.
            SPAdresse panel = new SPAdresse(profil);
            panel.initialiseGUI();
            panel.getDB();
            panel.fillGUI();
            formadresse.add(panel);
        } catch (Exception e) {
            System.err.print("E_FORMADRESSE: Konnte kein neues Formular Adresse erzeugen.");
        }
        // This call sits outside the try, so the host is made visible even after a failed build.
        // It then shows an empty area below the new hint text.
        formadresse.setVisible(true);
        infotext.setText("Geben Sie bitte Ihre Adressdaten so vollständig wie möglich an. Die Daten werden gespeichert, sobald Sie einen anderen Knoten im Baum anclicken.");

    }

    /**
     * <p>Speichert die Daten des zum Profil geh&ouml;rigen Formulars Geburt
     * in der Datenbank.
     */
    public static void saveFormGeburt(String profil) {
        // The cast to SPGeburt holds only while the host was last filled by createFormGeburt. An
        // empty host or another child type throws out of this method, as in saveFormAdresse.
        SPGeburt xform = ((SPGeburt) formgeburt.getComponent(0));
        xform.getGUI();
        xform.fillDB();
        SPInfosystem.setDefaultInfotext();
    }

    /**
     * <p>Erzeugt das Formular Geburt.
     */
    private static void createFormGeburt(TreePath path) {
        String profil = path.getPathComponent(1).toString();
        String formular = path.getPathComponent(3).toString();

        try {
            // The previous SPGeburt instance is removed here. Edits made in it reach storage only
            // through saveFormGeburt, so unsaved changes in it are dropped.
            formgeburt.removeAll();

            SPGeburt panel = new SPGeburt(profil);
            panel.initialiseGUI();
            panel.getDB();
            panel.fillGUI();
            formgeburt.add(panel);
        } catch (Exception e) {
            System.err.print("E_FORMGEBURT: Konnte kein neues Formular Geburt erzeugen.");
        }
        formgeburt.setVisible(true);
        infotext.setText("Geben Sie bitte Ihre Geburtsdaten so vollständig wie möglich an. Die Daten werden gespeichert, sobald Sie einen anderen Knoten im Baum anclicken.");
    }

    /**
     * <p>Speichert die Daten des zum Profil geh&ouml;rigen Formulars Familie
     * in der Datenbank.
     * 
     */
    public static void saveFormFamilie(String profil) {
        // This saver has the same shape as saveFormAdresse and saveFormGeburt and has no exception
        // handling of its own, so any failure propagates through saveForm.
        SPFamilie xform = ((SPFamilie) formfamilie.getComponent(0));
        xform.getGUI();
        xform.fillDB();
        SPInfosystem.setDefaultInfotext();
    }

    /**
     * <p>Erzeugt das Formular Familie.
     * 
     */
    private static void createFormFamilie(TreePath path) {
        // Like the other single-record forms, Familie needs only the four-component path down to
        // the form node; index 4 is never read.
        String profil = path.getPathComponent(1).toString();
        String formular = path.getPathComponent(3).toString();

        try {
            formfamilie.removeAll();

            SPFamilie panel = new SPFamilie(profil);
            panel.initialiseGUI();
            panel.getDB();
            panel.fillGUI();
            formfamilie.add(panel);
        } catch (Exception e) {
            System.err.print("E_FORMFAMILIE: Konnte kein neues Formular Familie erzeugen.");
        }
        formfamilie.setVisible(true);
        infotext.setText("Geben Sie bitte Ihre Familiendaten so vollständig wie möglich an. Die Daten werden gespeichert, sobald Sie einen anderen Knoten im Baum anclicken.");
    }

    /**
     * <p>Speichert die Daten des zum Profil geh&ouml;rigen Formulars
     * Staatsangeh&ouml;rigkeit in der Datenbank.
     */
    public static void saveFormStaatsangehörigkeit(String profil, String id) {
        // The whole save sits inside the try. An empty host, a child of the wrong type, or an
        // exception from getGUI or fillDB all end in a quiet return. The form's hint then stays in
        // place of the default text.
        try {
            SPStaatsangehoerigkeit xform = (SPStaatsangehoerigkeit) formstaatsangehoerigkeit.getComponent(0);
            // The id passed in overwrites the id the panel was built with. The row written is the
            // one the caller names, which need not be the entry the panel was loaded for.
            xform.id = id;
            xform.getGUI();
            xform.fillDB();
        } catch (Exception e) {
            return; // Keine Daten vorhanden, daher keine Speicherung
        }
        ;
        SPInfosystem.setDefaultInfotext();
    }

    /**
     * <p>Erzeugt das Formular Staatsangeh&ouml;rigkeit.
     */
    private static void createFormStaatsangehörigkeit(TreePath path, String id) {
        String profil = path.getPathComponent(1).toString();
        String formular = path.getPathComponent(3).toString();
        String eintrag = "";
        // Entry forms need a five-component path, where index 4 is the entry node, e.g. [root,
        // "Profil A", x, "Staatsangehörigkeiten", "1"]. Clicking the form node itself gives only
        // four components, so getPathComponent(4) throws and the method returns. In that case the
        // host is neither cleared nor shown, and the hint is not changed.
        try {
            eintrag = path.getPathComponent(4).toString();
        } catch (Exception e) {
            return;
        }
        ;

        try {
            formstaatsangehoerigkeit.removeAll();

            SPStaatsangehoerigkeit panel = new SPStaatsangehoerigkeit(profil);
            // id is assigned before initialiseGUI and getDB, so every step of the build already
            // works on that entry.
            panel.id = id;
            panel.initialiseGUI();
            panel.getDB();
            panel.fillGUI();
            formstaatsangehoerigkeit.add(panel);
        } catch (Exception e) {
            System.err.print("E_FORMSTAATSANGEHÖRIGKEIT: Konnte kein neues Formular Staatsangehörigkeit erzeugen.");
        }
        formstaatsangehoerigkeit.setVisible(true);
        infotext.setText("Geben Sie bitte Ihre Staatsangehörigkeit an. Die Daten werden gespeichert, sobald Sie einen anderen Knoten im Baum anclicken.\nSie können ein weiteres Formular dieser Art erzeugen, indem Sie mit der rechten Maustaste auf den Formulareintrag im Profilbaum clicken und das dann erscheinende Popupmenu benutzen.");
    }

    /**
     * <p>Speichert die Daten des zum Profil geh&ouml;rigen Formulars Behinderung
     * in der Datenbank.
     * 
     */
    public static void saveFormBehinderung(String profil, String id) {
        // This saver matches saveFormStaatsangehörigkeit except for the host and the cast to
        // SPBehinderung. A ClassCastException from a mismatched child is swallowed like any other
        // exception.
        try {
            SPBehinderung xform = (SPBehinderung) formbehinderung.getComponent(0);
            xform.id = id;
            xform.getGUI();
            xform.fillDB();
        } catch (Exception e) {
            return; // Keine Daten vorhanden, daher keine Speicherung
        }
        ;
        SPInfosystem.setDefaultInfotext();
    }

    /**
     * <p>Erzeugt das Formular Behinderung.
     * 
     */
    private static void createFormBehinderung(TreePath path, String id) {
        String profil = path.getPathComponent(1).toString();
        String formular = path.getPathComponent(3).toString();
        String eintrag = "";
        try {
            // The entry reaches the panel only through id. Reading component 4 here acts as the
            // test that an entry node, not the form node, was selected.
            eintrag = path.getPathComponent(4).toString();
        } catch (Exception e) {
            return;
        }
        ;

        try {
            // The host is cleared only after the path test has passed. Selecting the bare form
            // node therefore leaves the previous Behinderung panel and its data in place.
            formbehinderung.removeAll();

            SPBehinderung panel = new SPBehinderung(profil);
            panel.id = id;
            panel.initialiseGUI();
            panel.getDB();
            panel.fillGUI();
            formbehinderung.add(panel);
        } catch (Exception e) {
            System.err.print("E_FORMBEHINDERUNG: Konnte kein neues Formular Behinderung erzeugen.");
        }
        formbehinderung.setVisible(true);
        infotext.setText("Geben Sie bitte Ihre Behinderungen an. Die Daten werden gespeichert, sobald Sie einen anderen Knoten im Baum anclicken.\nSie können ein weiteres Formular dieser Art erzeugen, indem Sie mit der rechten Maustaste auf den Formulareintrag im Profilbaum clicken und das dann erscheinende Popupmenu benutzen.");
    }

    /**
     * <p>Speichert die Daten des zum Profil geh&ouml;rigen Formulars Vorstrafe
     * in der Datenbank.
     * 
     */
    public static void saveFormVorstrafe(String profil, String id) {
        // On failure this saver returns before SPInfosystem.setDefaultInfotext, so the user keeps
        // seeing the Vorstrafe hint.
        try {
            SPVorstrafe xform = (SPVorstrafe) formvorstrafe.getComponent(0);
            xform.id = id;
            xform.getGUI();
            xform.fillDB();
        } catch (Exception e) {
            return; // Keine Daten vorhanden, daher keine Speicherung
        }
        ;
        SPInfosystem.setDefaultInfotext();
    }

    /**
     * <p>Erzeugt das Formular Vorstrafe.
     * 
     */
    private static void createFormVorstrafe(TreePath path, String id) {
        // Profile and form names come from fixed depths 1 and 3. A tree with a different nesting
        // would pass the wrong node texts to the panel constructor.
        String profil = path.getPathComponent(1).toString();
        String formular = path.getPathComponent(3).toString();
        String eintrag = "";
        try {
            eintrag = path.getPathComponent(4).toString();
        } catch (Exception e) {
            return;
        }
        ;

        try {
            formvorstrafe.removeAll();

            // The constructor receives only the profile name; the entry is chosen by the id
            // assigned on the next line.
            SPVorstrafe panel = new SPVorstrafe(profil);
            panel.id = id;
            panel.initialiseGUI();
            panel.getDB();
            panel.fillGUI();
            formvorstrafe.add(panel);
        } catch (Exception e) {
            System.err.print("E_FORMVORSTRAFE: Konnte kein neues Formular Vorstrafe erzeugen.");
        }
        formvorstrafe.setVisible(true);
        infotext.setText("Geben Sie bitte Ihre Vorstrafen an. Die Daten werden gespeichert, sobald Sie einen anderen Knoten im Baum anclicken.\nSie können ein weiteres Formular dieser Art erzeugen, indem Sie mit der rechten Maustaste auf den Formulareintrag im Profilbaum clicken und das dann erscheinende Popupmenu benutzen.");
    }

    /**
     * <p>Speichert die Daten des zum Profil geh&ouml;rigen Formulars Hobby
     * in der Datenbank.
     * 
     */
    public static void saveFormHobby(String profil, String id) {
        // The saver for Hobby follows the entry pattern: assign id, collect widgets, write, and
        // restore the default text only on success.
        try {
            SPHobby xform = (SPHobby) formhobby.getComponent(0);
            xform.id = id;
            xform.getGUI();
            xform.fillDB();
        } catch (Exception e) {
            return; // Keine Daten vorhanden, daher keine Speicherung
        }
        ;
        SPInfosystem.setDefaultInfotext();
    }

    /**
     * <p>Erzeugt das Formular Hobby.
     * 
     */
    private static void createFormHobby(TreePath path, String id) {
        // A path deeper than five components also passes the test at index 4, since only the
        // existence of that component is checked.
        String profil = path.getPathComponent(1).toString();
        String formular = path.getPathComponent(3).toString();
        String eintrag = "";
        try {
            eintrag = path.getPathComponent(4).toString();
        } catch (Exception e) {
            return;
        }
        ;

        try {
            formhobby.removeAll();

            SPHobby panel = new SPHobby(profil);
            panel.id = id;
            panel.initialiseGUI();
            panel.getDB();
            panel.fillGUI();
            formhobby.add(panel);
        } catch (Exception e) {
            System.err.print("E_FORMHOBBY: Konnte kein neues Formular Hobby erzeugen.");
        }
        // The hint ends by pointing to the tree's popup menu for adding a further entry. This
        // class itself creates no new entries.
        formhobby.setVisible(true);
        infotext.setText("Geben Sie bitte Ihre Hobbies an. Die Daten werden gespeichert, sobald Sie einen anderen Knoten im Baum anclicken.\nSie können ein weiteresFormular dieser Art erzeugen, indem Sie mit der rechten Maustaste auf den Formulareintrag im Profilbaum clicken und das dann erscheinende Popupmenu benutzen.");
    }

    /**
     * <p>Speichert die Daten des zum Profil geh&ouml;rigen Formulars
     * Sozialdienst in der Datenbank.
     * 
     */
    public static void saveFormSozialdienst(String profil, String id) {
        // Any exception, including one thrown inside fillDB after part of the data may already
        // have been written, is treated the same as an empty form.
        try {
            SPSozialdienst xform = (SPSozialdienst) formsozialdienst.getComponent(0);
            xform.id = id;
            xform.getGUI();
            xform.fillDB();
        } catch (Exception e) {
            return; // Keine Daten vorhanden, daher keine Speicherung
        }
        ;
        SPInfosystem.setDefaultInfotext();
    }

    /**
     * <p>Erzeugt das Formular Sozialdienst.
     * 
     */
    private static void createFormSozialdienst(TreePath path, String id) {
        // The reads at indices 1 and 3 happen before the try. A path shorter than four components
        // throws from here rather than returning quietly like the index-4 check.
        String profil = path.getPathComponent(1).toString();
        String formular = path.getPathComponent(3).toString();
        String eintrag = "";
        try {
            eintrag = path.getPathComponent(4).toString();
        } catch (Exception e) {
            return;
        }
        ;

        try {
            formsozialdienst.removeAll();

            // If the SPSozialdienst constructor or one of the three calls throws, the host has
            // already been emptied. It is then shown with nothing in it, and a later
            // saveFormSozialdienst returns at getComponent(0).
            SPSozialdienst panel = new SPSozialdienst(profil);
            panel.id = id;
            panel.initialiseGUI();
            panel.getDB();
            panel.fillGUI();
            formsozialdienst.add(panel);
        } catch (Exception e) {
            System.err.print("E_FORMSOZIALDIENST: Konnte kein neues Formular Sozialdienst erzeugen.");
        }
        formsozialdienst.setVisible(true);
        infotext.setText("Geben Sie bitte Ihre Sozialdienste an. Die Daten werden gespeichert, sobald Sie einen anderen Knoten im Baum anclicken.\nSie können ein weiteres Formular dieser Art erzeugen, indem Sie mit der rechten Maustaste auf den Formulareintrag im Profilbaum clicken und das dann erscheinende Popupmenu benutzen.");
    }

    /**
     * <p>Speichert die Daten des zum Profil geh&ouml;rigen Formulars F&uuml;hrerschein
     * in der Datenbank.
     * 
     */
    public static void saveFormFührerschein(String profil, String id) {
        // The saved child is cast to SPFuehrerschein, spelled without umlaut, while the method
        // name uses Führerschein. Both refer to the same form.
        try {
            SPFuehrerschein xform = (SPFuehrerschein) formfuehrerschein.getComponent(0);
            xform.id = id;
            xform.getGUI();
            xform.fillDB();
        } catch (Exception e) {
            return; // Keine Daten vorhanden, daher keine Speicherung
        }
        ;
        SPInfosystem.setDefaultInfotext();
    }

    /**
     * <p>Erzeugt das Formular F&uuml;hrerschein.
     * 
     */
    private static void createFormFührerschein(TreePath path, String id) {
        // The label compared in createForm is Führerscheine with an umlaut. The creator is reached
        // only when the tree node text matches it exactly.
        String profil = path.getPathComponent(1).toString();
        String formular = path.getPathComponent(3).toString();
        String eintrag = "";
        try {
            eintrag = path.getPathComponent(4).toString();
        } catch (Exception e) {
            return;
        }
        ;

        try {
            formfuehrerschein.removeAll();

            // id is set right after construction, as in every other entry creator, so getDB sees
            // the entry from the start.
            SPFuehrerschein panel = new SPFuehrerschein(profil);
            panel.id = id;
            panel.initialiseGUI();
            panel.getDB();
            panel.fillGUI();
            formfuehrerschein.add(panel);
        } catch (Exception e) {
            System.err.print("E_FORMFÜHRERSCHEIN: Konnte kein neues Formular Führerschein erzeugen.");
        }
        formfuehrerschein.setVisible(true);
        infotext.setText("Geben Sie bitte Ihre Führerscheine an. Die Daten werden gespeichert, sobald Sie einen anderen Knoten im Baum anclicken.\nSie können ein weiteres Formular dieser Art erzeugen, indem Sie mit der rechten Maustaste auf den Formulareintrag im Profilbaum clicken und das dann erscheinende Popupmenu benutzen.");
    }

    /**
     * <p>Speichert die Daten des zum Profil geh&ouml;rigen Formulars Schule
     * in der Datenbank.
     * 
     */
    public static void saveFormSchule(String profil, String id) {
        // As with the other entry savers, the caller cannot tell a failed save from one that had
        // nothing to store. Both return without any signal.
        try {
            SPSchule xform = (SPSchule) formschule.getComponent(0);
            xform.id = id;
            xform.getGUI();
            xform.fillDB();
        } catch (Exception e) {
            return; // Keine Daten vorhanden, daher keine Speicherung
        }
        ;
        SPInfosystem.setDefaultInfotext();
    }

    /**
     * <p>Erzeugt das Formular Schule.
     * 
     */
    private static void createFormSchule(TreePath path, String id) {
        // With a path such as [root, "Profil A", x, "Schulen", "2"], profil becomes "Profil A",
        // the index-4 check passes, and the panel is built for the id handed in by the caller.
        String profil = path.getPathComponent(1).toString();
        String formular = path.getPathComponent(3).toString();
        String eintrag = "";
        try {
            eintrag = path.getPathComponent(4).toString();
        } catch (Exception e) {
            return;
        }
        ;

        try {
            formschule.removeAll();

            // A new SPSchule is created on every selection. No panel is reused between entries of
            // the same profile.
            SPSchule panel = new SPSchule(profil);
            panel.id = id;
            panel.initialiseGUI();
            panel.getDB();
            panel.fillGUI();
            formschule.add(panel);
        } catch (Exception e) {
            System.err.print("E_FORMSCHULE: Konnte kein neues Formular Schule erzeugen.");
        }
        formschule.setVisible(true);
        infotext.setText("Geben Sie bitte Ihre Schulen an. Die Daten werden gespeichert, sobald Sie einen anderen Knoten im Baum anclicken.\nSie können ein weiteres Formular dieser Art erzeugen, indem Sie mit der rechten Maustaste auf den Formulareintrag im Profilbaum clicken und das dann erscheinende Popupmenu benutzen.");
    }

    /**
     * <p>Speichert die Daten des zum Profil geh&ouml;rigen Formulars Lehre
     * in der Datenbank.
     * 
     */
    public static void saveFormLehre(String profil, String id) {
        // The id for Lehre is reassigned before saving, so a caller may save under a different
        // entry than the one shown.
        try {
            SPLehre xform = (SPLehre) formlehre.getComponent(0);
            xform.id = id;
            xform.getGUI();
            xform.fillDB();
        } catch (Exception e) {
            return; // Keine Daten vorhanden, daher keine Speicherung
        }
        ;
        SPInfosystem.setDefaultInfotext();
    }

    /**
     * <p>Erzeugt das Formular Lehre.
     * 
     */
    private static void createFormLehre(TreePath path, String id) {
        // Same depth rules as the other entry creators: four components are required before the
        // try, and a fifth decides whether the form is built at all.
        String profil = path.getPathComponent(1).toString();
        String formular = path.getPathComponent(3).toString();
        String eintrag = "";
        try {
            eintrag = path.getPathComponent(4).toString();
        } catch (Exception e) {
            return;
        }
        ;

        try {
            formlehre.removeAll();

            // Construction and the three build steps share one try. Any of them failing leaves
            // formlehre empty but visible.
            SPLehre panel = new SPLehre(profil);
            panel.id = id;
            panel.initialiseGUI();
            panel.getDB();
            panel.fillGUI();
            formlehre.add(panel);
        } catch (Exception e) {
            System.err.print("E_FORMLEHRE: Konnte kein neues Formular Lehre erzeugen.");
        }
        formlehre.setVisible(true);
        infotext.setText("Geben Sie bitte Ihre Lehren an. Die Daten werden gespeichert, sobald Sie einen anderen Knoten im Baum anclicken.\nSie können ein weiteres Formular dieser Art erzeugen, indem Sie mit der rechten Maustaste auf den Formulareintrag im Profilbaum clicken und das dann erscheinende Popupmenu benutzen.");
    }

    /**
     * <p>Speichert die Daten des zum Profil geh&ouml;rigen Formulars Hochschule
     * in der Datenbank.
     * 
     */
    public static void saveFormHochschule(String profil, String id) {
        // This saver reads the Hochschule panel back as child 0 of formhochschule. That child
        // exists only after a successful createFormHochschule for the current profile.
        try {
            SPHochschule xform = (SPHochschule) formhochschule.getComponent(0);
            xform.id = id;
            xform.getGUI();
            xform.fillDB();
        } catch (Exception e) {
            return; // Keine Daten vorhanden, daher keine Speicherung
        }
        ;
        SPInfosystem.setDefaultInfotext();
    }

    /**
     * <p>Erzeugt das Formular Hochschule.
     * 
     */
    private static void createFormHochschule(TreePath path, String id) {
        // The node texts come from toString of the path components, so they are the texts the tree
        // model nodes return.
        String profil = path.getPathComponent(1).toString();
        String formular = path.getPathComponent(3).toString();
        String eintrag = "";
        try {
            eintrag = path.getPathComponent(4).toString();
        } catch (Exception e) {
            return;
        }
        ;

        try {
            formhochschule.removeAll();

            SPHochschule panel = new SPHochschule(profil);
            panel.id = id;
            panel.initialiseGUI();
            panel.getDB();
            panel.fillGUI();
            formhochschule.add(panel);
        } catch (Exception e) {
            System.err.print("E_FORMHOCHSCHULE: Konnte kein neues Formular Hochschule erzeugen.");
        }
        formhochschule.setVisible(true);
        // Unlike most entry forms, this hint does not mention the popup menu, although the creator
        // itself still requires an entry node at index 4.
        infotext.setText("Geben Sie bitte Ihre Hochschulausbildungen an. Die Daten werden gespeichert, sobald Sie einen anderen Knoten im Baum anclicken.");
    }

    /**
     * <p>Speichert die Daten des zum Profil geh&ouml;rigen Formulars Fortbildung
     * in der Datenbank.
     * 
     */
    public static void saveFormFortbildung(String profil, String id) {
        // The id argument is taken over into the Fortbildung panel before it collects its widgets.
        try {
            SPFortbildung xform = (SPFortbildung) formfortbildung.getComponent(0);
            xform.id = id;
            xform.getGUI();
            xform.fillDB();
        } catch (Exception e) {
            return; // Keine Daten vorhanden, daher keine Speicherung
        }
        ;
        SPInfosystem.setDefaultInfotext();
    }

    /**
     * <p>Erzeugt das Formular Fortbildung. (Weiterbildungen wie Abendkurse
     * und Zweitstudien; berufsbegleitende Qualifikationen, die Sie nebenher
     * erworben haben)
     * 
     */
    private static void createFormFortbildung(TreePath path, String id) {
        // The creator for Fortbildung follows the entry pattern. The longer hint below only
        // explains which kinds of training belong here.
        String profil = path.getPathComponent(1).toString();
        String formular = path.getPathComponent(3).toString();
        String eintrag = "";
        try {
            eintrag = path.getPathComponent(4).toString();
        } catch (Exception e) {
            return;
        }
        ;

        try {
            formfortbildung.removeAll();

            // The panel is built for the profile name, then narrowed to one entry through id.
            SPFortbildung panel = new SPFortbildung(profil);
            panel.id = id;
            panel.initialiseGUI();
            panel.getDB();
            panel.fillGUI();
            formfortbildung.add(panel);
        } catch (Exception e) {
            System.err.print("E_FORMFORTBILDUNG: Konnte kein neues Formular Fortbildung erzeugen.");
        }
        formfortbildung.setVisible(true);
        infotext.setText("Geben Sie bitte Ihre Fortbildungen an. Fortbildungen in diesem" +
                " Sinne sind alle Arten von Ausbildungen, die Sie beispielsweise berufsbegleitend" +
                " oder parallel zu einer Hauptausbildung gemacht haben, beispielsweise Abendkurse, Zweitstudien," +
                " firmeninterne Zusatzqualifikationen. Die Daten werden gespeichert, sobald Sie einen anderen Knoten im Baum anclicken.\nSie können ein weiteres Formular dieser Art erzeugen, indem Sie mit der rechten Maustaste auf den Formulareintrag im Profilbaum clicken und das dann erscheinende Popupmenu benutzen.");
    }

    /**
     * <p>Erzeugt das Formular Auswertungen des aktuellen Profils. Hier werden
     * die eingetragenen Profildaten auf Plausibilit&auml;t gepr&uuml;ft.
     * Ein Speichern ist an dieser Stelle nicht m&ouml;glich
     * oder erforderlich.
     * 
     */
    private static void createFormAuswertung(TreePath path, String kind) {
        // Only component 1 is read, so unlike the other creators this one needs just two path
        // components. For example, [root, "Profil A"] already yields profil "Profil A".
        String profil = path.getPathComponent(1).toString();

        try {
            formauswertung.removeAll();
            SPProfilAuswertung panel = new SPProfilAuswertung(profil);
            // The panel is added only when pruefeProfil returns true. On false the host stays
            // empty but is still shown with the hint below, so the user sees the text and no
            // panel.
            if (panel.pruefeProfil()) {
                panel.initialiseGUI();
                panel.fillGUI();
                formauswertung.add(panel);
            }
        } catch (Exception e) {
            System.err.print("E_FORMAUSWERTUNG: Konnte kein neues Formular Profilauswertung erzeugen.");
        }
        formauswertung.setVisible(true);
        // The profile name is concatenated into the hint; a profil of "Profil A" gives "Ihre
        // Eingaben zum Profil Profil A werden überprüft ...".
        infotext.setText("Ihre Eingaben zum Profil " + profil + " werden überprüft und ausgewertet." +
                " Mangelhafte oder fehlende Angaben werden rot gekennzeichnet. Bevor Sie ein Profil" +
                " publizieren, muß die Prüfung erfolgreich abgeschlossen werden.");

    }

    /**
     * <p>Hier noch eine Variante, mit der man ein Profil &uuml;ber den String
     * angeben kann. D.h. es mu&szlig; nicht immer der Pfad entlang
     * 'Profil-\>Formular-\>Eintrag' ermittelt werden. dies wird verwendet beim
     * Auswerten unabh&auml;ngig davon, was gerade angeklickt wurde.
     */
    private static void createFormAuswertung(String profil, String kind) {

        // hideForm runs first because this variant is reached independently of the node that is
        // currently shown. Every other host is hidden without being saved, and only the evaluation
        // host is visible afterwards.
        hideForm();

        try {
            formauswertung.removeAll();
            // The same build as the TreePath variant. Here profil is used as given, with no tree
            // lookup, so the evaluation runs for whatever name the caller passes.
            SPProfilAuswertung panel = new SPProfilAuswertung(profil);
            if (panel.pruefeProfil()) {
                panel.initialiseGUI();
                panel.fillGUI();
                formauswertung.add(panel);
            }
        } catch (Exception e) {
            System.err.print("E_FORMAUSWERTUNG: Konnte kein neues Formular Profilauswertung erzeugen.");
        }
        // The host is shown even when pruefeProfil returned false or the build threw, leaving the
        // evaluation area empty under the hint.
        formauswertung.setVisible(true);
        infotext.setText("Ihre Eingaben zum Profil " + profil + " werden überprüft und ausgewertet." +
                " Mangelhafte oder fehlende Angaben werden rot gekennzeichnet. Bevor Sie ein Profil" +
                " publizieren, muß die Prüfung erfolgreich abgeschlossen werden.");

    }

    /**
     * <p>Speichert die Daten des zum Profil geh&ouml;rigen Formulars Arbeitslosigkeit
     * in der Datenbank.
     * 
     */
    public static void saveFormArbeitslosigkeit(String profil, String id) {
        // This saver for Arbeitslosigkeit returns silently on any failure, and the hint set at
        // creation stays in the info area.
        try {
            SPArbeitslosigkeit xform = (SPArbeitslosigkeit) formarbeitslosigkeit.getComponent(0);
            xform.id = id;
            xform.getGUI();
            xform.fillDB();
        } catch (Exception e) {
            return; // Keine Daten vorhanden, daher keine Speicherung
        }
        ;
        SPInfosystem.setDefaultInfotext();
    }

    /**
     * <p>Erzeugt das Formular Arbeitslosigkeit.
     * 
     */
    private static void createFormArbeitslosigkeit(TreePath path, String id) {
        // A five-component path is needed. Selecting the Arbeitslosigkeiten node itself returns at
        // the index-4 read without showing anything.
        String profil = path.getPathComponent(1).toString();
        String formular = path.getPathComponent(3).toString();
        String eintrag = "";
        try {
            eintrag = path.getPathComponent(4).toString();
        } catch (Exception e) {
            return;
        }
        ;

        try {
            formarbeitslosigkeit.removeAll();

            // The new panel replaces whatever formarbeitslosigkeit held, including a panel for
            // another entry or another profile.
            SPArbeitslosigkeit panel = new SPArbeitslosigkeit(profil);
            panel.id = id;
            panel.initialiseGUI();
            panel.getDB();
            panel.fillGUI();
            formarbeitslosigkeit.add(panel);
        } catch (Exception e) {
            System.err.print("E_FORMARBEITSLOSIGKEIT: Konnte kein neues Formular Arbeitslosigkeit erzeugen.");
        }
        formarbeitslosigkeit.setVisible(true);
        infotext.setText("Geben Sie bitte Zeiten von Arbeitslosigkeit an. Die Daten werden gespeichert, sobald Sie einen anderen Knoten im Baum anclicken.\nSie können ein weiteres Formular dieser Art erzeugen, indem Sie mit der rechten Maustaste auf den Formulareintrag im Profilbaum clicken und das dann erscheinende Popupmenu benutzen.");
    }

    /**
	 * <p>
	 * Speichert die Daten des zum Profil geh&ouml;rigen Formulars Besch&auml;ftigung
	 * in der Datenbank.
	 */
    public static void saveFormBeschäftigung(String profil, String id) {
        // The child is cast to SPBeschaeftigung; the method name spells the form with an umlaut,
        // matching the label Beschäftigungen in saveForm.
        try {
            SPBeschaeftigung xform = (SPBeschaeftigung) formbeschaeftigung.getComponent(0);
            xform.id = id;
            xform.getGUI();
            xform.fillDB();
        } catch (Exception e) {
            return; // Keine Daten vorhanden, daher keine Speicherung
        }
        ;
        SPInfosystem.setDefaultInfotext();
    }

    /**
	 * <p>
	 * Erzeugt das Formular Besch&auml;ftigung.
	 * 
	 */
    private static void createFormBeschäftigung(TreePath path, String id) {
        // Same layout as the other entry creators: profile at index 1, form at index 3, entry at
        // index 4.
        String profil = path.getPathComponent(1).toString();
        String formular = path.getPathComponent(3).toString();
        String eintrag = "";
        try {
            eintrag = path.getPathComponent(4).toString();
        } catch (Exception e) {
            return;
        }
        ;

        try {
            formbeschaeftigung.removeAll();

            SPBeschaeftigung panel = new SPBeschaeftigung(profil);
            panel.id = id;
            panel.initialiseGUI();
            panel.getDB();
            panel.fillGUI();
            formbeschaeftigung.add(panel);
        } catch (Exception e) {
            System.err.print("E_FORMBESCHÄFTIGUNG: Konnte kein neues Formular Beschäftigung erzeugen.");
        }
        formbeschaeftigung.setVisible(true);
        // The hint sends the user to the Erfahrung-Dokumente node for certificates, which is
        // handled by createFormDokument through the Dokumente label.
        infotext.setText("Geben Sie bitte Ihre Beschäftigungszeiten und die zugehörigen Daten an."
                + " Bitte speichern Sie die zugehörigen Zeugnisse unter dem Punkt \"Erfahrung-Dokumente\" ab."
                + " Die Daten werden gespeichert, sobald Sie einen anderen Knoten im Baum anclicken.\nSie können"
                + " ein weiteres Formular dieser Art erzeugen, indem Sie mit der rechten Maustaste auf den Formulareintrag im Profilbaum clicken"
                + " und das dann erscheinende Popupmenu benutzen.");
    }

    /**
	 * <p>
	 * Speichert die Daten des zum Profil geh&ouml;rigen Formulars Ehrenamt
	 * in der Datenbank.
	 * 
	 */
    public static void saveFormEhrenamt(String profil, String id) {
        // The id handed in determines which Ehrenamt entry is written, independent of the id the
        // panel was built with.
        try {
            SPEhrenamt xform = (SPEhrenamt) formehrenamt.getComponent(0);
            xform.id = id;
            xform.getGUI();
            xform.fillDB();
        } catch (Exception e) {
            return; // Keine Daten vorhanden, daher keine Speicherung
        }
        ;
        SPInfosystem.setDefaultInfotext();
    }

    /**
	 * <p>
	 * Erzeugt das Formular Ehrenamt.
	 * 
	 */
    private static void createFormEhrenamt(TreePath path, String id) {
        // A missing component 4 returns before removeAll. The host keeps its old child and
        // visibility, and the hint text is not changed.
        String profil = path.getPathComponent(1).toString();
        String formular = path.getPathComponent(3).toString();
        String eintrag = "";
        try {
            eintrag = path.getPathComponent(4).toString();
        } catch (Exception e) {
            return;
        }
        ;

        try {
            formehrenamt.removeAll();

            // A failure between construction and add leaves formehrenamt empty, so the next
            // saveFormEhrenamt returns at getComponent(0).
            SPEhrenamt panel = new SPEhrenamt(profil);
            panel.id = id;
            panel.initialiseGUI();
            panel.getDB();
            panel.fillGUI();
            formehrenamt.add(panel);
        } catch (Exception e) {
            System.err.print("E_FORMEHRENAMT: Konnte kein neues Formular Ehrenamt erzeugen.");
        }
        formehrenamt.setVisible(true);
        infotext.setText("Geben Sie bitte Ihre Ehrenämter und die zugehörigen Daten an. Die Daten werden gespeichert, sobald Sie einen anderen Knoten im Baum anclicken.\nSie können ein weiteres Formular dieser Art erzeugen, indem Sie mit der rechten Maustaste auf den Formulareintrag im Profilbaum clicken und das dann erscheinende Popupmenu benutzen.");
    }

    /**
	 * <p>
	 * Speichert die Daten des zum Profil geh&ouml;rigen Formulars Publikationen
	 * in der Datenbank.
	 * 
	 */
    public static void saveFormPublikation(String profil, String id) {
        // The Publikation saver follows the same try-and-return pattern as the other entry savers.
        try {
            SPPublikation xform = (SPPublikation) formpublikation.getComponent(0);
            xform.id = id;
            xform.getGUI();
            xform.fillDB();
        } catch (Exception e) {
            return; // Keine Daten vorhanden, daher keine Speicherung
        }
        ;
        SPInfosystem.setDefaultInfotext();
    }

    /**
	 * <p>
	 * Erzeugt das Formular Publikationen.
	 * 
	 */
    private static void createFormPublikation(TreePath path, String id) {
        // The creator for Publikationen follows the same path reads and index-4 test as the other
        // entry forms.
        String profil = path.getPathComponent(1).toString();
        String formular = path.getPathComponent(3).toString();
        String eintrag = "";
        try {
            eintrag = path.getPathComponent(4).toString();
        } catch (Exception e) {
            return;
        }
        ;

        try {
            formpublikation.removeAll();

            // The panel is constructed for the profile and then pointed at one entry through id
            // before it is built.
            SPPublikation panel = new SPPublikation(profil);
            panel.id = id;
            panel.initialiseGUI();
            panel.getDB();
            panel.fillGUI();
            formpublikation.add(panel);
        } catch (Exception e) {
            System.err.print("E_FORMPUBLIKATION: Konnte kein neues Formular Publikation erzeugen.");
        }
        formpublikation.setVisible(true);
        infotext.setText("Geben Sie bitte Ihre Publikationen an."
                + " Die Daten werden gespeichert, sobald Sie einen anderen Knoten im Baum anclicken.\nSie können"
                + " ein weiteres Formular dieser Art erzeugen, indem Sie mit der rechten Maustaste auf den Formulareintrag im Profilbaum clicken"
                + " und das dann erscheinende Popupmenu benutzen.");
    }

    /**
	 * <p>
	 * Speichert die Daten des zum Profil geh&ouml;rigen Formulars Rechte
	 * in der Datenbank.
	 * 
	 */
    public static void saveFormRecht(String profil, String id) {
        // A mismatched child type in formrecht ends in a caught ClassCastException and a quiet
        // return.
        try {
            SPRecht xform = (SPRecht) formrecht.getComponent(0);
            xform.id = id;
            xform.getGUI();
            xform.fillDB();
        } catch (Exception e) {
            return; // Keine Daten vorhanden, daher keine Speicherung
        }
        ;
        SPInfosystem.setDefaultInfotext();
    }

    /**
	 * <p>
	 * Erzeugt das Formular Rechte.
	 * 
	 */
    private static void createFormRecht(TreePath path, String id) {
        // The form name at index 3 must have matched Rechte in createForm to get here. The index-4
        // test then requires a selected entry node.
        String profil = path.getPathComponent(1).toString();
        String formular = path.getPathComponent(3).toString();
        String eintrag = "";
        try {
            eintrag = path.getPathComponent(4).toString();
        } catch (Exception e) {
            return;
        }
        ;

        try {
            formrecht.removeAll();

            // As in the other entry creators, id is set before the three build calls.
            SPRecht panel = new SPRecht(profil);
            panel.id = id;
            panel.initialiseGUI();
            panel.getDB();
            panel.fillGUI();
            formrecht.add(panel);
        } catch (Exception e) {
            System.err.print("E_FORMRECHT: Konnte kein neues Formular Recht erzeugen.");
        }
        formrecht.setVisible(true);
        infotext.setText("Geben Sie bitte Ihre Rechte (beispielsweise Patente)  an."
                + " Die Daten werden gespeichert, sobald Sie einen anderen Knoten im Baum anclicken.\nSie können"
                + " ein weiteres Formular dieser Art erzeugen, indem Sie mit der rechten Maustaste auf den Formulareintrag im Profilbaum clicken"
                + " und das dann erscheinende Popupmenu benutzen.");
    }

    /**
	 * <p>
	 * Speichert die Daten des zum Profil geh&ouml;rigen Formulars Zeit
	 * in der Datenbank.
	 * 
	 */
    public static void saveFormZeit(String profil, String kind) {
        // Zeit is a single-record form. No id is assigned to the panel before getGUI, so it saves
        // under whatever state it was created with, and failures still return quietly.
        try {
            SPZeit xform = (SPZeit) formzeit.getComponent(0);
            xform.getGUI();
            xform.fillDB();
        } catch (Exception e) {
            return; // Keine Daten vorhanden, daher keine Speicherung
        }
        ;
        SPInfosystem.setDefaultInfotext();
    }

    /**
	 * <p>
	 * Erzeugt das Formular Zeit.
	 * 
	 */
    private static void createFormZeit(TreePath path, String kind) {
        // Only four path components are needed because there is no entry level. A deeper path
        // works just as well, since index 4 is never read.
        String profil = path.getPathComponent(1).toString();
        String formular = path.getPathComponent(3).toString();

        try {
            formzeit.removeAll();

            // No id is assigned, so the build depends only on the profile name.
            SPZeit panel = new SPZeit(profil);
            panel.initialiseGUI();
            panel.getDB();
            panel.fillGUI();
            formzeit.add(panel);
        } catch (Exception e) {
            System.err.print("E_FORMZEIT: Konnte kein neues Formular Zeit erzeugen.");
        }
        formzeit.setVisible(true);
        infotext.setText("Geben Sie bitte an, ab wann Sie eine neue Stelle antreten könnten,"
                + " ob Sie eine befristete oder unbefristete Stelle suche, und welche Wochenarbeitszeit Sie bevorzugen."
                + " Die Daten werden gespeichert, sobald Sie einen anderen Knoten im Baum anclicken.");
    }

    /**
	 * <p>
	 * Speichert die Daten des zum Profil geh&ouml;rigen Formulars Mobilit&auml;t
	 * in der Datenbank.
	 * 
	 */
    public static void saveFormMobilität(String profil, String kind) {
        // Same single-record saving as saveFormZeit: no id, and any exception suppresses both the
        // save and the reset of the info text.
        try {
            SPMobilitaet xform = (SPMobilitaet) formmobilitaet.getComponent(0);
            xform.getGUI();
            xform.fillDB();
        } catch (Exception e) {
            return; // Keine Daten vorhanden, daher keine Speicherung
        }
        ;
        SPInfosystem.setDefaultInfotext();
    }

    /**
	 * <p>
	 * Erzeugt das Formular Mobilität.
	 * 
	 */
    private static void createFormMobilität(TreePath path, String kind) {
        // Only the profile and form depths are read, so the Mobilität node itself is enough to
        // open the form.
        String profil = path.getPathComponent(1).toString();
        String formular = path.getPathComponent(3).toString();

        try {
            formmobilitaet.removeAll();

            SPMobilitaet panel = new SPMobilitaet(profil);
            panel.initialiseGUI();
            panel.getDB();
            panel.fillGUI();
            formmobilitaet.add(panel);
        } catch (Exception e) {
            System.err.print("E_FORMMOBILITÄT: Konnte kein neues Formular Mobilität erzeugen.");
        }
        formmobilitaet.setVisible(true);
        infotext.setText("Geben Sie bitte an, wie mobil Sie sind."
                + " Die Daten werden gespeichert, sobald Sie einen anderen Knoten im Baum anclicken.");
    }

    /**
	 * <p>
	 * Speichert die Daten des zum Profil geh&ouml;rigen Formulars Vergütung
	 * in der Datenbank.
	 * 
	 */
    public static void saveFormVergütung(String profil, String kind) {
        // Single-record saver: no id is assigned, and errors are swallowed before the default text
        // would be restored.
        try {
            SPVerguetung xform = (SPVerguetung) formverguetung.getComponent(0);
            xform.getGUI();
            xform.fillDB();
        } catch (Exception e) {
            return; // Keine Daten vorhanden, daher keine Speicherung
        }
        ;
        SPInfosystem.setDefaultInfotext();
    }

    /**
	 * <p>
	 * Erzeugt das Formular Vergütung.
	 * 
	 */
    private static void createFormVergütung(TreePath path, String kind) {
        // The build does not depend on an entry id; the panel is built from the profile name
        // alone.
        String profil = path.getPathComponent(1).toString();
        String formular = path.getPathComponent(3).toString();

        try {
            formverguetung.removeAll();

            SPVerguetung panel = new SPVerguetung(profil);
            panel.initialiseGUI();
            panel.getDB();
            panel.fillGUI();
            formverguetung.add(panel);
        } catch (Exception e) {
            // The failure is reported on stderr without a trailing newline, as in the other
            // creators, so consecutive messages run together on one line.
            System.err.print("E_FORVERGUETUNG: Konnte kein neues Formular Vergütung erzeugen.");
        }
        formverguetung.setVisible(true);
        infotext.setText("Geben Sie bitte an, welche Vergütung Sie erwarten."
                + " Die Daten werden gespeichert, sobald Sie einen anderen Knoten im Baum anclicken.");
    }

    /**
     * <p>Speichert die Daten des zum Profil geh&ouml;rigen Formulars Sprache
     * in der Datenbank.
     * 
     */
    public static void saveFormSprache(String profil, String id) {
        // Sprache is an entry form, so the id is assigned before the panel collects and writes its
        // data.
        try {
            SPSprache xform = (SPSprache) formsprache.getComponent(0);
            xform.id = id;
            xform.getGUI();
            xform.fillDB();
        } catch (Exception e) {
            // This is the only saver that reports its failure, writing the exception message to
            // stderr before returning. The default info text is still not restored.
            System.err.println("E_SAVE_SPRACHE " + e.getMessage());
            return; // Keine Daten vorhanden, daher keine Speicherung
        }
        ;
        SPInfosystem.setDefaultInfotext();
    }

    /**
     * <p>Erzeugt das Formular Sprache.
     * 
     */
    private static void createFormSprache(TreePath path, String id) {
        // The depth rules are those of the other entry creators: four components are read
        // unguarded, and a fifth decides whether anything is shown.
        String profil = path.getPathComponent(1).toString();
        String formular = path.getPathComponent(3).toString();
        String eintrag = "";
        try {
            eintrag = path.getPathComponent(4).toString();
        } catch (Exception e) {
            return;
        }
        ;

        try {
            formsprache.removeAll();

            // The previous Sprache panel was removed just before. A new instance is built for this
            // profile and entry.
            SPSprache panel = new SPSprache(profil);
            panel.id = id;
            panel.initialiseGUI();
            panel.getDB();
            panel.fillGUI();
            formsprache.add(panel);
        } catch (Exception e) {
            System.err.print("E_FORMSPRACHE: Konnte kein neues Formular Sprache erzeugen.");
        }
        formsprache.setVisible(true);
        infotext.setText("Geben Sie bitte Ihre Sprachkenntnisse an. Die Daten werden gespeichert, sobald Sie einen anderen Knoten im Baum anclicken.\nSie können ein weiteres Formular dieser Art erzeugen, indem Sie mit der rechten Maustaste auf den Formulareintrag im Profilbaum clicken und das dann erscheinende Popupmenu benutzen.");
    }

    /**
	 * <p>
	 * Erzeugt das Formular Photo.
	 * 
	 */
    private static void createFormPhoto(TreePath path, String kind) {
        // Photo is handled as a single-record form: no index-4 check and no id on the panel.
        String profil = path.getPathComponent(1).toString();
        String formular = path.getPathComponent(3).toString();

        try {
            formphoto.removeAll();

            // If any build step throws, formphoto is still shown, with no child, under the photo
            // hint.
            SPPhoto panel = new SPPhoto(profil);
            panel.initialiseGUI();
            panel.getDB();
            panel.fillGUI();
            formphoto.add(panel);
        } catch (Exception e) {
            System.err.print("E_FORMPHOTO: Konnte kein neues Formular Photo erzeugen.");
        }
        formphoto.setVisible(true);
        infotext.setText("Geben Sie hier bitte einen Pfad zu einem Photo von Ihnen ein."
                + " Dieses Photo wird Ihren Dokumenten beigefügt und - wo möglich und erwünscht - mit Ihren Daten"
                + " in Ihrem Profil angezeigt."
                + " Das Photo muß im Format JPEG, GIF oder PNG vorliegen.\n"
                + "ACHTUNG: Es wird nicht das Bild selbst gespeichert, sondern nur der Dateiname samt Pfad. Wenn Sie den File löschen, kann SetProfil das Bild"
                + " nicht mehr verwenden!\nDie Daten werden gespeichert, sobald Sie einen anderen Knoten im Baum anclicken.");
    }

    /**
	 * <p>
	 * Speichert die Daten des zum Profil geh&ouml;rigen Formulars Photo
	 * in der Datenbank.
	 * 
	 */
    public static void saveFormPhoto(String profil, String kind) {
        // A failure here leaves the photo hint in place instead of the default text, as for the
        // other caught savers.
        try {
            SPPhoto xform = (SPPhoto) formphoto.getComponent(0);
            xform.getGUI();
            xform.fillDB();
        } catch (Exception e) {
            return; // Keine Daten vorhanden, daher keine Speicherung
        }
        ;
        SPInfosystem.setDefaultInfotext();
    }

    /**
     * <p>Speichert die Daten des zum Profil geh&ouml;rigen Formulars Dokumente
     * in der Datenbank.
     * 
     */
    public static void saveFormDokument(String profil, String id) {
        // Dokument is an entry form; the id passed in selects the entry that fillDB writes.
        try {
            SPDokument xform = (SPDokument) formdokument.getComponent(0);
            xform.id = id;
            xform.getGUI();
            xform.fillDB();
        } catch (Exception e) {
            return; // Keine Daten vorhanden, daher keine Speicherung
        }
        ;
        SPInfosystem.setDefaultInfotext();
    }

    /**
	 * <p>
	 * Erzeugt das Formular Dokumente.
	 * 
	 */
    private static void createFormDokument(TreePath path, String id) {
        // With [root, "Profil A", x, "Dokumente", "3"] the panel is built for profil "Profil A"
        // and the caller's id. Without the fifth component nothing is shown.
        String profil = path.getPathComponent(1).toString();
        String formular = path.getPathComponent(3).toString();
        String eintrag = "";
        try {
            eintrag = path.getPathComponent(4).toString();
        } catch (Exception e) {
            return;
        }
        ;

        try {
            formdokument.removeAll();

            // id is assigned before initialiseGUI and getDB, as for the other entry forms.
            SPDokument panel = new SPDokument(profil);
            panel.id = id;
            panel.initialiseGUI();
            panel.getDB();
            panel.fillGUI();
            formdokument.add(panel);
        } catch (Exception e) {
            System.err.print("E_FORMDOKUMENT: Konnte kein neues Formular Dokument erzeugen.");
        }
        formdokument.setVisible(true);
        infotext.setText("Geben Sie hier bitte einen Pfad zu einem Dokument (Lebenslauf, Arbeitszeugnis,"
                + " Anschreiben etc.) von Ihnen ein."
                + " Dieses Dokument wird Ihren Dokumenten beigefügt und - wo möglich und erwünscht - mit Ihren Daten"
                + " in Ihrem Profil angezeigt bzw. bei einer Bewerbung mitversendet."
                + " Das Dokument sollte in einem gängigen Format (bevorzugt PDF) vorliegen.\n"
                + "ACHTUNG: Es wird nicht das Dokument selbst gespeichert, sondern nur der Dateiname samt Pfad. Wenn Sie den File löschen, kann SetProfil das Dokument"
                + " nicht mehr verwenden!"
                + "\nWenn Sie im Feld \"Art\" \"Eintrag leeren\" auswählen, wird der Eintrag entfernt."
                + "\nDie Daten werden gespeichert, sobald Sie einen anderen Knoten im Baum anclicken.\nSie können ein weiteres Formular dieser Art erzeugen, indem Sie mit der rechten Maustaste auf den Formulareintrag im Profilbaum clicken und das dann erscheinende Popupmenu benutzen.");
    }

    /**
     * <p>Erzeugt das Formular Skills.
     * 
     */
    private static void createFormSkills(TreePath path, String kind) {
        // Skills needs only the four-component path, and no id is assigned to its panel.
        String profil = path.getPathComponent(1).toString();
        String formular = path.getPathComponent(3).toString();

        try {
            formskills.removeAll();

            // The panel is built for the profile alone, then added as the only child that
            // saveFormSkills later reads.
            SPSkills panel = new SPSkills(profil);
            panel.initialiseGUI();
            panel.getDB();
            panel.fillGUI();
            formskills.add(panel);
        } catch (Exception e) {
            System.err.print("E_FORMSKILLS: Konnte kein neues Formular Skills erzeugen.");
        }
        formskills.setVisible(true);
        // The hint explains the rating scale the panel offers: 1 best, 3 average, 5 not present,
        // and 0 for no statement.
        infotext.setText("Geben Sie hier bitte einen Ihre Skills an, in einer Abstufung ähnlich Schulnoten von 1 = \"ausgezeichnet\""
                + " über \"3\" = \"durchschnittlich\" bis 5 = \"nicht vorhanden\".\n"
                + "Wählen Sie \"0\", wenn Sie keine Angaben machen wollen oder können."
                + "\nDie Daten werden gespeichert, sobald Sie einen anderen Knoten im Baum anclicken.");
    }

    /**
     * <p>Speichert die Daten des zum Profil geh&ouml;rigen Formulars Skills
     * in der Datenbank.
     * 
     */
    public static void saveFormSkills(String profil, String kind) {
        // This last saver follows the single-record pattern. It casts child 0 to SPSkills,
        // collects and writes it, and resets the info text only if no exception occurred.
        try {
            SPSkills xform = (SPSkills) formskills.getComponent(0);
            xform.getGUI();
            xform.fillDB();
        } catch (Exception e) {
            return; // Keine Daten vorhanden, daher keine Speicherung
        }
        ;
        SPInfosystem.setDefaultInfotext();
    }

} // Klasse
