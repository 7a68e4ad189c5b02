/*
 * Numeric field model with default "0". setValue forwards to setValore, which accepts a string
 * only if isNumeric passes, it has no '-' and it fits within length(). Otherwise setValore records
 * an error code with SCARTO severity and throws with the rejected text.
 */
package zallavo.IDTE.studi2015.telematico.parametri.campi;

import zallavo.IDTE.studi2015.telematico.parametri.anomalie.ControlloFormaleException;

public class DefaultNumericModel extends NumericModel {
//---- DATI ----
 
   //Valore predefinito del modello
   private long valorePredefinito = 0;
    
  
   //---- COSTRUTTORE ----
 /**
  * DefaultNumericModel costruttore.
  *
  * @param String codCampo Identificativo del campo.
  * @param String errDescription Descrizione dell'errore associato al modello
  * @param int campoLunghezza Lunghezza massima del campo 
  */
  public DefaultNumericModel(String codCampo, String errDescription, int campoLunghezza) {
    super(codCampo, errDescription, campoLunghezza);
    // GericoModel's constructor already called this override during super; repeating it after the
    // field initializers have run sets valore from the initialized field.
    setValorePredefinito();
   }   

   
 
   public String getValorePredefinito() {
     return String.valueOf(valorePredefinito);	 
   }


   public boolean isValorePredefinito(){
      return (getNumericValue() == valorePredefinito);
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

   
   public void setValorePredefinito(){
	     // Writes valore directly, bypassing the checks in setValore.
	     valore = String.valueOf(valorePredefinito);	 
   }

   
   public void setValue(String data) throws ControlloFormaleException {
		setValore(data);
	 }



 /**
  * Replaces GericoModel's flag-based answer with a numeric comparison of the current value against
  * the default.
  */
 public boolean isDefaultValue(){
    return isValorePredefinito();
 }

}
