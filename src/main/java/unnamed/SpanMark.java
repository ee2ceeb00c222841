/*
 * Pairs a span object with the text length at which it was opened.
 */
package unnamed;

final class SpanMark {

  final int start;
  final Object span;

  public SpanMark(int start, Object span) {
    this.start = start;
    this.span = span;
  }
}
