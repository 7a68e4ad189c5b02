package zallavo.IDTE.studi2015.motore.controller;

import zallavo.IDTE.studi2015.libreria.common.MetodiUtili;
import zallavo.IDTE.studi2015.libreria.gerico.CodiciStudio;
import zallavo.IDTE.studi2015.libreria.gerico.UtilityGerico;
import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.motore.calcolo.coerenza.Indice;
import zallavo.IDTE.studi2015.motore.calcolo.coerenza.MappaturaCoerenza;
import zallavo.IDTE.studi2015.motore.calcolo.interfacce.IIndiceConApplicabilita;
import zallavo.IDTE.studi2015.motore.calcolo.precisione.PrecisioneCoerenza;
import zallavo.IDTE.studi2015.motore.calcolo.ventili.Ventilatore;
import zallavo.IDTE.studi2015.motore.calcolo.ventili.VentilatoreCoerenza;

import java.lang.reflect.InvocationTargetException;
import java.util.Hashtable;
import java.util.Map;

/**
 * Calcolo degli indicatori di coerenza di una posizione. Gli indicatori sono quelli della
 * mappatura dello studio: il file cs_co_mappaturaformule.xml per gli studi XML v1
 * (CodiciStudio.isStudioXmlV1), il modello dello studio per gli altri. Ogni indicatore e' la classe
 * motore.calcolo.coerenza.&lt;nome&gt;, costruita con la formula della mappatura (persona fisica:
 * modello 740, altrimenti 750) e le soglie di VentilatoreCoerenza. I risultati vanno nella
 * posizione sotto il codice KCnnn dell'indicatore (UtilityGerico):
 * <ul>
 * <li>A calcolabile (0 calcolabile, 1 non calcolabile, 2 indeterminato), B coerente ("0" coerente,
 * "1" non coerente), C segno ("1" negativo);</li>
 * <li>D valore, E soglia minima, F soglia massima: undici cifre senza segno ne' virgola, con i
 * decimali della precisione dell'indicatore (PrecisioneCoerenza: 100 da' due decimali); il valore
 * di un indicatore non calcolabile o indeterminato e' 0;</li>
 * <li>J per gli indicatori con applicabilita': "1" se l'indicatore non si applica.</li>
 * </ul>
 */
public class CoerenzaCtrl {

	private static final String PACKAGE_INDICATORI = "zallavo.IDTE.studi2015.motore.calcolo.coerenza.";

	private final Calcolo calcolo;

	public CoerenzaCtrl(Calcolo calcolo) {
		this.calcolo = calcolo;
	}

	/**
	 * Calcola gli indicatori dello studio e ne scrive i risultati nella posizione.
	 *
	 * @return gli indicatori, nell'ordine della mappatura
	 */
	public Indice[] calcolaCoerenza(String codiceStudio, int tipoReddito) throws Exception {
		boolean isPersonaFisica = calcolo.isCodFisc();
		// An impresa is a study outside lavoro autonomo with tipoReddito 1. For XML v1 studies the
		// flag selects the indicator list, formulas and soglie.
		boolean isImpresa = !CodiciStudio.CodiciStudioService.isLavoroAutonomo(codiceStudio) && tipoReddito == 1;
		boolean xmlV1 = CodiciStudio.CodiciStudioService.isStudioXmlV1(codiceStudio);
		MappaturaCoerenza mappatura = xmlV1 ? new MappaturaCoerenza(codiceStudio) : new MappaturaCoerenza(calcolo.getStudioDiSettore());
		String[] nomi = xmlV1 ? mappatura.getElencoIndicatoriCoerenza(isImpresa) : mappatura.getElencoIndicatoriCoerenza();
		Indice[] indici = new Indice[nomi.length];
		// Returns the empty array before the VentilatoreCoerenza is built, so a study with no
		// indicators builds no soglie.
		if (nomi.length == 0)
			return indici;
		Ventilatore ventilatore = new VentilatoreCoerenza(calcolo, codiceStudio, isImpresa);
		for (int i = 0; i < nomi.length; i++) {
			String nome = nomi[i];
			String formula = xmlV1 ? mappatura.getFormula(nome, isPersonaFisica, isImpresa) : mappatura.getFormula(nome, isPersonaFisica);
			String descrizione = xmlV1 ? mappatura.getDescrizione(nome, isImpresa) : mappatura.getDescrizione(nome);
			Map<String, String> metaDati = xmlV1 ? mappatura.getMetaData(nome, isImpresa) : mappatura.getMetaData(nome);
			try {
				// The mapping name must be a class in PACKAGE_INDICATORI with exactly this
				// five-argument constructor; otherwise the reflection exception propagates.
				indici[i] = (Indice) Class.forName(PACKAGE_INDICATORI + nome)
						.getConstructor(Calcolo.class, String.class, String.class, Ventilatore.class, Map.class)
						.newInstance(calcolo, formula, descrizione, ventilatore, metaDati);
			} catch (InvocationTargetException e) {
				// Unwraps one more level when the cause is itself an InvocationTargetException, so
				// callers see the indicator's own exception. An Error or a null cause keeps the
				// wrapper.
				Throwable causa = e.getCause() instanceof InvocationTargetException ? e.getCause().getCause() : e.getCause();
				if (causa instanceof Exception)
					throw (Exception) causa;
				throw e;
			}
			// Written right after each construction, so the posizione already holds the results of
			// earlier indicators when later ones are built.
			caricaHashcampi(nome, indici[i]);
		}
		return indici;
	}

	/**
	 * Scrive i risultati dell'indicatore nella posizione (KCnnnA...F, J).
	 */
	public void caricaHashcampi(String nomeIndicatore, Indice indice) {
		Hashtable<String, String> hashCampi = calcolo.getPosizione();
		String codice = UtilityGerico.getCodiceIndicatoreCoerenza(nomeIndicatore);
		// Example: precision 100 gives 2 decimals and 1000 gives 3. The cast truncates, so a
		// precision that is not a power of ten rounds down.
		int decimali = (int) Math.log10(PrecisioneCoerenza.getPrecisione(calcolo.getCodiceStudio(), codice));
		// Non-calcolabile and indeterminato both store 0 as D, while E and F keep the soglie.
		double valore = indice.getCalcolabile() == 0 ? indice.getValoreCalcolato() : 0;
		hashCampi.put(codice + "A", String.valueOf(indice.getCalcolabile()));
		hashCampi.put(codice + "B", String.valueOf(indice.getCoerente()));
		hashCampi.put(codice + "C", String.valueOf(indice.getSegno()));
		hashCampi.put(codice + "D", MetodiUtili.trasformaComeDaSpecifica(11, valore, decimali));
		hashCampi.put(codice + "E", MetodiUtili.trasformaComeDaSpecifica(11, indice.getMin(), decimali));
		hashCampi.put(codice + "F", MetodiUtili.trasformaComeDaSpecifica(11, indice.getMax(), decimali));
		// J is written only for indicators with applicabilita; for the others any J key already in
		// the posizione is left as it is.
		if (indice instanceof IIndiceConApplicabilita)
			hashCampi.put(codice + "J", String.valueOf(((IIndiceConApplicabilita) indice).getFlagApplicabilita()));
	}
}
