/*
 * Edits one profile's 28 experience and soft-skill ratings as a panel of labelled combo boxes,
 * each offering the values 0 to 5, and loads and stores them as attributes in an encrypted XML
 * file. The public String fields carry the values between the steps: getDB fills them from the
 * profile whose name matches prf, fillGUI pushes them into the boxes, getGUI copies the selections
 * back, and fillDB writes them into the same attributes and re-encrypts the whole file.
 * initialiseGUI must run before reset, fillGUI, getGUI or getDB, because it puts the six items
 * into each box and getDB calls reset. Both database methods print to standard error and return
 * false when they fail.
 */
package setprofil;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.IOException;

import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;
import org.jdom.xpath.XPath;

/**
 * The panel registers itself as its own mouse listener in initialiseGUI, so events come only from
 * clicks on the panel background, not from inside the combo boxes.
 */
public class SPSkills extends JPanel implements MouseListener {

    // Global config's
    private static final String licensenumber    = SetProfil.licensenumber;
    private static final String licensevalid     = SetProfil.licensevalid;
    private static final String release = "$Revision: 1.60 $";
    private static final String releasedate = "$Date: 2007/06/30 11:13:05 $";

    // Global DEBUG control
    private static final boolean DEBUG = false;
    private static final int DEBUGLEVEL = 5;

    // Global database
    private static final String xprofiletree = "db/xml/profiletree.xml";

    // Global frames
    private static JFrame mainframe = SPMainframe.mainframe;
    private static JInternalFrame iftree = SPMainframe.iftree;
    private static JInternalFrame ifform = SPMainframe.ifform;
    private static JInternalFrame ifhelp = SPMainframe.ifhelp;

    // data structure
    public int id = 0;
    /**
     * Each skill field holds its rating as text. getDB copies the raw attribute value in, so any
     * text stored in the file can end up here, not only "0" to "5". reset sets each field to the
     * empty string.
     */
    public String Berufserfahrung = new String();
    public String Projekterfahrung = new String();
    public String Leitungserfahrung = new String();
    public String Führungserfahrung = new String();
    public String Anpassungsfähigkeit = new String();
    public String Auffassungsvermögen = new String();
    public String Denkvermögen = new String();
    public String Einfühlungsvermögen = new String();
    public String Einsatzbereitschaft = new String();
    public String Flexibilität = new String();
    public String Führungsfähigkeit = new String();
    public String Konfliktfähigkeit = new String();
    public String Kontaktfähigkeit = new String();
    public String Kreativität = new String();
    public String Lernbereitschaft = new String();
    public String Organisationsfähigkeit = new String();
    public String Pünktlichkeit = new String();
    public String Schriftliche_Ausdrucksfähigkeit = new String();
    public String Selbstbewusstsein = new String();
    public String Selbstständige_Arbeitsweise = new String();
    public String Sorgfalt = new String();
    public String Teamfähigkeit = new String();
    public String Umgangsformen = new String();
    public String Unternehmerisches_Denken = new String();
    public String Urteilsfähigkeit = new String();
    public String Verantwortungsbewusstsein = new String();
    public String Zielstrebigkeit = new String();
    public String Zuverlässigkeit = new String();

    // active profile
    private String prf = new String();

    // GUI objects
    private JLabel lBerufserfahrung = new JLabel();
    private JLabel lProjekterfahrung = new JLabel();
    private JLabel lLeitungserfahrung = new JLabel();
    private JLabel lFührungserfahrung = new JLabel();
    private JLabel lAnpassungsfähigkeit = new JLabel();
    private JLabel lAuffassungsvermögen = new JLabel();
    private JLabel lDenkvermögen = new JLabel();
    private JLabel lEinfühlungsvermögen = new JLabel();
    private JLabel lEinsatzbereitschaft = new JLabel();
    private JLabel lFlexibilität = new JLabel();
    private JLabel lFührungsfähigkeit = new JLabel();
    private JLabel lKonfliktfähigkeit = new JLabel();
    private JLabel lKontaktfähigkeit = new JLabel();
    private JLabel lKreativität = new JLabel();
    private JLabel lLernbereitschaft = new JLabel();
    private JLabel lOrganisationsfähigkeit = new JLabel();
    private JLabel lPünktlichkeit = new JLabel();
    private JLabel lSchriftliche_Ausdrucksfähigkeit = new JLabel();
    private JLabel lSelbstbewusstsein = new JLabel();
    private JLabel lSelbstständige_Arbeitsweise = new JLabel();
    private JLabel lSorgfalt = new JLabel();
    private JLabel lTeamfähigkeit = new JLabel();
    private JLabel lUmgangsformen = new JLabel();
    private JLabel lUnternehmerisches_Denken = new JLabel();
    private JLabel lUrteilsfähigkeit = new JLabel();
    private JLabel lVerantwortungsbewusstsein = new JLabel();
    private JLabel lZielstrebigkeit = new JLabel();
    private JLabel lZuverlässigkeit = new JLabel();

    /**
     * This blank label is placed in grid column 2, row 0, only to open a gap between the left and
     * right groups of rating rows.
     */
    private JLabel lDummy = new JLabel();

    /**
     * Each combo box is public so other classes can reach it. initialiseGUI makes it read-only and
     * gives it the items "0" to "5" in that order, so index 0 is always "0".
     */
    public JComboBox fBerufserfahrung = new JComboBox();
    public JComboBox fProjekterfahrung = new JComboBox();
    public JComboBox fLeitungserfahrung = new JComboBox();
    public JComboBox fFührungserfahrung = new JComboBox();
    public JComboBox fAnpassungsfähigkeit = new JComboBox();
    public JComboBox fAuffassungsvermögen = new JComboBox();
    public JComboBox fDenkvermögen = new JComboBox();
    public JComboBox fEinfühlungsvermögen = new JComboBox();
    public JComboBox fEinsatzbereitschaft = new JComboBox();
    public JComboBox fFlexibilität = new JComboBox();
    public JComboBox fFührungsfähigkeit = new JComboBox();
    public JComboBox fKonfliktfähigkeit = new JComboBox();
    public JComboBox fKontaktfähigkeit = new JComboBox();
    public JComboBox fKreativität = new JComboBox();
    public JComboBox fLernbereitschaft = new JComboBox();
    public JComboBox fOrganisationsfähigkeit = new JComboBox();
    public JComboBox fPünktlichkeit = new JComboBox();
    public JComboBox fSchriftliche_Ausdrucksfähigkeit = new JComboBox();
    public JComboBox fSelbstbewusstsein = new JComboBox();
    public JComboBox fSelbstständige_Arbeitsweise = new JComboBox();
    public JComboBox fSorgfalt = new JComboBox();
    public JComboBox fTeamfähigkeit = new JComboBox();
    public JComboBox fUmgangsformen = new JComboBox();
    public JComboBox fUnternehmerisches_Denken = new JComboBox();
    public JComboBox fUrteilsfähigkeit = new JComboBox();
    public JComboBox fVerantwortungsbewusstsein = new JComboBox();
    public JComboBox fZielstrebigkeit = new JComboBox();
    public JComboBox fZuverlässigkeit = new JComboBox();

