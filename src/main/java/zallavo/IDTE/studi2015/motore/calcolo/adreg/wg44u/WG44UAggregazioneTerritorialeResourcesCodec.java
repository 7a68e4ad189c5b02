package zallavo.IDTE.studi2015.motore.calcolo.adreg.wg44u;

import zallavo.IDTE.studi2015.resources.codecs.LinearResourceCodec;

/**
 * Base dei codec dell'aggregazione territoriale dei comuni di WG44U. Le righe si leggono con getLine, in UTF-8.
 */
public abstract class WG44UAggregazioneTerritorialeResourcesCodec<R> extends LinearResourceCodec<R> {
}
