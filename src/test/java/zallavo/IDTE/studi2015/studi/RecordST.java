package zallavo.IDTE.studi2015.studi;

/**
 * Costruisce un record di prova di 1898 caratteri: il tipo, il codice fiscale (1-16), il codice
 * attivita' (89-94), dal carattere 95 il resto dato (anno, progressivo, ...), spazi e 'A' finale.
 */
public class RecordST {

	public static String crea(char tipo, String cf, String attivita, String resto) {
		// "%-16s%72s" pads the fiscal code to 16 and adds 72 spaces, so the activity starts at
		// index 1 + 16 + 72 = 89.
		StringBuilder sb = new StringBuilder().append(tipo).append(String.format("%-16s%72s", cf, "")).append(attivita).append(resto);
		// Pads to 1897 and then adds 'A', giving 1898. A longer resto is not cut.
		while (sb.length() < 1897)
			sb.append(' ');
		return sb.append('A').toString();
	}

	/** Le coppie codice (6 caratteri), valore (11, allineato a destra) della parte non posizionale di un record T. */
	public static String coppie(String... coppie) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < coppie.length; i += 2)
			sb.append(String.format("%-6s%11s", coppie[i], coppie[i + 1]));
		return sb.toString();
	}
}
