package zallavo.IDTE.studi2015.telematico.parametri.modelEntity;

import zallavo.IDTE.studi2015.telematico.parametri.utility.MetodiUtili;

import java.io.IOException;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * One line of the bean table, in the form "tipo*codice*descrizione[*lunghezza]", optionally
 * followed by "#..." to mark it as write-only.
 */
public class RigaTabellaBeanModel
{
	private String tipo        = null;
	private String codice      = null;
	private String descrizione = null;
	private int    lunghezza;
	/**
	 * Shared by all instances and loaded once from beans.txt on the first constructor call.
	 */
	private static Properties beans = null;
	
	//se presente un # nella riga, significa che deve essere scritta ma non letta
	private boolean solaScrittura;
	
	/**
	 * Costruttore
	 */
	public RigaTabellaBeanModel(String riga) {
		//setta sola scrittura
		StringTokenizer st=new StringTokenizer(riga, "#");
		// Any text after a "#" makes the row write-only; only the part before the first "#" is
		// parsed below.
		if (st.countTokens()>1)
			solaScrittura=true;
		
		//esegue la tokenizzazione normale
		st=new StringTokenizer(st.nextToken(), "*");
		// The first three "*" fields are required; a row with fewer throws NoSuchElementException.
		tipo = st.nextToken();
		codice = st.nextToken();
		descrizione = st.nextToken();
		String valore=getProperty(tipo);
		// If the type has no entry in beans.txt, valore is null and this constructor throws
		// NullPointerException.
		StringTokenizer valoreToken=new StringTokenizer(valore, "*");
		// Length comes from the second field of the beans.txt value when it has one, e.g. "X*8"
		// gives 8; otherwise from the row's fourth field; otherwise it defaults to 1.
		if (valoreToken.countTokens()>1)
		{
			valoreToken.nextToken();
			lunghezza = Integer.parseInt(valoreToken.nextToken());	//il calcolo della lunghezza si basa sul file beans.txt
		}
		else if (st.hasMoreElements()) 
			lunghezza = Integer.parseInt(st.nextToken());
		else
			lunghezza = 1;
	}
	
	/**
	 * @return Returns the codice.
	 */
	public String getCodice() {
		return codice;
	}
	/**
	 * @return Returns the descrizione.
	 */
	public String getDescrizione() {
		return descrizione;
	}
	/**
	 * @return Returns the lunghezza.
	 */
	public int getLunghezza() {
		return lunghezza;
	}
	//restituisce il valore della chiave nel file beans.txt, caricato alla prima chiamata
	private String getProperty(String key) {
		// If loading fails, beans stays an empty Properties and is never reloaded, so every later
		// lookup returns null.
		if (beans==null)	//Legge solo la prima volta se null
		{
			try {
				beans=new Properties();
				beans.load(this.getClass().getResourceAsStream(MetodiUtili.getInputStreamDati("/zallavo/IDTE/studi2015/risorse/telem/dati_gerico/beans.txt")));
			} catch (IOException ioe) {
				System.out.println("Impossibile leggere il file /zallavo/IDTE/studi2015/risorse/telem/dati_gerico/beans.txt");
			}
		}
		return beans.getProperty(key);
	}
	/**
	 * @return Returns the tipo.
	 */
	public String getTipo() {
		return tipo;
	}
	public boolean isSolaScrittura() {
		return solaScrittura;
	}
	
	@Override
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append(super.toString()).append("[")
		.append("tipo=")
		.append(tipo)
		.append(", codice=")
		.append(codice)
		.append(", descrizione=")
		.append(descrizione)
		.append(", lunghezza=")
		.append(lunghezza)
		.append("]");
		
		return sb.toString();
		
	}
	
}
