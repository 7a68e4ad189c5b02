/*
 * Derives, in static fields, the disk and classpath paths the program reads and writes. A base
 * directory comes either from the constructor argument or from the current working directory, and
 * inizializza builds every other mutable path from that base or from fixed classpath roots. The
 * constructors are what call inizializza, so until one runs, every non-final field without an
 * initializer is null. Each construction overwrites the same static state, so the last constructor
 * call decides the paths for all readers. Some fields hold only bare file names or keys, and
 * callers must join them with a directory of their own.
 */
package zallavo.IDTE.studi2015.libreria.io;

import java.io.File;

public class SystemPath {
	  /**
	   * These final resource names start with "/", the absolute form Class.getResource accepts.
	   * They are set at class load, so they can be read before any SystemPath is constructed,
	   * unlike the fields that inizializza fills.
	   */
	  public static final String SPLASH_IMAGE_URL = "/zallavo/IDPC/studi2015/risorse/immagini/splash.png";
	  public static final String ICONA_OK_ROLL_URL = "/zallavo/IDPC/studi2015/risorse/immagini/hp_ok.gif";
	  public static final String FILE_BEANS_GERICO = "/zallavo/IDTE/studi2015/risorse/dati/beans.txt";
	  public static final String FILE_GRCESCLUSI = "/zallavo/IDTE/studi2015/risorse/dati/grcesclusi.txt";
	  public static final String URL_DEFAULT_CSS = "/zallavo/IDPC/studi2015/risorse/default.css";

	  public static final String URL_ICONA_TAB_DELETE = "/zallavo/IDPC/studi2015/risorse/immagini/ico_tab_delete.png";
	  public static final String URL_ICONA_TAB_NEW = "/zallavo/IDPC/studi2015/risorse/immagini/ico_tab_new.png";

	  /**
	   * Read once at class initialization from the JVM property, for example "\" on Windows and
	   * "/" on Unix. It is not final, so any later assignment changes every path built by a
	   * subsequent inizializza call.
	   */
	  public static String FILE_SEPARATOR = System.getProperty("file.separator");
	  /**
	   * Names of entries inside a jar or on the classpath use a forward slash whatever the
	   * operating system, which is why the classpath roots below are written with "/".
	   */
	  public static String FILE_SEPARATOR_JAR = "/";

	  /**
	   * The extensions include the leading dot, so a caller can append them directly: "studi" +
	   * FILE_EXT gives "studi.txt".
	   */
	  public static String FILE_EXT = ".txt";
	  public static String FILE_EXT_XML = ".xml";

	  /**
	   * Copy of the normalized base directory; both constructors leave it ending in a separator,
	   * so names can be appended without adding one.
	   */
	  public static String PATH_INIZIALE;

	  /**
	   * Classpath roots with "/" separators, fixed in inizializza and independent of the base
	   * directory.
	   */
	  public static String GERICO_RISORSE_PC;
	  public static String GERICO_DATI_PC;

	  /**
	   * Directories on disk below PATH_INIZIALE, each ending in FILE_SEPARATOR once inizializza
	   * has run.
	   */
	  public static String GERICO_ARCHIVI;
	  public static String GERICO_ARCHIVI_PER_UNICO;
	  public static String GERICO_STAMPE;
	  public static String GERICO_SISTEMA;
	  public static String GERICO_RISORSE;

	  /**
	   * Classpath data root, filled after GERICO_RISORSE because it is built from it.
	   */
	  public static String GERICO_DATI;

	  /**
	   * Classpath folder for territorial data, built from GERICO_DATI, so it must be assigned
	   * after that field.
	   */
	  public static String PATH_TERRITORIALITA;
	  public static String GERICO_GUIDA;
	  public static String GERICO_IMMAGINI;

