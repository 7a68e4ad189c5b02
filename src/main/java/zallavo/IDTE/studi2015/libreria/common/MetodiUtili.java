package zallavo.IDTE.studi2015.libreria.common;

import jalbelix.Matrice;
import jalbelix.MatriceException;
import zallavo.IDTE.studi2015.libreria.io.LettoreRisorse;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Vector;

/**
 * Metodi di utilita' generale. Le risorse si leggono dal classpath col nome dato, senza
 * trasformarlo (la copia di telematico/parametri riscrive invece i nomi); i metodi che fanno lo
 * stesso di quella copia passano a lei.
 */
public class MetodiUtili {

	/** Riempimento a sinistra (allineamento a destra) in formattaStringa. */
	public static final int SINISTRA = 0;

	/** Riempimento a destra (allineamento a sinistra) in formattaStringa. */
	public static final int DESTRA = 1;

	/**
	 * Porta la stringa alla lunghezza indicata aggiungendo il carattere c a sinistra (SINISTRA) o a
	 * destra (DESTRA). Una stringa null o piu' lunga solleva IllegalArgumentException.
	 */
	public static String formattaStringa(String str, int lunghezza, int orientamento, char c) {
		return zallavo.IDTE.studi2015.telematico.parametri.libreria.common.MetodiUtili.formattaStringa(str, lunghezza, orientamento, c);
	}

	/**
	 * Allinea la stringa a destra aggiungendo spazi a sinistra fino alla lunghezza indicata.
	 */
	public static String allineaDestra(String s, int l) {
		return zallavo.IDTE.studi2015.telematico.parametri.libreria.common.MetodiUtili.allineaDestra(s, l);
	}

	/**
	 * Restituisce il codice se, escluso il primo carattere, e' numerico, altrimenti la descrizione.
	 */
	public static String controllaCodice(String code, String descrizione) {
		return zallavo.IDTE.studi2015.telematico.parametri.libreria.common.MetodiUtili.controllaCodice(code, descrizione);
	}

	/**
	 * Aggiunge il separatore delle migliaia alle cifre intere del numero: "-1234567" con "." da'
	 * "-1.234.567"; un segno iniziale e la parte decimale restano come sono.
	 */
	public static String aggiungiSeparatoreMigliaia(String num, String separatore) {
		num = num.trim();
		// A leading sign is set aside so it never receives a separator.
		int inizio = (num.startsWith("-") || num.startsWith("+")) ? 1 : 0;
		int fine = inizio;
		// Only the leading run of digits is grouped; the scan stops at the first non-digit, such
		// as a decimal point.
		while (fine < num.length() && Character.isDigit(num.charAt(fine)))
			fine++;
		StringBuilder sb = new StringBuilder(num.substring(inizio, fine));
		// Inserts from the right every three digits: with "1234567" it inserts at 4, then at 1,
		// giving "1.234.567". Stopping before 0 keeps any separator from leading.
		for (int i = sb.length() - 3; i > 0; i -= 3)
			sb.insert(i, separatore);
		return num.substring(0, inizio) + sb + num.substring(fine);
	}

	/**
	 * Formatta il numero di versione letto a gruppi di due cifre: "010203" da' "1.2.3".
	 */
	public static String formattaVersione(String vNonFormattata) {
		return zallavo.IDTE.studi2015.telematico.parametri.libreria.common.MetodiUtili.formattaVersione(vNonFormattata);
	}

	/**
	 * Dato il vettore dei beans (String[] con il codice in posizione 1), conta quante volte il
	 * codice successivo aumenta di 2 e quante volte resta uguale, confrontando il terzo e il quarto
	 * carattere dei codici.
	 * @return array con il numero di incrementi e il numero di codici uguali
	 */
	public static int[] verificaIncremento(Vector beanMultipli) {
		return zallavo.IDTE.studi2015.telematico.parametri.libreria.common.MetodiUtili.verificaIncremento(beanMultipli);
	}

