/*
 * Parses a sectioned text table as soon as it is constructed. leggi reads the resource lines and
 * hands them to interpreta, which cuts them at bracketed headers into SezioneTabella objects and
 * builds at most one SezioneTabellaPannelli. Along the way it splices in the mattonef or mattoneg
 * resource wherever that placeholder line appears. The getters only return what that single pass
 * produced.
 */
package zallavo.IDTE.studi2015.telematico.parametri.modelEntity;

import zallavo.IDTE.studi2015.telematico.parametri.libreria.io.MyBufferedReader;
import zallavo.IDTE.studi2015.telematico.parametri.libreria.util.MyArray;
import zallavo.IDTE.studi2015.telematico.parametri.modelSession.SezioneTabella;
import zallavo.IDTE.studi2015.telematico.parametri.modelSession.SezioneTabellaPannelli;
import zallavo.IDTE.studi2015.telematico.parametri.utility.MetodiUtili;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Vector;

public class InterpreteTabellaSet {

	private String nomeFile=null;

	private SezioneTabella[] sezioni=null;

	private SezioneTabellaPannelli sezionePannelli=null;

	public InterpreteTabellaSet(final String nomeFile) {
		super();
		this.nomeFile=nomeFile;
		leggi();
	}
	public SezioneTabellaPannelli getSezioneTabellaPannelli() {
		return sezionePannelli;
	}
	public SezioneTabella[] getSezioni() {
		return sezioni;
	}

	/**
	 * Compares each section's getRecord() with tipo, ignoring case, and keeps the matches in file
	 * order; no match gives an empty array, not null.
	 */
	public SezioneTabella[] getSezioniPerTipo(final String tipo)
	{
		Vector sezioniTipo=new Vector();
		for (int i = 0; i < sezioni.length; i++)
			if(sezioni[i].getRecord().equalsIgnoreCase(tipo))
				sezioniTipo.addElement(sezioni[i]);
		SezioneTabella[] sezioniPerTipo=new SezioneTabella[sezioniTipo.size()];
		sezioniTipo.copyInto(sezioniPerTipo);
		return sezioniPerTipo;
	}

	/**
	 * Each header, and also the last line, first opens a section and then closes the open one;
	 * after a close, i-- revisits the closing header so that it opens the next section. For
	 * ["[A]","x","[B]","y"] this yields sections 0..2 and 2..4, with end=i+1 counting the last
	 * line in.
	 */
	private void interpreta(String[] righe)
	{
		int start=-1;
		int end=-1;
		Vector temp=new Vector();
		for(int i=0;i<righe.length;i++)
		{
			final String riga=righe[i].trim();
			if(riga.equalsIgnoreCase("[pannelli]"))
			{
				// The [pannelli] header also closes the section before it; the i-- replay then
				// meets it again with sezionePannelli already set and stops, so nothing from the
				// panels block on becomes a SezioneTabella.
				if(sezionePannelli!=null)
					break;
				else
					sezionePannelli=new SezioneTabellaPannelli(righe,i,righe.length);
			}
			if(isSezione(riga) || i==(righe.length-1))
			{
				if(start==-1)
					start=i;
				else
				{
					if(i==(righe.length-1))
						end=i+1;
					else
						end=i;
				}
			}
			if(riga.equalsIgnoreCase("mattonef") || riga.equalsIgnoreCase("mattoneg"))
			{
				try
				{
					final MyBufferedReader mattone=new MyBufferedReader(new InputStreamReader(getClass().getResourceAsStream(MetodiUtili.getInputStreamDati(MetodiUtili.getPathFileDatiGerico(riga.toLowerCase()+".txt")))));
					final String[] righeMattone=mattone.readLines();
					mattone.close();
					final MyArray myRighe=new MyArray(righe);
					// righe becomes the array that MyArray.replace returns for positions start+1
					// to start+2 with the mattone lines, so the loop bound and later sections use
					// it; on IOException righe is left unchanged.
					righe=(String[]) myRighe.replace(start+1,start+2,righeMattone).arrayValue();
				}
				catch(final IOException e)
				{}
			}
			if(start>-1 && end>-1)
			{
				temp.addElement(new SezioneTabella(righe,start,end));
				start=-1;
				end=-1;
				i--;
			}
		}

		sezioni=new SezioneTabella[temp.size()];
		temp.copyInto(sezioni);
	}

	private boolean isSezione(final String riga) {
		return riga.startsWith("[") && riga.endsWith("]");
	}

	private void leggi() {
		final Vector v=new Vector();
		try {
			final BufferedReader lettore=new BufferedReader(new InputStreamReader(getClass().getResourceAsStream(MetodiUtili.getInputStreamDati(nomeFile))));
			String riga=lettore.readLine();
			// A file without a leading header gets a synthetic [S*Testa] line, so its first rows
			// still form a section.
			if(riga!=null && !isSezione(riga)) {
				v.addElement("[S*Testa]");
			}
			while (riga!= null) {
				v.addElement(riga);
				riga=lettore.readLine();
			}
			lettore.close();
		} catch (final IOException ioe) {
			// The lines read before the error are still parsed below.
			ioe.printStackTrace();
		}
		final String[] righeTabella=new String[v.size()];
		v.copyInto(righeTabella);
		interpreta(righeTabella);
	}
}
