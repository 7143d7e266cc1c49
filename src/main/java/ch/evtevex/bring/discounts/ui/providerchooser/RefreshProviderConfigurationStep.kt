package ch.evtevex.bring.discounts.ui.providerchooser

import io.reactivex.rxjava3.functions.Function
import java.util.Optional

// Mode 0 re-syncs the provider configuration and re-emits the given default provider;
// any other mode hands back the captured list.
class RefreshProviderConfigurationStep(private val mode: Int, private val target: Any) : Function<Any, Any> {

    override fun apply(t: Any): Any {
        // Mode 0 needs an Optional input and the interactor as target. It returns an Observable
        // rather than a plain value.
        return when (mode) {
            0 -> {
                // Captured before syncing, so every emission after the sync carries this same
                // default provider.
                val defaultProvider = t as Optional<*>
                (target as BringDiscountProviderInteractor).discountsManager.providerLocalStoreManager
                    .syncProviderConfiguration()
                    .toObservable()
                    .map { defaultProvider }
            }
            else -> target as List<*>
        }
    }

}
