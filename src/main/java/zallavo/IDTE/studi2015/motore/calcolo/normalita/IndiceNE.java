package zallavo.IDTE.studi2015.motore.calcolo.normalita;

/**
 * Risultati di un indicatore di normalita' economica (INE), scritti dal calcolo nei campi KNnnn.
 */
public interface IndiceNE {

	/** Il nome dell'indicatore (VbsNE...), da cui UtilityGerico ricava il codice KNnnn. */
	String getCodiceIndice();

	/** 0 calcolabile, 1 non calcolabile, 2 indeterminato. */
	int getCalcolabile();

	/**
	 * True means normal; for a result that cannot be calculated, the mapping decides.
	 */
	boolean isCoerente();

	/**
	 * Tests the stored value, which is forced to 0 when the result cannot be calculated.
	 */
	boolean isNegativo();

	double getValoreCalcolato();

	double getMaggiorRicavo();

	double getSogliaRiferimento();

	double getValoreNormale();

	double getCoeff();

	double getNumOre();

	double getNumGiorni();

	double getConsumi();

	double getSogliaRF();

	double getValoreRF();

	boolean isRFCalcolabile();
}
