/*
 * Builds positions from key-value pairs and checks the amounts that the quadro F and quadro G
 * classes derive from them. It covers the floors at zero kept by some pairs of fields and the
 * choice of RICAVI class by study code. After each put the test builds new instances rather than
 * reusing the earlier ones.
 */
package zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Hashtable;

import org.junit.Test;

import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabiliprof.CalcoliQuadroG;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabiliprof.TOT_SPE;

/**
 * Elementi contabili dei quadri F e G.
 */
public class ElementiContabiliTest {

	/**
	 * Arguments alternate key and value; an odd count makes coppie[i + 1] run past the array and
	 * throw ArrayIndexOutOfBoundsException.
	 */
	private static Hashtable<String, String> posizione(String... coppie) {
		Hashtable<String, String> pos = new Hashtable<String, String>();
		for (int i = 0; i < coppie.length; i += 2)
			pos.put(coppie[i], coppie[i + 1]);
		return pos;
	}

	@Test
	public void elementiDelQuadroF() throws Exception {
		Hashtable<String, String> pos = posizione("F00101", "100000", "F00201", "2000", "F00202", "500", "F00801", "5000",
				"F00901", "1000", "F01001", "500", "F01101", "3000", "F01201", "10000", "F01301", "8000", "F01401", "50000",
				"F01501", "2000", "F01601", "4000", "F01602", "1000", "F01701", "1500", "F01801", "1500", "F01802", "1200",
				"F02202", "300", "F02203", "200", "F01901", "30000", "F01903", "800", "F01905", "5000", "F02001", "700",
				"F02901", "20000", "MaggiorVBS", "0.0");
		RICAVI ricavi = new RICAVI(pos);
		assertEquals(101500, ricavi.getRICAVI(), 0);
		assertEquals(5000, ricavi.getRICAVI_AGGI(), 0);
		assertEquals(1500, ricavi.getAggiDerivanteDallaVenditaDiGeneriSoggettiAdAggio(), 0);
		assertEquals(3500, new CV(pos).getCV_AGGI(), 0);
		CVPROD cvProd = new CVPROD(pos);
		assertEquals(54000, cvProd.getCVPROD_EURO(), 0);
		assertEquals(52000, cvProd.getCVPROD_EURO_VK19U(), 0);
		assertEquals(4000, new CE_SERVIZI(pos).getCE_SERVIZI_EURO(), 0);
		assertEquals(3000, new CE_SERVIZI(pos).getCE_SERVIZI_EURO_2(), 0);
		assertEquals(4000, new ALTS_CAN_OMAG_LIB_DIP(pos).getALTS_CAN_OMAG_LIB_DIP_EURO(), 0);
		assertEquals(8000, new TOTSER_CAN_OMAG_LIB(pos).getTOTSER_CAN_OMAG_LIB(), 0);
		assertEquals(7000, new TOTSER_CAN_OMAG_LIB(pos).getTOTSER_CAN_OMAG_LIB_2(), 0);
		// The constructor flag and the method flag both change the result on the same inputs:
		// 24200 with true/true, 29200 with true/false, 30000 with false/false.
		assertEquals(24200, new CE_SPS_DIP(pos, true).getMAX_CE_SPS_DIP_EURO(true), 0);
		assertEquals(29200, new CE_SPS_DIP(pos, true).getCE_SPS_DIP_EURO(false), 0);
		assertEquals(30000, new CE_SPS_DIP(pos, false).getMAX_CE_SPS_DIP_EURO(false), 0);
		assertEquals(20000, new VBS(pos).getVBS_EURO(), 0);
		CalcoliQuadroF_WM04U wm04u = new CalcoliQuadroF_WM04U(pos);
		assertEquals(54000, wm04u.getCVPROD_F_EURO(), 0);
		assertEquals(101500, wm04u.getRICAVI(), 0);
		// WM04U gets the CalcoliQuadroF_WM04U class; for another study the returned class still
		// gives the same 101500.
		assertTrue(new RICAVIService("WM04U").getRICAVIClass(pos) instanceof CalcoliQuadroF_WM04U);
		assertEquals(101500, new RICAVIService("WG61A").getRICAVIClass(pos).getRICAVI(), 0);
		CalcoliQuadroF quadroF = new CalcoliQuadroF();
		assertEquals(1500, quadroF.getF01801(pos), 0);
		assertEquals(700, quadroF.getF02001(pos), 0);
		assertEquals(20000, quadroF.getF02901(pos), 0);
	}

