/*
 * Checks the layout of a supply file: the first line must start with "0", the last with "9", each
 * record must be 1898 characters once carriage returns are trimmed, and the number of records read
 * must equal the expected count. The trim helper strips a given character from both ends of a
 * string and backs controllaRecord.
 */
package zallavo.IDTE.studi2015.telematico.parametri.modelSession;

import zallavo.IDTE.studi2015.telematico.parametri.libreria.gerico.GericoConstants;

public class ModelloFornitura implements GericoConstants {

	private char charRecordTesta;
	private char charRecordCoda;

	public ModelloFornitura() {

		super();

	}

	public ModelloFornitura(char charRecordTesta, char charRecordCoda) {

		super();

		this.charRecordTesta = charRecordTesta;
		this.charRecordCoda  = charRecordCoda;

	}

	public boolean controllaNumeroRecord(int numeroRecordLetti, int numeroRecordFornitura) {

		boolean esitoControlloNumeroRecord = true;

		if(numeroRecordLetti != numeroRecordFornitura) {

			esitoControlloNumeroRecord = false;

		}

		return esitoControlloNumeroRecord;

	}

	public boolean controllaRecord(String rigaLetta) {

		boolean esitoControlloRecord = true;

		// rimuovo gli eventuali caratteri di ritorno a capo
		String appoggio = "";
		// Strips character 13 (carriage return) from both ends, so a line ending in "\r" is
		// measured without it.
		appoggio = trim(rigaLetta, (char)13);

		// controllo la lunghezza
		if(appoggio.length() != 1898) {

			esitoControlloRecord = false;

		}

		return esitoControlloRecord;

	}

	public boolean controllaRecordCoda(String ultimaRiga) {

		boolean esitoControlloCoda = true;

		// A null or empty last line fails the check instead of throwing.
		if(ultimaRiga == null ||
		   ultimaRiga.length() <= 0 ||
		   !ultimaRiga.substring(0, 1).equals("9")) {

			esitoControlloCoda = false;

		}

		return esitoControlloCoda;

	}

	public boolean controllaRecordTesta(String primaRiga) {

		boolean esitoControlloTesta = true;

		// Unlike the trailer check, an empty first line throws StringIndexOutOfBoundsException
		// here, and a null one throws NullPointerException.
		if(!primaRiga.substring(0, 1).equals("0")) {

			esitoControlloTesta = false;

		}

		return esitoControlloTesta;

	}

	/**
	 * Removes c only at the ends: with c = 13, "\r\rABC\r" gives "ABC" and "\r\r" gives "". Null
	 * input throws IllegalArgumentException.
	 */
	public static String trim(String str, char c) {
		if(str == null) {

			throw new IllegalArgumentException();

		}

		int start = 0;
		int end   = str.length();
		char[] val = str.toCharArray();

		while(start < str.length() && val[start] == c) {

			start++;

		}

		// The guard end - 1 >= start stops the backward scan at the point the forward scan
		// reached, so a string made only of c gives start = end and an empty result.
		while(end - 1 >= start && val[end - 1] == c) {

			end--;

		}

		return str.substring(start, end);

	}

}
