/*
 * Static helpers for fixed-width text and for letter-plus-digits codes such as "B00101": padding
 * and alignment, thousands points, building and renumbering codes, series of repeated code blocks,
 * resource path names, Italian date strings, window centering and console error logging. Most
 * methods are independent string transforms. The exception is modificaColonnaCodice, which reuses
 * the class-wide NumberFormat. The creaMultipli overload that takes table rows is an instance
 * method.
 */
package zallavo.IDTE.studi2015.telematico.parametri.utility;

import zallavo.IDTE.studi2015.telematico.parametri.modelEntity.RigaTabellaBeanModel;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Random;
import java.util.StringTokenizer;
import java.util.Vector;

public class MetodiUtili {

	/**
	 * Orientation values for formattaStringa: SINISTRA puts the fill characters on the left, which
	 * right-aligns the text, and DESTRA puts them on the right.
	 */
	public final static int SINISTRA = 0;
	public final static int DESTRA = 1;

	/**
	 * Shared by every call of modificaColonnaCodice, which sets its minimum digits to 3 before
	 * each use.
	 */
	private static NumberFormat numberFormat = NumberFormat.getInstance();


	/**
	 * Aggiunge il punto delle migliaia alla stringa
	 * 
	 * @param num
	 * @return String
	 */
	public static String aggiungiPunti(String num) {
		num = num.trim();
		int l = num.length();
		// Dots go in from the right every three characters, so earlier positions do not shift:
		// "1234567" becomes "1234.567", then "1.234.567". Strings of three characters or fewer are
		// only trimmed.
		for (int i = l - 3; i > 0; i -= 3) {
			num = num.substring(0, i) + "." + num.substring(i);
		}
		return num;
	}


	/**
	 * Pads with leading spaces up to l. A string already l or longer comes back unchanged, whereas
	 * formattaStringa throws in that case.
	 */
	public static String allineaDestra(String s, int l) {
		while (s.length() < l) {
			s = " " + s;
		}
		return s;
	}


	public static String allineaSinistra(String s, int l) {
		while (s.length() < l) {
			s = s + " ";
		}
		return s;
	}


	/**
	 * tipoCursore must be one of the Cursor type constants; otherwise the Cursor constructor
	 * throws IllegalArgumentException.
	 */
	public static void cambiaCursore(int tipoCursore, Container oggetto) {
		oggetto.setCursor(new Cursor(tipoCursore));
	}


	/**
	 * Returns the top-left point that centres a window of size dim on the default screen: a
	 * 1920x1080 screen and 800x600 give (560, 240). A window larger than the screen gets negative
	 * coordinates.
	 */
	public static Point centraFinestra(Dimension dim) {
		Dimension dimSchermo = Toolkit.getDefaultToolkit()
				.getScreenSize();
		Point p = new Point(0, 0);
		p.y = (dimSchermo.height - dim.height) / 2;
		p.x = (dimSchermo.width - dim.width) / 2;
		return p;
	}


	/**
	 * Returns code when everything after its first character parses as an int ("B00101" gives
	 * "00101"), otherwise description. A code of one character or less always gives description.
	 */
	public static String controllaCodice(String code, String description) {
		String number = "";
		int num_bh = 0;

		number = code.length() > 1 ? code.substring(1) : ""; //$NON-NLS-1$;
		try {
			num_bh = Integer.parseInt(number);
		} catch (NumberFormatException nfe) {
			return description;
		}
		return code;
	}


	/**
	 * Adds incremento to the three digits at positions 1-3: "A00512" plus 3 gives 5+3=8, then
	 * "A812", then "A00812" after padding. A sum of 1000 or more is kept at full width.
	 */
	public static String creaCodice(String codice, int incremento) {
		String code = "";
		int num1 = 0;
		num1 = Integer.parseInt(codice.substring(1, 4));
		num1 = num1 + incremento;
		code = codice.substring(0, 1) + num1 + codice.substring(4);

		// Padding assumes six-character codes: only results of length 4 or 5 are widened back to
		// 6.
		if (code.length() < 6) {
			switch (code.length()) {
			case 4:
				code = code.substring(0, 1) + "00" //$NON-NLS-1$
						+ code.substring(1);
				break;
			case 5:
				code = code.substring(0, 1) + "0" //$NON-NLS-1$
						+ code.substring(1);
				break;
			}
		}
		return code;
	}


