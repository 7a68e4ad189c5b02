package zallavo.IDTE.studi2015.motore.calcolo.aggi.salvataggio;

import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili.RICAVI;

import java.util.Hashtable;

/**
 * Campi di output degli aggi della specifica 2013: quelli della 2012 e KGAGGI, gli aggi derivanti
 * dalla vendita dei generi ad aggio (in unita'), 0 quando non sono calcolabili.
 */
public class SalvaCampiAggiSpecificaTecnicaAggi2013 extends SalvaCampiAggiSpecificaTecnicaAggi2012 {

	public static final String CODICE_AGGI = "KGAGGI";

	@Override
	public void salvaCampiAggi(Hashtable posizione, boolean aggiCalcolabili, double coefficienteScorporo) throws Exception {
		// KFAGGI and KGCOSC are written first, exactly as in the 2012 specification.
		super.salvaCampiAggi(posizione, aggiCalcolabili, coefficienteScorporo);
		double aggi = aggiCalcolabili ? new RICAVI(posizione).getAggiDerivanteDallaVenditaDiGeneriSoggettiAdAggio() : 0;
		// Rounded to a whole number, with halves going up: 1234.5 is saved as "1235".
		// Non-calcolabile aggi save "0".
		posizione.put(CODICE_AGGI, Long.toString(Math.round(aggi)));
	}
}
