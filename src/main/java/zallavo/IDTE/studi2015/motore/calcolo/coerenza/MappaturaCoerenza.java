package zallavo.IDTE.studi2015.motore.calcolo.coerenza;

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
import java.util.Map;

import javax.xml.bind.JAXBException;

/**
 * La classe <font color="#008000">MappaturaCoerenza</font> fornisce tutte le informazioni da utilizzare per la stima degli indicatori di coerenza.
 * Il punto di partenza è il file _co_mappaturaformule.xml del settore, oppure lo studio di settore.
 */
public class MappaturaCoerenza {
	
	/**
	 * Filled only by the constructor that takes a study code; the methods that take isImpresa read
	 * it and fail on null when the instance was built from a StudioDiSettore.
	 */
	private FormuleIndiciNormalitaType 	mRootElement;
	
	/**
	 * Value of the "modello" attribute that marks the formula for a natural person; compared with
	 * equals, so case and spacing must match exactly.
	 */
	public static final String FORMULA_PERSONA_FISICA = "740";

	public static final String FORMULA_PERSONA_GIURIDICA = "750";
	
	/**
	 * Filled only by the constructor that takes a StudioDiSettore; the methods without isImpresa
	 * read it and fail on null when the instance was built from a study code.
	 */
	private List<Indicatore>                 mListaIndici;
	
	public MappaturaCoerenza(String codiceStudio) throws JAXBException, IOException {
		StringBuilder sbRisorsaMappaturaFormule = new StringBuilder();
		sbRisorsaMappaturaFormule.append(SystemPath.GERICO_DATI);
		// The code is lowercased for both the folder and the file name, so "AB12" and "ab12"
		// resolve to the same resource path.
		sbRisorsaMappaturaFormule.append(codiceStudio.toLowerCase());
		sbRisorsaMappaturaFormule.append(SystemPath.FILE_SEPARATOR_JAR);
		sbRisorsaMappaturaFormule.append(codiceStudio.toLowerCase());
		sbRisorsaMappaturaFormule.append("_co_mappaturaformule.xml");
		// inizializzo la mappatura
		mRootElement = (FormuleIndiciNormalitaType) new LettoreJAXBXml().unmarshRootElement("zallavo.IDTE.studi2015.libreria.xml.normalita.formule", sbRisorsaMappaturaFormule.toString(), FormuleIndiciNormalitaType.class).getValue();
	}


	/**
	 * Restituisce i codici degli indicatori di coerenza presenti nello studio di settore.
	 * @param isImpresa: true se i codici degli indicatori devono essere quelli per l'impresa, false se per il lavoro autonomo
	 * @return array di Stringhe contenente i codici degli indicatori di coerenza
	 */
	public String[] getElencoIndicatoriCoerenza(boolean isImpresa) {
	  List<String> listaIndicatoriPerStudio = new ArrayList<String>();
	  CodiceStudioType codStudioElement = ottieniElementoCodiceStudio();
	  // se ha il doppio reddito verifico l'appartenenza per reddito di impresa o lavoro autonomo
	  for (IndiceType indice : codStudioElement.getIndice()) {
	    // The flag is read again for every index; if the study has no doppioReddito attribute this
	    // throws before any index is filtered.
	    if (codStudioElement.getDoppioReddito().equalsIgnoreCase("true")) {
	      // Under double income an index whose isImpresa is null throws here, whereas
	      // getIndicatori keeps such an index for both kinds of income.
	      if (indice.getIsImpresa().equalsIgnoreCase(String.valueOf(isImpresa)))
	               listaIndicatoriPerStudio.add(indice.getNome());
	    } else {
	      // se non ha il doppio reddito aggiungo comunque i codici al lista
	      listaIndicatoriPerStudio.add(indice.getNome());
	    }
	  }
	  // The array keeps the order of the XML; it is empty when no index matches.
	  String[] elencoIndicatoriCoerenza = new String[listaIndicatoriPerStudio.size()];
	  for (int index=0; index<listaIndicatoriPerStudio.size(); index++) {
	    String nomeIndice = listaIndicatoriPerStudio.get(index);
	    elencoIndicatoriCoerenza[index] = nomeIndice;
	  }
	  return elencoIndicatoriCoerenza;
	}


