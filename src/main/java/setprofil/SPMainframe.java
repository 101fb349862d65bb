/*
 * Builds the main window from a SwiXML descriptor and supplies the menu actions that create,
 * clone, rename, save, import, export and delete profiles, switch the look and feel and edit
 * stored settings. The static fields aktprofil, aktform, aktsform and aktid hold the current
 * selection shared with the profile tree and form classes. The actions read these fields before
 * they call SPProfileTree, SPDatabase or SPFormular, and several set them to null once the tree
 * has changed. The create, clone and rename actions run in the same order: ask for a name, drop a
 * cancelled or empty answer, refuse a name that exists, show a wait cursor, run the operation,
 * call SPProfileTree.xmlprofiletree and report the result. Settings live in one XML file that
 * setConfig and getConfig read in full and address by XPath under /SetProfil/config.
 */
package setprofil;

import java.awt.Cursor;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;
import org.jdom.xpath.XPath;
import org.swixml.SwingEngine;

/**
 * State lives in static fields, so static helpers such as mainframe(), setGUIStyle and the config
 * methods work without an instance. The actions are instance fields because they need swix to find
 * the parent component for their dialogs.
 */
public class SPMainframe {

        /**
         * Shown unchanged in the splash screen and the about dialog, where it follows the product
         * name.
         */
        private static final String release="$Revision: 1.60 $";
        private static final String releasedate="$Date: 2007/06/30 11:13:05 $";
        // TRUE  = Debugging an
        // FALSE = Debugging aus
        private static final boolean DEBUG=false;
        private static final int DEBUGLEVEL=5;
        private static final String licensenumber=SetProfil.licensenumber;
        private static final String licensevalid=SetProfil.licensevalid;

	/**
	 * Relative path, so it resolves against the process working directory; setConfig and getConfig
	 * open it anew on every call.
	 */
	private static final String xconfig="db/xml/config.xml";

	/**
	 * Shared main window: setStyle and setGUIStyle refresh its component tree after a
	 * look-and-feel change, noSuchFunction uses it as dialog parent, and mainframe() returns it.
	 */
	public static JFrame mainframe = new JFrame();
	/**
	 * Nothing in this class reads these three internal frames.
	 */
	public static JInternalFrame iftree = new JInternalFrame();
	public static JInternalFrame ifform = new JInternalFrame();
	public static JInternalFrame ifhelp = new JInternalFrame();

        // Welches Profil ist gerade aktiv?
	public static String aktprofil = new String();
        // Welches Formular ist gerade aktiv?
	public static String aktform = new String();
        // Welches Unterformular ist gerade aktiv?
	public static String aktsform = new String();
        // Welcher Datumsinhalt ist gerade aktiv?
	public static String aktid = new String();

	 /**
	  * Public static, so other classes can reach these panels without an instance; nothing in this
	  * class reads them.
	  */
	 public static JPanel formadresse = new JPanel();
	 public static JPanel formfamilie = new JPanel();
	 public static JPanel formgeburt = new JPanel();
	 public static JPanel formstaatsangehoerigkeit = new JPanel();
	 public static JPanel formbehinderung = new JPanel();
	 public static JPanel formvorstrafe = new JPanel();
	 public static JPanel formhobby = new JPanel();
	 public static JPanel formsozialdienst = new JPanel();

	 public static JPanel formfuehrerschein = new JPanel();

	 public static JPanel formlehre = new JPanel();
	 public static JPanel formschule = new JPanel();
	 public static JPanel formhochschule = new JPanel();
	 public static JPanel formfortbildung = new JPanel();

	 public static JPanel formauswertung = new JPanel();

	 public static JPanel formarbeitslosigkeit = new JPanel();
	 public static JPanel formbeschaeftigung = new JPanel();
	 public static JPanel formehrenamt = new JPanel();
	 public static JPanel formpublikation = new JPanel();
	 public static JPanel formrecht = new JPanel();
	 public static JPanel formzeit = new JPanel();
	 public static JPanel formmobilitaet = new JPanel();
	 public static JPanel formverguetung = new JPanel();
	 public static JPanel formsprache = new JPanel();

	 public static JPanel formphoto = new JPanel();
	 public static JPanel formdokument = new JPanel();

	 public static JPanel formskills = new JPanel();

	/**
	 * Only their texts are set, in mainframe(), after the descriptor has been rendered.
	 */
	private static JMenuItem mi_singledel = new JMenuItem();
	private static JMenuItem mi_delete = new JMenuItem();
	private static JMenuItem mi_about = new JMenuItem();

	/**
	 * Layout descriptor that the constructor passes to swix.render.
	 */
	private static final String DESCRIPTOR="setprofil/xml/mainframe.xml";

