package zallavo.IDTE.studi2015.beansModel;

import zallavo.IDTE.studi2015.telematico.parametri.anomalie.ControlloFormaleException;
import java.util.List;

import zallavo.IDTE.studi2015.libreria.gerico.TipologieControlli;
import zallavo.IDTE.studi2015.libreria.gerico.TipologieGravita;
import zallavo.IDTE.studi2015.libreria.gerico.TipologieRecord;

/**
 * Modello di un campo della posizione: ne tiene il valore, lo controlla quando viene impostato e
 * descrive l'errore (codice, tipologia, gravita', campi errati) che il controllo formale solleva.
 * Lo implementano i documenti di testo, i bottoni e le liste del package.
 */
public interface GericoModel {

	void addModelListener(ModelListener listener, boolean sync);

	void removeModelListener(ModelListener listener);

	void removeAllListeners();

	boolean equals(GericoModel altro);

	String getCode();

	String getDescription();

	String getValue();

	String getFormattedValue();

	String getPrintValue();

	/**
	 * Throws on an invalid value. The implementations set the codice errore first.
	 */
	void setValue(String valore) throws ControlloFormaleException;

	boolean isDefaultValue();

	void setDefaultValue();

	boolean isOnlyWrite();

	void setOnlyWrite(boolean mode);

	int length();

	String getCodiceErrore();

	TipologieControlli getTipologiaControllo();

	/**
	 * null is taken as SCARTO by ManagerAnomalie.
	 */
	TipologieGravita getGravitaErrore();

	List<String> getCampiControllati();

	/**
	 * May be null; Anomalia then records no groups.
	 */
	List<String[]> getCampiErrati();

	TipologieRecord getTipoRecord();

	String getNomeQuadro();

	String getId();
}
