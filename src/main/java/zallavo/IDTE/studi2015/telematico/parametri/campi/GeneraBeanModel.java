/*
 * Builds field models from one row of string parameters, with one factory method per model kind,
 * each returning the result as GericoModel. Every row holds the field code at index 0 and the
 * error description at index 1. Index 2 holds the maximum length for most kinds, while the
 * tax-code kinds read a "0"/"1" mandatory flag there instead. Extra parameters start at index 3. A
 * non-numeric number entry throws NumberFormatException, and a row that is too short throws
 * ArrayIndexOutOfBoundsException from elementAt.
 */
package zallavo.IDTE.studi2015.telematico.parametri.campi;

import zallavo.IDTE.studi2015.telematico.parametri.libreria.gerico.GericoConstants;

import java.util.Vector;

public class GeneraBeanModel implements GericoConstants {

	// costanti
	private final int MODEL_CODE = 0;

	private final int MODEL_ERRORDESCRIPTION = 1;

	private final int MODEL_LENGTH = 2;

	/**
	 * Index of the first extra parameter, whose meaning depends on the model kind, such as the
	 * file name for combo boxes or the constant value for constant strings.
	 */
	private final int MODEL_QUARTO_PARAMETRO = 3;


    private boolean batchComune;
    public GeneraBeanModel(boolean comune) {
       this.batchComune = comune;
     }

 
	/**
	 * creaNumericModel method.
	 *
	 * @param Vector v Vettore di stringhe contenente codice, descrizione errore e lunghezza del campo
	 @return DefaultNumericModel Riferimento all'oggetto DefaultNumericModel
	 */
	public GericoModel creaNumericModel(Vector<String> v) {
		// inizializzazione variabili
		String codiceCampo = v.elementAt(MODEL_CODE);
		String descrErrore = v.elementAt(MODEL_ERRORDESCRIPTION);
		int lunghezza = Integer.parseInt(v.elementAt(MODEL_LENGTH));
		// DefaultNumericModel's constructor sets the value to "0", so the new model starts at its
		// default.
		return new DefaultNumericModel(codiceCampo, descrErrore, lunghezza);
	}

	public GericoModel creaSegnoNumericModel(Vector<String> v) {
		// inizializzazione variabili
		String codiceCampo = v.elementAt(MODEL_CODE);
		String descrErrore = v.elementAt(MODEL_ERRORDESCRIPTION);
		int lunghezza = Integer.parseInt(v.elementAt(MODEL_LENGTH));
		// Same row layout as creaNumericModel; only the class built differs.
		return new ValutaNumericModelConSegno(codiceCampo, descrErrore,
				lunghezza);
	}

	// il quarto e il quinto parametro sono il valore minimo e il valore massimo
	public GericoModel creaProgressivoModel(Vector<String> v) {
		int MODEL_RDM_MINVALUE = 3;

		int MODEL_RDM_MAXVALUE = 4;
//		 inizializzazione variabili
		String codiceCampo = v.elementAt(MODEL_CODE);
		String descrErrore = v.elementAt(MODEL_ERRORDESCRIPTION);
		int lunghezza = Integer.parseInt(v.elementAt(MODEL_LENGTH));
		// The bounds at indices 3 and 4 are parsed as long, so they may exceed int range. For a
		// row {code, desc, "3", "1", "999"} the model gets length 3, minimum 1 and maximum 999.
		long valoreMinimo = Long.parseLong(v.elementAt(MODEL_RDM_MINVALUE));
		long valoreMassimo = Long.parseLong(v.elementAt(MODEL_RDM_MAXVALUE));
		return new ProgressivoStudioModel(codiceCampo, descrErrore, lunghezza,
				valoreMinimo, valoreMassimo);
	}

	

