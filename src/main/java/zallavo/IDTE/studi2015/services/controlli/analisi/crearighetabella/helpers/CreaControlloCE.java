package zallavo.IDTE.studi2015.services.controlli.analisi.crearighetabella.helpers;

/**
 * Crea la riga del controllo di esistenza ("CE*campo...%codiceErrore&descrizione..."): la stessa
 * forma della riga CP, campi di un intervallo compresi, con il codice CE.
 */
class CreaControlloCE extends CreaControlloCP
{
}
