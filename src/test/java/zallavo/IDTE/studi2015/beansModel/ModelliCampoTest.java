/*
 * Exercises the field models of this package through setValue, checking which inputs each kind of
 * field accepts, which error code a refused input leaves in getCodiceErrore, and how the stored,
 * formatted and printed values come out. One temporary folder is set as the SystemPath root before
 * any test, so paths built from SystemPath point there. The esito helper turns each setValue call
 * into null or the error code. The last tests cover notification of model listeners and the
 * selection and removal events of the combo box model.
 */
package zallavo.IDTE.studi2015.beansModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import zallavo.IDTE.studi2015.libreria.gerico.TipologieRecord;
import zallavo.IDTE.studi2015.libreria.io.SystemPath;
import zallavo.IDTE.studi2015.telematico.parametri.anomalie.ControlloFormaleException;
import zallavo.IDTE.studi2015.telematico.parametri.anomalie.NonCoerenzaException;

public class ModelliCampoTest {

	private static final TipologieRecord S = TipologieRecord.TIPO_RECORD_S;

	@ClassRule
	public static TemporaryFolder cartella = new TemporaryFolder();

	/**
	 * Runs once before any test. The SystemPath instance is not kept, since it is built only for
	 * the paths it sets.
	 */
	@BeforeClass
	public static void radice() {
		// CodStudioModel legge l'elenco degli studi al caricamento della classe, coi percorsi di
		// SystemPath.
		new SystemPath(cartella.getRoot().getPath());
	}

	/** Imposta il valore e restituisce il codice d'errore, o null se il valore e' accettato. */
	private static String esito(GericoModel campo, String valore) {
		// Only ControlloFormaleException becomes a code. Any other exception from setValue
		// propagates and fails the calling test.
		try {
			campo.setValue(valore);
			return null;
		} catch (ControlloFormaleException e) {
			return campo.getCodiceErrore();
		}
	}

	@Test
	public void testoLibero() {
		AlfaNumericModel alfa = new AlfaNumericModel("1", "A00101", "Nome", 3, S);
		assertNull(esito(alfa, " AB "));
		// The input " AB " is accepted by a field of length 3. The formatted value is the trimmed
		// text, left-aligned and padded with spaces to 3.
		assertEquals("AB ", alfa.getFormattedValue());
		assertEquals("022", esito(alfa, "ABCD"));
		// dopo un valore troppo lungo un valore valido torna accettato
		assertNull(esito(alfa, "CD"));
		assertEquals("CD", alfa.getValue());

		AlfaNumericModelMultiLine note = new AlfaNumericModelMultiLine("2", "H00101", "Note", 5, S);
		// A backquote is refused with 020 and nothing is stored, so the value stays empty.
		assertEquals("020", esito(note, "AB`C"));
		assertEquals("", note.getValue());
		assertEquals("022", esito(note, "ABCDEF"));
		assertNull(esito(note, "A B"));

		StringModel stringa = new StringModel("3", "A00201", "Denominazione", 8, S);
		assertNull(esito(stringa, "D'ALBA 2"));
		assertEquals("012", esito(stringa, "A-B"));

		UpperCaseLettersModel maiuscole = new UpperCaseLettersModel("4", "Cognome", "Cognome", 8, S);
		// Lower-case input and a hyphen are accepted and stored upper-cased. The digit zero in
		// "R0SSI" is refused with 020.
		assertNull(esito(maiuscole, "de-rossi"));
		assertEquals("DE-ROSSI", maiuscole.getValue());
		assertEquals("020", esito(maiuscole, "R0SSI"));
	}

	@Test
	public void interi() {
		DefaultNumericModel numero = new DefaultNumericModel("1", "A00101", "Giornate", 5, S);
		assertNull(esito(numero, "042"));
		// The formatted value is zero-padded on the left to the field length, so 042 becomes
		// 00042.
		assertEquals("00042", numero.getFormattedValue());
		// A letter gives 011, and six digits in a field of 5 give 022.
		assertEquals("011", esito(numero, "4A"));
		assertEquals("022", esito(numero, "123456"));

		DecimaleModel decimale = new DecimaleModel("2", "A00201", "Percentuale", 4, S);
		assertNull(esito(decimale, "25"));
		// Padding to 4 digits happens only on this explicit call, and it changes getValue itself:
		// 25 becomes 0025.
		decimale.formattaDecimale();
		assertEquals("0025", decimale.getValue());

		RangeNumericModel tipoReddito = new RangeNumericModel("3", "TipRedd", "Tipo reddito", 1, 1, 2, S);
		assertNull(esito(tipoReddito, "2"));
		assertEquals("012", esito(tipoReddito, "3"));

		ProgressivoStudioModel progressivo = new ProgressivoStudioModel("4", "Progressivo", "Progressivo", 2, 1, 99, S);
		assertNull(esito(progressivo, "7"));
		// Unlike plain numbers, the progressive is left-aligned and padded with spaces, so 7
		// becomes "7 ".
		assertEquals("7 ", progressivo.getFormattedValue());
		// A letter is also accepted and upper-cased, while 0 is refused with 012.
		assertNull(esito(progressivo, "c"));
		assertEquals("C", progressivo.getValue());
		assertEquals("012", esito(progressivo, "0"));
	}

