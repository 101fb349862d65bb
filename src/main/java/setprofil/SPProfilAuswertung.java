/*
 * Checks one stored profile and shows it as a read-only summary panel. pruefeProfil decrypts and
 * parses the shared profile XML, reads address, birth and contact attributes with XPath, collects
 * the CV entries of seven sections into one list and sorts it by start date. initialiseGUI then
 * builds the caption grid and fillGUI fills in the values, so a caller runs pruefeProfil first,
 * because captions, colours and line padding depend on what it read. chkdatum and errdatum are
 * static helpers for checking dates in tt.mm.jjjj form and reporting bad ones.
 */
package setprofil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import javax.crypto.CipherInputStream;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.xpath.XPath;


/**
 * Panel holding one profile's read results in instance fields; the scroll pane it adds wraps the
 * shared static form panel.
 */
public class SPProfilAuswertung extends JPanel {

/**
 * Copied from SetProfil when this class is initialised; it is both the key passed to SPEncryption
 * and part of the XPath root predicate.
 */
private static final String licensenumber        = SetProfil.licensenumber ;
private static final String licensevalid         = SetProfil.licensevalid ;

 
private static final String release        = "$Revision: 1.60 $";
private static final String releasedate    = "$Date: 2007/06/30 11:13:05 $";


private static final boolean DEBUG         = false;
private static final int DEBUGLEVEL        = 5;


/**
 * Encrypted profile file, opened through SPEncryption.createCIS on every pruefeProfil call.
 */
private static final String xprofiletree        = "db/xml/profiletree.xml";





  /**
   * Static initialisers read SPMainframe's fields once, at class initialisation; if SPMainframe
   * assigns them later, these keep the earlier references.
   */
  private static JFrame mainframe = SPMainframe.mainframe ;
  private static JInternalFrame iftree = SPMainframe.iftree ;
  private static JInternalFrame ifform = SPMainframe.ifform ;
  private static JInternalFrame ifhelp = SPMainframe.ifhelp ;
  

  /**
   * Static, so all instances share one form panel; initialiseGUI empties and refills it.
   */
  private static JPanel form = new JPanel();
  
  
  /**
   * Name of the profile to check, matched against the name attribute of a profil element.
   */
  private String prf = new String();
  private String nachname = "";
  private String vorname = "";
  private String strasse = "";
  private String hausnummer = "";
  private String land = "";
  private String postleitzahl = "";
  private String ort = "";
  private String adresse = "";
  
  /**
   * Starts true and is only ever set to false, by pruefeProfil; initialiseGUI colours the matching
   * caption red when it is false.
   */
  private boolean adresseok = true ;

  private JLabel lAdresse = new JLabel() ;
  private JLabel fAdresse = new JLabel() ;
  
  private String telefon = "";
  private String fax = "";
  private String mobiltelefon = "";
  private String email = "";
  private String kommunikation = "";
  
  private boolean kommunikationok = true ;

  private JLabel lKommunikation = new JLabel() ;
  private JLabel fKommunikation = new JLabel() ;
  
  private String geburtstag = "";
  private String geburtsort = "";
  private String geburtsland = "";
  
  private String geburt = "";
  
  private boolean geburtok = true ;

  private JLabel lGeburt = new JLabel() ;
  private JLabel fGeburt = new JLabel() ;
  
  /**
   * CV entries from all sections, replaced by a sorted list at the end of pruefeProfil.
   */
  private List<SPLebenslaufelement> lebenslauf = new ArrayList<SPLebenslaufelement>();
  
  private boolean lebenslaufok = true ;
  
  private JLabel lLebenslauf = new JLabel() ;
  private JLabel fLebenslauf = new JLabel() ; 
   
 

  /**
   * Only stores the name; nothing is read until pruefeProfil runs.
   */
  SPProfilAuswertung(String prfname){
   prf = prfname;
  }

   

