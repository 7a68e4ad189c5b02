package jalbelix;

import java.io.Serializable;
import java.util.Date;

/**
 * The matrix is stored row-major in one flat array: element (r, c) is at r * colonne + c.
 */
public class Matrice implements Cloneable, Serializable {
    /**
     * This field is not static, so it is serialized with each instance.
     */
    private String LINE_SEPARATOR = System.getProperty("line.separator");
    //** Elementi della matrice
    public int righe = 0;
    public int colonne = 0;
    public double elementi[];
    /**
     * Changing this value makes previously serialized .ser matrices unreadable.
     */
    static final long serialVersionUID = 2L;

    /**
     * Leaves righe and colonne at 0 and elementi null, so callers must fill the fields directly.
     */
    public Matrice() {
    }

    /**
     * Costruisce un oggetto Matrice, configurandolo in modo che
     * disponga di r righe e c colonne.
     * Tutti gli elementi della matrice
     * risultano inizialmente impostati a 0.
     * Se i parametri r e c del costruttore sono 0 o negativi allora
     * viene sollevata un'eccezione DimensioneMatriceErrataException.
     *
     * @param r numero righe - maggiore di zero
     * @param c numero colonne - maggiore di zero
     * @exception MatriceException in caso di dimensioni della matrice errate
     */
    public Matrice(int r, int c) throws MatriceException {
        if ((r <= 0) || (c <= 0))
            throw new DimensioneMatriceErrataException();
        else {
            righe = r;
            colonne = c;
            elementi = new double[righe * colonne];
            for (int j = 0; j < righe; j++) {
                for (int k = 0; k < colonne; k++)
                    elementi[j * colonne + k] = 0;
            }
        }
    }

    /**
     * Restituisce l'elemento della matrice alla posizione
     * (ri, ci), purche' questi siano compresi
     * rispettivamente entro i limiti di righe e colonne della matrice.
     *
     * @param ri riga - maggiore o uguale a zero
     * @param ci colonna - maggiore o uguale a zero
     * @return l'elemento della matrice alla riga e colonna richiesta
     * @exception MatriceException in caso di indice di riga o colonna fuori range
     */
    public double elementAt(int ri, int ci) throws MatriceException {
        if ((ri < 0) || (ri >= righe))
            throw new IndiceRigaMatriceOutOfRange();

        if ((ci < 0) || (ci >= colonne))
            throw new IndiceColonnaMatriceOutOfRange();

        return elementi[ri * colonne + ci];
    }

    /**
     * Restituisce il prodotto matriciale della matrice per moltiplicatore,
     * se e' possibile compiere il prodotto dal punto di vista delle dimensioni.
     * Puo' essere <code>null</code>, in tal caso viene sollevata una eccezione.
     *
     * @param moltiplicatore la matrice per cui moltiplicare
     * @return il prodotto delle due matrici
     * @exception MatriceException in caso di dimensioni delle matrici non adatte alla moltiplicazione
     */
    public Matrice moltiplica(Matrice moltiplicatore) throws MatriceException {
        // Example: 2x3 times 3x4 gives 2x4; a null moltiplicatore throws NullPointerException
        // here.
        if (colonne != moltiplicatore.righe)
            throw new MoltiplicaDimensioniMatriciNonCongruentiException();
        else {
            // A product dimension of 0 makes this constructor throw
            // DimensioneMatriceErrataException.
            Matrice prodotto = new Matrice(righe, moltiplicatore.colonne);
            for (int j = 0; j < righe; j++) {
                for (int l = 0; l < moltiplicatore.colonne; l++) {
                    double el, el1, el2;
                    el = 0;
                    for (int k = 0; k < colonne; k++) {
                        el1 = this.elementAt(j, k);
                        el2 = moltiplicatore.elementAt(k, l);
                        el += (el1 * el2);
                    }
                    prodotto.setElementAt(j, l, el);
                }
            }
            return prodotto;
        }
    }

