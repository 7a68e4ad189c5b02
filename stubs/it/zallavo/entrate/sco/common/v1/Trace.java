package it.zallavo.entrate.sco.common.v1;

/**
 * Stand-in for the trace of the declaration-control framework that calls this module (outside code, not served by any
 * registry). It receives the diagnostic (DGN) records, keeps the count of the errors received and the number of the
 * record being processed in the supply.
 */
public abstract class Trace {

	private int numeroErroriRicevute = 0;
	private int startRec = 0;

	/** Riceve un record diagnostico. */
	public abstract void scriviDiagnostici(String recordDGN);

	public int getNumeroErroriRicevute() {
		return numeroErroriRicevute;
	}

	public void setNumeroErroriRicevute(int numeroErroriRicevute) {
		this.numeroErroriRicevute = numeroErroriRicevute;
	}

	public int getStartRec() {
		return startRec;
	}

	public void setStartRec(int startRec) {
		this.startRec = startRec;
	}
}
