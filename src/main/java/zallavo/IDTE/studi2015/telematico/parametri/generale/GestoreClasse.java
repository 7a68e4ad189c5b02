/*
 * Maps a study code and a type to a record length and an owner class name. Only the four listed
 * codes combined with type "V" set length 1900 and the owner; every other pair leaves "" and 0.
 */
package zallavo.IDTE.studi2015.telematico.parametri.generale;

public class GestoreClasse {
	private String fieldOwner;
	private int fieldLunghezza;
	private String[] codici = { "UNI10", "U5010", "U6010", "U6110" };

	public GestoreClasse(String cod, String tipo) {
		fieldOwner = "";
		fieldLunghezza = 0;

		// A null cod throws NullPointerException, and a null tipo throws only when cod is allowed.
		if (codIsAllowed(cod)) {
			if (tipo.equals("V")) {
				setLunghezza(1900);
				setOwner("zallavo.IDTE.studi2015.telematico.parametri.studi.EstraiValori");
			}
		}
	}

	private boolean codIsAllowed(String s) {
		for (int i = 0; i < codici.length; i++) {
			if (s.equals(codici[i])) {
				return true;
			}
		}
		return false;
	}

	public int getLunghezza() {
		return fieldLunghezza;
	}

	public String getOwner() {
		return fieldOwner;
	}

	private void setLunghezza(int i) {
		fieldLunghezza = i;
	}

	private void setOwner(String s) {
		fieldOwner = s;
	}
}