	// il quarto e il quinto parametro sono il valore minimo e il valore massimo
	public GericoModel creaRangeModel(Vector<String> v) {
		int MODEL_RDM_MINVALUE = 3;

		int MODEL_RDM_MAXVALUE = 4;
//		 inizializzazione variabili
		String codiceCampo = v.elementAt(MODEL_CODE);
		String descrErrore = v.elementAt(MODEL_ERRORDESCRIPTION);
		int lunghezza = Integer.parseInt(v.elementAt(MODEL_LENGTH));
		long valoreMinimo = Long.parseLong(v.elementAt(MODEL_RDM_MINVALUE));
		long valoreMassimo = Long.parseLong(v.elementAt(MODEL_RDM_MAXVALUE));
		// Same layout and parsing as creaProgressivoModel; only the class built differs.
		return new RangeNumericModel(codiceCampo, descrErrore, lunghezza,
				valoreMinimo, valoreMassimo);
	}

	 
	// il quarto parametro e' il nome del file con i valori della combo
	public GericoModel creaComboBoxModel(Vector<String> v) {
		// inizializzazione variabili
		String codiceCampo = v.elementAt(MODEL_CODE);
		String descrErrore = v.elementAt(MODEL_ERRORDESCRIPTION);
		String nomeFile = v.elementAt(MODEL_QUARTO_PARAMETRO);
		
		// Index 2 is not read here; the model is built from the code, the description and the file
		// name at index 3.
		return new ComboBoxFile(codiceCampo, descrErrore, nomeFile);
	}

	public GericoModel creaCodiceStudioModel(Vector<String> v) {
		// inizializzazione variabili
		String codiceCampo = v.elementAt(MODEL_CODE);
		String descrErrore = v.elementAt(MODEL_ERRORDESCRIPTION);
		

		// Only indices 0 and 1 are read.
		return new CodStudioModel(codiceCampo, descrErrore);
	}

	public GericoModel creaCodiceCAFModel(Vector<String> v) {
		int MODEL_CFM_FLAGOBB = 2;
		// inizializzazione variabili
		String codiceCampo = v.elementAt(MODEL_CODE);
		String descrErrore = v.elementAt(MODEL_ERRORDESCRIPTION);
		String flagobb = v.elementAt(MODEL_CFM_FLAGOBB);
		// The flag at index 2 maps "0" to false and "1" to true; any other text skips both
		// branches, so the caller receives null.
		if (flagobb.equals("0")) {
			return new CodCAFModel(codiceCampo, descrErrore, false);
		} else if (flagobb.equals("1")) {
			return new CodCAFModel(codiceCampo, descrErrore, true);
		}
		return null;
	}

	public GericoModel creaCodiceFiscaleModel(Vector<String> v) {
		int MODEL_CFM_FLAGOBB = 2;

		// inizializzazione variabili
		String codiceCampo = v.elementAt(MODEL_CODE);
		String descrErrore = v.elementAt(MODEL_ERRORDESCRIPTION);
		String flagobb = v.elementAt(MODEL_CFM_FLAGOBB);
		// Same flag handling as creaCodiceCAFModel: "0" or "1" picks the boolean, and anything
		// else returns null.
		if (flagobb.equals("0")) {
			return new CodFiscModel(codiceCampo, descrErrore, false);
		} else if (flagobb.equals("1")) {
			return new CodFiscModel(codiceCampo, descrErrore, true);
		}
		return null;
	}

	// dal quarto parametro: prima meta' elementi visualizzati, seconda meta' valori corrispondenti
	public GericoModel creaComboCustomModel(Vector<String> v) {
		int MODEL_CBM_ELEMENT1 = 3;

		String codiceCampo = v.elementAt(MODEL_CODE);
		String descrErrore = v.elementAt(MODEL_ERRORDESCRIPTION);
		int lunghezza = Integer.parseInt(v.elementAt(MODEL_LENGTH));

		// Everything from index 3 on is split into two halves, display labels and their values.
		// With 9 elements, numValori is (9-3)/2 = 3, so labels take indices 3 to 5 and values take
		// 6 to 8.
		int numValori = (v.size() - MODEL_CBM_ELEMENT1) / 2;
		Vector lista1 = new Vector();

		// Stops before the last numValori elements, which go to the value list in the next loop.
		for (int j = MODEL_CBM_ELEMENT1; j < v.size() - numValori; j++) {
			lista1.addElement(v.elementAt(j));
		}
		Vector valori_combo = new Vector();
		for (int j = MODEL_CBM_ELEMENT1 + numValori; j < v.size(); j++) {
			valori_combo.addElement(v.elementAt(j));
		}
		return new ComboBoxCustomModel(codiceCampo, descrErrore, lunghezza,
				lista1, valori_combo);

	}

	// dal quarto parametro: elementi della combo
	public GericoModel creaComboModel(Vector<String> v) {
		int MODEL_CBM_ELEMENT1 = 3;

//		 inizializzazione variabili
		String codiceCampo = v.elementAt(MODEL_CODE);
		String descrErrore = v.elementAt(MODEL_ERRORDESCRIPTION);
		int lunghezza = Integer.parseInt(v.elementAt(MODEL_LENGTH));
		Vector lista = new Vector();

		// Every element from index 3 to the end becomes a combo entry; with exactly three elements
		// the list is empty.
		for (int j = MODEL_CBM_ELEMENT1; j < v.size(); j++) {
			lista.addElement(v.elementAt(j));
		}

		return new ComboBoxModel(codiceCampo, descrErrore, lunghezza, lista);
	}