	/**
	 * Restituisce la formula di calcolo per un indicatore per un particolare tipo di persona.
	 * @param nomeIndicatore
	 * @param isPersonaFisica: true se la persona è fisica, false se è giuridica
	 * @param isImpresa
	 * @return stringa contenente il nome della formula
	 * @throws Exception: se non riesce a determinare la formula per l'indicatore
	 */
	public String getFormula(String nomeIndicatore, boolean isPersonaFisica, boolean isImpresa) throws Exception{
	  IndiceType nodoIndice = getNodoIndice(nomeIndicatore, isImpresa);
	  // The first formula whose modello matches wins; any later one with the same modello is
	  // ignored.
	  for (FormulaType formulaTag : nodoIndice.getFormulaCoerenza()) {
	    if (isPersonaFisica && formulaTag.getModello().equals(MappaturaCoerenza.FORMULA_PERSONA_FISICA)) return formulaTag.getNome(); 
	    else if (!isPersonaFisica && formulaTag.getModello().equals(MappaturaCoerenza.FORMULA_PERSONA_GIURIDICA)) return formulaTag.getNome();
	  }
	  // Also reached when the index has no formula at all; if the index itself is absent,
	  // getNodoIndice returns null and the loop above throws instead.
	  throw new Exception("Impossibile determinare la formula per l'indicatore " + nomeIndicatore + ", persona fisica = " + isPersonaFisica + ", impresa = " + isImpresa);
    }

    
	/**
	 * Restituisce l'elemento IndiceType corrispondente all'indicatore passato come parametro, null se non presente
	 * @param nomeIndicatore
	 * @param isImpresa
	 */
	private IndiceType getNodoIndice(String nomeIndicatore, boolean isImpresa) {
	  CodiceStudioType codStudioElement = ottieniElementoCodiceStudio();
      // A study without double income ignores isImpresa and returns the first index with that
      // name.
      if (codStudioElement.getDoppioReddito().equalsIgnoreCase("true")) {
    	// se ha doppio reddito controllo anche l'appartenenza per reddito di impresa o lavoro autonomo
        for (IndiceType indice : codStudioElement.getIndice()) {
          if (indice.getNome().equals(nomeIndicatore) && indice.getIsImpresa().equalsIgnoreCase(String.valueOf(isImpresa))) return indice;
        }
      } else {
    	// non ha il doppio reddito quindi cerco solo per nome
        for (IndiceType indice : codStudioElement.getIndice()) {
          if (indice.getNome().equals(nomeIndicatore)) return indice;
        }
      }
	  // Callers dereference this without checking, so an unknown name ends in a
	  // NullPointerException rather than a message.
	  return null;
	}

	
	/**
	 * Restituisce il codice studio root dal quale partono tutti gli elementi che contengono le informazioni sull'indicatore
	 */
	private CodiceStudioType ottieniElementoCodiceStudio() {
	  // Only the first codiceStudio of the file is used; a file with none throws
	  // IndexOutOfBoundsException.
	  return mRootElement.getCodiceStudio().get(0);
	}

	
	/**
	 * Restituisce la descrizione dell'indicatore passato come parametro
	 * @param nomeIndicatore
	 * @param isImpresa
	 */
	public String getDescrizione(String nomeIndicatore, boolean isImpresa) {
	  IndiceType nodoIndice = getNodoIndice(nomeIndicatore, isImpresa);
	  return nodoIndice.getDescrizione();
	}

	
	/**
	 * Restituisce i metadati di un determinato indice
	 * @param codiceIndicatore
	 * @param isImpresa
	 */
	public Map<String, String> getMetaData(String codiceIndicatore, boolean isImpresa){
	  // A repeated metadata name keeps the last value read.
	  Map<String, String> mappaMetaData = new HashMap<String, String>();
	  IndiceType nodoIndice = getNodoIndice(codiceIndicatore, isImpresa);
	  List<MetaDataType> listaMetaData = nodoIndice.getMetaData();
	  for (MetaDataType metaDataTag : listaMetaData) {
	    String name = metaDataTag.getName();
	    String value = metaDataTag.getValue();
	    mappaMetaData.put(name, value);
	  }
	  return mappaMetaData;
	}


