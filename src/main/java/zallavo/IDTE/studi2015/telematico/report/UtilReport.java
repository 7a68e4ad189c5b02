/*
 * Builds the erroneous-fields section of a record from groups of strings. Fields within a group
 * are joined by "*" and groups by "&", and the result is padded with spaces or cut to a fixed
 * width unless the width is -1.
 */
package zallavo.IDTE.studi2015.telematico.report;

import zallavo.IDTE.studi2015.libreria.common.MetodiUtili;

import java.util.List;

public class UtilReport {
	
	public String formattaCampoErrato(List<String[]> campiErrati, int bytesDisponibiliPerSezioneCampi) {
		StringBuilder sbSezioneCampoRecordDGN = new StringBuilder();
		String[] primoGruppo;

		// An empty list gives an empty string, which is then padded to the full width.
		if (campiErrati.size() > 0) {
			primoGruppo = campiErrati.get(0);
			appendCampi(sbSezioneCampoRecordDGN, primoGruppo);

			for (int indice = 1;
					indice < campiErrati.size();
					indice++) {

				sbSezioneCampoRecordDGN.append("&");
				appendCampi(sbSezioneCampoRecordDGN, campiErrati.get(indice));
			}
		}

		String campoErrato = sbSezioneCampoRecordDGN.toString();

		// -1 means no width limit, so the joined text is returned as built.
		if (-1 != bytesDisponibiliPerSezioneCampi) {

			if (campoErrato.length() <= bytesDisponibiliPerSezioneCampi) {
				return MetodiUtili.formattaStringa(campoErrato, bytesDisponibiliPerSezioneCampi, MetodiUtili.DESTRA, ' ');
			}
			else {
				// Over-long text is cut to one character less than the width, so the padding adds
				// one trailing space: width 4 and "abcdef" give "abc ".
				return MetodiUtili.formattaStringa(campoErrato.substring(0, (bytesDisponibiliPerSezioneCampi - 1)), bytesDisponibiliPerSezioneCampi, MetodiUtili.DESTRA, ' ');
			}
		}
		else {
			return campoErrato;
		}
	}

	
	private void appendCampi(StringBuilder sbSezioneCampoRecordDGN, String[] gruppo) {
		int i;

		if (gruppo.length > 0) {
			sbSezioneCampoRecordDGN.append(gruppo[0]);

			for (i = 1;
					i < gruppo.length;
					i++) {
				sbSezioneCampoRecordDGN.append("*");
				sbSezioneCampoRecordDGN.append(gruppo[i]);
			}
		}
	}
	
}