	/**
	 * Row 0 is only a reference; rows 1..n give the first block, and characters 2-3 of their codes
	 * are their numbers. Each further block q shifts those numbers by q times the last row's
	 * number (less one when row 0 is "B00101") and rebuilds each code as quadro, then three
	 * digits, then the code from position 4. For example, rows "X00201" and "X00401" give a step
	 * of 4 and a second block of "X00601" and "X00801".
	 */
	public Vector creaMultipli(RigaTabellaBeanModel[] righeBeansModel, int numeroQM,
			String quadro) {
		NumberFormat nf = NumberFormat.getInstance();
		Vector quadri = new Vector();

		String[] codiciMultiplo = new String[righeBeansModel.length - 1];
		int[] incrementiMultiplo = new int[righeBeansModel.length - 1];

		// incremento
		int i = 1, j = 0;
		String s1 = "", s2 = ""; //$NON-NLS-1$
		for (; i < righeBeansModel.length; i++) {
			incrementiMultiplo[j] = Integer.parseInt(righeBeansModel[i].getCodice().substring(2, 4));
			codiciMultiplo[j] = righeBeansModel[i].getCodice();
			j++;
		}

		// appo == incremento di riga
		int incremento = Integer.parseInt(righeBeansModel[(i - 1)]
				.getCodice().substring(2, 4));
		if (righeBeansModel[0].getCodice().equals("B00101")) {
			--incremento;
		}
		int appo = incremento;
		quadri.addElement(codiciMultiplo);

		for (int q = 1; q < numeroQM; q++) {
			incremento = appo * q;
			String[] bloccoQuadri = new String[codiciMultiplo.length];
			for (int n = 0; n < codiciMultiplo.length; n++) {
				nf.setMinimumIntegerDigits(3);
				s1 = quadro + nf.format(incrementiMultiplo[n] + incremento);
				s2 = codiciMultiplo[n].substring(4);
				bloccoQuadri[n] = s1 + s2;
			}
			quadri.addElement(bloccoQuadri);
		}
		return quadri;
	}


	/**
	 * Builds numeroQM blocks of five codes made of "M", a three-digit block number and a two-digit
	 * position: M00101 to M00105, then M00201 to M00205, and so on. Zero or fewer blocks give an
	 * empty Vector.
	 */
	public static Vector creaMultipli(int numeroQM) {
		NumberFormat nf = NumberFormat.getInstance();
		Vector quadri = new Vector();

		for (int q = 0; q < numeroQM; q++) {
			String s1 = "", s2 = ""; //$NON-NLS-1$
			String[] bloccoQuadri = new String[5];
			for (int n = 0; n < 5; n++) {
				nf.setMinimumIntegerDigits(3);
				s1 = "M" + nf.format(q + 1); //$NON-NLS-1$;
				nf.setMinimumIntegerDigits(2);
				s2 = nf.format(n + 1); //$NON-NLS-1$;
				bloccoQuadri[n] = s1 + s2;
			}
			quadri.addElement(bloccoQuadri);
		}
		return quadri;
	}


	/**
	 * Crea un nome file forzato
	 * 
	 * @return String
	 */
	public static String creaNomeFile() {
		Random r = new Random();
		long d = r.nextLong();

		String m = "";
		String b = null;

		m = String.valueOf(Math.abs(d));

		// Uses the decimal form of the absolute value of a random long, cut to its first eight
		// characters when longer.
		if (m.length() > 8) {
			b = m.substring(0, 8);
			return b;
		}
		return m;
	}


	public static final String dataAStringa(java.util.Date dt) {
		DateFormat df = new SimpleDateFormat("dd MMMM yyyy", //$NON-NLS-1$
				Locale.ITALIAN);
		String ris = df.format(dt);
		return ris;
	}


	/**
	 * Uses the current moment.
	 */
	public static String dataOraComplete() {
		return dataOraComplete(new Date());
	}


	/**
	 * Same layout as dataAStringa, followed by 24-hour time with seconds.
	 */
	public static String dataOraComplete(java.util.Date dt) {
		DateFormat df = new SimpleDateFormat("dd MMMM yyyy HH:mm:ss", //$NON-NLS-1$
				Locale.ITALY);
		return df.format(dt);
	}



