package zallavo.IDTE.studi2015.telematico.parametri.libreria.xml.io.normalita.ricalcolo;

import zallavo.IDTE.studi2015.telematico.parametri.libreria.common.MetodiUtili;
import zallavo.IDTE.studi2015.libreria.xml.normalita.ricalcolo.CampiType;
import zallavo.IDTE.studi2015.libreria.xml.normalita.ricalcolo.CampoType;
import zallavo.IDTE.studi2015.libreria.xml.normalita.ricalcolo.IndiceNormalitaType;
import zallavo.IDTE.studi2015.libreria.xml.normalita.ricalcolo.MappingType;
import zallavo.IDTE.studi2015.libreria.xml.normalita.ricalcolo.RicalcoloType;

import java.io.File;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

/**
 * Reads the recalculation XML once at construction and answers lookups of recalculation fields by
 * normality index, study code and income type.
 */
public class RicalcoloXmlSet {	
	
	//*******************
	//* CONSTANTS
	//*******************
	private final String SEPARATORE_ELEMENTI_ELENCO = ",";
	/**
	 * Matched case-insensitively in a mapping's study list, this entry makes the mapping apply to
	 * every study code.
	 */
	private final String TRACCIANTE_TUTTI_STUDI = "TUTTI";
	
	//*******************
	//* FILE ATTRIBUTES
	//*******************
	private RicalcoloType m_kTagRicalcolo; 
	
	//**************************
	//* COSTRUTTORE
	//**************************
	
	public RicalcoloXmlSet( String fileRicalcoloXml ) {
		// If unmarshalling fails the error is only logged and m_kTagRicalcolo stays null, so every
		// later lookup throws NullPointerException.
		loadXml( fileRicalcoloXml );
	}
	
	//*****************************
	//* CARICAMENTO DELLE MAPPE
	//*****************************

	/**
	 * Il metodo effettua il caricamento dell'intero alberatura XML all'interno del file
	 * recuperato con il parametro fileRicalcoloXml.
	 *  
	 * @param fileRicalcoloXml
	 */
	private void loadXml( String fileRicalcoloXml ) {
		
		// The JAXB context is the package of the imported types, so the cast below holds.
		try {
			
			//Determino il contesto per il caricamento del file XML 			
			JAXBContext jc = JAXBContext.newInstance( "zallavo.IDTE.studi2015.libreria.xml.normalita.ricalcolo" );
			//Creo l'oggetto che consente di tradurre il documento XML secondo la struttura dati definita dal contesto 
			Unmarshaller unmarsh = jc.createUnmarshaller();
			//La variabile oggetto 'root' conterra' l'intera struttura XML
			JAXBElement root = (JAXBElement) unmarsh.unmarshal( new File( fileRicalcoloXml ) );
			//Inizializzo l'attributo locale con i dati recuperati dal documento XML
			m_kTagRicalcolo = (RicalcoloType) root.getValue();				
		} catch (JAXBException jaxb) {
			MetodiUtili.logEccezioni( jaxb );
		}
		
	}
	
	//*********************************************
	//* METODI PER RECUPERARE LA HASHMAP UFFICIALE
	//*********************************************
		
