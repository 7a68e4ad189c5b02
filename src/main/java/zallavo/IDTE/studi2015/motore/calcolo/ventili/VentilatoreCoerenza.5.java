package zallavo.IDTE.studi2015.motore.calcolo.ventili;

import zallavo.IDTE.studi2015.libreria.io.SystemPath;

import java.util.Hashtable;

public class VentilatoreCoerenza extends Ventilatore {

    /**
     * Computes two territorial coefficients, then hands range setup to
     * impostaRangeConPonderazioneTerritoriale. Coefficient 82 covers territorial classes 1, 2, 4
     * and 7, and 83 covers classes 3, 5 and 6. Any failure while reading the inputs propagates as
     * an exception.
     */
    private SogliaMinimaMassima impostaRange82(String nomeIndicatore) throws Exception {

        Hashtable<String, String> htSoglieCoeff = new Hashtable<String, String>();

        double sommaB04_1o2o4o7 = 0;
        double sommaB04_3o5o6 = 0;

        int territorialita = 0;
        double valoreTotalePosteggi = 0;
        double valoreB00401xx = 0;
        double ct1o2o4o7 = 0;// Ponderazione 1, 2, 4 o 7
        double ct3o5o6 = 0; // Ponderazione 3, 5 o 6

        String[] campiRichiesti = null; // Argomenti per il calcolo del numero di UL
        // compilate
        String comune = null; // Nome del comune da utilizzare nel calcolo della
        // territorialita

        // Soglia 82/83
        if (codiceStudio.equalsIgnoreCase("TM47U")) {
            campiRichiesti = new String[] { "B00201" };
            comune = "B00201";
        } else if (codiceStudio.equalsIgnoreCase("UM15A")) {
            campiRichiesti = new String[] { "B00301", "B00601" };
            comune = "B00101";
        } else if (codiceStudio.equalsIgnoreCase("VM12U")
                || codiceStudio.equalsIgnoreCase("WM29U")) {
            campiRichiesti = new String[] { "B00301" };
            comune = "B00101";
        } else if (codiceStudio.equalsIgnoreCase("UM40A")
                || codiceStudio.equalsIgnoreCase("UM15B")
                || codiceStudio.equalsIgnoreCase("VM06A")
                || codiceStudio.equalsIgnoreCase("WM06B")
                || codiceStudio.equalsIgnoreCase("VM35U")
                || codiceStudio.equalsIgnoreCase("WM32U")
                || codiceStudio.equalsIgnoreCase("VM16U")
                || codiceStudio.equalsIgnoreCase("UM39U")
                || codiceStudio.equalsIgnoreCase("UM12U")
                || codiceStudio.equalsIgnoreCase("UM13U")
                || codiceStudio.equalsIgnoreCase("UM40B")
                || codiceStudio.equalsIgnoreCase("UM42U")
                || codiceStudio.equalsIgnoreCase("UM43U")
                || codiceStudio.equalsIgnoreCase("UM44U")
                || codiceStudio.equalsIgnoreCase("UM48U")
                || codiceStudio.equalsIgnoreCase("TM87U")
                || codiceStudio.equalsIgnoreCase("WM29U")
                || codiceStudio.equalsIgnoreCase("VM42U")) {
            campiRichiesti = new String[] { "B00101" };
            comune = "B00101";
        } else if (codiceStudio.equalsIgnoreCase("UM45U")
                || codiceStudio.equalsIgnoreCase("VM45U")
                || codiceStudio.equalsIgnoreCase("WM29U")) {
            campiRichiesti = new String[] { "B00301" };
            comune = "B00101";
        } else if (codiceStudio.equalsIgnoreCase("UM87U")
                || codiceStudio.equalsIgnoreCase("VM85U")
                || codiceStudio.equalsIgnoreCase("WM40A")
                || codiceStudio.equalsIgnoreCase("WM28U")
                || codiceStudio.equalsIgnoreCase("WM15B")
                || codiceStudio.equalsIgnoreCase("WM06A")
                || codiceStudio.equalsIgnoreCase("WM08U")
                || codiceStudio.equalsIgnoreCase("WM32U")
                || codiceStudio.equalsIgnoreCase("WM35U")
                || codiceStudio.equalsIgnoreCase("WM16U")) {
            campiRichiesti = new String[] { "B00301" };
            comune = "B00101";
        } else if (codiceStudio.equalsIgnoreCase("VM44U")) {
            campiRichiesti = new String[] { "B00401" };
            comune = "B00101";
        } else if (codiceStudio.equalsIgnoreCase("VM40B")) {
            campiRichiesti = new String[] { "B00101", "B00301", "B00401", "B00501" };
            comune = "B00101";
        } else if (codiceStudio.equalsIgnoreCase("WM15A")) {
            campiRichiesti = new String[] { "B00301", "B00601" };
            comune = "B00101";
        } else if (codiceStudio.equalsIgnoreCase("WM07U")) {
            campiRichiesti = new String[] { "B00401" };
            comune = "B00101";
        }

        double nUnitaCompilate = 0; // Numero di unita locali compilate
        // These studies take the denominator from the count of units whose required fields are
        // filled in. All other studies read the QuadriMultipli entry of the position, which must
        // parse as an integer or the method throws.
        if (codiceStudio.equalsIgnoreCase("WM29U")
                || codiceStudio.equalsIgnoreCase("VM19U")
                || codiceStudio.equalsIgnoreCase("VM44U")
                || codiceStudio.equalsIgnoreCase("VM40B")
                || codiceStudio.equalsIgnoreCase("VM85U")
                || codiceStudio.equalsIgnoreCase("WM15A")
                || codiceStudio.equalsIgnoreCase("WM06A")
                || codiceStudio.equalsIgnoreCase("WM40A")
                || codiceStudio.equalsIgnoreCase("WM07U")
                || codiceStudio.equalsIgnoreCase("WM08U")
                || codiceStudio.equalsIgnoreCase("WM28U")
                || codiceStudio.equalsIgnoreCase("WM16U")
                || codiceStudio.equalsIgnoreCase("WM32U")
                || codiceStudio.equalsIgnoreCase("WM35U")) {
            // Studi per i quali si contano le unita locali compilate
            nUnitaCompilate = calcolo.getUnitaLocaliCompilate(campiRichiesti);
        } else {
            nUnitaCompilate = Integer.parseInt((String) calcolo.getPosizione().get("QuadriMultipli"));
        }

        if (codiceStudio.equalsIgnoreCase("UM15B")
                || codiceStudio.equalsIgnoreCase("UM40A")
                || codiceStudio.equalsIgnoreCase("WM06A")
                || codiceStudio.equalsIgnoreCase("WM06B")
                || codiceStudio.equalsIgnoreCase("TM47U")
                || codiceStudio.equalsIgnoreCase("UM16U")
                || codiceStudio.equalsIgnoreCase("VM35U")
                || codiceStudio.equalsIgnoreCase("VM16U")
                || codiceStudio.equalsIgnoreCase("UM39U")
                || codiceStudio.equalsIgnoreCase("TM87U")
                || codiceStudio.equalsIgnoreCase("UM12U")
                || codiceStudio.equalsIgnoreCase("UM13U")
                || codiceStudio.equalsIgnoreCase("UM42U")
                || codiceStudio.equalsIgnoreCase("UM43U")
                || codiceStudio.equalsIgnoreCase("UM44U")
                || codiceStudio.equalsIgnoreCase("UM45U")
                || codiceStudio.equalsIgnoreCase("UM48U")
                || codiceStudio.equalsIgnoreCase("WM29U")
                || codiceStudio.equalsIgnoreCase("WM20U")
                || codiceStudio.equalsIgnoreCase("WM08U")
                || codiceStudio.equalsIgnoreCase("VM12U")
                || codiceStudio.equalsIgnoreCase("UM87U")
                || codiceStudio.equalsIgnoreCase("VM13U")
                || codiceStudio.equalsIgnoreCase("VM45U")
                || codiceStudio.equalsIgnoreCase("VM48U")
                || codiceStudio.equalsIgnoreCase("VM43U")
                || codiceStudio.equalsIgnoreCase("VM44U")
                || codiceStudio.equalsIgnoreCase("VM42U")
                || codiceStudio.equalsIgnoreCase("VM85U")
                || codiceStudio.equalsIgnoreCase("WM40A")
                || codiceStudio.equalsIgnoreCase("WM15A")
                || codiceStudio.equalsIgnoreCase("WM07U")
                || codiceStudio.equalsIgnoreCase("WM28U")
                || codiceStudio.equalsIgnoreCase("WM16U")) {

            // Raising a zero count to 1 keeps the divisions below finite, since a nonzero weight
            // over zero units would give Infinity.
            if (nUnitaCompilate == 0) {
                nUnitaCompilate = 1;
            }
            if (codiceStudio.equalsIgnoreCase("VM13U")) {
                campiRichiesti = new String[] { "B00401", "B00501" };
                comune = "B00101";
            }
            if (codiceStudio.equalsIgnoreCase("VM48U") || codiceStudio.equalsIgnoreCase("WM15B")
                    || codiceStudio.equalsIgnoreCase("WM16U") || codiceStudio.equalsIgnoreCase("WM20U")) {
                campiRichiesti = new String[] { "B00301" };
                comune = "B00101";
            }
            if (codiceStudio.equalsIgnoreCase("VM43U")) {
                campiRichiesti = new String[] { "B00401", "B00501", "B00701", "B00801" };
                comune = "B00101";
            }
            if (codiceStudio.equalsIgnoreCase("VM39U")) {
                campiRichiesti = new String[] { "B00301", "B00401" };
                comune = "B00101";
            }
            if (codiceStudio.equalsIgnoreCase("VM25B")) {
                campiRichiesti = new String[] { "B00301", "B00401", "B00501" };
                comune = "B00101";
            }

            // The weights array is read zero-based: indices 0, 1, 3 and 6 (classes 1, 2, 4, 7)
            // feed coefficient 82, and indices 2, 4 and 5 feed 83, each divided by the unit count.
            // With weight 1 at index 0, weight 1 at index 2 and two units, both coefficients are
            // 0.5.
            double[] TERPOND = calcolo.getClustersTerritoriali(SystemPath.FILE_COMTR, comune, campiRichiesti, false, false);

            // Soglia 82
            ct1o2o4o7 = (TERPOND[0] + TERPOND[1] + TERPOND[3] + TERPOND[6]) == 0 ? 0
                    : (double) (TERPOND[0] + TERPOND[1] + TERPOND[3] + TERPOND[6]) / nUnitaCompilate;

            // Soglia 83
            ct3o5o6 = (TERPOND[2] + TERPOND[4] + TERPOND[5]) == 0 ? 0
                    : (double) (TERPOND[2] + TERPOND[4] + TERPOND[5]) / nUnitaCompilate;

        } else if (codiceStudio.equalsIgnoreCase("UM40B")) {

            // Same split as the main block, but the third flag passed to the weights lookup is
            // true.
            double[] TERPOND = calcolo.getClustersTerritoriali(SystemPath.FILE_COMTR, comune,
                    campiRichiesti, true, false);

            if (nUnitaCompilate == 0) {
                nUnitaCompilate = 1;
            }
            // Soglia 82
            ct1o2o4o7 = (TERPOND[0] + TERPOND[1] + TERPOND[3] + TERPOND[6] == 0) ? 0
                    : (double) (TERPOND[0] + TERPOND[1] + TERPOND[3] + TERPOND[6]) / nUnitaCompilate;
            // Soglia 83
            ct3o5o6 = (TERPOND[2] + TERPOND[4] + TERPOND[5] == 0) ? 0
                    : (double) (TERPOND[2] + TERPOND[4] + TERPOND[5]) / nUnitaCompilate;

        } else if (codiceStudio.equalsIgnoreCase("WM32U")
                || codiceStudio.equalsIgnoreCase("WM35U")) {
            // Same split as the main block, with both lookup flags false.
            double[] TERPOND = calcolo.getClustersTerritoriali(SystemPath.FILE_COMTR, comune,
                    campiRichiesti, false, false);

            if (nUnitaCompilate == 0) {
                nUnitaCompilate = 1;
            }
            // Soglia 82
            ct1o2o4o7 = (TERPOND[0] + TERPOND[1] + TERPOND[3] + TERPOND[6] == 0) ? 0
                    : (double) (TERPOND[0] + TERPOND[1] + TERPOND[3] + TERPOND[6]) / nUnitaCompilate;
            // Soglia 83
            ct3o5o6 = (TERPOND[2] + TERPOND[4] + TERPOND[5] == 0) ? 0
                    : (double) (TERPOND[2] + TERPOND[4] + TERPOND[5]) / nUnitaCompilate;

        } else if (codiceStudio.equalsIgnoreCase("VM39U")) {
            campiRichiesti = new String[] { "B00301", "B00401" };
            comune = "B00101";
            double[] TERPOND = calcolo.getClustersTerritoriali(SystemPath.FILE_COMTR, comune,
                    new String[] { "B00301", "B00401" }, false, false);

            // Soglia 82
            ct1o2o4o7 = (TERPOND[0] + TERPOND[1] + TERPOND[3] + TERPOND[6] == 0) ? 0
                    : (double) (TERPOND[0] + TERPOND[1] + TERPOND[3] + TERPOND[6]) / nUnitaCompilate;
            // Soglia 83
            ct3o5o6 = (TERPOND[2] + TERPOND[4] + TERPOND[5] == 0) ? 0
                    : (double) (TERPOND[2] + TERPOND[4] + TERPOND[5]) / nUnitaCompilate;

        } else if (codiceStudio.equalsIgnoreCase("VM40B")) {
            // Same split as the main block, with the third lookup flag true.
            double[] TERPOND = calcolo.getClustersTerritoriali(SystemPath.FILE_COMTR, comune,
                    campiRichiesti, true, false);

            if (nUnitaCompilate == 0) {
                nUnitaCompilate = 1;
            }
            // Soglia 82
            ct1o2o4o7 = (TERPOND[0] + TERPOND[1] + TERPOND[3] + TERPOND[6] == 0) ? 0
                    : (double) (TERPOND[0] + TERPOND[1] + TERPOND[3] + TERPOND[6]) / nUnitaCompilate;
            // Soglia 83
            ct3o5o6 = (TERPOND[2] + TERPOND[4] + TERPOND[5] == 0) ? 0
                    : (double) (TERPOND[2] + TERPOND[4] + TERPOND[5]) / nUnitaCompilate;

        } else if (codiceStudio.equalsIgnoreCase("UM40B")) {
            double[] TERPOND = calcolo.getClustersTerritoriali(SystemPath.FILE_COMTR, comune,
                    campiRichiesti, true, false);

            if (nUnitaCompilate == 0) {
                nUnitaCompilate = 1;
            }
            // Soglia 82
            ct1o2o4o7 = (TERPOND[0] + TERPOND[1] + TERPOND[3] == 0) ? 0
                    : (double) (TERPOND[0] + TERPOND[1] + TERPOND[3]) / nUnitaCompilate;
            // Soglia 83
            ct3o5o6 = (TERPOND[2] + TERPOND[4] + TERPOND[5] + TERPOND[6] == 0) ? 0
                    : (double) (TERPOND[2] + TERPOND[4] + TERPOND[5] + TERPOND[6]) / nUnitaCompilate;

        } else if (codiceStudio.equalsIgnoreCase("VM15B")) {

            // Here the shares are weighted by the B00401 value summed per territorial class rather
            // than by unit count, and the unit count is not used. For example, 30 in class 1 and
            // 10 in class 3 out of a total of 40 give 0.75 and 0.25.
            double clc1 = calcolo.getSommaUnitaLocaliTerritoriale(SystemPath.FILE_COMTR, "B00401", 1, 1);
            double clc2 = calcolo.getSommaUnitaLocaliTerritoriale(SystemPath.FILE_COMTR, "B00401", 2, 2);
            double clc3 = calcolo.getSommaUnitaLocaliTerritoriale(SystemPath.FILE_COMTR, "B00401", 3, 3);
            double clc4 = calcolo.getSommaUnitaLocaliTerritoriale(SystemPath.FILE_COMTR, "B00401", 4, 4);
            double clc5 = calcolo.getSommaUnitaLocaliTerritoriale(SystemPath.FILE_COMTR, "B00401", 5, 5);
            double clc6 = calcolo.getSommaUnitaLocaliTerritoriale(SystemPath.FILE_COMTR, "B00401", 6, 6);
            double clc7 = calcolo.getSommaUnitaLocaliTerritoriale(SystemPath.FILE_COMTR, "B00401", 7, 7);
            double tot_ven = calcolo.getSommaUnitaLocali("B00401");
            ct1o2o4o7 = (clc1 + clc2 + clc4 + clc7) / tot_ven;
            ct3o5o6 = (clc3 + clc5 + clc6) / tot_ven;
        } else if (codiceStudio.equalsIgnoreCase("WM15B")) {
            // Same per-class weighting as the branch above, applied to field B00301.
            double clc1 = calcolo.getSommaUnitaLocaliTerritoriale(SystemPath.FILE_COMTR, "B00301", 1, 1);
            double clc2 = calcolo.getSommaUnitaLocaliTerritoriale(SystemPath.FILE_COMTR, "B00301", 2, 2);
            double clc3 = calcolo.getSommaUnitaLocaliTerritoriale(SystemPath.FILE_COMTR, "B00301", 3, 3);
            double clc4 = calcolo.getSommaUnitaLocaliTerritoriale(SystemPath.FILE_COMTR, "B00301", 4, 4);
            double clc5 = calcolo.getSommaUnitaLocaliTerritoriale(SystemPath.FILE_COMTR, "B00301", 5, 5);
            double clc6 = calcolo.getSommaUnitaLocaliTerritoriale(SystemPath.FILE_COMTR, "B00301", 6, 6);
            double clc7 = calcolo.getSommaUnitaLocaliTerritoriale(SystemPath.FILE_COMTR, "B00301", 7, 7);
            double tot_ven = calcolo.getSommaUnitaLocali("B00301");
            ct1o2o4o7 = (clc1 + clc2 + clc4 + clc7) / tot_ven;
            ct3o5o6 = (clc3 + clc5 + clc6) / tot_ven;
        } else if (codiceStudio.equalsIgnoreCase("WM05U")
                || codiceStudio.equalsIgnoreCase("WM02U")) {

            String campoComune = "", fileTerr = "", campoSommaB = "";
            if (codiceStudio.equalsIgnoreCase("WM05U")) {
                campoComune = "B00101";
                campiRichiesti = new String[] { "B00301" };
                fileTerr = SystemPath.FILE_COMTR;
                campoSommaB = "B01201";
                // The loop bound is recounted from B00301, replacing the count set earlier in the
                // method.
                nUnitaCompilate = calcolo.getUnitaLocaliCompilate(new String[] { "B00301" });
            } else if (codiceStudio.equalsIgnoreCase("WM02U")) {
                campoComune = "B00101";
                campiRichiesti = new String[] { "B00301" };
                fileTerr = SystemPath.FILE_COMTR;
                campoSommaB = "B00901";
                nUnitaCompilate = calcolo.getUnitaLocaliCompilate(new String[] { "B00301" });
            }
            double sommaB = 0;
            double sommaB_1o2o4o7 = 0;
            double sommaB_3o5o6 = 0;
            double valoreB = 0;

            // Each iteration classifies one unit through its municipality field, then adds its
            // field value both to the total and to its group's sum.
            for (int i = 0; i < nUnitaCompilate; i++) {
                territorialita = calcolo.getClusterSingolaUnitaLocalePerVentili(fileTerr, campoComune, campiRichiesti, i,
                        false, false);
                valoreB = calcolo.getDoubleValueQM_ventili(campoSommaB, i);
                sommaB += valoreB;

                // A unit whose class is not 1, 2, 4 or 7 is added to the 3/5/6 share, so any other
                // class value returned here, including 0, ends up in coefficient 83.
                if ((territorialita == 1) || (territorialita == 2)
                        || (territorialita == 4) || (territorialita == 7)) {
                    sommaB_1o2o4o7 += valoreB;
                } else {
                    sommaB_3o5o6 += valoreB;
                }
            }

            // With a single unit, or when the summed field is zero for every unit, the shares fall
            // back to the territorial weights per unit. Otherwise each group's share is its part
            // of the field total; for example, 100 in class 2 and 300 in class 5 give 0.25 and
            // 0.75.
            if ((nUnitaCompilate == 1) || (sommaB == 0)) {
                double[] TERPOND = calcolo.getClustersTerritoriali(fileTerr, campoComune, campiRichiesti, false, false);
                // Soglia 82
                ct1o2o4o7 = (double) (TERPOND[0] + TERPOND[1] + TERPOND[3] + TERPOND[6]) / nUnitaCompilate;
                // Soglia 83
                ct3o5o6 = (double) (TERPOND[2] + TERPOND[4] + TERPOND[5]) / nUnitaCompilate;
            } else {
                // Soglia 82
                ct1o2o4o7 = sommaB_1o2o4o7 / sommaB;
                // Soglia 83
                ct3o5o6 = sommaB_3o5o6 / sommaB;
            }

        }
        // A study matched by no branch leaves both coefficients at 0.0. The values are stored as
        // strings under the keys "82" and "83".
        htSoglieCoeff.put("82", Double.toString(ct1o2o4o7));
        htSoglieCoeff.put("83", Double.toString(ct3o5o6));

        return impostaRangeConPonderazioneTerritoriale(nomeIndicatore, htSoglieCoeff);
    }
}
