package zallavo.IDTE.studi2015.beansModel;

import zallavo.IDTE.studi2015.libreria.gerico.TipologieRecord;

import javax.swing.text.BadLocationException;

/**
 * <p>Description: This class is specialized to restrict the insertion only to
 * numeric chars, and to operate as a long type value.
 * </p>
 */

public abstract class NumericModel extends DocumentModel {

//-----------------------------------------------------------
	public NumericModel(String id, String code, String errorDescription, int length, TipologieRecord tipoRecord){
		super(id, code, errorDescription, length,tipoRecord);
	}

//-------------------------------------------------------------------
	/**
	 * Provides the model value as a double type.
	 * @return double
	 */
	public double doubleValue() {
		// Throws NumberFormatException if the value is not a number, for example the "C" of
		// ProgressivoStudioModel.
		return new Double(getValue()).doubleValue();
	}
//-------------------------------------------------------------------
	/**
	 * Provides the model value as a String type,
	 * with leading zeros as needed.
	 * @return String
	 */
	public String getFormattedValue() {
		String s = "";
		// Left pad with zeros up to length; example: value "42" with length 5 gives "00042". A
		// longer value is not cut.
		for (int j = getValue().length(); j < length; j++) {
			s = "0" + s;
		}
		return s + getValue();
	}
//-------------------------------------------------------------------
	public long getNumericValue() {
		return Long.parseLong(getValue());
	}
//-------------------------------------------------------------------
	public boolean isNumeric(String num) {
	  try{
	    Long.parseLong(num);
	  }
	  catch(NumberFormatException e){
	    return false;
	  }

	  return true;
	}
//-------------------------------------------------------------------
	/**
	 * Rimuove un segmento di testo dal model, correggendo il valore interno
	 * quando possibile.
	 * @param offs int
	 * @param len int
	 * @throws BadLocationException
	 */
	public void remove(int offs,int len) throws BadLocationException {
		super.remove(offs, len);
		// setta il default value se l'input e' negativo o composto da soli 0
		if(((getValue().startsWith("-")) || (getNumericValue() == 0) && (getValue().length() > 1)))
			setDefaultValue();
	}
}
