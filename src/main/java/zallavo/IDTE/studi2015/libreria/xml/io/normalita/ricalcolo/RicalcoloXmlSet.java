package zallavo.IDTE.studi2015.libreria.xml.io.normalita.ricalcolo;

import zallavo.IDTE.studi2015.libreria.xml.io.LettoreJAXBXml;
import zallavo.IDTE.studi2015.libreria.xml.normalita.ricalcolo.CampiType;
import zallavo.IDTE.studi2015.libreria.xml.normalita.ricalcolo.CampoType;
import zallavo.IDTE.studi2015.libreria.xml.normalita.ricalcolo.IndiceNormalitaType;
import zallavo.IDTE.studi2015.libreria.xml.normalita.ricalcolo.MappingType;
import zallavo.IDTE.studi2015.libreria.xml.normalita.ricalcolo.RicalcoloType;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.xml.bind.JAXBException;

/**
 * La classe implementa un oggetto che opera sullo schema JAXB RicalcoloXml
 * fornendo le istanze dei metodi necessari per accedere ai dati in esso
 * contenuti.
 */
public class RicalcoloXmlSet 
{
	/* Costanti */
	private final String SEPARATORE_ELEMENTI_ELENCO=",";
	/**
	 * An entry in a study list that matches this text, ignoring case, applies to every study.
	 */
	private final String TRACCIANTE_TUTTI_STUDI="TUTTI";
	
	/* Attributi */
	private RicalcoloType m_kTagRicalcolo;
	
	
	/**
	 * Carica il file xml di ricalcolo indicato.
	 * 
	 * @param fileRicalcoloXml
	 * @throws JAXBException
	 * @throws IOException
	 */
	public RicalcoloXmlSet(String fileRicalcoloXml) throws JAXBException, IOException
	{
		 // If the file cannot be loaded, unmarshRootElement returns null and getValue() throws
		 // NullPointerException.
		 this.m_kTagRicalcolo = (RicalcoloType) new LettoreJAXBXml().unmarshRootElement("zallavo.IDTE.studi2015.libreria.xml.normalita.ricalcolo",
				 fileRicalcoloXml, RicalcoloType.class).getValue();	 
	}
	
