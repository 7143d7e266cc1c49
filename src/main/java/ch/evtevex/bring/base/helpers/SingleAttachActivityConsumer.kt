/*
 * When a Single is subscribed, it posts to the main thread to store a weak reference to the
 * activity in the composable, so the matching dismiss helpers can close its progress dialog.
 */
package ch.evtevex.bring.base.helpers

import ch.evtevex.bring.base.base.BringBaseActivity
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import java.lang.ref.WeakReference

class SingleAttachActivityConsumer(
    private val composable: ProgressBarComposable,
    private val activity: BringBaseActivity
) : Consumer<Disposable> {

    override fun accept(it: Disposable) {
        composable.handler.post {
            composable.activityRef = WeakReference(activity)
        }
    }
}
