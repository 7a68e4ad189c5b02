/*
 * Holds the error codes and severity labels that the field models set in errore and gravitaErrore
 * before they throw ControlloFormaleException when a value fails a formal check. The constants are
 * compile-time constants, so classes that read them copy the values in at compile time, and
 * changing a value needs every such class to be recompiled. Codes are compared as text, so each
 * one must keep its exact three-character form.
 */
package zallavo.IDTE.studi2015.telematico.parametri.anomalie;

/**
 *
 *         Interfaccia dove sono definiti i codici relativi alle anomalie presenti nel controllo della modulistica.
 */
public interface IConst_anomalie {

	/**
	 * Severity labels, stored in gravitaErrore. The shown models pick the pairing for each check
	 * rather than fixing it per code. For example, AlfaNumericModel pairs ERR_VALNONAMM with
	 * SCARTO_CONFERMABILE for a null value, while CodAttModel pairs the same code with SCARTO for
	 * an unknown activity code.
	 */
	public static final String ANOMALIA = "anomalia";
	public static final String SCARTO = "scarto";
	public static final String SCARTO_CONFERMABILE = "scarto_confermabile";
	public static final String SCARTO_CONFERMATO = "scarto_confermato";

	/**
	 * Every code is a three-digit string. Leading zeros count, so "011" never equals "11". All
	 * values in this interface are distinct, and a new code must keep that so one value maps to
	 * one constant. Declaration order does not follow numeric order (020 comes before 016), so
	 * nothing should depend on position.
	 */
	public static final String ERR_ERRNUMERICITA = "011";
	public static final String ERR_VALNONAMM = "012";
	public static final String ERR_VALNONAMM_ANOMALIA = "013";
	/**
	 * Set for length violations. AlfaNumericModel sets it when the value is longer than the field.
	 * CodAttModel sets it when the length is not 6, except that 5 characters are accepted for the
	 * CodiceAttivita93 field.
	 */
	public static final String ERR_CAMPOERRATO = "020";
	/**
	 * CodAttModel sets this with SCARTO when the value is null, whereas the alphanumeric models
	 * report a null value with ERR_VALNONAMM.
	 */
	public static final String ERR_CAMPOASSENTE = "016";
	public static final String ERR_INCONGR_CF_POS = "127";
	public static final String ERR_ASSENZA_CAMPI = "112";
	public static final String ERR_ASSENZA_CAMPO = "104";
	public static final String ERR_PARAMETRI_CODATT = "001";
	public static final String ERR_PARAMETRI_CODATT_ESCLUSO = "005";
	public static final String ERR_PARAMETRI_CFNUM_P13 = "178";
	public static final String ERR_PARAMETRI_ATTIVITA_PERC_MAGG_100 = "179";
	public static final String ERR_PARAMETRI_ATTIVITA_PERCSEC_MAGG_PERCPRIM = "180";
	public static final String ERR_MODDICH_PARAM = "182";
	public static final String ERR_DICH_PARAM = "183";
	public static final String ERR_DICH_PARAM_Adeguamento_irap = "184";
	/**
	 * Grouped with the parameter codes, though its value is in the 900 range.
	 */
	public static final String ERR_PARAMETRI_CODATT_2007 = "908";

	public static final String ERR_MARGINALITA = "159";
	public static final String ERR_CALCOLO = "160";

	/**
	 * Codes 164 to 172 form one contiguous run.
	 */
	public static final String ERR_CALCOLO_GERICO_CONGRUITA = "164";
	public static final String ERR_CALCOLO_GERICO_RIC_PUNTUALE = "165";
	public static final String ERR_CALCOLO_GERICO_RIC_MINIMO = "166";
	public static final String ERR_CALCOLO_GERICO_INDICE_CALCOLABILE = "167";
	public static final String ERR_CALCOLO_GERICO_INDICE_COERENTE = "168";
	public static final String ERR_CALCOLO_GERICO_INDICE_SEGNO = "169";
	public static final String ERR_CALCOLO_GERICO_INDICE_VALCALC = "170";
	public static final String ERR_CALCOLO_GERICO_INDICE_VALMIN = "171";
	public static final String ERR_CALCOLO_GERICO_INDICE_VALMAX = "172";

