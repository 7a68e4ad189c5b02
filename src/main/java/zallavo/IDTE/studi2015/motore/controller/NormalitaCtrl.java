/*
 * Computes the normality indicators for one study and returns the sum of their extra-revenue
 * amounts. calcolaNormalita decides between business and self-employment income, loads the
 * indicator names from MappaturaNormalita, filters them, then for each name gathers formulas,
 * coefficients and thresholds and builds the indicator class of that name by reflection. A shared
 * MaggiorRicavo bean carries the running amounts from one indicator to the next. Each result is
 * written into the position table of the Calcolo and kept in indiciNormalita, which the two
 * getters read, so they are meaningful only after calcolaNormalita has run.
 */
package zallavo.IDTE.studi2015.motore.controller;

import zallavo.IDTE.studi2015.filtri.ManagerFiltri;
import zallavo.IDTE.studi2015.libreria.common.MetodiUtili;
import zallavo.IDTE.studi2015.libreria.gerico.CodiciStudio;
import zallavo.IDTE.studi2015.telematico.parametri.libreria.gerico.GericoConstants;
import zallavo.IDTE.studi2015.libreria.gerico.UtilityGerico;
import zallavo.IDTE.studi2015.libreria.gerico.filtri.TipologieFiltri;
import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.motore.calcolo.normalita.IndiceNE;
import zallavo.IDTE.studi2015.motore.calcolo.normalita.IndiceNormalitaNE;
import zallavo.IDTE.studi2015.motore.calcolo.normalita.LettoreCoeffNE;
import zallavo.IDTE.studi2015.motore.calcolo.normalita.MaggiorRicavo;
import zallavo.IDTE.studi2015.motore.calcolo.normalita.MappaturaNormalita;
import zallavo.IDTE.studi2015.motore.calcolo.ventili.SogliaMinimaMassima;
import zallavo.IDTE.studi2015.motore.calcolo.ventili.Ventilatore;
import zallavo.IDTE.studi2015.motore.calcolo.ventili.VentilatoreNormalita;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

public class NormalitaCtrl implements GericoConstants {
	
	/**
	 * Shared calculation context; its position Hashtable is both read for input flags and written
	 * with each indicator's output fields.
	 */
	private Calcolo calcolo = null;
	/**
	 * Replaced on every call to calcolaNormalita with one entry per filtered indicator name, in
	 * list order; null until the first call.
	 */
	private IndiceNE[] indiciNormalita = null;

	public NormalitaCtrl(Calcolo calcolo) {
		super();
		this.calcolo = calcolo;
	}

