/*
 * Handles a Flowable error on the main thread: it dismisses the progress dialog through the
 * composable, then shows a toast dialog on the activity.
 */
package ch.evtevex.bring.base.helpers

import ch.evtevex.bring.base.dialogs.ToastDialogType
import ch.evtevex.bring.settings.ui.lists.BringSectionOrderActivity
import io.reactivex.rxjava3.functions.Consumer
import java.io.IOException

class FlowableErrorToastConsumer(
    private val composable: ProgressBarComposable,
    private val activity: BringSectionOrderActivity
) : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        composable.handler.post {
            composable.dismiss()
            // An IOException gets the offline toast, and any other throwable gets the generic
            // error toast.
            if (throwable is IOException) {
                activity.showToastDialog(ToastDialogType.GENERIC_OFFLINE)
            } else {
                activity.showToastDialog(ToastDialogType.GENERIC_ERROR)
            }
        }
    }
}
