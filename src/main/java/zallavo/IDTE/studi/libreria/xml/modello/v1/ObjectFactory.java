package zallavo.IDTE.studi.libreria.xml.modello.v1;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the v1 package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _Calcolo_QNAME = new QName("http://www.sogei.it/entrate/frontend/studisettore/modello2014/v1", "calcolo");
    private final static QName _TokenMessaggio_QNAME = new QName("http://www.sogei.it/entrate/frontend/studisettore/modello2014/v1", "tokenMessaggio");
    /**
     * "modello" and "model" (the next constant) are separate global elements with separate types,
     * ModelloType and ModelType. They are easy to confuse when editing, but they are not aliases.
     */
    private final static QName _Modello_QNAME = new QName("http://www.sogei.it/entrate/frontend/studisettore/modello2014/v1", "modello");
    /**
     * Distinct from "modello" above. The plural "models" is a third element, backed by ModelsType.
     */
    private final static QName _Model_QNAME = new QName("http://www.sogei.it/entrate/frontend/studisettore/modello2014/v1", "model");
    private final static QName _Combobox_QNAME = new QName("http://www.sogei.it/entrate/frontend/studisettore/modello2014/v1", "combobox");
    private final static QName _Children_QNAME = new QName("http://www.sogei.it/entrate/frontend/studisettore/modello2014/v1", "children");
    /**
     * "controlli" and "controllo" are the plural and singular forms, and each has its own type.
     */
    private final static QName _Controlli_QNAME = new QName("http://www.sogei.it/entrate/frontend/studisettore/modello2014/v1", "controlli");
    private final static QName _Hbox_QNAME = new QName("http://www.sogei.it/entrate/frontend/studisettore/modello2014/v1", "hbox");
    private final static QName _Indicatori_QNAME = new QName("http://www.sogei.it/entrate/frontend/studisettore/modello2014/v1", "indicatori");
    private final static QName _Attivita_QNAME = new QName("http://www.sogei.it/entrate/frontend/studisettore/modello2014/v1", "attivita");
    private final static QName _GridRowConstraints_QNAME = new QName("http://www.sogei.it/entrate/frontend/studisettore/modello2014/v1", "gridRowConstraints");
    /**
     * "forms" and "form" are likewise separate elements with FormsType and FormType.
     */
    private final static QName _Forms_QNAME = new QName("http://www.sogei.it/entrate/frontend/studisettore/modello2014/v1", "forms");
    private final static QName _FormulaCoerenza_QNAME = new QName("http://www.sogei.it/entrate/frontend/studisettore/modello2014/v1", "formulaCoerenza");
    private final static QName _Grid_QNAME = new QName("http://www.sogei.it/entrate/frontend/studisettore/modello2014/v1", "grid");
    private final static QName _Elemento_QNAME = new QName("http://www.sogei.it/entrate/frontend/studisettore/modello2014/v1", "elemento");
    private final static QName _Form_QNAME = new QName("http://www.sogei.it/entrate/frontend/studisettore/modello2014/v1", "form");
    private final static QName _Chiave_QNAME = new QName("http://www.sogei.it/entrate/frontend/studisettore/modello2014/v1", "chiave");
    private final static QName _Cell_QNAME = new QName("http://www.sogei.it/entrate/frontend/studisettore/modello2014/v1", "cell");
    private final static QName _Parametro_QNAME = new QName("http://www.sogei.it/entrate/frontend/studisettore/modello2014/v1", "parametro");
    private final static QName _Legame_QNAME = new QName("http://www.sogei.it/entrate/frontend/studisettore/modello2014/v1", "legame");
    private final static QName _Row_QNAME = new QName("http://www.sogei.it/entrate/frontend/studisettore/modello2014/v1", "row");
    private final static QName _Include_QNAME = new QName("http://www.sogei.it/entrate/frontend/studisettore/modello2014/v1", "include");
    /**
     * The XML name "meta-data" has a hyphen that cannot appear in a Java identifier, so the
     * constant and the factory method use MetaData. Match documents against the hyphenated string,
     * not the Java name.
     */
    private final static QName _MetaData_QNAME = new QName("http://www.sogei.it/entrate/frontend/studisettore/modello2014/v1", "meta-data");
    private final static QName _Valori_QNAME = new QName("http://www.sogei.it/entrate/frontend/studisettore/modello2014/v1", "valori");
    private final static QName _TokensMessaggio_QNAME = new QName("http://www.sogei.it/entrate/frontend/studisettore/modello2014/v1", "tokensMessaggio");
    private final static QName _Label_QNAME = new QName("http://www.sogei.it/entrate/frontend/studisettore/modello2014/v1", "label");
    private final static QName _Titolo_QNAME = new QName("http://www.sogei.it/entrate/frontend/studisettore/modello2014/v1", "titolo");
    private final static QName _FormulaMR_QNAME = new QName("http://www.sogei.it/entrate/frontend/studisettore/modello2014/v1", "formulaMR");
    /**
     * "clusters" and "cluster" are separate elements, backed by ClustersType and ClusterType
     * respectively.
     */
    private final static QName _Clusters_QNAME = new QName("http://www.sogei.it/entrate/frontend/studisettore/modello2014/v1", "clusters");
    private final static QName _Textarea_QNAME = new QName("http://www.sogei.it/entrate/frontend/studisettore/modello2014/v1", "textarea");
    private final static QName _Indice_QNAME = new QName("http://www.sogei.it/entrate/frontend/studisettore/modello2014/v1", "indice");
    private final static QName _Models_QNAME = new QName("http://www.sogei.it/entrate/frontend/studisettore/modello2014/v1", "models");
    private final static QName _Controllo_QNAME = new QName("http://www.sogei.it/entrate/frontend/studisettore/modello2014/v1", "controllo");
    private final static QName _Textfield_QNAME = new QName("http://www.sogei.it/entrate/frontend/studisettore/modello2014/v1", "textfield");
    private final static QName _FormulaCalcolo_QNAME = new QName("http://www.sogei.it/entrate/frontend/studisettore/modello2014/v1", "formulaCalcolo");
    private final static QName _RowConstraints_QNAME = new QName("http://www.sogei.it/entrate/frontend/studisettore/modello2014/v1", "rowConstraints");
    private final static QName _ColumnConstraints_QNAME = new QName("http://www.sogei.it/entrate/frontend/studisettore/modello2014/v1", "columnConstraints");
    private final static QName _Ateco_QNAME = new QName("http://www.sogei.it/entrate/frontend/studisettore/modello2014/v1", "ateco");
    private final static QName _Gap_QNAME = new QName("http://www.sogei.it/entrate/frontend/studisettore/modello2014/v1", "gap");
    private final static QName _GridColumnConstraints_QNAME = new QName("http://www.sogei.it/entrate/frontend/studisettore/modello2014/v1", "gridColumnConstraints");
    private final static QName _Checkbox_QNAME = new QName("http://www.sogei.it/entrate/frontend/studisettore/modello2014/v1", "checkbox");
    private final static QName _Cluster_QNAME = new QName("http://www.sogei.it/entrate/frontend/studisettore/modello2014/v1", "cluster");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: zallavo.IDTE.studi.libreria.xml.modello.v1
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link CheckboxType }
     * 
     */
    public CheckboxType createCheckboxType() {
        // The no-argument create methods only call the constructor and set nothing. Any required
        // content must be filled in by the caller before marshalling. JAXB also calls these
        // through the @XmlRegistry when it needs an instance while unmarshalling.
        return new CheckboxType();
    }

    /**
     * Create an instance of {@link IndiceType }
     * 
     */
    public IndiceType createIndiceType() {
        return new IndiceType();
    }

    /**
     * Create an instance of {@link FieldCellType }
     * 
     */
    public FieldCellType createFieldCellType() {
        // FieldCellType has a factory method but no element declaration in this class. It is
        // created only as a nested type, never as a top-level tag.
        return new FieldCellType();
    }

    /**
     * Create an instance of {@link ClustersType }
     * 
     */
    public ClustersType createClustersType() {
        return new ClustersType();
    }

    /**
     * Create an instance of {@link ParametroType }
     * 
     */
    public ParametroType createParametroType() {
        return new ParametroType();
    }

    /**
     * Create an instance of {@link GridConstraintsType }
     * 
     */
    public GridConstraintsType createGridConstraintsType() {
        // One GridConstraintsType instance can be wrapped as either a grid row constraint or a
        // grid column constraint. The choice happens only at the factory call that adds the QName.
        return new GridConstraintsType();
    }

    /**
     * Create an instance of {@link IncludeType }
     * 
     */
    public IncludeType createIncludeType() {
        return new IncludeType();
    }

    /**
     * Create an instance of {@link CellType }
     * 
     */
    public CellType createCellType() {
        return new CellType();
    }

    /**
     * Create an instance of {@link TagType }
     * 
     */
    public TagType createTagType() {
        // TagType has no matching QName or element factory here, so it exists only as content
        // inside other types.
        return new TagType();
    }

    /**
     * Create an instance of {@link ModelType }
     * 
     */
    public ModelType createModelType() {
        // ModelType backs the "model" element. Do not confuse it with ModelloType, which backs
        // "modello".
        return new ModelType();
    }

    /**
     * Create an instance of {@link ElementoType }
     * 
     */
    public ElementoType createElementoType() {
        return new ElementoType();
    }

    /**
     * Create an instance of {@link AtecoType }
     * 
     */
    public AtecoType createAtecoType() {
        return new AtecoType();
    }

    /**
     * Create an instance of {@link RowConstraintsType }
     * 
     */
    public RowConstraintsType createRowConstraintsType() {
        return new RowConstraintsType();
    }

    /**
     * Create an instance of {@link TokensMessaggioType }
     * 
     */
    public TokensMessaggioType createTokensMessaggioType() {
        return new TokensMessaggioType();
    }

    /**
     * Create an instance of {@link ValoriType }
     * 
     */
    public ValoriType createValoriType() {
        return new ValoriType();
    }

    /**
     * Create an instance of {@link TextfieldType }
     * 
     */
    public TextfieldType createTextfieldType() {
        return new TextfieldType();
    }

    /**
     * Create an instance of {@link ControlloType }
     * 
     */
    public ControlloType createControlloType() {
        return new ControlloType();
    }

    /**
     * Create an instance of {@link ChildrenType }
     * 
     */
    public ChildrenType createChildrenType() {
        return new ChildrenType();
    }

    /**
     * Create an instance of {@link ChiaveType }
     * 
     */
    public ChiaveType createChiaveType() {
        return new ChiaveType();
    }

    /**
     * Create an instance of {@link CalcoloType }
     * 
     */
    public CalcoloType createCalcoloType() {
        return new CalcoloType();
    }

    /**
     * Create an instance of {@link ControlliType }
     * 
     */
    public ControlliType createControlliType() {
        return new ControlliType();
    }

    /**
     * Create an instance of {@link FormsType }
     * 
     */
    public FormsType createFormsType() {
        return new FormsType();
    }

    /**
     * Create an instance of {@link MetaDataType }
     * 
     */
    public MetaDataType createMetaDataType() {
        return new MetaDataType();
    }

    /**
     * Create an instance of {@link LabelType }
     * 
     */
    public LabelType createLabelType() {
        return new LabelType();
    }

    /**
     * Create an instance of {@link ComboboxType }
     * 
     */
    public ComboboxType createComboboxType() {
        return new ComboboxType();
    }

    /**
     * Create an instance of {@link ModelCellType }
     * 
     */
    public ModelCellType createModelCellType() {
        // ModelCellType likewise has no global element. It is reachable only through properties of
        // other types.
        return new ModelCellType();
    }

    /**
     * Create an instance of {@link TokenMessaggioType }
     * 
     */
    public TokenMessaggioType createTokenMessaggioType() {
        return new TokenMessaggioType();
    }

    /**
     * Create an instance of {@link RowType }
     * 
     */
    public RowType createRowType() {
        return new RowType();
    }

    /**
     * Create an instance of {@link FormulaIndiceType }
     * 
     */
    public FormulaIndiceType createFormulaIndiceType() {
        // FormulaIndiceType is the shared value type for three formula elements. Creating it here
        // does not decide which of the three it becomes.
        return new FormulaIndiceType();
    }

    /**
     * Create an instance of {@link ListaIndiciType }
     * 
     */
    public ListaIndiciType createListaIndiciType() {
        // ListaIndiciType has no element declaration in this class, so it can only be built for
        // use inside other content.
        return new ListaIndiciType();
    }

    /**
     * Create an instance of {@link TextareaType }
     * 
     */
    public TextareaType createTextareaType() {
        return new TextareaType();
    }

    /**
     * Create an instance of {@link IndicatoriType }
     * 
     */
    public IndicatoriType createIndicatoriType() {
        return new IndicatoriType();
    }

    /**
     * Create an instance of {@link TitoloType }
     * 
     */
    public TitoloType createTitoloType() {
        return new TitoloType();
    }

    /**
     * Create an instance of {@link GridType }
     * 
     */
    public GridType createGridType() {
        return new GridType();
    }

    /**
     * Create an instance of {@link FormType }
     * 
     */
    public FormType createFormType() {
        return new FormType();
    }

    /**
     * Create an instance of {@link HboxType }
     * 
     */
    public HboxType createHboxType() {
        return new HboxType();
    }

    /**
     * Create an instance of {@link LegameType }
     * 
     */
    public LegameType createLegameType() {
        return new LegameType();
    }

    /**
     * Create an instance of {@link AttivitaType }
     * 
     */
    public AttivitaType createAttivitaType() {
        return new AttivitaType();
    }

    /**
     * Create an instance of {@link ModelloType }
     * 
     */
    public ModelloType createModelloType() {
        // ModelloType backs the "modello" element, and createModello wraps it under that QName.
        return new ModelloType();
    }

    /**
     * Create an instance of {@link ColumnConstraintsType }
     * 
     */
    public ColumnConstraintsType createColumnConstraintsType() {
        return new ColumnConstraintsType();
    }

    /**
     * Create an instance of {@link GapType }
     * 
     */
    public GapType createGapType() {
        return new GapType();
    }

    /**
     * Create an instance of {@link ClusterType }
     * 
     */
    public ClusterType createClusterType() {
        return new ClusterType();
    }

    /**
     * Create an instance of {@link ModelsType }
     * 
     */
    public ModelsType createModelsType() {
        return new ModelsType();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CalcoloType }{@code >}}
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link CalcoloType }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.sogei.it/entrate/frontend/studisettore/modello2014/v1", name = "calcolo")
    public JAXBElement<CalcoloType> createCalcolo(CalcoloType value) {
        // The third argument, the scope, is null in every method of this class. That marks each
        // element as global in the namespace rather than local to an enclosing type. A null scope
        // is why these elements can appear as document roots and why JAXB resolves them by QName
        // alone. The value is not copied; the JAXBElement keeps the same reference, so later
        // changes to value show up in the element.
        return new JAXBElement<CalcoloType>(_Calcolo_QNAME, CalcoloType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link TokenMessaggioType }{@code >}}
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link TokenMessaggioType }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.sogei.it/entrate/frontend/studisettore/modello2014/v1", name = "tokenMessaggio")
    public JAXBElement<TokenMessaggioType> createTokenMessaggio(TokenMessaggioType value) {
        // "tokenMessaggio" (singular) and "tokensMessaggio" (plural) are two different elements
        // with different types. A one-letter mistake here changes which type JAXB binds.
        return new JAXBElement<TokenMessaggioType>(_TokenMessaggio_QNAME, TokenMessaggioType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ModelloType }{@code >}}
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link ModelloType }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.sogei.it/entrate/frontend/studisettore/modello2014/v1", name = "modello")
    public JAXBElement<ModelloType> createModello(ModelloType value) {
        // This wraps the value under "modello". A document rooted here will not validate as a
        // "model" element.
        return new JAXBElement<ModelloType>(_Modello_QNAME, ModelloType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ModelType }{@code >}}
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link ModelType }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.sogei.it/entrate/frontend/studisettore/modello2014/v1", name = "model")
    public JAXBElement<ModelType> createModel(ModelType value) {
        // This wraps the value under "model", not "modello". Check the intended tag before using
        // it.
        return new JAXBElement<ModelType>(_Model_QNAME, ModelType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ComboboxType }{@code >}}
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link ComboboxType }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.sogei.it/entrate/frontend/studisettore/modello2014/v1", name = "combobox", substitutionHeadNamespace = "http://www.sogei.it/entrate/frontend/studisettore/modello2014/v1", substitutionHeadName = "cell")
    public JAXBElement<ComboboxType> createCombobox(ComboboxType value) {
        // The @XmlElementDecl above places "combobox" in the substitution group headed by "cell".
        // Wherever the schema allows a cell, a combobox element can appear instead. When it is
        // read back, it arrives as a JAXBElement carrying this QName, so callers must look at
        // getName() or the value's class to tell which kind of cell they got.
        return new JAXBElement<ComboboxType>(_Combobox_QNAME, ComboboxType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ChildrenType }{@code >}}
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link ChildrenType }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.sogei.it/entrate/frontend/studisettore/modello2014/v1", name = "children")
    public JAXBElement<ChildrenType> createChildren(ChildrenType value) {
        return new JAXBElement<ChildrenType>(_Children_QNAME, ChildrenType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ControlliType }{@code >}}
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link ControlliType }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.sogei.it/entrate/frontend/studisettore/modello2014/v1", name = "controlli")
    public JAXBElement<ControlliType> createControlli(ControlliType value) {
        return new JAXBElement<ControlliType>(_Controlli_QNAME, ControlliType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link HboxType }{@code >}}
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link HboxType }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.sogei.it/entrate/frontend/studisettore/modello2014/v1", name = "hbox", substitutionHeadNamespace = "http://www.sogei.it/entrate/frontend/studisettore/modello2014/v1", substitutionHeadName = "cell")
    public JAXBElement<HboxType> createHbox(HboxType value) {
        // "hbox" is another member of the "cell" substitution group. The same rule applies: a
        // property typed for cell may hold this JAXBElement, and only the QName distinguishes it
        // from the other cell kinds.
        return new JAXBElement<HboxType>(_Hbox_QNAME, HboxType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link IndicatoriType }{@code >}}
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link IndicatoriType }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.sogei.it/entrate/frontend/studisettore/modello2014/v1", name = "indicatori")
    public JAXBElement<IndicatoriType> createIndicatori(IndicatoriType value) {
        // "indicatori" uses IndicatoriType. Its value is passed through by reference, not copied.
        return new JAXBElement<IndicatoriType>(_Indicatori_QNAME, IndicatoriType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link AttivitaType }{@code >}}
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link AttivitaType }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.sogei.it/entrate/frontend/studisettore/modello2014/v1", name = "attivita")
    public JAXBElement<AttivitaType> createAttivita(AttivitaType value) {
        return new JAXBElement<AttivitaType>(_Attivita_QNAME, AttivitaType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GridConstraintsType }{@code >}}
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link GridConstraintsType }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.sogei.it/entrate/frontend/studisettore/modello2014/v1", name = "gridRowConstraints")
    public JAXBElement<GridConstraintsType> createGridRowConstraints(GridConstraintsType value) {
        // GridConstraintsType is shared by "gridRowConstraints" and "gridColumnConstraints". Only
        // the QName tells a row constraint from a column constraint, so the two factory methods
        // must not be swapped.
        return new JAXBElement<GridConstraintsType>(_GridRowConstraints_QNAME, GridConstraintsType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FormsType }{@code >}}
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link FormsType }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.sogei.it/entrate/frontend/studisettore/modello2014/v1", name = "forms")
    public JAXBElement<FormsType> createForms(FormsType value) {
        return new JAXBElement<FormsType>(_Forms_QNAME, FormsType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FormulaIndiceType }{@code >}}
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link FormulaIndiceType }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.sogei.it/entrate/frontend/studisettore/modello2014/v1", name = "formulaCoerenza")
    public JAXBElement<FormulaIndiceType> createFormulaCoerenza(FormulaIndiceType value) {
        // FormulaIndiceType backs three different element names: formulaCoerenza, formulaMR and
        // formulaCalcolo. The value object alone cannot say which one it came from or which one it
        // will be written as. The QName passed to the JAXBElement decides that, so choose the
        // factory method by the intended tag, not by the type.
        return new JAXBElement<FormulaIndiceType>(_FormulaCoerenza_QNAME, FormulaIndiceType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GridType }{@code >}}
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link GridType }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.sogei.it/entrate/frontend/studisettore/modello2014/v1", name = "grid")
    public JAXBElement<GridType> createGrid(GridType value) {
        return new JAXBElement<GridType>(_Grid_QNAME, GridType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ElementoType }{@code >}}
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link ElementoType }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.sogei.it/entrate/frontend/studisettore/modello2014/v1", name = "elemento")
    public JAXBElement<ElementoType> createElemento(ElementoType value) {
        return new JAXBElement<ElementoType>(_Elemento_QNAME, ElementoType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FormType }{@code >}}
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link FormType }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.sogei.it/entrate/frontend/studisettore/modello2014/v1", name = "form")
    public JAXBElement<FormType> createForm(FormType value) {
        return new JAXBElement<FormType>(_Form_QNAME, FormType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ChiaveType }{@code >}}
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link ChiaveType }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.sogei.it/entrate/frontend/studisettore/modello2014/v1", name = "chiave")
    public JAXBElement<ChiaveType> createChiave(ChiaveType value) {
        // "chiave" is a global element, so it may appear as a standalone root as well as inside
        // other content where the schema refers to it.
        return new JAXBElement<ChiaveType>(_Chiave_QNAME, ChiaveType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CellType }{@code >}}
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link CellType }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.sogei.it/entrate/frontend/studisettore/modello2014/v1", name = "cell")
    public JAXBElement<CellType> createCell(CellType value) {
        // This is the head of the substitution group. A JAXBElement built here writes a literal
        // <cell> tag. Any of the seven substitute elements may appear wherever <cell> is allowed.
        return new JAXBElement<CellType>(_Cell_QNAME, CellType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ParametroType }{@code >}}
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link ParametroType }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.sogei.it/entrate/frontend/studisettore/modello2014/v1", name = "parametro")
    public JAXBElement<ParametroType> createParametro(ParametroType value) {
        // "parametro" is a global element built from ParametroType, with a null scope like every
        // other element here.
        return new JAXBElement<ParametroType>(_Parametro_QNAME, ParametroType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link LegameType }{@code >}}
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link LegameType }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.sogei.it/entrate/frontend/studisettore/modello2014/v1", name = "legame")
    public JAXBElement<LegameType> createLegame(LegameType value) {
        // "legame" is wrapped with LegameType. The class passed to JAXBElement must equal the
        // generic type, or the declared type used during marshalling will not match.
        return new JAXBElement<LegameType>(_Legame_QNAME, LegameType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RowType }{@code >}}
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link RowType }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.sogei.it/entrate/frontend/studisettore/modello2014/v1", name = "row")
    public JAXBElement<RowType> createRow(RowType value) {
        return new JAXBElement<RowType>(_Row_QNAME, RowType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link IncludeType }{@code >}}
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link IncludeType }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.sogei.it/entrate/frontend/studisettore/modello2014/v1", name = "include")
    public JAXBElement<IncludeType> createInclude(IncludeType value) {
        // "include" is an ordinary global element. This class does nothing to resolve or follow
        // the inclusion; it only wraps the value.
        return new JAXBElement<IncludeType>(_Include_QNAME, IncludeType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link MetaDataType }{@code >}}
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link MetaDataType }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.sogei.it/entrate/frontend/studisettore/modello2014/v1", name = "meta-data")
    public JAXBElement<MetaDataType> createMetaData(MetaDataType value) {
        // The hyphenated "meta-data" QName must stay exactly as declared in the annotation. A
        // value wrapped here is written as <meta-data>.
        return new JAXBElement<MetaDataType>(_MetaData_QNAME, MetaDataType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ValoriType }{@code >}}
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link ValoriType }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.sogei.it/entrate/frontend/studisettore/modello2014/v1", name = "valori")
    public JAXBElement<ValoriType> createValori(ValoriType value) {
        // "valori" wraps ValoriType. A null value produces a JAXBElement with no content, which
        // JAXB handles as nil or empty depending on the schema.
        return new JAXBElement<ValoriType>(_Valori_QNAME, ValoriType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link TokensMessaggioType }{@code >}}
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link TokensMessaggioType }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.sogei.it/entrate/frontend/studisettore/modello2014/v1", name = "tokensMessaggio")
    public JAXBElement<TokensMessaggioType> createTokensMessaggio(TokensMessaggioType value) {
        // This is the plural counterpart of "tokenMessaggio", backed by TokensMessaggioType.
        return new JAXBElement<TokensMessaggioType>(_TokensMessaggio_QNAME, TokensMessaggioType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link LabelType }{@code >}}
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link LabelType }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.sogei.it/entrate/frontend/studisettore/modello2014/v1", name = "label", substitutionHeadNamespace = "http://www.sogei.it/entrate/frontend/studisettore/modello2014/v1", substitutionHeadName = "cell")
    public JAXBElement<LabelType> createLabel(LabelType value) {
        // "label" can stand in for "cell" through substitution. Without the substitutionHead
        // attributes, JAXB would reject a label where a cell is expected.
        return new JAXBElement<LabelType>(_Label_QNAME, LabelType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link TitoloType }{@code >}}
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link TitoloType }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.sogei.it/entrate/frontend/studisettore/modello2014/v1", name = "titolo")
    public JAXBElement<TitoloType> createTitolo(TitoloType value) {
        return new JAXBElement<TitoloType>(_Titolo_QNAME, TitoloType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FormulaIndiceType }{@code >}}
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link FormulaIndiceType }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.sogei.it/entrate/frontend/studisettore/modello2014/v1", name = "formulaMR")
    public JAXBElement<FormulaIndiceType> createFormulaMR(FormulaIndiceType value) {
        // This method uses the same FormulaIndiceType value as createFormulaCoerenza and
        // createFormulaCalcolo, but emits a <formulaMR> tag.
        return new JAXBElement<FormulaIndiceType>(_FormulaMR_QNAME, FormulaIndiceType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ClustersType }{@code >}}
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link ClustersType }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.sogei.it/entrate/frontend/studisettore/modello2014/v1", name = "clusters")
    public JAXBElement<ClustersType> createClusters(ClustersType value) {
        return new JAXBElement<ClustersType>(_Clusters_QNAME, ClustersType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link TextareaType }{@code >}}
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link TextareaType }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.sogei.it/entrate/frontend/studisettore/modello2014/v1", name = "textarea", substitutionHeadNamespace = "http://www.sogei.it/entrate/frontend/studisettore/modello2014/v1", substitutionHeadName = "cell")
    public JAXBElement<TextareaType> createTextarea(TextareaType value) {
        // "textarea" is a member of the "cell" substitution group, like combobox, hbox, label,
        // textfield, gap and checkbox. These seven are the only elements here with a substitution
        // head.
        return new JAXBElement<TextareaType>(_Textarea_QNAME, TextareaType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link IndiceType }{@code >}}
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link IndiceType }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.sogei.it/entrate/frontend/studisettore/modello2014/v1", name = "indice")
    public JAXBElement<IndiceType> createIndice(IndiceType value) {
        // "indice" uses IndiceType, which is a different type from FormulaIndiceType and
        // ListaIndiciType even though the names overlap.
        return new JAXBElement<IndiceType>(_Indice_QNAME, IndiceType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ModelsType }{@code >}}
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link ModelsType }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.sogei.it/entrate/frontend/studisettore/modello2014/v1", name = "models")
    public JAXBElement<ModelsType> createModels(ModelsType value) {
        // "models" is a distinct global element that can serve as its own document root.
        return new JAXBElement<ModelsType>(_Models_QNAME, ModelsType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ControlloType }{@code >}}
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link ControlloType }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.sogei.it/entrate/frontend/studisettore/modello2014/v1", name = "controllo")
    public JAXBElement<ControlloType> createControllo(ControlloType value) {
        return new JAXBElement<ControlloType>(_Controllo_QNAME, ControlloType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link TextfieldType }{@code >}}
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link TextfieldType }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.sogei.it/entrate/frontend/studisettore/modello2014/v1", name = "textfield", substitutionHeadNamespace = "http://www.sogei.it/entrate/frontend/studisettore/modello2014/v1", substitutionHeadName = "cell")
    public JAXBElement<TextfieldType> createTextfield(TextfieldType value) {
        // "textfield" substitutes for "cell". Adding a new cell kind needs a QName constant, a
        // factory method like this one, and the same substitutionHead attributes. Otherwise JAXB
        // will not accept the new element in cell positions.
        return new JAXBElement<TextfieldType>(_Textfield_QNAME, TextfieldType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FormulaIndiceType }{@code >}}
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link FormulaIndiceType }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.sogei.it/entrate/frontend/studisettore/modello2014/v1", name = "formulaCalcolo")
    public JAXBElement<FormulaIndiceType> createFormulaCalcolo(FormulaIndiceType value) {
        // This is the third element backed by FormulaIndiceType. Wrapping a value from one formula
        // element in this method renames it to <formulaCalcolo> on output.
        return new JAXBElement<FormulaIndiceType>(_FormulaCalcolo_QNAME, FormulaIndiceType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RowConstraintsType }{@code >}}
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link RowConstraintsType }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.sogei.it/entrate/frontend/studisettore/modello2014/v1", name = "rowConstraints")
    public JAXBElement<RowConstraintsType> createRowConstraints(RowConstraintsType value) {
        // "rowConstraints" has its own RowConstraintsType and does not reuse GridConstraintsType,
        // unlike "gridRowConstraints".
        return new JAXBElement<RowConstraintsType>(_RowConstraints_QNAME, RowConstraintsType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ColumnConstraintsType }{@code >}}
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link ColumnConstraintsType }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.sogei.it/entrate/frontend/studisettore/modello2014/v1", name = "columnConstraints")
    public JAXBElement<ColumnConstraintsType> createColumnConstraints(ColumnConstraintsType value) {
        // "columnConstraints" likewise has its own ColumnConstraintsType. It is not
        // interchangeable with the value of createGridColumnConstraints.
        return new JAXBElement<ColumnConstraintsType>(_ColumnConstraints_QNAME, ColumnConstraintsType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link AtecoType }{@code >}}
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link AtecoType }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.sogei.it/entrate/frontend/studisettore/modello2014/v1", name = "ateco")
    public JAXBElement<AtecoType> createAteco(AtecoType value) {
        // "ateco" uses AtecoType. The declared class argument must stay in step with the generic
        // parameter and the method's parameter type.
        return new JAXBElement<AtecoType>(_Ateco_QNAME, AtecoType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GapType }{@code >}}
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link GapType }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.sogei.it/entrate/frontend/studisettore/modello2014/v1", name = "gap", substitutionHeadNamespace = "http://www.sogei.it/entrate/frontend/studisettore/modello2014/v1", substitutionHeadName = "cell")
    public JAXBElement<GapType> createGap(GapType value) {
        // "gap" is also a "cell" substitute, even though it is a layout spacer rather than an
        // input.
        return new JAXBElement<GapType>(_Gap_QNAME, GapType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GridConstraintsType }{@code >}}
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link GridConstraintsType }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.sogei.it/entrate/frontend/studisettore/modello2014/v1", name = "gridColumnConstraints")
    public JAXBElement<GridConstraintsType> createGridColumnConstraints(GridConstraintsType value) {
        // This pairs with createGridRowConstraints. It uses the same value type but a different
        // tag, so it must stay distinct from it. Note that it is separate from the standalone
        // rowConstraints and columnConstraints elements, which use their own types.
        return new JAXBElement<GridConstraintsType>(_GridColumnConstraints_QNAME, GridConstraintsType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CheckboxType }{@code >}}
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link CheckboxType }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.sogei.it/entrate/frontend/studisettore/modello2014/v1", name = "checkbox", substitutionHeadNamespace = "http://www.sogei.it/entrate/frontend/studisettore/modello2014/v1", substitutionHeadName = "cell")
    public JAXBElement<CheckboxType> createCheckbox(CheckboxType value) {
        // "checkbox" is the last "cell" substitute. Its value type CheckboxType also has a plain
        // no-argument factory at the top of this class.
        return new JAXBElement<CheckboxType>(_Checkbox_QNAME, CheckboxType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ClusterType }{@code >}}
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link ClusterType }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.sogei.it/entrate/frontend/studisettore/modello2014/v1", name = "cluster")
    public JAXBElement<ClusterType> createCluster(ClusterType value) {
        // "cluster" is the singular counterpart of "clusters". Because the two have different
        // types, a ClusterType cannot be passed where createClusters expects a ClustersType.
        return new JAXBElement<ClusterType>(_Cluster_QNAME, ClusterType.class, null, value);
    }

}