	/**
	 * Created with this object as its client, so during rendering the engine can resolve the
	 * descriptor's references against this object's fields, such as the Action fields below. Every
	 * dialog in the actions takes its parent from swix.getRootComponent.
	 */
	SwingEngine swix = new SwingEngine(this);

        /**
         * Rendering happens in the constructor, so each new instance renders the whole descriptor
         * once; any failure reaches the caller as an Exception.
         */
        public SPMainframe() throws Exception {

                // The rendered root container is hidden at once and is not shown during
                // construction.
                swix.render(DESCRIPTOR).setVisible(false);
        }

        /**
         * Builds the GUI on each call and returns the static mainframe. If construction throws,
         * only the message goes to stderr and the frame is still returned, in whatever state it
         * has reached.
         */
        public static JFrame mainframe() {

		try {

			// Has to run before the setText calls below, so the menu texts are applied only after
			// the descriptor has been rendered.
			SPMainframe mainobject = new SPMainframe(); // Laden der XML-Definition
			mi_singledel.setText("Einzelnes Profil löschen");
			mi_delete.setText("Profilbaum löschen");
			mi_about.setText("Über SetProfil");

		} catch(Exception ex) {

			// getMessage may return null, and println then prints the text null.
			System.err.println(ex.getMessage());
		}
		// Returned on both paths, so the caller always gets a frame and never an exception.
		return mainframe;
        }

        /**
         * Builds an undecorated single-line frame that shows the release strings. It is returned
         * hidden, so the caller decides when to show it and when to dispose of it.
         */
        public static JFrame splashscreen() {

		JFrame splashframe = new JFrame("SetProfil Anmeldung");

		// pack() below recomputes the size from the text field's preferred size and replaces these
		// dimensions; the location is kept.
		splashframe.setSize(200,50);
		splashframe.setUndecorated(true);
		splashframe.setLocation(300,200);
		splashframe.setLayout(new GridLayout(1,1));

		JTextField splashfield = new JTextField();
        	// The text is built in two steps: for a release R and a date D the field ends up
        	// reading " SetProfil R D".
        	splashfield.setText(" SetProfil " + release);
	        splashfield.setText(splashfield.getText() + " " + releasedate);
		splashframe.add(splashfield);

		splashframe.pack();

		return splashframe;
        }

  	/**
  	 * Creates a new profile under a name the user types. On success the tree is redrawn and the
  	 * selection is cleared.
  	 */
  	public Action newProfilbaum = new AbstractAction() {
                public void actionPerformed(ActionEvent evt) {
                                String inhalt=JOptionPane.showInputDialog( swix.getRootComponent(),
                                                                                "Geben Sie bitte einen Namen für das neue Profil ein:");

                                // showInputDialog returns null on cancel, so a null or empty name
                                // ends the action without a message.
                                if (inhalt!=null) if (!inhalt.equals("")) {
                                        // The name clash is checked before any change, so this
                                        // path never overwrites an existing profile.
                                        if (SPProfileTree.existsProfile(inhalt)) {
                                                JOptionPane.showMessageDialog( swix.getRootComponent(),
                                                                                "Das Profil \""+inhalt+"\" existiert bereits.\nBitte wählen Sie einen anderen Namen.");
                                        } else {
                                                // The wait cursor is set on the rendered root before
                                                // the blocking call and reset after both outcomes.
                                                swix.getRootComponent().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                                                if (SPProfileTree.initialiseProfile(inhalt)) {
                                                        // Called only on success, so a failed creation
                                                        // leaves the tree as it was drawn.
                                                        SPProfileTree.xmlprofiletree();
                                                        JOptionPane.showMessageDialog( swix.getRootComponent(),
                                                                                        "Das Profil \""+inhalt+"\" wurde angelegt.");
                                                        // Reset after the redraw, so the new tree starts
                                                        // with no profile selected.
                                                        aktprofil=null;
                                                } else {
                                                        JOptionPane.showMessageDialog( swix.getRootComponent(),
                                                                                        "Das Profil \""+inhalt+"\" konnte nicht angelegt werden.");
                                                }
                                                swix.getRootComponent().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                                        }

                                }
                }
        };

