package it.zallavo.entrate.sco.modUNICO2015;

/**
 * Stand-in for the result area that the declaration-control framework (outside code) reads back from the studi
 * module: the highest error level and whether the S records name a quadro RE, RF or RG.
 */
public interface ColloquioStudi {

	int getMaxLivelloErrore();

	boolean esisteQuadroRE();

	boolean esisteQuadroRF();

	boolean esisteQuadroRG();
}
