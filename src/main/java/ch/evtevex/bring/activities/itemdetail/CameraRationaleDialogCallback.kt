package ch.evtevex.bring.activities.itemdetail

import com.afollestad.materialdialogs.MaterialDialog

import permissions.dispatcher.PermissionRequest

/**
 * Positive-button callback of the camera rationale dialog; proceeds with the permission request.
 */
internal class CameraRationaleDialogCallback constructor(private val request: PermissionRequest) : Function1<MaterialDialog, Unit> {


  /**
   * The dialog argument is ignored; proceeding sends the camera permission request to the system.
   */
  override fun invoke(dialog: MaterialDialog) {
    request.proceed()
  }

}