  	/**
  	 * Copies the selected profile to a new name, with the same input, clash and cursor steps as
  	 * newProfilbaum and cloneProfile as the operation.
  	 */
  	public Action cloneProfilbaum = new AbstractAction() {
                public void actionPerformed(ActionEvent evt) {

				// aktprofil starts as an empty string, not null, so this guard only stops the
				// action once some action has reset it to null.
				if (aktprofil==null) {
                                	JOptionPane.showMessageDialog( swix.getRootComponent(),
                                                                "Um ein Profil zu clonen,\nmüssen Sie es vorher im Profilbaum anwählen.");
				} else {
					String inhalt=JOptionPane.showInputDialog( swix.getRootComponent(),
													"Sie möchten das Profil \""+aktprofil+"\" clonen.\n"+
								        			"Geben Sie bitte einen Namen für das neue Profil ein:");
	                                if (inhalt!=null) if (!inhalt.equals("")) {
		                                if (SPProfileTree.existsProfile(inhalt)) {
			                                        JOptionPane.showMessageDialog( swix.getRootComponent(),
				       							"Das Profil \""+inhalt+"\" existiert bereits.\nBitte wählen Sie einen anderen Namen.");
		                                } else {
                		                        swix.getRootComponent().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				                        // aktprofil is the source and inhalt the target; both are
				                        // passed before aktprofil is cleared below.
				                        if (SPProfileTree.cloneProfile(aktprofil,inhalt)) {
		        		                        SPProfileTree.xmlprofiletree();
                		                                JOptionPane.showMessageDialog( swix.getRootComponent(),
                                                                       "Das Profil \""+inhalt+"\" wurde angelegt.");
                                		                aktprofil=null;
			                                } else {
                			                        JOptionPane.showMessageDialog( swix.getRootComponent(),
			                                             "Das Profil \""+inhalt+"\" konnte nicht angelegt werden.");
                                			}
			                        swix.getRootComponent().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		                        	}
		                }
			}
                }
        };

	/**
	 * Renames the selected profile, after the same null, empty and clash checks used when a
	 * profile is created.
	 */
	public Action umbenennenProfil = new AbstractAction() {
		public void actionPerformed(ActionEvent evt) {
				// nur dann, wenn ein Profil ausgewählt wurde
			        if (aktprofil==null) {
                                        JOptionPane.showMessageDialog( swix.getRootComponent(),
                                                                "Um ein Profil umzubenennen,\n"+
								"müssen Sie es vorher im Profilbaum anwählen.");
				} else {
					String inhalt=JOptionPane.showInputDialog( swix.getRootComponent(),
			                                                                "Geben Sie bitte einen neuen Namen für das Profil ein:");
	                                if (inhalt!=null) if (!inhalt.equals("")) {
		                                if (SPProfileTree.existsProfile(inhalt)) {
	       		                                JOptionPane.showMessageDialog( swix.getRootComponent(),
	                			                              "Das Profil \""+inhalt+"\" existiert bereits.\nBitte wählen Sie einen anderen Namen.");
        	        	                } else {
                		                        swix.getRootComponent().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		                                        // renameProfile gets the old and the new name. Both
		                                        // result messages quote aktprofil as the old name.
		                                        if (SPProfileTree.renameProfile(aktprofil,inhalt)) {
                		                                        SPProfileTree.xmlprofiletree();
		        	                                        JOptionPane.showMessageDialog( swix.getRootComponent(),
		                       		                                              "Das Profil \""+aktprofil+"\" wurde in \""+inhalt+"\" umbenannt.");
				                                        // Cleared only after the message above has used the
				                                        // old name.
				                                        aktprofil=null;
		                                        } else {
		                                                JOptionPane.showMessageDialog( swix.getRootComponent(),
		                                                                                "Das Profil \""+aktprofil+"\" konnte nicht in \""+inhalt+"\" umbenannt.");
		                                        }
		                                        swix.getRootComponent().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			                        	}
		                	}
			        }
		}
	};

	/**
	 * Saves the selected profile through SPDatabase after a yes/no confirmation. A successful save
	 * clears all four selection fields.
	 */
	public Action speichernProfil = new AbstractAction() {
		public void actionPerformed(ActionEvent evt) {
				// The not-implemented notice is shown first, and execution then goes on into the
				// save steps below.
				noSuchFunction("Profil speichern");
				// nur dann, wenn ein Profil aktiv ist
			        if (aktprofil==null) {
                                        JOptionPane.showMessageDialog( swix.getRootComponent(),
							"Um ein Profil zu speichern,\n"+
							"müssen Sie es vorher im Profilbaum anwählen.");
				} else {
					// Only YES goes on; NO and closing the dialog, which returns CLOSED_OPTION,
					// both skip the save.
					if (JOptionPane.showConfirmDialog( swix.getRootComponent(),
			                                                                "Sie sind im Begriff, das Profil \""+aktprofil+"\" zu speichern.\n"+
											"\n"+
											"Wenn Sie das Profil speichern,\n"+
											"werden die auf der Festplatte befindlichen Profildaten überschrieben\n"+
											"und können nicht wiederhergestellt werden.\n"+
											"\n"+
											"Wollen Sie das wirklich?",
									"Profil speichern",JOptionPane.YES_NO_OPTION)==JOptionPane.YES_OPTION) {
		                                swix.getRootComponent().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
						// The success message is built from aktprofil before that field is set to
						// null.
						if (SPDatabase.speichernProfil(aktprofil)){
							SPProfileTree.xmlprofiletree();
							JOptionPane.showMessageDialog( swix.getRootComponent(),
									"Das Profil \""+aktprofil+"\" wurde gespeichert.");
							// Form, subform and record go with the profile, so the next action
							// finds no selection at all.
							aktprofil=null;
							aktform=null;
							aktsform=null;
							aktid=null;
						} else {
							JOptionPane.showMessageDialog( swix.getRootComponent(),
		              	        	                        "Das Profil \""+aktprofil+"\" konnte nicht gespeichert werden.");
						}
                                                swix.getRootComponent().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        	        	
			                        }
				}
		}
	};

