package zallavo.IDTE.studi2015.telematico.parametri.libreria.xml.io.territorialita;

import zallavo.IDTE.studi2015.telematico.parametri.libreria.common.MetodiUtili;
import zallavo.IDTE.studi2015.telematico.parametri.libreria.xml.territorialita.MappaturaTerritorialitaType;
import zallavo.IDTE.studi2015.telematico.parametri.libreria.xml.territorialita.StudioType;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

/**
 * Reads the territoriality XML once and maps a study code and income type to a list of file names.
 */
public class TerritorialitaXmlSet {	
	
	//*******************
	//* CONSTANTS
	//*******************
	private final String SEPARATORE_ELEMENTI_ELENCO = ",";
	
	//*******************
	//* FILE ATTRIBUTES
	//*******************
	private MappaturaTerritorialitaType m_kTagMappaturaTerritorialita; 
	
	//**************************
	//* COSTRUTTORE
	//**************************
	
	public TerritorialitaXmlSet( String fileTerritorialitaXml ) {
		// On a JAXB error the failure is only logged and the mapping stays null, so
		// ottieniListaTerritorialita throws NullPointerException.
		loadXml( fileTerritorialitaXml );
	}
	
	//**********************************
	//* PROCEDURA UTILIZZATA PER LEGGERE IL FILE XML
	//**********************************

	/**
	 * Il metodo effettua il caricamento dell'intero alberatura XML all'interno del file
	 * recuperato con il parametro fileTerritorialitaXml.
	 *  
	 * @param fileTerritorialitaXml
	 */
	private void loadXml( String fileTerritorialitaXml ) {
		
		try {
			
			//Definisco il contesto per il caricamento del file XML 			
			JAXBContext jc = JAXBContext.newInstance( "zallavo.IDTE.studi2015.telematico.parametri.libreria.xml.territorialita" );
			//Creo l'oggetto che consente di tradurre il documento XML secondo la struttura dati definita dal contesto 
			Unmarshaller unmarsh = jc.createUnmarshaller();
			//La variabile oggetto 'root' conterra' l'intera struttura XML
			JAXBElement root = (JAXBElement) unmarsh.unmarshal( new File( fileTerritorialitaXml ) );
			//Inizializzo l'attributo locale con i dati recuperati dal documento XML
			this.m_kTagMappaturaTerritorialita = (MappaturaTerritorialitaType)root.getValue();				
		} catch (JAXBException jaxb) {
			MetodiUtili.logEccezioni( jaxb );
		}
		
	}
	
	//*********************************************
	//* METODI UTILIZZATI PER RECUPERARE LE INFORMAZIONI
	//*********************************************

	/**
	 * Il metodo recupera la lista della territorialita' in funzione del codice studio
	 * in esame. Il tipo di reddito viene preso in considerazione in presenza
	 * di informazioni relative a diversi tipi di reddito, nel caso in cui
	 * non vengono recuperate informazioni specifiche, si prendono in carico le denominazioni
	 * relative a tutti i tipi di reddito.
	 *  
	 * @param codiceStudio
	 * @param tipoReddito
	 * @param estenzione
	 * @return Lista contenente i nomi dei file relativi alla territorialita'
	 */
	public List<String> 
	ottieniListaTerritorialita( String codiceStudio, String tipoReddito, String estenzione ) {
		
		//Variabili ausiliarie
		StudioType tagStudio = null;		
		StringTokenizer stElencoFile;
		List<String> listaFileTerritorialita = new Vector<String>();
		
		List<StudioType> studio = this.m_kTagMappaturaTerritorialita.getStudio();
		Iterator<StudioType> iteratorStudi = studio.iterator(); 
		
		while( iteratorStudi.hasNext() ) {
			tagStudio = iteratorStudi.next();
			// The first studio in document order whose name matches and whose income type is
			// missing or equal (both case-insensitive) wins, so a studio without an income type
			// placed first hides later income-specific entries.
			if ( ( tagStudio.getNome().equalsIgnoreCase(codiceStudio) &&
					( ( tagStudio.getTipoReddito()!=null &&
						tagStudio.getTipoReddito().equalsIgnoreCase(tipoReddito) ) ||
					  ( tagStudio.getTipoReddito()==null ) ) ) ) {			
				stElencoFile = new StringTokenizer( tagStudio.getFile(), this.SEPARATORE_ELEMENTI_ELENCO );
				while( stElencoFile.hasMoreTokens() ) {
					// Each trimmed name gets the extension appended, e.g. "a, b" with ".xml" gives
					// "a.xml" and "b.xml".
					listaFileTerritorialita.add( stElencoFile.nextToken().trim()+estenzione );
				}
				//trovata la corrispondenze non vengono verificati altri elementi
				break;
			}	
		}		
		
		// Empty when no studio matches.
		return listaFileTerritorialita;
		
	}
	
}
