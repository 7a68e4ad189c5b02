package zallavo.IDTE.studi2015.beansModel;

import zallavo.IDTE.studi2015.telematico.parametri.anomalie.ControlloFormaleException;
import zallavo.IDTE.studi2015.telematico.parametri.anomalie.NonCoerenzaException;
import zallavo.IDTE.studi2015.common.CheckDigit;
import zallavo.IDTE.studi2015.common.CkPartitaIva;
import zallavo.IDTE.studi2015.libreria.common.MetodiUtili;
import zallavo.IDTE.studi2015.libreria.gerico.TipologieRecord;

import java.util.Vector;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

/**
 * Document model for a field holding either a 16-character codice fiscale or an 11-digit partita
 * IVA; isCodFisc decides which rules apply and is set from the first character typed.
 */
public class CodFiscModel extends DocumentModel {

	private static final int LENGTH = 16;
	private Vector searchVector;
	private CheckDigit checkCF=new CheckDigit();
	private CkPartitaIva checkPIVA = new CkPartitaIva();
	private boolean isCodFisc;
	private boolean nuovo;
	private boolean obbligatorio;
	private String codice;
	private int modelloDich;
	private boolean omoCodice;
	private boolean omoCodiceImpostato;
	

/**
 * lungMax is ignored: the field length is always LENGTH. This constructor starts with omoCodice
 * false, so full check-digit validation applies.
 */
public CodFiscModel(String code, String codiceL, String codiceL1 ,short lungMax ,boolean nuovo, TipologieRecord tipoRecord){
	super(code, codiceL, codiceL1, CodFiscModel.LENGTH, tipoRecord);
	obbligatorio = true;
	this.nuovo=nuovo;
	omoCodice = false;
	omoCodiceImpostato = false;
	isCodFisc = false;
	codice = "";
	modelloDich = 0;
}
/**
 * This constructor starts with omoCodice true, so letters or digits are accepted at the numeric
 * positions and the check digit is not verified.
 */
public CodFiscModel(String code, String codiceL, String codiceL1 ,boolean obbligatorio, TipologieRecord tipoRecord) {
	super(code, codiceL, codiceL1, CodFiscModel.LENGTH, tipoRecord);
	this.obbligatorio = obbligatorio;
	omoCodice = true;
	omoCodiceImpostato = false;
	isCodFisc = false;
	this.codice = "";
	this.nuovo=true;
	modelloDich = 0;
}
/**
 * Controlla la validita' del codice fiscale o della partita iva.
 * @param value: valore del campo.
 * @return : boolean
 */
public boolean codiceValido(String value){
	if(value==null || value.length()==0)
		return false;
	String app = value.trim();
	if(!controlloPosizionale(0, app))
		return false;
	if(isCodFisc()){
		if(app.length()<CodFiscModel.LENGTH)
			return false;
		if(getOmoCodice())
			return true;
		return getCheckCF().checkcontrol(app);
	}
	else{
		// Left-pads with zeros to 11 characters, e.g. "1234567" becomes "00001234567", so
		// substring(7,10) always exists; a non-digit there makes parseInt throw.
		for(;app.length()<11;app="0"+app);
		// Characters 8 to 10 of the partita IVA are the office code; only 1-100, 120, 121, 888 and
		// 999 are accepted before the checksum runs.
		String codiceUfficioIVA = app.substring(7,10);
		int cod = Integer.parseInt(codiceUfficioIVA);
		if((cod>=1 && cod<=100) || (cod==120) || (cod==121) || (cod==888) || (cod==999))
			return getCheckPIVA().controlPartIva(app);
		return false;
	}
}
/**
 * Metodo che controlla se all'interno del codice ci sono degli spazi
 * @param codice: codice
 * @return boolean
 */
public boolean controllaSpazi(String codice){
	// Only a value padded to exactly 16 characters is inspected; any other length returns true
	// here.
	if(codice.length()==CodFiscModel.LENGTH){
		if(codice.trim().length()==0){
			if(!obbligatorio)
				return true;
			return false;
		}
		if(isCodFisc()){
			return codiceValido(codice);
		}
		else if(!isCodFisc()){
			String carattere;
			// For a partita IVA the first 11 positions must hold no blanks and positions 12-16
			// must be blanks, as produced by getFormattedValue.
			for (int i=1; i<=11; i++){
				carattere = codice.substring(i-1,i);
				if(carattere.equals(" "))
					return false;
			}
			for (int i=12; i<=CodFiscModel.LENGTH; i++){
				carattere = codice.substring(i-1,i);
				if(!carattere.equals(" "))
					return false;
			}
			return codiceValido(codice.trim());
		}
	}
	return true;
}
/**
 *Funzione di controllo dei caratteri immessi nel codice fiscale o partita iva. 
 *@param offs: offset del carattere da immettere
 *@param ch: stringa contenente i caratteri da controllare
 *@return boolean: true se i caratteri sono validi nelle loro posizioni 
 */
public boolean controlloPosizionale(int offs, String ch){
	// The offs parameter is overwritten by the 1-based loop index, so positions are always checked
	// from the start of ch regardless of the caller's offset.
	String ultimoCarattere="";
	int i=0;
	int lunghezza=ch.length(); //Lunghezza codice inserito
	if(isCodFisc()){
		if(lunghezza>CodFiscModel.LENGTH)
			return false;
		boolean esito = true;
		String carattere;
		for(i=1;i<=lunghezza;i++){
			carattere=ch.substring(i-1,i);	//i-esimo carattere
			offs=i;
			// Codice fiscale layout by 1-based position: 1-6, 9, 12 and 16 are letters; 7, 8, 10,
			// 11, 13, 14, 15 are digits, or letters or digits when omoCodice is set.
			if((offs>6) && (offs!=9) && (offs!=12)){
				if((offs==7) || (offs==8) || (offs==10) || (offs==11) || (offs==13) || (offs==14) || (offs==15)){
					if(((offs==7) || (offs==8) || (offs==10) || (offs==11) || (offs==13) || (offs==14) || (offs==15))
							&&
					   (omoCodice)){
						if(!lettere_numeri(carattere)){
							esito=false;
							break;
						}
					}
					else if(!numeri(carattere)){
					 		esito=false;
							break;
					}
				}
			}
			else if((offs==12) && omoCodice){
				if(!lettere_numeri(carattere)){
					esito=false;
					break;
				}
			}
			else{
				if(!lettere(carattere)){
					esito=false;
					break;
				}
			}
		}
		// The check digit is verified only once all 16 characters are present, so partial input
		// typed key by key is accepted.
		if((esito && (lunghezza==CodFiscModel.LENGTH))){
			if(!omoCodice)
				return getCheckCF().checkcontrol(ch.toUpperCase());
			else
				esito = lettere_numeri(ch.substring(CodFiscModel.LENGTH -1,CodFiscModel.LENGTH));
		}
		return esito;
	}           
	else{
		// Partita IVA input is digits only and at most 11 of them.
		if(lunghezza>11)
			return false;
		else{
			boolean esito = true;
			String carattere;
			for(i=1;i<=lunghezza;i++){
				offs=i;
				carattere=ch.substring(i-1,i);
				if(!numeri(carattere)){
					esito=false;
					break;
				}
			}
			return esito;
		}
	}
}
/**
 * funzione di ritorno oggetto checkdigit
 * 	@return CheckDigit oggetto ritornato
 */
private CheckDigit getCheckCF() {
	return checkCF;
}

/**
 * funzione di ritorno oggetto di controllo partita iva
 * 	@return CkPartitaIva oggetto ritornato
 */
private CkPartitaIva getCheckPIVA() {
	return checkPIVA;
}
/**
 * Ritorna una stringa di lunghezza fissa contenente il valore del campo. 
 */
public String getFormattedValue(){
    // Pads the value with trailing spaces to 16, e.g. an 11-digit partita IVA gets 5 trailing
    // blanks.
    StringBuffer app = new StringBuffer(CodFiscModel.LENGTH);
    app.append(this.getValue());
    while (app.length() < CodFiscModel.LENGTH) app.append(' ');
    return app.toString();
 }

/**
 * get modello modello dichiarazione
 * @return modelloDich: modello dichiarazione
 */
public int getModelloDichiarazione(){
	return modelloDich;
}
/**
 * get flag omo codice
 */
private boolean getOmoCodice(){
	return omoCodice;
}

/** 
 * get searchVector
 * @return searchVector
 */
private Vector getSearchVector() {
	return searchVector;
}
/**
 * get testo
 * @param index: indice
 * @param subStr: stringa di inserimento
 * @return testo corrente con la stringa inserita all'indice
 */
private String getTesto(int index,String subStr){
	String testo = "";
	String testoPre = "";
	String testoPost ="";
	try{
		
		testo = this.getText(0,this.getLength());
		testoPre=testo.substring(0,index);
		testoPost=testo.substring(index,this.getLength());
		testo = testoPre+subStr.toUpperCase()+testoPost;
	}	
	
	catch(java.lang.Exception e){
		e.printStackTrace();
	}
	return testo;
}
/**
 * ritorna la stringa corrispondente al codice fiscale.
 * Se si tratta di una partita iva non vuota di lunghezza inferiore a 11
 * vengono aggiunti a sinistra tanti zeri quanti sono necessari per portare i caratteri a 11.
 * Negli altri casi ritorna la stringa senza modifiche
 */
public String getValue(){
	// Only a partita IVA shorter than 11 is padded; an empty value stays empty, e.g. "123" becomes
	// "00000000123".
	if(((!isCodFisc()&&super.getValue().length()==11)) || isCodFisc())
		return super.getValue();
	else{
		String app = super.getValue();
		int len = app.length();
		if(len==0)
			return app;
		for(int i=1;i<=11-len;i++)
			app="0"+app;
		return app;
	}
}
/**
 * Inserisce a off la stringa str. E' un override del metodo insertString(int, String, AttributeSet) aggiunge il controllo posizionale.
 * @param index: offset
 * @param subStr: stringa da inserire
 * @param a: attributi
 * @see javax.swing.text.AbstractDocument#insertString(int, String, javax.swing.text.AttributeSet)
 */

public void insertString(int index, String subStr, AttributeSet a){
	if(subStr==null||subStr.length()==0)
		return;
	String app ;
	// The first character typed into an empty field chooses the mode: a digit means partita IVA, a
	// letter means codice fiscale.
	if(this.getLength()==0)
		if(numeri(subStr))
			this.setCodFisc(false);
		else if(lettere(subStr))
			this.setCodFisc(true);
	// Multi-character inserts such as a paste replace the whole content; the mode is chosen again
	// from their first character.
	if(subStr.length()>1){
		try{
			String str = subStr.substring(0,1);
			if(numeri(str))
				this.setCodFisc(false);
			else if(lettere(str))
				this.setCodFisc(true);
			/*
			 * Controllo che l'insieme dei caratteri sia formalmente corretto
			 */
			if(!controlloPosizionale(index,subStr))
				return;				
			/*
			 * Se siamo in chiave di partita iva allora completo con zeri a sx
			 */
			if(!isCodFisc() && subStr.length()<11){
				int len= subStr.length();
				for(int i=1;i<=11-len;i++)
					subStr="0"+subStr;
			}
			// Existing text is cleared before insertion, so pasted input always replaces rather
			// than merges; exceptions here are silently dropped.
			super.remove(0,getLength());
			checkChanged();
			codice = subStr.toUpperCase();
			super.insertString(0,subStr.toUpperCase(),a);
		}
		catch(Exception ex){
		}
		
	}
	else {
		// Single-character inserts are validated against the whole resulting text, so a character
		// in the wrong position is rejected.
		app = getTesto(index,subStr);
		if(controlloPosizionale(index,app)){
			try {
				checkChanged();
				codice = app.toUpperCase();
				super.insertString(index,subStr.toUpperCase(),a);
				} catch (BadLocationException e) {
				e.printStackTrace();
			}
		}
	}
} 
/**
 * Indica se il valore del campo e' trattato come codice fiscale.
 * @return true se il campo contiene un codice fiscale, false altrimenti
 */
public boolean isCodFisc(){
	return isCodFisc;
}
/**
 * Indica se la stringa e' un codice fiscale.
 * @param codice: stringa contenente il codice fiscale.
 * @return true se la stringa contiene un codice fiscale, false altrimenti
 */
private boolean isCodFisc(String codice){
	if(codice==null)
		return false;
	if(codice.length()!=CodFiscModel.LENGTH)
		return false;
	boolean esito = true;
	String carattere=null;
	int i=1;
	for(i=1;i<=CodFiscModel.LENGTH-1;i++){
		carattere=codice.substring(i-1,i);	//i-esimo carattere
		if((i>6) && (i!=9) && (i!=12)){
			if((i==7) || (i==8) || (i==10) || (i==11) || (i==13) || (i==14) || (i==15)){
				if(((i==7) || (i==8) || (i==10) || (i==11) || (i==13) || (i==14) || (i==15))
						&&        (omoCodice)){
					if(!lettere_numeri(carattere.toUpperCase())){
						esito=false;
						break;	
					}
				}
				else if(!numeri(carattere.toUpperCase())){
				 	esito=false;
					break;
				}
			}					
		}
		else if((i==12) && omoCodice){
			if(!lettere_numeri(carattere.toUpperCase())){
				esito=false;
				break;
			}
		}
		else{
			if(!lettere(carattere.toUpperCase())){
				esito=false;
				break;
			}
		}
	}
	if(!omoCodice && esito)
		esito = getCheckCF().checkcontrol(codice.toUpperCase());
	return esito;
}

public boolean isDefaultValue() {
	return false;
}
/**
 * Indica se e' impostato il flag omoCodice.
 */
public boolean isOmoCodice(){
	return omoCodice;
}
/**
 * Indica se la stringa e' una partita IVA.
 * @param codice: stringa contenente la partita IVA.
 * @return true se la stringa contiene una partita IVA, false altrimenti
 */
private boolean isPartitaIVA(String codice){
	if(codice==null)
		return false;
	if(codice.length()!=11)
		return false;
	boolean esito = true;
	String carattere=null;
	for(int i=1;i<=11;i++){
		carattere=codice.substring(i-1,i);	//i-esimo carattere
		if(!numeri(carattere.toUpperCase())){
			esito=false;
			break;
		}
	}
	if(esito){
		String codiceUfficioIVA = codice.substring(7,10);
		int cod = Integer.parseInt(codiceUfficioIVA);
		// Same office-code ranges as codiceValido.
		boolean ufficioIVA = (cod>=1 && cod<=100) || (cod>=120 && cod<=121) || (cod==888) || (cod==999);
		if(!ufficioIVA)
			esito = false;
	}
	if(esito){
		esito = getCheckPIVA().controlPartIva(codice);
	}
	return esito;
}
public int length() {
	return CodFiscModel.LENGTH;
}
/**
 * Indica se la stringa e' composta da lettere.
 * @param s: stringa.
 * @return true se la stringa contiene un carattere dell'alfabeto, false altrimenti
 */
protected boolean lettere(String s){
         // Membership is a substring test: any run of consecutive characters from this list also
         // passes, so callers pass single characters.
         return "ABCDEFGHIJKLMNOPQSRTUVXYWZ".indexOf(s.toUpperCase()) != -1;
}
/**
 * Indica se la stringa e' una lettera dell'alfabeto o una cifra.
 * @param s: stringa da controllare.
 * @return true se la stringa contiene una lettera o una cifra, false altrimenti
 */
protected boolean lettere_numeri(String s){
         return "0123456789ABCDEFGHIJKLMNOPQSRTUVXYWZ".indexOf(s.toUpperCase())!=-1;
}
/**
 * Controlla il messaggio di errore
 * @param codice: codice
 * @param modelloDich: modello dichiarazione
 * @param omoCodice: flag omo codice
 * @return String
 */
private String messaggioDiErrore(String codice, int modelloDich, boolean omoCodice){
	/*
	 * Controllo coerenza flag.
	 */
	if(omoCodiceImpostato && omoCodice && modelloDich>3){
		codiceErrore="024";
		return "Il modello di dichiarazione non e' coerente con il flag omoCodice";
	}
	/*
	 * se il campo e' facoltativo non controllo niente.
	 */ 
	if(!obbligatorio)
		return null;
	
	/*
	 * Controllare sintatticamente il codice.
	 */
	boolean codiceFiscaleValido = isCodFisc(codice);
	boolean partitaIvaValida = isPartitaIVA(codice);
	if(!(codiceFiscaleValido || partitaIvaValida)){
		codiceErrore="813";
		return("Il codice impostato non e' un "+description+" valido");
	}
	/*
	 * Controllare innanzitutto la coerenza tra tipo di codice usato e presenza del flag OMO CODICE. 
	 */
	else if(omoCodiceImpostato && partitaIvaValida && omoCodice){
			codiceErrore="810";
			return("Il campo "+description+" non e' coerente con il flag omoCodice");
	}
	/*
	 * Se codice fiscale e modello dichiarazione sono incoerenti.
	 */
	else if(codiceFiscaleValido && modelloDich>=4){
		codiceErrore="802";
		return("Il campo "+description+" non e' coerente il modello di dichiarazione");			
	}
	/*
	 * Se partita iva e modello non di stima
	 */
	else if(partitaIvaValida && modelloDich>=1 && modelloDich<=3){
		codiceErrore="802";
		return("Il campo "+description+" non e' coerente il modello di dichiarazione");			
	}
	return null;
}
/**
 * Indica se la stringa e' una cifra.
 * @param s: stringa contenente il numero.
 * @return true se la stringa contiene una cifra, false altrimenti
 */
protected boolean numeri(String s){
         return "0123456789".indexOf(s.toUpperCase()) != -1;
}
/**
 * Setta il flag del codice fiscale
 * @param isCodFisc: boolean
 */
private void setCodFisc(boolean isCodFisc){
	this.isCodFisc=isCodFisc;
}
/**
 * Permette di impostare il valore di default di un campo.
 */
public void setDefaultValue(){

}
/**
 * Imposta il modello di dichiarazione.
 * Permette di controllare la coerenza dello stesso con i tipi omo e non omo.
 * @param modelloDich: intero indicante il modello di dichiarazione.
 */
public void setModelloDichiarazione(int modelloDich) throws NonCoerenzaException{
	// Only models 1-10 are accepted; the model is stored only after the coherence check passes.
	if(modelloDich>0 && modelloDich<=10){
		String messaggio = messaggioDiErrore(codice,modelloDich,omoCodice);
		if(messaggio!=null)
			throw new NonCoerenzaException(messaggio);
		this.modelloDich=modelloDich;
	}
	else throw new IllegalArgumentException("Il campo ModelloDichiarazione e' fuori range.");
	
}
/**
 * Setta il campo omoCodice senza controlli di coerenza
 * @param omoCodice: omo codice
 */
public void setOmo(boolean omoCodice){
	this.omoCodice=omoCodice;
}
/**
 * Setta il campo omoCodice
 * @param omoCodice: omo codice
 */
public void setOmoCodice(boolean omoCodice) throws NonCoerenzaException{
	// The flag is stored before checking, so it stays set even when the exception is thrown.
	this.omoCodiceImpostato=true;
	this.omoCodice=omoCodice;
	String messaggio = messaggioDiErrore(codice, modelloDich, omoCodice);
	if(messaggio!=null)
		throw new NonCoerenzaException("Il campo "+description+" non e' coerente con il flag omoCodice");
}

/**
 * Set metodo searchVector
 * @param newValue: nuovo valore
 */
public void setSearchVector(Vector newValue) {
	this.searchVector = newValue;
}

/**
 * Setta il testo
 * @param text: testo
 */
public void setText(String text) {
	this.insertString(0,text,null);
}
/**
 * Permette di impostare il valore del campo.
 * Usa il metodo insertString.
 * @param codice: stringa contenete il codice fiscale o partita iva
 * @see #insertString(int,String,AttributeSet)
 */
public void setValue(String codice) throws ControlloFormaleException{
		// Order matters: insertString fills this.codice, which messaggioDiErrore then reads.
		this.removeAllText();
		this.codice = "";
		this.insertString(0,codice.trim(),null);
		// Positional failure is reported only for 16-character input; shorter invalid input falls
		// through to the other checks.
		if(!controlloPosizionale(0,codice.trim())&& codice.length()==CodFiscModel.LENGTH){
				codiceErrore="813";
				throw new ControlloFormaleException("Il codice impostato non e' un "+MetodiUtili.controllaCodice(code,description)+" valido");
		}
		else if(codice.length()>CodFiscModel.LENGTH){
			codiceErrore="813";
			throw new ControlloFormaleException("Il codice impostato non e' un "+MetodiUtili.controllaCodice(code,description)+" valido");
		}
		else{

			String messaggio = messaggioDiErrore(this.codice,modelloDich,omoCodice);
			if(messaggio!=null){
				throw new ControlloFormaleException(messaggio);				
			}
			else{
				if(!controllaSpazi(codice)){
					codiceErrore="813";
					throw new ControlloFormaleException("Il codice impostato non e' un "+MetodiUtili.controllaCodice(code,description)+" valido");
				}
			}
		}
}
}
