/*
 * Finds a personnel "mattone" value for a position from its study code and optional income type,
 * then uses it either to pick form field codes or to hand a numeric computation to a section
 * object. A static table, filled once when the class loads, holds one list of (income type,
 * mattone) entries per study code, kept in the order they were registered. individuaMattone reads
 * "CodiceStudio" and "TipRedd" from the position map, searches the table through get, and falls
 * back to NON_VALORIZZATO. The getCodCampo methods switch on that value to return a code, throwing
 * for values they do not list. The numeric getters build a new SezionePersonale subclass and pass
 * it the mattone and the position.
 */
package zallavo.IDTE.studi2015.motore.calcolo.numeroaddetti.quadropersonale;

import static zallavo.IDTE.studi2015.motore.calcolo.numeroaddetti.quadropersonale.MattoniPersonale.*;

import zallavo.IDTE.studi2015.motore.calcolo.numeroaddetti.quadropersonale.sezioni.AmministratoriNonSoci;
import zallavo.IDTE.studi2015.motore.calcolo.numeroaddetti.quadropersonale.sezioni.AssociatiPartecipazione;
import zallavo.IDTE.studi2015.motore.calcolo.numeroaddetti.quadropersonale.sezioni.CoCoCoPrevImpresa;
import zallavo.IDTE.studi2015.motore.calcolo.numeroaddetti.quadropersonale.sezioni.CollaboratoriImpresaFamiliare;
import zallavo.IDTE.studi2015.motore.calcolo.numeroaddetti.quadropersonale.sezioni.Dipendenti;
import zallavo.IDTE.studi2015.motore.calcolo.numeroaddetti.quadropersonale.sezioni.DipendentiCassaIntegrazione;
import zallavo.IDTE.studi2015.motore.calcolo.numeroaddetti.quadropersonale.sezioni.FamiliariDiversi;
import zallavo.IDTE.studi2015.motore.calcolo.numeroaddetti.quadropersonale.sezioni.SezionePersonale;
import zallavo.IDTE.studi2015.motore.calcolo.numeroaddetti.quadropersonale.sezioni.Soci;
import zallavo.IDTE.studi2015.motore.calcolo.numeroaddetti.quadropersonale.sezioni.SociOAssociati;
import zallavo.IDTE.studi2015.libreria.gerico.numeroaddetti.quadropersonale.MattoneUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * Instances hold no fields of their own and every lookup reads the shared static table, so any
 * instance gives the same answers for the same position map.
 */
public class MattonePersonaleUtil implements MattoneUtil {
	/**
	 * One table entry: the income type string that must match "TipRedd" and the mattone it
	 * selects. Only put writes these fields.
	 */
	private static class MattonePersonaleInfo {
		String tipoReddito;
		MattoniPersonale mattone;		
	}
	
	/**
	 * Keyed by study code; each list is in registration order, which matters because a lookup
	 * without an income type takes index 0. No code shown here adds entries after the static
	 * initializer has run.
	 */
	private static Map<String,List<MattonePersonaleInfo>> sMappaInfo;
	
