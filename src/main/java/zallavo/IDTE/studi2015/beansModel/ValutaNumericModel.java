package zallavo.IDTE.studi2015.beansModel;

import zallavo.IDTE.studi2015.telematico.parametri.anomalie.ControlloFormaleException;
import zallavo.IDTE.studi2015.libreria.common.MetodiUtili;
import zallavo.IDTE.studi2015.libreria.gerico.TipologieRecord;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

/**
 * Unsigned amount shown with '.' thousands separators; the value is kept as a long without
 * separators.
 */
public class ValutaNumericModel extends NumericModel {

	private long defaultValue = 0;
	private int lunghezzaValoreFormattato;
	private DecimalFormat formato;
	private final short CAMPO_CORRETTO = 0;
	private final short CAMPO_NON_NUMERICO = 1;
	public static boolean flagEuro = true;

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
	public ValutaNumericModel(String id, String code, String errorDescription, int maxLength, TipologieRecord tipoRecord) {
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

		// Room needed for the grouping dots. Example: with length 7, 7/3 = 2 and remainder 1,
		// giving 9, as in "1.234.567"; with length 6 the result is 6 + 2 - 1 = 7, as in "123.456".
		int risultato = lung / 3;
		int resto = lung % 3;

		if (resto == 0) {
			// This uses the field length, not lung; the two agree only when called with maxLength.
			return length + risultato - 1;
		} else {
			return length + risultato;
		}
	}

	public double doubleValue() {

		if (flagEuro) {
			// With flagEuro set, the stored amount is multiplied by 1.93627. Example: 100 gives
			// 193.627.
			return Long.parseLong(getValue()) * 1.93627;
		} else {
			return new Double(getValue()).doubleValue();
		}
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

		// Left-pads with zeros to the declared length. Example: "42" with length 5 gives "00042".
		for (int i = valore.length(); i < length; i++)
			s = "0" + s;

		return s + valore;
	}

	/*
	 * metodo privato che restituisce il testo del campo cosi' come viene
	 * visualizzato, con i separatori delle migliaia
	 */
	private String getInternalValue() {
		return super.getValue();
	}

	/*
	 * restituisce il valore che verra' riportato nella stampa assumento che sia
	 * la stessa rappresentazione usata in video. Cioe' formattato con i .
	 * separatori delle migliaia.
	 */
	public String getPrintValue() {
		return formato.format(Long.parseLong(getValue()));
	}

	/*
	 * restituisce una stringa che rappresenta il valore attuale del campo
	 * numerico senza i separatori delle migliaia.
	 */
	public String getValue() {
		try {
			// Parsing strips the separators. Example: "1.234" gives "1234"; text that cannot be
			// parsed gives the default "0".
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

	/*
	 * consente l'inserimento di una stringa in una posizione (offset) specifica
	 * gestendo i controlli relativi al campo numerico.
	 */
	public void insertString(int offset, String s, AttributeSet a) throws BadLocationException {
		isValid = CAMPO_CORRETTO;
		long value = 0;

		// The limit includes room for the separators, so it is compared with the displayed length.
		if ((getLength() + s.length()) <= lunghezzaValoreFormattato) {
			if (s.length() > 0) {

				if (!isNumeric(s)) {
					isValid = CAMPO_NON_NUMERICO;
					return;
				}

				try {
					if (offset > getLength()) {
						// After parsing, the whole text is reformatted, so separators end up in
						// the right place wherever the digits were typed.
						value = formato.parse(getInternalValue() + s).longValue();
					} else {
						if (offset == 0) {
							value = formato.parse(s + getInternalValue()).longValue();
						} else { // inserisco in mezzo alla stringa
							value = formato.parse(getText(0, offset) + s + getText(offset, getLength() - offset)).longValue();
						}
					}
				} catch (java.text.ParseException pe) {

				}

				// A negative result is rejected, so this field only accepts non-negative amounts.
				if (value < 0) {
					return;
				}

				if (isValid == CAMPO_CORRETTO) {
					checkChanged();
					// Existing text is cleared and the freshly formatted number written from
					// offset 0.
					removeAllText();
					super.insertString(0, formato.format(value), a);
				}
			}
		}
	}

	public boolean isDefaultValue() {
		return getNumericValue() == defaultValue;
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
			// After a deletion the remaining digits are reinserted so the separators are
			// regrouped. Example: removing the 1 from "1.234" leaves "234".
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

	public void setValue(String s) throws ControlloFormaleException {
		// The first call fills isValid through insertString; the second stores the value only when
		// the switch finds it valid.
		super.setValue(s);
		switch (isValid) {
		case CAMPO_CORRETTO:
			super.setValue(s);
			break;

		case CAMPO_NON_NUMERICO:
			codiceErrore = "011";
			throw new ControlloFormaleException("Il campo " + MetodiUtili.controllaCodice(code, description) + " non e' numerico.");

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
			// Inverse of doubleValue, rounded to the nearest whole unit. Example: 1000 / 1.93627 =
			// 516.46, which rounds to 516.
			double valueDouble = Long.parseLong(s) / 1.93627;
			long valueLong = Math.round(valueDouble);
			setValue(new Long(valueLong).toString());
		} else {
			setValue(s);
		}
	}

}
