/*
 * Binds one campo of the ricalcolo file: which declared code is recalculated by which
 * recalculation code, optionally limited to some studies. All values stay raw strings.
 */
package zallavo.IDTE.studi2015.libreria.xml.normalita.ricalcolo;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Elemento campo: attributi codiceStudio (codici separati da virgola; assente vale per tutti gli
 * studi), codiceDichiarato, codiceRicalcolo e descrizione.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CampoType")
public class CampoType {

	/**
	 * Only this attribute is optional; when absent the getter returns null, which per the class
	 * comment means the field applies to every study.
	 */
	@XmlAttribute(name = "codiceStudio")
	protected String codiceStudio;

	@XmlAttribute(name = "codiceDichiarato", required = true)
	protected String codiceDichiarato;

	@XmlAttribute(name = "codiceRicalcolo", required = true)
	protected String codiceRicalcolo;

	@XmlAttribute(name = "descrizione", required = true)
	protected String descrizione;

	public String getCodiceStudio() {
		return codiceStudio;
	}

	public String getCodiceDichiarato() {
		return codiceDichiarato;
	}

	public String getCodiceRicalcolo() {
		return codiceRicalcolo;
	}

	public String getDescrizione() {
		return descrizione;
	}
}
