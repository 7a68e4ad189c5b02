package zallavo.IDTE.studi2015.telematico.parametri.modelEntity;

/**
 * Classe che rappresenta una riga dell'annotazioni dei modelli di dichiarazione
 * 
 */
public class RigaAnnotazioneSet {

    protected String chiaveAnnotazione = null;

    protected String calcolabilita = null;

    protected String congruita = null;

    protected String coerenza = null;

    protected String trasferito = null;

    protected String annullato = null;

    protected String ricavoDichiarato = null;

    protected String ricavoMinimo = null;

    protected String ricavoPuntuale = null;

    protected String nomeFileModelloM = null;

    protected String nomeFileModelloN = null;

    protected String[] posizioni = null;

    protected String omocodice = null;

    protected String euro = null;

    /**
     * @return Returns the annullato.
     */
    public String getAnnullato() {
	return annullato;
    }

    /**
     * @return Returns the calcolabilita.
     */
    public String getCalcolabilita() {
	return calcolabilita;
    }

    /**
     * @return Returns the chiaveAnnotazione.
     */
    public String getChiaveAnnotazione() {

	return chiaveAnnotazione;
    }

    /**
     * @return Returns the coerenza.
     */
    public String getCoerenza() {
	return coerenza;
    }

    /**
     * @return Returns the congruita.
     */
    public String getCongruita() {
	return congruita;
    }

    /**
     * @return Returns the euro.
     */
    public String getEuro() {
	return euro;
    }

    /**
     * @return Returns the nomeFileModelloM.
     */
    public String getNomeFileModelloM() {
	return nomeFileModelloM;
    }

    /**
     * @return Returns the nomeFileModelloN.
     */
    public String getNomeFileModelloN() {
	return nomeFileModelloN;
    }

    /**
     * @return Returns the omocodice.
     */
    public String getOmocodice() {
	return omocodice;
    }

    /**
     * @return Returns the posizioni.
     */
    public String[] getPosizioni() {
	return posizioni;
    }

    /**
     * @return Returns the ricavoDichiarato.
     */
    public String getRicavoDichiarato() {
	return ricavoDichiarato;
    }

    /**
     * @return Returns the ricavoMinimo.
     */
    public String getRicavoMinimo() {
	return ricavoMinimo;
    }

    /**
     * @return Returns the ricavoPuntuale.
     */
    public String getRicavoPuntuale() {
	return ricavoPuntuale;
    }

    /**
     * Restituisce la riga con i campi separati da "*"
     * 
     * @return Returns the rigaFormattata.
     */
    public String getRigaFormattata() {

	StringBuffer sb = new StringBuffer();

	sb.append(chiaveAnnotazione).append("*").append(calcolabilita).append("*").append(congruita).append("*").append(
		coerenza).append("*").append(trasferito).append("*").append(annullato).append("*").append(
		ricavoDichiarato).append("*").append(ricavoMinimo).append("*").append(ricavoPuntuale).append("*").append(
		omocodice).append("*").append(euro).append("*").append(nomeFileModelloM).append("*").append(
		nomeFileModelloN).append("*");

	// With null posizioni the row ends after nomeFileModelloN. With an empty array it is the same.
	if (posizioni != null) {
	    for (int i = 0; i < posizioni.length; i++) {
		sb.append(posizioni[i]).append("*");
	    }
	}

	return sb.toString();
    }

    /**
     * @return Returns the trasferito.
     */
    public String getTrasferito() {
	return trasferito;
    }

    /**
     * @param newAnnullato
     *            The annullato to set.
     */
    public void setAnnullato(String newAnnullato) {
	this.annullato = newAnnullato;
    }

    /**
     * @param newCalcolabilita
     *            The calcolabilita to set.
     */
    public void setCalcolabilita(String newCalcolabilita) {
	this.calcolabilita = newCalcolabilita;
    }

    /**
     * @param newChiaveAnnotazione
     *            The chiaveAnnotazione to set.
     */
    public void setChiaveAnnotazione(String newChiaveAnnotazione) {
	this.chiaveAnnotazione = newChiaveAnnotazione;
    }

    /**
     * @param newCoerenza
     *            The coerenza to set.
     */
    public void setCoerenza(String newCoerenza) {
	this.coerenza = newCoerenza;
    }

    /**
     * @param newCongruita
     *            The congruita to set.
     */
    public void setCongruita(String newCongruita) {
	this.congruita = newCongruita;
    }

    /**
     * @param newEuro
     *            The euro to set.
     */
    public void setEuro(String newEuro) {
	this.euro = newEuro;
    }

    /**
     * @param newNomeFileModelloM
     *            The nomeFileModelloM to set.
     */
    public void setNomeFileModelloM(String newNomeFileModelloM) {
	this.nomeFileModelloM = newNomeFileModelloM;
    }

    /**
     * @param newNomeFileModelloN
     *            The nomeFileModelloN to set.
     */
    public void setNomeFileModelloN(String newNomeFileModelloN) {
	this.nomeFileModelloN = newNomeFileModelloN;
    }

    /**
     * @param newOmocodice
     *            The omocodice to set.
     */
    public void setOmocodice(String newOmocodice) {
	this.omocodice = newOmocodice;
    }

    /**
     * @param newPosizioni
     *            The posizioni to set.
     */
    public void setPosizioni(String[] newPosizioni) {
	this.posizioni = newPosizioni;
    }

    /**
     * @param newRicavoDichiarato
     *            The ricavoDichiarato to set.
     */
    public void setRicavoDichiarato(String newRicavoDichiarato) {
	this.ricavoDichiarato = newRicavoDichiarato;
    }

    /**
     * @param newRicavoMinimo
     *            The ricavoMinimo to set.
     */
    public void setRicavoMinimo(String newRicavoMinimo) {
	this.ricavoMinimo = newRicavoMinimo;
    }

    /**
     * @param newRicavoPuntuale
     *            The ricavoPuntuale to set.
     */
    public void setRicavoPuntuale(String newRicavoPuntuale) {
	this.ricavoPuntuale = newRicavoPuntuale;
    }

    /**
     * @param newTrasferito
     *            The trasferito to set.
     */
    public void setTrasferito(String newTrasferito) {
	this.trasferito = newTrasferito;
    }

}
