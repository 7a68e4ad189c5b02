/*
 * Holds a five-character study code that must match an entry of the codicistudio.txt list loaded
 * through CalcoloSet.leggi. setValore rejects null and wrong lengths, accepts blank input as is,
 * and otherwise stores the upper-cased code only when ricerca finds it in the list. The list is
 * static, so all instances share it and each constructor call reloads it.
 */
package zallavo.IDTE.studi2015.telematico.parametri.campi;

import zallavo.IDTE.studi2015.motore.modelEntity.CalcoloSet;
import zallavo.IDTE.studi2015.telematico.parametri.anomalie.ControlloFormaleException;

import java.util.Date;
import java.util.Vector;

public class CodStudioModel extends GericoModel {

	private final static int LENGTH = 5;

	private final static String DEFAULT_CODICE_STUDIO = "";


	@SuppressWarnings("rawtypes")
	private static Vector searchVector;
	
	private String valorePredefinito = "";
	

	public CodStudioModel(String code, String errorDescription) {
		super(code, errorDescription, LENGTH);

		searchVector = CalcoloSet.leggi("codicistudio.txt");
	}

	public boolean codiceValido(String input) {
		// Inputs shorter than five characters are rejected before any list search.
		if (input.length() < LENGTH) {
			return false;
		}
		return controlloDiRicerca(input);
	}

	private boolean controlloDiRicerca(String input) {
		return ricerca(input);
	}

	public String getFormattedValue() {
		String valoreFormattato = getValue();
		for (int j = valoreFormattato.length(); j < lunghezza; j++) {
			valoreFormattato += " ";
		}
		return valoreFormattato;
	}

	public String getValue() {
		return valore;
	}

	/**
	 * Trims the value, so a value made of spaces counts as default here, while
	 * isValorePredefinito, which compares without trimming, returns false for it.
	 */
	public boolean isDefaultValue() {
		return getValue().trim().equals("");
	}

	public int length() {
		return LENGTH;
	}

	/**
	 * Compares the input with the first N characters of each list entry, where N is the trimmed
	 * input length, upper-casing both; e.g. "ab12c" matches an entry beginning "AB12C".
	 */
	@SuppressWarnings("rawtypes")
	 private boolean ricerca(String input) {
	 int lunghezza = input.trim().length();
	
	 if (lunghezza > LENGTH)
	 return false;
	 for (int i = 0; i < searchVector.size(); i++) {
	 String elemento = ((String) searchVector.elementAt(i)).substring(0,
	 lunghezza).toUpperCase();
	 if (elemento.indexOf(input.toUpperCase()) == 0) {
	 return true;
	 }
	 }
	 return false;
	 }

	/**
	 * setValore stores a blank input without throwing, so this call succeeds. Any exception here
	 * would be printed and would end the process through System.exit(0).
	 */
	public void setDefaultValue() {
		try {
			setValue("");
		} catch (ControlloFormaleException cfe) {
			System.out.println(" ");
			System.out.println("---- Si e' verificata una eccezione.");
			System.out.println("---- " + new Date());
			System.out.println("---- " + cfe.getMessage());
			cfe.printStackTrace(System.out);
			System.out.println("---- Fine ");
			System.out.println(" ");
			System.exit(0);
		}
	}
	
	public void setValue(String input) throws ControlloFormaleException {
		setValore(input);
	}

	public String getValorePredefinito() {
		return valorePredefinito;
	}

	public boolean isValorePredefinito() {
		return getValue().equals(valorePredefinito);
	}

	public void setValore(String input) throws ControlloFormaleException {
		if (input == null) {
			errore = ERR_CAMPOASSENTE;
			gravitaErrore = SCARTO;
			throw new ControlloFormaleException(input);
		}
		if (input.trim().equals("")) {
			valore = input;
			return;
		}
		// Length is checked on the untrimmed input, so the code must be exactly five characters.
		if (input.length() != length()) {
			errore = ERR_CAMPOERRATO;
			gravitaErrore = SCARTO;
			throw new ControlloFormaleException(input);
		}
		if (ricerca(input.toUpperCase())) {
			valore = input.toUpperCase();
			return;
		}
		errore = ERR_VALNONAMM;
		gravitaErrore = SCARTO;
		throw new ControlloFormaleException(input);
	}
	
	public void setValorePredefinito() {
		valore = valorePredefinito;
	}


}
