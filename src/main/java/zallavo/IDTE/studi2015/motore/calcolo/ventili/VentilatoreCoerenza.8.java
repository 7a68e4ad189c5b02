package zallavo.IDTE.studi2015.motore.calcolo.ventili;

import zallavo.IDTE.studi2015.libreria.io.SystemPath;
import zallavo.IDTE.studi2015.motore.calcolo.precisione.PrecisioneCoerenza;
import zallavo.IDTE.studi2015.resources.caricamento.territorialita.CaricatoreComuneProvinciaRegione;

import java.util.Hashtable;

/**
 * Picks, for each consistency check, the threshold code to apply. Where the threshold is split by
 * territory, it also gives the weight of each code.
 */
public class VentilatoreCoerenza extends Ventilatore
{

    /**
     * Imposta la soglia in base alla ponderazione territoriale, ripartita
     * sui gruppi di cluster 1-4-7, 2-3-6 e 5.
     *
     * @param nomeIndicatore
     * @throws java.lang.Exception
     */
    private SogliaMinimaMassima impostaRange112(String nomeIndicatore) throws Exception
    {

        Hashtable<String, String> htSoglieCoeff = new Hashtable<String, String>();

        double ct1o4o7 = 0;
        double ct2o3o6 = 0;
        double ct5 = 0;
        double[] TERPOND = null;
        // The count is parsed as an int but held as a double so the divisions below keep their
        // fraction: 1 / 2 gives 0.5, not 0.
        double nUnitaCompilate = Integer.parseInt((String) calcolo.getPosizione().get("QuadriMultipli"));

        // prendo la ponderazione territoriale
        if (this.codiceStudio.equalsIgnoreCase("UM08U"))
        {
            TERPOND = this.calcolo.getClustersTerritoriali(SystemPath.FILE_COMTR, "B00101", new String[]
            {
                "B00401"
            }, false, false);
        }

        // A count of 0 becomes 1 so the divisions below never divide by zero.
        if (nUnitaCompilate == 0)
        {
            nUnitaCompilate = 1;
        }
        // calcolo le proporzioni
        ct1o4o7 = (TERPOND[0] + TERPOND[3] + TERPOND[6]) == 0 ? 0 : (TERPOND[0] + TERPOND[3] + TERPOND[6]) / nUnitaCompilate;
        ct2o3o6 = (TERPOND[1] + TERPOND[2] + TERPOND[5]) == 0 ? 0 : (TERPOND[1] + TERPOND[2] + TERPOND[5]) / nUnitaCompilate;
        ct5 = (TERPOND[4]) == 0 ? 0 : (TERPOND[4]) / nUnitaCompilate;
        // If every cluster weight is 0, the whole weight goes to 113, so at least one threshold
        // keeps a non-zero coefficient.
        if (ct1o4o7 + ct2o3o6 + ct5 == 0)
        {
            ct2o3o6 = 1;
        }

        // aggiungo gli elementi
        htSoglieCoeff.put("112", Double.toString(ct1o4o7));
        htSoglieCoeff.put("113", Double.toString(ct2o3o6));
        htSoglieCoeff.put("114", Double.toString(ct5));

        return impostaRangeConPonderazioneTerritoriale(nomeIndicatore, htSoglieCoeff);
    }

    /**
     * E' la soglia del controllo coerenza 115. Dipende dal modello di
     * dichiarazone. Se il modello di dichiarazione e' 3, 6 o 10 allora la
     * soglia automatica e' 115 altrimenti e' la 116.
     */
    private SogliaMinimaMassima impostaRange115(String nomeIndicatore) throws Exception
    {


        // Integer.parseInt throws NumberFormatException if the field is absent or not a whole
        // number.
        int modello = Integer.parseInt((String) calcolo.getPosizione().get("ModelloDichiarazione"));

        // se il modello di dichiarazione e' 3 o 6 o 10 
        // allora la soglia e' quella relativa al controllo 115
        if ((modello == 3) || (modello == 6) || (modello == 10))
        {
            return impostaRange(nomeIndicatore, "115");
        }
        return impostaRange(nomeIndicatore, "116");
    }

