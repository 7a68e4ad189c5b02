package zallavo.IDTE.studi2015.motore.crisi;

import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili.RICAVIService;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Base dei correttivi anticrisi di una posizione: il calcolo, i campi, il codice del correttivo, i
 * ricavi dichiarati ai fini della congruita' dell'anno corrente e la traccia del correttivo, che
 * resta tra un correttivo e l'altro finche' un correttivo non la ricomincia.
 */
public abstract class CorrettivoCrisi {

	/**
	 * The trace is static, so it is shared by every correction and every position in the JVM.
	 * Lines keep accumulating until something clears the vector.
	 */
	protected static Vector mTraceCorrettivo = new Vector();

	protected Calcolo mCalcolo;
	protected Hashtable mHashCampi;
	protected String mCodiceCorrettivo;
	protected boolean mLogCorrettivoAnticrisi = false;
	protected double RIC_CONG_ANNO_CORRENTE;

	public CorrettivoCrisi(Calcolo calcolo, Hashtable hashCampi, String codiceCorrettivo) throws Exception {
		mCalcolo = calcolo;
		mHashCampi = hashCampi;
		mCodiceCorrettivo = codiceCorrettivo;
		// Declared revenues are read once, at construction. Later changes to hashCampi are not
		// reflected in RIC_CONG_ANNO_CORRENTE.
		RIC_CONG_ANNO_CORRENTE = new RICAVIService(calcolo.getCodiceStudio()).getRICAVIClass(hashCampi).getRICAVI();
	}

	/**
	 * Accoda una riga alla traccia.
	 */
	protected void trace(String riga) {
		mTraceCorrettivo.add(riga);
	}

	/**
	 * La riga di traccia preceduta dal codice del correttivo.
	 */
	protected String concatena(String testo) {
		// For example, code "CORR5" with text "RF = " gives "CORR5 - RF = ".
		return mCodiceCorrettivo + " - " + testo;
	}

	protected String concatena(String testo, String valore) {
		return concatena(testo + valore);
	}
}
