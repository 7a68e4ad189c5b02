package zallavo.IDTE.studi2015.motore.calcolo.ventili;

import zallavo.IDTE.studi2015.libreria.io.SystemPath;

import java.util.Hashtable;

/**
 * Each impostaRangeNN method builds a SogliaMinimaMassima for one indicator. It does this by
 * weighting the ranges keyed by the string codes "NN", "NN+1" and so on with shares of territorial
 * clusters. The coefficients are passed as strings made with Double.toString.
 */
public class VentilatoreCoerenza extends Ventilatore {

        /**
         * This method weights ranges "63", "64" and "65" by the sm21ter.txt shares of B00101. When
         * those shares are all zero, it picks one range from the provincial territoriality
         * instead.
         */
        private SogliaMinimaMassima impostaRange63 (String Nomeindicatore) throws Exception
        {
                double [] probterritoriale=calcolo.getClustersTerritoriali("sm21ter.txt", "B00101", new String[]{"B00101"},
                                                false, true);
                double nunitacompilate=0;
                Hashtable<String, String> htsoglieCoeff = new Hashtable<String, String>();
                double ct1o2o4 =0;
                double ct3o6 = 0;
                double ct5 =0;

                for (int i=0; i<probterritoriale.length;i++)
                {
                        nunitacompilate += probterritoriale[i];
                }

                // This is an exact zero test on the summed shares. With no shares there is nothing
                // to weight, so a single range is chosen from the provincial territoriality
                // instead.
                if (nunitacompilate==0)  // nessuna unità compilata: imposto un range preciso in base alla territorialità provinciale
                {
                        double territorialita = calcolo.getClusterAnagrafico("sm21ter.txt", "provinciale");
                        if (territorialita == 1.0 || territorialita == 2.0 || territorialita == 4.0)
                        {
                                return impostaRange(Nomeindicatore, "63");
                        }
                        
                        else if (territorialita == 3.0 || territorialita == 6.0)
                        {                
                                return impostaRange(Nomeindicatore, "64");             
                        }
                        
                        else 
                        {                
                                // Every other territoriality value, 5 included, falls back to
                                // range "65".
                                return impostaRange(Nomeindicatore, "65");             
                        }
                }
                else // tengo conto di tutti i cluster territoriali
                {


                        // These are the same cluster groups (1,2,4 / 3,6 / 5) that select a single
                        // range when nothing is compiled. Example: shares {1,0,2,0,1,0} give a
                        // total of 4, so the coefficients are 0.25, 0.5 and 0.25. They add up to 1
                        // only when the array has exactly six entries, because the total sums
                        // every entry.
                        ct1o2o4=(probterritoriale[0]+probterritoriale[1]+probterritoriale[3])/nunitacompilate;
                        ct3o6=(probterritoriale[2]+probterritoriale[5])/nunitacompilate;
                        ct5=(probterritoriale[4]/nunitacompilate);

                        htsoglieCoeff.put("63", Double.toString(ct1o2o4));
                        htsoglieCoeff.put("64", Double.toString(ct3o6));
                        htsoglieCoeff.put("65", Double.toString(ct5));

                        return impostaRangeConPonderazioneTerritoriale(Nomeindicatore, htsoglieCoeff);
                }

        }

