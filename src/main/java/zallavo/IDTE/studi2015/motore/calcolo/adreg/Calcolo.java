package zallavo.IDTE.studi2015.motore.calcolo.adreg;

import zallavo.IDTE.studi.libreria.xml.modello.v1.ClusterType;
import zallavo.IDTE.studi.libreria.xml.modello.v1.ModelloType;
import zallavo.IDTE.studi2015.jalbelix.Esito;
import zallavo.IDTE.studi2015.jalbelix.Motore;
import zallavo.IDTE.studi2015.jalbelix.analdisc.CalcoloDiscriminante;
import zallavo.IDTE.studi2015.jalbelix.matrici.caricamento.CaricatoreMatrici;
import zallavo.IDTE.studi2015.libreria.gerico.CodiciStudio;
import zallavo.IDTE.studi2015.libreria.gerico.studio.StudioDiSettore;
import zallavo.IDTE.studi2015.libreria.io.SystemPath;
import zallavo.IDTE.studi2015.libreria.risorse.corrispondenza.CaricaCorrispondenzaRisorseStudio;
import zallavo.IDTE.studi2015.libreria.risorse.corrispondenza.CorrispondenzaRisorseStudio;
import zallavo.IDTE.studi2015.libreria.xml.io.LettoreJAXBXml;
import zallavo.IDTE.studi2015.motore.calcolo.aggi.TipologiaScorporo;
import zallavo.IDTE.studi2015.motore.calcolo.aggi.calcolabilita.IAggiCalcolabili;
import zallavo.IDTE.studi2015.motore.calcolo.aggi.metodoscorporo.IMetodologiaScorporaValori;
import zallavo.IDTE.studi2015.motore.calcolo.aggi.salvataggio.ISalvaCampiAggi;
import zallavo.IDTE.studi2015.motore.calcolo.aggi.scorporo.ICoefficienteScorporo;
import zallavo.IDTE.studi2015.motore.calcolo.interfacce.IStudioConSconto;
import zallavo.IDTE.studi2015.motore.calcolo.normalita.IndiceNE;
import zallavo.IDTE.studi2015.motore.calcolo.ventili.caricamento.CaricatoreVentili;
import zallavo.IDTE.studi2015.motore.common.CalcoliUtili;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili.RICAVIService;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabiliprof.CalcoliQuadroG;
import zallavo.IDTE.studi2015.motore.controller.IndicatoriCtrl;
import zallavo.IDTE.studi2015.resources.InputStreamResourcesService;
import zallavo.IDTE.studi2015.resources.ResourceServiceException;
import zallavo.IDTE.studi2015.resources.caricamento.CaricatoreRisorsaException;
import zallavo.IDTE.studi2015.resources.caricamento.territorialita.CaricatoreComuneProvinciaRegione;
import zallavo.IDTE.studi2015.resources.codecs.generici.BasicCsvCodec;
import zallavo.IDTE.studi2015.resources.codecs.generici.chiavevalore.ChiaveValoreCodec;
import zallavo.IDTE.studi2015.resources.codecs.util.Util;
import zallavo.IDTE.studi2015.services.studio.StudioService;
import zallavo.IDTE.studi2015.telematico.parametri.modelSession.ChiaveStudio;
import zallavo.IDTE.studi2015.telematico.parametri.libreria.gerico.CodiciRegionali;
import zallavo.IDTE.studi2015.telematico.parametri.libreria.gerico.GericoConstants;
import zallavo.IDTE.studi2015.telematico.parametri.libreria.gerico.UtilityGerico;

import java.lang.reflect.InvocationTargetException;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Base del calcolo di uno studio di settore, costruita sulla posizione del motore (codice campo ->
 * valore; i campi dei quadri multipli hanno il numero del quadro su due cifre in coda al codice).
 * <p>
 * Lo studio e' la sottoclasse Calcolo + codice studio (creaCalcolo). Le risorse dello studio sono
 * quelle nominate in GERICO_DATI/cs/cs_risorse.txt per le imprese e cs_risorseprof.txt per il
 * lavoro autonomo (tipoReddito). calcola() esegue:
 * <ol>
 * <li>l'analisi discriminante del vettore getAD() col modulo dello studio, che da' le probabilita'
 * dei cluster (i gruppi omogenei del modello dello studio);</li>
 * <li>il vettore getRegressione() e, se lo studio scorpora gli aggi e gli aggi sono calcolabili, lo
 * scorporo delle sue variabili elencate col coefficiente del modulo; i campi degli aggi sono scritti
 * dal modulo di salvataggio;</li>
 * <li>la regressione di ogni cluster pesata con le probabilita' (Motore.calcolaRicavi): ricavo
 * atteso e ricavo minimo;</li>
 * <li>lo sconto degli studi IStudioConSconto;</li>
 * <li>la scrittura nella posizione dei campi di output: KPnn (probabilita' del cluster nn, quattro
 * cifre con la virgola sottintesa dopo la prima: "0750" = 0,750), KTPn (territorialita' ponderata
 * del cluster territoriale n, se lo studio la imposta), KGRIST e KGRIMI (ricavo stimato e minimo in
 * unita'), KFCONG ("1" se i ricavi o compensi dichiarati sono sotto il ricavo stimato).</li>
 * <li>gli indicatori di coerenza e di normalita' e i correttivi crisi (controller.IndicatoriCtrl).</li>
 * </ol>
 * I file territoriali (comtr.txt, gentr.txt, sgprovtr.txt, sm21ter.txt) e dei differenziali
 * (diff*.txt) sono risorse in SystemPath.GERICO_DATI, una riga "chiave;valore" per voce: per i
 * territoriali la chiave e' il codice catastale del comune (la sigla della provincia nei file
 * provinciali) e il valore il cluster territoriale (1-7); per i differenziali la chiave e' il comune
 * (o il codice della regione, due cifre, in diffregredd.txt) e il valore il differenziale.
 */
