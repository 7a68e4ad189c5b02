package zallavo.IDTE.studi2015.studi;

import zallavo.IDTE.studi2015.anomalie.ManagerAnomalie;
import zallavo.IDTE.studi2015.beansModel.GericoModel;
import zallavo.IDTE.studi2015.libreria.common.MetodiUtili;
import zallavo.IDTE.studi2015.libreria.gerico.TipologieGravita;
import zallavo.IDTE.studi2015.libreria.gerico.TipologieRecord;
import zallavo.IDTE.studi2015.libreria.gerico.UtilityGerico;
import zallavo.IDTE.studi2015.telematico.parametri.modelSession.ChiaveStudio;
import zallavo.IDTE.studi2015.motore.calcolo.precisione.PrecisioneCoerenza;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * QUESTA CLASSE EFFETTUA LA VERIFICA DEI DATI DI CALCOLO E DEGLI INDICATORI PER LA COERENZA GLOBALE ESTERNA
 * E PER LA NORMALITA' ECONOMICO/FINANZIARIA.
 */
public class ConfrontoDichiaratoCalcolato {


	private String mValutaMsg;
	private String mSeparatoreMigliaia;

	/**
	 * @param valutaMsg simbolo di valuta anteposto agli importi nelle segnalazioni
	 * @param separatoreMigliaia separatore delle migliaia usato negli importi
	 */
	public ConfrontoDichiaratoCalcolato(String valutaMsg, String separatoreMigliaia)
	{
		mValutaMsg =valutaMsg;
		mSeparatoreMigliaia=separatoreMigliaia;
	}

	/**
	 * Estrae i valori in posizione dai campi dichiarati su record T.
	 * 
	 * @param vStudi
	 * @return mappa codice campo / valore dichiarato
	 */
	private Map<String, String> estraiValoriPosizioneDichiarati(List<String> vStudi)
	{
		int inizio;
		String codice, record, valore;
		Map<String, String> mappaCodiceValore = new Hashtable<String, String>();

		for (int i = 0; i < vStudi.size(); i++) {


			record = vStudi.get(i);
			// Only records whose first character is 'T' are read; an empty string in the list
			// would throw StringIndexOutOfBoundsException here.
			if (record.charAt(0) == 'T') {
				// 105 coppie codice (6 caratteri) / valore (11 caratteri) a partire dalla posizione 101
				for (inizio = 101; inizio != 101 + 105 * 17; inizio += 17) {

					codice = record.substring(inizio, inizio + 6).trim();
					valore = record.substring(inizio + 6, inizio + 6 +11).trim();

					if (codice.length() != 0) {
						mappaCodiceValore.put(codice, valore);
					}
				}
			}
		}
		return mappaCodiceValore;
	}


	/**
	 * Estrae i valori in posizione dai campi calcolati.
	 * 
	 * @param campi
	 * @return mappa codice campo / valore calcolato
	 */
	private Map<String, String> estraiValoriPosizioneCalcolati(Map<String, GericoModel> campi)
	{
		String codice;
		GericoModel gm;
		String valore;
		Map<String, String> mappaCodiceValore = new Hashtable<String, String>();
		// Every calculated field is copied, not only the ones compared later; a null GericoModel
		// value would throw on getFormattedValue.
		Iterator<String> campiIterator = campi.keySet().iterator();

		while (campiIterator.hasNext()) {

			codice = campiIterator.next();
			gm = campi.get(codice);

			valore = gm.getFormattedValue();
			mappaCodiceValore.put(codice, valore);
		}
		return mappaCodiceValore;
	}

