/*
 * Computes, for each cluster, the probability that the discriminant vector belongs to it. For each
 * mean matrix, calcolaEsponenziale gives the quadratic form (x − m)·M·(x − m)ᵗ, with M the matrix
 * from getMatriceCovarianza. calcola shifts those distances by their minimum, turns each into
 * exp(−0.5·d) and divides by their sum. The probabilities are returned, and also written to
 * motore's esito as text lines and per-cluster arrays. Trace output depends on motore's trace
 * level: above 0 for start and end, above 1 for each distance, above 8 for per-cluster detail.
 */
package zallavo.IDTE.studi2015.jalbelix.analdisc.matriciale;

import zallavo.IDTE.studi2015.libreria.common.MetodiUtili;
import zallavo.IDTE.studi2015.jalbelix.Motore;
import zallavo.IDTE.studi2015.jalbelix.analdisc.CalcoloDiscriminante;
import zallavo.IDTE.studi2015.jalbelix.analdisc.CalcoloDiscriminanteException;

import java.io.IOException;
import java.util.List;
import java.util.Vector;

import jalbelix.Matrice;
import jalbelix.MatriceException;

/**
 * Classe per il calcolo del modello discriminante: versione matriciale della
 * classe.
 */
public class CalcoloDiscriminanteMatriciale implements CalcoloDiscriminante {
    
    /**
     * Implementazione matriciale dell'AnalisiDiscriminante
     * 
     * @throws CalcoloDiscriminanteException
     */
    public List<Double> calcola(Motore motore, String codiceStudio) throws CalcoloDiscriminanteException {
    if (motore.getLivelloTrace() > 0) {
        motore.getParametriTrace().removeAllElements();
        motore.getParametriTrace().addElement("Inizio CalcolaAnalisiDiscriminante");
        motore.scriviTrace();
    }
    // Holds one value per cluster, reused in three stages: the quadratic distance, then the
    // distance minus the minimum, then the exponentiated numerator.
    double[] num = new double[motore.getMatriciMedie().size()];
    // probabilita' di ogni cluster, restituita dal metodo
    List<Double> probabilita = new Vector<Double>();
    double somProb = 0;
    double den = 0;
    double appo = 0;
    // Starts very large so that the first loop replaces it with the smallest distance among the
    // clusters.
    double appo1 = 1.7969E308;
    double appo2 = 0;
    try {
        for (int i = 0; i < motore.getMatriciMedie().size(); i++) {
            Matrice mediaAttuale = (Matrice) motore.getMatriciMedie().elementAt(i);
            double esp = calcolaEsponenziale(motore, mediaAttuale);
            num[i] = esp;
        }
        for (int i = 0; i < motore.getMatriciMedie().size(); i++){
            appo = num[i];
            if(appo<appo1){
                appo1 = appo;
            }
        }
        // Subtracting the minimum leaves the ratios num[i]/den unchanged, because the common
        // factor exp(0.5·min) cancels. It also makes the closest cluster's numerator exp(0) = 1,
        // so large distances cannot all underflow to zero. Example: distances 10 and 12 become 0
        // and 2, then 1 and 0.3679, so den = 1.3679.
        for (int i = 0; i < motore.getMatriciMedie().size(); i++){
            appo2 = num[i] - appo1;
            num[i] = appo2;
        }
        for (int i = 0; i < motore.getMatriciMedie().size(); i++){
            // calcola esponenziale
            num[i] = Math.exp(num[i]*(-0.5));
            den += num[i];
        }   
        // denominatore somma tutti i numeratori calcolati
        if (motore.getLivelloTrace() > 8) {
                motore.getParametriTrace().removeAllElements();
                motore.getParametriTrace().addElement("Denominatore ");
                motore.getParametriTrace().addElement(new Double(den));
                motore.getParametriTrace().addElement("Numero cluster");
                motore.getParametriTrace().addElement(new Integer(motore.getMatriciMedie().size()));
                motore.getParametriTrace().addElement("Numero variabili");
                motore.getParametriTrace().addElement(new Integer(motore.getVettoreDiscriminante().size()));               
                motore.scriviTrace();
            }
        Vector spieg = new Vector();
        Vector vclu = new Vector();
        String[] vclu1 = new String [4];
        MetodiUtili mu = new MetodiUtili();
        for (int i = 0; i < motore.getMatriciMedie().size(); i++) {
            // Continuing the example: 1/1.3679 = 0.731 and 0.3679/1.3679 = 0.269. somProb
            // accumulates these only for the closing trace, where it should come out near 1.
            probabilita.add(new Double(num[i]/den));
            somProb += num[i]/den;
            Double pb1 = probabilita.get(i);
            // Converts to a percentage rounded to three decimals: 0.7310586 × 100000 = 73105.86,
            // rounds to 73106, divided by 1000 gives 73.106.
            double pb2 = pb1*100000;
            long pb = Math.round(pb2);
            Long pb3 = new Long(pb);
            pb2 = pb3.doubleValue()/1000;
            spieg.addElement(
                    "Cluster N. " 
                    + mu.allineaDestra(new Integer(i+1).toString(), 2)
                    + " Probabilita' "
                    + mu.allineaDestra(new Double(pb2).toString(), 5)
            );
            vclu1 = new String [4];
            // Only the first two of the four slots are filled: the 1-based cluster number and the
            // rounded percentage. The remaining slots stay null.
            vclu1[0] = new Integer(i+1).toString();
            vclu1[1] = new Double(pb2).toString();
            vclu.addElement(vclu1);
            if (motore.getLivelloTrace() > 8) {
                motore.getParametriTrace().removeAllElements();
                motore.getParametriTrace().addElement("Cluster N.");
                motore.getParametriTrace().addElement(new Integer(i+1));
                motore.getParametriTrace().addElement("Numeratore");
                motore.getParametriTrace().addElement(new Double(num[i]));
                motore.getParametriTrace().addElement("Probabilita'");
                motore.getParametriTrace().addElement(probabilita.get(i));
                motore.scriviTrace();
            }
        }
        // The explanation lines and cluster arrays have the same order as the returned list: index
        // i is cluster i+1.
        motore.getEsito().setSpiegazioni(spieg);
        motore.getEsito().setVettoreCluster(vclu);
    if (motore.getLivelloTrace() > 0) {
        motore.getParametriTrace().removeAllElements();
        motore.getParametriTrace().addElement("Fine CalcolaAnalisiDiscriminante");
        motore.getParametriTrace().addElement("Somma Probabilita'");
        motore.getParametriTrace().addElement(new Double(somProb));
        motore.getParametriTrace().addElement("Probabilita'");
        motore.getParametriTrace().addElement(probabilita.toString());
        motore.scriviTrace();
    }
    return probabilita;
    } catch (IOException e) {
        throw new CalcoloDiscriminanteException(e);
    } catch (MatriceException e) {
        throw new CalcoloDiscriminanteException(e);
    }
    
}