	/**
	 * Permette di formattare una stringa con orientamento (SINISTRA o DESTRA)
	 * con lunghezza e carattere di riempimento
	 * 
	 * @param str
	 * @param lunghezza
	 * @param orientamento
	 * @param c
	 * @return
	 */
	public static String formattaStringa(
			String str,
			int lunghezza,
			int orientamento,
			char c) {

		int lunghezzaStr;

		// Pads str with c on the side chosen by orientamento until it is exactly lunghezza long:
		// ("7", 2, SINISTRA, '0') gives "07". A null str, or one longer than lunghezza, throws
		// IllegalArgumentException. Any orientamento other than the two constants returns str
		// unchanged.
		if (str != null && str.length() <= lunghezza) {

			lunghezzaStr = str.length();

			for (int i = 0; i < (lunghezza - lunghezzaStr); i++) {
				switch (orientamento) {
				case SINISTRA:
					str = c + str;
					break;

				case DESTRA:
					str = str + c;
					break;
				}
			}
		}
		else {
			throw new IllegalArgumentException();
		}

		return str;
	}


	public static String getElementAt(String riga, int indice, String token) {
		String instringa = new String();
		StringTokenizer st = new StringTokenizer(riga, token);
		// Splits on any character of token, and consecutive delimiters count as one, so index 1 of
		// "a;;b" is "b". A negative or too large index gives null.
		if ((st.countTokens() >= (indice + 1)) && (indice >= 0)) {
			for (int i = 0; i < indice; i++)
				st.nextToken();
		}
		else
			return null;
		instringa = st.nextToken();
		return instringa;
	}


	public static String getInputStreamDati(String nomeFile) {
		return nomeFile;
	}


	/**
	 * Elements must be Double. The maximum starts at 0.0, so an empty Vector or all-negative
	 * values yield 0.0.
	 */
	public static final double getMaxValue(Vector par_vValori) {
		double maxVal = 0.0D;
		int nNumeroElementi = par_vValori.size();
		for (int i = 0; i < nNumeroElementi; i++) {
			double dato = ((Double) par_vValori.elementAt(i)).doubleValue();
			maxVal = Math.max(dato, maxVal);
		}
		return maxVal;
	}


	// FILENAME
	public static String getPathFileDatiGerico(String fileDatiGerico) {
		String file;
		String fileInPath;
		String fileCompleto = null;

		// Se è già un percorso completo si toglie il prefisso
		if (fileDatiGerico.startsWith("/zallavo/IDTE/studi2015/risorse/telem/dati_gerico")) {
			// Skips the prefix and the one character after it, so "<prefix>/ABC" and "ABC" both
			// give "<prefix>.abc".
			file = fileDatiGerico.substring("/zallavo/IDTE/studi2015/risorse/telem/dati_gerico".length() + 1);
			fileInPath = file.toLowerCase();
			fileCompleto = "/zallavo/IDTE/studi2015/risorse/telem/dati_gerico" + "." + fileInPath;

		} else {
			fileInPath = fileDatiGerico.toLowerCase();
			fileCompleto = "/zallavo/IDTE/studi2015/risorse/telem/dati_gerico" + "." + fileInPath;
		}

		return fileCompleto;
	}


	// FILENAME
	public static String getPathFileMatriceVentile(String pathMatriceVentile) {
		String file = "/zallavo/IDTE/studi2015/risorse/telem/dati_gerico" + "." + pathMatriceVentile.toLowerCase();
		return file;
	}


	// FILENAME
	public static String getPathFileStudio(String codiceStudio) {
		String file = "";
		String fileInPath = "";
		// The lowercased code appears twice: "AB01U" gives the prefix followed by
		// ".ab01u.ab01u.txt".
		fileInPath = "." + codiceStudio.toLowerCase();
		file = "/zallavo/IDTE/studi2015/risorse/telem/dati_gerico" + fileInPath + fileInPath + ".txt";
		return file;
	}


	/**
	 * True only when every character left after trimming is a digit and at least one digit is not
	 * zero. "000" and a blank string give false, and the first non-digit returns false at once.
	 */
	public static boolean isNumericNotZero(String valore) {
		valore = valore.trim();
		boolean esito = false;
		for (int i = 0; i < valore.length(); i++) {
			try {
				// controllo che non tutti gli altri caratteri siano zero.
				int numero = Integer.parseInt(valore.substring(i, i + 1));  
				if (!esito && numero > 0) {
					esito = true;
				}
			} catch (NumberFormatException nfe) {
				esito = false;
				return esito;
			}
		}
		return esito;
	}


