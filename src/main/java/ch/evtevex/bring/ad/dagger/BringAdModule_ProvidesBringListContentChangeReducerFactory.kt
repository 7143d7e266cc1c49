/*
 * Builds a set of two observables for the ad module. The first reads rows from the local
 * SPOTLIGHTS table through the spotlight manager's store and DAO. The second starts from a
 * callable on the promoted section manager and flat-maps it into a further stream. Both managers
 * are obtained from their factories on each get(), and the two streams are wired to those
 * instances. The finished set passes Dagger's null check before it is returned.
 */
package ch.evtevex.bring.ad.dagger

import ch.evtevex.bring.ad.productspotlights.BringSpotlightManager
import ch.evtevex.bring.ad.productspotlights.`BringSpotlightManager$getSectionSpotlightChangeProcessor$1`
import ch.evtevex.bring.ad.productspotlights.`BringSpotlightManager$getSectionSpotlightChangeProcessor$2`
import ch.evtevex.bring.ad.productspotlights.BringSpotlightManager_Factory
import ch.evtevex.bring.ad.productspotlights.store.`BringLocalProductSpotlightsStore$getSectionSpotlights$1`
import ch.evtevex.bring.ad.productspotlights.store.`BringSectionSpotlightDao$$ExternalSyntheticLambda0`
import ch.evtevex.bring.ad.productspotlights.store.`BringSectionSpotlightDao$getAll$2`
import ch.evtevex.bring.ad.promotedsections.BringPromotedSectionManager
import ch.evtevex.bring.ad.promotedsections.`BringPromotedSectionManager$$ExternalSyntheticLambda1`
import ch.evtevex.bring.ad.promotedsections.`BringPromotedSectionManager$getRecommendationChangeProcessor$2`
import ch.evtevex.bring.ad.promotedsections.`BringPromotedSectionManager$getRecommendationChangeProcessor$3`
import ch.evtevex.bring.ad.promotedsections.BringPromotedSectionManager_Factory
import ch.evtevex.bring.utils.rx.toV3
import ch.evtevex.common.persistence.dao.ColumnIndexCache

import dagger.internal.Factory
import dagger.internal.Preconditions

import io.reactivex.rxjava3.core.Observable

/**
 * Factory for a multibound set of observables. It holds only the two manager factories and
 * resolves them inside get().
 */
public class BringAdModule_ProvidesBringListContentChangeReducerFactory(
  @JvmField public val spotlightManagerProvider: BringSpotlightManager_Factory,
  @JvmField public val promotedSectionManagerProvider: BringPromotedSectionManager_Factory,
) : Factory<Set<@JvmSuppressWildcards Observable<*>>> {
  /**
   * Nothing runs here until a subscriber arrives. Each call only assembles new, unsubscribed
   * observables.
   */
  override fun get(): Set<Observable<*>> {
    val spotlightManager: BringSpotlightManager = spotlightManagerProvider.get()
    val promotedSectionManager: BringPromotedSectionManager = promotedSectionManagerProvider.get()
    val sectionSpotlightDao = spotlightManager.productSpotlightsStore.sectionSpotlightDao
    // A new cache is created per get() and captured by the row mapper, so it is shared only by the
    // rows mapped within this one query stream.
    val cache = ColumnIndexCache()
    // Section spotlights from the local store; a failed query yields an empty map
    val sectionSpotlightChangeProcessor = sectionSpotlightDao.briteDatabase
        .createQuery("SPOTLIGHTS",
        "SELECT activeFrom, activeTo, campaign, itemId, sectionId, title FROM SPOTLIGHTS")
        .mapToList(`BringSectionSpotlightDao$$ExternalSyntheticLambda0`(cache))
        .toV3()
        .map(`BringSectionSpotlightDao$getAll$2`.INSTANCE)
        .doOnError(`BringLocalProductSpotlightsStore$getSectionSpotlights$1`.INSTANCE)
        .onErrorReturnItem(emptyMap())
        .map(`BringSpotlightManager$getSectionSpotlightChangeProcessor$1`.INSTANCE)
        .doOnNext(`BringSpotlightManager$getSectionSpotlightChangeProcessor$2`.INSTANCE)
    // fromCallable calls the manager only at subscription and emits a single value. flatMap then
    // forwards everything from the inner observable that the manager returns for that value, and
    // map converts each of those emissions.
    val recommendationChangeProcessor = Observable
        .fromCallable(`BringPromotedSectionManager$$ExternalSyntheticLambda1`(promotedSectionManager))
        .flatMap(`BringPromotedSectionManager$getRecommendationChangeProcessor$2`(promotedSectionManager))
        .map(`BringPromotedSectionManager$getRecommendationChangeProcessor$3`.INSTANCE)
    // setOf drops duplicates by equals; the two distinct observable instances give a set of two.
    val reducers = setOf<Observable<*>>(sectionSpotlightChangeProcessor,
        recommendationChangeProcessor)
    // Throws if the provided value is null, keeping the non-null contract of the binding.
    Preconditions.checkNotNullFromProvides(reducers)
    return reducers
  }
}
