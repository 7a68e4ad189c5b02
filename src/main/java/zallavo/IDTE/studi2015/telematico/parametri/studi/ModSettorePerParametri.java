package zallavo.IDTE.studi2015.telematico.parametri.studi;

import zallavo.IDTE.studi2015.telematico.parametri.anomalie.Anomalia;
import zallavo.IDTE.studi2015.telematico.parametri.anomalie.ControlloFormaleException;
import zallavo.IDTE.studi2015.telematico.parametri.campi.CodAttModel;
import zallavo.IDTE.studi2015.telematico.parametri.campi.CodFiscModel;
import zallavo.IDTE.studi2015.telematico.parametri.campi.RangeNumericModel;
import zallavo.IDTE.studi2015.telematico.parametri.modelSession.ChiaveStudio;
import zallavo.IDTE.studi2015.telematico.parametri.modelSession.Posizione;
import zallavo.IDTE.studi2015.telematico.parametri.utility.CreaChiave;
import zallavo.IDTE.studi2015.telematico.parametri.utility.MetodiUtili;

import it.zallavo.entrate.sco.modUNICO2015.ColloquioUnico;

import java.util.List;
import java.util.Vector;

/**
 * Validates parameter records against the declaration data held in a ColloquioUnico and collects
 * every finding as an Anomalia in a caller-supplied Vector. Instances keep state between calls, so
 * one instance should serve one caller at a time.
 */
public class ModSettorePerParametri {

	// Elenco di anomalie ...
	private Vector v_anomalie = null;
	private boolean nonConforme_U = false;

	// Record appartenente ad uno stesso tipo di reddito
	Posizione posizione = null;
	private int cont_posizioni_param = 0;
	public boolean stampaMsg = false;
	/**
	 * This is static, so it is shared by every instance.
	 */
	private static boolean presenza_ST = false;
	public boolean test5000 = false;
	public boolean testInvisibile = false;
	public String nomeFile_Calcolo = "OutputCalcolo.txt";
	public String nomeFile_CalcoloDich = "OutputCalcoloDich.txt";
	public AreaColloquioStudi areaColloquioStudi;
	private ColloquioUnico colloquioUnico;
	private boolean attivaControlliDichStudi = true;

	private String costruisci_msg_err(String nome_campo_dich, long val_campo_dich, String nome_campo_studi, String val_campo_studi) {
		// The four parts are joined with '*', for example "VE40*1200*P02601*1195". A '*' inside a
		// name or value would make the string ambiguous to whatever splits it.
		return nome_campo_dich + "*" + String.valueOf(val_campo_dich) + "*" + nome_campo_studi + "*" + val_campo_studi;
	}

	private void eseguiControlliAggiuntiviParametri(Posizione posizione) {
		verifica_PercentualiAttivitaParametri(posizione);
		// Only the percentage check runs regardless of this flag. The declaration comparisons and
		// the section IV check both need colloquioUnico.
		if(attivaControlliDichStudi){
			verifica_UnicoParametri(posizione);
			verificaPresenzaSezIV(posizione);
		}
		
	}

	public static String getDataVersione() {
		return "23092015";
	}

	public static String getDescrizione() {
		return " Studi di Settore  vers. 1.0.3 del 23/09/2015";
	}

	public static boolean getPresenza_ST() {
		return presenza_ST;
	}
	 
	private double getValoreCampo (Posizione p, String codiceCampo){
		// The field value goes through its string form into Double.valueOf. A missing field or a
		// null value throws NullPointerException, and a non-numeric value throws
		// NumberFormatException.
		return(Double.valueOf(p.getCampo(codiceCampo).getValue()));
	}
	
	public static String getVersione() {
		return "010003";
	}

