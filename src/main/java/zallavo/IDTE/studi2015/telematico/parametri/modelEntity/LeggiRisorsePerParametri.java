/*
 * Reads the text resources behind the parameter records: a raw record file filtered by first
 * letter, a help text, table and header layouts turned into {name, length} pairs, and the beans
 * type map that supplies fixed field lengths. leggiTabella and leggiTesta append to a Vector
 * supplied by the caller and look up each row's type in that map, which is loaded on first use and
 * then reused. Every method turns a failure, including a missing resource or a malformed row, into
 * an IOException carrying only a message.
 */
package zallavo.IDTE.studi2015.telematico.parametri.modelEntity;

import zallavo.IDTE.studi2015.telematico.parametri.utility.MetodiUtili;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 Lettura delle risorse (tabelle, testate e formati beans) usate per i parametri.
 */
public class LeggiRisorsePerParametri {

	private Hashtable hTipiBeans=null;

	/**
	 * The first call reads the map through leggiTipiBeans; later calls return the cached
	 * Hashtable.
	 */
	private Hashtable getHTipiBeans() throws IOException{
		if(hTipiBeans==null){
			hTipiBeans=leggiTipiBeans();
		}
		return hTipiBeans;
	}

	/** filtro per record Q,R,S,T,U,X
	 */
	public Vector leggiFile(final String nomeFile) throws IOException {
		// Reads nomeFile from the file system, not the classpath, and keeps in file order only
		// lines whose first character is Q, R, S, T, U or X; blank lines and all others are
		// dropped.
		try {
			final FileReader fr = new  FileReader(nomeFile);
			final BufferedReader br = new BufferedReader(fr);

			String linea="";
			final Vector vecRecord = new Vector();

			linea = br.readLine();
			while (linea!=null){

				if (linea.startsWith("Q")  ||
						linea.startsWith("R") ||
						linea.startsWith("S") ||
						linea.startsWith("T") ||
						linea.startsWith("U") ||
						linea.startsWith("X")

				)
				{
					vecRecord.addElement(linea);
				}
				linea = br.readLine();
			}

			br.close();
			fr.close();
			return  vecRecord;

		} catch (final FileNotFoundException fnfe) {
			throw new IOException("File "+nomeFile+"non trovato");
		} catch (final IOException io) {
				throw new IOException("Errore nella lettura del file "+nomeFile);
		}
		catch (final Exception e){
				throw new IOException("Errore nella lettura del file "+nomeFile);
		}
	}

	/** restituisce il testo della risorsa nomeFile, una riga per volta terminata da "\r\n"
	 */
	public StringBuffer leggiFileHelp(final String nomeFile) throws IOException {
		try {
			// For a missing resource getResourceAsStream returns null and InputStreamReader throws
			// NullPointerException, which the Exception catch reports as a read error.
			final LineNumberReader br = new LineNumberReader(new InputStreamReader(getClass().getResourceAsStream(MetodiUtili.getInputStreamDati(nomeFile))));

			String linea="";
			final StringBuffer sb = new StringBuffer();

			linea = br.readLine();
			while (linea!=null){
				// Each line, the last included, ends in \r\n whatever the resource's own line
				// endings were.
				sb.append(linea+"\r\n");
				linea = br.readLine();
			}

			br.close();
			return sb;

		} catch (final FileNotFoundException fnfe) {
			throw new IOException("File "+nomeFile+"non trovato");
		} catch (final IOException io) {
				throw new IOException("Errore nella lettura del file "+nomeFile);
		}
		catch (final Exception e){
				throw new IOException("Errore nella lettura del file "+nomeFile);
		}
	}


