/*
 * Computes revenue per translated page: the D00701 percentage of total revenue divided by a page
 * count made of D03201 plus rounded quotas of D03301 and D03401. Revenue comes from RICAVI over
 * the position data, and the result goes to analizza with the default check (false, true).
 */
package zallavo.IDTE.studi2015.motore.calcolo.coerenza;

import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.motore.calcolo.ventili.Ventilatore;
import zallavo.IDTE.studi2015.motore.common.CalcoliUtili;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili.RICAVI;

import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Map;

	public class KC068 extends Indice {
		   
	   public static final String CODICE_SOSE = "S_IND_RESA_CARTE_I_EURO";
	   public static final String CODICE_INDICE = "KC068";
	   public static final String DESCRIZIONE_DEFAULT = "Resa delle cartelle tradotte (euro)";
	   
	   public KC068(Calcolo calcolo,String formulaCO, String descrizione,Ventilatore ventilatore,Map<String, String> mappaMetaDati) throws Exception 
	   {
	       super(calcolo, descrizione,ventilatore,mappaMetaDati);
	       // invoca per riflessione il metodo della formula indicata
	       Class c = Class.forName(this.getClass().toString().substring(6));
	       Method m;
	       m = c.getDeclaredMethod(formulaCO);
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
	       double ricavi = getRicavi(calcolo.getPosizione());
	       // D00701 is a percentage, so 30 on revenue of 100000 gives 30000.
	       double ricaviAttivitaTraduzione = (getDoubleValue("D00701")/100.0)*ricavi;
	       double D03201 =  getDoubleValue("D03201");
	       double D03301 = getDoubleValue("D03301");
	       double D03401 = getDoubleValue("D03401");
	      
	       double quotaD03301 = D03301/25;
	       double quotaD03401 = D03401/250;
	      
	       // Each quota is passed through CalcoliUtili.roundSas8 with a second argument of 0
	       // before it is added to D03201.
	       double numeroCartelleTradotte = D03201 + CalcoliUtili.roundSas8(quotaD03301,0) + CalcoliUtili.roundSas8(quotaD03401, 0);
	       // Example: 30000 over 1000 pages gives 30.0; a total of zero gives Infinity or NaN
	       // rather than an exception.
	       double resaCartelle = ricaviAttivitaTraduzione/numeroCartelleTradotte;
	       
	       valoreCalcolato = resaCartelle;
	       
	
	       StimaIndiceCoerenzaSvc indiceCoerenzaSrv = new StimaIndiceCoerenzaSvc();

	       
	       indiceCoerenzaSrv.analizza(this, new ControlloCalcoloIndiceCoerenzaDefault(false , true));
	   }

	   /**
	    * Revenue is computed with RICAVI over the same Hashtable, replacing the inherited
	    * getRicavi.
	    */
	   @Override
	   protected double getRicavi(Hashtable hashCampi) throws Exception
	      {
		   RICAVI r = new RICAVI(hashCampi);
		   return r.getRICAVI();
	      }
	   
	   
	}