	/**
	 * Costruisce la Map con tutti i campi afferenti agli indici richiesti.
	 * 
	 * @param pArrayCodiceIndicatoriNormalita
	 * @param pCodiceStudio
	 * @param tipoRedd
	 * 
	 * @return Map
	 */
	public Map<String, Vector<InformazioneCampiRicalcolo> >
	ottieniHtInformazioniCampiRicalcolo( String[] pArrayCodiceIndicatoriNormalita, String pCodiceStudio, int tipoRedd ) {
		
		//Variabili
		Map<String, Vector<InformazioneCampiRicalcolo>> mappaElementiRicalcolo = new Hashtable<String, Vector<InformazioneCampiRicalcolo>>();
		// Keyed by recalculation code and filtered to the requested study; built again on every
		// call.
		Map<String, InformazioneCampiRicalcolo> mappaCampoRicalcoloInformazioni;	
		//Caricamento delle informazioni di base 
		mappaCampoRicalcoloInformazioni = caricaMappaCampoRicalcoloInformazioni( pCodiceStudio ); 
		//Variabili ausiliarie
		String codiceIndiceNE; 
		List<IndiceNormalitaType> indici = m_kTagRicalcolo.getIndiceNormalita();		
		Map<String, IndiceNormalitaType> htCodiceNEIndiceNE = new Hashtable<String, IndiceNormalitaType>();		
		//Indice per i cicli
		int indiceIndicatoriNE;
		//-----------------------------------------------------------------				
				
		for( int i=0; i<indici.size(); i++ ) {
			// A later index with the same name replaces an earlier one.
			htCodiceNEIndiceNE.put( indici.get(i).getNome(), indici.get(i) );						
		}
				
		for( indiceIndicatoriNE=0; indiceIndicatoriNE<pArrayCodiceIndicatoriNormalita.length; indiceIndicatoriNE++ ) {
			
			codiceIndiceNE = pArrayCodiceIndicatoriNormalita[indiceIndicatoriNE];
			// An unknown index code gives null here and is skipped.
			IndiceNormalitaType indiceNERicalcolo = htCodiceNEIndiceNE.get( codiceIndiceNE );
			if ( indiceNERicalcolo==null ) {
				continue;
			}
			List mappings = indiceNERicalcolo.getMapping();
			Iterator iteratorMappings = mappings.iterator();
			while( iteratorMappings.hasNext() ) {				
				
				MappingType mapping = (MappingType) iteratorMappings.next();
				StringTokenizer stElencoStudi = new StringTokenizer( mapping.getElencoStudi(), this.SEPARATORE_ELEMENTI_ELENCO );
				String tipoReddito = mapping.getTipoReddito();
				
				while( stElencoStudi.hasMoreTokens() ) {
					
					String elementoElenco = stElencoStudi.nextToken().trim();  
					// A mapping counts when its study list holds TUTTI or the study code, and its
					// income type is missing or equals tipoRedd; a non-numeric income type throws
					// NumberFormatException. A list like "TUTTI,A01" with study A01 loads the same
					// fields twice, and the loader skips the repeats by identity.
					if ( ( elementoElenco.equalsIgnoreCase(this.TRACCIANTE_TUTTI_STUDI) ||
						   elementoElenco.equalsIgnoreCase(pCodiceStudio) ) &&
						 ( tipoReddito==null || Integer.parseInt(tipoReddito)==tipoRedd ) ) {							
						caricaMappaElementiRicalcolo( mapping, mappaElementiRicalcolo, 
															mappaCampoRicalcoloInformazioni, codiceIndiceNE );
					}
					
				}				
				
			}
		}
		
		// Indices whose mappings never match get no key, so an empty input array returns an empty
		// map.
		return mappaElementiRicalcolo;
		
	}

	/**
	 * Costruisce il vettore contenente i campi di ricalcolo afferenti agli indici normalita' richiesti
	 * in ingresso.
	 * 
	 * @param vIndicatoriNormalita
	 * @param pCodiceStudio
	 * @param tipoReddito
	 * 
	 * @return Vector
	 */
	public Vector<InformazioneCampiRicalcolo>
	ottieniVettoreCampiRicalcolo( Vector<String> vIndicatoriNormalita, String pCodiceStudio, int tipoReddito ) {
		
		Vector<InformazioneCampiRicalcolo> vCampiRicalcolo = new Vector<InformazioneCampiRicalcolo>(); //Risposta		
		// This initial vector is discarded; it is reassigned to each map value in the loop.
		Vector<InformazioneCampiRicalcolo> vTmp = new Vector<InformazioneCampiRicalcolo>();	   
		Map<String, Vector<InformazioneCampiRicalcolo>> map = ottieniHtInformazioniCampiRicalcolo( vIndicatoriNormalita, pCodiceStudio, tipoReddito );
		Iterator<String> iterator = map.keySet().iterator();
		
		while( iterator.hasNext() ) {
			vTmp = map.get( iterator.next() );
			for( int i=0; i<vTmp.size(); i++ ) {			
				// Duplicates are dropped by identity, since indexOf uses Object.equals; output
				// order follows Hashtable key iteration and is not fixed.
				if( vCampiRicalcolo.indexOf(vTmp.elementAt(i)) == -1 ) {
					vCampiRicalcolo.addElement( vTmp.elementAt(i) );
				}					
			}			
		}
		
		return vCampiRicalcolo;
		
	}
		
