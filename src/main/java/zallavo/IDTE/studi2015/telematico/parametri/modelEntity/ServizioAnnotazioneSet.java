package zallavo.IDTE.studi2015.telematico.parametri.modelEntity;

import zallavo.IDTE.studi2015.telematico.parametri.utility.MetodiUtili;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Reuses its own Properties content as a scratch buffer: each leggi call clears it and replaces h,
 * so the static tables must be copied out before the next read.
 */
public class ServizioAnnotazioneSet extends Properties
{
	//variabili post apertura
	private Hashtable h = null;
	
	//funzionalita'
	private String pathImpresa		     =  "/zallavo/IDTE/studi2015/risorse/telem/dati_as.impresa.txt";
	private String path				     =  "/zallavo/IDTE/studi2015/risorse/telem/dati_as.codici.txt";
	private String pathCodIndex		     =  "/zallavo/IDTE/studi2015/risorse/telem/dati_as.codIndex.txt";
	private String pathMultipli		     =  "/zallavo/IDTE/studi2015/risorse/telem/dati_as.multipli.txt";
	/**
	 * These static tables are filled once per class and shared by every instance; a failed load
	 * leaves them null so a later call retries.
	 */
	private static Hashtable hashMap      = null;
	private static Hashtable hashMapCodIndex = null;
	private static Hashtable hashSet      = null;
	private static Hashtable hashSetMultipli = null;
	
	//annotazione aperto
	private String rigaAnnotazione = null;
	
	//errori & precondizioni
	private Vector errori = new Vector();
	private boolean recovery = false;
	
	/**
	 * Costruttore
	 */
	public ServizioAnnotazioneSet()
	{
		super();
	}


	/**
	 * Costruttore
	 * 
	 * @param recovery utilizzato per l'esecuzione in fase di recovery
	 */
	public ServizioAnnotazioneSet(String recovery)
	{
		super();
		// The argument's value is ignored; only which constructor is chosen matters.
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
	}

	
	
	/**
	 * Legge l'hashtable dei codici attivita
	 * @return Hashtable con coppie chiave/valore del file dati_as.codici.txt
	 */
	public Hashtable getCodiciAttivita()
	{
		try
		{
			// The static field is assigned before the nested loaders run, so their mutual calls
			// below find it non-null and do not recurse without end.
			if(hashMap == null)
			{
				this.leggi(path);
				hashMap = new Hashtable();
				Enumeration e =h.keys();
				String key = null;
				while(e.hasMoreElements())
				{
					key = (String)e.nextElement();
					hashMap.put(key,h.get(key));
				}
				// Loading any one table also loads the other two, so they are always filled
				// together.
				getCodiciStudio();
				this.getStudiConMultipli();
			}
		}
		catch(IOException io)
		{
			errori.addElement("E");
			errori.addElement("Impossibile accedere al file codici.txt");
			return null;
		}
		return hashMap;
	}
	/**
	 * Legge l'hashtable dei codici indice
	 * @return Hashtable con coppie chiave/valore del file dati_as.codIndex.txt
	 */
	public Hashtable getCodiciIndici()
	{
		try
		{
			if(hashMapCodIndex == null)
			{
				this.leggi(pathCodIndex);
				hashMapCodIndex = new Hashtable();
				Enumeration e =h.keys();
				String key = null;
				while(e.hasMoreElements())
				{
					key = (String)e.nextElement();
					hashMapCodIndex.put(key,h.get(key));
				}
			}
		}
		catch(IOException io)
		{
			errori.addElement("E");
			errori.addElement("Impossibile accedere al file "+pathCodIndex);
			return null;
		}
		return hashMapCodIndex;
	}

	
	/**
	 * Legge l'hashtable degli studi
	 * @return Hashtable con i valori del file dati_as.codici.txt come chiavi
	 */
	public Hashtable getCodiciStudio()
	{
		try
		{
			// Keys here are the values of dati_as.codici.txt, so duplicate study codes collapse
			// into one entry.
			if(hashSet == null)
			{
				this.leggi(path);
				hashSet = new Hashtable();
				Enumeration e =h.keys();
				String key = null;
				while(e.hasMoreElements())
				{
					key = (String)e.nextElement();
					hashSet.put(h.get(key),"");
				}
				// SM40B is always added to the study set, even when no activity code maps to it.
				hashSet.put("SM40B","");
				//per avere tutte le tabelle statiche caricate
				getCodiciAttivita();
				getStudiConMultipli();
			}
		}
		catch(IOException io)
		{
			errori.addElement("E");
			errori.addElement("Impossibile accedere al file codici.txt");
			return null;
		}
		return hashSet;
	}

	
	public Hashtable getImpresa()
	{
		// Only the first key's value is parsed; every key gets the same int array instance, so
		// changing it for one key changes it for all.
		boolean first = true;
		Hashtable impresa = null;
		try
		{
			// Unlike the other loaders, this one rereads the file and builds a new table on every
			// call.
			this.leggi(pathImpresa);
			impresa = new Hashtable();
			StringTokenizer st = null;
			
			String valore = null;
			int[] array = null;
			Enumeration e = h.keys();
			String key = null;
			while(e.hasMoreElements())
			{
				key = (String)e.nextElement();
				//l'array e' costruito dal valore della prima chiave e condiviso da tutte
				if(first)
				{
					valore = (String)h.get(key);
					st = new StringTokenizer(valore,"*");
					array = new int[st.countTokens()];
					for(int i=0; i<array.length; i++)
						array[i] = Integer.parseInt(st.nextToken());
					first = false;
				}
				impresa.put(key,array);
			}
		}
		catch(IOException io)
		{
			errori.addElement("E");
			errori.addElement("Impossibile accedere al file + "+pathImpresa);
			return null;
		}
		return impresa;
	}

