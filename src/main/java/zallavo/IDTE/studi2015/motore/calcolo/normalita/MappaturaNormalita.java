package zallavo.IDTE.studi2015.motore.calcolo.normalita;

import zallavo.IDTE.studi2015.telematico.parametri.libreria.gerico.GericoConstants;
import zallavo.IDTE.studi2015.libreria.gerico.studio.StudioDiSettore;
import zallavo.IDTE.studi2015.libreria.gerico.studio.indicatori.FormulaIndicatore;
import zallavo.IDTE.studi2015.libreria.gerico.studio.indicatori.Indicatore;
import zallavo.IDTE.studi2015.libreria.gerico.studio.indicatori.MetaData;
import zallavo.IDTE.studi2015.libreria.io.SystemPath;
import zallavo.IDTE.studi2015.libreria.xml.io.LettoreJAXBXml;
import zallavo.IDTE.studi2015.libreria.xml.normalita.formule.CodiceStudioType;
import zallavo.IDTE.studi2015.libreria.xml.normalita.formule.FormulaType;
import zallavo.IDTE.studi2015.libreria.xml.normalita.formule.FormuleIndiciNormalitaType;
import zallavo.IDTE.studi2015.libreria.xml.normalita.formule.IndiceType;
import zallavo.IDTE.studi2015.libreria.xml.normalita.formule.MetaDataType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import javax.xml.bind.JAXBException;

/**
 * Mappatura degli indicatori di normalita' e delle relative formule, letta dal file XML
 * dello studio oppure ricavata da uno {@link StudioDiSettore}.
 */
public class MappaturaNormalita implements GericoConstants {
	
	/**
	 * Metadata key; the metadata maps built by getMetaData are keyed by names like this one.
	 */
	public static final String METADATA_INE_VENTILI_PREVISTI = "metadata.ine.ventili.previsti";

	/**
	 * Values 1, 2 and 3 are the only ones getFormula and recuperaFormuleDiTipo map to a formula
	 * list.
	 */
	public static final int FORMULE_CALCOLO = 1;

	public static final int FORMULE_COERENZA = 2;

	public static final int FORMULE_MAGGIOR_RICAVO = 3;

	/**
	 * Filled only by the constructor that reads the XML file. The methods taking an isImpresa flag
	 * read from here; on an instance built from a StudioDiSettore this field stays null.
	 */
	private FormuleIndiciNormalitaType rootElement;

	public static final String FORMULA_PERSONA_FISICA = "740";

	public static final String FORMULA_PERSONA_GIURIDICA = "750";

	/**
	 * The prefix is prepended to the formula name; for a formula named "X1" the calculation result
	 * is "formulaCAX1".
	 */
	public static final String PREFISSO_FORMULA_CALCOLO = "formulaCA";

	public static final String PREFISSO_FORMULA_COERENZA = "formulaCO";

	public static final String PREFISSO_FORMULA_MAGGIOR_RICAVO = "formulaMR";

	/**
	 * Filled only by the constructor taking a StudioDiSettore. The methods without an isImpresa
	 * flag search this list; on an instance built from the XML file it stays null.
	 */
	private List<Indicatore> mListaIndici;

	/**
	 * Carica il file di mappatura delle formule dello studio indicato.
	 * 
	 * @param codiceStudio
	 * @throws JAXBException
	 * @throws IOException
	 */
	public MappaturaNormalita(String codiceStudio) throws JAXBException, IOException {
		// The resource path uses the lower-cased study code twice, as both folder and file prefix.
		// For code "CV" it is GERICO_DATI + "cv" + FILE_SEPARATOR_JAR +
		// "cv_ne_mappaturaformule.xml".
		StringBuilder sbRisorsaMappaturaFormule = new StringBuilder();
		sbRisorsaMappaturaFormule.append(SystemPath.GERICO_DATI);
		sbRisorsaMappaturaFormule.append(codiceStudio.toLowerCase());  //ex CV
		sbRisorsaMappaturaFormule.append(SystemPath.FILE_SEPARATOR_JAR);//ex /
		sbRisorsaMappaturaFormule.append(codiceStudio.toLowerCase());   //ex cv
		sbRisorsaMappaturaFormule.append("_ne_mappaturaformule.xml");   //ex _ne_mappaturaformule.xml

	    LettoreJAXBXml lettoreJaxb = new LettoreJAXBXml();
        // The package name passed here must match the package of the generated classes, or the
        // file cannot be unmarshalled into FormuleIndiciNormalitaType.
        this.rootElement = (FormuleIndiciNormalitaType)lettoreJaxb.unmarshRootElement("zallavo.IDTE.studi2015.libreria.xml.normalita.formule" ,
        sbRisorsaMappaturaFormule.toString(), FormuleIndiciNormalitaType.class).getValue();
	}

