/*
 * Builds styled text with nested spans. openSpan records the current length, the append methods
 * add text, and closeSpan applies the most recently opened span over everything appended since.
 * Spans close in last-in first-out order, and build closes any that are still open.
 */
package unnamed;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

import java.util.ArrayDeque;
import java.util.Deque;

public class SpannableBuilder {

  private final SpannableStringBuilder spannable;
  private final Deque<SpanMark> openSpans;

  public SpannableBuilder() {
    spannable = new SpannableStringBuilder();
    openSpans = new ArrayDeque<SpanMark>();
  }

  /**
   * Throws NoSuchElementException if no span is open.
   */
  public SpannableBuilder closeSpan() {
    SpanMark spanMark = openSpans.removeLast();
    spannable.setSpan(spanMark.span, spanMark.start, spannable.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    return this;
  }

  public SpannableBuilder append(CharSequence sequence) {
    spannable.append(sequence);
    return this;
  }

  public SpannableBuilder openSpan(Object span) {
    openSpans.addLast(new SpanMark(spannable.length(), span));
    return this;
  }

  public SpannableBuilder append(String string) {
    spannable.append(string);
    return this;
  }

  public CharSequence build() {
    while (!openSpans.isEmpty()) {
      closeSpan();
    }
    return spannable;
  }
}
