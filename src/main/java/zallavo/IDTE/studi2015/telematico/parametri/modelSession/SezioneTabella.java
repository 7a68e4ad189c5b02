/*
 * Builds one section from a slice of text lines. The first line gives record, name and income
 * type, and each following line before end becomes either a bean-model row or a control row.
 * Marker lines switch mode or flag the section as multiple. An (F) marker hands the rest of the
 * slice to a nested section for the fixed part. The collected rows are copied into arrays that the
 * getters return.
 */
package zallavo.IDTE.studi2015.telematico.parametri.modelSession;

import zallavo.IDTE.studi2015.telematico.parametri.modelEntity.RigaTabellaBeanModel;

import java.util.StringTokenizer;
import java.util.Vector;

//carica in un vettore ogni righe della sezione compresi i controlli
public class SezioneTabella {
private String record = null;
private String nome = null;
private String tipologiaReddito = null;
private boolean quadroMultiplo;
private RigaTabellaBeanModel[] righeBeansModel = null;
private RigaTabellaControlli[] righeControlli = null;
private SezioneTabella sezioneTabellaParteFissa = null;
		
public SezioneTabella(String[] righe, int start, int end) {
	// Drops the first and last character of the header line before splitting it.
	impostaIdentificativi(righe[start].substring(1, righe[start].length()-1));
	quadroMultiplo = false;
	Vector tempBeanModel = new Vector();
	Vector tempControlli = new Vector();
	boolean flagControlli = false;
	for ( int i = start+1; i < end; i++) {
		String riga = righe[i].trim();
		// Markers are compared on the trimmed line, so surrounding spaces don't matter. "(NQ)"
		// only flags the section as multiple and adds no row.
		if (riga.equalsIgnoreCase("(NQ)")) quadroMultiplo = true;
		else if (riga.equalsIgnoreCase("(M)")) flagControlli = false;
		else if (riga.equals("-")) flagControlli = true;
		else if (riga.equalsIgnoreCase("(F)")) {
			// la parte fissa, contraddistinta da (F), diventa una sezione a se'
			sezioneTabellaParteFissa = new SezioneTabella(righe, i, end);
			// The nested section starts at the (F) line itself, so its header reduces to "F",
			// which gives record "T" and name "F". Every later line belongs to the nested section,
			// not to this one.
			break;
		}
		else {
			// Rows after a "-" line are controls until an "(M)" line switches back to bean-model
			// rows.
			if (flagControlli) tempControlli.addElement(new RigaTabellaControlli(riga));
			else tempBeanModel.addElement(new RigaTabellaBeanModel(riga));
		}
	}
	righeBeansModel = new RigaTabellaBeanModel[tempBeanModel.size()];
	tempBeanModel.copyInto(righeBeansModel);
	righeControlli = new RigaTabellaControlli[tempControlli.size()];
	tempControlli.copyInto(righeControlli);
}
public String getNome() { return(nome); }
public String getRecord() { return(record); }
public RigaTabellaBeanModel[] getRigheBeansModel() { return(righeBeansModel); }
public RigaTabellaControlli[] getRigheControlli() { return(righeControlli); }
public SezioneTabella getSezioneTabellaParteFissa() { return(sezioneTabellaParteFissa); }
public String getTipologiaReddito() { return(tipologiaReddito); }
public boolean hasControlli() { return(righeControlli!=null && righeControlli.length > 0); }
public boolean hasParteFissa() { return(sezioneTabellaParteFissa != null); }
protected void impostaIdentificativi(String riga) {
	StringTokenizer st = new StringTokenizer(riga, "*");
	// For example, "A*B*C" gives record A, name B and income type C. A single token "B" gives
	// record T and name B. An empty string reaches the last branch and throws
	// NoSuchElementException.
	if (st.countTokens() == 1) {
		record = "T";
		nome = st.nextToken();
	}
	else if (st.countTokens() > 1) {
		record = st.nextToken();
		nome = st.nextToken();
	}
	else nome = st.nextToken();
	if (st.hasMoreElements()) tipologiaReddito = st.nextToken();
}
public boolean isQuadroMultiplo() { return(quadroMultiplo); }
public String toString() {
	return(super.toString() +"[record=" +record +", nome=" +nome +(tipologiaReddito != null?tipologiaReddito:"") + "]");
	}	
}
