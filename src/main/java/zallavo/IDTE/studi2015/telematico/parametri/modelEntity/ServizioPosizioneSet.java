package zallavo.IDTE.studi2015.telematico.parametri.modelEntity;

import zallavo.IDTE.studi2015.telematico.parametri.libreria.common.MetodiUtili;
import zallavo.IDTE.studi2015.telematico.parametri.libreria.gerico.GericoConstants;

import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

/**
 * Classe che gestisce la lettura e la scrittura.
 * Esempio d'utilizzo:
 * <br>
 * <code>
 * ServizioPosizioneSet msi= new ServizioPosizioneSet();
 * //Leggere un file
 * Hashtable h = msi.leggi("nomefile");
 * //Leggere una particolare chiave
 * System.out.println(h.get("chiave"))
 * //Modificare l'hashtable
 * h.put("chiave","valore");
 * //Scrivere il nuovo file parametri
 * msi.scrivi("nomefile", h, false);
 * </code>
 */

public class ServizioPosizioneSet extends Properties implements GericoConstants
{
	private Hashtable h = null;
	private String rigastudio = null;
	//precondizioni ed errori
	private boolean recovery = false;
	private Vector errori = new Vector(1,1);
	
	public boolean isFormatoAnnoPrecedente;

	public boolean isModificato; 

	/**
	 * Costruttore
	 */
	public ServizioPosizioneSet()
	{
		super();
	}


	/**
	 * Costruttore
	 * 
	 * @param recovery utilizzato per l'esecuzione in fase di recovery
	 */
	public ServizioPosizioneSet(String recovery)
	{
		super();
		this.recovery = true;
	}	
	
	private synchronized void enumerate(Hashtable h, Hashtable has)
	{
		Enumeration e = has.keys();
		String key = null;
		while(e.hasMoreElements())
		{
			key = (String)e.nextElement();
			h.put(key,has.get(key));
		}
		if(!recovery)
		{
			// Outside recovery mode, the service keys are always added or overwritten, so any
			// values with the same names in the input are replaced.
			h.put("AnnoProduzione",String.valueOf(2010));
			h.put("NomeApplicazione",String.valueOf(2010));
			// If no guide row was set, rigastudio is null and the key is left out.
			if(rigastudio != null)
				h.put("RigaFileGuida",rigastudio);
			h.put("Versione",MetodiUtili.formattaVersione("010000"));
		}
	}
	
	
	public Vector getMessaggioErrore()
	{
		return errori;
	}
	
	public String getTipoReddito(String path, String chiaveHashtable) throws IOException  
	{
		FileInputStream fis = new FileInputStream(PATH_INIZIALE+path+".txt");
		this.clear(); // le chiavi di un file letto prima non restano
		this.load(fis); // carica le proprieta' dal file
		fis.close();
		return getProperty(chiaveHashtable);
	}	
	
	/**
	 * Legge il file contenente i parametri da leggere,
	 * rimuove le chiavi di servizio e quindi ricostruisce
	 * l'hashtable e la ritorna.
	 * 
	 * @param nomefile Nome del file da cui leggere i parametri
	 * @return Ritorna un'Hashtable con i parametri del file
	 */	
	public Hashtable leggi(String nomefile) throws IOException 
	{
		FileInputStream fis = new FileInputStream(PATH_INIZIALE+nomefile+".txt");
		this.clear(); // le chiavi di un file letto prima non restano
		this.load(fis); // carica le proprieta' dal file
		fis.close();
		
		// A file whose AnnoProduzione is 2009 is flagged as last year's format.
		isFormatoAnnoPrecedente = false;
		if((((String)this.get("AnnoProduzione")) != null) && (((String)this.get("AnnoProduzione")).trim().equals(String.valueOf(2009))))
			isFormatoAnnoPrecedente=true;
		
		// Service keys are removed so that the caller sees only data parameters; scrivi adds them
		// back unless in recovery mode.
		this.remove("AnnoProduzione");
		this.remove("RigaFileGuida");
		this.remove("NomeApplicazione");
		this.remove("Versione");
		this.remove("FlagRiduzioneTerritoriale");
		this.remove("FlagRiduzioneSoggettiva");
		
		
		
		h = new Hashtable(this.size()); // ri-costruisce un'Hashtable con i dati da leggere
		Enumeration e = this.keys();
		String key = null;
	
		while(e.hasMoreElements())
		{
			key = (String)e.nextElement();
			h.put(key,this.getProperty(key));			
		}
		
	
		
		return h; // Ritorna l'hashtable
	}
	
	public Hashtable leggiFile(String nomefile) throws IOException 
	{
		// Same as leggi, but keeps the service keys and does not check the format year.
		FileInputStream fis = new FileInputStream(PATH_INIZIALE+nomefile+".txt");
		this.clear();
		this.load(fis); // carica le proprieta' dal file
		fis.close();

		h = new Hashtable(this.size()); // ri-costruisce un'Hashtable con i dati da leggere
		Enumeration e = this.keys();
		String key = null;
	
		while(e.hasMoreElements())
		{
			key = (String)e.nextElement();
			h.put(key,this.getProperty(key));			
		}
		return h; // Ritorna l'hashtable
	}
	
	/**
	 * Scrive la Hashtable passata sul file di
	 * output rappresentato dal BufferedWriter.
	 * 
	 * @param out File di output su cui scrivere
	 * @param has Hashtable da cui rilevare i parametri
	 * @return Esito dell'operazione di scrittura
	 */	
	private boolean list(BufferedWriter out, Hashtable has) throws IOException
	{
	  //+4 per le chiavi aggiunte da enumerate
	  h = new Hashtable(has.size()+4);
	  enumerate(h,has);
	
	  Enumeration e = h.keys();
	  String key = null;
	  String val = null;
	
	  try
	  {
	    while(e.hasMoreElements())
	    {
	       key = (String)e.nextElement();
	       val =(String)h.get(key);
	       out.write(key+"="+val); // scrive sul file chiave=valore
	       out.newLine();
	       out.flush();
	    }
	  }
	  finally
	  {
	    out.close(); // chiuso anche dopo un errore di scrittura
	  }
	  
	  return true;
	}
	
	
	/**
	 * Scrive l'hashtable nel file specificato
	 * @param nomefile Nome del file in cui scrivere i parametri
	 * @param has Hashtable con i parametri da scrivere
	 * @param recovery se true non aggiunge le chiavi di servizio
	 * @return Esito dell'operazione
	 */	
	public boolean scrivi(String nomefile, Hashtable has, boolean recovery) throws IOException 
	{
		// Replaces the recovery mode chosen in the constructor for this write and for later ones.
		this.recovery = recovery;
	    // Overwrites the target file; list always returns true, so failures show up only as
	    // exceptions, after the file is closed.
	    FileWriter f_out = new FileWriter(PATH_INIZIALE+nomefile+".txt"); 
	    BufferedWriter buff = new BufferedWriter(f_out);
	
	    
	    if(!list(buff,has))
	    	return false;
	    return true;
	}
	
    
	public void setRigaFileGuida(Object rigastudio)
	{
		// Accepts either a RigaPosizioneSet, which is formatted, or a String used as is; any other
		// type throws ClassCastException.
		if(rigastudio instanceof RigaPosizioneSet)
		this.rigastudio = ((RigaPosizioneSet)rigastudio).getRigaFormattata();
		else
		this.rigastudio = (String) rigastudio;
	}	

	
}
