package zallavo.IDTE.studi2015.motore.calcolo.ventili;

import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.resources.caricamento.CaricatoreRisorsaException;

/**
 * Ventilatore degli indicatori di normalita': le soglie sono quelle della distribuzione di codice
 * minimo dell'indicatore, pesate con le probabilita' dei cluster, a due decimali; null se
 * l'indicatore non ha righe nei ventili.
 */
public class VentilatoreNormalita extends Ventilatore {

	public VentilatoreNormalita(Calcolo calcolo, String codiceStudio, boolean isImpresa) throws CaricatoreRisorsaException, Exception {
		super(calcolo, codiceStudio, isImpresa);
	}

	@Override
	public SogliaMinimaMassima individuaSoglie(String nomeIndicatore) throws Exception {
		int distribuzione = trovaIndiceDiDistribuzioneMinimo(nomeIndicatore);
		// 9999 means the indicator has no threshold rows, so callers must handle a null result.
		if (distribuzione == 9999)
			return null;
		return impostaRange(nomeIndicatore, String.valueOf(distribuzione));
	}

	@Override
	public int getPrecisione(String codiceStudio, String nomeIndicatore) {
		// Always 2 decimals, whatever the study or indicator.
		return 2;
	}
}