    /**
     * Rappresenta le soglie relative al controllo di coerenza 123.
     *
     * @param nomeIndicatore
     */
    private SogliaMinimaMassima impostaRange123(String nomeIndicatore) throws Exception
    {

        Hashtable<String, String> htSoglieCoeff = new Hashtable<String, String>();

        double[] TERPOND = calcolo.getClustersTerritoriali(SystemPath.FILE_GENTR, "B00101", new String[]
        {
            "B00101"
        }, true, false);
        double nUnitaCompilate = Integer.parseInt((String) calcolo.getPosizione().get("QuadriMultipli"));


        // A count of 0 becomes 1 so the division below never divides by zero.
        if (nUnitaCompilate == 0)
        {
            nUnitaCompilate = 1;
        }

        // devo attribuire la ponderazione territoriale a ogni unita' locale
        double ct3 = TERPOND[2] / nUnitaCompilate;

        // The two weights always add up to 1. TERPOND[2] = 0.6 with 2 units gives 0.3 for 123 and
        // 0.7 for 124.
        double Noct3 = 1 - ct3;

        // aggiungo gli elementi
        htSoglieCoeff.put("123", Double.toString(ct3));
        htSoglieCoeff.put("124", Double.toString(Noct3));


        return impostaRangeConPonderazioneTerritoriale(nomeIndicatore, htSoglieCoeff);

    }

