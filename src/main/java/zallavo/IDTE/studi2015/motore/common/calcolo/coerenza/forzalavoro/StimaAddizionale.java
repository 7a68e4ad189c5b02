/*
 * Base for an additional estimate whose applicability depends on comparing a stored amount with
 * zero, as directed by an Operatore. The amount tested is the one stored through
 * setImportoDaControllarePassato, so callers set it before asking isCondizioneSoddisfatta, or 0 is
 * tested.
 */
package zallavo.IDTE.studi2015.motore.common.calcolo.coerenza.forzalavoro;

import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;

public abstract class StimaAddizionale {

	Operatore siApplicaSe = null;
	
	Calcolo myCalcolo = null;
	
	double importoDaControllare = 0d;
	
	public StimaAddizionale(Operatore siApplicaSe, Calcolo calcolo) throws Exception {
		myCalcolo = calcolo;
		this.siApplicaSe = siApplicaSe;
	}
	
	/**
	 * Restituisce se la condizione di applicabilità e' verificata.
	 * @return
	 */
	public boolean isCondizioneSoddisfatta() {
		
		return stima();		
	}	
	
	private boolean stima() {
		
		boolean esito = false;
		
		// A null operator makes this switch throw NullPointerException.
		switch (this.siApplicaSe) {
			case UGUALE_A_ZERO:
				// For example, amount 0 with UGUALE_A_ZERO gives true, while -5 with
				// MAGGIORE_DI_ZERO gives false.
				if(this.importoDaControllare == 0){
					esito = true;
				}
				break;
			case MAGGIORE_DI_ZERO:
				if(this.importoDaControllare > 0){
					esito = true;
				}
				break;
			// Any other operator value counts as always applicable.
			default:
				esito = true;
				break;	
		}
		
		return esito;
	}
	
	/**
	 * Calcola l'importo da controllare.
	 * @return
	 * @throws Exception
	 */
	protected abstract double calcolaImportoDaControllare() throws Exception;
	
	public void setImportoDaControllarePassato(double importoDaControllarePassato){
		
		this.importoDaControllare = importoDaControllarePassato;
	}
}