	// ------------------------------------------------------------------------
	/**
	 * Effettua la verifica dei campi calcolati rispetto a quelli dichiarati per la coerenza globale esterna
	 * ed i campi relativi alla normalita' economica finanziaria.
	 * 
	 * @param managerAnomalie
	 * @param chiaveStudio
	 * @param v_studi
	 * @param campi
	 * @param v_out riceve, per ogni codice confrontato, la riga dichiarato / calcolato (OutputCalcolo)
	 */
	@SuppressWarnings("unused")
	public void confrontaDichiaratoCalcolato(ManagerAnomalie managerAnomalie,
			ChiaveStudio chiaveStudio,
			List<String> v_studi, 
			Map<String, GericoModel> campi,
			Vector v_out)
	{
		// Codes come from the declared map first, then calculated codes not already present, so
		// each code is checked exactly once even when it appears on only one side.
		List<String> listaTotaleCodici = new Vector<String>();

		Map<String, String> mappaCampiDichiarato = estraiValoriPosizioneDichiarati(v_studi);
		Map<String, String> mappaCampiCalcolato = estraiValoriPosizioneCalcolati(campi);

		Iterator<String> mappaCodDichIterator = mappaCampiDichiarato.keySet().iterator();
		Iterator<String> mappaCodCalcIterator = mappaCampiCalcolato.keySet().iterator();

		while (mappaCodDichIterator.hasNext())
			listaTotaleCodici.add(mappaCodDichIterator.next());

		while (mappaCodCalcIterator.hasNext()) {

			String codice = mappaCodCalcIterator.next();

			if (!listaTotaleCodici.contains(codice))
				listaTotaleCodici.add(codice);
		}

		Collections.sort(listaTotaleCodici);
		for (String codice : listaTotaleCodici)
		{
			if (isElementoCongruitaDaConfrontare(codice) || isIndicatoreCoerenza(codice) || isIndicatoreNice(codice) || isElementoNormalitaDaConfrontare(codice) || isIndicatoreNormalita(codice) || isElementoCrisiDaConfrontare(codice))
				visualizzaDatiCalcoloATerminale(v_out, chiaveStudio.getCodiceFiscale(), chiaveStudio.getCodiceStudio(), chiaveStudio.getCodiceAttivita(), chiaveStudio.getProgressivo(), codice,
						mappaCampiDichiarato.getOrDefault(codice, "0"), mappaCampiCalcolato.getOrDefault(codice, "0"));
			// The three groups are tested independently, so a code matching more than one group
			// (for example a KN code also ending in A) is checked by each matching routine and can
			// raise more than one anomaly.
			if (isElementoCongruitaDaConfrontare(codice) || isIndicatoreCoerenza(codice) || isIndicatoreNice(codice))
			{

				String dichiarato = mappaCampiDichiarato.get(codice);

				// A code missing on one side is compared as "0", so a field present only in the
				// calculation is reported as a difference against zero.
				if (dichiarato == null)
					dichiarato = "0";

				String calcolato = mappaCampiCalcolato.get(codice);

				if (calcolato == null)
					calcolato = "0";

				verificaDatiCalcolo(managerAnomalie, chiaveStudio, codice, dichiarato, calcolato);
			}

			if (isElementoNormalitaDaConfrontare(codice) || isIndicatoreNormalita(codice)) {

				String dichiarato = mappaCampiDichiarato.get(codice);

				if (dichiarato == null)
					dichiarato = "0";

				String calcolato = mappaCampiCalcolato.get(codice);

				if (calcolato == null)
					calcolato = "0";

				verificaDatiCalcoloNormalita(managerAnomalie, chiaveStudio, codice, dichiarato, calcolato);
			}

			if (isElementoCrisiDaConfrontare(codice)) {

				String dichiarato = mappaCampiDichiarato.get(codice);

				if (dichiarato == null)
					dichiarato = "0";

				String calcolato = mappaCampiCalcolato.get(codice);

				if (calcolato == null)
					calcolato = "0";

				verificaDatiCalcoloCrisi(managerAnomalie, chiaveStudio, codice, dichiarato, calcolato);
			}

		}

	}