	/**
	 * Costruisce un vettore di campi ricalcolo afferenti all'indice normalita' richiesto in ingresso.
	 * 
	 * @param pCodiceIndicatore
	 * @param pCodiceStudio
	 * @param tipoReddito
	 * 
	 * @return Vector
	 */
	public Vector<InformazioneCampiRicalcolo>
	ottieniVettoreCampiRicalcolo( String pCodiceIndicatore, String pCodiceStudio, int tipoReddito ) {
		
		//Variabili
		Vector<String> vIndicatoriNormalita = new Vector<String>();		
		//-----------------------------------------------------------------
		
		vIndicatoriNormalita.add( pCodiceIndicatore ); 
		
		return ottieniVettoreCampiRicalcolo( vIndicatoriNormalita, pCodiceStudio, tipoReddito );
		
	}
	
	/**
	 * Crea la mappa avente come chiave il codice dell'indice di normalita' e come
	 * valore il vettore dei campi di ricalcolo ad esso afferenti.
	 * 	 
	 * @param pVIndicatoriNormalita
	 * @param pCodiceStudio
	 * @param tipoReddito
	 * 
	 * @return Map
	 */
	public Map<String, Vector<InformazioneCampiRicalcolo>>
	ottieniHtInformazioniCampiRicalcolo( Vector<String> pVIndicatoriNormalita, String pCodiceStudio, int tipoReddito ) {		
		
		//Variabili
		String[] arrayCodiceIndicatoriNormalita = new String[pVIndicatoriNormalita.size()];		
		//-----------------------------------------------------------------				
				
		for( int i=0; i<pVIndicatoriNormalita.size(); i++ ) {
			// Copies the vector into an array in the same order for the array-based overload.
			arrayCodiceIndicatoriNormalita[i] = pVIndicatoriNormalita.elementAt(i);			
		}
				
		return ottieniHtInformazioniCampiRicalcolo( arrayCodiceIndicatoriNormalita, pCodiceStudio, tipoReddito );
		
	}
	
	/**
	 * @param indicatoreNormalita
	 * @param pCodiceStudio
	 * @param tipoReddito
	 * 
	 * @return Map
	 */
	public Map<String, Vector<InformazioneCampiRicalcolo>>
	ottieniHtInformazioniCampiRicalcolo( String indicatoreNormalita, String pCodiceStudio, int tipoReddito ) {
		
		String[] arrayCodiceIndicatoriNormalita = { indicatoreNormalita };
				
		return ottieniHtInformazioniCampiRicalcolo( arrayCodiceIndicatoriNormalita, pCodiceStudio, tipoReddito );
		
	}
		
	//*********************************************	
	//* METODI INTERNI
	//*********************************************

