/*
 * Holds the constants shared by the telematic code: activity field codes, supply codes and
 * resource paths derived from one year value, three-digit error codes, field keys and return-row
 * labels for the current/previous-year checks, and integer codes for income type, model and
 * regime. STRINGA_ANNO_MAX feeds the supply codes, the resource folder and the class name, so
 * changing it moves all of them together. CodAttModelParametri reads the three activity .prm files
 * named here and compares its code with the same text as CODE_ATTIVITA_1993 and CODE_ATTIVITA.
 */
package zallavo.IDTE.studi2015.telematico.common;

public interface GericoTelemConstants
{

	// Costanti per effettuare il mapping dei codici attività 2007-1993 ---------
	public static final String CODE_ATTIVITA_1993 ="CodiceAttivita93" ;
	/**
	 * CodAttModelParametri compares its code, ignoring case, with literals equal to these two
	 * values, not with the constants, so renaming a value here leaves that class unchanged. In
	 * setValue, the 1993 code requires exactly 5 characters and the other code exactly 6. In
	 * caricaVettCodici, the 1993 code loads only the 1993 list, and any other code loads the 2007
	 * list and the raccordo lists.
	 */
	public static final String CODE_ATTIVITA ="CodiceAttivita" ;
	public static final String CODE_G02301 ="G02301" ;
	public static final String CODE_F04001 ="F04001" ;
	
	
	//----------------------------------------------------------------------------

	public static final int TIPO_REDDITO_IMPRESA = 1;

	public static final int TIPO_REDDITO_LAVAUTONOMO = 2;

	/******************************************************************************/
	/*					  COSTANTI PER RECUPERO CODICE FORNITURA UNICO 		  */
	/******************************************************************************/
	
	//Anno approvazione modello
	public static final String STRINGA_ANNO_MAX  = String.valueOf(2015);
	/**
	 * String.valueOf is a method call, so STRINGA_ANNO_MAX and every value built from it are not
	 * compile-time constants and are not inlined into other classes. With "2015", substring(2)
	 * keeps the characters from index 2 on and gives "15".
	 */
	public static final String SUFFISSO_ANNO_UNICO = GericoTelemConstants.STRINGA_ANNO_MAX .substring(2);
	
	/**
	 * Each supply code is a three-character prefix followed by the two-digit suffix. With the
	 * current year PF gives "UNI15", SP "U5015", SC "U6015" and ENC "U6115".
	 */
	public static final String CODICE_FORNITURA_UNI_PF = "UNI" + SUFFISSO_ANNO_UNICO;
	public static final String CODICE_FORNITURA_UNI_SP = "U50" + SUFFISSO_ANNO_UNICO;
	public static final String CODICE_FORNITURA_UNI_SC = "U60" + SUFFISSO_ANNO_UNICO;
	public static final String CODICE_FORNITURA_UNI_ENC = "U61" + SUFFISSO_ANNO_UNICO;
	
	/******************************************************************************/
	/*Costanti con i nomi delle classi
	/******************************************************************************/
	
	public static final String CLASSE_ESTRAI_VALORE_TELEM = "zallavo.IDTE.studi" + STRINGA_ANNO_MAX  + ".studi.EstraiValori";
	
	

	/******************************************************************************/
	/*                     COSTANTI PERCORSI CARTELLE           */
	/******************************************************************************/

	public final static String PATH_BASE_RISORSE_TELEM = "zallavo/IDTE/studi" + STRINGA_ANNO_MAX  + "/risorse/telem";


	
	/******************************************************************************/
	/*                           COSTANTI FILE in RISORSE/telem                   */
	/******************************************************************************/
	
