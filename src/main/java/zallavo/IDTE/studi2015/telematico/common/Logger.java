/*
 * Prints messages to standard output, or writes a vector of lines to a file, appending or
 * overwriting as asked. scriviOutputTest writes two line breaks first, returns false on I/O errors
 * and needs at least one line.
 */
package zallavo.IDTE.studi2015.telematico.common;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Vector;

public class 	Logger
{
	public Vector<String> v_out;

	public static void printLine(String msg)
	{
		System.out.println(msg);
	}

	public static boolean scriviOutputTest(Vector<String>righe,String nomeFile,boolean append)
	{
		try
		{
			FileWriter outf = new FileWriter(nomeFile,append);
			BufferedWriter out = new BufferedWriter(outf);

			//Scrittura intestazione
			out.newLine();out.newLine();
			out.write(righe.elementAt(0).toString());

			for(int i=1;i<righe.size();i++)
			{
				out.newLine();
				out.write(righe.elementAt(i).toString());
			}
			out.close();
			outf.close();
			return true;
		}
		catch(IOException ioe)
		{return false;}
	}
}
