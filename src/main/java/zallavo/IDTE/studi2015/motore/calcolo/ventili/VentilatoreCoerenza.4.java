package zallavo.IDTE.studi2015.motore.calcolo.ventili;

import zallavo.IDTE.studi2015.libreria.io.SystemPath;

import java.util.Hashtable;

public class VentilatoreCoerenza extends Ventilatore {

	private SogliaMinimaMassima impostaRange107(String nomeIndicatore) throws Exception {
		Hashtable<String, String> htSoglieCoeff = new Hashtable<String, String>();
		double ct1o2o4 = 0.0;
		double ct3o5o6o7 = 0.0;

		double[] TERPOND;
  	    if (codiceStudio.equalsIgnoreCase("VM11U"))
  	        TERPOND = calcolo.getClustersTerritoriali(SystemPath.FILE_COMTR,"B00101",new String[]{"B00401","B00501","B00601","B00701","B00801"},false,false);
  	    else
		    TERPOND = calcolo.getClustersTerritoriali("comtr.txt","B00101",new String[]{"B00101"},false,false);

  	    // QuadriMultipli must hold an integer string, or parsing throws.
  	    double nUnitaCompilate=Integer.parseInt((String)calcolo.getPosizione().get("QuadriMultipli"));
  	    // These studies replace both the unit count and the cluster weights set above.
  	    if (codiceStudio.equalsIgnoreCase("WM03A") || codiceStudio.equalsIgnoreCase("WM03B")
  	            || codiceStudio.equalsIgnoreCase("WM03C") || codiceStudio.equalsIgnoreCase("WM03D")) {
  	        nUnitaCompilate = calcolo.getUnitaLocaliCompilate(new String[]{"B00101","B00301","B00401"});
  	        TERPOND = calcolo.getClustersTerritoriali(SystemPath.FILE_COMTR,"B00101",new String[]{"B00101","B00301","B00401"},true,false);
        } else if (codiceStudio.equalsIgnoreCase("WM04U")) {
  	        nUnitaCompilate = calcolo.getUnitaLocaliCompilate(new String[]{"B00601"});
  	        TERPOND = calcolo.getClustersTerritoriali(SystemPath.FILE_COMTR,"B00101",new String[]{"B00601"},false,false);
        }

		if ( codiceStudio.equalsIgnoreCase("WM30U") ) {
			// shares of the total B00301 amount falling in each territorial cluster
			double totven1 = calcolo.getSommaUnitaLocaliTerritoriale(SystemPath.FILE_COMTR,"B00301",1,1);
			double totven2 = calcolo.getSommaUnitaLocaliTerritoriale(SystemPath.FILE_COMTR,"B00301",2,2);
			double totven3 = calcolo.getSommaUnitaLocaliTerritoriale(SystemPath.FILE_COMTR,"B00301",3,3);
			double totven4 = calcolo.getSommaUnitaLocaliTerritoriale(SystemPath.FILE_COMTR,"B00301",4,4);
			double totven5 = calcolo.getSommaUnitaLocaliTerritoriale(SystemPath.FILE_COMTR,"B00301",5,5);
			double totven6 = calcolo.getSommaUnitaLocaliTerritoriale(SystemPath.FILE_COMTR,"B00301",6,6);
			double totven7 = calcolo.getSommaUnitaLocaliTerritoriale(SystemPath.FILE_COMTR,"B00301",7,7);
			double cum_ven_mq = calcolo.getSommaUnitaLocali("B00301");
			// If the B00301 total is zero, these double divisions give NaN rather than throwing.
			ct1o2o4	= (totven1+totven2+totven4)/cum_ven_mq;
			ct3o5o6o7 = (totven3+totven5+totven6+totven7)/cum_ven_mq;
		} else {
	  	    // A zero unit count becomes 1 so the divisions below cannot divide by zero; the
	  	    // cluster sums are then used as they are.
	  	    if (nUnitaCompilate==0) {
	  	    	nUnitaCompilate=1.0;
	        }
	 
		    	// Indexes are zero-based: 0, 1 and 3 are clusters 1, 2 and 4. With TERPOND
		    	// {2,1,0,1,0,0,0} and 2 units, ct1o2o4 is 2.0 and ct3o5o6o7 is 0.
		    	ct1o2o4=( (TERPOND[0]+TERPOND[1]+TERPOND[3]) ==0) ? 0 : ((TERPOND[0]+TERPOND[1]+TERPOND[3])/nUnitaCompilate);
		    	ct3o5o6o7=( (TERPOND[2]+TERPOND[4]+TERPOND[5]+TERPOND[6]) ==0) ? 0 : ((TERPOND[2]+TERPOND[4]+TERPOND[5]+TERPOND[6])/nUnitaCompilate);
			    // When both groups come out zero, all the weight goes to coefficient 108, so the
			    // territorial weighting never passes two zero coefficients.
			    if (ct1o2o4+ct3o5o6o7 == 0) {
		    		ct3o5o6o7 = 1.0;
	            }
		}
		htSoglieCoeff.put("107",Double.toString(ct1o2o4));
		htSoglieCoeff.put("108",Double.toString(ct3o5o6o7));

		return impostaRangeConPonderazioneTerritoriale(nomeIndicatore, htSoglieCoeff);		
	}

	private SogliaMinimaMassima impostaRange109(String nomeIndicatore) throws Exception {
		Hashtable<String, String> htSoglieCoeff = new Hashtable<String, String>();
		double ct1o2o4 = 0.0;
		double ct3 = 0.0;
		double ct5o6 = 0.0;

		double[] TERPOND = calcolo.getClustersTerritoriali(SystemPath.FILE_SM21TER,"B00101",new String[]{"B00101"},false,true);

  	    double nUnitaCompilate = Integer.parseInt((String)calcolo.getPosizione().get("QuadriMultipli"));

  	    if (nUnitaCompilate==0) {
  	    	nUnitaCompilate = 1.0;
        }
 

  	    ct1o2o4 = ((TERPOND[0]+TERPOND[1]+TERPOND[3]) == 0) 
  	    		? 0.0 : ((TERPOND[0]+TERPOND[1]+TERPOND[3])/nUnitaCompilate);
  	    // This needs no zero check because nUnitaCompilate is at least 1.
  	    ct3 = (TERPOND[2]) / nUnitaCompilate;
  	    ct5o6 = ((TERPOND[4]+TERPOND[5]) == 0) 
  	    		? 0.0 : ((TERPOND[4]+TERPOND[5])/nUnitaCompilate);
	    		

		htSoglieCoeff.put("109",Double.toString(ct1o2o4));
		htSoglieCoeff.put("110",Double.toString(ct3));
		htSoglieCoeff.put("111",Double.toString(ct5o6));

		return impostaRangeConPonderazioneTerritoriale(nomeIndicatore, htSoglieCoeff);		
	}
}
