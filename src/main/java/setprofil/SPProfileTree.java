package setprofil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.xpath.XPath;

/** Steuerung des Profilbaums --------------------------------------------
 * <p>Layout des Profilbaums<br>
 * <li>Grundknoten = Spitze (= Lizenznummer)</li>
 * <li>1. Ebene = Profildateien (durch Name eindeutig bestimmt)</li>
 * <li>2. Ebene = auszuwertende Bereiche (einzigartig vorgegeben)</li>
 * <li>3. Ebene = hierarchische Strukturebene im auszuwertenden Bereich (einzigartig vorgegeben)</li>
 * <li>4. Ebene = zuzuordnetes Formular (mehrfach benutzbar) [ebenso bei 3. Ebene zuzuordnendes Formular]</li>
 * <p>Die Knoten des Baums werden aus einer verschluesselten XML-Datei aufgebaut.
 * <p>Profiltannen koennen durch verschiedene Aktionen verwaltet/bearbeitet werden.
 */
public class SPProfileTree extends JFrame implements MouseListener {
	/**
	 * Every SPEncryption stream receives this license number, and it is written into the root's
	 * license attribute. existsProfileTree rejects a tree whose attribute differs.
	 */
	final static private String licensenumber = SetProfil.licensenumber;
	final static private String licensevalid = SetProfil.licensevalid;
	final static private String release = "$Revision: 1.60 $";
	final static private String releasedate = "$Date: 2007/06/30 11:13:05 $";
	final static private boolean DEBUG = false;
	final static private int DEBUGLEVEL = 5;
	/**
	 * Import accepts a tree only when its release attribute equals this string exactly.
	 * initialiseProfileTree writes it into each new tree.
	 */
	final static private String xmltemplaterelease = "20070401"; // passend zur XML-Datei
	final static private String xprofiletree = "db/xml/profiletree.xml";
	final static private String xtemplate = "db/xml/template.xml";
	/**
	 * These fields copy the references held by SPMainframe and SPInfosystem when this class is
	 * initialised. Later reassignments there are not seen here.
	 */
	static private JFrame mainframe = SPMainframe.mainframe;
	static private JInternalFrame iftree = SPMainframe.iftree;
	static private JInternalFrame ifform = SPMainframe.ifform;
	static private JInternalFrame ifhelp = SPMainframe.ifhelp;
	static private JPanel formauswertung = SPMainframe.formauswertung;
	static private JTextArea infotext = SPInfosystem.infotext;
	/**
	 * xmlprofiletree declares a local of the same name. The tree it builds, and all its listeners,
	 * use that local and never this field.
	 */
	public static JTree profiletree = new JTree();
	/** Der Listener, der das Popup-Menü der zuletzt gewählten Auswahl zeigt; eine neue Auswahl ersetzt ihn */
	private static MouseListener popuplistener = null;
	/** Profiltannenklasse aufrufen
	 */
	public SPProfileTree()
		throws Exception {
	}
	/**
	 * Methode zum erstmaligen Anlegen eines Profilbaums (XML-Datei)
	 * @param none
	 * @return false, wenn Fehler auftraten
	 */
	public static boolean initialiseProfileTree() {
	    CipherOutputStream fos = null;
	    // The result is a root element with license and release attributes and no profil children.
	    char[] utf8emptytree =
	        ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n  <!-- SetProfil Release "
	            + release
	            + " "
	            + releasedate
	            + " -->\n  <SetProfil license=\""
	            + licensenumber
	            + "\" release=\""
	            + xmltemplaterelease
	            + "\"/>")
	        .toCharArray();
	    
	    try {
	    	fos = SPEncryption.createCOS(licensenumber, xprofiletree);
	    	for (int i = 0; i < utf8emptytree.length; i++) {
	    		// write(int) keeps only the low eight bits of each char. The output is therefore
	    		// valid UTF-8 only while the license number and release strings are ASCII.
	    		fos.write(utf8emptytree[i]); // zeichenweise in File schreiben
	    	}
	        fos.close();
	    } catch (IOException ioex) {
	    	System.err.println("IOException " + ioex.getMessage());
	    	return false;
	    }