	/**
	 * The names repeat the block above with a NORM segment, but the values are a separate run from
	 * 185 to 193. Matching by name does not give the same code.
	 */
	public static final String ERR_CALCOLO_NORM_GERICO_RIC_PUNTUALE = "185";
	public static final String ERR_CALCOLO_NORM_GERICO_RIC_MINIMO = "186";
	public static final String ERR_CALCOLO_NORM_GERICO_MAGGIORCV = "187";
	public static final String ERR_CALCOLO_NORM_GERICO_INDICE_CALCOLABILE = "188";
	public static final String ERR_CALCOLO_NORM_GERICO_INDICE_COERENTE = "189";
	public static final String ERR_CALCOLO_NORM_GERICO_INDICE_SEGNO = "190";
	public static final String ERR_CALCOLO_NORM_GERICO_INDICE_CALCOLATO = "191";
	public static final String ERR_CALCOLO_NORM_GERICO_INDICE_RIFERIMENTO = "192";
	public static final String ERR_CALCOLO_NORM_GERICO_INDICE_MAXRICAVI = "193";
	/**
	 * Codes 405 to 435 run without gaps through the following lines.
	 */
	public static final String ERR_PERC_LAVORO_PREVALENTE = "405";
	public static final String ERR_REDDITO_IMPRESA = "406";
	public static final String ERR_DICH_STUDI = "407";
	public static final String ERR_GENERICO_1_TOKEN = "408";
	public static final String ERR_GENERICO_2_TOKEN = "409";
	public static final String ERR_DICH_STUDI_ESCLUSIONE = "410";
	public static final String ERR_DICH_STUDI_INAPPLICABILE = "411";
	public static final String ERR_DICH_STUDI_F17_IRAP_SC = "412";
	public static final String ERR_DICH_STUDI_F17_IRAP_PFSPENC = "413";
	public static final String ERR_DICH_STUDI_F5F1_IRAP_PFSC = "414";
	public static final String ERR_DICH_STUDI_F5F1_IRAP_SP = "415";
	public static final String ERR_DICH_STUDI_F5F1_IRAP_ENC = "416";
	public static final String ERR_DICH_STUDI_F22_IRAP_PFSC = "417";
	public static final String ERR_DICH_STUDI_F22_IRAP_SP = "418";
	public static final String ERR_DICH_STUDI_F22_IRAP_ENC = "419";
	public static final String ERR_GENERICO_AS_1_TOKEN = "420";
	public static final String ERR_MODDICH_STUDIO = "421";
	public static final String ERR_DICH_STUDI_Adeguamento_irap = "422";
	public static final String ERR_DICH_STUDI_DeltaRimanenze_irap_PFSC = "423";
	public static final String ERR_DICH_STUDI_DeltaRimanenze_irap_SP = "424";
	public static final String ERR_DICH_STUDI_DeltaRimanenze_irap_ENC = "425";
	public static final String ERR_DICH_STUDI_Ammortamenti_irap_PFSC = "426";
	public static final String ERR_DICH_STUDI_Ammortamenti_irap_SP = "427";
	public static final String ERR_DICH_STUDI_Ammortamenti_irap_ENC = "428";
	public static final String ERR_DICH_STUDI_Costi_irap_PFSC = "429";
	public static final String ERR_DICH_STUDI_Costi_irap_SP = "430";
	public static final String ERR_DICH_STUDI_Costi_irap_ENC = "431";
	public static final String ERR_DICH_STUDI_RicaviAggi_irap_PFSPSC = "432";
	public static final String ERR_DICH_STUDI_RicaviAggi_irap_ENC = "433";
	public static final String ERR_DICH_STUDI_AltreSpese = "434";

