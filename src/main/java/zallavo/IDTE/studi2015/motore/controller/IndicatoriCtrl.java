package zallavo.IDTE.studi2015.motore.controller;

import zallavo.IDTE.studi2015.libreria.gerico.CodiciStudio;
import zallavo.IDTE.studi2015.libreria.io.SettaggiSviluppo;
import zallavo.IDTE.studi2015.libreria.risorse.ResourcesLoader;
import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.motore.calcolo.ventili.SogliaMinimaMassima;
import zallavo.IDTE.studi2015.motore.calcolo.ventili.VentilatoreNormalita;
import zallavo.IDTE.studi2015.motore.crisi.CorrettivoCrisiINE;
import zallavo.IDTE.studi2015.motore.crisi.common.CalcoliUtiliCrisi;
import zallavo.IDTE.studi2015.motore.crisi.common.GericoCrisiConstants;
import zallavo.IDTE.studi2015.motore.crisi.efficienzaproduttiva.EfficienzaProduttiva;
import zallavo.IDTE.studi2015.motore.crisi.io.LettoreCorrettivi;
import zallavo.IDTE.studi2015.telematico.parametri.libreria.gerico.GericoConstants;

import java.util.Hashtable;

/**
 * Gli indicatori di una posizione dopo la stima dei ricavi (Calcolo.calcola, con le probabilita'
 * dei cluster e KGRIST/KGRIMI gia' scritti):
 * <ol>
 * <li>gli indicatori di coerenza (CoerenzaCtrl, campi KCnnn);</li>
 * <li>gli indicatori di normalita' (NormalitaCtrl, campi KNnnn): i ricavi di riferimento per la
 * normalita' KNRIST e KNRIMI sono KGRIST e KGRIMI piu' il totale dei maggiori ricavi, e KFCONG
 * torna a confrontare i ricavi dichiarati con KNRIST;</li>
 * <li>con il settaggio "vc", per gli studi con il file dei coefficienti di efficienza
 * (crisi/cs_corr5_eff.txt, prof.txt per il lavoro autonomo), i correttivi crisi: la variazione di efficienza produttiva
 * (EfficienzaProduttiva, campo CODE_VAR_EFF), per le imprese il correttivo CORR5 degli indicatori
 * di normalita' (CorrettivoCrisiINE, campo KACOR5: le rimanenze finali riconosciute per la crisi)
 * con la soglia massima della durata delle scorte (DuScorteNE nei ventili dello studio; senza righe
 * il correttivo non si applica), e i ricavi anticrisi KARIST e KARIMI (KNRIST e KNRIMI meno i
 * correttivi KACOR1-5, non negativi) con KFCOCR ("1" se i ricavi dichiarati raggiungono KARIST).</li>
 * </ol>
 */
public class IndicatoriCtrl {

	/** L'indicatore di normalita' della durata delle scorte, la cui soglia massima usa CORR5. */
	public static final String INDICATORE_DURATA_SCORTE = "DuScorteNE";

	private final Calcolo calcolo;

	public IndicatoriCtrl(Calcolo calcolo) {
		this.calcolo = calcolo;
	}

	/**
	 * Coherence is computed before normality. KFCONG and the normality fields below are written
	 * into the same position table, so this method needs both steps to have run on it.
	 */
	public void calcola() throws Exception {
		String codiceStudio = calcolo.getCodiceStudio();
		int tipoReddito = calcolo.tipoReddito;
		Hashtable posizione = calcolo.getPosizione();
		new CoerenzaCtrl(calcolo).calcolaCoerenza(codiceStudio, tipoReddito);

		// The normality total comes back as a double and is rounded so that KNRIST and KNRIMI stay
		// whole numbers. For example, 1234.5 becomes 1235.
		long maggiorRicavo = Math.round(new NormalitaCtrl(calcolo).calcolaNormalita(codiceStudio, tipoReddito, false));
		// KGRIST and KGRIMI must already be integer strings. A missing field or a value like
		// "1000.0" makes parseLong throw NumberFormatException. For example, KGRIST 50000 plus
		// 1235 gives KNRIST 51235.
		long stimato = Long.parseLong((String) posizione.get(GericoConstants.CODE_RICAVO_STIMATO_CONG)) + maggiorRicavo;
		long minimo = Long.parseLong((String) posizione.get(GericoConstants.CODE_RICAVO_MINIMO_CONG)) + maggiorRicavo;
		posizione.put(GericoConstants.CODE_RICAVO_STIMATO_NORMALITA, Long.toString(stimato));
		posizione.put(GericoConstants.CODE_RICAVO_MINIMO_NORMALITA, Long.toString(minimo));
		double dichiarati = calcolo.getRicaviDichiarati();
		// The flag is "1" only when declared revenues are strictly below KNRIST, so equal revenues
		// count as congruous.
		posizione.put(GericoConstants.CODE_NON_CONGRUITA, dichiarati < stimato ? "1" : "0");

		String fileEfficienza = LettoreCorrettivi.getNomeFile(codiceStudio, GericoCrisiConstants.SUFFISSO_CORR_5_COEFF_EFFICIENZA, true, tipoReddito);
		// Without setting "vc" or without the efficiency file, the method returns here. The crisis
		// fields are then left as the position already had them.
		if (!SettaggiSviluppo.getEsito("vc") || ResourcesLoader.class.getResource(fileEfficienza) == null)
			return;
		double varEff = new EfficienzaProduttiva().calcolaVAR_EFF(tipoReddito, calcolo);
		posizione.put(GericoCrisiConstants.CODE_VAR_EFF, String.valueOf(varEff));
		// CORR5 is computed only for tipoReddito 1 and studies outside lavoro autonomo. Otherwise
		// KACOR5 is not written here, and the total below uses whatever correction fields the
		// position already holds.
		if (tipoReddito == 1 && !CodiciStudio.CodiciStudioService.isLavoroAutonomo(codiceStudio)) {
			SogliaMinimaMassima soglia = new VentilatoreNormalita(calcolo, codiceStudio, true).individuaSoglie(INDICATORE_DURATA_SCORTE);
			if (soglia != null) {
				CorrettivoCrisiINE correttivo = new CorrettivoCrisiINE(calcolo, posizione, soglia.getMassimo(), false);
				posizione.put(GericoCrisiConstants.CODICE_CORRETTIVO_ANTICRISI_5LIVELLO, Long.toString(Math.round(correttivo.getRfCrisi())));
			}
		}
		// The total of the corrections is rounded once and then subtracted from both the estimated
		// and the minimum revenue.
		long correttivi = Math.round(CalcoliUtiliCrisi.getTotaleCorrettiviAnticrisi(posizione));
		// The result is floored at zero. For example, KNRIST 51235 with corrections of 60000 gives
		// KARIST 0, not -8765.
		long stimatoAnticrisi = Math.max(stimato - correttivi, 0);
		posizione.put(GericoCrisiConstants.CODE_RICAVO_STIMATO_ANTICRISI, Long.toString(stimatoAnticrisi));
		posizione.put(GericoCrisiConstants.CODE_RICAVO_MINIMO_ANTICRISI, Long.toString(Math.max(minimo - correttivi, 0)));
		// This uses ">=", the opposite sense of KFCONG: "1" means congruous after the crisis. With
		// KARIST at 0, any non-negative declared revenue gives "1".
		posizione.put(GericoCrisiConstants.CODE_FLAG_CONGRUO_DOPO_CRISI, dichiarati >= stimatoAnticrisi ? "1" : "0");
	}
}