	public static final String FILE_BEANS_PARAMETRI = PATH_BASE_RISORSE_TELEM+"/parametri/beans.txt";
	/**
	 * These paths are slash-separated resource names under PATH_BASE_RISORSE_TELEM, which with the
	 * year inserted reads "zallavo/IDTE/studi2015/risorse/telem". That folder, and the package in
	 * CLASSE_ESTRAI_VALORE_TELEM ("zallavo.IDTE.studi2015.studi.EstraiValori"), must match the
	 * real package and resource folder whenever STRINGA_ANNO_MAX changes.
	 */
	public static final String FILE_PARAMETRI_TESTA = PATH_BASE_RISORSE_TELEM+"/parametri/filetesta.prm";
	public static final String FILE_PARAMETRI_TABELLA_PROF = PATH_BASE_RISORSE_TELEM+"/parametri/prof/param_prof.txt";
	public static final String FILE_PARAMETRI_TABELLA_IMPR = PATH_BASE_RISORSE_TELEM+"/parametri/impr/param_impr.txt";
	/**
	 * vettCodiciU in CodAttModelParametri keeps only the text before the first '*' of each line of
	 * this file, upper-cased, as a 2007 activity code.
	 */
	public static final String FILE_PARAMETRI_ATTIVITA = PATH_BASE_RISORSE_TELEM+"/parametri/atti2007.prm";
	/**
	 * Lines need at least three '*'-separated fields. vettCodiciU_93 takes the first as tipologia
	 * and the second as the code, and caricaVettoreRigheGRCPerParametri takes the second and
	 * third. StringTokenizer skips empty fields while split keeps them, so an empty field shifts
	 * positions for the first reader but not the second. A line with too few fields makes either
	 * reader throw.
	 */
	public static final String FILE_PARAMETRI_ATTIVITA_93 = PATH_BASE_RISORSE_TELEM+"/parametri/attivita.prm";
	/**
	 * Each line holds a 2007 code and then a 1993 code, separated by '*'. vettCodiciU_Raccordo
	 * trims both and appends them to two lists at the same index, so the i-th 2007 entry pairs
	 * with the i-th 1993 entry.
	 */
	public static final String FILE_PARAMETRI_ATTIVITA_RACCORDO = PATH_BASE_RISORSE_TELEM+"/parametri/raccordo19932007.prm";
	
	/* Tipi di record */
	public static final String KEY_OLD_TIPO_RECORD       = "oldTipoRecord";
	
	/* Codici errori per i beans */
	public static final String ERR_ASSENZA_CAMPO_GRAVITA_ANOMALIA = "964"; // CODATT % CFNUM ; presenza campo con anomalia.
	/**
	 * Error codes are three-character strings so leading zeros survive:
	 * ERR_PARAMETRI_CODATT_ESCLUSO is "005", which as an int would be 5. No two error codes in
	 * this interface share a value, so a new code must differ from every one listed.
	 */
	public static final String ERR_ASSENZA_CAMPI_GRAVITA_ANOMALIA = "812";
	public static final String ERR_INCONGR_CF_POS = "127";
	public static final String ERR_INCONGR_CF_POS_SCARTO = "967";
	public static final String ERR_GENERICO_1_TOKEN = "408";
	public static final String ERR_GENERICO_1_TOKEN_GRAVITA_ANOMALIA = "962"; 
	public static final String ERR_ASS_RECORD = "803";
	public static final String ERR_MOLT_RECORD = "804";
	public static final String ERR_CAMPODUPLICATO = "808";
	/**
	 * Four GRAVITA_ANOMALIA codes are in the 960s, but this one and
	 * ERR_ASSENZA_CAMPI_GRAVITA_ANOMALIA are 811 and 812, so the leading digit alone does not mark
	 * such a code.
	 */
	public static final String ERR_CODATT_GRAVITA_ANOMALIA = "811";
	public static final String ERR_MOLTEPLIC_STUDI = "814";
	public static final String ERR_NORECORDSTUDI = "816";
	public static final String ERR_SOLORECORDX = "817";
	public static final String ERR_ASS_POS_X = "818";
	
