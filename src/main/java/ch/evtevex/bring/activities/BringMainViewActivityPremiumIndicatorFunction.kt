/*
 * Decides whether the new-offers badge shows: the stored "premium-hide-offers-badge" preference is
 * bridged from RxJava 2 to 3, turned into a show flag, then into the offers count or 0. A further
 * function replaces any Optional with the item detail it was given.
 */
package ch.evtevex.bring.activities

import ch.evtevex.bring.core.itemdetails.BringListItemDetail
import ch.evtevex.bring.premium.BringPremiumManager
import hu.akarnokd.rxjava3.bridge.RxJavaBridge
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

internal class BringMainViewActivityPremiumIndicatorFunction(
    private val premiumManager: BringPremiumManager,
) : Function<Boolean, Boolean> {

    /**
     * Hiding only counts for premium users: hidden=false gives true, hidden=true without premium
     * gives true, and hidden=true with premium gives false.
     */
    override fun apply(hidden: Boolean): Boolean = !hidden || !premiumManager.hasPremium()
}

// shows the new offers count unless premium users have hidden the offers badge
internal class BringMainViewActivityNewOffersCountFunction(
    private val activity: BringMainViewActivity,
) : Function<Int, Observable<Int>> {

    override fun apply(newOffersCount: Int): Observable<Int> {
        val premiumManager = activity.premiumManager
        return RxJavaBridge.toV3Observable(premiumManager.premiumSettings.rxPreferences.getBoolean("premium-hide-offers-badge").asObservable())
            .map(BringMainViewActivityPremiumIndicatorFunction(premiumManager))
            .map(BringMainViewActivityIndicatorMapper(newOffersCount))
    }
}

// ignores its input and emits the given item detail
internal class BringListItemDetailOptionalFunction(
    private val listItemDetail: BringListItemDetail,
) : Function<Optional<*>, Optional<BringListItemDetail>> {

    override fun apply(optional: Optional<*>): Optional<BringListItemDetail> = Optional.of(listItemDetail)
}
