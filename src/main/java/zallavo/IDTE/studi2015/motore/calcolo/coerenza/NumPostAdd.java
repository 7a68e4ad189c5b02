/*
 * Computes coherence index KC020, seats per worker. Seats are summed over the local units and
 * divided by a worker count weighted by the months factor. The index then goes to
 * StimaIndiceCoerenzaSvc together with that same factor, and the formula is chosen by name through
 * reflection.
 */
package zallavo.IDTE.studi2015.motore.calcolo.coerenza;

import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.motore.calcolo.ventili.Ventilatore;
import zallavo.IDTE.studi2015.motore.common.calcolo.numeroaddetti.NumeroAddettiA19;

import java.lang.reflect.Method;
import java.util.Map;

public class NumPostAdd extends Indice {

	public static final String CODICE_INDICE = "KC020";
	public static final String DESCRIZIONE_DEFAULT = "Numero posti per addetto";

	public NumPostAdd(Calcolo calcolo, String formulaCO, String descrizione, Ventilatore ventilatore, Map<String, String> mappaMetaDati) throws Exception {
		super(calcolo, descrizione, ventilatore, mappaMetaDati);
		
		// invoca per riflessione il metodo della formula indicata
		Class c = Class.forName(getClass().toString().substring(6)); 

		Method m = c.getDeclaredMethod(formulaCO);
		
		m.invoke(this);
	}
	
	private void formula2015_1() throws Exception {
		double pond = calcolo.getPonderazioneMesi();
		NumeroAddettiA19 numAddettiA19 = new NumeroAddettiA19(calcolo.getPosizione());
		
		boolean isCodFisc = calcolo.isCodFisc();
		double numAddetti = 0;
		
		// isCodFisc picks the individual-firm count, otherwise the company count; both take the
		// months weighting.
		if (isCodFisc) numAddetti = numAddettiA19.getNumeroAddettiDitteIndividuali(pond);
		else  		   numAddetti = numAddettiA19.getNumeroAddettiSocieta(pond);
		
		// B01301 counts at a quarter on top of B01201, but never below B01301 alone: 40 and 20
		// give 45, while 10 and 20 give 20.
		double postiTot = max(calcolo.getSommaUnitaLocali("B01201")+0.25*calcolo.getSommaUnitaLocali("B01301"), calcolo.getSommaUnitaLocali("B01301"));
			    
		// With postiTot 45, pond 1 and 3 workers the index is 15.
		valoreCalcolato = postiTot*pond/numAddetti;
		
		new StimaIndiceCoerenzaSvc().analizza(this, new ControlloCalcoloIndiceCoerenzaDefaultPondMesi(false, false, calcolo.getPonderazioneMesi()));
	}

	public String getCodiceIndice() {
		return CODICE_INDICE;
	}

	@Override
	String getDescrizioneDefault() {
		return DESCRIZIONE_DEFAULT;
	}	
	
}
