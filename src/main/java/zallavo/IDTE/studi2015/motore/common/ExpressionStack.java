/*
 * Evaluates a stream of Value, Operator, Parenth and EndExp items as they are pushed, keeping
 * pending work in a fixed array with head as the top index. Multiplication and division are
 * applied as soon as their right operand arrives, while addition and subtraction stay on the stack
 * as alternating operator/value pairs. A closing parenthesis folds those pairs back to the
 * matching open parenthesis, and EndExp folds the remaining chain left to right into stack[0]. Any
 * item arriving out of order throws an Exception, and pop reads the result after EndExp.
 */
package zallavo.IDTE.studi2015.motore.common;

//STACK IMPLEMENTATION

/*
La classe consente di impilare ed eseguire calcoli mediante lo stack.
Dimensione massima dello stack: 100
 */

class ExpressionStack {


  /**
   * At most 100 items can be pending at once; a longer chain of unreduced items overflows the
   * array.
   */
  private final int MAX_LEN = 100;
  private StackItem stack[];
  /**
   * -1 means empty; otherwise it is the index of the top item.
   */
  private int head = -1;

  ExpressionStack() {

    stack = new StackItem[MAX_LEN];

  }

  /**
   * After EndExp the single remaining item is the result; a top that is not a Value yields 0.
   */
  double pop()    {

      if (stack[head] instanceof Value)
        return ((Value)stack[head]).getValue();
      else
        return 0;
  }

