package zallavo.IDTE.studi2015.beansModel;

import zallavo.IDTE.studi2015.telematico.parametri.anomalie.ControlloFormaleException;
import zallavo.IDTE.studi2015.libreria.common.MetodiUtili;
import zallavo.IDTE.studi2015.libreria.gerico.TipologieRecord;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

/**
 * DecimaleModel: campo di dimensione qualsiasi di caratteri numerici e il
 * cui valore residuo e' un carattere numerico o 0, quindi rappresenta un intero
 * positivo maggiore o uguale a 0.
 */
public class DecimaleModel extends NumericModel {
/**
 * Valore di default.
 */
private long defaultValue = 0;
/**
 * Valore di default formattato con zeri sull'intera lunghezza del campo.
 */
private String defaultValueFormattato = MetodiUtili.formattaStringa("", this.length, MetodiUtili.SINISTRA, '0');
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
	public DecimaleModel(String id, String code, String errorDescription, int length, TipologieRecord tipoRecord) {
		super(id, code, errorDescription, length, tipoRecord);
		setDefaultValue();
	}

	/**
	 * Completa il valore numerico con zeri fino alla lunghezza del campo.
	 */
	public void formattaDecimale() {
		// Short numeric values are left-padded with zeros to the field length, e.g. "42" with
		// length 5 becomes "00042".
		String valoreFormattato = super.getValue().toString(); 
		if(isNumeric(valoreFormattato) && valoreFormattato.length() < this.length) {
			valoreFormattato = MetodiUtili.formattaStringa(valoreFormattato, this.length, MetodiUtili.SINISTRA, '0');
		}
		// Validation errors are discarded; isValid and codiceErrore still reflect the outcome.
		try {
			setValue(valoreFormattato);
		} catch (ControlloFormaleException e) {
		}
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
		// isValid is reset on every insertion; setValue reads it right after to choose the error
		// code.
		isValid = CAMPO_CORRETTO;
		if(getLength()+testo.length() <= this.length) {
			long value = 0;
			// A non-numeric fragment is rejected before the combined value is parsed.
			if(!isNumeric(testo)) {
				isValid = CAMPO_NON_NUMERICO;
				return;
			}
			try {
				// The full text after insertion is rebuilt so the combined number can be checked,
				// e.g. "12" with "3" at offset 1 gives 132.
				if(offset == getLength())
					value = Long.parseLong(super.getValue()+testo);
				else if(offset == 0)
					value = Long.parseLong(testo+super.getValue());
				else
					value = Long.parseLong(getText(0,offset) + testo + getText(offset,getLength() - offset));
			} catch(NumberFormatException nfe) {
				isValid = CAMPO_NON_NUMERICO;
			}
			//numero negativo o troppo grande??
			if(value<0) {
				isValid = CAMPO_NON_NUMERICO;
				return;
			}
			if(isValid == CAMPO_CORRETTO) {
				//memorizza il valore precedente per la notifica ai listeners
				checkChanged();
				super.insertString(offset, testo, attributi);
			}
		}
		else {//se il campo contiene il valore di default formattato lo sostituisce
			  //col testo inserito
			if(getValue().equals(defaultValueFormattato) && offset > 0) {
				if(!isNumeric(testo)) {
					isValid = CAMPO_NON_NUMERICO;
					return;
				}
				if(testo.length() <= this.length) {
					removeAllText();
					insertString(0, testo, attributi);
					return;
				}
			}
			isValid = LUNGHEZZA_ERRATA;
		}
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
	 * Attribuisce il valore di default formattato al campo.
	 */
	public void setDefaultValue() {
		try {
			super.setValue(defaultValueFormattato);
		} catch (ControlloFormaleException e) {
		}
		// Clears any error state left by the zero-filled default so later checks start from a
		// valid field.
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
