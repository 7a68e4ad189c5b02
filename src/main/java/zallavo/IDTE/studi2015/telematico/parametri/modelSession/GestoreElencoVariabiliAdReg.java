/*
 * Loads two lists of variables, AD and regression, for the study being processed. The constructor
 * builds the XML reader from the study code, region code and income type, then converts both tag
 * lists into number and description pairs at once. The getters return the stored vectors or array
 * copies of them.
 */
package zallavo.IDTE.studi2015.telematico.parametri.modelSession;

import zallavo.IDTE.studi2015.telematico.parametri.libreria.xml.esito.elencovar.LettoreXmlElencoVar;
import zallavo.IDTE.studi2015.telematico.parametri.libreria.xml.esito.elencovar.VariabileType;
import zallavo.IDTE.studi2015.telematico.parametri.utility.BeanStudioInElaborazione;
import zallavo.IDTE.studi2015.telematico.parametri.utility.VariabileInElenco;

import java.util.Vector;

public class GestoreElencoVariabiliAdReg {

	private LettoreXmlElencoVar lettoreXmlElencoVar;
	private Vector<VariabileInElenco> elencoVariabiliAd;
	private Vector<VariabileInElenco> elencoVariabiliReg;

	public GestoreElencoVariabiliAdReg(BeanStudioInElaborazione studioInElaborazione) {

		lettoreXmlElencoVar = new LettoreXmlElencoVar(studioInElaborazione.getCodiceStudio(),
													  studioInElaborazione.getCodiceRegione(),
													  studioInElaborazione.getTipoReddito());

		// Loading inside the constructor means both lists are filled before any getter can run.
		xmlToObj();

	}

	private void xmlToObj() {

		//ottengo i tag che contengono le variabili AD
		Vector<VariabileType> varAd = lettoreXmlElencoVar.getVariabiliAD();
		elencoVariabiliAd = valorizzaProprietaDiClasse(varAd);

		//ottengo i tag che contengono le variabili REG
		Vector<VariabileType> varReg = lettoreXmlElencoVar.getVariabiliRegressione();
		elencoVariabiliReg = valorizzaProprietaDiClasse(varReg);

	}

	/**
	 * Keeps the order of the XML tags; an empty tag list gives an empty vector.
	 */
	private Vector<VariabileInElenco> valorizzaProprietaDiClasse(Vector<VariabileType> vTagXml) {

		Vector<VariabileInElenco> vTemp = new Vector<VariabileInElenco>();

		VariabileInElenco beanVariabile = null;

		String descrizione = "";
		String numero = "";

		for(int i = 0; i < vTagXml.size(); i++) {

			descrizione = vTagXml.elementAt(i).getDescrizione();
			numero = vTagXml.elementAt(i).getNumero();

			beanVariabile = new VariabileInElenco(numero, descrizione);
			vTemp.add(beanVariabile);

		}

		return vTemp;

	}

	public Vector<VariabileInElenco> getElencoVariabiliAd() {
		return this.elencoVariabiliAd;
	}

	public Vector<VariabileInElenco> getElencoVariabiliReg() {
		return this.elencoVariabiliReg;
	}

	public VariabileInElenco[] getArrayElencoVariabiliAd() {
		return vectorToArray(this.elencoVariabiliAd);
	}

	public VariabileInElenco[] getArrayElencoVariabiliReg() {
		return vectorToArray(this.elencoVariabiliReg);
	}

	/**
	 * Each call creates a new array, but the elements are the same objects held in the vector, so
	 * changes to an element show up in both.
	 */
	private VariabileInElenco[] vectorToArray(Vector<VariabileInElenco> vBeans) {

		int size = vBeans.size();
		VariabileInElenco[] elenco = new VariabileInElenco[size];

		for(int i = 0; i < vBeans.size(); i++) {

			elenco[i] = vBeans.elementAt(i);

		}

		return elenco;

	}

}
