package zallavo.IDTE.studi2015.beansModel;

import zallavo.IDTE.studi2015.telematico.parametri.anomalie.ControlloFormaleException;
import zallavo.IDTE.studi2015.libreria.common.MetodiUtili;
import zallavo.IDTE.studi2015.libreria.gerico.TipologieRecord;

import java.io.IOException;
import java.util.Date;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

/**
 * <p>Description: This class is specialized to restrict insertion only to characters of
 * Province codes. Each validation of value inserted is developed by the
 * super class implementation, and by setValue().
 */

public class ProvinciaModel extends DocumentModel {
  private final short CAMPO_CORRETTO =0;
  private final short CAMPO_ERRATO =1;
  private final short LUNGHEZZA_ERRATA =2;
  private String defaultValue = "";           //la provincia non ha un valore di default
  /**
   * The list and the table are static, shared by all instances and loaded once per file name.
   */
  private static Vector listaProvince = new Vector();
  private static Hashtable ht_CT = new Hashtable();
  private static String fileName;

//--------------------------------------------------------------
  public ProvinciaModel(String id, String code, String errorDescription, String file, int length, TipologieRecord tipoRecord) throws IOException {
    super(id, code, errorDescription, length, tipoRecord);
    // The file is read only when its name differs from the last one loaded; a new file adds to the
    // existing entries instead of replacing them.
    if((file != null) && ((fileName == null) || (!fileName.equals(file)))) {
      fileName = file;
      setInformazioni(fileName);
    }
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
   * Ridefinisce l'accesso al Document dell'editor per memorizzare
   * in modo "polimorfico" le singole lettere scritte.
   * Se si scrive in un punto già scritto, permette la modifica solo se si rispetta
   * lo schema imposto; per es, se si va ad editare una posizione caratteri,
   * permette solo l'inserimento di caratteri.
   * @param offset int
   * @param s String
   * @param a AttributeSet
   * @throws BadLocationException
   */
  public void insertString(int offset, String s, AttributeSet a) throws BadLocationException {
    isValid = CAMPO_CORRETTO;
    if (getLength() + s.length() <= length) {
      try {
        for (int j = 0; j < s.length(); j++) {
          char c = s.charAt(j);
          // Only letters, blanks, apostrophes and hyphens are accepted; any other char marks the
          // whole insert as wrong and nothing is stored.
          if (!Character.isLetter(c) && !Character.isWhitespace(c) && c != '\'' && c != '-') {
            isValid = CAMPO_ERRATO;
            break;
          }
        }
        if (isValid == CAMPO_CORRETTO) {
          checkChanged();
          // Text is stored upper case to match the keys of the province table.
          super.insertString(offset, s.toUpperCase(),a);
          // An empty insert does not change the document, so the model event is sent here.
          if (s.length()==0)	// inserimento di una stringa vuota
            fireModelEvent();
        }
      } catch (IndexOutOfBoundsException iobe) {
          MetodiUtili.logEccezioni(iobe);
      }
    } else {
      isValid = LUNGHEZZA_ERRATA;
    }
  }

//-------------------------------------------------------------------
  /**
   * Check whether value in the model is the default value. <BR>
   * questo è valido solo per la provincia !
   * @return boolean
   */
  public boolean isDefaultValue() {
    // A value not in the table counts as default, so an empty field is default.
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
      super.setValue(String.valueOf(defaultValue));
    } catch (ControlloFormaleException cfe) {
        System.out.println(" ");
        System.out.println("---- Si e' verificata una eccezione.");
        System.out.println("---- "+new Date());
        System.out.println("---- " + cfe.getMessage());
        cfe.printStackTrace(System.out);
        System.out.println("---- Fine ");
        System.out.println(" ");

        // The program exits if the default value cannot be set.
        System.exit(0);
    }
  }
//-------------------------------------------------------------------
  private void setInformazioni(String file) throws IOException {
    Vector v = MetodiUtili.getInformazioniModel(file);
    // An empty first entry stands for "no province", matching the empty default.
    listaProvince.addElement("");
    int size = v.size();
    for (int j=0;j<size;j++) {
      // Each line holds the province and its territorial cluster separated by "*"; a line with
      // fewer than two fields throws NoSuchElementException.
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
   * super class implementation, and by this class insertString().
   * @param s String
   */
  public void setValue(String s) throws ControlloFormaleException {
    boolean found = false;
    // The blank value goes to the default, which is empty, instead of being looked up.
    if (s.trim().equals(defaultValue)) {
      setDefaultValue();
    } else {
        // The lookup uses the trimmed text, so a value with blanks around it is found.
        if (ht_CT.get(s.trim().toUpperCase()) != null)
          found = true;
        if (found)
          super.setValue(s.trim().toUpperCase());
        else
          isValid = CAMPO_ERRATO;
    }
    // isValid may still hold a state set by an earlier insertString.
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
