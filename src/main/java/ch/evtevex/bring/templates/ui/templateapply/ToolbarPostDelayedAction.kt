package ch.evtevex.bring.templates.ui.templateapply

import ch.evtevex.bring.base.helpers.UiUtil

/**
 * Run shortly after the screen starts: hides a soft keyboard left open by the previous screen.
 */
class ToolbarPostDelayedAction(private val activity: BringTemplateApplyActivity) : Runnable {
    override fun run() {
        UiUtil.hideSoftKeyboard(activity, activity.window.decorView.windowToken)
    }
}