	  /**
	   * This group mixes full disk paths, full classpath names and bare file names; the assignment
	   * in inizializza shows which kind each field is.
	   */
	  public static String FILE_STUDI;
	  public static String FILE_STUDI_BAK;
	  public static String FILE_STUDITXT_BAK;
	  public static String FILE_STUDI_MODIFICATI;
	  public static String FILE_SCONTI_APPRENDISTI;
	  public static String FILE_CODICI_STUDIO;
	  public static String FILE_GRC;
	  public static String FILE_GRCQUEST;
	  public static String GRCNOFILE_FILE;
	  public static String GRCFILESALVAANNO_FILE;
	  public static String FILE_TESTA;
	  public static String FILE_RECOVERY;
	  public static String FILE_RECOVERY_BAK;
	  public static String FILE_INSTALLATI;
	  public static String FILE_MACCHINE;
	  public static String FILE_MACCHINE_BAK;
	  public static String FILE_TRACE;
	  public static String FILE_UTENTI;
	  public static String FILE_UTENTI_BAK;
	  public static String FILE_WINFORNITURA;
	  public static String FILE_WINFORNITURA_BAK;
	  public static String FILE_ESITO;
	  public static String FILE_GERICOUT;
	  public static String FILE_COEFFCON;
	  public static String FILE_IND_RIF;
	  public static String FILE_INFO;
	  public static String FILE_LOG;
	  public static String FILE_OLD;
	  public static String FILE_OLDNEW;
	  public static String FILE_VENTILI;
	  public static String FILE_VENTILI_PROF;
	  public static String FILE_CC;
	  public static String FILE_COMREG;
	  public static String FILE_COMTR;
	  public static String FILE_DESC_TERR;
	  public static String FILE_GENTR;
	  public static String FILE_SGPROVTR;
	  public static String FILE_SG50TREG;
	  public static String FILE_SM21TER;
	  public static String FILE_TRASPRO;
	  public static String FILE_SETTAGGI_SVILUPPO;
	  public static String FILE_TRACE_CORRETTIVO;
	  public static String FILE_TRACE_CORRETTIVO5;
	  public static String GERICO_GUIDA_GEN_GUIDAOPERATIVA;
	public static String FILE_RICALCOLO_XML;
	public static String FILE_TRACELOG_XML;

	public static String FILE_COEFF_INC_COS_GEST_RIC_NE;
	public static String FILE_COEFF_INC_COS_GEST_VALPROD_NE;

	public static String FILE_DIFFERENZIALI_COMUNALE_CANONE_AFFITTO_LOCALI;
	public static String FILE_DIFFERENZIALI_COMUNALE_REDDITO;
	public static String FILE_DIFFERENZIALI_PROVINCIALE_REDDITO;
	public static String FILE_DIFFERENZIALI_REGIONALE_REDDITO;
	public static String FILE_DIFFERENZIALI_REGIONALE_RETRIBUZIONI;
	public static String FILE_DISTANZA_FOC_VICINO;

	public static String FILE_DIFFERENZIALI_SDCOMP1;
	public static String FILE_DIFFERENZIALI_SDCOMP2;
	public static String FILE_DIFFERENZIALI_SDCOMP3;

	public static String FILE_DIFFERENZIALI_SMCOMP1;
	public static String FILE_DIFFERENZIALI_SMCOMP2;
	public static String FILE_DIFFERENZIALI_SMCOMP3;

	public static String FILE_DIFFERENZIALI_SGCOMP1;
	public static String FILE_DIFFERENZIALI_SGCOMP3;
	public static String FILE_DIFFERENZIALI_SGCOMP4;
	public static String FILE_DIFFERENZIALI_SGCOMP5;
	public static String FILE_DIFFERENZIALI_SGCOMP6;
	public static String FILE_DIFFERENZIALI_SGCOMP7;
	public static String FILE_DIFFERENZIALI_SGCOMP8;

	public static String FILE_PREZZO_CARNI_PROVINCIE;

	public static String FILE_TERR_PREZZI_IMMOBILI_COMUNE;
	public static String FILE_TERR_PREZZI_IMMOBILI_PROVINCIA;
	public static String FILE_TERR_PREZZI_IMMOBILI_REGIONE;

	public static String FILE_DIFFLOCAZIONI_COMUNALI;
	public static String FILE_DIFFLOCAZIONI_PROVINCIALI;
	public static String FILE_DIFFLOCAZIONI_REGIONALI;

	public static String TERR_REDDITO_AREA;
	public static String TERR_PREZZI_IMMOBILI_AREA;
	public static String TERR_LOCAZIONE_IMMOBILI_AREA;

	public static String FILE_TERR_RETRIB_SD_COMP1_2012;
	public static String FILE_TERR_RETRIB_SM_COMP2_2012;
	public static String FILE_TERR_RETRIB_SM_COMP3_2012;

	public static String FILE_CODICE_CATASTALE_PROVINCIA_REGIONE;
	public static String FILE_PROVINCIA_CODICE_SIGLA;
	/**
	 * Bare file name with no directory, final and set at class load, so it does not depend on
	 * inizializza.
	 */
	public static final String FILE_PROVINCIE = "provincie.txt";

	/**
	 * Classpath names built from GERICO_IMMAGINI, so they use "/" separators on every platform.
	 */
	public static String IMMAGINE_ARROWDOWN;
	public static String IMMAGINE_SFONDO;
	public static String IMMAGINE_SFONDO_1024;
	public static String IMMAGINE_SFONDO_BENVENUTO;
	public static String IMMAGINE_LOGO_UNICO;

