/*
 * Holds a run's state code, one of the constants below; the default constructor leaves it at 0,
 * which is START. It also keeps total and completed counts, from which a whole-number progress
 * percentage is computed.
 */
package zallavo.IDTE.studi2015.telematico.parametri.modelSession;

public class StatoElaborazione {
private int stato;
private long totaleElaborazioni;
private long elaborazioniEffettuate;
public static final int START = 0;
public static final int VERIFY = 1;
public static final int FINISHED = 2;
public static final int FINISHED_VERIFY = 3;
public static final int INTERRUPTED = 4;
public static final int ELABORATED = 5;
public StatoElaborazione() { super(); }
	public StatoElaborazione(int s) {
		stato = s;
	}
	public long getPercAvanzamento() {
		if (totaleElaborazioni == 0) return(0);
		// Integer division truncates: 3 done of 8 gives 300/8 = 37. A zero total returns 0 instead
		// of dividing by zero.
		return((elaborazioniEffettuate * 100) / totaleElaborazioni);
	}
	public int getStato() { return(stato); }
	public void setElaborazioniEffettuate(long l) {
		elaborazioniEffettuate = l;
	}
	 public synchronized void setStato(int s) { stato = s; }
	public synchronized void setTotaleElab(long l) {
		totaleElaborazioni = l;
	}
}
