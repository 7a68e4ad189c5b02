/*
 * Chooses the row generator by the control's code and returns the specification array it builds;
 * only CE and CP are handled.
 */
package zallavo.IDTE.studi2015.services.controlli.analisi.crearighetabella.helpers;

import zallavo.IDTE.studi.libreria.xml.modello.v1.CodiceControlloType;
import zallavo.IDTE.studi.libreria.xml.modello.v1.ControlloType;
import zallavo.IDTE.studi2015.services.controlli.ControlliService;
import zallavo.IDTE.studi2015.services.controlli.ControlliServiceException;

public class HelperCreazioneSpecificaControlloComeDaTabella
{
  /*
   * Un generatore della specifica per ciascun codice controllo gestito
   */
  private CreaControlloBase mCreaControlloCE = new CreaControlloCE();
  /**
   * One generator per code, created once and reused for every control this helper processes.
   */
  private CreaControlloBase mCreaControlloCP = new CreaControlloCP();
  
  public String[] crea(ControlliService controlliService, ControlloType controlloType) throws ControlliServiceException
  {
    CodiceControlloType codiceControllo = controlloType.getCodice();
    
    // A control with no code makes this switch throw NullPointerException.
    switch(codiceControllo)
    {
    case CE:
    {
      return mCreaControlloCE.creaSpecificaControllo(controlliService, controlloType);
    }
    case CP:
    {
      return mCreaControlloCP.creaSpecificaControllo(controlliService, controlloType);
    }
    default:
    {
      // ControlloTypeAnalyzer wraps this, so an unhandled code stops the XML walk.
      throw new ControlliServiceException("Codice controllo non gestito nella creazione della riga tabella da xml, codice controllo:" + codiceControllo.toString());
    }
    }
  }
}
