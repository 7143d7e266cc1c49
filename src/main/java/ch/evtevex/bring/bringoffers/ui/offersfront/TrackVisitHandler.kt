/*
 * Each role casts the owner to the interactor it needs. An owner of the wrong type therefore fails
 * with a ClassCastException only when that method is called.
 */
package ch.evtevex.bring.bringoffers.ui.offersfront

import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.homeview.home.interactor.BringHomeDiscountsInteractor
import ch.evtevex.bring.networking.sync.SyncResult

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

// Serves as visit tracker for the offers front and as list content loader for the home discounts
class TrackVisitHandler(private val owner: Any) :
    Consumer<Boolean>, Function<SyncResult, Single<BringListContent>> {

    override fun accept(voids: Boolean) {
        val offersTrackingManager = (owner as BringOffersFrontInteractor).offersTrackingManager
        // No visit is tracked while the offers manager has no provider.
        offersTrackingManager.offersManager.provider?.let { provider ->
            offersTrackingManager.userBehaviourTracker.trackOffersVisit(provider)
        }
    }

    /**
     * The sync result is ignored; only the async list content snapshot is returned.
     */
    override fun apply(voids: SyncResult) = (owner as BringHomeDiscountsInteractor).listContentManager.listContentSnapshotAsync
}
