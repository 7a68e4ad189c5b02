package zallavo.IDTE.studi2015.libreria.gerico;

/**
 * Formati dei campi del modello di studio: il nome e' quello scritto nel modello e sceglie il
 * model del campo.
 */
public enum TipologiaFormatoModel {
	/**
	 * Names must keep the spelling and case written in the model, including UpperCaseLettersModel.
	 */
	UpperCaseLettersModel,
	Alfanumerico,
	AlfanumericoSingolaLinea,
	CAP,
	Casella,
	CodiceAttivita,
	CodiceCatastale,
	CodiceFiscale,
	CodiceStudio,
	Decimale,
	Importo,
	ImportoSegno,
	Lista,
	Numerico,
	Percentuale,
	Provincia
}
