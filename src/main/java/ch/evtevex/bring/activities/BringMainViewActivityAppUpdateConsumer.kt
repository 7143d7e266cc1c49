package ch.evtevex.bring.activities

import ch.evtevex.bring.R
import ch.evtevex.bring.play.iau.BringInAppUpdateManager
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

internal class BringMainViewActivityAppUpdateConsumer(

        private val activity: BringMainViewActivity,
        private val manager: BringInAppUpdateManager

) : Consumer<BringInAppUpdateManager.BringInAppUpdateInformation> {

    /**
     * Returns before the status is checked, so a null appUpdateInfo shows nothing even when the
     * update is ready.
     */
    override fun accept(appUpdateInformation: BringInAppUpdateManager.BringInAppUpdateInformation) {

        // we don't have an AppUpdateInfo available, so no update triggered or possible at the moment
        val appUpdateInfo: AppUpdateInfo = appUpdateInformation.appUpdateInfo ?: return

        // Branches on the status enum's ordinal, so reordering that enum changes which branch
        // runs.
        when (appUpdateInformation.status.ordinal) {

            // an update is available, so show a Snackbar that asks the user to update
            1 -> {
                // LENGTH_INDEFINITE keeps the Snackbar until it is dismissed or its action is
                // used.
                Snackbar.make(
                        activity.viewBinding.coordinatorLayoutViewPagerWrapper,
                        activity.getString(R.string.IAU_UPDATE_AVAILABLE_TEXT),
                        Snackbar.LENGTH_INDEFINITE
                ).apply {
                    // The action gets the non-null appUpdateInfo checked above.
                    setAction(
                            activity.getString(R.string.IAU_UPDATE_AVAILABLE_ACTION),
                            BringMainViewActivityStartUpdateClickListener(manager, activity, appUpdateInfo)
                    )
                }.show()
            }

            // the update is ready, so show the install Snackbar to the user
            4 -> {
                activity.showInstallUpdateSnack(manager)
            }

            // we don't have to show any UI to the user
            else -> {
                Timber.i("no app update available or triggered")
            }
        }

    }
}
