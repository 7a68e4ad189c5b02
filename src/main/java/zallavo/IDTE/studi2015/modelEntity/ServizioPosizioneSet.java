package zallavo.IDTE.studi2015.modelEntity;

import zallavo.IDTE.studi2015.libreria.common.MetodiUtili;
import zallavo.IDTE.studi2015.telematico.parametri.libreria.gerico.GericoConstants;
import zallavo.IDTE.studi2015.libreria.io.LettoreRisorse;
import zallavo.IDTE.studi2015.libreria.io.SystemPath;

import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

public class ServizioPosizioneSet extends Properties implements GericoConstants {
	
	/**
	 * Replaced on each read or write; it holds the last table produced.
	 */
	private Hashtable h = null;
	private String rigastudio = null;
	private boolean recovery = false;
	private Vector errori = new Vector(1,1);
	public boolean isFormatoAnnoPrecedente;
	public boolean isModificato;

	public ServizioPosizioneSet()  {
	}
	
	/**
	 * The argument is ignored: any call to this constructor turns recovery on.
	 */
	public ServizioPosizioneSet(String recovery) {
		this.recovery = true;
	}

	private synchronized void enumerate(Hashtable h, Hashtable sorgente) {
		for (Enumeration e=sorgente.keys();e.hasMoreElements();) {
			String key=(String)e.nextElement();
			h.put(key, sorgente.get(key));
		}
		// In recovery mode the header keys are not written. Otherwise they overwrite source keys
		// with the same name.
		if (!recovery) {
			h.put("AnnoProduzione", String.valueOf(2015));					
			h.put("NomeApplicazione", String.valueOf(2015));
			if (rigastudio != null)
				h.put("RigaFileGuida", rigastudio);
			h.put("Versione", MetodiUtili.formattaVersione(REC_A_VERSIONE));
		}
	}
	
	public Vector getMessaggioErrore()	{
		return errori;
	}
	
	
	/**
	 * metodo di caricamento di valori da un file e delle loro relative chiavi.
	 * @param path percorso del file senza estensione
	 * @param listaChiaviHashtable le chiavi da cercare nel file, usate come chiavi per la mappa dei valori
	 * @return una mappa di valori
	 * @throws IOException 
	 */
	public Map<String, String> getValori(String path, String... listaChiaviHashtable) throws IOException {
		// Keys missing from the file are left out of the map, not mapped to null.
		Map<String, String> mappaValori = new Hashtable<String, String>();
		String filePath = path + SystemPath.FILE_EXT;
		FileInputStream fis = new FileInputStream(filePath);
		clear(); // le chiavi di un file letto prima non restano
		load(fis);
		fis.close();
		
		// caricamento dei valori dal file nella mappa
		for (String chiaveHashtable: listaChiaviHashtable) {
			String valore = getProperty(chiaveHashtable);
			if (valore != null)
				mappaValori.put(chiaveHashtable, valore);
		}
		
		return mappaValori;
	}

	public Hashtable leggi(String nomefile) throws IOException {
		
		InputStream fis = null;
		// Only names ending in "beans" are read from the jar; every other name is read from the
		// file system.
		if (nomefile.endsWith("beans")) {
			LettoreRisorse lettoreRisorse = new LettoreRisorse();
			fis = lettoreRisorse.creaInputStreamDaJar(nomefile + SystemPath.FILE_EXT);
		}
		else 
			fis = new FileInputStream(nomefile+SystemPath.FILE_EXT);
		
		clear(); // le chiavi di un file letto prima non restano
		load(fis);
		fis.close();
		
		isFormatoAnnoPrecedente = false;
		if (get("AnnoProduzione")!= null && ((String)get("AnnoProduzione")).trim().equals(String.valueOf(2014)))
			isFormatoAnnoPrecedente = true;
		
		// The header keys are removed so that the returned table holds only data keys.
		remove("AnnoProduzione");
		remove("RigaFileGuida");
		remove("NomeApplicazione");
		remove("Versione");
		remove("FlagRiduzioneTerritoriale");
		remove("FlagRiduzioneSoggettiva");
		
		h = new Hashtable(size());
		//per ogni elemento trovato posto in un HashTable
		for (Enumeration e=keys();e.hasMoreElements();) {
			String key=(String)e.nextElement();
			h.put(key, getProperty(key));
		}
		return(h);
	}
	
	public Hashtable leggiFile(String nomefile) throws IOException{
		FileInputStream fis = new FileInputStream(SystemPath.PATH_INIZIALE + nomefile + SystemPath.FILE_EXT);
		clear();
		load(fis);
		fis.close();
		h = new Hashtable(size());
		//per ogni elemento trovato posto in un HashTable
		for (Enumeration e=keys();e.hasMoreElements();) {
			String key=(String)e.nextElement();
			h.put(key, getProperty(key));
		}
		return(h);
	}
	
	private boolean list(BufferedWriter out, Hashtable has) throws IOException {
		// allocazione spazio per l'hash table
		h=new Hashtable(has.size()+4);

		enumerate(h, has);
		String key,val;
		//scrittura del file aperto
		try {
			for (Enumeration e=h.keys();e.hasMoreElements();) {
				key=(String)e.nextElement();
				val=(String)h.get(key);
				out.write(key+"="+val);
				out.newLine();
				out.flush();
			}
		} finally {
			// Closing the writer here, also after an error, closes the FileWriter opened in scrivi.
			out.close();
		}
		return true;
	}
	
	public boolean scrivi(String nomefile, Hashtable has, boolean recovery) throws IOException {
		// This setting applies to this write and later ones, overriding the constructor.
		this.recovery = recovery;
		FileWriter fos = new FileWriter(nomefile+SystemPath.FILE_EXT);
		BufferedWriter buff = new BufferedWriter(fos);
		if (!list(buff, has)) return false;
		return true;
	}
	
	public void setRigaFileGuida(Object rigastudio)	{
		// Any other type must be a String, or the cast throws ClassCastException.
		if (rigastudio instanceof RigaPosizioneSet)
			this.rigastudio = ((RigaPosizioneSet)rigastudio).getRigaFormattata();
		else
			this.rigastudio = (String)rigastudio;
	}
}
