/*
 * Builds a provider's offers front by passing each module of the service response to a loader
 * chosen by the module's runtime class, and pushes each result to a shared BehaviorSubject.
 * loadOffersFront folds the loader results into a growing front and caches every new state.
 * loadOffersFrontForOffersOnMainFront stops at the first module that has content.
 * reloadFavouriteBrochuresList takes the cached front and reloads each module that has a content
 * loader. A failing loader yields an empty result or the unchanged module, so the stream does not
 * error on its account.
 */
package ch.evtevex.common.offersfront.repository

import ch.evtevex.common.offersfront.dagger.loader.EmptyContentLoader
import ch.evtevex.common.offersfront.model.OffersFront
import ch.evtevex.common.offersfront.model.OffersOnMainConfiguration
import ch.evtevex.common.offersfront.response.OffersFrontResponse
import ch.evtevex.common.offersfront.services.OffersFrontService
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.Optional
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

/**
 * contentLoaderMap is keyed by exact module classes, and a module whose class has no entry is
 * loaded by an EmptyContentLoader.
 */
@Singleton
class OffersFrontLocalStore @Inject constructor(
    private val offersFrontService: OffersFrontService,
    private val contentLoaderMap: Map<Class<out OffersFrontResponse.Module>, @JvmSuppressWildcards OffersFront.ModuleLoader>
) {

    /**
     * Holds the latest front emitted by loadOffersFront and reloadFavouriteBrochuresList; the
     * offers front screen observes it.
     */
    val offersFrontCache: BehaviorSubject<OffersFront> = BehaviorSubject.create()

    /**
     * Loads the offers front of [provider] module by module: every emission is the front with the
     * modules loaded so far, the last one has lastModuleLoaded set.
     */
    fun loadOffersFront(provider: String): Observable<OffersFront> {
        // concatMapEager subscribes to all loaders of a group at once but emits their results in
        // list order. The Last sentinel is loaded at index modules.size and carries the only true
        // isLastModule.
        return offersFrontService.loadOffersFront(provider)
            .flatMapObservable { offersFrontResponse ->
                val moduleList = offersFrontResponse.modules.withIndex()
                // Slides are loaded after all other modules and inserted at their original position
                Observable.concatArray(
                    Observable.fromIterable(moduleList.filter { it.value !is OffersFrontResponse.Module.Slide })
                        .concatMapEager { indexedModule ->
                            loadModuleContents(indexedModule.index, indexedModule.value, false)
                        },
                    Observable.fromIterable(moduleList.filter { it.value is OffersFrontResponse.Module.Slide })
                        .concatMapEager { indexedModule ->
                            loadModuleContents(indexedModule.index, indexedModule.value, false)
                        },
                    loadModuleContents(offersFrontResponse.modules.size, OffersFrontResponse.Module.Last, true)
                )
                    .scan(OffersFront.EMPTY) { previousOffersFront: OffersFront, moduleContent: ModuleLoadResult ->
                        val (module, moduleIndex, isLastModule) = moduleContent

                        // Earlier modules may be missing because they had no content or are slides
                        // loaded later, so the index is clamped. For example, index 5 with 3
                        // modules loaded so far gives insert position 3, which appends the module.
                        val insertIndex = if (moduleIndex <= previousOffersFront.modules.size) {
                            moduleIndex
                        } else {
                            previousOffersFront.modules.size
                        }

                        // An empty result leaves the module list as it is and only updates the
                        // last-module flag.
                        if (module.isPresent) {
                            val list = previousOffersFront.modules.toMutableList()
                            list.add(insertIndex, module.get())
                            // distinct drops a module equal to one already present. For example, 3
                            // modules plus a duplicate gives 4, and distinct brings it back to 3,
                            // so the previous list is kept.
                            val distinct = list.distinct()
                            if (distinct.size == previousOffersFront.modules.size) {
                                previousOffersFront.copy(lastModuleLoaded = isLastModule)
                            } else {
                                OffersFront(distinct, isLastModule)
                            }
                        } else {
                            previousOffersFront.copy(lastModuleLoaded = isLastModule)
                        }
                    }
                    .distinctUntilChanged()
                    .doOnNext { offersFront: OffersFront -> offersFrontCache.onNext(offersFront) }
            }
    }

    /**
     * The module of [provider]'s offers front shown on the main view: the first main view module,
     * emitted once if it has content.
     */
    fun loadOffersFrontForOffersOnMainFront(provider: String): Observable<OffersOnMainConfiguration> {
        return offersFrontService.loadOffersFront(provider)
            .doOnSuccess { Timber.d("OffersFrontResponse Loaded ") }
            .flatMapObservable { offersFrontResponse ->
                val modules = buildList<OffersFrontResponse.Module> {
                    // Only the first main view module is tried, followed by the Last sentinel as a
                    // fallback.
                    offersFrontResponse.mainViewModules.firstOrNull()?.let { add(it) }
                    add(OffersFrontResponse.Module.Last)
                }
                // takeUntil below passes the first result that has content and then completes, so
                // Last is loaded only when the main view module is empty.
                Observable.fromIterable(modules.withIndex())
                    .concatMap { indexedModule ->
                        loadModuleContents(
                            indexedModule.index,
                            indexedModule.value,
                            indexedModule.value is OffersFrontResponse.Module.Last
                        )
                    }
                    .takeUntil { moduleLoadResult -> moduleLoadResult.module.isPresent }
                    .filter { moduleLoadResult -> moduleLoadResult.module.isPresent }
                    .map {
                        // get() cannot fail here, because the filter above passes only present
                        // modules.
                        OffersOnMainConfiguration(it.module.get())
                    }
            }
    }

    /**
     * Waits for the first front in the cache if none is there yet, reloads modules one at a time
     * in order, and caches the rebuilt front on success.
     */
    fun reloadFavouriteBrochuresList(): Single<OffersFront> {
        val cache = offersFrontCache
        return cache.firstOrError()
            .flatMap { offersFront ->
                Observable.fromIterable(offersFront.modules)
                    .concatMapSingle { moduleContent ->
                        if (moduleContent.contentLoader == null) {
                            Single.just(moduleContent)
                        } else {
                            reloadModuleContent(moduleContent)
                        }
                    }
                    .toList()
                    .map { modules -> offersFront.copy(modules = modules) }
            }
            .doOnSuccess { reloadedOffersFront -> cache.onNext(reloadedOffersFront) }
    }

    private fun reloadModuleContent(moduleContent: OffersFront.Module): Single<OffersFront.Module> {
        // The caller checks that contentLoader is not null before calling, so the non-null
        // assertion holds.
        val contentLoader = moduleContent.contentLoader!!
        // On a reload error the error is logged and the original module is returned unchanged, so
        // one failure does not fail the whole list.
        return contentLoader
            .reloadContent(moduleContent)
            .doOnSuccess { Timber.d("reloaded content of module $moduleContent") }
            .doOnError { Timber.e(it, "failed to reload content of module $moduleContent") }
            .onErrorReturnItem(moduleContent)
    }

    private fun loadModuleContents(
        index: Int,
        module: OffersFrontResponse.Module,
        isLastModule: Boolean
    ): Observable<ModuleLoadResult> {
        // On a load error the result is an empty Optional with the same index, which the scan step
        // treats as a module without content.
        return contentLoaderMap.getOrDefault(module.javaClass, EmptyContentLoader())
            .loadContent(module)
            .map { moduleContent -> ModuleLoadResult(moduleContent, index, isLastModule) }
            .doOnError { Timber.e(it, "failed to load content of module $module") }
            .onErrorReturnItem(ModuleLoadResult(Optional.empty<OffersFront.Module>(), index, isLastModule))
    }

    /**
     * The index is the module's position in the response and is used as the insertion position;
     * isLastModule marks the final emission.
     */
    data class ModuleLoadResult(
        val module: Optional<OffersFront.Module>,
        val index: Int,
        val isLastModule: Boolean
    )
}