	/*
	 * Registra l'anomalia di incongruenza tra il valore indicato nei parametri e il corrispondente valore della dichiarazione
	 */
	private void stampaAnomalia_UnicoParametri(ChiaveStudio key_studio, String nome_campo_studi, String valore_campo_studi, int tipo_reddito) {
		// Builds a 961 anomaly naming the matching declaration field, and which field that is
		// depends on getModello_F() and getRegime_F(). Combinations not listed here return without
		// recording anything, so a mismatch on those combinations is silently dropped.
		String campi = "";
		if (tipo_reddito == 2) {
			if (nome_campo_studi.equalsIgnoreCase("P03601")) { // Adeguamenti
				if (colloquioUnico.getModello_F() == 3)
				{
					campi = costruisci_msg_err("RF12 col.1", colloquioUnico.getAdeguamento_unico(), nome_campo_studi, valore_campo_studi);
					v_anomalie.addElement(new Anomalia(key_studio, "U", "anomalia", "961", campi));
				} else if (colloquioUnico.getModello_F() == 1)
				{
					if (colloquioUnico.getRegime_F() == 1)
					{
						campi = costruisci_msg_err("RG5 col.1", colloquioUnico.getAdeguamento_unico(), nome_campo_studi, valore_campo_studi);
						v_anomalie.addElement(new Anomalia(key_studio, "U", "anomalia", "961", campi));
					} else if (colloquioUnico.getRegime_F() == 2)
					{
						campi = costruisci_msg_err("RF12 col.1", colloquioUnico.getAdeguamento_unico(), nome_campo_studi, valore_campo_studi);
						v_anomalie.addElement(new Anomalia(key_studio, "U", "anomalia", "961", campi));
					}
				} else if (colloquioUnico.getModello_F() == 2)
				{
					if (colloquioUnico.getRegime_F() == 1)
					{
						campi = costruisci_msg_err("RG5 col.1", colloquioUnico.getAdeguamento_unico(), nome_campo_studi, valore_campo_studi);
						v_anomalie.addElement(new Anomalia(key_studio, "U", "anomalia", "961", campi));
					} else if (colloquioUnico.getRegime_F() == 2)
					{
						campi = costruisci_msg_err("RF12 col.1", colloquioUnico.getAdeguamento_unico(), nome_campo_studi, valore_campo_studi);
						v_anomalie.addElement(new Anomalia(key_studio, "U", "anomalia", "961", campi));
					}
				}
				return;
			} else if (nome_campo_studi.equalsIgnoreCase("P04701")) { // Reddito Lordo
				if (colloquioUnico.getModello_F() == 1)
				{
					if (colloquioUnico.getRegime_F() == 1) {
						campi = costruisci_msg_err("RG28 col.2", colloquioUnico.getReddito_unico(), nome_campo_studi, valore_campo_studi);
						v_anomalie.addElement(new Anomalia(key_studio, "U", "anomalia", "961", campi));
					} else if (colloquioUnico.getRegime_F() == 2) {
						campi = costruisci_msg_err("RF60 col.2", colloquioUnico.getReddito_unico(), nome_campo_studi, valore_campo_studi);
						v_anomalie.addElement(new Anomalia(key_studio, "U", "anomalia", "961", campi));
					}
				} else if (colloquioUnico.getModello_F() == 2)
				{
					if (colloquioUnico.getRegime_F() == 1) {
						campi = costruisci_msg_err("RG28 col.2", colloquioUnico.getReddito_unico(), nome_campo_studi, valore_campo_studi);
						v_anomalie.addElement(new Anomalia(key_studio, "U", "anomalia", "961", campi));
					} else if (colloquioUnico.getRegime_F() == 2) {
						campi = costruisci_msg_err("RF60 col.2", colloquioUnico.getReddito_unico(), nome_campo_studi, valore_campo_studi);
						v_anomalie.addElement(new Anomalia(key_studio, "U", "anomalia", "961", campi));
					}
				} else if (colloquioUnico.getModello_F() == 3)
				{
					campi = costruisci_msg_err("RF60 col.2", colloquioUnico.getReddito_unico(), nome_campo_studi, valore_campo_studi);
					v_anomalie.addElement(new Anomalia(key_studio, "U", "anomalia", "961", campi));
				}
				return;
			} else if (nome_campo_studi.equalsIgnoreCase("P02601")) // Volume di affari IVA
			{
				campi = costruisci_msg_err("VE40", colloquioUnico.getVolumeAffari_iva(), nome_campo_studi, valore_campo_studi);
				v_anomalie.addElement(new Anomalia(key_studio, "U", "anomalia", "961", campi));
				return;
			} else if (nome_campo_studi.equalsIgnoreCase("P02801")) // Imponibili IVA
			{
				campi = costruisci_msg_err("VE25", colloquioUnico.getImponibili_iva(), nome_campo_studi, valore_campo_studi);
				v_anomalie.addElement(new Anomalia(key_studio, "U", "anomalia", "961", campi));
				return;
			} else if (nome_campo_studi.equalsIgnoreCase("P00101") || nome_campo_studi.equalsIgnoreCase("P00301") || nome_campo_studi.equalsIgnoreCase("P00501")
					|| nome_campo_studi.equalsIgnoreCase("P00701") || nome_campo_studi.equalsIgnoreCase("P00901")) {
				// For P00101 to P00901, modello_F 3 and any regime other than 1 record nothing.
				if (colloquioUnico.getModello_F() == 1 || colloquioUnico.getModello_F() == 2) {
					if (colloquioUnico.getRegime_F() == 1) {
						if (nome_campo_studi.equalsIgnoreCase("P00101")) {
							if (colloquioUnico.getModello_F() == 1) {
								campi = costruisci_msg_err("RG13", colloquioUnico.getEsistenze_unico(), nome_campo_studi, valore_campo_studi);
							} else if (colloquioUnico.getModello_F() == 2) {
								campi = costruisci_msg_err("RG13", colloquioUnico.getEsistenze_unico(), nome_campo_studi, valore_campo_studi);
							}
							v_anomalie.addElement(new Anomalia(key_studio, "U", "anomalia", "961", campi));
						} else if (nome_campo_studi.equalsIgnoreCase("P00301")) {
							if (colloquioUnico.getModello_F() == 1) {
								campi = costruisci_msg_err("RG14", colloquioUnico.getEsistenzeUA_unico(), nome_campo_studi, valore_campo_studi);
							} else if (colloquioUnico.getModello_F() == 2) {
								campi = costruisci_msg_err("RG14", colloquioUnico.getEsistenzeUA_unico(), nome_campo_studi, valore_campo_studi);
							}
							v_anomalie.addElement(new Anomalia(key_studio, "U", "anomalia", "961", campi));
						} else if (nome_campo_studi.equalsIgnoreCase("P00501")) {
							campi = costruisci_msg_err("RG8", colloquioUnico.getRimanenze_unico(), nome_campo_studi, valore_campo_studi);
							v_anomalie.addElement(new Anomalia(key_studio, "U", "anomalia", "961", campi));
						} else if (nome_campo_studi.equalsIgnoreCase("P00701")) {
							campi = costruisci_msg_err("RG9", colloquioUnico.getRimanenzeUA_unico(), nome_campo_studi, valore_campo_studi);
							v_anomalie.addElement(new Anomalia(key_studio, "U", "anomalia", "961", campi));
						} else if (nome_campo_studi.equalsIgnoreCase("P00901")) {
							if (colloquioUnico.getModello_F() == 1) {
								campi = costruisci_msg_err("RG15", colloquioUnico.getCosti_unico(), nome_campo_studi, valore_campo_studi);
							} else if (colloquioUnico.getModello_F() == 2) {
								campi = costruisci_msg_err("RG15", colloquioUnico.getCosti_unico(), nome_campo_studi, valore_campo_studi);
							}
							v_anomalie.addElement(new Anomalia(key_studio, "U", "anomalia", "961", campi));
						}
					}
				}
				return;
			}
		}
	}

