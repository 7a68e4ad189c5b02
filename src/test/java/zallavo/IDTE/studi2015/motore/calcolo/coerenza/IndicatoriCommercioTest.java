package zallavo.IDTE.studi2015.motore.calcolo.coerenza;

import static org.junit.Assert.assertEquals;
import static zallavo.IDTE.studi2015.motore.calcolo.adreg.CalcoloStudiTest.calcola;
import static zallavo.IDTE.studi2015.motore.calcolo.adreg.CalcoloStudiTest.impresa;
import static zallavo.IDTE.studi2015.motore.calcolo.coerenza.VerificaIndice.indice;

import java.util.Hashtable;

import org.junit.Test;

/**
 * Indicatori di coerenza degli studi del commercio, calcolati da Calcolo.calcola con le soglie dei
 * ventili (cluster 1 e 2 con probabilita' 0,75 e 0,25; il Ricarico ha 1,1-2,1 e 1,2-2,2, cioe'
 * 1,13-2,13). Per ogni indicatore il valore nelle soglie o fuori, e il non calcolabile (x / 0) e
 * l'indeterminato (0 / 0) secondo i flag del suo controllo.
 */
public class IndicatoriCommercioTest {

	/**
	 * WM01U: Ricarico (CO2015_2, controllo (true, true), non coerente solo sopra il massimo per il
	 * metadato) e ResaSupCom (KC057, ricavi per metro quadro / mesi, soglie 1000-3000, (false,
	 * false)).
	 */
	@Test
	public void wm01u() throws Exception {
		// Ricarico is 50000 / 30000 = 1.67, inside 1.13-2.13. ResaSupCom is 50000 / 20 mq = 2500
		// over a full year.
		Hashtable<String, String> p = calcola(impresa("WM01U", "F00101", "50000", "F01201", "30000", "QuadriMultipli", "1", "B0040101", "20"));
		indice(p, "KC041", "0", "0", 1.67, 1.13, 2.13);
		indice(p, "KC057", "0", "0", 2500, 1000, 3000);
		// 30000 / 30000 = 1 is below the minimum but still coherent, since this Ricarico fails
		// only above the maximum. ResaSupCom is 3000 per mq, and six months double it to 6000,
		// above 3000.
		p = calcola(impresa("WM01U", "F00101", "30000", "F01201", "30000", "QuadriMultipli", "1", "B0040101", "10", "MesiAttPerImp", "6"));
		indice(p, "KC041", "0", "0", 1, 1.13, 2.13);
		indice(p, "KC057", "0", "1", 6000, 1000, 3000);
		// 70000 / 30000 = 2.33 is above 2.13, so B is 1. With no surface ResaSupCom is x / 0; its
		// (false, false) control makes that not coherent.
		p = calcola(impresa("WM01U", "F00101", "70000", "F01201", "30000"));
		indice(p, "KC041", "0", "1", 2.33, 1.13, 2.13);
		indice(p, "KC057", "1", "1", 0, 1000, 3000);
		// With no cost Ricarico is 70000 / 0, not calculable but coherent under (true, true).
		p = calcola(impresa("WM01U", "F00101", "70000"));
		indice(p, "KC041", "1", "0", 0, 1.13, 2.13);
		// An empty position gives 0 / 0. The flags decide B: coherent for Ricarico, not coherent
		// for ResaSupCom.
		p = calcola(impresa("WM01U"));
		indice(p, "KC041", "2", "0", 0, 1.13, 2.13);
		indice(p, "KC057", "2", "1", 0, 1000, 3000);
	}

	/**
	 * WM04U: Ricarico del quadro F di WM04U a tre decimali (precisione 1000), margini di
	 * intermediazione su pacchetti (D00701 / D00301) e servizi (D00801 / (D00401 - D05001...)),
	 * soglie 10-30, controllo (false, true).
	 */
	@Test
	public void wm04u() throws Exception {
		Hashtable<String, String> p = calcola(impresa("WM04U", "F00101", "100000", "F01201", "80000", "D00701", "20", "D00301", "100", "D00801",
				"15", "D00401", "100", "D05001", "25"));
		// Three decimals, so 1.25 is compared as 1250. KC012 = 100 * 20 / 100 = 20. KC013 = 100 *
		// 15 / (100 - 25) = 20.
		indice(p, "KC041", "0", "0", 1.25, 1.13, 2.13, 3);
		indice(p, "KC012", "0", "0", 20, 10, 30);
		indice(p, "KC013", "0", "0", 20, 10, 30);
		// 100000 / 30000 = 3.333 keeps three decimals and is above the maximum. Under (false,
		// true), KC012 as 20 / 0 is not coherent, while KC013 as 0 / 0 is coherent.
		p = calcola(impresa("WM04U", "F00101", "100000", "F01201", "30000", "D00701", "20"));
		indice(p, "KC041", "0", "1", 3.333, 1.13, 2.13, 3);
		indice(p, "KC012", "1", "1", 0, 10, 30);
		indice(p, "KC013", "2", "0", 0, 10, 30);
		// In this study an indeterminate Ricarico is not coherent, unlike WM01U, because the flags
		// belong to each study's control.
		p = calcola(impresa("WM04U"));
		indice(p, "KC041", "2", "1", 0, 1.13, 2.13, 3);
		indice(p, "KC012", "2", "0", 0, 10, 30);
	}

