package zallavo.IDTE.studi2015.motore.common;

/**
 * Elemento impilabile nello stack di ExpressionStack: un valore, un operatore,
 * una parentesi o la fine dell'espressione.
 */
abstract class StackItem {

}
