/*
 * Opens the current template in the template editor from the apply screen. When offline it only
 * shows a toast. When online it sends an analytics event built from the view state, then starts
 * BringTemplateCreateActivity for a result with the template, content, type and launch origin.
 */
package ch.evtevex.bring.templates.ui.templateapply

import android.content.Intent

import ch.evtevex.bring.base.dialogs.ToastDialogType
import ch.evtevex.bring.networking.BringNetworkUtil
import ch.evtevex.bring.templates.ui.common.BringTemplateIntentData
import ch.evtevex.bring.templates.ui.templatecreate.create.BringTemplateCreateActivity
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.bring.utils.extensions.trimToEmpty

import io.reactivex.rxjava3.functions.Consumer

/**
 * Opens the template in the template editor (not while offline), tracking the edit.
 */
class EditTemplateHandler(private val interactor: BringTemplateApplyInteractor) : Consumer<BringTemplateApplyViewState> {
    override fun accept(t: BringTemplateApplyViewState) {
        val bringNetworkUtil: BringNetworkUtil
        bringNetworkUtil = interactor.bringNetworkUtil
        val activity: BringTemplateApplyActivity
        activity = interactor.templateApplyNavigator.activity
        // The offline check comes first, so no event is tracked and no editor is opened without a
        // network.
        if (bringNetworkUtil.isOffline) {
            activity.showToastDialog(ToastDialogType.GENERIC_OFFLINE)
            return
        }
        val contentOrigin = t.template.contentOrigin
        // A null attribution becomes empty so that the label drops its suffix. For example, a
        // promoted template with campaign Pasta and attribution Chef gives Edit_P_Pasta_Chef, and
        // an unpromoted one with no attribution gives Edit_Pasta.
        val attribution = t.templateContent.attribution ?: ""
        // Event label: Edit_[P_]<campaign>[_<attribution>]
        interactor.templateTracker.firebaseAnalyticsTracker.trackGAEvent("TemplateStream",
                String.format("%s_%s%s%s", "Edit", if (contentOrigin.isPromotedTemplate) "P_" else "", t.campaign.trimToEmpty(),
                        if (attribution.isNotNullOrBlank()) "_" + attribution.trimToEmpty() else ""),
                null)
        val intent: Intent
        intent = Intent(activity, BringTemplateCreateActivity::class.java)
        // The editor receives all four values in one BringTemplateIntentData under this extra key.
        intent.putExtra("bringTemplateEditIntentData", BringTemplateIntentData(t.template, t.templateContent, t.type, t.launchOrigin))
        // Starting it for a result under request code 2 sends the editor's result back to this
        // activity.
        activity.startActivityForResult(intent, 2)
    }
}
