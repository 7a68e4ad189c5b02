package zallavo.IDTE.studi2015.telematico.parametri.campi;

import zallavo.IDTE.studi2015.telematico.parametri.anomalie.ControlloFormaleException;
import zallavo.IDTE.studi2015.telematico.parametri.libreria.common.MetodiUtili;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.event.EventListenerList;

/**
 * Field model for a date held as an eight-digit ddMMyyyy string; valid values are checked by
 * setValue and setValore, which differ only in that setValore also records errore and
 * gravitaErrore.
 */
public class DateModel extends GericoModel {
    
	
  //---- DATI ----
  
  //Costante codice campo vuoto
  protected String NO_CODE=" ";
  
  //Lista degli ascoltatori
  protected EventListenerList listaAscoltatori = new EventListenerList();
  
 //Lunghezza massima del campo
  protected int length;
  
  //Identificativo del campo e descrizione del campo
  private String code;
  protected String valore;
  
  //Descrizione dell'errore associato al modello
  protected String errorDescription; 

  //Valore predefinito del modello (data odierna in formato ddMMyyyy)
  private final String defaultValue ;

  //Giorno del mese corrispondente al valore valore
  private int giorno;

  //Mese dell'anno corrispondente al valore valore
  private int mese;

  //Anno corrispondente al valore valore
  private int anno;

  //Condiene il contenuto precedente l'attuale modifica al valore
  protected String oldValue;

  private boolean onlyWrite;
  
  
  //---- COSTRUTTORE ----
 /**
 * DateModel costruttore.
 *
 * @param code Identificativo del campo.
 * @param errorDescription Descrizione dell'errore associato al modello
 */
 public DateModel(String code, String errorDescription) {
	// The superclass constructor calls setValorePredefinito while defaultValue is still null, so
	// that first call runs before this class has its own state.
	super(code, errorDescription, 8);
	// Today's date is formatted once here, so the default stays fixed for the life of the object,
	// e.g. "05032015" for 5 March 2015.
	SimpleDateFormat dtFormat = (SimpleDateFormat)DateFormat.getDateInstance();
	dtFormat.applyPattern("ddMMyyyy");
	defaultValue = dtFormat.format(new Date());
	onlyWrite = false;

    // A code equal to NO_CODE (a single space) is stored as null.
    this.code = ((code != null) && (!code.equals(NO_CODE))) ? code : null;
	this.errorDescription = errorDescription;
	length = 8;
 
    // Validation failure here ends the process through setDefaultValue, so the ddMMyyyy pattern
    // must stay consistent with setValue.
    setDefaultValue();
  }

  
 //---- METODI ----
 /**
  * daStringaaIntero method.
  *
  * @param String elemento La stringa da convertire.
  @return Il numero intero corrispondente alla stringa.
  */
 public int daStringaaIntero(String elemento) {
	// Throws NumberFormatException on non-digit input; callers pass only strings already rebuilt
	// from Integer values.
	return Integer.valueOf(elemento).intValue();
  }

 /**
  * equals method.
  *
  * @return True se il modello e' della stessa classe e ha lo stesso valore formattato.
  */
 public boolean equals(GericoModel modello) {
	if(modello==null){
	  return false;
	}else if(!getClass().equals(modello.getClass())){
		return false;
	}

	//fa il test confrontando il valore formattato del modo da testare con il proprio
	return getFormattedValue().equals(modello.getFormattedValue());
  }

 /**
  * getAnno method.
  *
  * @return Il valore dell'anno del Model formattato secondo il formato aaaa
  */
    public String getAnno() {
	// Requires valore to have at least eight characters; a shorter value throws
	// StringIndexOutOfBoundsException. Parsing and padding normalise the year, e.g. "0987" stays
	// "0987".
	String anno = (new Integer(valore.substring(4, 8))).toString();
	for(int i=anno.length();i<4;i++){
          anno="0"+anno;
	}

	return anno;
    }

 /**
  * getCode method.
  *
  * @return Restituisce l'id del campo.
  */
 public String getCode() {
	
	return this.code;
  }

  
 /**
  * getDescription method.
  *
  * @return Restituisce la descrizione dell'errore associato al modello.
  */
 public String getDescription() {
	return errorDescription;
  }

 /**
  * getFormattedValue method.
  *
  * @return Il valore della data formattato secondo il formato ddmmaaaa
  */
  public String getFormattedValue() {
	
	// Rebuilds the date from the parsed parts, so it throws whenever valore is shorter than eight
	// characters or not numeric.
	return getGiorno() + getMese() + getAnno();
  }

