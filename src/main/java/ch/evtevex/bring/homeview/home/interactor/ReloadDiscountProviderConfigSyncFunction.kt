/*
 * Starts a provider configuration sync for each trigger, ignoring its Boolean value. Because apply
 * returns Any, callers cast the result.
 */
package ch.evtevex.bring.homeview.home.interactor

class ReloadDiscountProviderConfigSyncFunction(private val interactor: BringHomeDiscountsInteractor) : io.reactivex.rxjava3.functions.Function<Boolean, Any> {
    override fun apply(trigger: Boolean): Any {
        return interactor.discountsManager.providerLocalStoreManager.syncProviderConfiguration()
    }
}