	/**
	 * Returns the total extra revenue over all indicators. isRicalcolo changes how the
	 * per-indicator "M" code is derived and enables the zeroing steps inside the loop.
	 */
	protected double calcolaNormalita(String codiceStudio, int tipoReddito, boolean isRicalcolo)throws Exception {
		boolean isPersonaFisica = false;
		String nomeIndicatore = null;
		String descrizioneIndicatore = null;
		Class classeIndicatore = null;
		Constructor costruttore = null;
		IndiceNE indiceNE = null;
		
		// Any value that Long.parseLong cannot read, including letters, an empty string, null or
		// digits beyond the long range, counts as a natural person.
		isPersonaFisica = isCodFisc(calcolo.getStringValue("CodiceFiscale"));
		
		// isImpresa ends up true only when the study is not self-employment and tipoReddito is 1;
		// every other combination leaves it false.
		boolean isImpresa = false;
		if (!CodiciStudio.CodiciStudioService.isLavoroAutonomo(codiceStudio)) {
			if(tipoReddito == 1) {
				isImpresa = true;
			}
			else {
				isImpresa = false;
			}
		}
		else {
			isImpresa = false;
		}

		Ventilatore ventilatore = new VentilatoreNormalita(calcolo, codiceStudio, isImpresa);
		MappaturaNormalita mappatura = null;
		Vector<String> listaIndicatoriNorm = null;
		// XML V1 studies are mapped by codiceStudio and need isImpresa on each lookup; the others
		// are mapped by the study held in calcolo and take no isImpresa.
		if (CodiciStudio.CodiciStudioService.isStudioXmlV1(codiceStudio)) {
			mappatura = new MappaturaNormalita(codiceStudio);
			listaIndicatoriNorm = mappatura.getTabellaIndicatoriPerStudio(isImpresa);
				
		} else {
			mappatura = new MappaturaNormalita(calcolo.getStudioDiSettore());
			listaIndicatoriNorm = mappatura.getTabellaIndicatoriPerStudio();
		}
		
		ManagerFiltri managerFiltri = new ManagerFiltri();
		// Array and bean sizes are read after this call, so any names the filter drops from the
		// list are left out of the whole loop.
		managerFiltri.filtra(TipologieFiltri.FILTRO_CALCOLO_ELENCO_INE_ELIMINA_VBS_NE, listaIndicatoriNorm);
		indiciNormalita = new IndiceNE[listaIndicatoriNorm.size()];
		MaggiorRicavo beanMaggiorRicavo = new MaggiorRicavo(listaIndicatoriNorm.size());
		double sommaParzialeMaggiorRicavi = 0;
		
		for (int i = 0; i < listaIndicatoriNorm.size(); i++) {
			// Taken before this indicator's own amount is stored through setMaggiorRicavo at the
			// end of the iteration, so it can reflect only indexes already stored.
			sommaParzialeMaggiorRicavi = beanMaggiorRicavo.calcolaSommaMaggiorRicavi(i);
			nomeIndicatore =  listaIndicatoriNorm.elementAt(i);

			HashMap<String, String> mappaMetaData = null;
			String formulaCalcolo = null;
			String formulaCoerenza = null;
			String formulaMR = null;
			String coeffMRFile = null;
			boolean mrSeCalcolabile = false;
			boolean normaleSeIndeterminato = false;
			boolean normaleSeNonCalcolabile = false;
			if (CodiciStudio.CodiciStudioService.isStudioXmlV1(codiceStudio)) {
				descrizioneIndicatore = mappatura.getDescrizione(nomeIndicatore, isImpresa);
				mappaMetaData = mappatura.getMetaData(nomeIndicatore, isImpresa);
				formulaCalcolo = mappatura.getFormula(nomeIndicatore, MappaturaNormalita.FORMULE_CALCOLO, isPersonaFisica, isImpresa);
				formulaCoerenza = mappatura.getFormula(nomeIndicatore, MappaturaNormalita.FORMULE_COERENZA, isPersonaFisica, isImpresa);
				formulaMR = mappatura.getFormula(nomeIndicatore, MappaturaNormalita.FORMULE_MAGGIOR_RICAVO, isPersonaFisica, isImpresa);
				coeffMRFile = mappatura.getCoefficienteMR(nomeIndicatore, isPersonaFisica, isImpresa);
				mrSeCalcolabile = mappatura.getMRSeCalcolabile(nomeIndicatore, isImpresa);
				normaleSeIndeterminato = mappatura.getNormaleSeIndeterminato(nomeIndicatore, isImpresa);
				normaleSeNonCalcolabile = mappatura.getNormaleSeNonCalcolabile(nomeIndicatore, isImpresa);
			} else {
				descrizioneIndicatore = mappatura.getDescrizione(nomeIndicatore);
				mappaMetaData = mappatura.getMetaData(nomeIndicatore);
				formulaCalcolo = mappatura.getFormulaCalcolo(nomeIndicatore, isPersonaFisica);
				formulaCoerenza = mappatura.getFormulaCoerenza(nomeIndicatore, isPersonaFisica);
				formulaMR = mappatura.getFormulaMaggiorRicavo(nomeIndicatore, isPersonaFisica);
				coeffMRFile = mappatura.getCoefficienteMR(nomeIndicatore, isPersonaFisica);
				mrSeCalcolabile = mappatura.getMRSeCalcolabile(nomeIndicatore);
				normaleSeIndeterminato = mappatura.getNormaleSeIndeterminato(nomeIndicatore);
				normaleSeNonCalcolabile = mappatura.getNormaleSeNonCalcolabile(nomeIndicatore);
			}
			// Stays 1 when the mapping names no coefficient file for this indicator.
			double coeffMR = 1;
			if (coeffMRFile != null) {
				LettoreCoeffNE lettoreCoeff = new LettoreCoeffNE();
				coeffMR = lettoreCoeff.calcolaCoeffMR(calcolo, codiceStudio, coeffMRFile, isImpresa);
			}
			double pondMesi = calcolo.getPonderazioneMesi();
			int progressivoIndicatore = i;
			String ventiliPrevisti = mappaMetaData.get("metadata.ine.ventili.previsti");
			SogliaMinimaMassima smm;
			double indRiferimento;
			// With ventili marked "false" the limits span Double.MIN_VALUE to Double.MAX_VALUE and
			// the reference is 0.0; any other value, or no entry, asks the ventilatore for the
			// partition.
			if (ventiliPrevisti !=null && ventiliPrevisti.equals("false")) {
				smm = new SogliaMinimaMassima(Double.MIN_VALUE, Double.MAX_VALUE);
				indRiferimento = 0.0;
			} else {
				smm = ventilatore.individuaSoglie(nomeIndicatore);
				SogliaMinimaMassima sogliaIndRif = new SogliaMinimaMassima(1.0, 99999.0, 2);
				// The reference is the minimum of a fixed 1.0 to 99999.0 threshold, so it does not
				// depend on the indicator.
				indRiferimento = sogliaIndRif.getMinimo();
				// Only the ventile branch can leave smm null; the message names the indicator so
				// the missing partition can be traced.
				if (smm == null) {
					throw new NullPointerException("IN individuaSoglie() PER LA NORMALITA' NON E' STATO POSSIBILE INDIVIDUARE LA PARTIZIONE VENTILICA PER L'INDICATORE "+nomeIndicatore);
				}
			}
			// la classe dell'indicatore ha lo stesso nome dell'indicatore ed e' istanziata per riflessione
			StringBuffer sbClassName = new StringBuffer("zallavo.IDTE.studi2015.motore.calcolo.normalita");
			sbClassName.append(".");
			sbClassName.append(nomeIndicatore);
			classeIndicatore = Class.forName(sbClassName.toString());
			// The indicator class must declare a public constructor with exactly these 19
			// parameter types in this order; otherwise getConstructor throws and the exception
			// leaves calcolaNormalita.
			costruttore = classeIndicatore.getConstructor(new Class[] {
					String.class, String.class, Calcolo.class, Hashtable.class, double.class, 
					MaggiorRicavo.class,String.class, String.class,  String.class, 
					double.class,double.class, double.class, double.class,double.class,
					int.class, boolean.class, boolean.class, 
					boolean.class, HashMap.class});
			indiceNE = (IndiceNE)costruttore.newInstance(new Object[] { nomeIndicatore, descrizioneIndicatore,
					calcolo, calcolo.getPosizione(),
					sommaParzialeMaggiorRicavi, beanMaggiorRicavo, 
					formulaCalcolo, formulaCoerenza, formulaMR,
					smm.getMinimo(), smm.getMassimo(), indRiferimento, 
					coeffMR, pondMesi, progressivoIndicatore, 
					mrSeCalcolabile, normaleSeIndeterminato,
					normaleSeNonCalcolabile, mappaMetaData
					});
			// During a recalculation, a position value of "1" under the indicator code plus "M"
			// zeroes the indicator; the cast requires the built instance to be an
			// IndiceNormalitaNE.
			if (isRicalcolo){
				if((calcolo.getPosizione().get(UtilityGerico.getCodiceIndicatoreNormalita(nomeIndicatore, isRicalcolo).concat("M")) != null) &&
						(calcolo.getPosizione().get(UtilityGerico.getCodiceIndicatoreNormalita(nomeIndicatore, isRicalcolo).concat("M")).equals("1")) ) {
						((IndiceNormalitaNE)indiceNE).azzeraIndice();
				}
			}
			
			if(isRicalcolo){
				// Same "M" condition; for DuScorteNE the KRMACV field is also set to "0.0".
				if((nomeIndicatore.equalsIgnoreCase("DuScorteNE")) && (calcolo.getPosizione().get(UtilityGerico.getCodiceIndicatoreNormalita(nomeIndicatore, isRicalcolo).concat("M")) != null) &&
						(calcolo.getPosizione().get(UtilityGerico.getCodiceIndicatoreNormalita(nomeIndicatore, isRicalcolo).concat("M")).equals("1")) ) {
					calcolo.getPosizione().put("KRMACV", "0.0");
				}
			}
			
			if(isRicalcolo){
				// Same "M" condition; for IncCvProdNE the KRNUCV field is also set to "0.0".
				if((nomeIndicatore.equalsIgnoreCase("IncCvProdNE")) && (calcolo.getPosizione().get(UtilityGerico.getCodiceIndicatoreNormalita(nomeIndicatore, isRicalcolo).concat("M")) != null) &&
						(calcolo.getPosizione().get(UtilityGerico.getCodiceIndicatoreNormalita(nomeIndicatore, isRicalcolo).concat("M")).equals("1")) ) {
					calcolo.getPosizione().put("KRNUCV", "0.0");
				}
			}
			
			if(isRicalcolo){
				// Same "M" condition; either IncCosCarNE or ConsumiGiorNE sets KRCARB to "0.0".
				if(((nomeIndicatore.equalsIgnoreCase("IncCosCarNE")) ||(nomeIndicatore.equalsIgnoreCase("ConsumiGiorNE")))	 && (calcolo.getPosizione().get(UtilityGerico.getCodiceIndicatoreNormalita(nomeIndicatore, isRicalcolo).concat("M")) != null) &&
						(calcolo.getPosizione().get(UtilityGerico.getCodiceIndicatoreNormalita(nomeIndicatore, isRicalcolo).concat("M")).equals("1")) ) {
						calcolo.getPosizione().put("KRCARB", "0.0");
				}
			}

			// Runs after any zeroing, so the amount stored is read from the indicator in its final
			// state.
			beanMaggiorRicavo.setMaggiorRicavo(indiceNE.getMaggiorRicavo(), i);
			caricaHashcampi(indiceNE);
			indiciNormalita[i] = indiceNE;
			calcolo.addIndiceNormalitaNE(indiciNormalita[i]);					
		}
		// Passing the list size asks the bean for the sum over every stored index.
		double maggiorRicavoTotale = beanMaggiorRicavo.calcolaSommaMaggiorRicavi(listaIndicatoriNorm.size());
		return maggiorRicavoTotale;
	}
	