	    return true;
	    
	}
	/** Methode zum kopieren eines Profils
	 * @param sourcename Name des zu kopierenden Profils
	 * @param targetname Name der Kopie
	 * @return true, wenn das Profil kopiert wurde
	 */
	public static boolean cloneProfile(String sourcename, String targetname) {
		// Keine Argumentenkontrolle enthalten
		// SAX
		org.jdom.input.SAXBuilder builder = new org.jdom.input.SAXBuilder(); // ohne Validierung (wäre true)
		org.jdom.output.XMLOutputter outp = new org.jdom.output.XMLOutputter();
		CipherInputStream fis = null;
		CipherOutputStream fos = null;

		// XML-File laden
		Document xmlOutputdoc;
		Document xmlInputdoc = null; 
		try {
			fis = SPEncryption.createCIS(licensenumber, xprofiletree);
			// A cipher stream cannot be rewound, so the file is decrypted and parsed twice. The
			// first document is searched; the second receives the copy.
			xmlInputdoc = builder.build(fis); // Check auf Gleichheit
			fis.close();
		    fis = SPEncryption.createCIS(licensenumber, xprofiletree);
			xmlOutputdoc = builder.build(fis); // Ursprung für serielle Bearbeitung
			fis.close();
		} catch (JDOMException jdex) {
			System.err.println("E_CHECK JDOMException " + jdex.getMessage());
			return false;
		} catch (IOException ioex) {
			System.err.println("E_CHECK IOException " + ioex.getMessage());
			return false;
		}
		// Auf Gleichheit testen
		org.jdom.Element rootelem = xmlInputdoc.getRootElement(); // Elementebene 1
		List profiles = rootelem.getChildren();
		Iterator subhierarchie = profiles.listIterator();
		while (subhierarchie.hasNext()) {
			Element el = (Element) subhierarchie.next(); // Element, das gerade abgearbeitet wird
			// Every profile element must carry a name attribute. A duplicate target name returns
			// false before anything is written.
			if (el.getAttribute("name").getValue().equals(targetname)) {
				return false;
			}
		}
		// Profil clonen
		Iterator searchhierarchie = profiles.listIterator();
		Element zielanker = xmlOutputdoc.getRootElement(); // Elementebene 1
		while (searchhierarchie.hasNext()) {
			Element el = (Element) searchhierarchie.next(); // Elementebene 2
			if (el.getAttribute("name").getValue().equals(sourcename)) {
				// The element is taken out of the search document, which is then discarded. The
				// output document therefore keeps the source and gains the renamed copy. detach()
				// is needed because a JDOM element can have only one parent, and addContent
				// refuses an attached element.
				el.detach(); // Knoten abkoppeln
				el.getAttribute("name").setValue(targetname); // Namensattribut konvertieren
				zielanker.addContent(el); // Knoten anhaengen
				// XML-File neu speichern
				try {
				    fos = SPEncryption.createCOS(licensenumber, xprofiletree);
					outp.output(xmlOutputdoc, fos);
					fos.close();
				} catch (IOException ioex) {
					System.err.println("E_WRITE IOException " + ioex.getMessage());
					return false;
				}
				// Only the first profile with the source name is copied.
				return true;
			}
		}
		// If no profile is named sourcename, nothing is written.
		return false;
	}
	
	/** Methode zum Anlegen eines neuen Profils aus einer Vorlage
	 * @param targetname Name des neuen Profils
	 * @return true, wenn das Profil angelegt wurde
	 */
	public static boolean initialiseProfile(String targetname) {
		// Keine Argumentenkontrolle enthalten

		// SAX
		org.jdom.input.SAXBuilder builder = new org.jdom.input.SAXBuilder(); // ohne Validierung (wäre true)
		org.jdom.output.XMLOutputter outp = new org.jdom.output.XMLOutputter();
		CipherInputStream fis = null;
		CipherOutputStream fos = null;

		// XML-File laden
		Document xmlOutputdoc;
		Document xmlInputdoc;
		try {
			fis = SPEncryption.createCIS(licensenumber, xprofiletree);
			// The template is read as plain XML; the tree is read through the decryption stream.
			FileInputStream fis1 = new FileInputStream(xtemplate);
			xmlOutputdoc = builder.build(fis); // Ursprung für serielle Bearbeitung
			xmlInputdoc = builder.build(fis1); // Vorlage
			fis1.close();
			fis.close();
		} catch (JDOMException jdex) {
			System.err.println("E_CREATE_EMPTY JDOMException " + jdex.getMessage());
			return false;
		} catch (IOException ioex) {
			System.err.println("E_READ IOException " + ioex.getMessage());
			return false;
		}
		// Auf Gleichheit testen
		org.jdom.Element rootelem = xmlOutputdoc.getRootElement(); // Elementebene 1
		List profiles = rootelem.getChildren();
		Iterator subhierarchie = profiles.listIterator();
		while (subhierarchie.hasNext()) {
			Element el = (Element) subhierarchie.next(); // Element, das gerade abgearbeitet wird
			// For a duplicate name, the method returns before the tree file is touched.
			if (el.getAttribute("name").getValue().equals(targetname)) {
				return false;
			}
		}
		// Profil anhaengen
		Element leerhierarchie = xmlInputdoc.getRootElement(); // Elementebene 1
		// The template's root element itself becomes the new profile, so it must carry a name
		// attribute. detach() frees it from the template document so it can take the new parent.
		leerhierarchie.getAttribute("name").setValue(targetname); // Namensattribut konvertieren
		leerhierarchie.detach(); // Knoten abkoppeln
		rootelem.addContent(leerhierarchie); // Knoten anhaengen
		// XML-File neu speichern
		try {
		    fos = SPEncryption.createCOS(licensenumber, xprofiletree);
			outp.output(xmlOutputdoc, fos);
			fos.close();
		} catch (IOException ioex) {
			System.err.println("E_WRITE IOException " + ioex.getMessage());
			return false;
		}
		return true;
	}
	/** Methode zum überprüfen der Existenz eines Profil-Teilbaums (XML-Datei)
	 * @param profilename Name des Profils
	 * @return boolean false, wenn Profilname nicht existiert
	 */
	public static boolean existsProfile(String profilename) {
		// Keine Argumentenkontrolle enthalten
		// SAX
		org.jdom.input.SAXBuilder builder = new org.jdom.input.SAXBuilder(); // ohne Validierung (wäre true)
		CipherInputStream fis = null;
		// XML-File laden
		Document xmlInputdoc = null; 
		try {
			fis = SPEncryption.createCIS(licensenumber, xprofiletree);
			xmlInputdoc = builder.build(fis);
			fis.close();
		} catch (JDOMException jdex) {
			System.err.println("E_CHECK JDOMException " + jdex.getMessage());
			// A tree that cannot be read reports the name as existing. A caller that checks before
			// creating a profile will then not create one.
			return true;
		} catch (IOException ioex) {
			System.err.println("E_CHECK IOException " + ioex.getMessage());
			return true;
		}
		// Auf Existenz testen
		org.jdom.Element rootelem = xmlInputdoc.getRootElement(); // Elementebene 1
		List profiles = rootelem.getChildren();
		Iterator subhierarchie = profiles.listIterator();
		while (subhierarchie.hasNext()) {
			Element el = (Element) subhierarchie.next(); // Element, das gerade abgearbeitet wird
			if (el.getAttribute("name").getValue().equals(profilename)) {
				return true;
			}
		}
		return false;
	}
	/**
	 * Methode zum Ändern des Namens eines Profils
	 * @param oldname String
	 * @param newname String
	 * @return true, wenn der Name geändert wurde
	 */
	public static boolean renameProfile(String oldname, String newname) {
		// SAX
		org.jdom.input.SAXBuilder builder = new org.jdom.input.SAXBuilder(); // ohne Validierung
		org.jdom.output.XMLOutputter outp = new org.jdom.output.XMLOutputter();
		CipherInputStream fis = null;
		CipherOutputStream fos = null;
		// XML-File laden
		Document xmlInputdoc;
		try {
			fis = SPEncryption.createCIS(licensenumber, xprofiletree);
			xmlInputdoc = builder.build(fis);
			fis.close();
		} catch (JDOMException jdex) {
			System.err.println("E_CHECK JDOMException " + jdex.getMessage());
			return false;
		} catch (IOException ioex) {
			System.err.println("E_CHECK IOException " + ioex.getMessage());
			return false;
		}
		org.jdom.Element rootelem = xmlInputdoc.getRootElement(); // Elementebene 1
		List profiles = rootelem.getChildren(); // Elementebene 2
		Iterator subhierarchie = profiles.listIterator();
		while (subhierarchie.hasNext()) {
			Element el = (Element) subhierarchie.next(); // Elementebene 2
			// Only the first profile with oldname is renamed.
			if (el.getAttribute("name").getValue().equals(oldname)) {
				el.getAttribute("name").setValue(newname); // Profilnamen ändern
				// XML-File neu speichern
				try {
				    fos = SPEncryption.createCOS(licensenumber, xprofiletree);
					outp.output(xmlInputdoc, fos);
					fos.close();
				} catch (IOException ioex) {
					System.err.println("E_WRITE IOException " + ioex.getMessage());
					return false;
				}
				return true;
			}
		}
		// If no profile has oldname, the file stays unchanged.
		return false;
	}
	/** Methode zum Löschen eines Profil-Teilbaums (XML-Datei)
	 * @param profilename Name des Profils
	 * @return false, wenn Fehler auftraten
	 */
	public static boolean deleteProfile(String profilename) {
		// SAX
		org.jdom.input.SAXBuilder builder = new org.jdom.input.SAXBuilder(); // ohne Validierung (wäre true)
		org.jdom.output.XMLOutputter outp = new org.jdom.output.XMLOutputter();
		CipherInputStream fis = null;
		CipherOutputStream fos = null;
		// XML-File laden
		Document xmlInputdoc;
		try {
			fis = SPEncryption.createCIS(licensenumber, xprofiletree);
			xmlInputdoc = builder.build(fis);
			fis.close();
		} catch (JDOMException jdex) {
			System.err.println("E_CHECK JDOMException " + jdex.getMessage());
			return false;
		} catch (IOException ioex) {
			System.err.println("E_CHECK IOException " + ioex.getMessage());
			return false;
		}
		org.jdom.Element rootelem = xmlInputdoc.getRootElement(); // Elementebene 1
		List profiles = rootelem.getChildren(); // Elementebene 2
		Iterator subhierarchie = profiles.listIterator();
		while (subhierarchie.hasNext()) {
			Element el = (Element) subhierarchie.next(); // Elementebene 2
			if (el.getAttribute("name").getValue().equals(profilename)) {
				// Only the first profile with that name is removed, together with all its levels.
				el.detach(); // Knoten abkoppeln
				// XML-File neu speichern
				try {
				    fos = SPEncryption.createCOS(licensenumber, xprofiletree);
					outp.output(xmlInputdoc, fos);
					fos.close();
				} catch (IOException ioex) {
					System.err.println("E_WRITE IOException " + ioex.getMessage());
					return false;
				}
				return true;
			}
		}
		return false;
	}
	/** Methode zum Löschen des gesamten Profilbaums (XML-Datei)
	 * @return boolean
	 */
	public static boolean deleteProfileTree() {
		// Test auf Existenz
		if (!existsProfileTree()) {
			// If there is no readable tree with a matching license, there is nothing to clear.
			return false;
		}
		// SAX
		org.jdom.input.SAXBuilder builder = new org.jdom.input.SAXBuilder(); // ohne Validierung (wäre true)
		org.jdom.output.XMLOutputter outp = new org.jdom.output.XMLOutputter();
		CipherInputStream fis = null;
		CipherOutputStream fos = null;
		// XML-File laden
		Document xmlInputdoc = null;
		
		try {
			fis = SPEncryption.createCIS(licensenumber, xprofiletree);
			xmlInputdoc = builder.build(fis);
			fis.close();
		} catch (JDOMException jdex) {
			System.err.println("E_CHECK JDOMException " + jdex.getMessage());
			return false;
		} catch (IOException ioex) {
			System.err.println("E_CHECK IOException " + ioex.getMessage());
			return false;
		}
		// Löschen
		org.jdom.Element rootelem = xmlInputdoc.getRootElement(); // Elementebene 1
		
		// Only direct children named "profil" are removed. The root keeps its license and release
		// attributes, so existsProfileTree still returns true afterwards.
		rootelem.removeChildren("profil");
		
		// XML-File neu speichern
		try {
		    fos = SPEncryption.createCOS(licensenumber, xprofiletree);
			outp.output(xmlInputdoc, fos);
			fos.close();
		} catch (IOException ioex) {
			System.err.println("E_WRITE IOException " + ioex.getMessage());
			return false;
		}
		
		return true;
	}
	/** Methode zum überprüfen der Existenz des Profil-Baums (XML-Datei)
	 * @param none
	 * @return false, wenn Profilbaumdatei nicht existiert oder nicht zur Lizenz passt
	 */
	public static boolean existsProfileTree() {
		// Keine Parameter
		// Keine Argumentenkontrolle enthalten
	    CipherInputStream is = SPEncryption.createCIS(licensenumber, xprofiletree);
		// A null stream counts as no tree.
		if (is == null) {
			return false;
		}
		// SAX
		org.jdom.input.SAXBuilder builder = new org.jdom.input.SAXBuilder(); // ohne Validierung (wäre true)
		// XML-File laden
		Document xmlInputdoc = null;
		try {
			xmlInputdoc = builder.build(is);
			is.close();
		} catch (JDOMException jdex) {
			System.err.println("E_CHECK_FOR_TREE JDOMException " + jdex.getMessage());
			return false;
		} catch (IOException ioex) {
			System.err.println("E_CHECK_FOR_TREE IOException " + ioex.getMessage());
			return false;
		}
		// Auf Existenz testen
		org.jdom.Element rootelem = xmlInputdoc.getRootElement(); // Elementebene 1
		// A tree written under another license number counts as absent. The root must carry a
		// license attribute.
		if (!rootelem.getAttribute("license").getValue().equals(licensenumber)) {
			return false;
		}
		return true;
	}
	/** Funktion zum aufruf der Profiltanne xmlprofiletree()
	 * @param path wird nicht ausgewertet
	 * @return der neu geladene Profilbaum
	 */
	private static JTree xmlprofiletree(TreePath path) {
		// path noch nicht verwendet
		return xmlprofiletree();
	} // xmlprofiletree()
	/** Funktion zum Laden der Profiltanne ("externes" Hauptprogramm)
	 * @param none
	 * @return der geladene Profilbaum
	 */
	public static JTree xmlprofiletree() {
		// laden des XML-Files in die Baumstruktur
		// ohne lesbare Profildatei zeigt das Fenster einen leeren Baum
		JTree profiletree = java.util.Objects.requireNonNullElseGet(readtree(), () -> new JTree(new DefaultMutableTreeNode(licensenumber)));
		// Schaffung eines Scroll-Panes fuer den Baum
		JScrollPane scrollPane = new JScrollPane(profiletree);
		// Hinzufuegen der Komponente iftree zum Container
		iftree.setContentPane(scrollPane);
		// Definieren des Auswahlmodus (Einzelauswahl)
		profiletree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

		// Erstellen eines Listeners fuer die Baumauswahl
		TreeSelectionListener treeSelectionListener = new TreeSelectionListener() {
			public void valueChanged(TreeSelectionEvent treeSelectionEvent) {
				// jeder Eintrag ist ein Element im Array path
				TreePath path = treeSelectionEvent.getNewLeadSelectionPath();
				// Setzen des Menuetitels
				try {
					// Deselection yields a null path, and the resulting NullPointerException
					// selects the plain title.
					ifform.setTitle("Formular " + path.toString());
				} catch (java.lang.NullPointerException jlnfex) {
					ifform.setTitle("Formular");
				}
				// Ausgelagerter Block
				try {
					String altaktprofil = SPMainframe.aktprofil; // Sicherung des alten Profilnames
					String altaktform = SPMainframe.aktform;
					String altaktsform = SPMainframe.aktsform;
					String altaktid = SPMainframe.aktid;
					String profil = "";
					String aform = "";
					String bform = "";
					String sform = "";
					String id = "-1";
					// This is cleared before hideForm and set again near the end. If a
					// NullPointerException ends the block early, it stays null.
					SPMainframe.aktprofil = null; // Reset des externen Profilauswahlparameters
					// Leeren des Datenformulars
					SPFormular.hideForm();
					try {
						// getPathComponent throws IllegalArgumentException past the end of the
						// path, so the deeper names stay empty. Example: [license, P1, bereich]
						// gives profil "P1", aform "bereich", and bform and sform "".
						profil = path.getPathComponent(1).toString();
						aform = path.getPathComponent(2).toString();
						bform = path.getPathComponent(3).toString();
						if (path.getPathComponent(4).toString() != null)
							sform = path.getPathComponent(4).toString();
					} catch (java.lang.IllegalArgumentException jlexx) {} catch (java.lang.NullPointerException jlnvex) {}
					// Holen des ausgewaehlten Knotens
					final DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getLastPathComponent();
					System.err.println("Selected node = " + node.toString());
					// Kontexterzeugung des Parameter für das Formular (4.Ebene)
					if (node.isLeaf() && !sform.equals("") && sform != null) { // nur für 4.Ebene
						// The id is the node's position among its siblings. It matches the form's
						// id attribute only while ids run 0,1,2 in child order. The renumbering in
						// deleteFormLevel4 and the last-id-plus-one in createNewFormLevel4
						// preserve that order.
						id = String.valueOf(node.getParent().getIndex(node)); // erzeugen der ID (nummer in der Reihe)
						// Erstellen eines PopupMenus
						final String faktuellesprofil = profil; // Sind finaldefiniert zum Uebergeben an Pop-Up-Fkt.
						final String fbranchast = aform;
						final String fbranchtype = bform;
						final String fbranchsform = sform;
						final String fbranchid = id;
						final TreePath fpath = path;
						final DefaultMutableTreeNode fnode = node;
						ActionListener menuListener = new ActionListener() {
							public void actionPerformed(ActionEvent actionEvent) {
								String command = actionEvent.getActionCommand();
								if (command.equals("Löschen")) {
									// Löschen
									if (deleteFormLevel4(
										faktuellesprofil,
										fbranchast,
										fbranchtype,
										fbranchid)) {
										// The tree is rebuilt from the file after the change; the
										// path argument is ignored.
										xmlprofiletree(fpath.getParentPath());
										SPFormular.hideForm();
										// Das Formular des gelöschten Eintrags wird nicht mehr
										// gespeichert: seine id trägt jetzt der nachgerückte Eintrag.
										SPMainframe.aktprofil = null;
									}
								} else if (command.equals("Duplizieren")) {
									// Kopie
									if (createNewFormLevel4(faktuellesprofil, fbranchast, fbranchtype)) {
										xmlprofiletree(fpath.getParentPath());
										SPFormular.hideForm();
									}
								}
							} // actionPerformed()
						};
						// Anlegen eines Popup-Menus auf 4. Ebene
						final JPopupMenu popup = new JPopupMenu();
						popup.removeAll();
						popup.add(new JMenuItem(fbranchsform));
						popup.addSeparator();
						JMenuItem loeschenItem = new JMenuItem("Löschen");
						JMenuItem duplizierenItem = new JMenuItem("Duplizieren");
						popup.add(loeschenItem);
						loeschenItem.addActionListener(menuListener);
						popup.add(duplizierenItem);
						duplizierenItem.addActionListener(menuListener);
						// Einhaengen des PopUp-Menus an den Baum
						profiletree.removeAll();
						profiletree.add(popup);
						// Aktivierung des Popup-Menus an den Baum, Uebergabe Component (der Baum)
						profiletree.removeMouseListener(popuplistener);
						profiletree.addMouseListener(popuplistener = new MouseAdapter() {
							public void mousePressed(MouseEvent e) {
								// The middle or right button opens the popup.
								if (e.getButton() == MouseEvent.BUTTON2 || e.getButton() == MouseEvent.BUTTON3) {
									popup.show(e.getComponent(), e.getX(), e.getY());
								}
							}
						});
					} else { // Knoten der Ebenen 1-3
						// Veraenderung der Formularbezeichnung bei ZERO_CHILDREN
						if (node.getChildCount() == 0) {
							// A node without children gets this sform. The save check below
							// requires a non-empty sform, so this lets such a node be saved later.
							sform = "ZEROCHILDRENDUMMY";
						}
						// Erzeugen der ID (Position in der Reihe); die Wurzel behält -1
						if (node.getParent() != null) id = String.valueOf(node.getParent().getIndex(node));
						// Erstellen eines PopupMenus
						final String faktuellesprofil = profil; // Sind finaldefiniert zum Uebergeben an Pop-Up-Fkt.
						final String fbranchast = aform;
						final String fbranchtype = bform;
						final String fbranchsform = sform;
						final String fbranchid = id;
						ActionListener menuListener = new ActionListener() {
							public void actionPerformed(ActionEvent actionEvent) {
								String command = actionEvent.getActionCommand();
								if (command.equals("Profil prüfen")) {
									// Auswertung vorbereiten
									SPFormular.createForm(path, "Auswertungen", "", "0");
									profiletree.expandPath(path.getParentPath());
								} else if (command.equals("Profil publizieren")) {
									// noch nicht umgesetzt
								}
							} // actionPerformed()
						};
						// Anlegen eines Popup-Menus auf den Ebenen 1-3
						final JPopupMenu popup = new JPopupMenu();
						popup.removeAll();
						JMenuItem profiletitle = new JMenuItem(profil);
						JMenuItem pruefenItem = new JMenuItem("Profil prüfen");
						JMenuItem publizierenItem = new JMenuItem("Profil publizieren");
						// Entries appear only on a profile node (level 1), where aform is empty.
						// The root has profil "" and gets an empty menu, and so does a profile
						// with a one-character name.
						if (profil.length() > 1 && aform.length() == 0) {
							popup.add(profiletitle);
							popup.addSeparator();
							popup.add(pruefenItem);
							pruefenItem.addActionListener(menuListener);
							popup.add(publizierenItem);
							publizierenItem.addActionListener(menuListener);
						}
						// Einhaengen des PopUp-Menus an den Baum
						profiletree.removeAll();
						profiletree.add(popup);
						// Aktivierung des Popup-Menus an den Baum, Uebergabe Component (der Baum)
						profiletree.removeMouseListener(popuplistener);
						profiletree.addMouseListener(popuplistener = new MouseAdapter() {
							public void mousePressed(MouseEvent e) {
								if (e.getButton() == MouseEvent.BUTTON2 || e.getButton() == MouseEvent.BUTTON3) {
									popup.show(e.getComponent(), e.getX(), e.getY());
								}
							}
						});
					}
					// Uebertragung in die Speichervariablen; an der Wurzel ist kein Profil gewählt
					SPMainframe.aktprofil = profil.equals("") ? null : profil;
					SPMainframe.aktform = bform;
					SPMainframe.aktsform = sform;
					SPMainframe.aktid = id;
					// Schreiben des bestehenden Formulars (altes Profil)
					if ((!bform.equals(altaktform)
						|| !sform.equals(altaktsform)
						|| !id.equals(altaktid)
						|| !profil.equals(altaktprofil))
						&& altaktprofil != null
						&& altaktform != null
						&& altaktsform != null
						&& altaktid != null
						&& altaktprofil.length() != 0
						&& altaktform.length() != 0
						&& altaktsform.length() != 0
						&& altaktid.length() != 0) {
						SPFormular.saveForm(altaktprofil, altaktform, altaktsform, altaktid);
					}
					// Einlesen und erstellen des Formulars
					SPFormular.createForm(path, bform, sform, id);
					profiletree.expandPath(path);
				} catch (java.lang.NullPointerException jlexx) {
				}
			} // valueChanged()
		};
		// Einhaengen des Listeners an das Auswahlmodell des Baums
		profiletree.getSelectionModel().addTreeSelectionListener(treeSelectionListener);
		return profiletree;
	} // xmlprofiletree()
	/**
	 * Methode zum erzeugen der Profiltanne aus einem XML-File
	 * @param none
	 * @return der erzeugte Baum oder null bei Fehler
	 */
	private static JTree readtree() {
		// SAX
		org.jdom.input.SAXBuilder builder = new org.jdom.input.SAXBuilder(); // ohne Validierung (wäre true)
		org.jdom.output.XMLOutputter outp = new org.jdom.output.XMLOutputter();
		CipherInputStream fis = null;
		// XML-File laden
		Document xmlInputdoc = null;
		try {
			fis = SPEncryption.createCIS(licensenumber, xprofiletree);
			xmlInputdoc = builder.build(fis);
			fis.close();
		} catch (JDOMException jdex) {
			System.err.println("E_SHOW_TREE JDOMException " + jdex.getMessage());
			return null;
		} catch (IOException ioex) {
			System.err.println("E_READ IOException " + ioex.getMessage());
			return null;
		}
		// Technischer Baumaufbau
		org.jdom.Element rootelem = xmlInputdoc.getRootElement(); // Elementebene 1
		DefaultMutableTreeNode root = null;
		DefaultMutableTreeNode profilnode = null;
		DefaultMutableTreeNode bst = null;
		DefaultMutableTreeNode brc = null;
		String rootName = null;
		List profile = null;
		List branchstructures = null;
		List branchrelations = null;
		List timeinterval = null;
		Iterator hierarchie = null;
		Iterator structhierarchie = null;
		Iterator relhierarchie = null;
		Iterator timehierarchie = null;
		final String att = "license";
		Element el = null;
		// Kopfebene des Baums
		Attribute mainatt = null;
		// The root must carry a license attribute; its value labels the top node.
		mainatt = rootelem.getAttribute(att);
		rootName = mainatt.getValue(); // Lizenznummer auslesen
		root = new DefaultMutableTreeNode(rootName);
		// Profile nodes use the name attribute, and all deeper nodes use the element name.
		// Elements below the fifth XML level are not shown.
		profile = rootelem.getChildren(); // Elementebene 2
		hierarchie = profile.listIterator();
		while (hierarchie.hasNext()) { // Iteration nach Profilen
			el = (Element) hierarchie.next(); // Element, das abgearbeitet wird
			String profilname = el.getAttribute("name").getValue();
			profilnode = new DefaultMutableTreeNode(profilname);
			root.add(profilnode);
			// Abarbeiten der Profile
			branchstructures = el.getChildren(); // Elementebene 3
			structhierarchie = branchstructures.listIterator();
			while (structhierarchie.hasNext()) { // Iteration nach Knoten 1
				// el is reassigned in the inner loops. Each level's child list is fetched before
				// that happens, so the outer iterations continue correctly.
				el = (Element) structhierarchie.next(); // Element, das abgearbeitet wird
				// Ermittlung des Knotennamens
				String nodeName = el.getName();
				bst = new DefaultMutableTreeNode(nodeName);
				// Eintragen des Knotennamens in den Baum
				profilnode.add(bst);
				// Ermittlung der Subformulare
				branchrelations = el.getChildren(); // Elementebene 4
				relhierarchie = branchrelations.listIterator();
				while (relhierarchie.hasNext()) { // Iteration nach Knoten 2
					el = (Element) relhierarchie.next(); // Element, das abgearbeitet wird
					String brfName = el.getName();
					brc = new DefaultMutableTreeNode(brfName);
					bst.add(brc);
					// Ermittlung der Formulare (Blaetter)
					timeinterval = el.getChildren(); // Elementebene 5
					timehierarchie = timeinterval.listIterator();
					while (timehierarchie.hasNext()) { // Iteration nach Blaettern
						String timeName = ((Element) timehierarchie.next()).getName();
						brc.add(new DefaultMutableTreeNode(timeName));
					} // while Blaetter
				} // while Knoten 2
			} // while Knoten 1
		} // while Profil
		return new JTree(root);
	} // readtree()
	/**
	 * Methode zum erzeugen eines Formulars 4. Ebene aus einem Template heraus
	 * @param profilname String
	 * @param branchast String
	 * @param branchrel String
	 * @return true, wenn Erzeugung erfolgreich
	 */
	public static boolean createNewFormLevel4(String profilname, String branchast, String branchrel) {
		// Keine Argumentenkontrolle enthalten
		// SAX
		org.jdom.input.SAXBuilder builder = new org.jdom.input.SAXBuilder(); // ohne Validierung (wäre true)
		org.jdom.output.XMLOutputter outp = new org.jdom.output.XMLOutputter();
		CipherInputStream fis = null;
		CipherOutputStream fos = null;
		// XML-File laden
		Document xmlInputdoc;
		try {
			fis = SPEncryption.createCIS(licensenumber, xprofiletree);
			xmlInputdoc = builder.build(fis);
			fis.close();
		} catch (JDOMException jdex) {
			System.err.println("E_CHECK JDOMException " + jdex.getMessage());
			return false;
		} catch (IOException ioex) {
			System.err.println("E_CHECK IOException " + ioex.getMessage());
			return false;
		}
		// Profilname wird als XPath-Variable uebergeben
		String pfad = "/SetProfil['" + licensenumber + "']/" + "profil[@name=$profilname]/" + branchast + "/" + branchrel;
		try {
			XPath xpath = XPath.newInstance(pfad);
			xpath.setVariable("profilname", profilname);
			// selectSingleNode returns the first match. The path must exist and hold at least one
			// form element; otherwise getChildren or clone below throws a NullPointerException,
			// which is not caught here.
			Element rootlastsform = (Element) xpath.selectSingleNode(xmlInputdoc);
			List idelems = rootlastsform.getChildren();
			Iterator hierarchie = idelems.iterator();
			// End-Idelement erhalten
			Element endid = null;
			while (hierarchie.hasNext()) {
				endid = (Element) hierarchie.next();
			}
			// JDOM's clone is deep and has no parent, so it can be appended directly. Its child
			// elements keep their content; only its attributes are blanked below.
			Element newform = (Element) endid.clone();
			// Weiterzaehlen fuer Id
			int intcount = Integer.parseInt(newform.getAttribute("id").getValue()) + 1;
			String formcount = String.valueOf(intcount);
			// Inhalte aller Attribute leeren
			Iterator searchhierarchie = newform.getAttributes().iterator();
			while (searchhierarchie.hasNext()) {
				Attribute attname = (Attribute) searchhierarchie.next(); // Attribut, das gerade abgearbeitet wird
				String el = attname.getName();
				newform.getAttribute(el).setValue("");
			}
			// The id is set after the loop because the loop blanked it too.
			newform.setAttribute("id", formcount);
			// Neuen Formulareintrag anhaengen
			rootlastsform.addContent(newform); // Knoten anhaengen
			// XML-File neu speichern
			try {
			    fos = SPEncryption.createCOS(licensenumber, xprofiletree);
				outp.output(xmlInputdoc, fos);
				fos.close();
			} catch (IOException ioex) {
				System.err.println("E_WRITE IOException " + ioex.getMessage());
				return false;
			}
		} catch (JDOMException e) {
			System.err.println("E_XPATH JDOMException " + e.getMessage());
			return false;
		}
		return true;
	}
	/** Methode zum löschen eines Formulareintrags
	 * @param profilname String
	 * @param branchast String
	 * @param branchrel String
	 * @param branchid String
	 * @return true, wenn Löschung erfolgreich
	 */
	public static boolean deleteFormLevel4(String profilname, String branchast, String branchrel, String branchid) {
		// Keine Argumentenkontrolle enthalten
		// SAX
		org.jdom.input.SAXBuilder builder = new org.jdom.input.SAXBuilder(); // ohne Validierung (wäre true)
		org.jdom.output.XMLOutputter outp = new org.jdom.output.XMLOutputter();
		CipherInputStream fis = null;
		CipherOutputStream fos = null;
		// XML-File laden
		Document xmlInputdoc;
		try {
			fis = SPEncryption.createCIS(licensenumber, xprofiletree);
			xmlInputdoc = builder.build(fis);
			fis.close();
		} catch (JDOMException jdex) {
			System.err.println("E_CHECK JDOMException " + jdex.getMessage());
			return false;
		} catch (IOException ioex) {
			System.err.println("E_CHECK IOException " + ioex.getMessage());
			return false;
		}
		// Profilname wird als XPath-Variable uebergeben
		String pfad = "/SetProfil['" + licensenumber + "']/" + "profil[@name=$profilname]/" + branchast + "/" + branchrel;
		try {
			XPath xpath = XPath.newInstance(pfad);
			xpath.setVariable("profilname", profilname);
			Element rootlastsform = (Element) xpath.selectSingleNode(xmlInputdoc);
			List idelems = rootlastsform.getChildren();
			Iterator hierarchie = idelems.iterator();
			// Zu loeschendes Element suchen
			Element endid = null;
			Element childid = null;
			while (hierarchie.hasNext()) {
				childid = (Element) hierarchie.next();
				// The last child with a matching id wins. branchid must exist, otherwise endid
				// stays null for detach().
				if (childid.getAttribute("id").getValue().equals(branchid)) {
					endid = childid;
				}
			}
			// Nicht loeschen, wenn das letzte Element die Id 0 hat
			if (!childid.getAttribute("id").getValue().equals("0")) {
				endid.detach(); // Knoten mit Unterknoten abhängen
				// Alle hintergestellten Kinder um eins runterzaehlen
				Iterator searchhierarchie = idelems.iterator();
				while (searchhierarchie.hasNext()) {
					Element el1 = (Element) searchhierarchie.next(); // Element, das gerade abgearbeitet wird
					if (Integer.parseInt(el1.getAttribute("id").getValue()) > Integer.parseInt(branchid)) {
						int intcount = Integer.parseInt(el1.getAttribute("id").getValue()) - 1;
						String formcount = String.valueOf(intcount);
						el1.getAttribute("id").setValue(formcount);
					}
				}
			}
			// XML-File neu speichern
			try {
			    fos = SPEncryption.createCOS(licensenumber, xprofiletree);
				outp.output(xmlInputdoc, fos);
				fos.close();
			} catch (IOException ioex) {
				System.err.println("E_WRITE IOException " + ioex.getMessage());
				return false;
			}
		} catch (JDOMException e) {
			System.err.println("E_XPATH JDOMException " + e.getMessage());
			return false;
		}
		return true;
	}
	
	/**
	 * Methode zum Exportieren des gesamten Profilbaums
	 */
	public static boolean exportProfiletree(String filename) {
		// Check auf gueltiges Argument
		if (filename == null || filename.equals("")) {
			return false;
		}
		// SAX
		org.jdom.input.SAXBuilder builder = new org.jdom.input.SAXBuilder(); // ohne Validierung (wäre true)
		org.jdom.output.XMLOutputter outp = new org.jdom.output.XMLOutputter();
		CipherInputStream fis = null;
		FileOutputStream fos = null;
		// XML-File laden
		Document xmlInputdoc;
		try {
			fis = SPEncryption.createCIS(licensenumber, xprofiletree);
			xmlInputdoc = builder.build(fis);
			fis.close();
			// Entfernen der Lizenznummer aus dem Dokument
			org.jdom.Attribute att = null;
			try {
				// The license number is blanked so that the exported plain XML does not carry it.
				// Import writes the local number back.
				att = (Attribute) XPath.selectSingleNode(xmlInputdoc, ("/SetProfil" + "/@license"));
				att.setValue("");
			} catch (JDOMException jdex) {
				System.err.println("E_SHOW_TREE JDOMException " + jdex.getMessage());
				return false;
			}
		} catch (JDOMException jdex) {
			System.err.println("E_SHOW_TREE JDOMException " + jdex.getMessage());
			return false;
		} catch (IOException ioex) {
			System.err.println("E_READ IOException " + ioex.getMessage());
			return false;
		}
		// XML-File neu speichern
		try {
			// The export is written unencrypted to the given file.
			fos = new FileOutputStream(filename);
			outp.output(xmlInputdoc, fos);
			fos.close();
		} catch (IOException ioex) {
			System.err.println("E_WRITE IOException " + ioex.getMessage());
			return false;
		}
		return true;
	}
	/**
	 * Methode zum Importieren des gesamten Profilbaums
	 */
	public static boolean importProfiletree(String filename) {
		// Check auf gueltiges Argument
		if (filename == null || filename.equals("")) {
			return false;
		}
		// SAX
		org.jdom.input.SAXBuilder builder = new org.jdom.input.SAXBuilder(); // ohne Validierung (wäre true)
		// keine externen Entitaeten aus importierten Dateien aufloesen
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		// Both features are set before build, so external entities in the imported file are not
		// resolved.
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		org.jdom.output.XMLOutputter outp = new org.jdom.output.XMLOutputter();
		FileInputStream fis = null;
		CipherOutputStream fos = null;
		// XML-File laden
		Document xmlInputdoc;
		try {
			fis = new FileInputStream(filename);
			xmlInputdoc = builder.build(fis);
			fis.close();
			// Einsetzen der Lizenznummer in das Dokument
			org.jdom.Attribute att = (Attribute) XPath.selectSingleNode(xmlInputdoc, ("/SetProfil" + "/@license"));
			// The imported tree is always bound to this installation's license number, so
			// existsProfileTree accepts it afterwards.
			att.setValue(licensenumber);
			// Auswertung des XML-Versionsfelds
			org.jdom.Attribute att1 = (Attribute) XPath.selectSingleNode(xmlInputdoc, ("/SetProfil" + "/@release"));
			String importrelease = att1.getValue();
			// The release must match exactly. Otherwise the dialog appears and, whatever the
			// answer, the import returns false without writing anything.
			if (importrelease.equals(xmltemplaterelease)) {
				// passende Release, keine Konvertierung noetig
			} else {
				// Rueckfrage, ob Profilbaum konvertiert werden soll
				int auswahl =
					JOptionPane.showConfirmDialog(
						mainframe,
						"Die XML-Release des gespeicherten Profilbaums \""
							+ importrelease
							+ "\"\n"
							+ "entspricht nicht der XML-Release des Programms \""
							+ xmltemplaterelease
							+ "\"."
							+ "\n"
							+ "Wollen Sie den abgespeicherten Profilbaum trotzdem einlesen?,\n"
							+ "Der gespeicherte Profilbaum wird dann beim Import konvertiert.",
						"Profilbaum importieren",
						JOptionPane.YES_NO_OPTION);
				if (auswahl == JOptionPane.YES_OPTION) {
					SPMainframe.noSuchFunction("konvertiereProfilbaum");
				}
				return false;
			}
		} catch (JDOMException jdex) {
			System.err.println("E_SHOW_TREE JDOMException " + jdex.getMessage());
			return false;
		} catch (IOException ioex) {
			System.err.println("E_READ IOException " + ioex.getMessage());
			return false;
		}
		// XML-File neu speichern
		try {
		    // The import replaces the whole stored tree.
		    fos = SPEncryption.createCOS(licensenumber, xprofiletree);
			outp.output(xmlInputdoc, fos);
			fos.close();
		} catch (IOException ioex) {
			System.err.println("E_WRITE IOException " + ioex.getMessage());
			return false;
		}
		return true;
	}
	/** Einhaengen des Listeners an die Profiltanne ---------------------------------------
	 * Notwendige(r) Abstract(e):
	 * mousePressed()
	 * mouseReleased()
	 * mouseEntered()
	 * mouseExited()
	 * mouseClicked()
	 */
	public void mousePressed(MouseEvent e) {
	}
	public void mouseReleased(MouseEvent e) {
	}
	public void mouseEntered(MouseEvent e) {
	}
	public void mouseExited(MouseEvent e) {
	}
	public void mouseClicked(MouseEvent e) {
		if (e.getButton() == MouseEvent.BUTTON3)
		{ }
		// Every click is printed to standard output, whichever button was used.
		saySomething("Mouse clicked (# of clicks: " + e.getClickCount() + ")", e);
	}
	private static void saySomething(String eventDescription, MouseEvent e) {
		System.out.println(eventDescription
				+ " detected on "
				+ e.getComponent().getClass().getName()
				+ ". \n"
				+ e
				+ "\nGedrückt wurde Button "
				+ e.getButton());
	}
}