	/**
	 * Metodo per impostare la mappa delle informazioni riguardanti il ricalcolo dei ricavi dichiarati. La mappa 
	 * ha come chiave il codice dell'indicatore di normalità ed come valore il vettore di oggetti
	 * <code>InformazioneCampiRicalcolo</code>
	 * @param arrayCodiceIndicatoriNormalita
	 * @param codiceStudio
	 * @param tipoRedd
	 * @return mappa indicatore di normalità - campi di ricalcolo
	 */
	public Map<String, Vector<InformazioneCampiRicalcolo>> ottieniHtInformazioniCampiRicalcolo(String[] arrayCodiceIndicatoriNormalita,
	  			String codiceStudio, int tipoRedd)
	{
		String codiceIndiceNE;
	  	IndiceNormalitaType indiceNERicalcolo;
	  	List mappings;
	  	Iterator iteratorMappings;
	  	MappingType mapping; 	
	  	// The result maps each indicator code to its fields. Indicators with no matching mapping
	  	// do not appear in it.
	  	Map<String, Vector<InformazioneCampiRicalcolo>> mappaElementiRicalcolo= new Hashtable<String, Vector<InformazioneCampiRicalcolo>>();
	  	StringTokenizer stElencoStudi;
	  	String elementoElenco;	  	
	  	
	  	/* Variabili per l'indicizzazione */
	  	IndiceNormalitaType indiceNE;
	  	int indiceIndicatoriNE,i;
	  	Map<String, IndiceNormalitaType> htCodiceNEIndiceNE = new Hashtable<String, IndiceNormalitaType>();
	  	Map<String, InformazioneCampiRicalcolo> mappaCampoRicalcoloInformazioni;
	  	List<IndiceNormalitaType> indici;
	  	String tipoReddito;
	  
	  	/* Inizializzazione della mappa con le coppie campo_ricalcolo-informazioni_campo_ricalcolo */
	  	mappaCampoRicalcoloInformazioni=caricaMappaCampoRicalcoloInformazioni(codiceStudio); 
	  
	  	/* Indicizzazione dei dati rispetto all'indicatore normalità */ 
	  	indici=m_kTagRicalcolo.getIndiceNormalita();
	  	for(i=0;i<indici.size();i++)
	  	{
	  		indiceNE=indici.get(i);
	  		// If two indicators share a name, the later one wins.
	  		htCodiceNEIndiceNE.put(indiceNE.getNome(), indiceNE);
	  	}

	  	for(indiceIndicatoriNE=0;indiceIndicatoriNE<arrayCodiceIndicatoriNormalita.length;indiceIndicatoriNE++)
	  	{
	  		codiceIndiceNE=arrayCodiceIndicatoriNormalita[indiceIndicatoriNE];
	  		// An indicator code missing from the XML gives null here and is skipped.
	  		indiceNERicalcolo=htCodiceNEIndiceNE.get(codiceIndiceNE);
	  		if(indiceNERicalcolo==null)
	  		{
	  			continue;
	  		}

	  		/* Popolamento Hashtable dal DOM-Object(MappingType):
	  		 * KEY: CHIAVE_CODICE_INDICE_NE(String)
	  		 * VALUE:INFORMAZIONE_RICALCOLO */
	  	
	  		mappings=indiceNERicalcolo.getMapping();
	  		for(iteratorMappings=mappings.iterator();iteratorMappings.hasNext();)
	  		{ 
	  			mapping=(MappingType)iteratorMappings.next();  	
	  		
	  			/* L'elenco studi può contenere più codici separati da virgola */	  		
		  		stElencoStudi=new StringTokenizer(mapping.getElencoStudi(),SEPARATORE_ELEMENTI_ELENCO);
		  		tipoReddito=mapping.getTipoReddito();
		  		while(stElencoStudi.hasMoreTokens())
			  	{
		  			/* Singolo codice studio */
			  		elementoElenco=stElencoStudi.nextToken().trim();
				  		
			  		// The study list is matched ignoring case. Field study codes are matched with
			  		// equals, so there case matters.
			  		if(elementoElenco.equalsIgnoreCase(TRACCIANTE_TUTTI_STUDI) || elementoElenco.equalsIgnoreCase(codiceStudio))
			  		{	  			
				  		// A missing tipoReddito matches every type. A non-numeric value throws
				  		// NumberFormatException.
				  		if((tipoReddito==null || (tipoReddito!=null && Integer.parseInt(tipoReddito)==tipoRedd)))
				  		{	
				  			// A mapping listing both TUTTI and this study is applied twice. The
				  			// duplicate check in caricaMappaElementiRicalcolo only catches it when
				  			// the same instance is added again.
				  			caricaMappaElementiRicalcolo(mapping, mappaElementiRicalcolo, 
				  					mappaCampoRicalcoloInformazioni, codiceIndiceNE);
				  		}
			  		}			  	
			  	}
	  		}		
	  	}
		
	  	return mappaElementiRicalcolo;
	}	

	/**
	 * Il metodo permette di utilizzare come dati in input un vettore 
	 * @param vIndicatoriNormalita
	 * @param codiceStudio
	 * @param tipoReddito
	 * @return vettore dei campi di ricalcolo senza duplicati
	 */
	public Vector<InformazioneCampiRicalcolo> ottieniVettoreCampiRicalcolo(Vector<String> vIndicatoriNormalita,
			String codiceStudio,int tipoReddito)
	{
		Vector<InformazioneCampiRicalcolo> vCampiRicalcolo = new Vector<InformazioneCampiRicalcolo>();
		Vector<InformazioneCampiRicalcolo> vTmp = new Vector<InformazioneCampiRicalcolo>();

		// The order of the result follows Hashtable key order, not the order of the indicators.
		Map<String, Vector<InformazioneCampiRicalcolo>> map = ottieniHtInformazioniCampiRicalcolo(vIndicatoriNormalita,codiceStudio,tipoReddito);
		Iterator<String> iterator = map.keySet().iterator();

		while(iterator.hasNext())
		{
			vTmp=map.get(iterator.next());
			for(int i=0;i<vTmp.size();i++)
			{				
				// indexOf compares by identity, so this removes only repeats of the same instance.
				// Equal field information taken from the same lookup map shares one instance.
				if(vCampiRicalcolo.indexOf(vTmp.elementAt(i))==-1)
				{
					vCampiRicalcolo.addElement(vTmp.elementAt(i));
				}
			}
		}
		return vCampiRicalcolo;
	}	
	
