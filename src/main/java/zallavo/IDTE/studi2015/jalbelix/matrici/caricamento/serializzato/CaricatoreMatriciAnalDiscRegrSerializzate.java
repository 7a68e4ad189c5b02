/*
 * Loads a study's precomputed matrices from serialized .ser files into the Motore. Each method
 * reads a covariance file, an RMSE file and three series of per-cluster files. Every file goes
 * through the static CalcoloSet by setting its name, reading it and then fetching the matrix, and
 * the result is passed to the matching Motore setter. The two methods differ only in folder layout
 * and suffixes, and getNumCluster() sets how many files each series reads.
 */
package zallavo.IDTE.studi2015.jalbelix.matrici.caricamento.serializzato;

import zallavo.IDTE.studi2015.libreria.io.SystemPath;
import zallavo.IDTE.studi2015.motore.modelEntity.CalcoloSet;
import zallavo.IDTE.studi2015.resources.caricamento.CaricatoreRisorsaException;
import zallavo.IDTE.studi2015.jalbelix.Motore;
import zallavo.IDTE.studi2015.jalbelix.matrici.caricamento.CaricatoreMatrici;

import java.io.IOException;
import java.util.Vector;

public class CaricatoreMatriciAnalDiscRegrSerializzate implements CaricatoreMatrici
{
	/**
	 * Files are named codiceStudio plus a suffix, an optional cluster number and .ser. A failure
	 * on any file stops the load, and the setters that already ran stay applied.
	 */
	public void caricaMatrici (final Motore motore,final String codiceStudio, final String codiceRegione) throws CaricatoreRisorsaException
	{
		try
		{
			final StringBuilder sbPath = new StringBuilder(codiceStudio);
			if(!codiceRegione.equals(""))
			{
				// With codiceStudio "S1" and codiceRegione "R1", the path becomes S1 sep R1_S1
				// sep, where sep is SystemPath.FILE_SEPARATOR_JAR.
				sbPath.append(SystemPath.FILE_SEPARATOR_JAR).append(codiceRegione).append("_").append(codiceStudio);
			}
			sbPath.append(SystemPath.FILE_SEPARATOR_JAR);
			final String path = sbPath.toString();

			String suffisso="inv";
			String estensione=".ser";

			//Varianze del modello
			CalcoloSet.setNomeFile((path+codiceStudio.concat(suffisso).concat(estensione)));
			CalcoloSet.leggiMatrici();
			motore.setMatriceCovarianza(CalcoloSet.getMatrice());

			suffisso="rms";
			CalcoloSet.setNomeFile((path+codiceStudio.concat(suffisso).concat(estensione)));
			CalcoloSet.leggiMatrici();
			motore.setMatriceRmse(CalcoloSet.getMatrice());

			suffisso="m";
			Vector medie=new Vector();
			// Cluster numbers run from 1 to getNumCluster() inclusive. With 3 clusters this reads
			// S1m1.ser, S1m2.ser and S1m3.ser, and Vector index 0 holds cluster 1; zero clusters
			// give an empty Vector.
			for (int i = 1; i < (motore.getNumCluster() + 1); i++)
			{
				CalcoloSet.setNomeFile((path+codiceStudio.concat(suffisso).concat(Integer.toString(i).concat(estensione))));
				CalcoloSet.leggiMatrici();
				medie.addElement(CalcoloSet.getMatrice());
			}
			motore.setMatriciMedie(medie);

			suffisso="c";
			// A fresh Vector keeps the one already passed to setMatriciMedie unchanged by later
			// additions.
			medie=new Vector();
			for (int i = 1; i < (motore.getNumCluster() + 1); i++)
			{
				CalcoloSet.setNomeFile((path+codiceStudio.concat(suffisso).concat(Integer.toString(i).concat(estensione))));
				CalcoloSet.leggiMatrici();
				medie.addElement(CalcoloSet.getMatrice());
			}
			motore.setMatriciCoefficientiRegressione(medie);

			suffisso="r";
			medie=new Vector();
			for (int i = 1; i < (motore.getNumCluster() + 1); i++)
			{
				CalcoloSet.setNomeFile((path+codiceStudio.concat(suffisso).concat(Integer.toString(i).concat(estensione))));
				CalcoloSet.leggiMatrici();
				medie.addElement(CalcoloSet.getMatrice());
			}
			motore.setMatriciRegressione(medie);
		}
		catch (IOException eccezioneIo)
		{
			// Both checked failures are wrapped, so callers only see CaricatoreRisorsaException.
			throw new CaricatoreRisorsaException(eccezioneIo);
		}
		catch (ClassNotFoundException eccezioneClasse)
		{
			throw new CaricatoreRisorsaException(eccezioneClasse);
		}
	}

	/**
	 * Unlike caricaMatrici, there is no region folder. The folder keeps the case of codiceStudio
	 * but the file name lowercases it, and the suffixes are inv, rmt, n, d and s. For example,
	 * "AB" with mean cluster 2 gives AB sep abn2.ser.
	 */
	public void caricaMatriciProf (final Motore motore,final String codiceStudio) throws CaricatoreRisorsaException
	{
		try
		{
			String suffisso="inv";
			String estensione=".ser";

			//Varianze del modello
			CalcoloSet.setNomeFile((codiceStudio + SystemPath.FILE_SEPARATOR_JAR + codiceStudio.toLowerCase() + suffisso + estensione));
			CalcoloSet.leggiMatrici();
			motore.setMatriceCovarianza(CalcoloSet.getMatrice());

			suffisso="rmt";
			CalcoloSet.setNomeFile((codiceStudio + SystemPath.FILE_SEPARATOR_JAR + codiceStudio.toLowerCase() + suffisso + estensione));
			CalcoloSet.leggiMatrici();
			motore.setMatriceRmse(CalcoloSet.getMatrice());

			suffisso="n";
			Vector medie=new Vector();
			for (int i = 1; i < (motore.getNumCluster() + 1); i++)
			{
				CalcoloSet.setNomeFile((codiceStudio + SystemPath.FILE_SEPARATOR_JAR + codiceStudio.toLowerCase() + suffisso + Integer.toString(i) + estensione));
				CalcoloSet.leggiMatrici();
				medie.addElement(CalcoloSet.getMatrice());
			}

			//assegnazione
			motore.setMatriciMedie(medie);

			suffisso="d";
			medie=new Vector();
			for (int i = 1; i < (motore.getNumCluster() + 1); i++)
			{
				CalcoloSet.setNomeFile((codiceStudio + SystemPath.FILE_SEPARATOR_JAR + codiceStudio.toLowerCase() + suffisso + Integer.toString(i) + estensione));
				CalcoloSet.leggiMatrici();
				medie.addElement(CalcoloSet.getMatrice());
			}

			//assegnazione
			motore.setMatriciCoefficientiRegressione(medie);

			suffisso="s";
			medie=new Vector();
			for (int i = 1; i < (motore.getNumCluster() + 1); i++)
			{
				CalcoloSet.setNomeFile((codiceStudio + SystemPath.FILE_SEPARATOR_JAR + codiceStudio.toLowerCase() + suffisso + Integer.toString(i) + estensione));
				CalcoloSet.leggiMatrici();
				medie.addElement(CalcoloSet.getMatrice());
			}

			//assegnazione
			motore.setMatriciRegressione(medie);
		}
		catch (IOException eccezioneIo)
		{
			throw new CaricatoreRisorsaException(eccezioneIo);
		}
		catch (ClassNotFoundException eccezioneClasse)
		{
			throw new CaricatoreRisorsaException(eccezioneClasse);
		}
	}
}
