package zallavo.IDTE.studi2015.motore.common;

import zallavo.IDTE.studi2015.telematico.parametri.libreria.gerico.GericoConstants;

import java.util.Hashtable;

/**
 * Classe per la gestione di formule di calcoli.
 */
public class GestisciFormule implements GericoConstants {


	/**
	 * Calcola l'espressione che riceve in ingresso.
	 * <p>I dati validi sono:</p>
	 * <p>
	 * <ul>
	 *	<li>i valori possono essere o costanti numeriche oppure della forma
	 *		Xnnnnn dove X e' una lettera e nnnnn e' un numero</li>
	 *	<li>gli operatori sono +,-,*,/</li>
	 *	<li>le parentesi sono pari (possono essere annidate)</li>
	 *	<li>la quantita' di spazi vuoti all'interno della stringa non e' rilevante</li>
	 * </ul>
	 * </p>
	 * <p>Esempi:</p>
	 * <p>
	 * <ul>
	 *		<li>(A00101 + A00201 ) * 6 *( A00301 + A00401 ) / 7 </li>
	 *		<li>e' corretta</li>
	 *		<li>A00101 - ( A00201 + A00301 </li>
	 *		<li>e' errata perche' le parentesi sono sbilanciate</li>
	 * </ul>
	 * </p>
	 *  @param exp la stringa dell'espressione
	 *  @param hashCampi Hashtable con i valori dei campi usati nell'espressione
	 * @return il valore nel caso l'operazione sia andata a buon fine, altrimenti eccezione
	 * @throws Exception
	 *	Viene lanciata un'eccezione nel caso in cui
	 *	all'interno della stringa vengono trovati caratteri
	 *	diversi da quelli citati sopra, oppure se la
	 *	stringa risulta malformata.
	 */
	public static double calcolaEspressione(String exp, Hashtable hashCampi ) throws Exception {


		//A) ESEGUIRE LE VERIFICHE DI RITO

		//verificare se la stringa e' vuota oppure nulla
		if (exp == null)
			return 0;
		// Null or blank expressions evaluate to 0 instead of failing.
		exp = exp.trim();
		if (exp.equals(""))
			return 0;

		//B) CREARE LA STRUTTURA DATI
		ExpressionStack stack = new ExpressionStack();

		//C) ANALIZZARE LA STRINGA
		double val=0.0;

		for (int i=0; i<exp.length(); i++)   {

			char c = exp.charAt(i);

			if (Character.isDigit(c))   {



				//E' di tipo numerico
				StringBuffer num = new StringBuffer(10);
				num.append(c);
				boolean sw = false;

				for (int k=i+1; k<exp.length(); k++)  {

					c = exp.charAt(k);
					// Accepts digits plus at most one comma as the decimal separator, e.g. "3,5"
					// becomes 3.5; a leading '-' is an operator, so "-3" is rejected.
					if ((!Character.isDigit(c)) && (!((c==',') && (!sw))))
						break;

					//E' un numero e si aggiunge alla stringa
					num.append(c);
					if (c==',')
						sw = true;

					i++;
				}

				//VERIFICHE:
				// 1) una lettera nella posizione corrente e' un errore

				if (i<exp.length())
					if (Character.isLetter(exp.charAt(i)))
						throw new Exception("Espressione errata");

				try {



					String s = num.toString().replace(',','.');

					//2) conversione del numero catturato
					stack.push(new Value(Double.parseDouble(s)));



				}
				catch ( NumberFormatException e )   {
					throw new Exception("Espressione errata");
				}
				catch ( Exception e )  {
					throw new Exception("Espressione errata");
				}
			}
			else if (Character.isLetter(c))   {

				//E' di tipo stringa
				StringBuffer token = new StringBuffer(6);
				token.append(c);

				int k = 1;
				// A field name is exactly one letter followed by five digits, e.g. A00101; shorter
				// or longer names are errors.
				while (k<=5)   {

					if (i+k>=exp.length())
						throw new Exception("Espressione errata");

					c = exp.charAt(i+k);
					if (!Character.isDigit(c))
						throw new Exception("Espressione errata: carattere " + (i+k));
					else   {

						//E' di tipo numerico
						token.append(c);
						k++;
					}
				}
				i += (k-1);


				if ((i+1<exp.length()) && ((Character.isDigit(exp.charAt(i+1))) || (Character.isLetter(exp.charAt(i+1)))))
					throw new Exception("Espressione errata");

				try {
					// The field value is read from hashCampi; any lookup failure is reported with
					// the field name.
					val = CalcoliUtili.getDoubleValue(token.toString(), hashCampi);
				}
				catch (Exception e)   {
					throw new Exception("Errore durante la lettura del valore del campo " + token.toString());
				}

				try {
					stack.push(new Value(val));
				}
				catch (Exception e)   {
					throw new Exception("Espressione errata");
				}

			}
			else if ((c=='+') || (c=='-') || (c=='*') || (c=='/'))   {

				//NUOVO OPERATORE
				try {
					stack.push(new Operator(c));
				}
				catch (Exception e)   {
					throw  new Exception("Espressione errata");
				}

			}
			else if ((c=='(') || (c==')'))  {
				try {
					stack.push(new Parenth(c));
				}
				catch (Exception e)   {
					throw new Exception("Espressione errata");
				}
			}
			else   {
				if ((c!=' ') && (c!='\t'))  {
					throw new Exception("Espressione errata: carattere non valido");
				}
			}
		}

		try {
			// EndExp folds the remaining additions and subtractions; unbalanced parentheses
			// surface here.
			stack.push(new EndExp());
		}
		catch (Exception e)  {
			throw new Exception("Espressione errata: carattere non valido");
		}

		return stack.pop();

	}
}