	@Test
	public void importi() {
		ValutaNumericModel ricavi = new ValutaNumericModel("1", "F00101", "Ricavi", 9, S);
		assertNull(esito(ricavi, "1234567"));
		assertEquals("1234567", ricavi.getValue());
		// The printed value groups thousands with dots, and the formatted value is zero-padded to
		// 9.
		assertEquals("1.234.567", ricavi.getPrintValue());
		assertEquals("001234567", ricavi.getFormattedValue());
		assertEquals("011", esito(ricavi, "12A"));

		ValutaNumericModelConSegno reddito = new ValutaNumericModelConSegno("2", "F02901", "Reddito", 9, S);
		// The sign is kept apart from the digits. isNegative reports it and valoreAssoluto gives
		// the magnitude; the printed value shows it, but the formatted value has no sign, so -1234
		// becomes 000001234.
		assertNull(esito(reddito, "-1234"));
		assertTrue(reddito.isNegative());
		assertEquals("1234", reddito.valoreAssoluto());
		assertEquals("-1.234", reddito.getPrintValue());
		assertEquals("000001234", reddito.getFormattedValue());
	}

	@Test
	public void dataCostanteCasella() {
		DateModel data = new DateModel("1", "Data", "Data", S);
		// Dates are DDMMYYYY. 29 February passes in the leap year 2016 and fails in 2015; month 13
		// and letters also give 020, and an empty value gives 016.
		assertNull(esito(data, "29022016"));
		assertEquals("020", esito(data, "29022015"));
		assertEquals("020", esito(data, "01132015"));
		assertEquals("020", esito(data, "0102AB15"));
		assertEquals("016", esito(data, ""));

		StringConstantModel costante = new StringConstantModel("2", "Versione", "Versione", 1, "A", S);
		assertNull(esito(costante, "A"));
		assertEquals("012", esito(costante, "B"));
		assertEquals("A", costante.getFormattedValue());

		ToggleButtonModelGerico casella = new ToggleButtonModelGerico("3", "A00301", "Casella", S);
		// Before any value is set the box prints "No", and after "1" it prints "Si".
		assertEquals("No", casella.getPrintValue());
		assertNull(esito(casella, "1"));
		assertEquals("1", casella.getValue());
		assertEquals("Si", casella.getPrintValue());
		assertEquals("012", esito(casella, "2"));
		assertEquals("011", esito(casella, "X"));
		assertEquals("022", esito(casella, "10"));
	}

	@Test
	public void provinciaDaListaETesto() throws Exception {
		// The province file path is built from the SystemPath root set in radice.
		String file = SystemPath.GERICO_DATI + SystemPath.FILE_PROVINCIE;
		ProvinciaModel2 lista = new ProvinciaModel2("1", "B00101", "Provincia", file, 2, S);
		assertNull(esito(lista, "rm"));
		assertEquals("RM", lista.getSelectedItem());
		assertEquals("RM", lista.getFormattedValue());
		assertEquals("012", esito(lista, "ZZ"));
		assertTrue(esito(lista, " ") == null && lista.isDefaultValue());
		assertEquals("3", ProvinciaModel2.getClusterTerritoriale("rm"));
		// ProvinciaModel2 gives "0" for null, whereas ProvinciaModel below gives null for an
		// unknown code.
		assertEquals("0", ProvinciaModel2.getClusterTerritoriale(null));

		ProvinciaModel testo = new ProvinciaModel("2", "B00201", "Provincia", file, 2, S);
		assertNull(esito(testo, "mi"));
		assertEquals("MI", testo.getValue());
		assertEquals("1", ProvinciaModel.getClusterTerritoriale("MI"));
		assertEquals("5", ProvinciaModel.getClusterTerritoriale("CA"));
		assertEquals("012", esito(testo, "M1"));
		assertNull(ProvinciaModel.getClusterTerritoriale("ZZ"));
	}

	@Test
	public void codiceAttivitaDaInstallati() {
		CodAttModel codAtt = new CodAttModel("1", "CodiceAttivita", "Codice attivita'", S);
		// An accepted activity code also sets the study code, here WM01U. The static lookups work
		// without a model.
		assertNull(esito(codAtt, "472100"));
		assertEquals("472100", codAtt.getFormattedValue());
		assertEquals("WM01U", codAtt.getCodiceStudio());
		assertEquals("WG61D", CodAttModel.getCodiceStudio("960410"));
		assertEquals("Commercio al dettaglio di ferramenta", CodAttModel.getDescrizione("475210"));
		assertEquals("012", esito(codAtt, "999999"));
		assertEquals("022", esito(codAtt, "47210"));
		assertTrue(codAtt.codiceValido("711100"));
		assertFalse(codAtt.codiceValido("7111"));
	}