public abstract class Calcolo {

	/** Codici dei campi di output del calcolo. */
	public static final String CODICE_RICAVO_STIMATO = GericoConstants.CODE_RICAVO_STIMATO_CONG;
	public static final String CODICE_RICAVO_MINIMO = GericoConstants.CODE_RICAVO_MINIMO_CONG;
	public static final String CODICE_NON_CONGRUITA = GericoConstants.CODE_NON_CONGRUITA;

	/** Numero massimo dei cluster territoriali dei file di territorialita'. */
	public static final int NUMERO_CLUSTER_TERRITORIALI = 7;

	/** Confronti di confrontaCampoUnitaLocali. */
	public static final int CONFRONTO_UGUALE = 0;
	public static final int CONFRONTO_MAGGIORE = 1;
	public static final int CONFRONTO_MINORE = 2;

	private static final String CONTESTO_MODELLO = "zallavo.IDTE.studi.libreria.xml.modello.v1";
	/**
	 * Static caches, kept for the life of the JVM and shared by all studies. They are keyed by
	 * study code and by file name, and never cleared.
	 */
	private static final Hashtable<String, String[]> descrizioniGruppiStudi = new Hashtable<String, String[]>();
	private static final Hashtable<String, Map<String, String>> tabelle = new Hashtable<String, Map<String, String>>();

	protected Hashtable posizione;
	/**
	 * 1 impresa, 2 lavoro autonomo: il campo TipRedd degli studi con doppio quadro contabile,
	 * altrimenti (TipRedd 0) il modello di dichiarazione.
	 */
	public int tipoReddito;

	private final String codiceStudio;
	private final CorrispondenzaRisorseStudio corrispondenzaRisorseStudio;
	private Vector valoriCalcolatiAnalisiDiscriminante;
	private List<Double> probabilitaCluster;
	private double[] terrPonderata;
	private Esito esito;
	private StudioDiSettore studioDiSettore;

	public Calcolo(Hashtable posizione) throws Exception {
		// SystemPath is created only while GERICO_DATI is still null. The instance itself is not
		// kept.
		if (SystemPath.GERICO_DATI == null)
			new SystemPath();
		this.posizione = posizione;
		codiceStudio = getStringValue("CodiceStudio").trim().toUpperCase();
		// A TipRedd of 1 or 2 wins. Any other value, including absent (0), is derived from
		// ModelloDichiarazione.
		tipoReddito = (int) getDoubleValue(GericoConstants.CODE_TIPO_REDDITO);
		if (tipoReddito != 1 && tipoReddito != 2)
			tipoReddito = UtilityGerico.modelloDichiarazioneToTipologiaReddito((int) getDoubleValue("ModelloDichiarazione"));
		CaricaCorrispondenzaRisorseStudio caricatore = new CaricaCorrispondenzaRisorseStudio();
		// "true" for impresa (tipoReddito 1), "false" for lavoro autonomo.
		caricatore.setParam(codiceStudio, String.valueOf(tipoReddito == 1));
		caricatore.caricaRisorse();
		corrispondenzaRisorseStudio = new CorrispondenzaRisorseStudio(caricatore.getResult());
	}

	/**
	 * Il calcolo dello studio della posizione (campo CodiceStudio): la classe Calcolo + codice.
	 */
	public static Calcolo creaCalcolo(Hashtable posizione) throws Exception {
		String codice = String.valueOf(posizione.get("CodiceStudio")).trim().toUpperCase();
		try {
			// The subclass must be in this package, be named Calcolo followed by the upper-case
			// code, and have a public constructor taking a Hashtable. A missing CodiceStudio gives
			// "NULL" and so IllegalArgumentException. A missing constructor propagates
			// NoSuchMethodException.
			return (Calcolo) Class.forName(Calcolo.class.getName() + codice).getConstructor(Hashtable.class).newInstance(posizione);
		} catch (ClassNotFoundException e) {
			throw new IllegalArgumentException("Calcolo non previsto per lo studio " + codice);
		} catch (InvocationTargetException e) {
			// The exception of the study constructor is rethrown unwrapped. A cause that is not an
			// Exception leaves the InvocationTargetException as it is.
			if (e.getCause() instanceof Exception)
				throw (Exception) e.getCause();
			throw e;
		}
	}

