/*
 * A Swing panel edits one Behinderung entry of a named profile, holding its Behinderungsart and
 * Behinderungsgrad as public strings. initialiseGUI builds a text field and a fixed combo box.
 * fillGUI and getGUI copy values between those strings and the widgets. getDB and fillDB each
 * decrypt and parse the whole profile tree, find the entry by profile name and id, and then read
 * or overwrite its two attributes; fillDB also encrypts and writes the full document back. Callers
 * set id before either database call and call initialiseGUI before fillGUI.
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
import javax.swing.JTextField;

import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;
import org.jdom.xpath.XPath;

public class SPBehinderung extends JPanel
        implements MouseListener
{
    /**
     * Serves both as the key argument to the SPEncryption streams and as text inside the XPath
     * built by getDB and fillDB.
     */
    private static final String licensenumber = SetProfil.licensenumber;
    private static final String licensevalid = SetProfil.licensevalid;
    private static final String release = "$Revision: 1.60 $";
    private static final String releasedate = "$Date: 2007/06/30 11:13:05 $";
    private static final boolean DEBUG = false;
    private static final int DEBUGLEVEL = 5;
    /**
     * Encrypted XML store that getDB reads in full and fillDB rewrites in full on every call.
     */
    private static final String xprofiletree = "db/xml/profiletree.xml";
    private static JFrame mainframe = SPMainframe.mainframe;
    private static JInternalFrame iftree = SPMainframe.iftree;
    private static JInternalFrame ifform = SPMainframe.ifform;
    private static JInternalFrame ifhelp = SPMainframe.ifhelp;

    /**
     * Selects the Behinderung element by its id attribute; getDB keeps it across its reset.
     */
    public String id = new String();
    public String behinderungsart = new String();
    public String behinderungsgrad = new String();

    private String prf = new String();

    private JLabel lBehinderungsart = new JLabel();
    private JLabel lBehinderungsgrad = new JLabel();
    public JTextField fBehinderungsart = new JTextField();
    public JComboBox fBehinderungsgrad = new JComboBox();

    SPBehinderung(String prf)
    {
        this.prf = prf;
    }

    public void initialiseGUI()
    {
        this.lBehinderungsart.setText("Art der Behinderung: ");

        this.lBehinderungsgrad.setText("Grad der Behinderung: ");

        this.fBehinderungsart.setColumns(40);
        // Because the combo is not editable, getGUI can only yield one of the seven strings added
        // by initialiseCBBehinderungenBehinderungsgrad.
        this.fBehinderungsgrad.setEditable(false);
        // The combo takes its width from this prototype string instead of measuring its items.
        this.fBehinderungsgrad.setPrototypeDisplayValue("1234567890|1234567890");

        // layout of panel
        GridBagLayout gbl = new GridBagLayout(); this.setLayout(gbl);

        // Both constraint objects are reused, with only gridy changed before each setConstraints
        // call; GridBagLayout stores a copy, so changing them later does not move components that
        // were already added.
        GridBagConstraints clabels = new GridBagConstraints();
        clabels.ipadx = 0;
        clabels.ipady = 12;
        clabels.weightx = 0;
        clabels.weighty = 0;
        clabels.gridx = 0;
        clabels.anchor = GridBagConstraints.WEST;				

        GridBagConstraints cfields = new GridBagConstraints();
        cfields.ipadx = 0;
        cfields.ipady = 0;
        cfields.weightx = 0;
        cfields.weighty = 0;
        cfields.gridx = 1;
        cfields.anchor = GridBagConstraints.WEST;

        //add components
        clabels.gridy = 0;
        gbl.setConstraints(this.lBehinderungsart, clabels);
        this.add(this.lBehinderungsart);

        clabels.gridy = 1;
        gbl.setConstraints(this.lBehinderungsgrad, clabels);
        this.add(this.lBehinderungsgrad);

        // The items are added here and nowhere else, so a second call to initialiseGUI would add
        // each item twice.
        this.initialiseCBBehinderungenBehinderungsgrad("DE");

        cfields.gridy = 0;
        gbl.setConstraints(this.fBehinderungsart, cfields);
        this.add(this.fBehinderungsart);

        cfields.gridy = 1;
        gbl.setConstraints(this.fBehinderungsgrad, cfields);
        this.add(this.fBehinderungsgrad);

        // The panel listens to itself, but every handler below is empty.
        this.addMouseListener(this);

        this.setVisible(true);
    }

    public void fillGUI()
    {
        this.fBehinderungsart.setText(this.behinderungsart);

        // On a non-editable JComboBox, a value that matches none of the items leaves the previous
        // selection in place.
        this.fBehinderungsgrad.setSelectedItem(this.behinderungsgrad);
    } // public void fillGUI()

    public void getGUI()
    {
        this.behinderungsart = this.fBehinderungsart.getText();

        // getSelectedItem is null when nothing is selected; behinderungsgrad then keeps its old
        // value.
        Object oitem = this.fBehinderungsgrad.getSelectedItem(); if(oitem!=null) { this.behinderungsgrad = oitem.toString(); }
    }

    public void reset()
    {
        this.id = "";

        this.behinderungsart = "";
        this.behinderungsgrad = "";
    }

    public boolean getDB()
    {
        String prf = this.prf;

        String s_persoenliche_daten = "Persönliche_Daten";
        String s_behinderungen = "Behinderungen";
        String s_behinderung = "Behinderung";

        String s_id = this.id;

        // reset also clears id, so the saved copy is restored at once; the fields stay cleared if
        // the read then fails.
        this.reset();

        this.id = s_id;

        // JDOM
        SAXBuilder builder = new SAXBuilder();
        Document doc = null;

        try {
            CipherInputStream cis = SPEncryption.createCIS(licensenumber,xprofiletree);

            // The finally block closes the stream even when parsing throws, and the exception then
            // reaches the outer catches.
            try { doc = builder.build(cis); } finally { if (cis != null) cis.close(); }

        } catch (JDOMException e) { System.err.println("E_CHECK JDOMException " + e); return(false);
        } catch (IOException e) { System.err.println("E_CHECK IOException " + e); return(false);
        }

        String xdaten = "";

        // For example, prf "A" and id "3" give
        // /SetProfil['<licensenumber>']/profil[@name='A']/Persönliche_Daten/Behinderungen/Behinderung[@id='3']/@,
        // and each attribute name is appended to that.
        xdaten = "/SetProfil['"+licensenumber+"']/profil[@name='"+prf+"']/"+s_persoenliche_daten+"/"+s_behinderungen+"/"+s_behinderung+"[@id='"+this.id+"']/@";

        try {
            // JDOM XPath
            Attribute attribute = null;

            // A missing element or attribute makes selectSingleNode return null; getValue then
            // throws NullPointerException, which is caught, and the method returns false.
            attribute = (Attribute) XPath.selectSingleNode(doc,xdaten + "Behinderungsart"); this.behinderungsart = attribute.getValue();
            attribute = (Attribute) XPath.selectSingleNode(doc,xdaten + "Behinderungsgrad"); this.behinderungsgrad = attribute.getValue();
        } catch (JDOMException | NullPointerException e) { System.err.println("E_XPATH JDOMException " + e); return(false);
        }

        return(true);
    } // public boolean getDB()

    /**
     * Writes only into attributes that already exist; if the element or an attribute is missing,
     * the method returns false and the file is not written.
     */
    public boolean fillDB()
    {
        String prf = this.prf;

        String s_persoenliche_daten = "Persönliche_Daten";
        String s_behinderungen = "Behinderungen";
        String s_behinderung = "Behinderung";

        String s_id = this.id;

        // JDOM
        SAXBuilder builder = new SAXBuilder();
        Document doc = null;

        try {
            CipherInputStream cis = SPEncryption.createCIS(licensenumber,xprofiletree);

            try { doc = builder.build(cis); } finally { if (cis != null) cis.close(); }
        } catch (JDOMException e) { System.err.println("E_CHECK JDOMException " + e); return(false);
        } catch (IOException e) { System.err.println("E_CHECK IOException " + e); return(false);
        }

        String xdaten = "";

        xdaten = "/SetProfil['"+licensenumber+"']/profil[@name='"+prf+"']/"+s_persoenliche_daten+"/"+s_behinderungen+"/"+s_behinderung+"[@id='"+s_id+"']/@";

        try {
            // JDOM XPath
            Attribute attribute = null;

            // If Behinderungsart is found but Behinderungsgrad is not, only the parsed copy in
            // memory changes; the file stays as it was.
            attribute = (Attribute) XPath.selectSingleNode(doc,xdaten + "Behinderungsart"); attribute.setValue(this.behinderungsart);
            attribute = (Attribute) XPath.selectSingleNode(doc,xdaten + "Behinderungsgrad"); attribute.setValue(this.behinderungsgrad);

            try {
                XMLOutputter outputter = new XMLOutputter();

                CipherOutputStream cos = SPEncryption.createCOS(licensenumber,xprofiletree);

                outputter.output(doc,cos);

                // Closing the cipher stream flushes its last block, so the written file is
                // complete only after this call.
                cos.close();
            } catch (IOException e) { System.err.println("E_WRITE IOException " + e); return(false);
            }
        } catch (JDOMException | NullPointerException e) { System.err.println("E_XPATH JDOMException " + e); return(false);
        }

        return(true);
    } // public boolean fillDB()

    /**
     * Always returns true; no field is validated.
     */
    public boolean check()
    {
        return(true);
    } // public boolean check()

    //
    //  MouseListener
    //
    public void mousePressed(MouseEvent e) {}

    public void mouseReleased(MouseEvent e) {}

    public void mouseEntered(MouseEvent e) {}

    public void mouseExited(MouseEvent e) {}

    public void mouseClicked(MouseEvent e) {}

    /**
     * Prints the description and the runtime class name of the event's source component to
     * standard output.
     */
    void saySomething(String eventDescription, MouseEvent e)
    {
        System.out.println(eventDescription + " detected on " + e.getComponent().getClass().getName() + ".");
    } // void saySomething(String eventDescription, MouseEvent e)
    //
    //  MouseListener
    //

  private void initialiseCBBehinderungenBehinderungsgrad(String languageCode)
  {
    String bez = new String();
    // The seven strings, in this index order, are the combo entries and the exact values that
    // getGUI stores and fillGUI must match.
    String[] details = new String[7];

    // define content
    details[0] = "0%";
    details[1] = "< 10%";
    details[2] = "> 10% bis 30%";
    details[3] = "> 30% bis 50%";
    details[4] = "> 50% bis 75%";
    details[5] = "> 75% bis 99%";
    details[6] = "100%";

    for(int count=0;count<details.length;count++) { bez = details[count];
      this.fBehinderungsgrad.addItem(bez);
    }
  }

} // public class SPBehinderung extends JPanel implements MouseListener
