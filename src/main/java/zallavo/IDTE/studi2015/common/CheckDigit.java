/*
 * Validates a 16-character code whose last character is a check letter. Each of the first 15
 * characters becomes a number through one of four lookup tables, chosen by whether it is a letter
 * or a digit and by its position. The sum modulo 26 must match the check letter's index, A=0 to
 * Z=25. The tables are static vectors shared by every instance and rebuilt at the start of each
 * checkcontrol call, so the getVect methods work only after the crea methods have run. Any
 * exception, such as a null or short code, makes the check return false.
 */
package zallavo.IDTE.studi2015.common;

import java.util.Vector;

public class CheckDigit {

	private String codfisc;

	/**
	 * Lookup tables filled by the crea methods and read through indexOf, so a value is the
	 * position of the character in its table.
	 */
	private static Vector cd;

	private static Vector cp;

	private static Vector nd;

	private static Vector np;

	private static Vector ceck;
	
	public CheckDigit() {
		super();
	}

	public boolean checkcontrol(String cod){
		
		try {
			// Works on a fresh instance, so the receiver's own codfisc is never set by this call.
			CheckDigit cf= new CheckDigit();
			cf.setcodfisc(cod);
			cf.creaCarattereDispari();
			cf.creaCaratterePari();
			cf.creaNumeroDispari();
			cf.creaNumeroPari();
			char ciar;
			String elem;
			int appoggio=0;
			int resto;
			// i is 0-based, so even i means an odd 1-based position and uses the odd-position
			// tables.
			for (int i=0; i<15; i++){
				ciar=cf.getcodfisc().charAt(i);
				elem=cf.getcodfisc().substring(i,i+1);
				resto = i%2;
				switch (resto){
				case 0:
					if (!Character.isDigit(ciar)){
						// Odd-position values come from the table order. For example, 'A' counts 1
						// and 'B' counts 0, while the digit '0' counts 1, '1' counts 0 and '2'
						// counts 5. A character missing from its table, such as a lowercase
						// letter, makes indexOf return -1, which is added as is.
						appoggio +=cf.getVectCarDisp(elem); 
					}
					else {
						appoggio += cf.getVectNumDisp(elem);
					}
					break;
				case 1:
					if (!Character.isDigit(ciar)){
						// Even positions count letters by alphabet index and digits by face value.
						appoggio += cf.getVectCarPari(elem);
					}
					else {
						appoggio += cf.getVectNumPari(elem);
					}
					break;
				}
			}

			String ceckdigit = cf.getcodfisc().substring(15,16);
			// For example, a sum of 53 gives 53 % 26 = 1, so the 16th character must be 'B'.
			// Characters after the 16th are never read.
			if ((appoggio % 26)==(cf.getVectCarPari(ceckdigit)))
				return true;
			else
				return false;
		}catch(Exception e){
			return false;
		}		
	}
	
	// l'indice di ogni lettera nel vettore e' il suo valore in posizione dispari
	public Vector creaCarattereDispari(){	
		cd = new Vector();
		cd.addElement("B");
		cd.addElement("A");
		cd.addElement("K");
		cd.addElement("P");
		cd.addElement("L");
		cd.addElement("C");
		cd.addElement("Q");
		cd.addElement("D");
		cd.addElement("R");
		cd.addElement("E");
		cd.addElement("V");
		cd.addElement("O");
		cd.addElement("S");
		cd.addElement("F");
		cd.addElement("T");
		cd.addElement("G");
		cd.addElement("U");
		cd.addElement("H");
		cd.addElement("M");
		cd.addElement("I");
		cd.addElement("N");
		cd.addElement("J");
		cd.addElement("W");
		cd.addElement("Z");
		cd.addElement("Y");
		cd.addElement("X");
		return cd;
	}

	public Vector creaCaratterePari(){	
		cp = new Vector();
		cp.addElement("A");
		cp.addElement("B");
		cp.addElement("C");
		cp.addElement("D");
		cp.addElement("E");
		cp.addElement("F");
		cp.addElement("G");
		cp.addElement("H");
		cp.addElement("I");
		cp.addElement("J");
		cp.addElement("K");
		cp.addElement("L");
		cp.addElement("M");
		cp.addElement("N");
		cp.addElement("O");
		cp.addElement("P");
		cp.addElement("Q");
		cp.addElement("R");
		cp.addElement("S");
		cp.addElement("T");
		cp.addElement("U");
		cp.addElement("V");
		cp.addElement("W");
		cp.addElement("X");
		cp.addElement("Y");
		cp.addElement("Z");
		return cp;
	}

	// l'indice di ogni cifra nel vettore e' il suo valore in posizione dispari; gli spazi riempiono i vuoti
	public Vector creaNumeroDispari(){	
		nd = new Vector();
		nd.addElement("1");
		nd.addElement("0");
		nd.addElement(" ");
		nd.addElement(" ");
		nd.addElement(" ");
		nd.addElement("2");
		nd.addElement(" ");
		nd.addElement("3");
		nd.addElement(" ");
		nd.addElement("4");
		nd.addElement(" ");
		nd.addElement(" ");
		nd.addElement(" ");
		nd.addElement("5");
		nd.addElement(" ");
		nd.addElement("6");
		nd.addElement(" ");
		nd.addElement("7");
		nd.addElement(" ");
		nd.addElement("8");
		nd.addElement(" ");
		nd.addElement("9");
		return nd;
	}

	public Vector creaNumeroPari(){	
		np = new Vector();
		np.addElement("0");
		np.addElement("1");
		np.addElement("2");
		np.addElement("3");
		np.addElement("4");
		np.addElement("5");
		np.addElement("6");
		np.addElement("7");
		np.addElement("8");
		np.addElement("9");
		return np;
	}

	public String getcodfisc(){
		return new String(this.codfisc);
	}
	
	public int getVectCarDisp(String elem) {
		return cd.indexOf(elem);
	}

	public int getVectCarPari(String elem) {
		return cp.indexOf(elem);
	}

	public int getVectNumDisp(String elem) {
		return nd.indexOf(elem);
	}

	public int getVectNumPari(String elem) {
		return np.indexOf(elem);
	}
	
	public void setcodfisc(String s){
		this.codfisc= new String(s);
	}
}