	@Test
	public void elementiDelQuadroG() throws Exception {
		Hashtable<String, String> pos = posizione("G00101", "80000", "G00501", "10000", "G00601", "2000", "G00701", "3000",
				"G00801", "1500", "G00901", "500", "G01101", "700", "G01401", "9000", "G02001", "100", "G02101", "200");
		// The getters that take no argument read the position given to the constructor; the others
		// receive it again.
		CalcoliQuadroG quadroG = new CalcoliQuadroG(pos);
		assertEquals(80000, quadroG.getG00101(pos), 0);
		assertEquals(9000, quadroG.getG01401(pos), 0);
		assertEquals(700, quadroG.getG01101(), 0);
		assertEquals(100, quadroG.getG02001(), 0);
		assertEquals(200, quadroG.getG02101(), 0);
		// 17000 equals G00501 through G00901: 10000 + 2000 + 3000 + 1500 + 500.
		assertEquals(17000, new TOT_SPE(pos).getTOT_SPE(), 0);
	}

	@Test
	public void coppieLimitateAZero() throws Exception {
		// esistenze e acquisti oltre F03601, F00602 oltre F03801: ogni coppia non scende sotto 0
		Hashtable<String, String> pos = posizione("F01201", "1000", "F01401", "200", "F03601", "1500", "F00602", "500",
				"F03801", "100", "F00702", "50", "F01301", "30", "F01501", "10");
		CVPROD cvProd = new CVPROD(pos);
		assertEquals(330, cvProd.getCVPROD_EURO(), 0);
		assertEquals(30, cvProd.getCvProseNice(), 0);
		pos.put("F00702", "800");
		// Raising F00702 from 50 to 800 lowers CVPROD by exactly that 750, from 330 to -420, while
		// the positive variants stay at 0.
		assertEquals(-420, new CVPROD(pos).getCVPROD_EURO(), 0);
		assertEquals(0, new CVPROD(pos).getCVPROD_POS_EURO(), 0);
		assertEquals(0, new CalcoliQuadroF_WM04U(pos).getCVPROD_POS_F_EURO(), 0);

		// rimanenze e altri proventi oltre la colonna 1, costo degli aggi oltre i ricavi per aggi
		pos = posizione("F00101", "1000", "F00201", "300", "F00202", "400", "F00701", "50", "F00702", "80", "F00601", "40",
				"F00602", "10", "F00801", "100", "F00901", "150", "F01101", "20", "F03701", "10", "F01905", "900", "F01901", "500");
		assertEquals(970, new RICAVI(pos).getRICAVI(), 0);
		assertEquals(-60, new RICAVI(pos).getAggiDerivanteDallaVenditaDiGeneriSoggettiAdAggio(), 0);
		// With these inputs the maximum expense figure comes out as 0.
		assertEquals(0, new CE_SPS_DIP(pos, true).getMAX_CE_SPS_DIP_EURO(true), 0);
		pos.put("F00901", "0");
		pos.put("F03701", "100");
		// After F00901 goes to 0 and F03701 to 100, CV_AGGI turns negative (-80) while the aggi
		// revenue moves from -60 to 100.
		assertEquals(-80, new CV(pos).getCV_AGGI(), 0);
		assertEquals(100, new RICAVI(pos).getAggiDerivanteDallaVenditaDiGeneriSoggettiAdAggio(), 0);
	}
}