        /**
         * Replaces the whole profile tree from a file the user picks, after a confirmation that
         * warns the current tree will be lost.
         */
        public Action importProfilbaum = new AbstractAction() {
                public void actionPerformed(ActionEvent evt) {

				String inhalt=null;
				JFileChooser importfile=new JFileChooser();
	                        // Confirmation comes before the chooser, so declining never opens a
	                        // file dialog.
	                        if (JOptionPane.showConfirmDialog( swix.getRootComponent(),
	                                                                "Sie sind im Begriff, den gesamten Profilbaum zu importieren.\n"+
	                                                                "\n"+
	                                                                "Wenn Sie den Profilbaum importieren, sind alle bislang\n"+
	                                                                "eingegebenen Profildaten im derzeit aktiven Profilbaum\n"+
	                                                                "verloren und können nicht wiederhergestellt werden.\n"+
	                                                                "\n"+
	                                                                "Wollen Sie das wirklich?",
	                                                                "Profilbaum importieren",JOptionPane.YES_NO_OPTION)==JOptionPane.YES_OPTION) {
					importfile.showOpenDialog(swix.getRootComponent());
					// The chooser's return code is not stored; any non-null selected file leads
					// on, turned into a path string by String.valueOf.
					if (importfile.getSelectedFile()!=null) inhalt=String.valueOf(importfile.getSelectedFile());
                             		if (inhalt!=null) {
		                                // After a successful import the tree is redrawn, and the
		                                // selection fields keep their values.
		                                if (SPProfileTree.importProfiletree(inhalt)) {
	                                                SPProfileTree.xmlprofiletree();
	                                                JOptionPane.showMessageDialog( swix.getRootComponent(),
                              	                                                               "Der gesamte Profilbaum wurde vom File "+inhalt+" importiert.");
        	                                } else {
	                                                JOptionPane.showMessageDialog( swix.getRootComponent(),
	                                                                                        "Beim Import des Profilbaums trat ein Problem auf.\n"+
	                                                                                        "Der Profilbaum konnte nicht importiert werden.");
	                                        }
                                	}
		                }
                }
        };

        /**
         * Writes the whole tree to a chosen file. The chooser is an open dialog relabelled as a
         * save dialog through its title and approve button text.
         */
        public Action exportProfilbaum = new AbstractAction() {
                public void actionPerformed(ActionEvent evt) {

				String inhalt=null;
				JFileChooser exportfile=new JFileChooser();
				exportfile.setApproveButtonText("Speichern"); 
				exportfile.setDialogTitle("Speichern"); 
				exportfile.showOpenDialog(swix.getRootComponent());
				// As in the import, a non-null selected file is all that is needed to go on; no
				// confirmation is asked, and the tree is not redrawn after the export.
				if (exportfile.getSelectedFile()!=null) inhalt=String.valueOf(exportfile.getSelectedFile());
                                if (inhalt!=null) {
                                	if (SPProfileTree.exportProfiletree(inhalt)) {
                                        	JOptionPane.showMessageDialog( swix.getRootComponent(),
                                                	                        "Der gesamte Profilbaum wurde im File "+inhalt+" gespeichert.");
	                                } else {
        	                                JOptionPane.showMessageDialog( swix.getRootComponent(),
					                                                "Beim Export des Profilbaums trat ein Problem auf.\n"+
                                        	                                "Der Profilbaum konnte nicht gespeichert werden.");
                        	        }
                                }

                }
        };

  	/**
  	 * Deletes the whole tree after confirmation, then redraws it, hides the form and clears all
  	 * four selection fields.
  	 */
  	public Action deleteProfilbaum = new AbstractAction() {
                public void actionPerformed(ActionEvent evt) {
                                if (JOptionPane.showConfirmDialog( swix.getRootComponent(),
                                                                "Sie sind im Begriff, den gesamten Profilbaum zu löschen.\n"+
                                                                "\n"+
                                                                "Wenn Sie den gesamten Profilbaum löschen,\n"+
                                                                "sind alle bislang eingegebenen Profildaten verloren\n"+
								"und können nicht wiederhergestellt werden.\n"+
								"\n"+
								"Wollen Sie das wirklich?",
								"Profilbaum löschen",JOptionPane.YES_NO_OPTION)==JOptionPane.YES_OPTION) {
					if (SPProfileTree.deleteProfileTree()) {
	                                        SPProfileTree.xmlprofiletree();
					        // Hidden before the selection is cleared, so no form stays on screen
					        // for a profile that has been removed.
					        SPFormular.hideForm();
						JOptionPane.showMessageDialog( swix.getRootComponent(),
                                                                                "Der gesamte Profilbaum wurde gelöscht.");
						aktprofil=null;
						aktform=null;
						aktsform=null;
						aktid=null;
                                        } else {
                                                JOptionPane.showMessageDialog( swix.getRootComponent(),
                                                                                "Der Profilbaum konnte nicht gelöscht werden.");
                                        }
                        	}
                }
        };