    /**
     * Rappresenta le soglie relative al controllo di coerenza 125, scelte in
     * base all'anzianita' professionale del tributarista (fino a 3 anni, oltre
     * 3 e fino a 8, oltre 8).
     *
     * @param nomeIndicatore
     */
    private SogliaMinimaMassima impostaRange125(String nomeIndicatore) throws Exception
    {

        Hashtable<String, String> htSoglieCoeff = new Hashtable<String, String>();


        // anzianita' professionale del tributarista
        // 2014 - <anno inizio attivita
        double anzProf = 2014 - calcolo.getDoubleValue("AnnoInizioAtt");
        if (calcolo.getCodiceStudio().equals("WK02U"))
        {
            anzProf = 2014 - Math.max(calcolo.getDoubleValue("AnnoInizioAtt"), calcolo.getDoubleValue("AnnoIscriz")) - calcolo.getDoubleValue("AnnoInter");
            if (anzProf < 0)
            {
                anzProf = 0;
            }
        } else if (calcolo.getCodiceStudio().equals("VK20U") || calcolo.getCodiceStudio().equals("WK03U")
                || calcolo.getCodiceStudio().equals("WK04U") || calcolo.getCodiceStudio().equals("WK05U") || calcolo.getCodiceStudio().equals("WK18U")
                || calcolo.getCodiceStudio().equals("WK20U") || calcolo.getCodiceStudio().equals("VK29U")
                )
        {
            anzProf = 2014 - Math.max(calcolo.getDoubleValue("AnnoInizioAtt"), calcolo.getDoubleValue("AnnoIscriz"));
            if (anzProf < 0)
            {
                anzProf = 0;
            }
        }
        else if (calcolo.getCodiceStudio().equals("VK24U") || calcolo.getCodiceStudio().equals("VK25U"))
        {
            anzProf = 2014 - calcolo.getDoubleValue("AnnoInizioAtt");
        }
        else if (calcolo.getCodiceStudio().equals("VK10U"))
        {

            if (calcolo.getDoubleValue("AnnoIscriz") > 0 || calcolo.getDoubleValue("AnnoInizioAtt") > 0)
            {
                // Seniority runs from the later of start and registration, minus the years in
                // AnnoInter. With 2008, 2010 and 1 this gives 2014 - 2010 - 1 = 3, still the "up
                // to 3" band.
                anzProf = 2014 - Math.max(calcolo.getDoubleValue("AnnoInizioAtt"), calcolo.getDoubleValue("AnnoIscriz")) - calcolo.getDoubleValue("AnnoInter");
            }
            // When both years are 0 the value kept is 2014 - AnnoInizioAtt, i.e. 2014, which this
            // range check turns into 0, the lowest band.
            if (anzProf < 0 || anzProf > 100)
            {
                anzProf = 0;
            }
        }
        double[] TERPOND = calcolo.getClustersTerritoriali(SystemPath.FILE_SGPROVTR, "B00101", new String[]
        {
            "B00101"
        }, true, true);
        double nUnitaCompilate = Integer.parseInt((String) calcolo.getPosizione().get("QuadriMultipli"));
        if (calcolo.getCodiceStudio().equals("WK02U"))
        {
            // For WK02U the divisor is the count of compiled local units for B00101, not
            // QuadriMultipli.
            nUnitaCompilate = calcolo.getUnitaLocaliCompilate(new String[]
            {
                "B00101"
            });
        }

        double gt2o5 = 0;
        double gt1o3o4 = 0;

        // With no compiled units the weight sums are used as they are, not replaced by a divisor
        // of 1 as in the other methods.
        if (nUnitaCompilate == 0)
        {
            // A zero sum stays 0. Otherwise the sum is used as the weight: 0.2 + 0.3 gives 0.5.
            gt2o5 = ((TERPOND[1] + TERPOND[4]) == 0 ? 0 : (TERPOND[1] + TERPOND[4]));
            gt1o3o4 = ((TERPOND[0] + TERPOND[2] + TERPOND[3]) == 0 ? 0 : (TERPOND[0] + TERPOND[2] + TERPOND[3]));
        } else
        {
            // Each sum is spread over the compiled units: 0.5 over 2 units gives 0.25.
            gt2o5 = ((TERPOND[1] + TERPOND[4]) == 0 ? 0 : (TERPOND[1] + TERPOND[4]) / nUnitaCompilate);
            gt1o3o4 = ((TERPOND[0] + TERPOND[2] + TERPOND[3]) == 0 ? 0 : (TERPOND[0] + TERPOND[2] + TERPOND[3]) / nUnitaCompilate);
        }


        // The bands (up to 3, over 3 up to 8, over 8) leave no gap. Each band writes both of its
        // weights into its own pair of codes and 0 into the other four, so all six codes 125-130
        // are always set.
        if (anzProf <= 3)
        {
            htSoglieCoeff.put("125", Double.toString(gt2o5));
            htSoglieCoeff.put("126", Double.toString(0));
            htSoglieCoeff.put("127", Double.toString(0));
            htSoglieCoeff.put("128", Double.toString(gt1o3o4));
            htSoglieCoeff.put("129", Double.toString(0));
            htSoglieCoeff.put("130", Double.toString(0));

        } else
        {
            if (anzProf > 3 && anzProf <= 8)
            {
                htSoglieCoeff.put("125", Double.toString(0));
                htSoglieCoeff.put("126", Double.toString(gt2o5));
                htSoglieCoeff.put("127", Double.toString(0));
                htSoglieCoeff.put("128", Double.toString(0));
                htSoglieCoeff.put("129", Double.toString(gt1o3o4));
                htSoglieCoeff.put("130", Double.toString(0));

            }
            else if (anzProf > 8)
            {
                htSoglieCoeff.put("125", Double.toString(0));
                htSoglieCoeff.put("126", Double.toString(0));
                htSoglieCoeff.put("127", Double.toString(gt2o5));
                htSoglieCoeff.put("128", Double.toString(0));
                htSoglieCoeff.put("129", Double.toString(0));
                htSoglieCoeff.put("130", Double.toString(gt1o3o4));
            }
        }

        return impostaRangeConPonderazioneTerritoriale(nomeIndicatore, htSoglieCoeff);
    }

