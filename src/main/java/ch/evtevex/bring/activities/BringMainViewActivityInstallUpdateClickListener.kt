/*
 * On click, asks the Play Core update manager to complete a downloaded update and turns the task
 * into a Single; on success the install consumer runs, errors go to Timber, and the subscription
 * goes to the activity's addDisposable.
 */
package ch.evtevex.bring.activities

import android.view.View
import ch.evtevex.bring.play.extensions.toSingle
import ch.evtevex.bring.play.iau.BringInAppUpdateManager
import ch.evtevex.bring.play.iau.BringInAppUpdateManagerInstallUpdateConsumer
import timber.log.Timber

internal class BringMainViewActivityInstallUpdateClickListener(
        private val activity: BringMainViewActivity,
        private val manager: BringInAppUpdateManager
) : View.OnClickListener {
    override fun onClick(v: View) {
        manager.appUpdateManager.completeUpdate()
                .toSingle()
                .doOnSuccess(BringInAppUpdateManagerInstallUpdateConsumer)
                .subscribe({ }, Timber::e).let(activity::addDisposable)
    }
}
