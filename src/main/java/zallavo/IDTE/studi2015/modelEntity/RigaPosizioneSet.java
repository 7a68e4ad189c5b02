package zallavo.IDTE.studi2015.modelEntity;

/**
 * Riga del file guida archivi/studi.txt per una posizione salvata. PosizioneSet ne legge e scrive i
 * campi; getRigaFormattata li unisce con "*" nell'ordine del file.
 */
public class RigaPosizioneSet {

	String nomefilesalvato = null;
	String codstudio = null;
	String codfiscale = null;
	String codattivita = null;
	String progressivo = null;
	String annomodello = null;
	String flag_trasferito = null;
	String flag_non_calcolabile = null;
	String flag_eliminato = null;
	String flag_non_congruo = null;
	String flag_non_coerente = null;
	String ricavo_dichiarato = null;
	String ricavo_minimo = null;
	String ricavo_stimato = null;
	String euro = null;
	String denominazione = null;

	public String getNomeFile() {
		return nomefilesalvato;
	}

	/**
	 * I 18 campi della riga: dopo il flag euro due campi sempre "0", poi la denominazione.
	 */
	public String getRigaFormattata() {
		// String.join writes a null field as "null". No field may contain "*", or the 18 fields
		// would no longer split back apart.
		return String.join("*", nomefilesalvato, codstudio, codfiscale, codattivita, progressivo,
				annomodello, flag_trasferito, flag_non_calcolabile, flag_eliminato, flag_non_congruo,
				flag_non_coerente, ricavo_dichiarato, ricavo_minimo, ricavo_stimato, euro, "0", "0",
				denominazione);
	}
}
