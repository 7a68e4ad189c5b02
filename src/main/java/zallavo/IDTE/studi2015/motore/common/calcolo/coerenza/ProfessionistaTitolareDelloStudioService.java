package zallavo.IDTE.studi2015.motore.common.calcolo.coerenza;

import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.motore.calcolo.numeroaddetti.quadropersonale.MattonePersonaleUtil;

/**
 * Numero dei professionisti titolari dello studio (lavoro autonomo): 1 per la persona fisica, i
 * soci o associati del quadro A per le altre.
 */
public class ProfessionistaTitolareDelloStudioService {

	private final Calcolo calcolo;

	public ProfessionistaTitolareDelloStudioService(Calcolo calcolo) {
		this.calcolo = calcolo;
	}

	public double getValore() throws Exception {
		// A natural person counts as one professional, without reading quadro A.
		if (calcolo.isCodFisc())
			return 1;
		// Which quadro A fields are read depends on the study's layout.
		return new MattonePersonaleUtil().getSociOAssociati(calcolo.getCodiceStudio(), calcolo.getPosizione());
	}
}