	static {
		// The map must exist before the first put call below, since put dereferences it; moving
		// this assignment after the calls would fail with a NullPointerException during class
		// initialization.
		sMappaInfo = new HashMap<String, List<MattonePersonaleInfo> >();
		
		// Registrations without an income type are stored under "0"; for example "UG98U" ends up
		// as a single-entry list [("0", MATTONE_A12)], reached only by a missing TipRedd or by
		// TipRedd "0".
		put("UG98U", MATTONE_A12);
		// Codes registered with "1" and "2" get two entries in that order; TipRedd "1" or "2"
		// finds its own entry, a missing TipRedd takes the "1" entry as the first one, and any
		// other value such as "0" matches nothing and ends as NON_VALORIZZATO.
		put("UG99U", "1", MATTONE_A13);
		put("UG99U", "2", MATTONE_A13);
		put("UK30U", "1", MATTONE_A13);
		put("UK30U", "2", MATTONE_A13);
		put("UM87U", MATTONE_A12);
		put("UM88U", MATTONE_A12);

		put("VD05U", MATTONE_A16);
		put("VD11U", MATTONE_A16);
		put("VD15U", MATTONE_A16);
		put("VD17U", MATTONE_A16);
		put("VD22U", MATTONE_A16);
		put("VD23U", MATTONE_A16);
		put("VD25U", MATTONE_A16);
		put("VD29U", MATTONE_A16);
		put("VD30U", MATTONE_A17);
		put("VD31U", MATTONE_A16);
		put("VD36U", MATTONE_A16);
		put("VD37U", MATTONE_A16);
		put("VD39U", MATTONE_A16);
		put("VD40U", MATTONE_A16);
		put("VD41U", MATTONE_A16);
		put("VD42U", MATTONE_A16);
		put("VD43U", MATTONE_A16);
		put("VD44U", MATTONE_A16);
		put("VD45U", MATTONE_A16);
		put("VD46U", MATTONE_A16);
		put("VD49U", MATTONE_A16);

		put("VG38U", MATTONE_A12);
		put("VG40U", MATTONE_A12);
		// Most codes in this group map to a mattone named after the code itself, registered
		// identically under "1" and "2", so here the income type changes nothing about the result.
		put("VG41U", "1", QUADRO_A_VG41U);
		put("VG41U", "2", QUADRO_A_VG41U);
		put("VG46U", QUADRO_A_VG46U);
		put("VG48U", MATTONE_A12);
		put("VG52U", MATTONE_A11);
		put("VG53U", "1", QUADRO_A_VG53U);
		put("VG53U", "2", QUADRO_A_VG53U);
		put("VG54U", MATTONE_A12);
		put("VG57U", MATTONE_A19);
		put("VG69U", QUADRO_A_VG69U);
		put("VG73A", MATTONE_A12);
		put("VG73B", "1", MATTONE_A13);
		put("VG73B", "2", MATTONE_A13);
		put("VG76U", MATTONE_A12);
		put("VG77U", QUADRO_A_VG77U);
		put("VG78U", MATTONE_A12);
		put("VG79U", QUADRO_A_VG79U);
		put("VG81U", MATTONE_A10);
		put("VG82U", "1", QUADRO_A_VG82U);
		put("VG82U", "2", QUADRO_A_VG82U);
		put("VG83U", MATTONE_A12);
		put("VG85U", MATTONE_A12);
		put("VG87U", "1", QUADRO_A_VG87U);
		put("VG87U", "2", QUADRO_A_VG87U);
		put("VG88U", MATTONE_A12);
		put("VG89U", MATTONE_A10);
		put("VG90U", MATTONE_A12);
		put("VG91U", "1", QUADRO_A_VG91U);
		put("VG91U", "2", QUADRO_A_VG91U);
		put("VG92U", MATTONE_A12);
		put("VG93U", "1", QUADRO_A_VG93U);
		put("VG93U", "2", QUADRO_A_VG93U);
		put("VG94U", "1", QUADRO_A_VG94U);
		put("VG94U", "2", QUADRO_A_VG94U);
		put("VG95U", MATTONE_A12);
		put("VG96U", MATTONE_A19);

		put("VK10U", MATTONE_A05);
		put("VK19U", "1", MATTONE_A14);
		put("VK19U", "2", MATTONE_A14);
		put("VK22U", MATTONE_A05);
		put("VK23U", "1", MATTONE_A14);
		put("VK23U", "2", MATTONE_A14);
		put("VK24U", MATTONE_A05);
		put("VK25U", MATTONE_A05);
		put("VK26U", "1", MATTONE_A14);
		put("VK26U", "2", MATTONE_A14);
		put("VK27U", MATTONE_A05);
		put("VK28U", "1", MATTONE_A14);
		put("VK28U", "2", MATTONE_A14);
		put("VK29U", MATTONE_A20);

		put("VM11U", MATTONE_A12);
		put("VM12U", MATTONE_A12);
		put("VM13U", MATTONE_A12);
		put("VM17U", MATTONE_A12);
		put("VM23U", MATTONE_A12);
		put("VM24U", MATTONE_A12);
		put("VM31U", MATTONE_A12);
		put("VM33U", MATTONE_A12);
		put("VM34U", MATTONE_A12);
		put("VM36U", MATTONE_A12);
		put("VM37U", MATTONE_A12);
		put("VM39U", MATTONE_A12);
		put("VM40B", MATTONE_A12);
		put("VM41U", MATTONE_A12);
		put("VM42U", MATTONE_A12);
		put("VM43U", MATTONE_A12);
		put("VM44U", MATTONE_A12);
		put("VM46U", MATTONE_A12);
		put("VM47U", MATTONE_A19);
		put("VM48U", MATTONE_A12);
		put("VM80U", MATTONE_A12);
		put("VM81U", MATTONE_A19);
		put("VM82U", MATTONE_A12);
		put("VM83U", MATTONE_A12);
		put("VM84U", MATTONE_A12);
		put("VM85U", MATTONE_A12);
		put("VM86U", MATTONE_A12);

		put("WD01U", MATTONE_A17);
		put("WD02U", MATTONE_A15);
		put("WD03U", MATTONE_A19);
		put("WD04A", MATTONE_A19);
		put("WD04B", MATTONE_A19);
		put("WD06U", MATTONE_A15);
		put("WD07A", MATTONE_A15);
		put("WD07B", MATTONE_A15);
		
		put("WD08U", MATTONE_A15);
		put("WD09A", MATTONE_A19);
		put("WD09B", MATTONE_A19);
		put("WD10U", MATTONE_A15);
		put("WD12U", MATTONE_A17);
		put("WD13U", MATTONE_A16);
		put("WD14U", MATTONE_A16);
		put("WD16U", MATTONE_A19);
		put("WD18U", MATTONE_A16);
		put("WD19U", MATTONE_A19);
		put("WD20U", MATTONE_A19);
		put("WD21U", MATTONE_A19);
		put("WD24U", MATTONE_A19);
		put("WD26U", MATTONE_A19);
		put("WD27U", MATTONE_A19);
		put("WD28U", MATTONE_A19);
		put("WD32U", MATTONE_A19);
		put("WD33U", MATTONE_A19);
		put("WD34U", MATTONE_A16);
		put("WD35U", MATTONE_A19);
		put("WD38U", MATTONE_A19);
		put("WD47U", MATTONE_A19);

		put("WG31U", MATTONE_A19);
		put("WG33U", MATTONE_A19);
		put("WG34U", MATTONE_A19);
		put("WG36U", MATTONE_A19);
		put("WG37U", MATTONE_A12);
		put("WG39U", MATTONE_A12);
		put("WG44U", MATTONE_A12);
		put("WG50U", MATTONE_A19);
		put("WG51U", MATTONE_A19);
		put("WG55U", MATTONE_A19);
		put("WG58U", MATTONE_A19);
		put("WG60U", MATTONE_A19);
		put("WG61A", MATTONE_A12);
		put("WG61B", MATTONE_A12);
		put("WG61C", MATTONE_A12);
		put("WG61D", MATTONE_A12);
		put("WG61E", MATTONE_A12);
		put("WG61F", MATTONE_A12);
		put("WG61G", MATTONE_A12);
		put("WG61H", MATTONE_A12);
		put("WG66U", MATTONE_A10);
		put("WG67U", MATTONE_A12);
		put("WG68U", MATTONE_A19);
		put("WG70U", MATTONE_A19);
		put("WG72A", MATTONE_A19);
		put("WG72B", MATTONE_A19);
		put("WG74U", "1", MATTONE_A13);
		put("WG74U", "2", MATTONE_A13);
		put("WG75U", MATTONE_A19);

		put("WK01U", MATTONE_A20);
		put("WK02U", MATTONE_A05);
		put("WK03U", MATTONE_A05);
		put("WK04U", MATTONE_A05);
		put("WK05U", MATTONE_A05);
		put("WK06U", MATTONE_A05);
		// Here the income type changes the outcome: WK08U with TipRedd "1" gives MATTONE_A19 and
		// with "2" gives MATTONE_A20, while a missing TipRedd also gives MATTONE_A19 because that
		// entry was registered first.
		put("WK08U", "1", MATTONE_A19);
		put("WK08U", "2", MATTONE_A20);
		put("WK16U", "1", MATTONE_A19);
		put("WK16U", "2", MATTONE_A20);
		put("WK17U", MATTONE_A05);
		put("WK18U", MATTONE_A05);
		put("WK20U", MATTONE_A20);
		put("WK21U", "1", MATTONE_A14);
		put("WK21U", "2", MATTONE_A14);
		put("WK56U", MATTONE_A20);

		put("WM01U", MATTONE_A12);
		put("WM02U", MATTONE_A12);
		put("WM03A", MATTONE_A12);
		put("WM03B", MATTONE_A12);
		put("WM03C", MATTONE_A12);
		put("WM03D", MATTONE_A12);
		put("WM04U", MATTONE_A12);
		put("WM05U", MATTONE_A12);
		put("WM06A", MATTONE_A19);
		put("WM06B", MATTONE_A19);
		put("WM07U", MATTONE_A12);
		put("WM08U", MATTONE_A19);
		put("WM09A", MATTONE_A19);
		put("WM09B", MATTONE_A19);
		put("WM10U", MATTONE_A19);
		put("WM15A", MATTONE_A12);
		put("WM15B", MATTONE_A19);
		put("WM16U", MATTONE_A19);
		put("WM18A", MATTONE_A19);
		put("WM18B", MATTONE_A19);
		put("WM19U", MATTONE_A19);
		put("WM20U", MATTONE_A19);
		put("WM21A", MATTONE_A19);
		put("WM21B", MATTONE_A19);
		put("WM21C", MATTONE_A19);
		put("WM21D", MATTONE_A19);
		put("WM21E", MATTONE_A19);
		put("WM22A", MATTONE_A19);
		put("WM22B", MATTONE_A19);
		put("WM22C", MATTONE_A19);
		put("WM25A", MATTONE_A19);
		put("WM25B", MATTONE_A19);
		put("WM27A", MATTONE_A12);
		put("WM27B", MATTONE_A12);
		put("WM28U", MATTONE_A12);
		put("WM29U", MATTONE_A19);
		put("WM30U", MATTONE_A19);
		put("WM32U", MATTONE_A19);
		put("WM35U", MATTONE_A19);
		put("WM40A", MATTONE_A12);
	}
	
