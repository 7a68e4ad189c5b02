package zallavo.IDTE.studi2015.motore.common.calcolo.nice;

/**
 * Fattore moltiplicativo del numero degli addetti negli indicatori di copertura KC064 e nel
 * margine netto: 1000 per ogni studio, l'indice si legge in migliaia di euro per addetto.
 */
public class FattoreMoltiplicativoKC064Service {

	/**
	 * codiceStudio is ignored; every study gets 1000.
	 */
	public double getFattoreMoltiplicativo(String codiceStudio) throws Exception {
		return 1000;
	}
}