    //  Constructor
    SPSkills( String prf ) {
        // fillDB and getDB quote this name with xpathLiteral and match it against the name
        // attribute of a profil element, so it selects the one record both methods read and write.
        this.prf = prf;
    }

    /**
     * Builds the panel in one pass: label texts, combo box settings, grid cells, items, then the
     * add calls. The items are appended without clearing the lists first, so a second call would
     * give each box twelve entries instead of six.
     */
    public void initialiseGUI() {

            // set labels
            lBerufserfahrung.setText( "Berufserfahrung: " );
            lProjekterfahrung.setText( "Projekterfahrung: " );
            lLeitungserfahrung.setText( "Leitungserfahrung: " );
            lFührungserfahrung.setText( "Führungserfahrung: " );
            lAnpassungsfähigkeit.setText( "Anpassungsfähigkeit: " );
            lAuffassungsvermögen.setText( "Auffassungsvermögen: " );
            lDenkvermögen.setText( "Denkvermögen: " );
            lEinfühlungsvermögen.setText( "Einfühlungsvermögen: " );
            lEinsatzbereitschaft.setText( "Einsatzbereitschaft: " );
            lFlexibilität.setText( "Flexibilität: " );
            lFührungsfähigkeit.setText( "Führungsfähigkeit: " );
            lKonfliktfähigkeit.setText( "Konfliktfähigkeit: " );
            lKontaktfähigkeit.setText( "Kontaktfähigkeit: " );
            lKreativität.setText( "Kreativität: " );
            lLernbereitschaft.setText( "Lernbereitschaft: " );
            lOrganisationsfähigkeit.setText( "Organisationsfähigkeit: " );
            lPünktlichkeit.setText( "Pünktlichkeit: " );
            lSchriftliche_Ausdrucksfähigkeit.setText( "Schriftliche Ausdrucksfähigkeit: " );
            lSelbstbewusstsein.setText( "Selbstbewusstsein: " );
            lSelbstständige_Arbeitsweise.setText( "Selbstständige Arbeitsweise: " );
            lSorgfalt.setText( "Sorgfalt: " );
            lTeamfähigkeit.setText( "Teamfähigkeit: " );
            lUmgangsformen.setText( "Umgangsformen" );
            lUnternehmerisches_Denken.setText( "Unternehmerisches Denken: " );
            lUrteilsfähigkeit.setText( "Urteilsfähigkeit: " );
            lVerantwortungsbewusstsein.setText( "Verantwortungsbewusstsein: " );
            lZielstrebigkeit.setText( "Zielstrebigkeit: " );
            lZuverlässigkeit.setText( "Zuverlässigkeit: " );

            // The spacer's only job is width: six spaces make column 2 wide enough to separate the
            // two groups.
            lDummy.setText( "      " );

            // A non-editable box accepts only values already in its list, which is why fillGUI
            // cannot show text outside 0 to 5. A prototype value of "1" sizes every box to fit one
            // digit instead of measuring its items.
            fBerufserfahrung.setEditable(false);
            fBerufserfahrung.setPrototypeDisplayValue("1");
            fProjekterfahrung.setEditable(false);
            fProjekterfahrung.setPrototypeDisplayValue("1");
            fLeitungserfahrung.setEditable(false);
            fLeitungserfahrung.setPrototypeDisplayValue("1");
            fFührungserfahrung.setPrototypeDisplayValue("1");
            fFührungserfahrung.setEditable(false);
            fAnpassungsfähigkeit.setEditable(false);
            fAnpassungsfähigkeit.setPrototypeDisplayValue("1");
            fAuffassungsvermögen.setEditable(false);
            fAuffassungsvermögen.setPrototypeDisplayValue("1");
            fDenkvermögen.setEditable(false);
            fDenkvermögen.setPrototypeDisplayValue("1");
            fEinfühlungsvermögen.setEditable(false);
            fEinfühlungsvermögen.setPrototypeDisplayValue("1");
            fEinsatzbereitschaft.setEditable(false);
            fEinsatzbereitschaft.setPrototypeDisplayValue("1");
            fFlexibilität.setEditable(false);
            fFlexibilität.setPrototypeDisplayValue("1");
            fFührungsfähigkeit.setEditable(false);
            fFührungsfähigkeit.setPrototypeDisplayValue("1");
            fKonfliktfähigkeit.setEditable(false);
            fKonfliktfähigkeit.setPrototypeDisplayValue("1");
            fKontaktfähigkeit.setEditable(false);
            fKontaktfähigkeit.setPrototypeDisplayValue("1");
            fKreativität.setEditable(false);
            fKreativität.setPrototypeDisplayValue("1");
            fLernbereitschaft.setEditable(false);
            fLernbereitschaft.setPrototypeDisplayValue("1");
            fOrganisationsfähigkeit.setEditable(false);
            fOrganisationsfähigkeit.setPrototypeDisplayValue("1");
            fPünktlichkeit.setEditable(false);
            fPünktlichkeit.setPrototypeDisplayValue("1");
            fSchriftliche_Ausdrucksfähigkeit.setEditable(false);
            fSchriftliche_Ausdrucksfähigkeit.setPrototypeDisplayValue("1");
            fSelbstbewusstsein.setEditable(false);
            fSelbstbewusstsein.setPrototypeDisplayValue("1");
            fSelbstständige_Arbeitsweise.setEditable(false);
            fSelbstständige_Arbeitsweise.setPrototypeDisplayValue("1");
            fSorgfalt.setEditable(false);
            fSorgfalt.setPrototypeDisplayValue("1");
            fTeamfähigkeit.setEditable(false);
            fTeamfähigkeit.setPrototypeDisplayValue("1");
            fUmgangsformen.setEditable(false);
            fUmgangsformen.setPrototypeDisplayValue("1");
            fUnternehmerisches_Denken.setEditable(false);
            fUnternehmerisches_Denken.setPrototypeDisplayValue("1");
            fUrteilsfähigkeit.setEditable(false);
            fUrteilsfähigkeit.setPrototypeDisplayValue("1");
            fVerantwortungsbewusstsein.setEditable(false);
            fVerantwortungsbewusstsein.setPrototypeDisplayValue("1");
            fZielstrebigkeit.setEditable(false);
            fZielstrebigkeit.setPrototypeDisplayValue("1");
            fZuverlässigkeit.setEditable(false);
            fZuverlässigkeit.setPrototypeDisplayValue("1");

            // The grid has 14 rows and 5 columns. Columns 0 and 1 hold the first 14 label–box
            // pairs, column 2 holds the spacer, and columns 3 and 4 hold the other 14 pairs.
            GridBagLayout gbl = new GridBagLayout();
            setLayout(gbl);

            // The two templates are reused for every cell, and only gridx and gridy change between
            // calls. This works because GridBagLayout.setConstraints stores a copy, so later
            // changes to gbcLabel or gbcField do not move components that are already placed.
            GridBagConstraints gbcLabel = new GridBagConstraints();
            gbcLabel.ipadx = 0;
            // ipady adds 12 pixels of internal height to each label, spreading the rows apart. The
            // boxes get no padding, so they keep their natural height.
            gbcLabel.ipady = 12;
            // All weights are zero, so GridBagLayout gives no extra space to any cell. When the
            // panel is larger than the grid, the grid stays at its preferred size in the middle.
            gbcLabel.weightx = 0.0;
            gbcLabel.weighty = 0.0;
            gbcLabel.gridx = 0;
            gbcLabel.anchor = GridBagConstraints.WEST;
            GridBagConstraints gbcField = new GridBagConstraints();
            gbcField.ipadx = 0;
            gbcField.ipady = 0;
            gbcField.weightx = 0.0;
            gbcField.weighty = 0.0;
            gbcField.gridx = 1;
            gbcField.anchor = GridBagConstraints.WEST;

            // Labels in the left group go to column 0, rows 0 to 13. Below, each matching box goes
            // to column 1 in the same row, so a label and its box share a row number.
            gbcLabel.gridy = 0;
            gbl.setConstraints( lBerufserfahrung,gbcLabel );
            gbcLabel.gridy = 1;
            gbl.setConstraints( lProjekterfahrung,gbcLabel );
            gbcLabel.gridy = 2;
            gbl.setConstraints( lLeitungserfahrung,gbcLabel );
            gbcLabel.gridy = 3;
            gbl.setConstraints( lFührungserfahrung,gbcLabel );
            gbcLabel.gridy = 4;
            gbl.setConstraints( lAnpassungsfähigkeit,gbcLabel );
            gbcLabel.gridy = 5;
            gbl.setConstraints( lAuffassungsvermögen,gbcLabel );
            gbcLabel.gridy = 6;
            gbl.setConstraints( lDenkvermögen,gbcLabel );
            gbcLabel.gridy = 7;
            gbl.setConstraints( lEinfühlungsvermögen,gbcLabel );
            gbcLabel.gridy = 8;
            gbl.setConstraints( lEinsatzbereitschaft,gbcLabel );
            gbcLabel.gridy = 9;
            gbl.setConstraints( lFlexibilität,gbcLabel );
            gbcLabel.gridy = 10;
            gbl.setConstraints( lFührungsfähigkeit,gbcLabel );
            gbcLabel.gridy = 11;
            gbl.setConstraints( lKonfliktfähigkeit,gbcLabel );
            gbcLabel.gridy = 12;
            gbl.setConstraints( lKontaktfähigkeit,gbcLabel );
            gbcLabel.gridy = 13;
            gbl.setConstraints( lKreativität,gbcLabel );

            // gridx is moved to 2 just for the spacer and then moved on to 3. Any label added
            // later in the left group would need gridx set back to 0.
            gbcLabel.gridx = 2;
            gbcLabel.gridy = 0;
            gbl.setConstraints( lDummy,gbcLabel );

            // The right group repeats rows 0 to 13 in column 3. Its boxes go to column 4 further
            // down, pairing Lernbereitschaft with row 0 and Zuverlässigkeit with row 13.
            gbcLabel.gridx = 3;
            gbcLabel.gridy = 0;
            gbl.setConstraints( lLernbereitschaft,gbcLabel );
            gbcLabel.gridy = 1;
            gbl.setConstraints( lOrganisationsfähigkeit,gbcLabel );
            gbcLabel.gridy = 2;
            gbl.setConstraints( lPünktlichkeit,gbcLabel );
            gbcLabel.gridy = 3;
            gbl.setConstraints( lSchriftliche_Ausdrucksfähigkeit,gbcLabel );
            gbcLabel.gridy = 4;
            gbl.setConstraints( lSelbstbewusstsein,gbcLabel );
            gbcLabel.gridy = 5;
            gbl.setConstraints( lSelbstständige_Arbeitsweise,gbcLabel );
            gbcLabel.gridy = 6;
            gbl.setConstraints( lSorgfalt,gbcLabel );
            gbcLabel.gridy = 7;
            gbl.setConstraints( lTeamfähigkeit,gbcLabel );
            gbcLabel.gridy = 8;
            gbl.setConstraints( lUmgangsformen,gbcLabel );
            gbcLabel.gridy = 9;
            gbl.setConstraints( lUnternehmerisches_Denken,gbcLabel );
            gbcLabel.gridy = 10;
            gbl.setConstraints( lUrteilsfähigkeit,gbcLabel );
            gbcLabel.gridy = 11;
            gbl.setConstraints( lVerantwortungsbewusstsein,gbcLabel );
            gbcLabel.gridy = 12;
            gbl.setConstraints( lZielstrebigkeit,gbcLabel );
            gbcLabel.gridy = 13;
            gbl.setConstraints( lZuverlässigkeit,gbcLabel );

            // A plain add passes no constraints, so each component keeps the cell set for it by
            // setConstraints above. The order of these add calls does not change where anything
            // appears.
            add(lBerufserfahrung);
            add(lProjekterfahrung);
            add(lLeitungserfahrung);
            add(lFührungserfahrung);
            add(lAnpassungsfähigkeit);
            add(lAuffassungsvermögen);
            add(lDenkvermögen);
            add(lEinfühlungsvermögen);
            add(lEinsatzbereitschaft);
            add(lFlexibilität);
            add(lFührungsfähigkeit);
            add(lKonfliktfähigkeit);
            add(lKontaktfähigkeit);
            add(lKreativität);
            add(lLernbereitschaft);
            add(lOrganisationsfähigkeit);
            add(lPünktlichkeit);
            add(lSchriftliche_Ausdrucksfähigkeit);
            add(lSelbstbewusstsein);
            add(lSelbstständige_Arbeitsweise);
            add(lSorgfalt);
            add(lTeamfähigkeit);
            add(lUmgangsformen);
            add(lUnternehmerisches_Denken);
            add(lUrteilsfähigkeit);
            add(lVerantwortungsbewusstsein);
            add(lZielstrebigkeit);
            add(lZuverlässigkeit);

            add(lDummy);

            // This fills all 28 boxes with "0" to "5". The first addItem on an empty box also
            // selects that item, so a fresh panel shows 0 in every box before any data is loaded.
            initialiseCBSkillsBewertung( "DE" );

            // The boxes are placed with the same row numbers as their labels, and gbcField.gridx
            // starts at 1 for the left group.
            gbcField.gridy = 0;
            gbl.setConstraints( fBerufserfahrung,gbcField );
            gbcField.gridy = 1;
            gbl.setConstraints( fProjekterfahrung,gbcField );
            gbcField.gridy = 2;
            gbl.setConstraints( fLeitungserfahrung,gbcField );
            gbcField.gridy = 3;
            gbl.setConstraints( fFührungserfahrung,gbcField );
            gbcField.gridy = 4;
            gbl.setConstraints( fAnpassungsfähigkeit,gbcField );
            gbcField.gridy = 5;
            gbl.setConstraints( fAuffassungsvermögen,gbcField );
            gbcField.gridy = 6;
            gbl.setConstraints( fDenkvermögen,gbcField );
            gbcField.gridy = 7;
            gbl.setConstraints( fEinfühlungsvermögen,gbcField );
            gbcField.gridy = 8;
            gbl.setConstraints( fEinsatzbereitschaft,gbcField );
            gbcField.gridy = 9;
            gbl.setConstraints( fFlexibilität,gbcField );
            gbcField.gridy = 10;
            gbl.setConstraints( fFührungsfähigkeit,gbcField );
            gbcField.gridy = 11;
            gbl.setConstraints( fKonfliktfähigkeit,gbcField );
            gbcField.gridy = 12;
            gbl.setConstraints( fKontaktfähigkeit,gbcField );
            gbcField.gridy = 13;
            gbl.setConstraints( fKreativität,gbcField );

            // Switching gbcField to column 4 places the right-hand boxes next to the labels in
            // column 3. Rows restart at 0 so each box lines up with its label.
            gbcField.gridx = 4;
            gbcField.gridy = 0;
            gbl.setConstraints( fLernbereitschaft,gbcField );
            gbcField.gridy = 1;
            gbl.setConstraints( fOrganisationsfähigkeit,gbcField );
            gbcField.gridy = 2;
            gbl.setConstraints( fPünktlichkeit,gbcField );
            gbcField.gridy = 3;
            gbl.setConstraints( fSchriftliche_Ausdrucksfähigkeit,gbcField );
            gbcField.gridy = 4;
            gbl.setConstraints( fSelbstbewusstsein,gbcField );
            gbcField.gridy = 5;
            gbl.setConstraints( fSelbstständige_Arbeitsweise,gbcField );
            gbcField.gridy = 6;
            gbl.setConstraints( fSorgfalt,gbcField );
            gbcField.gridy = 7;
            gbl.setConstraints( fTeamfähigkeit,gbcField );
            gbcField.gridy = 8;
            gbl.setConstraints( fUmgangsformen,gbcField );
            gbcField.gridy = 9;
            gbl.setConstraints( fUnternehmerisches_Denken,gbcField );
            gbcField.gridy = 10;
            gbl.setConstraints( fUrteilsfähigkeit,gbcField );
            gbcField.gridy = 11;
            gbl.setConstraints( fVerantwortungsbewusstsein,gbcField );
            gbcField.gridy = 12;
            gbl.setConstraints( fZielstrebigkeit,gbcField );
            gbcField.gridy = 13;
            gbl.setConstraints( fZuverlässigkeit,gbcField );

            add(fBerufserfahrung);
            add(fProjekterfahrung);
            add(fLeitungserfahrung);
            add(fFührungserfahrung);
            add(fAnpassungsfähigkeit);
            add(fAuffassungsvermögen);
            add(fDenkvermögen);
            add(fEinfühlungsvermögen);
            add(fEinsatzbereitschaft);
            add(fFlexibilität);
            add(fFührungsfähigkeit);
            add(fKonfliktfähigkeit);
            add(fKontaktfähigkeit);
            add(fKreativität);
            add(fLernbereitschaft);
            add(fOrganisationsfähigkeit);
            add(fPünktlichkeit);
            add(fSchriftliche_Ausdrucksfähigkeit);
            add(fSelbstbewusstsein);
            add(fSelbstständige_Arbeitsweise);
            add(fSorgfalt);
            add(fTeamfähigkeit);
            add(fUmgangsformen);
            add(fUnternehmerisches_Denken);
            add(fUrteilsfähigkeit);
            add(fVerantwortungsbewusstsein);
            add(fZielstrebigkeit);
            add(fZuverlässigkeit);

            // The panel itself receives the mouse events. All the handlers below are empty, so
            // registering has no visible effect.
            addMouseListener( this );

            // The panel becomes visible here, but it still shows only once a container adds it.
            this.setVisible(true);
    }

