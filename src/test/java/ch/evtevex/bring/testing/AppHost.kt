package ch.evtevex.bring.testing

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import org.robolectric.RuntimeEnvironment
import ch.evtevex.bring.activities.BringMainViewActivity
import java.io.File
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Plays the device for the app under Robolectric: starts the activities the app asks for (explicit
 * intents by their class, implicit ones as the package manager resolves them against the manifest,
 * like the system does), keeps the one on top resumed (those under a translucent one paused) and lets
 * the app run (main looper, its background threads, the stand-in server) until nothing new happens.
 */
class AppHost {

    val application: Application = RuntimeEnvironment.getApplication()

    /** Every activity started so far, oldest first; finished ones are destroyed and dropped. */
    val stack = mutableListOf<ActivityController<out Activity>>()

    /** The intents the app started, in order (for tests that check where it went). */
    val startedIntents = mutableListOf<Intent>()

    /** Intents nothing in the app resolves (as "no app can handle this" on a device). */
    val unresolved = mutableListOf<Intent>()

    val top: Activity?
        get() = stack.lastOrNull()?.get()

    /** The launcher activity from the launcher intent, as the home screen starts it. */
    fun launch(): AppHost {
        val launchIntent = requireNotNull(application.packageManager.getLaunchIntentForPackage(application.packageName)) {
            "the manifest names no launcher activity"
        }
        return start(launchIntent)
    }

    /**
     * The user leaves the app (every activity finishes, as after closing it from the recents) and
     * starts it again from the launcher; what the app stored stays.
     */
    fun relaunch(): AppHost {
        for (activity in stack.map { it.get() }) {
            activity.finish()
        }
        dropFinished()
        return launch()
    }

    /** Starts an intent the way another app or the system would, then lets the app settle. */
    fun start(intent: Intent): AppHost {
        open(intent)
        settle()
        return this
    }

    /**
     * Runs the app until it is quiet: no task due on the main looper and no activity started for
     * [quietMillis] (real time, so answers of the stand-in server and background threads arrive).
     */
    fun settle(maxMillis: Long = 30_000, quietMillis: Long = 1_500): AppHost {
        val looper = shadowOf(Looper.getMainLooper())
        val deadline = System.currentTimeMillis() + maxMillis
        var quietSince = System.currentTimeMillis()
        while (System.currentTimeMillis() < deadline) {
            UncaughtExceptions.throwIfAny()
            looper.idle()
            var changed = followStartedActivities()
            changed = dropFinished() || changed
            // delayed posts (animations, debounces) are due after a little device time
            looper.idleFor(Duration.ofMillis(50))
            if (changed || !looper.isIdle) {
                quietSince = System.currentTimeMillis()
            } else if (System.currentTimeMillis() - quietSince >= quietMillis) {
                break
            }
            Thread.sleep(20)
        }
        UncaughtExceptions.throwIfAny()
        return this
    }

    private fun followStartedActivities(): Boolean {
        // Robolectric hands the started intents back newest first; the device opens them in the order started
        val started = generateSequence { shadowOf(application).nextStartedActivity }.toList().asReversed()
        for (intent in started) {
            startedIntents += intent
            open(intent)
        }
        return started.isNotEmpty()
    }

    private enum class State { RESUMED, PAUSED, STOPPED }

    private val states = HashMap<ActivityController<out Activity>, State>()

    @Suppress("UNCHECKED_CAST")
    private fun open(intent: Intent) {
        val component = intent.component?.className
            ?: application.packageManager.resolveActivity(intent, 0)?.activityInfo?.name
        if (component == null) {
            unresolved += intent
            return
        }
        val activityClass = Class.forName(component) as Class<out Activity>
        // the activity below leaves the foreground first, as on a device
        val below = stack.lastOrNull()
        if (below != null && states[below] == State.RESUMED) {
            below.pause()
            states[below] = State.PAUSED
        }
        val controller = Robolectric.buildActivity(activityClass, intent)
        stack += controller
        controller.setup()
        states[controller] = State.RESUMED
        // under a translucent activity the ones below stay visible: paused, not stopped
        if (!isTranslucent(controller.get())) {
            for (paused in stack.filter { states[it] == State.PAUSED }) {
                paused.stop()
                states[paused] = State.STOPPED
            }
        }
    }

