package zallavo.IDTE.studi2015.motore.common.calcolo.coerenza;

import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili.CE_SPS_DIP;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili.CV;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili.Costi;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili.RICAVI;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabiliprof.TOT_SPE;

import java.util.Hashtable;

/**
 * Margine lordo di una posizione, base degli indicatori di copertura (KC063, KC064, KC065). Per le
 * imprese: ricavi piu' aggi netti (RICAVI_AGGI meno il costo del venduto dei beni ad aggio, non
 * negativo) meno i costi (Costi, godimento di beni di terzi compreso) e le spese per il personale
 * (F01901, non negative); per il lavoro autonomo (tipoReddito 2): compensi (G00101) meno il totale
 * delle spese (TOT_SPE). Uno studio con un margine proprio ha la classe Margine + codice studio.
 */
public class Margine {

	protected Calcolo calcolo;

	public Margine(Calcolo calcolo) {
		this.calcolo = calcolo;
	}

	public double calcolaMargine() throws Exception {
		Hashtable posizione = calcolo.getPosizione();
		// tipoReddito 2 is self-employment; every other value takes the business branch.
		if (calcolo.tipoReddito == 2)
			return calcolo.getDoubleValue("G00101") - new TOT_SPE(posizione).getTOT_SPE();
		RICAVI ricavi = new RICAVI(posizione);
		// Negative CV_AGGI is floored at 0. Example: RICAVI_AGGI 1000 with CV_AGGI -200 gives aggi
		// 1000.
		double aggi = ricavi.getRICAVI_AGGI() - Math.max(new CV(posizione).getCV_AGGI(), 0);
		// Can be negative. Example: 100000 + 5000 - 60000 - 20000 = 25000.
		return ricavi.getRICAVI() + aggi - new Costi(posizione, false).getCosti()
				- new CE_SPS_DIP(posizione, true).getMAX_CE_SPS_DIP_EURO(false);
	}
}
