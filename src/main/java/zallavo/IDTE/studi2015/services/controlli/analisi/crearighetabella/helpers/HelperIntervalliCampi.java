package zallavo.IDTE.studi2015.services.controlli.analisi.crearighetabella.helpers;

import zallavo.IDTE.studi2015.beansModel.GericoModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Parses the field expression of a control into single, list or two-end range form, with
 * descriptions from the field map.
 */
public class HelperIntervalliCampi
{
  enum TipologiaIntervallo
  {
    SINGOLO,
    LISTA,
    DUE_ESTREMI;
  }
  
  class ElementoIntervallo
  {
    private String codice;
    private String descrizione;
    
    public ElementoIntervallo(String codice, String descrizione)
    {
      this.codice = codice;
      this.descrizione = descrizione;
    }
    
    public String getCodice()
    {
      return codice;
    }
    
    public String getDescrizione()
    {
      return descrizione;
    }
  }
  
  class Intervallo
  {
    private TipologiaIntervallo tipologia;
    private List<ElementoIntervallo> listaElementi;
    
    public Intervallo(TipologiaIntervallo tipologia)
    {
      this.tipologia = tipologia;
      this.listaElementi = new ArrayList<ElementoIntervallo>();
    }
    
    public boolean addElementoIntervallo(String codice, String descrizione)
    {
      ElementoIntervallo elementoIntervallo = new ElementoIntervallo(codice, descrizione);
      return listaElementi.add(elementoIntervallo);
    }
    
    public TipologiaIntervallo getTipologiaIntervallo()
    {
      return tipologia;
    }
    
    public List<ElementoIntervallo> getListaElementi()
    {
      return listaElementi;
    }
  }
  
  public Intervallo creaIntervallo(Map<String, GericoModel> hashcampi, String campi)
  {
    Intervallo intervallo = null;
    
    // A comma wins over a dash, so "A,B-C" is treated as a list.
    if(campi.indexOf(",") != -1)
    {
      intervallo = new Intervallo(TipologiaIntervallo.LISTA);
      for(String campo : campi.split(","))
        aggiungiElementoIntervallo(hashcampi, campo.trim(), intervallo);
    }
    else
    {
      if(campi.indexOf("-") != -1)
      {
        /* Se c'è più di un codice separati da trattino, allora sono due gli estremi, e si copia solo il minimo e il massimo */
        intervallo = new Intervallo(TipologiaIntervallo.DUE_ESTREMI);
        String[] tokens = campi.split("-");
        // "A-B-C" gives three tokens and is rejected; "A-" gives only one token and is rejected
        // too.
        if(tokens.length != 2)
          throw new IllegalArgumentException("Numero di campi dell'intervallo errato: attesi 2, ricevuti " + tokens.length);
        for(String campo : tokens)
        {
          aggiungiElementoIntervallo(hashcampi, campo.trim(), intervallo);
        }
      }
      else
      {
        /* Il campo è uno singolo */
        intervallo = new Intervallo(TipologiaIntervallo.SINGOLO);
        aggiungiElementoIntervallo(hashcampi, campi, intervallo);
      }
    }
    return intervallo;
  }

  /*
   * Metodo che plasma il gericomodel e lo trasforma in elemento intervallo, in cui si inseriscono codice e descrizione 
   */
  private void aggiungiElementoIntervallo(Map<String, GericoModel> hashcampi, String campo, Intervallo intervallo)
  {
    // Every code must be a key of the field map; an unknown code leaves gm null and the
    // description read fails.
    GericoModel gm = hashcampi.get(campo);
    String descrizione = gm.getDescription();
    intervallo.addElementoIntervallo(campo, descrizione);
  }
}