	/**
	 * Restituisce la lista dei nodi indice dei quali saranno attributi nome, descrizione, formula e metadati
	 * @param isImpresa
	 */
	public List<IndiceType> getIndicatori(boolean isImpresa) {
		List<IndiceType> listaIndicatoriPerStudio = new ArrayList<IndiceType>();
	    // ottengo l'elemento codice studio
	    CodiceStudioType codStudioElement = ottieniElementoCodiceStudio();
	    // se ha il doppio reddito verifico l'appartenenza per reddito di impresa o lavoro autonomo
	    for (IndiceType indice : codStudioElement.getIndice()) {
	      if (codStudioElement.getDoppioReddito().equalsIgnoreCase("true")) {
	    	String szIsImpresa = indice.getIsImpresa();
	    	// An index without isImpresa counts for both impresa and lavoro autonomo.
	    	if (szIsImpresa != null) {
	    		if (szIsImpresa.equalsIgnoreCase(String.valueOf(isImpresa)))
	    			listaIndicatoriPerStudio.add(indice);
	    	} else {
	    		listaIndicatoriPerStudio.add(indice);
	    	}
	      } else {
	        // se non ha il doppio reddito aggiungo comunque i codici al lista
	        listaIndicatoriPerStudio.add(indice);
	      }
	    }
	    return listaIndicatoriPerStudio;
	}
	
	
	public MappaturaCoerenza(StudioDiSettore studioDiSettore) {
		mListaIndici = studioDiSettore.getListaIndicatoriCoerenza();
	}


	/**
	 * Restituisce la descrizione dell'indicatore passato come parametro
	 * @param nomeIndicatore
	 */
	public String getDescrizione(String nomeIndicatore) {
		Indicatore indice = getIndicatore(nomeIndicatore);
		return indice.getDescrizione();
	}


	/**
	 * Restituisce i codici degli indicatori di coerenza presenti nello studio di settore.
	 * @return array di Stringhe contenente i codici degli indicatori di coerenza
	 */
	public String[] getElencoIndicatoriCoerenza() {
	  int numeroIndici = mListaIndici.size();
	  String[] elencoIndicatoriCoerenza = new String[numeroIndici];
	  for (int index=0; index<numeroIndici; index++) {
		Indicatore indicatore = mListaIndici.get(index); 
	    elencoIndicatoriCoerenza[index] = indicatore.getNome();
	  }
	  return elencoIndicatoriCoerenza;
	}


	/**
	 * Restituisce la formula di calcolo per un indicatore per un particolare tipo di persona.
	 * @param nomeIndicatore
	 * @param isPersonaFisica: true se la persona è fisica, false se è giuridica
	 * @return stringa contenente il nome della formula
	 * @throws IllegalArgumentException: se non riesce a trovare l'indicatore o la formula
	 */
	public String getFormula(String nomeIndicatore, boolean isPersonaFisica){
	  Indicatore indice = getIndicatore(nomeIndicatore);
	  List<FormulaIndicatore> listaFormule = indice.getListaFormuleCoerenza();
	  for (FormulaIndicatore formula : listaFormule) {
	    if (isPersonaFisica && formula.getModello().equals(MappaturaCoerenza.FORMULA_PERSONA_FISICA)) 
	      return formula.getNome(); 
	    else if (!isPersonaFisica && formula.getModello().equals(MappaturaCoerenza.FORMULA_PERSONA_GIURIDICA)) 
	      return formula.getNome();
	  }
	  throw new IllegalArgumentException("Impossibile trovare la formula per l'indicatore: " + nomeIndicatore + " e persona fisica: " + isPersonaFisica);
    }


	/**
	 * Restituisce la lista di tutti gli indicatori di coerenza dello studio di settore.
	 * - nome, descrizione, formula e metadati
	 * @return la lista di tutti gli indicatori di coerenza dello studio di settore
	 */
	public List<Indicatore> getIndicatori() {
	  // Returns the list held by this instance, so changes made by the caller show up in later
	  // lookups.
	  return mListaIndici;
	}


	/**
	 * Restituisce i metadati di un determinato indice
	 * @param nomeIndicatore
	 */
	public Map<String, String> getMetaData(String nomeIndicatore){
	  Map<String, String> mappaMetaData = new HashMap<String, String>();
	  Indicatore indice = getIndicatore(nomeIndicatore);
	  List<MetaData> listaMetaData = indice.getListaMetaData();
	  for (MetaData metaData : listaMetaData) {
	    String name = metaData.getName();
	    String value = metaData.getValue();
	    // A repeated metadata name keeps the last value read.
	    mappaMetaData.put(name, value);
	  }
	  return mappaMetaData;
	}


	/**
	 * Restituisce l'oggetto Indicatore corrispondente all'indicatore passato come parametro
	 * @param nomeIndicatore
	 */
	private Indicatore getIndicatore(String nomeIndicatore) {
	  for (Indicatore indice : mListaIndici) {
	    String nomeTemp = indice.getNome(); 
	    // The name comes first in the comparison, so an Indicatore with a null name throws; a null
	    // nomeIndicatore simply matches nothing.
	    if (nomeTemp.equals(nomeIndicatore)) return indice;
	  }
	  throw new IllegalArgumentException("Impossibile trovare l'indicatore: " + nomeIndicatore);
	}

}
