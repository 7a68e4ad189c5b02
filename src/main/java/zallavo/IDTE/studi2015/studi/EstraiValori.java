package zallavo.IDTE.studi2015.studi;

import zallavo.IDTE.studi2015.gerico.utility.CreaChiave;
import zallavo.IDTE.studi2015.libreria.gerico.TipoReddito;
import zallavo.IDTE.studi2015.libreria.gerico.TipologieRecord;
import zallavo.IDTE.studi2015.libreria.gerico.UtilityGerico;
import zallavo.IDTE.studi2015.libreria.gerico.utility.studix.IsX;
import zallavo.IDTE.studi2015.libreria.io.SystemPath;
import zallavo.IDTE.studi2015.telematico.modelEntity.LeggiRisorse;
import zallavo.IDTE.studi2015.telematico.parametri.studi.EstraiValoriPerParametri;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

public class EstraiValori {

	private String oldTipoRecord = "";

	//variabili per scorrere lungo la riga
	private static final int INIZIO_POS = 1;
	private static final int INIZIO_NON_POS_T = 101;

	private Vector specifichePos = null;
	private StringBuffer output = null;

	//variabili per spezzare la parte non posizionale del record
	private static final int LUNGHEZZA_CODICE = 6;
	private static final int LUNGHEZZA_VALORE = 11;
	private static final int LUNGHEZZA_CODA_RECORD_T = 13;

	private Vector vecTesta = null;
	private Vector valori = null;

	private String codiceStudio_old = "";

	/**
	 * Costruttore della classe
	 *
	 */
	public EstraiValori() {
		specifichePos = new Vector();
		valori = new Vector();
		vecTesta = new Vector();
	}
	/**
	 *
	 * Setta le note aggiuntive, spezzate in blocchi di 60 caratteri
	 *
	 * @param riga
	 */
	private void caricaNoteAggiuntive(String riga){
		String valore = "";
		int inizio = 100;
		int fine = 1891;
		int fineRiga =0;

		// Notes cover chars 100 to 1891 and are cut into 60-char pieces. With 1791 chars that
		// gives 29 full pieces and a last one of 51 chars. The loop stops early at the first
		// all-blank rest. All-blank notes still emit one empty H00101 entry.
		if (riga.substring(inizio, fine).trim().length() != 0) {
			do {
				if (riga.substring(inizio,fine).trim().length() ==0) {
					break;
				}else {
					// Capping at fine keeps the last piece from running past 1891. The loop ends
					// when fineRiga reaches fine.
					fineRiga = Math.min(inizio+60, fine);
					valore = riga.substring(inizio,fineRiga);
					valori.addElement("H00101"+" = "+"<"+valore+">"+"\r\n");
					inizio = inizio + 60;
				}
			}while (fineRiga != fine);
		}else {
			valori.addElement("H00101"+" = "+"<"+valore+">"+"\r\n");
		}
	}
	/**
	* Recupera il codice di attivita presente all'interno di una riga
	*/
	private String getCodAtt(String riga) throws Exception {

		String codAtt = "";

		try {
			codAtt = CreaChiave.getCodAtt(riga);
		}catch (Exception e) {
			throw new Exception("\r\n"+"Record non corretto");
		}

		return codAtt;
	}

	/**
	 * Calcola il codStudio a partire dal codice di attivita
	 *
	 * @param codiceAttivita
	 * @return
	 * @throws Exception
	 */
	private String getCodiceStudio(String codiceAttivita) throws Exception, IOException {
		String codiceStudio = "";

		try {
			codiceStudio = getCodiceStudioDaCodiceAttivita(codiceAttivita);
		}catch (Exception e) {
			throw new Exception("\r\n"+"Record non corretto");
		}

		return codiceStudio;
	}

	/**
	 * Calcola il codStudio a partire dal codice di attivita e dal modello di dichiarazione
	 *
	 * @param codiceAttivita
	 * @param modelloDichiarazione
	 * @return
	 * @throws Exception
	 */
	private String getCodiceStudio(String codiceAttivita, String modelloDichiarazione) throws Exception, IOException {
		String codiceStudio = "";

		try {
			codiceStudio = getCodiceStudioDaCodiceAttivita(codiceAttivita, modelloDichiarazione);
		}catch (Exception e) {
			throw new Exception("\r\n"+"Record non corretto");
		}

		return codiceStudio;
	}

	/**
	 * Restituisce il modello di dichiarazione presente nella riga
	 *
	 * @param riga
	 * @return
	 * @throws Exception
	 */
	private String getModelloDichiarazione(String riga) throws Exception {
		String modelloDichiarazione = "";

		try {
			modelloDichiarazione = CreaChiave.getModelloDichiarazione(riga);
			int modelloDichVal = Integer.parseInt(modelloDichiarazione);
			// Only declaration models 1 to 10 are accepted. Any other value, or text that is not a
			// number, is reported as an incorrect record.
			if (modelloDichVal < 1 || modelloDichVal > 10) {
				throw new Exception();
			}
		} catch (Exception e) {
			throw new Exception("\r\n" + "Record non corretto");
		}

		return modelloDichiarazione;
	}