	/**
	 * Incrementa la parte riga (caratteri 1-3) di un codice campo come "F00101": con incremento 2
	 * da' "F00301". Il resto del codice resta com'e'.
	 */
	public static String creaCodiceParteRigaIncrementata(String codice, int incremento) {
		return incrementaParte(codice, 1, 4, incremento);
	}

	/**
	 * Incrementa la parte colonna (caratteri 4-5) di un codice campo: "F00101" con incremento 1 da'
	 * "F00102".
	 */
	public static String creaCodiceParteColonnaIncrementata(String codice, int incremento) {
		return incrementaParte(codice, 4, 6, incremento);
	}

	private static String incrementaParte(String codice, int inizio, int fine, int incremento) {
		// A non-numeric part throws NumberFormatException. Example: "F00101" has row part "001",
		// plus 2 gives 3, padded to "003". A result wider than the part, such as 999 + 2, cannot
		// be padded and throws IllegalArgumentException.
		int valore = Integer.parseInt(codice.substring(inizio, fine)) + incremento;
		String parte = formattaStringa(String.valueOf(valore), fine - inizio, SINISTRA, '0');
		return codice.substring(0, inizio) + parte + codice.substring(fine);
	}

	/**
	 * Converte value in una stringa di lunghezza cifre, di cui precisione decimali, senza punto e
	 * senza segno; oltre il massimo rappresentabile restituisce tutte cifre 9.
	 */
	public static String trasformaComeDaSpecifica(int lunghezza, double value, int precisione) {
		StringBuilder nove = new StringBuilder();
		for (int i = 0; i < lunghezza; i++)
			nove.append('9');
		// Example: lunghezza 5 and precisione 2 allow at most 99999 / 100 = 999.99.
		double valoreMax = Double.parseDouble(nove.toString()) / Math.pow(10, precisione);
		// The sign is dropped here and below, so -12.5 and 12.5 give the same digits.
		if (Math.abs(value) > valoreMax)
			return nove.toString();
		// Math.round rounds halves up, so 12.5 at precision 0 gives "13" before zero padding.
		return formattaStringa(String.valueOf(Math.round(Math.abs(value) * Math.pow(10, precisione))),
				lunghezza, SINISTRA, '0');
	}

	/**
	 * Crea una matrice di righe x colonne con tutti gli elementi a zero.
	 */
	public static Matrice creaMatriceZero(int righe, int colonne) throws MatriceException {
		return new Matrice(righe, colonne);
	}

	/**
	 * Legge le righe della risorsa del classpath; restituisce null se la risorsa manca o non si
	 * legge.
	 */
	public static Vector<String> leggiFile(String nomeFile) {
		try {
			// Any read failure, a missing resource included, becomes null, so callers must check
			// for null.
			return getInformazioniModel(nomeFile);
		} catch (IOException e) {
			System.out.println("MetodiUtili: leggiFile: " + nomeFile);
			return null;
		}
	}

	/**
	 * Legge le righe della risorsa del classpath indicata dal modello; una risorsa assente solleva
	 * FileNotFoundException.
	 */
	public static Vector<String> getInformazioniModel(String nomeFile) throws IOException {
		BufferedReader reader = new LettoreRisorse().leggiFileDaJar(nomeFile);
		// A missing resource becomes FileNotFoundException, so leggiFile's IOException handling
		// covers it too.
		if (reader == null)
			throw new FileNotFoundException(nomeFile);
		Vector<String> righe = new Vector<String>();
		try {
			for (String riga = reader.readLine(); riga != null; riga = reader.readLine())
				righe.addElement(riga);
		} finally {
			// Closed in finally so a read error does not leave the reader open.
			reader.close();
		}
		return righe;
	}

	/**
	 * Scrive su System.out le informazioni per analizzare l'eccezione.
	 */
	public static void logEccezioni(Throwable exception) {
		zallavo.IDTE.studi2015.telematico.parametri.libreria.common.MetodiUtili.logEccezioni(exception);
	}
}
