package ch.evtevex.bring.wallet.ui

import ch.evtevex.bring.bringoffers.ui.browse.BringOffersBrowseInteractor
import ch.evtevex.bring.networking.sync.SyncResult
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import java.util.Locale

// Shared callbacks: the consumer tracks opening a loyalty card (target is the wallet interactor),
// the function observes the offers configuration sync (target is the offers browse interactor)
// and the bi-function compares country and language with a locale (target is the locale).
class OverviewHelperFunction(
    private val target: Any
) : Function<SyncResult, Any>, BiFunction<String, String, Boolean>, Consumer<ShowCardReducer> {

    /**
     * The reducer is ignored; the call only records that a loyalty card was opened.
     */
    override fun accept(reducer: ShowCardReducer) {
        (target as BringWalletInteractor).trackingManager.userBehaviourTracker.trackWalletOpenLoyaltyCard()
    }

    override fun apply(syncResult: SyncResult): Any {
        return (target as BringOffersBrowseInteractor).offersManager.offersConfigurationManager
            .observeForOffersConfigurationSync()
    }

    /**
     * Exact, case-sensitive match. Locale("de", "CH") matches country "CH" with language "de", but
     * not "ch".
     */
    override fun apply(country: String, language: String): Boolean {
        val locale = target as Locale
        return country == locale.country && language == locale.language
    }
}
