package zallavo.IDTE.studi2015.telematico.parametri.controlli;

import zallavo.IDTE.studi2015.telematico.parametri.anomalie.NonCoerenzaException;
import zallavo.IDTE.studi2015.telematico.parametri.campi.GericoModel;
import zallavo.IDTE.studi2015.telematico.parametri.campi.NumericModel;

import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Checks multiple-frame sections ("unita' locali"), whose count is held in model B00001, by
 * shifting the field codes of the first frame forward to reach each later frame.
 */
public class WarningEsistenzaSingoloQM extends GericoWarning {

	private int numeroCampiQuadro = 0;

	private int numeroQuadriMultipli = 0;

	private Hashtable<String,GericoModel> componentiModel = null;

	private Vector<String> codiciQuadroMultiplo = null;

	private String codiceControllo = "";

	/**
	 * Il costruttore esegue il parsing della specifica del controllo in
	 * formato GERICO.
	 * @param spec_line specifica del controllo in GERICO
	 * @param componentiModel riferimenti all'oggetti grafici
	 * @param nomeQuadro nome del Table Panel in cui eseguire il parsing
	 */
    WarningEsistenzaSingoloQM(String spec_line, Hashtable componentiModel, String nomeQuadro) throws NonCoerenzaException{
        super();

        this.componentiModel = componentiModel;
        this.nomeQuadro = nomeQuadro;

        this.codiciQuadroMultiplo = new Vector<String>();

        // The spec is split on '%': the first part is "code*fieldsPerFrame*fieldCodes...", the
        // optional second part holds the message data.
        StringTokenizer strTok = new StringTokenizer(spec_line,"%");
        StringTokenizer strTok2 = new StringTokenizer(strTok.nextToken(),"*");

        this.codiceControllo = strTok2.nextToken();

        // Frame stride: frame i uses the first-frame codes moved forward by i times this value.
        this.numeroCampiQuadro = Integer.parseInt(strTok2.nextToken());

        //numero di quadri multipli presenti
        this.numeroQuadriMultipli = (int)
                        ((NumericModel) this.componentiModel.get("B00001")).getNumericValue();

		// lista dei codici dei campi del primo quadro multiplo
		String tok = "";
        while (strTok2.hasMoreTokens()){
            tok = strTok2.nextToken();
            this.codiciQuadroMultiplo.addElement(tok);
        }

        //compongo il vettore di modelli per tutti quadri multipli
        for (int i = 0; i < this.numeroQuadriMultipli; i++)
			for (int j=0;j<this.codiciQuadroMultiplo.size();j++) {

				String app = "";
				// Characters 1 to 3 of a code are the position as three digits, so every code must
				// be at least 5 characters long or substring throws.
				int pos = Integer.parseInt((this.codiciQuadroMultiplo.elementAt(j)).substring(1,4));
                //costruzione codice GERICO spostato avanti di n posizioni
				pos = pos + (i * this.numeroCampiQuadro);
				// Pads the position back to three digits. Example: code "B012X", frame i=2, stride
				// 30 gives 12+60=72, which becomes "B072X". Positions above 999 give four digits.
				if (pos <= 9) {
					app = "00"+String.valueOf(pos);
				} else if (pos <= 99) {
					app = "0"+String.valueOf(pos);
				} else {
					app = String.valueOf(pos);
				}

				app = "B"+app+(this.codiciQuadroMultiplo.elementAt(j)).substring(4,5);
				// A code with no matching model adds null to listaModel.
				this.listaModel.addElement(this.componentiModel.get(app));
			}

       //la specifica del controllo prosegue, dando informazioni relative all'eventuale messaggio di errore
       try {
            // Any exception here, including a missing '%' part, leaves codErrore and campiMsg
            // unset, and the control then has no message.
            strTok2 = new StringTokenizer(strTok.nextToken(),"&");
            this.codErrore = Integer.parseInt(strTok2.nextToken());
            // se c'e', c'e' sempre almeno un campo specificato per il messaggio
            while (strTok2.hasMoreTokens()){
                StringTokenizer strTok3 = new StringTokenizer(strTok2.nextToken(),"*");
                String[] campiMsg = new String[strTok3.countTokens()];
                int size = campiMsg.length;
                for (int j=0;j<size;j++) {
                    campiMsg[j] = strTok3.nextToken();
                }
                this.campiMsg.addElement(campiMsg);
            }

        // nel caso di eccezione, non c'e' messaggio per il controllo
        } catch (Exception e) {}
    }

/* Protected Methods */
	
