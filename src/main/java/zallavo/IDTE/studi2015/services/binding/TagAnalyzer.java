package zallavo.IDTE.studi2015.services.binding;

/**
 * Analizzatore di un elemento di un albero JAXB, chiamato da JaxbedXmlAnalysisService per gli
 * elementi della classe di cui porta il nome (FooType -> FooTypeAnalyzer); serve un costruttore
 * pubblico senza argomenti.
 *
 * @param helper l'oggetto che raccoglie i risultati dell'analisi
 * @param fieldName il nome del campo del padre che contiene l'elemento (null per la radice)
 * @param parent il padre dell'elemento, o la lista che lo contiene
 * @param element l'elemento
 * @param index la posizione nella lista, o -1
 */
public interface TagAnalyzer<H> {

	/**
	 * The same helper is passed to every element of one pass, so state set by an earlier element,
	 * such as the current form, is visible to later ones.
	 */
	public void analyze(H helper, String fieldName, Object parent, Object element, int index) throws JaxbedXmlException;
}
