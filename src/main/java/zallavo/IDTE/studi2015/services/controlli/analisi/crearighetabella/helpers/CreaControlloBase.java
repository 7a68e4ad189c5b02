package zallavo.IDTE.studi2015.services.controlli.analisi.crearighetabella.helpers;

import zallavo.IDTE.studi.libreria.xml.modello.v1.ControlloType;
import zallavo.IDTE.studi2015.services.controlli.ControlliService;

/**
 * Crea la specifica di un controllo del modello: {riga della tabella, nome del quadro, "M" o "" per
 * il quadro multiplo, tipo record}; ogni codice controllo ne scrive le parti.
 */
abstract class CreaControlloBase
{
  protected HelperIntervalliCampi mHelperIntervalliCampi = new HelperIntervalliCampi();

  public String[] creaSpecificaControllo(ControlliService controlliService, ControlloType controlloType)
  {
    // Consumers read the parts by position, so this order {row, form name, multiple flag, record
    // type} must not change. The parts are built in this order too.
    return new String[] {
        creaRigaTabella(controlliService, controlloType),
        creaNomeQuadro(controlliService),
        creaSeMultiplo(controlliService),
        creaTipoRecord(controlloType)
    };
  }

  protected abstract String creaRigaTabella(ControlliService controlliService, ControlloType controlloType);

  protected abstract String creaNomeQuadro(ControlliService controlliService);

  protected abstract String creaSeMultiplo(ControlliService controlliService);

  protected abstract String creaTipoRecord(ControlloType controlloType);
}