        /**
         * Deletes only the selected profile; it needs a selection first and then a confirmation
         * that names the profile.
         */
        public Action deleteProfil = new AbstractAction() {
                public void actionPerformed(ActionEvent evt) {
			// nur dann, wenn ein Profil ausgewählt wurde
			        if (aktprofil==null) {
					JOptionPane.showMessageDialog( swix.getRootComponent(),
							        "Um ein Profil zu löschen,\n"+
	                                                        "müssen Sie es vorher im Profilbaum anwählen.");
			        } else {
                                	if (JOptionPane.showConfirmDialog( swix.getRootComponent(),
                                                                "Sie sind im Begriff, das ausgewählte Profil \""+aktprofil+"\" zu löschen.\n"+
                                                                "\n"+
                                                                "Wenn Sie das Profil löschen,\n"+
                                                                "sind alle in diesem Profil gespeicherten Daten verloren\n"+
								"und können nicht wiederhergestellt werden.\n"+
								"\n"+
								"Wollen Sie das wirklich?",
								"Profil löschen",JOptionPane.YES_NO_OPTION)==JOptionPane.YES_OPTION) {
		        	                // On success the steps match deleteProfilbaum: redraw, hide
		        	                // the form, report, then clear the selection. The message is
		        	                // built before aktprofil becomes null.
		        	                if (SPProfileTree.deleteProfile(aktprofil)) {
		                	                SPProfileTree.xmlprofiletree();
						        SPFormular.hideForm();
					                JOptionPane.showMessageDialog( swix.getRootComponent(),
				       	                                                        "Das Profil \""+aktprofil+"\" wurde gelöscht.");
					                aktprofil=null;
						        aktform=null;
						        aktsform=null;
						        aktid=null;
				                } else {
				                        JOptionPane.showMessageDialog( swix.getRootComponent(),
                                              	                          	        "Das Profil \""+aktprofil+"\" konnte nicht gelöscht werden.");
				                }
			                }
			        }
                }
        };

  	/**
  	 * Ends the program after confirmation, saving the current form first.
  	 */
  	public Action exitAction = new AbstractAction() {
                public void actionPerformed(ActionEvent evt) {
  	                        if (JOptionPane.showConfirmDialog( swix.getRootComponent(),
	                                                "Wollen Sie das Programm wirklich beenden?",
	                                                "Programm beenden",JOptionPane.YES_NO_OPTION)==JOptionPane.YES_OPTION) {
					// Has to run before System.exit, which stops the JVM. The selection fields are
					// passed as they are, including null after a reset.
					SPFormular.saveForm(aktprofil,aktform,aktsform,aktid);
	                                System.exit(0);
        	                }
                }
        };

        /**
         * Runs the evaluation for the selected profile: saves the open form, redraws the tree,
         * then opens the form named Auswertungen for the same profile.
         */
        public Action checkProfiles = new AbstractAction() {
		public void actionPerformed(ActionEvent evt) {
			if (aktprofil!=null) {
					// Saving comes first, so entries in the open form are stored before the form
					// is replaced.
					SPFormular.saveForm(aktprofil,aktform,aktsform,aktid);
					SPProfileTree.xmlprofiletree();
					// An empty subform name and the id "0" are passed as fixed arguments.
					SPFormular.createForm(aktprofil,"Auswertungen","","0");
			} else {
				JOptionPane.showMessageDialog( swix.getRootComponent(),
                                                                "Um ein Profil zu prüfen,\n"+
                                                                "müssen Sie es vorher im Profilbaum anwählen.");
			}
		}
	};

        /**
         * Opens the mail window each time the action fires; SPMailframe.mailframe() supplies the
         * frame.
         */
        public Action openMail = new AbstractAction() {
		public void actionPerformed(ActionEvent evt) {
				SPMailframe.mailframe().setVisible(true);
		}
	};

        /**
         * These placeholder actions only show the not-implemented notice under their own name.
         */
        public Action sendProfiles = new AbstractAction() {
		public void actionPerformed(ActionEvent evt) {
				noSuchFunction("Profil versenden");
		}
	};

        public Action getResults = new AbstractAction() {
		public void actionPerformed(ActionEvent evt) {
				noSuchFunction("Ergebnisse holen");
		}
	};

