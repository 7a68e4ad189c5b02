/*
 * Combo-box field whose items are read from a resource file and take the form "code -
 * description". The constructor loads the list and selects code 0. setValore takes a numeric code
 * of up to three characters, normalises it through Integer.parseInt, finds the item whose text
 * before the first '-' matches, and records that item's position in indexSelectedObject.
 * getFormattedValue and doubleValue return the code of that item.
 */
package zallavo.IDTE.studi2015.telematico.parametri.campi;

import zallavo.IDTE.studi2015.telematico.parametri.anomalie.ControlloFormaleException;
import zallavo.IDTE.studi2015.telematico.parametri.modelEntity.ModelloSet;

import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;

public class ComboBoxFile extends ListModel {
	private Vector listaValori = null;
	
	protected int indexSelectedObject;

	private int defaultValue=0;	
	
	private int ultimoValore = 999;
	
	/**
	 * Any failure while reading or splitting the file becomes an IllegalArgumentException naming
	 * the file.
	 */
	public ComboBoxFile(String code, String errorDescription, String nomeFile) throws IllegalArgumentException{
		super(code,errorDescription,3,null);
		try {
			objects = caricaListaInizialeDaFile(nomeFile);
		} catch (Exception e) {
			throw new IllegalArgumentException("Impossibile accedere al file : "+ nomeFile);
		}
		// Needs an item with code 0; without one, setDefaultValue ends the process.
		setDefaultValue();
	}
	
	private Vector caricaListaInizialeDaFile(String nomeFile) throws Exception{
		Vector listaInizialeTemp = new Vector();
		ModelloSet mSet = new ModelloSet();
		// The file name is appended to this fixed resource prefix.
		String pathCompleto = "/zallavo/IDTE/studi2015/risorse/telem/dati_gerico."+nomeFile;
		Vector v = mSet.getInformazioniModel(pathCompleto);
		int size=v.size();
		for(int j=0;j<size;j++){
			String s = (String) v.elementAt(j);
			// Each line needs at least two '*'-separated tokens, or nextToken throws; e.g. "12 *
			// Retail" becomes "12 - Retail".
			StringTokenizer st = new StringTokenizer(s,"*");
			listaInizialeTemp.addElement(st.nextToken().trim()+" - "
											+ st.nextToken().trim());
		}
		return listaInizialeTemp;
	}
	
	
	public boolean isDefaultValue() {
		return indexSelectedObject == defaultValue;
	}
	
	public void setDefaultValue() {
		try {
			setValue(String.valueOf(defaultValue));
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

	
	
	/**
	 * Compares the trimmed text before the first '-' of each item, case-insensitively, with the
	 * given code, and returns the first matching position or -1.
	 */
	private int getIndexElementContained(String valSetMerc){
		for(int indiceElemento=0;indiceElemento<objects.size();indiceElemento++){
			String elemento = (String) objects.elementAt(indiceElemento);
			String codSetMerc = elemento.substring(0,elemento.indexOf(((int)'-'))).trim();
			if(codSetMerc.equalsIgnoreCase(valSetMerc.trim())){
				return indiceElemento;
			}
		}
		return -1;		
	}
	
	private String convertiIndiceInSettMerc(){
		return (String)objects.elementAt(indexSelectedObject);
	}
	
	public String getFormattedValue() {
		String stringaComboBox = convertiIndiceInSettMerc();
		return stringaComboBox.substring(0,stringaComboBox.indexOf(((int)'-'))).trim();
	}
	
	public double doubleValue() {
		return (new Double(getFormattedValue())).doubleValue();
	}	
	
	protected String getValueObject (String valore) {
		int indice = objects.indexOf(valore);
		if (indice == -1) {
			this.valore = valore;
			return valore;
		}
		return (String) listaValori.elementAt(indice);
	}	
	
	protected boolean controlloValore(int index) {
		
		return listaValori.contains(String.valueOf(index));
	}
	
	
	
	
	public void setValore(String input) throws ControlloFormaleException {
		
		// Length is tested on the raw input, so "007" passes and "0007" fails before parsing.
		if (input.length() > length()) {
			errore = ERR_CAMPOERRATO;
			gravitaErrore = SCARTO;
			throw new ControlloFormaleException(input);
		}
		if (input.equals("")) {
			errore = ERR_VALNONAMM;
			gravitaErrore = SCARTO_CONFERMABILE;
			throw new ControlloFormaleException(input);
		}	
		
		try {
			int valore = Integer.parseInt(input);
			// Removes leading zeros, so "007" becomes "7", which must then match an item code
			// written as "7".
			input = String.valueOf(valore);
			int indiceElemento = getIndexElementContained(input);		
			
			
			if (indiceElemento == -1) {
				errore = ERR_VALNONAMM;
				gravitaErrore = SCARTO_CONFERMABILE;
				throw new ControlloFormaleException(input);
			}
			
			selectedObject = getElementAt(indiceElemento);
			// Every item loaded here contains " - ", so the bare code is never an item text;
			// getValueObject stores it as valore and returns it unchanged.
			this.valore = getValueObject(input);
			indexSelectedObject = indiceElemento;
					
			
			
		} catch (NumberFormatException nfe) {
			errore = ERR_ERRNUMERICITA;
			gravitaErrore = SCARTO;
			throw new ControlloFormaleException(input);
		}
		
		
	}


}