	/* Moduli e variabili dello studio */

	public abstract Vector getAD() throws Exception;

	public abstract Vector getRegressione() throws Exception;

	public abstract CalcoloDiscriminante getModuloCalcoloDiscriminante();

	public abstract CaricatoreMatrici getModuloCaricatoreMatriciRegressione();

	public abstract CaricatoreVentili getModuloCaricatoreVentili();

	protected abstract TipologiaScorporo getTipologiaScorporo();

	protected abstract ISalvaCampiAggi getModuloSalvaCampiAggi();

	protected abstract IAggiCalcolabili getModuloAggiCalcolabili();

	protected abstract ICoefficienteScorporo getModuloCalcoloCoefficienteScorporo();

	protected abstract IMetodologiaScorporaValori getModuloMetodologiaScorporaValori();

	/**
	 * Indici (da 0) delle variabili di getRegressione() da scorporare; null nessuna.
	 */
	protected abstract int[] getElencoProgressiviVariabiliRegressioneDaScorporare();

	/**
	 * Le descrizioni dei gruppi omogenei (cluster), nell'ordine dei cluster: quelle del modello
	 * dello studio (GERICO_DATI/cs/cs_modello.xml, elemento clusters), lette una volta per studio.
	 */
	public String[] getDescrizioniGruppiOmogenei() {
		String[] descrizioni = descrizioniGruppiStudi.get(codiceStudio);
		if (descrizioni == null) {
			String studio = codiceStudio.toLowerCase();
			String file = SystemPath.GERICO_DATI + studio + SystemPath.FILE_SEPARATOR_JAR + studio + "_modello.xml";
			try {
				ModelloType modello = (ModelloType) new LettoreJAXBXml().unmarshRootElement(CONTESTO_MODELLO, file, ModelloType.class).getValue();
				List<ClusterType> cluster = modello.getClusters().getCluster();
				descrizioni = new String[cluster.size()];
				for (ClusterType c : cluster)
					descrizioni[Integer.parseInt(c.getNumero()) - 1] = c.getDescrizione();
			} catch (Exception e) {
				throw new IllegalStateException("Gruppi omogenei dello studio " + codiceStudio + " non letti da " + file, e);
			}
			// The result is cached only when the file was read, so a failed read is retried on the
			// next call.
			descrizioniGruppiStudi.put(codiceStudio, descrizioni);
		}
		return descrizioni;
	}

	/* Esecuzione */

	public Esito calcola() throws Exception {
		return calcola(true);
	}

	/**
	 * @param conSconto false per non applicare lo sconto (il ricalcolo fatto dallo sconto stesso)
	 */
	public Esito calcola(boolean conSconto) throws Exception {
		Motore motore = new Motore(codiceStudio, getCodiceRegione(), getModuloCalcoloDiscriminante(), getModuloCaricatoreMatriciRegressione());
		motore.setNumCluster(getDescrizioniGruppiOmogenei().length);
		if (isProfessionistaDoppioQuadro())
			motore.caricaMatriciProf();
		else
			motore.caricaMatrici();
		// Order matters. The cluster probabilities must exist before calcolaRicavi, which weighs
		// each cluster's regression with them. The scorporo changes the regression vector in place
		// before it is used.
		valoriCalcolatiAnalisiDiscriminante = getAD();
		motore.setVettoreDiscriminante(valoriCalcolatiAnalisiDiscriminante);
		probabilitaCluster = motore.calcolaAnalisiDiscriminante();
		Vector regressione = getRegressione();
		scorporaAggi(regressione);
		motore.calcolaRicavi(regressione, probabilitaCluster);
		esito = motore.getEsito();
		// The sconto's own ricalcolo calls calcola(false) so that the sconto is not applied again.
		if (conSconto && this instanceof IStudioConSconto && ((IStudioConSconto) this).isApplicabile(posizione))
			((IStudioConSconto) this).applicaSconto(posizione, esito);
		// Results are written after the sconto, so the output fields take the esito as the sconto
		// leaves it. The indicators then run on a posizione that already holds them.
		scriviRisultati();
		new IndicatoriCtrl(this).calcola();
		return esito;
	}

	private void scorporaAggi(Vector regressione) throws Exception {
		// Only SCORPORO_SOLO_REGRESSIONE scorpora. With any other type the vector is untouched and
		// the aggi fields are not saved.
		if (getTipologiaScorporo() != TipologiaScorporo.SCORPORO_SOLO_REGRESSIONE)
			return;
		boolean calcolabili = getModuloAggiCalcolabili().aggiCalcolabili(posizione);
		// When the aggi are not calcolabili the coefficient stays 1, and salvaCampiAggi is still
		// called with false.
		double coefficiente = 1;
		if (calcolabili) {
			coefficiente = getModuloCalcoloCoefficienteScorporo().getCoefficienteScorporo();
			int[] indici = getElencoProgressiviVariabiliRegressioneDaScorporare();
			if (indici != null) {
				IMetodologiaScorporaValori metodo = getModuloMetodologiaScorporaValori();
				for (int indice : indici)
					regressione.set(indice, metodo.scorporaValore(coefficiente, ((Number) regressione.get(indice)).doubleValue()));
			}
		}
		getModuloSalvaCampiAggi().salvaCampiAggi(posizione, calcolabili, coefficiente);
	}