	// ------------------------------------------------------------------------
	/**
	 * Effettua la verifica dei dati di calcolo della congruita' e degli indicatori di coerenza.
	 * 
	 * @param managerAnomalie
	 * @param chiaveStudio
	 * @param codice
	 * @param dichiarato
	 * @param calcolato
	 */
	private void verificaDatiCalcolo(ManagerAnomalie managerAnomalie,
			ChiaveStudio chiaveStudio,
			String codice,
			String dichiarato,
			String calcolato)
	{
		boolean verifica = true;
		TipologieGravita gravita = null;
		List<String> campi = new Vector<String>();
		String cod_anomalia = null;

		// Ricavi di congruita': differenze fino a 2 unita' danno anomalia, oltre scarto confermabile
		if (codice.equals("KGRIST") || (codice.equals("KGRIMI"))) {

			Double dOldValue = doubleValue(managerAnomalie, chiaveStudio, codice, dichiarato);

			long oldValue = 0;

			// A non-numeric declared value has already produced discard "011" in doubleValue, so
			// the comparison stops without a second anomaly. The calculated value is not guarded
			// and a non-numeric string throws NumberFormatException.
			if ( dOldValue.isNaN() )
				return;
			else
				oldValue = Math.round(dOldValue);

			long newValue = Math.round(Double.parseDouble(calcolato));

			long resto = newValue - oldValue;

			if (resto != 0) {
				if (resto <= 2 && resto >= -2)
				{
					// Inside this branch resto is already nonzero and within ±2, so this test
					// always holds.
					if ( (resto > 0 && resto <= 2) || (resto < 0 && resto >= -2)) {

						gravita = TipologieGravita.ANOMALIA;

						if (codice.equals("KGRIST"))
							cod_anomalia = "968";
						else
							cod_anomalia = "969";

						verifica = false;
					}
				} else {

					gravita = TipologieGravita.SCARTO_CONFERMABILE;

					if (codice.equals("KGRIST"))
						cod_anomalia = "165";
					else
						cod_anomalia = "166";

					verifica = false;
				}

				// The message fields are "old&new", each prefixed with the currency symbol and
				// grouped with the thousands separator given to the constructor.
				String szCampi = mValutaMsg+MetodiUtili.aggiungiSeparatoreMigliaia(String.valueOf(oldValue), mSeparatoreMigliaia)+"&"+mValutaMsg+MetodiUtili.aggiungiSeparatoreMigliaia(String.valueOf(newValue), mSeparatoreMigliaia) ;
				campi.add(szCampi);

			} else
				verifica = true;

		}

		// Flag di congruita' e indicatori a valore testuale: ogni differenza e' scarto confermabile
		if ((codice.equals("KFCONG") || codice.endsWith("A") || codice.endsWith("B") || codice.endsWith("C") || codice.endsWith("J") || codice.endsWith("X")) && (!calcolato.equals(dichiarato)))
		{
			gravita = TipologieGravita.SCARTO_CONFERMABILE;

			if (codice.equals("KFCONG"))
			{
				cod_anomalia = "164";
				// For KFCONG the fields carry a label and the flag rendered as "Congruo" / "Non
				// congruo" rather than the raw value.
				String szCampi = "Congruita'"+"&"+ settaValoreFlag(codice, dichiarato)+"&"+ settaValoreFlag(codice, calcolato) ;
				campi.add(szCampi);
			}
			else
			{
				if (codice.endsWith("A")) {cod_anomalia = "167";}
				if (codice.endsWith("B")) {cod_anomalia = "168";}
				if (codice.endsWith("C")) {cod_anomalia = "169";}
				if (codice.endsWith("J")) {cod_anomalia = "162";}
				if (codice.endsWith("X")) {cod_anomalia = "163";}

				String szCampi = codice+"&"+ dichiarato+"&"+ calcolato ;
				campi.add(szCampi);
			}

			verifica = false;
		}

		// Indicatori numerici: differenze entro lo 0,5% danno anomalia, oltre scarto confermabile
		if ((codice.endsWith("D") || codice.endsWith("F") || codice.endsWith("E")))
		{
			Double dOldValue = doubleValue(managerAnomalie, chiaveStudio, codice, dichiarato);

			double oldValue = 0;

			if ( dOldValue.isNaN() )
				return;
			else
				oldValue = dOldValue;

			double newValue = new Double(calcolato);
			double resto = newValue - oldValue;

			if (resto != 0)
			{
				String codiceStudio = chiaveStudio.getCodiceStudio();
				// The first five characters of the code select the precision for this study; a
				// code shorter than five characters would throw here.
				String codiceIndicatore = codice.substring(0, 5);
				double precisione = PrecisioneCoerenza.getPrecisione(codiceStudio, codiceIndicatore);

				// Values are scaled by the precision for the message, the tolerance and the
				// difference, so resto is recomputed in the scaled units.
				oldValue = oldValue / precisione;
				newValue = newValue / precisione;
				resto = newValue - oldValue;

				String szCampi = codice+"&" + formattaDouble(oldValue) + "&" + formattaDouble(newValue) ;
				campi.add(szCampi);

				double perc = 0.005;
				// The limit is 0.5% of the absolute scaled calculated value, for example 0.5 when
				// newValue is 100 or -100.
				double limite = Math.abs(newValue * perc);


				// Beyond the limit the difference is a confirmable discard (170/171/172); within
				// it, an anomaly (970/971/972).
				if ((resto > limite) || resto < -limite)
				{
					gravita = TipologieGravita.SCARTO_CONFERMABILE;

					if (codice.endsWith("D")) {cod_anomalia = "170";}
					if (codice.endsWith("E")) {cod_anomalia = "171";}
					if (codice.endsWith("F")) {cod_anomalia = "172";}

				} else {

					if ((resto > 0 && resto <= limite) || (resto < 0 && resto >= -limite))
					{
						gravita = TipologieGravita.ANOMALIA;

						if (codice.endsWith("D")) {cod_anomalia = "970";}
						if (codice.endsWith("E")) {cod_anomalia = "971";}
						if (codice.endsWith("F")) {cod_anomalia = "972";}

					}
				}

				verifica = false;

			} else
				verifica = true;
		}
		//---------------------------
		if (verifica==false)
			managerAnomalie.creaAnomalia(chiaveStudio, TipologieRecord.TIPO_RECORD_T, gravita, cod_anomalia, campi, "");

	}

