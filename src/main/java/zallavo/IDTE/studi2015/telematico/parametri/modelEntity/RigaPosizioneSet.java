/*
 * Holds one position row as string fields and turns it into a single asterisk-separated line
 * through getRigaFormattata. The overridden getters expose the identifying fields that
 * RigaFileGuida requires. No code here assigns the protected fields, so each stays null until a
 * subclass or same-package code sets it.
 */
package zallavo.IDTE.studi2015.telematico.parametri.modelEntity;

public class RigaPosizioneSet extends RigaFileGuida
{
	/**
	 * Every value, including the flags and amounts below, is kept as an unparsed String and copied
	 * verbatim into the formatted row.
	 */
	protected String nomefilesalvato  = null;
	protected String codstudio 	   = null;
	protected String codfiscale  	   = null;
	protected String codattivita 	   = null;
	protected String progressivo 	   = null;
	protected String annomodello      = null;
	protected String flag_trasferito  = null;
	protected String flag_non_calcolabile = null;
	protected String flag_eliminato = null;
	protected String flag_non_congruo = null;
	protected String flag_non_coerente = null;
	protected String ricavo_dichiarato = null;
	protected String ricavo_minimo  = null;
	protected String ricavo_stimato = null;
	protected String euro = null;
	protected String denominazione  = null;
	
	@Override
	public String getAnnomodello() {
		return annomodello;
	}
	
	@Override
	public String getCodFiscale() {
		return codfiscale;
	}
	
	@Override
	public String getCodiceAttivita() {
		return codattivita;
	}
	
	@Override
	public String getCodStudio() {
		return codstudio;
	}
	
	public String getDenominazione() {
		return denominazione;
	}

	public String getFlagEliminato() {
		return flag_eliminato;
	}

	/**
	 * The flag is read from the field named euro.
	 */
	public String getFlagEuro() {
		return euro;
	}

	public String getFlagNonCalcolabile() {
		return flag_non_calcolabile;
	}

	public String getFlagNonCoerente() {
		return flag_non_coerente;
	}

	public String getFlagNonCongruo() {
		return flag_non_congruo;
	}
	
	public String getFlagTrasferito() {
		return flag_trasferito;
	}

	@Override
	public String getNomeFile()
	{
		return nomefilesalvato;	
	}
	
	@Override
	public String getProgressivo() {
		return progressivo;
	}

	public String getRicavoDichiarato() {
		return ricavo_dichiarato;
	}

	public String getRicavoMinimo() {
		return ricavo_minimo;
	}

	public String getRicavoStimato() {
		return ricavo_stimato;
	}
	
	/**
	 * Scrive la "Riga Formattata" dell'oggetto PosizioneSet, con i campi separati da "*".
	 * 
	 * @return Stringa della riga formattata
	 */	
	@Override
	public String getRigaFormattata() 
	{	
		StringBuffer sb = new StringBuffer();
		// The row has 18 fields and 17 separators: the 15 stored fields in declaration order, two
		// constant 0 values, then denominazione with no trailing "*". A null field is written as
		// the text "null". For example, if only codstudio is "X", the line is
		// "null*X*null*…*null*0*0*null".
		sb.append(nomefilesalvato).append("*")
		.append(codstudio).append("*")
		.append(codfiscale).append("*")
		.append(codattivita).append("*")
		.append(progressivo).append("*")
		.append(annomodello).append("*")
		.append(flag_trasferito).append("*")
		.append(flag_non_calcolabile).append("*")
		.append(flag_eliminato).append("*")
		.append(flag_non_congruo).append("*")
		.append(flag_non_coerente).append("*")
		.append(ricavo_dichiarato).append("*")
		.append(ricavo_minimo).append("*")
		.append(ricavo_stimato).append("*")
		.append(euro).append("*")
		.append(0).append("*")
		.append(0).append("*")
		.append(denominazione)
		;
		return sb.toString();
	}
	
}