	private void scriviRisultati() throws Exception {
		String[] probabilita = getValoriProbabilitaCluster();
		for (int k = 0; k < probabilita.length; k++)
			posizione.put(GericoConstants.PREFISSO_PROBABILITA + (k < 9 ? "0" : "") + (k + 1), probabilita[k]);
		if (terrPonderata != null) {
			for (int j = 0; j < terrPonderata.length; j++)
				posizione.put(GericoConstants.PREFISSO_TERRITORIALITA_PONDERATA + (j + 1), String.valueOf(terrPonderata[j]));
		}
		// Math.round rounds half up: 1234.5 gives 1235.
		long stimato = Math.round(esito.getRicavoAtteso());
		posizione.put(CODICE_RICAVO_STIMATO, Long.toString(stimato));
		posizione.put(CODICE_RICAVO_MINIMO, Long.toString(Math.round(esito.getRicavoMinimo())));
		// The comparison is with the rounded estimate. Declared 1234.6 against an estimate of
		// 1234.5 (rounded to 1235) gives "1".
		posizione.put(CODICE_NON_CONGRUITA, getRicaviDichiarati() < stimato ? "1" : "0");
	}

	/* Indicatori di normalita' */

	private final List<IndiceNE> indiciNormalitaNE = new Vector<IndiceNE>();

	/**
	 * Conserva un indicatore di normalita' calcolato, nell'ordine della mappatura. Chiamante:
	 * controller.NormalitaCtrl.
	 */
	public void addIndiceNormalitaNE(IndiceNE indice) {
		// The order of addition is kept, as NormalitaCtrl calls this.
		indiciNormalitaNE.add(indice);
	}

	/**
	 * Ricavi dichiarati del quadro F (imprese) o compensi del quadro G (lavoro autonomo).
	 * Chiamanti: scriviRisultati e controller.IndicatoriCtrl (congruita' dopo normalita' e crisi).
	 */
	public double getRicaviDichiarati() throws Exception {
		if (tipoReddito == 2)
			return new CalcoliQuadroG(posizione).getG00101(posizione);
		// Any tipoReddito other than 2 is read as impresa.
		return new RICAVIService(codiceStudio).getRICAVIClass(posizione).getRICAVI();
	}

	public Esito getEsito() {
		return esito;
	}

	/**
	 * Probabilita' dei cluster dell'ultimo calcolo, in ordine di cluster (null prima).
	 */
	public List<Double> getProbabilitaCluster() {
		return probabilitaCluster;
	}

	/**
	 * Le probabilita' come cifre con la virgola sottintesa dopo la prima, tre decimali: 0,75 da'
	 * "0750", 1 da' "1000".
	 */
	public String[] getValoriProbabilitaCluster() {
		String[] valori = new String[probabilitaCluster.size()];
		for (int k = 0; k < valori.length; k++)
			valori[k] = String.format("%04d", Math.round(probabilitaCluster.get(k) * 1000));
		return valori;
	}

	/**
	 * Il vettore discriminante dell'ultimo calcolo.
	 */
	public Vector getValoriCalcolatiAnalisiDiscriminante() {
		return valoriCalcolatiAnalisiDiscriminante;
	}

	/* Campi e identita' della posizione */

	public Hashtable getPosizione() {
		return posizione;
	}

	/**
	 * Valore numerico del campo; assente o vuoto vale 0.
	 */
	public double getDoubleValue(String codiceCampo) {
		return CalcoliUtili.getDoubleValue(codiceCampo, posizione);
	}

	/**
	 * Testo del campo; assente vale "".
	 */
	public String getStringValue(String codiceCampo) {
		Object valore = posizione.get(codiceCampo);
		return valore == null ? "" : valore.toString();
	}

	public double sommaCampi(String... codiciCampo) {
		double somma = 0;
		for (String codice : codiciCampo)
			somma += getDoubleValue(codice);
		return somma;
	}

	public String getCodiceStudio() {
		return codiceStudio;
	}

	/**
	 * Regione del calcolo: il valore del campo regione degli studi regionali (CodiciRegionali), ""
	 * (nazionale) per gli altri.
	 */
	public String getCodiceRegione() {
		String codiceCampo = CodiciRegionali.getCodiceCampoRegioneDaModello(codiceStudio);
		return codiceCampo == null ? "" : getStringValue(codiceCampo).trim();
	}