	public GericoModel creaDataModel(Vector<String> v) {
//		 inizializzazione variabili
		String codiceCampo = v.elementAt(MODEL_CODE);
		String descrErrore = v.elementAt(MODEL_ERRORDESCRIPTION);

		// No length is read because DateModel fixes its own length at 8.
		return new DateModel(codiceCampo, descrErrore);
	}

	public GericoModel creaDecimalModel(Vector<String> v) {
//		inizializzazione variabili
		String codiceCampo = v.elementAt(MODEL_CODE);
		String descrErrore = v.elementAt(MODEL_ERRORDESCRIPTION);
		int lunghezza = Integer.parseInt(v.elementAt(MODEL_LENGTH));
		return new DecimaleModel(codiceCampo, descrErrore, lunghezza);
	}

	// il quarto parametro e' il valore costante del campo
	public GericoModel creaStringaKModel(Vector<String> v) {
		int MODEL_SCM_VALUE = 3;
		// inizializzazione variabili
		String codiceCampo = v.elementAt(MODEL_CODE);
		String descrErrore = v.elementAt(MODEL_ERRORDESCRIPTION);
		int lunghezza = Integer.parseInt(v.elementAt(MODEL_LENGTH));
		// Index 3 carries the constant value handed to StringConstantModel as its default.
		String defValue = v.elementAt(MODEL_SCM_VALUE);
		return new StringConstantModel(codiceCampo, descrErrore,
				lunghezza, defValue);
	}

	public GericoModel creaStringModel(Vector<String> v) {
		// inizializzazione variabili
		String codiceCampo = v.elementAt(MODEL_CODE);
		String descrErrore = v.elementAt(MODEL_ERRORDESCRIPTION);

		int lunghezza = Integer.parseInt(v.elementAt(MODEL_LENGTH));

		return new StringModel(codiceCampo, descrErrore, lunghezza);
	}

	public GericoModel creaToggleModel(Vector<String> v) {
		// inizializzazione variabili
		String codiceCampo = v.elementAt(MODEL_CODE);
		String descrErrore = v.elementAt(MODEL_ERRORDESCRIPTION);

		// Only code and description are used.
		return new ToggleButtonModel(codiceCampo, descrErrore);
	}

	public GericoModel creaUpperCaseLettersModel(Vector<String> v) {
		// inizializzazione variabili
		String codiceCampo = v.elementAt(MODEL_CODE);
		String descrErrore = v.elementAt(MODEL_ERRORDESCRIPTION);
		int lunghezza = Integer.parseInt(v.elementAt(MODEL_LENGTH));
		return new UpperCaseLettersModel(codiceCampo, descrErrore, lunghezza);
	}

	public GericoModel creaValutaModel(Vector<String> v) {
		// inizializzazione variabili
		String codiceCampo = v.elementAt(MODEL_CODE);
		String descrErrore = v.elementAt(MODEL_ERRORDESCRIPTION);
		int lunghezza = Integer.parseInt(v.elementAt(MODEL_LENGTH));
		return new ValutaNumericModel(codiceCampo, descrErrore, lunghezza);
	}

	/**
	 * Like the other length-based factories, this reads indices 0 to 2 only and ignores any
	 * further elements.
	 */
	public GericoModel creaAlfaNumericModel(Vector<String> v) {
		// inizializzazione variabili
		String codiceCampo = v.elementAt(MODEL_CODE);
		String descrErrore = v.elementAt(MODEL_ERRORDESCRIPTION);
		int lunghezza = Integer.parseInt(v.elementAt(MODEL_LENGTH));
		return new AlfaNumericModel(codiceCampo, descrErrore, lunghezza);
	}
	public GericoModel creaAlfaNumericModelMultiLine(Vector<String> v) {
		// inizializzazione variabili
		String codiceCampo = v.elementAt(MODEL_CODE);
		String descrErrore = v.elementAt(MODEL_ERRORDESCRIPTION);
		int lunghezza = Integer.parseInt(v.elementAt(MODEL_LENGTH));
		return new AlfaNumericModelMultiLine(codiceCampo, descrErrore, lunghezza);
	}

}
