/*
 * Unmarshals a sample model with a JAXBContext built from the v1 package name, then walks the tree
 * by fixed list indexes. Every assertion therefore depends on the order of elements in the
 * resource file. Grid cells come back as JAXBElement values, which must be unwrapped and cast to
 * the concrete cell type.
 */
package zallavo.IDTE.studi.libreria.xml.modello.v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.math.BigInteger;
import java.util.Arrays;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.transform.stream.StreamSource;

import org.junit.Test;

/**
 * Legge un modello di prova con il contesto JAXB del package v1 e ne rilegge quello che i servizi
 * usano: studio, quadri e titoli, definizioni dei campi, celle, controlli e indicatori.
 */
public class LetturaModelloTest {

	@Test
	public void leggeIlModelloComeLoUsanoIServizi() throws Exception {
		ModelloType modello;
		// The model is read from the test classpath, and try-with-resources closes the stream once
		// the tree is built.
		try (InputStream is = getClass().getResourceAsStream("/modello/v1/xx00u_modello.xml")) {
			JAXBElement<?> radice = (JAXBElement<?>) JAXBContext.newInstance("zallavo.IDTE.studi.libreria.xml.modello.v1")
					.createUnmarshaller().unmarshal(new StreamSource(is));
			// The root comes back as a JAXBElement wrapper, so getValue is needed to reach the
			// ModelloType.
			modello = (ModelloType) radice.getValue();
		}
		assertEquals("XX00U", modello.getNome());
		// tipologiaReddito is a BigInteger, so the expected value is BigInteger.ONE, while
		// lunghezza below is an Integer.
		assertEquals(BigInteger.ONE, modello.getTipologiaReddito());
		assertEquals(2015, modello.getAnnoDecorrenza().getYear());
		assertEquals("Grandi esercizi", modello.getClusters().getCluster().get(1).getDescrizione());

		ModelType numerico = modello.getModels().getModel().get(0);
		assertEquals("Numerico", numerico.getFormato());
		assertEquals(Integer.valueOf(3), numerico.getLunghezza());
		assertEquals("T", numerico.getTrasferimento());
		// min and max are strings, and pairing them in one list lets a single assertion check
		// both.
		assertEquals(Arrays.asList("0", "999"), Arrays.asList(numerico.getValori().getMin(), numerico.getValori().getMax()));
		// Absent optional attributes read back as null, not as empty strings.
		assertNull(modello.getModels().getModel().get(1).getDescrizione());
		assertEquals("Affitto", modello.getModels().getModel().get(3).getValori().getElemento().get(1).getValore());
		assertEquals("../comuni.txt", modello.getModels().getModel().get(4).getValori().getFile());
		assertEquals("NumeroComplessivoQuadriMultipli", modello.getModels().getModel().get(5).getLegame().getId());

		FormType quadroA = modello.getForms().getForm().get(0);
		assertEquals("titoloTab", quadroA.getTitolo().get(0).getStyleClass());
		assertEquals("Quadro A - Personale addetto", quadroA.getTitolo().get(0).getContent());
		RowType riga = quadroA.getGrid().get(0).getRow().get(1);
		// The first cell of the second row is an hbox, whose children are again wrapped cells that
		// need their own cast.
		HboxType hbox = (HboxType) riga.getCell().get(0).getValue();
		assertEquals("Percentuali", ((LabelType) hbox.getChildren().getCell().get(0).getValue()).getTesto());
		assertEquals("A00202", ((TextfieldType) riga.getCell().get(2).getValue()).getModel());

		ControlloType cp = quadroA.getControlli().getControllo().get(1);
		// The control code is an enum constant, while codiceErrore stays a string that keeps its
		// leading digits as written.
		assertEquals(CodiceControlloType.CP, cp.getCodice());
		assertEquals("A00201-A00202", cp.getCampi());
		assertEquals("102", cp.getCodiceErrore());
		assertEquals("T", cp.getTipoRecord().toString());
		assertEquals("A002", cp.getTokensMessaggio().getTokenMessaggio().get(0).getValue());
		// A control with no message tokens has a null container rather than an empty one, so
		// callers must check it before iterating.
		assertNull(quadroA.getControlli().getControllo().get(0).getTokensMessaggio());

		FormType quadroB = modello.getForms().getForm().get(1);
		assertEquals("M", quadroB.getMultiplo());
		assertEquals(BigInteger.valueOf(5), quadroB.getNumeroMaxQuadriMultipli());
		// Only the type is checked here: the first cell of the multiple form's grid is a combobox.
		assertTrue(quadroB.getGrid().get(0).getRow().get(0).getCell().get(0).getValue() instanceof ComboboxType);

		IndiceType ricarico = modello.getIndicatori().getCoerenza().getIndice().get(0);
		assertEquals(BigInteger.valueOf(2), ricarico.getPrecisione());
		assertEquals("750", ricarico.getFormulaCoerenza().get(1).getModello());
		assertEquals("true", ricarico.getMetaData().get(0).getValue());
		IndiceType vbs = modello.getIndicatori().getNormalita().getIndice().get(0);
		assertEquals("2013_01_740", vbs.getFormulaCalcolo().get(0).getNome());
		assertEquals("ne_coeffammbenine", vbs.getFormulaMR().get(0).getCoeff());
		assertEquals("true", vbs.getMRSeCalcolabile());
		// normaleSeIndeterminato is absent for this indicator and reads back as null;
		// MRSeCalcolabile is the string "true", not a boolean.
		assertNull(vbs.getNormaleSeIndeterminato());
	}

}