  void push(StackItem item) throws Exception {


    // For 2*(3+4)-1 the items reduce to [14, -, 1] before EndExp, which folds 14 - 1 into stack[0]
    // = 13. A parenthesis left open at the bottom or after an operator fails the Value checks and
    // throws.
    if (item instanceof EndExp)     {

      //ESEGUI TUTTI I CALCOLI PENDENTI
      if (!(stack[0] instanceof Value))
        throw new Exception("Espressione errata");
      else   {
        double tempVal = ((Value)stack[0]).getValue();
        // Pairs (k, k+1) are applied left to right, so 5-2-1 gives 2, not 4; tipo 2 adds and tipo
        // 3 subtracts.
        for (int k=1; k<head; k +=2) {

          if (!(stack[k] instanceof Operator))
            throw new Exception("Espressione errata");
          else if (!(stack[k+1] instanceof Value))
            throw new Exception("Espressione errata");

          Operator op = (Operator)stack[k];

          if (op.getTipo() == 2)          // addizione
            tempVal += ((Value)stack[k+1]).getValue();
          else if (op.getTipo() == 3)     // sottrazione
            tempVal -= ((Value)stack[k+1]).getValue();
          else
            throw new Exception("Espressione errata");
        }
        // The stack collapses to the single result so pop finds it at the top.
        head = 0;
        stack[head] = new Value(tempVal);
      }


    }
    else if (item instanceof Operator) {

      Operator op = (Operator)item;

      // An operator needs a Value directly below it, so a leading sign as in -3 or (-3) is
      // rejected.
      if (head == -1)
        throw new Exception("Espressione errata");

      if (stack[head] instanceof Operator)
        throw new Exception("Espressione errata");

      else if (stack[head] instanceof Value)
        stack[++head] = op;
      else
        throw new Exception("Espressione errata");



    }
    else if (item instanceof Parenth) {

      Parenth par = (Parenth)item;
      if (par.getTipo() == 0)      {   // parentesi aperta

        // An open parenthesis directly after a value is rejected, so an implicit product like 2(3)
        // is not accepted.
        if ((head != -1) && (stack[head] instanceof Value))
          throw new Exception("Espressione errata");
        else
          stack[++head] = par;

      }
      else if (par.getTipo() == 1)   {   // parentesi chiusa

        // A closing parenthesis must follow a Value; input like "()" or "+)" falls through to the
        // final throw.
        if (head == -1)
          throw new Exception("Espressione errata");
        else if (stack[head] instanceof Value)   {

          // Scans down to the nearest Parenth, skipping the Operator and Value items in between.
          for (int i = head-1; i!= -1; i--)
            if (stack[i] instanceof Parenth)  {

              Parenth par1 = (Parenth)stack[i];
              if (par1.getTipo() == 1)
                throw new Exception("Espressione errata");
              else   {

                //PARENTESI APERTA TROVATA
                if (!(stack[i+1] instanceof Value))
                  throw new Exception("Espressione errata");

                Value val2 = (Value)stack[i+1];
                double tempVal = val2.getValue();

                // Folds the + and - pairs inside the parentheses left to right, as EndExp does for
                // the whole stack.
                for (int k=i+2; k<head; k +=2) {

                  if (!(stack[k] instanceof Operator))
                    throw new Exception("Espressione errata");
                  else if (!(stack[k+1] instanceof Value))
                    throw new Exception("Espressione errata");

                  Operator op = (Operator)stack[k];

                  if (op.getTipo() == 2)          // addizione
                    tempVal += ((Value)stack[k+1]).getValue();
                  else if (op.getTipo() == 3)     // sottrazione
                    tempVal -= ((Value)stack[k+1]).getValue();
                  else
                    throw new Exception("Espressione errata");
                }



                //ESEGUIRE VERIFICA : SE PRIMA DELLA PARENTESI APERTA
                //VIENE TROVATA UNA MOLTIPLICAZIONE OPPURE UNA DIVISIONE


                if ((i > 0) && (stack[i-1] instanceof Operator))  {

                  Operator op = (Operator)stack[i-1];

                  // When a * or / precedes the parenthesis, head moves to that operator and the
                  // folded value is pushed again so it combines with the value before it. In
                  // 2*(3+4) this turns [2, *] plus 7 into [14].
                  if (op.getPriorita() == 0) {   //OPERATOR DI MOLT/DIV

                    head = i-1;

                    //NECESSITA DI UN COMPLETAMENTO DI VALORE
                    //SOLO QUI PUO' ESSERE RICHIAMATO IL METODO push()

                    push(new Value(tempVal));
                    return;

                  }
                  else     {   //USCIRE DALLA PARENTESI

                    // A + or - before the parenthesis stays pending; the folded value simply
                    // replaces the open parenthesis.
                    stack[head=i] = new Value(tempVal);
                    return;

                  }
                }
                else {  //USCIRE DALLA PARENTESI

                  // With the parenthesis at the bottom or after another open parenthesis, the
                  // folded value replaces it.
                  stack[head = i] = new Value(tempVal);
                  return;

                }
              }
            }
            else
              continue;
          //SE NON E' STATO MAI TROVATO UNA PARENTESI APERTA
          throw new Exception("Espressione errata");
        }
        throw new Exception("Espressione errata");
      }
    }
    else if (item instanceof Value) {

      Value val = (Value)item;

      // A value is accepted on an empty stack, after an open parenthesis or after an operator; two
      // values in a row are rejected.
      if (head == -1)
        stack[++head] = val;
      else if (stack[head] instanceof Value)
        throw new Exception("Espressione errata");
      else if (stack[head] instanceof Parenth)   {

        Parenth par = (Parenth)stack[head];
        if (par.getTipo() == 0)
          stack[++head] = val;
        else if (par.getTipo() == 0)
          throw new Exception("Espressione errata");
        else
          throw new Exception("Espressione errata");
      }
      else if (stack[head] instanceof Operator)    {

        Operator op = (Operator)stack[head];
        // Priority 0 operators reduce at once, with the result replacing the left operand: [6, /]
        // plus 3 becomes [2]. Tipo 0 multiplies and tipo 1 divides, and division by zero follows
        // double arithmetic.
        if (op.getPriorita() == 0)   {   //MOLTIPLICAZIONE - DIVISIONE

          if (!(stack[head-1] instanceof Value))
            throw new Exception("Espressione errata");

          Value val1 = (Value)stack[head-1];

          if (op.getTipo() == 0)          // moltiplicazione
            stack[--head] = new Value(val1.getValue() * val.getValue());
          else if (op.getTipo() == 1)     // divisione
            stack[--head] = new Value(val1.getValue() / val.getValue());
          else
            throw new Exception("Espressione errata");

        }
        else if (op.getPriorita() == 1)   { //ADDIZIONE - SOTTRAZIONE

          // Priority 1 operators wait for EndExp or a closing parenthesis, so 2+3*4 builds [2, +,
          // 3, *] and then reduces to [2, +, 12].
          stack[++head] = val;

        }
      }
    }
  }
}
