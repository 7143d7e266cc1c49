/*
 * Click listener for the update-available Snackbar action; it starts the Play Core update flow for
 * the given update info and passes what the update emitter sends on to a snack observer.
 */
package ch.evtevex.bring.activities

import android.view.View
import ch.evtevex.bring.play.iau.BringInAppUpdateManager
import ch.evtevex.bring.play.iau.BringInAppUpdateManagerUpdateEmitter
import com.google.android.play.core.appupdate.AppUpdateInfo
import io.reactivex.rxjava3.core.Observable

internal class BringMainViewActivityStartUpdateClickListener(
        private val manager: BringInAppUpdateManager,
        private val activity: BringMainViewActivity,
        private val appUpdateInfo: AppUpdateInfo
) : View.OnClickListener {

    /**
     * startUpdateFlowForResult runs inside apply while the chain is being built, before subscribe;
     * after that, each item from the emitter goes to the snack observer.
     */
    override fun onClick(v: View) {
        // trigger the play-core update function
        Observable.create(BringInAppUpdateManagerUpdateEmitter(manager, appUpdateInfo))
                .apply { manager.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, activity) }
                .doOnNext(BringMainViewActivityShowUpdateAvailableSnackObserver(activity, manager))
                .subscribe()
    }

}