	/**
	 * Restituisce i nomi degli indicatori presenti nel file caricato in input.
	 * 
	 * Nel caso di studi per doppio reddito vengono restituiti solo gli indicatori il cui
	 * attributo impresa corrisponde al parametro {@code isImpresa}.
	 * 
	 * @param isImpresa
	 * @return Vector<String> nomi degli indicatori
	 */
	public Vector<String> getTabellaIndicatoriPerStudio(boolean isImpresa) {
		Vector<String> listaIndicatoriPerStudio = new Vector<String>();
		
		CodiceStudioType codStudioElement = ottieniElementoCodiceStudio();

		for (IndiceType indice : codStudioElement.getIndice()) {

			// The double-income flag is compared case-insensitively with "true"; any other text
			// puts every indicator in the result, whatever isImpresa is.
			if (codStudioElement.getDoppioReddito().equalsIgnoreCase("true")) {
				// The boolean becomes the text "true" or "false", so the attribute matches in any
				// letter case.
				if (indice.getIsImpresa().equalsIgnoreCase(String.valueOf(isImpresa))) {
					listaIndicatoriPerStudio.addElement(indice.getNome());
				}
			}
			else {
				listaIndicatoriPerStudio.addElement(indice.getNome());
			}
		}

		return listaIndicatoriPerStudio;
	}

	/**
	 * Restituisce il primo elemento codice studio del file.
	 */
	private CodiceStudioType ottieniElementoCodiceStudio() {
		// Only the first codice studio element of the file is ever read; any further ones are
		// ignored.
		return rootElement.getCodiceStudio().get(0);
	}

	/**
	 * Restituisce la descrizione di un indicatore contenuta nel campo "descrizione" del tag <indice> che ha come valore di "nome" il valore del parametro passato in input.
	 * 
	 * @param nomeIndicatore
	 * @param isImpresa
	 * @return la descrizione dell'indicatore
	 */
	public String getDescrizione(String nomeIndicatore, boolean isImpresa) {
		IndiceType nodoIndice = getNodoIndice(nomeIndicatore, isImpresa);

		return nodoIndice.getDescrizione();

	}

	/**
	 * Restituisce il nome della formula del tipo richiesto, preceduto dal prefisso del tipo.
	 * 
	 * @param nomeIndicatore
	 * @param tipoFormula
	 * @param isPersonaFisica
	 * @param isImpresa
	 * @return il nome della formula con prefisso
	 */
	public String getFormula(String nomeIndicatore, int tipoFormula, boolean isPersonaFisica, boolean isImpresa) {
		IndiceType nodoIndice = getNodoIndice(nomeIndicatore, isImpresa);

		// All three accepted types go to the same method, which picks the formula list by
		// tipoFormula.
		switch (tipoFormula) {
		case FORMULE_CALCOLO: return recuperaFormuleDiTipo(tipoFormula, nodoIndice, isPersonaFisica);
			
		case FORMULE_COERENZA: return recuperaFormuleDiTipo(tipoFormula, nodoIndice, isPersonaFisica);
			
		case FORMULE_MAGGIOR_RICAVO: return recuperaFormuleDiTipo(tipoFormula, nodoIndice, isPersonaFisica);

		default:
			throw new IllegalArgumentException("Mappatura Normalita': codice tipo formula non previsto");
		}

	}

	/**
	 * Restituisce il tag <indice> con il nome indicato; null se non trovato.
	 * 
	 * @param nomeIndicatore
	 * @param isImpresa
	 * @return il nodo indice oppure null
	 */
	private IndiceType getNodoIndice(String nomeIndicatore, boolean isImpresa) {
		CodiceStudioType codStudioElement = ottieniElementoCodiceStudio();
		// itera sugli indicatori
		if (codStudioElement.getDoppioReddito().equalsIgnoreCase("true")) {
			for (IndiceType indice : codStudioElement.getIndice()) {
				// The first indicator in document order that matches is returned; later entries
				// with the same name are never reached.
				if (indice.getNome().equals(nomeIndicatore)
				&&  indice.getIsImpresa().equalsIgnoreCase(String.valueOf(isImpresa))) {

					return indice;
				}
			}
		}
		else {
			for (IndiceType indice : codStudioElement.getIndice()) {
				if (indice.getNome().equals(nomeIndicatore)) {
					return indice;
				}
			}
		}
		return null;
	}

