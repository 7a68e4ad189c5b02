package zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili.quadrocontabile;

/**
 * Individua il tracciato del quadro F di uno studio. Ricavato dagli elementi
 * contabili: CVPROD somma F01501 per tutti gli studi tranne VK19U, che ha la
 * sua variante senza F01501 (CVPROD.getCVPROD_EURO_VK19U); il tipo di reddito
 * non cambia il tracciato del quadro F.
 */
public class MattoneContabileUtil {

	/**
	 * tipoReddito is accepted but ignored. A null or any other study code gives MATTONE_F02, and
	 * matching ignores case.
	 */
	public MattoneContabile individuaMattone(String codiceStudio, String tipoReddito) {
		if ("VK19U".equalsIgnoreCase(codiceStudio))
			return MattoneContabile.MATTONE_F03;
		return MattoneContabile.MATTONE_F02;
	}
}