	/**
	 *  Aggiunge a specifichePos, per ogni campo dei record letti dalla tabella fileTabella,
	 *   la coppia { descrizione, lunghezza }, togliendo i suffissi "#O"
	 *    e marcando con "#" i campi indicati con #.
	 *
	 */
	public Vector leggiTabella(final Vector specifichePos,final String fileTabella,final boolean isRecordR) throws IOException{
		try{

			InputStream is=getClass().getResourceAsStream(MetodiUtili.getInputStreamDati(fileTabella));
			if(is==null)throw new FileNotFoundException();
			LineNumberReader lettore = new LineNumberReader(new InputStreamReader((is)));
			String linea="";
			String tipo="";
			String codice="";
			String lunghezza="";
			String descrizione="";


			linea=lettore.readLine();
			// The second readLine overwrites the first, so the table's first line is never
			// interpreted.
			linea=lettore.readLine();
			StringTokenizer st=null;


			// Reading stops at end of input, at any of these headers or at [pannelli], so no later
			// block is ever added.
			while (linea != null &&
					!linea.startsWith("[T*Personale") &&        // non leggo altri quadri
					!linea.startsWith("[Y*Modello M") &&
					!linea.startsWith("[Z*Modello N") &&
					!linea.startsWith("[Q*Calcolo")   //anche quadri calcolo non interessano...
			)
			{
				if ((linea.startsWith("[")) || (linea.startsWith("-")) || (linea.startsWith("("))){
					if (linea.startsWith("-")){
						// A line starting with - opens a block that is skipped up to the next [ or
						// ( line, and continue keeps that line for the next pass; end of input
						// inside the block makes startsWith fail on null, reported as an erroneous
						// file.
						while ((!linea.startsWith("[")) && (!linea.startsWith("(")))
						{
							linea = lettore.readLine();
						}
						continue;
					}
					if (linea.trim().equalsIgnoreCase("[pannelli]"))
						break;

					if(linea.trim().equalsIgnoreCase("[S*Dati Anagrafici*2]"))
					{
						// The [S*Dati Anagrafici*2] section is skipped whole, up to the next [
						// line.
						linea = lettore.readLine();
						while (!linea.startsWith("["))
							linea = lettore.readLine();
						continue;
					}
				}
				else{

					// Data rows are type*code*description with an optional length; a row with
					// fewer than three tokens throws and surfaces as the erroneous-file
					// IOException.
					st=new StringTokenizer (linea,"*");
					tipo=st.nextToken();
					codice=st.nextToken();
					descrizione=st.nextToken();
					if (descrizione.endsWith("#O"))
						descrizione=descrizione.substring(0,descrizione.length()-2);
					if (descrizione.equalsIgnoreCase("Ricavo/Compenso stimato"))
						descrizione="Ricavo/Compenso puntuale";
					if (codice.equalsIgnoreCase("OmocodiceCAF"))
						descrizione="Flag omocodice CAF";
					else
						if (codice.equalsIgnoreCase("Omocodice"))
							descrizione="Flag omocodice";

					// lunghezza fissa del tipo beans se prevista, altrimenti quella della riga
					if (Integer.parseInt(getHTipiBeans().get(tipo).toString())>0)
						lunghezza=getHTipiBeans().get(tipo).toString();
					else {
						// Reached only when the beans map gives 0 or less for the type; a row with
						// no fourth token then throws, and a type absent from the map has already
						// failed in the lookup above.
						lunghezza=st.nextToken();
					}

					// The # test scans the whole line. With a map length of 0, N*AB1*Importo#O*10
					// becomes {"#","10"}, while X*K01*Testo*5#O stays {"Testo","5"} because codes
					// starting with K are exempt; SCM1 is always marked.
					if ( ((linea.indexOf("#")!=-1) && (!codice.startsWith("K"))) || (codice.compareTo("SCM1")==0) )
					{
						descrizione="#";

						final int pos = lunghezza.indexOf("#");
						if (pos!=-1)
							lunghezza=lunghezza.substring(0,pos);
					}


					if (lunghezza.endsWith("#O"))
						lunghezza=lunghezza.substring(0,lunghezza.length()-2);
					specifichePos.addElement(new String[] { descrizione, lunghezza });
				}
				linea=lettore.readLine();
				st=null;
			} // end while
			lettore.close();
			is.close();
			lettore = null;
			is=null;
			linea = null;
			tipo = null;
			codice = null;
			lunghezza = null;

			// Returns the same Vector it was given, extended by the rows read.
			return specifichePos;

		}catch (final FileNotFoundException fnfe) {
			throw new IOException("File "+fileTabella+" non trovato");
		}catch (final IOException io) {
			throw new IOException("Errore nella lettura del file "+fileTabella.toLowerCase());
		}catch (final Exception e){
			throw new IOException("Errore nella lettura : il file "+fileTabella.toLowerCase()+" e'errato ");
		}

	}


