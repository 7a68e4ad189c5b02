package zallavo.IDTE.studi2015.telematico.parametri.libreria.common;

import zallavo.IDTE.studi2015.telematico.parametri.libreria.gerico.GericoConstants;
import zallavo.IDTE.studi2015.libreria.lang.MyString;
import zallavo.IDTE.studi2015.telematico.parametri.libreria.lang.MyStringBuffer;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Metodi di utilita' generale. <br>
 */
public class MetodiUtili
    implements GericoConstants
{

   /** Tag per rappresentare l'opzione sinistra. */
   public static final int SINISTRA = 0;

   /** Tag per rappresentare l'opzione destra. */
   public static final int DESTRA = 1;


   public static void cambiaCursore(int tipoCursore, Container oggetto)
   {
      oggetto.setCursor(new Cursor(tipoCursore));
   }

   /**
    * Centra la finestra.
    * @param dim
    * @return Point
    */
   public static Point centraFinestra(Dimension dim) {
      final Dimension dimSchermo =
          Toolkit.getDefaultToolkit().getScreenSize();

      final Point p = new Point(0,0);
      // On a screen smaller than dim the result is negative.
      p.y = (dimSchermo.height - dim.height) / 2;
      p.x = (dimSchermo.width - dim.width) / 2;
      return p;
   }

   /**
   * Controlla che il codice, escluso il primo carattere, sia numerico:
   * in tal caso restituisce il codice, altrimenti la descrizione. <br>
   * @param code
   * @param descrizione
   * @return String
   */
   public static String controllaCodice(String code, String descrizione) {
      String ris = "";

      try {
         // A null code throws NullPointerException here, which the catch does not handle.
         if(code.length() > 1) {
            Integer.parseInt(code.substring(1));
         }
         else {
            // Parsing the empty string always throws NumberFormatException, so a code of length 0
            // or 1 falls through to the description.
            Integer.parseInt("");
         }
         ris = code;
      }
      catch (NumberFormatException nfe) {
         ris = descrizione;
      }

      return ris;
  }

  /**
  * Crea un codice, incrementa il contatore del valore indicato. <br>
  * @param codice
  * @param incremento
  * @return String
  */
  public static String creaCodice(String codice, int incremento) {

      // Characters 1 to 3 must be digits; the first character is a prefix kept unchanged and
      // everything from index 4 on is appended after the new number.
      int num1 = Integer.parseInt(codice.substring(1,4));
      num1 += incremento;
      codice = codice.substring(0,1) + num1 + codice.substring(4);

      // The number loses its leading zeros when rebuilt, so it is padded back to three digits for
      // a six-character code. Example: "A00512" plus 2 gives "A7"+"12" = "A712", length 4, padded
      // to "A00712". Codes longer than six characters, or numbers past 999, are not padded or
      // truncated.
      if(codice.length() < 6) {
         switch (codice.length()) {
            case 4 :
               codice = codice.substring(0,1) + "00" + codice.substring(1);
               break;
            case 5 :
               codice = codice.substring(0,1) + "0" + codice.substring(1);
               break;
         }
      }

      return codice;
  }

   /**
    * Restituisce la data e l'ora correnti in formato completo.
    * @return String
    */
   public static String dataOraComplete()
   {
      return dataOraComplete(new Date());
   }


   /**
    * Restituisce la data e l'ora impostati nell'oggetto Date passato come parametro,
    *  in formato completo. <br>
    * @param dt
    * @return String
    */
   public static String dataOraComplete(Date dt)
   {
      // The month name is written out in full in Italian, so the output follows the locale rather
      // than being a fixed format.
      final DateFormat df = new SimpleDateFormat("dd MMMM yyyy HH:mm:ss", Locale.ITALY);

      return df.format(dt);
   }


   public static boolean exec(String cmd) throws IOException {
      MyString stSO = new MyString(System.getProperty("os.name"));
      final String versione = System.getProperty("os.version");
      final String WIN = "/c";
      final String START = "start";
      String cmdExec = null;

      if (stSO.startsWithIgnoreCase("Windows")) {
         // On Windows every path part after the first is wrapped in quotes so that names with
         // spaces reach "start" intact. The first part, for example the drive, is left unquoted.
         final StringTokenizer st = new StringTokenizer(cmd, File.separator);
         cmd = st.nextToken();
         while (st.hasMoreTokens()) {
            cmd = cmd + File.separator + "\"" + st.nextToken() + "\"";
         }

         if (stSO.equalsIgnoreCase("Windows 95") ||
             stSO.equalsIgnoreCase("Windows 98") ||
             stSO.equalsIgnoreCase("Windows Me")) {

            final String comandi[] = {
                "command.com"
                , WIN
                , START
                , cmd};

            Runtime.getRuntime().exec(comandi);

         }
         else
         if (stSO.equalsIgnoreCase("Windows NT") ||
             stSO.equalsIgnoreCase("Windows 2000") ||
             stSO.equalsIgnoreCase("Windows XP") ||
             (stSO.startsWith("Windows NT") && versione.startsWith("6"))) {

            Runtime.getRuntime().exec("cmd.exe /c start " + cmd);
         }
         else
         if (stSO.equalsIgnoreCase("Windows Vista")) {

            Runtime.getRuntime().exec("cmd.exe /c start " + cmd);
         }
         else {
            // Windows 7 and every later release.
            Runtime.getRuntime().exec("cmd.exe /c start " + cmd);
         }
      }

      else
      if (stSO.equalsIgnoreCase("Mac OS X")) {
         // Spaces are encoded as %20 because the command is passed to the browser as a URL-like
         // argument.
         cmd = new MyStringBuffer(cmd).replace(" ", "%20").toString();
         cmdExec = "/Applications/Safari.app/Contents/MacOS/Safari " + cmd;
         Runtime.getRuntime().exec(cmdExec);
      }

      else
      if (stSO.equalsIgnoreCase("Linux")) {
         cmd = new MyStringBuffer(cmd).replace(" ", "%20").toString();
         String browser[] = null;
         int i;
         Process p;
         String app = null;

         // Only .htm/.html and .pdf are recognised. For any other extension no viewer is searched,
         // so the method returns false.
         if (cmd.toLowerCase().endsWith(".htm") ||
             cmd.toLowerCase().endsWith(".html")) {
            browser = new String[] {
                 "firefox"
                 , "opera"
                 , "konqueror"
                 , "epiphany"
                 , "mozilla"
                 , "netscape"};
         }
         else
         if (cmd.toLowerCase().endsWith(".pdf")) {
            browser = new String[] {
                 "gpdf"
                 , "kpdf"
                 , "acroread"
                 , "xpdf"
                 , "firefox"
                 , "opera"
                 , "konqueror"
                 , "epiphany"
                 , "mozilla"
                 , "netscape"};
         }

         /* Per ogni applicazione eseguo il comando which,
            se trovo il programma esco dal ciclo;
            per un tipo di documento non gestito non cerco alcuna applicazione
          */
         for (i=0; browser != null && i<browser.length && app==null; i++) {
            try {
               String comandi[] = {"which", browser[i]};
               p = Runtime.getRuntime().exec(comandi);
               // "which" exiting with 0 means the program is on the PATH; the loop stops at the
               // first match, so the list order sets the preference.
               if (p.waitFor() == 0) {

                  app = browser[i];
               }
            }
            catch (InterruptedException ex) {
               logEccezioni(ex);
            }
            catch (IOException ex) {
               logEccezioni(ex);
            }
         }

         if (app != null) {
            Runtime.getRuntime().exec(new String[] {app, cmd});

         }
         else {
            System.out.println("GNU/Linux: non e' stata trovata l'applicazione per aprire il tipo "
                               + "di documento richiesto.");
            return false;
         }
      }
      // This also returns false after a successful launch, so the result cannot be used to tell
      // whether a launch succeeded.
      return false;
   }

   /**
    * Metodo exec() che apre il pdf, la versione di telemaco puo' gestire anche i file html.
    * Per windows, il parametro, puo avere come estensione anche htm o html.
    * Per i Mac, il browser per eseguire l'html tra una delle istruzioni per
    *   aprire un file, lo inserisco di default.
    * Per Linux, viene comunque fatto un controllo sull'estensione del file,
    *   se e' un html imposto dei browser web piu famosi, se e' un pdf imposto
    *   i lettori pdf seguiti dai browser web.
    * @param comando
    * @return boolean
    */
   public static boolean execWeb(String comando) {
    MyString stSO = new MyString(System.getProperty("os.name"));
    final String WIN = "/c";
    final String START = "start";

    try {
       if (stSO.startsWithIgnoreCase("Windows")) {
          if (stSO.equalsIgnoreCase("Windows 95") ||
              stSO.equalsIgnoreCase("Windows 98") ||
              stSO.equalsIgnoreCase("Windows Me")) {

             final String comandi[] = {
                 "command.com"
                 , WIN
                 , START
                 , comando};

             Runtime.getRuntime().exec(comandi);

          }
          else {
             // Windows NT, 2000, XP, Vista, 7 and every later release.
             Runtime.getRuntime().exec("cmd.exe /c start " + comando);
          }
    }
       else
       if (stSO.equalsIgnoreCase("Mac OS X")) {
          comando = new MyStringBuffer(comando).replace(" ", "%20").toString();
          Runtime.getRuntime().exec("/Applications/Safari.app/Contents/MacOS/Safari " + comando);
       }

       else
       if (stSO.equalsIgnoreCase("Linux")) {
          comando = new MyStringBuffer(comando).replace(" ", "%20").toString();
          String browser[] = null;
          int i;
          Process p;
          String app = null;

          if (comando.toLowerCase().endsWith(".htm") ||
              comando.toLowerCase().endsWith(".html")) {
             browser = new String[] {
                 "firefox"
                 , "opera"
                 , "konqueror"
                 , "epiphany"
                 , "mozilla"
                 , "netscape"};
          }
          else
          if (comando.toLowerCase().endsWith(".pdf")) {
             browser = new String[] {
                  "gpdf"
                  , "kpdf"
                  , "acroread"
                  , "xpdf"
                  , "firefox"
                  , "opera"
                  , "konqueror"
                  , "epiphany"
                  , "mozilla"
                  , "netscape"};
          }

          /* Per ogni applicazione eseguo il comando which, se trovo il programma esco dal ciclo;
             per un tipo di documento non gestito non cerco alcuna applicazione */
          for (i=0; browser != null && i<browser.length && app==null; i++) {
             try {
                String comandi[] = {"which", browser[i]};
                p = Runtime.getRuntime().exec(comandi);
                if (p.waitFor() == 0) {
                   app = browser[i];
                }
             }
             catch (InterruptedException ex) {
                logEccezioni(ex);
             }
             catch (IOException ex) {
                logEccezioni(ex);
             }
          }

          if (app != null) {
             Runtime.getRuntime().exec(new String[] {app, comando});
          }
          else {
             System.out.println("GNU/Linux: non e' stata trovata l'applicazione per aprire il tipo "
                                + "di documento richiesto.");
             return false;
          }
       }
      }
    catch (IOException e) {
      e.printStackTrace();
      return false;
    }
    // As in exec, false comes back whether or not a program was started; IOExceptions are caught
    // here instead of being propagated.
    return false;
   }

   /**
    * Formatta una stringa.
    * @param str Stringa da formattare
    * @param lunghezza lunghezza della stringa dopo la formattazione
    * @param orientamento orientamento per la formattazione
    * @param c carattere di riempimento
    * @return La stringa opportunamente formattata
    */
   public static String formattaStringa(String str, int lunghezza, int orientamento, char c)
   {
      // A string longer than lunghezza is rejected rather than truncated.
      if ((str == null) || (str.length() > lunghezza))
         throw new IllegalArgumentException();

      int i;
      int lunghezzaStr = str.length();
      // The pad count is fixed before the loop, because str grows inside it. With any orientamento
      // other than SINISTRA or DESTRA the string comes back unpadded.
      for(i = 0; i < lunghezza - lunghezzaStr; i++)
      {
      switch(orientamento)
      {
       case SINISTRA:
        str = c + str;
        break;
       case DESTRA:
        str = str + c;
        break;
      }
      }

      return str;
   }

   /**
    * formatta il numero di versione
    * @param vNonFormattata
    * @return String
    */
   public static String  formattaVersione(String vNonFormattata) {
      int inc = 2;
      String vVersione;
      // The version string is read as two-digit groups. Example: "010203" gives "1.2.3". An odd
      // length throws StringIndexOutOfBoundsException on the last group.
      int n = Integer.parseInt( vNonFormattata.substring(0,inc),10 );
      StringBuffer sbVFormattata = new StringBuffer(String.valueOf(n));
       for (int i = 2; i < vNonFormattata.length() ; i+=inc ){
           sbVFormattata.append('.');
           n = Integer.parseInt(vNonFormattata.substring(i,i+inc), 10);
           sbVFormattata.append(n);
       }
        vVersione = sbVFormattata.toString();
      return vVersione;
   }

   /**
    * Metodo per ottenere il nesimo token da una stringa
    * @param riga
    * @param indice
    * @param token
    * @return String
    */
   public static String getElementAt(String riga, int indice, String token) {
      String sElementAt = new String();
      final StringTokenizer st = new StringTokenizer(riga, token);

      // A negative index, or one past the last token, returns null. Consecutive delimiters do not
      // produce empty tokens.
      if ( st.countTokens() >= (indice + 1) && indice >= 0 ) {
         for ( int i = 0; i < indice; i++) {
            st.nextToken();
         }
         sElementAt = st.nextToken();
      }
      else {
         sElementAt = null;
      }
      return sElementAt;
   }

   /**
    * Se si verificano delle eccezioni scrivo le informazioni necessarie per
    * analizzare le eccezioni.
    * @param exception
    */
   public static void logEccezioni(Throwable exception) {
      System.out.println(" ");
      System.out.println("---- Si e' verificata una eccezione.");
      System.out.println("---- " + new Date());

      System.out.println("---- " + exception.getMessage());
      exception.printStackTrace(System.out);
      System.out.println("---- Fine ");
      System.out.println(" ");
   }


   /**
    * Dato il vettore dei beans (il codice e' il secondo elemento di ciascuno),
    * conta quante volte il codice successivo aumenta di 2 e quante volte
    * resta uguale, confrontando il terzo e il quarto carattere dei codici.
    * @param beanMultipli
    * @return array con il numero di incrementi e il numero di codici uguali
    */
   public static int[] verificaIncremento(Vector beanMultipli ){
      int incremento = 0;
      int decremento = 0;
      int codiceA = 0;
      int codiceB = 0;
      String codici[] = new String [beanMultipli.size()];

      for ( int i = 0; i < beanMultipli.size(); i++) {
         // Each element must be a String array whose second entry is the code; any other element
         // throws ClassCastException.
         codici[i] = ((String [])beanMultipli.elementAt(i))[1];
      }

      for ( int i = 0; i < codici.length; i++){
         if ( i+1 < codici.length ) {

            // Each code needs at least four characters with digits at indices 2 and 3; only
            // consecutive pairs are compared, so a list of fewer than two codes gives {0, 0}.
            codiceA = Integer.parseInt(codici[i].substring(2,4));
            codiceB = Integer.parseInt(codici[i+1].substring(2,4));
            if ( codiceB - codiceA == 2){
               incremento++;
            }
            if ( codiceB - codiceA == 0) {
               decremento++;
            }
         }
      }

      int[] incrDecr = new int [2];
      incrDecr[0] = incremento;
      incrDecr[1] = decremento;

      return incrDecr;
   }

   /**
    * aggiunge i punti in un numero composto da molte cifre
    */
   public static String aggiungiPunti(String num) {
      num = num.trim();
      int l = num.length();
      // A dot goes every three digits counting from the right. Example: "1234567" gives
      // "1.234.567". Any leading sign or decimal part is counted as digits too.
      for ( int i = l-3; i > 0; i-=3 )
         num = num.substring(0,i) + "." + num.substring(i);

      return num;
   }

 /**
	 * Metodo allineaDestra: allinea la stringa a destra aggiungendo spazi
	 * a sinistra fino alla lunghezza indicata.
	 * @param s String
	 * @param l int
	 * @return String
	 */
   public static String allineaDestra(String s, int l){
     // A string already as long as l, or longer, is returned unchanged.
     while(s.length()<l)
       s=" "+s;
     return s;
   }

   /**
	 * dataAStringa: riceve in input una data (oggetto Date)  e restituisce in
     * output una stringa, con il seguente formato: 24 ottobre 2003
     * @param dt Date
     * @return String
	 */
   public static final String dataAStringa(Date dt){
     DateFormat df = new SimpleDateFormat("dd MMMM yyyy",Locale.ITALIAN);
     return df.format(dt);
   }

   /**
   Metodo: togliVirgoleOPunti(String s) :  toglie la prima virgola e il primo punto.
   */
   public static String togliVirgoleOPunti(String s) {

     // Only the first comma and then the first dot are removed. Example: "1.234,56" gives
     // "123456", but "1.234.567" gives "1234.567".
     int sito = s.indexOf(",");
     if ( sito > -1 )
       s = s.substring(0,sito) + s.substring(sito+1,s.length());
     sito = s.indexOf(".");
     if ( sito > -1 )
       s = s.substring(0,sito) + s.substring(sito+1,s.length());   return s;
   }

   public static Vector leggiFile(String nomeFile) {
     // Legge il contenuto del file nomeFile e lo restituisce, come Vettore
     // di stringhe, alla procedura chiamante

     Vector vett = new Vector();
     String riga;

     try {
       // The name goes through getPathFileDatiGerico and then getInputStreamDati, so it ends up as
       // a slash-separated classpath resource; any failure, including a missing resource, makes
       // the method return null rather than an empty Vector.
       InputStreamReader isr = new InputStreamReader(MetodiUtili.class.getResourceAsStream(getInputStreamDati(getPathFileDatiGerico(nomeFile))));
       BufferedReader bin = new BufferedReader(isr);

       riga = bin.readLine();
       while (riga != null) {
         vett.addElement(riga);
         riga = bin.readLine();
       }
       // The reader is closed only on reaching end of file; if readLine throws, the catch returns
       // null without closing it.
       if (riga == null) bin.close();
     }
     catch ( Exception e ) {
       System.out.println("MetodiUtili: leggiFile: " + nomeFile);
       return null;
     }
     return vett;
   }

   /** 
   * Converte il numero value in una stringa di lunghezza cifre, di cui precisione
   * decimali, senza il punto separatore dei decimali e senza segno.
   * Se il valore supera il massimo rappresentabile restituisce tutte cifre 9.
   * @param lunghezza il numero complessivo di cifre
   * @param value il numero da convertire
   * @param precisione il numero di cifre decimali
   * @return il numero senza il punto
   */
  public static String trasformaComeDaSpecifica(int lunghezza, double value, int precisione)
  {
    double valoreMax = 0;
    StringBuffer sbValoreMax = new StringBuffer("");
    // The maximum has lunghezza - precisione integer nines and precisione decimal nines. Example:
    // lunghezza 5, precisione 2 gives 999.99, and an overflow returns "99999".
    for(int i = 0 ; i < lunghezza - precisione ; i++)
      sbValoreMax.append("9");
    sbValoreMax.append(".");
    for(int i = 0 ; i < precisione ; i++)
      sbValoreMax.append("9");
    valoreMax = Double.parseDouble(sbValoreMax.toString());
    if(value>valoreMax) {
      return new String(sbValoreMax.deleteCharAt(sbValoreMax.indexOf(".")));
    } else if (value<0) {
      // For negatives only the rounded integer part is compared with the maximum; the sign is
      // dropped in the result in every case.
      double app = Math.round(Math.abs(value));
      if(app>valoreMax) {
        return new String(sbValoreMax.deleteCharAt(sbValoreMax.indexOf(".")));
      }
    }
    // The value is scaled to an integer and left-padded with zeros. Example: 12.345 with
    // precisione 2 and lunghezza 6 gives 1235 and then "001235".
    StringBuffer sb = new StringBuffer(String.valueOf(Math.round(Math.abs(value)*Math.pow(10,precisione))));
    while(sb.length()<lunghezza)
      sb.insert(0,'0');
      return new String(sb);
  }

  public static String getInputStreamDati(String nomeFile){

    // The last four characters are taken as the extension and kept as is; only the dots before
    // them become slashes. Example: "a.b.dati.txt" gives "/a/b/dati.txt"; a leading "/" is kept,
    // not doubled. Names shorter than four characters throw StringIndexOutOfBoundsException.
    String sfx = nomeFile.substring(nomeFile.length()-4);
    String path = nomeFile.substring(0,nomeFile.length()-4);
    String file = (path.startsWith("/") ? "" : "/").concat(path.replace('.','/').concat(sfx));

    return file;
  }

  /** 
  * Ottiene l'inputstream per il file delle properties.
  * @param nomeFile il nome del file delle properties
  * @return il path da cui cercare il file
  */
  public static String getInputStreamDatiProperties(String nomeFile){

    // Same as getInputStreamDati but the last nine characters are kept as the suffix, so a name
    // like "x.y.file.properties" yields "/x/y/file.properties"; names shorter than nine characters
    // throw.
    String sfx = nomeFile.substring(nomeFile.length()-9);
    String path = nomeFile.substring(0,nomeFile.length()-9);
    String file = "/".concat(path.replace('.','/').concat(sfx));

    return file;
  }

  /** 
  * Ritorna il path per il file dati.gerico fino alla directory delle properties.
  * @param fileDatiGerico il nome del file dati.gerico senza l'estensione
  * @return il path completo del file
  */
  public static String getPathFileDatiGerico(String fileDatiGerico){

    String fileCompleto = null;
    StringBuffer filePropert = null;

    // Questo controllo serve per riconoscere il caso in cui viene richiesto un file con la sottocartella
    if(fileDatiGerico.startsWith("/zallavo/IDTE/studi2015/risorse/telem/dati_gerico")){
      // The skip of length()+1 drops the separator after the base folder; the rest is lowercased
      // and joined with a dot, so "/.../dati_gerico/ABC" becomes "/.../dati_gerico.abc".
      filePropert = new StringBuffer(fileDatiGerico.substring("/zallavo/IDTE/studi2015/risorse/telem/dati_gerico".length()+1)); // si preleva la parte successiva al separatore
      fileCompleto = "/zallavo/IDTE/studi2015/risorse/telem/dati_gerico.".concat(filePropert.toString().toLowerCase());
    } else {
      fileCompleto = "/zallavo/IDTE/studi2015/risorse/telem/dati_gerico.".concat(fileDatiGerico.toLowerCase());
    }
    return fileCompleto;
  }

   public static List spezzaStringa(String str,int maxLen) {
      // Spezza la stringa in righe di almeno maxLen caratteri, andando a capo
      // al primo spazio successivo

    List al=new Vector(4);
    int cont=0;
    StringBuffer sb=new StringBuffer(maxLen+20);
    for (int i=0;i<str.length();i++) {
      if (cont>=maxLen) {
        // Once maxLen characters are reached, the line keeps growing up to the next space, so
        // lines can be longer than maxLen and a word is never cut.
        while (i<str.length()&&str.charAt(i)!=' ') {
          sb.append(str.charAt(i));
          cont++;
          i++;
        }
        if(i==str.length())
          break;
        // The space at the break is consumed so the next line does not begin with it; a trailing
        // space ends the loop and keeps the text gathered so far in the final line.
        if(str.charAt(i)==' ') {
          if (i+1==str.length())
            break;
          else   // elimina lo spazio in prima colonna
            i++;
        }
        al.add(sb.toString());
        sb.setLength(0);
        cont=0;
      }
      sb.append(str.charAt(i));
      cont++;
    }
    if(sb.length()>0)
      al.add(sb.toString());
        return al;
      }

   /**Spezza ogni stringa con lunghezza maggiore di quella passata in piu' righe
                * separate da <BR>, dando un html al JLabel. Questo metodo è da utilizzare con i JLabel scritti su più righe.
                * @param              str La stringa da spezzare
                * @param maxLen    La lunghezza oltre la quale si va a capo al primo spazio
                */
    public static String spezzaStringaPerJLabel(String str, int maxLen) {

                List strList = new Vector();
                // Text that fits is put in a single line. Every line, including the last, is
                // followed by "<BR>", and no closing tag is added.
                if(str.length()>maxLen)
                                strList=spezzaStringa(str,maxLen);
                else
                                strList.add(str);
                String htmlStr="<HTML>";
                for (int j=0;j<strList.size();j++)
                  htmlStr+=strList.get(j)+"<BR>";
                return htmlStr;
    }

    /**Funzione che duplica una Hashtable
     * @param hashSorgente la hashtable da duplicare
     * @return una Hashtable
     */
    public static Hashtable<String,String> duplicaHashtable(Hashtable<String,String> hashSorgente){
                // clone gives a shallow copy; since String keys and values are immutable, the
                // duplicate can be changed without affecting the source.
                Hashtable<String,String> hashDuplicato=(Hashtable<String,String>)hashSorgente.clone();
                return hashDuplicato;
    }

}
