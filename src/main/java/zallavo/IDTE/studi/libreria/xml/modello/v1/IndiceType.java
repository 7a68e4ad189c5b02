package zallavo.IDTE.studi.libreria.xml.modello.v1;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java per indiceType complex type.
 * 
 * <p>Il seguente frammento di schema specifica il contenuto previsto contenuto in questa classe.
 * 
 * <pre>
 * &lt;complexType name="indiceType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="formulaCalcolo" type="formulaIndiceType" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="formulaCoerenza" type="formulaIndiceType" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="formulaMR" type="formulaIndiceType" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="meta-data" type="metaDataType" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="id" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="idTecnica" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="nome" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="descrizione" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="precisione" type="{http://www.w3.org/2001/XMLSchema}positiveInteger" />
 *       &lt;attribute name="mRSeCalcolabile" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="normaleSeIndeterminato" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="normaleSeNonCalcolabile" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "indiceType", propOrder = {
    "formulaCalcolo",
    "formulaCoerenza",
    "formulaMR",
    "metaData"
})
public class IndiceType {

    // With field access, JAXB reads and writes these fields directly and never calls the getters.
    // So after unmarshalling, a list whose element is absent stays null until its getter is first
    // called. The propOrder on the class fixes the element order when writing: calcolo, coerenza,
    // MR, then meta-data. It must list exactly these four element fields, or JAXB rejects the
    // class when building its context.
    protected List<FormulaIndiceType> formulaCalcolo;
    protected List<FormulaIndiceType> formulaCoerenza;
    protected List<FormulaIndiceType> formulaMR;
    // The name is needed because "meta-data" is not a legal Java identifier. Renaming this field
    // is safe only while this annotation stays, because the XML element name comes from here.
    @XmlElement(name = "meta-data")
    protected List<MetaDataType> metaData;
    // Every attribute is optional. A null field means the attribute was absent when reading, and
    // it is omitted when writing.
    @XmlAttribute
    protected String id;
    @XmlAttribute
    protected String idTecnica;
    @XmlAttribute
    protected String nome;
    @XmlAttribute
    protected String descrizione;
    // The schema type is positiveInteger, meaning 1 or more with no upper bound, so BigInteger
    // holds any valid value. Null means the attribute is absent.
    @XmlAttribute
    @XmlSchemaType(name = "positiveInteger")
    protected BigInteger precisione;
    // The explicit name keeps the XML attribute as "mRSeCalcolabile", which the schema requires.
    // With field access and no name, the attribute would take the field's spelling
    // "mrSeCalcolabile", and documents using the schema spelling would no longer bind. The
    // accessors keep the "MR" capitalisation to match the attribute.
    @XmlAttribute(name = "mRSeCalcolabile")
    protected String mrSeCalcolabile;
    @XmlAttribute
    protected String normaleSeIndeterminato;
    @XmlAttribute
    protected String normaleSeNonCalcolabile;

    /**
     * Gets the value of the formulaCalcolo property.
     * 
     * <p>Questo metodo restituisce un riferimento effettivo alla lista/array
     * mantenuta da questo oggetto di tipo 'property'. Apportare una modifica
     * alla lista restituita modificherà l'oggetto. Ad esempio, per aggiungere un
     * nuovo item, fai le seguenti operazioni
     * <pre>
     *    get&lt;METHOD_NAME&gt;().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Oggetti di tipo di seguito sono permessi dal tipo della lista:
     * {@link FormulaIndiceType }
     * 
     * 
     * @return
     *     The value of the formulaCalcolo property.
     */
    public List<FormulaIndiceType> getFormulaCalcolo() {
        // The list is created lazily, so callers never receive null. A null field and an empty
        // list marshal the same way, with no elements written. There is no setter, so adding to or
        // clearing the returned list is the only way to change this property.
        if (formulaCalcolo == null) {
            formulaCalcolo = new ArrayList<>();
        }
        // This returns the live list, not a copy. Changes made through it are seen by this object
        // and by any later marshalling.
        return this.formulaCalcolo;
    }

    /**
     * Gets the value of the formulaCoerenza property.
     * 
     * <p>Questo metodo restituisce un riferimento effettivo alla lista/array
     * mantenuta da questo oggetto di tipo 'property'. Apportare una modifica
     * alla lista restituita modificherà l'oggetto.
     * Ad esempio, per aggiungere un nuovo item, fai le seguenti
     * operazioni
     * <pre>
     *    get&lt;METHOD_NAME&gt;().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Oggetti di tipo di seguito sono permessi dal tipo della lista:
     * {@link FormulaIndiceType }
     * 
     * 
     * @return
     *     The value of the formulaCoerenza property.
     */
    public List<FormulaIndiceType> getFormulaCoerenza() {
        // Same lazy creation as formulaCalcolo: the list is never null for callers, and the live
        // list is returned.
        if (formulaCoerenza == null) {
            formulaCoerenza = new ArrayList<>();
        }
        return this.formulaCoerenza;
    }

