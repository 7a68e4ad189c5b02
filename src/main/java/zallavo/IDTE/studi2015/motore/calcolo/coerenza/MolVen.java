/*
 * Computes coherence index KC019, a margin as a percentage of revenue plus net aggi, with two
 * formulas chosen by name through reflection in the constructor. Both build the same denominator
 * from RICAVI and CV on the position data. formula2013_1 derives the margin itself from costs and
 * the CE_SPS_DIP amount, while formula2013_2 takes it from MargineVG40U. Each then passes the
 * index to StimaIndiceCoerenzaSvc, with different control flags.
 */
package zallavo.IDTE.studi2015.motore.calcolo.coerenza;

import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.motore.calcolo.ventili.Ventilatore;
import zallavo.IDTE.studi2015.motore.common.calcolo.coerenza.MargineVG40U;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili.CE_SPS_DIP;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili.CV;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili.Costi;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili.RICAVI;

import java.lang.reflect.Method;
import java.util.Map;

public class MolVen extends Indice {

	public static final String CODICE_INDICE = "KC019";
	public static final String DESCRIZIONE_DEFAULT = "Margine operativo lordo sulle vendite";

	public MolVen(Calcolo calcolo, String formulaCO, String descrizione, Ventilatore ventilatore, Map<String, String> mappaMetaDati) throws Exception {
		super(calcolo, descrizione, ventilatore, mappaMetaDati);
		
		// invoca per riflessione il metodo della formula indicata
		Class c = Class.forName(getClass().toString().substring(6)); 

		Method m = c.getDeclaredMethod(formulaCO);
		
		m.invoke(this);
	}
	
	private void formula2013_1() throws Exception {
		RICAVI 	   formuleRicavi     = new RICAVI(calcolo.getPosizione());
		CV     	   formuleCV	     = new CV(calcolo.getPosizione());
		Costi      formuleCosti      = new Costi(calcolo.getPosizione(), false);
		CE_SPS_DIP formuleCeSpsDip   = new CE_SPS_DIP(calcolo.getPosizione(), true);
		 
		double ricavi = formuleRicavi.getRICAVI();					
		// A negative CV_AGGI is clamped to zero, so it cannot raise aggi above RICAVI_AGGI.
		double aggi = formuleRicavi.getRICAVI_AGGI()-Math.max(formuleCV.getCV_AGGI(),0);
		double costi = formuleCosti.getCosti();				
		double ceSpsDip = formuleCeSpsDip.getMAX_CE_SPS_DIP_EURO(false);
	
		// MOL
		double mol = (ricavi+aggi)-(costi+ceSpsDip);			
		
		// Worked example: ricavi 1000, RICAVI_AGGI 200, CV_AGGI 50, costi 700 and ceSpsDip 250
		// give aggi 150, mol 200 and a value of 20000/1150, about 17.39.
		double numeratore = mol*100;
		double denominatore = ricavi+aggi;			
		
		valoreCalcolato = numeratore/denominatore;
		
		new StimaIndiceCoerenzaSvc().analizza(this, new ControlloCalcoloIndiceCoerenzaDefault(false, false));		
	}
	
	private void formula2013_2() throws Exception {
		RICAVI 	   formuleRicavi     = new RICAVI(calcolo.getPosizione());
		CV     	   formuleCV	     = new CV(calcolo.getPosizione());		
		MargineVG40U margineVG40U    = new MargineVG40U(calcolo);
		
		double ricavi = formuleRicavi.getRICAVI();					
		double aggi = formuleRicavi.getRICAVI_AGGI()-Math.max(formuleCV.getCV_AGGI(),0);			
	
		// MOl
		double margine = margineVG40U.calcolaMargine_2();
		
		// Only the numerator differs from formula2013_1: the margin comes from MargineVG40U
		// instead of revenue minus costs, over the same ricavi plus aggi.
		double numeratore = margine*100;
		double denominatore = ricavi+aggi;			
		
		valoreCalcolato = numeratore/denominatore;
		
		new StimaIndiceCoerenzaSvc().analizza(this, new ControlloCalcoloIndiceCoerenzaDefault(true, true));				
	}	
	
	public String getCodiceIndice() {
		return CODICE_INDICE;
	}

	@Override
	String getDescrizioneDefault() {
		return DESCRIZIONE_DEFAULT;
	}
	
}