	public static String ICONA_ATTENZ;
	public static String ICONA_RICALCOLA;
	public static String ICONA_RIPRISTINA;
	public static String ICONA_OK;
	public static String ICONA_ANNULLARE;
	public static String ICONA_ANNULLARE_ROLL;
	public static String ICONA_RICERCA;
	public static String ICONA_RICERCA_ROLL;
	public static String ICONA_FOLDER;
	public static String ICONA_FOLDEROPEN;
	public static String ICONA_POSIZIONE;
	public static String ICONA_SOGEI;
	public static String ICONA_APRIMODIFICA;
	public static String ICONA_APRIMODIFICA_ROLL;
	public static String ICONA_PULSANTE_ELIMINA;
	public static String ICONA_PULSANTE_ELIMINA_ROLL;
	public static String ICONA_TRASFERISCI;
	public static String ICONA_TRASFERISCI_ROLL;

	public static String ICONA_ERRORE;
	  public static String ICONA_ATTENZIONE;
	  public static String ICONA_INFORMAZIONE;
	  public static String ICONA_DOMANDA;

	  /**
	   * Files directly in the base directory, with no subdirectory.
	   */
	  public static String GERICO_ERR;
	  public static String GERICO_OUT;
	public static String FILE_PROPRIETA_CONTROLLO_XML;
	public static String ICONA_LOGO_SOGEI;
	public static String ICONA_LOGO_GERICO;
	public static String ICONA_LOGO_GERICO_ROLL;

	/* ICONE TOOLBAR */
	public static String ICONA_APPLICA_STUDIO;
	public static String ICONA_APPLICA_STUDIO_ROLL;
	public static String ICONA_APPLICA_STUDIO_DISABLE;

	public static String ICONA_APPLICA_RIDUZIONI;
	public static String ICONA_APPLICA_RIDUZIONI_ROLL;
	public static String ICONA_APPLICA_RIDUZIONI_DISABLE;

	public static String ICONA_APRI;
	public static String ICONA_APRI_ROLL;
	public static String ICONA_APRI_DISABLE;

	public static String ICONA_CHIUDI;
	public static String ICONA_CHIUDI_ROLL;
	public static String ICONA_CHIUDI_DISABLE;

	public static String ICONA_ELIMINA;
	public static String ICONA_ELIMINA_ROLL;
	public static String ICONA_ELIMINA_DISABLE;

	public static String ICONA_AIUTO;
	public static String ICONA_AIUTO_ROLL;
	public static String ICONA_AIUTO_DISABLE;

	public static String ICONA_NUOVA;
	public static String ICONA_NUOVA_ROLL;
	public static String ICONA_NUOVA_DISABLE;

	public static String ICONA_PREDISPOSIZIONE;
	public static String ICONA_PREDISPOSIZIONE_ROLL;
	public static String ICONA_PREDISPOSIZIONE_DISABLE;

	public static String ICONA_SALVA;
	public static String ICONA_SALVA_ROLL;
	public static String ICONA_SALVA_DISABLE;

	public static String ICONA_STAMPA;
	public static String ICONA_STAMPA_ROLL;
	public static String ICONA_STAMPA_DISABLE;

	public static String ICONA_VISUALIZZA_ELENCHI;
	public static String ICONA_VISUALIZZA_ELENCHI_ROLL;
	public static String ICONA_VISUALIZZA_ELENCHI_DISABLE;

	public static String ICONA_EVIDENZIA_CONGRUITA;
	public static String ICONA_EVIDENZIA_COERENZA;
	/* ICONE TOOLBAR */

	private static String pathAssoluto;

	/**
	 * Normalizes the argument so the stored base always ends in a separator: "C:\app" becomes
	 * "C:\app\", while "C:\app\" is kept as is. A null argument throws NullPointerException at
	 * endsWith before any field changes. An empty string becomes File.separator alone, so on Unix
	 * every disk path then resolves under "/".
	 */
	public SystemPath(String pathIniziale)
	  {
	    if (pathIniziale.endsWith(File.separator))
	      SystemPath.pathAssoluto = pathIniziale;
	    else {
	      SystemPath.pathAssoluto = pathIniziale + File.separator;
	    }
	    // Runs only after pathAssoluto is set, because every disk path in inizializza starts from
	    // it.
	    inizializza();
	  }

