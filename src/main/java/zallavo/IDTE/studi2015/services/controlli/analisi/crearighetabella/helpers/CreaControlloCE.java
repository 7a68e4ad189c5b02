package zallavo.IDTE.studi2015.services.controlli.analisi.crearighetabella.helpers;

import zallavo.IDTE.studi.libreria.xml.modello.v1.ControlloType;
import zallavo.IDTE.studi2015.beansModel.GericoModel;
import zallavo.IDTE.studi2015.services.controlli.ControlliService;

import java.util.Map;
import java.util.TreeSet;

/**
 * Crea la riga del controllo di esistenza: "CE", ogni campo preceduto da "*", "%" e il codice
 * errore, poi "&" e la descrizione di ogni campo indicato. Per un intervallo "A-B" i campi sono
 * tutti i codici del modello da A a B (in ordine di codice), perche' basta uno di loro a superare
 * il controllo; le descrizioni restano quelle dei due estremi. Con i token del messaggio non si
 * scrive alcuna descrizione.
 */
class CreaControlloCE extends CreaControlloBase
{
  @Override
  protected String creaRigaTabella(ControlliService controlliService, ControlloType controlloType)
  {
    StringBuilder sbRigaTabella = new StringBuilder(controlloType.getCodice().toString());
    Map<String, GericoModel> hashcampi = controlliService.getModelService().getHashcampi();
    HelperIntervalliCampi.Intervallo intervallo = mHelperIntervalliCampi.creaIntervallo(hashcampi, controlloType.getCampi());

    if (intervallo.getTipologiaIntervallo() == HelperIntervalliCampi.TipologiaIntervallo.DUE_ESTREMI)
    {
      String inf = intervallo.getListaElementi().get(0).getCodice();
      String sup = intervallo.getListaElementi().get(1).getCodice();
      for (String campo : new TreeSet<String>(hashcampi.keySet()).subSet(inf, true, sup, true))
        sbRigaTabella.append("*").append(campo);
    }
    else
    {
      for (HelperIntervalliCampi.ElementoIntervallo elemento : intervallo.getListaElementi())
        sbRigaTabella.append("*").append(elemento.getCodice());
    }

    sbRigaTabella.append("%").append(controlloType.getCodiceErrore());

    if (controlloType.getTokensMessaggio() == null)
    {
      for (HelperIntervalliCampi.ElementoIntervallo elemento : intervallo.getListaElementi())
        sbRigaTabella.append("&").append(elemento.getDescrizione());
    }
    return sbRigaTabella.toString();
  }
}