	/**
	 * Costruisce un Map in cui e' presente l'oggetto <code>InformazioneCampiRicalcolo</code> cosi' da
	 * poter recuperare rapidamente informazioni relative al codice da utilizzare per la dichiarazione
	 * e codice da impiegare durante il ricalcolo. Questo Map viene costruito per ogni diversa
	 * tipologia studio presa in esame.
	 *  
	 * @param pCodiceStudio
	 * @return Map
	 */
	private Map<String, InformazioneCampiRicalcolo>
	caricaMappaCampoRicalcoloInformazioni( String pCodiceStudio ) {
		
		Map<String, InformazioneCampiRicalcolo> mappaCampoRicalcoloInformazioni = new Hashtable<String, InformazioneCampiRicalcolo>();
		CampoType campo = null;
		String attrCodiceStudio = null;
		String attrCodiceDichiarato = null;
		String attrCodiceRicalcolo = null;
		String attrDescrizione = null;		
		CampiType campi = m_kTagRicalcolo.getCampi();
		List listaElementiCampo = campi.getCampo();
		Iterator iteratorListaCampo = listaElementiCampo.iterator();
		
		while( iteratorListaCampo.hasNext() ) {
			campo = (CampoType) iteratorListaCampo.next();
			attrCodiceStudio = campo.getCodiceStudio();
			attrCodiceDichiarato = campo.getCodiceDichiarato();
			attrCodiceRicalcolo = campo.getCodiceRicalcolo();
			attrDescrizione = campo.getDescrizione();
			// A campo with no study code applies to every study; with two campi for the same
			// recalculation code, the later one wins.
			if ( attrCodiceStudio==null || attrCodiceStudio.equals(pCodiceStudio) ) {
				mappaCampoRicalcoloInformazioni.put( attrCodiceRicalcolo,
						new InformazioneCampiRicalcolo(attrCodiceDichiarato, attrCodiceRicalcolo, attrDescrizione ) );
			}
		}
		
		return mappaCampoRicalcoloInformazioni;
		
	}

	/**
	 * Costruisce l'elemento da inserire nella hashmap <code>mappaElementiRicalcolo</code>
	 * 
	 * @param mapping
	 * @param mappaElementiRicalcolo
	 * @param mappaCampoRicalcoloInformazioni
	 * @param chiaveCodiceIndiceNE
	 */
	private void caricaMappaElementiRicalcolo( MappingType mapping,
											   Map<String, Vector<InformazioneCampiRicalcolo>> mappaElementiRicalcolo,
											   Map<String, InformazioneCampiRicalcolo> mappaCampoRicalcoloInformazioni,
											   String chiaveCodiceIndiceNE ) {
		
		//Variabili ausiliarie	
		Vector<InformazioneCampiRicalcolo> vecInfoCampiRicalcolo = null;
		String codiceCampoRicalcolo = null;
		// Comma-separated recalculation codes, each trimmed; a code not defined among the campi
		// for this study yields null and is skipped.
		StringTokenizer stCampiRicalcolo = new StringTokenizer( mapping.getCampiRicalcolo(), this.SEPARATORE_ELEMENTI_ELENCO );
		InformazioneCampiRicalcolo infoCampiRicalc;
		//------------------------------------------------------------------------		
		
		while( stCampiRicalcolo.hasMoreTokens() ) {
			
			codiceCampoRicalcolo = stCampiRicalcolo.nextToken().trim();			
			infoCampiRicalc = mappaCampoRicalcoloInformazioni.get( codiceCampoRicalcolo );
			if ( infoCampiRicalc==null ) {
				continue;
			}
			if ( mappaElementiRicalcolo.containsKey(chiaveCodiceIndiceNE) ) {
				vecInfoCampiRicalcolo = mappaElementiRicalcolo.get(chiaveCodiceIndiceNE);
				// Skips a field already recorded for this index, compared by identity.
				if ( vecInfoCampiRicalcolo.indexOf(infoCampiRicalc)==-1 ) {
					vecInfoCampiRicalcolo.add(infoCampiRicalc);
				}
			}
			else {
				vecInfoCampiRicalcolo = new Vector<InformazioneCampiRicalcolo>();
				vecInfoCampiRicalcolo.add( infoCampiRicalc );
				mappaElementiRicalcolo.put( chiaveCodiceIndiceNE, vecInfoCampiRicalcolo );
			}
								
		}
		
	}

}