	/**
	 * Persona fisica: il codice fiscale non e' numerico.
	 */
	public boolean isCodFisc() {
		try {
			// An empty code fiscale fails parseLong too, so it counts as persona fisica.
			Long.parseLong(getStringValue("CodiceFiscale").trim());
			return false;
		} catch (NumberFormatException e) {
			return true;
		}
	}

	/**
	 * Mesi di attivita' (MesiAttPerImp) su 12; senza mesi l'anno intero.
	 */
	public double getPonderazioneMesi() {
		double mesi = getDoubleValue(GericoConstants.CODE_MESI_ATTIVITA);
		// 6 months gives 0.5. A value of 0 or below counts as 12 months, giving 1.
		return (mesi > 0 ? mesi : 12) / 12;
	}

	/**
	 * Lo studio di settore del modello dello studio (indicatori di coerenza e normalita'), letto
	 * da StudioService una volta per calcolo. Chiamanti: CoerenzaCtrl e NormalitaCtrl.
	 */
	public StudioDiSettore getStudioDiSettore() throws Exception {
		if (studioDiSettore == null) {
			ChiaveStudio chiave = new ChiaveStudio(getStringValue("CodiceFiscale"), 0, getStringValue("CodiceAttivita"), "", codiceStudio);
			studioDiSettore = StudioService.creaStudioService(chiave, CONTESTO_MODELLO).getStudioDiSettore();
		}
		return studioDiSettore;
	}

	public CorrispondenzaRisorseStudio getCorrispondenzaRisorseStudio() {
		return corrispondenzaRisorseStudio;
	}

	/**
	 * Professionista di uno studio con doppio quadro contabile: carica le matrici con
	 * caricaMatriciProf.
	 */
	private boolean isProfessionistaDoppioQuadro() {
		// Other lavoro autonomo positions use caricaMatrici.
		return tipoReddito == 2 && CodiciStudio.CodiciStudioService.hasDoppioQuadroContabile(codiceStudio);
	}

	/* Quadri multipli (unita' locali) */

	public int getNumeroQuadriMultipli() {
		// Decimals are truncated: 2.9 gives 2.
		return (int) getDoubleValue("QuadriMultipli");
	}

	/**
	 * Valore del campo nel quadro multiplo i (da 0); assente o vuoto vale 0.
	 */
	public double getDoubleValueQuadroMultiplo(String codiceCampo, int i) {
		String valore = CalcoliUtili.getStringValueQuadroMultiplo(codiceCampo, i, posizione);
		// A non-empty value must parse with Double.parseDouble, or NumberFormatException is
		// thrown.
		return valore.length() == 0 ? 0 : Double.parseDouble(valore);
	}

	/**
	 * Come getDoubleValueQuadroMultiplo (usato dalle soglie).
	 */
	public double getDoubleValueQM_ventili(String codiceCampo, int i) {
		return getDoubleValueQuadroMultiplo(codiceCampo, i);
	}

	public double getSommaUnitaLocali(String codiceCampo) {
		double somma = 0;
		for (int i = 0; i < getNumeroQuadriMultipli(); i++)
			somma += getDoubleValueQuadroMultiplo(codiceCampo, i);
		return somma;
	}

	/**
	 * Numero dei quadri multipli in cui almeno uno dei campi e' compilato (non vuoto e, se
	 * numerico, diverso da 0).
	 */
	public double getUnitaLocaliCompilate(String[] codiciCampo) {
		int compilate = 0;
		for (int i = 0; i < getNumeroQuadriMultipli(); i++) {
			if (isUnitaCompilata(codiciCampo, i))
				compilate++;
		}
		return compilate;
	}

	/**
	 * Somma del campo sui quadri multipli in cui il campo condizione e' maggiore di 0.
	 */
	public double getSommaCondizionataUnitaLocali(String codiceCampo, String codiceCampoCondizione) {
		double somma = 0;
		for (int i = 0; i < getNumeroQuadriMultipli(); i++) {
			if (getDoubleValueQuadroMultiplo(codiceCampoCondizione, i) > 0)
				somma += getDoubleValueQuadroMultiplo(codiceCampo, i);
		}
		return somma;
	}

	/**
	 * Massimo del campo sui quadri multipli in cui il campo condizione e' maggiore di 0; 0 se
	 * nessuno.
	 */
	public double getMaxUnitaLocali(String codiceCampo, String codiceCampoCondizione) {
		double massimo = 0;
		boolean trovato = false;
		for (int i = 0; i < getNumeroQuadriMultipli(); i++) {
			if (getDoubleValueQuadroMultiplo(codiceCampoCondizione, i) > 0) {
				double valore = getDoubleValueQuadroMultiplo(codiceCampo, i);
				// The first qualifying quadro sets the maximum even when its value is negative.
				massimo = trovato ? Math.max(massimo, valore) : valore;
				trovato = true;
			}
		}
		return massimo;
	}