	/**
	 *  Effettua la verifica per i dati di calcolo della Normalita' Economica Finanziaria
	 * 
	 * @param managerAnomalie
	 * @param chiaveStudio
	 * @param codice
	 * @param dichiarato
	 * @param calcolato
	 */
	private void verificaDatiCalcoloNormalita(ManagerAnomalie managerAnomalie,
			ChiaveStudio chiaveStudio,
			String codice,
			String dichiarato,
			String calcolato)
	{
		boolean verifica = true;
		TipologieGravita gravita = null;
		List<String> campi = new Vector<String>();
		String cod_anomalia = null;

		// Ricavi e KNMACV: differenze fino a 2 unita' danno anomalia, oltre scarto confermabile
		if (codice.equals("KNRIST") || (codice.equals("KNRIMI")) || (codice.equals("KNMACV"))) {

			Double dOldValue = doubleValue(managerAnomalie, chiaveStudio, codice, dichiarato);

			long oldValue = 0;

			if ( dOldValue.isNaN() )
				return;
			else
				oldValue = Math.round(dOldValue);

			long newValue = Math.round(Double.parseDouble(calcolato));


			long resto = newValue - oldValue;

			if (resto != 0) {
				if (resto <= 2 && resto >= -2)
				{
					if ( (resto > 0 && resto <= 2) || (resto < 0 && resto >= -2)) {

						gravita = TipologieGravita.ANOMALIA;

						if (codice.equals("KNRIST"))
							cod_anomalia = "973";
						else if (codice.equals("KNRIMI"))
							cod_anomalia = "974";
						else
							cod_anomalia = "975";

						verifica = false;
					}
				} else {

					gravita = TipologieGravita.SCARTO_CONFERMABILE;

					if (codice.equals("KNRIST"))
						cod_anomalia = "185";
					else if (codice.equals("KNRIMI"))
						cod_anomalia = "186";
					else
						cod_anomalia = "187";

					verifica = false;

				}

				String szCampi = mValutaMsg+MetodiUtili.aggiungiSeparatoreMigliaia(String.valueOf(oldValue), mSeparatoreMigliaia)+"&"+mValutaMsg+MetodiUtili.aggiungiSeparatoreMigliaia(String.valueOf(newValue), mSeparatoreMigliaia) ;
				campi.add(szCampi);

			} else
				verifica = true;

		}

		// Indicatori KNxxxA, KNxxxB e KNxxxC: ogni differenza e' scarto confermabile
		if ((codice.endsWith("A") || codice.endsWith("B") || codice.endsWith("C")) && (!calcolato.equals(dichiarato)))
		{
			gravita = TipologieGravita.SCARTO_CONFERMABILE;

			String szCampi = codice+"&"+ dichiarato+"&"+ calcolato ;
			campi.add(szCampi);

			if (codice.endsWith("A")) {cod_anomalia = "188";}
			if (codice.endsWith("B")) {cod_anomalia = "189";}
			if (codice.endsWith("C")) {cod_anomalia = "190";}

			verifica = false;
		}

		// Indicatori KNxxxD e KNxxxG: valori in centesimi, tolleranza dello 0,5%
		if (codice.endsWith("D") || codice.endsWith("G"))
		{
			Double dOldValue = doubleValue(managerAnomalie, chiaveStudio, codice, dichiarato);

			double oldValue = 0;

			if ( dOldValue.isNaN() )
				return;
			else
				oldValue = dOldValue / 100;

			double newValue = new Double(calcolato) / 100;
			double resto = newValue - oldValue;

			if (resto != 0)
			{
				String szCampi = codice+"&" + formattaDouble(oldValue) + "&" + formattaDouble(newValue) ;
				campi.add(szCampi);

				double perc = 0.005;
				double limite = Math.abs(newValue * perc);

				if ((resto > limite) || resto < -limite)
				{
					gravita = TipologieGravita.SCARTO_CONFERMABILE;
					if (codice.endsWith("D")) {cod_anomalia = "191";}
					if (codice.endsWith("G")) {cod_anomalia = "192";}

				} else {

					if ((resto > 0 && resto <= limite) || (resto < 0 && resto >= -limite))
					{
						gravita = TipologieGravita.ANOMALIA;
						if (codice.endsWith("D")) {cod_anomalia = "976";}
						if (codice.endsWith("G")) {cod_anomalia = "977";}
					}
				}

				verifica = false;

			} else
				verifica = true;

		}

		// Indicatori KNxxxL: importi arrotondati, tolleranza di 2 unita'
		if (codice.endsWith("L"))
		{
			Double dOldValue = doubleValue(managerAnomalie, chiaveStudio, codice, dichiarato);

			long oldValue = 0;

			if ( dOldValue.isNaN() )
				return;
			else
				oldValue = Math.round(dOldValue);

			long newValue = Math.round(Double.parseDouble(calcolato));
			long resto = newValue - oldValue;

			// "978" (anomalia) within ±2 units, "193" (scarto confermabile) beyond.
			if (resto != 0)
			{
				String campi1 = codice;
				String campi2 = mValutaMsg + MetodiUtili.aggiungiSeparatoreMigliaia(String.valueOf(oldValue), mSeparatoreMigliaia);
				String campi3 = mValutaMsg + MetodiUtili.aggiungiSeparatoreMigliaia(String.valueOf(newValue), mSeparatoreMigliaia);
				String szCampi = campi1+"&"+ campi2+"&"+ campi3 ;
				campi.add(szCampi);

				if (resto <= 2 && resto >= -2)
				{
					if ( (resto > 0 && resto <= 2) || (resto < 0 && resto >= -2))
					{
						gravita = TipologieGravita.ANOMALIA;
						cod_anomalia = "978";
					}
				}
				else
				{
					gravita = TipologieGravita.SCARTO_CONFERMABILE;
					cod_anomalia = "193";
				}

				verifica = false;

			} else
				verifica = true;
		}
		//---------------------
		if (verifica==false)
			managerAnomalie.creaAnomalia(chiaveStudio, TipologieRecord.TIPO_RECORD_T, gravita, cod_anomalia, campi, "");
	}

