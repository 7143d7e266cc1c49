package ch.evtevex.bring.offers

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ch.evtevex.bring.testing.StubServer
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import timber.log.Timber
import java.time.Duration

/**
 * What the offers tests share: letting the app run until a screen shows what the stand-in server
 * sent (its answers arrive on background threads, the screens render on the main looper), and
 * reading what a screen shows.
 */
object OffersScreens {

	/** Turns the main looper (and waits real time for the server's answers) until [done] holds, at most [seconds]. */
	fun runUntil(seconds: Long = 20, done: () -> Boolean): Boolean {
		val looper = shadowOf(Looper.getMainLooper())
		val deadline = System.currentTimeMillis() + seconds * 1000
		while (System.currentTimeMillis() < deadline) {
			looper.idle()
			looper.idleFor(Duration.ofMillis(50))
			if (done()) return true
			Thread.sleep(20)
		}
		return done()
	}

	/** Every text shown in the activity's window (laid out views only). */
	fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

	fun texts(view: View): List<String> {
		val found = mutableListOf<String>()
		fun walk(v: View) {
			if (v.visibility != View.VISIBLE) return
			if (v is TextView && !v.text.isNullOrBlank()) found += v.text.toString()
			if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
		}
		walk(view)
		return found
	}

	/** With OFFERS_LOG set in the environment: the app's log (and Timber's) on stdout, for a failing run. */
	fun logIfAsked() {
		if (System.getenv("OFFERS_LOG") == null) return
		ShadowLog.stream = System.out
		if (Timber.treeCount == 0) Timber.plant(Timber.DebugTree())
	}

	/** The requests the app sent to the stand-in server ("METHOD /path status ..."). */
	fun requests(): List<String> = StubServer.stub.requests()

	fun requested(method: String, pathPart: String): Boolean =
		requests().any { it.startsWith("$method ") && it.substringAfter(' ').substringBefore(' ').contains(pathPart) }
}