        /**
         * This method weights ranges "66" to "69" by the comtr.txt shares of B00101, grouped as
         * clusters 1+4, 2+7, 3+6 and 5.
         */
        private SogliaMinimaMassima impostaRange66 (String Nomeindicatore) throws Exception
        {       
                double [] probterritoriale=calcolo.getClustersTerritoriali("comtr.txt", "B00101", new String[]{"B00101"},
                                                false,  false);

                double nunitacompilate=0;

                for (int i=0; i<probterritoriale.length;i++)
                {
                        nunitacompilate += probterritoriale[i];
                }

                // Unlike impostaRange63, there is no single-range fallback here. A zero total is
                // replaced by 1, so every coefficient comes out 0 instead of NaN.
                if (nunitacompilate==0)
                {       
                        nunitacompilate=1;
                }

                double ct1o4=0, ct2o7=0, ct3o6=0;
                double ct5=0;

                // Indices 0..6 are read, so the array from comtr.txt must hold at least seven
                // clusters. Example: shares {1,1,0,1,0,0,1} give a total of 4, so ct1o4 = 0.5,
                // ct2o7 = 0.5, ct3o6 = 0 and ct5 = 0.
                ct1o4=(probterritoriale[0]+probterritoriale[3])/nunitacompilate;
                ct2o7=(probterritoriale[1]+probterritoriale[6])/nunitacompilate;
                ct3o6=(probterritoriale[2]+probterritoriale[5])/nunitacompilate;
                ct5=(probterritoriale[4]/nunitacompilate);

                Hashtable<String, String> htsoglieCoeff = new Hashtable<String, String>();

                htsoglieCoeff.put("66", Double.toString(ct1o4));
                htsoglieCoeff.put("67", Double.toString(ct2o7));
                htsoglieCoeff.put("68", Double.toString(ct3o6));
                htsoglieCoeff.put("69", Double.toString(ct5));

                return impostaRangeConPonderazioneTerritoriale(Nomeindicatore, htsoglieCoeff);
        }//impostaRange66

        /**
         * This method weights ranges "70" to "72" by the comtr.txt shares of B00201. It uses the
         * same source as impostaRange73 but with grouped clusters.
         */
        private SogliaMinimaMassima impostaRange70 (String Nomeindicatore) throws Exception
        {
                double [] probterritoriale=calcolo.getClustersTerritoriali("comtr.txt", "B00201", new String[]{"B00201"},
                                false,  false);

                double nunitacompilate=0;
                for (int i=0; i<probterritoriale.length;i++)
                {       nunitacompilate=nunitacompilate+probterritoriale[i];
                }

                if (nunitacompilate==0)
                {       
                        nunitacompilate=1;
                }

                double ct1o7=0;
                double ct4=0;
                double ct2o3o5o6=0;
                // Clusters 1+7, 4 and 2+3+5+6 map to keys "70", "71" and "72". Together they cover
                // all seven entries, so with a nonzero total the three coefficients add up to 1.
                ct1o7=(probterritoriale[0]+probterritoriale[6])/nunitacompilate;
                ct4=(probterritoriale[3]/nunitacompilate);
                ct2o3o5o6=(probterritoriale[1]+probterritoriale[2]+probterritoriale[4]+probterritoriale[5])/nunitacompilate;


                Hashtable<String, String> htsoglieCoeff = new Hashtable<String, String>();

                htsoglieCoeff.put("70", Double.toString(ct1o7));
                htsoglieCoeff.put("71", Double.toString(ct4));
                htsoglieCoeff.put("72", Double.toString(ct2o3o5o6));


                return impostaRangeConPonderazioneTerritoriale(Nomeindicatore, htsoglieCoeff);
        }//impostaRange70

        /**
         * This method weights ranges "73" to "79" by the comtr.txt shares of B00201, one range per
         * cluster.
         */
        private SogliaMinimaMassima impostaRange73 (String Nomeindicatore) throws Exception
        {
                double [] probterritoriale=calcolo.getClustersTerritoriali("comtr.txt", "B00201", new String[]{"B00201"},
                                                false,  false);
                double nunitacompilate=0;
                for (int i=0; i<probterritoriale.length;i++)
                {       
                        nunitacompilate=nunitacompilate+probterritoriale[i];
                }

                if (nunitacompilate==0)
                {       
                        nunitacompilate=1;
                }

                // Each of the seven clusters gets its own key: cluster 1 maps to "73", up to
                // cluster 7, which maps to "79". The array must hold at least seven entries.
                double ct1=0, ct2=0, ct3=0, ct4=0, ct5=0, ct6=0, ct7=0;
                ct1=(probterritoriale[0]/nunitacompilate);
                ct2=(probterritoriale[1]/nunitacompilate);
                ct3=(probterritoriale[2]/nunitacompilate);
                ct4=(probterritoriale[3]/nunitacompilate);
                ct5=(probterritoriale[4]/nunitacompilate);
                ct6=(probterritoriale[5]/nunitacompilate);
                ct7=(probterritoriale[6]/nunitacompilate);


                Hashtable<String, String> htsoglieCoeff = new Hashtable<String, String>();

                htsoglieCoeff.put("73", Double.toString(ct1));
                htsoglieCoeff.put("74", Double.toString(ct2));
                htsoglieCoeff.put("75", Double.toString(ct3));
                htsoglieCoeff.put("76", Double.toString(ct4));
                htsoglieCoeff.put("77", Double.toString(ct5));
                htsoglieCoeff.put("78", Double.toString(ct6));
                htsoglieCoeff.put("79", Double.toString(ct7));


                return impostaRangeConPonderazioneTerritoriale(Nomeindicatore, htsoglieCoeff);
        }//impostaRange73