 	/**
 	 * Registers the licence through SPRegister. On failure the message includes the stored HTTP
 	 * proxy and the licence number, both read when the message is built.
 	 */
 	public Action registerApplication = new AbstractAction() {
		public void actionPerformed(ActionEvent evt) {
				if (SPRegister.getRegistration()) {
					JOptionPane.showMessageDialog( swix.getRootComponent(),
                                                        "Ihre SetProfil-Lizenz wurde erfolgreich registriert.");
				} else {
					JOptionPane.showMessageDialog( swix.getRootComponent(),
		                                                "Ihre SetProfil-Lizenz konnte leider nicht registriert werden.\n"+
							     "Bitte überprüfen Sie Ihre Proxyeinstellungen ("+getConfig("httpproxy")+")\n"+
							     "und versuchen Sie es später noch einmal.\n"+
                			                     "Sollte die Registrierung auch nach mehreren Versuchen nicht gelingen, wenden Sie sich bitte\n"+
							     "unter Angabe Ihrer Lizenznummer "+SPRegister.licensenumber()+" an den Support.");
				}
		}
	};

  	public Action updateApplication = new AbstractAction() {
		public void actionPerformed(ActionEvent evt) {
				noSuchFunction("Onlineupdate");
		}
	};

 	/**
 	 * The four style actions differ only in the name passed to setStyle, which has to match one of
 	 * the names it checks.
 	 */
 	public Action lookandfeelSwingApplication = new AbstractAction() {
		public void actionPerformed(ActionEvent evt) {
				setStyle("Swing");
		}
	};

 	public Action lookandfeelMotifApplication = new AbstractAction() {
		public void actionPerformed(ActionEvent evt) {
				setStyle("Motif");
		}
	};

 	public Action lookandfeelMSWApplication = new AbstractAction() {
		public void actionPerformed(ActionEvent evt) {
				setStyle("MS Windows");
		}
	};

 	public Action lookandfeelGTKApplication = new AbstractAction() {
		public void actionPerformed(ActionEvent evt) {
				setStyle("GTK");
		}
	};

	/**
	 * Maps a display name to a look-and-feel class, applies it to the main window and stores the
	 * name. Errors are logged and shown to the user, while setGUIStyle only logs them.
	 */
	private void setStyle(String style) {
		// Metal is the default. Each known name overwrites it, so setStyle("GTK") selects the GTK
		// class, and any other name returns before anything is changed or stored.
		String STYLE= "javax.swing.plaf.metal.MetalLookAndFeel";
		if (style.equals("Swing")) {
			STYLE= "javax.swing.plaf.metal.MetalLookAndFeel";
		} else if (style.equals("GTK")) {
			STYLE= "com.sun.java.swing.plaf.gtk.GTKLookAndFeel";
		} else if (style.equals("Motif")) {
			STYLE= "com.sun.java.swing.plaf.motif.MotifLookAndFeel";
		} else if (style.equals("MS Windows")) {
			STYLE= "com.sun.java.swing.plaf.windows.WindowsLookAndFeel";
		} else return;
		try {
			// setLookAndFeel only changes the default for components created later;
			// updateComponentTreeUI makes the existing main window redraw in the new style.
			UIManager.setLookAndFeel(STYLE);
			SwingUtilities.updateComponentTreeUI(mainframe);
		} catch (ClassNotFoundException cnfe) {
			System.err.print("ClassNotFoundException: ");
		 	System.err.println(cnfe.getMessage());
			// Each failure branch logs the exception type and message, then names the chosen style
			// in a dialog.
			msgNoSuchStyle(style);
		} catch (InstantiationException ie) {
			System.err.print("InstantiationException: ");
		 	System.err.println(ie.getMessage());
			msgNoSuchStyle(style);
		} catch (IllegalAccessException iae) {
			System.err.print("IllegalAccessException: ");
		 	System.err.println(iae.getMessage());
			msgNoSuchStyle(style);
		} catch (UnsupportedLookAndFeelException ulafe) {
			System.err.print("UnsupportedLookAndFeelException: ");
		 	System.err.println(ulafe.getMessage());
			msgNoSuchStyle(style);
		}
		// Reached for every known name, whether setLookAndFeel succeeded or not, so the stored
		// name is the one chosen, for example "Motif" even where Motif could not be loaded.
		setConfig("style",style);
	}

