/*
 * Turns each control element met during the reflective XML walk into one table specification and
 * adds it to the list kept on the shared ControlliService; the walk finds this class by the
 * element's simple class name plus the Analyzer suffix.
 */
package zallavo.IDTE.studi2015.services.controlli.analisi.crearighetabella;

import zallavo.IDTE.studi.libreria.xml.modello.v1.ControlloType;
import zallavo.IDTE.studi2015.services.binding.JaxbedXmlException;
import zallavo.IDTE.studi2015.services.binding.TagAnalyzer;
import zallavo.IDTE.studi2015.services.controlli.ControlliService;
import zallavo.IDTE.studi2015.services.controlli.ControlliServiceException;
import zallavo.IDTE.studi2015.services.controlli.analisi.crearighetabella.helpers.HelperCreazioneSpecificaControlloComeDaTabella;

public class ControlloTypeAnalyzer implements TagAnalyzer<ControlliService>
{
  /**
   * Analyzers are cached by class name, so this one helper serves every control.
   */
  private HelperCreazioneSpecificaControlloComeDaTabella mCreaRigaTabella = new HelperCreazioneSpecificaControlloComeDaTabella();
  
  @Override
  public void analyze(ControlliService helper, String fieldName,
      Object xmlElementParent, Object xmlElement, int index) throws JaxbedXmlException
  {
    ControlloType controlloType = (ControlloType)xmlElement;
    
    String[] specificaControllo = null;
    try
    {
      specificaControllo = mCreaRigaTabella.crea(helper, controlloType);
    }
    catch(ControlliServiceException e)
    {
      // Wrapped into the walk's exception type, this aborts the whole traversal.
      throw new JaxbedXmlException(e);
    }
    // One entry per control, in visiting order.
    helper.getListaSpecificheControlli().add(specificaControllo);
  }
}