	/**
	 * Returns true for non-numeric input, for example an alphanumeric code, and false for an
	 * all-digit value such as a numeric identifier.
	 */
	private boolean isCodFisc(String cf) {
		try {
			Long.parseLong(cf);
		} catch (Exception e) {
			return true;
		}
		return false;
	}
	
	public IndiceNE[] getIndiciNormalita() {
		return indiciNormalita;	
	}
	
	/**
	 * Returns each indicator's code in calculation order; throws NullPointerException if called
	 * before calcolaNormalita has filled the array.
	 */
	public String[] getNomiIndiciNormalita() {
		String[] nomiIndiciNormalita = new String[indiciNormalita.length];
		for (int i = 0; i<indiciNormalita.length; i++) {
			nomiIndiciNormalita[i] = indiciNormalita[i].getCodiceIndice();
		}
		return nomiIndiciNormalita;
	}
	
	/**
	 * Writes the output fields of one indicator into the position table under its code plus a
	 * suffix letter. The code is always derived with isRicalcolo false, unlike the "M" checks in
	 * calcolaNormalita.
	 */
	public void caricaHashcampi(IndiceNE indiceNE) throws Exception {
		Hashtable<String, String> hashCampi = calcolo.getPosizione();
		String codiceIndice = indiceNE.getCodiceIndice();
		String codiceIndicatoreNormalita = UtilityGerico.getCodiceIndicatoreNormalita(codiceIndice, false);
		// A, B, C, D and L are always written; the other suffixes are written only when the
		// position table already holds that key.
		hashCampi.put(codiceIndicatoreNormalita + "A", String.valueOf(indiceNE.getCalcolabile()));
		// B is "0" when coherent and "1" otherwise, while C is "1" when negative: the two flags
		// use opposite polarity.
		hashCampi.put(codiceIndicatoreNormalita + "B",	indiceNE.isCoerente() ? "0" : "1");
		hashCampi.put(codiceIndicatoreNormalita + "C", indiceNE.isNegativo() ? "1" : "0");
		hashCampi.put(codiceIndicatoreNormalita + "D",MetodiUtili.trasformaComeDaSpecifica(11, indiceNE.getValoreCalcolato(), 2)); 
		if (hashCampi.containsKey(codiceIndicatoreNormalita+"G")) {
			hashCampi.put(codiceIndicatoreNormalita + "G", MetodiUtili.trasformaComeDaSpecifica(11, indiceNE.getSogliaRiferimento(), 2));
		}
		if (hashCampi.containsKey(codiceIndicatoreNormalita+"H")) {
			hashCampi.put(codiceIndicatoreNormalita + "H", MetodiUtili.trasformaComeDaSpecifica(11, indiceNE.getValoreNormale(), 2));
			// S mirrors the sign of the normal value: "0" for zero or above, "1" below zero.
			hashCampi.put(codiceIndicatoreNormalita + "S", indiceNE.getValoreNormale() >= 0.0 ? "0" : "1");
		}
		if (hashCampi.containsKey(codiceIndicatoreNormalita+"I")) {
				// Stored as plain String.valueOf of the coefficient times 10000, so a coefficient
				// of 0.5 becomes "5000.0" rather than going through trasformaComeDaSpecifica.
				hashCampi.put(codiceIndicatoreNormalita + "I", String.valueOf(indiceNE.getCoeff()*10000.0d));
		}
		if (hashCampi.containsKey(codiceIndicatoreNormalita+"N")) {
			hashCampi.put(codiceIndicatoreNormalita + "N", MetodiUtili.trasformaComeDaSpecifica(11, indiceNE.getNumOre(), 2));
		}
		if (hashCampi.containsKey(codiceIndicatoreNormalita+"Q")) {
			hashCampi.put(codiceIndicatoreNormalita + "Q", MetodiUtili.trasformaComeDaSpecifica(11, indiceNE.getNumGiorni(), 2));
		}
		if (hashCampi.containsKey(codiceIndicatoreNormalita+"R")) {
			hashCampi.put(codiceIndicatoreNormalita+"R", String.valueOf(indiceNE.getConsumi()));
		}
		if (hashCampi.containsKey(codiceIndicatoreNormalita+"U")) {
			// T and V are written under the same check as U, so all three appear together or not
			// at all; V is "0" when RF is calculable.
			hashCampi.put(codiceIndicatoreNormalita+"U", MetodiUtili.trasformaComeDaSpecifica(11, indiceNE.getSogliaRF(), 2));
			hashCampi.put(codiceIndicatoreNormalita+"T", MetodiUtili.trasformaComeDaSpecifica(11, indiceNE.getValoreRF(), 2));
			hashCampi.put(codiceIndicatoreNormalita+"V", indiceNE.isRFCalcolabile() ? "0": "1");
		}
		// Unformatted String.valueOf of the indicator's extra revenue, unlike the fixed-format
		// numeric fields above.
		hashCampi.put(codiceIndicatoreNormalita+"L", String.valueOf(indiceNE.getMaggiorRicavo()));
	}

}
