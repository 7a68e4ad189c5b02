/*
 * Builds the row text for controls with code CP by joining the control code, its field codes, its
 * error code and the field descriptions, each group marked by its own separator. Field codes are
 * resolved against the model's field map through HelperIntervalliCampi, while tab name and
 * multiple flag come from state the XML walk left on ControlliService.
 */
package zallavo.IDTE.studi2015.services.controlli.analisi.crearighetabella.helpers;

import zallavo.IDTE.studi.libreria.xml.modello.v1.CodiceControlloType;
import zallavo.IDTE.studi.libreria.xml.modello.v1.ControlloType;
import zallavo.IDTE.studi.libreria.xml.modello.v1.TipoRecordType;
import zallavo.IDTE.studi.libreria.xml.modello.v1.TokensMessaggioType;
import zallavo.IDTE.studi2015.beansModel.GericoModel;
import zallavo.IDTE.studi2015.services.controlli.ControlliService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

class CreaControlloCP extends CreaControlloBase
{
  @Override
  protected String creaRigaTabella(ControlliService controlliService, ControlloType controlloType)
  {
    // Example: code text X, fields "A01,A03" and error E7 give X*A01*A03%E7&dA01&dA03, where each
    // d value is that field's model description.
    StringBuilder sbRigaTabella = new StringBuilder();
    
    /* Ottengo il codice controllo, che è sempre presente */
    CodiceControlloType codiceControllo = controlloType.getCodice();
    aggiungi(sbRigaTabella, codiceControllo.toString());
    
    /* Ottengo il campo controllo, che è sempre presente */
    String campi = controlloType.getCampi();
    Map<String, GericoModel> hashcampi = controlliService.getModelService().getHashcampi();
    // creaIntervallo reads the description of each code from the map, so a code missing from the
    // model fails there with NullPointerException.
    HelperIntervalliCampi.Intervallo intervallo = mHelperIntervalliCampi.creaIntervallo(hashcampi, campi);
    // For a range "A-B" every code of the model from A to B is written, in code order.
    aggiungiCampi(sbRigaTabella, intervallo, hashcampi);
    
    /* Ottengo il codice di errore, che è sempre presente */
    String codiceErrore = controlloType.getCodiceErrore();
    aggiungiCodiceErrore(sbRigaTabella, codiceErrore);
    
    /* Ottengo o direttamente la descrizione del messaggio di errore oppure devo costruirla probabilmente attingendo dal campo */
    HelperIntervalliCampi.Intervallo intervalloMessaggio = null;
    TokensMessaggioType tokensMessaggioTag = controlloType.getTokensMessaggio();
    if(tokensMessaggioTag != null)
    {
      tokensMessaggioTag.getTokenMessaggio();
      /* Per ora si tralascia questa informazione */
      intervalloMessaggio = null;
    }
    else
    {
      /* 
       * Siccome il messaggio non sarebbe presente, lo si crea con lo stesso intervallo dei campi
       */
      intervalloMessaggio = intervallo;
    }
    // With tokens present nothing follows the error code; otherwise the field interval is reused,
    // and for a two-ends range it holds only the two ends, so just two descriptions are written
    // even when many codes were listed.
    aggiungiMessaggio(sbRigaTabella, intervalloMessaggio);
    
    return sbRigaTabella.toString();
  }
  
  private void aggiungi(StringBuilder sbRigaTabella, String testo)
  {
    sbRigaTabella.append(testo);
  }
  
  private void aggiungiCampi(StringBuilder sbRigaTabella, HelperIntervalliCampi.Intervallo intervallo, Map<String, GericoModel> hashcampi)
  {
    HelperIntervalliCampi.TipologiaIntervallo tipologiaIntervallo = intervallo.getTipologiaIntervallo();
    List<HelperIntervalliCampi.ElementoIntervallo> listaElementi = intervallo.getListaElementi();
    List<String> listaFinale = new ArrayList<String>();
    
    // Default only guards a kind added to the enum later.
    switch(tipologiaIntervallo)
    {
    case SINGOLO:
    case LISTA:
    {
      for(HelperIntervalliCampi.ElementoIntervallo elementoIntervallo : listaElementi)
      {
        listaFinale.add(elementoIntervallo.getCodice());
      }
      break;
    }
    case DUE_ESTREMI:
    {
      listaFinale.addAll(aggiungiCodiciIntermedi(intervallo, hashcampi));
      break;
    }
    default:
    {
      throw new IllegalArgumentException("Tipologia di intervallo non prevista: " + tipologiaIntervallo.toString());
    }
    }
    
    /*
     * Stampo il codice dei campi
     */
    for(String campo : listaFinale)
    {
      sbRigaTabella.append("*");
      sbRigaTabella.append(campo);
    }    
  }
  
  /**
   * Codes are ordered as strings, not numbers: with keys A1, A2, A10, B1 and range A1-A2 the
   * result is A1, A10, A2.
   */
  private List<String> aggiungiCodiciIntermedi(HelperIntervalliCampi.Intervallo intervallo, Map<String, GericoModel> hashcampi)
  {
    List<String> lista = new ArrayList<String>();
    
    // Indexes 0 and 1 exist because creaIntervallo accepts a dash range only with exactly two
    // tokens.
    String inf = intervallo.getListaElementi().get(0).getCodice();
    String sup = intervallo.getListaElementi().get(1).getCodice();
    // Both ends are included; an upper end sorting before the lower one makes subSet throw
    // IllegalArgumentException.
    lista.addAll(new TreeSet<String>(hashcampi.keySet()).subSet(inf, true, sup, true));
    return lista;
  }
  
  private void aggiungiCodiceErrore(StringBuilder sbRigaTabella, String codiceErrore)
  {
    sbRigaTabella.append("%");
    sbRigaTabella.append(codiceErrore);
  }
  
  private void aggiungiMessaggio(StringBuilder sbRigaTabella, HelperIntervalliCampi.Intervallo intervallo)
  {
    /* Senza intervallo del messaggio non si aggiunge nulla */
    if(intervallo == null)
      return;
    List<HelperIntervalliCampi.ElementoIntervallo> listaElementi = intervallo.getListaElementi();
    for(HelperIntervalliCampi.ElementoIntervallo elementoIntervallo : listaElementi)
    {
      // An empty element list adds nothing.
      sbRigaTabella.append("&");
      String descrizione = elementoIntervallo.getDescrizione();
      sbRigaTabella.append(descrizione);
    }
  }
  
  @Override
  protected String creaNomeQuadro(ControlliService controlliService)
  {
    // Tab title last stored by TitoloTypeAnalyzer, i.e. the latest titoloTab-styled title visited
    // before this control.
    return controlliService.getCurrentFormTitoloTab();
  }
  
  @Override
  protected String creaSeMultiplo(ControlliService controlliService)
  {
    return controlliService.getCurrentFormSpecificaSeMultiplo();
  }
  
  @Override
  protected String creaTipoRecord(ControlloType controlloType)
  {
    // A control without a record type fails here with NullPointerException.
    TipoRecordType tipoRecord = controlloType.getTipoRecord();
    return tipoRecord.toString();
  }
}
