package ch.evtevex.bring.discounts.ui.providerlanding

import android.content.Intent
import ch.evtevex.bring.R
import ch.evtevex.bring.discounts.model.BringDiscountProvider
import ch.evtevex.bring.discounts.ui.storefinder.BringDiscountStoreFinderActivity
import io.reactivex.rxjava3.functions.Consumer
import java.util.Optional

/**
 * Opens the store finder for the provider of the landing page, centred on the provider's selected
 * store when there is one. The chosen store comes back through the landing page's store selector
 * result callback.
 */
class OpenStoreFinderConsumer(
		val interactor: BringDiscountProviderLandingInteractor,
		val providerViewParameter: ProviderLandingParameters,
) : Consumer<Optional<BringDiscountProvider>> {
	override fun accept(providerConfiguration: Optional<BringDiscountProvider>) {
		val activity = interactor.navigator.activity
		val intent = Intent(activity, BringDiscountStoreFinderActivity::class.java)
		intent.putExtra("providerId", providerViewParameter.providerId)
		providerConfiguration.orElse(null)?.selectedStores?.firstOrNull()?.storeDetails?.let {
			intent.putExtra("selectedStoreDetails", it)
		}
		activity.onStoreSelectorActivityResultCallback.launch(intent)
		activity.overridePendingTransition(R.anim.anim_in, R.anim.anim_out)
	}
}
