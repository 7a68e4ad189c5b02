package zallavo.IDTE.studi2015.motore.calcolo.adreg;

import zallavo.IDTE.studi2015.motore.calcolo.peso.pesossn.CalcoloPesoSSNV1;
import zallavo.IDTE.studi2015.motore.calcolo.peso.pesossn.calcoli.incid.INCID_V1;
import zallavo.IDTE.studi2015.resources.codecs.generici.chiavevalore.ListaDoubleCodec;

import java.util.Hashtable;

/**
 * Calcolo dello studio VG57U. Di questo studio c'e' solo il peso della quota SSN, che legge
 * l'indicatore di normalita' VbsNE (formulaMR01_VG57U); i dati e la regressione dello studio non
 * fanno parte di questa versione, percio' la classe resta astratta.
 */
public abstract class CalcoloVG57U extends Calcolo {

	/**
	 * Peso SSN dello studio: i ricavi SSN (D02501) sul costo del venduto riportato ai ricavi con
	 * l'incidenza INCID dei cluster (CalcoloPesoSSNV1).
	 */
	public static class CalcoloSSNVG57U {

		double PESO_SSN;

		/**
		 * The weight is computed once, here. getPESO_SSN only returns it, so later changes to the
		 * position are not reflected.
		 */
		public CalcoloSSNVG57U(Calcolo calcolo, double CVPROD_POS_EURO) throws Exception {
			double INCID = new INCID_V1(new ListaDoubleCodec(";", 1)).getValore(calcolo);
			// INCID is read first because getPesoSSN takes it last, after the SSN revenue D02501
			// and CVPROD in euro.
			PESO_SSN = new CalcoloPesoSSNV1().getPesoSSN(calcolo, calcolo.getDoubleValue("D02501"), CVPROD_POS_EURO, INCID);
		}

		public double getPESO_SSN() {
			return PESO_SSN;
		}
	}

	public CalcoloVG57U(Hashtable posizione) throws Exception {
		super(posizione);
	}
}
