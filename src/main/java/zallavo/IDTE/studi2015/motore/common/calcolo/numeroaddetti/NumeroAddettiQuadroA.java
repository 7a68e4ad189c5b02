package zallavo.IDTE.studi2015.motore.common.calcolo.numeroaddetti;

import zallavo.IDTE.studi2015.motore.calcolo.numeroaddetti.quadropersonale.MattoniPersonale;
import zallavo.IDTE.studi2015.motore.calcolo.numeroaddetti.quadropersonale.sezioni.AmministratoriNonSoci;
import zallavo.IDTE.studi2015.motore.calcolo.numeroaddetti.quadropersonale.sezioni.AssociatiPartecipazione;
import zallavo.IDTE.studi2015.motore.calcolo.numeroaddetti.quadropersonale.sezioni.CoCoCoPrevImpresa;
import zallavo.IDTE.studi2015.motore.calcolo.numeroaddetti.quadropersonale.sezioni.CollaboratoriImpresaFamiliare;
import zallavo.IDTE.studi2015.motore.calcolo.numeroaddetti.quadropersonale.sezioni.Dipendenti;
import zallavo.IDTE.studi2015.motore.calcolo.numeroaddetti.quadropersonale.sezioni.FamiliariDiversi;
import zallavo.IDTE.studi2015.motore.calcolo.numeroaddetti.quadropersonale.sezioni.SezionePersonale;
import zallavo.IDTE.studi2015.motore.calcolo.numeroaddetti.quadropersonale.sezioni.Soci;
import zallavo.IDTE.studi2015.motore.common.CalcoliUtili;

import java.util.Hashtable;

/**
 * Base dei conteggi degli addetti di un tracciato del quadro A: legge le
 * sezioni del personale di quel tracciato e le compone come le formule di
 * motore.common.NumeroAddetti.
 */
abstract class NumeroAddettiQuadroA {

	protected Hashtable<String, String> posizione;
	private MattoniPersonale mattone;

	NumeroAddettiQuadroA(Hashtable posizione, MattoniPersonale mattone) {
		this.posizione = posizione;
		this.mattone = mattone;
	}

	protected double valore(SezionePersonale sezione) throws Exception {
		// Every section is read for this tracciato, so the same SezionePersonale can give
		// different values on different tracciati.
		return sezione.getValore(mattone, posizione);
	}

	/**
	 * La formula generale di NumeroAddetti. Per le persone fisiche: il titolare,
	 * i dipendenti, i collaboratori coordinati, i collaboratori familiari, i
	 * familiari diversi e gli associati; per le altre: i dipendenti, i
	 * collaboratori coordinati, i familiari diversi, gli associati, i soci e gli
	 * amministratori non soci. Titolare, collaboratori coordinati e amministratori
	 * sono pesati con pond; i dipendenti sono quelli della sezione indicata.
	 */
	protected double formulaGenerale(double pond, boolean pf, SezionePersonale dipendenti) throws Exception {
		// Example for a persona fisica with pond 0.5: 2 dipendenti, 1 CoCoCo and 1 collaboratore
		// familiare give 0.5 + 2 + 0.5 + 1 = 4.
		double comuni = valore(dipendenti) + valore(new CoCoCoPrevImpresa()) * pond + valore(new FamiliariDiversi())
				+ valore(new AssociatiPartecipazione());
		if (pf)
			return pond + comuni + valore(new CollaboratoriImpresaFamiliare());
		// Soci count whole; only amministratori non soci are weighted with pond.
		return comuni + valore(new Soci()) + valore(new AmministratoriNonSoci()) * pond;
	}

	/**
	 * Giornate retribuite ai dipendenti meno le giornate di sospensione del campo
	 * indicato (nessuno quando il tracciato non ne ha).
	 */
	protected double giornateRetribuiteNette(String campoSospensione) throws Exception {
		// A null field means no sospensione, so nothing is subtracted.
		double sospensione = campoSospensione == null ? 0 : CalcoliUtili.getDoubleValue(campoSospensione, posizione);
		// Each dipendente unit counts 312 days; e.g. 2.5 with 40 days of sospensione gives 780 -
		// 40 = 740. There is no floor at 0.
		return valore(new Dipendenti()) * 312 - sospensione;
	}
}
