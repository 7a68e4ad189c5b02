/*
 * Computes the percentage of the D01101 costs over the share of revenue given by the seven
 * percentages D00101 through D00701. Revenue comes from a RICAVI built on the position data. The
 * result is passed to analizza with the default check (false, true).
 */
package zallavo.IDTE.studi2015.motore.calcolo.coerenza;

import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.motore.calcolo.ventili.Ventilatore;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili.RICAVI;

import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Map;

public class KC067 extends Indice {

	public static final String CODICE_SOSE = "S_IND_CST_ACQ_ACC_RIC_CVPN_P";
	public static final String CODICE_INDICE = "KC067";
	public static final String DESCRIZIONE_DEFAULT = "Incidenza del costo per acquisto di ricambi e accessori sui ricavi (%)";

	public KC067(Calcolo calcolo, String formulaCO, String descrizione, Ventilatore ventilatore,
			Map<String, String> mappaMetaDati) throws Exception {
		super(calcolo, descrizione, ventilatore, mappaMetaDati);
		// invoca per riflessione il metodo della formula indicata
		Class c = Class.forName(this.getClass().toString().substring(6));
		Method m;
		m = c.getDeclaredMethod(formulaCO);
		m.invoke(this);
	}

	public String getCodiceIndice() {
		return CODICE_INDICE;
	}

	@Override
	String getDescrizioneDefault() {
		return DESCRIZIONE_DEFAULT;
	}

	@SuppressWarnings("unused")
	private void formulaStandard() throws Exception {
		double costiSostenutiAcquistoRicambi = getDoubleValue("D01101");

		double ricavi = getRicavi(calcolo.getPosizione());

		double percRicaviRiparazione = calcolo.sommaCampi("D00101", "D00201", "D00301", "D00401",
				"D00501", "D00601", "D00701");

		// The percentages are summed first and then applied to revenue: revenue of 200000 at 50
		// gives a base of 100000, and costs of 10000 give 10000 * 100 / 100000 = 10.0.
		double incidenza = (costiSostenutiAcquistoRicambi * 100.0)
				/ ((ricavi * percRicaviRiparazione) / 100.0);

		valoreCalcolato = incidenza;

		StimaIndiceCoerenzaSvc indiceCoerenzaSrv = new StimaIndiceCoerenzaSvc();

		indiceCoerenzaSrv.analizza(this, new ControlloCalcoloIndiceCoerenzaDefault(false, true));
	}

	/**
	 * Overrides the inherited revenue calculation with RICAVI over the same Hashtable.
	 */
	@Override
	protected double getRicavi(Hashtable hashCampi) throws Exception {
		RICAVI r = new RICAVI(hashCampi);
		return r.getRICAVI();
	}

}
