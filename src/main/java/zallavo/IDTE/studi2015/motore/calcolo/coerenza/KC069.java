/*
 * Computes revenue per interpreting day: the share of total revenue given by the summed
 * percentages D00401, D00501 and D00601 is divided by the days in D03501. The result goes to
 * analizza with the default check (false, true).
 */
package zallavo.IDTE.studi2015.motore.calcolo.coerenza;

import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.motore.calcolo.ventili.Ventilatore;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili.RICAVI;

import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Map;

public class KC069 extends Indice {
   
   public static final String CODICE_SOSE = "S_IND_RESA_GG_INTE_I_EURO";
   public static final String CODICE_INDICE = "KC069";
   public static final String DESCRIZIONE_DEFAULT = "Resa delle giornate di interpretariato (euro)";
   
   public KC069(Calcolo calcolo,String formulaCO, String descrizione,Ventilatore ventilatore,Map<String, String> mappaMetaDati) throws Exception 
   {
       super(calcolo, descrizione,ventilatore,mappaMetaDati);
       // invoca per riflessione il metodo della formula indicata
       Class c = Class.forName(this.getClass().toString().substring(6));
       Method m;
       m = c.getDeclaredMethod(formulaCO);
       // The formula runs during construction, so its value exists as soon as the object is built,
       // and its failures surface as InvocationTargetException.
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
       double numeroGionateInterpretariato = getDoubleValue("D03501");
       double ricavi = getRicavi(calcolo.getPosizione());
       double sommatoriaD = calcolo.sommaCampi("D00401", "D00501", "D00601");
       // Example: percentages summing to 40 on revenue of 100000 give 40000, and over 200 days
       // that is 200.0.
       double ricaviAttivitaInterpretariato = sommatoriaD/100.0*ricavi;
       // Zero days give Infinity or NaN, not an exception.
       double resaGiorInterp = ricaviAttivitaInterpretariato/numeroGionateInterpretariato;
       
       
       valoreCalcolato = resaGiorInterp;
       
       StimaIndiceCoerenzaSvc indiceCoerenzaSrv = new StimaIndiceCoerenzaSvc();
       
       indiceCoerenzaSrv.analizza(this, new ControlloCalcoloIndiceCoerenzaDefault(false , true));
   }

   /**
    * RICAVI over the position Hashtable supplies the revenue in place of the inherited
    * calculation.
    */
   @Override
   protected double getRicavi(Hashtable hashCampi) throws Exception
      {
	   RICAVI r = new RICAVI(hashCampi);
	   return r.getRICAVI();
      }
   

}
