package ch.evtevex.bring.inspirations.ui.common

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import ch.evtevex.bring.base.base.BringBaseActivity
import ch.evtevex.bring.base.base.BringToastDialogHandler
import ch.evtevex.bring.base.dialogs.ToastDialogType
import ch.evtevex.bring.base.helpers.BringOpenUrlHelper
import ch.evtevex.bring.inspirations.model.BringInspirationStreamContent.BringInspirationStreamTemplate
import ch.evtevex.bring.inspirations.ui.stream.BringInspirationStreamFragment
import ch.evtevex.bring.misc.intenthelpers.startShare
import ch.evtevex.bring.misc.intenthelpers.startShareText
import ch.evtevex.bring.templates.ui.common.BringTemplateIntentData
import ch.evtevex.bring.templates.ui.common.BringTemplateViewModelType
import ch.evtevex.bring.templates.ui.templateapply.BringTemplateApplyActivity
import ch.evtevex.bring.templates.ui.templatecreate.create.BringTemplateCreateActivity
import ch.evtevex.common.tracking.tracker.ExternalTrackersManager

class BringInspirationStreamNavigator(activity: BringBaseActivity,
                                      val fragment: BringInspirationStreamFragment,
                                      val externalTrackersManager: ExternalTrackersManager) {

  val activity: Activity

  init {
    this.activity = activity
  }

  /**
   * Opens the apply screen of a stream template. With a tapped card image the screen opens with
   * the image as a shared element.
   */
  fun openTemplateApply(template: BringInspirationStreamTemplate, type: BringTemplateViewModelType, clickedView: View?) {
    val intent = Intent(activity, BringTemplateApplyActivity::class.java)
    intent.putExtra("template_intent_data", BringTemplateIntentData(
      template = template,
      type = type,
      launchOrigin = BringTemplateApplyActivity.LaunchOrigin.FROM_APP,
      campaign = template.campaign,
      impressionApplyTrackers = emptyList(),
      linkoutTrackers = emptyList(),
    ))
    val options = clickedView?.let {
      ActivityOptionsCompat.makeSceneTransitionAnimation(activity, it, "bringTemplateImage").toBundle()
    }
    safeStartActivityForResult(intent, REQUEST_CODE_TEMPLATE, options)
  }

  /**
   * The create screen starts empty; its result tells the stream that a template changed.
   */
  fun createNewTemplate() {
    safeStartActivityForResult(Intent(activity, BringTemplateCreateActivity::class.java), REQUEST_CODE_TEMPLATE)
  }

  fun openLinkOut(linkOutUrl: String) {
    BringOpenUrlHelper.openUrl(activity, linkOutUrl)
  }

  /**
   * A post action opens its deeplink or web link.
   */
  fun openPostLink(link: String) {
    BringOpenUrlHelper.openUrl(activity, link)
  }

  fun shareTemplate(shareIntent: Intent) {
    // Request code 123 is used for both template and post shares.
    startShare(fragment.requireActivity(), REQUEST_CODE_SHARE, shareIntent)
  }

  fun sharePost(shareText: String) {
    startShareText(fragment.requireActivity(), REQUEST_CODE_SHARE, shareText)
  }

  fun showOpenTemplateProgress(text: Int) {
    fragment.showProgressDialog(text)
  }

  fun dismissProgressDialog() {
    fragment.dismissProgressDialog()
  }

  /**
   * Does nothing unless the activity also implements BringToastDialogHandler.
   */
  fun showErrorToast() {
    (activity as? BringToastDialogHandler)?.showToastDialog(ToastDialogType.GENERIC_ERROR)
  }

  fun showOfflineToast() {
    (activity as? BringToastDialogHandler)?.showToastDialog(ToastDialogType.GENERIC_OFFLINE)
  }

  private fun safeStartActivityForResult(intent: Intent, requestCode: Int, options: Bundle? = null) {
    // Starting from a fragment that is not added would throw. The call is skipped instead.
    if (fragment.isAdded) {
      fragment.startActivityForResult(intent, requestCode, options)
    }
  }

  companion object {
    /** Apply, edit and create share one code; the result only says whether a template changed. */
    private const val REQUEST_CODE_TEMPLATE = 234
    private const val REQUEST_CODE_SHARE = 123
  }
}
