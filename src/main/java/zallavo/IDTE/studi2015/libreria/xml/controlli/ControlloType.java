package zallavo.IDTE.studi2015.libreria.xml.controlli;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlList;
import javax.xml.bind.annotation.XmlType;

/**
 * Elemento controllo di proprietacontrolli.xml: attributi codice (tre cifre, senza il prefisso
 * "8"), tipologia (nome di TipologieControlli), messaggio (con i segnaposto dei campi errati) e
 * applicazioni (nomi NomeType separati da spazi; assente vale per tutte).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ControlloType")
public class ControlloType {

	@XmlAttribute(name = "codice", required = true)
	protected String codice;

	@XmlAttribute(name = "tipologia", required = true)
	protected String tipologia;

	@XmlAttribute(name = "messaggio", required = true)
	protected String messaggio;

	/**
	 * The attribute text is split on whitespace into NomeType values, so "gerico telematicogerico"
	 * gives two entries.
	 */
	@XmlList
	@XmlAttribute(name = "applicazioni")
	protected List<NomeType> applicazioni;

	public String getCodice() {
		return codice;
	}

	public String getTipologia() {
		return tipologia;
	}

	public String getMessaggio() {
		return messaggio;
	}

	/**
	 * Never null. An absent attribute gives an empty, modifiable list, stored in the field, which
	 * the loader reads as every application.
	 */
	public List<NomeType> getApplicazioni() {
		if (applicazioni == null) {
			applicazioni = new ArrayList<NomeType>();
		}
		return applicazioni;
	}
}
