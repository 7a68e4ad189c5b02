package zallavo.IDTE.studi2015.beansModel;

import zallavo.IDTE.studi2015.telematico.parametri.anomalie.ControlloFormaleException;
import zallavo.IDTE.studi2015.libreria.common.MetodiUtili;
import zallavo.IDTE.studi2015.libreria.gerico.TipologieRecord;
import zallavo.IDTE.studi2015.libreria.io.SystemPath;

import java.util.Date;
import java.util.Vector;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

/**
 * Modello per il documento codice studio.
 * @see DocumentModel
 */

public class CodStudioModel extends DocumentModel{

         private static final int LENGTH = 5;
         private static final String DEFAULT_CODICE_STUDIO = "";
         /**
          * Static list of study codes shared by all instances, read from file once at class load.
          */
         private static Vector searchVector;
         static{
           if(searchVector == null){
              searchVector = MetodiUtili.leggiFile(SystemPath.FILE_CODICI_STUDIO);
           }
         }

public CodStudioModel(String code, String codiceL, String codiceL1, TipologieRecord tipoRecord) {
	super(code, codiceL, codiceL1, CodStudioModel.LENGTH, tipoRecord);
}
public boolean codiceValido(String value){
	if(value.length() < CodStudioModel.LENGTH){
	   return false;
	}
	else{
		return controlloDiRicerca(value);
		}
}
/**
 * Effettua il controllo di ricerca del testo nell'elenco dei codici studio
 * @return boolean esito
 */

private boolean controlloDiRicerca(String text){
	return ricerca(text);
}
/**
 * Cancella dalla stringa il carattere alla posizione indicata
 * @param index: posizione del carattere da cancellare
 * @param subStr: stringa in cui cancellare
 * @return testo stringa dopo cancellazione
 */
public String delete(int index,String subStr){
	String testo = "";
	String testoPre = "";
	String testoPost ="";
	
	try{
		testoPre=subStr.substring(0,index);
		// Removes the character at index; an index outside the string prints the exception and
		// returns an empty string.
		testoPost=subStr.substring(index+1,subStr.length());
		testo = new String(testoPre+testoPost);
	}
	catch(java.lang.Exception e){
		e.printStackTrace();
	}
	return testo;
}

/**
 * Ritorna una stringa di lunghezza fissa.
 */

public String getFormattedValue(){
	String ret = this.getValue();
	for(int j=ret.length();j<length;j++){
			ret=ret+" ";
		}
	return ret;
} 
public String getValue(){
	String value = super.getValue();
	if(value.equals(""))
		return String.valueOf(CodStudioModel.DEFAULT_CODICE_STUDIO);
	return value;
}

public void insertString(int off, String text, AttributeSet a){
  String subStrPrima=null;
  String subStrDopo = null;
  String subStr;
  /*
   * Tolgo di mezzo i casi indesiderati.
   */
  if(text==null||text.length()==0)
    return;
  /*
   * Il testo da inserire viene portato in maiuscolo.
   */
  subStr=text.toUpperCase();
  /*
   * Ricostruisco il codice risultante dall'inserimento: il testo
   * che precede l'offset getText(0,off), il testo inserito e
   * il testo che segue l'offset getText(off,getLength()-off).
   */
  
  try {
    // Rebuilds the code that would result from the insert and accepts it only if it is a prefix of
    // some known study code.
    subStrPrima = (off==0) ? null : getText(0,off);
    subStrDopo = (off==getLength()) ? null : getText(off,getLength()-off);
    /*
     * Aggiungo le eventuali stringhe precedente e successiva
     */
    subStr = (subStrPrima!=null) ? subStrPrima+subStr : subStr;
    subStr = (subStrDopo!=null) ? subStr+subStrDopo : subStr;
    /*
     * Inserisco solo se il codice risultante soddisfa
     * il criterio di ricerca
     */
    boolean esitoRicerca = controlloDiRicerca(subStr);
    if(esitoRicerca)
       super.insertString(off, text.toUpperCase(), a);
  }
  catch(BadLocationException e){
    e.printStackTrace();
  }

}
public boolean isDefaultValue(){
	return this.getValue().trim().equals(DEFAULT_CODICE_STUDIO);
}
public int length() {
	return CodStudioModel.LENGTH;
}

/**
 * Prefix search: true when some listed code starts with value, e.g. "AB" matches "AB12C". Each
 * listed entry must be at least len long or substring throws.
 */
private boolean ricerca(String value){
	String str;

	int len = value.trim().length();
	if(len>CodStudioModel.LENGTH)
		return false;
	for(int i=0;i<searchVector.size();i++){
		str=((String) searchVector.elementAt(i)).substring(0,len).toUpperCase();
		if(str.indexOf(value.toUpperCase())==0){
			return true;
		}
	}
	return false;
}
/**
 * Ripristina il valore di default senza dare errori.
 */
public void setDefaultValue(){
	try{
		setValue(CodStudioModel.DEFAULT_CODICE_STUDIO);
	}
	catch(ControlloFormaleException cfe){		
		java.io.PrintStream errout = System.out;
		errout.println(" ");
		errout.println("---- Si e' verificata una eccezione.");
		errout.println("---- "+ new Date());
		errout.println("---- " + cfe.getMessage());
		cfe.printStackTrace(errout);
		errout.println("---- Fine ");
		errout.println(" ");
		System.exit(0);
	}
}
/**
 * A blank value bypasses the length and list checks, so the field can be cleared.
 */
public void setValue(String value) throws ControlloFormaleException{
	if(value.trim().equals(""))
		super.setValue(value);
	else
		this.setValue(value,true);
}
private void setValue(String value, boolean valCode) throws ControlloFormaleException{
    // A non-empty value must be exactly 5 characters and appear in the study code list.
    if(value.length() != this.length()){
      codiceErrore = "022";
      throw new ControlloFormaleException("Il campo "+MetodiUtili.controllaCodice(code,description)+" non e' valido.");
    }
    if(!ricerca(value.toUpperCase()) && valCode){
      codiceErrore = "012";
      throw new ControlloFormaleException("Il campo "+MetodiUtili.controllaCodice(code,description)+" non e' valido.");
    }
    super.setValue(value);
  }
}
