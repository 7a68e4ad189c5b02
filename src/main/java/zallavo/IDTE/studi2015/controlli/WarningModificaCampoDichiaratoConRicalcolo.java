package zallavo.IDTE.studi2015.controlli;

import zallavo.IDTE.studi2015.beansModel.GericoModel;
import zallavo.IDTE.studi2015.telematico.parametri.anomalie.NonCoerenzaException;

import java.util.Map;

/**
 * Warning sulla modifica di un campo dichiarato rispetto al ricalcolato (WRICALC), come
 * WarningModificaCampoDichiaratoConRicalcolo: l'esito non viene dai campi ma e' impostato da fuori con
 * setVerifica; finche' non lo e', il controllo non e' rispettato.
 */
public class WarningModificaCampoDichiaratoConRicalcolo extends GericoControllo {

	/**
	 * Starts false, so the check fails until setVerifica(true); the value then holds for every
	 * later controlla call.
	 */
	private boolean verifica = false;

	public WarningModificaCampoDichiaratoConRicalcolo(String[] spec_ctrl, Map<String, GericoModel> componentiModel) throws NonCoerenzaException {
		super(spec_ctrl, componentiModel);
	}

	protected boolean controlla() {
		return verifica;
	}

	public void setVerifica(boolean verifica) {
		this.verifica = verifica;
	}
}