	/**
	 * Restituisce il nome della prima formula con modello appropriato, preceduto da un prefisso in funzione del tipo di formula:
	 * 
	 * - formula di calcolo (tag <formulaCalcolo>): prefisso "formulaCA"
	 * - formula di coerenza (tag <formulaCoerenza>): prefisso "formulaCO"
	 * - formula di maggior ricavo (tag <formulaMR>): prefisso "formulaMR"
	 * 
	 * @param tipoFormula
	 * @param nodoIndice
	 * @param isPersonaFisica 
	 * @return il nome della formula con prefisso
	 */
	private String recuperaFormuleDiTipo(int tipoFormula, IndiceType nodoIndice, boolean isPersonaFisica) {
		// Within the chosen list, the first formula whose model fits is returned. A natural person
		// takes model 740 only; otherwise model 750 or 760 is accepted.
		switch (tipoFormula) {
		case FORMULE_CALCOLO : 
			for (FormulaType type : nodoIndice.getFormulaCalcolo()) {
				if (isPersonaFisica && type.getModello().equals(FORMULA_PERSONA_FISICA)) {
					return PREFISSO_FORMULA_CALCOLO.concat(type.getNome());
				}
				else if (!isPersonaFisica && (type.getModello().equals(FORMULA_PERSONA_GIURIDICA) || type.getModello().equals("760") 
					)) {
					return PREFISSO_FORMULA_CALCOLO.concat(type.getNome());
				}
			}
			break;
		
		case FORMULE_COERENZA : 
			for (FormulaType type : nodoIndice.getFormulaCoerenza()) {
				if (isPersonaFisica && type.getModello().equals(FORMULA_PERSONA_FISICA)) {
					return PREFISSO_FORMULA_COERENZA.concat(type.getNome());
				}
				else if (!isPersonaFisica && (type.getModello().equals(FORMULA_PERSONA_GIURIDICA) 
											 || type.getModello().equals("760"))) {
					return PREFISSO_FORMULA_COERENZA.concat(type.getNome());
				}
			}
			break;
		
		case FORMULE_MAGGIOR_RICAVO : 
			for (FormulaType type : nodoIndice.getFormulaMR()) {
				if (isPersonaFisica && type.getModello().equals(FORMULA_PERSONA_FISICA)) {
					return PREFISSO_FORMULA_MAGGIOR_RICAVO.concat(type.getNome());
				}
				else if (!isPersonaFisica && (type.getModello().equals(FORMULA_PERSONA_GIURIDICA) || type.getModello().equals("760"))) {
					return PREFISSO_FORMULA_MAGGIOR_RICAVO.concat(type.getNome());
				}
			}
			break;
		default :
			throw new IllegalArgumentException("Mappatura Normalita': codice tipo formula non previsto");
		}
		return "MappaturaNormalita.recuperaFormuleDiTipo(): risultato inatteso";
	}

	/**
	 * Restituisce il contenuto del campo "coeff" della formula del tag <formulaMR> che ha un tag modello coerente coi parametri "isPersonaFisica" e "isImpresa".
	 * Se piu' formule corrispondono viene restituito il coefficiente dell'ultima.
	 * 
	 * @param nomeIndicatore
	 * @param isPersonaFisica
	 * @param isImpresa
	 * @return il coefficiente oppure null
	 */
	public String getCoefficienteMR(String nomeIndicatore, boolean isPersonaFisica, boolean isImpresa) {
		// Unlike the formula lookups, the loop does not stop at a match, so the coefficient of the
		// last fitting formula wins. It stays null when none fits.
		IndiceType nodoIndice = getNodoIndice(nomeIndicatore, isImpresa);
		FormulaType formulaMR = null;
		String coeff = null;
		// itera sulle formule di MR
		for (int i = 0; i < nodoIndice.getFormulaMR().size();i++) {
			formulaMR = nodoIndice.getFormulaMR().get(i);
			if (isPersonaFisica && formulaMR.getModello().equals(FORMULA_PERSONA_FISICA)) {
				coeff = formulaMR.getCoeff();
			} else if (!isPersonaFisica && (formulaMR.getModello().equals(FORMULA_PERSONA_GIURIDICA) || formulaMR.getModello().equals("760"))) {
				coeff = formulaMR.getCoeff();
			}
			
		}
		return coeff;
	}

