package zallavo.IDTE.studi2015.motore.calcolo.coerenza;

import static zallavo.IDTE.studi2015.motore.calcolo.adreg.CalcoloStudiTest.calcola;
import static zallavo.IDTE.studi2015.motore.calcolo.adreg.CalcoloStudiTest.impresa;
import static zallavo.IDTE.studi2015.motore.calcolo.coerenza.VerificaIndice.indice;

import java.util.Hashtable;

import org.junit.Test;

/**
 * Indicatori di coerenza degli studi WG61A-F (indicatori nel modello dello studio), calcolati da
 * Calcolo.calcola: valore e soglie, non calcolabile (x / 0) e indeterminato (0 / 0) secondo i flag
 * del controllo di ciascuno. Le posizioni sono di societa' (addetti dagli amministratori).
 */
public class IndicatoriServiziTest {

	/**
	 * WG61A: ResaKm = 50000 / 20000 km con le soglie territoriali 2,25-4,5 (40% nei comuni dei
	 * cluster 2 e 5); CostoBenz = 1500 / 1000 litri; NumServAdd = 4000 servizi / 2 amministratori;
	 * RicServ = 50000 * 60% / 4000 servizi (sotto 10).
	 */
	@Test
	public void wg61a() throws Exception {
		// KC036 = 2.5, KC060 = 1.5 and KC021 = 4000 / 2 = 2000. KC049 = 30000 / 4000 = 7.5 is
		// below 10, so it is not coherent.
		Hashtable<String, String> p = calcola(impresa("WG61A", "F00101", "50000", "D02401", "20000", "D05001", "1500", "D06201", "1000", "D02601",
				"4000", "A01101_NEW", "2", "D00101", "60", "Z02301", "40", "Z01101", "60"));
		indice(p, "KC036", "0", "0", 2.5, 2.25, 4.5);
		indice(p, "KC060", "0", "0", 1.5, 1, 2);
		indice(p, "KC021", "0", "0", 2000, 1000, 3000);
		indice(p, "KC049", "0", "1", 7.5, 10, 50);
		// Without Z02301/Z01101 the territorial ResaKm thresholds are 0-0. Missing km, litres and
		// amministratori make the three ratios x / 0, not coherent.
		p = calcola(impresa("WG61A", "F00101", "50000", "D05001", "1500", "D02601", "4000", "D00101", "60"));
		indice(p, "KC036", "1", "1", 0, 0, 0);
		indice(p, "KC060", "1", "1", 0, 1, 2);
		indice(p, "KC021", "1", "1", 0, 1000, 3000);
		// With no services, KC049 is 30000 / 0, which is coherent.
		p = calcola(impresa("WG61A", "F00101", "50000", "D00101", "60"));
		indice(p, "KC049", "1", "0", 0, 10, 50);
		// An indeterminate KC036 or KC021 is not coherent; an indeterminate KC060 or KC049 is.
		p = calcola(impresa("WG61A"));
		indice(p, "KC036", "2", "1", 0, 0, 0);
		indice(p, "KC060", "2", "0", 0, 1, 2);
		indice(p, "KC021", "2", "1", 0, 1000, 3000);
		indice(p, "KC049", "2", "0", 0, 10, 50);
	}

	/**
	 * WG61B: NumPostAdd = max(10 + 0,25 * 8, 8) / 2 addetti; TasMed = 100 * 3650 presenze / (20
	 * posti * 365 giorni); RicPres = 73% di 100000 / 3650 presenze.
	 */
	@Test
	public void wg61b() throws Exception {
		Hashtable<String, String> p = calcola(impresa("WG61B", "F00101", "100000", "D00101", "73", "A01101_NEW", "2", "QuadriMultipli", "1",
				"B0120101", "10", "B0130101", "8", "B0150101", "3650", "B0060101", "20", "B0220101", "365"));
		// KC020 = max(12, 8) / 2 = 6. KC052 = 365000 / 7300 = 50. KC048 = 73000 / 3650 = 20 sits
		// on the minimum and stays coherent.
		indice(p, "KC020", "0", "0", 6, 2, 10);
		indice(p, "KC052", "0", "0", 50, 30, 80);
		indice(p, "KC048", "0", "0", 20, 20, 100);
		// With no revenue KC048 is a real 0 below 20, so A is 0 and B is 1. Places and addetti are
		// zero, so KC020 and KC052 are x / 0.
		p = calcola(impresa("WG61B", "QuadriMultipli", "1", "B0120101", "10", "B0150101", "3650"));
		indice(p, "KC020", "1", "1", 0, 2, 10);
		indice(p, "KC052", "1", "1", 0, 30, 80);
		indice(p, "KC048", "0", "1", 0, 20, 100);
		// With no presenze KC048 is x / 0. With no quadro values KC020 and KC052 are 0 / 0, and
		// still not coherent.
		p = calcola(impresa("WG61B", "F00101", "100000", "D00101", "73"));
		indice(p, "KC048", "1", "1", 0, 20, 100);
		indice(p, "KC020", "2", "1", 0, 2, 10);
		indice(p, "KC052", "2", "1", 0, 30, 80);
	}

