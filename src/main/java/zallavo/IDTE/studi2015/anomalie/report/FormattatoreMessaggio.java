package zallavo.IDTE.studi2015.anomalie.report;

import java.util.List;

/**
 * Compone il messaggio di un controllo: i segnaposto ##, @@, $$, &&, %% del messaggio prendono,
 * nell'ordine, i gruppi dei campi errati (i campi di un gruppo separati da virgola).
 */
public class FormattatoreMessaggio {

	private static final String[] SEGNAPOSTO = { "##", "@@", "$$", "&&", "%%" };

	/**
	 * Un messaggio senza segnaposto resta com'e'. Se il numero dei segnaposto presenti non e'
	 * quello dei gruppi solleva un'eccezione con la spiegazione.
	 */
	public String formatMessage(String messaggio, List<String[]> campiErrati) throws Exception {
		if (messaggio == null)
			throw new Exception("Mancata corrispondenza fra il codice dell'errore ed il messaggio associato.");

		// This counts the kinds of placeholder present, not their occurrences. A placeholder that
		// appears twice is replaced everywhere.
		int numeroSegnaposto = 0;
		for (String segnaposto : SEGNAPOSTO) {
			if (messaggio.indexOf(segnaposto) != -1)
				numeroSegnaposto++;
		}
		if (numeroSegnaposto == 0)
			return messaggio;
		if (numeroSegnaposto != campiErrati.size())
			throw new Exception("Incongruenza tra il numero di parametri presenti nel messaggio e i parametri presenti sul record del file DGN.");

		// Replacement takes SEGNAPOSTO[0..n-1], so the placeholders used must be the first n of
		// the array. Only then is each one filled.
		for (int i = 0; i < numeroSegnaposto; i++)
			messaggio = messaggio.replace(SEGNAPOSTO[i], String.join(",", campiErrati.get(i)).trim());
		return messaggio;
	}
}
