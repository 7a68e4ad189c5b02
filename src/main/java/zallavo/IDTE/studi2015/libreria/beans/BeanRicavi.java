/*
 * Holds four field codes: the fields to read the minimum and estimated revenue from, and the codes
 * of their recalculated counterparts. Only the first two codes can change after construction,
 * through their setters; the recalculated codes stay as the constructor set them.
 */
package zallavo.IDTE.studi2015.libreria.beans;

/**
 * Codici dei campi da cui leggere il ricavo minimo e il ricavo stimato, con i codici dei
 * corrispondenti ricalcolati; un filtro puo' sostituire i primi con i secondi.
 */
public class BeanRicavi {

	/**
	 * Not final, so a caller can redirect later reads of the minimum revenue to another field.
	 */
	private String codiceCampoRicavoMinimo;
	private String codiceCampoRicavoStimato;
	private final String codiceCampoRicavoMinimoRicalcolato;
	private final String codiceCampoRicavoStimatoRicalcolato;

	/**
	 * All four codes are stored as given, with no null or format check.
	 */
	public BeanRicavi(String codiceCampoRicavoMinimo, String codiceCampoRicavoStimato,
			String codiceCampoRicavoMinimoRicalcolato, String codiceCampoRicavoStimatoRicalcolato) {
		this.codiceCampoRicavoMinimo = codiceCampoRicavoMinimo;
		this.codiceCampoRicavoStimato = codiceCampoRicavoStimato;
		this.codiceCampoRicavoMinimoRicalcolato = codiceCampoRicavoMinimoRicalcolato;
		this.codiceCampoRicavoStimatoRicalcolato = codiceCampoRicavoStimatoRicalcolato;
	}

	public String getCodiceCampoRicavoMinimo() {
		return codiceCampoRicavoMinimo;
	}

	/**
	 * Replaces the code outright; the recalculated code is left unchanged.
	 */
	public void setCodiceCampoRicavoMinimo(String codiceCampoRicavoMinimo) {
		this.codiceCampoRicavoMinimo = codiceCampoRicavoMinimo;
	}

	public String getCodiceCampoRicavoStimato() {
		return codiceCampoRicavoStimato;
	}

	public void setCodiceCampoRicavoStimato(String codiceCampoRicavoStimato) {
		this.codiceCampoRicavoStimato = codiceCampoRicavoStimato;
	}

	public String getCodiceCampoRicavoMinimoRicalcolato() {
		return codiceCampoRicavoMinimoRicalcolato;
	}

	public String getCodiceCampoRicavoStimatoRicalcolato() {
		return codiceCampoRicavoStimatoRicalcolato;
	}
}
