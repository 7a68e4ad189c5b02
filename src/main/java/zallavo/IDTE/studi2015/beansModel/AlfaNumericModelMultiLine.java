package zallavo.IDTE.studi2015.beansModel;

import zallavo.IDTE.studi2015.telematico.parametri.anomalie.ControlloFormaleException;
import zallavo.IDTE.studi2015.libreria.common.MetodiUtili;
import zallavo.IDTE.studi2015.libreria.gerico.TipologieRecord;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

/**
 * Campi alfanumerici. Si occupa della formattazione.
 */
public class AlfaNumericModelMultiLine extends DocumentModel {
	/**
	 * Same contract as AlfaNumericModel, but the characters accepted on insert are also filtered.
	 */
	private String defaultValue = "";

	private final short CAMPO_CORRETTO = 0;
	private final short CAMPO_ERRATO = 1;
	private final short LUNGHEZZA_ERRATA = 2;

	public AlfaNumericModelMultiLine (String id, String code, String errorDescription, int length,
			TipologieRecord tipoRecord) {
		super(id, code, errorDescription, length, tipoRecord);
		setDefaultValue();
	}

	@Override
	public String getFormattedValue() {
		String s = getValue();
		for (int j = s.length(); j < length; j++)
			s += " ";
		return s;
	}

	@Override
	public String getValue () {
		String value = super.getValue();
		if (value.equals("")) {
			return String.valueOf(defaultValue);
		} else {
			return value;
		}
	}

	@Override
	public void insertString (int off, String s, AttributeSet attrs) throws BadLocationException {
		// Over-long input sets LUNGHEZZA_ERRATA. Characters outside the accepted range set
		// CAMPO_ERRATO; a newline returns silently and leaves isValid as it was.
		if (getLength() + s.length() <= length) {

			// controllo se sto provando a inserire un Invio e in tal caso butto tutto
			byte bb[] = s.getBytes();
			for (int i = 0; i < bb.length; i++) {
				Byte bType = new Byte(bb[i]);
				if (bType.toString().equals("10")) {
					return;
				}
			}

			// controllo se sto provando ad inserire qualcosa che non rientri nel range dei
			// caratteri ASCII 32(blank) 126 (tilde ~), escluso l'apice inverso (96)
			if (s.length() > 0) {
				for (int j = 0; j < s.length(); j++) {
					// Code points are checked per char index. Any char outside 32..126, including
					// surrogates, rejects the insert.
					int i = Character.codePointAt(s, j);
					if ((i < 32) || (i > 126)) {
						isValid = CAMPO_ERRATO;
						return;
					}
					if (i == 96) {
						isValid = CAMPO_ERRATO;
						return;
					}
				}
			}

			checkChanged();
			super.insertString(off, s, attrs);
			if (s.length() == 0) {
				fireModelEvent();
			}
			// A successful insert clears an earlier length error.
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
		try {
			super.setValue(defaultValue);
		} catch (ControlloFormaleException e) {
		}
		isValid = CAMPO_CORRETTO;
	}

	@Override
	public void setValue (String s) throws ControlloFormaleException {
		// The value is trimmed first. The error is then chosen from the state the insert left in
		// isValid.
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
