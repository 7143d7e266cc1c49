/*
 * Runs blocking work inside a callable. BringCoreModelResetter runs branch 0 on the io scheduler.
 * That branch clears the list content, switches the active language and rebuilds the subscription
 * that turns catalog updates into new list content for the stored list uuid. The other branch asks
 * Google Play services for the advertising id. Both branches fold their outcome into a return
 * value: the reset branch always returns true, and the advertising branch returns an Optional.
 */
package ch.evtevex.bring.core

import android.content.Context

import ch.evtevex.bring.core.catalog.CatalogSectionsConsumer
import ch.evtevex.bring.core.catalog.CatalogSectionsReducer
import ch.evtevex.bring.core.listcontent.LoadNewLocalListContentCatalogHandler
import ch.evtevex.bring.core.listcontent.LoadNewLocalListContentReducerApplier
import ch.evtevex.bring.core.listcontent.LoadNewLocalListContentReducerLoader
import ch.evtevex.bring.core.listcontent.LoadNewLocalListContentSubscriber
import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.core.listcontent.model.BringListContentEvent
import ch.evtevex.bring.utils.BringTicToc
import ch.evtevex.common.tracking.advertising.AdvertisingSystemSettings

import com.google.android.gms.ads.identifier.AdvertisingIdClient

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable

import java.util.Optional
import java.util.concurrent.Callable

import timber.log.Timber

/**
 * Shared callable: [classId] 0 resets the list content of a [BringCoreModelResetter] and reloads
 * its catalog, any other id reads the advertising settings for a [Context].
 */
class BringCoreModelResetterResetListContentOrReadAdvertisingId(
    val classId: Int,
    val target: Any
) : Callable<Any?> {
    override fun call(): Any? {
        when (classId) {
            0 -> {
                val bringCoreModelResetter: BringCoreModelResetter = target as BringCoreModelResetter
                
                val listUuid = bringCoreModelResetter.bringUserSettings.bringListUuid
                // Without a stored list uuid nothing is reset or resubscribed, yet the call still
                // returns true.
                if (listUuid != null) {
                    val tic = BringTicToc(System.currentTimeMillis(), null, "resetBringModel")
                    val listArticleLanguage = bringCoreModelResetter.bringUserSettings.currentListArticleLanguage
                    Timber.i("Loaded list content of listUuid %s in %s ", listUuid, listArticleLanguage)
                    // The language is activated before the catalog stream is built, since the same
                    // value selects which catalog is loaded.
                    bringCoreModelResetter.localizationSystem.setCurrentActiveLanguage(listArticleLanguage)
                    
                    // An empty BringListContent is pushed first, so observers drop the old list's
                    // items right away rather than showing them until the new catalog arrives.
                    bringCoreModelResetter.listContentManager.listContentStream.onNext(
                        BringListContentEvent.BringListContentChanged(
                            BringListContent()
                        )
                    )
                    // Both old subscriptions are disposed before a new one is stored; otherwise
                    // the previous catalog stream would keep feeding list content alongside the
                    // new one.
                    bringCoreModelResetter.listContentManager.mainCatalogDisposable.dispose()
                    bringCoreModelResetter.listContentManager.contentReducerDisposable.dispose()
                    
                    bringCoreModelResetter.listContentManager.catalogManager.apply {
                        // cached catalog first (if any), then the changes of the local catalog store
                        val cache = catalogCache[listArticleLanguage]
                        val mainProductCatalogStream = if (cache != null) {
                            Observable.concatArray(
                                Observable.just(cache),
                                localCatalogStore.observeCatalogChanges(listArticleLanguage)
                            )
                        } else {
                            localCatalogStore.observeCatalogChanges(listArticleLanguage)
                        }
                        // For each catalog emission the sections are recorded, reduced and
                        // handled, and then flatMap starts a reducer load for listUuid. flatMap
                        // does not cancel an earlier inner load when a newer catalog arrives, so
                        // their results may interleave before being applied and published.
                        bringCoreModelResetter.listContentManager.mainCatalogDisposable = mainProductCatalogStream
                            .doOnNext(
                                CatalogSectionsConsumer(
                                    this,
                                    listArticleLanguage
                                ))
                            .map(CatalogSectionsReducer(this))
                            .doOnNext(LoadNewLocalListContentCatalogHandler())
                            .flatMap(LoadNewLocalListContentReducerLoader(bringCoreModelResetter.listContentManager, listUuid))
                            .map(LoadNewLocalListContentReducerApplier(bringCoreModelResetter.listContentManager))
                            .doOnNext(
                                LoadNewLocalListContentSubscriber(
                                    bringCoreModelResetter.listContentManager,
                                    listUuid
                                ))
                            .subscribe()
                            .let {
                                CompositeDisposable(it)
                            }
                    }
                    // The lap and toc are reached only when a list uuid was present, so no timing
                    // is recorded for the empty case.
                    tic.lap("default catalog loaded")
                    tic.toc()
                }
                return true
            }
            else -> {
                val context: Context = target as Context
                var advertisingSystemSettings: AdvertisingSystemSettings? = null
                try {
                    // getAdvertisingIdInfo blocks on Google Play services and throws if called on
                    // the main thread, so this branch needs a background caller.
                    val advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
                    // With limited ad tracking the id is left out and null is stored in its place.
                    advertisingSystemSettings = if (advertisingIdInfo.isLimitAdTrackingEnabled) {
                        AdvertisingSystemSettings(
                            advertisingIdInfo.isLimitAdTrackingEnabled,
                            null
                        )
                    } else {
                        AdvertisingSystemSettings(
                            advertisingIdInfo.isLimitAdTrackingEnabled,
                            advertisingIdInfo.id
                        )
                    }
                    Timber.d("got advertising id info: $advertisingSystemSettings")
                } catch (throwable: Throwable) {
                    Timber.e(throwable, "failed to get advertising id info")
                }
                // An empty Optional marks a failed lookup, so this branch never returns null.
                return Optional.ofNullable(advertisingSystemSettings)
            }
        }
    }
}
