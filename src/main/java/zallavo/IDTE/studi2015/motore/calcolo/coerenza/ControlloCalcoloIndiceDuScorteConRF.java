package zallavo.IDTE.studi2015.motore.calcolo.coerenza;

import zallavo.IDTE.studi2015.libreria.gerico.TipologiaValoreCalcolato;

/**
 * Valore and soglia RF are copied at construction, so later changes to controlloRF are not seen.
 */
public class ControlloCalcoloIndiceDuScorteConRF extends ControlloCalcoloIndiceCoerenzaConControlloAddizionale {

	double valoreRF = 0;
	double sogliaRF = 0;
	boolean testNaNoInfPerRf = false;

	public ControlloCalcoloIndiceDuScorteConRF(boolean coerenteSeNonCalcolabile_Infinity, boolean coerenteSeIndeterminato_NaN,
			ControlloAddizionaleRF controlloRF, boolean testNaNoInfPerRf) {
		super(coerenteSeNonCalcolabile_Infinity, coerenteSeIndeterminato_NaN, controlloRF);
		valoreRF = controlloRF.getValoreRf();
		sogliaRF = controlloRF.getSogliaRF();
		this.testNaNoInfPerRf = testNaNoInfPerRf;
	}

	@Override
	public void analizzaValoreCalcolato(Indice indice) {
		super.analizzaValoreCalcolato(indice);
	}

	/**
	 * Unlike the parent, this never calls the min/max estimate: coerente is set to 1 only when
	 * both the threshold test and the RF test fail, and is otherwise left unchanged.
	 */
	@Override
	public void stimaCoerenza(Indice indice) {
		// Imposta il segno sempre prima di coerente
		if (indice.valoreCalcolato < 0) {
			indice.segno = 1;
		}
		/* Imposta coerente = 1 se il valore calcolato e' fuori dalle soglie
		 * e il valore RF supera la propria soglia (o, se richiesto, e' NaN o infinito)
		 */
		if (testNaNoInfPerRf) {
			// Without testNaNoInfPerRf, a NaN valoreRF never exceeds the soglia, so it cannot make
			// the indice non coerente.
			if (eseguiControlloSoglie(indice) && (valoreRF > sogliaRF || Double.isNaN(valoreRF) || Double.isInfinite(valoreRF))) {
				indice.coerente = 1;
			}
		} else {
			if (eseguiControlloSoglie(indice) && valoreRF > sogliaRF) {
				indice.coerente = 1;
			}
		}
		indice.tipologiaValoreCalcolato = TipologiaValoreCalcolato.CALCOLABILE;
	}

	/**
	 * Verifica se l'indice in ambito ha delle soglie di controllo o meno.
	 * 
	 * Identifica l'indicatore con l'esistenza del metadato METADATA_IND_MIN o METADATA_IND_MAX nella mappa metadati dell'indice.
	 * 
	 * Richiama testSoglie per la verifica con parametri adeguati in base al test sulla mappa metadati.
	 * 
	 * @param indice
	 * @return true se il valore calcolato e' fuori dalle soglie
	 */
	private boolean eseguiControlloSoglie(Indice indice) {

		// Same priority as determinaAlgoritmoStimaCoerenza: max wins, and the flags persist
		// between calls on the same instance.
		String metadataMax = indice.getValoreDaMappaMetaDati(METADATA_IND_MAX);
		String metadataMin = indice.getValoreDaMappaMetaDati(METADATA_IND_MIN);

		if (metadataMax != null) {

			isNonCoerenteSeMaggioreDiIndMax = Boolean.parseBoolean(metadataMax);
		}

		if (metadataMin != null) {
			isNonCoerenteSeMinoreDiIndMin = Boolean.parseBoolean(metadataMin);
		}

		// determina la casistica di opertore logico da utilizzare per i controlli con una modalita suddetta

		if (isNonCoerenteSeMaggioreDiIndMax) {
			// indice con il solo valore massimo di soglia
			return testSoglie(indice, Indice.TIPO_CONTROLLO_COERENZA_INDICE.SOLO_SOGLIA_MAX);
		}

		else if (isNonCoerenteSeMinoreDiIndMin) {
			// indice con il solo valore minimo di soglia
			return testSoglie(indice, Indice.TIPO_CONTROLLO_COERENZA_INDICE.SOLO_SOGLIA_MIN);
		}

		// indicatore con min e max implicito
		return testSoglie(indice, Indice.TIPO_CONTROLLO_COERENZA_INDICE.STANDARD_MIN_MAX);
	}

	/**
	 * Effettua il controllo di soglie sul valore calcolato di un indice.
	 * 
	 * Utilizza condizioni differenti in base al parametro tipoControllo.
	 * 
	 * Se tipoControllo == STANDARD_MIN_MAX viene effettuato un controllo su
	 * limiti min e max di un indicatore:
	 * 
	 * <code>
	   boolean isNonCoerente = indice.valoreCalcolato < indice.min || indice.valoreCalcolato > indice.max;
	   </code>
	 * 
	 * @param indice
	 *            l'indicatore su cui effettuare il controllo delle soglie
	 * @param tipoControllo
	 *            l'enum che identifica il tipo di controllo Max, Min, Standard
	 *            (min e max)
	 */
	private boolean testSoglie(Indice indice, Indice.TIPO_CONTROLLO_COERENZA_INDICE tipoControllo) {
		boolean isNonCoerente = false;
		switch (tipoControllo) {
		// A NaN valoreCalcolato compares false in every case, so it is never reported as outside
		// the thresholds.
		case SOLO_SOGLIA_MAX:
			isNonCoerente = indice.valoreCalcolato > indice.max;
			break;

		case SOLO_SOGLIA_MIN:
			isNonCoerente = indice.valoreCalcolato < indice.min;
			break;

		case STANDARD_MIN_MAX:
			isNonCoerente = indice.valoreCalcolato < indice.min || indice.valoreCalcolato > indice.max;
			break;

		default:
			isNonCoerente = indice.valoreCalcolato < indice.min || indice.valoreCalcolato > indice.max;
			break;
		}
		return isNonCoerente;
	}

}
