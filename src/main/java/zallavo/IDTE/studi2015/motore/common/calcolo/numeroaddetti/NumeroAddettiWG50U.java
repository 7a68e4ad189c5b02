package zallavo.IDTE.studi2015.motore.common.calcolo.numeroaddetti;

import java.util.Hashtable;

/**
 * Addetti dello studio WG50U, che MattonePersonaleUtil assegna al tracciato A19.
 */
public class NumeroAddettiWG50U extends NumeroAddettiA19 {

	/**
	 * Adds nothing to NumeroAddettiA19; only the class name ties it to WG50U.
	 */
	public NumeroAddettiWG50U(Hashtable posizione) {
		super(posizione);
	}
}