	/*
	 * Effettua il controllo sulle percentuali della ripartizione dei codici attività sui campi P04802, P04902, P05002, P05102:
	 * ciascuna percentuale non può essere pari o superiore a quella dell'attività principale e la somma non può superare 100
	 */
	private void verifica_PercentualiAttivitaParametri(Posizione p) {
		// Percentuale attività Studi : 2007
		double percCodAttPrimario = getValoreCampo(p, "PercAtt2007");
		double p48 = getValoreCampo(p, "P04802");
		double p49 = getValoreCampo(p, "P04902");
		double p50 = getValoreCampo(p, "P05002");
		double p51 = getValoreCampo(p, "P05102");

		// A zero share is not compared, so an absent secondary activity never triggers 180. A
		// share equal to the main one does. The sum check still counts all five values, for
		// example 60+30+15 = 105 gives 179.
		if (p48 > 0)
			if (p48 >= percCodAttPrimario)
				v_anomalie.addElement(new Anomalia(p.getChiave(), "U", "anomalia", "180", "P04802"));
		if (p49 > 0)
			if (p49 >= percCodAttPrimario)
				v_anomalie.addElement(new Anomalia(p.getChiave(), "U", "anomalia", "180", "P04902"));

		if (p50 > 0)
			if (p50 >= percCodAttPrimario)
				v_anomalie.addElement(new Anomalia(p.getChiave(), "U", "anomalia", "180", "P05002"));

		if (p51 > 0)
			if (p51 >= percCodAttPrimario)
				v_anomalie.addElement(new Anomalia(p.getChiave(), "U", "anomalia", "180", "P05102"));

		if (percCodAttPrimario + p48 + p49 + p50 + p51 > 100)
			v_anomalie.addElement(new Anomalia(p.getChiave(), "U", "anomalia", "179"));

	}

