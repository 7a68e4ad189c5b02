package zallavo.IDTE.studi2015.telematico.parametri.libreria.xml.esito.elencovar;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ElencoType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ElencoType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="CodiceStudio" type="{}CodiceStudioType" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ElencoType", propOrder = {
    "codiceStudio"
})
public class ElencoType {

    // One entry per CodiceStudio element, in document order. The same nome may appear several
    // times, told apart by regione and tipoReddito.
    @XmlElement(name = "CodiceStudio", required = true)
    protected List<CodiceStudioType> codiceStudio;

    /**
     * Gets the value of the codiceStudio property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the codiceStudio property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCodiceStudio().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link CodiceStudioType }
     * 
     * 
     */
    public List<CodiceStudioType> getCodiceStudio() {
        // Created lazily, so this never returns null. The reader walks this list on every lookup.
        if (codiceStudio == null) {
            codiceStudio = new ArrayList<CodiceStudioType>();
        }
        return this.codiceStudio;
    }

}