 /**
  * getGiorno method.
  *
  * @return Il valore del giorno formattato secondo il formato dd.
  */
    public String getGiorno() {
	// Parsing and then left-padding to two digits makes "05" round-trip unchanged.
	String giorno = (new Integer(valore.substring(0, 2))).toString();
	if(giorno.length()<2){
          giorno="0"+giorno;
	}
	return giorno;
    }

 /**
  * getMese method.
  *
  * @return Il valore del mese formattato secondo il formato mm.
  */
    public String getMese() {
	String mese = (new Integer(valore.substring(2, 4))).toString();
	if(mese.length()<2){
          mese="0"+mese;
	}

	return mese;
  }

 /**
  * getPrintValue method.
  *
  * @return Il valore da stampare, uguale al valore corrente.
  */
 public String getPrintValue() {
	return getValue();
  }

 /**
  * getValue method.
  *
  * @return Il valore corrente della data.
  */
 public String getValue() {
	return valore;
  }

 /**
  * isBisestile method.
  *
  * @return True se l'anno e' bisestile, False altrimenti.
  */
    public boolean isBisestile() {

	// Gregorian rule: 2000 is leap, 1900 is not, 2016 is.
	return (((anno % 4 == 0) && (anno % 100 != 0)) || (anno % 400 == 0));
    }

 /**
  * isDefaultValue method.
  *
  * @return True se il valore corrente equivale al valore predefinito.
  */
  public boolean isDefaultValue() {
	// Compares against today's date as taken at construction, so the result changes if the object
	// outlives the day.
	return valore.equals(defaultValue);
  }


  
  
 /**
  * isOnlyWrite method.
  *
  * @return True se e' in sola scrittura, False altrimenti
  */
  public boolean isOnlyWrite() {
	return onlyWrite;
  }
  
  public int length() {
	return length;
  }
  
/**
 * Metodo che rimuove gli ascoltatori.
 */

 public void removeAllListeners(){
	// After this call listaAscoltatori is null, and any later use of it throws.
	listaAscoltatori = null;
	
  }
  
public void setDefaultValue() {
	
	try {
      // On failure the whole process exits with status 0 after the trace is printed.
      setValue(defaultValue);
	} catch (ControlloFormaleException cfe) {
	   System.out.println(" ");
       System.out.println("---- Si e' verificata una eccezione.");
       System.out.println("---- " + new java.util.Date());
       System.out.println("---- "+cfe.getMessage());
	   cfe.printStackTrace(System.out);
       System.out.println("---- Fine ");
       System.out.println(" ");
	   System.exit(0);
	}
  }
  
 /**
  * setOnlyWrite method.
  *
  * @param Modalita' da attivare
  */
  public void setOnlyWrite(boolean mode) {
	onlyWrite = mode;
  }

 /**
  * setValue method.
  *
  * @param String data Data da scrivere sul modello
  @throws ControlloFormaleException  Case 1 Se il campo non e' correttamente valorizzato
                                     Case 2 Se il campo contiene caratteri alfanumerici al
                                     posto dei caratteri numerici
                                     Case 3 Se giorno e mese non sono conformi
*/
    public void setValue(String data)
	throws ControlloFormaleException {
	// valore is assigned before validation, so a rejected input stays stored, while oldValue keeps
	// the previous value.
	oldValue = getValue();

	this.valore = data;
	if("".equals(valore)){

	  throw new ControlloFormaleException("Il campo " +
	   MetodiUtili.controllaCodice(code, errorDescription)+
	   " non e' valorizzato!");
	}

	try {
	  // Long.parseLong also accepts a leading sign such as "-1012015", and that sign then reaches
	  // the substring parsing below.
	  Long.parseLong(valore);
	} catch (NumberFormatException nfe) {
	  throw new ControlloFormaleException("Il campo " +
	   MetodiUtili.controllaCodice(code, errorDescription)
	   + " contiene caratteri alfanumerici!");
	}

	// The value must have exactly eight characters before its parts are read.
	if(valore.length()!=length){
	  throw new ControlloFormaleException("Il campo " +
	   MetodiUtili.controllaCodice(code, errorDescription) +
	   " non e' conforme nella lunghezza!");
	}
	giorno = daStringaaIntero(getGiorno());
	mese = daStringaaIntero(getMese());
	anno = daStringaaIntero(getAnno());
	int limiteGiorni=0;
	// Month 0 is not rejected here; it falls to the default branch with limiteGiorni 0, so every
	// day is rejected below.
	if(mese>12){
	  throw new ControlloFormaleException("Il campo " +
	   MetodiUtili.controllaCodice(code, errorDescription) +
	   " non e' conforme nel mese inserito!");
	}
	switch(mese){
	  case 1:
	  case 3:
	  case 5:
	  case 7:
	  case 8:
	  case 10:
	  case 12:
	    limiteGiorni=31;
	  break;
	  case 2:
	    limiteGiorni=28;
	    if(isBisestile()){
          limiteGiorni=29;
	    }
	  break;
	  case 4:
	  case 6:
      case 9:
	  case 11:
	    limiteGiorni=30;
	  break;
	default:
	  break;
	}

	// Day 0 is rejected, so "00012015" fails.
	if(giorno<1 || giorno>limiteGiorni){
      throw new ControlloFormaleException("Il campo " +
       MetodiUtili.controllaCodice(code, errorDescription) +
		" non e' conforme nel giorno inserito!");
	}
	
  }

