package zallavo.IDTE.studi2015.motore.calcolo.peso.pesossn;

import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;

/**
 * Peso SSN, versione 1: 0 senza ricavi SSN; 1 con ricavi SSN e spese nulle; altrimenti il minimo
 * tra 1 e ricaviSSN / (spese / (INCID / 100)), cioe' la quota dei ricavi SSN sui ricavi che le
 * spese danno con l'incidenza INCID (in percentuale).
 */
public class CalcoloPesoSSNV1 {

	public double getPesoSSN(Calcolo calcolo, double ricaviSSN, double totSpese, double incid) {
		if (ricaviSSN == 0)
			return 0;
		if (ricaviSSN > 0 && totSpese == 0)
			return 1;
		// Example: SSN revenue 30000, costs 20000, INCID 40 give 20000 / 0.4 = 50000 expected
		// revenue, so the weight is 0.6.
		return Math.min(ricaviSSN / (totSpese / (incid / 100)), 1);
	}
}
