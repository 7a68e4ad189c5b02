package zallavo.IDTE.studi2015.resources.codecs.matrici.diretto.matriciregressione;

import zallavo.IDTE.studi2015.resources.codecs.LinearResourceCodec;
import zallavo.IDTE.studi2015.resources.codecs.ResourceCodecException;
import zallavo.IDTE.studi2015.resources.codecs.util.Util;

import java.util.ArrayList;
import java.util.List;

import jalbelix.Matrice;
import jalbelix.MatriceException;

/**
 * Codec di una risorsa REG_INVk: la matrice inversa (X'X)^-1 del modello di regressione del
 * cluster k, quadrata, con righe e colonne nell'ordine dei termini di REG_COEFF (intercetta per
 * prima). Formato, testo UTF-8: una riga per riga della matrice, colonne separate da ';'; le
 * colonne prima di colonnaInizioValori (3: voce1;voce2;segmento, oppure 2: voce1;voce2) sono
 * etichette non lette, le successive i valori della riga. Le righe vuote sono ignorate.
 * Esempio 2 x 2: "INTERCETTA;;1;0.21;0" e "TOT_COSTI;;1;0;0".
 */
public class RegInvCodec extends LinearResourceCodec<Matrice> {

	private final int colonnaInizioValori;

	public RegInvCodec(int colonnaInizioValori) {
		this.colonnaInizioValori = colonnaInizioValori;
	}

	@Override
	public Matrice decode() throws ResourceCodecException {
		List<String[]> righe = new ArrayList<String[]>();
		for (String riga = getLine(); riga != null; riga = getLine()) {
			if (riga.trim().length() != 0)
				righe.add(riga.split(";", -1));
		}
		// The matrix size is the number of non-empty rows. With 2 rows and colonnaInizioValori 3,
		// each row needs exactly 5 columns.
		int n = righe.size();
		try {
			Matrice matrice = new Matrice(n, n);
			for (int r = 0; r < n; r++) {
				String[] colonne = righe.get(r);
				// This is thrown inside the try but is not a MatriceException, so it reaches the
				// caller unchanged.
				if (colonne.length != colonnaInizioValori + n)
					throw new ResourceCodecException("REG_INV: la riga " + (r + 1) + " non ha " + n + " valori");
				for (int c = 0; c < n; c++)
					matrice.setElementAt(r, c, Util.toAppropriateDoubleFormat(colonne[colonnaInizioValori + c].trim()));
			}
			return matrice;
		} catch (MatriceException e) {
			throw new ResourceCodecException(e);
		}
	}
}