 /**
  * toString method.
  *
  @return La stringa contenete la rappresentazione testuale dell'oggetto.
  */
 public String toString() {
	return getClass().getName() + "[codice=" + getCode() +
	 ", descrizione= " + getDescription() + ", valore= " +
     getFormattedValue() + "]";
  }


//-------------------------------
/**
 * setValorePredefinito method.
 *
 */
  public void setValorePredefinito() {
	setDefaultValue();
  }
  
//-------------------------------
/**
 * getValorePredefinito method.
 *
 @return Valore predefinito.
 */
 public String getValorePredefinito() {
	return defaultValue;
  }
  
//-------------------------------
/**
 * isValorePredefinito method.
 *
 @return True se il valore corrente corrisponde al valore predefinito, False altrimenti.
 */
  public boolean isValorePredefinito() {
	return isDefaultValue();
  }
  
//-------------------------------
/**
 * setValore method.
 *
 @throws ControlloFormaleException Se il campo non e' valorizzato, non e' numerico o la data non e' conforme
 */
   public void setValore(String data) throws ControlloFormaleException {
	// Same checks as setValue, but each failure also sets errore and gravitaErrore before
	// throwing.
	oldValue = getValue();

	this.valore = data;
	if("".equals(valore)){
	  errore=ERR_ERRNUMERICITA;
	  gravitaErrore=SCARTO;
	  throw new ControlloFormaleException("Il campo " +
	   MetodiUtili.controllaCodice(code, errorDescription)+
	   " non e' valorizzato!");
	}

	try {
	  Long.parseLong(valore);
	} catch (NumberFormatException nfe) {
	  errore=ERR_VALNONAMM;
	  gravitaErrore=SCARTO;
	  throw new ControlloFormaleException("Il campo " +
	   MetodiUtili.controllaCodice(code, errorDescription) +
	   " contiene caratteri alfanumerici!");
	}

	if(valore.length()!=length){
	  errore=ERR_CAMPOERRATO;
	  gravitaErrore=SCARTO;
	  throw new ControlloFormaleException("Il campo " +
	   MetodiUtili.controllaCodice(code, errorDescription) +
	   " non e' conforme nella lunghezza!");
	}
	giorno = daStringaaIntero(getGiorno());
	mese = daStringaaIntero(getMese());
	anno = daStringaaIntero(getAnno());
	int limiteGiorni=0;
	if(mese>12){
	  errore=ERR_VALNONAMM;
	  gravitaErrore=SCARTO;
	  throw new ControlloFormaleException("Il campo " +
	   MetodiUtili.controllaCodice(code, errorDescription) +
	   " non e' conforme nel mese inserito!");
	}
	switch(mese){
	  case 1:
	  case 3:
	  case 5:
	  case 7:
	  case 8:
	  case 10:
	  case 12:
	    limiteGiorni=31;
	  break;
	  case 2:
	    limiteGiorni=28;
	    if(isBisestile()){
          limiteGiorni=29;
	    }
	  break;
	  case 4:
	  case 6:
      case 9:
	  case 11:
	    limiteGiorni=30;
	  break;
	default:
	  break;
	}

	if(giorno<1 || giorno>limiteGiorni){
      errore=ERR_VALNONAMM;
      gravitaErrore=SCARTO;
      throw new ControlloFormaleException("Il campo " +
       MetodiUtili.controllaCodice(code, errorDescription) +
		" non e' conforme nel giorno inserito!");
	}
	
  }


}
