/*
 * Builds, from one field's definition, a map of GericoModel objects keyed by field code, picking
 * the model class from the formato name. For records of type T with no given description, the
 * label is derived from the code. mListaParteRiga remembers the row parts (the first four
 * characters of each code) already seen, so the first field of a row gets a short label and later
 * ones also name their column. Labels therefore depend on call order and on reusing one instance.
 * Numeric and list formats are delegated to CostruttoreNumericModel and CostruttoreListModel, and
 * value files are resolved against the study's XML base path.
 */
package zallavo.IDTE.studi2015.beansModel.building;

import zallavo.IDTE.studi2015.beansModel.AlfaNumericModel;
import zallavo.IDTE.studi2015.beansModel.AlfaNumericModelMultiLine;
import zallavo.IDTE.studi2015.beansModel.CodAttModel;
import zallavo.IDTE.studi2015.beansModel.CodFiscModel;
import zallavo.IDTE.studi2015.beansModel.CodStudioModel;
import zallavo.IDTE.studi2015.beansModel.CodiceCatastaleModel3;
import zallavo.IDTE.studi2015.beansModel.DecimaleModel;
import zallavo.IDTE.studi2015.beansModel.GericoModel;
import zallavo.IDTE.studi2015.beansModel.ProvinciaModel2;
import zallavo.IDTE.studi2015.beansModel.RangeNumericModel;
import zallavo.IDTE.studi2015.beansModel.ToggleButtonModelGerico;
import zallavo.IDTE.studi2015.beansModel.UpperCaseLettersModel;
import zallavo.IDTE.studi2015.beansModel.ValutaNumericModel;
import zallavo.IDTE.studi2015.beansModel.ValutaNumericModelConSegno;
import zallavo.IDTE.studi2015.libreria.common.MetodiUtili;
import zallavo.IDTE.studi2015.libreria.gerico.TipologiaFormatoModel;
import zallavo.IDTE.studi2015.libreria.gerico.TipologieRecord;
import zallavo.IDTE.studi2015.libreria.gerico.legami.IdLegame;
import zallavo.IDTE.studi2015.services.model.CostruttoreBeanModel;
import zallavo.IDTE.studi2015.services.model.ModelService;
import zallavo.IDTE.studi2015.services.studio.StudioService;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class CostruttoreBeanModelStandard implements
		CostruttoreBeanModel<ModelService> 
{
	private static final String DICITURA_COLONNA = " colonna ";
	private final CostruttoreNumericModel mCostruttoreNumericModel;
	private final CostruttoreListModel mCostruttoreListModel;
	/**
	 * Row parts seen so far by this instance; entries are only added, never removed, so a new
	 * instance starts labelling from scratch.
	 */
	private final List<String> mListaParteRiga;

	public CostruttoreBeanModelStandard() {
		this.mCostruttoreNumericModel = new CostruttoreNumericModel();
		this.mCostruttoreListModel = new CostruttoreListModel();
		this.mListaParteRiga = new ArrayList<String>();
	}

	@Override
	public Map<String, GericoModel> costruisciGericoModel(
			final ModelService modelService, final String id, final String codice,
			String descrizione, final String formato, Integer lunghezza,
			final IdLegame idLegame, final Map<String, String> argomentiMap,
			final List<String> argomentiKeys,
			final List<String> argomentiValues,
			final String fileValori, 
			final List<String> valoriMinMax,
			final String trasferimento) throws Exception 
	{
		// valueOf throws IllegalArgumentException for a formato that is not a constant name.
		final TipologiaFormatoModel formatoModel = TipologiaFormatoModel
				.valueOf(formato);
		final TipologieRecord tipoRecord = TipologieRecord.impostaTipologia(trasferimento);
		String descrizioneBeanModel = null;
		// Only type T records get a derived label; for any other type the given descrizione is
		// ignored and the code itself is the label.
		if(tipoRecord.equals(TipologieRecord.TIPO_RECORD_T)) {
			if(descrizione != null) {
				descrizioneBeanModel = descrizione;
			} else {
				// la prima occorrenza di una riga ha la descrizione semplice, le successive indicano anche la colonna
				final String parteRiga = codice.substring(0, 4);
				if(mListaParteRiga.contains(parteRiga)) {
					descrizioneBeanModel = creaDescrizioneComplessa(codice);
				} else {
					descrizioneBeanModel = creaDescrizioneSemplice(codice);
					mListaParteRiga.add(parteRiga);
				}
			}
		} else {
			descrizioneBeanModel = codice;
		}
		GericoModel gm = null;
		// Hashtable rejects null keys and values, so a null codice or a null model from a delegate
		// throws NullPointerException on put. Every case puts one entry except ImportoSegno, which
		// puts two.
		final Map<String, GericoModel> gmMap = new Hashtable<String, GericoModel>();
		switch (formatoModel) {
		case UpperCaseLettersModel:
			gm = new UpperCaseLettersModel(id, codice, descrizioneBeanModel, lunghezza, tipoRecord);
			gmMap.put(codice, gm);
			break;
		case Alfanumerico:
			gm = new AlfaNumericModel(id, codice, descrizioneBeanModel, lunghezza, tipoRecord);
			gmMap.put(codice, gm);
			break;
		case AlfanumericoSingolaLinea:
			gm = new AlfaNumericModelMultiLine(id, codice, descrizioneBeanModel, lunghezza, tipoRecord);
			gmMap.put(codice, gm);
			break;
		case CAP:
			// The length is fixed at 5 whatever lunghezza says.
			gm = new DecimaleModel(id, codice, descrizioneBeanModel, 5, tipoRecord);
			gmMap.put(codice, gm);
			break;
		case Casella:
			gm = new ToggleButtonModelGerico(id, codice, descrizioneBeanModel, tipoRecord);
			gmMap.put(codice, gm);
			break;
		case CodiceAttivita:
			gm = new CodAttModel(id, codice, descrizioneBeanModel, tipoRecord);
			gmMap.put(codice, gm);
			break;
		case CodiceCatastale:
			final String xmlBasePath = modelService.getStudioService()
					.getXmlBasePath();
			final String fileValoriPathCompletoRisolto = StudioService
					.generaPathCompleto(xmlBasePath, fileValori);
			// Overrides the incoming length for this format.
			lunghezza = 4;
			gm = new CodiceCatastaleModel3(id, codice, descrizioneBeanModel,
					lunghezza, fileValoriPathCompletoRisolto, tipoRecord);
			gmMap.put(codice, gm);
			break;
		case CodiceFiscale:
			// The fiscal code field is built as not mandatory.
			boolean obbligatorio = false;
			gm = new CodFiscModel(id, codice, descrizioneBeanModel, obbligatorio, tipoRecord);
			gmMap.put(codice, gm);
			break;
		case CodiceStudio:
			gm = new CodStudioModel(id, codice, descrizioneBeanModel,
					tipoRecord);
			gmMap.put(codice, gm);
			break;
		case Decimale:
			gm = new DecimaleModel(id, codice, descrizioneBeanModel, lunghezza, tipoRecord);
			gmMap.put(codice, gm);
			break;
		case Importo:
			gm = new ValutaNumericModel(id, codice, descrizioneBeanModel, lunghezza,
					tipoRecord);
			gmMap.put(codice, gm);
			break;
		case ImportoSegno:
			gm = new ValutaNumericModelConSegno(id, codice, descrizioneBeanModel, lunghezza,
					tipoRecord);
			gmMap.put(codice, gm);
			// il segno occupa la colonna successiva all'importo
			final String idSegno = MetodiUtili.creaCodiceParteColonnaIncrementata(id, 1);
			final String codiceSegno = MetodiUtili.creaCodiceParteColonnaIncrementata(codice, 1);
			final String descrizioneSegno = codiceSegno;
			// The sign is a one-character value limited to 0..1, and its label is just its code.
			final GericoModel gmSegno = new RangeNumericModel(idSegno, codiceSegno, descrizioneSegno, 1, 0L, 1L, tipoRecord);
			gmMap.put(codiceSegno, gmSegno);
			break;
		case Lista:
			final String codiceStudio = modelService.getCodiceStudio();
			String fileValoriPathCompletoRisolto2 = null;
			// Without a value file the list model gets a null path instead of a resolved one.
			if(fileValori != null) {
				final String xmlBasePath2 = modelService
						.getStudioService().getXmlBasePath();
				fileValoriPathCompletoRisolto2 = StudioService
						.generaPathCompleto(xmlBasePath2, fileValori);
			}
			gm = mCostruttoreListModel.costruisciListModel(codiceStudio, id, codice,
					descrizioneBeanModel, lunghezza, argomentiKeys, argomentiValues,
					fileValoriPathCompletoRisolto2, tipoRecord);
			gmMap.put(codice, gm);
			break;
		case Numerico:
			gm = mCostruttoreNumericModel.costruisciNumericModel(modelService, id, codice,
					descrizioneBeanModel, lunghezza, idLegame, argomentiMap,
					valoriMinMax, tipoRecord);
			gmMap.put(codice, gm);
			break;
		case Percentuale:
			gm = new RangeNumericModel(id, codice, descrizioneBeanModel, lunghezza,
					0L, 100L, tipoRecord);
			gmMap.put(codice, gm);
			break;
		case Provincia:
			final String xmlBasePath3 = modelService
					.getStudioService().getXmlBasePath();
			final String fileValoriPathCompletoRisolto3 = StudioService
					.generaPathCompleto(xmlBasePath3, "../provincie.txt");
			gm = new ProvinciaModel2(id, codice, descrizioneBeanModel,
					fileValoriPathCompletoRisolto3, 2, tipoRecord);
			gmMap.put(codice, gm);
			break;
		default:
			throw new IllegalArgumentException(
					"Casistica non prevista per il formato: "
							+ formatoModel.name());
		}
		return gmMap;
	}

	/**
	 * Keeps the first letter and turns characters 1..3 into a row number padded to two digits:
	 * "A00301" gives "A03" and "A01205" gives "A12". Codes starting with 'K' are returned whole.
	 */
	private String creaDescrizioneSemplice(final String codice) {
		final char lettera = codice.charAt(0);
		switch (lettera) {
		case 'K':
			return codice;
		default:
			final StringBuilder sbDescrizione = new StringBuilder();
			sbDescrizione.append(lettera);
			final String parteRiga = codice.substring(1, 4);
			final int valoreRiga = Integer.parseInt(parteRiga);
			// Only a single leading zero is added, so row 123 stays "A123".
			if(valoreRiga < 10) {
				sbDescrizione.append("0");
			}
			sbDescrizione.append(valoreRiga);
			return sbDescrizione.toString();
		}
	}

	/**
	 * Adds the column from characters 4..5 to the short label: "A00302" gives "A03 colonna 2",
	 * because "02" is parsed as 2. A non-numeric column throws NumberFormatException.
	 */
	private String creaDescrizioneComplessa(final String codice) {
		final String parteColonna = codice.substring(4, 6);
		final int valoreColonna = Integer.parseInt(parteColonna);
		final StringBuilder sbDescrizione = new StringBuilder();
		sbDescrizione.append(creaDescrizioneSemplice(codice));
		sbDescrizione.append(DICITURA_COLONNA);
		sbDescrizione.append(valoreColonna);
		return sbDescrizione.toString();
	}

}