	/*
	 * Effettua un controllo sulla presenza di importi nella sezione IV: se non vi sono importi indicati emette una anomalia
	 */
	private void verificaPresenzaSezIV(Posizione p) {
		String listaCampi = "";

		// Under modello_F 1 the whole section must be non-zero in total, which gives 812. Under
		// any other value only P04701 is required, which gives 964. Because the sum is a sum,
		// opposite-signed amounts that cancel also count as empty.
		if (colloquioUnico.getModello_F() == 1) {
			double p37 = getValoreCampo(p, "P03701");
			double p38 = getValoreCampo(p, "P03801");
			double p39 = getValoreCampo(p, "P03901");
			double p40 = getValoreCampo(p, "P04001");
			double p41 = getValoreCampo(p, "P04101");
			double p42 = getValoreCampo(p, "P04201");
			double p43 = getValoreCampo(p, "P04301");
			double p44 = getValoreCampo(p, "P04401");
			double p45 = getValoreCampo(p, "P04501");
			double p46 = getValoreCampo(p, "P04601");
			double p47 = getValoreCampo(p, "P04701");
			listaCampi = "P37,P38,P39,P40,P41,P42,P43,P44,P45,P46,P47,";
			if (p37 + p38 + p39 + p40 + p41 + p42 + p43 + p44 + p45 + p46 + p47 == 0) {
				v_anomalie.addElement(new Anomalia(p.getChiave(), "U", "anomalia", "812", listaCampi));
			}
		} else {
			double p47 = getValoreCampo(p, "P04701");
			listaCampi = "P47";
			if (p47 == 0) {
				v_anomalie.addElement(new Anomalia(p.getChiave(), "U", "anomalia", "964", listaCampi));
			}
		}

	}

