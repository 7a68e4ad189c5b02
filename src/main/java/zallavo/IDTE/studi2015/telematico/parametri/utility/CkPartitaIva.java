/*
 * Checks an eleven-digit number against its final check digit: controlPartIva copies the input
 * into a fresh instance, sums weighted digits and compares the result with the last digit,
 * returning false on any parse or length error.
 */
package zallavo.IDTE.studi2015.telematico.parametri.utility;

public class CkPartitaIva
{
	private String partitaiva;
	
	
	public CkPartitaIva()
	{
	}
	
	public boolean controlPartIva(String p)
	{
		try
		{
			
			CkPartitaIva pi = new CkPartitaIva();
			pi.setPartitaIva(p);
			int totale = 0;
			// Digits at indices 1, 3, 5, 7 and 9 are doubled and their decimal digits added, so 7
			// gives 14, which adds 1+4=5.
			for(int i = 1;i<11;i += 2)
			{
				String elem = pi.getPartitaIva().substring(i,i +1);
				Integer appoggio = Integer.valueOf(elem);
				int appo = appoggio.intValue();
				appo *= 2;
				String s = String.valueOf(appo);
				for(int j = 0;j<s.length();j++)
				{
					String elem1 = s.substring(j,j +1);
					totale += pi.daStringaaIntero(elem1);
				}
				
			}
			for(int k = 0;k<9;k+=2)
			{
				String elem = pi.getPartitaIva().substring(k,k+1);
				totale += pi.daStringaaIntero(elem);
			}
			
			String elem = pi.getPartitaIva().substring(10,11);
			Integer appoggio = Integer.valueOf(elem);
			int ultimocarattere = appoggio.intValue();
			
			// The expected check digit is 10 minus total mod 10, or 0 when the total is a multiple
			// of ten: a total of 43 needs 7.
			if ((totale % 10) == 0)
				return ((totale % 10)==ultimocarattere);
			else
				return ((10 - (totale % 10))==ultimocarattere);
		}
		catch(Exception e)
		{
			return false;
		}
	}
	
	public int daStringaaIntero(String elem1)
	{
		Integer appoggio = Integer.valueOf(elem1);
		int appo = appoggio.intValue();
		return appo;
	}
	
	
		
	public String getPartitaIva()	{	return new String(partitaiva);	}
	
	
	
	public void setPartitaIva(String p)	{	partitaiva = new String(p);	}
	
	
}
