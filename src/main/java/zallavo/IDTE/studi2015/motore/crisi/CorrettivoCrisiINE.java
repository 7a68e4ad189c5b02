/*
 * Computes an anti-crisis correction from inventory fields, a production cost (CVPROD), and
 * current versus prior-year declared revenue. The constructor loads the prior-year revenue and the
 * threshold, then runs calcolaRfCrisi only if isCrisiApplicabile passes. That produces a reduction
 * amount, rfCrisi, which getMaxSogliaVentileCrisi later uses to raise the inventory-rotation
 * threshold. Each step adds lines to the inherited trace, which is written to the correction-5
 * trace file when logging is turned on by settings.
 */
package zallavo.IDTE.studi2015.motore.crisi;

import zallavo.IDTE.studi2015.libreria.io.SettaggiSviluppo;
import zallavo.IDTE.studi2015.libreria.io.SystemPath;
import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.motore.common.CalcoliUtili;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili.CVPRODService;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili.CalcoliQuadroF;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili.ICVPROD;
import zallavo.IDTE.studi2015.motore.crisi.modelEntity.CorrettiviSet;

import java.util.Hashtable;
import java.util.Vector;

public class CorrettivoCrisiINE extends CorrettivoCrisi
{
	/**
	 * Set only by calcolaRfCrisi and rounded to whole units; it stays 0 when that method never
	 * runs or the correction does not apply.
	 */
	private double rfCrisi;
	/**
	 * Stays 0 when the field map has no RIC_CONG_1AP_EURO key.
	 */
	private double RIC_CONG_ANNO_PRECEDENTE ;
	private double soglia_max;
	/**
	 * Read from the "vc" setting for each instance; when false, rfCrisi stays 0 and the threshold
	 * is returned unchanged.
	 */
	boolean richiestaApplicazioneCrisi = SettaggiSviluppo.getEsito("vc"); // letto dai settaggi

	public CorrettivoCrisiINE(Calcolo calcolo, Hashtable hashCampi, double soglia_max, boolean appendTrace) throws Exception
	{
		super(calcolo, hashCampi, "CORR5");

		if (SettaggiSviluppo.getEsito("lc"))
			mLogCorrettivoAnticrisi = true;
		// A new trace vector is started only when this instance is not appending to an existing
		// trace; with logging on, that empty trace is written with append false.
		if (!appendTrace)
		{
			mTraceCorrettivo = new Vector();

			if (mLogCorrettivoAnticrisi) 
				writeTrace(false);
		}
		if (hashCampi.containsKey("RIC_CONG_1AP_EURO"))
			RIC_CONG_ANNO_PRECEDENTE = mCalcolo.getDoubleValue("RIC_CONG_1AP_EURO");
		this.soglia_max = soglia_max;

		// The short-circuit keeps isCrisiApplicabile, which reads mCalcolo, from running on a null
		// calculation.
		if (mCalcolo != null && isCrisiApplicabile())
			calcolaRfCrisi(mCalcolo);
	}
	
	public double getRfCrisi() {
		return rfCrisi;
	}
 
	public void writeTrace(boolean append) throws Exception
	{
		CorrettiviSet.scriviTrace(mTraceCorrettivo, SystemPath.FILE_TRACE_CORRETTIVO5, append);
	}

	private void calcolaRfCrisi(Calcolo calcolo) throws Exception
	{
		double F01201 = calcolo.getDoubleValue(CalcoliQuadroF.Campo.F01201.name());
		double F00602 = calcolo.getDoubleValue(CalcoliQuadroF.Campo.F00602.name());
		double F01301 = calcolo.getDoubleValue(CalcoliQuadroF.Campo.F01301.name());
		double F00702 = calcolo.getDoubleValue(CalcoliQuadroF.Campo.F00702.name());
		double Esistenze = F01201 + F00602;
		double Rimanenze = F01301 + F00702;
		double Ricarico_ANNO_CORRENTE = 0;

		boolean applicabile=false;
		if (richiestaApplicazioneCrisi)
			applicabile = isCrisiApplicabile();


		trace(concatena("Ric. dich. Anno Corrente   : ", String.valueOf(RIC_CONG_ANNO_CORRENTE)));
		trace(concatena("Ric. dich. storici: ", String.valueOf(RIC_CONG_ANNO_PRECEDENTE)));
		trace(concatena("Correttivo 5 applicabile = ", String.valueOf(applicabile)));
		trace(concatena("(Correttivo 5 applicabile e' true se Ric. dich. storici > Ric. dich. Anno Corrente)"));

		if(richiestaApplicazioneCrisi)
		{
			if(applicabile)
			{
				double CVPROD = getCVPROD(calcolo);
				// Example: Esistenze 10000, CVPROD 100000 and soglia_max 50 give 10000*365/100000
				// = 36.5, which is below 50, so the check passes.
				boolean checkEsistenze = Esistenze * 365 / CVPROD < soglia_max;

				// The revenue ratio is floored at 1, so dividing by it never enlarges the revenue
				// drop; the very large value used when CVPROD <= 0 only reaches the trace, because
				// rfCrisi is then 0.
				Ricarico_ANNO_CORRENTE = CVPROD > 0 ? Math.max(RIC_CONG_ANNO_CORRENTE / CVPROD, 1) : 10000000000000000.0;
				// Example: prior revenue 200000, current 150000 and CVPROD 100000 give a ratio of
				// 1.5 and 50000/1.5 = 33333.33; with Rimanenze - Esistenze = 20000 the result is
				// 20000. A revenue rise gives a negative value, which is clamped to 0.
				if(CVPROD > 0 && checkEsistenze)
					rfCrisi = Math.max(0, Math.min(Rimanenze - Esistenze, (RIC_CONG_ANNO_PRECEDENTE - RIC_CONG_ANNO_CORRENTE) / Ricarico_ANNO_CORRENTE ));
				else
					rfCrisi = 0;
				trace(concatena("Rimanenze: " , String.valueOf(Rimanenze)));
				trace(concatena("Esistenze: " , String.valueOf(Esistenze)));
				trace(concatena("CVPROD: " , String.valueOf(CVPROD)));
				trace(concatena("Ricarico_ANNO_CORRENTE -> MAX(1, Ric. dich. ANNO_CORRENTE / CVPROD): " , String.valueOf(Ricarico_ANNO_CORRENTE)));
				trace(concatena("RF_CRISI -> MAX(0; MIN(Rimanenze-Esistenze; (Ric. dich. storici - Ric. dich. ANNO_CORRENTE) / Ricarico_ANNO_CORRENTE)): " , String.valueOf(rfCrisi)));
			}
		}

		// arrotondamento senza decimali
		rfCrisi = CalcoliUtili.roundSas8(rfCrisi, 0);

		// scrivo la trace se il log del correttivo anticrisi e' attivo
		if (mLogCorrettivoAnticrisi) 
			writeTrace(true);
	}

