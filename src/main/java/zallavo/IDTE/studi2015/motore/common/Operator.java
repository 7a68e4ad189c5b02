package zallavo.IDTE.studi2015.motore.common;

/**
 * Operatore aritmetico nello stack delle espressioni. I codici sono quelli
 * letti da ExpressionStack: tipo 0 moltiplicazione, 1 divisione, 2 addizione,
 * 3 sottrazione; priorita' 0 per moltiplicazione e divisione, 1 per addizione
 * e sottrazione.
 */
class Operator extends StackItem {

	private int tipo;

	Operator(char c) throws Exception {
		switch (c) {
		case '*':
			tipo = 0;
			break;
		case '/':
			tipo = 1;
			break;
		case '+':
			tipo = 2;
			break;
		case '-':
			tipo = 3;
			break;
		default:
			// Any other character, spaces included, is rejected here.
			throw new Exception("Operatore non valido: " + c);
		}
	}

	int getTipo() {
		return tipo;
	}

	int getPriorita() {
		// The lower number binds tighter: * and / get 0, + and - get 1.
		return tipo <= 1 ? 0 : 1;
	}
}