	/**
	 * Effettua la verifica dei dati di calcolo (codice KARIST e KARIMI) per la gestione delle Crisi
	 * 
	 * @param managerAnomalie
	 * @param chiaveStudio
	 * @param codice
	 * @param dichiarato
	 * @param calcolato
	 */
	private void verificaDatiCalcoloCrisi(ManagerAnomalie managerAnomalie,
			ChiaveStudio chiaveStudio,
			String codice,
			String dichiarato,
			String calcolato)
	{
		boolean verifica = true;
		TipologieGravita gravita = null;
		List<String> campi = new Vector<String>();
		String cod_anomalia = null;

		// Only KARIST and KARIMI are handled, the same two codes that isElementoCrisiDaConfrontare
		// accepts.
		if (codice.equals("KARIST") || (codice.equals("KARIMI"))) {

			Double dOldValue = doubleValue(managerAnomalie, chiaveStudio, codice, dichiarato);

			long oldValue = 0;

			if ( dOldValue.isNaN() )
				return;
			else
				oldValue = Math.round(dOldValue);

			long newValue = Math.round(Double.parseDouble(calcolato));

			long resto = newValue - oldValue;

			if (resto != 0) {

				if (resto <= 2 && resto >= -2)
				{

					if ( (resto > 0 && resto <= 2) || (resto < 0 && resto >= -2)) 	{

						gravita = TipologieGravita.ANOMALIA;

						if (codice.equals("KARIST"))
							cod_anomalia = "979";
						else if (codice.equals("KARIMI"))
							cod_anomalia = "980";

						verifica = false;
					}
				} else {

					gravita = TipologieGravita.SCARTO_CONFERMABILE;

					if (codice.equals("KARIST"))
						cod_anomalia = "194";
					else if (codice.equals("KARIMI"))
						cod_anomalia = "195";

					verifica = false;
				}

				String szCampi = mValutaMsg+MetodiUtili.aggiungiSeparatoreMigliaia(String.valueOf(oldValue), mSeparatoreMigliaia)+"&"+mValutaMsg+MetodiUtili.aggiungiSeparatoreMigliaia(String.valueOf(newValue), mSeparatoreMigliaia) ;
				campi.add(szCampi);

			} else
				verifica = true;
		}




		// The record is built only when the revenue check above found a nonzero difference.
		if (verifica==false)
			managerAnomalie.creaAnomalia(chiaveStudio, TipologieRecord.TIPO_RECORD_T, gravita, cod_anomalia, campi, "");
	}