    /**
     * Pushes the fields into the boxes. The boxes are not editable, so setSelectedItem ignores a
     * value missing from the list. An empty field, as after reset, or a value such as "7" leaves
     * that box on its previous selection rather than clearing it. For example, if Sorgfalt holds
     * "3", fSorgfalt switches to its fourth item.
     */
    public void fillGUI() {
        fBerufserfahrung.setSelectedItem(Berufserfahrung);
        fProjekterfahrung.setSelectedItem(Projekterfahrung);
        fLeitungserfahrung.setSelectedItem(Leitungserfahrung);
        fFührungserfahrung.setSelectedItem(Führungserfahrung);
        fAnpassungsfähigkeit.setSelectedItem(Anpassungsfähigkeit);
        fAuffassungsvermögen.setSelectedItem(Auffassungsvermögen);
        fDenkvermögen.setSelectedItem(Denkvermögen);
        fEinfühlungsvermögen.setSelectedItem(Einfühlungsvermögen);
        fEinsatzbereitschaft.setSelectedItem(Einsatzbereitschaft);
        fFlexibilität.setSelectedItem(Flexibilität);
        fFührungsfähigkeit.setSelectedItem(Führungsfähigkeit);
        fKonfliktfähigkeit.setSelectedItem(Konfliktfähigkeit);
        fKontaktfähigkeit.setSelectedItem(Kontaktfähigkeit);
        fKreativität.setSelectedItem(Kreativität);
        fLernbereitschaft.setSelectedItem(Lernbereitschaft);
        fOrganisationsfähigkeit.setSelectedItem(Organisationsfähigkeit);
        fPünktlichkeit.setSelectedItem(Pünktlichkeit);
        fSchriftliche_Ausdrucksfähigkeit.setSelectedItem(Schriftliche_Ausdrucksfähigkeit);
        fSelbstbewusstsein.setSelectedItem(Selbstbewusstsein);
        fSelbstständige_Arbeitsweise.setSelectedItem(Selbstständige_Arbeitsweise);
        fSorgfalt.setSelectedItem(Sorgfalt);
        fTeamfähigkeit.setSelectedItem(Teamfähigkeit);
        fUmgangsformen.setSelectedItem(Umgangsformen);
        fUnternehmerisches_Denken.setSelectedItem(Unternehmerisches_Denken);
        fUrteilsfähigkeit.setSelectedItem(Urteilsfähigkeit);
        fVerantwortungsbewusstsein.setSelectedItem(Verantwortungsbewusstsein);
        fZielstrebigkeit.setSelectedItem(Zielstrebigkeit);
        fZuverlässigkeit.setSelectedItem(Zuverlässigkeit);
    }