	/**
	* Recupera il codice fiscale presente all'interno di una riga
	*/
	private String getCodFiscale(String riga) throws Exception {
		String codFisc = "";

		try {
			codFisc = CreaChiave.getCodFisc(riga);
		}catch (Exception e) {
			throw new Exception("\r\n"+"Record non corretto");
		}

		return codFisc;

	}

	private String getTipologiaContribuenteParametri(String riga) throws Exception{
		String tipologiaContrib = "";
		try {
			tipologiaContrib = CreaChiave.getTipologiaContribuenteParametri(riga);
		}catch (Exception e) {
			throw new Exception("\r\n" + "Record non corretto");
		}
		return tipologiaContrib;
	}

	private String getProgressivo(){
		String codice = "";
		String valore = "";
		String str = "";

		for (int i=0; i<valori.size(); i++){
			codice = (String)valori.elementAt(i);
			if (codice.startsWith("Numero progressivo unita' produttiva")) {
				// 36 is the length of the prefix "Numero progressivo unita' produttiva". What
				// follows it is the " = <value>" part of the stored entry.
				valore = codice.substring(36);
				str = "Progressivo unita'".concat(valore);
				return str;
			}
		}
		// When no progressivo entry has been extracted, this returns just a line break, so the
		// header still ends its line.
		return "\r\n";
	}
	/**
	* Estrae i valori della parte non posizionale del record
	*
	* I singoli campi si trovano in sequenza e sono costituiti da una
	* sigla di 6 caratteri (codice del campo) seguita da 11 caratteri
	* di valore. La lettura si ferma al primo codice vuoto o al codice
	* che inizia per "SCM2A".
	*/
	private void nonPosizionale(int inizio, String riga) throws Exception {
		try {
			int l_riga_max = 1881;
			int incremento = 17; //dimensione di un singolo record non posizionale
			int start = inizio;
			String codice = "";
			String valore = "";

			// Each field is 17 chars: a 6-char code plus an 11-char value. From 101 the fields
			// start at 101, 118, 135 and so on. The loop never reads into the last 13 chars of the
			// line or starts a field past 1881. A line too short for a whole field throws, and
			// this clears valori.
			for (int i=start; i<riga.length() - LUNGHEZZA_CODA_RECORD_T && i <= l_riga_max; i += incremento) {
				codice = riga.substring(i, i+LUNGHEZZA_CODICE);
				valore = riga.substring(i+LUNGHEZZA_CODICE, i+LUNGHEZZA_CODICE+LUNGHEZZA_VALORE);
				if ( codice.compareTo( "      " ) == 0 ) {
					return;
				} else if ( codice.startsWith("SCM2A") ) {
					return;
				}
				valori.addElement(codice+" = "+"<"+valore+">"+"\r\n");
			}
		} catch (Exception e) {
			valori.removeAllElements();
			throw new Exception("\r\n"+"Errore nella lettura"+
				" della parte non posizionale del record : Record non corretto"+
				"\r\n"+riga);
		}
	}


	/**
	* Estrae i valori della parte posizionale del record
	*/
	private void posizionale(int inizio, String riga) throws Exception {

		int posizione = inizio;
		int lunghezzaCampo = 0;
		String[] appo = null;
		String valore = "";

		try {
			int lunghezzaSpecifiche = specifichePos.size();
			for (int i=0; i<lunghezzaSpecifiche; i++) {

				appo = (String[])specifichePos.elementAt(i);

				// This shortens the field label inside the shared specification array. The change
				// therefore stays for later records that reuse the same specifichePos.
				if (appo[0].startsWith("Codice fiscale del responsabile del CAF o del professionista(asseverazione)")) {
					appo[0] = "Codice fiscale del responsabile del CAF";
				}

				lunghezzaCampo = Integer.parseInt(appo[1]);

				// A "#" label marks filler. Its width advances the position but no value is
				// emitted.
				if ((appo[0]).compareTo("#") == 0) {
					//campo non preso in considerazione ma solo spazialmente
					posizione += lunghezzaCampo;
				} else {
					//campo di risposta a questa specifica
					valore = (riga.substring(posizione, posizione+lunghezzaCampo));
					posizione = posizione + lunghezzaCampo;
					valori.addElement(appo[0]+" = "+"<"+valore+">"+"\r\n");
				}
			}
		} catch(Exception e){
			valori.removeAllElements();
			// appo is null when the failure happens before the first specification is read. In
			// that case building this message itself throws a NullPointerException.
			throw new Exception("\r\n"+"Errore nella lettura della"+
				" parte posizionale del record : Record non corretto"+
				"\r\n" + riga + "\r\n" + "Campo "
					+ appo[0]);
		}
	}
	/**
	* Riempie la variabile di output con le informazioni estratte
	* dalla singola riga
	*/
	private void riempiOutput() {
		// Header lines go before values. Both lists are emptied so that the next record starts
		// clean.
		for (int i=0; i<vecTesta.size(); i++) {
			output.append((String)vecTesta.elementAt(i));
		}
		for (int i=0; i<valori.size(); i++) {
			output.append((String)valori.elementAt(i));
		}
		vecTesta.removeAllElements();
		valori.removeAllElements();
	}

