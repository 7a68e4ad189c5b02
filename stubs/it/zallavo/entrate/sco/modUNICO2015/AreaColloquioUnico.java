/*
 * A bean of declaration figures, flags, records and a Trace: each setter stores its argument and
 * each getter returns it, with 0, false or null until it is set.
 */
package it.zallavo.entrate.sco.modUNICO2015;

import java.util.Vector;

import it.zallavo.entrate.sco.common.v1.Trace;

/**
 * Stand-in for the holder of the communication area of the declaration-control framework (outside code): a plain
 * bean whose values are set by the caller (0, false or null until set).
 */
public class AreaColloquioUnico implements ColloquioUnico {

	private Vector<String> records;
	private Trace diagnostico;
	private int flag_Forfetario;
	private int modello_F;
	private int regime_F;
	private int modello_G;
	private int regime_G;
	private int flag_Esclusione_Studi_F;
	private int flag_Esclusione_Studi_G;
	private int flag_Inapplicabilita_F;
	private int flag_Inapplicabilita_G;
	private String codAtt_F;
	private String codAtt_G;
	private long ricaviAggi_unico;
	private long adeguamento_unico;
	private long ricaviDich_unico;
	private long reddito_unico;
	private long reddito_unico_prof;
	private long esistenze_unico;
	private long esistenzeUA_unico;
	private long rimanenze_unico;
	private long rimanenzeUA_unico;
	private long costi_unico;
	private long compensiAdeg_unico;
	private long compensi_unico;
	private long compensiTerzi_unico;
	private long spese_unico;
	private long altreSpese_unico;
	private long volumeAffari_iva;
	private long imponibili_iva;
	private boolean flag_ConfermaErrori;
	private boolean iva;

	public Vector<String> getRecords() {
		return records;
	}

	public void setRecords(Vector<String> records) {
		this.records = records;
	}

	public Trace getDiagnostico() {
		return diagnostico;
	}

	public void setDiagnostico(Trace diagnostico) {
		this.diagnostico = diagnostico;
	}

	public int getFlag_Forfetario() {
		return flag_Forfetario;
	}

	public void setFlag_Forfetario(int flag_Forfetario) {
		this.flag_Forfetario = flag_Forfetario;
	}

	public int getModello_F() {
		return modello_F;
	}

	public void setModello_F(int modello_F) {
		this.modello_F = modello_F;
	}

	public int getRegime_F() {
		return regime_F;
	}

	public void setRegime_F(int regime_F) {
		this.regime_F = regime_F;
	}

	public int getModello_G() {
		return modello_G;
	}

	public void setModello_G(int modello_G) {
		this.modello_G = modello_G;
	}

	public int getRegime_G() {
		return regime_G;
	}

	public void setRegime_G(int regime_G) {
		this.regime_G = regime_G;
	}

	public int getFlag_Esclusione_Studi_F() {
		return flag_Esclusione_Studi_F;
	}

	public void setFlag_Esclusione_Studi_F(int flag_Esclusione_Studi_F) {
		this.flag_Esclusione_Studi_F = flag_Esclusione_Studi_F;
	}

	public int getFlag_Esclusione_Studi_G() {
		return flag_Esclusione_Studi_G;
	}

	public void setFlag_Esclusione_Studi_G(int flag_Esclusione_Studi_G) {
		this.flag_Esclusione_Studi_G = flag_Esclusione_Studi_G;
	}

	public int getFlag_Inapplicabilita_F() {
		return flag_Inapplicabilita_F;
	}

	public void setFlag_Inapplicabilita_F(int flag_Inapplicabilita_F) {
		this.flag_Inapplicabilita_F = flag_Inapplicabilita_F;
	}

	public int getFlag_Inapplicabilita_G() {
		return flag_Inapplicabilita_G;
	}

	public void setFlag_Inapplicabilita_G(int flag_Inapplicabilita_G) {
		this.flag_Inapplicabilita_G = flag_Inapplicabilita_G;
	}

	public String getCodAtt_F() {
		return codAtt_F;
	}

	public void setCodAtt_F(String codAtt_F) {
		this.codAtt_F = codAtt_F;
	}