    /**
     * Does the reverse of fillGUI: it copies the current selection of each box into its field as
     * text. It must run before fillDB, because fillDB writes the fields and never looks at the
     * boxes.
     */
    public void getGUI() {

        // Getting values from the GUI
        Object item;

        item = fBerufserfahrung.getSelectedItem();
        // A null selection, as on a box with no items, leaves the field as it was instead of
        // storing null. That keeps the fields usable by setValue in fillDB.
        if ( item != null ) Berufserfahrung = item.toString();
        item = fProjekterfahrung.getSelectedItem();
        if ( item != null ) Projekterfahrung = item.toString();
        item = fLeitungserfahrung.getSelectedItem();
        if ( item != null ) Leitungserfahrung = item.toString();
        item = fFührungserfahrung.getSelectedItem();
        if ( item != null ) Führungserfahrung = item.toString();
        item = fAnpassungsfähigkeit.getSelectedItem();
        if ( item != null ) Anpassungsfähigkeit = item.toString();
        item = fAuffassungsvermögen.getSelectedItem();
        if ( item != null ) Auffassungsvermögen = item.toString();
        item = fDenkvermögen.getSelectedItem();
        if ( item != null ) Denkvermögen = item.toString();
        item = fEinfühlungsvermögen.getSelectedItem();
        if ( item != null ) Einfühlungsvermögen = item.toString();
        item = fEinsatzbereitschaft.getSelectedItem();
        if ( item != null ) Einsatzbereitschaft = item.toString();
        item = fFlexibilität.getSelectedItem();
        if ( item != null ) Flexibilität = item.toString();
        item = fFührungsfähigkeit.getSelectedItem();
        if ( item != null ) Führungsfähigkeit = item.toString();
        item = fKonfliktfähigkeit.getSelectedItem();
        if ( item != null ) Konfliktfähigkeit = item.toString();
        item = fKontaktfähigkeit.getSelectedItem();
        if ( item != null ) Kontaktfähigkeit = item.toString();
        item = fKreativität.getSelectedItem();
        if ( item != null ) Kreativität = item.toString();
        item = fLernbereitschaft.getSelectedItem();
        if ( item != null ) Lernbereitschaft = item.toString();
        item = fOrganisationsfähigkeit.getSelectedItem();
        if ( item != null ) Organisationsfähigkeit = item.toString();
        item = fPünktlichkeit.getSelectedItem();
        if ( item != null ) Pünktlichkeit = item.toString();
        item = fSchriftliche_Ausdrucksfähigkeit.getSelectedItem();
        if ( item != null ) Schriftliche_Ausdrucksfähigkeit = item.toString();
        item = fSelbstbewusstsein.getSelectedItem();
        if ( item != null ) Selbstbewusstsein = item.toString();
        item = fSelbstständige_Arbeitsweise.getSelectedItem();
        if ( item != null ) Selbstständige_Arbeitsweise = item.toString();
        item = fSorgfalt.getSelectedItem();
        if ( item != null ) Sorgfalt = item.toString();
        item = fTeamfähigkeit.getSelectedItem();
        if ( item != null ) Teamfähigkeit = item.toString();
        item = fUmgangsformen.getSelectedItem();
        if ( item != null ) Umgangsformen = item.toString();
        item = fUnternehmerisches_Denken.getSelectedItem();
        if ( item != null ) Unternehmerisches_Denken = item.toString();
        item = fUrteilsfähigkeit.getSelectedItem();
        if ( item != null ) Urteilsfähigkeit = item.toString();
        item = fVerantwortungsbewusstsein.getSelectedItem();
        if ( item != null ) Verantwortungsbewusstsein = item.toString();
        item = fZielstrebigkeit.getSelectedItem();
        if ( item != null ) Zielstrebigkeit = item.toString();
        item = fZuverlässigkeit.getSelectedItem();
        if ( item != null ) Zuverlässigkeit = item.toString();
    }