	/**
	 * Works like leggiTabella but from the first line: only [ lines are skipped, the second token
	 * is ignored and the code serves as the name. A # anywhere on the line marks the row, K codes
	 * included, and cuts the length at its first #.
	 */
	public void leggiTesta(final Vector specifichePos,final String nomeFileTesta) throws IOException{
		try{

			InputStream is=getClass().getResourceAsStream(MetodiUtili.getInputStreamDati(nomeFileTesta));
			if(is==null)throw new FileNotFoundException();
			final LineNumberReader lettore = new LineNumberReader(new InputStreamReader((is)));
			String linea="";
			String tipo="";
			String codice="";
			String lunghezza="";

			linea=lettore.readLine();

			StringTokenizer st=null;
			while (linea != null){

				if (!linea.startsWith("[")){

					st=new StringTokenizer (linea,"*");
					tipo=st.nextToken();
					st.nextToken(); // salta la descrizione
					codice=st.nextToken();

					// lunghezza fissa del tipo beans se prevista, altrimenti quella della riga
					if (Integer.parseInt(getHTipiBeans().get(tipo).toString())>0)
						lunghezza=getHTipiBeans().get(tipo).toString();
					else {
						lunghezza=st.nextToken();
					}

					if ( ((linea.indexOf("#")!=-1)) || (codice.compareTo("SCM1")==0) )
					{
						codice="#";

						final int pos = lunghezza.indexOf("#");
						if (pos!=-1)
							lunghezza=lunghezza.substring(0,pos);
					}

					specifichePos.addElement(new String[] { codice, lunghezza });
				}

				linea=lettore.readLine();
				st=null;
			}
			lettore.close();
			is=null;
			linea = null;
			tipo = null;
			codice = null;
			st = null;
			lunghezza = null;
		}catch (final FileNotFoundException fnfe) {
			throw new IOException("File "+nomeFileTesta+" non trovato");
		}catch (final IOException io) {
			throw new IOException("Errore nella lettura del file "+nomeFileTesta);
		}catch (final Exception e){
			throw new IOException("Errore nella lettura : il file "+nomeFileTesta+" e'errato ");
		}

	}

	// preleva da un file .txt i formati beans


	private Hashtable leggiTipiBeans() throws IOException
	{
		try {

			// Each line is name=...*length, where the name is the text before the first = and the
			// length is the second *-separated token, or 0 if there is none. So A=testo*16 maps A
			// to 16 and B=numero maps B to 0; a repeated name keeps its last value, and an empty
			// line throws.
			final Hashtable hTipiBeans= new Hashtable();

			final LineNumberReader lettore = new LineNumberReader(new InputStreamReader(getClass().getResourceAsStream(MetodiUtili.getInputStreamDati(
					"/zallavo/IDTE/studi2015/risorse/dati/beans.txt" ) ) ));

			String linea="";
			String tipo="";
			String lunghezza="";


			linea=lettore.readLine();
			StringTokenizer st=null;

			while (linea != null ){

				st=new StringTokenizer (linea,"=");
				tipo=st.nextToken();

				st=new StringTokenizer (linea,"*");
				st.nextToken();

				//se dopo "*" c'e' la lunghezza la restituisco, altrimenti zero
				if (st.hasMoreElements())
					lunghezza=st.nextToken();
				else
					lunghezza="0";

				hTipiBeans.put(tipo,lunghezza);

				linea=lettore.readLine();
				st=null;

			}
			lettore.close();
			return hTipiBeans;

		} catch (final FileNotFoundException fnfe) {
			throw new IOException("File "+IConst_risorse.FILE_GERICO_BEANS+" non trovato");
		} catch (final IOException io) {
			throw new IOException("Errore nella lettura del file "+IConst_risorse.FILE_GERICO_BEANS);
		}
		catch (final Exception e){
			throw new IOException("Errore in lettura del file : file "+IConst_risorse.FILE_GERICO_BEANS+" errato ");
		}
	}


	/**
	 * Loads the beans type map and prints it to standard output.
	 */
	public static void main(final String[] args) {
		LeggiRisorsePerParametri l;
		try {
			l = new LeggiRisorsePerParametri();
			final Hashtable h=l.leggiTipiBeans();
			System.out.println(h);
		} catch (final IOException e) {
			e.printStackTrace();
		}

	}
}