	  /**
	   * Uses the JVM's current working directory as the base, so the resulting paths depend on
	   * where the program was launched.
	   */
	  public SystemPath()
	  {
	    // The absolute path of a one-space name is the working directory plus a separator plus a
	    // space; trim removes the space and keeps the separator. Example: from "/home/app" this
	    // gives "/home/app/ ", and after trim "/home/app/".
	    SystemPath.pathAssoluto = new File(" ").getAbsolutePath().trim();
	    inizializza();
	  }

	  /**
	   * Assignment order matters: each field must be set after the fields it is built from.
	   * Reading a static String that is not yet assigned yields null in concatenation. For
	   * example, if FILE_INSTALLATI were computed before GERICO_DATI, the first call would produce
	   * "nullinstallati.txt", and a later call would silently reuse the previous root.
	   */
	  private static void inizializza() {
		    SystemPath.PATH_INIZIALE = SystemPath.pathAssoluto;

		    // With base "/home/app/" this gives "/home/app/gerico_err.txt".
		    SystemPath.GERICO_ERR = SystemPath.PATH_INIZIALE + "gerico_err.txt";
		    SystemPath.GERICO_OUT = SystemPath.PATH_INIZIALE + "gerico_out.txt";

		    // The trailing separator lets file names be appended directly. Example:
		    // "/home/app/archivi/" + "studi.txt".
		    SystemPath.GERICO_ARCHIVI = SystemPath.PATH_INIZIALE + "archivi" + FILE_SEPARATOR;

		    // Refers to PATH_INIZIALE without the class prefix; within this class that is the same
		    // static field.
		    SystemPath.GERICO_ARCHIVI_PER_UNICO = PATH_INIZIALE + "archiviperunico" + FILE_SEPARATOR;

		    SystemPath.GERICO_STAMPE = SystemPath.PATH_INIZIALE + "stampe" + FILE_SEPARATOR;

		    // GERICO_SISTEMA must be assigned here, before GERICO_GUIDA and the recovery, machine,
		    // user and trace files that are built from it.
		    SystemPath.GERICO_SISTEMA = SystemPath.PATH_INIZIALE + "sistema" + FILE_SEPARATOR;

		    // Constant classpath root, so these resources are found through the classpath and not
		    // relative to the base directory.
		    SystemPath.GERICO_RISORSE_PC = "/finanze/IDPC/studi2015/risorse/";
		    SystemPath.GERICO_DATI_PC = GERICO_RISORSE_PC + "dati/";
		    // Built from the disk directory GERICO_SISTEMA, but ends with "/" rather than
		    // FILE_SEPARATOR, unlike the other disk directories.
		    SystemPath.GERICO_GUIDA = GERICO_SISTEMA + "guida/";
		    SystemPath.GERICO_IMMAGINI = GERICO_RISORSE_PC + "immagini/";

		    // Full disk path with platform separators. With base "/home/app/" it gives
		    // "/home/app/sistema/guida/generale/studi/home.htm".
		    SystemPath.GERICO_GUIDA_GEN_GUIDAOPERATIVA = GERICO_SISTEMA + "guida" + FILE_SEPARATOR + "generale" + FILE_SEPARATOR + "studi" + FILE_SEPARATOR + "home.htm";
		    // Classpath resources under the data root, not files below the base directory.
		    SystemPath.FILE_STUDI_MODIFICATI = GERICO_DATI_PC + "studimodificati.txt";

		    SystemPath.FILE_DESC_TERR = GERICO_DATI_PC + "descter.txt";
		    SystemPath.IMMAGINE_ARROWDOWN = GERICO_IMMAGINI + "ScrollDownArrowActive.gif";
		    SystemPath.IMMAGINE_SFONDO = GERICO_IMMAGINI + "cover.gif";
		    SystemPath.IMMAGINE_SFONDO_1024 = GERICO_IMMAGINI + "cover1024.gif";
		    SystemPath.IMMAGINE_SFONDO_BENVENUTO = GERICO_IMMAGINI + "cover.png";
		    SystemPath.IMMAGINE_LOGO_UNICO = GERICO_IMMAGINI + "unilogo.png";

		    // ICONA_ATTENZ and ICONA_ATTENZIONE both name attenz.gif.
		    SystemPath.ICONA_ATTENZ = GERICO_IMMAGINI + "attenz.gif";
		    SystemPath.ICONA_RICALCOLA = GERICO_IMMAGINI + "ricalcola.png";
		    SystemPath.ICONA_RIPRISTINA = GERICO_IMMAGINI + "ripristina.png";
		    SystemPath.ICONA_OK = GERICO_IMMAGINI + "p_ok.gif";
		    SystemPath.ICONA_ANNULLARE = GERICO_IMMAGINI + "p_annulla.gif";
		    // A ROLL field names the image file with an "h" prefix, paired with the plain "p_"
		    // image on the line above.
		    SystemPath.ICONA_ANNULLARE_ROLL = GERICO_IMMAGINI + "hp_annulla.gif";
		    SystemPath.ICONA_RICERCA = GERICO_IMMAGINI + "p_ricerca.gif";
		    SystemPath.ICONA_RICERCA_ROLL = GERICO_IMMAGINI + "hp_ricerca.gif";
		    SystemPath.ICONA_FOLDER = GERICO_IMMAGINI + "ico_folder.png";
		    SystemPath.ICONA_FOLDEROPEN = GERICO_IMMAGINI + "ico_folderopen.png";
		    SystemPath.ICONA_POSIZIONE = GERICO_IMMAGINI + "ico_posizione.png";
		    SystemPath.ICONA_SOGEI = GERICO_IMMAGINI + "ico_sogei.gif";
		    SystemPath.ICONA_APRIMODIFICA = GERICO_IMMAGINI + "p_aprimodifica.gif";
		    SystemPath.ICONA_APRIMODIFICA_ROLL = GERICO_IMMAGINI + "hp_aprimodifica.gif";
		    SystemPath.ICONA_PULSANTE_ELIMINA = GERICO_IMMAGINI + "p_elimina.gif";
		    SystemPath.ICONA_PULSANTE_ELIMINA_ROLL = GERICO_IMMAGINI + "hp_elimina.gif";
		    SystemPath.ICONA_TRASFERISCI = GERICO_IMMAGINI + "p_trasferimento.gif";
		    SystemPath.ICONA_TRASFERISCI_ROLL = GERICO_IMMAGINI + "hp_trasferimento.gif";
		    SystemPath.ICONA_ERRORE = GERICO_IMMAGINI + "errore.gif";
		    SystemPath.ICONA_ATTENZIONE = GERICO_IMMAGINI + "attenz.gif";
		    SystemPath.ICONA_INFORMAZIONE = GERICO_IMMAGINI + "info.gif";
		    SystemPath.ICONA_DOMANDA = GERICO_IMMAGINI + "domanda.gif";

		    // Second classpath root, distinct from GERICO_RISORSE_PC. It feeds GERICO_DATI,
		    // PATH_TERRITORIALITA and the XML and data files below.
		    SystemPath.GERICO_RISORSE = "/finanze/IDTE/studi2015/risorse/";
		    SystemPath.GERICO_DATI = GERICO_RISORSE + "dati/";

		    // The archive file and its two backups sit in the same disk directory and differ only
		    // in name and extension.
		    SystemPath.FILE_STUDI = GERICO_ARCHIVI + "studi.txt";
		    SystemPath.FILE_STUDI_BAK = GERICO_ARCHIVI + "studi.bak";
		    SystemPath.FILE_STUDITXT_BAK = GERICO_ARCHIVI + "studitxt.bak";
		    SystemPath.FILE_RECOVERY = SystemPath.GERICO_SISTEMA + "recovery.txt";
		    SystemPath.FILE_RECOVERY_BAK = SystemPath.GERICO_SISTEMA + "recovery.bak";
		    // Unlike the neighbouring system files on disk, FILE_INSTALLATI and
		    // FILE_SETTAGGI_SVILUPPO are classpath names under GERICO_DATI.
		    SystemPath.FILE_INSTALLATI = SystemPath.GERICO_DATI + "installati.txt";
		    SystemPath.FILE_MACCHINE = SystemPath.GERICO_SISTEMA + "macchine.txt";
		    SystemPath.FILE_MACCHINE_BAK = SystemPath.GERICO_SISTEMA + "macchine.bak";
		    SystemPath.FILE_TRACE = SystemPath.GERICO_SISTEMA + "trace.txt";
		    SystemPath.FILE_UTENTI = SystemPath.GERICO_SISTEMA + "utenti.txt";
		    SystemPath.FILE_UTENTI_BAK = SystemPath.GERICO_SISTEMA + "utenti.bak";
		    SystemPath.FILE_WINFORNITURA = SystemPath.GERICO_SISTEMA + "winfornitura.txt";
		    SystemPath.FILE_WINFORNITURA_BAK = SystemPath.GERICO_SISTEMA + "winfornitura.bak";
		    SystemPath.FILE_SETTAGGI_SVILUPPO = SystemPath.GERICO_DATI + "setup.property";

		    // Disk path in the system directory, for example "/home/app/sistema/tracelog.xml".
		    SystemPath.FILE_TRACELOG_XML = GERICO_SISTEMA + "tracelog.xml";

		    SystemPath.FILE_TRACE_CORRETTIVO = SystemPath.GERICO_SISTEMA + "traceCorrettivo.txt";
		    SystemPath.FILE_TRACE_CORRETTIVO5 = SystemPath.GERICO_SISTEMA + "traceCorrettivo5.txt";
		    // These data files are classpath names under GERICO_DATI, so they use "/" separators
		    // on every platform.
		    SystemPath.FILE_SCONTI_APPRENDISTI = SystemPath.GERICO_DATI + "appr.txt";
		    SystemPath.FILE_CODICI_STUDIO = SystemPath.GERICO_DATI + "codicistudio.txt";
		    SystemPath.FILE_GRC = SystemPath.GERICO_DATI + "grcfile.txt";
		    SystemPath.FILE_GRCQUEST = SystemPath.GERICO_DATI + "grcquest.txt";
		    SystemPath.GRCNOFILE_FILE = SystemPath.GERICO_DATI + "grcnofile.txt";
		    SystemPath.GRCFILESALVAANNO_FILE = SystemPath.GERICO_DATI + "grcfilesalvaanno.txt";
		    SystemPath.FILE_TESTA = SystemPath.GERICO_DATI + "testa.txt";

		    // Bare names with no directory, so the caller supplies the folder they are read from
		    // or written to.
		    SystemPath.FILE_ESITO = "esito.txt";
		    SystemPath.FILE_GERICOUT = "gericout.txt";
		    SystemPath.FILE_COEFFCON = "coeffcon.txt";
		    SystemPath.FILE_IND_RIF = "indRif.txt";
		    SystemPath.FILE_INFO = "info.txt";
		    SystemPath.FILE_LOG = "log.txt";
		    SystemPath.FILE_OLD = "old.txt";
		    SystemPath.FILE_OLDNEW = "oldnew.txt";

		    SystemPath.FILE_VENTILI = "ven.txt";
		    SystemPath.FILE_VENTILI_PROF = "vpr.txt";
		    SystemPath.FILE_CC = "cc.txt";
		    SystemPath.FILE_COMREG = "commreg.txt";
		    SystemPath.FILE_COMTR = "comtr.txt";
		    SystemPath.FILE_GENTR = "gentr.txt";
		    SystemPath.FILE_SGPROVTR = "sgprovtr.txt";
		    SystemPath.FILE_SG50TREG = "sg50treg.txt";
		    SystemPath.FILE_SM21TER = "sm21ter.txt";
		    SystemPath.FILE_TRASPRO = "traspro.txt";

		    // XML files under the classpath data root.
		    SystemPath.FILE_RICALCOLO_XML = GERICO_DATI + "ne_ricalcolo.xml";
		    SystemPath.FILE_COEFF_INC_COS_GEST_RIC_NE = GERICO_DATI + "ne_coeffinccosgestricne.xml";
		    SystemPath.FILE_COEFF_INC_COS_GEST_VALPROD_NE = GERICO_DATI + "ne_coeffinccosgestvalprodne.xml";

		    // Bare file names like the group above, with no directory joined here.
		    SystemPath.FILE_DIFFERENZIALI_COMUNALE_CANONE_AFFITTO_LOCALI = "diffcomcanaffloc.txt";
		    SystemPath.FILE_DIFFERENZIALI_COMUNALE_REDDITO = "diffcomredd.txt";
		    SystemPath.FILE_DIFFERENZIALI_PROVINCIALE_REDDITO = "diffprovredd.txt";
		    SystemPath.FILE_DIFFERENZIALI_REGIONALE_REDDITO = "diffregredd.txt";
		    SystemPath.FILE_DIFFERENZIALI_REGIONALE_RETRIBUZIONI = "diffregretr.txt";

		    SystemPath.FILE_DIFFERENZIALI_SDCOMP1 = "diffsdcomp1.txt";
		    SystemPath.FILE_DIFFERENZIALI_SDCOMP2 = "diffsdcomp2.txt";
		    SystemPath.FILE_DIFFERENZIALI_SDCOMP3 = "diffsdcomp3.txt";

		    SystemPath.FILE_DIFFERENZIALI_SMCOMP1 = "diffsmcomp1.txt";
		    SystemPath.FILE_DIFFERENZIALI_SMCOMP2 = "diffsmcomp2.txt";
		    SystemPath.FILE_DIFFERENZIALI_SMCOMP3 = "diffsmcomp3.txt";

		    SystemPath.FILE_DIFFERENZIALI_SGCOMP1 = "diffsgcomp1.txt";
		    SystemPath.FILE_DIFFERENZIALI_SGCOMP3 = "diffsgcomp3.txt";
		    SystemPath.FILE_DIFFERENZIALI_SGCOMP4 = "diffsgcomp4.txt";
		    SystemPath.FILE_DIFFERENZIALI_SGCOMP5 = "diffsgcomp5.txt";
		    SystemPath.FILE_DIFFERENZIALI_SGCOMP6 = "diffsgcomp6.txt";
		    SystemPath.FILE_DIFFERENZIALI_SGCOMP7 = "diffsgcomp7.txt";
		    SystemPath.FILE_DIFFERENZIALI_SGCOMP8 = "diffsgcomp8.txt";

		    SystemPath.FILE_PREZZO_CARNI_PROVINCIE = "prezzocarniprovincie.txt";

		    // These three values carry neither a directory nor an extension, unlike the ".txt"
		    // names around them.
		    SystemPath.FILE_TERR_PREZZI_IMMOBILI_COMUNE = "TERR_PREZZI_IMMOBILI_COMUNE";
		    SystemPath.FILE_TERR_PREZZI_IMMOBILI_PROVINCIA = "TERR_PREZZI_IMMOBILI_PROVINCIA";
		    SystemPath.FILE_TERR_PREZZI_IMMOBILI_REGIONE = "TERR_PREZZI_IMMOBILI_REGIONE";

		    SystemPath.FILE_TERR_RETRIB_SD_COMP1_2012 = "TERR_RETRIB_SD_COMP1_2012.txt";
		    SystemPath.FILE_TERR_RETRIB_SM_COMP2_2012 = "TERR_RETRIB_SM_COMP2_2012.txt";
		    SystemPath.FILE_TERR_RETRIB_SM_COMP3_2012 = "TERR_RETRIB_SM_COMP3_2012.txt";

		    // The trailing "/" lets the two file names below be appended directly.
		    SystemPath.PATH_TERRITORIALITA = SystemPath.GERICO_DATI + "territorialita/";
		    // String concatenation turns the integer literal into its decimal text, so the full
		    // name is the folder, the prefix, the number and ".txt" joined together.
		    SystemPath.FILE_CODICE_CATASTALE_PROVINCIA_REGIONE = SystemPath.PATH_TERRITORIALITA + "CODICE_CATASTALE_PROVINCIA_REGIONE_" + 2014 + ".txt";
		    SystemPath.FILE_PROVINCIA_CODICE_SIGLA = SystemPath.PATH_TERRITORIALITA + "PROVINCIA_CODICE_SIGLA_DES_2012" + ".txt";

		    SystemPath.FILE_DIFFLOCAZIONI_COMUNALI = "diffcomlocazioni.txt";
		    SystemPath.FILE_DIFFLOCAZIONI_PROVINCIALI = "diffprovlocazioni.txt";
		    SystemPath.FILE_DIFFLOCAZIONI_REGIONALI = "diffreglocazioni.txt";

		    SystemPath.FILE_DISTANZA_FOC_VICINO = "distanzafoc.txt";

		    // Plain keys with no directory or extension.
		    SystemPath.TERR_REDDITO_AREA = "TERR_REDDITO_AREA";
		    SystemPath.TERR_PREZZI_IMMOBILI_AREA = "TERR_PREZZI_IMMOBILI_AREA";
		    SystemPath.TERR_LOCAZIONE_IMMOBILI_AREA = "TERR_LOCAZIONE_IMMOBILI_AREA";

		    // Classpath XML under GERICO_DATI.
		    SystemPath.FILE_PROPRIETA_CONTROLLO_XML = GERICO_DATI + "proprietacontrolli.xml";

		    SystemPath.ICONA_LOGO_SOGEI = GERICO_IMMAGINI + "logo_sogei.gif";
		    SystemPath.ICONA_LOGO_GERICO = GERICO_IMMAGINI + "logo_gerico.gif";
		    SystemPath.ICONA_LOGO_GERICO_ROLL = GERICO_IMMAGINI + "h_logo_gerico.gif";

		    /* ICONE TOOLBAR */
		    SystemPath.ICONA_APPLICA_STUDIO = GERICO_IMMAGINI + "ico_appstudio.png";
		    // Toolbar images come in three variants: the plain name, an "h_" prefix for the ROLL
		    // variant and a "d_" prefix for the DISABLE variant, all in GERICO_IMMAGINI.
		    SystemPath.ICONA_APPLICA_STUDIO_ROLL = GERICO_IMMAGINI + "h_ico_appstudio.png";
		    SystemPath.ICONA_APPLICA_STUDIO_DISABLE = GERICO_IMMAGINI + "d_ico_appstudio.png";

		    SystemPath.ICONA_APPLICA_RIDUZIONI = GERICO_IMMAGINI + "ico_appridu.png";
		    SystemPath.ICONA_APPLICA_RIDUZIONI_ROLL = GERICO_IMMAGINI + "h_ico_appridu.png";
		    SystemPath.ICONA_APPLICA_RIDUZIONI_DISABLE = GERICO_IMMAGINI + "d_ico_appridu.png";

		    SystemPath.ICONA_APRI = GERICO_IMMAGINI + "ico_apri.png";
		    SystemPath.ICONA_APRI_ROLL = GERICO_IMMAGINI + "h_ico_apri.png";
		    SystemPath.ICONA_APRI_DISABLE = GERICO_IMMAGINI + "d_ico_apri.png";

		    SystemPath.ICONA_CHIUDI = GERICO_IMMAGINI + "ico_chiudi.png";
		    SystemPath.ICONA_CHIUDI_ROLL = GERICO_IMMAGINI + "h_ico_chiudi.png";
		    SystemPath.ICONA_CHIUDI_DISABLE = GERICO_IMMAGINI + "d_ico_chiudi.png";

		    SystemPath.ICONA_ELIMINA = GERICO_IMMAGINI + "ico_elimina.png";
		    SystemPath.ICONA_ELIMINA_ROLL = GERICO_IMMAGINI + "h_ico_elimina.png";
		    SystemPath.ICONA_ELIMINA_DISABLE = GERICO_IMMAGINI + "d_ico_elimina.png";

		    SystemPath.ICONA_AIUTO = GERICO_IMMAGINI + "ico_aiuto.png";
		    SystemPath.ICONA_AIUTO_ROLL = GERICO_IMMAGINI + "h_ico_aiuto.png";
		    SystemPath.ICONA_AIUTO_DISABLE = GERICO_IMMAGINI + "d_ico_aiuto.png";

		    SystemPath.ICONA_NUOVA = GERICO_IMMAGINI + "ico_nuova.png";
		    SystemPath.ICONA_NUOVA_ROLL = GERICO_IMMAGINI + "h_ico_nuova.png";
		    SystemPath.ICONA_NUOVA_DISABLE = GERICO_IMMAGINI + "d_ico_nuova.png";

		    // The PREDISPOSIZIONE fields use the "trasfer" image names.
		    SystemPath.ICONA_PREDISPOSIZIONE = GERICO_IMMAGINI + "ico_trasfer.png";
		    SystemPath.ICONA_PREDISPOSIZIONE_ROLL = GERICO_IMMAGINI + "h_ico_trasfer.png";
		    SystemPath.ICONA_PREDISPOSIZIONE_DISABLE = GERICO_IMMAGINI + "d_ico_trasfer.png";

		    SystemPath.ICONA_SALVA = GERICO_IMMAGINI + "ico_salva.png";
		    SystemPath.ICONA_SALVA_ROLL = GERICO_IMMAGINI + "h_ico_salva.png";
		    SystemPath.ICONA_SALVA_DISABLE = GERICO_IMMAGINI + "d_ico_salva.png";

		    SystemPath.ICONA_STAMPA = GERICO_IMMAGINI + "ico_stampa.png";
		    SystemPath.ICONA_STAMPA_ROLL = GERICO_IMMAGINI + "h_ico_stampa.png";
		    SystemPath.ICONA_STAMPA_DISABLE = GERICO_IMMAGINI + "d_ico_stampa.png";

		    SystemPath.ICONA_VISUALIZZA_ELENCHI = GERICO_IMMAGINI + "ico_elenchi.png";
		    SystemPath.ICONA_VISUALIZZA_ELENCHI_ROLL = GERICO_IMMAGINI + "h_ico_elenchi.png";
		    SystemPath.ICONA_VISUALIZZA_ELENCHI_DISABLE = GERICO_IMMAGINI + "d_ico_elenchi.png";

		    // These two images have only a plain variant, with no ROLL or DISABLE counterpart.
		    SystemPath.ICONA_EVIDENZIA_CONGRUITA = GERICO_IMMAGINI + "square_congruita.png";
		    SystemPath.ICONA_EVIDENZIA_COERENZA = GERICO_IMMAGINI + "square_coerenza.png";
		    /* ICONE TOOLBAR */
		  }
}
