package zallavo.IDTE.studi2015.motore.calcolo.adreg.wm05u;

import zallavo.IDTE.studi2015.resources.codecs.LinearResourceCodec;

/**
 * Base dei codec della lista dei comuni per cluster di WM05U. Le righe si leggono con getLine, in UTF-8.
 */
public abstract class WM05UListaCluCodec<R> extends LinearResourceCodec<R> {
}