	public String getCodAtt_G() {
		return codAtt_G;
	}

	public void setCodAtt_G(String codAtt_G) {
		this.codAtt_G = codAtt_G;
	}

	public long getRicaviAggi_unico() {
		return ricaviAggi_unico;
	}

	public void setRicaviAggi_unico(long ricaviAggi_unico) {
		this.ricaviAggi_unico = ricaviAggi_unico;
	}

	public long getAdeguamento_unico() {
		return adeguamento_unico;
	}

	public void setAdeguamento_unico(long adeguamento_unico) {
		this.adeguamento_unico = adeguamento_unico;
	}

	public long getRicaviDich_unico() {
		return ricaviDich_unico;
	}

	public void setRicaviDich_unico(long ricaviDich_unico) {
		this.ricaviDich_unico = ricaviDich_unico;
	}

	public long getReddito_unico() {
		return reddito_unico;
	}

	public void setReddito_unico(long reddito_unico) {
		this.reddito_unico = reddito_unico;
	}

	public long getReddito_unico_prof() {
		return reddito_unico_prof;
	}

	public void setReddito_unico_prof(long reddito_unico_prof) {
		this.reddito_unico_prof = reddito_unico_prof;
	}

	public long getEsistenze_unico() {
		return esistenze_unico;
	}

	public void setEsistenze_unico(long esistenze_unico) {
		this.esistenze_unico = esistenze_unico;
	}

	public long getEsistenzeUA_unico() {
		return esistenzeUA_unico;
	}

	public void setEsistenzeUA_unico(long esistenzeUA_unico) {
		this.esistenzeUA_unico = esistenzeUA_unico;
	}

	public long getRimanenze_unico() {
		return rimanenze_unico;
	}

	public void setRimanenze_unico(long rimanenze_unico) {
		this.rimanenze_unico = rimanenze_unico;
	}

	public long getRimanenzeUA_unico() {
		return rimanenzeUA_unico;
	}

	public void setRimanenzeUA_unico(long rimanenzeUA_unico) {
		this.rimanenzeUA_unico = rimanenzeUA_unico;
	}

	public long getCosti_unico() {
		return costi_unico;
	}

	public void setCosti_unico(long costi_unico) {
		this.costi_unico = costi_unico;
	}

	public long getCompensiAdeg_unico() {
		return compensiAdeg_unico;
	}

	public void setCompensiAdeg_unico(long compensiAdeg_unico) {
		this.compensiAdeg_unico = compensiAdeg_unico;
	}

	public long getCompensi_unico() {
		return compensi_unico;
	}

	public void setCompensi_unico(long compensi_unico) {
		this.compensi_unico = compensi_unico;
	}

	public long getCompensiTerzi_unico() {
		return compensiTerzi_unico;
	}

	public void setCompensiTerzi_unico(long compensiTerzi_unico) {
		this.compensiTerzi_unico = compensiTerzi_unico;
	}

	public long getSpese_unico() {
		return spese_unico;
	}

	public void setSpese_unico(long spese_unico) {
		this.spese_unico = spese_unico;
	}

	public long getAltreSpese_unico() {
		return altreSpese_unico;
	}

	public void setAltreSpese_unico(long altreSpese_unico) {
		this.altreSpese_unico = altreSpese_unico;
	}

	public long getVolumeAffari_iva() {
		return volumeAffari_iva;
	}

	public void setVolumeAffari_iva(long volumeAffari_iva) {
		this.volumeAffari_iva = volumeAffari_iva;
	}

	public long getImponibili_iva() {
		return imponibili_iva;
	}

	public void setImponibili_iva(long imponibili_iva) {
		this.imponibili_iva = imponibili_iva;
	}

	public boolean isFlag_ConfermaErrori() {
		return flag_ConfermaErrori;
	}

	public void setFlag_ConfermaErrori(boolean flag_ConfermaErrori) {
		this.flag_ConfermaErrori = flag_ConfermaErrori;
	}

	public boolean isIva() {
		return iva;
	}

	public void setIva(boolean iva) {
		this.iva = iva;
	}
}
