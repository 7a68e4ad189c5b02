package zallavo.IDTE.studi2015.beansModel;

import zallavo.IDTE.studi2015.telematico.parametri.anomalie.ControlloFormaleException;
import zallavo.IDTE.studi2015.libreria.common.MetodiUtili;
import zallavo.IDTE.studi2015.libreria.gerico.TipologieRecord;

import java.util.Date;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

/**
 * Free-text field: letters, digits, whitespace and apostrophe only, up to length characters.
 */
public class StringModel extends DocumentModel {

	private String defaultValue = "";
	private final short CAMPO_CORRETTO = 0;
	private final short CAMPO_ERRATO = 1;
	private final short LUNGHEZZA_ERRATA = 2;

	public StringModel(String id, String code, String errorDescription, int length, TipologieRecord tipoRecord) {
		super(id, code, errorDescription, length, tipoRecord);
		setDefaultValue();
	}

	/*
	 * restituisce la rappresentazione del valore nel formato atteso dal
	 * prodotto esterno. Assumedo che il formato atteso dal prodotto esterno sia
	 * quello che si ottiene allineando a sinistra e riempendo con spazi tutta
	 * la lunghezza definita per la rappresentazione.
	 */
	public String getFormattedValue() {
		String s = getValue();
		// Right-pads with spaces to the declared length; a longer value is returned unchanged.
		// Example: "AB" with length 5 gives "AB   ".
		for (int j = s.length(); j < length; j++) {
			s = s + " ";
		}
		return s;
	}

	public String getValue() {
		String value = super.getValue();
		if (value.equals("")) {
			return String.valueOf(defaultValue);
		}
		return value;
	}

	public void insertString(int offset, String s, AttributeSet a) throws BadLocationException {
		// isValid is reset on every insert and then read by setValue to decide which error to
		// throw.
		isValid = CAMPO_CORRETTO;
		if ((getLength() + s.length()) <= length) {
			try {
				for (int j = 0; j < s.length(); j++) {
					char c = s.charAt(j);
					// l'apice in ASCII e' il 39 decimale (0x27 esadecimale)
					if (!Character.isLetter(c) && !Character.isWhitespace(c) && !Character.isDigit(c) && !(c == 39)) {
						isValid = CAMPO_ERRATO;
						break;
					}
				}
				if (isValid == CAMPO_CORRETTO) {
					checkChanged();
					super.insertString(offset, s, a);

					// An empty insert changes no text, so listeners are notified explicitly here.
					if (s.length() == 0) {
						fireModelEvent();
						return;
					}
				}
			} catch (IndexOutOfBoundsException iobe) {
				System.out.println(" ");
				System.out.println("---- Si e' verificata una eccezione.");
				System.out.println("---- " + new Date());
				System.out.println("---- " + iobe.getMessage());
				iobe.printStackTrace(System.out);
				System.out.println("---- Fine ");
				System.out.println(" ");
				System.exit(0);

				MetodiUtili.logEccezioni(iobe);
			}
		} else {
			// Over-length input is rejected without touching the document; setValue then reports
			// code "022".
			isValid = LUNGHEZZA_ERRATA;
		}
	}

	/*
	 * restituisce true se il valore attuale del campo e' uguale al valore di
	 * default
	 */
	public boolean isDefaultValue() {
		return getValue().equals(defaultValue);
	}

	/*
	 * imposta il valore di default per il campo
	 */
	public void setDefaultValue() {
		try {
			super.setValue(defaultValue);
		} catch (ControlloFormaleException e) {
			// evento che non puo' accadere
		}
		isValid = CAMPO_CORRETTO;
	}

	/*
	 * valorizza la stringa che rappresenta il valore del campo con il valore
	 * passato. Se il valore passato non e' valido viene sollevata una
	 * eccezione.
	 */
	public void setValue(String s) throws ControlloFormaleException {
		// The value is trimmed before insertion, so surrounding blanks never count toward the
		// length.
		super.setValue(s.trim());
		switch (isValid) {
		case CAMPO_ERRATO:
			codiceErrore = "012";
			throw new ControlloFormaleException("Il campo " + MetodiUtili.controllaCodice(code, description) + " e' errato.");

		case LUNGHEZZA_ERRATA:
			codiceErrore = "022";
			throw new ControlloFormaleException("Il campo " + MetodiUtili.controllaCodice(code, description) + " ha lunghezza errata.");

		default:
			break;
		}
	}
}
