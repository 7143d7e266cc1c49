package ch.evtevex.bring.helpers;

import java.util.concurrent.atomic.AtomicInteger;

public class ViewIdGenerator {

	private static final AtomicInteger	sNextGeneratedId	= new AtomicInteger(1);
																
																
																/**
																 * Generate a value suitable for use in {@link android.view.View#setId(int)}.
																 * This value will not collide with ID values generated at build time by aapt for R.id.
																 *
																 * @return a generated ID value
																 */
																public static int generateViewId() {
																	// Retries until the compareAndSet succeeds, so
																	// concurrent callers get different ids until the
																	// counter wraps.
																	for (;;) {
																		final int result = ViewIdGenerator.sNextGeneratedId.get();
																		// aapt-generated IDs have the high byte nonzero; clamp to the range under that.
																		int newValue = result + 1;
																		if (newValue > 0x00FFFFFF) {
																			newValue = 1; // Roll over to 1, not 0.
																		}
																		if (ViewIdGenerator.sNextGeneratedId.compareAndSet(result, newValue)) {
																			// Example: when the counter holds 0x00FFFFFF, that
																			// value is returned and the next caller gets 1.
																			return result;
																		}
																	}
																}
															}
