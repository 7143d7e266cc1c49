package ch.evtevex.bring.inspirations.ui.common

import android.app.Activity

import ch.evtevex.bring.base.base.BringBaseActivity
import ch.evtevex.bring.base.base.BringToastDialogHandler
import ch.evtevex.bring.base.dialogs.ToastDialogType
import ch.evtevex.bring.inspirations.ui.stream.BringInspirationStreamFragment
import ch.evtevex.common.tracking.tracker.ExternalTrackersManager

class BringInspirationStreamNavigator(activity: BringBaseActivity,
                                      val fragment: BringInspirationStreamFragment,
                                      val externalTrackersManager: ExternalTrackersManager) {

  val activity: Activity

  init {
    this.activity = activity
  }

  /**
   * Does nothing unless the activity also implements BringToastDialogHandler.
   */
  fun showErrorToast() {
    (activity as? BringToastDialogHandler)?.showToastDialog(ToastDialogType.GENERIC_ERROR)
  }
}
