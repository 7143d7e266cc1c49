/*
 * Forwards the specials landing fragment's progress and error requests to its hosting activity.
 * The activity is cast once at construction, so the fragment must already be attached to that
 * activity type.
 */
package ch.evtevex.bring.specials.ui.navigator

import ch.evtevex.bring.R
import ch.evtevex.bring.base.dialogs.ToastDialogType
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.specials.ui.BringSpecialsActivity
import ch.evtevex.bring.specials.ui.specialslanding.BringSpecialsLandingFragment
import javax.inject.Inject

class BringSpecialsLandingNavigator @Inject constructor(fragment: BringSpecialsLandingFragment) {

    @JvmField
    val activity: BringSpecialsActivity = fragment.activity as BringSpecialsActivity

    fun showProgressDialog() {
        activity.showProgressDialog()
    }

    fun dismissProgressDialog() {
        activity.dismissProgressDialog()
    }

    fun displayErrorMessage(networkResult: NetworkResult.Failure) {
        // Offline failures and generic exceptions map to their own toast types, while HTTP errors
        // use the generic error type with the specials error message text.
        when (networkResult) {
            is NetworkResult.Failure.NetworkException -> activity.showToastDialog(ToastDialogType.GENERIC_OFFLINE)
            is NetworkResult.Failure.GenericException -> activity.showToastDialog(ToastDialogType.GENERIC_ERROR)
            is NetworkResult.Failure.HttpError<*> -> activity.showToastDialog(ToastDialogType.GENERIC_ERROR,
                                                                           activity.getString(R.string.SPECIALS_ERROR_MESSAGE))
        }
        // The activity is finished after every failure, so the screen closes once the toast is
        // requested.
        activity.finish()
    }
}
