/*
 * Lets an object report the span index it occupies.
 */
package ch.evtevex.bring.ui.recyclerview;

public interface SpanIndexProvider
{

	int getSpanIndex();
}
