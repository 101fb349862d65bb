/*
 * Builds cipher streams that decrypt or encrypt the program's XML data files, using a key derived
 * from a password with PBEWithMD5AndDES. createCIS wraps a FileInputStream for reading and
 * createCOS wraps a FileOutputStream for writing. Both use the same class-wide salt and iteration
 * count, so a file written by createCOS can be read back by createCIS with the same password.
 * createCOS writes to a side file, which replaces the target only when its stream is closed.
 */
package setprofil;

import java.io.FileInputStream;
import java.io.FileOutputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

/**
* public class SPEncryption
*
* SetProfil - Verschluesselung der Datenbankdateien
*
*/
public class SPEncryption {
  // static variables
  private static final String licensenumber = SetProfil.licensenumber ;
  private static final String licensevalid = SetProfil.licensevalid ;
  private static final String release = "$Revision: 1.60 $" ;
  private static final String releasedate = "$Date: 2007/06/30 11:13:05 $" ;
  private static final boolean DEBUG = false ;
  private static final int DEBUGLEVEL = 5 ;
  // Data encryption variables
  private static byte [ ] salt = { 0x01, 0x02, 0x03, 0x04, 0x05, 0x06, 0x07, 0x08 } ;
  /**
   * Iteration count for the password-based key derivation.
   */
  private static int count = 32 ;

  /** constructor
  */
  public SPEncryption ( ) throws Exception {}

  /** createCIS
  *
  * Entschlueseln der Daten
  *
  * @param string password
  * @return Filestream
  */
  public static CipherInputStream createCIS ( String password, String filename ) {
    Object o = null ;
    PBEParameterSpec ps = null ;
    Object opts = null ;
    Cipher cipher = null ;
    SecretKey key = null ;
    // A null password throws NullPointerException here, before any try block is entered.
    char [ ] pchar = password.toCharArray () ;
    try {
      try {
        try {
          // A failure in any lookup here is only printed. cipher then stays null, and the init
          // call below throws a NullPointerException that reaches the caller.
          ps = new PBEParameterSpec ( salt, count ) ;
          PBEKeySpec pks = new PBEKeySpec ( pchar ) ;
          SecretKeyFactory skfac = SecretKeyFactory.getInstance ( "PBEWithMD5AndDES" ) ;
          key = skfac.generateSecret ( pks ) ;
          cipher = Cipher.getInstance ( "PBEWithMD5AndDES" ) ;
        } catch ( java.security.spec.InvalidKeySpecException e ) {
          System.err.println ( "InvalidKeySpecException" + e.getMessage() );
        }
      } catch ( java.security.NoSuchAlgorithmException e ) {
        System.err.println ( "NoSuchAlgorithmException" + e.getMessage() );
      }
    } catch ( javax.crypto.NoSuchPaddingException e ) {
      System.err.println ( "NoSuchPaddingException" + e.getMessage() );
    }
    try {
      try {
        // Uses the same key and parameters as createCOS in decrypt mode. An init failure is only
        // printed and construction continues.
        cipher.init ( Cipher.DECRYPT_MODE, key, ps ) ;
      } catch ( java.security.InvalidAlgorithmParameterException e ) {
        System.err.println ( "InvalidAlgorithmParameterException" + e.getMessage() );
      }
    } catch ( java.security.InvalidKeyException e ) {
      System.err.println ( "InvalidKeyException" + e.getMessage() );
    }
    try {
      // A missing file is printed and null is returned instead of an exception.
      FileInputStream fin = new FileInputStream ( filename ) ;
      return new CipherInputStream ( fin, cipher ) ;
    }
    catch  ( java.io.FileNotFoundException e ) {
      System.err.println ( "FileNotFoundException " + e );
    }
    return null ;
  }
  
  /** createCOS
  *
  * Ausgabe Cipher
  *
  * @param string password
  * @return CipherOutputStream
  * @throws java.io.FileNotFoundException wenn die Datei nicht zum Schreiben geoeffnet werden kann
  */
  public static CipherOutputStream createCOS ( String password, String filename ) throws java.io.FileNotFoundException {
    Object o = null ;
    PBEParameterSpec ps = null ;
    Object opts = null ;
    Cipher cipher = null ;
    SecretKey key = null ;
    char [ ] pchar = password.toCharArray () ;
    try {
      try {
        try {
          ps = new PBEParameterSpec ( salt, count ) ;
          PBEKeySpec pks = new PBEKeySpec ( pchar ) ;
          SecretKeyFactory skfac = SecretKeyFactory.getInstance ( "PBEWithMD5AndDES" ) ;
          key = skfac.generateSecret ( pks ) ;
          cipher = Cipher.getInstance ( "PBEWithMD5AndDES" ) ;
        } catch ( java.security.spec.InvalidKeySpecException e ) {
          System.err.println ( "InvalidKeySpecException" + e.getMessage() );
        }
      } catch ( java.security.NoSuchAlgorithmException e ) {
        System.err.println ( "NoSuchAlgorithmException" + e.getMessage() );
      }
    } catch ( javax.crypto.NoSuchPaddingException e ) {
      System.err.println ( "NoSuchPaddingException" + e.getMessage() );
    }
    try {
      try {
        // Same key derivation as in createCIS, but in encrypt mode.
        cipher.init ( Cipher.ENCRYPT_MODE, key, ps ) ;
      } catch ( java.security.InvalidAlgorithmParameterException e ) {
        System.err.println ( "InvalidAlgorithmParameterException" + e.getMessage() );
      }
    } catch ( java.security.InvalidKeyException e ) {
      System.err.println ( "InvalidKeyException" + e.getMessage() );
    }
    try {
      // Geschrieben wird in filename.neu; erst close() ersetzt damit die alte Datei, so dass ein
      // Schreibfehler sie unversehrt laesst.
      FileOutputStream fout = new FileOutputStream ( filename + ".neu" ) ;
      return new CipherOutputStream ( fout, cipher ) {
        // super.close() runs first, so the cipher's final padded block is written and the side
        // file is closed before it is moved. A failing move throws IOException out of close, and
        // if the side file is absent nothing is moved.
        public void close ( ) throws java.io.IOException {
          super.close () ;
          java.io.File neu = new java.io.File ( filename + ".neu" ) ;
          if ( neu.exists () ) java.nio.file.Files.move ( neu.toPath (), java.nio.file.Paths.get ( filename ), java.nio.file.StandardCopyOption.REPLACE_EXISTING ) ;
        }
      } ;
    }
    catch  ( java.io.FileNotFoundException e ) {
      System.err.println ( "FileNotFoundException " + e );
      // Unlike createCIS, this rethrows after printing. fillDB catches it as an IOException and
      // returns false.
      throw e ;
    }
  }
}
