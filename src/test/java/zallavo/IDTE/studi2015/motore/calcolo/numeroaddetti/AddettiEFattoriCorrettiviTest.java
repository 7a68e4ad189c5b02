package zallavo.IDTE.studi2015.motore.calcolo.numeroaddetti;

import static org.junit.Assert.assertEquals;
import static zallavo.IDTE.studi2015.motore.calcolo.adreg.CalcoloStudiTest.impresa;
import static zallavo.IDTE.studi2015.motore.calcolo.adreg.CalcoloStudiTest.posizione;

import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.motore.common.calcolo.numeroaddetti.NumeroAddettiService;

import org.junit.Test;

/**
 * Fattori correttivi del tempo dei professionisti (WK56U: ore D02601, settimane D02701) e numero
 * degli addetti dal quadro A dello studio (WM27B, tracciato A12).
 */
public class AddettiEFattoriCorrettiviTest {

	/** Sei mesi: settimane al massimo 24. */
	@Test
	public void fattoriCorrettiviConOreESettimaneLimitate() throws Exception {
		// Six months cap the weeks at 24 against a year of 48. The 60 hours count as 1, so the
		// factor is 1 * 24 / 48 = 0.5.
		Calcolo individuale = Calcolo.creaCalcolo(posizione("WK56U", "2", "RSSMRA70A01H501U", "D02601", "60", "D02701", "30", "MesiAttPerImp", "6"));
		assertEquals(1 * 24.0 / 48, new FattoreCorrettivoIndividuale().calcola(individuale), 1e-12);
		// 80 hours and 96 weeks shared by 2 associates give 0.8. With 0 associates the factor is 0
		// rather than a division by zero.
		Calcolo associazione = Calcolo.creaCalcolo(posizione("WK56U", "2", "01234567890", "D02601", "80", "D02701", "96"));
		assertEquals(0.8, new FattoreCorrettivoAssociazioni().calcola(associazione, 2), 1e-12);
		assertEquals(0, new FattoreCorrettivoAssociazioni().calcola(associazione, 0), 0);
	}

	/**
	 * 624 giornate di dipendenti (2 addetti), un collaboratore coordinato, soci al 200%, sei mesi:
	 * la societa' conta 2 + 0,5 + 2 addetti, di cui 2 non dipendenti; la persona fisica 2 + 0,5 +
	 * 0,5 (titolare).
	 */
	@Test
	public void addettiDelQuadroA() throws Exception {
		// Shared quadro A. The same fields give 4.5 addetti for a company and 3 for a natural
		// person, who counts as titolare at 0.5.
		String[] quadroA = { "A00101", "624", "A00501", "1", "A01002", "200", "MesiAttPerImp", "6" };
		Calcolo societa = Calcolo.creaCalcolo(impresa("WM27B", quadroA));
		assertEquals(4.5, new NumeroAddetti2().calcolaPerNormalita(societa, false, 0.5, false), 1e-12);
		assertEquals(2, new NumeroAddettiService().calcolaNumeroAddettiNonDipendenti(societa, 0.5), 1e-12);
		Calcolo personaFisica = Calcolo.creaCalcolo(posizione("WM27B", "1", "RSSMRA70A01H501U", quadroA));
		assertEquals(3, new NumeroAddetti2().calcolaPerNormalita(personaFisica, false, 0.5, false), 1e-12);
		// With an empty quadro A and the first flag true, the count is 1.
		assertEquals(1, new NumeroAddetti2().calcolaPerNormalita(Calcolo.creaCalcolo(impresa("WM27B")), true, 0.5, false), 0);
	}
}
