package zallavo.IDTE.studi2015.motore.calcolo.interfacce;

/**
 * Studio il cui calcolo usa le ore settimanali e le settimane lavorate nell'anno: i codici dei
 * due campi nella codifica dello studio.
 */
public interface IStudioConOreSettimane {

	/**
	 * FattoreCorrettivoIndividuale casts the Calcolo to this interface, so the study's Calcolo
	 * class must implement it.
	 */
	String getCodiceOldCampoOreSettimanali();

	String getCodiceOldCampoSettimaneNellAnno();
}
