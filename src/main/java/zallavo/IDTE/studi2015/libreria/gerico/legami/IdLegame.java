package zallavo.IDTE.studi2015.libreria.gerico.legami;

/**
 * Legami che il modello puo' indicare per un campo: il valore ammesso dipende da un altro dato.
 */
public enum IdLegame {
	NumeroComplessivoQuadriMultipli
}
