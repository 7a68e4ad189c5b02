package zallavo.IDTE.studi2015.libreria.io;

import java.io.File;

/**
 * Operazioni sui nomi dei file.
 */
public class MyFile {

	/**
	 * Nome del file senza l'ultima estensione: "fornitura.txt" da' "fornitura", un nome senza punto
	 * resta com'e'.
	 */
	public static String getNameLessExtension(File file) {
		String nome = file.getName();
		int punto = nome.lastIndexOf('.');
		// punto > 0 keeps names like ".classpath" whole; "a.tar.gz" gives "a.tar".
		return (punto > 0) ? nome.substring(0, punto) : nome;
	}
}