    /**
     * Clears id and every field, then puts each box back on its first item, "0". Afterwards the
     * fields hold "" while the boxes show "0", so a getGUI right after reset would turn every
     * field into "0".
     */
    public void reset() {
        id = 0;
        Berufserfahrung = "";
        Projekterfahrung = "";
        Leitungserfahrung ="";
        Führungserfahrung = "";
        Anpassungsfähigkeit = "";
        Auffassungsvermögen = "";
        Denkvermögen = "";
        Einfühlungsvermögen = "";
        Einsatzbereitschaft = "";
        Flexibilität = "";
        Führungsfähigkeit = "";
        Konfliktfähigkeit = "";
        Kontaktfähigkeit = "";
        Kreativität = "";
        Lernbereitschaft = "";
        Organisationsfähigkeit = "";
        Pünktlichkeit = "";
        Schriftliche_Ausdrucksfähigkeit = "";
        Selbstbewusstsein = "";
        Selbstständige_Arbeitsweise = "";
        Sorgfalt = "";
        Teamfähigkeit = "";
        Umgangsformen = "";
        Unternehmerisches_Denken = "";
        Urteilsfähigkeit = "";
        Verantwortungsbewusstsein = "";
        Zielstrebigkeit = "";
        Zuverlässigkeit = "";

        // setSelectedIndex(0) throws IllegalArgumentException on a box with no items. That is why
        // reset, and getDB which calls it, must not run before initialiseGUI has filled the lists.
        fBerufserfahrung.setSelectedIndex(0);
        fProjekterfahrung.setSelectedIndex(0);
        fLeitungserfahrung.setSelectedIndex(0);
        fFührungserfahrung.setSelectedIndex(0);
        fAnpassungsfähigkeit.setSelectedIndex(0);
        fAuffassungsvermögen.setSelectedIndex(0);
        fDenkvermögen.setSelectedIndex(0);
        fEinfühlungsvermögen.setSelectedIndex(0);
        fEinsatzbereitschaft.setSelectedIndex(0);
        fFlexibilität.setSelectedIndex(0);
        fFührungsfähigkeit.setSelectedIndex(0);
        fKonfliktfähigkeit.setSelectedIndex(0);
        fKontaktfähigkeit.setSelectedIndex(0);
        fKreativität.setSelectedIndex(0);
        fLernbereitschaft.setSelectedIndex(0);
        fOrganisationsfähigkeit.setSelectedIndex(0);
        fPünktlichkeit.setSelectedIndex(0);
        fSchriftliche_Ausdrucksfähigkeit.setSelectedIndex(0);
        fSelbstbewusstsein.setSelectedIndex(0);
        fSelbstständige_Arbeitsweise.setSelectedIndex(0);
        fSorgfalt.setSelectedIndex(0);
        fTeamfähigkeit.setSelectedIndex(0);
        fUmgangsformen.setSelectedIndex(0);
        fUnternehmerisches_Denken.setSelectedIndex(0);
        fUrteilsfähigkeit.setSelectedIndex(0);
        fVerantwortungsbewusstsein.setSelectedIndex(0);
        fZielstrebigkeit.setSelectedIndex(0);
        fZuverlässigkeit.setSelectedIndex(0);
    }