	/* Codici errori GERICO */
	public static final String ERR_CALCOLO_GERICO_CONGRUITA = "164";
	/**
	 * Each GERICO code that has an _ANOMALIA twin maps to a code from 968 to 980. The twins rise
	 * by one in declaration order, from 968 for 165 up to 980 for 195.
	 */
	public static final String ERR_CALCOLO_GERICO_RIC_PUNTUALE = "165";
	public static final String ERR_CALCOLO_GERICO_RIC_PUNTUALE_ANOMALIA = "968"; //Ricavi PUNTUALE % Non calcolabile : codice attivita inesistente , con codice attività errato.
	public static final String ERR_CALCOLO_GERICO_RIC_MINIMO = "166";
	public static final String ERR_CALCOLO_GERICO_RIC_MINIMO_ANOMALIA = "969"; 
	public static final String ERR_CALCOLO_GERICO_INDICE_SEGNO_VALORE_MINIMO = "162";
	public static final String ERR_CALCOLO_GERICO_INDICE_APPLICABILITA = "163";
	public static final String ERR_CALCOLO_GERICO_INDICE_CALCOLABILE = "167";
	public static final String ERR_CALCOLO_GERICO_INDICE_COERENTE = "168";
	public static final String ERR_CALCOLO_GERICO_INDICE_SEGNO = "169";
	public static final String ERR_CALCOLO_GERICO_INDICE_VALCALC = "170";
	public static final String ERR_CALCOLO_GERICO_INDICE_VALCALC_ANOMALIA = "970"; ///VALCALC % Indice di normalità economica : dati contabili insufiicienti.
	public static final String ERR_CALCOLO_GERICO_INDICE_VALMIN = "171";
	public static final String ERR_CALCOLO_GERICO_INDICE_VALMIN_ANOMALIA =	"971";//VALMIN % Indice di normalità economica : dati contabili insufiicienti.
	public static final String ERR_CALCOLO_GERICO_INDICE_VALMAX = "172";
	public static final String ERR_CALCOLO_GERICO_INDICE_VALMAX_ANOMALIA = "972";//VALMAX % Indice di normalità economica : dati contabili insufiicienti.
	public static final String ERR_CALCOLO_NORM_GERICO_RIC_PUNTUALE = "185";
	public static final String ERR_CALCOLO_NORM_GERICO_RIC_PUNTUALE_ANOMALIA = "973"; //Ricavi PUNTUALE % Non calcolabile : codice attivita inesistente.
	public static final String ERR_CALCOLO_NORM_GERICO_RIC_MINIMO = "186";
	public static final String ERR_CALCOLO_NORM_GERICO_RIC_MINIMO_ANOMALIA	= "974";//Ricavi MINIMO % Non calcolabile : codice attivita inesistente.
	public static final String ERR_CALCOLO_NORM_GERICO_MAGGIORCV = "187";
	public static final String ERR_CALCOLO_NORM_GERICO_MAGGIORCV_ANOMALIA = "975"; //MAGGIORCV % Non calcolabile : codice attivita inesistente.
	public static final String ERR_CALCOLO_NORM_GERICO_INDICE_CALCOLABILE	= "188";
	public static final String ERR_CALCOLO_NORM_GERICO_INDICE_COERENTE = "189";
	public static final String ERR_CALCOLO_NORM_GERICO_INDICE_SEGNO = "190";
	public static final String ERR_CALCOLO_NORM_GERICO_INDICE_CALCOLATO = "191";
	public static final String ERR_CALCOLO_NORM_GERICO_INDICE_CALCOLATO_ANOMALIA = "976";//CALCOLATO % Indice di normalità economica : dati contabili insufiicienti.
	public static final String ERR_CALCOLO_NORM_GERICO_INDICE_RIFERIMENTO = "192";
	public static final String ERR_CALCOLO_NORM_GERICO_INDICE_RIFERIMENTO_ANOMALIA = "977";//RIFERIMENTO % l'indice non può essere calcolato: codice attività inesistente.
	public static final String ERR_CALCOLO_NORM_GERICO_INDICE_MAXRICAVI	= "193";
	public static final String ERR_CALCOLO_NORM_GERICO_INDICE_MAXRICAVI_ANOMALIA = "978";//MAXRICAVI % Indice di normalità economica : dati contabili insufiicienti.
	public static final String ERR_CALCOLO_CRISI_GERICO_RIC_PUNTUALE = "194";
	public static final String ERR_CALCOLO_CRISI_GERICO_RIC_PUNTUALE_ANOMALIA = "979"; //Ricavi Puntuale % Non calcolabile : codice attività inesistente.
	public static final String ERR_CALCOLO_CRISI_GERICO_RIC_MINIMO = "195";
	public static final String ERR_CALCOLO_CRISI_GERICO_RIC_MINIMO_ANOMALIA = "980";//Ricavi Minimo % Non calcolabile : codice attività inesistente.
	/* Codici errori Studi */
	public static final String ERR_PERC_LAVORO_PREVALENTE = "405";
	public static final String ERR_DICH_STUDI = "407";
	public static final String ERR_DICH_STUDI_GRAVITA_ANOMALIA	= "960"; //NEGATIVO % Utilizzasi il modello SC per i professionisti in contabilità : ora non e ufficialmente disponibile.	
	public static final String ERR_DICH_STUDI_ESCLUSIONE = "410";
	public static final String ERR_DICH_STUDI_INAPPLICABILE	= "411";
	public static final String ERR_MODDICH_STUDIO = "421";
	public static final String ERR_DICH_STUDI_AltreSpese = "434";
	public static final String ERR_COSTI_RICAVI	= "435";
	public static final String ERR_COSTI_COMPENSI = "902";
	public static final String ERR_REDDITO_IMPRESA_2008	= "907";
	/* Codici errori Parametri */
	public static final String ERR_PARAMETRI_CODATT_ESCLUSO = "005";
	public static final String ERR_PARAMETRI_CFNUM_P13 = "178";
	public static final String ERR_PARAMETRI_ATTIVITA_PERC_MAGG_100 = "179";
	public static final String ERR_PARAMETRI_ATTIVITA_PERCSEC_MAGG_PERCPRIM	= "180";
	public static final String ERR_DICH_PARAM = "183";
	public static final String ERR_DICH_PARAM_GRAVITA_ANOMALIA = "961";
	public static final String ERR_PARAMETRI_CODATT_2007 = "908";