	/**
     * Metodo di impostazione del vettore che contiene le informazioni riguardanti 
     * i campi di ricalcolo di un singolo indicatore
     * @param codiceIndicatore
     * @param codiceStudio
     * @param tipoReddito
     */
    public Vector<InformazioneCampiRicalcolo> ottieniVettoreCampiRicalcolo(String codiceIndicatore,
                                                                           String codiceStudio,
                                                                           int tipoReddito) 
    {
       Vector<String> vIndicatoriNormalita = new Vector<String>();
       vIndicatoriNormalita.add(codiceIndicatore);	

       return ottieniVettoreCampiRicalcolo(vIndicatoriNormalita,codiceStudio,tipoReddito);
    }
	
	/**
	 * Variante di implementazione in funzione di un vettore come input, 
	 * anziche' un array
	 * 
	 * @param vIndicatoriNormalita vettore dei codici degli indicatori di normalità
	 * @param codiceStudio
	 * @param tipoReddito
	 * @return mappa indicatore di normalità - campi di ricalcolo
	 */
	public Map<String, Vector<InformazioneCampiRicalcolo>> ottieniHtInformazioniCampiRicalcolo(Vector<String> vIndicatoriNormalita, 
			String codiceStudio, int tipoReddito) 
	{
		/* Definizione di un array a partire da un DynamicArray (Vector) */
		String arrayCodiceIndicatoriNormalita[] = new String[vIndicatoriNormalita.size()];

		/* Popolazione dell'array a partire dal vettore ricevuto come parametro del metodo */
		for(int i=0;i<vIndicatoriNormalita.size();i++)
		{
			arrayCodiceIndicatoriNormalita[i]=vIndicatoriNormalita.elementAt(i);
		}	
		
		return ottieniHtInformazioniCampiRicalcolo(arrayCodiceIndicatoriNormalita,codiceStudio,tipoReddito);	
	}
	
	/**
	 * Metodo di impostazione della mappa contenente i campi ricalcolo in abbinamento 
	 * alle informazioni
	 * 
	 * @param indicatoreNormalita
	 * @param codiceStudio
	 * @param tipoReddito
	 * @return mappa indicatore di normalità - campi di ricalcolo
	 */
	public Map<String, Vector<InformazioneCampiRicalcolo>> ottieniHtInformazioniCampiRicalcolo(String indicatoreNormalita, 
	  		String codiceStudio, int tipoReddito)
	{
	  	String[] arrayCodiceIndicatoriNormalita = new String[1];
	  	arrayCodiceIndicatoriNormalita[0]=indicatoreNormalita;
	  	
	  	return ottieniHtInformazioniCampiRicalcolo(arrayCodiceIndicatoriNormalita,codiceStudio,tipoReddito);
	}
	
