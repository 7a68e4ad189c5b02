/*
 * Declares an untyped compareTo that takes any Object as the other operand.
 */
package zallavo.IDTE.studi2015.telematico.parametri.utility;

public interface Comparable
{
	public int compareTo(Object o);
}
