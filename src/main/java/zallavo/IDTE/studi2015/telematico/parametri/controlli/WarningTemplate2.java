package zallavo.IDTE.studi2015.telematico.parametri.controlli;

import zallavo.IDTE.studi2015.telematico.parametri.anomalie.NonCoerenzaException;
import zallavo.IDTE.studi2015.telematico.parametri.campi.GericoModel;
import zallavo.IDTE.studi2015.telematico.parametri.campi.NumericModel;
import zallavo.IDTE.studi2015.telematico.parametri.campi.ToggleButtonModel;

import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Verifica anche warning con operatori algebrici differenti da '+'.
 */

public class WarningTemplate2 extends GericoWarning {
    private String relationalOp; //operatore relazionale
    private double value; //valore finale
    private Vector listaModel2 = new Vector(); //vettore dei NumerocModel per valori variabili

    /**
     * Operand texts kept in spec order, literals included, so they stay index-aligned with op for
     * calcolaValue.
     */
    private Vector listaOperandi1 = new Vector();
    private Vector listaOperandi2 = new Vector();
    private Vector op = new Vector();  //vettore degli operatori algebrici
    private Vector op2 = new Vector(); // operatori seconda espressione

    private Hashtable componentiModel;

/**
 * Permette di costruire dei controlli generici senza usare un riferimento
 * all'oggetto warning corrispondente. Ogni riga di tariffe.war presenta la seguente struttura:
 * <INDICI ELEMENTI CONTROLLATI>_<OPERATORE RELAZIONALE>_<NUMERO INTERO|informazione Quadro%ERRORE&MSGS_1&MSGS_2
 * @param spec_line riga di tariffe.warning
 * @param componentiModel hashtable dei campi del quadro
*/

  WarningTemplate2(String spec_line, Hashtable componentiModel, String nomeQuadro) throws NonCoerenzaException {
    this.nomeQuadro = nomeQuadro;
    this.componentiModel = componentiModel;

    StringTokenizer strTok = new StringTokenizer(spec_line, "%");
    StringTokenizer strTok2 = new StringTokenizer(strTok.nextToken(), "_");
    StringTokenizer strTok3;
    String model = null;
    String operatore = null;

    strTok3 = new StringTokenizer(strTok2.nextToken(), "*");
    // As in the first expression format, the leading word is not an operand.
    strTok3.nextToken(); //salta la parola algebrica

    while (strTok3.hasMoreTokens()) {
      model = strTok3.nextToken();
      operatore = model.substring(0, 1);
      // Only "+", "-", "x" and "/" are accepted; anything else rejects the whole line at
      // construction.
      if (operatore.equals("+") || operatore.equals("-") || operatore.equals("x") || operatore.equals("/"))
        op.addElement(operatore);
      else
        throw new NonCoerenzaException("Errore nell'uso degli operatori algebrici prima espressione.");
      listaOperandi1.addElement(model.substring(1));
      // gli operandi che non sono campi del quadro restano solo come valori letterali
      if (componentiModel.get(model.substring(1)) != null){
        addModel((GericoModel)componentiModel.get(model.substring(1)));
      }
    }
    relationalOp = strTok2.nextToken();
    if (!(relationalOp.equals("<")) && (!(relationalOp.equals("<="))) && (!(relationalOp.equals(">"))) && (!(relationalOp.equals(">="))) && (!(relationalOp.equals("=="))) && (!(relationalOp.equals("!="))))
      throw new NonCoerenzaException("Errore nell'operatore relazionale.");

    String s1 = strTok2.nextToken();
    try {
      value = new Double(s1).doubleValue();
    }
    catch (NumberFormatException nfe) {
      strTok3 = new StringTokenizer(s1, "*");
      while (strTok3.hasMoreTokens()) {
        model = strTok3.nextToken();
        operatore = model.substring(0, 1);
        if (operatore.equals("+") || operatore.equals("-") || operatore.equals("x") || operatore.equals("/"))
          op2.addElement(operatore);
        else
          throw new NonCoerenzaException("Errore nell'uso degli operatori algebrici seconda espressione.");
        // Literal operands are kept as text and parsed by getValue at check time.
        listaOperandi2.addElement(model.substring(1));
        GericoModel gm = (GericoModel)componentiModel.get(model.substring(1));
        if (gm != null)
          listaModel2.addElement(gm);
      }
    }

    try {
      strTok2 = new StringTokenizer(strTok.nextToken(), "&");
      codErrore = Integer.parseInt(strTok2.nextToken()); //codice dell'errore
      while (strTok2.hasMoreTokens()) {
        strTok3 = new StringTokenizer(strTok2.nextToken(), "*");
        String[] campiMsg = new String[strTok3.countTokens()];
        int size1 = campiMsg.length;
        for (int j = 0; j < size1; j++) {
          campiMsg[j] = strTok3.nextToken();
        }
        this.campiMsg.addElement(campiMsg);
      }
    }
    catch (Exception e) {
    }

  } //end costruttore