	/**
	 * Restituisce true se il valore MRSeCalcolabile di <indice> {@link IndiceType#getMRSeCalcolabile()} e' presente, altrimenti false. 
	 * @param codiceIndicatore
	 * @param isImpresa
	 * @return
	 */
	public boolean getMRSeCalcolabile(String codiceIndicatore, boolean isImpresa) {
		String tmpFlag = null;

		IndiceType nodoIndice = getNodoIndice(codiceIndicatore, isImpresa);
		// Only the presence of the attribute counts, not its value: a value of "false" still gives
		// true.
		tmpFlag = nodoIndice.getMRSeCalcolabile();

		return tmpFlag != null;
	}

	/**
	 * Restituisce true se il valore NormaleSeIndeterminato di <indice> {@link IndiceType#getNormaleSeIndeterminato()} e' presente, altrimenti false. 
	 * @param codiceIndicatore
	 * @param isImpresa
	 * @return
	 */
	public boolean getNormaleSeIndeterminato(String codiceIndicatore,	boolean isImpresa) {
		String tmpFlag = null;

		IndiceType nodoIndice = getNodoIndice(codiceIndicatore, isImpresa);
		// As with MRSeCalcolabile, any value present, including "false", gives true.
		tmpFlag = nodoIndice.getNormaleSeIndeterminato();

		return tmpFlag != null;
	}

	/**
	 * Restituisce true se il valore normaleSeNonCalcolabile di <indice> {@link IndiceType#getNormaleSeNonCalcolabile()} e' presente, altrimenti false. 
	 * @param codiceIndicatore
	 * @param isImpresa
	 * @return
	 */
	public boolean getNormaleSeNonCalcolabile(String codiceIndicatore, boolean isImpresa) {
		String tmpFlag = null;

		IndiceType nodoIndice = getNodoIndice(codiceIndicatore, isImpresa);
		// As with MRSeCalcolabile, any value present, including "false", gives true.
		tmpFlag = nodoIndice.getNormaleSeNonCalcolabile();

		return tmpFlag != null;
	}

	/**
	 * Restituisce un HashMap con i metadati ed i rispettivi valori per l'indicatore univocamente individuato dal nome {@code codiceIndicatore} e con informazione impresa/non impresa, definita dal
	 * parametro booleano {@code isImpresa} 
	 * 
	 * @param codiceIndicatore
	 * @param isImpresa
	 * @return
	 */
	public HashMap<String, String> getMetaData(String codiceIndicatore, boolean isImpresa) {
		HashMap<String, String>  mappaMetaData = new HashMap<String, String>();
		// ottieni elemento indice identificato dal nome passato in input
		IndiceType nodoIndice = getNodoIndice(codiceIndicatore, isImpresa);

		// Metadata with a repeated name overwrite one another in the map; the last one in the file
		// wins.
		List<MetaDataType> listaMetaData = nodoIndice.getMetaData();
		String name;
		String value;
		for (MetaDataType metaDataTag : listaMetaData) {
			name  = metaDataTag.getName();
			value = metaDataTag.getValue();
			mappaMetaData.put(name, value);
		}
		return mappaMetaData;
	}

	/**
	 * Restituisce i tag <indice> dello studio; nel caso di doppio reddito sono esclusi quelli con
	 * attributo impresa diverso da {@code isImpresa}.
	 * 
	 * @param isImpresa
	 * @return lista degli indicatori
	 */
	public List<IndiceType> getIndicatori(boolean isImpresa) {
		String szIsImpresa;
		List<IndiceType> listaIndicatoriPerStudio = new ArrayList<IndiceType>();

		CodiceStudioType codStudioElement = ottieniElementoCodiceStudio();
		
		// itera sugli indicatori del file delle formule
		for (IndiceType indice : codStudioElement.getIndice()) {

			// With double income, an indicator without an impresa attribute is kept for both
			// values of isImpresa. Only a differing attribute excludes it.
			if (codStudioElement.getDoppioReddito().equalsIgnoreCase("true")) {
				   szIsImpresa = indice.getIsImpresa();
				   if (szIsImpresa != null) {
					   if (szIsImpresa.equalsIgnoreCase(String.valueOf(isImpresa))) {  
						   listaIndicatoriPerStudio.add(indice);
					   }
				   }
				   else {
					   listaIndicatoriPerStudio.add(indice);
				   }
			}
			else {
				listaIndicatoriPerStudio.add(indice);
			}
		}

		return listaIndicatoriPerStudio;
	}

