package zallavo.IDTE.studi2015.motore.common.calcolo.numeroaddetti;

import java.util.Hashtable;

/**
 * Addetti dello studio WG34U, che MattonePersonaleUtil assegna al tracciato A19.
 */
public class NumeroAddettiWG34U extends NumeroAddettiA19 {

	/**
	 * Adds nothing to NumeroAddettiA19; only the class name ties it to WG34U.
	 */
	public NumeroAddettiWG34U(Hashtable posizione) {
		super(posizione);
	}
}
