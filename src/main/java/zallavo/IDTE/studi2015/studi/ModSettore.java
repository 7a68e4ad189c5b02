/*
 * Validates a batch of fixed-width study records (types S, T, U and X) taken from a ColloquioUnico
 * and returns a ColloquioStudi with the outcome. liquidaRecord prepares the application context
 * and filters, then settaValori splits the records by first character. verificaStudi then groups
 * each S record with its matching T records into h_Studi (verifica_ST), counts income types
 * (verificaTipoReddito_ST) and walks each position through reading, controls, calculation and
 * comparison with the ColloquioUnico data (controlla_ST). U records go separately to
 * ModSettorePerParametri. Every finding lands in one shared ManagerAnomalie that is written out as
 * diagnostic lines at the end; all working state lives in instance fields, so overlapping calls on
 * one instance would share it.
 */
package zallavo.IDTE.studi2015.studi;

import zallavo.IDTE.studi2015.anomalie.Anomalia;
import zallavo.IDTE.studi2015.anomalie.ManagerAnomalie;
import zallavo.IDTE.studi2015.anomalie.report.ManagerReport;
import zallavo.IDTE.studi2015.anomalie.report.ReportErrori;
import zallavo.IDTE.studi2015.beansModel.CodAttModel;
import zallavo.IDTE.studi2015.beansModel.CodFiscModel;
import zallavo.IDTE.studi2015.telematico.parametri.anomalie.ControlloFormaleException;
import zallavo.IDTE.studi2015.beansModel.GericoModel;
import zallavo.IDTE.studi2015.telematico.parametri.anomalie.NonCoerenzaException;
import zallavo.IDTE.studi2015.beansModel.ProgressivoStudioModel;
import zallavo.IDTE.studi2015.beansModel.RangeNumericModel;
import zallavo.IDTE.studi2015.filtri.ManagerFiltri;
import zallavo.IDTE.studi2015.gerico.utility.CalcoloFormuleSincronizzatore;
import zallavo.IDTE.studi2015.gerico.utility.CreaChiave;
import zallavo.IDTE.studi2015.libreria.common.ApplicationContext;
import zallavo.IDTE.studi2015.libreria.gerico.Applicazioni;
import zallavo.IDTE.studi2015.libreria.gerico.CodiciStudio;
import zallavo.IDTE.studi2015.libreria.gerico.TipologieControlli;
import zallavo.IDTE.studi2015.libreria.gerico.TipologieGravita;
import zallavo.IDTE.studi2015.libreria.gerico.TipologieRecord;
import zallavo.IDTE.studi2015.libreria.gerico.UtilityGerico;
import zallavo.IDTE.studi2015.libreria.gerico.filtri.CaricamentoFiltriException;
import zallavo.IDTE.studi2015.libreria.gerico.filtri.Filtro;
import zallavo.IDTE.studi2015.libreria.gerico.utility.FiltroPosizione;
import zallavo.IDTE.studi2015.libreria.io.SettaggiSviluppo;
import zallavo.IDTE.studi2015.libreria.io.SystemPath;
import zallavo.IDTE.studi2015.libreria.risorse.CaricaRisorseException;
import zallavo.IDTE.studi2015.libreria.risorse.CaricatoreRisorseProperty;
import zallavo.IDTE.studi2015.libreria.risorse.controlli.CaricaRisorseControlli;
import zallavo.IDTE.studi2015.modelEntity.PosizioneSet;
import zallavo.IDTE.studi2015.telematico.parametri.modelSession.ChiaveStudio;
import zallavo.IDTE.studi2015.modelSession.Posizione;
import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.motore.calcolo.numeroaddetti.quadropersonale.MattonePersonaleUtil;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili.quadrocontabile.MattoneContabile;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili.quadrocontabile.MattoneContabileUtil;
import zallavo.IDTE.studi2015.services.studio.StudioService;
import zallavo.IDTE.studi2015.studi.listener.InfoListener;
import zallavo.IDTE.studi2015.telematico.common.Logger;
import zallavo.IDTE.studi2015.telematico.parametri.studi.ModSettorePerParametri;
import zallavo.IDTE.studi2015.telematico.report.ReportErroriDGN;
import zallavo.IDTE.studi2015.telematico.testing.TestInvisibile;

import it.zallavo.entrate.sco.common.v1.Trace;
import it.zallavo.entrate.sco.modUNICO2015.ColloquioStudi;
import it.zallavo.entrate.sco.modUNICO2015.ColloquioUnico;

