package zallavo.IDTE.studi2015.beansModel;

import zallavo.IDTE.studi2015.telematico.parametri.anomalie.ControlloFormaleException;
import zallavo.IDTE.studi2015.libreria.gerico.TipologieRecord;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

/**
 * Signed amount: one leading '-' is allowed in front of the grouped digits.
 */
public class ValutaNumericModelConSegno extends NumericModel {

	private long defaultValue = 0;
	private int lunghezzaValoreFormattato;
	private DecimalFormat formato;
	private final short CAMPO_CORRETTO = 0;
	private final short CAMPO_NON_NUMERICO = 1;
	/**
	 * Unlike the unsigned model, this flag starts false, so conversion is off by default.
	 */
	public static boolean flagEuro = false;
	private String doppiaTipologiaReddito = "";

	/**
	 * Costruttore
	 * 
	 * @param id
	 *            l'id del campo
	 * @param code
	 *            il codice di riferimento
	 * @param errorDescription
	 *            la descrizione
	 * @param maxLength
	 *            la lunghezza
	 * @param tipoRecord
	 *            il record di appartenenza
	 */
	public ValutaNumericModelConSegno(String id, String code, String errorDescription, int maxLength, TipologieRecord tipoRecord) {
		super(id, code, errorDescription, maxLength, tipoRecord);
		lunghezzaValoreFormattato = calcolaLunghezzaValoreFormattato(maxLength);
		impostaFormato();
		setDefaultValue();
	}

	/**
	 * calcolaLunghezzaValoreFormattato(int lung)
	 * 
	 * @param lung
	 *            la lunghezza
	 * @return la lunghezza del valore formattato
	 */
	private int calcolaLunghezzaValoreFormattato(int lung) {

		int risultato = lung / 3;
		int resto = lung % 3;

		if (resto == 0) {
			return length + risultato - 1;
		} else {
			return length + risultato;
		}
	}

	public double doubleValue() {

		if (flagEuro) {
			return Long.parseLong(getValue()) * 1.93627;
		} else {
			return new Double(getValue()).doubleValue();
		}
	}

	/**
	 * getDoppiaTipologiaReddito()
	 * 
	 * @return la doppia tipoplogia di reddito
	 */
	public String getDoppiaTipologiaReddito() {
		return doppiaTipologiaReddito;
	}

	/*
	 * restituisce la stringa che rappresenta il valore del modello
	 * rappresentato utilizzando lo specifico formato dettato dal prodotto
	 * esterno. Mi pare che l'unica problematica di questo tipo sia la gestione
	 * del formato numerico in cui il valore e' rappresentato riempendo a sinistra
	 * con zeri sulla lunghezza definita. Se il valore ha lunghezza < di quella
	 * definita, il value viene completato a sinistra con tanti '0' quanto la
	 * lunghezza mancante.
	 */
	public String getFormattedValue() {
		String valore = null;
		String s = "";
		valore = getValue();
		// The sign is dropped before zero padding, so the formatted value loses it. Example: "-42"
		// with length 5 gives "00042".
		if (valore.startsWith("-"))
			valore = valore.substring(1);

		for (int i = valore.length(); i < length; i++)
			s = "0" + s;

		return s + valore;
	}

	public boolean isDefaultValue() {
		return getNumericValue() == defaultValue;
	}

	/**
	 * isNumeric(String num)
	 * 
	 * @param num
	 *            il valore
	 * @return true se il valore e' un numero, false altrimenti
	 */
	public boolean isNumeric(String num) {

		try {
			// Long.parseLong accepts a leading '-' or '+', so "-5" counts as numeric here.
			Long.parseLong(num);
		} catch (NumberFormatException nfe) {
			return false;
		}
		return true;
	}

	public void remove(int offs, int len) throws BadLocationException {
		super.remove(offs, len);

		String importo = "";
		try {
			try {
				if (getValue().trim().length() > 0) {
					importo = formato.parse(getInternalValue()).toString();
				}
			} catch (java.text.ParseException pe) {
			}
			if (getLength() > 0) {
				removeAllText();
			}
			insertString(0, importo, null);
		} catch (BadLocationException ble) {
		}
	}

	public void setDefaultValue() {
		try {
			super.setValue(String.valueOf(defaultValue));
		} catch (ControlloFormaleException cfe) {
			// evento che non puo' accadere
		}
		isValid = CAMPO_CORRETTO;
	}

	@Override
	public void setValue(String s) throws ControlloFormaleException {
		// Validity is decided here from s alone, before the insertString path runs.
		if (!isNumeric(s)) {
			isValid = CAMPO_NON_NUMERICO;
		} else {
			isValid = CAMPO_CORRETTO;
		}
		switch (isValid) {
		case CAMPO_CORRETTO:
			super.setValue(s);
			break;

		case CAMPO_NON_NUMERICO:
			codiceErrore = "011";
			throw new ControlloFormaleException("Il campo " + description + " non e' numerico.");

		default:
			break;
		}
	}

	/**
	 * setValueInValutaCorrente(String s)
	 * 
	 * @param s
	 *            il valore
	 * @throws ControlloFormaleException
	 */
	public void setValueInValutaCorrente(String s) throws ControlloFormaleException {

		if (flagEuro) {
			double valueDouble = Long.parseLong(s) / 1.93627;
			long valueLong = Math.round(valueDouble);
			setValue(new Long(valueLong).toString());
		} else {
			setValue(s);
		}
	}

