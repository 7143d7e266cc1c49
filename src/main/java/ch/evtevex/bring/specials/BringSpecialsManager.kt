/*
 * Loads a specials front from the network and turns it into a stream of BringSpecialsFront states
 * that grows as modules are mapped. A successful response becomes a sequence of Success snapshots,
 * built by folding the mapped modules into a header-only starting state. A failed response becomes
 * a single Failure. Every emitted state also reaches the injected store: each Success is written
 * to the cache and a Failure clears it. The manager keeps no mutable state of its own, so separate
 * calls run independently.
 */
package ch.evtevex.bring.specials

import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.specials.model.BringSpecialsFront
import ch.evtevex.bring.specials.rest.BringSpecialsService
import ch.evtevex.bring.specials.rest.response.BringSpecialsFrontResponse
import ch.evtevex.bring.specials.store.BringSpecialsFrontStore
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observable.just
import timber.log.Timber
import java.util.Optional
import javax.inject.Inject
import javax.inject.Singleton

/**
 * One instance per injection graph. It depends only on the injected service and store.
 */
@Singleton
class BringSpecialsManager @Inject constructor(
    val specialsService: BringSpecialsService,
    val specialsFrontStore: BringSpecialsFrontStore
) {

    /**
     * Emits the front progressively: a header-only Success first, then a new Success each time a
     * module is added, ending with one where lastModuleLoaded is true. A network failure yields a
     * single Failure instead.
     */
    fun loadSpecialsFront(uuid: String): Observable<BringSpecialsFront> {
        // toObservable turns the fetch into a stream that flatMap can replace with a multi-item
        // stream on success, or with a single Failure otherwise.
        return specialsService.fetchSpecialsFront(uuid)
                .toObservable()
                .flatMap { specialsFrontConfigResponse ->
                    when (specialsFrontConfigResponse) {
                        is NetworkResult.Success -> {

                            // The Last sentinel is appended after the server modules so that the
                            // fold always gets a final step that flags completion, even when the
                            // last real module adds nothing or the module list is empty. With no
                            // modules, the seed is emitted and then a copy with lastModuleLoaded
                            // true. concatMap keeps the server order, so modules are appended in
                            // the order they arrive.
                            val frontStateFlow =
                                    specialsFrontConfigResponse.data.let { specialsFrontResponse ->
                                        Observable.fromIterable(specialsFrontResponse.modules
                                                .plus(BringSpecialsFrontResponse.Module.Last))
                                                .concatMap { moduleResponse ->

                                                    moduleResponse
                                                            .let { moduleData ->
                                                                when (moduleData) {
                                                                    is BringSpecialsFrontResponse.Module.ItemsModule -> {
                                                                        // An items module with an empty itemIds list becomes
                                                                        // null through takeIf and so an empty Optional. It
                                                                        // is skipped in the list, but it still moves the
                                                                        // fold forward.
                                                                        just(Optional.ofNullable(moduleData
                                                                                .takeIf { module -> module.itemIds.isNotEmpty() }
                                                                                ?.mapModuleToModel()))
                                                                    }
                                                                    is BringSpecialsFrontResponse.Module.HeroGenericModule -> {
                                                                        // Optional.ofNullable treats a null mapping result
                                                                        // as "no module" instead of failing.
                                                                        just(Optional.ofNullable(moduleData
                                                                                .mapModuleToModel()))
                                                                    }
                                                                    is BringSpecialsFrontResponse.Module.SpotlightItemsModule -> {
                                                                        // This uses the same empty-itemIds rule as the items
                                                                        // modules above.
                                                                        just(Optional.ofNullable(moduleData
                                                                                .takeIf { module -> module.itemIds.isNotEmpty() }
                                                                                ?.mapModuleToModel()))
                                                                    }
                                                                    is BringSpecialsFrontResponse.Module.InspirationPostModule -> {
                                                                        // This type, the promoted template list and the
                                                                        // section lead have no emptiness check, so they are
                                                                        // added whenever their mapping is non-null.
                                                                        just(Optional.ofNullable(moduleData
                                                                                .mapModuleToModel()))
                                                                    }
                                                                    is BringSpecialsFrontResponse.Module.PromotedTemplateListModule -> {
                                                                        just(Optional.ofNullable(moduleData
                                                                                .mapModuleToModel()))
                                                                    }
                                                                    is BringSpecialsFrontResponse.Module.SectionLeadModule -> {
                                                                        just(Optional.ofNullable(moduleData
                                                                                .mapModuleToModel()))
                                                                    }
                                                                    is BringSpecialsFrontResponse.Module.Unknown,
                                                                    is BringSpecialsFrontResponse.Module.Last -> {
                                                                        // These add nothing to the list; Last only sets
                                                                        // lastModuleLoaded through the pair built below.
                                                                        just(Optional.empty())
                                                                    }
                                                                }
                                                            }
                                                            .doOnNext { Timber.d("Loaded module ${moduleResponse::class.java.simpleName} (last:${moduleResponse == BringSpecialsFrontResponse.Module.Last})") }
                                                            .map { module -> Pair(module, moduleResponse == BringSpecialsFrontResponse.Module.Last) }
                                                            .doOnError { Timber.e(it, "Could not load discounts for module ${moduleResponse::class.java.simpleName} (last:${moduleResponse == BringSpecialsFrontResponse.Module.Last})") }
                                                            .onErrorReturnItem(Pair(Optional.empty(), moduleResponse == BringSpecialsFrontResponse.Module.Last))
                                                }
                                                .scan(BringSpecialsFront.Success(
                                                        uuid = specialsFrontResponse.uuid,
                                                        campaign = specialsFrontResponse.campaign,
                                                        landingPageHeaderImageUrl = specialsFrontResponse.landingPageHeaderImageUrl,
                                                        landingPageHeaderTitle = specialsFrontResponse.landingPageHeaderTitle,
                                                        landingPageHeaderSubtitle = specialsFrontResponse.landingPageHeaderSubtitle,
                                                        tracking = specialsFrontResponse.tracking,
                                                        isAd = specialsFrontResponse.isAd,
                                                        adIndicatorText = specialsFrontResponse.adIndicatorText,
                                                ))
                                                { previousState, newModuleContent ->
                                                    newModuleContent
                                                            .first
                                                            .let { moduleData ->
                                                                if (moduleData.isPresent) {
                                                                    // The module is appended to the previous snapshot's
                                                                    // list and never replaces it. The snapshot is marked
                                                                    // as last only when this step came from the Last
                                                                    // sentinel.
                                                                    previousState.copy(
                                                                            modules = previousState.modules + moduleData.get(),
                                                                            lastModuleLoaded = newModuleContent.second
                                                                    )
                                                                } else {
                                                                    // When nothing is present, only the flag changes.
                                                                    // distinctUntilChanged then drops the copy if the
                                                                    // previous state already had the same flag. For
                                                                    // example, with modules [empty Items, Hero], the
                                                                    // first state out is the seed. The empty Items step
                                                                    // yields an equal state when the seed's flag is
                                                                    // false, so it is dropped. The Hero step emits
                                                                    // [hero] with the flag false. The Last step emits
                                                                    // [hero] with the flag true.
                                                                    previousState.copy(lastModuleLoaded = newModuleContent.second
                                                                    )
                                                                }
                                                            }
                                                }
                                                .distinctUntilChanged()
                                    }

                            // The Success stream replaces the single network result in flatMap.
                            // Its first item is the scan seed, which carries only the header
                            // fields.
                            frontStateFlow
                        }
                        is NetworkResult.Failure -> just(BringSpecialsFront.Failure(specialsFrontConfigResponse))
                    }
                }
                .doOnNext { specialsFront ->
                    when (specialsFront) {
                        is BringSpecialsFront.Success -> {
                            // Every progressive Success is saved under the same folder and file
                            // name, so the store is written once per snapshot. The final write is
                            // the snapshot with lastModuleLoaded true.
                            specialsFrontStore.cachedJsonStorage.saveObjectToCache("specials/",
                                    "specials-front-config.json", specialsFront)
                        }
                        is BringSpecialsFront.Failure -> {
                            // On a network failure the specials cache folder is cleared, so no
                            // earlier front stays cached alongside the Failure.
                            specialsFrontStore.cachedJsonStorage.clearCache("specials/")
                        }
                    }
                }
    }

}