        /**
         * This method weights ranges "80" and "81" by the sm21ter.txt shares, grouped as clusters
         * 1+2+4 and 3+5+6. Both the count of compiled units and the set of fields read depend on
         * codiceStudio. Each chain compares codes without regard to case.
         */
        private SogliaMinimaMassima impostaRange80 (String Nomeindicatore) throws Exception
        {
                Hashtable<String, String> htsoglieCoeff = new Hashtable<String, String>();
                double ct1o2o4=0, ct3o5o6=0;
                double [] TERPOND = null;
                double nunitacompilate=0;

                // il valore di nunitacompilate è stabilito in base al codice studio
                if(codiceStudio.equalsIgnoreCase("VM19U")){
                        // The first chain sets the divisor from the compiled local units. Which
                        // fields are counted depends on the study code.
                        nunitacompilate =  calcolo.getUnitaLocaliCompilate(new String[]{"B00301", "B00401", "B00501", "B00601"});
                }
                else if(codiceStudio.equalsIgnoreCase("UM88U")){
                        nunitacompilate =  calcolo.getUnitaLocaliCompilate(new String[]{"B00401", "B00501", "B00601"});
                }
                else if(codiceStudio.equalsIgnoreCase("VM34U") || 
                                codiceStudio.equalsIgnoreCase("WM25B") || 
                                codiceStudio.equalsIgnoreCase("WM25A"))
                {
                        nunitacompilate =  calcolo.getUnitaLocaliCompilate(new String[]{"B00301", "B00401", "B00501"});
                }
                else if(codiceStudio.equalsIgnoreCase("VM23U"))
                {
                        nunitacompilate =  calcolo.getUnitaLocaliCompilate(new String[]{"B00301", "B00401", "B00501", "B00601",
                                        "B00701"});
                }
                else if(codiceStudio.equalsIgnoreCase("VM37U")){
                        nunitacompilate =  calcolo.getUnitaLocaliCompilate(new String[]{"B00301", "B00401", "B00501", "B00601",
                                        "B01101"});
                }
                else if(codiceStudio.equalsIgnoreCase("WM21A") || codiceStudio.equalsIgnoreCase("WM21B") ||
                                codiceStudio.equalsIgnoreCase("WM21C") || codiceStudio.equalsIgnoreCase("WM21E")){
                        nunitacompilate =  calcolo.getUnitaLocaliCompilate(new String[]{"B00301", "B00401", "B00601", "B00701"});
                }
                else if(codiceStudio.equalsIgnoreCase("WM21D")){
                        nunitacompilate =  calcolo.getUnitaLocaliCompilate(new String[]{"B00301", "B00401", "B00601",
                                        "B00701", "B00801", "B00901"});
                }
                else{
                        // Any study code not listed above takes its count from the
                        // "QuadriMultipli" position entry. Integer.parseInt throws
                        // NumberFormatException unless that entry is an integer string.
                        nunitacompilate = Integer.parseInt((String) calcolo.getPosizione().get("QuadriMultipli"));
                }

                // This second chain picks the territorial shares. In several branches it also
                // reassigns nunitacompilate, and that later value replaces the one chosen in the
                // first chain. Codes listed only here, such as VM21A, keep the count read from
                // QuadriMultipli.
                if(codiceStudio.equalsIgnoreCase("VM21A") || 
                                codiceStudio.equalsIgnoreCase("VM21B") || 
                                codiceStudio.equalsIgnoreCase("VM21C") || 
                                codiceStudio.equalsIgnoreCase("VM21E") || 
                                codiceStudio.equalsIgnoreCase("VM22A") || 
                                codiceStudio.equalsIgnoreCase("VM22B") || 
                                codiceStudio.equalsIgnoreCase("WM18B") || 
                                codiceStudio.equalsIgnoreCase("WM10U") || 
                                codiceStudio.equalsIgnoreCase("UM36U") || 
                                codiceStudio.equalsIgnoreCase("UM37U"))
                {
                        // For these codes only B00101 is read. The count still comes from the
                        // first chain, which means QuadriMultipli for all of them.
                        TERPOND=calcolo.getClustersTerritoriali(SystemPath.FILE_SM21TER, "B00101", new String[]{"B00101"},
                                                false, true);
                }
                else if(codiceStudio.equalsIgnoreCase("VM19U"))
                {
                        // VM19U and VM81U are the only branches that pass true as the fourth
                        // argument.
                        TERPOND=calcolo.getClustersTerritoriali(SystemPath.FILE_SM21TER, "B00101",
                                        new String[]{"B00301", "B00401", "B00501", "B00601"}, true, true);

                }
                else if(codiceStudio.equalsIgnoreCase("UM81U"))
                {
                        TERPOND=calcolo.getClustersTerritoriali(SystemPath.FILE_SM21TER, "B00201",
                                        new String[]{"B00401", "B00601", "B00701"}, false, true);
                }
                else if(codiceStudio.equalsIgnoreCase("VM25A") || 
                                codiceStudio.equalsIgnoreCase("VM25B") || 
                                codiceStudio.equalsIgnoreCase("UM46U") || 
                                codiceStudio.equalsIgnoreCase("VM24U") || 
                                codiceStudio.equalsIgnoreCase("VM34U") || 
                                codiceStudio.equalsIgnoreCase("VM46U") || 
                                codiceStudio.equalsIgnoreCase("WM25A"))          
                {
                        TERPOND=calcolo.getClustersTerritoriali(SystemPath.FILE_SM21TER, "B00101",
                                        new String[]{"B00301", "B00401", "B00501"}, false, true);  
                }  
                else if(codiceStudio.equalsIgnoreCase("UM17U") || codiceStudio.equalsIgnoreCase("VM17U"))
                {
                        TERPOND=calcolo.getClustersTerritoriali(SystemPath.FILE_SM21TER, "B00101",
                                        new String[]{"B00301", "B00401", "B00501", "B00601", "B00701", "B00801"}, false, true);
                }
                else if(codiceStudio.equalsIgnoreCase("UM23U"))
                {
                        TERPOND=calcolo.getClustersTerritoriali(SystemPath.FILE_SM21TER, "B00101",
                                        new String[]{"B00401", "B00501", "B00601", "B00701", "B00801"},  false, true);  
                }
                else if(codiceStudio.equalsIgnoreCase("VM36U") || codiceStudio.equalsIgnoreCase("WM25B"))
                {
                        TERPOND=calcolo.getClustersTerritoriali(SystemPath.FILE_SM21TER, "B00101",
                                        new String[]{"B00301", "B00401", "B00501"}, false, true);
                        // For VM36U this sets the count. For WM25B it repeats the count already
                        // chosen in the first chain.
                        nunitacompilate =  calcolo.getUnitaLocaliCompilate(new String[]{"B00301", "B00401", "B00501"});
                        ct1o2o4 = (TERPOND[0]+TERPOND[1]+TERPOND[3])==0? 0:(TERPOND[0]+TERPOND[1]+TERPOND[3])/nunitacompilate;
                        ct3o5o6 = (TERPOND[2]+TERPOND[4]+TERPOND[5])==0? 0:(TERPOND[2]+TERPOND[4]+TERPOND[5])/nunitacompilate;
                }
                else if(codiceStudio.equalsIgnoreCase("VM23U"))
                {
                        TERPOND=calcolo.getClustersTerritoriali(SystemPath.FILE_SM21TER, "B00101",
                                        new String[]{"B00301", "B00401", "B00501", "B00601", "B00701"}, false, true);
                }
                else if(codiceStudio.equalsIgnoreCase("UM24U") || codiceStudio.equalsIgnoreCase("TM88U")
                                || codiceStudio.equalsIgnoreCase("UM34U") || codiceStudio.equalsIgnoreCase("UM88U"))
                {
                        TERPOND=calcolo.getClustersTerritoriali(SystemPath.FILE_SM21TER,  "B00101",
                                        new String[]{"B00401", "B00501", "B00601"}, false, true);
                }
                else if(codiceStudio.equalsIgnoreCase("UM33U"))
                {
                        TERPOND=calcolo.getClustersTerritoriali(SystemPath.FILE_SM21TER, "B00101",
                                        new String[]{"B00401", "B00501", "B00601", "B00701", "B01101"}, false, true);
                }
                // UM37U,INTERESSA IL CLUS TERRITORIALE sm21ter
                else if(codiceStudio.equalsIgnoreCase("UM37U") || codiceStudio.equalsIgnoreCase("VM37U"))
                {
                        TERPOND=calcolo.getClustersTerritoriali(SystemPath.FILE_SM21TER, "B00101",
                                        new String[]{"B00301", "B00401", "B00501", "B00601", "B01101"}, false, true);
                }
                else if(codiceStudio.equalsIgnoreCase("VM33U"))
                {
                        TERPOND=calcolo.getClustersTerritoriali(SystemPath.FILE_SM21TER, "B00101",
                                        new String[]{"B00301", "B00401", "B00501", "B00601", "B01001"}, false, true);
                }
                else if(codiceStudio.equalsIgnoreCase("VM41U"))
                {
                        nunitacompilate = calcolo.getUnitaLocaliCompilate(new String[]{"B00301", "B00401",
                                        "B00501", "B00601", "B00701", "B00801", "B01101", "B01401"});
                        TERPOND=calcolo.getClustersTerritoriali(SystemPath.FILE_SM21TER, "B00101",
                                        new String[]{"B00301", "B00401", "B00501", "B00601", "B00701", "B00801",
                                        "B01101", "B01401"}, false, true);
                }
                else if(codiceStudio.equalsIgnoreCase("VM82U"))
                {
                        nunitacompilate = calcolo.getUnitaLocaliCompilate(new String[]{"B00401", "B00501",
                                        "B00601", "B00701"});
                        TERPOND=calcolo.getClustersTerritoriali(SystemPath.FILE_SM21TER, "B00101",
                                        new String[]{"B00401", "B00501", "B00601", "B00701"}, false, true);
                }
                else if(codiceStudio.equalsIgnoreCase("VM83U"))
                {
                        nunitacompilate = calcolo.getUnitaLocaliCompilate(new String[]{"B00401", "B00501",
                                        "B00601", "B00801"});
                        TERPOND=calcolo.getClustersTerritoriali(SystemPath.FILE_SM21TER, "B00101",
                                        new String[]{"B00401", "B00501", "B00601", "B00801"}, false, true);
                }
                else if(codiceStudio.equalsIgnoreCase("VM84U"))
                {
                        nunitacompilate = calcolo.getUnitaLocaliCompilate(new String[]{"B00401", "B00501",
                                        "B00601", "B00701", "B00801", "B00901", "B01001"});
                        TERPOND=calcolo.getClustersTerritoriali(SystemPath.FILE_SM21TER, "B00101",
                                        new String[]{"B00401", "B00501", "B00601", "B00701", "B00801", "B00901",
                                        "B01001"}, false, true);
                }
                else if(codiceStudio.equalsIgnoreCase("VM86U"))
                {
                        nunitacompilate = calcolo.getUnitaLocaliCompilate(new String[]{"B00101"});
                        TERPOND=calcolo.getClustersTerritoriali(SystemPath.FILE_SM21TER, "B00101",
                                        new String[]{"B00101"}, false, true);
                }
                else if(codiceStudio.equalsIgnoreCase("WM18A"))
                {
                        nunitacompilate = calcolo.getUnitaLocaliCompilate(new String[]{"B00401", "B00501",
                                        "B00601", "B00701"});
                        TERPOND=calcolo.getClustersTerritoriali(SystemPath.FILE_SM21TER, "B00101",
                                        new String[]{"B00401", "B00501", "B00601", "B00701"}, false, true);
                }
                else if(codiceStudio.equalsIgnoreCase("WM21A") || codiceStudio.equalsIgnoreCase("WM21B") ||
                                codiceStudio.equalsIgnoreCase("WM21C") || codiceStudio.equalsIgnoreCase("WM21E"))
                {
                        nunitacompilate = calcolo.getUnitaLocaliCompilate(new String[]{"B00301", "B00401",
                                        "B00601", "B00701"});
                        TERPOND=calcolo.getClustersTerritoriali(SystemPath.FILE_SM21TER, "B00101",
                                        new String[]{"B00301", "B00401", "B00601", "B00701"}, false, true);
                }
                else if(codiceStudio.equalsIgnoreCase("VM81U"))
                {
                        nunitacompilate = calcolo.getUnitaLocaliCompilate(new String[]{"B00401",
                                        "B00601", "B00701"});
                        TERPOND=calcolo.getClustersTerritoriali(SystemPath.FILE_SM21TER, "B00101",
                                        new String[]{"B00401", "B00601", "B00701"}, true, true);
                }
                else if(codiceStudio.equalsIgnoreCase("WM21D"))
                {
                        nunitacompilate = calcolo.getUnitaLocaliCompilate(new String[]{"B00301",
                                        "B00401", "B00601", "B00701", "B00801", "B00901"});
                        TERPOND=calcolo.getClustersTerritoriali(SystemPath.FILE_SM21TER, "B00101",
                                        new String[]{"B00301", "B00401", "B00601", "B00701", "B00801", "B00901"},
                                        false, true);
                }
                else if(codiceStudio.equalsIgnoreCase("WM19U"))
                {
                        nunitacompilate = calcolo.getUnitaLocaliCompilate(new String[]{"B00301",
                                        "B00401", "B00601"});
                        TERPOND=calcolo.getClustersTerritoriali(SystemPath.FILE_SM21TER, "B00101",
                                        new String[]{"B00301", "B00401", "B00601"}, false, true);
                }
                else if(codiceStudio.equalsIgnoreCase("WM22B") || codiceStudio.equalsIgnoreCase("WM22A"))
                {
                        nunitacompilate = calcolo.getUnitaLocaliCompilate(new String[]{"B00301",
                                        "B00401", "B00501"});
                        TERPOND=calcolo.getClustersTerritoriali(SystemPath.FILE_SM21TER, "B00101",
                                        new String[]{"B00301", "B00401", "B00501"}, false, true);
                }

                // A zero count becomes 1, so the divisions below stay finite.
                if (nunitacompilate==0)
                {       
                        nunitacompilate=1;
                }

                // TERPOND is read here whatever the study code, so every code that reaches this
                // method must match one of the branches above that assign it. Otherwise it is
                // still null at this point. The array also needs at least six entries. A group
                // whose cluster sum is zero is set to exactly 0.
                ct1o2o4=((TERPOND[0]+TERPOND[1]+TERPOND[3])==0) ? 0 : (TERPOND[0]+TERPOND[1]+TERPOND[3])/nunitacompilate;
                ct3o5o6=((TERPOND[2]+TERPOND[4]+TERPOND[5])==0) ? 0 : (TERPOND[2]+TERPOND[4]+TERPOND[5])/nunitacompilate;
                // When both groups come out zero, all of the weight goes to range "81", so the
                // weighting never gets two zero coefficients. Example: TERPOND {0,0,0,0,0,0} gives
                // 0 and 0, and ct3o5o6 then becomes 1.
                if (ct1o2o4+ct3o5o6==0)
                {       ct3o5o6=1;
                }

                htsoglieCoeff.put("80", Double.toString(ct1o2o4));
                htsoglieCoeff.put("81", Double.toString(ct3o5o6));


                return impostaRangeConPonderazioneTerritoriale(Nomeindicatore, htsoglieCoeff);
        }
}
