package zallavo.IDTE.studi2015.motore.calcolo.numeroaddetti.quadropersonale;

/**
 * Tracciati (mattoni) del quadro A del personale: MattonePersonaleUtil assegna
 * a ogni studio il suo, e le sezioni leggono i campi di ogni tracciato.
 * NON_VALORIZZATO indica uno studio o un tipo di reddito senza tracciato.
 */
public enum MattoniPersonale {
	/**
	 * A new study layout needs a constant here and its assignment in MattonePersonaleUtil. The
	 * sections read fields per constant.
	 */
	NON_VALORIZZATO,
	MATTONE_A05,
	MATTONE_A10,
	MATTONE_A11,
	MATTONE_A12,
	MATTONE_A13,
	MATTONE_A14,
	MATTONE_A15,
	MATTONE_A16,
	MATTONE_A17,
	MATTONE_A19,
	MATTONE_A20,
	QUADRO_A_VG41U,
	QUADRO_A_VG46U,
	QUADRO_A_VG53U,
	QUADRO_A_VG69U,
	QUADRO_A_VG77U,
	QUADRO_A_VG79U,
	QUADRO_A_VG82U,
	QUADRO_A_VG87U,
	QUADRO_A_VG91U,
	QUADRO_A_VG93U,
	QUADRO_A_VG94U
}
