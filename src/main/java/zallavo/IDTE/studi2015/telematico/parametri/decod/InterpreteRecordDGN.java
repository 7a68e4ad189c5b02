/*
 * Splits one DGN record, which must be at least 105 characters long, into fixed-position fields
 * when it is constructed. The 60-character area of wrong fields is further split on '*' into the
 * groups that the message formatter consumes.
 */
package zallavo.IDTE.studi2015.telematico.parametri.decod;

import java.util.StringTokenizer;

public class InterpreteRecordDGN {

	private String tipoRecord = null;
	private String codiceFiscale = null;
	private String gravitaErrore = null;
	private String codiceErrore = null;
	private String tipoErrore = null;
	private String codaRecord = null;

	private String[] gruppiCampiErrati = null;


	public InterpreteRecordDGN(String record) {

		// record DGN a posizioni fisse
		this.tipoRecord = record.substring(0, 1);
		// Layout: 1-character type, 16-character fiscal code, 2-character severity, 4-character
		// error code, 17-character error type, 60 characters of fields, 5-character tail. A
		// shorter record throws StringIndexOutOfBoundsException.
		this.codiceFiscale = record.substring(1, 17);
		this.gravitaErrore = record.substring(17, 19);
		this.codiceErrore = record.substring(19, 23);
		this.tipoErrore = record.substring(23, 40);
		String campiErrati = record.substring(40, 100);
		this.codaRecord = record.substring(100, 105);

		this.gruppiCampiErrati = getTokens(campiErrati, "*");

	}


	public String getCodiceErrore() {
		return codiceErrore;
	}

	public String getCodiceFiscale() {
		return codiceFiscale;
	}

	public String getGravitaErrore() {
		return gravitaErrore;
	}

	public String[] getGruppiCampiErrati() {
		return gruppiCampiErrati;
	}

	public String getTipoErrore() {
		return tipoErrore;
	}

	public String getTipoRecord() {
		return tipoRecord;
	}


	private String[] getTokens(String testo, String separatore) {
		StringTokenizer st = new StringTokenizer(testo, separatore);
		// Empty tokens between adjacent '*' are dropped, and an area with no '*' yields one token
		// holding the whole area.
		String[] gruppiCampiErrati = new String[st.countTokens()];
		for (int i = 0; i < gruppiCampiErrati.length; i++)
			gruppiCampiErrati[i] = st.nextToken();
		return gruppiCampiErrati;
	}

}
