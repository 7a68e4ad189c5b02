package zallavo.IDTE.studi2015.services.binding;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBElement;

/**
 * Walks a JAXB object tree by reflection and, for each element whose class lives in a context
 * package, runs the analyzer class named after it; analyzers found or not found are cached per
 * instance.
 */
public class JaxbedXmlAnalysisService<H>
{
  private static final String ANALYZER_CLASS_SUFFIX = "Analyzer";

  /* Dovendo leggere molti tag allo stesso tipo, si tiene la mappa di istanziazione */
  private Map<String, TagAnalyzer<H>> mAvailableAnalyzerMap = new HashMap<>();

  private List<String> mUnavailableAnalyzerList = new ArrayList<>();

  /**
   * The context string is colon-separated package names, e.g. "a.b:c.d" gives two packages; the
   * whole tree is walked once per analyzers package, in the given order.
   */
  public void analizza(H helper, String jaxbContext, Object xmlElement, String... analyzersPackages) throws JaxbedXmlException
  {
    List<String> jaxbContextList = new ArrayList<>();
    String[] jaxbContextArray = jaxbContext.split(":");
    for (String aJaxbContext : jaxbContextArray)
    {
      jaxbContextList.add(aJaxbContext);
    }

    for (String analyzersPackage : analyzersPackages)
    {
      analizza(helper, jaxbContextList, null, null, xmlElement, -1, analyzersPackage);
    }
  }

  /*
   * @param fieldName: per estrarre gli elementi fratelli di un oggetto, di fatto serve a creare ogni volta i metodi di get
   * @param actualXmlElementParent: l'oggetto a cui appartiene il valore corrente
   * @param actualXmlElement: l'oggetto che rappresenta l'elemento di configurazione xml corrente da leggere
   */
  @SuppressWarnings("unchecked")
  private void analizza(H helper, List<String> jaxbContextList, String fieldName, Object actualXmlElementParent, Object actualXmlElement, int index, String analyzersPackage) throws JaxbedXmlException
  {
    /* Determino il tipo di oggetto effettivo su cui analizzare */
    if (actualXmlElement instanceof JAXBElement)
      actualXmlElement = ((JAXBElement<Object>) actualXmlElement).getValue();

    /* 
     * Se l'oggetto che rappresenta l'elemento xml non appartiene ai package del contesto jaxb
     * non vado oltre il trattamento e si ritorna
     */
    if (!jaxbContextList.contains(actualXmlElement.getClass().getPackage().getName()))
      return;

    /* Creo l'istanza della classe in grado di analizzare l'elemento xml corrente */
    String xmlElementObjectClassName = actualXmlElement.getClass().getSimpleName();
    // A null analyzer only means no class is named for this element; its children are still
    // visited.
    TagAnalyzer<H> analyzer = createAnalyzer(analyzersPackage, xmlElementObjectClassName);

    /* Se si è individuato l'oggetto analizzatore dell'elemento corrente, lo invoco */
    if (analyzer != null)
      analyzer.analyze(helper, fieldName, actualXmlElementParent, actualXmlElement, index);

    /*
     * Lancio il processo di parsing della struttura xml sui tag annidati, operando in *ricorsione*
     */
    Field[] fields = actualXmlElement.getClass().getDeclaredFields();

    /*
     * Per ogni campo
     */
    for (Field field : fields)
    {
      // Only fields typed from a context package or declared as List are followed; a field typed
      // by a class in no package, such as a primitive, is skipped by the null package check.
      if (field.getType().getPackage() != null && (jaxbContextList.contains(field.getType().getPackage().getName()) || field.getType() == List.class) && !field.isEnumConstant())
      {
        /* Ottengo il riferimento al nome del campo */
        fieldName = field.getName();

        // The getter must follow the plain "get" plus capitalised name pattern; a missing getter
        // ends the whole walk with a JaxbedXmlException.
        String getFieldMethodName = generaNomeMetodoGet(fieldName);

        try
        {
          /* Ottengo un riferimento al metodo get per lo specifico campo corrente */
          Method getMethod = actualXmlElement.getClass().getDeclaredMethod(getFieldMethodName);

          /* Ottengo l'istanza dell'elemento parsato di riferimento del campo corrente */
          Object xmlElementObject = getMethod.invoke(actualXmlElement);

          /* Ora che ho ottenuto il tag sul quale la struttura ad albero poggia, inizio la ricorsione nell'analisi dell'albero sottostante */
          if (xmlElementObject != null)
          {
            // List items are passed with the list itself as parent and their position as index;
            // single children get index -1.
            if (xmlElementObject instanceof List)
            {
              List<?> xmlElementObjectElementList = (List<?>) xmlElementObject ;
              for (int xmlElementIndex = 0 ; xmlElementIndex < xmlElementObjectElementList.size() ; xmlElementIndex++)
              {
                Object xmlElementObjectElement = xmlElementObjectElementList.get(xmlElementIndex);
                analizza(helper, jaxbContextList, fieldName, xmlElementObject, xmlElementObjectElement, xmlElementIndex, analyzersPackage);
              }
            }
            else
            {
              analizza(helper, jaxbContextList, fieldName, actualXmlElement, xmlElementObject, -1, analyzersPackage);
            }
          }
        }
        catch (Exception e)
        {
          throw new JaxbedXmlException(e);
        }
      }
    }
  }