	/**
	 * WM27B: margine 100000 - (40000 + 10000 + 5000) - 20000 = 25000, netto 25000 - 10 * 1000 * 1
	 * = 15000 (minimo di KC065, un amministratore). KC063 = 15000 / (5000 + 5000); MolVen = 100 *
	 * 25000 / 100000 (soglie 5-25); Ricarico CO2015_1 = 100000 / 40000; AmmBeni = 100 * 2000 /
	 * 20000 (soglie 5-20).
	 */
	@Test
	public void wm27b() throws Exception {
		Hashtable<String, String> p = calcola(impresa("WM27B", "F00101", "100000", "F01201", "40000", "F01601", "10000", "F01801", "5000", "F01901",
				"20000", "F02001", "5000", "A01201", "1", "F02002", "2000", "F02901", "20000"));
		// KC019 equals its maximum 25 and is still coherent, so the bounds are inclusive. KC041 at
		// 2.5 is above 2.13.
		indice(p, "KC063", "0", "0", 1.5, 1, 5);
		indice(p, "KC019", "0", "0", 25, 5, 25);
		indice(p, "KC041", "0", "1", 2.5, 1.13, 2.13);
		indice(p, "KC061", "0", "0", 10, 5, 20);
		// 0 / 0 everywhere. KC063 and KC061 stay coherent; KC019 and KC041 do not.
		p = calcola(impresa("WM27B"));
		indice(p, "KC063", "2", "0", 0, 1, 5);
		indice(p, "KC019", "2", "1", 0, 5, 25);
		indice(p, "KC041", "2", "1", 0, 1.13, 2.13);
		indice(p, "KC061", "2", "0", 0, 5, 20);
		// With no revenue or goods value, both KC061 and KC019 have a nonzero numerator over zero.
		// They are not calculable and not coherent.
		p = calcola(impresa("WM27B", "F02002", "2000", "MesiAttPerImp", "6", "F01601", "1000"));
		indice(p, "KC061", "1", "1", 0, 5, 20);
		indice(p, "KC019", "1", "1", 0, 5, 25);
	}

	/**
	 * WM40A: Ricarico 2013_01 = 80000 / 40000; RicMqLocato = 75% (D00401 e D00501) di 80000 / 400 mq; RicMedPat = 50%
	 * di 80000 / 100 iscritti; RicAttOrg = 50 / 25; KC066 = 120 mq / 40; KC064 e KC065 = margine
	 * 30000 / (1 addetto non dipendente * 1000). Con spese per il personale (F01901) KC064 non si
	 * applica: J = 1, soglie 0.
	 */
	@Test
	public void wm40a() throws Exception {
		// KC047 = 75% of 80000 / 400 = 150 sits on the maximum and stays coherent. KC064J is 0
		// because F01901 is absent.
		Hashtable<String, String> p = calcola(impresa("WM40A", "F00101", "80000", "F01201", "40000", "F01601", "10000", "A01201", "1", "D00101",
				"50", "D00501", "25", "D00401", "50", "D03401", "400", "D07001", "100", "QuadriMultipli", "1", "B0050101", "120", "E00501", "40"));
		indice(p, "KC041", "0", "0", 2, 1.13, 2.13);
		indice(p, "KC047", "0", "0", 150, 50, 150);
		indice(p, "KC046", "0", "0", 400, 100, 500);
		indice(p, "KC042", "0", "0", 2, 1, 3);
		indice(p, "KC066", "0", "0", 3, 1, 5);
		indice(p, "KC064", "0", "0", 30, 10, 40);
		assertEquals("0", p.get("KC064J"));
		indice(p, "KC065", "0", "0", 30, 10, 40);
		// With F01901, KC064 is written as all zeros with J = 1. KC065 = (80000 - 40000 - 10000 -
		// 5000) / 1000 = 25.
		p = calcola(impresa("WM40A", "F00101", "80000", "F01201", "40000", "F01601", "10000", "F01901", "5000", "A01201", "1", "D00101", "50",
				"QuadriMultipli", "1", "B0050101", "120"));
		indice(p, "KC064", "0", "0", 0, 0, 0);
		assertEquals("1", p.get("KC064J"));
		indice(p, "KC065", "0", "0", 25, 10, 40);
		// KC047 has no D00401/D00501 and no surface, so it is 0 / 0. KC046 and KC042 divide by
		// zero members or activities and are not coherent. KC066 has no E00501 but stays coherent.
		indice(p, "KC047", "2", "0", 0, 50, 150);
		indice(p, "KC046", "1", "1", 0, 100, 500);
		indice(p, "KC042", "1", "1", 0, 1, 3);
		indice(p, "KC066", "1", "0", 0, 1, 5);
		p = calcola(impresa("WM40A"));
		indice(p, "KC041", "2", "1", 0, 1.13, 2.13);
		indice(p, "KC046", "2", "0", 0, 100, 500);
		indice(p, "KC042", "2", "0", 0, 1, 3);
		indice(p, "KC066", "2", "0", 0, 1, 5);
	}
}
