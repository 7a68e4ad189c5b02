/*
 * Builds S, T, U and X records with RecordST.crea and checks the text
 * EstraiValori.visualizzaValori writes: a heading per record type, the S fields by label, T data
 * as code = <value> lines, and for each S record a heading with its study code and unit. The
 * second test calls visualizzaValori twice on one instance and expects the S fields again.
 */
package zallavo.IDTE.studi2015.studi;

import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

/**
 * Il visualizzatore dei record: la testa e, per un record S, la parte S della tabella dello studio.
 */
public class EstraiValoriTest {

	@Test
	public void mostraIRecordSTUXComeRigheNomeValore() throws Exception {
		Vector<String> records = new Vector<String>();
		// The data start with "201501", year 2015 and unit 01, then model 02, a blank income type,
		// 12 months, comune H501 and the franchisor fiscal code.
		records.add(RecordST.crea('S', "RSSMRA80A01H501U", "472100", "201501" + "02" + " " + "12" + "H501" + "BNCLCU70C03F205C"));
		// T data are pairs of a six-character field code and an eleven-digit zero-padded value.
		records.add(RecordST.crea('T', "RSSMRA80A01H501U", "472100", "201501" + "A00101" + "00000000002" + "F00101" + "00000150000"));
		records.add(RecordST.crea('U', "RSSMRA80A01H501U", "472100", "201501"));
		records.add(RecordST.crea('X', "RSSMRA80A01H501U", "472100", "201501" + "Nota aggiuntiva"));
		// Activity 702100 shows study WK56U and unit 02; its blank comune prints as four spaces.
		records.add(RecordST.crea('S', "RSSMRA80A01H501U", "702100", "201502" + "01" + " " + "06" + "    "));

		String output = new EstraiValori().visualizzaValori(records).toString();

		// Lines end with CRLF, and the S fields are followed by a line starting with "*".
		assertTrue(output, output.contains("Dati relativi agli Studi di Settore (Record di tipo S)\r\n"
				+ "Codice Attivita' = 472100    Codice Studio = WM01U    Progressivo unita' =  01 \r\n"));
		assertTrue(output, output.contains("Codice fiscale = <RSSMRA80A01H501U>\r\nCodice attivita' = <472100>\r\n"
				+ "Anno = <2015>\r\nNumero progressivo unita' produttiva = <01>\r\nModello dichiarazione = <02>\r\n"
				+ "Tipologia di reddito = < >\r\nMesi di attivita' nel periodo d'imposta = <12>\r\nComune del domicilio fiscale = <H501>\r\n"
				+ "Codice fiscale del franchisor = <BNCLCU70C03F205C>\r\n*"));
		assertTrue(output, output.contains("A00101 = <00000000002>\r\nF00101 = <00000150000>\r\n"));
		assertTrue(output, output.contains("Dati relativi ai Parametri (Record di tipo U)"));
		assertTrue(output, output.contains("Codice attivita' ATECO 2007 = <472100>"));
		assertTrue(output, output.contains("Dati relativi alle Note Aggiuntive (Record di tipo X)"));
		assertTrue(output, output.contains("H00101 = <1Nota aggiuntiva"));
		assertTrue(output, output.contains("Codice Studio = WK56U    Progressivo unita' =  02 \r\n"));
		assertTrue(output, output.contains("Modello dichiarazione = <01>\r\nTipologia di reddito = < >\r\n"
				+ "Mesi di attivita' nel periodo d'imposta = <06>\r\nComune del domicilio fiscale = <    >\r\n*"));
	}

	@Test
	public void unaSecondaChiamataRileggeIlTracciato() throws Exception {
		Vector<String> records = new Vector<String>();
		records.add(RecordST.crea('S', "RSSMRA80A01H501U", "472100", "201501" + "02" + " " + "12" + "H501" + "BNCLCU70C03F205C"));
		EstraiValori estrai = new EstraiValori();
		estrai.visualizzaValori(records);

		String output = estrai.visualizzaValori(records).toString();

		assertTrue(output, output.contains("Codice fiscale = <RSSMRA80A01H501U>\r\nCodice attivita' = <472100>\r\n"));
	}
}
