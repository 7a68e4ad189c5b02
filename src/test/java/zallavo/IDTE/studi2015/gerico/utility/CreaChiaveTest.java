/*
 * Builds fixed-length records with RecordST.crea and checks that CreaChiave cuts the record type,
 * tax code, activity, year, progressive, model and income-type fields out of them and turns them
 * into a ChiaveStudio. The last test shows that one CreaChiave instance carries state between
 * calls: an X activity seen on an S record changes the key of the T record that follows, and
 * setStudiX(true) forces the same result.
 */
package zallavo.IDTE.studi2015.gerico.utility;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import zallavo.IDTE.studi2015.libreria.gerico.TipologieRecord;
import zallavo.IDTE.studi2015.libreria.io.SystemPath;
import zallavo.IDTE.studi2015.studi.RecordST;
import zallavo.IDTE.studi2015.telematico.parametri.modelSession.ChiaveStudio;

public class CreaChiaveTest {

	@Test
	public void ritagliaCampiEChiaveDaUnRecord() {
		// The instance is discarded; the constructor is called only for its side effect on
		// SystemPath, before any record is built.
		new SystemPath();
		// The last argument packs year 2015, progressive 01, model 02 and income type 1 in that
		// order, matching the getters checked below.
		String s = RecordST.crea('S', "rssmra80a01h501u", "472100", "2015" + "01" + "02" + "1");
		assertEquals(1898, s.length());

		assertEquals(TipologieRecord.TIPO_RECORD_S, CreaChiave.getTipoRecord(s));
		// The tax code comes back upper-case although it was passed lower-case.
		assertEquals("RSSMRA80A01H501U", CreaChiave.getCodFisc(s));
		assertEquals("472100", CreaChiave.getCodAtt(s));
		assertEquals("2015", CreaChiave.getAnno(s));
		assertEquals("01", CreaChiave.getProg(s));
		assertEquals("02", CreaChiave.getModelloDichiarazione(s));
		assertEquals("1", CreaChiave.getTipoReddito(s));

		ChiaveStudio chiave = new CreaChiave().getChiaveDoc(s);
		assertEquals(new ChiaveStudio("RSSMRA80A01H501U", 2015, "472100", "01", "WM01U"), chiave);

		String u = RecordST.crea('U', "01234567890", "472100", "2015" + "2");
		assertEquals(TipologieRecord.TIPO_RECORD_U, CreaChiave.getTipoRecord(u));
		assertEquals("01234567890", CreaChiave.getCodFisc(u));
		assertEquals("2", CreaChiave.getTipologiaContribuenteParametri(u));
		assertEquals(TipologieRecord.TIPO_RECORD_T, CreaChiave.getTipoRecord(RecordST.crea('T', "", "", "")));
	}

	@Test
	public void attivitaNonValidaEAnnoNonNumericoDannoStudioVuotoEAnnoZero() {
		new SystemPath();
		ChiaveStudio chiave = new CreaChiave().getChiaveDoc(RecordST.crea('T', "RSSMRA80A01H501U", "999999", "20AA" + "01"));
		assertEquals("     ", chiave.getCodiceStudio());
		assertEquals(0, chiave.getAnno());
	}

	@Test
	public void unAttivitaXInUnModelloADoppioRedditoDaLaChiaveXAncheAiRecordCheSeguono() {
		new SystemPath();
		CreaChiave creaChiave = new CreaChiave();
		// Model 01 with activity 620100 yields the X code, while model 02 further down keeps
		// 620100.
		assertEquals("X20100", creaChiave.getChiaveDoc(RecordST.crea('S', "RSSMRA80A01H501U", "620100", "2015" + "01" + "01")).getCodiceAttivita());
		ChiaveStudio chiaveT = creaChiave.getChiaveDoc(RecordST.crea('T', "RSSMRA80A01H501U", "620100", "2015" + "01"));
		assertEquals("X20100", chiaveT.getCodiceAttivita());
		assertEquals("620100", chiaveT.getCodiceAttivitaDaSpecifica());

		assertEquals("620100", creaChiave.getChiaveDoc(RecordST.crea('S', "RSSMRA80A01H501U", "620100", "2015" + "01" + "02")).getCodiceAttivita());
		creaChiave.setStudiX(true);
		assertEquals("X20100", creaChiave.getChiaveDoc(RecordST.crea('T', "RSSMRA80A01H501U", "620100", "2015" + "01")).getCodiceAttivita());
	}
}
