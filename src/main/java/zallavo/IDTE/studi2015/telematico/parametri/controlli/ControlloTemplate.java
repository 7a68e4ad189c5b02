/*
 * Parses a CT specification once, in the constructor, into signed operand lists and an operator.
 * Each verifica then recomputes the sums from the fields' current values and stores the comparison
 * in esito. The left side lives in segni and the inherited listaModel. The right side is either
 * the constant valoreConfronto or the lists segni2/listaModel2, depending on whether the right
 * term parses as a double.
 */
package zallavo.IDTE.studi2015.telematico.parametri.controlli;

import zallavo.IDTE.studi2015.telematico.parametri.anomalie.NonCoerenzaException;
import zallavo.IDTE.studi2015.telematico.parametri.campi.GericoModel;

import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Controllo CT: confronta la somma algebrica di alcuni campi con una costante o con la somma
 * algebrica di altri campi. Specifica: "CT*+A*-B_op_valore%errore&campi...&campi...", dove op e'
 * uno tra &lt; &lt;= &gt; &gt;= == != e valore e' un numero oppure "+C*-D".
 */
public class ControlloTemplate extends GericoControllo {

	private Vector segni = new Vector();
	private String operatore;
	private double valoreConfronto;
	private Vector segni2 = new Vector();
	private Vector listaModel2 = new Vector();

	/**
	 * Example: "CT*+A*-B_>=_0%12&A*B" splits on '%' into "CT*+A*-B_>=_0" and "12&A*B". The '_'
	 * parts give "CT*+A*-B", ">=" and "0"; "CT" is skipped, then +A and -B are added. codErrore
	 * becomes 12, and campiMsg gets one group {A, B}.
	 */
	ControlloTemplate(String spec_line, Hashtable componentiModel, String nomeQuadro) throws NonCoerenzaException {
		this.nomeQuadro = nomeQuadro;
		StringTokenizer strTok = new StringTokenizer(spec_line, "%");
		StringTokenizer strTok2 = new StringTokenizer(strTok.nextToken(), "_");
		StringTokenizer strTok3 = new StringTokenizer(strTok2.nextToken(), "*");
		strTok3.nextToken(); // il tipo del controllo
		while (strTok3.hasMoreTokens())
			aggiungiOperando(strTok3.nextToken(), componentiModel, segni, listaModel);
		if (!strTok2.hasMoreTokens())
			throw new NonCoerenzaException("Manca l'operatore relazionale: " + spec_line);
		operatore = strTok2.nextToken();
		if (!(operatore.equals("<") || operatore.equals("<=") || operatore.equals(">") || operatore.equals(">=")
				|| operatore.equals("==") || operatore.equals("!=")))
			throw new NonCoerenzaException("Errore nell'operatore relazionale: " + operatore);
		// This read is not guarded by hasMoreTokens, so a specification with no right-hand term
		// throws NoSuchElementException from the tokenizer.
		String secondoTermine = strTok2.nextToken();
		try {
			// A numeric right term leaves listaModel2 empty, which tells verifica to keep this
			// constant. A term that does not parse, such as "+C*-D", is read as signed operands.
			valoreConfronto = Double.parseDouble(secondoTermine);
		} catch (NumberFormatException nfe) {
			strTok3 = new StringTokenizer(secondoTermine, "*");
			while (strTok3.hasMoreTokens())
				aggiungiOperando(strTok3.nextToken(), componentiModel, segni2, listaModel2);
		}
		if (strTok.hasMoreTokens()) {
			strTok2 = new StringTokenizer(strTok.nextToken(), "&");
			codErrore = Integer.parseInt(strTok2.nextToken());
			while (strTok2.hasMoreTokens()) {
				strTok3 = new StringTokenizer(strTok2.nextToken(), "*");
				String[] gruppo = new String[strTok3.countTokens()];
				for (int j = 0; j < gruppo.length; j++)
					gruppo[j] = strTok3.nextToken();
				campiMsg.addElement(gruppo);
			}
		}
	}

	/**
	 * The first character of the operand is its sign, and the rest is the field code looked up in
	 * componentiModel. An unknown code stops construction before anything is added.
	 */
	private void aggiungiOperando(String operando, Hashtable componentiModel, Vector listaSegni, Vector lista) throws NonCoerenzaException {
		GericoModel gm = (GericoModel) componentiModel.get(operando.substring(1));
		if (gm == null)
			throw new NonCoerenzaException("Campo inesistente nel controllo: " + operando.substring(1));
		listaSegni.addElement(operando.substring(0, 1));
		lista.addElement(gm);
	}

	/**
	 * A blank value counts as 0, and any sign other than "-" adds. Example: +A*-B with A = "1500"
	 * and B = " 400 " trims to 1500 - 400 = 1100.
	 */
	private static double somma(Vector listaSegni, Vector lista) {
		double somma = 0;
		for (int j = 0; j < lista.size(); j++) {
			String valore = ((GericoModel) lista.elementAt(j)).getValue().trim();
			double numero = valore.equals("") ? 0 : Double.parseDouble(valore);
			somma += listaSegni.elementAt(j).equals("-") ? -numero : numero;
		}
		return somma;
	}

	/**
	 * Il termine di confronto dell'ultima verifica: la costante o la somma dei campi di destra.
	 */
	public double getValoreConfronto() {
		return valoreConfronto;
	}

	public boolean verifica() {
		double valore = somma(segni, listaModel);
		// With right-hand fields, valoreConfronto is overwritten on every call, so
		// getValoreConfronto reports the last verifica.
		if (listaModel2.size() > 0)
			valoreConfronto = somma(segni2, listaModel2);
		// The constructor has already limited the operator to six values, so the final else
		// handles only "!=". Every comparison is an exact double comparison.
		if (operatore.equals("<"))
			esito = valore < valoreConfronto;
		else if (operatore.equals("<="))
			esito = valore <= valoreConfronto;
		else if (operatore.equals(">"))
			esito = valore > valoreConfronto;
		else if (operatore.equals(">="))
			esito = valore >= valoreConfronto;
		else if (operatore.equals("=="))
			esito = valore == valoreConfronto;
		else
			esito = valore != valoreConfronto;
		return esito;
	}
}
