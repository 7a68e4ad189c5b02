/*
 * Checks that interpretaRecordsDGN turns one fixed-width DGN record into display lines. The lines
 * are a header, the record type, the study with its activity and progressive, a sentence built
 * from the &-separated values, and a final newline.
 */
package zallavo.IDTE.studi2015.decod;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class GestoreMessaggioErroreTest {

	@Test
	public void decodificaUnRecordDGNNelleSueRighe() {
		// The values are padded to 60 characters so the trailing 00000 keeps its fixed position.
		String record = "1" + "RSSMRA80A01H501U" + "14" + "8407" + "YYZ" + "S" + "WM01U" + "471100" + "01"
				+ String.format("%-60s", "RG2 col.2&1500&F00101+F00801&1400") + "00000";

		String[] righe = GestoreMessaggioErrore.interpretaRecordsDGN(record, true);

		assertArrayEquals(new String[] { "(***C)", "Record tipo S", "Studio WM01U - Attivita' 471100 - Progressivo 01",
				"Il valore di RG2 col.2 della dichiarazione (1500) non corrisponde a quello di F00101+F00801 degli studi (1400)",
				"\n" }, righe);
	}
}