	/**
	* Restituisce la stringa contenente i valori dei record decodificati
	* I valori sono recuperati dal file dei beans
	*/
	public StringBuffer visualizzaValori(Vector vecRecord) throws IOException {

		// Only a SystemPath object is built here, so its class is loaded before the static paths
		// below are used.
		new SystemPath();
		output = null;
		output = new StringBuffer();
		String riga = "", codAtt = "", codiceStudio = "", codiceStudioS = "", codAttS = "", codFisc = "";

		for (int i=0; i<vecRecord.size(); i++) {

			try {
				codAtt = "";
				riga = (String)vecRecord.elementAt(i);

				// A separator is queued before the tax code is read. If reading fails, the error
				// block below still starts with a separator.
				vecTesta.addElement("\r\n"+"********************************************************************************"+"\r\n");
				codFisc = getCodFiscale(riga);

				LeggiRisorse leggiRisorse = new LeggiRisorse();

				if (riga.startsWith(TipologieRecord.TIPO_RECORD_S.getTipoRecord())) {
					vecTesta.addElement("Dati relativi agli Studi di Settore (Record di tipo S)"+"\r\n");
					codAtt = getCodAtt(riga);
					String modelloDich = getModelloDichiarazione(riga);
					codiceStudio = getCodiceStudio(codAtt, modelloDich);

					// The S layout (head plus study table) is reloaded only when the study code
					// changes or the last record was not S. Consecutive S records of the same
					// study reuse specifichePos.
					if (!codiceStudio.equals(codiceStudio_old) || !oldTipoRecord.equals(TipologieRecord.TIPO_RECORD_S.getTipoRecord())){
						specifichePos.removeAllElements();
						//recupero testa
						leggiRisorse.leggiTesta(specifichePos, SystemPath.FILE_TESTA, "/zallavo/IDTE/studi2015/risorse/dati/beans.txt");
						//recupero tabella
						String fileTabella = SystemPath.GERICO_DATI + codiceStudio.toLowerCase()+ SystemPath.FILE_SEPARATOR_JAR +
															codiceStudio.toLowerCase()+SystemPath.FILE_EXT;
						leggiRisorse.leggiTabella(specifichePos, fileTabella, "/zallavo/IDTE/studi2015/risorse/dati/beans.txt");
					}
					codiceStudio_old = codiceStudio;
					oldTipoRecord = TipologieRecord.TIPO_RECORD_S.getTipoRecord();

					posizionale(INIZIO_POS, riga);
					codiceStudioS = codiceStudio;
					codAttS = codAtt;

					vecTesta.addElement("Codice Attivita' = "+codAtt+"    Codice Studio = "+codiceStudio + "    "+
					getProgressivo().replace('<',' ').replace('>',' '));
					vecTesta.addElement("********************************************************************************"+"\r\n");
				}else if (riga.startsWith(TipologieRecord.TIPO_RECORD_T.getTipoRecord())) {
					vecTesta.addElement("Dati relativi agli Studi di Settore (Record di tipo T)" + "\r\n");
					codAtt = getCodAtt(riga);
					codiceStudio = getCodiceStudio(codAtt);

					// A T record with the same activity code as the last S record takes that
					// record's study code, not the one found from the activity code alone.
					if(codAtt.equals(codAttS)) {
						codiceStudio = codiceStudioS ;
					}

					if(!oldTipoRecord.equals(TipologieRecord.TIPO_RECORD_T.getTipoRecord())){
						specifichePos.removeAllElements();
						//recupero testa
						leggiRisorse.leggiTesta(specifichePos, SystemPath.FILE_TESTA, "/zallavo/IDTE/studi2015/risorse/dati/beans.txt");
					}

					// Clearing the last study code makes the next S record reload its table,
					// because the T and X branches have replaced specifichePos with the head only.
					codiceStudio_old = "";
					oldTipoRecord = TipologieRecord.TIPO_RECORD_T.getTipoRecord();

					posizionale(INIZIO_POS, riga);
					nonPosizionale(INIZIO_NON_POS_T, riga);

					vecTesta.addElement("Codice Attivita' = " + codAtt + "    Codice Studio = " + codiceStudio + "    "+
					getProgressivo().replace('<', ' ').replace('>', ' '));
					vecTesta.addElement("********************************************************************************"+ "\r\n");
				}else if (riga.startsWith(TipologieRecord.TIPO_RECORD_U.getTipoRecord())){
					EstraiValoriPerParametri estraiValori = new EstraiValoriPerParametri();
					Map<String, String> parametriUtili = new Hashtable<String, String>();
					parametriUtili.put("oldTipoRecord", oldTipoRecord);

					output.append(estraiValori.visualizzaValori(riga, parametriUtili, vecTesta, valori));

					// The U record handler may change oldTipoRecord. Its value is read back so
					// that the next S, T or X record decides correctly whether to reload.
					oldTipoRecord = parametriUtili.get("oldTipoRecord");
				}else if (riga.startsWith(TipologieRecord.TIPO_RECORD_X.getTipoRecord())){
					vecTesta.addElement("Dati relativi alle Note Aggiuntive (Record di tipo X)"+"\r\n");

					if(!oldTipoRecord.equals(TipologieRecord.TIPO_RECORD_X.getTipoRecord())){
						specifichePos.removeAllElements();
						//recupero testa
						leggiRisorse.leggiTesta(specifichePos, SystemPath.FILE_TESTA, "/zallavo/IDTE/studi2015/risorse/dati/beans.txt");
					}

					codiceStudio_old = "";
					// The stored type is "R", never the X type. So two X records in a row reload
					// the head each time, and an S or T record that follows still sees a type
					// change.
					oldTipoRecord = "R";

					posizionale(INIZIO_POS, riga);
					caricaNoteAggiuntive(riga);

					vecTesta.addElement("********************************************************************************"+"\r\n");
				}

				valori.addElement("********************************************************************************"+"\r\n");

				riempiOutput();

			} catch ( IOException io ) {
				throw new IOException( io.getMessage() );
			}
			catch (Exception t){
				// After a failure the study code is forgotten, so the next S record reloads its
				// layout.
				codiceStudio_old = "";
				vecTesta.addElement("Codice Fiscale = <"+codFisc+">"+"       ");
				vecTesta.addElement("Eccezione : "+t.getMessage());
				valori.addElement("\r\n" + "********************************************************************************"+"\r\n");
				riempiOutput();
			}
		}
		// The layout is dropped at the end, together with oldTipoRecord and codiceStudio_old, so
		// a later call on the same instance reloads the layout it needs.
		specifichePos.removeAllElements();
		oldTipoRecord = "";
		codiceStudio_old = "";
		return output;
	}