	/**
	 * Costruisce la mappatura dagli indicatori di normalita' dello studio.
	 * 
	 * @param studioDiSettore
	 */
	public MappaturaNormalita(StudioDiSettore studioDiSettore) {
		// The list is kept as obtained from the study; every name-based lookup below searches it.
		mListaIndici = studioDiSettore.getListaIndicatoriNormalita();
	}
	
	/**
	 * Restituisce il contenuto del campo "coeff" della formula del tag <formulaMR> che ha un tag modello coerente con modello 740 o modello 750 in base a {@code isPersonaFisica}.
	 * Viene restituita la formula con modello appropriato in base alla persona fisica o giuridica.
	 * 
	 * @param nomeIndicatore String 
	 * @param isPersonaFisica boolean
	 * @return String viene restituito il campo coeff della formula appropriata
	 */
	public String getCoefficienteMR(String nomeIndicatore, boolean isPersonaFisica) {
		
		// This throws IllegalArgumentException when no indicator has this name.
		Indicatore indice = individuaIndicatore(nomeIndicatore);
		List<FormulaIndicatore> listaFormule = indice.getListaFormuleMaggiorRicavo();
		// Only model 740 or 750 is matched here, not 760, and the first fitting formula wins. This
		// differs from the file-based overload, which takes the last match.
		FormulaIndicatore formula = individuaFormula(listaFormule, isPersonaFisica);
		if (formula == null) {
			throw new IllegalArgumentException("Impossibile trovare il coefficiene mr per l'indicatore: " + nomeIndicatore + " e persona fisica: " + isPersonaFisica);
		}
		return formula.getCoeff();
	}

	/**
	 * Restituisce il contenuto del campo "descrizione" del tag {@code <indice> } con il nome appropriato
	 * 
	 * @param nomeIndicatore String
	 * @return String il contenuto del campo descrizione del tag indice
	 */
	public String getDescrizione(String nomeIndicatore) {
		Indicatore indice = individuaIndicatore(nomeIndicatore);
		return indice.getDescrizione();
	}

	/**
	 * Restituisce la formula di calcolo con modello appropriato in base a {@code isPersonaFisica}.
	 * Viene restituita la formula con modello appropriato in base alla persona fisica o giuridica. Alla formula viene anteposta una stringa
	 * identificante il tipo delle formula. Se la formula non e' stata trovata viene lanciata un eccezione di tipo illegalArgumentException 
	 * 
	 * @param nomeIndicatore String 
	 * @param isPersonaFisica boolean
	 * @return String il nome della formula appropriata con prefisso
	 */
	public String getFormulaCalcolo(String nomeIndicatore, boolean isPersonaFisica) {
		Indicatore indice = individuaIndicatore(nomeIndicatore);
		List<FormulaIndicatore> listaFormule = indice.getListaFormuleCalcolo();
		// This throws IllegalArgumentException when the indicator or a fitting formula is missing,
		// instead of returning a placeholder text.
		return individuaFormula(listaFormule, isPersonaFisica, PREFISSO_FORMULA_CALCOLO, "Impossibile trovare la formula di calcolo per l'indicatore: ", nomeIndicatore);
	}

	/**
	 * Restituisce la formula di coerenza con modello appropriato in base a {@code isPersonaFisica}.
	 * Viene restituita la formula con modello appropriato in base alla persona fisica o giuridica. Alla formula viene anteposta una stringa
	 * identificante il tipo delle formula. Se la formula non e' stata trovata viene lanciata un eccezione di tipo illegalArgumentException 
	 * 
	 * @param nomeIndicatore String 
	 * @param isPersonaFisica boolean
	 * @return String il nome della formula appropriata con prefisso
	 */
	public String getFormulaCoerenza(String nomeIndicatore, boolean isPersonaFisica) {
		Indicatore indice = individuaIndicatore(nomeIndicatore);
		List<FormulaIndicatore> listaFormule = indice.getListaFormuleCoerenza();
		return individuaFormula(listaFormule, isPersonaFisica, PREFISSO_FORMULA_COERENZA, "Impossibile trovare la formula di coerenza per l'indicatore: ", nomeIndicatore);
	}
	