	/* Nuove costanti per i controlli stabilità/coerenza anno corrente - precedente. */
	public static final int SPAZIO_DISPONIBILE_CAMPO_ERRATO_60		     = 60;
	/**
	 * Holds -1 beside the fixed width of 60, as the marker the name calls unlimited. Any length is
	 * greater than -1, so a plain length comparison against it would reject everything, and -1 has
	 * to be tested for on its own.
	 */
	public static final int SPAZIO_DISPONIBILE_CAMPO_ERRATO_ILLIMITATO	 = -1;
	/**
	 * Each key names one field code, or several joined by '+'. For example, Costi_unico_F02 lists
	 * F01401, F01501 and F01101, and Costi_unico_F03 drops F01501. RicaviDich_unico is plain text,
	 * not a code.
	 */
	public static final String Esistenze_unico = "F01201+F00901";
	public static final String EsistenzeUA_unico     = "F00601";
	public static final String Rimanenze_unico	   = "F01301+F01001";
	public static final String RimanenzeUA_unico   = "F00701";
	public static final String Costi_unico_F02		= "F01401+F01501+F01101";
	public static final String Costi_unico_F03	   = "F01401+F01101";
	public static final String RicaviAggi_unico	   = "F00101+F00801";
	public static final String Adeguamento_unico	 = "F00301";
	public static final String CompensiAdeg_unico     = "G00201";
	public static final String RicaviDich_unico   	 = "Ricavi Dichiarati";
	public static final String Reddito_unico	   = "F02801";
	public static final String Reddito_unico_prof	 = "G01301";
	
	/**
	 * The _iva and _irap suffixes are appended to the whole key. This keeps "F00301_iva" and
	 * "F00101+F00801_irap" distinct from Adeguamento_unico and RicaviAggi_unico, even though they
	 * name the same fields.
	 */
	public static final String Adeguamento_iva	   = "F00301_iva";
	public static final String VolumeAffari_iva 	 = "F03101";
	public static final String Imponibili_iva	   = "F03301";
	
	public static final String RicaviAggi_irap	   = "F00101+F00801_irap";
	
	/**
	 * ConsumiEAltreSpese_unico joins exactly the codes of Consumi_unico and AltreSpese_unico, in
	 * that order.
	 */
	public static final String Consumi_unico       = "G00801";
	public static final String Compensi_unico      = "G00101";
	public static final String Spese_unico		   = "G00501+G00601";
	public static final String CompensiTerzi_unico = "G00701";
	public static final String AltreSpese_unico    = "G00901";
	public static final String ConsumiEAltreSpese_unico = "G00801+G00901";
	