	// ------------------------------------------------------------------------
	/**
	 * Verifica che per il campo passato esiste un confronto previsto
	 * @param codice
	 * @return
	 */
	private boolean isElementoCongruitaDaConfrontare(String codice)
	{
		if (codice.equals("KFCONG") ||
				codice.equals("KGRIST")	||
				codice.equals("KGRIMI"))
			return true;
		else
			return false;
	}

	/**
	 * Verifica che per il campo passato esiste un confronto previsto
	 * @param codice
	 * @return
	 */
	private boolean isElementoNormalitaDaConfrontare(String codice)
	{
		if (codice.equals("KNRIST") ||
				codice.equals("KNRIMI") ||
				codice.equals("KNMACV"))
			return true;
		else
			return false;
	}

	/**
	 * Verifica che per il campo passato esiste un confronto previsto
	 * @param codice
	 * @return
	 */
	private boolean isElementoCrisiDaConfrontare(String codice)
	{
		if (codice.equals("KARIST") ||
				codice.equals("KARIMI"))
			return true;
		else
			return false;
	}


	/**
	 * Verifica che il codice passato sia di tipo indicatore coerenza esterna
	 * @param codice
	 * @return
	 */
	private boolean isIndicatoreCoerenza(String codice)
	{
		boolean isAnICO = false;
		// Only codes starting with KC qualify, and only with one of the listed final letters;
		// length is not checked.
		if (codice.startsWith("KC"))
			isAnICO = true;
		if ( (isAnICO && codice.endsWith("A")) ||
				(isAnICO && codice.endsWith("B")) ||
				(isAnICO && codice.endsWith("C")) ||
				(isAnICO && codice.endsWith("D")) ||
				(isAnICO && codice.endsWith("F")) ||
				(isAnICO && codice.endsWith("J")) ||
				(isAnICO && codice.endsWith("E")))

			return true;
		else
			return false;
	}