	/**
	 * Example: soglia 50, CVPROD 100000, prior revenue 200000, current 150000 and rfCrisi 20000
	 * give Mag_medio = 18264.84 + 10000, rounded to 28265; then 365*28265/100000 = 103.17.
	 */
	public double getMaxSogliaVentileCrisi() throws Exception
	{
		double maxSogliaVentileCorretta ;
		trace("soglia: " + soglia_max);
		if(richiestaApplicazioneCrisi && isCrisiApplicabile())
		{
			double CVPROD = getCVPROD(mCalcolo);

			double Mag_medio = 0;
			// With no positive current revenue, Mag_medio stays 0, so the result falls back to
			// soglia_max.
			if (RIC_CONG_ANNO_CORRENTE > 0)
				Mag_medio = (soglia_max / 365) * (CVPROD * RIC_CONG_ANNO_PRECEDENTE / RIC_CONG_ANNO_CORRENTE) + getRfCrisi() / 2;
			Mag_medio = CalcoliUtili.roundSas8(Mag_medio, 0);
			maxSogliaVentileCorretta = Math.max(soglia_max, CVPROD > 0 ? 365 * Mag_medio / CVPROD : 0);
			maxSogliaVentileCorretta = CalcoliUtili.roundSas8(maxSogliaVentileCorretta, 2);

			trace("Mag_medio -> ((soglia/365)*(CVPROD*Ric. dich. storici/ Ric. dich. Anno Corrente)+ RF_CRISI/2): " + Mag_medio);
			trace("soglia corretta -> MAX(soglia; SE(CVPROD>0, 365*Mag_medio/CVPROD, 0)): " + maxSogliaVentileCorretta);

			// scrivo la trace se il log del correttivo anticrisi e' attivo
			if (mLogCorrettivoAnticrisi) 
				writeTrace(true);

			return maxSogliaVentileCorretta ;
		}
		else
		{
			trace("soglia corretta (correttivo non applicato): " + soglia_max);

			// scrivo la trace se il log del correttivo anticrisi e' attivo
			if (mLogCorrettivoAnticrisi) 
				writeTrace(true);

			return soglia_max ;
		}
	}

	/**
	 * True only when CVPROD is positive, Esistenze*365/CVPROD is below soglia_max and CODE_VAR_EFF
	 * is negative; CVPROD is looked up again on every call.
	 */
	public boolean isCrisiApplicabile() throws Exception
	{
		double CVPROD = getCVPROD(mCalcolo);
		if(CVPROD > 0)
		{
			double F01201 = mCalcolo.getDoubleValue(CalcoliQuadroF.Campo.F01201.name()); 
			double F00602 = mCalcolo.getDoubleValue(CalcoliQuadroF.Campo.F00602.name());
			double Esistenze = F01201 + F00602;

			if(!(Esistenze * 365 / CVPROD < soglia_max))
				return false;
			else //controllo su VAR_EFF
			{
				double VAR_EFF = mCalcolo.getDoubleValue("CODE_VAR_EFF");
				if (VAR_EFF >= 0) // solo per VAR_EFF negativa scatta il correttivo anticrisi
					return false;
				else
					return true;
			}
		}
		return false;
	}
	private double getCVPROD(Calcolo calcolo) throws Exception
	{
		ICVPROD cvprod = new CVPRODService(calcolo).getCVPRODClass(mHashCampi);
		return cvprod.getCVPROD_EURO();
	}
}
