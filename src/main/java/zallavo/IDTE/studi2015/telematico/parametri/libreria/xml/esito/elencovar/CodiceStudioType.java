package zallavo.IDTE.studi2015.telematico.parametri.libreria.xml.esito.elencovar;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for CodiceStudioType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="CodiceStudioType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Variabile" type="{}VariabileType" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *       &lt;attribute name="nome" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="regione" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="tipoReddito" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CodiceStudioType", propOrder = {
    "variabile"
})
public class CodiceStudioType {

    // Filled from the repeated Variabile child elements, kept in document order. The schema
    // requires at least one, but an object built in code can still have none.
    @XmlElement(name = "Variabile", required = true)
    protected List<VariabileType> variabile;
    // Required attribute: the reader calls equals on this value for every entry, so each entry in
    // the file must carry it.
    @XmlAttribute(required = true)
    protected String nome;
    // Left null when the attribute is absent. The reader treats an entry with neither regione nor
    // tipoReddito as the default entry for its study.
    @XmlAttribute
    protected String regione;
    // Left null when absent. When present, it must equal the reader's requested income type
    // exactly for the entry to match.
    @XmlAttribute
    protected String tipoReddito;

    /**
     * Gets the value of the variabile property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the variabile property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getVariabile().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link VariabileType }
     * 
     * 
     */
    public List<VariabileType> getVariabile() {
        // Created lazily, so callers never get null. A missing element and an empty element both
        // give an empty, modifiable list.
        if (variabile == null) {
            variabile = new ArrayList<VariabileType>();
        }
        return this.variabile;
    }

    /**
     * Gets the value of the nome property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNome() {
        return nome;
    }

    /**
     * Sets the value of the nome property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNome(String value) {
        this.nome = value;
    }

    /**
     * Gets the value of the regione property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRegione() {
        return regione;
    }

    /**
     * Sets the value of the regione property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRegione(String value) {
        this.regione = value;
    }

    /**
     * Gets the value of the tipoReddito property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTipoReddito() {
        return tipoReddito;
    }

    /**
     * Sets the value of the tipoReddito property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTipoReddito(String value) {
        this.tipoReddito = value;
    }

}
