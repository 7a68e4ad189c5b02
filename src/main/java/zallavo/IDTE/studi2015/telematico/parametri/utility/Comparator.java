/*
 * Declares an untyped two-argument compare over plain Objects for ordering.
 */
package zallavo.IDTE.studi2015.telematico.parametri.utility;

public interface Comparator
{
	public int compare(Object o1, Object o2);
}
