package zallavo.IDTE.studi2015.telematico.parametri.modelSession;

import zallavo.IDTE.studi2015.telematico.parametri.modelEntity.RigaPosizioneSet;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Base class for the filter lists. elencoRiga must hold RigaPosizioneSet elements.
 */
public abstract class AbstractFiltraListe {

	protected Vector elencoRiga = null;

	public AbstractFiltraListe(Vector newElencoGrezzo) {
		elencoRiga = newElencoGrezzo;
	}

	//Costruisce i dati specifici per inizializzare le liste di scelta
	protected Vector getCodiciAttivita() {

		Vector result = null;

		//Per eliminare i doppi  utilizza l'oggetto hashtable
		Hashtable hashCodici = new Hashtable();

		for(int i = 0; i < elencoRiga.size(); i++) {
			
			// Hashtable rejects null keys, so a row with a null activity code throws
			// NullPointerException.
			hashCodici.put(((RigaPosizioneSet)elencoRiga.elementAt(i)).getCodiceAttivita(), "");
			
		}

		Enumeration chiavi = hashCodici.keys();
		result = new Vector(hashCodici.size());
		
		while(chiavi.hasMoreElements()) {
		
			result.addElement(chiavi.nextElement());
			
		}

		return ordina(result);
		
	}

	//Individua le liste di scelta
	public abstract Object[][] getListeScelta();

	//Ordina gli elementi del vettore
	public static Vector ordina(Vector elenco) {

		//Ordina le voci di descrizione in ordine alfabetico
		for(int i = 0; i < elenco.size(); i++) {
			
			String minimo = elenco.elementAt(i).toString();
			
			for(int k = i + 1; k < elenco.size(); k++) {
			
				String candidato = elenco.elementAt(k).toString();
				
				//Se il candidato è minore del minimo allora avviene lo scambio
				if(candidato.compareTo(minimo) < 0) {
				
					elenco.setElementAt(candidato, i);
					elenco.setElementAt(minimo, k);
					
					// Il nuovo minimo è nell'indice i
					minimo = elenco.elementAt(i).toString();
				}
				
			}
		}

		return elenco;
		
	}

	//Ordina gli elementi del vettore
	public static Vector ordinaInteri(Vector elenco) {

		//Ordina i valori interi in ordine crescente
		for(int i = 0; i < elenco.size(); i++) {
		
			Integer minimo = (Integer)elenco.elementAt(i);
			
			for(int k = i + 1; k < elenco.size(); k++) {
			
				Integer candidato = (Integer)elenco.elementAt(k);
				
				//Se il candidato è minore del minimo allora avviene lo scambio
				if(candidato.intValue() < minimo.intValue()) {
				
					elenco.setElementAt(candidato, i);
					elenco.setElementAt(minimo, k);
					
					// Il nuovo minimo è nell'indice i
					minimo = (Integer)elenco.elementAt(i);
					
				}
				
			}
		}

		return elenco;
		
	}

}
