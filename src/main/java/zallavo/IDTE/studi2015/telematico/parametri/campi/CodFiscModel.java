/*
 * Holds and checks a field that takes either a 16-character personal tax code or an 11-digit VAT
 * number, choosing between them by the first character of the value given to setValore. setValore
 * trims, upper-cases and stores the value, then codiceValido runs the positional layout check
 * followed by either the check-digit test or the VAT office-range and VAT check. The omoCodice
 * flag, set by setOmo or setOmoCodice, loosens positions 12 to 15 to letter-or-digit and skips the
 * check digit. setOmoCodice and setModelloDichiarazione also test the stored value against that
 * flag and the declaration model, recording errore and gravitaErrore and throwing
 * NonCoerenzaException on a clash.
 */
package zallavo.IDTE.studi2015.telematico.parametri.campi;

import zallavo.IDTE.studi2015.telematico.parametri.anomalie.ControlloFormaleException;
import zallavo.IDTE.studi2015.telematico.parametri.anomalie.NonCoerenzaException;
import zallavo.IDTE.studi2015.telematico.parametri.libreria.common.MetodiUtili;
import zallavo.IDTE.studi2015.common.CheckDigit;
import zallavo.IDTE.studi2015.telematico.parametri.utility.CkPartitaIva;

public class CodFiscModel extends GericoModel {

	/**
	 * omoCodiceImpostato becomes true once setOmoCodice runs, and only then does messaggioDiErrore
	 * apply its flag checks.
	 */
	private boolean nuovo, omoCodiceImpostato;
	
	/**
	 * Declaration model number, 0 until setModelloDichiarazione accepts one; models 1 to 3 go with
	 * letter codes and models above 3 with numeric codes.
	 */
	private int modelloDich;

	protected String valorePredefinito = "";

	private boolean obbligatorio;

	/**
	 * True when the last non-empty value set began with a letter, which selects the 16-character
	 * layout over the numeric one.
	 */
	private boolean isCodFisc;

	/**
	 * Defaults to true, which makes the positional checks accept a letter or digit at positions 12
	 * to 15 and skip the check-digit test.
	 */
	private boolean omoCodice;

	private CheckDigit checkCF = new CheckDigit();

	private CkPartitaIva checkPIVA = new CkPartitaIva();

	private String codice;

	private final static int LENGTH = 16;

	public CodFiscModel(String code, String errorDescription, boolean obbligatorio) {
		super(code, errorDescription, LENGTH);
		this.obbligatorio = obbligatorio;
		this.omoCodice = true;
		this.omoCodiceImpostato = false;
		this.isCodFisc = false;
		this.codice = "";
		this.nuovo = true;
		this.modelloDich = 0;
		setValorePredefinito();
	}

	/**
	 * Null or empty input is invalid. After the layout check, a letter code must be exactly 16
	 * characters long and must pass the check digit unless omoCodice is set. A numeric code is
	 * left-padded with zeros to 11, and its characters 8 to 10 must name an accepted office before
	 * the VAT check runs.
	 */
	public boolean codiceValido(String input) {
		if ((input == null) || (input.length() == 0)) {
			return false;
		}
		String testo = input.trim();

		if (controlloPosizionale(0, testo)) {

			if (isCodFisc()) {
				if (testo.length() < 16) {
					return false;
				}
				if (getOmoCodice()) {
					return true;
				}
				return getCheckCF().checkcontrol(testo);
			} else {
				// e.g. "1234567" becomes "00001234567", whose office part substring(7,10) is
				// "456"; that is outside the accepted set, so the result is false.
				while (testo.length() < 11) {
					testo = "0" + testo;
				}
				String codiceUfficioIVA = testo.substring(7, 10);
				int cod = Integer.parseInt(codiceUfficioIVA);
				// Accepted office codes are 1 to 100, 120, 121, 888 and 999.
				if (((cod >= 1) && (cod <= 100)) || ((cod == 120) || (cod == 121)) || (cod == 888)
						|| (cod == 999)) {
					return getCheckPIVA().controlPartIva(testo);
				} else {
					return false;
				}
			}

		}
		return false;
	}