	/**
	 * Shorthand that registers the entry under the default income type "0".
	 */
	private static void put(String codiceStudio, MattoniPersonale mattone) {
		put(codiceStudio, "0", mattone); // tipo di reddito predefinito
	}

	/**
	 * Creates the code's list on first use and appends; nothing is replaced, so registering the
	 * same code and income type twice leaves the later entry unreachable, because get returns the
	 * first match.
	 */
	private static void put(String codiceStudio, String tipoReddito, MattoniPersonale mattone) {
		List<MattonePersonaleInfo> lista = sMappaInfo.get(codiceStudio);
		if (lista == null) {
			lista = new ArrayList<MattonePersonaleInfo>();
			sMappaInfo.put(codiceStudio, lista);
		}
		MattonePersonaleInfo mattonePersonaleInfo = new MattonePersonaleInfo();
		mattonePersonaleInfo.tipoReddito = tipoReddito;		
		mattonePersonaleInfo.mattone = mattone;
		lista.add(mattonePersonaleInfo);
	}
	
	/**
	 * Worked case: CodiceStudio "VD30U" with no TipRedd gives list [("0", MATTONE_A17)], get
	 * returns index 0, result MATTONE_A17. An absent CodiceStudio makes the HashMap lookup return
	 * null, and an unknown code or unmatched income type also yields NON_VALORIZZATO rather than
	 * null.
	 */
	public MattoniPersonale individuaMattone(Map<String, String> posizione) {
		String codiceStudio = posizione.get("CodiceStudio");
		String tipoReddito = posizione.get("TipRedd");
		MattoniPersonale mattone = NON_VALORIZZATO;
		MattonePersonaleInfo mattonePersonaleInfo = get(codiceStudio, tipoReddito);
		if (mattonePersonaleInfo != null)
			mattone = mattonePersonaleInfo.mattone;
		return mattone;
	}
	