	/**
	 * Costruisce il messaggio dell'errore con l'ID
	 */
    @Override
	protected void creaMessaggioErrore(){
		String[] campi;
		StringBuffer appo = new StringBuffer();
		// Any other codErrore leaves the message empty. For 913 and 914, campiMsg must hold at
		// least one group.
		switch (codErrore) {
            case 913:
            	campi = (String[]) this.campiMsg.elementAt(0);

            	appo.append("-- Almeno uno dei campi ");
            	appo.append(campi[0]);
            	for (int i=1;i<campi.length;i++) {
            		appo.append(", ").append(campi[i]);
            	}
            	appo.append(" deve essere compilato in almeno una delle unita' locali.");
            break;
            case 914:
            	campi = (String[]) this.campiMsg.elementAt(0);
            	appo.append("-- I campi ");
            	appo.append(campi[0]);
            	for (int i=1;i<campi.length;i++) {
            		appo.append(", ").append(campi[i]);
            	}
            	appo.append(" devono essere compilati in almeno una delle unita' locali.");
            break;
		}

		this.messaggio = appo.toString();
	}

/* Public Methods */
	
	/**
	 * @see zallavo.IDTE.studi2015.telematico.parametri.controlli.GericoWarning#verifica()
	 */
    @Override
	public boolean verifica(){

		this.esito = false;

		// listaModel is rebuilt on each call so that it reflects the current number of frames.
		this.listaModel.removeAllElements();

		this.numeroQuadriMultipli = (int) ((NumericModel) this.componentiModel.get("B00001")).getNumericValue();

		// CEQMO: passes if any listed field in any frame is not at its default. Otherwise a frame
		// passes only when all its listed fields are filled.
		if (this.codiceControllo.equals("CEQMO")) {
			for (int i = 0; i < this.numeroQuadriMultipli; i++) {
				for (int j = 0; j < this.codiciQuadroMultiplo.size(); j++) {
					String app = "";
					int pos = Integer.parseInt((this.codiciQuadroMultiplo.elementAt(j)).substring(1, 4));
					/*
					 * costruzione codice GERICO spostato avanti di n
					 * posizioni
					 */

					pos = pos + (i * this.numeroCampiQuadro);
				if (pos <= 9) {
						app = "00"+String.valueOf(pos);
				} else if (pos <= 99) {
						app = "0"+String.valueOf(pos);
				} else {
						app = String.valueOf(pos);
				}

					// This method takes characters 4 and 5 of the code as the suffix, while the
					// constructor takes only character 4.
					app = "B"+app
							+ (this.codiciQuadroMultiplo.elementAt(j))
							.substring(4, 6);
					this.listaModel.addElement(this.componentiModel.get(app));
					if (!this.componentiModel.get(app).isDefaultValue()) {
						this.esito = true;
					}
				}
				// The scan stops at the first frame that satisfies the rule, so listaModel then
				// covers only the frames up to that one.
				if (this.esito) {
					break;
				}
			}
		} else {
			this.esito = true;
			// Each frame starts as passing and fails on its first default field. The result of the
			// last frame examined is the one that stands.
			for (int i = 0; i < this.numeroQuadriMultipli; i++) {
				// ogni unita' locale viene valutata separatamente
				this.esito = true;
				for (int j = 0; j < this.codiciQuadroMultiplo.size(); j++) {
					String app = "";
					int pos = Integer.parseInt((this.codiciQuadroMultiplo.elementAt(j)).substring(1, 4));
					/*
					 * costruzione codice GERICO spostato avanti di n
					 * posizioni
					 */
					pos = pos + (i * this.numeroCampiQuadro);
				if (pos <= 9) {
						app = "00"+String.valueOf(pos);
				} else if (pos <= 99) {
						app = "0"+String.valueOf(pos);
				} else {
						app = String.valueOf(pos);
				}

					app = "B"+app
							+ (this.codiciQuadroMultiplo.elementAt(j))
							.substring(4, 6);
					this.listaModel.addElement(this.componentiModel.get(app));
					if (this.componentiModel.get(app).isDefaultValue()) {
						this.esito = false;
					}
				}
				if (this.esito) {
					break;
				}
			}
		}

		// With zero frames both loops are skipped, so the check is forced to fail and B00001 is
		// added so that field is reported.
		if (this.numeroQuadriMultipli == 0) { 
			/*
			 *  non ho posizioni dichiarate: errore e ricordarmi di aggiungere 
			 *  almeno il campo per il numero delle posizioni nel caso di non valorizzare nullo
			 */
			this.esito = false;
			this.listaModel.addElement(this.componentiModel.get("B00001"));
		}

	    if (!this.esito) {
		   this.creaMessaggioErrore();
	    }
	    
	    return this.esito;
    } // verifica

} // WarningEsistenzaSingoloQM
