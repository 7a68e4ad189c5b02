package zallavo.IDTE.studi2015.avvio;

import zallavo.IDTE.studi2015.libreria.gerico.filtri.CaricamentoFiltriException;
import zallavo.IDTE.studi2015.libreria.risorse.CaricaRisorseException;

/**
 * Applicazione avviabile da MainTemplate: le sette fasi di avvio, chiamate nell'ordine in cui sono
 * dichiarate, ciascuna con gli argomenti della riga di comando.
 */
public interface Avviabile {

	/**
	 * This is the only phase whose failure carries an esito with a description for the user.
	 */
	public void controllaArgs(String[] args) throws IllegalArgomentiAvvioException;

	public void initNomeApplicazione(String[] args);

	public void initApplicazione(String[] args);

	public void verificaRisorseBase(String[] args) throws Exception;

	public void loadRisorseBase(String[] args) throws CaricaRisorseException;

	public void caricaFiltri(String[] args) throws CaricamentoFiltriException;

	/**
	 * This is the last phase, called after resources and filters are ready.
	 */
	public void avviaApplicazione(String[] args) throws Exception;
}
