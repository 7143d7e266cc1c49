/*
 * Turns inspiration stream actions into navigation. It starts the template apply and create
 * screens through the fragment, opens links, starts share sheets, and shows toasts and progress
 * dialogs. Activity launches go through safeStartActivityForResult, so results return to the
 * fragment and launches are skipped while it is not added. Call setClickedView before
 * openTemplateApply to get a shared-element transition; openTemplateApply clears it afterwards, so
 * each view set this way is used for one launch only.
 */
package ch.evtevex.bring.inspirations.ui.stream

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair

import ch.evtevex.bring.base.helpers.BringOpenUrlHelper
import ch.evtevex.bring.base.views.showGenericErrorToast
import ch.evtevex.bring.base.views.showOfflineToast
import ch.evtevex.bring.inspirations.R
import ch.evtevex.bring.misc.intenthelpers.startShare
import ch.evtevex.bring.misc.intenthelpers.startShareText
import ch.evtevex.bring.templates.ui.common.BringTemplateViewModel
import ch.evtevex.bring.templates.ui.templateapply.BringTemplateApplyActivity
import ch.evtevex.bring.templates.ui.templateapply.BringTemplateIntentData
import ch.evtevex.bring.templates.ui.templatecreate.create.BringTemplateCreateActivity
import ch.evtevex.bring.utils.extensions.urlEncode

import java.io.UnsupportedEncodingException

class BringInspirationStreamNavigator(private val activity: Activity,
                                      private val fragment: BringInspirationStreamFragment) {

  /**
   * The view last clicked, used as the shared-element source for the template image; it is reset
   * after each openTemplateApply.
   */
  private var clickedView: View? = null

  fun setClickedView(clickedView: View?) {
    this.clickedView = clickedView
  }

  fun openTemplateApply(bringTemplateViewModel: BringTemplateViewModel) {
    val intent = Intent(activity, BringTemplateApplyActivity::class.java)
    intent.putExtra("bringTemplateApplyIntentData", BringTemplateIntentData.forExistingBringTemplate(bringTemplateViewModel))

    // The scene transition is used only on API 22 and above and only when a clicked view was
    // given; otherwise the screen opens without animation.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 && clickedView != null) {
      val activityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
              Pair.create<View, String>(clickedView!!.findViewById<View>(R.id.ivTemplateImage), "bringTemplateImage"))

      // openTemplateApply, editTemplate and createNewTemplate all use request code 234, so the
      // fragment's result handling cannot tell them apart by code.
      safeStartActivityForResult(intent, 234, activityOptions.toBundle())
    } else {
      safeStartActivityForResult(intent, 234)
    }

    // Reset so that a later launch without a fresh setClickedView call does not animate from an
    // old view.
    clickedView = null
  }

  /**
   * The parameter named startActivityForResult is the request code. When the fragment is not
   * added, the launch is dropped, not queued.
   */
  private fun safeStartActivityForResult(intent: Intent, startActivityForResult: Int, bundle: Bundle? = null) {
    if (fragment.isAdded) {
      fragment.startActivityForResult(intent, startActivityForResult, bundle)
    }
  }

  fun editTemplate(bringTemplateViewModel: BringTemplateViewModel) {
    val intent = Intent(activity, BringTemplateCreateActivity::class.java)
    intent.putExtra("bringTemplateEditIntentData", BringTemplateIntentData.forExistingBringTemplate(bringTemplateViewModel))

    safeStartActivityForResult(intent, 234)
  }

  fun openLinkOut(linkOutUrl: String) {
    BringOpenUrlHelper(activity).openUrlWithReferalInCustomTabs(linkOutUrl)
  }

  fun createNewTemplate() {
    val intent = Intent(activity, BringTemplateCreateActivity::class.java)
    safeStartActivityForResult(intent, 234)
  }

  fun shareTemplate(intent: Intent) {
    // requireActivity throws IllegalStateException if the fragment is not attached; the share
    // sheets here use request code 123.
    startShare(fragment.requireActivity(), 123, intent)
  }

  fun openPrimaryLink(postViewModel: BringInspirationPostViewModel) {
    // The post's flag decides whether the deeplink is opened directly or the web link is shown in
    // custom tabs.
    if (postViewModel.primaryActionUseDeeplink) {
      BringOpenUrlHelper.openUrl(activity, postViewModel.primaryActionDeeplink)
    } else {
      BringOpenUrlHelper.openUrlInCustomTabs(activity, postViewModel.primaryActionLink)
    }
  }

  fun openSecondaryLink(postViewModel: BringInspirationPostViewModel) {
    if (postViewModel.secondaryActionUseDeeplink) {
      BringOpenUrlHelper.openUrl(activity, postViewModel.secondaryActionDeeplink)
    } else {
      BringOpenUrlHelper.openUrlInCustomTabs(activity, postViewModel.secondaryActionLink)
    }
  }

  fun showOfflineToast() {
    activity.showOfflineToast()
  }

  fun showErrorToast() {
    activity.showGenericErrorToast()
  }

  fun showOpenTemplateProgress(text: Int) {
    fragment.showProgressDialog(text)
  }

  fun dismissProgressDialog() {
    fragment.dismissProgressDialog()
  }

  fun showProgressDialog() {
    fragment.showProgressDialog()
  }

  fun sharePost(shareText: String) {
    startShareText(fragment.requireActivity(), 123, shareText)
  }

  @Throws(UnsupportedEncodingException::class)
  fun shopTemplate(templateViewModel: BringTemplateViewModel) {
    val packageString = "internal/view/connect/bringmeister/mapping/template"
    val campaignParameter = "bring_campaign=inspiration"

    val mapId: String = templateViewModel.contentSrcUrl
    // The template's source URL is passed through urlEncode before being placed in src, so its own
    // query characters do not split this deeplink's query. The campaign parameter is added after
    // it.
    val mapUri: String = "bring://deeplink.shop.example/$packageString?src=${mapId.urlEncode()}&$campaignParameter"

    BringOpenUrlHelper.openUrl(fragment.requireActivity(), mapUri)
  }
}