	private MattonePersonaleInfo get(String codiceStudio, String tipoReddito) {
		List<MattonePersonaleInfo> lista = sMappaInfo.get(codiceStudio);
		if (lista != null) {
			// senza tipo di reddito si usa la prima voce registrata per lo studio
			if (tipoReddito == null) {
				// A list enters the map only inside put, which adds an entry to it right away, so
				// index 0 always exists here.
				return lista.get(0);
			} else {
				// Match is exact and case-sensitive, and equals is called on the stored value,
				// which put always sets from a literal, so a non-null TipRedd that matches no
				// entry simply falls through.
				for (MattonePersonaleInfo info : lista) {
					if (info.tipoReddito.equals(tipoReddito)) 
						return info;					
				}
			}			
		}
		// Reached when the study code is not in the table or no entry carries the given income
		// type.
		return null;
	}

	/**
	 * Returns the "01" column code of the row picked by the mattone; several mattoni share a row
	 * (A12, A13 and A17 all give "A00701") and MATTONE_A19 uses the "_NEW" variants. Example:
	 * "VG41U" with TipRedd "2" gives QUADRO_A_VG41U and so "A00801".
	 */
	public String getCodCampoNumeroLavPrestColImpFamConAziCon(Map<String, String> posizione) {
		MattoniPersonale mattone = individuaMattone(posizione);
		switch (mattone) {
		case MATTONE_A10: return "A01101"; //$NON-NLS-1$
		case MATTONE_A11: return "A01201"; //$NON-NLS-1$
		case MATTONE_A12: return "A00701"; //$NON-NLS-1$
		case MATTONE_A13: return "A00701"; //$NON-NLS-1$
		case MATTONE_A14: return "A00601"; //$NON-NLS-1$
		case MATTONE_A15: return "A01101"; //$NON-NLS-1$
		case MATTONE_A16: return "A01201"; //$NON-NLS-1$
		case MATTONE_A17: return "A00701"; //$NON-NLS-1$
		case MATTONE_A19: return "A00601_NEW"; //$NON-NLS-1$
		case QUADRO_A_VG41U: return "A00801"; //$NON-NLS-1$
		case QUADRO_A_VG46U: return "A01101"; //$NON-NLS-1$
		case QUADRO_A_VG53U: return "A01001"; //$NON-NLS-1$
		case QUADRO_A_VG69U: return "A01101"; //$NON-NLS-1$
		case QUADRO_A_VG77U: return "A01101"; //$NON-NLS-1$
		case QUADRO_A_VG79U: return "A01101"; //$NON-NLS-1$
		case QUADRO_A_VG82U: return "A01201"; //$NON-NLS-1$
		case QUADRO_A_VG87U: return "A01001"; //$NON-NLS-1$
		case QUADRO_A_VG91U: return "A01001"; //$NON-NLS-1$
		case QUADRO_A_VG93U: return "A00901"; //$NON-NLS-1$
		case QUADRO_A_VG94U: return "A00601"; //$NON-NLS-1$
		// Catches NON_VALORIZZATO, MATTONE_A05 and MATTONE_A20 (which the table does assign), and
		// any other constant not listed, so positions that map to those values throw here.
		default: throw new IllegalArgumentException("MattonePersonaleUtil, valore non previsto per il mattone del personale: " + mattone); //$NON-NLS-1$
		}
	}
	
