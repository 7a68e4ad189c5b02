package zallavo.IDTE.studi2015.libreria.gerico.numeroaddetti.quadropersonale;

import java.util.Hashtable;

/**
 * Le sezioni del personale (quadro A) di una posizione, in addetti: MattonePersonaleUtil per
 * l'anno corrente, MattoneCrisiUtil per gli anni precedenti del correttivo crisi.
 */
public interface MattoneUtil {

	/**
	 * cassaIntegrazione true asks for dipendenti net of cassa integrazione.
	 */
	double getDipendenti(String codiceStudio, Hashtable<String, String> posizione, boolean cassaIntegrazione) throws Exception;

	/**
	 * NumeroAddetti weights this count, and getAmmNonSoci, by pond.
	 */
	double getCoCoCoPrevImp(String codiceStudio, Hashtable<String, String> posizione) throws Exception;

	double getCoFamiliari(String codiceStudio, Hashtable<String, String> posizione) throws Exception;

	double getFamiliariDiversi(String codiceStudio, Hashtable<String, String> posizione) throws Exception;

	double getAssociati(String codiceStudio, Hashtable<String, String> posizione) throws Exception;

	double getSoci(String codiceStudio, Hashtable<String, String> posizione) throws Exception;

	double getAmmNonSoci(String codiceStudio, Hashtable<String, String> posizione) throws Exception;
}
