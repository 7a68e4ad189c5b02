package zallavo.IDTE.studi2015.beansModel;

import zallavo.IDTE.studi2015.telematico.parametri.anomalie.ControlloFormaleException;
import zallavo.IDTE.studi2015.libreria.gerico.TipologieControlli;
import zallavo.IDTE.studi2015.libreria.gerico.TipologieGravita;
import zallavo.IDTE.studi2015.libreria.gerico.TipologieRecord;

import java.util.Date;
import java.util.List;
import java.util.Vector;

import javax.swing.event.DocumentEvent;
import javax.swing.event.EventListenerList;
import javax.swing.text.AbstractDocument;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * DocumentModel: documento generico che puo' contenere un insieme di caratteri correlati.
 */
public abstract class DocumentModel extends PlainDocument implements GericoModel {
/**
 * Lista degli ascoltatori.
 */
protected EventListenerList listaAscoltatori = new EventListenerList();
/**
 * Lunghezza effettiva del campo.
 */
protected int length;
/**
 * Controlla la validita' del campo.
 */
protected short isValid;
/**
 * Contiene il codice del campo.
 */
protected String code;
/**
 * Descrizione del campo.
 */
protected String description;
/**
 * Valore precedente del campo.
 */
protected String oldValue;
/**
 * Se true e' avvenuta una rimozione che precede un inserimento.
 */
protected boolean remove;
/**
 * Se settato prima oppure no fare il cancella tutto e quindi il successivo inserisci.
 */
public boolean removeBeforeInsert = false;
/**
 * Se settato consente solo la scrittura nel campo.
 */
private boolean onlyWrite = false;
/**
 * Codice di errore.
 */
protected String codiceErrore;
/**
 * Tipologia controllo.
 */
protected TipologieControlli tipologiaControllo;
/**
 * Tipologia gravita errore.
 */
protected TipologieGravita gravitaErrore;
/**
 * Tipo record di appartenenza.
 */
protected TipologieRecord tipoRecord;
/**
 * Campi da visualizzare nella finestra degli errori.
 */
protected List<String[]> campiMsg;
/**
 * Elenco dei campi controllati al loro interno.
 */
protected List<String> campiControllati;
/**
 * Nome del quadro di appartenenza del campo.
 */
protected String nomeQuadro;
/**
 * Identificativo univoco di ogni campo di input nell'interfaccia del programma.
 */
protected String id;

	/**
	 * Crea un documento generale DocumentModel.
	 * @param id () Identificativo univoco di ogni campo di input nell'interfaccia del programma.
	 * @param code (String) codice del campo corrente.
	 * @param errorDescription (String) descrizione dell'errore.
	 * @param (int) length indica la lunghezza del campo.
	 * @param tipoRecord (TipologieRecord) indica a quale tipo di record appartiene.
	 */
	public DocumentModel(String id, String code, String errorDescription, int length, TipologieRecord tipoRecord) {
		this.id = id;
		// A single blank code is stored as null, so campiControllati below may hold a null entry.
		this.code = ((code == null) || code.equals(" ")) ? null : code;
		this.description = errorDescription;
		this.length = length;
		this.tipoRecord = tipoRecord;
		campiMsg = new Vector<String[]>();
		String[] descr = {errorDescription};
		campiMsg.add(descr);
		campiControllati = new Vector<String>();
		campiControllati.add(this.code);
	}

	/**
	 * Aggiunge un ascoltatore alla lista degli ascoltatori.
	 * @see GericoModel#addModelListener( ModelListener, boolean)
	 * @param listener (ModelListener) l'ascoltatore.
	 * @param sync (boolean) se true l'ascoltatore viene notificato subito.
	 */
	public void addModelListener(ModelListener listener, boolean sync) {
		listaAscoltatori.add(ModelListener.class, listener);
		// With sync the new listener gets an event at once, even with no change in value.
		if(sync)
			listener.modelChanged(new ModelEvent(this));
	}

	/**
	 * Memorizza il valore precedente, salvo che sia gia' stato memorizzato
	 * da una rimozione che precede l'inserimento.
	 */
	protected void checkChanged() {
		// After removeAllText, oldValue already holds the value before the removal; keeping it
		// lets one replace-by-removal-and-insertion report a single change against the original
		// value.
		if(remove)
			remove = false;
		else
			oldValue = getValue();
	}