  	/**
  	 * Static form of setStyle for callers without an instance. It applies and stores the style in
  	 * the same way but reports failures only on stderr.
  	 */
  	public static void setGUIStyle(String style) {
		String STYLE= "javax.swing.plaf.metal.MetalLookAndFeel";
		if (style.equals("Swing")) {
			STYLE= "javax.swing.plaf.metal.MetalLookAndFeel";
		} else if (style.equals("GTK")) {
			STYLE= "com.sun.java.swing.plaf.gtk.GTKLookAndFeel";
		} else if (style.equals("Motif")) {
			STYLE= "com.sun.java.swing.plaf.motif.MotifLookAndFeel";
		} else if (style.equals("MS Windows")) {
			STYLE= "com.sun.java.swing.plaf.windows.WindowsLookAndFeel";
		} else return;
		try {
			UIManager.setLookAndFeel(STYLE);
			SwingUtilities.updateComponentTreeUI(mainframe);
		} catch (ClassNotFoundException cnfe) {
			System.err.print("ClassNotFoundException: ");
		 	System.err.println(cnfe.getMessage());
		} catch (InstantiationException ie) {
			System.err.print("InstantiationException: ");
		 	System.err.println(ie.getMessage());
		} catch (IllegalAccessException iae) {
			System.err.print("IllegalAccessException: ");
		 	System.err.println(iae.getMessage());
		} catch (UnsupportedLookAndFeelException ulafe) {
			System.err.print("UnsupportedLookAndFeelException: ");
		 	System.err.println(ulafe.getMessage());
		}
		// As in setStyle, the name is stored after every attempt with a known name.
		setConfig("style",style); 
	}

 	/**
 	 * Edits the stored HTTP proxy; the dialog is prefilled with the current value from getConfig.
 	 */
 	public Action setProxy = new AbstractAction() {
		public void actionPerformed(ActionEvent evt) {

                                String inhalt=JOptionPane.showInputDialog( swix.getRootComponent(),
									"Geben Sie bitte den HTTP-Proxy in der Form \n"+
									"\"http://proxy.server.de:1234\"\n"+
									"an. Die Daten, die Sie hier eintragen müssen,\n"+
									"erfahren Sie von Ihrem Provider.\n"+
									"Wenn Sie das Feld leerlassen, wird kein Proxy benutzt.",getConfig("httpproxy"));

                                // Cancel (null) changes nothing, and an empty string is stored and
                                // reported as removing the proxy. The text is stored as typed,
                                // with no check against the format shown in the prompt.
                                if (inhalt!=null) {
					if (setConfig("httpproxy",inhalt)) {
						if (!inhalt.equals(""))	JOptionPane.showMessageDialog( swix.getRootComponent(),
                                                                                "Der HTTP-Proxy wurde in der Konfiguration gespeichert.");
						else JOptionPane.showMessageDialog( swix.getRootComponent(),
                                                                                "Der HTTP-Proxy wurde gelöscht.");
					} else {
						JOptionPane.showMessageDialog( swix.getRootComponent(),
                                                                                "Der HTTP-Proxy konnte nicht in der Konfiguration gespeichert werden.");
					}
                                }

		}
	};

 	/**
 	 * Edits the stored email address in the same way as setProxy: prefilled dialog, null for
 	 * cancel, empty for delete.
 	 */
 	public Action setEmail = new AbstractAction() {
		public void actionPerformed(ActionEvent evt) {

                                String inhalt=JOptionPane.showInputDialog( swix.getRootComponent(),
									"Geben Sie bitte Ihre Email-Adresse ein.\n"+
									"An diese Adresse werden beispielsweise Kopien Ihrer Antwortmails\n"+
									"an über SetProfil eingehende Mails gesendet.\n"+
									"Die hier eingegebene Mailadresse wird nur innerhalb Ihrer SetProfil-\n"+
									"Lizenz verwendet, und ist in den über SetProfil versendeten Mails\n"+
									"nicht sichtbar.",getConfig("emailaddress"));

                                // An empty answer is stored as well, which leaves an empty
                                // emailaddress element in the file.
                                if (inhalt!=null) {
					if (setConfig("emailaddress",inhalt)) {
						if (!inhalt.equals(""))	JOptionPane.showMessageDialog( swix.getRootComponent(),
                                                                                "Die Email-Adresse wurde in der Konfiguration gespeichert.");
						else JOptionPane.showMessageDialog( swix.getRootComponent(),
                                                                                "Die Email-Adresse wurde gelöscht.\n"+
									        "Sie erhalten keine Kopie von Antwortmails auf über SetProfil eingegangene Mails mehr!");
					} else {
						JOptionPane.showMessageDialog( swix.getRootComponent(),
                                                                                "Die Email-Adresse konnte nicht in der Konfiguration gespeichert werden.");
					}
                                }

		}
	};

        /**
         * Error dialog shared by setStyle's failure branches, parented on the rendered root.
         */
        private void msgNoSuchStyle(String style) {
                JOptionPane.showMessageDialog( swix.getRootComponent(),
                                                     "Der von Ihnen ausgewählte Stil\n"+
                                                        "\""+style+"\"\n"+
                                                        "ist auf Ihrem System leider nicht verfügbar.");
        }