	/**
	 * Same mattone-to-row choice as the previous method, with the "02" column instead of "01"; for
	 * example MATTONE_A16 gives "A01202" where the previous method gave "A01201".
	 */
	public String getCodCampoPercLavPrestColImpFamConAziCon(Map<String, String> posizione) {
		MattoniPersonale mattone = individuaMattone(posizione);
		switch (mattone) {
		case MATTONE_A10: return "A01102"; //$NON-NLS-1$
		case MATTONE_A11: return "A01202"; //$NON-NLS-1$
		case MATTONE_A12: return "A00702"; //$NON-NLS-1$
		case MATTONE_A13: return "A00702"; //$NON-NLS-1$
		case MATTONE_A14: return "A00602"; //$NON-NLS-1$
		case MATTONE_A15: return "A01102"; //$NON-NLS-1$
		case MATTONE_A16: return "A01202"; //$NON-NLS-1$
		case MATTONE_A17: return "A00702"; //$NON-NLS-1$
		case MATTONE_A19: return "A00602_NEW"; //$NON-NLS-1$
		case QUADRO_A_VG41U: return "A00802"; //$NON-NLS-1$
		case QUADRO_A_VG46U: return "A01102"; //$NON-NLS-1$
		case QUADRO_A_VG53U: return "A01002"; //$NON-NLS-1$
		case QUADRO_A_VG69U: return "A01102"; //$NON-NLS-1$
		case QUADRO_A_VG77U: return "A01102"; //$NON-NLS-1$
		case QUADRO_A_VG79U: return "A01102"; //$NON-NLS-1$
		case QUADRO_A_VG82U: return "A01202"; //$NON-NLS-1$
		case QUADRO_A_VG87U: return "A01002"; //$NON-NLS-1$
		case QUADRO_A_VG91U: return "A01002"; //$NON-NLS-1$
		case QUADRO_A_VG93U: return "A00902"; //$NON-NLS-1$
		case QUADRO_A_VG94U: return "A00602"; //$NON-NLS-1$
		default: throw new IllegalArgumentException("MattonePersonaleUtil, valore non previsto per il mattone del personale: " + mattone); //$NON-NLS-1$
		}
	}

