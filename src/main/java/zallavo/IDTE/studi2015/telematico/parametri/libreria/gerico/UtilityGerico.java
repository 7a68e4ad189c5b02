/*
 * Classifies sector-study codes and builds the lookup tables that go with them, all through static
 * methods with no state of their own. Membership checks compare a code, ignoring case, against
 * string arrays inherited from GericoConstants. getMacroarea reads the code's second character to
 * pick a macro-area constant. Three factory methods each build a fresh map: indicator names to
 * three-digit suffixes, and study codes to apprentice field codes. The getter methods read static
 * maps inherited from GericoConstants and prefix their values with "KC", "KN" or "KR".
 */
package zallavo.IDTE.studi2015.telematico.parametri.libreria.gerico;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public class UtilityGerico implements GericoConstants{

	/**
	 * Sentinel returned by getMacroarea when the second character matches none of the four
	 * letters; -1 lies outside the 0 to 3 range of the real areas, so callers can tell it apart
	 * from them.
	 */
	public static final int  MACROAREA_NON_IDENTIFICATA=-1;

	/**
	 * Returned for a second character of 'k' or 'K'; for example "UK08U" gives 0.
	 */
	public static final int MACROAREA_PROFESSIONISTI = 0;

	/**
	 * Returned for a second character of 'm' or 'M'.
	 */
	public static final int MACROAREA_COMMERCIO = 1;

	/**
	 * Returned for a second character of 'd' or 'D'.
	 */
	public static final int MACROAREA_MANIFATTURE = 2;

	/**
	 * Returned for a second character of 'g' or 'G'; for example "TG90U" gives 3.
	 */
	public static final int MACROAREA_SERVIZI = 3;

	

	
	/**
	 * Scans CODICI_STUDIO_DOPPIO_CONTABILE and returns true at the first entry equal to the code,
	 * ignoring case, so "ud09a" matches "UD09A". An empty array gives false. A null code throws
	 * NullPointerException as soon as there is an entry to compare.
	 */
	public static boolean hasDoppioQuadroContabile(String codiceStudio)	{
		for(int i=0;i<CODICI_STUDIO_DOPPIO_CONTABILE.length;i++)
			if (codiceStudio.equalsIgnoreCase(CODICI_STUDIO_DOPPIO_CONTABILE[i]))
				return true;
		return false;
	}
	
	/**
	 * Same linear, case-insensitive scan as hasDoppioQuadroContabile, here over
	 * CODICI_STUDIO_LAVORO_AUTONOMO; it returns false when nothing matches.
	 */
	public static boolean isLavoroAutonomo(String codiceStudio)	{
		for(int i=0;i<CODICI_STUDIO_LAVORO_AUTONOMO.length;i++)
			if (codiceStudio.equalsIgnoreCase(CODICI_STUDIO_LAVORO_AUTONOMO[i]))
				return true;
		return false;
	}
	

	/**
	 * Only tax years 2008, 2009 and 2010 have an array to search; any other year, such as 2011 or
	 * 0, returns false without looking at the code.
	 */
	public static boolean isStudioEvolutoAnno(String codiceStudio, 
	                                          int annoImposta)	{
		// Verifica se lo studio di settore ha un'evoluzione per l'anno in oggetto
		if(annoImposta == 2008)
			return ricercaCodStudio(codiceStudio,CODICI_STUDIO_2008);
		else if(annoImposta == 2009)
			return ricercaCodStudio(codiceStudio,CODICI_STUDIO_2009);
		else if(annoImposta == 2010)
			return ricercaCodStudio(codiceStudio,CODICI_STUDIO_2010);
		else return false;
	}
	
	
	
	/**
	 * True when the code appears, ignoring case, in CODICI_STUDIO_PROF_PREST.
	 */
	public static boolean isProfPrest(String codiceStudio)	{
		return ricercaCodStudio(codiceStudio,CODICI_STUDIO_PROF_PREST);
	}
	
	/**
	 * A code listed in CODICI_STUDIO_NO_NORMALITA is excluded for every income type. A code listed
	 * only in CODICI_STUDIO_NORMALITA_SOLO_IMPRESA is excluded only when tipoReddito is 2, the
	 * value modelloDichiarazioneToTipologiaReddito returns for models 1, 4 and 8. Because &&
	 * short-circuits, the second array is searched only when tipoReddito is 2.
	 */
	public static boolean isNoNormalita(String codiceStudio, 
	                                     int tipoReddito) {
		return	ricercaCodStudio(codiceStudio,CODICI_STUDIO_NO_NORMALITA) ||
		          (tipoReddito == 2 &&
		           ricercaCodStudio(codiceStudio,CODICI_STUDIO_NORMALITA_SOLO_IMPRESA));
	}
	
	// Ricerca una stringa dentro un array di stringhe
	protected static boolean  ricercaCodStudio(String codiceStudio,String[] arrayCodiciStudio)
	// Ricerca nell'array computativo il codice di studio passato
	{
		// Returns on the first case-insensitive match, so duplicate entries change nothing. An
		// empty array yields false. isStudioEvolutoAnno, isProfPrest, isNoNormalita and
		// isStudioFattoreCorrettivo2010 all depend on this scan.
		for (int i=0;i < arrayCodiciStudio.length;i++)
			if (codiceStudio.equalsIgnoreCase(arrayCodiciStudio[i]))	
				return true;
		return false;
	}
	
	/**
	 * Maps a declaration model number to an income type. Models 1, 4 and 8 fall through together
	 * to 2. Every other value, including 0 and negatives, takes the default of 1, so 3 gives 1 and
	 * 8 gives 2.
	 */
	public static int modelloDichiarazioneToTipologiaReddito(int modelloDichiarazione) {
		switch (modelloDichiarazione) {
		 	case 1:
		 	case 8:
        	case 4:
        			return 2;
        	default:
        			return 1;		
		}
	}
	
	/**
	 * Only the exact string "1" counts as true; "true", " 1", "01" and null all give false. The
	 * null test comes first so that equals is never called on null.
	 */
	public static boolean stringToBoolean(String valore){
		// Restiuisce il risultato del confronto tra valore e la stringa "1"
		return valore!=null && valore.equals("1");
	}
	
	/**
	 * Alias that delegates to stringToBoolean, so both methods always agree.
	 */
	public static boolean toBoolean(String valore){
		// Restiuisce il risultato del confronto tra valore e la stringa "1"
		return stringToBoolean(valore);
	}
	
	/**
	 * Only the character at index 1 is tested, compared case-insensitively. "UM21A" gives
	 * MACROAREA_COMMERCIO and "UX99U" gives MACROAREA_NON_IDENTIFICATA. A code shorter than two
	 * characters makes substring throw StringIndexOutOfBoundsException, and a null code throws
	 * NullPointerException.
	 */
	public static int getMacroarea(String codiceStudio){		
		if(codiceStudio.substring(1,2).equalsIgnoreCase("k"))
			return MACROAREA_PROFESSIONISTI;
		else if(codiceStudio.substring(1,2).equalsIgnoreCase("m"))
			return MACROAREA_COMMERCIO;
		else if(codiceStudio.substring(1,2).equalsIgnoreCase("d"))
			return MACROAREA_MANIFATTURE;
		else if(codiceStudio.substring(1,2).equalsIgnoreCase("g"))
			return MACROAREA_SERVIZI;
		else
			return MACROAREA_NON_IDENTIFICATA;
	}
	
	/**
	 * Builds a new Hashtable on each call, so callers that change the result do not affect one
	 * another. The suffixes run without gaps from "001" to "056", one per indicator name. A
	 * Hashtable rejects null keys and values, so every entry here must stay non-null.
	 */
	public static Map inizializzaMappaIndiciCoerenza(){
		Map mappaIndiciCoerenza=new Hashtable();
		// Values are three-digit strings with leading zeros kept, so getCodiceIndicatoreCoerenza
		// can append them directly to "KC" without formatting.
		mappaIndiciCoerenza.put("CompImAmmin","001");
		mappaIndiciCoerenza.put("CompImGest","002");
		mappaIndiciCoerenza.put("CostiKm","003");
		mappaIndiciCoerenza.put("DuScorte","004");
		mappaIndiciCoerenza.put("GiorTeo","005");
		mappaIndiciCoerenza.put("IncCosComp","006");
		mappaIndiciCoerenza.put("InCosRic","007");
		mappaIndiciCoerenza.put("ProvAutoN","008");
		mappaIndiciCoerenza.put("IncSpeCom","009");
		mappaIndiciCoerenza.put("ProvAutoU","010");
		mappaIndiciCoerenza.put("KgPescato","011");
		mappaIndiciCoerenza.put("MargIntComPac","012");
		mappaIndiciCoerenza.put("MargIntComSer","013");
		mappaIndiciCoerenza.put("MolAdd","014");
		mappaIndiciCoerenza.put("MolAddGio","015");
		mappaIndiciCoerenza.put("ProdCap","016");
		mappaIndiciCoerenza.put("MolRic","017");
		mappaIndiciCoerenza.put("IncCvProd","018");
		mappaIndiciCoerenza.put("MolVen","019");
		mappaIndiciCoerenza.put("NumPostAdd","020");
		mappaIndiciCoerenza.put("NumServAdd","021");
		mappaIndiciCoerenza.put("ProdAdd","022");
		mappaIndiciCoerenza.put("ProvCom","023");
		mappaIndiciCoerenza.put("ProvLoc","024");
		mappaIndiciCoerenza.put("ProvVen","025");
		mappaIndiciCoerenza.put("RedBeniMob","026");
		mappaIndiciCoerenza.put("Reddit","027");
		mappaIndiciCoerenza.put("RedOraProf","028");
		mappaIndiciCoerenza.put("DuScorteRicambi","029");
		mappaIndiciCoerenza.put("ResaBeniMob","030");
		mappaIndiciCoerenza.put("ResaCap","031");
		mappaIndiciCoerenza.put("ResaCapVal","032");
		mappaIndiciCoerenza.put("ResaConsumi","033");
		mappaIndiciCoerenza.put("ResaGior","034");
		mappaIndiciCoerenza.put("RicaricoRicambi","035");
		mappaIndiciCoerenza.put("ResaKm","036");
		mappaIndiciCoerenza.put("ResaOra","037");
		mappaIndiciCoerenza.put("ResaRiu","038");
		mappaIndiciCoerenza.put("ResaSup","039");
		mappaIndiciCoerenza.put("ResaSupVal","040");
		mappaIndiciCoerenza.put("Ricarico","041");
		mappaIndiciCoerenza.put("RicAttOrg","042");
		mappaIndiciCoerenza.put("RicMedApp","043");
		mappaIndiciCoerenza.put("RicMedAppVin","044");
		mappaIndiciCoerenza.put("RicMedOra","045");
		mappaIndiciCoerenza.put("RicMedPat","046");
		mappaIndiciCoerenza.put("RicMqLocato","047");
		mappaIndiciCoerenza.put("RicPres","048");
		mappaIndiciCoerenza.put("RicServ","049");
		mappaIndiciCoerenza.put("ValGio","050");
		mappaIndiciCoerenza.put("RotMag","051");
		mappaIndiciCoerenza.put("TasMed","052");
		mappaIndiciCoerenza.put("ValAdd","053");
		mappaIndiciCoerenza.put("ValAddGio","054");
		mappaIndiciCoerenza.put("ValOraAdd","055");
		mappaIndiciCoerenza.put("ValCap","056");
		return mappaIndiciCoerenza;
	}

	/**
	 * Builds a new Hashtable of normality indicator names to three-digit suffixes on each call.
	 * Not every number is used: 003, 006, 007, 011, 012 and 013 do not appear, and 082 comes last.
	 */
	public static Map inizializzaMappaIndiciNormalita(){
		Map mappaIndiciNormalita=new Hashtable();
		mappaIndiciNormalita.put("AmmBeniNE","001");
		mappaIndiciNormalita.put("DuScorteNE","002");
		mappaIndiciNormalita.put("IncCosDispNE","004");
		mappaIndiciNormalita.put("IncCosGestRicNE","005");
		mappaIndiciNormalita.put("RendGiorNE","008");
		mappaIndiciNormalita.put("RendOraNE","009");
		mappaIndiciNormalita.put("ResaConsumiNE","010");
		mappaIndiciNormalita.put("IncCosLocFNE","014");
		mappaIndiciNormalita.put("IncCosLocNFNE","015");
		mappaIndiciNormalita.put("IncCvProdNE","016");
		mappaIndiciNormalita.put("IncCnCompNE","017");
		mappaIndiciNormalita.put("IncCosCarNE","018");
		mappaIndiciNormalita.put("IncOnDivRicNE","019");
		mappaIndiciNormalita.put("ConsumiGiorNE","020");
		mappaIndiciNormalita.put("PercGiorNE","021");
		mappaIndiciNormalita.put("RendOraPrestNE","022");
		mappaIndiciNormalita.put("PerformanceNE","023");
		// The per-service entries take consecutive numbers in blocks: the UK02U group uses 024 to
		// 039, the UK06U group 040 to 068, and the UK17U group 069 to 081.
		mappaIndiciNormalita.put("UK02UPrestazione01","024");
		mappaIndiciNormalita.put("UK02UPrestazione02","025");
		mappaIndiciNormalita.put("UK02UPrestazione03","026");
		mappaIndiciNormalita.put("UK02UPrestazione04","027");
		mappaIndiciNormalita.put("UK02UPrestazione05","028");
		mappaIndiciNormalita.put("UK02UPrestazione06","029");
		mappaIndiciNormalita.put("UK02UPrestazione07","030");
		mappaIndiciNormalita.put("UK02UPrestazione08","031");
		mappaIndiciNormalita.put("UK02UPrestazione09","032");
		mappaIndiciNormalita.put("UK02UPrestazione10","033");
		mappaIndiciNormalita.put("UK02UPrestazione11","034");
		mappaIndiciNormalita.put("UK02UPrestazione12","035");
		mappaIndiciNormalita.put("UK02UPrestazione13","036");
		mappaIndiciNormalita.put("UK02UPrestazione14","037");
		mappaIndiciNormalita.put("UK02UPrestazione15","038");
		mappaIndiciNormalita.put("UK02UPrestazione16","039");
		mappaIndiciNormalita.put("UK06UPrestazione01","040");
		mappaIndiciNormalita.put("UK06UPrestazione02","041");
		mappaIndiciNormalita.put("UK06UPrestazione03","042");
		mappaIndiciNormalita.put("UK06UPrestazione04","043");
		mappaIndiciNormalita.put("UK06UPrestazione05","044");
		mappaIndiciNormalita.put("UK06UPrestazione06","045");
		mappaIndiciNormalita.put("UK06UPrestazione07","046");
		mappaIndiciNormalita.put("UK06UPrestazione08","047");
		mappaIndiciNormalita.put("UK06UPrestazione09","048");
		mappaIndiciNormalita.put("UK06UPrestazione10","049");
		mappaIndiciNormalita.put("UK06UPrestazione11","050");
		mappaIndiciNormalita.put("UK06UPrestazione12","051");
		mappaIndiciNormalita.put("UK06UPrestazione13","052");
		mappaIndiciNormalita.put("UK06UPrestazione14","053");
		mappaIndiciNormalita.put("UK06UPrestazione15","054");
		mappaIndiciNormalita.put("UK06UPrestazione16","055");
		mappaIndiciNormalita.put("UK06UPrestazione17","056");
		mappaIndiciNormalita.put("UK06UPrestazione18","057");
		mappaIndiciNormalita.put("UK06UPrestazione19","058");
		mappaIndiciNormalita.put("UK06UPrestazione20","059");
		mappaIndiciNormalita.put("UK06UPrestazione21","060");
		mappaIndiciNormalita.put("UK06UPrestazione22","061");
		mappaIndiciNormalita.put("UK06UPrestazione23","062");
		mappaIndiciNormalita.put("UK06UPrestazione24","063");
		mappaIndiciNormalita.put("UK06UPrestazione25","064");
		mappaIndiciNormalita.put("UK06UPrestazione26","065");
		mappaIndiciNormalita.put("UK06UPrestazione27","066");
		mappaIndiciNormalita.put("UK06UPrestazione28","067");
		mappaIndiciNormalita.put("UK06UPrestazione29","068");
		mappaIndiciNormalita.put("UK17UPrestazione01","069");
		mappaIndiciNormalita.put("UK17UPrestazione02","070");
		mappaIndiciNormalita.put("UK17UPrestazione03","071");
		mappaIndiciNormalita.put("UK17UPrestazione04","072");
		mappaIndiciNormalita.put("UK17UPrestazione05","073");
		mappaIndiciNormalita.put("UK17UPrestazione06","074");
		mappaIndiciNormalita.put("UK17UPrestazione07","075");
		mappaIndiciNormalita.put("UK17UPrestazione08","076");
		mappaIndiciNormalita.put("UK17UPrestazione09","077");
		mappaIndiciNormalita.put("UK17UPrestazione10","078");
		mappaIndiciNormalita.put("UK17UPrestazione11","079");
		mappaIndiciNormalita.put("UK17UPrestazione12","080");
		mappaIndiciNormalita.put("UK17UPrestazione13","081");
		// This name sits after the per-service blocks and takes the next free number, 082.
		mappaIndiciNormalita.put("IncCosGestValProdNE","082");
		return mappaIndiciNormalita;
	}
	
	/**
	 * Prefixes "KC" to the value that s_mappaIndiciCoerenza holds for the name. If that map holds
	 * what inizializzaMappaIndiciCoerenza builds, "CostiKm" gives "KC003". For an unknown name,
	 * get returns null, and StringBuffer.append of a null String appends the four characters
	 * "null", giving "KCnull".
	 */
	public static String getCodiceIndicatoreCoerenza(String nomeIndicatore){
		return new StringBuffer("KC").append(
				(String)s_mappaIndiciCoerenza.get(nomeIndicatore)).toString();
	}
	
	/**
	 * The same suffix from s_mappaIndiciNormalita is prefixed with "KR" for a recalculation and
	 * with "KN" otherwise. If the map holds what inizializzaMappaIndiciNormalita builds,
	 * "RendOraNE" gives "KR009" or "KN009". As with the coherence codes, an unknown name yields
	 * the suffix "null".
	 */
	public static String getCodiceIndicatoreNormalita(String nomeIndicatore, boolean isRicalcolo){
		if(isRicalcolo){
			return new StringBuffer("KR").append(
				(String)s_mappaIndiciNormalita.get(nomeIndicatore)).toString();
		}
		else{
			return new StringBuffer("KN").append(
				(String)s_mappaIndiciNormalita.get(nomeIndicatore)).toString();
		}
	}
	
	/**
	 * TG90U and UG68U must match in full, ignoring case. The UG61 and UG72 families match by
	 * prefix, so "UG61B", "UG72A" and even "UG61" alone return true. A prefix is matched only in
	 * all-upper or all-lower form, so "Ug61A" returns false. A null code throws
	 * NullPointerException.
	 */
	public static boolean isStudioConCorrettivoCarburante(String codStudio){
		// Studi di settore cui e' applicabile il correttivo carburante:
		// TG90U, UG68U e gli studi UG61 e UG72
		if(codStudio.equalsIgnoreCase("TG90U") ||
		   codStudio.startsWith("UG61") || codStudio.startsWith("ug61") || codStudio.equalsIgnoreCase("UG68U") || codStudio.startsWith("UG72") || codStudio.startsWith("ug72"))
			return true;
		else 
			return false;
	}
	
	/**
	 * True when the code appears, ignoring case, in CODICI_STUDIO_FATTORE_CORRETTIVO_2010.
	 */
	public static boolean isStudioFattoreCorrettivo2010(String codStudio){
		
		return ricercaCodStudio(codStudio,CODICI_STUDIO_FATTORE_CORRETTIVO_2010);
	}
	
	  /**
	   * Unlike the array scans, this looks the code up with the map's own key matching rather than
	   * equalsIgnoreCase, so the code must be spelled as the key is stored.
	   */
	  public static boolean isStudioConCampoApprendista(String codiceStudio) {
		  if (mappaturaCampiApprendisti.containsKey (codiceStudio))
			  return true;
		  
		  return false;
	  }
	  
	  /**
	   * Returns the field code held for the study code, or null when there is no key for it. The
	   * containsKey check comes first, so a missing study and a stored null both come back as
	   * null.
	   */
	  public static String getCampoApprendista (String codiceStudio){
		  if (mappaturaCampiApprendisti.containsKey(codiceStudio))
			  return mappaturaCampiApprendisti.get(codiceStudio);
		  
		return null;
	  }
	
	  /**
	   * Builds a new HashMap on each call, from study code to apprentice field code. The
	   * upper-case keys cover single studies and lettered variants such as UD09A and UD09B or
	   * UG61A to UG61H. Each value is one of four codes: A00201, A00301, A00501 or A00701.
	   */
	  public static Map<String, String> inizializzaCodiciCampoApprendisti(){
		  Map<String, String> mStudiApprendisti = new HashMap<String, String>();
		   
		  // Insertion order does not matter for lookups. If a key were put twice, the later value
		  // would replace the earlier one.
		  mStudiApprendisti.put ("UD14U", "A00701");
		  mStudiApprendisti.put ("UD12U", "A00301");
		  mStudiApprendisti.put ("UD35U", "A00701");
		  mStudiApprendisti.put ("UD32U", "A00701");
		  mStudiApprendisti.put ("UD03U", "A00701");
		  mStudiApprendisti.put ("UG51U", "A00701");
		  mStudiApprendisti.put ("UG33U", "A00701");
		  mStudiApprendisti.put ("UD22U", "A00701");
		  mStudiApprendisti.put ("UD18U", "A00701");
		  mStudiApprendisti.put ("UD17U", "A00701");
		  mStudiApprendisti.put ("UD27U", "A00701");
		  mStudiApprendisti.put ("UD28U", "A00701");
		  mStudiApprendisti.put ("UG75U", "A00701");
		  mStudiApprendisti.put ("UD09B", "A00701");
		  mStudiApprendisti.put ("UD09A", "A00701");
		  mStudiApprendisti.put ("UG34U", "A00701");
		  mStudiApprendisti.put ("UD30U", "A00301");
		  mStudiApprendisti.put ("UG83U", "A00301");
		  mStudiApprendisti.put ("UG31U", "A00701");
		  mStudiApprendisti.put ("UD21U", "A00701");
		  mStudiApprendisti.put ("UD20U", "A00701");
		  mStudiApprendisti.put ("UD10B", "A00701");
		  mStudiApprendisti.put ("UD01U", "A00301");
		  mStudiApprendisti.put ("UG88U", "A00301");
		  mStudiApprendisti.put ("UG76U", "A00301");
		  mStudiApprendisti.put ("UG54U", "A00301");
		  // T-prefixed studies sit in the same map as the U-prefixed ones. The value comes from
		  // each entry, not from the code's prefix: TG41U maps to A00501 while TG57U maps to
		  // A00301.
		  mStudiApprendisti.put ("TK30U", "A00201");
		  mStudiApprendisti.put ("TG99U", "A00201");
  		  mStudiApprendisti.put ("TM41U", "A00301");
		  mStudiApprendisti.put ("TM80U", "A00301");
		  mStudiApprendisti.put ("TM47U", "A00301");
		  mStudiApprendisti.put ("TM81U", "A00301");
		  mStudiApprendisti.put ("TM82U", "A00301");
		  mStudiApprendisti.put ("TM83U", "A00301");
		  mStudiApprendisti.put ("TM84U", "A00301");
		  mStudiApprendisti.put ("TM85U", "A00301");
		  mStudiApprendisti.put ("TM86U", "A00301");
		  mStudiApprendisti.put ("TM87U", "A00301");
		  mStudiApprendisti.put ("TM88U", "A00301");
		  mStudiApprendisti.put ("TG41U", "A00501");
		  mStudiApprendisti.put ("TG57U", "A00301");
		  mStudiApprendisti.put ("TG90U", "A00301");
		  mStudiApprendisti.put ("TG91U", "A00501");
		  mStudiApprendisti.put ("TG92U", "A00301");
		  mStudiApprendisti.put ("TG95U", "A00301");
		  mStudiApprendisti.put ("TG96U", "A00301");
		  mStudiApprendisti.put ("TG98U", "A00301");
		  mStudiApprendisti.put ("TD39U", "A00701");
		  mStudiApprendisti.put ("TD40U", "A00701");
		  mStudiApprendisti.put ("TD41U", "A00701");
		  mStudiApprendisti.put ("TD42U", "A00701");
		  mStudiApprendisti.put ("TD43U", "A00701");
		  mStudiApprendisti.put ("TD44U", "A00701");
		  mStudiApprendisti.put ("TD45U", "A00701");
		  mStudiApprendisti.put ("TD46U", "A00701");
		  mStudiApprendisti.put ("TD49U", "A00701");
		  mStudiApprendisti.put ("UD02U", "A00701");
		  mStudiApprendisti.put ("UD04A", "A00701");
		  mStudiApprendisti.put ("UD04B", "A00701");
		  mStudiApprendisti.put ("UD05U", "A00701");
		  mStudiApprendisti.put ("UD06U", "A00701");
		  mStudiApprendisti.put ("UD07A", "A00701");
		  mStudiApprendisti.put ("UD07B", "A00701");
		  mStudiApprendisti.put ("UD08U", "A00701");
		  mStudiApprendisti.put ("UD11U", "A00701");
		  mStudiApprendisti.put ("UD13U", "A00701");
		  mStudiApprendisti.put ("UD15U", "A00701");
		  mStudiApprendisti.put ("UD16U", "A00701");
		  mStudiApprendisti.put ("UD19U", "A00701");
		  mStudiApprendisti.put ("UD23U", "A00701");
		  mStudiApprendisti.put ("UD24U", "A00701");
		  mStudiApprendisti.put ("UD25U", "A00701");
		  mStudiApprendisti.put ("UD26U", "A00701");
		  mStudiApprendisti.put ("UD29U", "A00701");
		  mStudiApprendisti.put ("UD31U", "A00701");
		  mStudiApprendisti.put ("UD33U", "A00701");
		  mStudiApprendisti.put ("UD34U", "A00701");
		  mStudiApprendisti.put ("UD36U", "A00701");
		  mStudiApprendisti.put ("UD37U", "A00701");
		  mStudiApprendisti.put ("UD38U", "A00701");
		  mStudiApprendisti.put ("UD47U", "A00701");
		  mStudiApprendisti.put ("UG36U", "A00301");
		  mStudiApprendisti.put ("UG37U", "A00301");
		  mStudiApprendisti.put ("UG38U", "A00301");
		  mStudiApprendisti.put ("UG39U", "A00701");
		  mStudiApprendisti.put ("UG40U", "A00301");
		  mStudiApprendisti.put ("UG42U", "A00301");
		  mStudiApprendisti.put ("UG44U", "A00301");
		  mStudiApprendisti.put ("UG46U", "A00701");
		  mStudiApprendisti.put ("UG48U", "A00301");
		  mStudiApprendisti.put ("UG50U", "A00701");
		  mStudiApprendisti.put ("UG52U", "A00701");
		  mStudiApprendisti.put ("UG53U", "A00501");
		  mStudiApprendisti.put ("UG55U", "A00301");
		  mStudiApprendisti.put ("UG58U", "A00301");
		  mStudiApprendisti.put ("UG60U", "A00301");
		  // All eight UG61 variants are listed one by one, because lookups here match the whole
		  // code and never a prefix, unlike isStudioConCorrettivoCarburante.
		  mStudiApprendisti.put ("UG61A", "A00301");
		  mStudiApprendisti.put ("UG61B", "A00301");
		  mStudiApprendisti.put ("UG61C", "A00301");
		  mStudiApprendisti.put ("UG61D", "A00301");
		  mStudiApprendisti.put ("UG61E", "A00301");
		  mStudiApprendisti.put ("UG61F", "A00301");
		  mStudiApprendisti.put ("UG61G", "A00301");
		  mStudiApprendisti.put ("UG61H", "A00301");
		  mStudiApprendisti.put ("UG66U", "A00701");
		  mStudiApprendisti.put ("UG67U", "A00301");
		  mStudiApprendisti.put ("UG68U", "A00701");
		  mStudiApprendisti.put ("UG69U", "A00701");
		  mStudiApprendisti.put ("UG70U", "A00701");
		  mStudiApprendisti.put ("UG72A", "A00701");
		  mStudiApprendisti.put ("UG72B", "A00701");
		  // Variants of one study can map to different fields: UG73A gives A00301 while UG73B
		  // gives A00201.
		  mStudiApprendisti.put ("UG73A", "A00301");
		  mStudiApprendisti.put ("UG73B", "A00201");
		  mStudiApprendisti.put ("UG74U", "A00201");
		  mStudiApprendisti.put ("UG77U", "A00701");
		  mStudiApprendisti.put ("UG78U", "A00301");
		  mStudiApprendisti.put ("UG79U", "A00701");
		  mStudiApprendisti.put ("UG81U", "A00701");
		  mStudiApprendisti.put ("UG82U", "A00701");
		  mStudiApprendisti.put ("UG85U", "A00301");
		  mStudiApprendisti.put ("UG87U", "A00501");
		  mStudiApprendisti.put ("UG89U", "A00701");
		  mStudiApprendisti.put ("UK08U", "A00201");
		  // The UM entries that follow all map to A00301, including every lettered variant.
		  mStudiApprendisti.put ("UM01U", "A00301");
		  mStudiApprendisti.put ("UM02U", "A00301");
		  mStudiApprendisti.put ("UM03A", "A00301");
		  mStudiApprendisti.put ("UM03B", "A00301");
		  mStudiApprendisti.put ("UM03C", "A00301");
		  mStudiApprendisti.put ("UM03D", "A00301");
		  mStudiApprendisti.put ("UM04U", "A00301");
		  mStudiApprendisti.put ("UM05U", "A00301");
		  mStudiApprendisti.put ("UM06A", "A00301");
		  mStudiApprendisti.put ("UM06B", "A00301");
		  mStudiApprendisti.put ("UM07U", "A00301");
		  mStudiApprendisti.put ("UM08U", "A00301");
		  mStudiApprendisti.put ("UM09A", "A00301");
		  mStudiApprendisti.put ("UM09B", "A00301");
		  mStudiApprendisti.put ("UM10U", "A00301");
		  mStudiApprendisti.put ("UM11U", "A00301");
		  mStudiApprendisti.put ("UM12U", "A00301");
		  mStudiApprendisti.put ("UM13U", "A00301");
		  mStudiApprendisti.put ("UM15A", "A00301");
		  mStudiApprendisti.put ("UM15B", "A00301");
		  mStudiApprendisti.put ("UM16U", "A00301");
		  mStudiApprendisti.put ("UM17U", "A00301");
		  mStudiApprendisti.put ("UM18A", "A00301");
		  mStudiApprendisti.put ("UM18B", "A00301");
		  mStudiApprendisti.put ("UM19U", "A00301");
		  mStudiApprendisti.put ("UM20U", "A00301");
		  mStudiApprendisti.put ("UM21A", "A00301");
		  mStudiApprendisti.put ("UM21B", "A00301");
		  mStudiApprendisti.put ("UM21C", "A00301");
		  mStudiApprendisti.put ("UM21D", "A00301");
		  mStudiApprendisti.put ("UM21E", "A00301");
		  mStudiApprendisti.put ("UM22A", "A00301");
		  mStudiApprendisti.put ("UM22B", "A00301");
		  mStudiApprendisti.put ("UM22C", "A00301");
		  mStudiApprendisti.put ("UM23U", "A00301");
		  mStudiApprendisti.put ("UM24U", "A00301");
		  mStudiApprendisti.put ("UM25A", "A00301");
		  mStudiApprendisti.put ("UM25B", "A00301");
		  mStudiApprendisti.put ("UM27A", "A00301");
		  mStudiApprendisti.put ("UM27B", "A00301");
		  mStudiApprendisti.put ("UM28U", "A00301");
		  mStudiApprendisti.put ("UM29U", "A00301");
		  mStudiApprendisti.put ("UM30U", "A00301");
		  mStudiApprendisti.put ("UM31U", "A00301");
		  mStudiApprendisti.put ("UM32U", "A00301");
		  mStudiApprendisti.put ("UM33U", "A00301");
		  mStudiApprendisti.put ("UM34U", "A00301");
		  mStudiApprendisti.put ("UM35U", "A00301");
		  mStudiApprendisti.put ("UM36U", "A00301");
		  mStudiApprendisti.put ("UM37U", "A00301");
		  mStudiApprendisti.put ("UM39U", "A00301");
		  mStudiApprendisti.put ("UM40A", "A00301");
		  mStudiApprendisti.put ("UM40B", "A00301");
		  mStudiApprendisti.put ("UM42U", "A00301");
		  mStudiApprendisti.put ("UM43U", "A00301");
		  mStudiApprendisti.put ("UM44U", "A00301");
		  mStudiApprendisti.put ("UM45U", "A00301");
		  mStudiApprendisti.put ("UM46U", "A00301");
		  mStudiApprendisti.put ("UM48U", "A00301");

		  
		  // The caller owns the returned map. Nothing here stores it, so getCampoApprendista sees
		  // it only if it becomes mappaturaCampiApprendisti elsewhere.
		  return mStudiApprendisti;
	  }
}