    /**
     * Returns the scalar (x − m)·M·(x − m)ᵗ for one cluster mean m, where x is motore's
     * discriminant vector. When x becomes a single row of n variables, B and C are 1×n and D is
     * 1×1, so element (0,0) is the whole result. The sign is not flipped here: calcola applies the
     * −0.5 factor.
     */
    private double calcolaEsponenziale(Motore motore, Matrice mediaAttuale) throws MatriceException, IOException {
        double risultato = 0;
        if (motore.getLivelloTrace() > 1) {
            motore.getParametriTrace().removeAllElements();
            motore.getParametriTrace().addElement("Inizio CalcolaEsponenziale");
            motore.scriviTrace();
        }    
        // (x - m) * M * (x - m)t
        // calcola (x - m)
        Matrice A = Motore.vector2matrix(motore.getVettoreDiscriminante());
        Matrice B = A.sottrai(mediaAttuale);
        // trasposta di (x - m)
        Matrice B_t = B.trasposta();
        // prodotto con la matrice di varianza/covarianza
        Matrice C = B.moltiplica(motore.getMatriceCovarianza());
        // C * B_t
        Matrice D = C.moltiplica(B_t);
        risultato = D.elementAt(0,0); // resta il fattore esponenziale
        if (motore.getLivelloTrace() > 1) {
            motore.getParametriTrace().removeAllElements();
            motore.getParametriTrace().addElement("Fine CalcolaEsponenziale");
            motore.getParametriTrace().addElement("Risultato");
            motore.getParametriTrace().addElement(new Double(risultato));
            motore.scriviTrace();
        }
        return risultato;
    }
    
}
