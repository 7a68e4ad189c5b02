package zallavo.IDTE.studi2015.telematico.parametri;

import java.util.Arrays;

/**
 * Costruisce un record U di prova di 1898 caratteri: 'U', codice fiscale (1-16), codice attivita'
 * 2007 (89-94), tipologia contribuente (99), modello (100), flag euro e non conformita' (654-655),
 * coppie codice/valore da 657, percentuale (1889-1891), codice 1993 (1892-1896), 'A' finale.
 */
public class RecordU {

	public static String crea(String cf, String att, char tipo, char modello, String perc, String att93, String... coppie) {
		// Fixed length of 1898, filled with spaces so that unset fields stay blank.
		char[] r = new char[1898];
		Arrays.fill(r, ' ');
		r[0] = 'U';
		metti(r, 1, cf);
		metti(r, 89, att);
		r[99] = tipo;
		r[100] = modello;
		r[654] = '0';
		r[655] = '0';
		int p = 657;
		// Each pair takes 17 characters: the code at p, and the value right-aligned to end at p +
		// 17. For example, "40" lands at p + 15.
		for (int i = 0; i < coppie.length; i += 2, p += 17) {
			metti(r, p, coppie[i]);
			metti(r, p + 17 - coppie[i + 1].length(), coppie[i + 1]);
		}
		metti(r, 1889, perc);
		metti(r, 1892, att93);
		r[1897] = 'A';
		return new String(r);
	}

	private static void metti(char[] r, int i, String s) {
		// A string that runs past its field overwrites the next one. Past the array end, it
		// throws.
		s.getChars(0, s.length(), r, i);
	}
}