	/**
	 * Valore del campo risultato nel quadro multiplo con la somma maggiore dei campi indicati (il
	 * primo a parita'); 0 senza quadri.
	 */
	public double getQMConSommaMaxPrimo(String[] codiciCampoSomma, String codiceCampoRisultato) {
		int scelto = -1;
		double sommaMassima = 0;
		for (int i = 0; i < getNumeroQuadriMultipli(); i++) {
			double somma = 0;
			for (String codice : codiciCampoSomma)
				somma += getDoubleValueQuadroMultiplo(codice, i);
			// Strict greater-than keeps the first quadro on ties. The first quadro is chosen even
			// if its sum is negative.
			if (scelto < 0 || somma > sommaMassima) {
				scelto = i;
				sommaMassima = somma;
			}
		}
		return scelto < 0 ? 0 : getDoubleValueQuadroMultiplo(codiceCampoRisultato, scelto);
	}

	/**
	 * Confronta il campo di ogni quadro multiplo con i valori (CONFRONTO_UGUALE: uguale a uno di
	 * essi; CONFRONTO_MAGGIORE / CONFRONTO_MINORE: maggiore / minore del primo). Sono considerati i
	 * quadri in cui uno dei campi condizione e' compilato (tutti se null). Con almenoUno vero basta
	 * un quadro che soddisfi il confronto, altrimenti devono soddisfarlo tutti quelli considerati
	 * (e almeno uno deve esserci).
	 */
	public boolean confrontaCampoUnitaLocali(String codiceCampo, int confronto, double[] valori, String[] codiciCampoCondizione,
			boolean almenoUno) {
		int considerati = 0;
		int soddisfatti = 0;
		for (int i = 0; i < getNumeroQuadriMultipli(); i++) {
			if (codiciCampoCondizione != null && !isUnitaCompilata(codiciCampoCondizione, i))
				continue;
			considerati++;
			double valore = getDoubleValueQuadroMultiplo(codiceCampo, i);
			boolean esito = false;
			// MAGGIORE and MINORE use only valori[0]. Any other confronto is treated as UGUALE,
			// and an empty valori then never matches.
			if (confronto == CONFRONTO_MAGGIORE)
				esito = valore > valori[0];
			else if (confronto == CONFRONTO_MINORE)
				esito = valore < valori[0];
			else
				for (double v : valori)
					esito |= valore == v;
			if (esito)
				soddisfatti++;
		}
		// When almenoUno is false and no quadro is considered, the result is false.
		return almenoUno ? soddisfatti > 0 : considerati > 0 && soddisfatti == considerati;
	}

	private boolean isUnitaCompilata(String[] codiciCampo, int i) {
		// With no fields listed every quadro counts as compiled. A null array is not accepted
		// here.
		if (codiciCampo.length == 0)
			return true;
		for (String codice : codiciCampo) {
			if (isCompilato(CalcoliUtili.getStringValueQuadroMultiplo(codice, i, posizione)))
				return true;
		}
		return false;
	}

	private static boolean isCompilato(String valore) {
		if (valore.length() == 0)
			return false;
		try {
			return Util.toAppropriateDoubleFormat(valore) != 0;
		} catch (NumberFormatException e) {
			// Text that is not numeric counts as compiled. A numeric zero does not.
			return true;
		}
	}

	/* Territorialita' */

	/**
	 * Come l'altra forma con il comune nel campo B00101 dei quadri multipli.
	 */
	public double[] getClustersTerritoriali(String file, String[] codiciCampoRichiesti, boolean anagraficoSeNessunaUnita,
			boolean provinciale) throws CaricatoreRisorsaException {
		return getClustersTerritoriali(file, "B00101", codiciCampoRichiesti, anagraficoSeNessunaUnita, provinciale);
	}

	/**
	 * Numero delle unita' locali (quadri multipli con uno dei campi richiesti compilato) in ciascun
	 * cluster territoriale del file: l'elemento k e' il cluster k+1. Il comune dell'unita' e' nel
	 * campo indicato; con provinciale il file e' per provincia e conta la provincia del comune. Con
	 * anagraficoSeNessunaUnita, se nessuna unita' e' compilata conta una volta il comune del
	 * domicilio (CodiceCatastale).
	 */
	public double[] getClustersTerritoriali(String file, String codiceCampoComune, String[] codiciCampoRichiesti,
			boolean anagraficoSeNessunaUnita, boolean provinciale) throws CaricatoreRisorsaException {
		double[] clusters = new double[NUMERO_CLUSTER_TERRITORIALI];
		int compilate = 0;
		for (int i = 0; i < getNumeroQuadriMultipli(); i++) {
			if (isUnitaCompilata(codiciCampoRichiesti, i)) {
				compilate++;
				int cluster = getClusterTerritoriale(file, CalcoliUtili.getStringValueQuadroMultiplo(codiceCampoComune, i, posizione),
						provinciale ? 1 : 0);
				// A comune not in the file (-1) still counts as compiled, so the domicilio
				// fallback is not used. Cluster values above NUMERO_CLUSTER_TERRITORIALI would
				// fall outside the array.
				if (cluster > 0)
					clusters[cluster - 1]++;
			}
		}
		if (compilate == 0 && anagraficoSeNessunaUnita) {
			int cluster = getClusterAnagrafico(file, provinciale ? "provinciale" : "comunale");
			if (cluster > 0)
				clusters[cluster - 1]++;
		}
		return clusters;
	}

