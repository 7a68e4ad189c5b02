package zallavo.IDTE.studi2015.services.controlli.analisi.crearighetabella.helpers;

import zallavo.IDTE.studi.libreria.xml.modello.v1.ControlloType;
import zallavo.IDTE.studi2015.services.controlli.ControlliService;

/**
 * Crea la specifica di un controllo del modello: {riga della tabella, nome del quadro, "M" o "" per
 * il quadro multiplo, tipo record}; ogni codice controllo scrive la sua riga.
 */
abstract class CreaControlloBase
{
  protected HelperIntervalliCampi mHelperIntervalliCampi = new HelperIntervalliCampi();

  public String[] creaSpecificaControllo(ControlliService controlliService, ControlloType controlloType)
  {
    return new String[] {
        creaRigaTabella(controlliService, controlloType),
        creaNomeQuadro(controlliService),
        creaSeMultiplo(controlliService),
        creaTipoRecord(controlloType)
    };
  }

  protected abstract String creaRigaTabella(ControlliService controlliService, ControlloType controlloType);

  /** Il titolo del quadro in corso. */
  protected String creaNomeQuadro(ControlliService controlliService)
  {
    return controlliService.getCurrentFormTitoloTab();
  }

  /** "M" se il quadro in corso e' multiplo, altrimenti "". */
  protected String creaSeMultiplo(ControlliService controlliService)
  {
    return controlliService.getCurrentFormSpecificaSeMultiplo();
  }

  protected String creaTipoRecord(ControlloType controlloType)
  {
    return controlloType.getTipoRecord().toString();
  }
}
