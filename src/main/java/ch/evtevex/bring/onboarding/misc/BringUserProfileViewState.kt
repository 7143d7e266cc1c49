/*
 * Models the two outcomes the profile screen renders: a plain success, or an error with a toast
 * type and an optional message.
 */
package ch.evtevex.bring.onboarding.misc

import ch.evtevex.bring.base.dialogs.ToastDialogType

sealed class BringUserProfileViewState {

  object SuccessState : BringUserProfileViewState()

  data class ErrorState(val toastType: ToastDialogType, val message: String?) : BringUserProfileViewState()
}