	/**
	 * Metodo di accesso alla mappa contenente i campi ricalcolo in abbinamento 
	 * alle informazioni(descrizione, codice Dichiarato, codice Ricalcolo)
	 * 
	 * @param codiceStudio
	 * @return Map<String, InformazioneCampiRicalcolo> ,ovvero una mappa chiave(campo_ricalcolo)-valore(InformazioneCampiRicalcolo)
	 */
	private Map<String, InformazioneCampiRicalcolo> caricaMappaCampoRicalcoloInformazioni(String codiceStudio) 
	{
		Map<String, InformazioneCampiRicalcolo> mappaCampoRicalcoloInformazioni= new Hashtable<String, InformazioneCampiRicalcolo>();
	    
		/* Definizioni di oggetti e campi temporanei */
		CampoType campo = null;
	    List listaElementiCampo;
	    String attrCodiceStudio=null, attrCodiceDichiarato=null, attrCodiceRicalcolo=null, attrDescrizione=null;
	    Iterator iteratorListaCampo;
	 
	    /* ...iterazione sulla struttura dati root fino a raggiungere l'elemento di nostro interesse */
	    CampiType campi;
	  
	    campi=m_kTagRicalcolo.getCampi();
	    listaElementiCampo=campi.getCampo();
	  
	    for(iteratorListaCampo=listaElementiCampo.iterator();iteratorListaCampo.hasNext();)
	    {
	    	campo=(CampoType)iteratorListaCampo.next();
	    	attrCodiceStudio=campo.getCodiceStudio();
		  
	    	attrCodiceDichiarato=campo.getCodiceDichiarato();
	    	attrCodiceRicalcolo=campo.getCodiceRicalcolo();
	    	attrDescrizione=campo.getDescrizione();
	    	
	    	/* Controllo se il valore del codice studio e' presente per l'elemento corrente */
	    	if(null==attrCodiceStudio)
	    	{
	    		// An entry with no study code applies to every study. A later entry with the same
	    		// recalculation code replaces the earlier one.
	    		mappaCampoRicalcoloInformazioni.put(attrCodiceRicalcolo, new InformazioneCampiRicalcolo(attrCodiceDichiarato, attrCodiceRicalcolo, attrDescrizione));
	    	}
	    	else
	    	{
	    		// split never returns an empty array for non-empty text. Each code is trimmed
	    		// before comparison, so "a1, b2" matches "b2".
	    		String[] listaCodiciStudio = attrCodiceStudio.split(SEPARATORE_ELEMENTI_ELENCO);
	    		for(int index=0;index<listaCodiciStudio.length;index++)
	    		{	    			
	    			String attrCodiceStudioSingolo = listaCodiciStudio[index].trim();
	    			if(attrCodiceStudioSingolo.equals(codiceStudio))
	    			{
	    				mappaCampoRicalcoloInformazioni.put(attrCodiceRicalcolo, new InformazioneCampiRicalcolo(attrCodiceDichiarato, attrCodiceRicalcolo, attrDescrizione));
	    				break;
	    			}    		
	    		}	    			
	    	}	
	    }
	  
	    return mappaCampoRicalcoloInformazioni;
	}
	
	
	/**
	 * Metodo che consente di impostare la mappa con le informazioni dei campi di ricalcolo
	 * @param mapping
	 * @param mappaElementiRicalcolo
	 * @param mappaCampoRicalcoloInformazioni
	 * @param chiaveCodiceIndiceNE
	 */
	private void caricaMappaElementiRicalcolo(MappingType mapping,
			Map<String, Vector<InformazioneCampiRicalcolo>> mappaElementiRicalcolo,
			Map<String, InformazioneCampiRicalcolo> mappaCampoRicalcoloInformazioni,
			String chiaveCodiceIndiceNE) 
	{
			 
		 String codiceCampoRicalcolo;
		 Vector<InformazioneCampiRicalcolo> vecInfoCampiRicalcolo=null;
		 InformazioneCampiRicalcolo infoCampiRicalc;
		 StringTokenizer stCampiRicalcolo= new StringTokenizer(mapping.getCampiRicalcolo(),SEPARATORE_ELEMENTI_ELENCO);
		 
		 while(stCampiRicalcolo.hasMoreTokens())
		 {
			 codiceCampoRicalcolo=stCampiRicalcolo.nextToken().trim();
			
			 /* Ottengo informazioni relative al codice Campo Ricalcolo*/
			 infoCampiRicalc=mappaCampoRicalcoloInformazioni.get(codiceCampoRicalcolo);
			 if(infoCampiRicalc==null)
			 {
				 continue;
			 }
			 
			 // The first field for an indicator creates its vector. Later fields are appended
			 // unless the same instance is already there.
			 if(mappaElementiRicalcolo.containsKey(chiaveCodiceIndiceNE))
			 {
				 vecInfoCampiRicalcolo=mappaElementiRicalcolo.get(chiaveCodiceIndiceNE);
									 
				 /* Assicuriamoci di non aver gia' aggiunto tale coppia */
				 if(vecInfoCampiRicalcolo.indexOf(infoCampiRicalc)==-1)
				 {		
					 vecInfoCampiRicalcolo.add(infoCampiRicalc);
				 }
			 }
			 else
			 {
				 vecInfoCampiRicalcolo = new Vector<InformazioneCampiRicalcolo>();
				 vecInfoCampiRicalcolo.add(infoCampiRicalc);									
				 
				 mappaElementiRicalcolo.put(chiaveCodiceIndiceNE,vecInfoCampiRicalcolo);
			 }
		 }
	}		
}