  /**
   * Returns false when the file can't be decrypted, read or parsed, or when an XPath query throws;
   * otherwise it fills the fields, sorts the CV and returns true.
   */
  public boolean pruefeProfil() {
  
   String prfname = prf;

   
   SAXBuilder builder = new SAXBuilder();
   CipherInputStream cis = null;
   Document  document = null ;
   
   try {
     
    // The stream is built from the license number and the file path; SAXBuilder parses the
    // decrypted bytes.
    cis = SPEncryption.createCIS(licensenumber,xprofiletree);
    // The inner finally closes the stream even when build throws, before the outer catch returns
    // false.
    try { document = builder.build(cis); } finally { if (cis != null) cis.close(); }
   
   } catch(JDOMException je) {
    System.err.println ("E_CHECK JDOMException " + je);
    
    return false ;
   }
   catch(IOException je) {
    System.err.println ("E_CHECK IOException " + je);
   
    return false ;
   }
   
   
   // Prefix for all queries; with a profile named Standard, pall + "Nachname" ends in
   // profil[@name='Standard']/Persönliche_Daten/Adresse/@Nachname.
   String xprf = "/SetProfil['"+licensenumber+"']/profil[@name='"+prfname+"']/";
   String xaus = "Ausbildungen/";
   String xtaet = "Tätigkeiten/";
   
   String xpd = "Persönliche_Daten/";
   String xadr = "Adresse/";
   String pall = xprf+xpd+xadr+"@";
    
   
   try {
   
    String xpfad = pall+"Nachname";
    System.err.println(xpfad);
    nachname = ((Attribute)XPath.selectSingleNode(document, xpfad)).getValue();
    xpfad = pall+"Vorname";
    vorname = ((Attribute)XPath.selectSingleNode(document, xpfad)).getValue();
    xpfad = pall+"Strasse";
    strasse = ((Attribute)XPath.selectSingleNode(document, xpfad)).getValue();
    xpfad = pall+"Hausnummer";
    hausnummer = ((Attribute)XPath.selectSingleNode(document, xpfad)).getValue();
    xpfad = pall+"Land";
    land = ((Attribute)XPath.selectSingleNode(document, xpfad)).getValue();
    xpfad = pall+"Postleitzahl";
    postleitzahl = ((Attribute)XPath.selectSingleNode(document, xpfad)).getValue();
    xpfad = pall+"Ort";
    ort = ((Attribute)XPath.selectSingleNode(document, xpfad)).getValue();

    // Only Vorname and Hausnummer may be empty; any other empty address field marks the address as
    // incomplete.
    if (nachname.length() == 0){adresseok = false;}
    if (strasse.length() == 0){adresseok = false;}
    if (land.length() == 0){adresseok = false;} 
    if (postleitzahl.length() == 0){adresseok = false;}
    if (ort.length() == 0){adresseok = false;}
    
    // HTML text lets the value label show four lines: name, street with number, country, postcode
    // with town.
    adresse = "<html>"+vorname+" "+nachname+"<br>"+strasse+" "+hausnummer+"<br>"+land+"<br>"+postleitzahl+" "+ort+"</html>";
       
   }
   catch (JDOMException je) {
	   System.err.println ("E_CHECKPROFILADRESSE JDOMException " + je);
	   return false ;
   }
       
   
   try {
      geburtstag = ((Attribute)XPath.selectSingleNode(document, xprf+xpd+"Geburt/@Geburtstag")).getValue();
      geburtsort = ((Attribute)XPath.selectSingleNode(document, xprf+xpd+"Geburt/@Geburtsort")).getValue();
      geburtsland = ((Attribute)XPath.selectSingleNode(document, xprf+xpd+"Geburt/@Geburtsland")).getValue();
      // Only an empty birthday marks the birth data as incomplete; place and country may be empty.
      if (geburtstag.length() == 0)
     {
     	geburtok = false;
     }
      // Joined as "<Geburtstag> in <Geburtsort> (<Geburtsland>)"; empty parts leave their
      // separators in place.
      geburt = geburtstag +" in "+geburtsort+" ("+geburtsland+")";
    }
    catch (JDOMException je) {
       System.err.println ("E_CHECKPROFILGEBURT JDOMException " + je);
       return false ;
    }
    
    
    try {
      // Phone, fax, mobile and email are read from the same Adresse element as the postal fields,
      // via pall.
      String xpfad = pall+"Telefon";
      System.err.println(xpfad);
      telefon = ((Attribute)XPath.selectSingleNode(document, xpfad)).getValue();
      
      xpfad = pall+"Fax";
      System.err.println(xpfad);
      fax = ((Attribute)XPath.selectSingleNode(document, xpfad)).getValue();
      
    xpfad = pall+"Mobiltelefon";
    System.err.println(xpfad);
    mobiltelefon = ((Attribute)XPath.selectSingleNode(document, xpfad)).getValue();
    
   xpfad = pall+"Email";
   System.err.println(xpfad);
   email = ((Attribute)XPath.selectSingleNode(document, xpfad)).getValue();
       	  
      kommunikation = "<html>Telefon: "+telefon+"<br>Fax: "+fax+"<br>Mobiltelefon: "+mobiltelefon+"<br>Email: "+email+"</html>";
      	
    }
    catch (JDOMException je) {
       System.err.println ("E_CHECKPROFILKOMMUNIKATION JDOMException " + je);
       return false ;
    }
   
   
   // Cleared first so that a repeated call on the same instance doesn't append every entry a
   // second time.
   lebenslauf.clear();
       
   // Each loop reads entries by ascending id until a missing node causes a NullPointerException.
   boolean schulen = true; 
   try{
   	 
   String xtyp = "Schule";
   String xfpad = xprf+xaus+"Schulen/";
   String xzahl = "";
   int izahl = 0;
   while(schulen) {
    try{  
     // Ids are tried from 0 upward; a gap ends the section, so with ids 0, 1 and 3 only 0 and 1
     // are read.
     xzahl = xtyp+"[@id="+izahl+"]/";
     String xpfad = xfpad+xzahl;
     
     String von = ((Attribute)XPath.selectSingleNode(document, xpfad+"@Von")).getValue();
     String bis = ((Attribute)XPath.selectSingleNode(document, xpfad+"@Bis")).getValue();
     String art = ((Attribute)XPath.selectSingleNode(document, xpfad+"@Art")).getValue();
     String name = ((Attribute)XPath.selectSingleNode(document, xpfad+"@Name")).getValue();
     String ort = ((Attribute)XPath.selectSingleNode(document, xpfad+"@Ort")).getValue();
     String abschluss = ((Attribute)XPath.selectSingleNode(document, xpfad+"@Abschluß")).getValue();
     
 	 // An entry whose Von is empty is skipped, but the id still advances, so later entries are
 	 // still read.
 	 if(von.length() != 0)
 	 {
 	   SPLebenslaufelement lebenslaufelement = new SPLebenslaufelement();
 	   lebenslaufelement.von = von;
 	   // An open end is shown as a row of dashes in the CV text.
 	   if (bis.length() == 0)
 	   {
 		 bis = "---------";
 	   }
 	   lebenslaufelement.bis = bis;
 	   lebenslaufelement.art = xtyp;
 	   lebenslaufelement.bezeichnung = art;
 	   // The degree is appended to the type, e.g. Art "Gymnasium" with Abschluß "Abitur" gives
 	   // "Gymnasium, Abitur".
 	   if (abschluss.length() != 0)
 	   {
 	     lebenslaufelement.bezeichnung = art+", "+abschluss;
 	   }
 	   lebenslaufelement.institut = name;
 	   lebenslaufelement.ort = ort;
 	   
 	   lebenslauf.add(lebenslaufelement);
	 }
     // Must stay inside the inner try after the reads, so the missing node of the next id ends the
     // loop.
     izahl +=1;
   }
    catch (NullPointerException npe) {
      schulen = false;
    }
   }    
  }
   catch (JDOMException je) {
    System.err.println ("E_CHECKPROFILLEBENSLAUF JDOMException " + je);
    return false ;
   }
   
   
   boolean lehren = true; 
   try{
   
   // Same scheme as the school loop, but the institution comes from the Firma attribute.
   String xtyp = "Lehre";
   String xfpad = xprf+xaus+"Lehren/";
   String xzahl = "";
   int izahl = 0;
   while(lehren) {
    try{  
     xzahl = xtyp+"[@id="+izahl+"]/";
     String xpfad = xfpad+xzahl;
     
     String von = ((Attribute)XPath.selectSingleNode(document, xpfad+"@Von")).getValue();
     String bis = ((Attribute)XPath.selectSingleNode(document, xpfad+"@Bis")).getValue();
     String art = ((Attribute)XPath.selectSingleNode(document, xpfad+"@Art")).getValue();
     String firma = ((Attribute)XPath.selectSingleNode(document, xpfad+"@Firma")).getValue();
     String ort = ((Attribute)XPath.selectSingleNode(document, xpfad+"@Ort")).getValue();
     String abschluss = ((Attribute)XPath.selectSingleNode(document, xpfad+"@Abschluß")).getValue();
     
 	 if(von.length() != 0)
 	 {
 	   SPLebenslaufelement lebenslaufelement = new SPLebenslaufelement();
 	   lebenslaufelement.von = von;
 	   if (bis.length() == 0)
 	   {
 		 bis = "---------";
 	   }
 	   lebenslaufelement.bis = bis;
 	   lebenslaufelement.art = xtyp;
 	   lebenslaufelement.bezeichnung = art;
 	   if (abschluss.length() != 0)
 	   {
 	     lebenslaufelement.bezeichnung = art+", "+abschluss;
 	   }
 	   lebenslaufelement.institut = firma;
 	   lebenslaufelement.ort = ort;
 	   
 	   lebenslauf.add(lebenslaufelement);
	 }
     izahl +=1;
   }
    catch (NullPointerException npe) {
      lehren = false;
    }
   }    
  }
   catch (JDOMException je) {
    System.err.println ("E_CHECKPROFILLEBENSLAUF JDOMException " + je);
    return false ;
   }   
  
   
   boolean hochschule = true; 
   try{
   
   String xtyp = "Hochschule";
   String xfpad = xprf+xaus+"Hochschulen/";
   String xzahl = "";
   int izahl = 0;
   while(hochschule) {
    try{  
     xzahl = xtyp+"[@id="+izahl+"]/";
     String xpfad = xfpad+xzahl;
     
     String von = ((Attribute)XPath.selectSingleNode(document, xpfad+"@Von")).getValue();
     String bis = ((Attribute)XPath.selectSingleNode(document, xpfad+"@Bis")).getValue();
     // For universities the course of study takes the role that Art plays in the other sections.
     String art = ((Attribute)XPath.selectSingleNode(document, xpfad+"@Studiengang")).getValue();
     String name = ((Attribute)XPath.selectSingleNode(document, xpfad+"@Name")).getValue();
     String ort = ((Attribute)XPath.selectSingleNode(document, xpfad+"@Ort")).getValue();
     String abschluss = ((Attribute)XPath.selectSingleNode(document, xpfad+"@Abschluß")).getValue();
     
 	 if(von.length() != 0)
 	 {
 	   SPLebenslaufelement lebenslaufelement = new SPLebenslaufelement();
 	   lebenslaufelement.von = von;
 	   if (bis.length() == 0)
 	   {
 		 bis = "---------";
 	   }
 	   lebenslaufelement.bis = bis;
 	   lebenslaufelement.art = xtyp;
 	   lebenslaufelement.bezeichnung = art;
 	   if (abschluss.length() != 0)
 	   {
 	     lebenslaufelement.bezeichnung = art+", "+abschluss;
 	   }
 	   lebenslaufelement.institut = name;
 	   lebenslaufelement.ort = ort;
 	   
 	   lebenslauf.add(lebenslaufelement);
	 }
     izahl +=1;
   }
    catch (NullPointerException npe) {
      hochschule = false;
    }
   }    
  }
   catch (JDOMException je) {
    System.err.println ("E_CHECKPROFILLEBENSLAUF JDOMException " + je);
    return false ;
   }
   
   
   boolean arbeitslosigkeiten = true; 
   try{
   
   // Unemployment entries carry only Von and Bis, so description, institution and place are left
   // empty.
   String xtyp = "Arbeitslosigkeit";
   String xfpad = xprf+xtaet+"Arbeitslosigkeiten/";
   String xzahl = "";
   int izahl = 0;
   while(arbeitslosigkeiten) {
    try{  
     xzahl = xtyp+"[@id="+izahl+"]/";
     String xpfad = xfpad+xzahl;
     
     String von = ((Attribute)XPath.selectSingleNode(document, xpfad+"@Von")).getValue();
     String bis = ((Attribute)XPath.selectSingleNode(document, xpfad+"@Bis")).getValue();
    
 	 if(von.length() != 0)
 	 {
 	   SPLebenslaufelement lebenslaufelement = new SPLebenslaufelement();
 	   lebenslaufelement.von = von;
 	   if (bis.length() == 0)
 	   {
 		 bis = "---------";
 	   }
 	   lebenslaufelement.bis = bis;
 	   lebenslaufelement.art = xtyp;
 	   lebenslaufelement.bezeichnung = "";
 	   lebenslaufelement.institut = "";
 	   lebenslaufelement.ort = "";
 	   
 	   
 	   lebenslauf.add(lebenslaufelement);
	 }
     izahl +=1;
   }
    catch (NullPointerException npe) {
      arbeitslosigkeiten = false;
    }
   }    
  }
   catch (JDOMException je) {
    System.err.println ("E_CHECKPROFILLEBENSLAUF JDOMException " + je);
    return false ;
   }

   
   boolean beschaeftigungen = true; 
   try{
   
   // Employment entries have no degree attribute; Art alone becomes the description.
   String xtyp = "Beschäftigung";
   String xfpad = xprf+xtaet+"Beschäftigungen/";
   String xzahl = "";
   int izahl = 0;
   while(beschaeftigungen) {
    try{  
     xzahl = xtyp+"[@id="+izahl+"]/";
     String xpfad = xfpad+xzahl;
     
     String von = ((Attribute)XPath.selectSingleNode(document, xpfad+"@Von")).getValue();
     String bis = ((Attribute)XPath.selectSingleNode(document, xpfad+"@Bis")).getValue();
     String art = ((Attribute)XPath.selectSingleNode(document, xpfad+"@Art")).getValue();
     String firma = ((Attribute)XPath.selectSingleNode(document, xpfad+"@Firma")).getValue();
     String ort = ((Attribute)XPath.selectSingleNode(document, xpfad+"@Ort")).getValue();
    
 	 if(von.length() != 0)
 	 {
 	   SPLebenslaufelement lebenslaufelement = new SPLebenslaufelement();
 	   lebenslaufelement.von = von;
 	   if (bis.length() == 0)
 	   {
 		 bis = "---------";
 	   }
 	   lebenslaufelement.bis = bis;
 	   lebenslaufelement.art = xtyp;
 	   lebenslaufelement.bezeichnung = art;
 	   lebenslaufelement.institut = firma;
 	   lebenslaufelement.ort = ort;
 	   
 	   
 	   lebenslauf.add(lebenslaufelement);
	 }
     izahl +=1;
   }
    catch (NullPointerException npe) {
      beschaeftigungen = false;
    }
   }    
  }
   catch (JDOMException je) {
    System.err.println ("E_CHECKPROFILLEBENSLAUF JDOMException " + je);
    return false ;
   }
   
   
   boolean sozialdienste = true; 
   try{
   
   String xtyp = "Dienst";
   // Services and the next section live under Persönliche_Daten, not under Ausbildungen or
   // Tätigkeiten.
   String xfpad = xprf+xpd+"Sozialdienste/";
   String xzahl = "";
   int izahl = 0;
   while(sozialdienste) {
    try{  
     xzahl = xtyp+"[@id="+izahl+"]/";
     String xpfad = xfpad+xzahl;
     
     String von = ((Attribute)XPath.selectSingleNode(document, xpfad+"@Von")).getValue();
     String bis = ((Attribute)XPath.selectSingleNode(document, xpfad+"@Bis")).getValue();
     String art = ((Attribute)XPath.selectSingleNode(document, xpfad+"@Art")).getValue();
    
 	 if(von.length() != 0)
 	 {
 	   SPLebenslaufelement lebenslaufelement = new SPLebenslaufelement();
 	   lebenslaufelement.von = von;
 	   if (bis.length() == 0)
 	   {
 		 bis = "---------";
 	   }
 	   lebenslaufelement.bis = bis;
 	   lebenslaufelement.art = xtyp;
 	   lebenslaufelement.bezeichnung = art;
 	   lebenslaufelement.institut = "";
 	   lebenslaufelement.ort = "";
 	   
 	   
 	   lebenslauf.add(lebenslaufelement);
	 }
     izahl +=1;
   }
    catch (NullPointerException npe) {
       sozialdienste = false;
    }
   }    
  }
   catch (JDOMException je) {
    System.err.println ("E_CHECKPROFILLEBENSLAUF JDOMException " + je);
    return false ;
   }
   
   
   boolean vorstrafen = true; 
   try{
   
   String xtyp = "Vorstrafe";
   String xfpad = xprf+xpd+"Vorstrafen/";
   String xzahl = "";
   int izahl = 0;
   while(vorstrafen) {
    try{  
     xzahl = xtyp+"[@id="+izahl+"]/";
     String xpfad = xfpad+xzahl;
     
     String von = ((Attribute)XPath.selectSingleNode(document, xpfad+"@Von")).getValue();
     String bis = ((Attribute)XPath.selectSingleNode(document, xpfad+"@Bis")).getValue();
     String art = ((Attribute)XPath.selectSingleNode(document, xpfad+"@Art")).getValue();
    
 	 if(von.length() != 0)
 	 {
 	   SPLebenslaufelement lebenslaufelement = new SPLebenslaufelement();
 	   lebenslaufelement.von = von;
 	   if (bis.length() == 0)
 	   {
 		 bis = "---------";
 	   }
 	   lebenslaufelement.bis = bis;
 	   lebenslaufelement.art = xtyp;
 	   lebenslaufelement.bezeichnung = art;
 	   lebenslaufelement.institut = "";
 	   lebenslaufelement.ort = "";
 	   
 	   
 	   lebenslauf.add(lebenslaufelement);
	 }
     izahl +=1;
   }
    catch (NullPointerException npe) {
       vorstrafen = false;
    }
   }    
  }
   catch (JDOMException je) {
    System.err.println ("E_CHECKPROFILLEBENSLAUF JDOMException " + je);
    return false ;
   }
   
   
   
   boolean fortbildungen = true; 
   try{
   	 
   String xtyp = "Fortbildung";
   String xfpad = xprf+xaus+"Fortbildungen/";
   String xzahl = "";
   int izahl = 0;
   while(fortbildungen) {
    try{  
     xzahl = xtyp+"[@id="+izahl+"]/";
     String xpfad = xfpad+xzahl;
     
     String von = ((Attribute)XPath.selectSingleNode(document, xpfad+"@Von")).getValue();
     String bis = ((Attribute)XPath.selectSingleNode(document, xpfad+"@Bis")).getValue();
     String art = ((Attribute)XPath.selectSingleNode(document, xpfad+"@Art")).getValue();
     String name = ((Attribute)XPath.selectSingleNode(document, xpfad+"@Name")).getValue();
     String ort = ((Attribute)XPath.selectSingleNode(document, xpfad+"@Ort")).getValue();
     String abschluss = ((Attribute)XPath.selectSingleNode(document, xpfad+"@Abschluß")).getValue();
     
 	 if(von.length() != 0)
 	 {
 	   SPLebenslaufelement lebenslaufelement = new SPLebenslaufelement();
 	   lebenslaufelement.von = von;
 	   if (bis.length() == 0)
 	   {
 		 bis = "---------";
 	   }
 	   lebenslaufelement.bis = bis;
 	   lebenslaufelement.art = xtyp;
 	   lebenslaufelement.bezeichnung = art;
 	   if (abschluss.length() != 0)
 	   {
 	     lebenslaufelement.bezeichnung = art+", "+abschluss;
 	   }
 	   lebenslaufelement.institut = name;
 	   lebenslaufelement.ort = ort;
 	   
 	   lebenslauf.add(lebenslaufelement);
	 }
     izahl +=1;
   }
    catch (NullPointerException npe) {
      fortbildungen = false;
    }
   }    
  }
   catch (JDOMException je) {
    System.err.println ("E_CHECKPROFILLEBENSLAUF JDOMException " + je);
    return false ;
   }
   
   
   // Runs after every section has been read, because the loops append section by section rather
   // than by date.
   orderLebenslauf();
   
    return true;
  }
  

 
 /**
  * Lays out captions in column 0 and value labels in column 1, one row per data group; caption
  * texts and colours come from the state pruefeProfil left.
  */
 public void initialiseGUI() {
   
   // The form is static and shared, so old components are removed before re-adding.
   form.removeAll();

   lAdresse.setText("<html>Adresse:&nbsp;<br><br><br><br></html>");
   lKommunikation.setText("<html>Kommunikation:&nbsp;<br><br><br><br></html>");
   lGeburt.setText("<html>Geburt:&nbsp;</html>");
   // One line break per CV entry makes the caption about as tall as the value text, which has one
   // line per entry, so the caption sits at the top of its row instead of centred.
   String zeilen = "";
   int anzlebenslauf = lebenslauf.size();
   for(int i=0 ; i<anzlebenslauf ; i++)
   {
     zeilen += "<br>";
   }
   lLebenslauf.setText("<html>Lebenslauf:&nbsp;"+zeilen+"</html>");
   
   this.setLayout(new BorderLayout());

   GridBagLayout gbl = new GridBagLayout();
   form.setLayout(gbl);
   GridBagConstraints gbc = new GridBagConstraints();
   gbc.ipadx = 0;
   // Captions get extra vertical padding; the value column in fbc gets none.
   gbc.ipady = 12;
   gbc.weightx = 0;
   gbc.weighty = 0;
   gbc.gridx = 0;
   gbc.anchor = GridBagConstraints.WEST;


   GridBagConstraints fbc = new GridBagConstraints();
   fbc.ipadx = 0;
   fbc.ipady = 0;
   fbc.weightx = 0;
   fbc.weighty = 0;
   fbc.gridx = 1;
   fbc.anchor = GridBagConstraints.WEST;
	      

   gbc.gridy = 0;
   gbl.setConstraints(lAdresse, gbc);
   // A caption turns red when its group was found incomplete; a label already red from an earlier
   // call stays red.
   if (!adresseok){
    lAdresse.setForeground(Color.red);
   }
   form.add(lAdresse);
   gbc.gridy = 1;
   gbl.setConstraints(lGeburt, gbc);
   if (!geburtok){
    lGeburt.setForeground(Color.red);
   }
   form.add(lGeburt);
   gbc.gridy = 2;
   gbl.setConstraints(lKommunikation, gbc);
   if (!kommunikationok){
    lKommunikation.setForeground(Color.red);
   }
   form.add(lKommunikation);
   gbc.gridy = 3;
   gbl.setConstraints(lLebenslauf, gbc);
   if (!lebenslaufok){
    lLebenslauf.setForeground(Color.red);
   }
   form.add(lLebenslauf);

   fbc.gridy = 0;
   gbl.setConstraints(fAdresse, fbc);
   form.add(fAdresse);
   fbc.gridy = 1;
   gbl.setConstraints(fGeburt, fbc);
   form.add(fGeburt);
   fbc.gridy = 2;
   gbl.setConstraints(fKommunikation, fbc);
   form.add(fKommunikation);
   fbc.gridy = 3;
   gbl.setConstraints(fLebenslauf, fbc);
   form.add(fLebenslauf);

   // The scroll pane is sized from ifform's current size less fixed margins, so ifform must
   // already have a size when this runs.
   JScrollPane jsp = new JScrollPane(form);
   Dimension myDim = jsp.getPreferredSize();
   myDim.height = ifform.getHeight() - 40;
   myDim.width  = ifform.getWidth() - 24;
   jsp.setPreferredSize(myDim);
   add(jsp, BorderLayout.CENTER);

 }

  
 /**
  * Copies the texts built by pruefeProfil into the value labels; call after initialiseGUI has
  * placed them.
  */
 public void fillGUI() {
   
   fAdresse.setText(adresse);
   fGeburt.setText(geburt);
   fKommunikation.setText(kommunikation);
   fLebenslauf.setText(listeLebenslauf());
   
 }


