/*
 * Computes a margin for a Calcolo, either gross through a Margine object built by reflection, or
 * net by taking a product of three further values away from the gross figure. creaMargine looks
 * for a class named Margine followed by the study code and uses the generic Margine when no such
 * class exists. calcolaMargineNetto collects five values in turn: ponderation, gross margin,
 * multiplicative factor, personnel count and a threshold minimum. Ponderation is used only on the
 * personnel path for income type 1. No state is kept between calls, and each step creates its own
 * service objects.
 */
package zallavo.IDTE.studi2015.motore.common.calcolo.coerenza;

import zallavo.IDTE.studi2015.telematico.parametri.libreria.gerico.GericoConstants;
import zallavo.IDTE.studi2015.libreria.gerico.UtilityGerico;
import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.motore.calcolo.ventili.SogliaMinimaMassima;
import zallavo.IDTE.studi2015.motore.calcolo.ventili.Ventilatore;
import zallavo.IDTE.studi2015.motore.common.calcolo.nice.FattoreMoltiplicativoKC064Service;
import zallavo.IDTE.studi2015.motore.common.calcolo.nice.PondService;
import zallavo.IDTE.studi2015.motore.common.calcolo.numeroaddetti.NumeroAddettiService;

import java.lang.reflect.Constructor;

public class MargineService implements GericoConstants{
	private Margine creaMargine(Calcolo calcolo) throws Exception {
		Margine margine = null;
		String packageName = "zallavo.IDTE.studi2015.motore.common.calcolo.coerenza";
		String pathMargine = packageName.concat(".Margine");
		// classe specifica dello studio se presente, altrimenti Margine generico
		StringBuilder classNameSb = new StringBuilder();
		classNameSb.append(pathMargine);
		// The study code is appended directly, so code "X" gives the name
		// "zallavo.IDTE.studi2015.motore.common.calcolo.coerenza.MargineX".
		classNameSb.append(calcolo.getCodiceStudio());
		Class classe = null;
		Class[] types = {Calcolo.class};		
		try {
			classe = Class.forName(classNameSb.toString());
		} catch (ClassNotFoundException classNotFoundException) {
			// If the generic class also fails to load, or the constructor lookup or invocation
			// fails later, the exception reaches the caller.
			classe = Class.forName(pathMargine);
		}
		// Both candidate classes need a public constructor that takes exactly one Calcolo;
		// otherwise getConstructor throws NoSuchMethodException.
		Constructor costruttore = classe.getConstructor(types);
		margine = (Margine)(costruttore.newInstance(calcolo));
		
		return margine;
	}
	
	public double calcolaMargine(Calcolo calcolo) throws Exception {
		Margine margineClass = creaMargine(calcolo);
		return margineClass.calcolaMargine();
	}
	
	public double calcolaMargineNetto(Calcolo calcolo, Ventilatore ventilatore) throws Exception{
		double margineNetto = 0;
		//ponderazione
		double pond = calcolaPonderazione(calcolo);
		//margine Lordo
		double margineLordo = creaMargine(calcolo).calcolaMargine();
		//coeff
		double coeff = calcolaCoeff(calcolo);
		//campi per personale
		double campiPersonale = discriminaCampiPersonale(calcolo, pond);
		//indice minimo
		double indiceMinimo = getIndiceMinimoKC064oKC065oKC079(calcolo, ventilatore);
		
				
		// For example, gross 100000, minimum 20000, coeff 1.5 and personnel 2 give 100000 - 60000
		// = 40000; nothing stops the result going negative.
		margineNetto = margineLordo - indiceMinimo * coeff * campiPersonale;
		
		return margineNetto;
	}

	private double discriminaCampiPersonale(Calcolo calcolo,
			double pond) throws Exception {
		double campiPersonale = 0;

		
		// The position value must be a String holding an integer, or the cast or parseInt throws.
		int modello = Integer.parseInt((String) calcolo.getPosizione().get("ModelloDichiarazione"));
		int tipoReddito = UtilityGerico.modelloDichiarazioneToTipologiaReddito(modello);
		// Any income type other than 1 takes the professional-owner path, where the ponderation is
		// not used.
		if (tipoReddito == 1){
			campiPersonale = new NumeroAddettiService().calcolaNumeroAddettiNonDipendenti(calcolo, pond);
		}
		
		else {
			ProfessionistaTitolareDelloStudioService professionsta = new ProfessionistaTitolareDelloStudioService(calcolo);
			campiPersonale = professionsta.getValore();
		}
		
		return campiPersonale;
	}

	private double calcolaPonderazione(Calcolo calcolo) throws Exception {
		return new PondService().getPond(calcolo);
	}
	private double calcolaCoeff(Calcolo calcolo) throws Exception {
		String codiceStudio = calcolo.getCodiceStudio();
		return new FattoreMoltiplicativoKC064Service().getFattoreMoltiplicativo(codiceStudio);
	}
	
	private double getIndiceMinimoKC064oKC065oKC079(Calcolo calcolo, Ventilatore ventilatore) throws Exception {
		// Order matters: the first code whose thresholds are found wins, so KC065 takes precedence
		// over KC064 and KC079.
		String[] arrayIndici = {"KC065", "KC064", "KC079"};
		SogliaMinimaMassima sogliaMinimaMassima;
		double minimo;
		
		for(String codiceIndice : arrayIndici) {
			sogliaMinimaMassima = ventilatore.individuaSoglie(codiceIndice);
			if (sogliaMinimaMassima != null) {
				minimo = sogliaMinimaMassima.getMinimo();
				return minimo;
			}
		}
		// When none of the three codes has thresholds, the net margin cannot be computed and the
		// whole calculation fails.
		throw new Exception("MargineService: impossibile determinare il minimo della soglia dei ventili.");
	}
}
