/*
 * Numeric field model whose default is "00". setValue forwards to setValore, which rejects text
 * that fails isNumeric, contains '-' or is longer than length(); before throwing with the rejected
 * text, it records an error code and SCARTO severity. getValue reports an empty stored value as
 * "0".
 */
package zallavo.IDTE.studi2015.telematico.parametri.campi;

import zallavo.IDTE.studi2015.telematico.parametri.anomalie.ControlloFormaleException;

public class DecimaleModel extends NumericModel {
	
//	---- DATI ----
 
   //Valore predefinito del modello
   private long defaultValue = 0;

   private final short CAMPO_CORRETTO = 0;
   private final short CAMPO_NON_NUMERICO = 1;
   private final short LUNGHEZZA_ERRATA = 2;

      
//  ---- COSTRUTTORE ----
/**
  * DecimaleModel costruttore.
  *
  * @param String codCampo Identificativo del campo.
  * @param String errDescription Descrizione dell'errore associato al modello
  * @param int campoLunghezza Lunghezza massima del campo
  */
  public DecimaleModel(String codCampo, String errDescription, int campoLunghezza) {
    super(codCampo, errDescription, campoLunghezza);
    // GericoModel's constructor already dispatched to this class's setValorePredefinito during
    // super, before the field initializers here ran; calling it again resets the value on the
    // fully built object.
    setValorePredefinito();
   }
   
   public void formattaDecimale() {
   	String valoreFormattato = super.getValue().toString();
   	// A single numeric character gets one leading zero, so "5" becomes "05". Any
   	// ControlloFormaleException is dropped and the old value stays, for instance when length() is
   	// 1 and "05" is too long.
   	if( isNumeric( valoreFormattato ) && valoreFormattato.length() == 1 )
   		valoreFormattato = "0" + valoreFormattato;
	try {
		setValue( valoreFormattato );
	} catch( ControlloFormaleException cfe ){
	}   	
   }

   public String getValue(){
     String value = super.getValue();
     if (value.equals(""))
       return String.valueOf(defaultValue);

     return value;         
   }
   
   
   public boolean isValorePredefinito(){
      return (getNumericValue() == defaultValue);
   }


   public void setValorePredefinito(){
     try{
       setValue(String.valueOf("00"));
     } catch (ControlloFormaleException cfe) {
     }
   }

   
   public void setValore(String data) throws ControlloFormaleException {
	 if (!isNumeric(data)){
		errore=ERR_ERRNUMERICITA;
		gravitaErrore=SCARTO;
		throw new ControlloFormaleException(data);
	 }else if( data.indexOf('-') != -1){
		errore=ERR_CAMPOERRATO;
		gravitaErrore=SCARTO;
		throw new ControlloFormaleException(data);
	 }else if( data.length() > length() ){
		errore=ERR_CAMPOERRATO;
		gravitaErrore=SCARTO;
		throw new ControlloFormaleException(data);		 
	 } else {
		valore = data;
	   }	
   }


   public String getValorePredefinito() {
     return "00";	 
   }

   
	 public void setValue(String data) throws ControlloFormaleException {
		setValore(data);
	 }

}
