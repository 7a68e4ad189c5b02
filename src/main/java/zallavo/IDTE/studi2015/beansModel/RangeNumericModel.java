package zallavo.IDTE.studi2015.beansModel;

import zallavo.IDTE.studi2015.telematico.parametri.anomalie.ControlloFormaleException;
import zallavo.IDTE.studi2015.libreria.common.MetodiUtili;
import zallavo.IDTE.studi2015.libreria.gerico.TipologieRecord;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

/**
 * <p>Description: This class is specialized to restrict the insertion only to
 * numeric chars, and to operate to have values in a Range.
 * </p>
 */

public class RangeNumericModel extends NumericModel{

  private long minValue = Long.MIN_VALUE;
  private long maxValue = Long.MAX_VALUE;
  private long defaultValue;
  private final short CAMPO_CORRETTO =0;
  private final short CAMPO_NON_NUMERICO =1;
  private final short CAMPO_FUORI_RANGE =2;
  private final short LUNGHEZZA_ERRATA =3;
//-----------------------------------------------------------
  public RangeNumericModel(String id, String code, String errorDescription, int length, long minValue, long maxValue, TipologieRecord tipoRecord) {
    super(id, code, errorDescription, length, tipoRecord);
    this.minValue = minValue;
    this.maxValue = maxValue;
    // The default is always the minimum of the range; setMinValue keeps the two the same.
    defaultValue = minValue;
    setDefaultValue();
  }

//-------------------------------------------------------------------
  /**
   * Returns the max allowed value.
   * @return long
   */
  public long getMaxValue() {
    return maxValue;
  }

//-------------------------------------------------------------------
  /**
   * Returns the min allowed value.
   * @return long
   */
  public long getMinValue() {
    return minValue;
  }

//-------------------------------------------------------------------
  /**
   * This method, overrides the super method.
   * @return String
   */
  public String getValue() {
    String value = super.getValue();
    // An empty document reads as the default, so getValue never returns an empty string.
    if (value.equals("")) {
          value = String.valueOf(defaultValue);
    }
    return value;
  }

//-------------------------------------------------------------------
  /**
   * Ridefinisce l'accesso al Document dell'editor per memorizzare
   * in modo "polimorfico" le singole lettere scritte.
   * Se si scrive in un punto già scritto, permette la modifica solo se si rispetta
   * lo schema imposto; per es, se si va ad editare una posizione numerica,
   * permette solo l'inserimento di numeri.
   * @param offset int
   * @param s String
   * @param a AttributeSet
   * @throws BadLocationException
   */
  public void insertString(int offset, String s, AttributeSet a) throws BadLocationException {
    long value = 0;
    isValid = CAMPO_CORRETTO;
    if (getLength() + s.length() <= length) {
      if (!isNumeric(s)) {
        isValid = CAMPO_NON_NUMERICO;
        return;
      }
      try {
        if (offset == getLength()) {
          // The number is rebuilt as it would read after the insert; example: "12" with "3" at the
          // end gives 123, checked against the maximum; the minimum is checked by setValue.
          value = Long.parseLong(super.getValue() + s);
        } else if (offset == 0) {
          value = Long.parseLong(s + super.getValue());
                } else {
          value = Long.parseLong(getText(0, offset) + s + getText(offset, getLength() - offset));
                }
        if (value > maxValue)
          isValid = CAMPO_FUORI_RANGE;
            } catch (NumberFormatException nfe) {
        isValid = CAMPO_NON_NUMERICO;
            }
            // A negative value is refused without an error state.
            if (value < 0)
              return;
      if (isValid == CAMPO_CORRETTO) {
        checkChanged();
        // Pasted text of more than one char replaces the field with the parsed number, so "007"
        // becomes "7".
        if( s.length() > 1 ) { //incolla il val di destra
          removeAllText();
          super.insertString(0, String.valueOf(value), a);
        }
        else {
          // A lone "0" is replaced, so typing after it does not give a leading zero.
          if( getValue().equals("0") && offset > 0 ) { //modifica un val a dx dopo aver inserito un 0
            removeAllText();
            super.insertString(0, s, a);
          }
          else
            if( s.equals("0") && offset==0 && getLength() > 0 ) { //se inserisci un 0 come primo val lo ignora!
              ; //non fa niente !!
            }
            else
              super.insertString(offset, s, a);
        }
      }
    } else {
      isValid = LUNGHEZZA_ERRATA;
    }
  }

//-------------------------------------------------------------------
  /**
   * Check whether value in the model is the default value.<BR>
   * @return boolean
   */
  public boolean isDefaultValue() {
    return (getNumericValue() == defaultValue);
  }

//-------------------------------------------------------------------
  /**
   * Set defaut value to the internal value.
   */
  public void setDefaultValue() {
    try {
      // Errors are ignored and the state reset, so a minimum outside the range still becomes the
      // value.
      super.setValue(String.valueOf(defaultValue));
    } catch (ControlloFormaleException e) {
    }
    isValid = CAMPO_CORRETTO;
  }

//-------------------------------------------------------------------
  /**
   * Sets the max allowed value.
   * @param maxValue long
   */
  public void setMaxValue(long maxValue) {
    this.maxValue = maxValue;
  }
//-------------------------------------------------------------------
  /**
   * Sets the min allowed value.
   * @param minValue long
   */
  public void setMinValue(long minValue) {
    this.minValue = minValue;
    this.defaultValue = minValue;
  }

//-------------------------------------------------------------------
  /**
   * Override of super method, needed to adapt the membership of value
   * at the range defined. The controls are developed by the
   * super class implementation, and by this class insertString().
   * @throws ControlloFormaleException
   * @param s String
   */
  public void setValue(String s) throws ControlloFormaleException {
    // Problems are found from isValid, left by insertString during the superclass set, not from an
    // exception.
    super.setValue(s);
    if (isValid == CAMPO_CORRETTO && Long.parseLong(s) < minValue)
      isValid = CAMPO_FUORI_RANGE;
    switch(isValid) {
      case CAMPO_NON_NUMERICO:
        codiceErrore = "011";
        throw new ControlloFormaleException("Il campo "+MetodiUtili.controllaCodice(code,description)+" non e' numerico.");
      case CAMPO_FUORI_RANGE:
        codiceErrore = "012";
        throw new ControlloFormaleException("Il campo "+MetodiUtili.controllaCodice(code,description)+" e' fuori range.");
      case LUNGHEZZA_ERRATA:
        codiceErrore = "022";
        throw new ControlloFormaleException("Il campo "+MetodiUtili.controllaCodice(code,description)+" ha lunghezza errata.");
    }
  }
}
