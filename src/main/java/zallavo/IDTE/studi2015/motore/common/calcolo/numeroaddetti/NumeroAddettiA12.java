package zallavo.IDTE.studi2015.motore.common.calcolo.numeroaddetti;

import zallavo.IDTE.studi2015.motore.calcolo.numeroaddetti.quadropersonale.MattoniPersonale;
import zallavo.IDTE.studi2015.motore.calcolo.numeroaddetti.quadropersonale.sezioni.AssociatiPartecipazione;
import zallavo.IDTE.studi2015.motore.calcolo.numeroaddetti.quadropersonale.sezioni.CollaboratoriImpresaFamiliare;
import zallavo.IDTE.studi2015.motore.calcolo.numeroaddetti.quadropersonale.sezioni.Dipendenti;
import zallavo.IDTE.studi2015.motore.calcolo.numeroaddetti.quadropersonale.sezioni.FamiliariDiversi;
import zallavo.IDTE.studi2015.motore.calcolo.numeroaddetti.quadropersonale.sezioni.Soci;
import zallavo.IDTE.studi2015.motore.common.CalcoliUtili;

import java.util.Hashtable;

/**
 * Addetti del tracciato A12 del quadro A. ADD_N e' NumeroAddetti.formulaGenerale
 * del mattone A12, ADD_N_2 la sua formulaGeneraleAD (con i soci e gli
 * amministratori anche per le persone fisiche); SOCI_COL_N e' la formula che
 * CalcoloWG61G scrive per esteso.
 */
public class NumeroAddettiA12 extends NumeroAddettiQuadroA {

	public NumeroAddettiA12(Hashtable posizione) {
		super(posizione, MattoniPersonale.MATTONE_A12);
	}

	public double getADD_N(double pond, boolean pf) throws Exception {
		return formulaGenerale(pond, pf, new Dipendenti());
	}

	/**
	 * Always uses the non-pf formula, so soci and amministratori non soci count even for persone
	 * fisiche, whose titolare adds pond on top.
	 */
	public double getADD_N_2(double pond, boolean pf) throws Exception {
		double addetti = formulaGenerale(pond, false, new Dipendenti()) + valore(new CollaboratoriImpresaFamiliare());
		return pf ? pond + addetti : addetti;
	}

	/**
	 * Soci e collaboratori: i soci oltre il primo (pesato con pond), gli
	 * associati, i collaboratori familiari (al netto della quota X00301 sul loro
	 * numero A00701, quando indicato) e i familiari diversi.
	 */
	public double getSOCI_COL_N(double pond) throws Exception {
		double A00701 = CalcoliUtili.getDoubleValue("A00701", posizione);
		double A00702 = CalcoliUtili.getDoubleValue("A00702", posizione);
		double X00301 = CalcoliUtili.getDoubleValue("X00301", posizione);
		// With A00701 at 0 the quota X00301 is skipped rather than divided by zero. Example:
		// A00702 250, A00701 2 and X00301 1 give (250 - 125) / 100 = 1.25.
		double collaboratori = A00701 > 0 ? Math.max((A00702 - (X00301 * A00702 / A00701)) / 100, 0) : A00702 / 100;
		// The first socio is removed at weight pond and the rest floored at 0; e.g. 3 soci with
		// pond 0.5 give 2.5.
		return Math.max(valore(new Soci()) - 1 * pond, 0) + valore(new AssociatiPartecipazione()) + collaboratori
				+ valore(new FamiliariDiversi());
	}

	/**
	 * Giornate retribuite ai dipendenti; il tracciato A12 non ha giornate di
	 * sospensione.
	 */
	public double getTotaleGiornateRetribuiteNette() throws Exception {
		return giornateRetribuiteNette(null);
	}
}