	/**
	 * Every code here is one row further than in the percentage method above: MATTONE_A12 moves
	 * from "A00702" to "A00802", and MATTONE_A19 from "A00602_NEW" to "A00702_NEW".
	 */
	public String getCodCampoPercLavPrestFamDivRigPrePreAttImp(Map<String, String> posizione) {
		MattoniPersonale mattone = individuaMattone(posizione);
		switch (mattone) {
		case MATTONE_A10: return "A01202"; //$NON-NLS-1$
		case MATTONE_A11: return "A01302"; //$NON-NLS-1$
		case MATTONE_A12: return "A00802"; //$NON-NLS-1$
		case MATTONE_A13: return "A00802"; //$NON-NLS-1$
		case MATTONE_A14: return "A00702"; //$NON-NLS-1$
		case MATTONE_A15: return "A01202"; //$NON-NLS-1$
		case MATTONE_A16: return "A01302"; //$NON-NLS-1$
		case MATTONE_A17: return "A00802"; //$NON-NLS-1$
		case MATTONE_A19: return "A00702_NEW"; //$NON-NLS-1$
		case QUADRO_A_VG41U: return "A00902"; //$NON-NLS-1$
		case QUADRO_A_VG46U: return "A01202"; //$NON-NLS-1$
		case QUADRO_A_VG53U: return "A01102"; //$NON-NLS-1$
		case QUADRO_A_VG69U: return "A01202"; //$NON-NLS-1$
		case QUADRO_A_VG77U: return "A01202"; //$NON-NLS-1$
		case QUADRO_A_VG79U: return "A01202"; //$NON-NLS-1$
		case QUADRO_A_VG82U: return "A01302"; //$NON-NLS-1$
		case QUADRO_A_VG87U: return "A01102"; //$NON-NLS-1$
		case QUADRO_A_VG91U: return "A01102"; //$NON-NLS-1$
		case QUADRO_A_VG93U: return "A01002"; //$NON-NLS-1$
		case QUADRO_A_VG94U: return "A00702"; //$NON-NLS-1$
		default: throw new IllegalArgumentException("MattonePersonaleUtil, valore non previsto per il mattone del personale: " + mattone); //$NON-NLS-1$
		}		
	}
	
	/**
	 * Two rows past the first percentage method for every mattone, for example MATTONE_A10 gives
	 * "A01302" and QUADRO_A_VG94U gives "A00802"; the "_NEW" suffix again applies only to
	 * MATTONE_A19.
	 */
	public String getCodCampoPercLavPrestAssInPart(Map<String, String> posizione) {
		MattoniPersonale mattone = individuaMattone(posizione);
		switch (mattone) {
		case MATTONE_A10: return "A01302"; //$NON-NLS-1$
		case MATTONE_A11: return "A01402"; //$NON-NLS-1$
		case MATTONE_A12: return "A00902"; //$NON-NLS-1$
		case MATTONE_A13: return "A00902"; //$NON-NLS-1$
		case MATTONE_A14: return "A00802"; //$NON-NLS-1$
		case MATTONE_A15: return "A01302"; //$NON-NLS-1$
		case MATTONE_A16: return "A01402"; //$NON-NLS-1$
		case MATTONE_A17: return "A00902"; //$NON-NLS-1$
		case MATTONE_A19: return "A00802_NEW"; //$NON-NLS-1$
		case QUADRO_A_VG41U: return "A01002"; //$NON-NLS-1$
		case QUADRO_A_VG46U: return "A01302"; //$NON-NLS-1$
		case QUADRO_A_VG53U: return "A01202"; //$NON-NLS-1$
		case QUADRO_A_VG69U: return "A01302"; //$NON-NLS-1$
		case QUADRO_A_VG77U: return "A01302"; //$NON-NLS-1$
		case QUADRO_A_VG79U: return "A01302"; //$NON-NLS-1$
		case QUADRO_A_VG82U: return "A01402"; //$NON-NLS-1$
		case QUADRO_A_VG87U: return "A01202"; //$NON-NLS-1$
		case QUADRO_A_VG91U: return "A01202"; //$NON-NLS-1$
		case QUADRO_A_VG93U: return "A01102"; //$NON-NLS-1$
		case QUADRO_A_VG94U: return "A00802"; //$NON-NLS-1$
		default: throw new IllegalArgumentException("MattonePersonaleUtil, valore non previsto per il mattone del personale: " + mattone); //$NON-NLS-1$
		}		
	}

