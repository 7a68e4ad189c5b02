package zallavo.IDTE.studi2015.telematico.parametri.campi;

import zallavo.IDTE.studi2015.telematico.parametri.anomalie.ControlloFormaleException;
import zallavo.IDTE.studi2015.telematico.parametri.anomalie.IConst_anomalie;

/**
 * Base class for all field models; it holds the code, error description, length, raw value and the
 * last error code and severity.
 */
public abstract class GericoModel implements IConst_anomalie {
//---- DATI ----
 
   //Identificativo del campo
   protected String nome;
   
   //Descrizione dell'errore associato al modello
   protected String errorDescription;
   
   protected int lunghezza;
   /**
    * Every model starts as "", which DecimaleModel.getValue maps to "0".
    */
   protected String valore = "";
   //Errore
   protected String errore;
   //gravita errore, es. "scarto"
   protected String gravitaErrore;
   
   private boolean onlyWrite = false, defaultValue = false;
   
//  ---- COSTRUTTORE ----
 /**
  * GericoModel costruttore.
  *
  * @param String codice Identificativo del campo.
  * @param String descrizione Descrizione dell'errore associato al modello
  * @param int lunghezza Lunghezza massima del campo .
  */
public GericoModel(String codice, String descrizione, int lunghezza) {
  nome = codice;
  errorDescription = descrizione;
  this.lunghezza = lunghezza;
  // Virtual call made during construction: subclass fields and initialisers are not yet set when
  // it runs.
  setValorePredefinito();
}

//-------------------------------
/**
 * isDefaultValue method.
 *
 @return un booleano che indica se il valore e' di default.
 */
public boolean isDefaultValue() {
	// This flag changes only through setDefaultValue(boolean); subclasses may override the method
	// to compare values instead.
	return defaultValue ;
}
  
//-------------------------------
/**
 * getCode method.
 *
 @return Codice mnemonico del campo.
 */
public String getCode() {
  return nome;
}

public String getDescription() {
  return errorDescription;
}

//-------------------------------
/**
 * @return Returns the errore.
 */
public String getErrore() {
  return errore;
}

public abstract String getFormattedValue();

//-------------------------------
/**
 * @return Returns the gravitaErrore.
 */
public String getGravitaErrore() {
 return gravitaErrore;
}

public abstract String getValorePredefinito();

public String getValue() {
  return valore;
}
 
 /**
  * isOnlyWrite method.
  *
  * @return True se e' in sola scrittura, False altrimenti
  */
  public boolean isOnlyWrite() {
	return onlyWrite;
  }
  
public abstract boolean isValorePredefinito();

public int length() {
  return lunghezza;
}

public void setOnlyWrite(boolean newOnlyWrite){
  onlyWrite = newOnlyWrite;
}

public abstract void setValore(String data) throws ControlloFormaleException, ControlloFormaleException;

public abstract void setValorePredefinito();


public abstract void setValue(String data) throws ControlloFormaleException, ControlloFormaleException,ControlloFormaleException;

public String toString() {
	return getClass().getName() + "[codice=" + getCode() +
	 ", descrizione= " + getDescription() + ", valore= " +
	 getValue() + "]";
}
public void setDefaultValue(boolean defaultValue) {
	this.defaultValue = defaultValue;
}

}
