/*
 * Performs navigation and user feedback for the inspiration stream screen. It starts template
 * screens through intents built with Henson and opens links through BringOpenUrlHelper. It shows
 * toasts on the activity and hands progress dialogs to the fragment. The caller sets clickedView
 * before openTemplateApply so the template image can animate as a shared element, and that call
 * clears it again.
 */
package ch.evtevex.bring.activities.inspirationstream

import android.app.Activity
import android.os.Build
import android.view.View

import androidx.annotation.StringRes
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair

import ch.evtevex.bring.R
import ch.evtevex.bring.activities.Henson
import ch.evtevex.bring.activities.templates.BringTemplateIntentHelper
import ch.evtevex.bring.activities.templates.BringTemplateViewModel
import ch.evtevex.bring.activities.templates.templateapply.BringTemplateApplyIntentData
import ch.evtevex.bring.base.helpers.BringOpenUrlHelper
import ch.evtevex.bring.base.views.showGenericErrorToast
import ch.evtevex.bring.base.views.showOfflineToast
import ch.evtevex.bring.inspirations.model.template.BringTemplateContent

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

class BringInspirationStreamNavigator(private val activity: Activity,
                                      private val fragment: BringInspirationStreamFragment,
                                      private val templateIntentHelper: BringTemplateIntentHelper) {

    /**
     * When set, this view must contain a child with id ivTemplateImage, because openTemplateApply
     * looks that child up for the transition.
     */
    var clickedView: View? = null

    fun openTemplateApply(bringTemplateViewModel: BringTemplateViewModel, bringTemplateContent: BringTemplateContent) {
        val intent = Henson.with(activity).gotoBringTemplateApplyActivity()
                .bringTemplateApplyIntentData(BringTemplateApplyIntentData.forExistingBringTemplate(bringTemplateViewModel, bringTemplateContent))
                .build()
        // The shared-element animation runs only on API 22 and above, and only when a clicked view
        // was recorded. In every other case the activity starts without it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (clickedView != null) {
                val sharedImage = Pair.create(clickedView!!.findViewById<View>(R.id.ivTemplateImage),
                        "bringTemplateImage")
                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, sharedImage)
                activity.startActivity(intent, options.toBundle())
            } else {
                activity.startActivity(intent)
            }
        } else {
            activity.startActivity(intent)
        }
        // Cleared so that a later open without a fresh click does not animate from an old,
        // possibly recycled view.
        clickedView = null
    }

    fun editTemplate() {
        val intent = Henson.with(activity).gotoBringTemplateCreateActivity().build()
        activity.startActivity(intent)
    }

    fun openLinkOut(linkOutUrl: String) {
        BringOpenUrlHelper.openUrl(activity, linkOutUrl)
    }

    fun createNewTemplate() {
        val intent = Henson.with(activity).gotoBringTemplateCreateActivity().build()
        activity.startActivity(intent)
    }

    /**
     * Shows the progress dialog on subscribe, then starts the share intent on the main thread when
     * it arrives and emits true. Any error becomes false, so subscribers never receive onError.
     * The dialog is dismissed in doOnDispose.
     */
    fun shareTemplate(bringTemplateViewModel: BringTemplateViewModel): Single<Boolean> =
            templateIntentHelper.shareTemplate(activity, bringTemplateViewModel.contentSrcUrl, bringTemplateViewModel.name, bringTemplateViewModel.type)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { showProgressDialog() }
                    .doOnSuccess { activity.startActivity(it) }
                    .map { true }
                    .onErrorReturn { false }
                    .doOnDispose { dismissProgressDialog() }

    fun openPrimaryLink(postViewModel: BringInspirationPostViewModel) {
        // The flag picks the deeplink over the plain link, and only one of the two URLs is opened.
        if (postViewModel.primaryActionUseDeeplink) {
            BringOpenUrlHelper.openUrl(activity, postViewModel.primaryActionDeeplink)
        } else {
            BringOpenUrlHelper.openUrl(activity, postViewModel.primaryActionLink)
        }
    }

    fun openSecondaryLink(postViewModel: BringInspirationPostViewModel) {
        if (postViewModel.secondaryActionUseDeeplink) {
            BringOpenUrlHelper.openUrl(activity, postViewModel.secondaryActionDeeplink)
        } else {
            BringOpenUrlHelper.openUrl(activity, postViewModel.secondaryActionLink)
        }
    }

    fun showOfflineToast() {
        activity.showOfflineToast()
    }

    fun showErrorToast() {
        activity.showGenericErrorToast()
    }

    /**
     * The text argument is a string resource id, which is shown in the fragment's dialog.
     */
    fun showOpenTemplateProgress(@StringRes text: Int) {
        fragment.showProgressDialog(text)
    }

    fun dismissProgressDialog() {
        fragment.dismissProgressDialog()
    }

    fun showProgressDialog() {
        fragment.showProgressDialog()
    }
}
