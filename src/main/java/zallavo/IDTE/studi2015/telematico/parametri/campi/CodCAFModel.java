/*
 * Validates a tax-code field that holds either a 16-character code starting with letters or a
 * numeric code of up to 11 digits. It reuses the parent's value handling but replaces the
 * positional check with one that ignores the omoCodice flag: positions 12 to 16 always accept a
 * letter or a digit, and this check runs no check-digit test.
 */
package zallavo.IDTE.studi2015.telematico.parametri.campi;

import zallavo.IDTE.studi2015.telematico.parametri.anomalie.ControlloFormaleException;

public class CodCAFModel extends CodFiscModel {

	public CodCAFModel(String code, String errorDescription, boolean obbligatorio) {
		super(code, errorDescription, obbligatorio);
	}

	public boolean controlloPosizionale(int offset, String testo) {
		String ultimoCarattere = "";
		int offs = 0;

		int lunghezza = testo.length();
		if (super.isCodFisc()) {

			if (lunghezza > 16)
				return false;

			boolean esito = true;
			for (int i = 1; i <= lunghezza; i++) {
				String ch = testo.substring(i - 1, i);
				offset = i;
				// Position 9 falls through to the letter branch below, while position 16 is not
				// tested inside this loop and is checked after it.
				if ((offset > 6) && (offset != 9) && (offset != 12)) {
					if ((offset == 7) || (offset == 8) || (offset == 10) || (offset == 11)
							|| (offset == 13) || (offset == 14) || (offset == 15)) {
						if (((offset == 13) || (offset == 14) || (offset == 15))) {
							if (!lettere_numeri(ch)) {
								esito = false;
								break;
							}
						} else {
							if (!numeri(ch)) {
								esito = false;
								break;
							}
						}

					}
				} else {
					if (offset == 12) {
						if (!lettere_numeri(ch)) {
							esito = false;
							break;
						}
					} else {
						if (!lettere(ch)) {
							esito = false;
							break;
						}
					}
				}
			}
			// A shorter prefix that fits the layout so far also passes; e.g. "RSSMRA" returns
			// true.
			if (esito && lunghezza == 16) {
				esito = lettere_numeri(testo.substring(15, 16));
			}
			return esito;
		} else {
			if (lunghezza > 11)
				return false;

			boolean esito = true;
			for (int i = 1; i <= lunghezza; i++) {
				offset = i;
				String ch = testo.substring(i - 1, i);
				if (!numeri(ch)) {
					esito = false;
					break;
				}
			}
			return esito;
		}
	}

	public void setValue(String codice) throws ControlloFormaleException {
		super.setValue(codice);
	}
	
	public void setValorePredefinito() {
		valore = valorePredefinito;
	}
	
	public void setValore(String valore) throws ControlloFormaleException {
			super.setValore(valore);		
	}

	public boolean isValorePredefinito() {
		return false;
	}


}
