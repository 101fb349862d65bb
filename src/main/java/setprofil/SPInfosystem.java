package setprofil;

import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/* Klasse für das Infosystem von SetProfil
 * 
 */

public class SPInfosystem 
{  private static final String release = "$Revision: 1.60 $";
   private static final String releasedate = "$Date: 2007/06/30 11:13:05 $";

   private static final boolean DEBUG = false;
   private static final int DEBUGLEVEL = 5;

   private static final String licensenumber = SPRegister.licensenumber();   // Seriennummer SetProfil
   private static final String licensevalid = SPRegister.licensevalid();    // gültig bis
   
   /**
    * These are copied from SPMainframe when this class is first loaded. They hold null if
    * SPMainframe had not set its frames by then, and later changes there are not seen here;
    * infosystem() needs ifhelp to be non-null at that point.
    */
   private static JFrame mainframe = SPMainframe.mainframe;

   private static JInternalFrame iftree = SPMainframe.iftree;
   private static JInternalFrame ifform = SPMainframe.ifform;
   private static JInternalFrame ifhelp = SPMainframe.ifhelp;

   public static JTextArea infotext = new JTextArea(); 
    
 public SPInfosystem() throws Exception { }
  
 /* Anlegen und füllen des Infofenster */  
  public static JTextArea infosystem()
   {  infotext.setLineWrap(true);
      infotext.setWrapStyleWord(true);
      infotext.setEditable(false);      
      JScrollPane ta = new JScrollPane(infotext);
      ifhelp.setContentPane(ta);
      setDefaultInfotext();
      return infotext;
   }

   /* Startnachricht im Infofenster */
   public static void setDefaultInfotext()
    { String regnr = SPRegister.licensenumber();
      String lv = SPRegister.licensevalid();
      infotext.setText("SetProfil $Revision: 1.60 $ $Date: 2007/06/30 11:13:05 $" + "\n" +
                  "Copyright 2006-2008 Muster GbR" + "\n" +
                  "Support: support@vendor.example +++ http://www.vendor.example" + "\n\n" +
                  "Single User Lizenz: " + regnr + "\n" +
                  "Lizenz gültig bis: " + lv);
    }

} // end of class
