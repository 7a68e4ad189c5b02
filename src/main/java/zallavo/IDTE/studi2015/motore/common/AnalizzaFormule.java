package zallavo.IDTE.studi2015.motore.common;

import zallavo.IDTE.studi2015.telematico.parametri.libreria.gerico.GericoConstants;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Classe per l'analisi di formule di calcoli.
 * 
 */
public class AnalizzaFormule
	implements GericoConstants {


	/**
	 * Restituisce la formula normalizzata; attualmente la formula
	 * viene restituita senza modifiche.
	 * @return la stringa contenente la formula normalizzata
	 * @param formula la formula da normalizzare
	 */
	private static String normalizzaFormula(String formula)
	{
		String formulaNormalizzata = formula;

		return formulaNormalizzata;

	}

	/**
	 * Restituisce la chiave che e' associata nell'hashtable ht
	 * alla formula formula. Se e' presente piu' volte come valore nella
	 * hashtable la formula, viene restituita la prima chiave trovata.
	 * Se la formula non viene trovata viene restituito il valore null.
	 * @return la chiave associata alla formula, null se la formula non e' contenuta
	 * @param ht L'hashtable in cui cercare la formula
	 * @param formula la formula da cercare
	 */
	private static Integer getChiave(Hashtable ht , String formula)
	{
		java.util.Enumeration enumeration =  ht.keys();
		Integer chiave;
		String formulaHt;
		while ( enumeration.hasMoreElements() )
		{
			chiave = (Integer)enumeration.nextElement();
			formulaHt = (String) ht.get(chiave);
			// A null value in ht would throw here; formula may be null without error.
			if ( formulaHt.equals(formula))
				return chiave;
		}
		return null;

	}

	/**
	 * Normalizza le formule contenute nell'hashtable formule.
	 * Questo significa che restituisce un hashtable con la medesima chiave di formule
	 * ma con le formule normalizzate con la regola indicata al metodo privato normalizzaFormula.
	 * @return l'hashtable contenete le formule normalizzate
	 * @param formule Formule da normalizzare
	 */
	public static Hashtable normalizza(Formule formule)
	{
		Hashtable htNormalizzato = new Hashtable();
		Hashtable htformule = formule.getHtFormule();

		java.util.Enumeration enumeration =  htformule.keys();
		Integer chiave;
		String formula;
		while ( enumeration.hasMoreElements() )
		{
			chiave = (Integer)enumeration.nextElement();
			formula = (String) htformule.get(chiave);
			htNormalizzato.put(chiave,normalizzaFormula(formula));
		}
		return htNormalizzato;
	}

	/**
	 * Stampa tabulati le chiavi e le formule relative in formule.
	 * @param formule da stampare
	 */
	public static void stampaFormule(Formule formule)
	{
		Hashtable htformule = formule.getHtFormule();
		stampaFormule(htformule);
	}
	/**
	 * Stampa tabulati i valori di chiave e le formule relative nell'hashtable
	 * indicato come htformule.
	 * @param htformule hashtable di formule da stampare
	 */
	public static void stampaFormule(Hashtable htformule)
	{
		java.util.Enumeration enumeration =  htformule.keys();
		Integer chiave;
		String formula;
		while ( enumeration.hasMoreElements() )
		{
			chiave = (Integer)enumeration.nextElement();
			formula = (String) htformule.get(chiave);
			// Pads keys up to four digits to align output; longer keys get no padding.
			int lunghezza = chiave.toString().length();
			String spazi = "";
			switch (lunghezza)
			{
				case 1:
					spazi = "   ";
					break;
				case 2:
					spazi = "  ";
					break;
				case 3:
					spazi = " ";
					break;
				case 4:
					spazi = "";
					break;
			}
    		System.out.println("Chiave : "+spazi+chiave+"   formula : "+formula);

		}
	}

	/**
	 * Elimina le formule uguali nell'hashtable formule dopo aver normalizzato le formule.
	 * La prima formula di una serie di formule uguali e' mantenuta,
	 * le altre formule con la medesima struttura
	 * vengono scartate.
	 * @return Un'hashtable senza formule con la medesima struttura
	 * @param formule le formule in cui cercare formule uguali
	 */
	public static Hashtable eliminaFormuleUguali (Formule formule)
	{

		Hashtable htformuleNormalizzate = normalizza(formule);
		Hashtable htformuleDiverse = new Hashtable();

		java.util.Enumeration enumeration =  htformuleNormalizzate.keys();
		Integer chiave;
		String formula;
		Integer chiaveDoppione;
		while ( enumeration.hasMoreElements() )
		{
			chiave = (Integer)enumeration.nextElement();
			formula = (String) htformuleNormalizzate.get(chiave);
			// containsValue is a linear scan, making the whole pass quadratic in the number of
			// formulas.
			if ( htformuleDiverse.containsValue(formula))
			{
				chiaveDoppione = getChiave(htformuleDiverse,formula);
				System.out.println("la formula "+formula+" con chiave "+chiave+" e' gia' contenuta nelle formule con chiave: "+chiaveDoppione);
			}
			else
				htformuleDiverse.put(chiave,formula);

		}
		return htformuleDiverse;
	}
    /**
     * @param args String[]
     */
	public static void main (String args[])
	{
		Hashtable hashCampi = new Hashtable();
		hashCampi.put("A00101","111");
		hashCampi.put("A00201","111");
		hashCampi.put("A00301","111");
		hashCampi.put("A00401","111");
		hashCampi.put("A00501","111");
		hashCampi.put("A00601","111");
		hashCampi.put("A00701","111");
		hashCampi.put("A00801","111");
		hashCampi.put("A00901","111");
		hashCampi.put("A01001","111");
		hashCampi.put("A01101","222");
		hashCampi.put("A01201","222");
		hashCampi.put("A01301","222");
		hashCampi.put("A01401","222");
		hashCampi.put("A01501","222");
		hashCampi.put("A01601","222");
		hashCampi.put("A01701","222");
		hashCampi.put("A01801","222");
		hashCampi.put("A01901","222");
		hashCampi.put("A00302","11");
		hashCampi.put("A00402","11");
		hashCampi.put("A00502","11");
		hashCampi.put("A00602","11");
		hashCampi.put("A00702","11");
		hashCampi.put("A00802","11");
		hashCampi.put("A00902","11");
		hashCampi.put("A01002","11");
		hashCampi.put("A01102","22");
		hashCampi.put("A01202","22");
		hashCampi.put("A01302","22");
		hashCampi.put("A01402","22");
		hashCampi.put("A01502","22");
		hashCampi.put("A01602","22");
		hashCampi.put("A01702","22");
		hashCampi.put("A01802","22");
		hashCampi.put("A01902","22");
		hashCampi.put("CodiceStudio", "XX00U");
		String formula = "";
		NumeroAddetti numAdd = NumeroAddetti.getInstance(0.5);
		formula = numAdd.formulaGenerale(1,numAdd.PNF);
		System.out.println("La formula generale e' " + formula );
		formula = numAdd.formulaSenzaPercentuali(1,numAdd.PNF);
		System.out.println("La formula senza percentuali e' " + formula );
		formula = numAdd.formulaGeneraleAD(1,numAdd.PNF);
		System.out.println("La formula usata spesso in AD e' " + formula );
		formula = numAdd.getFormula(numAdd.FORMULA_13);
		System.out.println("La formula di numero addetti e' " + formula );

		if ( args.length != 0 )
		{
			for ( int j = 0; j < args.length ; j++)
			{
				Integer integer = new Integer(args[j]);
				formula = numAdd.getFormula(integer);
				System.out.println("La formula "+args[j] + " e': "+formula );
			}
		}
	}
}