    /**
     * Gets the value of the formulaMR property.
     * 
     * <p>Questo metodo restituisce un riferimento effettivo alla lista/array
     * mantenuta da questo oggetto di tipo 'property'. Apportare una modifica
     * alla lista restituita modificherà l'oggetto.
     * Ad esempio, per aggiungere un nuovo item, fai le seguenti operazioni
     * <pre>
     *    get&lt;METHOD_NAME&gt;().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Oggetti di tipo di seguito sono permessi dal tipo della lista:
     * {@link FormulaIndiceType }
     * 
     * 
     * @return
     *     The value of the formulaMR property.
     */
    public List<FormulaIndiceType> getFormulaMR() {
        // Same lazy creation as formulaCalcolo: the list is never null for callers, and the live
        // list is returned.
        if (formulaMR == null) {
            formulaMR = new ArrayList<>();
        }
        return this.formulaMR;
    }

    /**
     * Gets the value of the metaData property.
     * 
     * <p>Questo metodo restituisce un riferimento effettivo alla lista/array
     * mantenuta da questo oggetto di tipo 'property'. Apportare una modifica
     * alla lista restituita modificherà il nostro oggetto. 
     * Ad esempio, per aggiungere un nuovo item, fai le seguenti operazioni
     * <pre>
     *    get&lt;METHOD_NAME&gt;().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Oggetti di tipo di seguito sono permessi dal tipo della lista:
     * {@link MetaDataType }
     * 
     * 
     * @return
     *     The value of the metaData property.
     */
    public List<MetaDataType> getMetaData() {
        // Same lazy creation as formulaCalcolo: the list is never null for callers, and the live
        // list is returned.
        if (metaData == null) {
            metaData = new ArrayList<>();
        }
        return this.metaData;
    }

    /**
     * Ottiene il valore della proprietà id.
     * 
     * @return
     *     possibile valore oggetto:
     *     {@link String }
     *     
     */
    public String getId() {
        return id;
    }

    /**
     * Imposta il valore della proprietà id.
     * 
     * @param value
     *     valore oggetto consentito: 
     *     {@link String }
     *     
     */
    public void setId(String value) {
        this.id = value;
    }

    /**
     * Ottiene il valore della proprietà idTecnica.
     * 
     * @return
     *     possibile valore oggetto:
     *     {@link String }
     *     
     */
    public String getIdTecnica() {
        return idTecnica;
    }

    /**
     * Imposta il valore della proprietà idTecnica.
     * 
     * @param value
     *     valore oggetto consentito:
     *     {@link String }
     *     
     */
    public void setIdTecnica(String value) {
        this.idTecnica = value;
    }

    /**
     * Ottiene il valore della proprietà nome.
     * 
     * @return
     *     possibile valore oggetto:
     *     {@link String }
     *     
     */
    public String getNome() {
        return nome;
    }

    /**
     * Imposta il valore della proprietà nome.
     * 
     * @param value
     *     valore oggetto consentito:
     *     {@link String }
     *     
     */
    public void setNome(String value) {
        this.nome = value;
    }

    /**
     * Ottiene il valore della proprietà descrizione.
     * 
     * @return
     *     possibile valore oggetto:
     *     {@link String }
     *     
     */
    public String getDescrizione() {
        return descrizione;
    }

    /**
     * Imposta il valore della proprietà descrizione.
     * 
     * @param value
     *     valore oggetto consentito: 
     *     {@link String }
     *     
     */
    public void setDescrizione(String value) {
        this.descrizione = value;
    }

    /**
     * Ottiene il valore della proprietà precisione.
     * 
     * @return
     *     possibile valore oggetto:
     *     {@link BigInteger }
     *     
     */
    public BigInteger getPrecisione() {
        return precisione;
    }

    /**
     * Imposta il valore della proprietà precisione.
     * 
     * @param value
     *     valore oggetto consentito: 
     *     {@link BigInteger }
     *     
     */
    public void setPrecisione(BigInteger value) {
        // No range check is made here. Zero or a negative value is stored and written as given,
        // even though the schema only allows values of 1 or more.
        this.precisione = value;
    }

    /**
     * Ottiene il valore della proprietà mrSeCalcolabile.
     * 
     * @return
     *     possibile valore oggetto:
     *     {@link String }
     *     
     */
    public String getMRSeCalcolabile() {
        return mrSeCalcolabile;
    }

    /**
     * Imposta il valore della proprietà mrSeCalcolabile.
     * 
     * @param value
     *     valore oggetto consentito: 
     *     {@link String }
     *     
     */
    public void setMRSeCalcolabile(String value) {
        this.mrSeCalcolabile = value;
    }

    /**
     * Ottiene il valore della proprietà normaleSeIndeterminato.
     * 
     * @return
     *     possibile valore oggetto:
     *     {@link String }
     *     
     */
    public String getNormaleSeIndeterminato() {
        return normaleSeIndeterminato;
    }

    /**
     * Imposta il valore della proprietà normaleSeIndeterminato.
     * 
     * @param value
     *     valore oggetto consentito: 
     *     {@link String }
     *     
     */
    public void setNormaleSeIndeterminato(String value) {
        this.normaleSeIndeterminato = value;
    }

    /**
     * Ottiene il valore della proprietà normaleSeNonCalcolabile.
     * 
     * @return
     *     possibile valore oggetto:
     *     {@link String }
     *     
     */
    public String getNormaleSeNonCalcolabile() {
        return normaleSeNonCalcolabile;
    }

    /**
     * Imposta il valore della proprietà normaleSeNonCalcolabile.
     * 
     * @param value
     *     valore oggetto consentito: 
     *     {@link String }
     *     
     */
    public void setNormaleSeNonCalcolabile(String value) {
        this.normaleSeNonCalcolabile = value;
    }

}
