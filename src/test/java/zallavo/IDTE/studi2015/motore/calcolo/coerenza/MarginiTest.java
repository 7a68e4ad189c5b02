package zallavo.IDTE.studi2015.motore.calcolo.coerenza;

import static org.junit.Assert.assertEquals;
import static zallavo.IDTE.studi2015.motore.calcolo.adreg.CalcoloStudiTest.calcola;
import static zallavo.IDTE.studi2015.motore.calcolo.adreg.CalcoloStudiTest.impresa;
import static zallavo.IDTE.studi2015.motore.calcolo.adreg.CalcoloStudiTest.posizione;
import static zallavo.IDTE.studi2015.motore.calcolo.coerenza.VerificaIndice.indice;

import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.motore.calcolo.ventili.VentilatoreCoerenza;
import zallavo.IDTE.studi2015.motore.common.calcolo.coerenza.MargineService;

import java.util.Hashtable;

import org.junit.Test;

/**
 * Margine lordo e netto (MargineService) e il controllo addizionale sul margine positivo degli
 * indicatori di copertura KC063, KC064 e KC065: con denominatore 0 l'indicatore e' non calcolabile,
 * coerente solo se il margine e' positivo.
 */
public class MarginiTest {

	/**
	 * The calculation must run before the service reads it. Index 0 holds the gross margin and
	 * index 1 the net margin. The net margin takes the minimum threshold from the ventili of the
	 * study, chosen by the impresa flag.
	 */
	private static double[] margini(String studio, boolean impresa, Hashtable<String, String> posizione) throws Exception {
		Calcolo calcolo = Calcolo.creaCalcolo(posizione);
		calcolo.calcola();
		MargineService servizio = new MargineService();
		return new double[] { servizio.calcolaMargine(calcolo),
				servizio.calcolaMargineNetto(calcolo, new VentilatoreCoerenza(calcolo, studio, impresa)) };
	}

	/**
	 * Impresa: 100000 - (40000 venduto + 10000 servizi + 5000 beni di terzi) - 20000 personale;
	 * netto meno il minimo di KC065 (10) * 1000 * 1 amministratore.
	 */
	@Test
	public void margineImpresa() throws Exception {
		// 100000 - 55000 - 20000 = 25000. Then 25000 - 10 * 1000 * 1 = 15000.
		double[] m = margini("WM27B", true, impresa("WM27B", "F00101", "100000", "F01201", "40000", "F01601", "10000", "F01801", "5000", "F01901",
				"20000", "A01201", "1"));
		assertEquals(25000, m[0], 1e-9);
		assertEquals(15000, m[1], 1e-9);
	}

	/**
	 * Lavoro autonomo: compensi meno le spese (TOT_SPE); il netto toglie il minimo di KC064 (10) *
	 * 1000 per il titolare, o per i 2 associati di una associazione.
	 */
	@Test
	public void margineLavoroAutonomo() throws Exception {
		// 50000 - 10000 = 40000 gross. 40000 - 10 * 1000 = 30000 net for the single titolare.
		double[] m = margini("WK56U", false, posizione("WK56U", "2", "RSSMRA70A01H501U", "G00101", "50000", "G00501", "10000"));
		assertEquals(40000, m[0], 1e-9);
		assertEquals(30000, m[1], 1e-9);
		// Two associates: 40000 - 2 * 10 * 1000 = 20000.
		m = margini("WK56U", false, posizione("WK56U", "2", "01234567890", "G00101", "50000", "G00501", "10000", "A00601_PROF_NEW", "2"));
		assertEquals(20000, m[1], 1e-9);
	}

	/**
	 * With a zero denominator A is 1. B is 0 while the margin is positive (revenue only) and 1
	 * when costs exceed revenue: 100000 - 200000 and 80000 - 100000.
	 */
	@Test
	public void marginePositivoConDenominatoreNullo() throws Exception {
		indice(calcola(impresa("WM27B", "F00101", "100000")), "KC063", "1", "0", 0, 1, 5);
		indice(calcola(impresa("WM27B", "F00101", "100000", "F01201", "200000")), "KC063", "1", "1", 0, 1, 5);
		Hashtable<String, String> p = calcola(impresa("WM40A", "F00101", "80000"));
		indice(p, "KC064", "1", "0", 0, 10, 40);
		indice(p, "KC065", "1", "0", 0, 10, 40);
		p = calcola(impresa("WM40A", "F00101", "80000", "F01201", "100000"));
		indice(p, "KC064", "1", "1", 0, 10, 40);
		indice(p, "KC065", "1", "1", 0, 10, 40);
	}
}
