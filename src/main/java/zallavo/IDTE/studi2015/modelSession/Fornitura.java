package zallavo.IDTE.studi2015.modelSession;

import zallavo.IDTE.studi2015.telematico.parametri.libreria.gerico.GericoConstants;
import zallavo.IDTE.studi2015.libreria.io.MyFile;
import zallavo.IDTE.studi2015.libreria.io.SettaggiSviluppo;
import zallavo.IDTE.studi2015.libreria.io.SystemPath;
import zallavo.IDTE.studi2015.modelEntity.ElaboraRecord;
import zallavo.IDTE.studi2015.modelEntity.FornituraSet;
import zallavo.IDTE.studi2015.telematico.parametri.modelSession.ModelloFornitura;
import zallavo.IDTE.studi2015.telematico.parametri.modelSession.StatoElaborazione;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Observable;
import java.util.Vector;

	// Gestisce l'insieme degli archivi forniti

	public class Fornitura extends Observable implements Runnable, GericoConstants 
		{

  	private static final int charBufferSize = 1900000;                 // dimensione del buffer di lettura

    private static final String MSG_FILE_INTEGRO = "--- I controlli di integrita' del file sono andati a buon fine ---";

    private static final String MSG_FILE_NON_INTEGRO = "--- Il file esterno non e' conforme alle specifiche ---";

    private static final String MSG_LUNGHEZZA_ERRATA = "Presenza di righe con lunghezza errata";

    private static final String MSG_TESTA_NON_CONFORME = "La riga di testa non e' conforme";

    private static final String MSG_CODA_NON_CONFORME = "La riga di coda non e' conforme";

    private static final String MSG_NUMERO_RECORD_ERRATI = "Il numero di record presente nella fornitura e' errato";

    private static final String MSG_RIGHE_MANCANTI = "L'archivio contiene meno di due righe";

    private static final String MSG_ERRORE_LETTURA_FILE = "Errore durante la lettura del file";

    private static final String MSG_ERRORE_ECCEZIONE_ELABORAZIONE = "Si e' verificata un'eccezione durante l'elaborazione.";

    public static class ArchivioNonConformeException extends Exception		/* eccezione lanciata se l'archivio non e' conforme alle specifiche */
	    {
	     public ArchivioNonConformeException(String m)
	        {
	         super(m);
	        }
	    }


  	private StatoElaborazione statoElab;   			                   /* oggetto contenente lo stato di elaborazione */

  	private String fileFornitura;				                   /* percorso completo del file di fornitura */

  	private boolean memorizza;

  	private boolean elabora;

    private Vector vettoreMessaggiErrore = new Vector();

    private boolean elaborazioneTerminata = false;

  	private ElaboraRecord elaboraRecord = null;		 	/* elaboratore dei singoli record */

  	private static final int bufferSizeDiagnostica = 1202;

  	private static final int bufferSizeOutput = 5700;		  			/* caratteri bufferizzati oltre i quali l'output viene scritto su file */

	/** modello per i controlli sulla fornitura */
	private ModelloFornitura fornitura = null;

	/** oggetto per la scrittura dei file di esito e di out */
	private FornituraSet fornituraset = null;

  /** attributo che indica se siamo in modalita' batch o attivata dalla GUI */
  private boolean multitasking = false;

  /** StringBuffer che conterra' la diagnostica rilevata dai controlli eseguiti da
   * verificaFornitura() che puo' essere utilizzato per scrivere il file di esito. Verra'
   * settato soltanto se la fornitura non e' conforme alle specifiche. */
  private StringBuffer diagnosticaFornituraSB = null;

  /** thread di elaborazione della fornitura */
	private volatile Thread t = null;



   public Fornitura()
    {
     ;
    }

   /** costruttore che prepara il thread di elaborazione */
   public Fornitura(StatoElaborazione statoElab, String fileFornitura, boolean elabora, boolean memorizza)
    {
  	 this.statoElab = statoElab;
  	 this.fileFornitura = new File(fileFornitura).getAbsolutePath(); // gli esiti vanno accanto al file anche se e' dato senza cartella
  	 this.elabora = elabora;
  	 this.memorizza = memorizza;
  	 // The record processor shares the elabora and memorizza flags given here, so they cannot
  	 // change after construction.
  	 this.elaboraRecord = new ElaboraRecord('S', 'T', elabora, memorizza);
     // The thread is only created here. start() must be called to run the processing, and
     // isAlive() fails if the no-argument constructor was used.
     t = new Thread(this);
    }

   /** identico al precedente applicato in ambiente multitasking */
   public Fornitura(
    StatoElaborazione statoElab, String fileFornitura, boolean elabora, boolean memorizza, boolean multitasking)
    {
     // The multitasking flag is set after the thread is built. It is read only when run executes,
     // so start() must come after construction.
     this(statoElab, fileFornitura, elabora, memorizza);
  	 this.multitasking = multitasking;
    }



   /** metodo unicamente utilizzato quando la classe Fornitura e' eseguita in background
    * che crea il nome del file di esito ed il nome del file di out
    */
   private String[] creaNomiFiles(String pathFileArchivio, int finePercorso)
    {
  	 String nomeEsito = null;
  	 String nomeOut = null;

     File archivio = new File(pathFileArchivio);
     String nomeArchivio = MyFile.getNameLessExtension(archivio);
     // The last two characters of the file name, without its extension, become the progressive
     // number of the outcome and out files. The name must be at least 2 characters long, or
     // substring throws.
     String progressivoArchivio = nomeArchivio.substring(nomeArchivio.length() - 2);
     nomeEsito = "esito" + progressivoArchivio + SystemPath.FILE_EXT;
     nomeOut = "gerout" + progressivoArchivio + SystemPath.FILE_EXT;

     String[] nomiFiles = new String[2];
     nomiFiles[0] = nomeEsito;
     nomiFiles[1] = nomeOut;

     return nomiFiles;
    }


   public ElaboraRecord getElaboraRecord()
    {
     return this.elaboraRecord;
    }


   public FornituraSet getFornituraset() {
	   return this.fornituraset;
   }

   public Vector getMessaggiErrore() {
	   return vettoreMessaggiErrore;
   }

   public boolean isAlive() {
	   return t.isAlive();
   }

	/** Elabora l'archivio riga per riga dopo averne verificato l'integrita'. La diagnostica
	 * viene scritta nel file di esito e, se richiesto, l'output nel file di out.
	 * Stati usati: 4 = errore, 5 = elaborazione in corso, 2 = elaborazione terminata. */
    public void run()
		{
         String rigaLetta = null; 	// riga da elaborare

         String fileEsito = null;		// nome file di esito

         String fileOut = null; 		// nome file di out

         int nNumRigheLette = 0; 	// contatore delle righe lette

         long nNumByteLetti = 0; 	// contatore dei byte-offset

         boolean bFornituraOK = true; // esito della fornitura

         BufferedReader br = null;

         File file = new File(fileFornitura);
         this.fornituraset = new FornituraSet();

         /* posizione dell'ultimo separatore nel percorso della fornitura */
         int finePercorso = Math.max(0, fileFornitura.lastIndexOf(SystemPath.FILE_SEPARATOR));

         if (multitasking)
          {
        	String[] nomiFiles = creaNomiFiles(fileFornitura, finePercorso);
           fileEsito = nomiFiles[0];
           fileOut = nomiFiles[1];
          }
         else
          {
           fileEsito = SystemPath.FILE_ESITO;
           fileOut = SystemPath.FILE_GERICOUT;
          }

         // Controllo sull'integrita' del file
         try
          {
           // A false result means the file failed validation. The diagnostics written here come
           // from verificaFornitura and go to the outcome file, which is overwritten (append
           // false).
           if ( !(verificaFornitura()) )
            {
              // scrittura della diagnostica nel file di esito
              elaborazioneTerminata = true;
              // The diagnostics buffer is checked only for length. It is built only when a
              // non-conformity was caught, not when validation was interrupted.
              if (diagnosticaFornituraSB.length() != 0)
               {
                fornituraset.scrivi(diagnosticaFornituraSB,
                        fileFornitura.substring(0, finePercorso)
                        + SystemPath.FILE_SEPARATOR + fileEsito, false);
               }
              return;
            }
           else
            { /* try per l'intera pagina di codice che lancia IOException */
             try
              {
               // Processing goes on only if validation did not leave the state at 4. Otherwise the
               // method ends with nothing written.
               if (statoElab.getStato() != 4) // prosegue solo se l'elaborazione non e' in errore
                {
                 statoElab.setStato(5);
                 br = new BufferedReader(new FileReader(file), charBufferSize);

                 statoElab.setTotaleElab((int) file.length());                      /* imposta le dimensioni dell'archivio di input */

                 rigaLetta = br.readLine();
                 // Two bytes are added for the CR LF that readLine strips, so the count matches
                 // byte offsets in the file. This assumes every line ends in CR LF.
                 nNumByteLetti = rigaLetta.length() + 2;
                 statoElab.setElaborazioniEffettuate(nNumByteLetti);

                 if (elabora)
                  {
                   // The head record is copied unchanged as the first line of the out file, which
                   // is overwritten.
                   String primaRiga = rigaLetta;
                   elaboraRecord.getOutputSB().append(primaRiga+"\r\n");
                   fornituraset.scrivi(
                    elaboraRecord.getOutputSB(),
                     fileFornitura.substring(0, finePercorso)+SystemPath.FILE_SEPARATOR+fileOut, false);
                   elaboraRecord.getOutputSB().setLength(0); // svuotamento del buffer
                  }

               try
                {
                 // The outcome file is restarted here with the integrity message. Later writes
                 // append to it.
                 elaboraRecord.getDiagnosticaSB().append(MSG_FILE_INTEGRO + "\r\n");
                 fornituraset.scrivi(
                  elaboraRecord.getDiagnosticaSB(),
                   fileFornitura.substring(0, finePercorso) + SystemPath.FILE_SEPARATOR + fileEsito, false);
                 elaboraRecord.getDiagnosticaSB().setLength(0);

                 // The loop runs while the bytes counted so far are at most the file length minus
                 // 3800, two records of 1900 bytes, so the tail record is left unread for the code
                 // after the loop. For example, with five 1900-byte records (9500 bytes) the loop
                 // goes on while the count is at most 5700, reads records 2 to 4 and stops at
                 // 7600.
                 while (nNumByteLetti <= (file.length()-3800) &&
                         br.ready() )   // elaborazione fino alla penultima riga
                  {
                   // Any state other than 5, for example one set from outside, stops processing of
                   // the middle records.
                   if (statoElab.getStato() != 5)
                    {break;
                    }

                   rigaLetta = br.readLine();

                   nNumRigheLette++;

                    statoElab.setElaborazioniEffettuate(nNumByteLetti += rigaLetta.length()+2);
                    setChanged();
                    notifyObservers(null);

                   elaboraRecord.elabora(rigaLetta);

                   // controllo su volume dati bufferizzati
                   if (elaboraRecord.getDiagnosticaSB().length() >= bufferSizeDiagnostica)
                    {
                     fornituraset.scrivi(elaboraRecord.getDiagnosticaSB(),
                      fileFornitura.substring(0, finePercorso) + SystemPath.FILE_SEPARATOR + fileEsito,
                       true);
                     elaboraRecord.getDiagnosticaSB().setLength(0);
                    }

                   if (elabora && elaboraRecord.getOutputSB().length() >= bufferSizeOutput)
                    {
                     fornituraset.scrivi(elaboraRecord.getOutputSB(),
                      fileFornitura.substring(0, finePercorso) + SystemPath.FILE_SEPARATOR + fileOut,
                       true);
                     elaboraRecord.getOutputSB().setLength(0); // svuotamento del buffer
                    }

                   Thread.sleep(5);
                  } /* fine while */



                 /* fase di processa record residui e scrittura della lista degli errori contenuta all'interno degli
                  * oggetti relativi ai residui */
                 statoElab.setElaborazioniEffettuate(file.length());
                 setChanged();
                 notifyObservers(null);

                 // Residual records must be processed before the final diagnostics flush, because
                 // it adds their errors to the diagnostics buffer.
                 elaboraRecord.processaRecordResidui();

                 fornituraset.scrivi(elaboraRecord.getDiagnosticaSB(),
                  fileFornitura.substring(0, finePercorso) + SystemPath.FILE_SEPARATOR + fileEsito,
                   true);
                 elaboraRecord.getDiagnosticaSB().setLength(0);

                 // This reads the tail record, which is the last line left after the loop, and
                 // copies it unchanged to the out file.
                 rigaLetta = br.readLine();

                 if (elabora)
                  {
                   elaboraRecord.getOutputSB().append(rigaLetta+"\r\n");
                   fornituraset.scrivi(
                    elaboraRecord.getOutputSB(),
                     fileFornitura.substring(0, finePercorso)+SystemPath.FILE_SEPARATOR+fileOut, true);
                   elaboraRecord.getOutputSB().setLength(0);
                  }
                 if (statoElab.getStato() != 4)
                  {
                   statoElab.setStato(2);
                  }
               }
              catch (InterruptedException e)
               { /* catch per InterruptedException interna */
                // "E" marks the entry that follows as an error message for the user. Each error
                // adds a pair to the vector.
                vettoreMessaggiErrore.addElement("E"); // unico messaggio di errore eventualmente ritornato all'utente
                vettoreMessaggiErrore.addElement("Si e' verificato un errore in elaborazione. " +
                 "Riavvare l'applicazione");
                statoElab.setStato(4);
               }
              catch (Exception e)
               {
                /* l'eccezione viene registrata nel file di esito */
                vettoreMessaggiErrore.addElement("E"); // unico messaggio di errore eventualmente ritornato all'utente
                vettoreMessaggiErrore.addElement(MSG_ERRORE_ECCEZIONE_ELABORAZIONE);
                StringBuffer sbMsg = new StringBuffer();
                sbMsg.append(MSG_ERRORE_ECCEZIONE_ELABORAZIONE);
                sbMsg.append("\r\n");
                Writer result = new StringWriter();
                PrintWriter printWriter = new PrintWriter(result);
                e.printStackTrace(printWriter);
                sbMsg.append(result.toString());
                fornituraset.scrivi(sbMsg,
                 fileFornitura.substring(0, finePercorso) + SystemPath.FILE_SEPARATOR + fileEsito, true);
                statoElab.setStato(4);
               } // fine del catch per le eccezioni in fase di elaborazione
               // The reader is closed only on this path. If an IOException escapes earlier, it
               // stays open.
               br.close();
                }
             } /* fine try per IOException */
            catch (IOException e)
             { /* catch esterna per lettura da BufferedReader */
              vettoreMessaggiErrore.addElement("E");
              vettoreMessaggiErrore.addElement(MSG_ERRORE_LETTURA_FILE);
              statoElab.setStato(4);
             }
            } // fine else
          } /* fine try per ArchivioNonConformeException */
         catch (ArchivioNonConformeException e)
          { /* il messaggio di errore e' contenuto all'interno del metodo verificaFornitura */
           statoElab.setStato(4);
          }
    } // fine metodo 'run'


	/** avvia il thread di elaborazione */
	public void start() {
		t.start();
	}

	/**
  * Rappresenta il metodo d'accesso al controllo sui record di testa e di coda da parte
  * del Gerico e verifica se tali record sono correttamente formati ed infine la verifica del numero di
  * record presenti sul file. Stati usati: 1 = verifica in corso, 4 = errore.
  *
  */
  public boolean verificaFornitura()
   throws ArchivioNonConformeException
   {
   	// Viene evitato tutto l'iter di verifica nel caso in cui il settaggio "vf" sia uguale a false
  	if (!SettaggiSviluppo.getEsito("vf"))
  		{
  		 return true;
  		}

    String rigaLetta = null;
    String rigaAppoggio = null;
   /* inizializzato a 1 in quanto la riga di coda e' sempre presente
   */
    int nNumRigheLette = 1;
    int recordPresentiFornitura = 0; 	  // valore del numero di record presenti nella fornitura interna alla stringa di coda
    long nNumByteLetti = 0;          	// byte-offset
    boolean bFornituraOK = true;    	  // valore di ritorno del metodo

   fornitura = new ModelloFornitura();

   RandomAccessFile fileInput = null;

   try
    {

     fileInput = new RandomAccessFile(fileFornitura, "r");
     // The total excludes the last 2 bytes, the final CR LF, so progress can report completion
     // while bytes are counted line by line.
     statoElab.setTotaleElab((int) fileInput.length() - 2);   /* imposta le dimensioni dell'archivio di input */
     statoElab.setStato(1);

     try
      {
        // An empty file is rejected before any read, because readLine on an empty file gives null.
        if (fileInput.length() == 0)
         {
          vettoreMessaggiErrore.addElement("E");
          vettoreMessaggiErrore.addElement(MSG_RIGHE_MANCANTI);
          throw new ArchivioNonConformeException(MSG_RIGHE_MANCANTI);
         }

        String primaRiga = fileInput.readLine();

        if (!fornitura.controllaRecordTesta(primaRiga))
         {
          vettoreMessaggiErrore.addElement("E");
          vettoreMessaggiErrore.addElement(MSG_TESTA_NON_CONFORME);
          throw new ArchivioNonConformeException(MSG_TESTA_NON_CONFORME);
         }

        // possibilita' aggiuntiva di controllo sulla lunghezza del Record
        if (!fornitura.controllaRecord(primaRiga))
         {
          vettoreMessaggiErrore.addElement("E");
          vettoreMessaggiErrore.addElement(MSG_LUNGHEZZA_ERRATA);
          throw new ArchivioNonConformeException(MSG_LUNGHEZZA_ERRATA);
         }

        // The tail record is taken as the last 1900 bytes of the file, so this relies on every
        // record being exactly 1900 bytes including its line terminator.
        fileInput.seek((fileInput.length() - 1900));
        String ultimaRiga = fileInput.readLine();

        if (!fornitura.controllaRecordCoda(ultimaRiga))
         {
          vettoreMessaggiErrore.addElement("E");
          vettoreMessaggiErrore.addElement(MSG_CODA_NON_CONFORME);
          throw new ArchivioNonConformeException(MSG_CODA_NON_CONFORME);
         }

        // controllo della lunghezza del Record di Coda
        if (!fornitura.controllaRecord(ultimaRiga))
         {
          vettoreMessaggiErrore.addElement("E");
          vettoreMessaggiErrore.addElement(MSG_LUNGHEZZA_ERRATA);
          throw new ArchivioNonConformeException(MSG_LUNGHEZZA_ERRATA);
         }

        // eseguo un Parse sulla riga di coda
        recordPresentiFornitura = Integer.parseInt(ultimaRiga.substring(77, 85));
        nNumByteLetti += primaRiga.length() + 2;
        statoElab.setElaborazioniEffettuate( nNumByteLetti);
        Thread.sleep(5);

        // posizionamento dopo il primo record, lungo 1900 byte
        fileInput.seek(1900);
        rigaLetta = fileInput.readLine();

        // Validation stops early if another thread moves the state away from 1. In that case the
        // count check below does not run and the method can still return true.
        while ( rigaLetta != null && statoElab.getStato() == 1)
         {
          if (! fornitura.controllaRecord(rigaLetta)) {
           vettoreMessaggiErrore.addElement("E");
           vettoreMessaggiErrore.addElement(MSG_LUNGHEZZA_ERRATA);
           throw new ArchivioNonConformeException(MSG_LUNGHEZZA_ERRATA);
          }

          nNumRigheLette++;

          // Together with the next line, this adds the line length plus 2 for the stripped CR LF,
          // keeping the count equal to the file offset.
          nNumByteLetti += 1;
          nNumByteLetti += rigaLetta.length() +  1;
          statoElab.setElaborazioniEffettuate(nNumByteLetti);
          setChanged();
          notifyObservers();

          rigaLetta = fileInput.readLine();
          Thread.sleep(5);
         } /* fine while */

        // controllo del numero di record contenuti all'interno del file
        if((nNumByteLetti == fileInput.length())
                && !fornitura.controllaNumeroRecord(nNumRigheLette, recordPresentiFornitura))
         {
          vettoreMessaggiErrore.addElement("E");
          vettoreMessaggiErrore.addElement(MSG_NUMERO_RECORD_ERRATI);
          throw new ArchivioNonConformeException(MSG_NUMERO_RECORD_ERRATI);
         }
      }
      catch (InterruptedException e)
       {
        bFornituraOK = false;
       }
     }
    /* catch per le eccezioni IOException */
    catch (IOException e)
     {
      vettoreMessaggiErrore.addElement("E");
      vettoreMessaggiErrore.addElement(MSG_ERRORE_LETTURA_FILE);
      // A read error is turned into a non-conformity. It skips the diagnostics catch below, so
      // diagnosticaFornituraSB stays null.
      throw new ArchivioNonConformeException(e.getMessage());
     }
    catch (ArchivioNonConformeException e)
    { /* la diagnostica viene preparata per il file di esito */
    	// The message is kept both in the error list and in the text written later to the outcome
    	// file by run.
    	bFornituraOK = false;

      diagnosticaFornituraSB = new StringBuffer();
      diagnosticaFornituraSB.append(MSG_FILE_NON_INTEGRO).append(LINE_SEPARATOR).append(LINE_SEPARATOR);
      diagnosticaFornituraSB.append(e.getMessage());
    }
    finally
    { /* chiusura del RandomAccessFile */
     try
      {
        fileInput.close();
      }
     catch (Exception e)
      {
       bFornituraOK = false;
      }
      // When validation fails, state 4 is set here after the file is closed, so run sees the error
      // state only once the file has been released.
      try
       {
    Thread.sleep(10);
    if (!bFornituraOK)
     {
     Thread.sleep(10);
     statoElab.setStato(4);
     Thread.sleep(10);
     }
    }
       catch (InterruptedException e)
   {
    System.out.println(e.getMessage());
   }
    } // fine finally

    return bFornituraOK;
    } /* fine metodo verificaFornitura */

  }