	/**
	 * Ritorna true se il modello ha lo stesso tipo e contenuto 
	 * del dato altro modello.
	 * 
	 *@see GericoModel#equals(GericoModel)
	 */
	public boolean equals(GericoModel altro) {
		if(altro == null)
			return false;
		if(!this.getClass().equals(altro.getClass()))
			return false;
		// getFormattedValue is supplied by each subclass, so equality depends on that format.
		return this.getFormattedValue().equals(altro.getFormattedValue());
	}

	/**
	 * Questo metodo produce l'evento ChangedUpdate ai listeners del documento di testo
	 * ma anche ai model listener del modello.
	 * 
	 * @see javax.swing.text.AbstractDocument#fireChangedUpdate( DocumentEvent )
	 * @param de descrive il cambiamento e la sorgente.
	 */
	protected void fireChangedUpdate(DocumentEvent de) {
		super.fireChangedUpdate(de);
		fireModelEvent();
	}

	/**
	 * Questo metodo produce l'evento InsertUpdate ai listeners del documento di testo
	 * ma anche ai model listener del modello.
	 * 
	 * @see javax.swing.text.AbstractDocument#fireInsertUpdate( DocumentEvent )
	 * @param de descrive il cambiamento e la sorgente.
	 */
	protected void fireInsertUpdate(DocumentEvent de) {
		super.fireInsertUpdate(de);
		fireModelEvent();
	}

	/**
	 * Notifica agli ascoltatori il cambiamento del modello.
	 */
	protected void fireModelEvent() {
		//no cambiamenti??? -> essci da fireModelEvent()
		if(getValue().equals(oldValue))
			return;
		try {
			//listeners...
			Object[] ascoltatori = listaAscoltatori.getListenerList();
			// EventListenerList stores pairs (class, listener), hence the step of two and reading
			// index i+1.
			for(int i = 0; i <= (ascoltatori.length-2); i += 2)
				if(ascoltatori[i] == ModelListener.class)
					((ModelListener)(ascoltatori[i+1])).modelChanged(new ModelEvent(this));
		} catch(NullPointerException npe) {
		}
	}

	/**
	 * Questo metodo produce l'evento RemoveUpdate ai listeners del documento di testo
	 * ma anche ai model listener del modello.
	 * 
	 * @see javax.swing.text.AbstractDocument#fireRemoveUpdate( DocumentEvent )
	 * @param de (DocumentEvent) descrive il cambiamento e la sorgente.
	 */
	protected void fireRemoveUpdate(DocumentEvent de) {
		super.fireRemoveUpdate(de);
		fireModelEvent();
	}

	/**
	 * @see GericoModel#getCode()
	 */
	public String getCode() {
		return code;
	}

	/**
	 * @see GericoModel#getDescription()
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @return EventListenerList corrente dei modelListeners dell'oggetto.
	 */
	public EventListenerList getModelListeners() {
		return listaAscoltatori;
	}

	/**
	 * @see GericoModel#getPrintValue()
	 */
	public String getPrintValue() {
		return getValue();
	}

	/**
	 * @see GericoModel#getValue()
	 */
	public String getValue() {
		try {
			// Returns the full document text; it is never null, and an empty document gives "".
			return getText(0, getLength());
		} catch(BadLocationException ble) {
			return "";
		}
	}

	/**
	 * Verifica se il campo e' di sola scrittura o meno.
	 * 
	 * @return (boolean) true se e' di sola scrittura.
	 */
	public boolean isOnlyWrite() {
		return this.onlyWrite;
	}

	/**
	 * @see GericoModel#length()
	 */
	public int length() {
		return this.length;
	}

	/**
	 * Rimuove tutti gli ascoltatori dalla lista degli ascoltatori.
	 * @see GericoModel#removeAllListeners()
	 */
	public void removeAllListeners() {
		listaAscoltatori = null;
		// Also clears the Swing document listeners, so views attached to this document stop
		// receiving updates.
		listenerList = null;
	}

