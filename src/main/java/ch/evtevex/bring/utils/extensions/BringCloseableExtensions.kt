package ch.evtevex.bring.utils.extensions

import java.io.Closeable
import java.io.IOException
import timber.log.Timber

/**
 * Closes the stream, if any; a failure to close is logged and not thrown, so it can run after the
 * stream was read or in a finally block.
 */
fun closeQuitely(closeable: Closeable?) {
	try {
		closeable?.close()
	} catch (e: IOException) {
		Timber.w(e, "Could not close $closeable")
	}
}