	/**
	 * Restituisce la formula di MR con modello appropriato in base a {@code isPersonaFisica}.
	 * Viene restituita la formula con modello appropriato in base alla persona fisica o giuridica. Alla formula viene anteposta una stringa
	 * identificante il tipo delle formula. Se la formula non e' stata trovata viene lanciata un eccezione di tipo illegalArgumentException 
	 * 
	 * @param nomeIndicatore String 
	 * @param isPersonaFisica boolean
	 * @return String il nome della formula appropriata con prefisso
	 */
	public String getFormulaMaggiorRicavo(String nomeIndicatore, boolean isPersonaFisica) {
		Indicatore indice = individuaIndicatore(nomeIndicatore);
		List<FormulaIndicatore> listaFormule = indice.getListaFormuleMaggiorRicavo();
		return individuaFormula(listaFormule, isPersonaFisica, PREFISSO_FORMULA_MAGGIOR_RICAVO, "Impossibile trovare la formula di maggior ricavo per l'indicatore: ", nomeIndicatore);
		
	}

	/**
	 * Restituisce la lista degli indicatori dello studio.
	 */
	public List<Indicatore> getIndicatori() {
		// This returns the list held by the instance itself, not a new one.
		return mListaIndici;
	}

	/**
	 * Restituisce un HashMap con i metadati ed i rispettivi valori per l'indicatore individuato dal nome {@code nomeIndicatore}
	 * 
	 * @param nomeIndicatore String valore nel tag nome del tag indice
	 * @return {@link HashMap} rappresentante in chiave i metadati con il relativo valore rappresentato dal metadato 
	 */
	public HashMap<String, String> getMetaData(String nomeIndicatore) {
		HashMap<String, String>  mappaMetaData = new HashMap<String, String>();
		// ottieni elemento indice identificato dal nome passato in input
		Indicatore indice = individuaIndicatore(nomeIndicatore);

		List<MetaData> listaMetaData = indice.getListaMetaData();
		String name;
		String value;
		// Repeated metadata names overwrite one another; the last one in the list wins.
		for (MetaData metaData : listaMetaData) {
			name  = metaData.getName();
			value = metaData.getValue();
			mappaMetaData.put(name, value);
		}
		return mappaMetaData;
	}

	/**
	 * Restituisce un booleano il quale indica se per l'indicatore {@code nomeIndicatore} deve essere calcolato o meno il MR
	 * 
	 * @param nomeIndicatore
	 * @return
	 */
	public boolean getMRSeCalcolabile(String nomeIndicatore) {
		Indicatore indice = individuaIndicatore(nomeIndicatore);
		String mRSeCalcolabile = indice.getMRSeCalcolabile();
		// Unlike the file-based overload, this reads the flag's value: "true" gives true, absent
		// or "false" gives false, and anything else throws.
		return valutaBoolean(mRSeCalcolabile, "Valore non ammesso per MRSeCalcolabile: ");
	}

	/**
	 * Restituisce true se il flag NormaleSeIndeterminato dell'indicatore vale "true", false se vale "false" o manca.
	 * 
	 * @param nomeIndicatore
	 * @return
	 */
	public boolean getNormaleSeIndeterminato(String nomeIndicatore) {
		Indicatore indice = individuaIndicatore(nomeIndicatore);
		String normaleSeIndeterminato = indice.getNormaleSeIndeterminato();
		return valutaBoolean(normaleSeIndeterminato, "Valore non ammesso per NormaleSeIndeterminato: ");
	}

	/**
	 * Restituisce true se il flag NormaleSeNonCalcolabile dell'indicatore vale "true", false se vale "false" o manca.
	 * 
	 * @param nomeIndicatore
	 * @return
	 */
	public boolean getNormaleSeNonCalcolabile(String nomeIndicatore) {
		Indicatore indice = individuaIndicatore(nomeIndicatore);
		String normaleSeNonCalcolabile = indice.getNormaleSeNonCalcolabile();
		return valutaBoolean(normaleSeNonCalcolabile, "Valore non ammesso per NormaleSeNonCalcolabile: ");
	}