	public Vector getMessaggioErrore()
	{
	     return errori;
	}
	
	/**
	 * Legge l'hashtable degli studi con codici multipli
	 * @return Hashtable con le chiavi del file dati_as.multipli.txt
	 */
	public Hashtable getStudiConMultipli()
	{
		try
		{
			if(hashSetMultipli == null)
			{
				this.leggi(pathMultipli);
				hashSetMultipli = new Hashtable();
				Enumeration e =h.keys();
				String key = null;
				while(e.hasMoreElements())
				{
					key = (String)e.nextElement();
					hashSetMultipli.put(key,"");
				}
				//per avere tutte le tabelle statiche caricate
				getCodiciAttivita();
				getCodiciStudio();
			}
		}
		catch(IOException io)
		{
			errori.addElement("E");
			errori.addElement("Impossibile accedere al file codici.txt");
			return null;
		}
		return hashSetMultipli;
	}

	
	/**
	 * Legge il file contenente i parametri da leggere.
	 * Prima di leggere rende vuoto lo spazio, poi legge e 
	 * quindi ricostruisce l'hashtable e la ritorna.
	 * 
	 * @param nomefile Nome del file da cui leggere i parametri
	 * @return Ritorna un'Hashtable con i parametri del file
	 */	
	public Hashtable leggi(String nomefile) throws IOException 
	{
		// Clearing first keeps keys from a previously read file out of the result.
		this.clear();
		this.load(this.getClass().getResourceAsStream(MetodiUtili.getInputStreamDati(nomefile))); // carica le proprieta' dalla risorsa
		h = new Hashtable(this.size()); 
		Enumeration e = this.keys();
		String key = null;
		while(e.hasMoreElements())
		{
			key = (String)e.nextElement();
			h.put(key,this.getProperty(key)); 
		}	
		return h;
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
		// Writes in hashtable order, not file order, and closes the writer when it finishes or fails.
		h = new Hashtable(has.size());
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
			out.close();
		}
		return true;
	}
	

	/**
	 * Scrive la riga-guida di annotazione servizio
	 */
	public void setRigaFileGuida(RigaAnnotazioneSet rigaAnnotazione)
	{
		this.rigaAnnotazione = rigaAnnotazione.getRigaFormattata();
	}	

}
