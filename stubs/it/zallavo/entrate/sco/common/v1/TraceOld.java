package it.zallavo.entrate.sco.common.v1;

import java.io.FileWriter;
import java.io.IOException;

/**
 * Stand-in for the file trace of the declaration-control framework (outside code): every diagnostic record is
 * appended as one line of the file given to the constructor, which starts a new file.
 */
public class TraceOld extends Trace {

	private final String nomeFile;

	public TraceOld(String nomeFile) {
		this.nomeFile = nomeFile;
		try {
			new FileWriter(nomeFile).close();
		} catch (IOException e) {
			throw new IllegalStateException("Impossibile scrivere il file " + nomeFile, e);
		}
	}

	public void scriviDiagnostici(String recordDGN) {
		try (FileWriter fw = new FileWriter(nomeFile, true)) {
			fw.write(recordDGN);
			fw.write(System.lineSeparator());
		} catch (IOException e) {
			throw new IllegalStateException("Impossibile scrivere il file " + nomeFile, e);
		}
	}
}