	/**
	 * Restituisce un vector di stringa con i nomi degli indicatori per lo studio fornito.
	 * 
	 * @return Vector<String> Ritorna un vector di stringhe
	 */
	public Vector<String> getTabellaIndicatoriPerStudio() {
		Vector<String> listaIndicatoriPerStudio = new Vector<String>();
		
		// Names keep the list order. Unlike the file-based version, there is no impresa filtering
		// here.
		for (Indicatore indice : mListaIndici) {
			String nome = indice.getNome();
			listaIndicatoriPerStudio.add(nome);
		}
		return listaIndicatoriPerStudio;
	}
	
	/**
	 * Restituisce un oggetto di tipo Indicatore cercato per nome.
	 * 
	 * @param nomeIndicatore
	 * @throws IllegalArgumentException se l'indicatore non viene trovato
	 */
	private Indicatore individuaIndicatore(String nomeIndicatore) {
		for (Indicatore indice : mListaIndici) {
			String nomeTemp = indice.getNome();
			// The match is exact and case-sensitive, and the first indicator with this name wins.
			if (nomeTemp.equals(nomeIndicatore)) {
				return indice;
			}
		}
		// A missing indicator is an error here, never a null result.
		throw new IllegalArgumentException("Impossibile trovare l'indicatore: " + nomeIndicatore);
	}
	
	/**
	 * Restituisce un oggetto di tipo FormulaIndicatore cercato in una lista di formule in base al modello
	 * 
	 * @param listaFormule lista di {@link FormulaIndicatore}
	 * @param isPersonaFisica boolean se true verra cercato il modello 740 altrimenti il modello 750
	 * @return {@link FormulaIndicatore} La formula appropriata, se non trovata viene restituito null
	 */
	private FormulaIndicatore individuaFormula(List<FormulaIndicatore> listaFormule, boolean isPersonaFisica) {
		// The first formula in list order whose model fits is returned. A natural person takes
		// only 740, and everyone else only 750.
		for (FormulaIndicatore formula : listaFormule) {
			if (isPersonaFisica && formula.getModello().equals(FORMULA_PERSONA_FISICA)) {
				return formula;
			} else if (!isPersonaFisica && formula.getModello().equals(FORMULA_PERSONA_GIURIDICA)) {
				return formula;
			}
		}
		return null;
	}
	
	/**
	 * Ricerca la formula all'interno della lista formule e in caso la trovi concatena al prefisso, altrimenti lancia un eccezione.
	 * 
	 * @param listaFormule
	 * @param isPersonaFisica
	 * @param prefisso
	 * @param messaggioEccezione
	 * @param nomeIndicatore
	 * @return La stringa formula trovata con prefisso
	 * @throws IllegalArgumentException
	 */
	private String individuaFormula(List<FormulaIndicatore> listaFormule, boolean isPersonaFisica, String prefisso, String messaggioEccezione, String nomeIndicatore) {
		FormulaIndicatore formula = individuaFormula(listaFormule, isPersonaFisica);
		if (formula == null) {
			// The message is the given text, then the indicator name, then the person type. For
			// example: "...per l'indicatore: I01 e persona fisica: true".
			throw new IllegalArgumentException(messaggioEccezione + nomeIndicatore + " e persona fisica: " + isPersonaFisica);
		}
		StringBuilder sbNomeFormula = new StringBuilder();
		sbNomeFormula.append(prefisso);
		sbNomeFormula.append(formula.getNome());
		return sbNomeFormula.toString();
	}
	
	/**
	 * Ricava il booleano dal flag o lancia eccezione in caso di valori non ammessi; un flag assente vale false.
	 *  
	 * @param flag
	 * @param messaggioEccezione
	 * @return
	 * @throws IllegalArgumentException
	 */
	private boolean valutaBoolean(String flag, String messaggioEccezione) {
		// An absent flag is read as false.
		if (flag != null) {
			// The comparison is case-sensitive, so "TRUE" or "True" throws instead of being read
			// as true.
			if (!flag.equals("true") && !flag.equals("false")) {
				throw new IllegalArgumentException(messaggioEccezione + flag);
			}
			return flag.equals("true");
		}
		return false;
	}

}