    /**
     * Loads one profile's ratings into the fields only; the boxes are not updated until fillGUI is
     * called. Every call decrypts and parses the whole file again.
     */
    public boolean getDB() {
        String sprf =      prf;
        String erfahrung = "Erfahrung";
        String skill =     "Skills";
        // id survives the load: reset sets it to zero, so it is saved here and restored right
        // after.
        int myid = id;
        reset();
        id = myid;

        // read db
        SAXBuilder builder = new SAXBuilder();
        Document doc = null;
        try {
            // The license number and the database path go to SPEncryption.createCIS. The stream it
            // returns is parsed into one in-memory document.
            CipherInputStream cis = SPEncryption.createCIS(licensenumber, xprofiletree );
            // The stream is closed only after build has consumed it, or failed.
            try { doc = builder.build(cis); } finally { if (cis != null) cis.close(); }
        } catch(JDOMException e) {
            // A read or parse error ends the load with false. In that case every field stays empty
            // from reset and id keeps its earlier value.
            System.err.println("E_CHECK JDOMException " + e);
            return false;
        } catch(IOException e) {
            System.err.println("E_CHECK IOException " + e);
            return false;
        }

        // Get fields from db
        String fields = "/SetProfil['" + licensenumber + "']/profil[@name=" + xpathLiteral( sprf ) + "]/" + erfahrung + "/" + skill + "/@";
        try {
            Attribute attribute;
            // selectSingleNode returns the first matching node, or null when there is none. A null
            // makes getValue throw NullPointerException, which the catch below turns into a false
            // return. Each lookup runs a separate XPath evaluation over the whole document.
            attribute = (Attribute)(XPath.selectSingleNode(doc, fields + "Berufserfahrung"));
            Berufserfahrung = attribute.getValue();
            attribute = (Attribute)(XPath.selectSingleNode(doc, fields + "Projekterfahrung"));
            Projekterfahrung = attribute.getValue();
            attribute = (Attribute)(XPath.selectSingleNode(doc, fields + "Leitungserfahrung"));
            Leitungserfahrung = attribute.getValue();
            attribute = (Attribute)(XPath.selectSingleNode(doc, fields + "Führungserfahrung"));
            Führungserfahrung = attribute.getValue();
            attribute = (Attribute)(XPath.selectSingleNode(doc, fields + "Anpassungsfähigkeit"));
            Anpassungsfähigkeit = attribute.getValue();
            attribute = (Attribute)(XPath.selectSingleNode(doc, fields + "Auffassungsvermögen"));
            Auffassungsvermögen = attribute.getValue();
            attribute = (Attribute)(XPath.selectSingleNode(doc, fields + "Denkvermögen"));
            Denkvermögen = attribute.getValue();
            attribute = (Attribute)(XPath.selectSingleNode(doc, fields + "Einfühlungsvermögen"));
            Einfühlungsvermögen = attribute.getValue();
            attribute = (Attribute)(XPath.selectSingleNode(doc, fields + "Einsatzbereitschaft"));
            Einsatzbereitschaft = attribute.getValue();
            attribute = (Attribute)(XPath.selectSingleNode(doc, fields + "Flexibilität"));
            Flexibilität = attribute.getValue();
            attribute = (Attribute)(XPath.selectSingleNode(doc, fields + "Führungsfähigkeit"));
            Führungsfähigkeit = attribute.getValue();
            attribute = (Attribute)(XPath.selectSingleNode(doc, fields + "Konfliktfähigkeit"));
            Konfliktfähigkeit = attribute.getValue();
            attribute = (Attribute)(XPath.selectSingleNode(doc, fields + "Kontaktfähigkeit"));
            Kontaktfähigkeit = attribute.getValue();
            attribute = (Attribute)(XPath.selectSingleNode(doc, fields + "Kreativität"));
            Kreativität = attribute.getValue();
            attribute = (Attribute)(XPath.selectSingleNode(doc, fields + "Lernbereitschaft"));
            Lernbereitschaft = attribute.getValue();
            attribute = (Attribute)(XPath.selectSingleNode(doc, fields + "Organisationsfähigkeit"));
            Organisationsfähigkeit = attribute.getValue();
            attribute = (Attribute)(XPath.selectSingleNode(doc, fields + "Pünktlichkeit"));
            Pünktlichkeit = attribute.getValue();
            attribute = (Attribute)(XPath.selectSingleNode(doc, fields + "Schriftliche_Ausdrucksfähigkeit"));
            Schriftliche_Ausdrucksfähigkeit = attribute.getValue();
            attribute = (Attribute)(XPath.selectSingleNode(doc, fields + "Selbstbewusstsein"));
            Selbstbewusstsein = attribute.getValue();
            attribute = (Attribute)(XPath.selectSingleNode(doc, fields + "Selbstständige_Arbeitsweise"));
            Selbstständige_Arbeitsweise = attribute.getValue();
            attribute = (Attribute)(XPath.selectSingleNode(doc, fields + "Sorgfalt"));
            Sorgfalt = attribute.getValue();
            attribute = (Attribute)(XPath.selectSingleNode(doc, fields + "Teamfähigkeit"));
            Teamfähigkeit = attribute.getValue();
            attribute = (Attribute)(XPath.selectSingleNode(doc, fields + "Umgangsformen"));
            Umgangsformen = attribute.getValue();
            attribute = (Attribute)(XPath.selectSingleNode(doc, fields + "Unternehmerisches_Denken"));
            Unternehmerisches_Denken = attribute.getValue();
            attribute = (Attribute)(XPath.selectSingleNode(doc, fields + "Urteilsfähigkeit"));
            Urteilsfähigkeit = attribute.getValue();
            attribute = (Attribute)(XPath.selectSingleNode(doc, fields + "Verantwortungsbewusstsein"));
            Verantwortungsbewusstsein = attribute.getValue();
            attribute = (Attribute)(XPath.selectSingleNode(doc, fields + "Zielstrebigkeit"));
            Zielstrebigkeit = attribute.getValue();
            attribute = (Attribute)(XPath.selectSingleNode(doc, fields + "Zuverlässigkeit"));
            Zuverlässigkeit = attribute.getValue();
        } catch(JDOMException | NullPointerException e) {
            // After such a failure, the fields read before the missing attribute keep their new
            // values and the rest stay empty. A false return can therefore leave a partly loaded
            // record.
            System.err.println("E_XPATH JDOMException " + e.getMessage());
            return false;
        }
        // true is reached only when all 28 attributes were found and copied.
        return true;
    }

