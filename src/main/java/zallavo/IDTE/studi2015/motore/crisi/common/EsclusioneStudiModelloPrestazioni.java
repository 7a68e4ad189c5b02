/*
 * Holds a fixed list of study codes, each paired with income type 2, and answers whether a given
 * code and income type pair is excluded from the correction. The list is rebuilt in the
 * constructor of every instance.
 */
package zallavo.IDTE.studi2015.motore.crisi.common;

import java.util.List;
import java.util.Vector;

public class EsclusioneStudiModelloPrestazioni
{
	private List<Studio> studiNoCorrettivo;

	/**
	 * A code and income type pair; an exclusion applies only when both match.
	 */
	private class Studio
	{
		private String codice;
		private int tipoReddito;

		private Studio(String codice, int tipoReddito)
		{
			this.codice = codice;
			this.tipoReddito = tipoReddito;
		}
	}

	public EsclusioneStudiModelloPrestazioni()
	{
		caricaStudiNoCorrettivo();
	}

	private void caricaStudiNoCorrettivo()
	{
		studiNoCorrettivo = new Vector<>();
		studiNoCorrettivo.add(new Studio("VK23U", 2));
		studiNoCorrettivo.add(new Studio("VK24U", 2));
		studiNoCorrettivo.add(new Studio("VK25U", 2));
		studiNoCorrettivo.add(new Studio("VK29U", 2));
		studiNoCorrettivo.add(new Studio("WK01U", 2));
		studiNoCorrettivo.add(new Studio("WK02U", 2));
		studiNoCorrettivo.add(new Studio("WK03U", 2));
		studiNoCorrettivo.add(new Studio("WK04U", 2));
		studiNoCorrettivo.add(new Studio("WK05U", 2));
		studiNoCorrettivo.add(new Studio("WK06U", 2));
		studiNoCorrettivo.add(new Studio("WK17U", 2));
		studiNoCorrettivo.add(new Studio("WK18U", 2));

	}

	/**
	 * Uses an exact, case-sensitive match on the code plus an equal income type, so a null code or
	 * any type other than 2 returns false.
	 */
	public boolean isStudioEscluso(String codiceStudio, int tipoReddito)
	{
		boolean esito = false;
		for (Studio studio : studiNoCorrettivo)
		{
			String codiceStudioStudio = studio.codice;
			int tipoRedditoStudio = studio.tipoReddito;
			if (codiceStudioStudio.equals(codiceStudio) && (tipoRedditoStudio == tipoReddito))
			{
				return true;
			}
		}
		return esito;
	}


}