	/**
	 * Conserva la territorialita' ponderata dello studio, scritta nei campi KTPn dal calcolo.
	 */
	public void impostaTerrPonderata(double[] terrPonderata) {
		this.terrPonderata = terrPonderata;
	}

	/**
	 * Cluster territoriale del comune: tipo 0 nel file comunale, tipo 1 nel file provinciale con
	 * la provincia del comune; -1 se non c'e'.
	 */
	public int getClusterTerritoriale(String file, String codiceCatastale, int tipo) throws CaricatoreRisorsaException {
		String chiave = codiceCatastale.trim().toUpperCase();
		// An empty code skips the province lookup and is looked up as is.
		if (tipo == 1 && chiave.length() > 0)
			chiave = new CaricatoreComuneProvinciaRegione().getSiglaProvincia(chiave);
		String cluster = chiave == null ? null : getTabella(file).get(chiave);
		// The file value is trimmed and must be an integer.
		return cluster == null ? -1 : Integer.parseInt(cluster.trim());
	}

	/**
	 * Cluster territoriale del comune del domicilio (CodiceCatastale), "comunale", o della sua
	 * provincia, "provinciale"; -1 se non c'e'.
	 */
	public int getClusterAnagrafico(String file, String tipo) throws CaricatoreRisorsaException {
		return getClusterTerritoriale(file, getStringValue("CodiceCatastale"), "provinciale".equalsIgnoreCase(tipo) ? 1 : 0);
	}

	/**
	 * Cluster territoriale generale (gentr.txt) del domicilio, usato dalle soglie di coerenza.
	 */
	public int getTerrCoerenza() throws CaricatoreRisorsaException {
		return getClusterAnagrafico(SystemPath.FILE_GENTR, "comunale");
	}

	/**
	 * Cluster territoriale dell'unita' locale del quadro multiplo i (da 0), 0 se nessuno dei campi
	 * richiesti e' compilato, -1 se il comune non e' nel file. Con anagraficoSeVuoto un comune non
	 * indicato e' quello del domicilio.
	 */
	public int getClusterSingolaUnitaLocalePerVentili(String file, String codiceCampoComune, String[] codiciCampoRichiesti, int i,
			boolean anagraficoSeVuoto, boolean provinciale) throws CaricatoreRisorsaException {
		if (!isUnitaCompilata(codiciCampoRichiesti, i))
			return 0;
		String comune = CalcoliUtili.getStringValueQuadroMultiplo(codiceCampoComune, i, posizione);
		if (comune.length() == 0 && anagraficoSeVuoto)
			comune = getStringValue("CodiceCatastale");
		return getClusterTerritoriale(file, comune, provinciale ? 1 : 0);
	}

	/**
	 * Somma del campo sulle unita' locali il cui comune (B00101) e' in un cluster territoriale
	 * del file da clusterDa a clusterA.
	 */
	public double getSommaUnitaLocaliTerritoriale(String file, String codiceCampo, int clusterDa, int clusterA)
			throws CaricatoreRisorsaException {
		double somma = 0;
		for (int i = 0; i < getNumeroQuadriMultipli(); i++) {
			int cluster = getClusterTerritoriale(file, CalcoliUtili.getStringValueQuadroMultiplo("B00101", i, posizione), 0);
			// Every quadro is considered here, compiled or not. A comune not in the file gives -1,
			// which counts only when clusterDa is -1 or lower.
			if (cluster >= clusterDa && cluster <= clusterA)
				somma += getDoubleValueQuadroMultiplo(codiceCampo, i);
		}
		return somma;
	}

	/* Differenziali */

	/**
	 * Somma dei differenziali regionali pesati con le percentuali: percentuale i (su 100) per il
	 * differenziale della regione i; le percentuali dei campi ulteriori (fuori dalle regioni)
	 * valgono col differenziale 1. Arrotondata ai decimali indicati.
	 */
	public double getSommaDifferenzialiRegionali(String file, String[] codiciCampoPercentuale, String[] codiciRegione,
			String[] codiciCampoUlteriori, int decimali) throws CaricatoreRisorsaException {
		double somma = 0;
		for (int i = 0; i < codiciCampoPercentuale.length; i++)
			somma += getDoubleValue(codiciCampoPercentuale[i]) / 100 * getDifferenziale(file, codiciRegione[i]);
		for (String codice : codiciCampoUlteriori)
			somma += getDoubleValue(codice) / 100;
		return CalcoliUtili.roundSas8(somma, decimali);
	}

