package ch.evtevex.bring.testing

/**
 * Uncaught exceptions of the app's background threads, as the running test's failure. On a device such an
 * exception ends the process (Crashlytics' handler records it, then hands it to the default handler, or calls
 * System.exit(1) where there is none); in a test JVM that exit would end every test of the fork without a word.
 * StubBackendTestApplication installs [handler] as the default handler before BringApplication.onCreate (so
 * Crashlytics' handler, installed there, still records the crash and hands it on to this one); AppHost.settle,
 * StubSession's waits and, at the end of each test, StubBackendTestApplication.afterTest throw what it caught.
 * (Robolectric puts the JVM's earlier default handler back after each test.)
 */
object UncaughtExceptions {

	private val caught = java.util.Collections.synchronizedList(mutableListOf<Pair<String, Throwable>>())

	private val handler = Thread.UncaughtExceptionHandler { thread, throwable ->
		if (isAppsFlyerOwnCode(throwable)) {
			System.err.println("[harness] left out: the AppsFlyer SDK failed in its own worker thread: $throwable")
			return@UncaughtExceptionHandler
		}
		System.err.println("[harness] uncaught exception in thread ${thread.name} (fails the running test):")
		throwable.printStackTrace()
		caught += thread.name to throwable
	}

	/**
	 * The one library failure left out: the AppsFlyer SDK's internal classes build themselves by reflection from
	 * class names decoded at run time, and under Robolectric one of them is not there (AFc1fSDK.<clinit>: NPE on a
	 * class it did not find), so its own worker threads throw with no app code on the stack; the app's calls into
	 * the SDK return normally.
	 */
	private fun isAppsFlyerOwnCode(throwable: Throwable): Boolean {
		val frames = generateSequence(throwable) { it.cause }.flatMap { it.stackTrace.asSequence() }.toList()
		return frames.firstOrNull()?.className?.startsWith("com.appsflyer.internal.") == true &&
			frames.none { it.className.startsWith("ch.evtevex.") }
	}

	/** Forgets what an earlier test's app threw and becomes the default handler. */
	fun install() {
		caught.clear()
		Thread.setDefaultUncaughtExceptionHandler(handler)
	}

	/** Throws (once) what background threads threw since the last call: the first as cause, the rest suppressed. */
	fun throwIfAny() {
		val all = synchronized(caught) { caught.toList().also { caught.clear() } }
		val (thread, first) = all.firstOrNull() ?: return
		throw AssertionError("uncaught exception in the app's thread $thread: $first", first).apply {
			all.drop(1).forEach { addSuppressed(it.second) }
		}
	}
}
