/*
 * Ends the store selection flow: it hides the progress dialog and hands the chosen store back to
 * the calling screen.
 */
package ch.evtevex.bring.discounts.ui.storefinder

import android.app.Activity
import android.content.Intent
import ch.evtevex.bring.discounts.model.BringDiscountProviderConfiguration
import ch.evtevex.bring.discounts.model.BringDiscountUserStore
import io.reactivex.rxjava3.functions.Consumer
import kotlin.jvm.internal.Ref

class SelectStoreCloseConsumer(private val interactor: BringDiscountStoreFinderInteractor, private val selectedStore: Ref.ObjectRef<BringDiscountUserStore?>): Consumer<BringDiscountProviderConfiguration> {
    override fun accept(configuration: BringDiscountProviderConfiguration) {
        // Dismissed for every emitted configuration, whether or not a store was selected.
        interactor.navigator.activity.dismissProgressDialog()

        // SelectStoreTrackingFunction fills this reference earlier in the same chain. When it
        // holds null, no result is set and the activity stays open.
        this.selectedStore.element?.let {
            val intent = Intent()
            intent.putExtra("selectedStoreDetails", it)
            val activity = interactor.navigator.activity
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }
    }
}