	/**
	 * Three rows past the first percentage method, for example MATTONE_A14 gives "A00902"; keeping
	 * this fixed offset across the methods is what the table relies on, so a row change for one
	 * mattone needs matching edits in each of them.
	 */
	public String getCodCampoPercLavPrestSociAmm(Map<String, String> posizione) {
		MattoniPersonale mattone = individuaMattone(posizione);
		switch (mattone) {
		case MATTONE_A10: return "A01402"; //$NON-NLS-1$
		case MATTONE_A11: return "A01502"; //$NON-NLS-1$
		case MATTONE_A12: return "A01002"; //$NON-NLS-1$
		case MATTONE_A13: return "A01002"; //$NON-NLS-1$
		case MATTONE_A14: return "A00902"; //$NON-NLS-1$
		case MATTONE_A15: return "A01402"; //$NON-NLS-1$
		case MATTONE_A16: return "A01502"; //$NON-NLS-1$
		case MATTONE_A17: return "A01002"; //$NON-NLS-1$
		case MATTONE_A19: return "A00902_NEW"; //$NON-NLS-1$
		case QUADRO_A_VG41U: return "A01102"; //$NON-NLS-1$
		case QUADRO_A_VG46U: return "A01402"; //$NON-NLS-1$
		case QUADRO_A_VG53U: return "A01302"; //$NON-NLS-1$
		case QUADRO_A_VG69U: return "A01402"; //$NON-NLS-1$
		case QUADRO_A_VG77U: return "A01402"; //$NON-NLS-1$
		case QUADRO_A_VG79U: return "A01402"; //$NON-NLS-1$
		case QUADRO_A_VG82U: return "A01502"; //$NON-NLS-1$
		case QUADRO_A_VG87U: return "A01302"; //$NON-NLS-1$
		case QUADRO_A_VG91U: return "A01302"; //$NON-NLS-1$
		case QUADRO_A_VG93U: return "A01202"; //$NON-NLS-1$
		case QUADRO_A_VG94U: return "A00902"; //$NON-NLS-1$
		default: throw new IllegalArgumentException("MattonePersonaleUtil, valore non previsto per il mattone del personale: " + mattone); //$NON-NLS-1$
		}		
	}

	/**
	 * Four rows past the first percentage method, for example MATTONE_A11 gives "A01602" and
	 * QUADRO_A_VG93U gives "A01302"; NON_VALORIZZATO, MATTONE_A05 and MATTONE_A20 throw as in the
	 * other code methods.
	 */
	public String getCodCampoPercLavPrestSociNonAmm(Map<String, String> posizione) {
		MattoniPersonale mattone = individuaMattone(posizione);
		switch (mattone) {
		case MATTONE_A10: return "A01502"; //$NON-NLS-1$
		case MATTONE_A11: return "A01602"; //$NON-NLS-1$
		case MATTONE_A12: return "A01102"; //$NON-NLS-1$
		case MATTONE_A13: return "A01102"; //$NON-NLS-1$
		case MATTONE_A14: return "A01002"; //$NON-NLS-1$
		case MATTONE_A15: return "A01502"; //$NON-NLS-1$
		case MATTONE_A16: return "A01602"; //$NON-NLS-1$
		case MATTONE_A17: return "A01102"; //$NON-NLS-1$
		case MATTONE_A19: return "A01002_NEW"; //$NON-NLS-1$
		case QUADRO_A_VG41U: return "A01202"; //$NON-NLS-1$
		case QUADRO_A_VG46U: return "A01502"; //$NON-NLS-1$
		case QUADRO_A_VG53U: return "A01402"; //$NON-NLS-1$
		case QUADRO_A_VG69U: return "A01502"; //$NON-NLS-1$
		case QUADRO_A_VG77U: return "A01502"; //$NON-NLS-1$
		case QUADRO_A_VG79U: return "A01502"; //$NON-NLS-1$
		case QUADRO_A_VG82U: return "A01602"; //$NON-NLS-1$
		case QUADRO_A_VG87U: return "A01402"; //$NON-NLS-1$
		case QUADRO_A_VG91U: return "A01402"; //$NON-NLS-1$
		case QUADRO_A_VG93U: return "A01302"; //$NON-NLS-1$
		case QUADRO_A_VG94U: return "A01002"; //$NON-NLS-1$
		default: throw new IllegalArgumentException("MattonePersonaleUtil, valore non previsto per il mattone del personale: " + mattone); //$NON-NLS-1$
		}		
	}

