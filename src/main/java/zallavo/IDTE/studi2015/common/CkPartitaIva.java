/*
 * Checks an 11-digit number whose last digit is a check digit. Digits at 0-based indexes 0, 2, 4,
 * 6 and 8 are added as they are. Those at 1, 3, 5, 7 and 9 are doubled, and the digits of each
 * double are added. The check digit must bring the total up to a multiple of 10. A non-digit
 * character, a null input or a string shorter than 11 characters throws inside the try and yields
 * false. Characters past the eleventh are ignored.
 */
package zallavo.IDTE.studi2015.common;

public class CkPartitaIva {
	
	private String partitaiva;

	public CkPartitaIva() {
		super();
	}

	public boolean controlPartIva(String s){
		try {	
			CkPartitaIva pi= new CkPartitaIva();
			pi.setPartitaIva(s);
			int totale = 0;
			// cifre in posizione pari: si sommano le cifre del doppio
			for(int i=1; i<11; i=i+2) {
				String elem=pi.getPartitaIva().substring(i,i+1);
				Integer appoggio= Integer.valueOf(elem);
				int appo= appoggio.intValue();
				appo= appo*2;
				String s2= String.valueOf(appo);
				// For example, 7 doubles to 14, which adds 1 + 4 = 5.
				for(int j=0; j<s2.length();j++) {
					String elem1= s2.substring(j,j+1);
					totale+= pi.daStringaaIntero(elem1);
				}
			}
			for(int k=0; k<9; k=k+2) {
				String elem2= pi.getPartitaIva().substring(k,k+1);
				totale+= pi.daStringaaIntero(elem2);
			}
			String elem=pi.getPartitaIva().substring(10,11);
			Integer appoggio= Integer.valueOf(elem);
			int ultimocarattere= appoggio.intValue();
			// For example, a total of 43 leaves 3, so the check digit must be 7; a total of 40
			// needs a check digit of 0.
			if((totale % 10)==0) {
				if(((totale % 10)==(ultimocarattere)))
					return true;
				else 
					return false;
			}
			else {
				if(((10-(totale % 10)==(ultimocarattere))))
					return true;
				else 
					return false;

			}
		}
		catch(Exception e){
			return false;
		}
	}

	public int daStringaaIntero(String elem1) {
		Integer appoggio1= Integer.valueOf(elem1);
		return appoggio1.intValue();
		
	}
		
	public String getPartitaIva(){
		return new String(this.partitaiva);
	}

	public void setPartitaIva(String s1){
		this.partitaiva= new String(s1);
	}
}
