/*
 * Collects, as compile-time constants, the classpath locations of the telematic parameter data;
 * most are built from PATH, a subfolder, a base name and SUFFISSO_DATI.
 */
package zallavo.IDTE.studi2015.telematico.parametri.modelEntity;

public interface IConst_risorse {

	final public static String PATH="/finanze/IDTE/studi2015/risorse/telem";

	/**
	 * A dotted name that, unlike the other constants, is not derived from PATH and does not end in
	 * SUFFISSO_DATI.
	 */
	final public static String PATH_DATI_VISUALIZZATORE="zallavo.IDTE.studi2015.telematico.parametri.studi.EstraiValori";

	final public static String PATH_GERICO=PATH+"/dati_gerico";

	final public static String PATH_GERICOAS=PATH+"/dati_as";

	final public static String PATH_PARAMETRI=PATH+"/parametri";

	final public static String SUFFISSO_DATI=".txt";



	/**  file per il gerico  **/

	final public static String FILE_GERICO_TESTA=PATH_GERICO+"/testa"+SUFFISSO_DATI;

	/**
	 * Gerico names join PATH_GERICO, a slash, a base name and SUFFISSO_DATI, so FILE_GERICO_BEANS
	 * is /finanze/IDTE/studi2015/risorse/telem/dati_gerico/beans.txt.
	 */
	final public static String FILE_GERICO_BEANS=PATH_GERICO+"/beans"+SUFFISSO_DATI;

	final public static String FILE_GERICO_MATTONE_F=PATH_GERICO+"/mattonef"+SUFFISSO_DATI;

	final public static String FILE_GERICO_MATTONE_G=PATH_GERICO+"/mattoneg"+SUFFISSO_DATI;




	/**  file per l'applicativo AS  **/

	final public static String FILE_AS_TESTA=PATH_GERICOAS+".testaas"+SUFFISSO_DATI;

	/**
	 * The AS names append a dot rather than a slash to PATH_GERICOAS, so FILE_AS_TESTAM resolves
	 * to /finanze/IDTE/studi2015/risorse/telem/dati_as.testam.txt, a name in the telem folder and
	 * not inside dati_as.
	 */
	final public static String FILE_AS_TESTAM=PATH_GERICOAS+".testam"+SUFFISSO_DATI;

	final public static String FILE_AS_TESTAN=PATH_GERICOAS+".testan"+SUFFISSO_DATI;

	final public static String FILE_AS_ANNOSEPAM=PATH_GERICOAS+".annosepam"+SUFFISSO_DATI;

	final public static String FILE_AS_ANNOSEPAN=PATH_GERICOAS+".annosepan"+SUFFISSO_DATI;

	final public static String FILE_AS_CODATTIV=PATH_GERICOAS+".codattiv"+SUFFISSO_DATI;

	final public static String FILE_AS_CODSTUDI=PATH_GERICOAS+".codstudi"+SUFFISSO_DATI;

	final public static String FILE_AS_CODINDEX=PATH_GERICOAS+".codIndex"+SUFFISSO_DATI;

	final public static String FILE_AS_CODICI=PATH_GERICOAS+".codici"+SUFFISSO_DATI;

	final public static String FILE_AS_IMPRESA=PATH_GERICOAS+".impresa"+SUFFISSO_DATI;

	final public static String FILE_AS_MULTIPLI=PATH_GERICOAS+".multipli"+SUFFISSO_DATI;

	final public static String FILE_AS_COEFFICIENTI=PATH_GERICOAS+".coefficientias"+SUFFISSO_DATI;



	/**  file per la categoria "parametri"  **/

	final public static String FILE_PARAMETRI_TESTA=PATH_PARAMETRI+"/testa_parametri"+SUFFISSO_DATI;

	/**
	 * Parametri names are built the same way under PATH_PARAMETRI, so
	 * FILE_PARAMETRI_ATTIVITA_RACCORDO ends in /parametri/raccordo19932007.txt.
	 */
	final public static String FILE_PARAMETRI=PATH_PARAMETRI+"/parametri"+SUFFISSO_DATI;

	final public static String FILE_PARAMETRI_ATTIVITA=PATH_PARAMETRI+"/atti2007"+SUFFISSO_DATI;

	final public static String FILE_PARAMETRI_ATTIVITA_93=PATH_PARAMETRI+"/attivita"+SUFFISSO_DATI;

	final public static String FILE_PARAMETRI_ATTIVITA_RACCORDO=PATH_PARAMETRI+"/raccordo19932007"+SUFFISSO_DATI;

}
