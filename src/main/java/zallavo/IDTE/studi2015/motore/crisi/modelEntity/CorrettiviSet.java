package zallavo.IDTE.studi2015.motore.crisi.modelEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

/**
 * Scrittura su file della traccia dei correttivi crisi, una riga per voce.
 */
public class CorrettiviSet {

	/**
	 * @param append true per accodare al file, false per riscriverlo
	 */
	public static void scriviTrace(Vector trace, String file, boolean append) throws IOException {
		File f = new File(file);
		// getParentFile is null for a bare file name. If mkdirs fails, the error surfaces as
		// FileNotFoundException from FileOutputStream.
		if (f.getParentFile() != null)
			f.getParentFile().mkdirs();
		// With append false, an existing file is truncated. UTF-8 is fixed regardless of the
		// platform default.
		PrintWriter out = new PrintWriter(new OutputStreamWriter(new FileOutputStream(f, append), StandardCharsets.UTF_8));
		try {
			// Each element is written through its toString, followed by the platform line
			// separator. PrintWriter does not throw on write errors.
			for (Object riga : trace)
				out.println(riga);
		} finally {
			out.close();
		}
	}
}
