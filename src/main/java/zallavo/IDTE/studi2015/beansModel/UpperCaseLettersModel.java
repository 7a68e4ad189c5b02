package zallavo.IDTE.studi2015.beansModel;

import zallavo.IDTE.studi2015.telematico.parametri.anomalie.ControlloFormaleException;
import zallavo.IDTE.studi2015.libreria.common.MetodiUtili;
import zallavo.IDTE.studi2015.libreria.gerico.TipologieRecord;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

/**
 * Letters, whitespace, apostrophe and hyphen only, stored upper-cased.
 */
public class UpperCaseLettersModel extends DocumentModel {

	private String defaultValue = "";
	private final short CAMPO_CORRETTO = 0;
	private final short CAMPO_ERRATO = 1;
	private final short LUNGHEZZA_ERRATA = 2;

	public UpperCaseLettersModel(String id, String code, String errorDescription, int length, TipologieRecord tipoRecord) {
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
		// Same right padding with spaces as the free-text model. Example: "ROSSI" with length 8
		// gives "ROSSI   ".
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
		isValid = CAMPO_CORRETTO;
		// The length check uses the input before upper-casing.
		if (this.getLength() + s.length() <= length) {
			try {
				for (int j = 0; j < s.length(); j++) {
					char c = s.charAt(j);
					if (!Character.isLetter(c)) {
						// ammessi anche spazi, apice (39) e trattino (45)
						if (!Character.isWhitespace(c) && !(c == 39) && !(c == 45)) {
							isValid = CAMPO_ERRATO;
							break;
						}
					}
				}
				if (isValid == CAMPO_CORRETTO) {
					checkChanged();
					// Validation looked at the original text; only the stored copy is upper-cased.
					super.insertString(offset, s.toUpperCase(), a);
					if (s.length() == 0) {
						fireModelEvent();
						return;
					}
				}
			} catch (IndexOutOfBoundsException iobe) {
				MetodiUtili.logEccezioni(iobe);
			}
		} else {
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
		super.setValue(s.trim());
		switch (isValid) {
		case CAMPO_ERRATO:
			// Invalid characters give code "020" here, unlike "012" in the free-text model.
			codiceErrore = "020";
			throw new ControlloFormaleException("Il campo " + MetodiUtili.controllaCodice(code, description) + " e' errato.");

		case LUNGHEZZA_ERRATA:
			codiceErrore = "022";
			throw new ControlloFormaleException("Il campo " + MetodiUtili.controllaCodice(code, description) + " ha lunghezza errata.");

		default:
			break;
		}
	}

}