import java.io.File;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class ModSettore {

	public final static String STUDI_DESCRIZIONE 	= " Studi di Settore ";
	public final static String STUDI_VERSIONE 	= "1.0.3";
	public final static String STUDI_DATA_VERSIONE 	= "23/09/2015";
	public final static String STUDI_AREAST_VERSIONE 	= "010003";
	public final static String STUDI_AREAST_DATA_VERSIONE 	= "23092015";
	
	/**
	 * Built by verifica_ST: maps each position key to a Vector holding its S record first and then
	 * its matching T records; read by verificaTipoReddito_ST and controlla_ST. It is only assigned
	 * once verifica_ST reaches its grouping stage.
	 */
	private Hashtable h_Studi = null;

    	/**
    	 * Filled by settaValori from the first character of each input record; verifica_ST removes
    	 * entries from the S, T and X lists as it matches them, so what is left afterwards are the
    	 * unmatched records.
    	 */
    	private List<String> v_recordS, v_recordT, v_recordU, v_recordX;
    	/**
    	 * The input record list exactly as returned by the ColloquioUnico; modificaRecord_S edits
    	 * its S records in place and AreaColloquioStudi is built on this same Vector.
    	 */
    	private Vector<String> v_recordStudi;
    	
    	/**
    	 * Records of the position currently handled by controlla_ST; it is the very Vector stored
    	 * in h_Studi, so clearing it at the end of a position also empties that entry.
    	 */
    	private List<String> v_studi;
    	
    	/**
    	 * Copied from the ColloquioUnico in settaValori; when true, modificaRecord_S writes a flag
    	 * into every S record before any check, and the value is also handed to the diagnostic
    	 * report.
    	 */
    	private boolean b_confermaErrori = false;
    	private int maxLivelloErrore = 0;
    	private static final int initialCapacity = 1000;
    	
    	private boolean nonConforme_S = false;
    	private boolean nonConforme_U = false;
    	private Posizione posizione = null;
    	
    	private List<String> v_test = null;
    	/**
    	 * Number of positions grouped by verifica_ST; only used in the progress message of
    	 * controlla_ST.
    	 */
    	private int cont_posizioni = 0;
    	private int cont_posizioni_param = 0;
    	
    	/**
    	 * When true, progress lines are printed and each position's output buffer is written to
    	 * nomeFile_Calcolo.
    	 */
    	public boolean stampaMsg = false;
    	/**
    	 * Bit mask read by isStudioForfettario; a value of 0 means no position is treated as
    	 * forfettario.
    	 */
    	private int info_forfettario;
    	/**
    	 * When true, verificaTipoReddito_ST and eseguiControlliAggiuntivi are skipped and
    	 * eseguiControlliAggiuntiviDaGerico always returns true.
    	 */
    	public boolean test5000 = false;
    	/**
    	 * When true, every diagnostic line is also passed to TestInvisibile.
    	 */
    	public boolean testInvisibile = false;
    	
    	public String nomeFile_Calcolo = "OutputCalcolo.txt";
    	public String nomeFile_CalcoloDich = "OutputCalcoloDich.txt";
    	
    	/**
    	 * Set only by verificaTipoReddito_ST; verifica_StudiDichiarazione does nothing while it is
    	 * false.
    	 */
    	private boolean eseguiControlliUnico = false;
    	
    	/**
    	 * Result returned by every liquidaRecord variant; rebuilt on each liquidaRecord call.
    	 */
    	public ColloquioStudi areaColloquioStudi;
    	private ColloquioUnico colloquioUnico;
    	
    	/**
    	 * Gates the comparison with the ColloquioUnico data and the additional controls. The entry
    	 * methods set it; presenzaCauseEsclusione and the exclusion branches of
    	 * verifica_StudiDichiarazione clear it, after which it stays false for every later
    	 * position of the same run.
    	 */
    	private boolean attivaControlliDichStudi = true;
	
        /**
         * Collects anomalies from every stage; a new instance is created on each liquidaRecord
         * call.
         */
        private ManagerAnomalie managerAnomalie;
    	/**
    	 * Only its v_out vector is used here, as the buffer of output lines for the current
    	 * position.
    	 */
    	private Logger logger;
    	
    	/**
    	 * Currency label and thousands separator handed to ConfrontoDichiaratoCalcolato for its
    	 * messages.
    	 */
    	private String mValutaMsg = "";
    	private String mSeparatoreMigliaia = "";
    	private Applicazioni mTipoApplicazione = Applicazioni.TELEMATICOGERICO;
	/**
	 * When true, presenzaCauseEsclusione always answers false, so calculation proceeds whatever
	 * the exclusion flags say.
	 */
	private boolean mProcediAlCalcoloAncheConCausaEsclusione = false;
	/**
	 * Passed to Posizione.leggiRecords for every position.
	 */
	private boolean mTentaRecuperoAnomaliaB00001 = false;
	
	/**
	 * Diagnostic sink taken from the ColloquioUnico in settaValori; scriviAnomalie writes every
	 * report line to it, so settaValori must run first.
	 */
	private Trace mTrace;
	
	/**
	 * Key under which a caller may register, in the listener map, a listener that receives every
	 * result of isEsclusoPerUpfECessazioneMinimiPeriodiPrecedenti.
	 */
	public static final String MOD_SETTORE_LISTENER_FLAG_CONTROLLO_QUADRO_V = "zallavo.IDTE.studiAAAA.recordw.listener.FlagControlloQuadroVInfoListener";

	/**
	 * Optional map supplied through liquidaRecordConfigurabile; null means no listener is
	 * notified.
	 */
	private Map<String, InfoListener<?>> mModSettoreInfoListenerMap;
	/**
	 * Result of the latest posizione.calcola() call; with several positions it holds only the last
	 * one calculated.
	 */
	private Calcolo mCalcolo;
	
	/** 
	 * Verifica completa degli Studi di Settore presenti nei files.
	 */
	private void controlla_ST() throws IllegalArgumentException, Exception {
		// h_Studi is enumerated in Hashtable order, which need not match the input order, so
		// positions, their anomalies and their output lines follow no fixed sequence. cont_p
		// counts positions that reach the end of the try block and decides whether the output file
		// is overwritten or appended.
		Enumeration enumeration = h_Studi.keys( );
		int cont_p = 0;
		String riga = null;
		Vector v_dich = null;
		CreaChiave creaChiave = new CreaChiave();
		while(enumeration.hasMoreElements( ))
		{	
			creaChiave.setStudiX(false);
			// The first element of every entry is the S record, so all header fields (fiscal code,
			// model, activity, progressivo, year) are read from it.
			v_studi = (Vector)h_Studi.get((ChiaveStudio)enumeration.nextElement());
			String codFisc_S = CreaChiave.getCodFisc(v_studi.get(0));
			// Header fields are validated one by one; on the first ControlloFormaleException the
			// anomaly is filed against the model that failed, the position's records are cleared
			// and the loop moves on, so no later check runs for that position.
			CodFiscModel codiceFiscaleModel = new CodFiscModel(null, "CodiceFiscale", "Codice fiscale", true,TipologieRecord.TIPO_RECORD_S);
			try {
				codiceFiscaleModel.setValue(codFisc_S);
			} catch (ControlloFormaleException cfe) {
				managerAnomalie.creaAnomalia(creaChiave.getChiaveDoc(v_studi.get(0)), codiceFiscaleModel);
				v_studi.clear();
				continue;
			}
			//Controllo la coerenza tra model. dich. e modello fiscale / PIVA
			try {
				// The model must be numeric for Integer.parseInt; setModelloDichiarazione then
				// compares it with the fiscal code already set above and throws
				// NonCoerenzaException when they disagree.
				String szModDic = CreaChiave.getModelloDichiarazione(v_studi.get(0));
				codiceFiscaleModel.setModelloDichiarazione(Integer.parseInt(szModDic));
			} catch (NonCoerenzaException cfe) {	//modello dichiarazione non coerente con il codice fiscale
				managerAnomalie.creaAnomalia(creaChiave.getChiaveDoc(v_studi.get(0)), codiceFiscaleModel);
				v_studi.clear();
				continue;
			}
			CodAttModel codAttModel = new CodAttModel(null,"CodiceAttivita", "Codice attivita'",TipologieRecord.TIPO_RECORD_S);
			try {
				codAttModel.setValue(CreaChiave.getCodAtt(v_studi.get(0)));
			} catch(ControlloFormaleException cfe) {
				managerAnomalie.creaAnomalia(creaChiave.getChiaveDoc(v_studi.get(0)), codAttModel);
				v_studi.clear();
				continue;
			}
			// The progressivo is accepted only as a 2-character value from 1 to 99.
			ProgressivoStudioModel progStudio = new ProgressivoStudioModel(null,"Progressivo", "Numero progressivo unit\u00e0 produttiva",2,1L,99L,TipologieRecord.TIPO_RECORD_S);
			try {
				progStudio.setValue(CreaChiave.getProg(v_studi.get(0)));
			} catch(ControlloFormaleException cfe) {
				managerAnomalie.creaAnomalia(creaChiave.getChiaveDoc(v_studi.get(0)), progStudio);
				v_studi.clear();
				continue;
			}
			// Minimum and maximum are the same value, so only that single year is accepted.
			RangeNumericModel annoModel = new RangeNumericModel(null,"Anno","Anno modello",4,2015L,2015L,TipologieRecord.TIPO_RECORD_S);
			RangeNumericModel tipoRedditoModel = null;
			try {
				annoModel.setValue(CreaChiave.getAnno(v_studi.get(0)));
			} catch(ControlloFormaleException cfe) {
				managerAnomalie.creaAnomalia(creaChiave.getChiaveDoc(v_studi.get(0)), annoModel);
				v_studi.clear();
				continue;
			}
			try {
				// A fresh output buffer per position keeps banners and comparison lines of
				// different positions apart.
				logger.v_out = new Vector();
				String t_Reddito = "";
				ChiaveStudio key_studio = creaChiave.getChiaveDoc(v_studi.get(0));
				// Tipo reddito is read and range-checked (1 to 2) only when
				// CodiciStudioService.hasDoppioQuadroContabile is true for the study and the first
				// record is an S record; otherwise t_Reddito stays empty and the key keeps the
				// tipo reddito it already had.
				if(CodiciStudio.CodiciStudioService.hasDoppioQuadroContabile(key_studio.getCodiceStudio())) {
					if (CreaChiave.getTipoRecord(v_studi.get(0)).equals(TipologieRecord.TIPO_RECORD_S)) {
						tipoRedditoModel = new RangeNumericModel(null,"TipRedd","Tipologia di reddito",1,1L,2L,TipologieRecord.TIPO_RECORD_S);
						t_Reddito = CreaChiave.getTipoReddito(v_studi.get(0));
						tipoRedditoModel.setValue(t_Reddito);
					}
				}
				if ( ! t_Reddito.equals("")) {
					key_studio.setTipoReddito(Integer.parseInt(t_Reddito));
				}
				//Creo un'istanza di StudioService per la creazione delle posizioni.
				StudioService studioService = StudioService.creaStudioService(key_studio,"zallavo.IDTE.studi.libreria.xml.modello.v1");
				// posizione is an instance field so that isStudioForfettario, isStudioDaImpresa,
				// presenzaCauseEsclusione and the verifica methods can read the current position
				// without a parameter.
				posizione = new Posizione(key_studio, studioService);
				if( stampaMsg == true )
					Logger.printLine("Posizione CF : " + key_studio.getCodiceFiscale() + " prima del calcolo");
				// ordinaT returns a reordered copy, so v_studi itself keeps its original order.
				Vector recordLettiOrdinati = ordinaT(v_studi, posizione.getCodiceNumeroQM());
				// esito starts as the reader's own result and the loop below can only lower it to
				// false.
				boolean esito = posizione.leggiRecords(recordLettiOrdinati, mTentaRecuperoAnomaliaB00001);
				
				// Anomalies raised while reading records are merged into the global manager.
				List<Anomalia> listaAnomalieLeggiRecords = posizione.getManagerAnomalieArchiviEsterni().getListaAnomalieDiQualsiasiTipo();
				managerAnomalie.aggiungiAnomalie(listaAnomalieLeggiRecords);
				
				// Only this position's reading anomalies count here.
				for(Anomalia anomalia : listaAnomalieLeggiRecords){
					//Controllo se la posizione contiene almeno una anomalia di controllo formale o bloccante e gravita' maggiore di ANOMALIA
					if( (anomalia.getTipologiaControllo().equals(TipologieControlli.CONTROLLO_FORMALE) || anomalia.getTipologiaControllo().equals(TipologieControlli.CONTROLLO_BLOCCANTE)) && anomalia.getGravitaErrore() > TipologieGravita.ANOMALIA.gravita()){
						esito = false;
						break;
					}
				}
				
				// When reading failed, no controls, calculation or comparison run for this
				// position; only its reading anomalies, already merged above, are reported.
				if(esito == true) {
					//Esegue i controlli
					boolean eseguiControlli = posizione.eseguiControlliDocumento();
					if(eseguiControlli == true) {	//se ho eseguito i controlli
						//Eseguo il controllo di coerenza tra il campo NumeroQM di ST e il numero di quadri
						// multipli di T compilati.
						if(verificaIncoerenzaCodiceQM(posizione)) {
							// Code 800 is filed on the T record with the first character of the QM
							// field code as its detail.
							managerAnomalie.creaAnomalia(creaChiave.getChiaveDoc(v_studi.get(0)), TipologieRecord.TIPO_RECORD_T, TipologieGravita.SCARTO_CONFERMABILE, "800", null, posizione.getCodiceNumeroQM().substring(0,1));
						}
						//Se non e' presente almeno una anomalia di tipo bloccante, procedo al calcolo
						if(posizione.getManagerAnomalie().getListaAnomalieDiTipo(TipologieControlli.CONTROLLO_BLOCCANTE).size() == 0) {
			            	// Questionario studies and forfettario positions only get a banner;
			            	// all others must pass presenzaCauseEsclusione and then
			            	// eseguiControlliAggiuntiviDaGerico before warnings, calcola and the
			            	// declared-versus-calculated comparison run, in that order.
			            	if (!posizione.isQuestionario()) {
			            		if (isStudioForfettario()) {
				            		logger.v_out = new Vector();
				            		riga = "***************************************************************************";
				            		logger.v_out.addElement(riga);
				    				riga = "Codice Fiscale / Partita Iva : " + posizione.getChiave().getCodiceFiscale();
				    				logger.v_out.addElement(riga);
				    				riga = "Codice Studio : " + posizione.getChiave().getCodiceStudio() + " Codice Attivita' : " + posizione.getChiave().getCodiceAttivita() + " Progressivo : " + posizione.getChiave().getProgressivo();
				    				logger.v_out.addElement(riga);
				    				riga = "***************************************************************************";
				    				logger.v_out.addElement(riga);
				    				riga = "Calcolo non effettuato - Utente forfettario";
				    				logger.v_out.addElement(riga);
			            		} else {
				            		if (!presenzaCauseEsclusione()) {
				            			// esegui i controlli aggiuntivi da Gerico
				            			//Se i controlli aggiuntivi della posizione non danno anomalie bloccanti (907, 902), procedo al calcolo
				            			if(eseguiControlliAggiuntiviDaGerico(posizione)) {
				            				//esegui i warning
				            				if( ! posizione.eseguiWarningDocumento() ) {
				            					// The position's anomalies reach the shared manager
				            					// here only when the warnings report failure;
				            					// otherwise they stay in the position's own manager.
				            					managerAnomalie.aggiungiAnomalie(posizione.getManagerAnomalie().getListaAnomalieDiQualsiasiTipo());
				            				}
				            				//calcola
				            				mCalcolo = posizione.calcola(); 
				            				//Confronti Dichiarato Calcolato
				            				ConfrontoDichiaratoCalcolato confrontaDichCalc = new ConfrontoDichiaratoCalcolato(mValutaMsg, mSeparatoreMigliaia);
				            				// The comparison files its anomalies in the shared
				            				// manager and appends its lines to the position's
				            				// output buffer.
				            				confrontaDichCalc.confrontaDichiaratoCalcolato(managerAnomalie, posizione.getChiave(), v_studi, posizione.getCampi(), logger.v_out);
				            			}
				            		}
			            		}
			            	} else {
			            		logger.v_out = new Vector();
			            		riga = "***************************************************************************";
			            		logger.v_out.addElement(riga);
			    				riga = "Codice Fiscale / Partita Iva : " + posizione.getChiave().getCodiceFiscale();
			    				logger.v_out.addElement(riga);
			    				riga = "Codice Studio : " + posizione.getChiave().getCodiceStudio() + " Codice Attivita' : " + posizione.getChiave().getCodiceAttivita() + " Progressivo : " + posizione.getChiave().getProgressivo();
			    				logger.v_out.addElement(riga);
			    				riga = "***************************************************************************";
			    				logger.v_out.addElement(riga);
			    				riga = "Calcolo non effettuato - Studio di settore di tipo 'questionario'";
			    				logger.v_out.addElement(riga);
			    			}
		                } else {
		                	// Reached when the position's manager holds at least one blocking
		                	// anomaly; only a banner is produced and those anomalies are not
		                	// copied to the shared manager in this branch.
		                	logger.v_out = new Vector();
		                	riga = "***************************************************************************";
		                	logger.v_out.addElement(riga);
		    				riga = "Codice Fiscale / Partita Iva : " + posizione.getChiave().getCodiceFiscale();
		    				logger.v_out.addElement(riga);
		    				riga = "Codice Studio : " + posizione.getChiave().getCodiceStudio() + " Codice Attivita' : " + posizione.getChiave().getCodiceAttivita() + " Progressivo : " + posizione.getChiave().getProgressivo();
		    				logger.v_out.addElement(riga);
		    				riga = "***************************************************************************";
		    				logger.v_out.addElement(riga);
		    				riga = "Presenza Anomalie";
		    				logger.v_out.addElement(riga);
		                }
						if( stampaMsg == true ) {				
							if(logger.v_out != null)
							{
								if(logger.v_out.size() > 0)
								{
									// The first position that reaches this point overwrites the
									// output file and every later one appends to it.
									if(cont_p > 0)
										Logger.scriviOutputTest(logger.v_out, nomeFile_Calcolo, true);
									else
										Logger.scriviOutputTest(logger.v_out, nomeFile_Calcolo, false);
								}
							}
						}
					} else {
						List<Anomalia> listaAnomalieBloccantiPosizione = posizione.getManagerAnomalie().getListaAnomalieDiTipo(TipologieControlli.CONTROLLO_BLOCCANTE);
						List<Anomalia> listaAnomalieNonBloccantiPosizione = posizione.getManagerAnomalie().getListaAnomalieDiTipo(TipologieControlli.CONTROLLO_NON_BLOCCANTE);
						managerAnomalie.aggiungiAnomalie(listaAnomalieBloccantiPosizione);
						managerAnomalie.aggiungiAnomalie(listaAnomalieNonBloccantiPosizione);
					}
				}
				
				// eseguire i controlli di confronto dichiarazione e studi
				if ( ! posizione.isQuestionario() && esito) {
					if(attivaControlliDichStudi) verifica_StudiDichiarazione(posizione);
				
					if (!test5000) {
						if (attivaControlliDichStudi) {
							eseguiControlliAggiuntivi(posizione);
						}
					}
				}
				cont_p++;
				if( stampaMsg == true ) {
					Logger.printLine("Posizione relative a Studi elaborate : " + cont_p + " su " + cont_posizioni + " CF : " + key_studio.getCodiceFiscale() + " Prog : " + key_studio.getProgressivo());
				}
				// Clearing also empties the list held in h_Studi, since v_studi is that same
				// Vector.
				v_studi.clear();
			} catch(ControlloFormaleException cfe) {
				// The anomaly is filed against tipoRedditoModel, which is null unless the
				// hasDoppioQuadroContabile branch above created it.
				managerAnomalie.creaAnomalia(creaChiave.getChiaveDoc(v_studi.get(0)), tipoRedditoModel);
				v_studi.clear();
			} catch(IllegalArgumentException iae) {
				// Rethrown with the message only, so the original stack trace is dropped; it
				// propagates through verificaStudi to liquidaRecord, whose catch files code 967.
				throw new IllegalArgumentException(iae.getMessage());
			}
		}
	}

	/**
	 * Aggiunge in una List una stringa di anomalia
	 * @param nome_campo_dich
	 * @param val_campo_dich
	 * @param nome_campo_studi
	 * @param val_campo_studi
	 * @return List<String>
	 */
	private List<String> costruisci_msg_err(String nome_campo_dich, long val_campo_dich, String nome_campo_studi, String val_campo_studi) {
		// Example: ("RG2 col.2", 1200, "F00101+F00801", "1250") yields a one-element list holding
		// "RG2 col.2&1200&F00101+F00801&1250"; the four parts are always joined by '&' in this
		// order, ColloquioUnico side first.
		List<String> listaCampi = new Vector<String>();
		StringBuilder sbCampiErrore = new StringBuilder();
		sbCampiErrore.append(nome_campo_dich);
		sbCampiErrore.append("&");
		sbCampiErrore.append(String.valueOf(val_campo_dich));
		sbCampiErrore.append("&");
		sbCampiErrore.append(nome_campo_studi);
		sbCampiErrore.append("&");
		sbCampiErrore.append(val_campo_studi);
		listaCampi.add(sbCampiErrore.toString()); 
		return listaCampi;
	}
	
	/**
	 * Skipped for forfettario positions; the collaborator percentage check runs for every other
	 * position, verifica_CostiRicavi only when isStudioDaImpresa is true.
	 */
	public void eseguiControlliAggiuntivi(Posizione posizione) {
		if (isStudioForfettario()) {
			return;
		}
		verifica_PercentualiLavoroCollaboratoriImpresaFamiliareEConiuge(posizione);
		if(isStudioDaImpresa() == true) {
			verifica_CostiRicavi(posizione);
		}
	}
	
	/**
	 * Returns false exactly when verifica_RedditoImpresa or verifica_CostiCompensi has filed its
	 * code 907 or 902, which stops calculation in controlla_ST; in test5000 mode both checks are
	 * skipped.
	 */
	public boolean eseguiControlliAggiuntiviDaGerico(Posizione posizione) throws Exception {
		if (test5000) {
			return true;
		}
		boolean rit = false;  
		if(isStudioDaImpresa() == true) {
			rit = verifica_RedditoImpresa(posizione);
		} else {
			rit = verifica_CostiCompensi(posizione);
		}
		return rit;
	}


	public static String getDataVersione()
	{
		return STUDI_AREAST_DATA_VERSIONE;
	}

	public static String getDescrizione()
	{
		// Joins description, version and date constants as "<description> vers. <version> del
		// <date>".
		StringBuffer sb = new StringBuffer();

		sb.append(STUDI_DESCRIZIONE);
		sb.append(" vers. ");
		sb.append(STUDI_VERSIONE);
		sb.append(" del ");
		sb.append(STUDI_DATA_VERSIONE);

		return sb.toString();
	}
	
	/**
	 * Restituisce il valore del campo specificato
	 * @param p
	 * @param codiceCampo String
	 * @return double
	 */
	private double getValoreCampo(Posizione p, String codiceCampo) {
		// Parses the field's string value as a double; a non-numeric value makes Double.valueOf
		// throw NumberFormatException, which the callers in this class do not catch.
		return Double.valueOf(p.getCampo(codiceCampo).getValue()).doubleValue();
	}

	public static String getVersione()
	{
		return STUDI_AREAST_VERSIONE;
	}

	/**
	 * Restituisce un boolean per
	 * determinare se lo studio della posizione corrente e' di tipo impresa
	 * @return boolean
	 */
	private boolean isStudioDaImpresa() {
		// True only when the model maps to tipologia reddito 1 and
		// CodiciStudioService.isLavoroAutonomo is false for the study; studies with
		// hasDoppioQuadroContabile also need tipo reddito 1 in the key. Example: model mapping to
		// 1, such a study, key tipo reddito 2 gives false.
		boolean ritorno = false;
		int modelloDichiarazione = Integer.parseInt(posizione.getCampo("ModelloDichiarazione").getValue());
		if (UtilityGerico.modelloDichiarazioneToTipologiaReddito(modelloDichiarazione) == 1 && ! CodiciStudio.CodiciStudioService.isLavoroAutonomo(posizione.getChiave().getCodiceStudio())) {
			if(CodiciStudio.CodiciStudioService.hasDoppioQuadroContabile(posizione.getChiave().getCodiceStudio())) {
				if(posizione.getChiave().getTipoReddito() == 1) {
					ritorno = true;
				}
			} else {
				ritorno = true;
			}
		}
		return ritorno;
	}
	
	/**
	 * Example: info_forfettario 2 with model 6 gives true, with model 1 gives false because bit 0
	 * is clear; models outside the two listed groups always give false.
	 */
	private boolean isStudioForfettario() {
		// info_forfettario   bit-0: modelli 1, 4, 8   bit-1: modelli 3, 6, 10
		if (info_forfettario > 0) {
			int modello = Integer.parseInt(posizione.getCampo("ModelloDichiarazione").getValue());
			switch (modello) {
			case 1:
			case 4:
			case 8:
				if ((info_forfettario & 1) > 0){
					return true;					
				} else {
					return false;
				}
			case 3:
			case 6:
			case 10:
				if ((info_forfettario & 2) > 0){
					return true;					
				} else {
					return false;
				}
			}
		}
		return false;
	}
	
	/**
	 * When an exclusion applies it also clears attivaControlliDichStudi, which switches off the
	 * comparison and additional controls for this and every later position of the run. Example:
	 * tipologia reddito 2 with G flag 5 gives true; flag 4 gives false here and is handled instead
	 * by verifica_StudiDichiarazione as code 410.
	 */
	private boolean presenzaCauseEsclusione() {
		if (mProcediAlCalcoloAncheConCausaEsclusione) {
			return false;
		}
		boolean ritorno = false;
		int modelloDichiarazione = Integer.parseInt(posizione.getCampo("ModelloDichiarazione").getValue());
		int tipoReddito = UtilityGerico.modelloDichiarazioneToTipologiaReddito(modelloDichiarazione);
		// Tipologia reddito 1 is judged by the F exclusion flag and 2 by the G flag; any other
		// tipologia is never reported as excluded.
		if (tipoReddito == 1) {
			if( (colloquioUnico.getFlag_Esclusione_Studi_F() == 2) || (colloquioUnico.getFlag_Esclusione_Studi_F() == 3) 
					|| (colloquioUnico.getFlag_Esclusione_Studi_F() == 5 ) || ( colloquioUnico.getFlag_Esclusione_Studi_F() == 7) 
					|| (colloquioUnico.getFlag_Esclusione_Studi_F() == 8) || ( colloquioUnico.getFlag_Esclusione_Studi_F() == 11) 
					|| (colloquioUnico.getFlag_Esclusione_Studi_F() == 12))  {
				attivaControlliDichStudi = false;
				ritorno = true;
			}
		} else if (tipoReddito == 2) {
			if( (colloquioUnico.getFlag_Esclusione_Studi_G() == 2) || (colloquioUnico.getFlag_Esclusione_Studi_G() == 3) 
					|| (colloquioUnico.getFlag_Esclusione_Studi_G() == 5 ) || ( colloquioUnico.getFlag_Esclusione_Studi_G() == 7) 
					|| (colloquioUnico.getFlag_Esclusione_Studi_G() == 8) || ( colloquioUnico.getFlag_Esclusione_Studi_G() == 11) 
					|| (colloquioUnico.getFlag_Esclusione_Studi_G() == 12)) {
				attivaControlliDichStudi = false;
				ritorno = true;
			}
		}
		return ritorno;
	} 
	public ColloquioStudi liquidaRecordConfigurabile(ColloquioUnico AC_Unico, Applicazioni tipoApplicazione, String valutaMsg, String separatoreMigliaia, boolean isConfrontoUnicoGericoDaEseguire, boolean procediAlCalcoloAncheConCausaEsclusione, boolean tentaRecuperoAnomaliaB00001, Map<String, InfoListener<?>> infoListenerMap) throws IllegalArgumentException, Exception {
		// Stores the caller's settings in fields and then runs liquidaRecord; they persist on this
		// instance for later calls that do not set them again.
		mValutaMsg = valutaMsg;
		mSeparatoreMigliaia = separatoreMigliaia;
		mTipoApplicazione = tipoApplicazione;
		attivaControlliDichStudi = isConfrontoUnicoGericoDaEseguire;
		mProcediAlCalcoloAncheConCausaEsclusione = procediAlCalcoloAncheConCausaEsclusione;
		mTentaRecuperoAnomaliaB00001 = tentaRecuperoAnomaliaB00001;
		mModSettoreInfoListenerMap = infoListenerMap;
		return liquidaRecord(AC_Unico);
	}
	
	public ColloquioStudi liquidaRecord(ColloquioUnico AC_Unico) throws Exception {
		// Steps run in a fixed order: context and resources, filters, a fresh anomaly manager and
		// logger, field reset from the input, optional flag writing, result object, then checks.
		ApplicationContext.setNomeApplicazione(mTipoApplicazione);
		ApplicationContext.impostaProprietaGenerali();
		new SystemPath();
		new PosizioneSet();
		List<CaricatoreRisorseProperty> listaCaricatori = new ArrayList<CaricatoreRisorseProperty>();
		listaCaricatori.add(new CaricaRisorseControlli());
		// A loader that fails only prints its stack trace; processing continues without those
		// resources.
		for (CaricatoreRisorseProperty caricatoreRisorseProperty : listaCaricatori) {
			try {
				caricatoreRisorseProperty.caricaRisorse();
			} catch (CaricaRisorseException e) {
				e.printStackTrace();
			}
		}
		caricaFiltri();
    		managerAnomalie = new ManagerAnomalie();
    		logger = new Logger();
    		colloquioUnico = AC_Unico;
		settaValori(colloquioUnico);
		// Runs before AreaColloquioStudi is built, so the result object sees the already flagged
		// records.
		if(b_confermaErrori) {
			modificaRecord_S();
		}
   		areaColloquioStudi = new AreaColloquioStudi(v_recordStudi);
		if( (v_recordStudi != null) && (v_recordStudi.size() != 0) )
		{
			// A second scan of the input, used only to learn which quadro RE, RF and RG flags the
			// S records imply; those three flags are copied onto the result.
			ColloquioStudi areaColloquioStudiPerEsistenzaQuadri = verificaContabileStudi(colloquioUnico);
			((AreaColloquioStudi) areaColloquioStudi).setEsisteQuadroRE(areaColloquioStudiPerEsistenzaQuadri.esisteQuadroRE());
			((AreaColloquioStudi) areaColloquioStudi).setEsisteQuadroRF(areaColloquioStudiPerEsistenzaQuadri.esisteQuadroRF());
			((AreaColloquioStudi) areaColloquioStudi).setEsisteQuadroRG(areaColloquioStudiPerEsistenzaQuadri.esisteQuadroRG());
			try {
				if( stampaMsg == true )
					Logger.printLine("*************************** Inizio elaborazione ***************************");
				// verificaStudi may stop early once anomalies exist, but the U-record parameter
				// checks below still run.
				verificaStudi();		
				//inizio parametri
				ModSettorePerParametri modSettorePerParametri = new ModSettorePerParametri();
				Vector v_anomalie = new Vector();
				// U records are checked by a separate component that returns a key, or null, and
				// fills v_anomalie with its own anomaly type; when the key is null nothing from
				// v_anomalie is copied.
				zallavo.IDTE.studi2015.telematico.parametri.modelSession.ChiaveStudio chiaveParam = modSettorePerParametri.verificaParametri( v_recordU, colloquioUnico, v_anomalie);
				if( chiaveParam != null ) {
					//riporto nel managerAnomalie le anomalie caricate dalla classe ModSettorePerParametri nel vettore v_anomalie
					for(int indiceAnomal = 0; indiceAnomal < v_anomalie.size(); indiceAnomal++) {
						zallavo.IDTE.studi2015.telematico.parametri.anomalie.Anomalia anomaliaParam = (zallavo.IDTE.studi2015.telematico.parametri.anomalie.Anomalia)v_anomalie.get(indiceAnomal);
						// The field text and severity use the other component's encodings and are
						// converted first; an unknown severity throws IllegalArgumentException,
						// caught below.
						String campoErratoDecod = decodificaCampiErratiParametri(anomaliaParam.getCampoErrato());
						List<String> campiErrati = new Vector();
						campiErrati.add(campoErratoDecod);
						TipologieGravita gravita = decodificaGravitaParametri(anomaliaParam.getGravitaErrore());
						// Each anomaly is filed under the codice fiscale and activity of its own U record.
						ChiaveStudio chiaveParamDecod = new ChiaveStudio(anomaliaParam.getCodiceFiscale().trim(), chiaveParam.getAnno(), anomaliaParam.getCodiceAttivita().trim(), "", "");
						managerAnomalie.creaAnomalia(chiaveParamDecod, TipologieRecord.TIPO_RECORD_U, gravita, anomaliaParam.getCodiceErrore(), campiErrati, "");
					}
				}
				//fine parametri
				if( stampaMsg == true )
					Logger.printLine("**************************** Fine elaborazione ****************************\n\n");
			} catch(IllegalArgumentException iae) {
				// Code 967 is filed under the fiscal code at characters 1 to 16 of the first input
				// record, on record type S or U according to its first character; for any other
				// first character no anomaly is filed.
				String s_record = v_recordStudi.get(0).toString();
				String s_tipRec = s_record.substring( 0,1);
				String s_cf = s_record.substring( 1,17).trim() ;
				int n_identif = new Integer(s_record.substring( 94,98)).intValue();
				if( s_tipRec.equalsIgnoreCase(TipologieRecord.TIPO_RECORD_S.getTipoRecord()))
				{
					List<String> campoErrato = new Vector();
					campoErrato.add("relativi alla Posizione");
					managerAnomalie.creaAnomalia(new ChiaveStudio(s_cf,0,"", "",""), TipologieRecord.TIPO_RECORD_S, TipologieGravita.SCARTO, "967", campoErrato, "");
				}
				else if( s_tipRec.equalsIgnoreCase(TipologieRecord.TIPO_RECORD_U.getTipoRecord()))
				{
					List<String> campoErrato = new Vector();
					campoErrato.add("relativi alla Posizione");
					managerAnomalie.creaAnomalia(new ChiaveStudio(s_cf,0,"", "",""), TipologieRecord.TIPO_RECORD_U, TipologieGravita.SCARTO, "967", campoErrato, "");
				}
			}
			// With no anomaly at all the result's maximum error level is set to 0 explicitly;
			// otherwise the diagnostics are written.
			if(managerAnomalie.presenzaAnomalieDiQualsiasiTipo()) {
				scriviAnomalie();
			}
			else {
				((AreaColloquioStudi)areaColloquioStudi).setMaxLivelloErrore(0);
			}
		}
		else
		{
			// An empty record list yields code 816 under an empty key and no further checks.
			managerAnomalie.creaAnomalia(new ChiaveStudio("",0,"","",""), TipologieRecord.TIPO_RECORD_BOH, TipologieGravita.SCARTO, "816", null, "");
			scriviAnomalie();
		}
		return areaColloquioStudi;
	}
	
	/**
	 * Test entry point: derives both output file names from nomeFile, turns on TestInvisibile
	 * mirroring when invisibile is true and then runs liquidaRecord_test_2005.
	 */
	public ColloquioStudi liquidaRecord_invisibile(ColloquioUnico AC_Unico, boolean stampaMessaggi, boolean testDei5000, boolean controlloDichStudi, boolean invisibile, String nomeFile) throws IllegalArgumentException, Exception {
		testInvisibile = invisibile;
		// Example: nomeFile "dir/A" gives output files dir/OutputCalcolo_A and OutputCalcoloDich_dir/A.
		nomeFile_Calcolo = new File(new File(nomeFile).getParentFile(), "OutputCalcolo_" + new File(nomeFile).getName()).getPath();
		nomeFile_CalcoloDich = new StringBuffer("OutputCalcoloDich_").append(nomeFile).toString();
		liquidaRecord_test_2005(AC_Unico, stampaMessaggi, testDei5000, controlloDichStudi);
		return areaColloquioStudi;
	}
	
	
	public ColloquioStudi liquidaRecord_test_2005(ColloquioUnico AC_Unico, boolean stampaMessaggi, boolean testDei5000, boolean controlloDichStudi) throws IllegalArgumentException, Exception {
		// Sets the three test switches before the standard flow; the other settings keep whatever
		// values this instance already has.
		attivaControlliDichStudi = controlloDichStudi;
		test5000 = testDei5000;
        	stampaMsg = stampaMessaggi;
        	liquidaRecord(AC_Unico);
		return areaColloquioStudi;	
	}
	
	public ColloquioStudi verificaContabileStudi(ColloquioUnico AC_Unico) throws Exception
	{
		// Example: S records with models 2 and 10 set RF and RG and leave RE false; a non-numeric
		// model is swallowed by the empty catch and sets nothing, and non-S records are not
		// examined.
		Vector<String> records = AC_Unico.getRecords();
		AreaColloquioStudi areaColloquioStudiEsistenzaQuadri = new AreaColloquioStudi( records );
		
		areaColloquioStudiEsistenzaQuadri.setEsisteQuadroRE(false);
		areaColloquioStudiEsistenzaQuadri.setEsisteQuadroRF(false);
		areaColloquioStudiEsistenzaQuadri.setEsisteQuadroRG(false);
		
		for( int index = 0; index < records.size(); index++)
		{
			String record = records.get(index);
			
			if( record.startsWith(TipologieRecord.TIPO_RECORD_S.getTipoRecord()) )
			{
				String szModelloDichiarazione = CreaChiave.getModelloDichiarazione(record);
				try
				{
					int modelloDichiarazione = Integer.parseInt(szModelloDichiarazione);
					switch(modelloDichiarazione)
					{
						case 1:
						case 4:
						case 8:
							areaColloquioStudiEsistenzaQuadri.setEsisteQuadroRE(true);
							break;
						case 2:
						case 5:
						case 7:
						case 9:
							areaColloquioStudiEsistenzaQuadri.setEsisteQuadroRF(true);
							break;
						case 3:
						case 6:
						case 10:
							areaColloquioStudiEsistenzaQuadri.setEsisteQuadroRG(true);
							break;
						default:
							break;
					}
				}
				catch(Exception e)
				{
				}
			}
		}
		return areaColloquioStudiEsistenzaQuadri;
	}
		
	private void modificaRecord_S()
	{
		// Writes "1" at character offset 283 of every S record and keeps the rest unchanged, so S
		// records must be at least 284 characters long; other record types are left alone.
		String rec = null;
		String rec_Fleg = null;
		String flagForzatura = "1";
		int cont_posizioniS = 0;
		for(int i=0; i<v_recordStudi.size(); i++)
		{
			rec = v_recordStudi.elementAt(i);
			if(rec.substring(0,1).equalsIgnoreCase(TipologieRecord.TIPO_RECORD_S.getTipoRecord()))
			{
				rec_Fleg = rec.substring(0,283);
				rec_Fleg = rec_Fleg + flagForzatura;
				rec_Fleg = rec_Fleg + rec.substring(284);
				v_recordStudi.setElementAt(rec_Fleg, i);
				cont_posizioniS++;
			}
		}
		if( stampaMsg == true )
			Logger.printLine("Posizioni aggiornate con flag conferma errori impostato : " + cont_posizioniS);
	}
	
	private void scriviAnomalie() throws IllegalArgumentException
	{
		// Diagnostics are written grouped by control type in this order: formal, blocking,
		// non-blocking, declaration comparison; only these four types are fetched.
		List<Anomalia> listaAnomalieFormali = managerAnomalie.getListaAnomalieDiTipo(TipologieControlli.CONTROLLO_FORMALE);
		List<Anomalia> listaAnomalieBloccanti = managerAnomalie.getListaAnomalieDiTipo(TipologieControlli.CONTROLLO_BLOCCANTE);
		List<Anomalia> listaAnomalieNonBloccanti = managerAnomalie.getListaAnomalieDiTipo(TipologieControlli.CONTROLLO_NON_BLOCCANTE);
		List<Anomalia> listaAnomalieConfrontoDich = managerAnomalie.getListaAnomalieDiTipo(TipologieControlli.CONTROLLO_CONFRONTO_DICHIARAZIONE);
		
		scriviAnomalie(listaAnomalieFormali);
		scriviAnomalie(listaAnomalieBloccanti);
		scriviAnomalie(listaAnomalieNonBloccanti);
		scriviAnomalie(listaAnomalieConfrontoDich);
	}
	
	private void scriviAnomalie(List<Anomalia> listaAnomalie){
		// A new report object is built per list; each resulting line goes to the trace and, when
		// testInvisibile is set, to TestInvisibile as well.
		ManagerReport managerReport = new ManagerReport();
		ReportErrori report = new ReportErroriDGN(areaColloquioStudi, b_confermaErrori, 60, mTrace);
		List<String> listaRecordDgn = managerReport.getListaMessaggiErrori(listaAnomalie, report);
		for(String recordDGN : listaRecordDgn) {
			mTrace.scriviDiagnostici(recordDGN);
			if (testInvisibile)
				TestInvisibile.scriviDiagnostici(recordDGN);
		}
	}

	private void settaValori(ColloquioUnico AC_Unico)
	{
		// Must run before any check, since it reloads the shared state from the input. Records are
		// split by first character; any other type is ignored, and S records are also copied into
		// v_test.
		mTrace = AC_Unico.getDiagnostico();
		info_forfettario = AC_Unico.getFlag_Forfetario();
		b_confermaErrori = AC_Unico.isFlag_ConfermaErrori();
		maxLivelloErrore = 0;
		v_recordStudi = AC_Unico.getRecords();
		// Only a placeholder; controlla_ST assigns v_studi per position.
		v_studi = new Vector();
		v_recordS = new Vector();
		v_recordT = new Vector();
		v_recordU = new Vector();
		v_recordX = new Vector();
		v_test = new Vector();
		for(int i=0; i < v_recordStudi.size(); i++)
		{
			String record = v_recordStudi.elementAt(i);
			char tipoRecord = record.charAt(0);
			switch(tipoRecord)
			{
				case 'S':
					v_recordS.add(record);
					v_test.add(record);
					break;
				case 'T':
					v_recordT.add(record);
					break;
				case 'U':
					v_recordU.add(record);
					break;
				case 'X':
					v_recordX.add(record);
					break;
			}

		}
	}
	
	/** 
	* Crea le anomalie per gli studi che non passano i controlli incrociati con la dichiarazione.
	*/
	private void stampaAnomalia_StudiDichiarazione(ChiaveStudio key_studio, String nome_campo_studi, String valore_campo_studi, int tipo_reddito) {
		// nome_campo_studi selects which ColloquioUnico line and value are reported, and the F or
		// G model and regime decide whether the mismatch is reported at all. Most branches file
		// code 407 as SCARTO_CONFERMABILE; the cost sum, G00701, G00501+G00601 and G01301 file
		// code 960 as ANOMALIA, and G00801+G00901 files code 434.
		List<String> campi = null;
		//stampa ricavi aggi
		if(tipo_reddito == 1)
		{
			// Models 1, 2 and 4 report only with regime 1, and model 1 additionally only when
			// isEsclusoPerUpfECessazioneMinimiPeriodiPrecedenti is false; any other model or
			// regime reports nothing.
			if(nome_campo_studi.equalsIgnoreCase("F00101+F00801")) 
			{
				if (colloquioUnico.getModello_F() == 1 && colloquioUnico.getRegime_F() == 1) {
					if (!isEsclusoPerUpfECessazioneMinimiPeriodiPrecedenti(colloquioUnico.getModello_F(), key_studio.getCodiceStudio(), "F04001")) {
						campi = costruisci_msg_err("RG2 col.2", colloquioUnico.getRicaviAggi_unico(), nome_campo_studi, valore_campo_studi);
						managerAnomalie.creaAnomalia(key_studio, TipologieRecord.TIPO_RECORD_S, TipologieGravita.SCARTO_CONFERMABILE, "407", campi ,"");
					}
				} else if (colloquioUnico.getModello_F() == 2 && colloquioUnico.getRegime_F() == 1) {
					campi = costruisci_msg_err("RG2 col.4", colloquioUnico.getRicaviAggi_unico(), nome_campo_studi, valore_campo_studi);
					managerAnomalie.creaAnomalia(key_studio, TipologieRecord.TIPO_RECORD_S, TipologieGravita.SCARTO_CONFERMABILE, "407", campi ,"");
				} else if (colloquioUnico.getModello_F() == 4 && colloquioUnico.getRegime_F() == 1) {
					campi = costruisci_msg_err("RG2 col.3", colloquioUnico.getRicaviAggi_unico(), nome_campo_studi, valore_campo_studi);
					managerAnomalie.creaAnomalia(key_studio, TipologieRecord.TIPO_RECORD_S, TipologieGravita.SCARTO_CONFERMABILE, "407", campi ,"");
				}
			} 
			else if(nome_campo_studi.equalsIgnoreCase("F00301")) 
			{
				// Model 3 always reports against RF12; models 1, 2 and 4 use RG5 for regime 1 and
				// RF12 for regime 2, with model 1 skipped when the exclusion check is true.
				if (colloquioUnico.getModello_F() == 3) {
					campi = costruisci_msg_err("RF12 col.1", colloquioUnico.getAdeguamento_unico(), nome_campo_studi, valore_campo_studi);
					managerAnomalie.creaAnomalia(key_studio, TipologieRecord.TIPO_RECORD_S, TipologieGravita.SCARTO_CONFERMABILE, "407", campi ,"");
				} else if (colloquioUnico.getModello_F() == 1) {
					if (!isEsclusoPerUpfECessazioneMinimiPeriodiPrecedenti(colloquioUnico.getModello_F(), key_studio.getCodiceStudio(), "F04001")) {
						if (colloquioUnico.getRegime_F() == 1) {
							campi = costruisci_msg_err("RG5 col.1", colloquioUnico.getAdeguamento_unico(), nome_campo_studi, valore_campo_studi);
							managerAnomalie.creaAnomalia(key_studio, TipologieRecord.TIPO_RECORD_S, TipologieGravita.SCARTO_CONFERMABILE, "407", campi ,"");
						} 
						else if (colloquioUnico.getRegime_F() == 2) {
							campi = costruisci_msg_err("RF12 col.1", colloquioUnico.getAdeguamento_unico(), nome_campo_studi, valore_campo_studi);
							managerAnomalie.creaAnomalia(key_studio, TipologieRecord.TIPO_RECORD_S, TipologieGravita.SCARTO_CONFERMABILE, "407", campi ,"");
						}
					}					
				} else if (colloquioUnico.getModello_F() == 2) {
					if (colloquioUnico.getRegime_F() == 1) {
						campi = costruisci_msg_err("RG5 col.1", colloquioUnico.getAdeguamento_unico(), nome_campo_studi, valore_campo_studi);
						managerAnomalie.creaAnomalia(key_studio, TipologieRecord.TIPO_RECORD_S, TipologieGravita.SCARTO_CONFERMABILE, "407", campi ,"");
					} 
					else if (colloquioUnico.getRegime_F() == 2) {
						campi = costruisci_msg_err("RF12 col.1", colloquioUnico.getAdeguamento_unico(), nome_campo_studi, valore_campo_studi);
						managerAnomalie.creaAnomalia(key_studio, TipologieRecord.TIPO_RECORD_S, TipologieGravita.SCARTO_CONFERMABILE, "407", campi ,"");
					}
				} else if (colloquioUnico.getModello_F() == 4) {
					if (colloquioUnico.getRegime_F() == 1) {
						campi = costruisci_msg_err("RG5 col.1", colloquioUnico.getAdeguamento_unico(), nome_campo_studi, valore_campo_studi);
						managerAnomalie.creaAnomalia(key_studio, TipologieRecord.TIPO_RECORD_S, TipologieGravita.SCARTO_CONFERMABILE, "407", campi ,"");
					} 
					else if (colloquioUnico.getRegime_F() == 2) {
						campi = costruisci_msg_err("RF12 col.1", colloquioUnico.getAdeguamento_unico(), nome_campo_studi, valore_campo_studi);
						managerAnomalie.creaAnomalia(key_studio, TipologieRecord.TIPO_RECORD_S, TipologieGravita.SCARTO_CONFERMABILE, "407", campi ,"");
					}
				}
			}
			else if(nome_campo_studi.equalsIgnoreCase("Ricavi Dichiarati")) 
			{
				// Only regime 2 reports, always against RF2: models 2, 3 and 4 unconditionally,
				// model 1 unless excluded; higher models report nothing.
				if (colloquioUnico.getModello_F() > 0) {
					if (colloquioUnico.getModello_F() == 3 || colloquioUnico.getModello_F() == 4) {
						if (colloquioUnico.getRegime_F() == 2) {
							campi = costruisci_msg_err("RF2",colloquioUnico.getRicaviDich_unico(), nome_campo_studi, valore_campo_studi);
							managerAnomalie.creaAnomalia(key_studio, TipologieRecord.TIPO_RECORD_S, TipologieGravita.SCARTO_CONFERMABILE, "407", campi ,"");
						}	
					} else {
						if (colloquioUnico.getRegime_F() == 2) {
							if (colloquioUnico.getModello_F() == 2) {
								campi = costruisci_msg_err("RF2",colloquioUnico.getRicaviDich_unico(), nome_campo_studi, valore_campo_studi);
								managerAnomalie.creaAnomalia(key_studio, TipologieRecord.TIPO_RECORD_S, TipologieGravita.SCARTO_CONFERMABILE, "407", campi ,"");
							} 
							else if (colloquioUnico.getModello_F() == 1) {
								if (!isEsclusoPerUpfECessazioneMinimiPeriodiPrecedenti(colloquioUnico.getModello_F(), key_studio.getCodiceStudio(), "F04001")) {
									campi = costruisci_msg_err("RF2",colloquioUnico.getRicaviDich_unico(), nome_campo_studi, valore_campo_studi);
									managerAnomalie.creaAnomalia(key_studio, TipologieRecord.TIPO_RECORD_S, TipologieGravita.SCARTO_CONFERMABILE, "407", campi ,"");
								}
							}
						}
					}
				}	
			}
			else if(nome_campo_studi.equalsIgnoreCase("F02801")) 
			{
				// Models 1, 2 and 4 report against RG28 col.2 for regime 1 and RF60 col.2 for
				// regime 2, model 1 only when not excluded; model 3 always uses RF60 col.2.
				if (colloquioUnico.getModello_F() == 1) {
					if (!isEsclusoPerUpfECessazioneMinimiPeriodiPrecedenti(colloquioUnico.getModello_F(), key_studio.getCodiceStudio(), "F04001")) {
						if (colloquioUnico.getRegime_F() == 1) {
							campi = costruisci_msg_err("RG28 col.2", colloquioUnico.getReddito_unico(), nome_campo_studi, valore_campo_studi);
							managerAnomalie.creaAnomalia(key_studio, TipologieRecord.TIPO_RECORD_S, TipologieGravita.SCARTO_CONFERMABILE, "407", campi ,"");
						}
						else if (colloquioUnico.getRegime_F() == 2) {
							campi = costruisci_msg_err("RF60 col.2", colloquioUnico.getReddito_unico(), nome_campo_studi, valore_campo_studi);
							managerAnomalie.creaAnomalia(key_studio, TipologieRecord.TIPO_RECORD_S, TipologieGravita.SCARTO_CONFERMABILE, "407", campi ,"");
						}
					}	
				} else if (colloquioUnico.getModello_F() == 2) {
					if (colloquioUnico.getRegime_F() == 1) {
						campi = costruisci_msg_err("RG28 col.2", colloquioUnico.getReddito_unico(), nome_campo_studi, valore_campo_studi);
						managerAnomalie.creaAnomalia(key_studio, TipologieRecord.TIPO_RECORD_S, TipologieGravita.SCARTO_CONFERMABILE, "407", campi ,"");
					}
					else if (colloquioUnico.getRegime_F() == 2) {
						campi = costruisci_msg_err("RF60 col.2", colloquioUnico.getReddito_unico(), nome_campo_studi, valore_campo_studi);
						managerAnomalie.creaAnomalia(key_studio, TipologieRecord.TIPO_RECORD_S, TipologieGravita.SCARTO_CONFERMABILE, "407", campi ,"");
					}
				} else if (colloquioUnico.getModello_F() == 3) {
					campi = costruisci_msg_err("RF60 col.2", colloquioUnico.getReddito_unico(), nome_campo_studi, valore_campo_studi);
					managerAnomalie.creaAnomalia(key_studio, TipologieRecord.TIPO_RECORD_S, TipologieGravita.SCARTO_CONFERMABILE, "407", campi ,"");
				} else if (colloquioUnico.getModello_F() == 4) {
					if (colloquioUnico.getRegime_F() == 1) {
						campi = costruisci_msg_err("RG28 col.2", colloquioUnico.getReddito_unico(), nome_campo_studi, valore_campo_studi);
						managerAnomalie.creaAnomalia(key_studio, TipologieRecord.TIPO_RECORD_S, TipologieGravita.SCARTO_CONFERMABILE, "407", campi ,"");
					}
					else if (colloquioUnico.getRegime_F() == 2) {
						campi = costruisci_msg_err("RF60 col.2", colloquioUnico.getReddito_unico(), nome_campo_studi, valore_campo_studi);
						managerAnomalie.creaAnomalia(key_studio, TipologieRecord.TIPO_RECORD_S, TipologieGravita.SCARTO_CONFERMABILE, "407", campi ,"");
					}
				}
			}
			else if(nome_campo_studi.equalsIgnoreCase("F03101")) 
			{
				//RICAVI IVA
				String esenzioneIvaStudi = posizione.getCampo("F03001").getValue();
				if ( ! esenzioneIvaStudi.equals("1")) {
					campi = costruisci_msg_err("VE40",colloquioUnico.getVolumeAffari_iva(), nome_campo_studi, valore_campo_studi);
					managerAnomalie.creaAnomalia(key_studio, TipologieRecord.TIPO_RECORD_S, TipologieGravita.SCARTO_CONFERMABILE, "407", campi ,"");
				}
			}
			else if(nome_campo_studi.equalsIgnoreCase("F03301")) 
			{
				//IMPONIBILI IVA
				String esenzioneIvaStudi = posizione.getCampo("F03001").getValue();
				if ( ! esenzioneIvaStudi.equals("1")) {
					campi = costruisci_msg_err("VE25",colloquioUnico.getImponibili_iva(), nome_campo_studi, valore_campo_studi);
					managerAnomalie.creaAnomalia(key_studio, TipologieRecord.TIPO_RECORD_S, TipologieGravita.SCARTO_CONFERMABILE, "407", campi ,"");
				}
			}
			else if(nome_campo_studi.equalsIgnoreCase("F01201+F00901") || 
					nome_campo_studi.equalsIgnoreCase("F00601") || 
					nome_campo_studi.equalsIgnoreCase("F01301+F01001") ||
					nome_campo_studi.equalsIgnoreCase("F00701") ||
					nome_campo_studi.equalsIgnoreCase("F01401+F01501+F01101") ||
					nome_campo_studi.equalsIgnoreCase("F01401+F01101")) {
				//Solo per i modelli 1 e 2 con regime 1
				if((colloquioUnico.getModello_F() == 1 || colloquioUnico.getModello_F() == 2) && colloquioUnico.getRegime_F() == 1) {
					if(nome_campo_studi.equalsIgnoreCase("F01201+F00901")) {
						if (colloquioUnico.getModello_F() == 1) {
							if (!isEsclusoPerUpfECessazioneMinimiPeriodiPrecedenti(colloquioUnico.getModello_F(), key_studio.getCodiceStudio(), "F04001")) {
								campi = costruisci_msg_err("RG13", colloquioUnico.getEsistenze_unico(), nome_campo_studi, valore_campo_studi);
								managerAnomalie.creaAnomalia(key_studio, TipologieRecord.TIPO_RECORD_S, TipologieGravita.SCARTO_CONFERMABILE, "407", campi ,"");
							}
						} 
						else if (colloquioUnico.getModello_F() == 2) {
							campi = costruisci_msg_err("RG13", colloquioUnico.getEsistenze_unico(), nome_campo_studi, valore_campo_studi);
							managerAnomalie.creaAnomalia(key_studio, TipologieRecord.TIPO_RECORD_S, TipologieGravita.SCARTO_CONFERMABILE, "407", campi ,"");
						}
					}	
					else if(nome_campo_studi.equalsIgnoreCase("F00601")) {
						if (colloquioUnico.getModello_F() == 1) {
							if (!isEsclusoPerUpfECessazioneMinimiPeriodiPrecedenti(colloquioUnico.getModello_F(), key_studio.getCodiceStudio(), "F04001")) {
								campi = costruisci_msg_err("RG14", colloquioUnico.getEsistenzeUA_unico(), nome_campo_studi, valore_campo_studi);
								managerAnomalie.creaAnomalia(key_studio, TipologieRecord.TIPO_RECORD_S, TipologieGravita.SCARTO_CONFERMABILE, "407", campi ,"");
							}
						} 
						else if (colloquioUnico.getModello_F() == 2) {
							campi = costruisci_msg_err("RG14", colloquioUnico.getEsistenzeUA_unico(), nome_campo_studi, valore_campo_studi);
							managerAnomalie.creaAnomalia(key_studio, TipologieRecord.TIPO_RECORD_S, TipologieGravita.SCARTO_CONFERMABILE, "407", campi ,"");
						}
					}
					else if(nome_campo_studi.equalsIgnoreCase("F01301+F01001")) {
						if (!isEsclusoPerUpfECessazioneMinimiPeriodiPrecedenti(colloquioUnico.getModello_F(), key_studio.getCodiceStudio(), "F04001")) {
							campi = costruisci_msg_err("RG8", colloquioUnico.getRimanenze_unico(), nome_campo_studi, valore_campo_studi);
							managerAnomalie.creaAnomalia(key_studio, TipologieRecord.TIPO_RECORD_S, TipologieGravita.SCARTO_CONFERMABILE, "407", campi ,"");
						}
					}
					else if(nome_campo_studi.equalsIgnoreCase("F00701")) {
						if (!isEsclusoPerUpfECessazioneMinimiPeriodiPrecedenti(colloquioUnico.getModello_F(), key_studio.getCodiceStudio(), "F04001")) {
							campi = costruisci_msg_err("RG9", colloquioUnico.getRimanenzeUA_unico(), nome_campo_studi, valore_campo_studi);
							managerAnomalie.creaAnomalia(key_studio, TipologieRecord.TIPO_RECORD_S, TipologieGravita.SCARTO_CONFERMABILE, "407", campi ,"");
						}
					}	
					else if(nome_campo_studi.equalsIgnoreCase("F01401+F01501+F01101") || nome_campo_studi.equalsIgnoreCase("F01401+F01101")) {
						//Esito ai righi RG15
						if (colloquioUnico.getModello_F() == 1) {
							if (!isEsclusoPerUpfECessazioneMinimiPeriodiPrecedenti(colloquioUnico.getModello_F(), key_studio.getCodiceStudio(), "F04001")) {
								campi = costruisci_msg_err("RG15", colloquioUnico.getCosti_unico(), nome_campo_studi, valore_campo_studi);
								managerAnomalie.creaAnomalia(key_studio, TipologieRecord.TIPO_RECORD_S, TipologieGravita.ANOMALIA, "960", campi ,"");
							}
						} 
						else if (colloquioUnico.getModello_F() == 2) {
							campi = costruisci_msg_err("RG15", colloquioUnico.getCosti_unico(), nome_campo_studi, valore_campo_studi);
							managerAnomalie.creaAnomalia(key_studio, TipologieRecord.TIPO_RECORD_S, TipologieGravita.ANOMALIA, "960", campi ,"");
						}
					}
				}
			}
		}
		else if(tipo_reddito == 2)
		{
			//compensi adeguati
			// Il controllo va fatto solo se c'e' contemporaneamente quadro RE (altrimenti e' gia'
			// generato l'errore 421 in verifica_StudiDichiarazione)
			if(nome_campo_studi.equalsIgnoreCase("G00201") && colloquioUnico.getModello_G() > 0 && colloquioUnico.getModello_G() != 3 && colloquioUnico.getRegime_G() == 3) 
			{
				// Only model 1 can be excluded, since the exclusion check returns false for every
				// other model.
				if (!isEsclusoPerUpfECessazioneMinimiPeriodiPrecedenti(colloquioUnico.getModello_G(), key_studio.getCodiceStudio(), "G02301")) {
					campi = costruisci_msg_err("RE5 col.1", colloquioUnico.getCompensiAdeg_unico(), nome_campo_studi, valore_campo_studi);
					managerAnomalie.creaAnomalia(key_studio, TipologieRecord.TIPO_RECORD_S, TipologieGravita.SCARTO_CONFERMABILE, "407", campi ,"");
				}
			}
			//compensi dichiarati
			else if(nome_campo_studi.equalsIgnoreCase("G00101") && colloquioUnico.getModello_G() > 0 
					&& colloquioUnico.getModello_G() != 3 && colloquioUnico.getRegime_G() == 3) 
			{
				// Model 1 reports against RE2 col.2 unless excluded; every other accepted model
				// reports against RE2 without that check.
				if (colloquioUnico.getModello_G() == 1) {
					if (!isEsclusoPerUpfECessazioneMinimiPeriodiPrecedenti(colloquioUnico.getModello_G(), key_studio.getCodiceStudio(), "G02301")) {
						campi = costruisci_msg_err("RE2 col.2", colloquioUnico.getCompensi_unico(), nome_campo_studi, valore_campo_studi);
						managerAnomalie.creaAnomalia(key_studio, TipologieRecord.TIPO_RECORD_S, TipologieGravita.SCARTO_CONFERMABILE, "407", campi ,"");
					}
				}
				else {
					campi = costruisci_msg_err("RE2", colloquioUnico.getCompensi_unico(), nome_campo_studi, valore_campo_studi);
					managerAnomalie.creaAnomalia(key_studio, TipologieRecord.TIPO_RECORD_S, TipologieGravita.SCARTO_CONFERMABILE, "407", campi ,"");	
				}
			}else if(nome_campo_studi.equalsIgnoreCase("G00701") && colloquioUnico.getModello_G() > 0 
					&& colloquioUnico.getModello_G() != 3 && colloquioUnico.getRegime_G() == 3) 
			{
				campi = costruisci_msg_err("RE12", colloquioUnico.getCompensiTerzi_unico(), nome_campo_studi, valore_campo_studi);
				managerAnomalie.creaAnomalia(key_studio, TipologieRecord.TIPO_RECORD_S, TipologieGravita.ANOMALIA, "960", campi ,"");
			}
			//altre spese
			//Esito ai righi RE11
			else if(nome_campo_studi.equalsIgnoreCase("G00501+G00601") && colloquioUnico.getModello_G() > 0 
					&& colloquioUnico.getModello_G() != 3 && colloquioUnico.getRegime_G() == 3) {
				campi = costruisci_msg_err("RE11", colloquioUnico.getSpese_unico(), nome_campo_studi, valore_campo_studi);
				managerAnomalie.creaAnomalia(key_studio, TipologieRecord.TIPO_RECORD_S, TipologieGravita.ANOMALIA, "960", campi ,"");
			}
			//CONSUMI
			else if(nome_campo_studi.equalsIgnoreCase("G00801+G00901") && colloquioUnico.getModello_G() > 0 
					&& colloquioUnico.getModello_G() != 3 && colloquioUnico.getRegime_G() == 3) 
			{
				// Unlike the other branches the detail has only two parts, ColloquioUnico value
				// then study value, joined by '&'.
				campi = new Vector();
				String stringaCampi = colloquioUnico.getAltreSpese_unico() + "&" + valore_campo_studi;
				campi.add(stringaCampi);
				managerAnomalie.creaAnomalia(key_studio, TipologieRecord.TIPO_RECORD_S, TipologieGravita.ANOMALIA, "434", campi ,"");
			}
			//reddito di lavoro autonomo
			else if(nome_campo_studi.equalsIgnoreCase("G01301")) 
			{
				//Esito ai righi RE21
				if(colloquioUnico.getModello_G() == 1 && colloquioUnico.getRegime_G() == 3) {
					campi = costruisci_msg_err("RE21 col.2", colloquioUnico.getReddito_unico_prof(), nome_campo_studi, valore_campo_studi);
					managerAnomalie.creaAnomalia(key_studio, TipologieRecord.TIPO_RECORD_S, TipologieGravita.ANOMALIA, "960", campi ,"");
				} 
				else if (colloquioUnico.getModello_G() == 2 && colloquioUnico.getRegime_G() == 3) {
					campi = costruisci_msg_err("RE21", colloquioUnico.getReddito_unico_prof(), nome_campo_studi, valore_campo_studi);
					managerAnomalie.creaAnomalia(key_studio, TipologieRecord.TIPO_RECORD_S, TipologieGravita.ANOMALIA, "960", campi ,"");
				} 
				else if (colloquioUnico.getModello_G() == 4 && colloquioUnico.getRegime_G() == 3) {
					campi = costruisci_msg_err("RE21", colloquioUnico.getReddito_unico_prof(), nome_campo_studi, valore_campo_studi);
					managerAnomalie.creaAnomalia(key_studio, TipologieRecord.TIPO_RECORD_S, TipologieGravita.ANOMALIA, "960", campi ,"");
				}
			}
		}
	}

		
	/**
	 * Controlla che i collaboratori dell'impresa familiare e il coniuge lavorino nell'impresa in misura prevalente
	 * @param posizione
	 */
	private void verifica_PercentualiLavoroCollaboratoriImpresaFamiliareEConiuge(Posizione posizione) {
		// Field codes for the collaborators' count and total percentage depend on the study and,
		// when present, its TipRedd field; if the utility rejects them with
		// IllegalArgumentException the check is skipped silently.
		String codCampoPercLavPrestColImpFamConAziCon = null;
		String codCampoNumeroLavPrestColImpFamConAziCon = null;

		String codiceStudio = posizione.getChiave().getCodiceStudio();

		MattonePersonaleUtil mattonePersonaleUtil = new MattonePersonaleUtil();
		try {
			Map<String, String> mappaInformazioniEstratte = new Hashtable<String, String>();
			mappaInformazioniEstratte.put("CodiceStudio", codiceStudio);
			GericoModel gmTipoReddito = posizione.getCampo("TipRedd");
			if(gmTipoReddito != null) {
				mappaInformazioniEstratte.put("TipRedd", gmTipoReddito.getValue());
			}
			codCampoPercLavPrestColImpFamConAziCon = mattonePersonaleUtil.getCodCampoPercLavPrestColImpFamConAziCon(mappaInformazioniEstratte);
			codCampoNumeroLavPrestColImpFamConAziCon = mattonePersonaleUtil.getCodCampoNumeroLavPrestColImpFamConAziCon(mappaInformazioniEstratte);
		} catch (IllegalArgumentException e) {
			return;
		}

		// Both codes go through the study's FiltroPosizione getCodiceNew before the fields are
		// read from the position.
		FiltroPosizione filtroOldNew = FiltroPosizione.getInstance(posizione.getStudioDiSettore());
		codCampoPercLavPrestColImpFamConAziCon = filtroOldNew.getCodiceNew(codCampoPercLavPrestColImpFamConAziCon);
		codCampoNumeroLavPrestColImpFamConAziCon = filtroOldNew.getCodiceNew(codCampoNumeroLavPrestColImpFamConAziCon);

		double percentualePrevalente = 50;
		double numeroCollFam = Double.parseDouble( posizione.getCampo(codCampoNumeroLavPrestColImpFamConAziCon).getValue());
		double percentualeCollFam = Double.parseDouble( posizione.getCampo(codCampoPercLavPrestColImpFamConAziCon).getValue());

		// The average percentage per collaborator must reach 50: 2 collaborators with 80 in total
		// give 40, so code 405 is filed on the T record. A total of 0 skips the check, and a count
		// of 0 makes the division Infinity, which is never below 50.
		if ( (percentualeCollFam > 0) && (percentualeCollFam / numeroCollFam) < percentualePrevalente ) {
			managerAnomalie.creaAnomalia(posizione.getChiave(), TipologieRecord.TIPO_RECORD_T, TipologieGravita.ANOMALIA, "405", null, "");
		}
	}
	
	/**
	 * Verifica la coerenza tra il reddito d'impresa calcolato e il campo F02801
	 * @param p
	 * @return boolean
	 */
	private boolean verifica_RedditoImpresa(Posizione p) throws Exception{
		// Study code and tipo reddito come from the posizione field while F02801 is read from p;
		// controlla_ST passes that same position as p.
		MattoneContabileUtil mattoneContabileUtil = new MattoneContabileUtil();
		String codiceStudio = posizione.getChiave().getCodiceStudio(); 
		String tipoReddito = String.valueOf(posizione.getChiave().getTipoReddito());
		MattoneContabile mattoneContabile = mattoneContabileUtil.individuaMattone(codiceStudio, tipoReddito);
		CalcoloFormuleSincronizzatore calcoloFormuleSincronizzatore = new CalcoloFormuleSincronizzatore();
		double risultato = calcoloFormuleSincronizzatore.calcolaValoreRedditoPerditaImpresa(mattoneContabile,posizione.getCampi());
		double d_f28 = getValoreCampo(p, "F02801");
		// Tolerance of 5: a calculated 10000 against F02801 10004 passes, while 10006 files code
		// 907 with detail "10006&10000", F02801 first; longValue drops fractional parts.
		if (Math.abs(risultato - d_f28) > 5) {
			String s_ris = String.valueOf(((Double)risultato).longValue());
			String s_f28 = String.valueOf(((Double)d_f28).longValue());
			String szCampi = new StringBuffer(s_f28).append( "&" ).append(s_ris).toString();
			List<String> campi = new Vector();
			campi.add(szCampi);
			managerAnomalie.creaAnomalia(p.getChiave(), TipologieRecord.TIPO_RECORD_T, TipologieGravita.SCARTO, "907", campi, "");
			return false;
		}
		return true;
	}
	
	private void verifica_CostiRicavi(Posizione p) {
		// Only studies VM13U, VM80U and VM85U are checked; all others return without anomalies.
		if (p.getChiave().getCodiceStudio().equalsIgnoreCase("VM13U") ||
				p.getChiave().getCodiceStudio().equalsIgnoreCase("VM80U") ||
				p.getChiave().getCodiceStudio().equalsIgnoreCase("VM85U")) {
			double risultato = getValoreCampo(p, "F00901") - getValoreCampo(p, "F01001") + getValoreCampo(p, "F01101");
			double d_f08 = getValoreCampo(p, "F00801");
			// Example: F00901 500, F01001 100, F01101 50 give 450, above F00801 400, so code 435
			// is filed with detail "450.0&400.0", since the doubles are formatted by string
			// concatenation.
			if (risultato > d_f08) {
				String szCampi = String.valueOf(risultato + "&" + String.valueOf(d_f08));
				List<String> campi = new Vector();
				campi.add(szCampi);
				managerAnomalie.creaAnomalia(p.getChiave(), TipologieRecord.TIPO_RECORD_T, TipologieGravita.SCARTO_CONFERMABILE, "435", campi, "");
			}
		}
		return; 
	}
	
	private boolean verifica_CostiCompensi(Posizione p) {
		CalcoloFormuleSincronizzatore calcoloFormuleSincronizzatore = new CalcoloFormuleSincronizzatore();
		// The calculated value uses the fields of the posizione field while G01301 is read from p,
		// the same position when called from controlla_ST.
		double risultato = calcoloFormuleSincronizzatore.calcolaValoreRedditoPerditaProf(posizione.getCampi());
		double d_g13 = getValoreCampo(p, "G01301");
		// Same tolerance of 5 as verifica_RedditoImpresa, but here the calculated value comes
		// first: calculated 3000 with G01301 3010 files code 902 with "3000&3010".
		if (Math.abs(d_g13 - risultato) > 5) {
			String szCampi = String.valueOf(new Double(risultato).longValue()) + "&" + String.valueOf(new Double(d_g13).longValue());
			List<String> campi = new Vector();
			campi.add(szCampi);
			managerAnomalie.creaAnomalia(p.getChiave(), TipologieRecord.TIPO_RECORD_T, TipologieGravita.SCARTO, "902", campi, "");
			return false;
		} 
		return true;
	}
	/**	
	* Verifica le corrispondenze tra i record S e T
	*/
	@SuppressWarnings("deprecation")
	private void verifica_ST() throws IllegalArgumentException
	{
		// Used only to collect each key once, since Hashtable keys are unique; its values are
		// never read.
		Hashtable errori = new Hashtable();
		cont_posizioni = 0;
		CreaChiave creaChiave = new CreaChiave();
		try
		{		
			// When one of the two types is missing entirely, every distinct key of the other type
			// gets one code 803 and that list is cleared, so no grouping takes place.
			if(v_recordS.size() == 0 && v_recordT.size()>0)
			{
				for( int i=0; i<v_recordT.size(); i++ )
				{
					errori.put(creaChiave.getChiaveDoc(v_recordT.get(i)),TipologieGravita.SCARTO);
				}
				Enumeration enumeration = errori.keys( );
				while(enumeration.hasMoreElements( ))
				{
					managerAnomalie.creaAnomalia((ChiaveStudio)enumeration.nextElement(), TipologieRecord.TIPO_RECORD_S, TipologieGravita.SCARTO, "803", null, "");
				}
				v_recordT.clear();
				return;
			}
			else if(v_recordT.size() == 0 && v_recordS.size()>0)
			{
				for( int i=0; i<v_recordS.size(); i++ )
				{
					errori.put(creaChiave.getChiaveDoc(v_recordS.get(i)),TipologieGravita.SCARTO);
				}
				Enumeration enumeration = errori.keys( );
				while(enumeration.hasMoreElements( ))
				{
					managerAnomalie.creaAnomalia((ChiaveStudio)enumeration.nextElement(), TipologieRecord.TIPO_RECORD_T, TipologieGravita.SCARTO, "803", null, "");
				}
				v_recordS.clear();
				return;
			}
	//Da qui in poi controllare studi
			ChiaveStudio chiave = null;
			ChiaveStudio chiaveRecordT = null;
			ChiaveStudio chiaveRecordX = null;
			Vector v_Studi = new Vector();
			h_Studi = new Hashtable();
			boolean chiave_Hstudi_S = false;
			// ogni record S elaborato viene rimosso, quindi si legge sempre la prima posizione
			int i = 0;
			while( i<v_recordS.size() )
			{
				// i stays 0 and the record is removed, so each pass takes the first remaining S
				// record and gathers every T record with an equal key, removing those too.
				v_Studi.addElement(v_recordS.get(i));
				chiave = creaChiave.getChiaveDoc(v_recordS.get(i));
				v_recordS.remove(i);
				for(int j=0; j<v_recordT.size(); j++ )
				{
					chiaveRecordT = creaChiave.getChiaveDoc(v_recordT.get(j));
					if(chiave.equals( chiaveRecordT ))
					{
						v_Studi.addElement(v_recordT.get(j));
						v_recordT.remove(j);
						// j is stepped back after each removal so that the element shifted into
						// slot j is not skipped.
						j--;	
					}
					chiaveRecordT = null;
				}
				// X records are only counted and removed, never added to the position; more than
				// one X for the same key drops the whole position with code 804 on X.
				int conteggioX=0;
				for(int j=0; j<v_recordX.size(); j++ )
				{
					chiaveRecordX = creaChiave.getChiaveDoc(v_recordX.get(j));
					if(chiave.equals( chiaveRecordX ))
					{
						conteggioX++;
						v_recordX.remove(j);
						j--;	
					}
					chiaveRecordX = null;
				}
				if(conteggioX>1)				//	solo scarto
				{
					managerAnomalie.creaAnomalia(chiave, TipologieRecord.TIPO_RECORD_X, TipologieGravita.SCARTO, "804", null, "");
					v_Studi.removeAllElements();
				}
				else if( v_Studi.size() == 1 )	//	solo scarto
				{
					// Reached when no T record matched. If the key is already in h_Studi, this S
					// repeats an earlier position (code 804 on S), because that position consumed
					// the T records; otherwise the S lacks its T records (code 803 on T). The lone
					// S is then removed, i being 0.
					Enumeration e= h_Studi.keys();
					
					chiave_Hstudi_S = false;
					while(e.hasMoreElements( ))
					{
						if(chiave.equals((ChiaveStudio)e.nextElement()))
						{
							managerAnomalie.creaAnomalia(chiave,TipologieRecord.TIPO_RECORD_S, TipologieGravita.SCARTO, "804", null, "");
							chiave_Hstudi_S = true;
						}
					}
					if(!chiave_Hstudi_S) 
						managerAnomalie.creaAnomalia(chiave,TipologieRecord.TIPO_RECORD_T, TipologieGravita.SCARTO, "803", null, "");
					
					v_Studi.removeElementAt(i);
				}
				else
				{
					// A copy is stored because v_Studi is reused for the next S record and emptied
					// at the end of this branch.
					Vector v_Appo = new Vector();
					for( int k=0; k < v_Studi.size(); k++ )
					{
						v_Appo.addElement((String)v_Studi.elementAt(k));
					}
					h_Studi.put(chiave,v_Appo);
					cont_posizioni++;
					//Inserita opzione per lo stampaggio delle posizioni imputate di record (S,T,U)
					if( stampaMsg == true )
					{
						Logger.printLine("Posizioni relative a Studi presenti : " + cont_posizioni + " CF : " + chiave.getCodiceFiscale());
					}
					v_Studi.removeAllElements();
					chiave = null;
				}
			}
			// Leftover T records match no S and each gets code 803 on S; leftover X records get
			// 818 only when no T is left, since the two cases are alternatives.
			if(v_recordT.size()>0)		//	scarto
			{
				for( i=0; i<v_recordT.size(); i++ )
				{
					managerAnomalie.creaAnomalia(creaChiave.getChiaveDoc(v_recordT.get(i)),TipologieRecord.TIPO_RECORD_S, TipologieGravita.SCARTO, "803", null, "");
				}
			}
			else if(v_recordX.size()>0)		//	solo scarto
			{
				for( i=0; i<v_recordX.size(); i++ )
				{
					managerAnomalie.creaAnomalia(creaChiave.getChiaveDoc(v_recordX.get(i)),TipologieRecord.TIPO_RECORD_X, TipologieGravita.SCARTO_CONFERMABILE, "818", null, "");
				}
			}
		}
		catch( IllegalArgumentException iae)
		{
			// Rethrown with the message only; the caller sees a new exception without the original
			// stack trace.
			throw new IllegalArgumentException(iae.getMessage());
		}
	}
	
	private void verifica_StudiDichiarazione(Posizione p) {
		// Runs only for non-forfettario positions once verificaTipoReddito_ST has set
		// eseguiControlliUnico, and only when getRegime_F is not 3. Each study field or sum is
		// compared with its ColloquioUnico counterpart through verificaCampi, and each mismatch
		// goes to stampaAnomalia_StudiDichiarazione, which decides whether it is reported.
		try {
			if (! isStudioForfettario() && eseguiControlliUnico && colloquioUnico.getRegime_F() != 3 ) {
				List<String> campi = null;
				int tipoReddito = 0;
				long l_value = 0;
				int modelloDichiarazione = Integer.parseInt(posizione.getCampo("ModelloDichiarazione").getValue());
				int tipoRedditoTemp = UtilityGerico.modelloDichiarazioneToTipologiaReddito(modelloDichiarazione);
				if(tipoRedditoTemp == 1) {
					// A model F of 0 gives code 421 and stops; F exclusion flags 1, 4, 6, 9 or 10
					// give 410 and inapplicability flag 1 gives 411, both also clearing
					// attivaControlliDichStudi for the rest of the run.
					if(colloquioUnico.getModello_F() == 0) {
						managerAnomalie.creaAnomalia(p.getChiave(), TipologieRecord.TIPO_RECORD_S, TipologieGravita.SCARTO_CONFERMABILE, "421", null, "");
						return;
					} else {
						tipoReddito = 1;
						if( (colloquioUnico.getFlag_Esclusione_Studi_F() > 0) && ((colloquioUnico.getFlag_Esclusione_Studi_F() == 1) || (colloquioUnico.getFlag_Esclusione_Studi_F() == 4) || (colloquioUnico.getFlag_Esclusione_Studi_F() == 6) || (colloquioUnico.getFlag_Esclusione_Studi_F() == 9) || (colloquioUnico.getFlag_Esclusione_Studi_F() == 10)) )
						{	
							attivaControlliDichStudi = false;
							managerAnomalie.creaAnomalia(p.getChiave(), TipologieRecord.TIPO_RECORD_S, TipologieGravita.SCARTO_CONFERMABILE, "410", null, "");
							return;
						} else if (colloquioUnico.getFlag_Inapplicabilita_F() == 1) {
							attivaControlliDichStudi = false;
							managerAnomalie.creaAnomalia(p.getChiave(), TipologieRecord.TIPO_RECORD_S, TipologieGravita.SCARTO_CONFERMABILE, "411", null, "");
							return;
						}
					}
					String codiceAttivita 			= p.getChiave().getCodiceAttivita();	//CA modello fiscale
			        // The key's activity code is converted by getCodiceAttivitaDaSpecifica before
			        // comparison; a mismatch files 407 with both codes in the detail.
			        String codiceAttivitaDaSpecifica 	= UtilityGerico.getCodiceAttivitaDaSpecifica(codiceAttivita);
			        try {
			    		// A null code from the ColloquioUnico makes this call throw
			    		// NullPointerException, which the catch below files as 407 with "assente"
			    		// in place of the code.
			    		if(colloquioUnico.getCodAtt_F().equalsIgnoreCase(null)) {
			    			new NullPointerException();
			    		}
			    		if(! codiceAttivitaDaSpecifica.equalsIgnoreCase(colloquioUnico.getCodAtt_F())) {
			    			String szCampi = new StringBuffer("Codice Attivita'").append( "&" ).append(colloquioUnico.getCodAtt_F()).append( "&" ).append("Codice Attivita'").append( "&" ).append(codiceAttivitaDaSpecifica).toString();
			    			campi = new Vector();
				    		campi.add(szCampi);	
				    		managerAnomalie.creaAnomalia(p.getChiave(), TipologieRecord.TIPO_RECORD_S, TipologieGravita.SCARTO_CONFERMABILE, "407", campi, "");
			    		}
			    	} catch (NullPointerException npe) {
			    		String szCampi = new StringBuffer("Codice Attivita'").append( "&" ).append("assente").append( "&" ).append("Codice Attivita'").append( "&" ).append(codiceAttivitaDaSpecifica).toString();
				    	campi = new Vector();
			    		campi.add(szCampi);
			    		managerAnomalie.creaAnomalia(p.getChiave(), TipologieRecord.TIPO_RECORD_S, TipologieGravita.SCARTO_CONFERMABILE, "407", campi, "");
			    	}
					// Values are parsed with Long.parseLong, so these fields must hold whole
					// numbers.
					long l_f12 = Long.parseLong(p.getCampo("F01201").getValue().toString());
					long l_f09 = Long.parseLong(p.getCampo("F00901").getValue().toString());
					l_value = l_f12 + l_f09;
					if(! verificaCampi(l_value, colloquioUnico.getEsistenze_unico())) {
						stampaAnomalia_StudiDichiarazione(p.getChiave(), "F01201+F00901", String.valueOf(l_value), tipoReddito);
					}
					l_value = Long.parseLong(p.getCampo("F00601").getValue().toString());
					if(! verificaCampi(l_value, colloquioUnico.getEsistenzeUA_unico()))
					{
						stampaAnomalia_StudiDichiarazione(p.getChiave(), "F00601", String.valueOf(l_value), tipoReddito);
					}
					long l_f13 = Long.parseLong(p.getCampo("F01301").getValue().toString());
					long l_f10 = Long.parseLong(p.getCampo("F01001").getValue().toString());
					l_value = l_f13 + l_f10;
					if(!verificaCampi(l_value, colloquioUnico.getRimanenze_unico()))
					{
						stampaAnomalia_StudiDichiarazione(p.getChiave(), "F01301+F01001", String.valueOf(l_value), tipoReddito);
					}
					l_value = Long.parseLong(p.getCampo("F00701").getValue().toString());
					if(!verificaCampi(l_value, colloquioUnico.getRimanenzeUA_unico()))
					{
						stampaAnomalia_StudiDichiarazione(p.getChiave(), "F00701", String.valueOf(l_value), tipoReddito);
					}
					
					String nome_campo_studi = "F01401+F01101";
					long l_f14 = Long.parseLong(p.getCampo("F01401").getValue().toString());
					long l_f11 = Long.parseLong(p.getCampo("F01101").getValue().toString());
					l_value = l_f14 + l_f11;
					
					// The base sum is F01401 plus F01101; when the accounting block is
					// MATTONE_F02, F01501 is added and the name passed on changes to match, and
					// stampaAnomalia_StudiDichiarazione accepts either name.
					MattoneContabileUtil mattoneContabileUtil = new MattoneContabileUtil();
					String codiceStudio = posizione.getChiave().getCodiceStudio(); 
					String tipoRedditoChiave = String.valueOf(posizione.getChiave().getTipoReddito());
					MattoneContabile mattoneContabile = mattoneContabileUtil.individuaMattone(codiceStudio, tipoRedditoChiave); 
					
					if (MattoneContabile.MATTONE_F02.equals(mattoneContabile)){
						long l_f15 = Long.parseLong(p.getCampo("F01501").getValue().toString());
						l_value += l_f15;
						nome_campo_studi = "F01401+F01501+F01101";
					}
					
					if(! verificaCampi(l_value, colloquioUnico.getCosti_unico())) {
						stampaAnomalia_StudiDichiarazione(p.getChiave(), nome_campo_studi, String.valueOf(l_value), tipoReddito);
					}
					long l_f01 = Long.parseLong(p.getCampo("F00101").getValue().toString());
					long l_f08 = Long.parseLong(p.getCampo("F00801").getValue().toString());
					l_value = l_f01 + l_f08;
					if(!verificaCampi(l_value, colloquioUnico.getRicaviAggi_unico())) {
						stampaAnomalia_StudiDichiarazione(p.getChiave(), "F00101+F00801", String.valueOf(l_value), tipoReddito);
					}
					l_value = Long.parseLong(p.getCampo("F00301").getValue().toString());
					if(!verificaCampi(l_value, colloquioUnico.getAdeguamento_unico())) {
						stampaAnomalia_StudiDichiarazione(p.getChiave(), "F00301", String.valueOf(l_value), tipoReddito);
					}
					
					//RICAVI DICHIARATI
					//RICAVO RICHIARATO CALCOLATO
					double esistenze = 0;
					double rimanenze = 0;
					double ricavoRichiarato = 0;
						
					// Example: F00101 1000, F00201 200, F00202 50, F00701 300, F00702 0, F00601
					// 100, F00602 0 give 1000+200-50+300-100 = 1350, truncated to a long; a
					// negative total becomes 0. VM81U and WG72B also add D07001 or D01901.
					esistenze = getValoreCampo(p, "F00601") - getValoreCampo(p, "F00602");			
					rimanenze = getValoreCampo(p, "F00701") - getValoreCampo(p, "F00702");
					
					if (p.getChiave().getCodiceStudio().equalsIgnoreCase("VM81U")) {
						ricavoRichiarato = Math.max(0, getValoreCampo(p, "F00101") + getValoreCampo(p, "F00201") - getValoreCampo(p, "F00202") + rimanenze - esistenze + getValoreCampo(p, "D07001"));
					} else if (p.getChiave().getCodiceStudio().equalsIgnoreCase("WG72B")) {
						ricavoRichiarato = Math.max(0, getValoreCampo(p, "F00101") + getValoreCampo(p, "F00201") - getValoreCampo(p, "F00202") + rimanenze - esistenze + getValoreCampo(p, "D01901"));
					} else {
						ricavoRichiarato = Math.max(0, getValoreCampo(p, "F00101") + getValoreCampo(p, "F00201") - getValoreCampo(p, "F00202") + rimanenze - esistenze);
					}
						
					l_value = new Double(ricavoRichiarato).longValue();
					
					if(! verificaCampi(l_value, colloquioUnico.getRicaviDich_unico())) {
						stampaAnomalia_StudiDichiarazione(p.getChiave(), "Ricavi Dichiarati", String.valueOf(l_value), tipoReddito);
					}		
					
					//REDDITO DI IMPRESA
					l_value = Long.parseLong(p.getCampo("F02801").getValue().toString());
					if(!verificaCampi(l_value, colloquioUnico.getReddito_unico())) {
						stampaAnomalia_StudiDichiarazione(p.getChiave(), "F02801", String.valueOf(l_value), tipoReddito);
					}
					// The two IVA comparisons run only when isIva() is true and getModello_G is 0.
					if( colloquioUnico.isIva() && colloquioUnico.getModello_G() == 0) {
						//VOLUME AFFARI
						l_value = Long.parseLong(p.getCampo("F03101").getValue().toString());
						if(!verificaCampi(l_value, colloquioUnico.getVolumeAffari_iva())) {
							stampaAnomalia_StudiDichiarazione(p.getChiave(), "F03101", String.valueOf(l_value), tipoReddito);
						}
						//IMPONIBILI
						l_value = Long.parseLong(p.getCampo("F03301").getValue().toString());
						if(!verificaCampi(l_value, colloquioUnico.getImponibili_iva())) {
							stampaAnomalia_StudiDichiarazione(p.getChiave(), "F03301", String.valueOf(l_value), tipoReddito);
						}
					}
				} else if (tipoRedditoTemp == 2) {
					// Same outcome codes as the tipologia 1 branch, driven by model G and the G
					// flags.
					if(colloquioUnico.getModello_G() == 0) {
						managerAnomalie.creaAnomalia(p.getChiave(), TipologieRecord.TIPO_RECORD_S, TipologieGravita.SCARTO_CONFERMABILE, "421", null, "");
						return;
					} else {
						tipoReddito = 2;
						if( (colloquioUnico.getFlag_Esclusione_Studi_G() > 0) && ((colloquioUnico.getFlag_Esclusione_Studi_G() == 1) || (colloquioUnico.getFlag_Esclusione_Studi_G() == 4) || (colloquioUnico.getFlag_Esclusione_Studi_G() == 6) || (colloquioUnico.getFlag_Esclusione_Studi_G() == 9) || (colloquioUnico.getFlag_Esclusione_Studi_G() == 10)) )
						{	
							attivaControlliDichStudi = false;
							managerAnomalie.creaAnomalia(p.getChiave(), TipologieRecord.TIPO_RECORD_S, TipologieGravita.SCARTO_CONFERMABILE, "410", null, "");
							return;
						} else if (colloquioUnico.getFlag_Inapplicabilita_G() == 1) {
							attivaControlliDichStudi = false;
							managerAnomalie.creaAnomalia(p.getChiave(), TipologieRecord.TIPO_RECORD_S, TipologieGravita.SCARTO_CONFERMABILE, "411", null, "");
							return;
						}
					}
					String codiceAttivita 					= p.getChiave().getCodiceAttivita();	//CA modello fiscale
				    String codiceAttivitaDaSpecifica 	= UtilityGerico.getCodiceAttivitaDaSpecifica(codiceAttivita);
				    try {
				    	if(colloquioUnico.getCodAtt_G().equalsIgnoreCase(null)) {
				    		new NullPointerException();
				    	}
				    	if(!codiceAttivitaDaSpecifica.equalsIgnoreCase(colloquioUnico.getCodAtt_G())) {
				    		String szCampi = new StringBuffer("Codice Attivita'").append( "&" ).append(colloquioUnico.getCodAtt_G()).append( "&" ).append("Codice Attivita'").append( "&" ).append(codiceAttivitaDaSpecifica).toString(); 
				    		campi = new Vector();
					    	campi.add(szCampi);
					    	managerAnomalie.creaAnomalia(p.getChiave(), TipologieRecord.TIPO_RECORD_S, TipologieGravita.SCARTO_CONFERMABILE, "407", campi, "");
				    	}	
				    } catch (NullPointerException npe) {
				    	String szCampi = new StringBuffer("Codice Attivita'").append( "&" ).append("assente").append( "&" ).append("Codice Attivita'").append( "&" ).append(codiceAttivitaDaSpecifica).toString();
				    	campi = new Vector();
					    campi.add(szCampi);
					    managerAnomalie.creaAnomalia(p.getChiave(), TipologieRecord.TIPO_RECORD_S, TipologieGravita.SCARTO_CONFERMABILE, "407", campi, "");
				   	}
					l_value = Long.parseLong(p.getCampo("G00201").getValue().toString());
					if(!verificaCampi(l_value, colloquioUnico.getCompensiAdeg_unico())) {
						stampaAnomalia_StudiDichiarazione(p.getChiave(), "G00201", String.valueOf(l_value), tipoReddito);
					}
					l_value = Long.parseLong(p.getCampo("G00101").getValue().toString());
					if(!verificaCampi(l_value, colloquioUnico.getCompensi_unico())) {
						stampaAnomalia_StudiDichiarazione(p.getChiave(), "G00101", String.valueOf(l_value), tipoReddito);
					}
					long l_g02 = Long.parseLong(p.getCampo("G00501").getValue().toString());
					long l_g03 = Long.parseLong(p.getCampo("G00601").getValue().toString());
					l_value = l_g02 + l_g03;
					if(!verificaCampi(l_value, colloquioUnico.getSpese_unico())) {
						stampaAnomalia_StudiDichiarazione(p.getChiave(), "G00501+G00601", String.valueOf(l_value), tipoReddito);
					}
					l_value = Long.parseLong(p.getCampo("G00701").getValue().toString());
					if(!verificaCampi(l_value, colloquioUnico.getCompensiTerzi_unico())) {
						stampaAnomalia_StudiDichiarazione(p.getChiave(), "G00701", String.valueOf(l_value), tipoReddito);
					}
					// The two fields are summed and compared with the single ColloquioUnico total
					// from getAltreSpese_unico.
					long l_valueConsumi = Long.parseLong(p.getCampo("G00801").getValue().toString());
					long l_valueAltreSpese = Long.parseLong(p.getCampo("G00901").getValue().toString());
					l_value = l_valueConsumi + l_valueAltreSpese;
					long l_valueUnico = colloquioUnico.getAltreSpese_unico();
					if(!verificaCampi(l_value, l_valueUnico)) {
						stampaAnomalia_StudiDichiarazione(p.getChiave(), "G00801+G00901", String.valueOf(l_value), tipoReddito);
					}
					l_value = Long.parseLong(p.getCampo("G01301").getValue().toString());
					if(!verificaCampi(l_value, colloquioUnico.getReddito_unico_prof())) {
						stampaAnomalia_StudiDichiarazione(p.getChiave(), "G01301", String.valueOf(l_value), tipoReddito);
					}
				}
			} else {
				return;
			}		
		} catch(NullPointerException npex) {
			// Covers a NullPointerException anywhere above; one code 408 is filed and the
			// remaining comparisons for the position are skipped.
			String messaggio = "Dati della Dichiarazione e degli Studi allegati incongruenti";
			List<String> campi = new Vector();
			campi.add(messaggio);
			managerAnomalie.creaAnomalia(p.getChiave(), TipologieRecord.TIPO_RECORD_S, TipologieGravita.SCARTO_CONFERMABILE, "408", campi ,"");
			return;
		}
	}
	
	private boolean verificaCampi(long campoStudi, long campoDich)
	{
		// Compares the absolute difference with a tolerance of 5: 1000 and 1005 match, 1000 and
		// 1006 do not; argument order does not matter.
		long tolleranza = 5;
		long campoA = 0L;
		long campoB = 0L;
		if(campoStudi >= campoDich)
		{
			campoA = campoStudi;
			campoB = campoDich;
		}
		else if (campoStudi < campoDich)
		{
			campoA = campoDich;
			campoB = campoStudi;
		}
		if((campoA - campoB) > tolleranza)
			return false;
		else
			return true;
	}
	
	/**
	 * Esegue i controlli a partire dai record S, T e X
	 * 
	 * @throws IllegalArgumentException 
	 * @throws Exception
	 */
	private void verificaStudi() throws IllegalArgumentException, Exception
	{
		// With S or T records, grouping and position checks run; with only X records, code 817;
		// with none of the three, code 816 unless U records exist.
		if( v_recordS.size() > 0 || v_recordT.size() > 0 || v_recordX.size() > 0)
		{
			if( v_recordS.size() > 0 || v_recordT.size() > 0 )		// e' possibile proseguire con i controlli
			{
				verifica_ST();
				// Any grouping anomaly stops before positions are processed; this also keeps
				// h_Studi from being read after verifica_ST returned early, since that path always
				// files at least one 803.
				if(managerAnomalie.presenzaAnomalieDiQualsiasiTipo())
					return;
			
				if(!h_Studi.isEmpty()) {
					// Skipped in test5000 mode or when the comparison is disabled, in which case
					// eseguiControlliUnico keeps whatever value it already had.
					if (!test5000 && attivaControlliDichStudi) {
						verificaTipoReddito_ST();
					}
					if(managerAnomalie.presenzaAnomalieDiQualsiasiTipo())
						return;
					controlla_ST();					
				} 
			} else if( v_recordS.size() == 0 || v_recordT.size() == 0 ){ // e' solo possibile non emettere esito
				// The anomaly is filed under the fiscal code of the first X record.
				managerAnomalie.creaAnomalia(new ChiaveStudio(CreaChiave.getCodFisc(v_recordX.get(0)),0, "", "", ""), TipologieRecord.TIPO_RECORD_X, TipologieGravita.SCARTO, "817", null, "");
				return;
			}		
		}
		else
		{
			// U-only input files nothing here and goes on to the parameter checks in
			// liquidaRecord.
			if(v_recordU.size() == 0)
				managerAnomalie.creaAnomalia(new ChiaveStudio("",0, "", "", ""), TipologieRecord.TIPO_RECORD_BOH, TipologieGravita.SCARTO, "816", null, "");
			
					return;
		}
		return;	
	}
	
	/**
	 * Determina se l'utente e' Impresa o Lavoratore Autonomo
	 */
	private void verificaTipoReddito_ST()
	{
		// Counts positions per tipologia reddito: a second tipologia 1 position stops with 814, a
		// non-numeric model gives 011 and a model the mapping rejects gives 012. The comparison is
		// enabled only when no U record exists and at most one tipologia 2 position was found.
		Vector v_studi_ST = new Vector();
		int n_tipoReddito = 0;
		int cont_Reddito_Impresa = 0;
		int cont_Reddito_Autonomo = 0;
		Enumeration enumeration = h_Studi.keys();
		while(enumeration.hasMoreElements())
		{
			try
			{
				v_studi_ST = (Vector)h_Studi.get((ChiaveStudio)enumeration.nextElement());
				String szModelloDichiarazione = CreaChiave.getModelloDichiarazione((String)v_studi_ST.get(0));
				int modelloDichiarazione = Integer.parseInt(szModelloDichiarazione);
				try
				{
					n_tipoReddito = UtilityGerico.modelloDichiarazioneToTipologiaReddito(modelloDichiarazione );
				}
				catch( IllegalArgumentException iae)
				{
					List<String> campi = new Vector();
	    				campi.add("Modello Dichiarazione");
	    				managerAnomalie.creaAnomalia(new ChiaveStudio(CreaChiave.getCodFisc((String)v_studi_ST.get(0)),0, "", "", ""), TipologieRecord.TIPO_RECORD_S, TipologieGravita.SCARTO, "012", campi, "");
	    				return;
				}
				if( n_tipoReddito == 1 )
					cont_Reddito_Impresa++;
				else if( n_tipoReddito == 2)
					cont_Reddito_Autonomo++;
				if(cont_Reddito_Impresa > 1)
				{
					managerAnomalie.creaAnomalia(new ChiaveStudio(CreaChiave.getCodFisc((String)v_studi_ST.get(0)),0, "", "", ""), TipologieRecord.TIPO_RECORD_S, TipologieGravita.SCARTO, "814", null, "");
					return;
				}
			}
			catch(NumberFormatException ne)	
			{
				List<String> campi = new Vector();
    				campi.add("Modello Dichiarazione");
    				managerAnomalie.creaAnomalia(new ChiaveStudio(CreaChiave.getCodFisc((String)v_studi_ST.get(0)),0, "", "", ""), TipologieRecord.TIPO_RECORD_S, TipologieGravita.SCARTO, "011", campi, "");
    				return;
			}
		}
		if(v_recordU.size() > 0)
			return;
		if(cont_Reddito_Autonomo <= 1)
		{
			eseguiControlliUnico = true;
		}
	}
	
	private boolean verificaIncoerenzaCodiceQM(Posizione posizione) {
		// True when the QM field's value is 0 yet UtilityGerico.isQuadroMultiploCompilato reports
		// a compiled quadro; an empty field code skips the check. Example: value "0" with a
		// compiled quadro gives true, value "2" gives false.
		String codiceNumeroQM = posizione.getCodiceNumeroQM();
		if (codiceNumeroQM.length() != 0) {
			GericoModel gm = posizione.getCampo(codiceNumeroQM);
			int numeroQMDich = Integer.parseInt(gm.getValue());
			if(numeroQMDich == 0 && UtilityGerico.isQuadroMultiploCompilato(posizione)) {
				return true;
			}
		}
		return false;		
	}
	
	private Vector ordinaT(List<String> recordLetti, String codiceNumeroQM) {
		// Requires a Vector, since it casts, and works on a clone so the caller's list keeps its
		// order. When the record at index 1 lacks the QM code from offset 101 on, each later
		// record containing it is moved to index 1. Example: [S, T1, T2] with only T2 matching
		// becomes [S, T2, T1]; lists of at most two records come back unchanged.
		Vector<String> v_recordLetti = (Vector<String>) recordLetti;
		Vector<String> recordLettiTemp = (Vector<String>) v_recordLetti.clone();
		if (recordLettiTemp.size() > 2) {
			String recordT = recordLettiTemp.elementAt(1);
			if (recordT.substring(101).indexOf(codiceNumeroQM)==-1) {
				for (int i=2; i<recordLettiTemp.size(); i++) {
					recordT = recordLettiTemp.elementAt(i);
					if (recordT.substring(101).indexOf(codiceNumeroQM)!=-1) {
						recordLettiTemp.remove(i);
						recordLettiTemp.insertElementAt(recordT, 1);
					}
				}
			}
		}
		return recordLettiTemp;
	}
	
	/**
	 * Carica la lista di tutti i filtri necessari alle applicazioni per il Calcolo, in base al tipo di applicativo utilizzato.
	 */
	public static void caricaFiltri() throws CaricamentoFiltriException {
		// Calculation filters are added first and only when the development setting is on;
		// telematico filters always follow. The application-wide registry in ApplicationContext is
		// cleared and refilled, so the change affects everything that reads it.
		ManagerFiltri managerFiltri = new ManagerFiltri();
		List<ManagerFiltri.FiltroInfo> listaFiltriInfo = new ArrayList<ManagerFiltri.FiltroInfo>();
		// Aggiungo i filtri del Calcolo solo se e' abilitato dai settaggi di sviluppo
		if(SettaggiSviluppo.getEsito("vc")) {
			List<ManagerFiltri.FiltroInfo> listaFiltriInfoCalcolo = managerFiltri.caricaFiltriCrisiCalcolo();
			listaFiltriInfo.addAll(listaFiltriInfoCalcolo);
		}
		List<ManagerFiltri.FiltroInfo> listaAltriFiltriTelematico = managerFiltri.caricaFiltriTelematico();
		listaFiltriInfo.addAll(listaAltriFiltriTelematico);
		
		ApplicationContext.clearFiltri();
		for(ManagerFiltri.FiltroInfo filtroInfo : listaFiltriInfo){
			Filtro filtro = managerFiltri.creaIstanzaFiltro(filtroInfo.getClassName());
			ApplicationContext.addFiltro(filtroInfo.getTipologia(), filtro);
		}
	}
	
	private TipologieGravita decodificaGravitaParametri(int gravitaErrore)
	{
		// Only the five values in the switch are accepted; any other throws
		// IllegalArgumentException, which liquidaRecord turns into code 967.
		switch(gravitaErrore)
		{
			case 0:
				return TipologieGravita.ASSENTE;
			case 4:
				return TipologieGravita.ANOMALIA;
			case 8:
				return TipologieGravita.SCARTO_CONFERMATO;
			case 14:
				return TipologieGravita.SCARTO_CONFERMABILE;
			case 16:
				return TipologieGravita.SCARTO;
			default:
				throw new IllegalArgumentException("ModSettore, decodificaGravitaParametri, valore non valido per la gravita'");
		}
		
	}
	
	private String decodificaCampiErratiParametri(String campoErrato)
	{
		// The order matters: '*' becomes '&' first and then ',' becomes '*', so "A*B,C" turns into
		// "A&B*C"; swapping the steps would turn commas into '&' as well.
		campoErrato = campoErrato.replace('*', '&');
		campoErrato = campoErrato.replace(',', '*');
		return campoErrato;
	}
	
	private ChiaveStudio decodificaChiaveStudioParametri(zallavo.IDTE.studi2015.telematico.parametri.modelSession.ChiaveStudio chiaveParam)
	{
		// Copies the five key fields of the other component's key into this package's
		// ChiaveStudio.
		String codFisc = chiaveParam.getCodiceFiscale();
		int anno = chiaveParam.getAnno();
		String codAtt = chiaveParam.getCodiceAttivita();
		String progressivo = chiaveParam.getProgressivo();
		String codStudio = chiaveParam.getCodiceStudio();
		return new ChiaveStudio(codFisc, anno, codAtt, progressivo, codStudio);
	}
	
	public ManagerAnomalie getManagerAnomalie() {
		// Manager of the latest liquidaRecord call; null before the first call.
		return managerAnomalie;
	}

	public Posizione getPosizione() {
		// The last position built by controlla_ST, or null before any.
		return posizione;
	}
	
	private boolean isEsclusoPerUpfECessazioneMinimiPeriodiPrecedenti(int modello, String codiceStudio, String codiceCampoCessazioneMinimi) {
		// Each result is also passed to setInfo of the listener registered under
		// MOD_SETTORE_LISTENER_FLAG_CONTROLLO_QUADRO_V, when both the map and that listener are
		// present.
		boolean isEscluso = isEsclusoPerUpfECessazioneMinimiPeriodiPrecedenti2(modello, codiceStudio, codiceCampoCessazioneMinimi);
		if (null != mModSettoreInfoListenerMap) {
			@SuppressWarnings("unchecked")
			InfoListener<Boolean> infoListener = (InfoListener<Boolean>) mModSettoreInfoListenerMap.get(MOD_SETTORE_LISTENER_FLAG_CONTROLLO_QUADRO_V);
			if (null != infoListener) {
				infoListener.setInfo(isEscluso);
			}
		}
		return isEscluso;
	}
	
	private boolean isEsclusoPerUpfECessazioneMinimiPeriodiPrecedenti2(int modello, String codiceStudio, String codiceCampoCessazioneMinimi) {
		// Only model 1 can be excluded; then the given field of the posizione field decides, with
		// exactly "1" meaning excluded. Example: model 1 with F04001 "1" gives true; model 2 gives
		// false without reading the field.
		if (1 != modello) {
			return false;
		}
		String szValueCampoCessazione = posizione.getCampo(codiceCampoCessazioneMinimi).getValue();
		if (szValueCampoCessazione.equals("1")) {
			return true;
		}
		return false;
	}
	
	public Calcolo getCalcolo() {
		// Null until a position is calculated; liquidaRecord does not reset it, so it keeps the
		// last calculated result.
		return mCalcolo;
	}
	
}
