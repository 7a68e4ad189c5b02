/*
 * Computes revenue per kilometre: the share of total revenue given by the summed percentages
 * D00101, D00201, D00301, D00701 and D00801 is divided by the kilometres in D03501. Revenue comes
 * from RICAVI over the position Hashtable, and the result goes to analizza with the default check
 * (false, true).
 */
package zallavo.IDTE.studi2015.motore.calcolo.coerenza;

import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.motore.calcolo.ventili.Ventilatore;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili.RICAVI;

import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Map;

	public class KC071 extends Indice {
	   
	   public static final String CODICE_SOSE = "S_IND_RESA_CHILOM_EURO";
	   public static final String CODICE_INDICE = "KC071";
	   public static final String DESCRIZIONE_DEFAULT = "Resa chilometrica (euro)";
	   
	   public KC071(Calcolo calcolo,String formulaCO, String descrizione,Ventilatore ventilatore,Map<String, String> mappaMetaDati) throws Exception 
	   {
	       super(calcolo, descrizione,ventilatore,mappaMetaDati);
	       // invoca per riflessione il metodo della formula indicata
	       Class c = Class.forName(this.getClass().toString().substring(6));
	       Method m;
	       m = c.getDeclaredMethod(formulaCO);
	       // The formula runs inside the constructor, so construction fails with an
	       // InvocationTargetException if the formula throws.
	       m.invoke(this);
	   }

	   public String getCodiceIndice() {
	          return CODICE_INDICE;
	   }

	   @Override
	   String getDescrizioneDefault() {
	          return DESCRIZIONE_DEFAULT;
	   }
	   
	   @SuppressWarnings("unused") 
	   private void formulaStandard() throws Exception 
	   {
	       
		   Hashtable hashCampi = calcolo.getPosizione();
		   
		   
		   double kmPercorsi = getDoubleValue("D03501");
		   double sommaD = calcolo.sommaCampi("D00101", "D00201", "D00301", "D00701", "D00801");
		   // Example: percentages summing to 80 on revenue of 50000 give 40000, and over 20000 km
		   // that gives 2.0.
		   double ricaviDaNoleggio = (sommaD/100.0)*getRicavi(hashCampi);
		   // Zero kilometres give Infinity or NaN rather than an exception.
		   double resaKm = ricaviDaNoleggio/kmPercorsi;
		   
		   valoreCalcolato = resaKm;
	       
		   StimaIndiceCoerenzaSvc indiceCoerenzaSrv = new StimaIndiceCoerenzaSvc();
		   
		   indiceCoerenzaSrv.analizza(this, new ControlloCalcoloIndiceCoerenzaDefault(false , true));
		   
		   
	   }

	   /**
	    * Overrides the inherited getRicavi so the revenue is taken from RICAVI.
	    */
	   @Override
	   protected double getRicavi(Hashtable hashCampi) throws Exception
	      {
		   RICAVI r = new RICAVI(hashCampi);
		   return r.getRICAVI();
	      }	   
	   
	}
