package setprofil;

/* Klasse für ein Lebenslaufelement
 * 
 */

public class SPLebenslaufelement
{ private static final String licensenumber = SetProfil.licensenumber;
  private static final String licensevalid = SetProfil.licensevalid;


  private static final String release = "$Revision: 1.60 $";
  private static final String releasedate = "$Date: 2007/06/30 11:13:05 $";

  private static final boolean DEBUG = false;
  private static final int DEBUGLEVEL = 5;

  public String von = new String();            // Lebenslauf von
  public String bis = new String();            // Lebenslauf bis
  public String art = new String();            // Lebenslauf Art
  public String bezeichnung = new String();    // Lebenslauf Bezeichnung
  public String institut = new String();       // Lebenslauf Institut
  public String ort = new String();            // Lebenslauf Ort

  SPLebenslaufelement()
   {
   }

/* Leeren des Lebenslaufelements */
  public void reset()
  { von = "";
    bis = "";
    art = "";
    bezeichnung = "";
    institut = "";
    ort = "";
  }

  /* Konvertierung des Feldinhalts von ("tt.mm.jjjj") nach ("jjjjmmtt") */
  public String vonts()
   { String dd = von.substring(0,2);
     String mm = von.substring(3,5);
     String yy = von.substring(6);
     return yy + mm + dd;
   }

  /* Konvertierung des Feldinhalts von ("tt.mm.jjjj") nach ("jjjjmmtt") */
  public String bists()
   { String dd = bis.substring(0,2);
     String mm = bis.substring(3,5);
     String yy = bis.substring(6);
     return yy + mm + dd;
   }

  /* Konvertierung des Feldinhalts von ("tt.mm.jjjj") in einen Integerwert für den Vergleich ("jjjjmmtt") */
  public int ivonts()
  { String dd = von.substring(0,2);
    String mm = von.substring(3,5);
    String yy = von.substring(6);
    // Eight digits fit in an int, so comparing two results orders the dates chronologically.
    // Non-digit text such as "3a.12.2005" throws NumberFormatException.
    return (Integer.parseInt(yy + mm + dd));
  }

  /* Konvertierung des Feldinhalts von ("tt.mm.jjjj") in einen Integerwert für den Vergleich ("jjjjmmtt") */
  public int ibists()
  { String dd = bis.substring(0,2);
    String mm = bis.substring(3,5);
    String yy = bis.substring(6);
    return (Integer.parseInt(yy + mm + dd));
  }

} // end of class