    /**
     * Saves the fields by reading and decrypting the file again, changing only this profile's 28
     * attributes in memory, and then writing the whole document back. Other profiles in the file
     * are carried through unchanged because the full document is written out.
     */
    public boolean fillDB() {
        String sprf =      prf;
        String erfahrung = "Erfahrung";
        String skill =     "Skills";

        // read xml-file
        SAXBuilder builder = new SAXBuilder();
        Document doc = null;
        try {
            // This reads the file the same way getDB does, so a file getDB cannot parse also
            // blocks saving.
            CipherInputStream cis = SPEncryption.createCIS(licensenumber, xprofiletree );
            try { doc = builder.build(cis); } finally { if (cis != null) cis.close(); }
        } catch(JDOMException e) {
            System.err.println("E_CHECK JDOMException " + e);
            return false;
        } catch(IOException e) {
            System.err.println("E_CHECK IOException " + e);
            return false;
        }

        // get Fields
        String fields = "/SetProfil['" + licensenumber + "']/profil[@name=" + xpathLiteral( sprf ) + "]/" + erfahrung + "/" + skill + "/@";
        try {
            Attribute attribute;
            attribute = (Attribute)(XPath.selectSingleNode(doc, fields + "Berufserfahrung"));
            // Each attribute must already exist, because setValue only replaces its text and
            // nothing here creates elements or attributes. A profile that lacks any of the 28
            // attributes cannot be saved.
            attribute.setValue(Berufserfahrung);
            attribute = (Attribute)(XPath.selectSingleNode(doc, fields + "Projekterfahrung"));
            attribute.setValue(Projekterfahrung);
            attribute = (Attribute)(XPath.selectSingleNode(doc, fields + "Leitungserfahrung"));
            attribute.setValue(Leitungserfahrung);
            attribute = (Attribute)(XPath.selectSingleNode(doc, fields + "Führungserfahrung"));
            attribute.setValue(Führungserfahrung);
            attribute = (Attribute)(XPath.selectSingleNode(doc, fields + "Anpassungsfähigkeit"));
            attribute.setValue(Anpassungsfähigkeit);
            attribute = (Attribute)(XPath.selectSingleNode(doc, fields + "Auffassungsvermögen"));
            attribute.setValue(Auffassungsvermögen);
            attribute = (Attribute)(XPath.selectSingleNode(doc, fields + "Denkvermögen"));
            attribute.setValue(Denkvermögen);
            attribute = (Attribute)(XPath.selectSingleNode(doc, fields + "Einfühlungsvermögen"));
            attribute.setValue(Einfühlungsvermögen);
            attribute = (Attribute)(XPath.selectSingleNode(doc, fields + "Einsatzbereitschaft"));
            attribute.setValue(Einsatzbereitschaft);
            attribute = (Attribute)(XPath.selectSingleNode(doc, fields + "Flexibilität"));
            attribute.setValue(Flexibilität);
            attribute = (Attribute)(XPath.selectSingleNode(doc, fields + "Führungsfähigkeit"));
            attribute.setValue(Führungsfähigkeit);
            attribute = (Attribute)(XPath.selectSingleNode(doc, fields + "Kontaktfähigkeit"));
            attribute.setValue(Kontaktfähigkeit);
            attribute = (Attribute)(XPath.selectSingleNode(doc, fields + "Konfliktfähigkeit"));
            attribute.setValue(Konfliktfähigkeit);
            attribute = (Attribute)(XPath.selectSingleNode(doc, fields + "Kreativität"));
            attribute.setValue(Kreativität);
            attribute = (Attribute)(XPath.selectSingleNode(doc, fields + "Lernbereitschaft"));
            attribute.setValue(Lernbereitschaft);
            attribute = (Attribute)(XPath.selectSingleNode(doc, fields + "Organisationsfähigkeit"));
            attribute.setValue(Organisationsfähigkeit);
            attribute = (Attribute)(XPath.selectSingleNode(doc, fields + "Pünktlichkeit"));
            attribute.setValue(Pünktlichkeit);
            attribute = (Attribute)(XPath.selectSingleNode(doc, fields + "Schriftliche_Ausdrucksfähigkeit"));
            attribute.setValue(Schriftliche_Ausdrucksfähigkeit);
            attribute = (Attribute)(XPath.selectSingleNode(doc, fields + "Selbstbewusstsein"));
            attribute.setValue(Selbstbewusstsein);
            attribute = (Attribute)(XPath.selectSingleNode(doc, fields + "Selbstständige_Arbeitsweise"));
            attribute.setValue(Selbstständige_Arbeitsweise);
            attribute = (Attribute)(XPath.selectSingleNode(doc, fields + "Sorgfalt"));
            attribute.setValue(Sorgfalt);
            attribute = (Attribute)(XPath.selectSingleNode(doc, fields + "Teamfähigkeit"));
            attribute.setValue(Teamfähigkeit);
            attribute = (Attribute)(XPath.selectSingleNode(doc, fields + "Umgangsformen"));
            attribute.setValue(Umgangsformen);
            attribute = (Attribute)(XPath.selectSingleNode(doc, fields + "Unternehmerisches_Denken"));
            attribute.setValue(Unternehmerisches_Denken);
            attribute = (Attribute)(XPath.selectSingleNode(doc, fields + "Urteilsfähigkeit"));
            attribute.setValue(Urteilsfähigkeit);
            attribute = (Attribute)(XPath.selectSingleNode(doc, fields + "Verantwortungsbewusstsein"));
            attribute.setValue(Verantwortungsbewusstsein);
            attribute = (Attribute)(XPath.selectSingleNode(doc, fields + "Zielstrebigkeit"));
            attribute.setValue(Zielstrebigkeit);
            attribute = (Attribute)(XPath.selectSingleNode(doc, fields + "Zuverlässigkeit"));
            attribute.setValue(Zuverlässigkeit);
        } catch(JDOMException | NullPointerException e) {
            // A missing attribute returns false before the write step, so the file on disk stays
            // as it was. Attributes already updated above exist only in this discarded document.
            System.err.println("E_XPATH JDOMException " + e);
            return false;
        }

        // write xml-file
        try {
            // write back to xml
            XMLOutputter xo = new XMLOutputter();
            // XMLOutputter with its default format serialises the changed document into the stream
            // that SPEncryption.createCOS opens for the path that was read.
            CipherOutputStream cos = SPEncryption.createCOS(licensenumber, xprofiletree );
            xo.output( doc, cos );
            // Closing a CipherOutputStream runs the cipher's final step and writes the last block,
            // so the output is complete only after this call.
            cos.close();
        } catch(IOException e) {
            // A write failure returns false. The file may already hold part of the new output at
            // that point.
            System.err.println("E_WRITE IOException " + e);
            return false;
        }
        return true;
    }