	/**
	 * Verifica che il codice passato sia un indicatore KE terminante per X o B
	 * @param codice
	 * @return
	 */
	private boolean isIndicatoreNice(String codice)
	{
		boolean isANice = false;
		// KE codes qualify only when they end in X or B.
		if (codice.startsWith("KE"))
			isANice = true;
		if ((isANice && codice.endsWith("X")) ||
				(isANice && codice.endsWith("B")))
			return true;
		else
			return false;
	}

	/**
	 * Verifica che il codice passato sia di tipo indicatore normalita' economico finanziaria
	 * @param codice
	 * @return
	 */
	private boolean isIndicatoreNormalita(String codice)
	{
		boolean isAnINE = false;
		if (codice.startsWith("KN"))
		{
			// A KN code must be exactly six characters with digits in positions 2 to 4, which
			// excludes KNRIST, KNRIMI and KNMACV from the indicator path; those are handled by
			// isElementoNormalitaDaConfrontare.
			if (codice.length()!=6) return false;
			if (!Character.isDigit(codice.charAt(2)) ||
					!Character.isDigit(codice.charAt(3)) ||
					!Character.isDigit(codice.charAt(4))) return false;
			isAnINE = true;
		}
		if ( (isAnINE && codice.endsWith("A")) ||
				(isAnINE && codice.endsWith("B")) ||
				(isAnINE && codice.endsWith("C")) ||
				(isAnINE && codice.endsWith("D")) ||
				(isAnINE && codice.endsWith("G")) ||

				(isAnINE && codice.endsWith("L"))) {
			return true;
		}
		else
			return false;
	}