    private fun isTranslucent(activity: Activity): Boolean {
        val window = activity.obtainStyledAttributes(intArrayOf(android.R.attr.windowIsTranslucent))
        return window.getBoolean(0, false).also { window.recycle() }
    }

    private fun dropFinished(): Boolean {
        val finished = stack.filter { it.get().isFinishing || it.get().isDestroyed }
        for (controller in finished) {
            deliverResult(controller)
            if (!controller.get().isDestroyed) {
                if (states[controller] == State.RESUMED) controller.pause()
                if (states[controller] != State.STOPPED) controller.stop()
                controller.destroy()
            }
            stack.remove(controller)
            states.remove(controller)
        }
        // the activity that comes back to the top is resumed again
        val back = stack.lastOrNull()
        if (back != null && !back.get().isFinishing) {
            when (states[back]) {
                State.STOPPED -> back.restart().resume()
                State.PAUSED -> back.resume()
                else -> {}
            }
            states[back] = State.RESUMED
        }
        return finished.isNotEmpty()
    }

    /**
     * As the system does: the result of an activity that the one below it started for result
     * (startActivityForResult / registerForActivityResult) goes back to that one.
     */
    private fun deliverResult(finished: ActivityController<out Activity>) {
        val index = stack.indexOf(finished)
        val below = stack.getOrNull(index - 1)?.get() ?: return
        val done = shadowOf(finished.get())
        // throws when `below` did not start this intent for result: then there is nothing to hand back
        runCatching { shadowOf(below).receiveResult(finished.get().intent, done.resultCode, done.resultIntent) }
    }

    /** "Activity", or "Activity > fragment" for the screen shown inside it (tab or navigation destination). */
    fun screen(): String {
        val activity = top ?: return "(no activity)"
        val name = activity.javaClass.simpleName
        if (activity is BringMainViewActivity) {
            val tab = activity.navigationProvider.bottomNavigationItems
                .getOrNull(activity.viewBinding.vpMainViewFragment.currentItem)
            val fragment = activity.currentFragment?.javaClass?.simpleName
            return "$name > tab ${tab?.name} (${fragment ?: "no fragment yet"})"
        }
        val shown = (activity as? FragmentActivity)?.let { shownFragment(it.supportFragmentManager.fragments) }
        return if (shown == null) name else "$name > ${shown.javaClass.simpleName}"
    }

    private fun shownFragment(fragments: List<Fragment>): Fragment? {
        val visible = fragments.lastOrNull { it.isVisible } ?: return null
        if (visible is NavHostFragment) {
            return visible.childFragmentManager.primaryNavigationFragment
                ?: shownFragment(visible.childFragmentManager.fragments)
                ?: visible
        }
        return visible
    }

    /** Draws the screen on top into a PNG (needs Robolectric's native graphics). */
    fun writeScreenshot(file: File): File {
        val root: View = requireNotNull(top) { "no activity is up" }.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}

/**
 * Lets the app run until [condition] holds; fails with [what] after [maxMillis] (two minutes: a 2-core
 * CI machine is slower), printing the last requests the stand-in server saw. Real time passes, so the
 * app's background threads and the stand-in server answer meanwhile. With a [host] each turn settles
 * it (activities the app starts open, finished ones close) after [eachTurn] (e.g. the device announcing
 * its network); without one the main looper runs with its clock moving on as the time passes, so the
 * app's delayed main-thread work (timers, postDelayed) runs as on a device.
 */
fun waitUntil(
    what: String,
    host: AppHost? = null,
    maxMillis: Long = 120_000,
    eachTurn: () -> Unit = {},
    condition: () -> Boolean,
) {
    val deadline = System.currentTimeMillis() + maxMillis
    while (!condition()) {
        if (System.currentTimeMillis() > deadline) {
            System.err.println("$what: the last requests the stand-in server saw:\n" + StubServer.stub.requests().takeLast(60).joinToString("\n"))
            throw AssertionError("not within $maxMillis ms: $what" + (host?.let { " (screen: ${it.screen()})" } ?: ""))
        }
        eachTurn()
        if (host != null) {
            host.settle(maxMillis = 2_000, quietMillis = 200)
        } else {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }
}
