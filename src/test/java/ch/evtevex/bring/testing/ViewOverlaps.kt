package ch.evtevex.bring.testing

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import java.io.File
import org.junit.Assert.fail

/** The ids the app's layouts name (a library widget's inner views are the library's business). */
private val layoutIds: Set<String> by lazy {
    File("src/main/res/layout").listFiles().orEmpty()
        .flatMap { Regex("""@\+id/(\w+)""").findAll(it.readText()).map { m -> m.groupValues[1] }.toList() }.toSet()
}

/**
 * Fails when two views with an id of the app's layouts lie over one another on the screen on top (their
 * shown parts, as clipped by their parents). A view that a CoordinatorLayout behavior places over the
 * rest (a bottom sheet) is left out with what it holds.
 */
fun AppHost.assertNoViewOverlaps() {
    val content = requireNotNull(top) { "no activity is up" }.findViewById<View>(android.R.id.content)
    val shown = mutableListOf<Pair<View, Rect>>()
    fun collect(view: View) {
        if (!view.isShown || (view.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior != null) return
        val rect = Rect()
        if (view.id != View.NO_ID && view.getGlobalVisibleRect(rect) && !rect.isEmpty &&
            runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() in layoutIds
        ) {
            shown += view to rect
        }
        if (view is ViewGroup) (0 until view.childCount).forEach { collect(view.getChildAt(it)) }
    }
    collect(content)
    for ((i, a) in shown.withIndex()) {
        for (b in shown.drop(i + 1)) {
            if (Rect.intersects(a.second, b.second) && !encloses(a.first, b.first) && !encloses(b.first, a.first)) {
                val name = { v: View -> v.resources.getResourceEntryName(v.id) }
                fail("${name(a.first)} ${a.second} and ${name(b.first)} ${b.second} lie over one another on ${screen()}")
            }
        }
    }
}

private fun encloses(outer: View, view: View): Boolean =
    generateSequence(view.parent) { it.parent }.any { it === outer }