	/** Ritorna lo stato della flag
	 * 
	 * @param code
	 * @param value
	 * @return Stringa "Non congruo","Congruo" oppure null
	 */
	private String settaValoreFlag(String code, String value)
	{
		// Any code other than KFCONG gives null, which would then be written into the message as
		// the text "null".
		if (code.equalsIgnoreCase("KFCONG"))
			return ((UtilityGerico.toBoolean(value)) ? "Non congruo" : "Congruo");

		return null;
	}
	// ------------------------------------------------------------------------
	/**
	 * Accoda a v_out il confronto tra dichiarato e calcolato, con intestazione se v_out e' vuoto.
	 * 
	 * @param v_out
	 * @param codFisc
	 * @param codStudio
	 * @param codAtt
	 * @param progressivo
	 * @param code
	 * @param input_value
	 * @param gmValue
	 */
	private void visualizzaDatiCalcoloATerminale(Vector v_out, String codFisc, String codStudio, String codAtt, String progressivo, String code, String input_value, String gmValue)
	{
		String str = null;

		// The header is written only when v_out is empty; a null v_out skips the header and then
		// fails with a NullPointerException inside the try, where it is silently swallowed.
		if (v_out != null)
		{
			if (v_out.size() == 0)
			{
				str = "***************************************************************************";
				v_out.addElement(str);

				str = "Codice Fiscale / Partita Iva : " + codFisc;
				v_out.addElement(str);

				str = "Codice Studio : " + codStudio + " Codice Attivita' : " + codAtt + " Progressivo : " + progressivo;
				v_out.addElement(str);

				str = "***************************************************************************";
				v_out.addElement(str);
			}
		}
		try
		{
			String strDebug = "";
			// "<***>" marks a line whose values differ after rounding to whole units; a
			// non-numeric value drops the whole line with no trace.
			if (Math.round(Double.parseDouble(input_value)) != Math.round(Double.parseDouble(gmValue)))
				strDebug = "   <***>";
			str = code + " Dichiarato : " + Math.round(Double.parseDouble(input_value)) + " Calcolato : " + Math.round(Double.parseDouble(gmValue)) + strDebug;
			v_out.addElement(str);
		}
		catch (Exception e){}
	}
	// ------------------------------------------------------------------------
	/**
	 * Converte il valore del campo; se non numerico crea lo scarto "011" e ritorna NaN.
	 * 
	 * @param managerAnomalie
	 * @param chiaveStudio
	 * @param codiceCampo
	 * @param szValoreCampo
	 * @return
	 */
	private Double doubleValue(ManagerAnomalie managerAnomalie,
			ChiaveStudio chiaveStudio,
			String codiceCampo,
			String szValoreCampo)
	{
		Double val = Double.NaN;

		try{
			// Double.valueOf accepts forms such as "NaN", " 12 " and "1e3"; a literal "NaN"
			// returns NaN without raising discard "011", and the callers then return with no
			// anomaly.
			val = Double.valueOf(szValoreCampo);
		}
		catch(NumberFormatException e)
		{
			List<String> campi = new ArrayList<String>();
			campi.add(codiceCampo);
			managerAnomalie.creaAnomalia(chiaveStudio, TipologieRecord.TIPO_RECORD_T, TipologieGravita.SCARTO, "011", campi, "");
		}

		return val;
	}
	/**
	 * @param valore
	 * @return il valore formattato senza separatore delle migliaia
	 */
	private String formattaDouble(double valore) {

		// Uses the default locale's symbols and DecimalFormat's default of at most three fraction
		// digits, rounded half-even; grouping is turned off so no thousands separator appears.
		DecimalFormat df = new DecimalFormat();
		df.setGroupingUsed(false);
		return df.format(valore);

	}
	/**
	 * @param chiaveStudio
	 */
	@SuppressWarnings("unused")
	private void stampaIntestazioneOutputCalcoloPerDocumentazione(ChiaveStudio chiaveStudio)
	{
		String codiceFiscale = chiaveStudio.getCodiceFiscale();
		String codiceStudio = chiaveStudio.getCodiceStudio();
		String codiceAttivita = chiaveStudio.getCodiceAttivita();
		String progressivo = chiaveStudio.getProgressivo();

		System.out.println("***************************************************************************");

		System.out.print("Codice Fiscale : ");
		System.out.println(codiceFiscale);

		System.out.print("Codice Studio : ");
		System.out.print(codiceStudio);

		System.out.print(" Codice Attivita' : ");
		System.out.print(codiceAttivita);

		System.out.print(" Progressivo : ");
		System.out.println(progressivo);

		System.out.println("***************************************************************************");
	}

	/**
	 * @param codice
	 * @param valoreDichiarato
	 * @param valoreCalcolato
	 */
	@SuppressWarnings("unused")
	private void stampaOutputCalcoloPerDocumentazione(String codice,
			String valoreDichiarato,
			String valoreCalcolato)
	{
		System.out.print(codice);
		System.out.print(" Dichiarato : ");
		// Long.parseLong throws on decimal values such as "12.5", unlike the rounding used in the
		// checks.
		System.out.print(Long.parseLong(valoreDichiarato));
		System.out.print(" Calcolato : ");
		System.out.println(Long.parseLong(valoreCalcolato));
	}
	// ------------------------------------------------------------------------
}
