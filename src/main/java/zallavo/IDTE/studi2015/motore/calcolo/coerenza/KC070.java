/*
 * Computes meals served per worker: D00701 is divided by the head count from NumeroAddettiA12,
 * which takes the month weighting and the isCodFisc flag from calcolo. The default check is built
 * with (false, false).
 */
package zallavo.IDTE.studi2015.motore.calcolo.coerenza;

import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.motore.calcolo.ventili.Ventilatore;
import zallavo.IDTE.studi2015.motore.common.calcolo.numeroaddetti.NumeroAddettiA12;

import java.lang.reflect.Method;
import java.util.Map;

public class KC070 extends Indice {
	public static final String CODICE_SOSE = "S_IND_PASTI_EROGATI_ADD_N";
	public static final String CODICE_INDICE = "KC070";
	public static final String DESCRIZIONE_DEFAULT = "Numero di pasti erogati per addetto";

	public KC070(Calcolo calcolo, String formulaCO, String descrizione, Ventilatore ventilatore,
			Map<String, String> mappaMetaDati) throws Exception {
		super(calcolo, descrizione, ventilatore, mappaMetaDati);
		// invoca per riflessione il metodo della formula indicata
		Class c = Class.forName(this.getClass().toString().substring(6));
		Method m;
		m = c.getDeclaredMethod(formulaCO);
		// Runs the selected formula during construction; a formulaCO with no matching no-argument
		// method throws NoSuchMethodException.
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
		double numeroAddetti = 0;
		double numeroPastiErogati = 0;

		double pond = calcolo.getPonderazioneMesi();
		// The flag returned by isCodFisc is passed on as isRegimeOrdinario to getADD_N.
		boolean isRegimeOrdinario = calcolo.isCodFisc();
		numeroAddetti = new NumeroAddettiA12(calcolo.getPosizione()).getADD_N(pond, isRegimeOrdinario);

		numeroPastiErogati = getDoubleValue("D00701");

		// Example: 9000 meals and 3 workers give 3000.0; zero workers give Infinity or NaN, not an
		// exception.
		double indiceCopertura = numeroPastiErogati / numeroAddetti;
		valoreCalcolato = indiceCopertura;

		StimaIndiceCoerenzaSvc indiceCoerenzaSrv = new StimaIndiceCoerenzaSvc();
		indiceCoerenzaSrv.analizza(this, new ControlloCalcoloIndiceCoerenzaDefault(false, false));
	}
}
