package zallavo.IDTE.studi2015.services.controlli.analisi.crearighetabella;

import zallavo.IDTE.studi.libreria.xml.modello.v1.TitoloType;
import zallavo.IDTE.studi2015.services.binding.JaxbedXmlException;
import zallavo.IDTE.studi2015.services.binding.TagAnalyzer;
import zallavo.IDTE.studi2015.services.controlli.ControlliService;

/**
 * Records the current tab title so later control rows take it as their section name.
 */
public class TitoloTypeAnalyzer implements TagAnalyzer<ControlliService>
{
  private static final String PROXY_STYLECLASS_TITOLO_TAB = "titoloTab";
  
  @Override
  public void analyze(ControlliService helper, String fieldName,
      Object xmlElementParent, Object xmlElement, int index) throws JaxbedXmlException
  {
    TitoloType titoloTag = (TitoloType) xmlElement;
    
    /* Ottengo il contenuto dello stile del titolo */
    String styleclass = titoloTag.getStyleClass();
    
    /* Se lo stile è quello adeguato, mi serve al fine di porre il titolo sulle righe di tabella i dati relativi ad uno specifico controllo */
    if(styleclass.equals(PROXY_STYLECLASS_TITOLO_TAB))
    {
      /* Leggo il titolo della tab */
      String titoloTab = titoloTag.getContent();
      helper.setCurrentFormTitoloTab(titoloTab);
    }
  }
}