	/**
	 * Prints the exception and its stack trace to standard output, then ends the JVM with status
	 * 0, so nothing in the caller runs after it.
	 */
	public static void logEccezioni(Throwable exception) {
		System.out.println(" ");
		System.out.println("---- Si \ufffd verificata una eccezione."); //$NON-NLS-1$
		System.out.println("---- " + new Date()); //$NON-NLS-1$
		System.out.println("---- " + exception.getMessage()); //$NON-NLS-1$
		exception.printStackTrace(System.out);
		System.out.println("---- Fine "); //$NON-NLS-1$
		System.out.println(" ");
		System.exit(0);
	}


	/**
	 * Replaces the three characters before the last two with indice padded to three digits:
	 * "M00102" with 5 keeps "M" and "02" and gives "M00502". Other codes need at least five
	 * characters.
	 */
	public static String modificaColonnaCodice(String codice, int indice) {
		String temp1 = "";
		String temp2 = "";

		if (codice.endsWith("M00000")) { //$NON-NLS-1$
			return codice;
		}

		numberFormat.setMinimumIntegerDigits(3);

		temp1 = codice.substring(0, codice.length() - 5);
		temp2 = codice.substring(codice.length() - 2);

		return (temp1 + numberFormat.format(indice) + temp2);
	}


	public static void printLine(String msg) {
		System.out.println(msg);
	}


	/**
	 * length must not be negative, because it also sizes the buffer; zero gives an empty string.
	 */
	public static String space(int length) {
		StringBuffer sb = new StringBuffer(length);

		for (int j = 0; j < length; j++)
			sb.append(' ');
		return new String(sb);
	}


	/**
	 * Toglie la prima virgola e il primo punto dalla stringa
	 * 
	 * @param s
	 * @return String
	 */
	public static String togliVirgoleOPunti(String s) {
		// "1.234,56" loses its comma to become "1.23456", then its dot to give "123456".
		int sito = s.indexOf(",");
		if (sito > -1) {
			s = s.substring(0, sito) + s.substring(sito + 1, s.length());
		}
		sito = s.indexOf(".");
		if (sito > -1) {
			s = s.substring(0, sito) + s.substring(sito + 1, s.length());
		}
		return s;
	}


	/**
	 * Takes element 1 of each String[] and compares characters 2-3 of each code with those of the
	 * next code. A step of exactly 2 counts in the first result and an equal pair in the second:
	 * "M00201", "M00401", "M00401" give {1, 1}. Fewer than two codes give {0, 0}.
	 */
	public static int[] verificaIncremento(Vector beanMultipli) {
		String[] codici = new String[beanMultipli.size()];
		for (int i = 0; i < beanMultipli.size(); i++) {
			codici[i] = ((String[]) beanMultipli.elementAt(i))[1];
		}
		int incremento = 0;
		int decremento = 0;
		int codiceA = 0;
		int codiceB = 0;
		for (int i = 0; i < codici.length; i++) {
			if (i + 1 < codici.length) {
				codiceA = Integer.parseInt(codici[i].substring(2, 4));
				codiceB = Integer.parseInt(codici[(i + 1)].substring(2, 4));
				if (codiceB - codiceA == 2) {
					incremento++;
				}
				if (codiceB - codiceA == 0){
					decremento++;
				}
			}
		}
		int[] incrDecre = {incremento,decremento};
		return incrDecre;
	}
	
	//Controlla se una stringa contenga solo un numero.
	public static boolean isLong(String num) {
		  // An empty string passes and signs are rejected. Character.isDigit also accepts
		  // non-ASCII digits, and passing does not mean the value fits in a long.
		  for (int i=0;i<num.length(); i++){  
			  if (!Character.isDigit(num.charAt(i))){
				  return false;
			  }
		  }
		  return true;
		}
	
	public static Hashtable<String,String> duplicaHashtable(Hashtable<String,String> hashSorgente) {
		// Hashtable.clone copies the table but shares its keys and values; because String entries
		// are immutable, the copy can change without touching the source.
		Hashtable<String,String> hashDuplicato = (Hashtable<String,String>) hashSorgente.clone();
		return hashDuplicato;
		
	}

}