    // soglie del controllo 117 ripartite sui cluster territoriali 1, 2-5 e 3-4
    private SogliaMinimaMassima impostaRange117(String nomeIndicatore) throws Exception
    {

        Hashtable<String, String> htSoglieCoeff = new Hashtable<String, String>();

        double ct1 = 0;
        double ct2o5 = 0;
        double ct304 = 0;
        double[] TERPOND = null;
        double nUnitaCompilate = Integer.parseInt((String) calcolo.getPosizione().get("QuadriMultipli"));

        // prendo la ponderazione territoriale
        if (codiceStudio.equalsIgnoreCase("UD19U"))
        {
            TERPOND = this.calcolo.getClustersTerritoriali(SystemPath.FILE_GENTR, "B00101", new String[]
            {
                "B00101"
            }, false, false);
        }

        // A count of 0 becomes 1 so the divisions below never divide by zero.
        if (nUnitaCompilate == 0)
        {
            nUnitaCompilate = 1;
        }

        // calcolo le proporzioni
        ct1 = (TERPOND[0] == 0 ? 0 : TERPOND[0] / nUnitaCompilate);
        ct2o5 = (TERPOND[1] + TERPOND[4]) == 0 ? 0 : (TERPOND[1] + TERPOND[4]) / nUnitaCompilate;
        ct304 = (TERPOND[2] + TERPOND[3]) == 0 ? 0 : (TERPOND[2] + TERPOND[3]) / nUnitaCompilate;
        // If every cluster weight is 0, the whole weight goes to 119, so at least one threshold
        // keeps a non-zero coefficient.
        if (ct1 + ct2o5 + ct304 == 0)
        {
            ct304 = 1;
        }
        htSoglieCoeff.put("117", Double.toString(ct1));
        htSoglieCoeff.put("118", Double.toString(ct2o5));
        htSoglieCoeff.put("119", Double.toString(ct304));
        return impostaRangeConPonderazioneTerritoriale(nomeIndicatore, htSoglieCoeff);
    }

    private SogliaMinimaMassima impostaRange134(String nomeIndicatore) throws Exception
    {

        int codiceRegione = 0;
        // codiceRegione is set only for VG69U. Every other study reaches the switch with 0 and
        // ends in the default exception.
        if (codiceStudio.equalsIgnoreCase("VG69U"))
        {
            // recupero la regione del comune di esercizio su D00901
            // ed eventualmente, se non presente, estraggo il cod regione dal CodiceCatastaleComuneAnagrafico
            double D00901 = calcolo.getDoubleValue("D00901");
            // A D00901 of 0 means no region is entered, so it is taken from the CodiceCatastale
            // field. Double.parseDouble throws if the loader returns text that is not a number.
            if (D00901 == 0)
            {
                String codiceCatastaleComuneAnagrafico = calcolo.getStringValue("CodiceCatastale");

                CaricatoreComuneProvinciaRegione caricatoreComuneProvinciaRegione = new CaricatoreComuneProvinciaRegione();
                String szCodiceRegione = caricatoreComuneProvinciaRegione.getCodiceRegione(codiceCatastaleComuneAnagrafico);
                D00901 = Double.parseDouble(szCodiceRegione);
            }
            // The cast drops any fraction, so 3.7 selects region 3.
            codiceRegione = (int) D00901;
        }

        // Regions 1-20 map in order onto codes 134-153, i.e. code = 133 + region.
        switch (codiceRegione)
        {
            case 1:
                return impostaRange(nomeIndicatore, "134"); // Piemonte
            case 2:
                return impostaRange(nomeIndicatore, "135"); // Val d'Aosta
            case 3:
                return impostaRange(nomeIndicatore, "136"); // Lombardia
            case 4:
                return impostaRange(nomeIndicatore, "137"); // Trentino Alto Adige
            case 5:
                return impostaRange(nomeIndicatore, "138"); // Veneto
            case 6:
                return impostaRange(nomeIndicatore, "139"); // Friuli Venezia Giulia
            case 7:
                return impostaRange(nomeIndicatore, "140"); // Liguria
            case 8:
                return impostaRange(nomeIndicatore, "141"); // Emilia Romagna
            case 9:
                return impostaRange(nomeIndicatore, "142"); // Toscana
            case 10:
                return impostaRange(nomeIndicatore, "143"); // Umbria
            case 11:
                return impostaRange(nomeIndicatore, "144"); // Marche
            case 12:
                return impostaRange(nomeIndicatore, "145"); // Lazio
            case 13:
                return impostaRange(nomeIndicatore, "146"); // Abruzzo
            case 14:
                return impostaRange(nomeIndicatore, "147"); // Molise
            case 15:
                return impostaRange(nomeIndicatore, "148"); // Campania
            case 16:
                return impostaRange(nomeIndicatore, "149"); // Puglia
            case 17:
                return impostaRange(nomeIndicatore, "150"); // Basilicata
            case 18:
                return impostaRange(nomeIndicatore, "151"); // Calabria
            case 19:
                return impostaRange(nomeIndicatore, "152"); // Sicilia
            case 20:
                return impostaRange(nomeIndicatore, "153"); // Sardegna
            default:
                throw new Exception("Valore non valido per il codice regione: " + codiceRegione);
        }

    }