	/**
	 * Restituisce il codice studio
	 * dato codiceAttivita e modello di dichiarazione
	 *
	 * @param codiceAttivita
	 * @param modelloDichiarazione
	 * @return
	 * @throws Exception
	 */
	public String getCodiceStudioDaCodiceAttivita(String codiceAttivita, String modelloDichiarazione)
		throws Exception, IOException {

		// The model number is turned into an income type, which IsX uses for activity codes that
		// may belong to more than one study.
		int tipoReddito = UtilityGerico.modelloDichiarazioneToTipologiaReddito(new Integer(modelloDichiarazione));

		if ( IsX.isPotenzialmenteCodiceAttivitaDaStudioX(codiceAttivita)) {
			TipoReddito tipologiaReddito = TipoReddito.impostaTipologia(tipoReddito);
			return IsX.getCodiceStudio(codiceAttivita, tipologiaReddito);
		}

		return getCodiceStudioDaCodiceAttivita(codiceAttivita);
	}

	/**
	* Restituisce il codice studio
	* dato codiceAttivita
	*
	* @param codiceAttivita
	* @return
	* @throws Exception
	*/
	public String getCodiceStudioDaCodiceAttivita(String codiceAttivita)
		throws Exception, IOException {

		LeggiRisorse leggiRisorse = new LeggiRisorse();

		// This is a linear search of [activityCode, studyCode] pairs, and the first match wins. An
		// unknown code throws, and the caller reports that as an incorrect record.
		Vector listaCodAttStudio = leggiRisorse.leggiCodiciStudio();

		for (int i=0; i<listaCodAttStudio.size(); i++) {
			String[] elemento = (String[])listaCodAttStudio.get(i);
			if(elemento[0].equals(codiceAttivita)) {
				return elemento[1];
			}
		}

		throw new Exception(" Codice Attivita = <" + codiceAttivita+">"+" \r\n"+
			"Codice Attivita' non valido: impossibile visualizzare i dati dello studio "
		);
	}

}