	public static final String ERR_COSTI_RICAVI = "435";
	/**
	 * The codes here start at 302 and run to 342 at the end of the group. The order of declaration
	 * is kept by value.
	 */
	public static final String ERR_ANNOTAZIONE_SI_CAMPI_N = "302";
	public static final String ERR_RICAVO_M_POSIZIONE = "304";
	public static final String ERR_F15_NO_RICAG = "305";
	public static final String ERR_F15_FLAG = "306";
	public static final String ERR_F15_RICAG = "307";
	public static final String ERR_RICAVI_AGGI_PROVENTI = "308";
	public static final String ERR_RICAVI_AGGI_PROVENTI_RIMANENZE = "309";
	public static final String ERR_CONGRUENZA_EURO = "310";
	public static final String ERR_CONGRUENZA_MODDICH = "311";
	public static final String ERR_RICHIESTA_MARG = "312";
	public static final String ERR_PRESENZA_MN = "313";
	public static final String ERR_SEQUENZA = "314";
	public static final String ERR_CHIAVI_QR = "315";
	public static final String ERR_CHIAVI_QS = "316";
	public static final String ERR_SEQUENZA_ST = "317";
	public static final String ERR_CHIAVI_QR_ST = "318";
	public static final String ERR_POSIZIONI_ST = "319";
	public static final String ERR_CONGRUENZA_QR_ST = "320";
	public static final String ERR_SOMMA_RICAG_F15 = "321";
	public static final String ERR_NUMERO_M_DICHIARATO = "322";
	public static final String ERR_CODSTUDIO_1_AS = "323";
	public static final String ERR_CODSTUDIO_2_AS = "324";
	public static final String ERR_CALCOLO_AS = "326";
	public static final String ERR_RICAVO_PUNTUALE = "327";
	public static final String ERR_F15_NON_VALORIZZATO = "328";
	public static final String ERR_AS_RICAVO_M_POSIZIONE = "329";
	public static final String ERR_AS_SG60U_TG36U = "330";
	public static final String ERR_AS_TG36U_TG37U = "331";
	public static final String ERR_AS_ANNODISTINTA_RICAG = "332";
	public static final String ERR_AS_CAMPI_COL1_COL2 = "333";
	public static final String ERR_AS_PERC_LAV_PRESTATO = "334";
	public static final String ERR_AS_ANNODISTINTA_N01_N29 = "335";
	public static final String ERR_F15_NO_RICAG_2006 = "336";
	public static final String ERR_AS_SG96U = "337";
	public static final String ERR_F15_RICAG_2006 = "338";
	public static final String ERR_AS_RICAVO_M_POSIZIONE_2006 = "339";
	public static final String ERR_AS_RICAVO_M_POSIZIONE_SM81U = "340";
	public static final String ERR_AS_RICAVO_M_POSIZIONE_TG72B = "341";
	public static final String ERR_AS_N21_N23_SG96U = "342";

	/**
	 * Codes 800 to 820 are contiguous and follow declaration order one for one.
	 */
	public static final String ERR_MULTIQUADRO = "800";
	public static final String ERR_NATGIUR = "801";
	public static final String ERR_MODDICH = "802";
	public static final String ERR_ASS_RECORD = "803";
	public static final String ERR_MOLT_RECORD = "804";
	public static final String ERR_SOMMAPERC = "805";
	public static final String ERR_MODDICH_TIPRED = "806";
	public static final String ERR_MODDICH_CODSTUDIO = "807";
	public static final String ERR_CAMPODUPLICATO = "808";
	public static final String ERR_CODCAMPO = "809";
	public static final String ERR_OMOCODICE = "810";
	public static final String ERR_CODATT = "811";
	public static final String ERR_CODFISC_ANNOIMP = "812";
	public static final String ERR_CODFISC = "813";
	public static final String ERR_MOLTEPLIC_STUDI = "814";
	public static final String ERR_ANNO = "815";
	public static final String ERR_NORECORDSTUDI = "816";
	public static final String ERR_SOLORECORDX = "817";
	public static final String ERR_ASS_POS_X = "818";
	public static final String ERR_STUDI_NUM_MAX = "819";
	public static final String ERR_STUDI_TIPO_REDDITO = "820";
	
	
	/**
	 * A short trailing group whose values, 902, 903 and 907, are not consecutive.
	 */
	public static final String ERR_COSTI_COMPENSI = "902";
	public static final String ERR_RICAVI = "903";
	public static final String ERR_REDDITO_IMPRESA_2008 = "907";
}
