package zallavo.IDTE.studi2015.motore.common;

/**
 * Parentesi nello stack delle espressioni: tipo 0 aperta '(', 1 chiusa ')'.
 */
class Parenth extends StackItem {

	private int tipo;

	Parenth(char c) {
		// Any character other than '(' counts as a closing parenthesis.
		tipo = (c == '(') ? 0 : 1;
	}

	int getTipo() {
		return tipo;
	}
}