	/**
	 * Rimuove tutto il testo del documento senza notificare i model listener.
	 */
	protected void removeAllText() {
		// Model listeners are swapped for an empty list during the removal, so the removal alone
		// notifies no one; the change is reported by the insertion that follows.
		EventListenerList temp = listaAscoltatori; //salva la lista degli ascoltatori
		removeBeforeInsert = true; //in removeUpdate segnala la rimozione che precede l'inserimento
		listaAscoltatori = new EventListenerList();// ci costruiamo un nuovo event listener
		try {
			// Calling super.remove directly avoids any subclass override of remove.
			super.remove(0, getLength()); //richiama method superclass()
		} catch(BadLocationException ble) {
		}
		// Restored even if removal fails, since the exception is caught above.
		listaAscoltatori = temp; //ripristina la lista degli ascoltatori
		removeBeforeInsert = false;
	}

	/**
	 * Rimuove l'ascoltatore dalla lista degli ascoltatori.
	 * 
	 * @see GericoModel#removeModelListener( ModelListener )
	 * @param listener (ModelListener) ascoltatore da rimuovere.
	 */
	public void removeModelListener(ModelListener listener) {
		listaAscoltatori.remove(ModelListener.class, listener);
	}

	/**
	 * Memorizza il valore precedente alla rimozione e, se la rimozione
	 * precede un inserimento, lo segnala impostando remove.
	 * 
	 * @param chng (AbstractDocument.DefaultDocumentEvent) descrive il cambiamento e la sorgente.
	 */
	protected void removeUpdate(AbstractDocument.DefaultDocumentEvent chng) {
		// Runs before the text is removed, so getValue still gives the previous content.
		oldValue = getValue();
		if(removeBeforeInsert) {
			remove = true;
		}
		super.removeUpdate(chng);
	}

	/**
	 * Imposta la lista degli ascoltatori del modello.
	 * @param listaAscoltatori
	 */
	public void setModelListeners(EventListenerList listaAscoltatori) {
		this.listaAscoltatori = listaAscoltatori;
	}

	/**
	 * @see GericoModel#setOnlyWrite(boolean)
	 */
	public void setOnlyWrite(boolean mode) {
		this.onlyWrite = mode;
	}

	/**
	 * @see GericoModel#setValue(String)
	 */
	public void setValue(String nuovoValore) throws ControlloFormaleException {
		try {
			// Removal and insertion together replace the value; oldValue is taken from the
			// removal, so listeners see one change from the old value.
			removeAllText();
			insertString(0, nuovoValore, null);
		}
		catch(BadLocationException ble) {
			System.out.println(" ");	
			System.out.println("---- Si e' verificata una eccezione." );
			System.out.println("---- " + new Date());
			System.out.println("---- " + ble.getMessage());
			ble.printStackTrace(System.out);
			System.out.println("---- Fine ");
			System.out.println(" ");
			// A bad offset here ends the whole program instead of reaching the caller.
			System.exit(0);
		}
	}

	/**
	 * @see GericoModel#toString()
	 */
	public String toString() {
		return getClass().getName() + "[codice=" + getCode() + ", descrizione= " + getDescription() + ", valore= " + getFormattedValue() + "]";
	}

	/**
	 * @return Ritorna il codiceErrore.
	 */
	public String getCodiceErrore() {
		return codiceErrore;
	}

	/**
	 * @return Ritorna la tipologiaControllo.
	 */
	public TipologieControlli getTipologiaControllo() {
		return tipologiaControllo;
	}

	/**
	 * @return Ritorna la gravitaErrore.
	 */
	public TipologieGravita getGravitaErrore() {
		return gravitaErrore;
	}

	/**
	 * @return Ritorna i campiControllati.
	 */
	public List<String> getCampiControllati() {
		return this.campiControllati;
	}

	/**
	 * @return Ritorna i campiErrati.
	 */
	public List<String[]> getCampiErrati() {
		return this.campiMsg;
	}

	/**
	 * @return Ritorna il tipoRecord.
	 */
	public TipologieRecord getTipoRecord() {
		return tipoRecord;
	}

	/**
	 * @return Ritorna il nomeQuadro.
	 */
	public String getNomeQuadro() {
		return nomeQuadro;
	}

	/**
	 * @return Ritorna il id.
	 */
	public String getId() {
		return id;
	}
}
