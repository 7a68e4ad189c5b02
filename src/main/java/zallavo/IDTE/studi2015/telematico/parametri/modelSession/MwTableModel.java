/*
 * Backs a Swing table with two Vectors created on first use: column names come from addColName and
 * rows from addElement, each row an Object array indexed by column. Both counts report zero until
 * their first add. getColumnClass reads row 0, so it needs at least one row with a non-null value
 * in that column.
 */
package zallavo.IDTE.studi2015.telematico.parametri.modelSession;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

public class MwTableModel extends AbstractTableModel {
    private Vector myTabella = null;
    private Vector myIntesta = null;
    public void addColName(Object name) {
        if (myIntesta == null) myIntesta = new Vector();
        myIntesta.addElement(name);
    }
    public void addElement(Object riga) {
        if (myTabella == null) myTabella = new Vector();
        myTabella.addElement(riga);
    }
    public Class getColumnClass(int c) {
        return getValueAt(0, c).getClass();
    }
    public int getColumnCount() {
        if (myIntesta != null) return(myIntesta.size());
        else return(0);
    }
    public String getColumnName(int column) {
        if (myIntesta != null) return((String)myIntesta.elementAt(column));
        else return(null);
    }
    public int getRowCount() {
        if (myTabella != null) return(myTabella.size());
        else return(0);
    }
    public Object getValueAt(int row, int col) {
        // Rows must have been added as Object[], and asking for a row or column past what was
        // added throws.
        Object[] App = (Object[]) myTabella.elementAt(row);
        return(App[col]);
    }
}
