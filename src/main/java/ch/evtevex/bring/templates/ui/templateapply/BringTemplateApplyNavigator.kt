/*
 * Closes the template apply screen once an apply attempt ends. How it closes depends on where the
 * screen was launched from: launched inside the app, it returns a result and finishes; launched
 * from outside, it starts the list screen instead.
 */
package ch.evtevex.bring.templates.ui.templateapply

import android.app.Activity
import android.content.Intent
import android.net.Uri

import ch.evtevex.bring.R
import ch.evtevex.bring.templates.ui.common.getTemplateEditResultData

class BringTemplateApplyNavigator(val activity: BringTemplateApplyActivity) {
    fun closeImportScreen(templateApplyViewState: BringTemplateApplyViewState, applySuccess: Boolean) {
        activity.dismissProgressDialog()

        when (templateApplyViewState.launchOrigin) {
            BringTemplateApplyActivity.LaunchOrigin.FROM_APP -> {
                if (applySuccess) {
                    // Result data is set only on success, so a failed apply finishes without
                    // RESULT_OK.
                    activity.setResult(Activity.RESULT_OK, getTemplateEditResultData(templateApplyViewState.template.uuid))
                }
                activity.finish()
            }
            BringTemplateApplyActivity.LaunchOrigin.FROM_OUSIDE_APP -> {
                // Bring the list screen back to the front via its deeplink
                val listActivityIntent = Intent(Intent.ACTION_VIEW, Uri.parse("bring://deeplink.nordadex.com/view/bringview"))
                // REORDER_TO_FRONT brings an already running list activity forward rather than
                // stacking a second instance.
                listActivityIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                activity.startActivity(listActivityIntent)
                activity.overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_slide_down)
            }
        }
    }

    fun dismissProgressDialog() = activity.dismissProgressDialog()
}
