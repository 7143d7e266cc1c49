package ch.evtevex.bring.wallet

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManagerGlobal
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.text.AnnotatedString

/**
 * What a person sees and touches of the Compose content of [activity]: its window and the dialogs
 * shown above it (windows with the activity's token), read from Compose's semantics tree as
 * accessibility services read it. Touching goes through the semantics actions the composables
 * declare (click, text input).
 */
class ComposeScreen(private val activity: Activity) {

    private fun roots(): List<ViewRootForTest> {
        val windows = WindowManagerGlobal.getInstance()
        val token = activity.window.attributes.token
        return windows.viewRootNames.mapNotNull { windows.getRootView(it) }
            .filter { (it.layoutParams as? WindowManager.LayoutParams)?.token == token }
            .flatMap(::composeViewsIn)
    }

    private fun composeViewsIn(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { composeViewsIn(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Every node on screen, merged as accessibility sees them (a button holds its label). */
    fun nodes(): List<SemanticsNode> = roots().flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }

    /** All texts shown (labels and field contents), in tree order. */
    fun texts(): List<String> = nodes().flatMap { it.texts() }

    fun withText(text: String): SemanticsNode? = nodes().firstOrNull { text in it.texts() }

    fun withDescription(description: String): SemanticsNode? = nodes().firstOrNull { description in it.descriptions() }

    /** Taps the element showing [text] (or the clickable element around it). */
    fun click(text: String) {
        val node = requireNotNull(withText(text)) { "nothing shows \"$text\"; shown: ${texts()}" }
        val clickable = generateSequence(node) { it.parent }.firstOrNull { SemanticsActions.OnClick in it.config }
            ?: error("\"$text\" can't be clicked")
        clickable.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Types [value] into the text field that shows [shown] (its placeholder or its current text). */
    fun type(shown: String, value: String) {
        val node = requireNotNull(withText(shown)) { "no field shows \"$shown\"; shown: ${texts()}" }
        val field = generateSequence(node) { it.parent }.firstOrNull { SemanticsActions.SetText in it.config }
            ?: error("\"$shown\" is no text field")
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
    }

    private fun SemanticsNode.texts(): List<String> =
        config.getOrElseNullable(SemanticsProperties.Text) { null }.orEmpty().map { it.text } +
            listOfNotNull(config.getOrElseNullable(SemanticsProperties.EditableText) { null }?.text)

    private fun SemanticsNode.descriptions(): List<String> =
        config.getOrElseNullable(SemanticsProperties.ContentDescription) { null }.orEmpty()
}
