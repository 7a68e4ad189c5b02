/*
 * Computes square metres of premises per unit recorded in E00501: the value
 * calcolo.getSommaUnitaLocali returns for B00501 is divided by E00501 and passed to analizza with
 * the default check built from (true, true).
 */
package zallavo.IDTE.studi2015.motore.calcolo.coerenza;

import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.motore.calcolo.ventili.Ventilatore;

import java.lang.reflect.Method;
import java.util.Map;

public class KC066 extends Indice {
   
   public static final String CODICE_SOSE = "S_IND_INC_MQ_RIUNITO_MQ";
   public static final String CODICE_INDICE = "KC066";
   public static final String DESCRIZIONE_DEFAULT = " Superficie complessiva dei locali per riunito (mq)";
   
   public KC066(Calcolo calcolo,String formulaCO, String descrizione,Ventilatore ventilatore,Map<String, String> mappaMetaDati) throws Exception 
   {
       super(calcolo, descrizione,ventilatore,mappaMetaDati);
       // invoca per riflessione il metodo della formula indicata
       Class c = Class.forName(this.getClass().toString().substring(6));
       Method m;
       m = c.getDeclaredMethod(formulaCO);
       // The formula runs inside the constructor, so an exception from it aborts construction,
       // wrapped in InvocationTargetException.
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
       
	   double superficieLocaliEsclusivamentePerAttivita = calcolo.getSommaUnitaLocali("B00501");
	   
	   double riunito = getDoubleValue("E00501");
	   
       // Example: 120 over 3 gives 40.0; an E00501 of 0 yields Infinity or NaN rather than an
       // exception.
       double superficieLocaliRiunito = superficieLocaliEsclusivamentePerAttivita/riunito;
       
       valoreCalcolato = superficieLocaliRiunito;
       
       StimaIndiceCoerenzaSvc indiceCoerenzaSrv = new StimaIndiceCoerenzaSvc();
       indiceCoerenzaSrv.analizza(this, new ControlloCalcoloIndiceCoerenzaDefault(true , true));
   }

   
   
}
