/*
 * Computes two profit-or-loss figures from a table of form fields keyed by field code, one from
 * the F-codes and one from the G-codes. Both public methods read every value through getLongValue
 * and return the difference between an income total and a cost total. The class keeps no state, so
 * the two methods can be called in any order.
 */
package zallavo.IDTE.studi2015.telematico.parametri.modelSession;

import zallavo.IDTE.studi2015.telematico.parametri.campi.GericoModel;

import java.util.Hashtable;

public class CalcoloFormuleSincronizzatore {

	public long calcolaValoreRedditoPerditaImpresa(Hashtable<String, GericoModel> par_htGericoModels) {
		// F00202 is subtracted inside the second term and added back in the eighth, so it cancels
		// out of ricavi; for example F00201 = 100 and F00202 = 30 add 100 in all.
		long ricavi = getLongValue(par_htGericoModels, "F00101")
					+ (getLongValue(par_htGericoModels, "F00201") - getLongValue(par_htGericoModels, "F00202"))
					+ (getLongValue(par_htGericoModels, "F00701") - getLongValue(par_htGericoModels, "F00702"))
					- (getLongValue(par_htGericoModels, "F00601") - getLongValue(par_htGericoModels, "F00602"))
					+ getLongValue(par_htGericoModels, "F00301")
					+ getLongValue(par_htGericoModels, "F00801")
					- (getLongValue(par_htGericoModels, "F00901") + getLongValue(par_htGericoModels, "F01101") - getLongValue(par_htGericoModels, "F01001"))
					+ (getLongValue(par_htGericoModels, "F00202") + getLongValue(par_htGericoModels, "F00401") + getLongValue(par_htGericoModels, "F00501"))
					+ (getLongValue(par_htGericoModels, "F02401") + getLongValue(par_htGericoModels, "F02601"))
					- (getLongValue(par_htGericoModels, "F02501") + getLongValue(par_htGericoModels, "F02701"));
		
		// F02301 - F02302 + F02302 reduces to F02301 within costi.
		long costi = getLongValue(par_htGericoModels, "F01201")
					+ getLongValue(par_htGericoModels, "F00602")
					- (getLongValue(par_htGericoModels, "F01301") + getLongValue(par_htGericoModels, "F00702"))
					+ (getLongValue(par_htGericoModels, "F01401") + getLongValue(par_htGericoModels, "F01501"))
					+ getLongValue(par_htGericoModels, "F01601")
					+ getLongValue(par_htGericoModels, "F01701")
					+ getLongValue(par_htGericoModels, "F01801")
					+ getLongValue(par_htGericoModels, "F02201")
					+ (getLongValue(par_htGericoModels, "F02301") - getLongValue(par_htGericoModels, "F02302"))
					+ getLongValue(par_htGericoModels, "F01901")
					+ (getLongValue(par_htGericoModels, "F02001") + getLongValue(par_htGericoModels, "F02101"))
					+ getLongValue(par_htGericoModels, "F02302");
		
		// F00602 appears with a plus sign in both ricavi and costi, and F00702 with a minus sign
		// in both, so neither affects this difference.
		long valoreRedditoPerditaImpresa = ricavi - costi;
				
		return valoreRedditoPerditaImpresa;
	}
	
	public long calcolaValoreRedditoPerditaProf(Hashtable<String, GericoModel> par_htGericoModels) {
		long compensi = getLongValue(par_htGericoModels, "G00101")
					+ getLongValue(par_htGericoModels, "G00201") 
					+ getLongValue(par_htGericoModels, "G00301")
					+ (getLongValue(par_htGericoModels, "G00401") - getLongValue(par_htGericoModels, "G01001"));

		long costi = getLongValue(par_htGericoModels, "G00501")
					+ getLongValue(par_htGericoModels, "G00601") 
					+ getLongValue(par_htGericoModels, "G00701") 
					+ getLongValue(par_htGericoModels, "G00801")
					+ getLongValue(par_htGericoModels, "G00901")
					+ getLongValue(par_htGericoModels, "G01101")
					+ getLongValue(par_htGericoModels, "G01201");
		
		long valoreRedditoPerditaProf = compensi - costi;
				
		return valoreRedditoPerditaProf;

	}

	/**
	 * Every listed code must be a key in the table, or get returns null and the call throws
	 * NullPointerException; a value that Long.parseLong rejects throws NumberFormatException.
	 */
	private long getLongValue(Hashtable<String, GericoModel> par_htGericoModels, String codiceCampo) {
		return Long.parseLong(par_htGericoModels.get(codiceCampo).getValue());
	}

}
