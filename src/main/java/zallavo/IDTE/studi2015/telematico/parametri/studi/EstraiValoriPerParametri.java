/*
 * Turns one fixed-width record line into readable "name = <value>" lines. visualizzaValori first
 * reads the fiscal code. For lines starting with "U" it then loads field specifications from two
 * classpath resources, reads the positional fields from offset 1 by those lengths, then the
 * code/value pairs from offset 657, then the activity code. Header lines go to vecTesta and field
 * lines to valori, both supplied by the caller, while the record type is carried between calls in
 * the parametriUtili map. The specification list is emptied at the end of every call, so each U
 * record reloads it.
 */
package zallavo.IDTE.studi2015.telematico.parametri.studi;

import zallavo.IDTE.studi2015.telematico.parametri.modelEntity.LeggiRisorsePerParametri;

import java.io.IOException;
import java.util.Map;
import java.util.Vector;

public class EstraiValoriPerParametri {
private final String SEPARATOR_ANNOSEPA = "";

private String codiceFiscale = "";
private final int INIZIO_POS = 1;
private final int INIZIO_POS_PAR = 1;
private final int INIZIO_NON_POS_ST = 101;
private final int INIZIO_NON_POS_Q = 111;
private final int INIZIO_NON_POS_R = 475;
private final int INIZIO_NON_POS_PAR = 657;
/**
 * Field specifications as String arrays of {name, length}, consumed in order by posizionale. A
 * name of "#" marks filler.
 */
private Vector specifichePos = null;

private StringBuffer output = null;
private final String FILE_OUTPUT = "output.txt";

// costanti relative all'analisi del record
private final int POS_COD_ATT_S = 89;
private final int POS_COD_FISC = 1;
private final int LUNGHEZZA_COD_FISC = 16;
private Vector vCodAttivita = null;

// posizioni relative alle parti non posizionali
private final int LUNGHEZZA_CODICE = 6 ;
private final int LUNGHEZZA_VALORE = 11 ;
private final int LUNGHEZZA_CODA_ST = 13;
private final int LUNGHEZZA_CODA_QR = 13;

private String codiceStudio_old = "";

public EstraiValoriPerParametri(){
	specifichePos = new Vector();
	vCodAttivita = new Vector();
}


// ***********************************************************************************************
// ***********************************************************************************************
// Metodo privato che estrae dal testo passato come parametro la sezione relativa al codice di attività
// (posizioni 89 -> 94)
// ***********************************************************************************************
// ***********************************************************************************************
private String getCodAtt(String riga) throws Exception{
	String codAtt = "";
	try{
		// Takes the six characters at zero-based indexes 89 to 94. A line shorter than 95
		// characters makes substring throw, which is reported as a generic record error.
		codAtt = riga.substring(POS_COD_ATT_S, POS_COD_ATT_S+6);
	}
	catch(Exception e){
		throw new Exception("\r\nRecord non corretto");
	}
	return codAtt;
}

// ***********************************************************************************************
// ***********************************************************************************************
// Metodo privato che estrae dal testo passato come parametro la sezione relativa al Codice Fiscale
// (posizioni 1 -> 16)
// ***********************************************************************************************
// ***********************************************************************************************
private String getCodFiscale(String riga) throws Exception{
	String CodFiscale = "";
	try{
		// Index 0 holds the record type, so the code is the 16 characters at indexes 1 to 16.
		CodFiscale = riga.substring(POS_COD_FISC, POS_COD_FISC + LUNGHEZZA_COD_FISC);
	}
	catch(Exception e){
		throw new Exception("\r\nRecord non corretto");
	}
	return CodFiscale;
}

// ***********************************************************************************************
// ***********************************************************************************************
// Metodo privato che va a prendere il contenuto delle parti non posizionali
// ***********************************************************************************************
// ***********************************************************************************************
private void nonPosizionale(int start, String riga, Vector valori) throws Exception{
	try{
		int posizione = start;
		int l_riga_max = 1881;
		int incremento = LUNGHEZZA_CODICE + LUNGHEZZA_VALORE ;
		String codice = "";
		String valore = "";
		int lunghezzaCoda = 0 ;
		// The excluded tail depends on the record type: Q excludes 13*4+2 = 54 characters, R
		// excludes 211, and any other type, U included, excludes 13.
		if ( riga.charAt(0)=='Q'){
			lunghezzaCoda = LUNGHEZZA_CODA_QR*4 + 2; // 4 righe + <CR> + <LF>s
		}
		else if ((riga.charAt(0) == 'R' )){
			lunghezzaCoda = 211;
		}
		else{
			lunghezzaCoda = LUNGHEZZA_CODA_ST;
		}
		// Pairs are 6+11 = 17 characters wide, so from 657 they start at 657, 674, 691 and so on.
		// The scan stops before the tail or once past index 1881.
		for (int i = start; (i < riga.length()-lunghezzaCoda && i<=l_riga_max);i+=incremento){
			codice = riga.substring(i, i + LUNGHEZZA_CODICE);
			valore = riga.substring(i + LUNGHEZZA_CODICE, i + LUNGHEZZA_CODICE + LUNGHEZZA_VALORE );
			// A blank code or one starting "SCM2A" ends the list early, without error.
			if ( codice.compareTo("      ")==0 || codice.startsWith("SCM2A")){
				return;
			}
			valori.addElement(codice + " = <" + valore + ">\r\n");
		}
	}
	catch(Exception e){
		// Clearing also drops the positional fields already added for this record, so after an
		// error valori holds none of them.
		valori.removeAllElements();
		throw new Exception("\r\nErrore nella lettura della parte non posizionale del record : Record non corretto\r\n" + riga);
	}
}

// ***********************************************************************************************
// ***********************************************************************************************
// Metodo privato che va a prendere il contenuto delle parti posizionali
// ***********************************************************************************************
// ***********************************************************************************************
private void posizionale(int start, String riga, Vector valori) throws Exception{
	int posizione = start;
	int lunghezzaCampo = 0;
	String[] appo = null;
	String valore = "";
	try{
		int lunghezzaSpecifiche = specifichePos.size();
		// Q and R records use only the first 18 or 85 specifications; here only U records arrive,
		// so the whole list applies.
		if (riga.charAt(0) == 'Q' ){ lunghezzaSpecifiche = 18; }
		if ( riga.charAt(0) == 'R' ){ lunghezzaSpecifiche = 85; }
		for (int i=0; i<lunghezzaSpecifiche;i++){
			appo = ((String[])specifichePos.elementAt(i));
			// Shortens the label inside the stored entry itself, so the change persists for later
			// reads of the same list.
			if ( appo[0].startsWith("Codice fiscale del responsabile del CAF o del professionista(asseverazione)")){
				appo[0]="Codice fiscale del responsabile del CAF";
			}
			lunghezzaCampo = Integer.parseInt(appo[1]);
			// Filler advances the offset without emitting a line. For example, from offset 1 a
			// field of length 16 reads indexes 1 to 16 and moves the offset to 17.
			if ( appo[0].compareTo("#") == 0){ posizione += lunghezzaCampo; }
			else{
				valore = riga.substring(posizione, posizione+lunghezzaCampo);
				posizione += lunghezzaCampo;
				valori.addElement(appo[0] +" = <" + valore + ">\r\n");
			}
		}
	}
	catch(Exception e){
			valori.removeAllElements();
			throw new Exception("\r\nErrore nella lettura della parte posizionale del record : Record non corretto\r\n" + riga + "\r\nCampo " + appo[0]);
	}
}

// ***********************************************************************************************
// ***********************************************************************************************
// Metodo pubblico che recupera il codice fiscale dalla string ( riga contenete lo studio ) e
// raccoglie nei vettori passati i valori relativi al record
// ***********************************************************************************************
// ***********************************************************************************************
public StringBuffer visualizzaValori(String riga, Map<String, String> parametriUtili, Vector vecTesta, Vector valori) throws IOException{
	// Null if the map has no entry yet; it is written back unchanged unless the line is a U
	// record.
	String oldTipoRecord = parametriUtili.get("oldTipoRecord");
	output = null;
	output =  new StringBuffer();

	String codAtt = "";
	String codiceStudio = "";
	String codiceStudioS = "";
	String codAttS = "";
	String codFisc = "";
	int tipo_reddito = 0;

	// Classi di supporto
	LeggiRisorsePerParametri leggiRisorse = new LeggiRisorsePerParametri();
	try{
		//  **************************************************************************
		//  **************************************************************************
		//  Leggiamo la parte posizionale del record
		//  **************************************************************************
		//  **************************************************************************
		// rilevo il codice fiscale
		codAtt = "";
		// Read before the type check, so a line of any type shorter than 17 characters takes the
		// generic error path.
		codFisc = getCodFiscale(riga);

		if (riga.startsWith("U")){
			// Specifications are loaded when this instance holds none, as a new instance does.
			if ( specifichePos.isEmpty() )
			{
				specifichePos.removeAllElements();
				leggiRisorse.leggiTesta(specifichePos, "/zallavo/IDTE/studi2015/risorse/telem/parametri/testa_parametri.txt");
				leggiRisorse.leggiTabella(specifichePos, "/zallavo/IDTE/studi2015/risorse/telem/parametri/parametri.txt", false);
			}
			codiceStudio_old = "";
			oldTipoRecord = "U";
			vecTesta.addElement("Dati relativi ai Parametri (Record di tipo U)\r\n");
			// Positional fields, then code/value pairs, then the activity code: an exception skips
			// the later steps. The header line already added stays in vecTesta.
			posizionale(INIZIO_POS_PAR, riga, valori);
			nonPosizionale(INIZIO_NON_POS_PAR, riga, valori);
			codAtt = getCodAtt(riga);
			vecTesta.addElement("Codice Attivita' = " + codAtt + "\r\n");
			vecTesta.addElement("********************************************************************************\r\n");
		}
	} catch(IOException io){
		// Only the message of the resource-reading IOException is kept; the new exception reaches
		// the caller.
		throw new IOException(io.getMessage());
	} catch(Exception t) {
		// Other failures are reported in vecTesta with the fiscal code read so far, empty if that
		// read failed, and are not rethrown.
		codiceStudio_old = "";
		vecTesta.addElement("Codice Fiscale = <" + codFisc + ">       ");
		vecTesta.addElement("Eccezione : " + t.getMessage());
		valori.addElement("\r\n********************************************************************************\r\n");
	}
	specifichePos.removeAllElements();
	// After any call the instance holds an empty specification list.
	specifichePos = new Vector();
	leggiRisorse = null;

	parametriUtili.put("oldTipoRecord",oldTipoRecord);

	// Nothing here appends to output, so the caller gets an empty buffer; the results travel
	// through vecTesta, valori and the map.
	return output;
}
}
