package zallavo.IDTE.studi2015.motore.calcolo.coerenza;

import zallavo.IDTE.studi2015.libreria.gerico.TipologiaValoreCalcolato;

public abstract class ControlloCalcoloIndiceCoerenza implements IControlloCalcoloIndiceCoerenza {

	/**
	 * Stays false when analisi finds Infinity or NaN; nothing here resets it, so an instance must
	 * not be reused for another indice.
	 */
	boolean controlloOk = false; // true se il valore calcolato non e' infinito
	// ne' NaN
	String METADATA_IND_MIN = "metadata.coerenza.nonCoerenteSeMinoreDiIndMin";
	String METADATA_IND_MAX = "metadata.coerenza.nonCoerenteSeMaggioreDiIndMax";

	boolean isNonCoerenteSeMinoreDiIndMin = false;
	boolean isNonCoerenteSeMaggioreDiIndMax = false;

	/**
	 * @return true se il valore calcolato dall'indice non e' infinito ne' NaN
	 */
	public boolean isControlloValoreCalcolato() {
		return controlloOk;
	}

	/**
	 * imposta il flag e traccia l'esito di un controllo positivo
	 * 
	 */
	public void setControlloOk() {
		controlloOk = true;
	}

	/**
	 * Imposta: - segno = 1, per identificare indicatori negativi - imposta
	 * tipoIndicatore a CALCOLABILE - imposta calcolabile = 0.
	 * 
	 * @param indice
	 */
	public void stimaSegno(Indice indice) {
		if (indice.valoreCalcolato < 0) {
			indice.segno = 1;
		}
		indice.setTipologiaValoreCalcolato(TipologiaValoreCalcolato.CALCOLABILE);
		indice.calcolabile = 0;
	}

	/**
	 * Stima la coerenza dell'indicatore fornito in ingresso in base alla tipologia di verifica indicata
	 * nella mappa dei metadati dell'indicatore con i seguenti valori:
	 * - solo valore massimo: metadata.coerenza.nonCoerenteSeMaggioreDiIndMax = true
	 * - solo valore minimo: metadata.coerenza.nonCoerenteSeMinoreDiIndMin = true
	 * 
	 * Altrimenti viene effettuata la verifica standard su min e max.
	 * 
	 * @param indice
	 */
	public void stimaCoerenza(Indice indice) {
		
		Indice.TIPO_CONTROLLO_COERENZA_INDICE condizioneCoerenza = determinaAlgoritmoStimaCoerenza(indice);
		
		indice.stimaCoerenzaIndicatoreSegno(condizioneCoerenza);
	}

	
	/**
	 * Max takes priority: if both metadata are true, only the max threshold is checked. The flags
	 * are instance fields and are never reset to false, so a previous indice's true value
	 * persists.
	 */
	private Indice.TIPO_CONTROLLO_COERENZA_INDICE determinaAlgoritmoStimaCoerenza (Indice indice) {
		
		String metadataMax = indice.getValoreDaMappaMetaDati(METADATA_IND_MAX);
		String metadataMin = indice.getValoreDaMappaMetaDati(METADATA_IND_MIN);
		
		if (metadataMax != null) {
			// Any text other than a case-insensitive "true" parses as false.
			isNonCoerenteSeMaggioreDiIndMax = Boolean.parseBoolean(metadataMax);
		}
				
		if (metadataMin != null) {
			isNonCoerenteSeMinoreDiIndMin = Boolean.parseBoolean(metadataMin);
		}
		
		if ( isNonCoerenteSeMaggioreDiIndMax ){
			return Indice.TIPO_CONTROLLO_COERENZA_INDICE.SOLO_SOGLIA_MAX;
		}
		else if ( isNonCoerenteSeMinoreDiIndMin ){
			return Indice.TIPO_CONTROLLO_COERENZA_INDICE.SOLO_SOGLIA_MIN;
		}
		
		return Indice.TIPO_CONTROLLO_COERENZA_INDICE.STANDARD_MIN_MAX;
	}
	
	
}