  /**
   * A key in componentiModel reads the field; any other string is parsed as a number, so an
   * unknown key throws NumberFormatException. Model types other than NumericModel and
   * ToggleButtonModel always throw.
   */
  private double getValue(String s) {
    GericoModel gm = (GericoModel)componentiModel.get(s);
    if (gm != null)
      if (gm instanceof NumericModel) {
        NumericModel nm = (NumericModel)componentiModel.get(s);
        return nm.getNumericValue();
      }
      else if (gm instanceof ToggleButtonModel) {
        ToggleButtonModel tbm = (ToggleButtonModel)componentiModel.get(s);
        return Double.parseDouble(tbm.getValue());
      }
      else
       return Double.parseDouble("Occorre implementare un'altro instanceof!");
    else
      return Double.parseDouble(s);
  }

  /**
   * Two passes give x and / priority over + and -: runs of x and / fold into tempVal, then the
   * reduced list is added left to right. Example: "+2*x3*-4" gives 6 then 6-4=2.
   */
  private double calcolaValue(Vector operandi, Vector operatori) {
    Vector listaOperatoriNew = new Vector();
    Vector listaOperandiNew = new Vector();
    double val = 0;
    double tempVal = 0;
    boolean sw = false;
    String s = null;
    // The first operand, or the product it starts, takes its own sign; x or / at index 0 counts as "+".
    listaOperatoriNew.add(((String) operatori.elementAt(0)).equals("-") ? "-" : "+");
    //tengo da parte moltiplicazioni e divisioni
    for (int i = 1; i < operatori.size(); i++) {
      if (((String)operatori.elementAt(i)).equals("x")) {
        if (sw)
          tempVal *= getValue((String) operandi.elementAt(i));
        else
          tempVal = (getValue((String) operandi.elementAt(i - 1)) *
                     getValue((String) operandi.elementAt(i)));
        sw = true;
      }
      else if (((String)operatori.elementAt(i)).equals("/")) {
        if (sw)
          tempVal /= getValue((String) operandi.elementAt(i));
        else
          tempVal = (getValue((String) operandi.elementAt(i - 1)) /
                     getValue((String) operandi.elementAt(i)));
        sw = true;
      }
      else {
        if (sw) {
          // The folded product goes back as text so the second pass can read it through getValue
          // like a literal.
          listaOperandiNew.add(Double.toString(tempVal));
          listaOperatoriNew.add((String) operatori.elementAt(i));
        } else {
          listaOperandiNew.add((String) operandi.elementAt(i - 1));
          listaOperatoriNew.add((String) operatori.elementAt(i));
        }
        sw = false;
        // A "+" or "-" closes the current x/ run, so the next x starts a new product from
        // operandi[i-1].
        tempVal = 0;
      }
    }
    // Flushes the last operand or pending product, which the loop never reaches.
    if (sw)
      listaOperandiNew.add(Double.toString(tempVal));
    else
      listaOperandiNew.add((String) operandi.lastElement());

    for (int i = 0; i < listaOperandiNew.size(); i++) {
      tempVal = getValue((String) listaOperandiNew.elementAt(i));
      if (((String) listaOperatoriNew.elementAt(i)).equals("+"))
        val += tempVal;
      else
        val -= tempVal;
    }
    return val;
  }

/**
* Crea il messaggio d'errore.
*/

  protected void creaMessaggioErrore() {
    StringBuffer appo = new StringBuffer();
    if (codErrore == 320) {
      String[] campo1 = (String[]) campiMsg.elementAt(0);
      appo.append(campo1[0]);
    }
    messaggio = appo.toString();
  }

/**
 * Restituisce l'insieme dei campi del warning
 */

  public String[] getCampiControllati() {
    String[] arr = new String[listaModel.size() + listaModel2.size()];
    int size = listaModel.size();
    for (int j = 0; j < size; j++) {
      arr[j] = ( (GericoModel) listaModel.elementAt(j)).getCode();
    }
    int size1 = listaModel2.size();

    for (int j = 0, k = listaModel.size(); j < size1; j++, k++) {
      arr[k] = ( (GericoModel) listaModel2.elementAt(j)).getCode();
    }
    return arr;
  }

/**
 * Confronta il valore della prima espressione con quello della seconda tramite
 * l'operatore relazionale; se la condizione non e' soddisfatta crea il messaggio d'errore.
*/

  public boolean verifica() {
    double val1 = 0;
    double val2 = value;
    esito = false;
    val1 = calcolaValue(listaOperandi1, op);

    // The right side is the numeric constant of the spec, or the value of its second expression.
    if (listaOperandi2.size() > 0) {
      val2 = calcolaValue(listaOperandi2, op2);
    }

    if ( (relationalOp.equals("<")) && (val1 < val2)) {
      esito = true;
    }
    else if ( (relationalOp.equals("<=")) && (val1 <= val2)) {
      esito = true;
    }
    else if ( (relationalOp.equals(">")) && (val1 > val2)) {
      esito = true;
    }
    else if ( (relationalOp.equals(">=")) && (val1 >= val2)) {
      esito = true;
    }
    else if ( (relationalOp.equals("==")) && (val1 == val2)) {
      esito = true;
    }
    else if ( (relationalOp.equals("!=")) && (val1 != val2)) {
      esito = true;
    }

    // Unlike WarningTemplate, impostaErrore is not called here, and only code 320 produces a
    // message.
    if (!esito) {
      creaMessaggioErrore();
    }
    return esito;
  }
}//end class