    /**
     * rappresenta le soglie relative al controllo di coerenza 154.
     *
     * @param nomeIndicatore
     */
    private SogliaMinimaMassima impostaRange154(String nomeIndicatore) throws Exception
    {

        // recupero il volume di vendite
        double volVen = 0;

        // The sales volume is read only for WG61A-WG61H. For other studies it stays 0 and the
        // method returns null.
        if (codiceStudio.equalsIgnoreCase("WG61A") || codiceStudio.equalsIgnoreCase("WG61B")
                || codiceStudio.equalsIgnoreCase("WG61C") || codiceStudio.equalsIgnoreCase("WG61D")
                || codiceStudio.equalsIgnoreCase("WG61E") || codiceStudio.equalsIgnoreCase("WG61F")
                || codiceStudio.equalsIgnoreCase("WG61G") || codiceStudio.equalsIgnoreCase("WG61H"))
        {
            volVen = calcolo.getDoubleValue("C01801") + calcolo.getDoubleValue("C01901") + calcolo.getDoubleValue("C02001")
                    + calcolo.getDoubleValue("C02101") + calcolo.getDoubleValue("C02201") + calcolo.getDoubleValue("C02301");
        }

        //  154	se il volume e' maggiore di 0 e minore uguale di 500.000
        //  155	se il volume e' maggiore di 500.000 e minore uguale di 1.000.000
        //  156	se il volume e' maggiore di 1.000.000
        //  altrimenti nessuna soglia
        if (volVen > 0 && volVen <= 500000)
        {
            return impostaRange(nomeIndicatore, "154");
        } else if (volVen > 500000 && volVen <= 1000000)
        {
            return impostaRange(nomeIndicatore, "155");
        } else if (volVen > 1000000)
        {
            return impostaRange(nomeIndicatore, "156");
        }
        // null means no threshold applies to this indicator.
        return null;
    }

    /**
     * Indica il numero delle cifre significative in cui troncare il valore
     * decimale.
     *
     * @param codiceStudioSettore
     * @param codiceIndicatore
     */
    @Override
    public int getPrecisione(String codiceStudioSettore, String codiceIndicatore)
    {
        double dPrecisione = PrecisioneCoerenza.getPrecisione(codiceStudioSettore, codiceIndicatore);
        // The precision is a power of ten turned into its exponent, and the cast truncates toward
        // zero. 1000 gives 3, and 150 gives 2.
        return ((int) Math.log10(dPrecisione));
    }
}
