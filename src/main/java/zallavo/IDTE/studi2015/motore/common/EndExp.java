package zallavo.IDTE.studi2015.motore.common;

/**
 * Fine dell'espressione: ExpressionStack esegue le addizioni e sottrazioni
 * pendenti quando la riceve.
 */
class EndExp extends StackItem {

}
