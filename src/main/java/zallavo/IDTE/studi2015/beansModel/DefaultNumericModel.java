package zallavo.IDTE.studi2015.beansModel;

import zallavo.IDTE.studi2015.telematico.parametri.anomalie.ControlloFormaleException;
import zallavo.IDTE.studi2015.libreria.common.MetodiUtili;
import zallavo.IDTE.studi2015.libreria.gerico.TipologieRecord;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

/**
 * DefaultNumericModel: campo numerico intero non negativo
 * con valore di default 0.
 *
 */
public class DefaultNumericModel extends NumericModel {
/**
 * Valore di default.
 */
private long defaultValue = 0;
/**
 * Campo corretto da parte dell'utente.
 */
private final short CAMPO_CORRETTO = 0;
/**
 * Campo non numerico.
 */
private final short CAMPO_NON_NUMERICO = 1;
/**
 * Campo di lunghezza errata.
 */
private final short LUNGHEZZA_ERRATA = 2;
	/**
	 * Crea un nuovo campo numerico.
	 * @param id () Identificativo univoco di ogni campo di input nell'interfaccia del programma.
	 * @param code (String) codice del campo corrente.
	 * @param errorDescription (String) descrizione dell'errore.
	 * @param (int) length indica la lunghezza del campo.
	 * @param tipoRecord (TipologieRecord) indica a quale tipo di record appartiene.
	 */
	public DefaultNumericModel(String id, String code, String errorDescription, int length, TipologieRecord tipoRecord) {
		super(id, code, errorDescription, length, tipoRecord);
		setDefaultValue();
	}

	/**
	 * Ritorna il valore contenuto nel campo, o il valore di default se il campo e' vuoto.
	 * @return value testo contenuto nel campo.
	 */
	public String getValue() {
		String value = super.getValue();
		if(value.equals(""))
			return String.valueOf(defaultValue);
		else
			return value;
	}

	/**
	 * Inserisce l'intero alla posizione offset.
	 * 
	 * @param offset indica la posizione in cui inserire.
	 * @param testo da inserire nel documento.
	 * @param atributi da assegnare al loro inserimento.
	 * @see javax.swing.text.PlainDocument#insertString(int, String, AttributeSet)
	 * @exception javax.swing.text.BadLocationException
	 * viene lanciata quando le nuove locazioni (posizioni) sono
	 * al di fuori dei confini del documento.
	 */
	public void insertString(int offset, String testo, AttributeSet attributi) throws BadLocationException {
		isValid = CAMPO_CORRETTO;
		if(getLength()+testo.length() <= this.length) {
			long value = 0;
			// A non-numeric fragment is rejected before the combined value is built.
			if(!isNumeric(testo)) {
				isValid = CAMPO_NON_NUMERICO;
				return;
			}
			try {
				// The text after insertion is rebuilt to check the whole number, e.g. "12" with
				// "3" at offset 0 gives 312.
				if(offset == getLength())
					value = Long.parseLong(super.getValue()+testo);
				else if(offset == 0)
					value = Long.parseLong(testo+super.getValue());
				else
					value = Long.parseLong(getText(0,offset) + testo + getText(offset,getLength()-offset));
			}
			catch(NumberFormatException nfe) {
				isValid = CAMPO_NON_NUMERICO;
			}
			//numero negativo o troppo grande??
			if(value<0) {
				isValid = CAMPO_NON_NUMERICO;
				return;
			}
			if(isValid == CAMPO_CORRETTO) {
				checkChanged();
				// A multi-character insertion replaces the whole text with the parsed number,
				// dropping leading zeros, e.g. "007" is stored as "7".
				if(testo.length()>1) {
					removeAllText();
					super.insertString(0, String.valueOf(value), attributi);
					return;
				}
				// A lone "0" is replaced by the next digit typed after it, so "0" then "5" gives
				// "5", not "05".
				if((getValue()).equals("0") && offset>0) {
					removeAllText();
					super.insertString(0, testo, attributi);
					return;
				}
				else if(testo.equals("0") && offset == 0 && getLength() > 0) return;
				else super.insertString(offset, testo, attributi);
			}
		}
		else 
			isValid = LUNGHEZZA_ERRATA;
	}

	/**
	 * Controlla il valore corrente del campo e lo confronta col valore di default.
	 * 
	 * @return (boolean) true se il campo contiene il valore di default.
	 */
	public boolean isDefaultValue() {
		return (getNumericValue() == defaultValue);
	}

	/**
	 * Attribuisce il valore di default al campo.
	 */
	public void setDefaultValue() {
		try {
			// Any error is ignored; isValid is reset next so the field starts in a valid state.
			super.setValue(String.valueOf(defaultValue));
		} catch (ControlloFormaleException e) {
		}
		isValid = CAMPO_CORRETTO;
	}

	/**
	 * Imposta un dato testuale nel modello che lo valida.
	 * @see getValue()
	 * 
	 * @exception ControlloFormaleException
	 * viene lanciata quando il dato non e' numerico o ha lunghezza errata.
	 * @param nuovoValore (String) dato da impostare e da validare.
	 */
	public void setValue(String nuovoValore) throws ControlloFormaleException {
		super.setValue(nuovoValore);
		switch(isValid) {
		case CAMPO_CORRETTO:
			break;
		case CAMPO_NON_NUMERICO:
			codiceErrore = "011";
			throw new ControlloFormaleException("Il campo "+ 
					MetodiUtili.controllaCodice(code, description) +
			" non e' numerico.");
		case LUNGHEZZA_ERRATA:
			codiceErrore = "022";
			throw new ControlloFormaleException("Il campo "+ 
					MetodiUtili.controllaCodice(code, description) +
			" ha lunghezza errata.");
		}
	}
}
