package zallavo.IDTE.studi2015.studi;

import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

public class EstraiValoriTest {

	/** Record di 1898 caratteri: il testo dato, spazi, 'A' al carattere 1897. */
	static String record(String inizio) {
		StringBuilder sb = new StringBuilder(inizio);
		while (sb.length() < 1897)
			sb.append(' ');
		return sb.append('A').toString();
	}

	@Test
	public void mostraIRecordSTUXComeRigheNomeValore() throws Exception {
		String testa = "RSSMRA80A01H501U" + String.format("%72s", "") + "472100" + "2015" + "01";
		Vector<String> records = new Vector<String>();
		records.add(record("S" + testa + "02"));
		records.add(record("T" + testa + "A00101" + "00000000002" + "F00101" + "00000150000"));
		records.add(record("U" + testa));
		records.add(record("X" + testa + "Nota aggiuntiva"));

		String output = new EstraiValori().visualizzaValori(records).toString();

		assertTrue(output, output.contains("Dati relativi agli Studi di Settore (Record di tipo S)\r\n"
				+ "Codice Attivita' = 472100    Codice Studio = WM01U"));
		assertTrue(output, output.contains("Codice fiscale = <RSSMRA80A01H501U>\r\nCodice attivita' = <472100>\r\n"
				+ "Anno = <2015>\r\nProgressivo = <01>\r\n"));
		assertTrue(output, output.contains("A00101 = <00000000002>\r\nF00101 = <00000150000>\r\n"));
		assertTrue(output, output.contains("Dati relativi ai Parametri (Record di tipo U)"));
		assertTrue(output, output.contains("Codice attivita' ATECO 2007 = <472100>"));
		assertTrue(output, output.contains("Dati relativi alle Note Aggiuntive (Record di tipo X)"));
		assertTrue(output, output.contains("H00101 = <1Nota aggiuntiva"));
	}
}