    /**
     * Assegna al generico elemento (ri, ci)
     * della matrice il valore specificato come parametro.
     * Se le dimensioni della
     * matrice non sono ancora state impostate, oppure se queste non risultano
     * essere coerenti con l'indice che si desidera impostare (in relazione al
     * numero di righe e colonne della matrice), viene sollevata un'eccezione.
     *
     * @param ri il nuovo indice di riga - deve essere maggiore o uguale a zero e minore del numero di righe della matrice
     * @param ci il nuovo indice di colonna - deve essere maggiore o uguale a zero e minore del numero di colonne della matrice
     * @param v  il valore da inserire alla posizione della matrice
     * @exception MatriceException in caso di errate dimensioni della matrice
     **/

    public void setElementAt(int ri, int ci, double v) throws MatriceException {
        if ((ri >= 0) && ((ri < righe))) {
            if ((ci >= 0) && (ci < colonne)) {
                elementi[ri * colonne + ci] = v;
            } else
                throw new IndiceColonnaMatriceOutOfRange();
        } else
            throw new IndiceRigaMatriceOutOfRange();
    }

    /**
     * Restituisce la matrice che risulta dalla differenza (per componenti) fra
     * la matrice e sottraendo. La matrice risultato della
     * differenza e' salvata nella matrice differenza.
     * La differenza e' possibile se la matrice sottraendo
     * possiede le medesime dimensioni della matrice (stesso numero di righe e
     * colonne).
     * Puo' essere <code>null</code>, in tal caso viene sollevata una eccezione.
     *
     * @param sottraendo la matrice da sottrarre
     * @return la matrice differenza
     * @exception MatriceException in caso di dimensioni delle matrici non adatte alla sottrazione
     */
    public Matrice sottrai(Matrice sottraendo) throws MatriceException {
        // Both dimensions must match exactly; a null sottraendo throws NullPointerException.
        if ((sottraendo.righe != righe) || (sottraendo.colonne != colonne))
            throw new SottraiDimensioniMatriciNonCongruentiException();
        else {
            Matrice differenza = new Matrice(righe, colonne);
            for (int j = 0; j < righe; j++) {
                for (int k = 0; k < colonne; k++) {
                    double el;
                    el = this.elementAt(j, k) - sottraendo.elementAt(j, k);
                    differenza.setElementAt(j, k, el);
                }
            }
            return differenza;
        }
    }

    /**
     * With colonne at 0 or less, each row is printed empty.
     */
    public String toString() {
        String s = "";
        try {
            s += "[" + LINE_SEPARATOR;
            for (int j = 0; j < righe; j++) {
                s += "[";
                for (int k = 0; k < (colonne - 1); k++)
                    s += Double.toString(this.elementAt(j, k)) + " ";
                if (colonne > 0)
                    s += Double.toString(this.elementAt(j, colonne - 1));
                s += "]" + LINE_SEPARATOR;
            }
            s += "]";

        } catch (MatriceException e) {
            logEccezioni(e);
        }
        return s;
    }

    /**
     * Restituisce la matrice trasposta, ottenuta trasponendo la matrice
     *
     * @return la matrice trasposta
     * @exception MatriceException in caso di problemi nel formato della matrice
     */
    public Matrice trasposta() throws MatriceException {
        Matrice t = null;

        // Transposing a matrix built with the no-argument constructor throws, because 0 dimensions
        // are rejected.
        t = new Matrice(colonne, righe);
        for (int j = 0; j < righe; j++) {
            for (int k = 0; k < colonne; k++)
                t.setElementAt(k, j, this.elementAt(j, k));
        }
        return t;
    }

    /**
     * Stampa l'eccezione e termina il programma
     */
    private void logEccezioni(Throwable exception) {
        System.out.println(" ");
        System.out.println("---- Si \ufffd verificata una eccezione.");
        System.out.println("---- " + new java.util.Date());
        System.out.println("---- " + exception.getMessage());
        exception.printStackTrace(System.out);
        System.out.println("---- Fine ");
        System.out.println(" ");
        // Exits with status 0, so the process ends and reports success even though an exception
        // occurred.
        System.exit(0);
    }
}
