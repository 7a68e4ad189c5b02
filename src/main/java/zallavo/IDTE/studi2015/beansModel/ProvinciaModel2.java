package zallavo.IDTE.studi2015.beansModel;

import zallavo.IDTE.studi2015.telematico.parametri.anomalie.ControlloFormaleException;
import zallavo.IDTE.studi2015.libreria.common.MetodiUtili;
import zallavo.IDTE.studi2015.libreria.gerico.TipologieRecord;

import java.io.IOException;
import java.util.Date;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * <p>Description: This class is specialized to restrict the selection only to
 * Province codes. Each validation of value inserted is developed by the
 * super class implementation, and by setValue().
 */

public class ProvinciaModel2 extends ListModelGerico {
  private final short CAMPO_CORRETTO =0;
  private final short CAMPO_ERRATO =1;
  private final short LUNGHEZZA_ERRATA =2;
  private String defaultValue = "";           //la provincia non ha un valore di default
  private static Vector listaProvince = new Vector();
  private static Hashtable ht_CT = new Hashtable();
  private static String fileName;

//--------------------------------------------------------------
  public ProvinciaModel2(String id, String code, String errorDescription,String file, int length, TipologieRecord tipoRecord) throws IOException {
    // A null list is passed because the province list is only ready after setInformazioni; objects
    // is set just below.
    super(id, code, errorDescription, length, null, tipoRecord);
    if((file != null) && ((fileName == null) || (!fileName.equals(file)))) {
      fileName = file;
      setInformazioni(fileName);
    }
    // All instances share the same static list as their combo values.
    objects = listaProvince;
    // The default is set only after objects is assigned, since the superclass setValue looks up
    // the value in that list.
    setDefaultValue();
  }

//-------------------------------------------------------------------
  public static String getClusterTerritoriale(String provincia) {
	  try{
		  // A null province gives "0"; an unknown one gives null.
		  return (String) ht_CT.get(provincia.toUpperCase());
	  }catch(NullPointerException npe){
		  return "0";
	  }
  }
//-------------------------------------------------------------------
  /**
   * Provides the value as a String type,
   * with trailing blanks as needed.
   * @return String
   */
  public String getFormattedValue() {
    // Right pad with blanks up to length; example: "RM" with length 4 gives "RM  ".
    String s = getValue();
    for (int j = s.length(); j < length; j++) {
      s += " ";
    }
    return s;
  }

//-------------------------------------------------------------------
  /**
   * This method, overrides the super method.
   * @return String
   */
  public String getValue() {
    String value = super.getValue();
    if (value.equals("")) {
      value = String.valueOf(defaultValue);

    }
    return value;
  }

//-------------------------------------------------------------------
  public Vector getVettoreProvince() {
    return listaProvince;
  }

//-------------------------------------------------------------------
  /**
   * Check whether value in the model is the default value. <BR>
   * questo è valido solo per la provincia !
   * @return boolean
   */
  public boolean isDefaultValue() {
    // A value not in the table counts as default, so the empty selection is default.
    if(ht_CT.get(getValue()) == null)
      return true;
    else
      return (getValue().equals(defaultValue));
  }

//-------------------------------------------------------------------
  /**
   * Set defaut value to the internal value.
   */
  public void setDefaultValue() {
    try {
      // The empty default is found as the first element of the list, added by setInformazioni.
      super.setValue(String.valueOf(defaultValue));
    } catch (ControlloFormaleException cfe) {
        System.out.println(" ");
        System.out.println("---- Si e' verificata una eccezione.");
        System.out.println("---- "+new Date());
        System.out.println("---- " + cfe.getMessage());
        cfe.printStackTrace(System.out);
        System.out.println("---- Fine ");
        System.out.println(" ");

        // The program exits if the default cannot be selected.
        System.exit(0);
    }
  }
//-------------------------------------------------------------------
  private void setInformazioni(String file) throws IOException {
    Vector v = MetodiUtili.getInformazioniModel(file);
    // The empty first entry is what the empty default selects.
    listaProvince.addElement("");
    int size = v.size();
    for (int j=0;j<size;j++) {
      // Each line holds the province and its cluster separated by "*"; fewer than two fields
      // throws NoSuchElementException.
      StringTokenizer strTok = new StringTokenizer((String)v.elementAt(j),"*");
      String provincia = strTok.nextToken();
      String clusterTerritoriale = strTok.nextToken();
      ht_CT.put(provincia, clusterTerritoriale);
      listaProvince.addElement(provincia);
    }
  }
//-------------------------------------------------------------------
  /**
   * Override of super method, needed to adapt the membership province code
   * at the table defined. The controls are developed by the
   * super class implementation.
   * @param s String
   */
  public void setValue(String s) throws ControlloFormaleException {
    boolean found = false;
    // A local variable: only CAMPO_ERRATO is ever set, so the length case below is never reached.
    short isValid = CAMPO_CORRETTO;
    if (s.trim().equals(defaultValue)) {
      setDefaultValue();
    } else {
        // The lookup uses the trimmed text, as does the value passed on.
        if (ht_CT.get(s.trim().toUpperCase()) != null)
          found = true;
        if (found)
          super.setValue(s.trim().toUpperCase());
        else
          isValid = CAMPO_ERRATO;
    }
    switch(isValid) {
      case CAMPO_ERRATO:
        codiceErrore = "012";
        throw new ControlloFormaleException("Il campo "+MetodiUtili.controllaCodice(code,description)+" non e' valido.");
      case LUNGHEZZA_ERRATA:
        codiceErrore = "022";
        throw new ControlloFormaleException("Il campo "+MetodiUtili.controllaCodice(code,description)+" ha lunghezza errata.");
    }
  }
}