	/*
	 * Questo metodo verifica i valori inseriti nel file analisi studi di settore con i corrispondenti valori inseriti nelle sezioni I e II del modello
	 * unico e dei modelli F
	 */
	private void verifica_UnicoParametri(Posizione p) {
		try {

			int tipoReddito = 2;
			String campi = "";
			long tolleranza = 5;
			long l_value = 0;

			// Each value must be a plain integer string. A decimal or blank value makes
			// Long.parseLong throw NumberFormatException, which the catch below does not handle,
			// so it leaves this method uncaught.
			l_value = Long.parseLong(p.getCampo("P00101").getValue().toString());

			// The tipoReddito passed on is always 2, the only value stampaAnomalia_UnicoParametri
			// acts on. The method is only reached for tipo reddito 2.
			if (verificaCampi(l_value, colloquioUnico.getEsistenze_unico()) != true) {
				stampaAnomalia_UnicoParametri(p.getChiave(), "P00101", String.valueOf(l_value), tipoReddito); // Esistenze iniziali
			}

			l_value = Long.parseLong(p.getCampo("P00301").getValue().toString());
			if (verificaCampi(l_value, colloquioUnico.getEsistenzeUA_unico()) != true) {
				stampaAnomalia_UnicoParametri(p.getChiave(), "P00301", String.valueOf(l_value), tipoReddito); // Esistenze iniziali UA
			}

			l_value = Long.parseLong(p.getCampo("P00501").getValue().toString());
			if (verificaCampi(l_value, colloquioUnico.getRimanenze_unico()) != true) {
				stampaAnomalia_UnicoParametri(p.getChiave(), "P00501", String.valueOf(l_value), tipoReddito); // Rimanenze finali
			}

			l_value = Long.parseLong(p.getCampo("P00701").getValue().toString());
			if (verificaCampi(l_value, colloquioUnico.getRimanenzeUA_unico()) != true) {
				stampaAnomalia_UnicoParametri(p.getChiave(), "P00701", String.valueOf(l_value), tipoReddito); // Rimanenze finali UA
			}

			l_value = Long.parseLong(p.getCampo("P00901").getValue().toString());
			if (verificaCampi(l_value, colloquioUnico.getCosti_unico()) != true) {
				stampaAnomalia_UnicoParametri(p.getChiave(), "P00901", String.valueOf(l_value), tipoReddito); // costi
			}

			l_value = Long.parseLong(p.getCampo("P03601").getValue().toString());
			if (verificaCampi(l_value, colloquioUnico.getAdeguamento_unico()) != true) {
				stampaAnomalia_UnicoParametri(p.getChiave(), "P03601", String.valueOf(l_value), tipoReddito); // Adeguamenti
			}
			l_value = Long.parseLong(p.getCampo("P04701").getValue().toString());
			if (verificaCampi(l_value, colloquioUnico.getReddito_unico()) != true) {
				stampaAnomalia_UnicoParametri(p.getChiave(), "P04701", String.valueOf(l_value), tipoReddito); // Reddito lordo
			}

			if (colloquioUnico.isIva()) {

				// The VAT comparisons run only when the declaration has VAT data and
				// getModello_G() is 0.
				if (colloquioUnico.getModello_G() == 0) {
					l_value = Long.parseLong(p.getCampo("P02601").getValue().toString());
					if (verificaCampi(l_value, colloquioUnico.getVolumeAffari_iva()) != true) {
						stampaAnomalia_UnicoParametri(p.getChiave(), "P02601", String.valueOf(l_value), tipoReddito); // Volume affari IVA
					}

					l_value = Long.parseLong(p.getCampo("P02801").getValue().toString());
					if (verificaCampi(l_value, colloquioUnico.getImponibili_iva()) != true) {
						stampaAnomalia_UnicoParametri(p.getChiave(), "P02801", String.valueOf(l_value), tipoReddito); // Imponibili iva
					}
				}
			}

		} catch (NullPointerException npex) {
			String s = "Dati della Dichiarazione e degli allegati da Parametri incongruenti";
			v_anomalie.addElement(new Anomalia(p.getChiave(), "U", "anomalia", "962", s));

		}

	}

	/**
	 * Restituisce true se la differenza assoluta tra i due parametri non supera la tolleranza di 5 unità di euro, false altrimenti
	 * 
	 * @param campoStudi
	 * @param campoDich
	 */

	private boolean verificaCampi(long campoStudi, long campoDich) {
		long tolleranza = 5;
		long campoA =0;
		long campoB = 0;
		// Ordering the pair makes the difference non-negative, so the test is a symmetric
		// tolerance of 5. For example, 1000 against 1004 passes and 1000 against 1006 fails.
		if (campoStudi >= campoDich) {
			campoA = campoStudi;
			campoB = campoDich;
		} else if (campoStudi < campoDich) {
			campoA = campoDich;
			campoB = campoStudi;
		}
		if (campoA - campoB > tolleranza)
			return false;
		else
			return true;

	}

	/**
	 * Verifica la coerenza tra il codice attivita' ATECO 2007 del tracciato record e il codice ATECOFIN 1993, confrontando quest'ultimo con i
	 * codici 1993 associati al codice 2007 nelle tabelle di raccordo.
	 * 
	 * @param codAtt2007 da TR
	 * @param codAtt1993 il codice ATECOFIN 1993 da confrontare
	 * @return true se il codice 1993 e' tra quelli associati al codice 2007
	 */

