/*
 * Holds a free-text field with a maximum length. insertString rejects input that would exceed
 * length and records why in isValid. setValue trims and stores the text, then turns a recorded
 * failure into a ControlloFormaleException with error code 020 or 022. getFormattedValue
 * right-pads the value with spaces for output.
 */
package zallavo.IDTE.studi2015.beansModel;

import zallavo.IDTE.studi2015.telematico.parametri.anomalie.ControlloFormaleException;
import zallavo.IDTE.studi2015.libreria.common.MetodiUtili;
import zallavo.IDTE.studi2015.libreria.gerico.TipologieRecord;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

/**
 * Campi alfanumerici. Si occupa della formattazione.
 */
public class AlfaNumericModel extends DocumentModel {
	private String defaultValue = "";

	/**
	 * Values of the inherited isValid flag, which setValue reads after storing the text.
	 */
	private final short CAMPO_CORRETTO = 0;
	private final short CAMPO_ERRATO = 1;
	private final short LUNGHEZZA_ERRATA = 2;

	public AlfaNumericModel (String id, String code, String errorDescription, int length, TipologieRecord tipoRecord) {
		super(id, code, errorDescription, length, tipoRecord);
		setDefaultValue();
	}

	@Override
	public String getFormattedValue() {
		String s = getValue();
		// Pads on the right up to length: "AB" with length 5 gives "AB   ". A value already at or
		// above length comes back unchanged.
		for (int j = s.length(); j < length; j++)
			s += " ";
		return s;
	}

	@Override
	public String getValue () {
		String value = super.getValue();
		// An empty stored value reads as defaultValue, so isDefaultValue also holds for an empty
		// field.
		if (value.equals("")) {
			return String.valueOf(defaultValue);
		} else {
			return value;
		}
	}

	@Override
	public void insertString (int off, String s, AttributeSet attrs) throws BadLocationException {
		// An insert that would go past length is dropped. It only marks the field
		// LUNGHEZZA_ERRATA, and setValue reports that as a 022 error; one that fits clears it.
		if (getLength() + s.length() <= length) {
			checkChanged();
			super.insertString(off, s, attrs);
			if (s.length() == 0) {
				fireModelEvent();
			}
			isValid = CAMPO_CORRETTO;
		}
		else {
			isValid = LUNGHEZZA_ERRATA;
		}
	}

	public boolean isDefaultValue() {
		return getValue().equals(defaultValue);
	}

	public void setDefaultValue () {
		// Any exception from storing the default is ignored, and isValid is forced back to
		// CAMPO_CORRETTO so a later setValue does not fail on a stale flag.
		try {
			super.setValue(defaultValue);
		} catch (ControlloFormaleException e) {
		}
		isValid = CAMPO_CORRETTO;
	}

	@Override
	public void setValue (String s) throws ControlloFormaleException {
		super.setValue(s.trim());
		switch (isValid) {
			case CAMPO_ERRATO: {
				codiceErrore = "020";
				throw new ControlloFormaleException("Il campo "
						+ MetodiUtili.controllaCodice(code, description) + " e' errato.");
			}
			case LUNGHEZZA_ERRATA: {
				codiceErrore = "022";
				throw new ControlloFormaleException("Il campo "
						+ MetodiUtili.controllaCodice(code, description) + " ha lunghezza errata.");
			}
		}
	}
}
