package zallavo.IDTE.studi2015.avvio;

import zallavo.IDTE.studi2015.libreria.common.ApplicationContext;
import zallavo.IDTE.studi2015.libreria.gerico.Applicazioni;
import zallavo.IDTE.studi2015.libreria.gerico.filtri.CaricamentoFiltriException;
import zallavo.IDTE.studi2015.libreria.io.SystemPath;
import zallavo.IDTE.studi2015.libreria.risorse.CaricaRisorseException;
import zallavo.IDTE.studi2015.libreria.risorse.controlli.CaricaRisorseControlli;
import zallavo.IDTE.studi2015.modelEntity.PosizioneSet;
import zallavo.IDTE.studi2015.studi.ModSettore;
import zallavo.IDTE.studi2015.telematico.testing.TestInvisibile;

import java.io.File;

/**
 * Avvio del controllo di un file di record: "MainTemplate AvvioTestInvisibile file". Le fasi
 * preparano cio' che ModSettore.liquidaRecord prepara prima dei record (nome dell'applicazione,
 * proprieta' generali, SystemPath, proprieta' dei controlli, filtri); l'avvio passa il file a
 * TestInvisibile.
 */
public class AvvioTestInvisibile extends MainTemplate {

	/**
	 * Il file da controllare deve seguire il nome della classe ed esistere.
	 */
	public void controllaArgs(String[] args) throws IllegalArgomentiAvvioException {
		// args[0] is the class name and args[1] the file. Extra arguments are also rejected, e.g.
		// "AvvioTestInvisibile dati.txt" passes and "AvvioTestInvisibile" does not.
		if (args.length != 2 || !new File(args[1]).isFile())
			throw new IllegalArgomentiAvvioException(new EsitoControlliAvvioBean(EsitiControlliAvvio.KO,
					"Indicare un file di record esistente: " + (args.length > 1 ? args[1] : "nessun file")));
	}

	public void initNomeApplicazione(String[] args) {
		ApplicationContext.setNomeApplicazione(Applicazioni.TELEMATICOGERICO);
	}

	public void initApplicazione(String[] args) {
		ApplicationContext.impostaProprietaGenerali();
		// The instance is discarded: only the constructor's effect counts.
		new SystemPath();
	}

	public void verificaRisorseBase(String[] args) throws Exception {
		// Only the constructor's effect matters here. Its exceptions propagate out of this phase.
		new PosizioneSet();
	}

	public void loadRisorseBase(String[] args) throws CaricaRisorseException {
		new CaricaRisorseControlli().caricaRisorse();
	}

	public void caricaFiltri(String[] args) throws CaricamentoFiltriException {
		ModSettore.caricaFiltri();
	}

	public void avviaApplicazione(String[] args) throws Exception {
		// TestInvisibile receives only the file, without the class name.
		TestInvisibile.main(new String[] { args[1] });
	}
}