	/**
	 * WG61C: ricavi per presenza dei forfait (60% di 100000 al 50% / 1000 presenze) e degli altri
	 * (l'altro 50% / (2000 - 1000)).
	 */
	@Test
	public void wg61c() throws Exception {
		// 60000 * 50% / 1000 = 30, which is on the KC058 minimum. The other 30000 / (2000 - 1000)
		// = 30.
		Hashtable<String, String> p = calcola(impresa("WG61C", "F00101", "100000", "D00101", "60", "D01301", "50", "QuadriMultipli", "1",
				"B0040101", "2000", "B0050101", "1000"));
		indice(p, "KC058", "0", "0", 30, 30, 90);
		indice(p, "KC059", "0", "0", 30, 20, 60);
		// With no presenze both are x / 0. KC058 is coherent and KC059 is not.
		p = calcola(impresa("WG61C", "F00101", "100000", "D00101", "60", "D01301", "50"));
		indice(p, "KC058", "1", "0", 0, 30, 90);
		indice(p, "KC059", "1", "1", 0, 20, 60);
		p = calcola(impresa("WG61C"));
		indice(p, "KC058", "2", "0", 0, 30, 90);
		indice(p, "KC059", "2", "0", 0, 20, 60);
	}

	/**
	 * WG61D: ricavo medio per apparecchio (30% di 100000 / 10 apparecchi, diviso per i mesi) e per
	 * apparecchio con vincita (40% / 10). Un infinito con ricavi positivi e' non calcolabile
	 * coerente; con ricavi negativi RicMedApp e' rianalizzato sugli apparecchi E00101.
	 */
	@Test
	public void wg61d() throws Exception {
		// KC043 = 30000 / 10 = 3000 and KC044 = 40000 / 10 = 4000 over twelve months.
		Hashtable<String, String> p = calcola(impresa("WG61D", "F00101", "100000", "D01101", "30", "D01001", "40", "E00201", "10", "E00101", "10"));
		indice(p, "KC043", "0", "0", 3000, 1000, 5000);
		indice(p, "KC044", "0", "0", 4000, 2000, 8000);
		// Six months double both values: 6000 exceeds 5000, while 8000 equals the maximum and
		// stays coherent.
		p = calcola(impresa("WG61D", "F00101", "100000", "D01101", "30", "D01001", "40", "E00201", "10", "E00101", "10", "MesiAttPerImp", "6"));
		indice(p, "KC043", "0", "1", 6000, 1000, 5000);
		indice(p, "KC044", "0", "0", 8000, 2000, 8000);
		// Positive revenue over zero machines is x / 0 but coherent.
		p = calcola(impresa("WG61D", "F00101", "100000", "D01101", "30", "D01001", "40"));
		indice(p, "KC043", "1", "0", 0, 1000, 5000);
		indice(p, "KC044", "1", "0", 0, 2000, 8000);
		// Negative revenue with E00101 stays coherent. Without E00101 it is not coherent. C stays
		// 0 because D holds only 0.
		p = calcola(impresa("WG61D", "F00101", "-1000", "D01101", "30", "E00101", "5"));
		indice(p, "KC043", "1", "0", 0, 1000, 5000);
		p = calcola(impresa("WG61D", "F00101", "-1000", "D01101", "30"));
		indice(p, "KC043", "1", "1", 0, 1000, 5000);
		p = calcola(impresa("WG61D"));
		indice(p, "KC043", "2", "1", 0, 1000, 5000);
		indice(p, "KC044", "2", "1", 0, 2000, 8000);
	}

	/**
	 * WG61E: KC067 = 100 * 10000 / 80% di 100000; KC068 = 20% di 100000 / (500 + 2500 / 25 +
	 * 25000 / 250) cartelle; KC069 = 10% di 100000 / 25 giornate; KC070 = 20 pasti / 2 addetti;
	 * KC071 = 70% di 100000 / 25 km.
	 */
	@Test
	public void wg61e() throws Exception {
		Hashtable<String, String> p = calcola(impresa("WG61E", "F00101", "100000", "D00101", "50", "D00401", "10", "D00701", "20", "D01101",
				"10000", "D03201", "500", "D03301", "2500", "D03401", "25000", "D03501", "25", "A01201", "2"));
		// KC067 = 100 * 10000 / 80000 = 12.5. KC068 = 20000 / (500 + 100 + 100) = 28.57. KC069 =
		// 10000 / 25 = 400. KC070 = 10 and KC071 = 2800 fall outside their ranges.
		indice(p, "KC067", "0", "0", 12.5, 10, 40);
		indice(p, "KC068", "0", "0", 28.57, 10, 30);
		indice(p, "KC069", "0", "0", 400, 200, 600);
		indice(p, "KC070", "0", "1", 10, 1000, 5000);
		indice(p, "KC071", "0", "1", 2800, 0.5, 2);
		// With no cartelle, giornate, addetti or km, every one of these ratios is x / 0 and not
		// coherent.
		p = calcola(impresa("WG61E", "F00101", "100000", "D00101", "50", "D00401", "10", "D00701", "20", "D01101", "10000"));
		indice(p, "KC068", "1", "1", 0, 10, 30);
		indice(p, "KC069", "1", "1", 0, 200, 600);
		indice(p, "KC070", "1", "1", 0, 1000, 5000);
		indice(p, "KC071", "1", "1", 0, 0.5, 2);
		p = calcola(impresa("WG61E"));
		indice(p, "KC067", "2", "0", 0, 10, 40);
		indice(p, "KC068", "2", "0", 0, 10, 30);
		indice(p, "KC070", "2", "1", 0, 1000, 5000);
	}

	/** WG61F: ResaKm 2015_2 = 3000 / (1000 + 1000) km; senza km e' non calcolabile coerente. */
	@Test
	public void wg61f() throws Exception {
		// 3000 / (1000 + 1000) = 1.5, inside the 2015_2 thresholds 1.13-2.13.
		indice(calcola(impresa("WG61F", "F00101", "3000", "D01501", "1000", "D02001", "1000")), "KC036", "0", "0", 1.5, 1.13, 2.13);
		indice(calcola(impresa("WG61F", "F00101", "3000")), "KC036", "1", "0", 0, 1.13, 2.13);
	}
}