	/*
	 * restituisce true se il testo del campo contiene il segno meno
	 */
	public boolean isNegative() {

		// Reads the displayed text, so a lone "-" typed before any digit also counts as negative.
		String appo = getInternalValue();
		if (appo.indexOf("-") != -1) {
			return true;
		}
		return false;
	}

	public String valoreAssoluto() {

		String appo = getValue();
		if (appo.indexOf("-") != -1) {
			// Long.parseLong fails on Long.MIN_VALUE's magnitude, and Math.abs returns it
			// unchanged.
			Long alfa = new Long(appo);
			return String.valueOf(Math.abs(alfa.longValue()));
		}
		return appo;
	}

	/*
	 * consente l'inserimento di una stringa in una posizione (offset) specifica
	 * gestendo i controlli relativi al campo numerico.
	 */
	@Override
	public void insertString(int offset, String s, AttributeSet a) throws BadLocationException {
		isValid = CAMPO_CORRETTO;
		String sSegno = "";
		boolean bSegnoNegativo = false;
		int nNumeroCaratteriInseriti = s.length();

		// sistemo la dimensione del campo per tenere conto dell'eventuale
		// segno.
		if (getInternalValue().indexOf("-") != -1 && s.indexOf("-") != -1) {
			// se e' stato gia' inserito una volta il segno non lo considero
			isValid = CAMPO_NON_NUMERICO;
			return;
		}

		// A sign counts only as the first character of the inserted text.
		if (s.indexOf("-") == 0) {
			bSegnoNegativo = true;
		}
		if (getInternalValue().indexOf("-") != -1 || s.indexOf("-") != -1) {
			// The sign takes no room in the length budget, so one character is subtracted from the
			// count.
			nNumeroCaratteriInseriti--;
		}

		if ((getLength() + nNumeroCaratteriInseriti) <= lunghezzaValoreFormattato) {

			if (s.length() > 0) {

				// A lone "-" passes: with length 1 the numeric check on the rest is skipped.
				if ((!bSegnoNegativo && !isNumeric(s)) || (bSegnoNegativo && s.length() > 1 && !isNumeric(s.substring(1)))) {
					isValid = CAMPO_NON_NUMERICO;
					return;
				}
				long nValue = 0;

				try {
					if (offset > getLength()) { // inserisco a destra
						// Inserting a sign at the right end would put digits before it, so it is
						// refused.
						if (bSegnoNegativo) { // segno e'
							// preceduto da
							// cifre
							isValid = CAMPO_NON_NUMERICO;
							return;
						}
						nValue = formato.parse(getInternalValue() + s).longValue();
					} else {
						if (offset == 0) { // inserisco a
							// sinistra

							// in
							// questo
							// caso
							// potrebbe
							// esserci
							// un
							// segno
							// numerico
							// che va
							// gestito
							// tolgo
							// e
							// memorizzo
							// il
							// segno
							if (bSegnoNegativo) {
								// The sign is taken off before parsing and added back when the
								// text is rebuilt below.
								sSegno = "-";
								s = s.substring(1);
							}

							// se digito una serie di zeri con segno meno
							// davanti
							if ((s + getInternalValue()).trim().equals("")) {
								nValue = 0;
							} else {
								nValue = formato.parse(s + getInternalValue()).longValue();
							}

						} else { // inserisco in mezzo alla stringa
							if (bSegnoNegativo) { // segno e'
								// preceduto da
								// cifre
								isValid = CAMPO_NON_NUMERICO;
								return;
							}
							nValue = formato.parse(getText(0, offset) + s + getText(offset, getLength() - offset)).longValue();
						}
					}
				} catch (java.text.ParseException pe) {
					// Unlike the unsigned model, a failed parse marks the input as not numeric.
					isValid = CAMPO_NON_NUMERICO;
					return;
				}

				if (isValid == CAMPO_CORRETTO) {
					checkChanged();
					removeAllText();

					if (sSegno.equals("-")) {
						// A negative zero is shown as just "-" so the user can go on typing digits
						// after it.
						if (nValue == 0) {
							super.insertString(0, sSegno, a);
						} else {
							// The sign read at offset 0 is kept in front of the regrouped number.
							// Example: "-" then "1234" gives "-1.234".
							super.insertString(0, sSegno + formato.format(nValue), a);
						}
					} else {
						super.insertString(0, formato.format(nValue), a);
					}
				}
			}
		}
	}

	private String getInternalValue() {
		return super.getValue();
	}

	public String getPrintValue() {
		return formato.format(Long.parseLong(getValue()));
	}

	/*
	 * restituisce una stringa che rappresenta il valore attuale del campo
	 * numerico senza i separatori delle migliaia.
	 */
	public String getValue() {
		try {
			// Parsing keeps the sign. Example: "-1.234" gives "-1234"; a lone "-" does not parse
			// and gives "0".
			return formato.parse(super.getValue()).toString();
		} catch (java.text.ParseException pe) {
			return new Long(defaultValue).toString();
		}
	}

	private void impostaFormato() {
		// imposto il formato
		DecimalFormatSymbols simbolo = new DecimalFormatSymbols();
		simbolo.setGroupingSeparator('.');
		simbolo.setDecimalSeparator(',');
		formato = (DecimalFormat) NumberFormat.getInstance();
		formato.setDecimalFormatSymbols(simbolo);
		formato.setMaximumIntegerDigits(length);
		formato.setMinimumIntegerDigits(1);
	}

}
