package it.zallavo.entrate.sco.modUNICO2015;

import java.util.Vector;

import it.zallavo.entrate.sco.common.v1.Trace;

/**
 * Stand-in for the communication area that the declaration-control framework (outside code) hands to the studi
 * module: the records of the declaration, the trace for the diagnostics, the flags and the declaration figures.
 */
public interface ColloquioUnico {

	Vector<String> getRecords();

	Trace getDiagnostico();

	int getFlag_Forfetario();

	int getModello_F();

	int getRegime_F();

	int getModello_G();

	int getRegime_G();

	int getFlag_Esclusione_Studi_F();

	int getFlag_Esclusione_Studi_G();

	int getFlag_Inapplicabilita_F();

	int getFlag_Inapplicabilita_G();

	String getCodAtt_F();

	String getCodAtt_G();

	long getRicaviAggi_unico();

	long getAdeguamento_unico();

	long getRicaviDich_unico();

	long getReddito_unico();

	long getReddito_unico_prof();

	long getEsistenze_unico();

	long getEsistenzeUA_unico();

	long getRimanenze_unico();

	long getRimanenzeUA_unico();

	long getCosti_unico();

	long getCompensiAdeg_unico();

	long getCompensi_unico();

	long getCompensiTerzi_unico();

	long getSpese_unico();

	long getAltreSpese_unico();

	long getVolumeAffari_iva();

	long getImponibili_iva();

	boolean isFlag_ConfermaErrori();

	boolean isIva();
}