	/**
	 * The mattone comes from the position's own "CodiceStudio" and "TipRedd" entries, so a
	 * NON_VALORIZZATO result is passed on to the section unchanged; any exception thrown by
	 * getValore reaches the caller.
	 */
	public double getDipendenti(String codiceStudio, Hashtable<String, String> posizione, boolean cassaIntegrazione) throws Exception {
		MattoniPersonale mattone = individuaMattone(posizione);
		SezionePersonale sezione=null; 
		// The flag alone picks between the two employee sections; both receive the same mattone
		// and position.
		if (cassaIntegrazione){
			sezione=new DipendentiCassaIntegrazione();
			}
		else {
			sezione=new Dipendenti();
			}
		
		return sezione.getValore(mattone, posizione);
	}

	/**
	 * Same pattern as the employee count: resolve the mattone once, build a new section and return
	 * its getValore result.
	 */
	public double getCoCoCoPrevImp(String codiceStudio, Hashtable<String, String> posizione) throws Exception {
		MattoniPersonale mattone = individuaMattone(posizione);
		
		SezionePersonale sezione = new CoCoCoPrevImpresa();
		return sezione.getValore(mattone, posizione);
	}

	/**
	 * A new section object is built on every call, so no value is cached between positions or
	 * calls.
	 */
	public double getCoFamiliari(String codiceStudio, Hashtable<String, String> posizione) throws Exception {
		MattoniPersonale mattone = individuaMattone(posizione);

		SezionePersonale sezione = new CollaboratoriImpresaFamiliare();
		return sezione.getValore(mattone, posizione);
	}
	
	/**
	 * Works like the other section getters; what the mattone changes inside getValore is decided
	 * by FamiliariDiversi.
	 */
	public double getFamiliariDiversi(String codiceStudio, Hashtable<String, String> posizione) throws Exception {
		MattoniPersonale mattone = individuaMattone(posizione);
		
		SezionePersonale sezione = new FamiliariDiversi();
		return sezione.getValore(mattone, posizione);
	}
	
	/**
	 * Passes the resolved mattone and the whole position map to AssociatiPartecipazione and
	 * returns its value.
	 */
	public double getAssociati(String codiceStudio, Hashtable<String, String> posizione) throws Exception {
		MattoniPersonale mattone = individuaMattone(posizione);
		
		SezionePersonale sezione = new AssociatiPartecipazione();
		return sezione.getValore(mattone, posizione);
	}
	
	/**
	 * Passes the resolved mattone and the whole position map to Soci and returns its value;
	 * exceptions from getValore reach the caller.
	 */
	public double getSoci(String codiceStudio, Hashtable<String, String> posizione) throws Exception {
		MattoniPersonale mattone = individuaMattone(posizione);
		
		SezionePersonale sezione = new Soci();
		return sezione.getValore(mattone, posizione);
	}

	/**
	 * Passes the resolved mattone and the whole position map to AmministratoriNonSoci and returns
	 * its value.
	 */
	public double getAmmNonSoci(String codiceStudio, Hashtable<String, String> posizione) throws Exception {
		MattoniPersonale mattone = individuaMattone(posizione);
		
		SezionePersonale sezione = new AmministratoriNonSoci();
		return sezione.getValore(mattone, posizione);
	}

	/**
	 * Passes the resolved mattone and the whole position map to SociOAssociati; like every numeric
	 * getter, the result depends on the position map alone, whatever codiceStudio is passed.
	 */
	public double getSociOAssociati(String codiceStudio, Hashtable<String, String> posizione) throws Exception {
		MattoniPersonale mattone = individuaMattone(posizione);
		
		SezionePersonale sezione = new SociOAssociati();
		return sezione.getValore(mattone, posizione);
	}

}