	/**
	 * A blank value is valid only when the field is optional. Numeric codes are trimmed here
	 * before validation, while letter codes go to codiceValido as given, which trims them itself.
	 */
	public boolean controllaSpazi(String codice) {

		if (codice.trim().length() == 0) {
			if (!obbligatorio)
				return true;
			else
				return false;
		}
		if (isCodFisc())
			return codiceValido(codice);
		else if (!isCodFisc()) {
			return codiceValido(codice.trim());
		}
		return true;
	}

	/**
	 * Checks only the characters present, so a shorter prefix can pass. Positions 1 to 6 and 9
	 * must be letters and 7, 8, 10 and 11 digits; position 12 must be a letter and 13 to 15
	 * digits, both widened to letter-or-digit when omoCodice is set. Numeric codes accept up to 11
	 * digits, and the offset argument is overwritten by the loop.
	 */
	public boolean controlloPosizionale(int offset, String testo) {
		String ultimoCarattere = "";
		int offs = 0;

		int lunghezza = testo.length();
		if (isCodFisc()) {

			if (lunghezza > 16)
				return false;

			boolean esito = true;
			for (int i = 1; i <= lunghezza; i++) {
				String ch = testo.substring(i - 1, i);
				offset = i;
				if ((offset > 6) && (offset != 9) && (offset != 12)) {
					if ((offset == 7) || (offset == 8) || (offset == 10) || (offset == 11)
							|| (offset == 13) || (offset == 14) || (offset == 15)) {
						if (((offset == 13) || (offset == 14) || (offset == 15)) && (omoCodice)) {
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
					if ((offset == 12) && (omoCodice)) {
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
			// Position 16 is tested only once the code is complete. Without omoCodice the whole
			// upper-cased code must pass the check digit; with it, the last character only needs
			// to be a letter or digit.
			if (esito && lunghezza == 16) {
				if (!omoCodice) {
					return getCheckCF().checkcontrol(testo.toUpperCase());
				} else {
					esito = lettere_numeri(testo.substring(15, 16));
				}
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

	private CheckDigit getCheckCF() {

		return checkCF;
	}

	private CkPartitaIva getCheckPIVA() {
		return checkPIVA;
	}

	/**
	 * Right-pads the value with spaces to 16 characters; longer values are returned unchanged.
	 */
	public String getFormattedValue() {
		StringBuffer codiceFormattato = new StringBuffer(16);
		codiceFormattato.append(getValue());

		while (codiceFormattato.length() < 16) {
			codiceFormattato.append(' ');
		}
		return codiceFormattato.toString();
	}

	private boolean getOmoCodice() {
		return omoCodice;
	}

	public String getValorePredefinito() {
		return valorePredefinito;
	}

	public String getValue() {
		return valore;
	}

	public boolean isCodFisc() {
		return isCodFisc;
	}

	/**
	 * Stricter variant used by messaggioDiErrore: it requires exactly 16 characters and
	 * upper-cases each one before testing the same layout as controlloPosizionale. Position 16 is
	 * left to the check-digit test, which runs only when omoCodice is off.
	 */
	private boolean isCodFisc(String codice) {
		if ((codice == null) || (codice.length() != 16))
			return false;
		boolean esito = true;
		int offset = 1;
		for (offset = 1; offset <= 15; offset++) {
			String ch = codice.substring(offset - 1, offset);
			if ((offset > 6) && (offset != 9) && (offset != 12)) {
				if ((offset != 13) && (offset != 14) && (offset != 15) || (!omoCodice)) {
					if (!numeri(ch.toUpperCase())) {
						esito = false;
						break;
					}
				} else {
					if (!lettere_numeri(ch.toUpperCase())) {
						esito = false;
						break;
					}
				}
			} else if ((offset != 12) || (!omoCodice)) {
				if (!lettere(ch.toUpperCase())) {
					esito = false;
					break;
				}
			} else {
				if (!lettere_numeri(ch.toUpperCase())) {
					esito = false;
					break;
				}
			}
		}

		if (!omoCodice && esito) {
			esito = getCheckCF().checkcontrol(codice.toUpperCase());
		}

		return esito;
	}

	/**
	 * Requires exactly 11 digits with no padding, an office code at characters 8 to 10 in the
	 * accepted set, and then the VAT check; e.g. "12345678901" has office "890" and fails.
	 */
	private boolean isPartitaIVA(String codice) {
		if (codice.length() != 11) {
			return false;
		}
		boolean esito = true;
		for (int offset = 1; offset <= 11; offset++) {
			String ch = codice.substring(offset - 1, offset);
			if (!numeri(ch.toUpperCase())) {
				esito = false;
				break;
			}
		}
		if (esito) {
			String codiceUfficioIVA = codice.substring(7, 10);
			int cod = Integer.parseInt(codiceUfficioIVA);
			boolean ufficioIVA = (((cod >= 1) && (cod <= 100)) || ((cod >= 120) && (cod <= 121))
					|| (cod == 888) || (cod == 999));
			if (!ufficioIVA) {
				esito = false;
			}
		}
		if (esito) {
			esito = getCheckPIVA().controlPartIva(codice);
		}
		return esito;

	}

	public boolean isValorePredefinito() {
		return false;
	}

	/**
	 * Uses a substring search, so it is meant for a single character, compared case-insensitively;
	 * the alphabet holds all 26 letters.
	 */
	protected boolean lettere(String carattere) {
		String alfabeto = "ABCDEFGHIJKLMNOPQSRTUVXYWZ";
		return (alfabeto.indexOf(carattere.toUpperCase()) != -1);
	}

	/**
	 * Same test as lettere, with the ten digits added.
	 */
	protected boolean lettere_numeri(String carattere) {
		String alfabeto = "0123456789ABCDEFGHIJKLMNOPQSRTUVXYWZ";
		return (alfabeto.indexOf(carattere.toUpperCase()) != -1);
	}

	/**
	 * After the model-versus-flag test, an optional field whose value is neither a valid tax code
	 * nor a valid VAT number yields null. Otherwise the checks run in order, and the first match
	 * sets errore and gravitaErrore and returns its message; null means coherent. e.g. with the
	 * flag set, omoCodice true and a valid VAT number, the omoCodice message is returned.
	 */
	private String messaggioDiErrore(String codice, int modelloDich, boolean omoCodice) {
		if ((omoCodiceImpostato) && (omoCodice) && (modelloDich > 3)) {
			errore = ERR_MODDICH;
			gravitaErrore = ANOMALIA;
			return " Il modello di dichiarazione non e' coerente con il flag omoCodice ";
		}
		boolean codiceFiscaleValido = isCodFisc(codice);
		boolean partitaIvaValida = isPartitaIVA(codice);
		if (!codiceFiscaleValido && !partitaIvaValida && !(obbligatorio)) {
			return null;
		} else {
			if (!codiceFiscaleValido && !partitaIvaValida && omoCodiceImpostato) {
				errore = ERR_VALNONAMM;
				gravitaErrore = ANOMALIA;
				return "Il codice impostato non e' un " + errorDescription + " valido";
			} else if ((omoCodiceImpostato) && (partitaIvaValida) && (omoCodice)) {
				errore = ERR_OMOCODICE;
				gravitaErrore = ANOMALIA;
				return "Il campo " + errorDescription + " non e' coerente con il flag omoCodice";
			} else if ((codiceFiscaleValido) && (modelloDich >= 4)) {
				errore = ERR_MODDICH;
				gravitaErrore = SCARTO_CONFERMABILE;
				return "Il campo " + errorDescription + " non e' coerente il modello di dichiarazione";

			} else if ((partitaIvaValida) && (modelloDich >= 1) && (modelloDich <= 3)) {
				errore = ERR_MODDICH;
				gravitaErrore = SCARTO_CONFERMABILE;
				return "Il campo " + errorDescription + " non e' coerente il modello di dichiarazione";

			}
		}
		return null;
	}

	/**
	 * Digits only, using the same single-character substring test.
	 */
	protected boolean numeri(String carattere) {
		String alfabeto = "0123456789";
		return (alfabeto.indexOf(carattere.toUpperCase()) != -1);
	}

	private void setCodFisc(boolean isCodFisc) {
		this.isCodFisc = isCodFisc;
	}

	public void setModelloDichiarazione(int modelloDich) throws NonCoerenzaException {
		// An empty valore skips the coherence check and the model is stored. Models 1-3
		// clash with a numeric code and models above 3 with a letter code. On a clash modelloDich
		// is left unchanged.
		String primoCar = (valore.length() > 0) ? valore.substring(0, 1) : " ";
		if (numeri(primoCar)) {
			if ((modelloDich >= 1) && (modelloDich <= 3)) {
				errore = ERR_MODDICH;
				gravitaErrore = SCARTO_CONFERMABILE;

				throw new NonCoerenzaException(String.valueOf(modelloDich));
			}
		} else if (lettere(primoCar)) {
			if (modelloDich > 3) {
				errore = ERR_MODDICH;
				gravitaErrore = SCARTO_CONFERMABILE;
				throw new NonCoerenzaException(String.valueOf(modelloDich));
			}
		}
		this.modelloDich = modelloDich;
		
	}

	public void setOmo(boolean omoCodice) {
		this.omoCodice = omoCodice;
	}

	/**
	 * Marks the flag as explicitly set so that messaggioDiErrore runs its flag checks. The new
	 * flag is kept even when the exception is thrown, and the thrown text is fixed rather than
	 * taken from the returned message.
	 */
	public void setOmoCodice(boolean omo) throws NonCoerenzaException {
		omoCodiceImpostato = true;
		omoCodice = omo;

		String messaggio = messaggioDiErrore(valore, modelloDich, omoCodice);

		if (messaggio != null) {
				throw new NonCoerenzaException("Il campo " + errorDescription+ " non e' coerente con il flag omoCodice");
		}
	}

	public void setValore(String valore) throws ControlloFormaleException {
		valore = valore.trim();
		// Only for the field code CodiceFiscaleCAF, a value starting with a digit is passed to
		// MetodiUtili.formattaStringa with length 11, SINISTRA and '0'. Any
		// IllegalArgumentException from it becomes a ControlloFormaleException.
		if (getCode().equalsIgnoreCase("CodiceFiscaleCAF")) {
			try {
				if ((valore.length() != 0) && (numeri(valore.substring(0, 1)))) {
					valore = MetodiUtili.formattaStringa(valore, 11, MetodiUtili.SINISTRA, '0');
				}
			} catch (IllegalArgumentException iae) {

				throw new ControlloFormaleException(valore);
			}
		}

		// When the value is empty after trimming, a mandatory field throws, and an optional one
		// returns while keeping the previous valore and isCodFisc.
		if (valore.length() == 0) {
			if (obbligatorio) {
				errore = ERR_VALNONAMM;
				gravitaErrore = SCARTO_CONFERMABILE;
				throw new ControlloFormaleException(valore);
			} else {
				return;
			}
		}

		// A first character that is neither a digit nor a letter leaves isCodFisc as it was.
		String primoCar = valore.substring(0, 1);
		if (numeri(primoCar)) {
			setCodFisc(false);
		} else if (lettere(primoCar)) {
			setCodFisc(true);
		}

		// The value is stored before validation, so a rejected mandatory value is still kept, and
		// an optional field keeps an invalid value without any error.
		this.valore = valore.toUpperCase();

		if (!codiceValido(valore) && obbligatorio) {
			errore = ERR_VALNONAMM;
			gravitaErrore = SCARTO_CONFERMABILE;
			throw new ControlloFormaleException(valore);
		}
	}
	
	public void setValorePredefinito() {
		valore = valorePredefinito;
	}

	public void setValue(String input) throws ControlloFormaleException {
		setValore(input);
	}

}