	/**
	 * Every _param key names a single P-series code, never a '+' list.
	 */
	public static final String Esistenze_param		  = "P00101";
	public static final String EsistenzeUA_param    = "P00301";
	public static final String Reddito_param       	  = "P04701";
	public static final String Rimanenze_param		  = "P00501";
	public static final String RimanenzeUA_param    = "P00701";
	public static final String Costi_param			  = "P00901";
	
	public static final String Adeguamento_param			  = "P03601";
	
	public static final String VolumeAffari_iva_param			  = "P02601";
	public static final String Imponibili_iva_param			  = "P02801";

	/**
	 * Each _in_Dichiarazione value is a row label: a row code, optionally followed by " col." and
	 * a column number. MOD_ and SEMPL/ORD in the name select the model and regime, and variants
	 * often share one label. For example, every Adeguamento label for an ORD regime or for SC is
	 * "RF12 col.1", and every SEMPL one is "RG5 col.1".
	 */
	public static final String RicaviAggi_unico_in_Dichiarazione_MOD_PF_SEMPL = "RG2 col.2";
	public static final String RicaviAggi_unico_in_Dichiarazione_MOD_SP_SEMPL = "RG2 col.4";
	public static final String RicaviAggi_unico_in_Dichiarazione_MOD_ENC_SEMPL	= "RG2 col.3";
	public static final String Adeguamento_unico_in_Dichiarazione_MOD_PF_SEMPL = "RG5 col.1";
	public static final String Adeguamento_unico_in_Dichiarazione_MOD_PF_ORD = 	"RF12 col.1";
	public static final String Adeguamento_unico_in_Dichiarazione_MOD_SP_SEMPL = "RG5 col.1";
	public static final String Adeguamento_unico_in_Dichiarazione_MOD_SP_ORD = "RF12 col.1";
	public static final String Adeguamento_unico_in_Dichiarazione_MOD_SC = "RF12 col.1";
	public static final String Adeguamento_unico_in_Dichiarazione_MOD_ENC_SEMPL = "RG5 col.1";
	public static final String Adeguamento_unico_in_Dichiarazione_MOD_ENC_ORD = "RF12 col.1";
	public static final String RicaviDich_unico_in_Dichiarazione_MOD_PF_ORD = "RF2";
	public static final String RicaviDich_unico_in_Dichiarazione_MOD_SP_ORD = "RF2";
	// ENC vede RicaviDichiarati come SC
	public static final String RicaviDich_unico_in_Dichiarazione_MOD_SC_ENC = "RF2";
	public static final String Reddito_unico_in_Dichiarazione_MOD_PF_SEMPL = "RG28 col.2";
	public static final String Reddito_unico_in_Dichiarazione_MOD_PF_ORD = "RF60 col.2";
	public static final String Reddito_unico_in_Dichiarazione_MOD_SP_SEMPL = "RG28 col.2";
	public static final String Reddito_unico_in_Dichiarazione_MOD_SP_ORD = "RF60 col.2";
	public static final String Reddito_unico_in_Dichiarazione_MOD_SC  = "RF60 col.2";
	public static final String Reddito_unico_in_Dichiarazione_MOD_ENC_SEMPL	= "RG28 col.2";
	public static final String Reddito_unico_in_Dichiarazione_MOD_ENC_ORD	= "RF60 col.2";
	/**
	 * Only the PF label carries a column ("RE21 col.2"). SP and ENC hold the bare "RE21", so these
	 * labels differ as strings even though they name the same row code.
	 */
	public static final String Reddito_unico_prof_in_Dichiarazione_MOD_PF = "RE21 col.2";
	public static final String Reddito_unico_prof_in_Dichiarazione_MOD_SP = "RE21";
	public static final String Reddito_unico_prof_in_Dichiarazione_MOD_ENC = "RE21";
	public static final String Esistenze_unico_in_Dichiarazione_MOD_PF = "RG13";
	public static final String Esistenze_unico_in_Dichiarazione_MOD_SP = "RG13";
	public static final String EsistenzeUA_unico_in_Dichiarazione_MOD_PF	 = "RG14";
	public static final String EsistenzeUA_unico_in_Dichiarazione_MOD_SP		 = "RG14";
	public static final String Rimanenze_unico_in_Dichiarazione = "RG8";
	public static final String RimanenzeUA_unico_in_Dichiarazione = "RG9";
	public static final String Costi_unico_in_Dichiarazione_MOD_PF  = "RG15";
	public static final String Costi_unico_in_Dichiarazione_MOD_SP   = "RG15";
	public static final String CompensiAdeg_unico_in_Dichiarazione = "RE5 col.1";
	public static final String Compensi_unico_in_Dichiarazione_MOD_PF	= "RE2 col.2";
	public static final String Compensi_unico_in_Dichiarazione_MOD_ELSE = "RE2";
	public static final String CompensiTerzi_unico_in_Dichiarazione = "RE12";
	public static final String Spese_unico_in_Dichiarazione  = "RE11";
	public static final String VolumeAffari_iva_in_Dichiarazione = "VE40";
	public static final String Imponibili_iva_in_Dichiarazione = "VE25";
	