    /**
     * Does no validation: it always returns true, whatever the fields hold.
     */
    public boolean check() {
        return true;
    }

    // methods for MouseListener
    public void mousePressed( MouseEvent evt ) { }
    /**
     * These MouseListener methods exist because the interface requires them. None of them,
     * mouseClicked included, changes any state.
     */
    public void mouseReleased( MouseEvent evt ) { }
    public void mouseEntered( MouseEvent evt ) { }
    public void mouseExited( MouseEvent evt ) { }
    public void mouseClicked( MouseEvent evt ) {
        if ( evt.getButton() == MouseEvent.BUTTON3 ) { }
    }
    /**
     * Prints the event description and the class name of the component the event came from to
     * standard output.
     */
    void saySomething(String eventDescription, MouseEvent e) {
        System.out.println(eventDescription + " detected on " + e.getComponent().getClass().getName() + ".");
    }
    // end of methods for MouseListener

    // quote a value as an XPath string literal, also when it contains apostrophes
    private static String xpathLiteral( String value ) {
        // String.valueOf turns a null name into the text "null", so the query looks for a profil
        // named null instead of throwing.
        String text = String.valueOf( value );
        // Without an apostrophe, a single-quoted literal is enough: Demo becomes 'Demo'.
        if ( text.indexOf('\'') < 0 ) return "'" + text + "'";
        // XPath 1.0 literals have no escape sequence, so each apostrophe is split out as its own
        // double-quoted piece. O'Neil becomes concat('O', "'", 'Neil'). Because at least one
        // apostrophe was found, concat always gets three or more arguments, as XPath requires.
        return "concat('" + text.replace( "'", "', \"'\", '" ) + "')";
    }

    /**
     * Appends the six ratings to all 28 boxes. The language argument does not change which items
     * are added.
     */
    private void initialiseCBSkillsBewertung( String language ) {

        // fill Combobox with values
        String[] items = { "0", "1", "2", "3", "4", "5" };
        // The loop adds one rating across every box before moving to the next, so each list still
        // ends up "0", "1", … "5" in order, and index 0 is "0" for reset.
        for (int i = 0; i < items.length; i++) {
            fBerufserfahrung.addItem(items[i]);
            fProjekterfahrung.addItem(items[i]);
            fLeitungserfahrung.addItem(items[i]);
            fFührungserfahrung.addItem(items[i]);
            fAnpassungsfähigkeit.addItem(items[i]);
            fAuffassungsvermögen.addItem(items[i]);
            fDenkvermögen.addItem(items[i]);
            fEinfühlungsvermögen.addItem(items[i]);
            fEinsatzbereitschaft.addItem(items[i]);
            fFlexibilität.addItem(items[i]);
            fFührungsfähigkeit.addItem(items[i]);
            fKonfliktfähigkeit.addItem(items[i]);
            fKontaktfähigkeit.addItem(items[i]);
            fKreativität.addItem(items[i]);
            fLernbereitschaft.addItem(items[i]);
            fOrganisationsfähigkeit.addItem(items[i]);
            fPünktlichkeit.addItem(items[i]);
            fSchriftliche_Ausdrucksfähigkeit.addItem(items[i]);
            fSelbstbewusstsein.addItem(items[i]);
            fSelbstständige_Arbeitsweise.addItem(items[i]);
            fSorgfalt.addItem(items[i]);
            fTeamfähigkeit.addItem(items[i]);
            fUmgangsformen.addItem(items[i]);
            fUnternehmerisches_Denken.addItem(items[i]);
            fUrteilsfähigkeit.addItem(items[i]);
            fVerantwortungsbewusstsein.addItem(items[i]);
            fZielstrebigkeit.addItem(items[i]);
            fZuverlässigkeit.addItem(items[i]);
        }
    }
}