	@Test
	public void codiceFiscaleEModelloDichiarazione() throws Exception {
		CodFiscModel cf = new CodFiscModel("CodiceFiscale", "CodiceFiscale", "Codice fiscale", (short) 16, true, S);
		// isCodFisc is true for the 16-character code. Model 1 is then accepted and model 4 is
		// refused with 802.
		assertNull(esito(cf, "RSSMRA80A01H501U"));
		assertTrue(cf.isCodFisc());
		cf.setModelloDichiarazione(1);
		try {
			cf.setModelloDichiarazione(4);
			fail("codice fiscale con modello per societa'");
		} catch (NonCoerenzaException e) {
			assertEquals("802", cf.getCodiceErrore());
		}
		// Changing the last character gives 813, as does changing the last digit of the
		// eleven-digit number below.
		assertEquals("813", esito(cf, "RSSMRA80A01H501X"));

		CodFiscModel piva = new CodFiscModel("CodiceFiscale", "CodiceFiscale", "Codice fiscale", (short) 16, true, S);
		assertNull(esito(piva, "00743110157"));
		// The eleven-digit number is padded with spaces to 16 in the formatted value. Model 5 is
		// accepted for it and model 2 is refused.
		assertEquals("00743110157     ", piva.getFormattedValue());
		piva.setModelloDichiarazione(5);
		try {
			piva.setModelloDichiarazione(2);
			fail("partita IVA con modello per persone fisiche");
		} catch (NonCoerenzaException e) {
			assertEquals("802", piva.getCodiceErrore());
		}
		assertEquals("813", esito(piva, "00743110158"));
	}

	@Test
	public void codiceStudio() {
		CodStudioModel studio = new CodStudioModel("CodiceStudio", "CodiceStudio", "Codice studio", S);
		assertNull(esito(studio, "wm01u"));
		assertEquals("WM01U", studio.getFormattedValue());
		assertEquals("012", esito(studio, "WM99U"));
		assertEquals("022", esito(studio, "WM1"));
		assertNull(esito(studio, ""));
		assertTrue(studio.isDefaultValue());
	}

	@Test
	public void ascoltatoreSenteSoloIlCambioReale() throws Exception {
		final List<GericoModel> eventi = new ArrayList<GericoModel>();
		ModelListener ascoltatore = new ModelListener() {
			public void modelChanged(ModelEvent e) {
				eventi.add((GericoModel) e.getSource());
			}
		};
		AlfaNumericModel campo = new AlfaNumericModel("1", "A00101", "Nome", 5, S);
		// Setting the same value twice raises only one event, and the event source is the field
		// itself.
		campo.addModelListener(ascoltatore, false);
		campo.setValue("ABC");
		campo.setValue("ABC");
		assertEquals(1, eventi.size());
		campo.setValue("XY");
		assertEquals(2, eventi.size());
		assertTrue(eventi.get(1) == campo);

		ToggleButtonModelGerico casella = new ToggleButtonModelGerico("2", "A00301", "Casella", S);
		casella.addModelListener(ascoltatore, false);
		casella.setValue("1");
		casella.setValue("1");
		assertEquals(3, eventi.size());
		casella.removeModelListener(ascoltatore);
		casella.setValue("0");
		assertEquals(3, eventi.size());
	}

	@Test
	public void listaDellaComboBox() {
		DefaultComboBoxModelGerico combo = new DefaultComboBoxModelGerico(new Object[] { "Impresa", "Professionista" });
		combo.addItem("Societa'");
		combo.insertItemAt("Ente", 0);
		assertEquals(4, combo.getSize());
		assertEquals(-1, combo.getSelectedIndex());
		combo.setSelectedIndex(2);
		assertEquals("Professionista", combo.getSelectedItem());
		combo.setSelectedItem("Societa'");
		assertEquals(3, combo.getSelectedIndex());
		// Removing Ente shifts the rest down one place, so Societa' moves from index 3 to 2.
		combo.removeItem("Ente");
		assertEquals(2, combo.getSelectedIndex());
		assertEquals(0, combo.indexItem("Impresa"));
	}

	@Test
	public void leRimozioniDallaComboBoxSonoAnnunciateAllaVista() {
		DefaultComboBoxModelGerico combo = new DefaultComboBoxModelGerico(new Object[] { "Impresa", "Professionista", "Ente" });
		List<String> rimossi = new ArrayList<String>();
		combo.addListDataListener(new ListDataListener() {
			public void intervalAdded(ListDataEvent e) {
			}

			public void intervalRemoved(ListDataEvent e) {
				rimossi.add(e.getIndex0() + "-" + e.getIndex1());
			}

			public void contentsChanged(ListDataEvent e) {
			}
		});
		combo.setSelectedItem("Professionista");
		// Removing the selected item at index 1 sends the event 1-1 and clears the selection.
		combo.removeItemAt(1);
		assertNull(combo.getSelectedItem());
		combo.removeAllItems();
		// The first call sends 0-1 for the two remaining items. The second, on an empty list,
		// sends nothing.
		combo.removeAllItems();
		assertEquals(List.of("1-1", "0-1"), rimossi);
	}
}