 // Sorts the entries by start date (selection sort: repeatedly moves the earliest entry).
 private void orderLebenslauf() {
	 
   // The iterator is never advanced, so hasNext stays true exactly while entries remain; each pass
   // moves one entry.
   ListIterator it = lebenslauf.listIterator(); 
   List<SPLebenslaufelement> neulebenslauf = new ArrayList<SPLebenslaufelement>();
   int k = -1;
   while(it.hasNext())
   {
	 // Picks the index of the smallest start value among the entries still in the old list.
	 k = findMinLebenslauf();	 
	 neulebenslauf.add(lebenslauf.get(k));
	 lebenslauf.remove(k);
   }
   // The old list is empty at this point and is replaced by the sorted one.
   lebenslauf = neulebenslauf;
 }


/**
 * Returns the index of the entry with the smallest ivonts() value, or -1 when none is below the
 * start bound.
 */
private int findMinLebenslauf()
{
  int k = -1;
  // Start bound; only entries whose ivonts() is smaller than it can be chosen.
  int ivon=99999999;
  ListIterator it = lebenslauf.listIterator();
  int l = 0;
  int ivonts =0;
  SPLebenslaufelement lebenselement;
  while(it.hasNext())
  {
    lebenselement = (SPLebenslaufelement) it.next();
    ivonts = lebenselement.ivonts();
    // Strict less-than keeps the first of equal values, so entries with the same start keep their
    // section order, e.g. two with equal start from Schulen and Lehren stay in that order.
    if (ivonts < ivon){ivon = ivonts;k=l;}
    l++;
  }
  return k;
}