	/**
	 * Somma sulle unita' locali (uno dei campi compilato) del differenziale del comune per il
	 * campo peso dell'unita'.
	 */
	public double getProdottoDifferenzialiComunali(String file, String codiceCampoComune, String[] codiciCampo, String codiceCampoPeso)
			throws CaricatoreRisorsaException {
		double somma = 0;
		for (int i = 0; i < getNumeroQuadriMultipli(); i++) {
			if (isUnitaCompilata(codiciCampo, i))
				somma += getDifferenziale(file, CalcoliUtili.getStringValueQuadroMultiplo(codiceCampoComune, i, posizione))
						* getDoubleValueQuadroMultiplo(codiceCampoPeso, i);
		}
		return somma;
	}

	/**
	 * Somma dei differenziali dei comuni delle unita' locali (uno dei campi compilato); con
	 * media, divisa per il numero di quelle unita'.
	 */
	public double getSommaDifferenzialiComunali(String file, String codiceCampoComune, String[] codiciCampo, boolean media)
			throws CaricatoreRisorsaException {
		double somma = 0;
		int unita = 0;
		for (int i = 0; i < getNumeroQuadriMultipli(); i++) {
			if (isUnitaCompilata(codiciCampo, i)) {
				unita++;
				somma += getDifferenziale(file, CalcoliUtili.getStringValueQuadroMultiplo(codiceCampoComune, i, posizione));
			}
		}
		// With media and no compiled unit the result is the sum, 0.
		return media && unita > 0 ? somma / unita : somma;
	}

	/**
	 * Differenziale della chiave nel file; 0 se non c'e'.
	 */
	private double getDifferenziale(String file, String chiave) throws CaricatoreRisorsaException {
		// The key is trimmed and upper-cased before lookup. A missing key gives 0.
		String valore = getTabella(file).get(chiave.trim().toUpperCase());
		return valore == null ? 0 : Util.toAppropriateDoubleFormat(valore);
	}

	/**
	 * Il file "chiave;valore" in SystemPath.GERICO_DATI, letto una volta.
	 */
	private static Map<String, String> getTabella(String file) throws CaricatoreRisorsaException {
		// The cache is keyed by file name relative to GERICO_DATI. A failed load is not cached.
		Map<String, String> tabella = tabelle.get(file);
		if (tabella == null) {
			try {
				tabella = new InputStreamResourcesService<Map<String, String>>().getResource(SystemPath.GERICO_DATI + file,
						new ChiaveValoreCodec(";", 0, 1));
			} catch (ResourceServiceException e) {
				throw new CaricatoreRisorsaException(e);
			}
			tabelle.put(file, tabella);
		}
		return tabella;
	}

	/* Settori merceologici */

	/**
	 * Percentuale del volume d'affari per codice di settore merceologico. Le coppie di campi (codice
	 * del settore; percentuale) dello studio sono nella risorsa SETTORI_MERCEOLOGICI, una riga
	 * "campo codice;campo percentuale" per coppia; le percentuali dello stesso codice si sommano.
	 */
	public Hashtable sommaVarCode(String codiceStudio) throws Exception {
		String file = corrispondenzaRisorseStudio.getNomeCompletoRisorsaSpecifica(codiceStudio, getCodiceRegione(), "SETTORI_MERCEOLOGICI");
		List<List<String>> coppie = new InputStreamResourcesService<List<List<String>>>().getResource(file, new BasicCsvCodec(";"));
		Hashtable<String, Double> percentuali = new Hashtable<String, Double>();
		for (List<String> coppia : coppie) {
			// Rows with fewer than two columns are skipped.
			if (coppia.size() < 2)
				continue;
			String codice = getStringValue(coppia.get(0)).trim();
			if (codice.length() == 0)
				continue;
			// Leading zeros are dropped, so "07" and "7" sum under the same key. A code that is
			// not an integer throws NumberFormatException.
			codice = String.valueOf(Integer.parseInt(codice));
			Double precedente = percentuali.get(codice);
			percentuali.put(codice, (precedente == null ? 0 : precedente) + getDoubleValue(coppia.get(1)));
		}
		return percentuali;
	}

	/**
	 * Somma delle percentuali dei codici di settore da codiceDa a codiceA compresi.
	 */
	public double sommaSetMerc(Hashtable percentuali, int codiceDa, int codiceA) {
		double somma = 0;
		for (Object voce : percentuali.entrySet()) {
			Map.Entry entry = (Map.Entry) voce;
			// Keys must be integer strings, as sommaVarCode produces.
			int codice = Integer.parseInt((String) entry.getKey());
			if (codice >= codiceDa && codice <= codiceA)
				somma += ((Number) entry.getValue()).doubleValue();
		}
		return somma;
	}

	/* Funzioni matematiche delle specifiche */

	public double MIN(double a, double b) {
		return Math.min(a, b);
	}

	public double MAX(double a, double b) {
		return Math.max(a, b);
	}

	public double max(double a, double b) {
		return Math.max(a, b);
	}

	public double max(double[] valori) {
		// An empty array throws ArrayIndexOutOfBoundsException.
		double massimo = valori[0];
		for (double valore : valori)
			massimo = Math.max(massimo, valore);
		return massimo;
	}

	public double log10(double valore) {
		// Math.log10 gives -Infinity for 0 and NaN for negative values.
		return Math.log10(valore);
	}
}
