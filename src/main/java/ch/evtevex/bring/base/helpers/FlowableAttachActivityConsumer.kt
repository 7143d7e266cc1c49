/*
 * When a Flowable is subscribed, it posts to the main thread to store a weak reference to the
 * section-order activity in the composable, so a later dismiss reaches that activity's progress
 * dialog.
 */
package ch.evtevex.bring.base.helpers

import ch.evtevex.bring.settings.ui.lists.BringSectionOrderActivity
import io.reactivex.rxjava3.functions.Consumer
import java.lang.ref.WeakReference
import org.reactivestreams.Subscription

class FlowableAttachActivityConsumer(
    private val composable: ProgressBarComposable,
    private val activity: BringSectionOrderActivity
) : Consumer<Subscription> {

    override fun accept(it: Subscription) {
        composable.handler.post {
            composable.activityRef = WeakReference(activity)
        }
    }
}
