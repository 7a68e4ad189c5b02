package zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili.quadrocontabile;

/**
 * Tracciati del quadro F: MATTONE_F02 ha il rigo F15 (costi per la produzione
 * di servizi) fra i costi, MATTONE_F03 no (i costi sono F01401+F01101, vedi
 * GericoTelemConstants.Costi_unico_F02 e Costi_unico_F03).
 */
public enum MattoneContabile {
	/**
	 * In MattoneContabileUtil only VK19U maps to MATTONE_F03.
	 */
	MATTONE_F02,
	MATTONE_F03
}
