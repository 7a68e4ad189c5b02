/*
 * Shared string keys for anti-crisis values in position and field tables, plus the crisis data
 * directory and file-name suffixes.
 */
package zallavo.IDTE.studi2015.motore.crisi.common;

import zallavo.IDTE.studi2015.libreria.io.SystemPath;

public interface GericoCrisiConstants
{
	public static final String CODE_FLAG_CONGRUO_DOPO_CRISI = "KFCOCR";
	public static final String CODE_RICAVO_STIMATO_ANTICRISI = "KARIST";
	public static final String CODE_RICAVO_MINIMO_ANTICRISI = "KARIMI";
	public static final String CODE_RICAVO_STIMATO_ANTICRISI_RICALC = "KRRISA";
	public static final String CODE_RICAVO_MINIMO_ANTICRISI_RICALC = "KRRIMA";
	/**
	 * These five KACOR keys are the ones summed by CalcoliUtiliCrisi.getTotaleCorrettiviAnticrisi.
	 */
	public static final String CODICE_CORRETTIVO_ANTICRISI_1LIVELLO = "KACOR1";
	public static final String CODICE_CORRETTIVO_ANTICRISI_2LIVELLO = "KACOR2";
	public static final String CODICE_CORRETTIVO_ANTICRISI_3LIVELLO = "KACOR3";
	public static final String CODICE_CORRETTIVO_ANTICRISI_4LIVELLO = "KACOR4";
	public static final String CODICE_CORRETTIVO_ANTICRISI_5LIVELLO = "KACOR5";
	/**
	 * The same key that CorrettivoCrisiINE reads as a literal; a negative value there is required
	 * for that correction to apply.
	 */
	public static final String CODE_VAR_EFF = "CODE_VAR_EFF";
	/**
	 * Built once, when the interface is initialized, from the data root, a "crisi" folder and the
	 * separator constant.
	 */
	public static final String DIR_CRISI = SystemPath.GERICO_DATI+ "crisi" + SystemPath.FILE_SEPARATOR_JAR;
	public static final String SUFFISSO_IMPRESA = ".txt";
	public static final String SUFFISSO_AUTONOMO = "prof.txt";
	public static final String SUFFISSO_CORR_2 = "_corr2";
	public static final String SUFFISSO_CORR_3_TERR_COMUNE = "_corr3_terr_comune";
	public static final String SUFFISSO_CORR_3_TERRITORIALI = "_corr3";
	public static final String SUFFISSO_CORR_5_COEFF_EFFICIENZA = "_corr5_eff";
	public static final String SUFFISSO_CORR_5_INDIVIDUALI = "_corr5";
}
