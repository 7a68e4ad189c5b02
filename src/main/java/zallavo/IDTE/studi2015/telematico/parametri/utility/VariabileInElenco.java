/*
 * Holds a number and a description, both strings, set only by the constructor and read through two
 * getters.
 */
package zallavo.IDTE.studi2015.telematico.parametri.utility;

public class VariabileInElenco {

	private String numero="";
	private String descrizione="";
	
	public VariabileInElenco(String numero, String descrizione) {
        this.numero = numero;
        this.descrizione = descrizione;
    }
	
	public String getNumero(){
		return numero;
	}
	
	public String getDescrizione(){
		return descrizione;
	}
}
