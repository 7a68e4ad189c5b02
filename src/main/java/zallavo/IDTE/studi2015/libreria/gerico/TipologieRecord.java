package zallavo.IDTE.studi2015.libreria.gerico;

/**
 * Tipi di record della fornitura: S (dati del prospetto), T (dati tabellari), U (parametri),
 * X (studi X); BOH quando il tipo non e' noto. getTipoRecord da' il carattere scritto nel record.
 */
public enum TipologieRecord {
	TIPO_RECORD_S("S"),
	TIPO_RECORD_T("T"),
	TIPO_RECORD_U("U"),
	TIPO_RECORD_X("X"),
	TIPO_RECORD_BOH(" ");

	private final String tipoRecord;

	TipologieRecord(String tipoRecord) {
		this.tipoRecord = tipoRecord;
	}

	public String getTipoRecord() {
		return tipoRecord;
	}

	/**
	 * Tipologia indicata dalla lettera del record (maiuscola o minuscola, ad esempio il
	 * trasferimento di un campo del modello); null o una lettera sconosciuta danno TIPO_RECORD_BOH.
	 */
	public static TipologieRecord impostaTipologia(String tipo) {
		for (TipologieRecord tipologia : values()) {
			// TIPO_RECORD_BOH is skipped so that it is only the fallback. A null input never
			// matches, because equalsIgnoreCase(null) is false, so it also ends in
			// TIPO_RECORD_BOH.
			if (tipologia != TIPO_RECORD_BOH && tipologia.tipoRecord.equalsIgnoreCase(tipo)) {
				return tipologia;
			}
		}
		return TIPO_RECORD_BOH;
	}
}
