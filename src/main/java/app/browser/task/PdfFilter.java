/*
 * Shared stateless predicate returning true only for PdfFileItem instances; null yields false.
 */
package app.browser.task;

import kotlin.jvm.functions.Function1;

public final class PdfFilter implements Function1 {
  public static final PdfFilter instance = new PdfFilter();

  @Override
  public final Object invoke(Object it) {
    return it instanceof PdfFileItem;
  }

}