 	/**
 	 * The language actions are placeholders that only show the not-implemented notice, each with
 	 * its own language code.
 	 */
 	public Action languageDEApplication = new AbstractAction() {
		public void actionPerformed(ActionEvent evt) {
				noSuchFunction("Spracheinstellung DE");
		}
	};

 	public Action languageENApplication = new AbstractAction() {
		public void actionPerformed(ActionEvent evt) {
				noSuchFunction("Spracheinstellung EN");
		}
	};

 	public Action languageRUApplication = new AbstractAction() {
		public void actionPerformed(ActionEvent evt) {
				noSuchFunction("Spracheinstellung RU");
		}
	};

 	/**
 	 * Shows the release strings, the licence number and its expiry date, taken from SPRegister
 	 * each time the action fires.
 	 */
 	public Action aboutAction = new AbstractAction() {
		public void actionPerformed(ActionEvent evt) {
			JOptionPane.showMessageDialog( swix.getRootComponent(),
			                "SetProfil " + release +
				        " " + releasedate +
					"\n\nCopyright 2006-2008 Beispiel GbR\n\n" +
			                "Support: support@beispiel-software.example +++ http://www.beispiel-software.example\n"+
			                "\n"+
			                "Single User Lizenz: "+SPRegister.licensenumber()+"\n"+
			                "Lizenz gültig bis: "+SPRegister.licensevalid()+"\n");
		}
	};

 	public Action helpAction = new AbstractAction() {
		public void actionPerformed(ActionEvent evt) {
				noSuchFunction("Hilfe");
		}
	};


        /**
         * Static, so both the actions and other classes can call it; the dialog is parented on the
         * static mainframe and not on the rendered root.
         */
        public static void noSuchFunction(String modul) {
                JOptionPane.showMessageDialog(mainframe,
                                                        "Die Funktion\n"+
                                                        "\""+modul+"\"\n"+
                                                        "ist in dieser Version nicht implementiert.");
        }

	/**
	 * Replaces the text of one element under /SetProfil/config and writes the whole document back.
	 * It returns false on a parse, XPath or write error and true once the file has been rewritten;
	 * setConfig("httpproxy", "") empties /SetProfil/config/httpproxy.
	 */
	public static boolean setConfig(String feld,String inhalt) {
                org.jdom.Element element=null;
		org.jdom.Document document=null;
                SAXBuilder builder=new SAXBuilder();
		FileInputStream in=null;
		FileOutputStream out=null;
                try {
			// The file is read in full and closed before writing, because the same path is opened
			// again for output below, and that open truncates it.
			in=new FileInputStream(xconfig);
                        document = builder.build(in);
			in.close();
		} catch (org.jdom.JDOMException jde) {
			System.err.println("E_CHECK JDOMException "+jde);
			return false;
		} catch (IOException ioe) {
			System.err.println("E_CHECK IOException "+ioe);
			return false;
		}

                try {
                        // feld is appended to the path as given, so it has to be a plain element
                        // name directly under config.
                        element = (org.jdom.Element)XPath.selectSingleNode(document,"/SetProfil/config/"+feld);
			element.setText(inhalt);
                } catch (org.jdom.JDOMException jde) {
                       System.err.println("E_XPATH JDOMException "+jde);
			return false;
                }
		try {
	                // XMLOutputter with default settings writes the whole document out again.
	                XMLOutputter xout=new XMLOutputter();
			out=new FileOutputStream(xconfig);
      		        xout.output(document,out);
			out.close();
		} catch (IOException ioe) {
			System.err.println("E_WRITE IOException "+ioe);
			return false;
		}
		// True only after every step, from parse through XPath to write, has finished.
		return true;
	}

	/**
	 * Reads the text of one element under /SetProfil/config. Any read or XPath error yields an
	 * empty string, so callers cannot tell a failed read from an empty value.
	 */
	public static String getConfig(String feld) {
		String dummy=new String();
                org.jdom.Element element=null;
		org.jdom.Document document=null;
                SAXBuilder builder=new SAXBuilder();
		FileInputStream in=null;
                try {
			in=new FileInputStream(xconfig);
                        // The finally block closes the stream whether parsing succeeds or throws.
                        try { document = builder.build(in); } finally { in.close(); }
		} catch (org.jdom.JDOMException jde) {
			System.err.println("E_CHECK JDOMException "+jde);
			return("");
		} catch (IOException ioe) {
			System.err.println("E_CHECK IOException "+ioe);
			return("");
		}

                try {
                        // Uses the same path scheme as setConfig, so a name written there is read
                        // back here.
                        element = (org.jdom.Element)XPath.selectSingleNode(document,"/SetProfil/config/"+feld);
			dummy=element.getText();
                } catch (org.jdom.JDOMException jde) {
                       System.err.println("E_XPATH JDOMException "+jde);
			// XPath errors fall back to the empty string, like read errors.
			dummy= "";
                }
		return(dummy);
	}

}