  /**
   * Any failure to load or build the class, not only a missing class, is remembered as unavailable
   * and never retried.
   */
  @SuppressWarnings("unchecked")
  private TagAnalyzer<H> createAnalyzer(String analyzersPackage, String toBeAnalyzedClassName)
  {
    /* Creo la stringa che indica il nome della classe analyzer */
    StringBuilder sbClassName = new StringBuilder();
    sbClassName.append(analyzersPackage);
    // The package may be given with or without a trailing dot, e.g. "x.y" and "x.y." both give
    // "x.y.FooTypeAnalyzer".
    if (!analyzersPackage.endsWith("."))
      sbClassName.append(".");
    sbClassName.append(toBeAnalyzedClassName);
    sbClassName.append(ANALYZER_CLASS_SUFFIX);
    String className = sbClassName.toString();

    /* Provo a istanziare la classe analizzatrice col nome ottenuto (potrebbe non esistere, questo non è un errore) */
    TagAnalyzer<H> tagAnalyzer = mAvailableAnalyzerMap.get(className);
    if(tagAnalyzer != null)
    {
      /* Se l'istanza era già disponibile nella mappa di istanze, la si restituisce subito */
      return tagAnalyzer;
    }
    else
    {
      /* 
       * Se l'analyzer è stato cercato in precedenza e non esiste si lascia perdere
       * (si memorizza il nome della classe mancante per evitare letture a vuoto nel classpath)
       */
      if(mUnavailableAnalyzerList.contains(className))
        return null;        

      /* Se l'istanza non è ancora stata creata la creo ora */
      try
      {
        // The analyzer needs a public no-argument constructor, and one instance is shared for
        // every element of the same class.
        Class<?> analyzerClass = Class.forName(className);
        Constructor<?> constructor = analyzerClass.getConstructor();
        tagAnalyzer = (TagAnalyzer<H>) constructor.newInstance();        
      }
      catch(Exception e)
      {
        mUnavailableAnalyzerList.add(className);
        return null;
      }

      /* Memorizzo l'istanza dell'analyzer qual'ora non avessi trovato una eccezione, per riutilizzarlo in futuro */
      mAvailableAnalyzerMap.put(className, tagAnalyzer);

      return tagAnalyzer;
    }
  }

  /**
   * Expects a non-empty field name; "campo" becomes "getCampo".
   */
  private String generaNomeMetodoGet(String fieldName)
  {
    StringBuilder sbNomeMetodoGet = new StringBuilder();
    sbNomeMetodoGet.append("get");
    sbNomeMetodoGet.append(fieldName.substring(0,1).toUpperCase());
    sbNomeMetodoGet.append(fieldName.substring(1));
    return sbNomeMetodoGet.toString();
  }
}
