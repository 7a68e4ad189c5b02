/*
 * Evaluates one configured check on form fields. The constructor parses a spec line into a signed
 * list of field models, a relational operator, a right side that is either a numeric constant or a
 * second signed field list, and an error code with message parameters. verifica adds or subtracts
 * the current field values, recomputes the right side through calcolaValue when it is a field
 * list, and compares the two. On failure it calls the inherited impostaErrore and then
 * creaMessaggioErrore, which builds messaggio from codErrore and campiMsg. Each operator vector
 * stays index-aligned with its model vector.
 */
package zallavo.IDTE.studi2015.telematico.parametri.controlli;

import zallavo.IDTE.studi2015.telematico.parametri.anomalie.NonCoerenzaException;
import zallavo.IDTE.studi2015.telematico.parametri.campi.GericoModel;
import zallavo.IDTE.studi2015.telematico.parametri.campi.NumericModel;

import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 *
 * Permette di costruire dei controlli generici
 */

public class WarningTemplate extends GericoWarning{
	/**
	 * One sign per entry of listaModel, at the same index; verifica treats any sign other than "+"
	 * as subtraction.
	 */
	private Vector op=new Vector();  //vettore degli operatori algebrici
	private String relationalOp; //operatore relazionale
	/**
	 * Holds the parsed constant, or, when the right side is a field list, the value most recently
	 * recomputed by calcolaValue.
	 */
	private double value; //valore finale
	/**
	 * Stays empty when the right side is a plain number, so its size is what tells verifica which
	 * right side to use.
	 */
	private Vector listaModel2=new Vector(); //vettore dei NumerocModel per valori variabili
	private Vector op2=new Vector(); // operatori seconda espressione
/**
 * Permette di costruire dei controlli generici senza usare un riferimento
 * all'oggetto warning corrispondente. Ogni riga di tariffe.war presenta la seguente struttura:
 * <INDICI ELEMENTI CONTROLLATI>_<OPERATORE RELAZIONALE>_<NUMERO INTERO|informazione Quadro%ERRORE&MSGS_1&MSGS_2
 * @param spec_line riga di tariffe.warning
 * @param componentiModel hashtable dei campi del quadro
*/
	WarningTemplate(String spec_line, Hashtable componentiModel, String nomeQuadro)throws NonCoerenzaException{
		this.nomeQuadro=nomeQuadro;

		StringTokenizer strTok=new StringTokenizer(spec_line,"%");
		StringTokenizer strTok2=new StringTokenizer(strTok.nextToken(),"_");
		StringTokenizer strTok3;
		String model;
		// The left side is a "*"-separated list whose first token is dropped; for example
		// "ALG*+A01*-A02_<=_100%121&A01&A02*A03" gives op ["+","-"] and the models keyed "A01" and
		// "A02".
		strTok3=new StringTokenizer(strTok2.nextToken(),"*");
		strTok3.nextToken();  //va via la prima stringa che e' la parola algebrica
		while(strTok3.hasMoreTokens()){
			model=strTok3.nextToken();
			// The first character is the sign and the rest is the key into componentiModel, so
			// every token needs at least one character.
			op.addElement(model.substring(0,1));
			addModel((GericoModel)componentiModel.get(model.substring(1)));
		}
		relationalOp=strTok2.nextToken();
		// Only these six operators are accepted; any other string makes the constructor throw,
		// before the right side or the error part is read.
		if(!(relationalOp.equals("<"))&&(!(relationalOp.equals("<=")))&&(!(relationalOp.equals(">")))&&(!(relationalOp.equals(">=")))&&(!(relationalOp.equals("==")))&&(!(relationalOp.equals("!="))))
			throw new NonCoerenzaException("Errore nell'operatore relazionale.");
		String s1=strTok2.nextToken();
		try{
			// A numeric right side such as "100" becomes 100.0; anything unparsable, like
			// "+A05*-A06", is read as a second expression instead.
			value=new Double(s1).doubleValue();
		}
		catch(NumberFormatException nfe){
			// Unlike the left side, the first token here is not dropped: every token is a signed
			// field key.
			strTok3=new StringTokenizer(s1,"*");
			while(strTok3.hasMoreTokens()){
				model=strTok3.nextToken();
				op2.addElement(model.substring(0,1));
				listaModel2.add((GericoModel)componentiModel.get(model.substring(1)));
			}
		}

		try{
			// The part after "%" is split on "&"; any exception while parsing it is caught, so
			// codErrore and campiMsg keep whatever was set before the failure.
			strTok2=new StringTokenizer(strTok.nextToken(),"&");
			codErrore=(Integer.parseInt(strTok2.nextToken())); //codice dell'errore
			while(strTok2.hasMoreTokens()){
				strTok3=new StringTokenizer(strTok2.nextToken(),"*");
				// Each "&" group becomes one String array, so for "121&A01&A02*A03" campiMsg holds
				// ["A01"] and ["A02","A03"].
				String[] campiMsg=new String[strTok3.countTokens()];
				int size1=campiMsg.length;
				for(int j=0; j<size1; j++){
					campiMsg[j]=strTok3.nextToken();
				}
				this.campiMsg.addElement(campiMsg);
			}
		}
		catch(Exception e){}

	}//end costruttore
	/**
	 * Overwrites value with the signed sum of the right-side fields; each of them must be a
	 * NumericModel for the cast to succeed.
	 */
	private void calcolaValue(){
		value=0;
		int size=listaModel2.size();
		NumericModel nm;
	 	for(int j=0; j<size; j++){
		    nm=(NumericModel)listaModel2.elementAt(j);
		    if((((String)op2.elementAt(j)).equals("+")))
		    	value+=(double)nm.getNumericValue();
		    else
		        value-=(double)nm.getNumericValue();
		}//end for
	}
	/**
	* Crea il messaggio d'errore.
	*/
	protected void creaMessaggioErrore(){
		StringBuffer appo=new StringBuffer();
		// The message template depends only on codErrore; a code with no branch leaves messaggio
		// empty. Each branch reads as many campiMsg groups as it indexes, so the spec line must
		// supply that many.
		if(codErrore==120){
			String[] campi1=(String[]) campiMsg.elementAt(0);
			String[] campi2=(String[]) campiMsg.elementAt(1);
			appo.append("-- La somma dei campi "+campi1[0]+" deve essere uguale a uno dei seguenti campi: "+campi2[0]);
			// Every entry of the second group after the first is appended with a comma separator.
			for(int i=1; i<campi2.length; i++)
			appo.append(", " + campi2[i]);
			appo.append(" .");
		}
		else if(codErrore==121){
			String[] campo1=(String[]) campiMsg.elementAt(0);
			String[] campo2=(String[]) campiMsg.elementAt(1);
			appo.append("-- Il campo "+campo1[0]+" deve essere minore o uguale della somma dei campi "+campo2[0]+" .");
		}
		else if(codErrore==122){
			String[] campo1=(String[]) campiMsg.elementAt(0);
			String[] campo2=(String[]) campiMsg.elementAt(1);
			appo.append("-- Il campo "+campo1[0]+" deve essere minore o uguale al campo "+campo2[0]+" .");
		}
		else if(codErrore==136){
			String[] campo=(String[]) campiMsg.elementAt(0);
			String[] valore=(String[]) campiMsg.elementAt(1);
			appo.append("-- Il campo "+campo[0]+" deve essere maggiore di "+valore[0]+" .");
		}
		else if(codErrore==137){
			String[] campi1=(String[]) campiMsg.elementAt(0);
			String[] campo2=(String[]) campiMsg.elementAt(1);
			appo.append("-- La somma dei campi "+campi1[0]+" deve essere minore o uguale al campo "+campo2[0]+" .");
		}
		else if(codErrore==139){
			String[] campo1=(String[]) campiMsg.elementAt(0);
			String[] campi2=(String[]) campiMsg.elementAt(1);
			appo.append("-- Il campo "+campo1[0]+" deve essere maggiore o uguale alla somma dei campi "+campi2[0]+" .");
		}
		else if(codErrore==140){
			String[] campi1=(String[]) campiMsg.elementAt(0);
			appo.append("-- La somma dei campi "+campi1[0]+" deve essere maggiore di 0.");
		}
		else if(codErrore==143){
			String[] campo1=(String[]) campiMsg.elementAt(0);
			String[] campo2=(String[]) campiMsg.elementAt(1);
			String[] campo3=(String[]) campiMsg.elementAt(2);
			appo.append("-- La somma dei campi da "+campo1[0]+" a "+campo2[0]+" deve essere uguale al campo "+campo3[0]+".");
		}
		else if(codErrore==144){
			String[] campo1=(String[]) campiMsg.elementAt(0);
			String[] campo2=(String[]) campiMsg.elementAt(1);
			String[] campo3=(String[]) campiMsg.elementAt(2);
			appo.append("-- La somma dei campi da "+campo1[0]+" a "+campo2[0]+" deve essere minore del campo "+campo3[0]+".");
		}
		else if(codErrore==155){
			String[] campo=(String[]) campiMsg.elementAt(0);
			appo.append("-- Il campo "+campo[0]+" deve essere minore o uguale all'anno corrente.");
		}
		else if(codErrore==156){
        		appo.append("-- Per effettuare il salvataggio deve essere presente almeno una riga nel Modello M.");
		}
        else if(codErrore==320){
			String[] campo1=(String[]) campiMsg.elementAt(0);
			appo.append(campo1[0]);
       	}
       	else if(codErrore==174){
			String[] campo1=(String[]) campiMsg.elementAt(0);
			// The threshold is truncated to an int for display, so a value of 99.7 prints as 99.
			appo.append("-- La somma dei campi "+campo1[0]+" deve essere maggiore o uguale di "+(int)value+".");
		}
		else if(codErrore==175){
			String[] campo1=(String[]) campiMsg.elementAt(0);
			String[] campo2=(String[]) campiMsg.elementAt(1);
			appo.append("ATTENZIONE: sono stati compilati i campi F06 e/o F07: verificare la "+
                         "correttezza dei dati inseriti");
		}
		else if(codErrore==951){
			String[] campo1=(String[]) campiMsg.elementAt(0);
			String[] campo2=(String[]) campiMsg.elementAt(1);
			appo.append("-- "+campo1[0]+" deve essere uguale a "+campo2[0]);
		}
		else if(codErrore==520){
			appo.append("Un'elevata percentuale di ricavi derivanti dall'attivita' di commercializzazione ");
			appo.append("presuppone lo svolgimento dell'attivita' contraddistinta dal codice 47.78.20 ");
			appo.append("\"Commercio al dettaglio di materiale per ottica e fotografia\" relativo allo studio UM15B. ");
			appo.append("Pertanto si invita a verificare la corretta codificazione dell'attivita' svolta.");
		}
		messaggio=appo.toString();
    }

/**
 * Restituisce l'insieme dei campi del warning
 */
	public String[] getCampiControllati(){
		// Codes from the left side come first, followed by those from the right side.
		String[] arr=new String[listaModel.size()+listaModel2.size()];
		int size=listaModel.size();
		for(int j=0; j<size; j++){
			arr[j]=((GericoModel)listaModel.elementAt(j)).getCode();
		}
		int size1=listaModel2.size();
		for(int j=0, k=listaModel.size(); j<size1; j++, k++){
			arr[k]=((GericoModel)listaModel2.elementAt(j)).getCode();
		}
		return arr;
	}
/**
 * Confronta la somma algebrica dei campi controllati con il valore tramite l'operatore relazionale;
 * se la condizione non e' soddisfatta imposta l'errore e crea il messaggio.
*/
	public boolean verifica(){
		esito=false;
		double somma=0;
		GericoModel gm;
		int size = listaModel.size();
		for(int j=0; j<size; j++){
			gm=(GericoModel)listaModel.elementAt(j);
			// Field values are read as strings and parsed as doubles; with op ["+","-"] and values
			// 30 and 10 the sum is 20.
			if(((String)op.elementAt(j)).equals("+"))
				somma+=new Double(gm.getValue()).doubleValue();
			else
				somma-=new Double(gm.getValue()).doubleValue();
		}
		// The right side is recomputed on each call so that it reflects the current field values.
		if(listaModel2.size()>0)
			calcolaValue();
		// At most one branch can set esito, since relationalOp was limited to these six strings in
		// the constructor.
		if((relationalOp.equals("<"))&&(somma<value))
			esito=true;
		else if((relationalOp.equals("<="))&&(somma<=value))
            esito=true;
        else if((relationalOp.equals(">"))&&(somma>value))
            esito=true;
        else if((relationalOp.equals(">="))&&(somma>=value))
            esito=true;
        else if((relationalOp.equals("=="))&&(somma==value))
            esito=true;
        else if((relationalOp.equals("!="))&&(somma!=value))
            esito=true;
		// impostaErrore runs before the message is built, and only when the comparison fails.
		if(!esito){
			impostaErrore();
			creaMessaggioErrore();
		}
		return esito;
	}
}//end class
