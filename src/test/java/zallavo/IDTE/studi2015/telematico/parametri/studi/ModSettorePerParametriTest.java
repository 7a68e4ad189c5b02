/*
 * Tests how ModSettorePerParametri.verificaParametri checks a list of U records against the
 * declaration figures held in an AreaColloquioUnico. The check adds Anomalia objects to a Vector
 * and returns a ChiaveStudio. Before each test a declaration is built whose figures match the
 * values that pulito writes into a record. The helper verifica runs the check and reduces each
 * anomaly to "fiscal code, error code, gravity", so each test compares plain string lists. Each
 * test changes either the records or single declaration fields, starting from that baseline.
 */
package zallavo.IDTE.studi2015.telematico.parametri.studi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import it.zallavo.entrate.sco.common.v1.Trace;
import it.zallavo.entrate.sco.modUNICO2015.AreaColloquioUnico;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

import zallavo.IDTE.studi2015.telematico.parametri.RecordU;
import zallavo.IDTE.studi2015.telematico.parametri.anomalie.Anomalia;
import zallavo.IDTE.studi2015.telematico.parametri.modelSession.ChiaveStudio;

public class ModSettorePerParametriTest {

	private static final String CF = "RSSMRA80A01H501U";
	/**
	 * JUnit creates a new test instance for each test and runs dichiarazione first, so fields that
	 * one test changes (modello_F, iva, reddito) start again from the baseline in the next test.
	 */
	private AreaColloquioUnico unico;

	@Before
	public void dichiarazione() {
		unico = new AreaColloquioUnico();
		unico.setModello_F(1);
		unico.setRegime_F(1);
		unico.setIva(true);
		unico.setEsistenze_unico(1000);
		unico.setCosti_unico(5000);
		unico.setReddito_unico(3000);
		unico.setVolumeAffari_iva(20000);
		unico.setImponibili_iva(18000);
	}

	/** Un record U conforme alla dichiarazione, con le coppie indicate in piu'. */
	private static String pulito(String cf, String... altre) {
		// Codes and values alternate. The numbers match the declaration set up above: 1000 with
		// esistenze, 5000 with costi, 20000 with volume d'affari, 18000 with imponibili and 3000
		// with reddito.
		List<String> coppie = new ArrayList<String>(Arrays.asList("P00101", "1000", "P00901", "5000", "P02601", "20000",
				"P02801", "18000", "P03701", "25000", "P04701", "3000", "P04802", "40"));
		coppie.addAll(Arrays.asList(altre));
		// The arguments after the fiscal code are the activity code, tipologia contribuente,
		// modello, 2007 percentage and 1993 activity code, in the order that CreaChiaveTest reads
		// them back.
		return RecordU.crea(cf, "479110", '2', '2', "060", "52611", coppie.toArray(new String[0]));
	}

	/** Per ogni anomalia: codice fiscale della chiave, codice errore e gravita'. */
	private List<String> verifica(String... records) {
		Vector anomalie = new Vector();
		new ModSettorePerParametri().verificaParametri(Arrays.asList(records), unico, anomalie);
		// getRecordDgn needs a Trace, and this one discards every diagnostic it receives.
		Trace trace = new Trace() {
			public void scriviDiagnostici(String recordDGN) {
			}
		};
		List<String> esito = new ArrayList<String>();
		for (Object o : anomalie) {
			Anomalia a = (Anomalia) o;
			// Characters 1 to 16 of a DGN record hold the key's fiscal code. Trimming it lets an
			// 11-character code compare without its padding.
			esito.add(a.getRecordDgn(false, false, trace).substring(1, 17).trim() + " " + a.getCodiceErrore() + " " + a.getGravitaErrore());
		}
		return esito;
	}

	@Test
	public void ogniRecordHaLeSueAnomalieSottoLaSuaChiave() {
		// Anomalies come out in record order. A matching record (pulito(CF)) adds none, and one
		// record can add several, for example 180 then 179 for the extra P04902 pair.
		List<String> esito = verifica(
				RecordU.crea("RSSMRA8XA01H501U", "479110", '2', '2', "060", "52611"),
				pulito(CF),
				RecordU.crea("BNCLCU70C03F205A", "999999", '2', '2', "060", "52611"),
				RecordU.crea("VRDGPP60D04F205B", "479110", '1', '1', "000", "52611"),
				pulito("NRELNE65E05F205C", "P04902", "70"),
				pulito("GLLMRC55H06F205D").replace("      5000", "      5100"));
		assertEquals(Arrays.asList(
				"RSSMRA8XA01H501U 013 14",
				"BNCLCU70C03F205A 013 14",
				"VRDGPP60D04F205B 811 4",
				"NRELNE65E05F205C 180 4",
				"NRELNE65E05F205C 179 4",
				"GLLMRC55H06F205D 961 4"), esito);
	}

	@Test
	public void codiciAttivita() {
		// 1993 non collegato al 2007, attivita' esclusa, codice 2007 con 1993 fisso (tipologia 3)
		assertEquals(Arrays.asList(CF + " 908 14"), verifica(RecordU.crea(CF, "479110", '2', '2', "060", "55301")));
		assertEquals(Arrays.asList(CF + " 005 14"), verifica(RecordU.crea(CF, "643000", '2', '2', "060", "67202")));
		// With tipologia 1, modello 1, percentage 000 and a blank 1993 code, the record gives no
		// anomaly.
		assertEquals(Arrays.asList(), verifica(RecordU.crea(CF, "960905", '1', '1', "000", "     ")));
	}

	@Test
	public void sezioneIVeConfrontiIva() {
		String senzaSezioneIV = RecordU.crea(CF, "479110", '2', '2', "100", "52611", "P00101", "1000", "P00901", "5000",
				"P02601", "20000", "P02801", "18000");
		// With reddito 0 the record without the P03701 to P04802 pairs gives 812. The same record
		// with modello_F 2 gives 964 instead.
		unico.setReddito_unico(0);
		assertEquals(Arrays.asList(CF + " 812 4"), verifica(senzaSezioneIV));
		unico.setModello_F(2);
		assertEquals(Arrays.asList(CF + " 964 4"), verifica(senzaSezioneIV));
		// senza dati IVA non si confrontano volume d'affari e imponibili
		unico.setModello_F(1);
		unico.setReddito_unico(3000);
		unico.setIva(false);
		unico.setVolumeAffari_iva(0);
		// With iva off, a volume d'affari of 0 raises nothing. Turning iva on while the volume
		// stays 0 gives 961.
		assertEquals(Arrays.asList(), verifica(pulito(CF)));
		unico.setIva(true);
		assertEquals(Arrays.asList(CF + " 961 4"), verifica(pulito(CF)));
	}

	@Test
	public void chiaveRestituitaEListaVuota() {
		ChiaveStudio chiave = new ModSettorePerParametri().verificaParametri(Arrays.asList(pulito(CF)), unico, new Vector());
		assertEquals(CF, chiave.getCodiceFiscale());
		assertEquals("479110", chiave.getCodiceAttivita());
		assertEquals(2, chiave.getTipoReddito());
		// An empty record list returns null rather than a key.
		assertNull(new ModSettorePerParametri().verificaParametri(new ArrayList<String>(), unico, new Vector()));
	}
}