	/**
	 * The _param labels repeat the values of the matching _unico labels. For example, both
	 * Adeguamento_..._MOD_SC constants are "RF12 col.1". They are separate constants, so editing
	 * one leaves the other as it was.
	 */
	public static final String Adeguamento_param_in_Dichiarazione_MOD_SC = "RF12 col.1";
	public static final String Adeguamento_param_in_Dichiarazione_MOD_PF_SEMPL = "RG5 col.1";
	public static final String Adeguamento_param_in_Dichiarazione_MOD_PF_ORD = "RF12 col.1";
	public static final String Adeguamento_param_in_Dichiarazione_MOD_SP_SEMPL = "RG5 col.1";
	public static final String Adeguamento_param_in_Dichiarazione_MOD_SP_ORD = "RF12 col.1";
	
	/**
	 * These lack "_in_Dichiarazione" in their names but hold the same labels as the
	 * Reddito_unico_in_Dichiarazione constants for the same model and regime.
	 */
	public static final String Reddito_param_MOD_PF_SEMPL = "RG28 col.2";
	public static final String Reddito_param_MOD_PF_ORD = "RF60 col.2";
	public static final String Reddito_param_MOD_SP_SEMPL = "RG28 col.2";
	public static final String Reddito_param_MOD_SP_ORD = "RF60 col.2";
	public static final String Reddito_param_MOD_SC  = "RF60 col.2";
	
	public static final String VolumeAffari_iva_param_in_Dichiarazione = "VE40";
	public static final String Imponibili_iva_param_in_Dichiarazione = "VE25";
	
	public static final String Esistenze_param_in_Dichiarazione_MOD_PF = "RG13";
	public static final String Esistenze_param_in_Dichiarazione_MOD_SP = "RG13";
	public static final String EsistenzeUA_param_in_Dichiarazione_MOD_PF	 = "RG14";
	public static final String EsistenzeUA_param_in_Dichiarazione_MOD_SP		 = "RG14";
	public static final String Rimanenze_param_in_Dichiarazione = "RG8";
	public static final String RimanenzeUA_param_in_Dichiarazione = "RG9";
	public static final String Costi_param_in_Dichiarazione_MOD_PF  = "RG15";
	public static final String Costi_param_in_Dichiarazione_MOD_SP   = "RG15";
	
	/**
	 * Models are numbered 1 to 4, regimes 1 to 3 and TIPO_REDDITO 1 to 2. The ranges overlap, so
	 * an integer means something only next to its group; for example, 1 is MODELLO_PF,
	 * REG_SEMPLIFICATA and TIPO_REDDITO_IMPRESA.
	 */
	public static final int MODELLO_PF 		  = 1;
	public static final int MODELLO_SP 		  = 2;
	public static final int MODELLO_SC 		  = 3;
	public static final int MODELLO_ENC 	  = 4;
	public static final int REG_SEMPLIFICATA  = 1;
	public static final int REG_ORDINARIA 	  = 2;
	public static final int REG_AUTONOMO 	  = 3;
}
