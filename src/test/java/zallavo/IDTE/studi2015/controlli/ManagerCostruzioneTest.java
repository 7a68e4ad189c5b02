/*
 * Checks that ManagerCostruzione picks the control class from the type code at the head of a
 * specification and sets the blocking or non-blocking type. It also checks that the quadro,
 * record, controlled fields, error code and wrong-field groups are copied into the control.
 * Malformed specifications must raise NonCoerenzaException. posizione builds a fresh set of fields
 * on each call, and every specification here refers to that set.
 */
package zallavo.IDTE.studi2015.controlli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

import zallavo.IDTE.studi2015.libreria.gerico.TipologieControlli;
import zallavo.IDTE.studi2015.libreria.gerico.TipologieRecord;
import zallavo.IDTE.studi2015.telematico.parametri.anomalie.NonCoerenzaException;

public class ManagerCostruzioneTest {

	private static final TipologieControlli B = TipologieControlli.CONTROLLO_BLOCCANTE;
	private static final TipologieControlli NB = TipologieControlli.CONTROLLO_NON_BLOCCANTE;

	@BeforeClass
	public static void proprieta() throws Exception {
		CampiProva.caricaProprieta();
	}

	private static CampiProva posizione() throws Exception {
		CampiProva c = new CampiProva().numero("A00101", "0").numero("A00102", "0").numero("A00103", "0")
				.testo("A00201", "").numero("B00001", "1").numero("B00101", "0").numero("B00201", "0")
				.importo("F00101", "0").numero("T00101", "0").testo("CodiceStudio", "UD14U")
				.numero("ModelloDichiarazione", "1").testo("Cognome", "").testo("Nome", "").testo("Denominazione", "");
		return c;
	}

	@Test
	public void ogniTipoConLaTipologiaDelSuoCodice() throws Exception {
		// Each row holds a specification, the class expected and the expected control type. CE and
		// WE build the same class and differ only in type. The W codes other than WRICALC are
		// non-blocking, as are CNQMA and CNQMO, and WRICALC has no type at all.
		Object[][] casi = {
				{ "CE*A00101%101&A00101", ControlloEsistenza.class, B },
				{ "WE*A00101*A00102%112&A00101*A00102", ControlloEsistenza.class, NB },
				{ "CEB*A00101*A00102%123&A00101*A00102", ControlloEsistenzaBlocco.class, B },
				{ "CNEB*A00101*A00102%117&A00101*A00102", ControlloNonEsistenzaBlocco.class, B },
				{ "CTQM*2*+B00101_<=_10%915&B00101&10", ControlloTemplateQM.class, B },
				{ "CNQMA*2*B00101*B00201%800", ControlloNQuadriMultipliQMInAND.class, NB },
				{ "CNQMO*2*B00101*B00201%800", ControlloNQuadriMultipliQMInOR.class, NB },
				{ "CEQMO*2*B00101*B00201%913&B00101*B00201", ControlloEsistenzaSingoloQM.class, B },
				{ "C2QM*2*B00101^CE*B00101^CE*B00201^%916&B00101&B00201", ControlloCondizionatoSingoloQM.class, B },
				{ "CP*A00101*A00102%102&A00101&A00102", ControlloPercentuale.class, B },
				{ "CP2*A00101*A00102%118&A00101*A00102", ControlloPercentuale2.class, B },
				{ "CPP*A00101*A00102%106&A00101&A00102", ControlloPersonalePercentuale.class, B },
				{ "CR*A00101*0*10%157&A00101&0&10", ControlloRange.class, B },
				{ "CRP*+F00101%148&F00101", ControlloRicaviProventi.class, B },
				{ "CU*A00101*A00102%951&A00101&A00102", ControlloUguaglianza.class, B },
				{ "CUI*A00101*1*2%158&A00101&1*2", ControlloUguaglianzaInsieme.class, B },
				{ "C2*A00101^CE*A00101^CE*A00102^%114&A00101&A00102", ControlloCondizionato.class, B },
				{ "CT*+A00101_<=_+A00102%122&A00101&A00102", ControlloTemplate.class, B },
				{ "CT2*+A00101*x2_>=_+A00102%139&A00101&A00102", ControlloTemplate2.class, B },
				{ "CF*A00201%160&A00201", ControlloCF.class, B },
				{ "CFF*A00201%161&A00201", ControlloCFF.class, B },
				{ "CPCS*A00101%107&A00101", ControlloPercentualeCampoSingolo.class, B },
				{ "CCR*A00201%151&A00201", ControlloComuneRegione.class, B },
				{ "CTCC*+A00101_<=_+A00102%137&A00101&A00102", ControlloTemplateCampiCondizionati.class, B },
				{ "CGAXM03YQM*2*B00101*B00201%917&B00201&B00101", ControlloGiorniAddettiXM03YQM.class, B },
				{ "WCV*+F00101%521&F00101", WarningCV.class, NB },
				{ "WIVA*T00101*F00101*F00101*F00101*F00101%509&F00101&F00101", WarningIVA.class, NB },
				{ "WMD", WarningMD.class, NB },
				{ "WRID", WarningPopUpRiduzioniApprendisti.class, NB },
				{ "WRICALC", WarningModificaCampoDichiaratoConRicalcolo.class, null } };
		CampiProva c = posizione();
		for (Object[] caso : casi) {
			GericoControllo controllo = c.controllo((String) caso[0]);
			// The specification serves as the assertion message, so a failure names the row.
			assertEquals((String) caso[0], caso[1], controllo.getClass());
			assertEquals((String) caso[0], caso[2], controllo.getTipologiaControllo());
		}
	}

	@Test
	public void quadroRecordECampiDallaSpecifica() throws Exception {
		// Three controlled fields and two wrong-field groups, the second group joining A00102 and
		// A00103.
		GericoControllo controllo = posizione().controllo("CT*+A00101*-A00102_<=_+A00103%122&A00101&A00102*A00103");
		assertEquals("Quadro A", controllo.getNomeQuadro());
		assertEquals(TipologieRecord.TIPO_RECORD_T, controllo.getTipoRecord());
		// The fields come back in the order the template names them, without their signs.
		assertEquals(Arrays.asList("A00101", "A00102", "A00103"), controllo.getCampiControllati());
		assertEquals("122", controllo.getCodiceErrore());
		assertEquals(2, controllo.getCampiErrati().size());
		// WRICALC is built without an error code.
		assertNull(posizione().controllo("WRICALC").getCodiceErrore());
	}

	@Test
	public void specificheNonCoerenti() throws Exception {
		// Each one differs from a form accepted above: error code 999, a field absent from the
		// position, the operator =<, a range bound that is not a number, a % among the CT2 terms,
		// and a C2 without its last ^ part.
		String[] errate = { "CE*A00101%999&A00101", "CE*Z99901%101&Z99901", "CT*+A00101_=<_0%122&A00101",
				"CR*A00101*zero*10%157&A00101", "CT2*+A00101*%2_>_0%139&A00101", "C2*A00101^CE*A00101^%114&A00101" };
		CampiProva c = posizione();
		for (String specifica : errate) {
			// Only NonCoerenzaException is caught, so any other exception fails the test, and a
			// specification that builds without one reaches fail.
			try {
				c.controllo(specifica);
				fail(specifica);
			} catch (NonCoerenzaException e) {
				// atteso
			}
		}
	}
}