	private boolean verificaCoerenzaCodAttParametri(CodAttModel codAtt2007, CodAttModel codAtt1993) {
		int indice2007min, indice2007max, intervallo;
		// This assumes the matching entries for one 2007 code sit next to each other in the 2007
		// table, with the 1993 table aligned index by index. If the code is absent, both indexes
		// are -1, so the range has length 1 at index -1 and elementAt throws
		// ArrayIndexOutOfBoundsException.
		indice2007min = codAtt2007.getV_codatt_racc_2007().indexOf(codAtt2007.getValue());
		indice2007max = codAtt2007.getV_codatt_racc_2007().lastIndexOf(codAtt2007.getValue());
		intervallo = (indice2007max - indice2007min) + 1;
		int indici2007[] = new int[intervallo];
		for (int i = 0; i < indici2007.length; i++) {
			indici2007[i] = indice2007min + i;
		}
		for (int i = 0; i < indici2007.length; i++) {
			String codAtt93DiControllo = (String) codAtt2007.getV_codatt_racc_1993().elementAt(indici2007[i]);
			if (codAtt1993.getValue().equals(codAtt93DiControllo))
				return true;
		}
		return false;
	}

	/**
	 * Effettua la prevalidazione del tracciato record e memorizza la posizione, relativa ad uno stesso anno di imposta e ad uno stesso contribuente, in un
	 * oggetto di tipo Posizione
	 * 
	 * @param v_recordUParam i tracciati record in formato stringa
	 * @param colloquioUnicoParam i dati della dichiarazione
	 * @param v_anomalieParam array delle anomalie
	 * @return oggetto di tipo ChiaveStudio
	 * @throws IllegalArgumentException in caso di annullamento
	 */
	public ChiaveStudio verificaParametri(List<String> v_recordUParam, ColloquioUnico colloquioUnicoParam, Vector v_anomalieParam) throws IllegalArgumentException {

		// Inizializzo le variabili con i parametri di ingresso
		v_anomalie = v_anomalieParam;
		colloquioUnico = colloquioUnicoParam;

		// La chiave della posizione
		ChiaveStudio chiaveParametri = null;
		// Controllo che ci sono records presenti in entrata altrimenti si interrompe
		if (v_recordUParam.size() == 0)
			return (null);

		String codFiscale = null;
		// Vettore dei records relativi a un tipo di reddito e un contribuente
		Vector v_Parametri = new Vector();
		// Contatore generale dei records
		int tot_record = v_recordUParam.size();
		// Ciclo principale dei records
		// =================================================================================================================

		for (int i = 0; i < tot_record; i++) {

			// Inserisco ad ogni ciclo il record corrente - tracciato record
			v_Parametri.addElement(v_recordUParam.get(i));
			int anomaliePrecedenti = v_anomalie.size();
			// Prendo il codice fiscale del Contribuente
			codFiscale = CreaChiave.getCodFisc((String) v_Parametri.elementAt(0));
			// CodFis
			nonConforme_U = CreaChiave.getFlagNonConformita((String) v_Parametri.elementAt(0));
			CodFiscModel cfm = new CodFiscModel("CodiceFiscale", "Codice fiscale", true);
			try {

				cfm.setValore(codFiscale);

			} catch (ControlloFormaleException cfe) {
				chiaveParametri = new ChiaveStudio(codFiscale, CreaChiave.getCodAtt((String) v_Parametri.elementAt(0)));

				v_anomalie.addElement(new Anomalia(chiaveParametri, "U", "scarto_confermabile", "013", cfm.getDescription()));
			}

			RangeNumericModel modelloDichModel = new RangeNumericModel("ModelloDichiarazione", "Modello dichiarazione", 1, 1, 8);
			String modDich = CreaChiave.getModelloDichParametri(v_Parametri.elementAt(0).toString());
			try {
				modelloDichModel.setValore(modDich);
			} catch (ControlloFormaleException e) {
				chiaveParametri = new ChiaveStudio(codFiscale);
				v_anomalie.addElement(new Anomalia(chiaveParametri, "U", "scarto_confermabile", "013", modelloDichModel.getDescription()));
			}
			// Cod. attività'
			CodAttModel codiceAtt = null;
			CodAttModel codiceAtt93 = null;
			try {
				codiceAtt = new CodAttModel("CodiceAttivita", "Codice attivita' ATECO 2007", "U");
			} catch (IllegalArgumentException iae) {
				throw (new IllegalArgumentException(iae.getMessage()));
			}
			String codAtt = CreaChiave.getCodAtt((String) v_Parametri.elementAt(0));
			try {
				codiceAtt.setValore(codAtt);
			} catch (ControlloFormaleException cfe) {
				chiaveParametri = new ChiaveStudio(codFiscale, CreaChiave.getCodAtt((String) v_Parametri.elementAt(0)));
				v_anomalie.addElement(new Anomalia(chiaveParametri, "U", "scarto_confermabile", "013", codiceAtt.getDescription()));
				// A failed ATECO 2007 code drops the record and moves on to the next one.
				v_Parametri.removeAllElements();
				continue;
			}

			try {
				codiceAtt93 = new CodAttModel("CodiceAttivita93", "Codice attivita' ATECOFIN 1993", "U");
			} catch (IllegalArgumentException iae) {
				throw (new IllegalArgumentException(iae.getMessage()));
			}

			try {
				// These 2007 codes skip the cross-table check. They receive a fixed 1993 code with
				// tipologia 3, so the 1/2-against-contribuente check further down never fires for
				// them.
				if (codiceAtt.getValue().equals("011400") || codiceAtt.getValue().equals("641920") || codiceAtt.getValue().equals("641930")
						|| codiceAtt.getValue().equals("661910") || codiceAtt.getValue().equals("661930") || codiceAtt.getValue().equals("661950")
						|| codiceAtt.getValue().equals("662901") || codiceAtt.getValue().equals("970000") || codiceAtt.getValue().equals("981000")
						|| codiceAtt.getValue().equals("982000") || codiceAtt.getValue().equals("014400") || codiceAtt.getValue().equals("960905")) {
					codiceAtt93.setValore("93050");
					codiceAtt93.setTipologia("3");

				} else {
					// Utilizza la classe CreaChiave per recuperare il codice attività' 1993
					codiceAtt93.setValore(CreaChiave.getCodAtt93((String) v_Parametri.elementAt(0)));
					
					// An incoherent 1993 code is recorded as 908 but does not skip the record.
					// Through the anomaly count, though, it still prevents the Posizione from
					// being built.
					if (verificaCoerenzaCodAttParametri(codiceAtt, codiceAtt93) == false) {
						chiaveParametri = new ChiaveStudio(codFiscale, CreaChiave.getCodAtt((String) v_Parametri.elementAt(0)));
						v_anomalie.addElement(new Anomalia(chiaveParametri, "U", "scarto_confermabile", "908"));
					}

				}
			} catch (ControlloFormaleException cfe) {
				chiaveParametri = new ChiaveStudio(codFiscale, CreaChiave.getCodAtt((String) v_Parametri.elementAt(0)));


				v_anomalie.addElement(new Anomalia(chiaveParametri, "U", "scarto_confermabile", "013", codiceAtt93.getDescription()));
				v_Parametri.removeAllElements();
				continue;
			}

			// Tipologia 4 rejects the record outright with 005.
			if (codiceAtt93.getTipologia().equalsIgnoreCase("4")) {
				chiaveParametri = new ChiaveStudio(codFiscale, CreaChiave.getCodAtt((String) v_Parametri.elementAt(0)));
				v_anomalie.addElement(new Anomalia(chiaveParametri, "U", "scarto_confermabile", "005"));
				v_Parametri.removeAllElements();
				continue;
			}

			// Tipologia del contribuente
			RangeNumericModel tipoContribuente = new RangeNumericModel("TipoContribuente", "Tipologia del contribuente", 1, 1, 2);
			try {

				tipoContribuente.setValore(CreaChiave.getTipologiaContribuente((String) v_Parametri.elementAt(0)));

			} catch (ControlloFormaleException cfe) {
				chiaveParametri = new ChiaveStudio(codFiscale, CreaChiave.getCodAtt((String) v_Parametri.elementAt(0)));

				v_anomalie.addElement(new Anomalia(chiaveParametri, "U", "scarto_confermabile", "013", tipoContribuente.getDescription()));
				v_Parametri.removeAllElements();
				continue;
			}
			// Se la tipologia del codice attività è 1 o 2 la mette a confronto con la tipologia del contribuente
			if ((codiceAtt93.getTipologia().equals("1") || codiceAtt93.getTipologia().equals("2")) && !codiceAtt93.getTipologia().equals(tipoContribuente.getValue())) {
				chiaveParametri = new ChiaveStudio(codFiscale, CreaChiave.getCodAtt((String) v_Parametri.elementAt(0)));
				v_anomalie.addElement(new Anomalia(chiaveParametri, "U", "anomalia", "811"));
			}
			// =================================================================================================================
			// Fatte le verifiche necessarie creo un oggetto di tipo chiave
			chiaveParametri = new ChiaveStudio(codFiscale, CreaChiave.getCodAtt((String) v_Parametri.elementAt(0)));
			// =================================================================================================================
			// gestire eccezione su tipo contribuente
			chiaveParametri.setTipoReddito(Integer.parseInt(CreaChiave.getTipologiaContribuente((String) v_Parametri.elementAt(0))));

			// =================================================================================================================
			// Quota attività sull'attività principale
			RangeNumericModel PercAtt2007 = null;

			if (chiaveParametri.getTipoReddito() == 2) {
				// The bounds are 0 to 999, not 100. Values over 100 pass here, and the total is
				// limited only later by anomaly 179.
				PercAtt2007 = new RangeNumericModel("PercAtt2007", "Percentuale ricavi attivita' ATECO 2007", 3, 0, 999);
				try {
					PercAtt2007.setValore(CreaChiave.getPercAtt2007((String) v_Parametri.elementAt(0)));
				} catch (ControlloFormaleException cfe) {
					chiaveParametri = new ChiaveStudio(codFiscale, CreaChiave.getCodAtt((String) v_Parametri.elementAt(0)));

					v_anomalie.addElement(new Anomalia(chiaveParametri, "U", "scarto_confermabile", "013", PercAtt2007.getDescription()));
					v_Parametri.removeAllElements();
					continue;
				}
			}

			// =================================================================================================================
			// Se il record corrente ha prodotto almeno un'anomalia
			if (v_anomalie.size() > anomaliePrecedenti) {
				v_Parametri.removeAllElements();
			} else { // Se nessuna anomalia e' presente ...

				posizione = new Posizione(chiaveParametri, "U");
				// Nel caso di tipo di reddito = 2
				if (chiaveParametri.getTipoReddito() == 2) {
					// Aggiunge ai campi della posizione anche la quota di attività sull'attività principale
					posizione.getCampi().put(PercAtt2007.getCode(), PercAtt2007);
				}

				// =================================================================================================================
				// Leggo tutti i records che appartengono allo stesso tipo di reddito e contribuente
				posizione.leggiRecords(v_Parametri);

				// Anomalies from the additional checks go straight into v_anomalie, while the
				// position's own messages are appended afterwards.
				if (chiaveParametri.getTipoReddito() == 2) {

					// =================================================================================================================
					// Esegue alcuni controlli aggiuntivi
					eseguiControlliAggiuntiviParametri(posizione);
				}

				// ===========================================================================================================

				cont_posizioni_param++;

				if (stampaMsg)
					MetodiUtili.printLine("Posizioni relative a Parametri elaborate : " + cont_posizioni_param + " su " + tot_record);

				// Sposto tutte le anomalie raccolte nell'elemento posizione
				// verso l'elenco di tutte le anomalie : v_anomalie

				// Preleva l'intero vettore delle anomalie
				Vector v_appo_anomalie = posizione.getMessaggioErrore();
				// Scandisce il vettore v_appo_anomalie
				if (v_appo_anomalie.size() > 0) {
					// Sposto dentro v_anomalie tutti gli elementi (anomalie) presenti in v_appo_anomalie
					for (int j = 0; j < v_appo_anomalie.size(); j++)
						v_anomalie.addElement((Anomalia) v_appo_anomalie.elementAt(j));
				}

				// =================================================================================================================
				// Rimuovo tutti gli elementi da v_Parametri
				v_Parametri.removeAllElements();

			} // in assenza di anomalie di prevalidazione ...

		} // for

		return chiaveParametri;

	}

} // Fine della classe
