/*
 * Contract for a section that repeats: how many copies it has and, for one copy, a vector of a
 * chosen kind of field data.
 */
package zallavo.IDTE.studi2015.telematico.parametri.modelSession;

import java.util.Vector;

public interface GestioneQuadroMultiplo {

	/**
	 * These values are the tipoElemento argument of getQuadroMultiplo and select values, model
	 * types, codes, descriptions, specifications, models or printed values.
	 */
	public static final int VALORE_CAMPI       = 0;
	public static final int TIPO_MODEL_CAMPI   = 1;
	public static final int CODICE_CAMPI       = 2;
	public static final int DESCRIZIONE_CAMPI  = 3;
	public static final int SPECIFICA_CAMPI    = 4;
	public static final int MODEL_CAMPI        = 5;
	public static final int PRINT_VALUE_CAMPI  = 6;

	public int getNumeroQuadriMultipli();

	public Vector getQuadroMultiplo(int qM, int tipoElemento);

}
