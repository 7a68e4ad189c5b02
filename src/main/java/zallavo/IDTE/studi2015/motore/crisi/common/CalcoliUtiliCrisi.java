/*
 * Sums the five anti-crisis correction levels stored in a position table, treating each absent
 * KACOR1 to KACOR5 key as 0, so an empty table yields 0.
 */
package zallavo.IDTE.studi2015.motore.crisi.common;

import zallavo.IDTE.studi2015.motore.common.CalcoliUtili;

import java.util.Hashtable;

public class CalcoliUtiliCrisi {
	
	public static double getTotaleCorrettiviAnticrisi(Hashtable posizione) throws Exception
	{
		double corr1 = 0;
		double corr2 = 0;
		double corr3 = 0;
		double corr4 = 0;
		double corr5 = 0;
		
		// The literal key checked here must stay equal to the constant read on the next line, in
		// this check and in the four that follow.
		if (posizione.containsKey("KACOR1"))
			corr1 = CalcoliUtili.getDoubleValue(GericoCrisiConstants.CODICE_CORRETTIVO_ANTICRISI_1LIVELLO, posizione);
		if (posizione.containsKey("KACOR2"))
			corr2 = CalcoliUtili.getDoubleValue(GericoCrisiConstants.CODICE_CORRETTIVO_ANTICRISI_2LIVELLO, posizione);
		if (posizione.containsKey("KACOR3"))
			corr3 = CalcoliUtili.getDoubleValue(GericoCrisiConstants.CODICE_CORRETTIVO_ANTICRISI_3LIVELLO, posizione);
		if (posizione.containsKey("KACOR4"))
			corr4 = CalcoliUtili.getDoubleValue(GericoCrisiConstants.CODICE_CORRETTIVO_ANTICRISI_4LIVELLO, posizione);
		if (posizione.containsKey("KACOR5"))
			corr5 = CalcoliUtili.getDoubleValue(GericoCrisiConstants.CODICE_CORRETTIVO_ANTICRISI_5LIVELLO, posizione);
		
		return (corr1 + corr2 + corr3 + corr4 + corr5);
	}

}
