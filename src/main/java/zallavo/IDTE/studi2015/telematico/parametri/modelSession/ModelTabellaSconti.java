package zallavo.IDTE.studi2015.telematico.parametri.modelSession;

import javax.swing.table.AbstractTableModel;

/**
 * Un TableModel per fornire i dati da presentare in una tabella.
 */
public class ModelTabellaSconti extends AbstractTableModel {

	private String[] nomiColonne = null;
	//la serie completa e ordinata dei dati da presentare
	private String[][] datiRighe = null;

	/**
	 * With this constructor the arrays stay null, so every accessor throws NullPointerException.
	 */
	public ModelTabellaSconti() {
		super();
	}

	/**
	 * The arrays are kept by reference. Every row must have at least as many cells as there are
	 * columns.
	 */
	public ModelTabellaSconti(String datiRig[][], String[] nomiCol) {
		this.nomiColonne = nomiCol;
		this.datiRighe = datiRig;
	}

	public int getColumnCount() {
		return nomiColonne.length;
	}

	public String getColumnName(int column) {
		return nomiColonne[column];
	}

	public int getRowCount() {
		return datiRighe.length;
	}

	public Object getValueAt(int riga, int colonna) {
		return datiRighe[riga][colonna];
	}

}