  /**
   * Builds one HTML line per entry as "von-bis art (bezeichnung) institut in ort"; empty parts
   * still leave their separators, such as " in ".
   */
  public String listeLebenslauf(){
    String ergebnis = "<html>";
    ListIterator it = lebenslauf.listIterator();
    SPLebenslaufelement lebenselement;
    while(it.hasNext())
    {
      lebenselement = (SPLebenslaufelement) it.next();
      ergebnis = ergebnis + lebenselement.von+"-"+lebenselement.bis +" "+ lebenselement.art +" ("+ lebenselement.bezeichnung+") "+ lebenselement.institut+" in "+ lebenselement.ort +"<br>";
    }
    return ergebnis + "</html>";
  }


   /**
    * Returns the input unchanged if it is empty or a valid date in tt.mm.jjjj form; for any other
    * input it shows a dialog naming the field and returns an empty string.
    */
   public static String chkdatum(String datum, String bezeichnung) {

    // An empty date counts as not entered, not as an error, and produces no dialog.
    if (datum.length() == 0) {
   	 
     return datum;
     }
   
    if (datum.length() != 10) {
   	 errdatum(datum, bezeichnung);
   
     return "";
    }
   
    // Fixed positions: day at 0-1, month at 3-4, year at 6-9, separators at 2 and 5.
    String p1 = datum.substring(2, 3);
    String p2 = datum.substring(5, 6);
    String istr = datum.substring(0, 2);
    String mstr = datum.substring(3, 5);
    String jstr = datum.substring(6, 10);
   
    int i=0;
    int m=0;
    int j=0;
    // Any part that doesn't parse as an integer is reported as an invalid date.
    try {
    i = (Integer.valueOf(istr)).intValue();
    m = (Integer.valueOf(mstr)).intValue();
    j = (Integer.valueOf(jstr)).intValue();
    } catch (Exception ep) {
     errdatum(datum, bezeichnung);
     return "";
    }
   
    if (!p1.equals(".")){
	 errdatum(datum, bezeichnung);
	 return "";
    }
   
    if (!p2.equals(".")){
     errdatum(datum, bezeichnung);
     return "";
    }
   
    // Day limits are checked before the general range check; day 29 in month 2 is allowed only in
    // leap years.
    if (m == 2 && i > 29) {
     errdatum(datum, bezeichnung);
     return "";
    }
   
    // Century years need divisibility by 400: day 29, month 2 fails for year 1900 here and passes
    // for 2000.
    if (m == 2 && i > 28 && j%100==0 && j%400!=0) {
     errdatum(datum, bezeichnung);
     return "";
    }
    else {
	 // Other years need divisibility by 4: day 29, month 2 fails for 2001 here and passes for
	 // 2004.
	 if (m == 2 && i > 28 && j%4!=0){
	   errdatum(datum, bezeichnung);
	   return "";
	 }
    }
   
    // April, June, September and November have at most 30 days.
    if (i > 30 && (m == 4 || m == 6 || m == 9 || m == 11)) {
	 errdatum(datum, bezeichnung);
	 return "";
    }
   
    // Range check for all months, including a year window of 1850 to 2200.
    if (i < 1 || i > 31 || m < 1 || m > 12 || j < 1850 || j > 2200) {
     errdatum(datum, bezeichnung);
     return "";
    }
   
    return datum;
  }


 /**
  * Shows a modal message over mainframe naming the field and the rejected value and asking for the
  * form tt.mm.jjjj.
  */
 public static void errdatum(String datum, String bezeichnung){
     JOptionPane.showMessageDialog(mainframe,
                "Das "+bezeichnung+"-Datum " + datum +
                " ist ungültig.\n" +
                "Bitte geben Sie das Datum in der Form tt.mm.jjjj ein.");
 }
 

}
