package zallavo.IDTE.studi2015.telematico.parametri.controlli;

import zallavo.IDTE.studi2015.telematico.parametri.anomalie.NonCoerenzaException;

import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Base dei controlli sui campi di un quadro. La specifica di un controllo e' una riga
 * "TIPO*campi...%errore&campi del messaggio&..."; getIstanza sceglie la classe dal tipo, cioe' dal
 * testo prima del primo '*'.
 */
public abstract class GericoControllo {

	protected String nomeQuadro;
	protected int codErrore;
	protected Vector campiMsg = new Vector();
	protected Vector listaModel = new Vector();
	/**
	 * True until verifica has run.
	 */
	protected boolean esito = true;
	protected String errore;
	/**
	 * Default for blocking controls; GericoWarning replaces it with "anomalia".
	 */
	protected String gravitaErrore = "scarto";

	/**
	 * Costruisce il controllo descritto da specifica[0] per il quadro specifica[1].
	 * Tipi: CT, WT, CT2/WT2, CE/WE, C2/W2, CEQM.../WEQM..., WCO (consumi), WPC (personale e
	 * contabilita'), WRP (ricavi e proventi), WIVA, WMD, WRID, WRICALC.
	 * @throws NonCoerenzaException se il tipo non ha una classe in questo package o la specifica
	 *         non e' coerente
	 */
	public static GericoControllo getIstanza(String[] specifica, Hashtable campi) throws NonCoerenzaException {
		String spec = specifica[0];
		String nomeQuadro = specifica[1];
		// The type is the text before the first '*', or the whole spec if it has none.
		String tipo = new StringTokenizer(spec, "*").nextToken();
		// Exact matches, so "CT" does not catch "CT2"; all types except the CEQM/WEQM prefixes
		// ignore case.
		if (tipo.equalsIgnoreCase("CT"))
			return new ControlloTemplate(spec, campi, nomeQuadro);
		if (tipo.equalsIgnoreCase("WT"))
			return new WarningTemplate(spec, campi, nomeQuadro);
		if (tipo.equalsIgnoreCase("CT2") || tipo.equalsIgnoreCase("WT2"))
			return new WarningTemplate2(spec, campi, nomeQuadro);
		if (tipo.equalsIgnoreCase("CE") || tipo.equalsIgnoreCase("WE"))
			return new WarningEsistenza(spec, campi, nomeQuadro);
		if (tipo.equalsIgnoreCase("C2") || tipo.equalsIgnoreCase("W2"))
			return new WarningCondizionato(spec, campi, nomeQuadro);
		// Prefix match and case-sensitive, so any suffix after CEQM or WEQM selects this class.
		if (tipo.startsWith("CEQM") || tipo.startsWith("WEQM"))
			return new WarningEsistenzaSingoloQM(spec, campi, nomeQuadro);
		if (tipo.equalsIgnoreCase("WCO"))
			return new WarningConsumi(spec, campi, nomeQuadro);
		if (tipo.equalsIgnoreCase("WPC"))
			return new WarningPersonaleContabile(spec, campi, nomeQuadro);
		if (tipo.equalsIgnoreCase("WRP"))
			return new WarningRicaviProventi(spec, campi, nomeQuadro);
		if (tipo.equalsIgnoreCase("WIVA"))
			return new WarningIVA(spec, campi, nomeQuadro);
		// WMD ignores the spec text and uses only the fields and quadro.
		if (tipo.equalsIgnoreCase("WMD"))
			return new WarningMD(campi, nomeQuadro);
		if (tipo.equalsIgnoreCase("WRID"))
			return new WarningPopUpRiduzioniApprendisti(spec, campi, nomeQuadro);
		// WRICALC receives true in place of the field table.
		if (tipo.equalsIgnoreCase("WRICALC"))
			return new WarningModificaCampoDichiaratoConRicalcolo(spec, true, nomeQuadro);
		throw new NonCoerenzaException("Tipo di controllo sconosciuto: " + tipo);
	}

	/**
	 * Esegue il controllo; restituisce true se i campi lo soddisfano.
	 */
	public abstract boolean verifica();


	public boolean getEsito() {
		return esito;
	}

	public String getNomeQuadro() {
		return nomeQuadro;
	}

	public void setNomeQuadro(String nomeQuadro) {
		this.nomeQuadro = nomeQuadro;
	}

	/**
	 * Gravita' dell'ultimo errore: scarto, scarto_confermabile, scarto_confermato o anomalia.
	 */
	public String getGravitaErrore() {
		return gravitaErrore;
	}

	/**
	 * Codice d'errore del controllo su tre cifre, per esempio 12 diventa "012".
	 */
	public String getErrore() {
		// Left-pads to three digits; a code of four or more digits is returned as is.
		String codice = String.valueOf(codErrore);
		while (codice.length() < 3)
			codice = "0" + codice;
		return codice;
	}

	/**
	 * I gruppi di campi del messaggio (un String[] per gruppo).
	 */
	public Vector getCampiMsg() {
		// The live vector is returned, so changes by the caller affect this control.
		return campiMsg;
	}
}
