/*
 * Activates bundles and loads the bundle overview for the current user by chaining a local bundle
 * store, catalog extension sync, recipe import and file storage in RxJava. Activation purchases
 * the bundle, clears and resyncs catalog extensions, and reloads the bundle only if its active
 * date range covers now. It then imports the bundle's recipes. The overview syncs bundles and
 * turns any sync error into a failure result that yields an empty list. Otherwise it reads every
 * stored bundle from the database and fetches each one's animation file before emitting the list.
 */
package ch.evtevex.bring.bundles.common

import ch.evtevex.bring.bundles.common.model.BringBundle
import ch.evtevex.bring.bundles.common.model.BringBundleContent
import ch.evtevex.bring.bundles.common.recipes.RecipeBatchImporter
import ch.evtevex.bring.core.catalogextension.BringCatalogExtensionManager
import ch.evtevex.bring.featuretoggles.BringFeatureManager
import ch.evtevex.bring.networking.sync.SyncResult
import ch.evtevex.bring.utils.isLocalDateActiveNow
import ch.evtevex.common.lib.preferences.UserSettings
import ch.evtevex.common.persistence.files.FileStorage
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class BringBundleManager @Inject constructor(
    val featureManager: BringFeatureManager,
    val localBundleStore: BringLocalBundleStore,
    val catalogExtensionManager: BringCatalogExtensionManager,
    val userSettings: UserSettings,
    val recipeImporter: RecipeBatchImporter,
    val fileLocalStore: FileStorage
) {

    /**
     * Runs as a side effect on the whole list, before the list is split into single bundles.
     */
    private object LogBundles : Consumer<List<BringBundle>> {
        override fun accept(t: List<BringBundle>) {
            t.forEach {
                Timber.i("bundle ${it.bundleId} is enabled")
            }
        }
    }

    private object BundlesToObservable : Function<List<BringBundle>, Observable<BringBundle>> {
        override fun apply(t: List<BringBundle>): Observable<BringBundle> {
            return Observable.fromIterable(t)
        }
    }

    /**
     * Ignores the list content, so any successful emission from the sync counts as success.
     */
    private object SyncSuccessMapper : Function<List<*>, SyncResult> {
        override fun apply(t: List<*>): SyncResult {
            return SyncResult.Success
        }
    }

    /**
     * Completes empty when the stored bundle lies outside its activeFrom/activeTo window, so an
     * inactive bundle behaves like a missing one for every caller.
     */
    fun getBundleForId(bundleId: String): Maybe<BringBundleContent> {
        return localBundleStore.getBundle(userSettings.userIdentifier, bundleId)
            .filter { bringBundleContent ->
                isLocalDateActiveNow(
                    bringBundleContent.activeFrom,
                    bringBundleContent.activeTo
                )
            }
    }

    /**
     * Emits true once any recipes are imported. A false purchase becomes an error through
     * PurchaseResultMapper, and a bundle that is inactive after the sync completes empty without
     * importing anything.
     */
    fun activateBundle(bundleId: String): Maybe<Boolean> {
        return localBundleStore.purchaseBundle(userSettings.userIdentifier, bundleId)
            .flatMap(PurchaseResultMapper)
            .flatMap {
                // drop the cached catalog extensions before syncing them again
                catalogExtensionManager.localCatalogExtensionStore.currentModel = emptyMap()
                catalogExtensionManager.sync()
            }
            .flatMapMaybe { getBundleForId(bundleId) }
            .flatMapSingle { bundle ->
                val recipes = bundle.getRecipes()

                // A bundle with no recipe list still counts as activated.
                if (recipes != null) {
                    importRecipes(recipes)
                } else {
                    Single.just(true)
                }
            }
    }

    /**
     * Recipes without a URL are skipped. The result is true whenever the importer completes,
     * because ImportRecipesMapper discards the imported items, while importer errors pass through.
     */
    private fun importRecipes(recipes: List<BringBundleContent.Recipe>): Single<Boolean> {
        val recipeUrls = mutableListOf<String>()
        for (recipe in recipes) {
            val recipeUrl = recipe.recipeUrl
            if (recipeUrl != null) {
                recipeUrls.add(recipeUrl)
            }
        }

        return recipeImporter.importRecipes(recipeUrls)
            .toList()
            .map(ImportRecipesMapper)
    }

    fun syncBundleOverview(): Single<List<BringBundle>> {
        // Wrapping the call in defer turns an exception thrown synchronously by syncBundles into
        // an error signal, so onErrorReturn can still map it to a failure.
        return Single.defer {
            localBundleStore.syncBundles(userSettings.userIdentifier).map(SyncSuccessMapper)
        }
            .onErrorReturn(ThrowableMapper)
            .flatMap { result ->
                if (result is SyncResult.Success) {
                    loadBundlesLocally()
                } else {
                    Single.just(emptyList())
                }
            }
    }

    private fun loadBundlesLocally(): Single<List<BringBundle>> {
        Timber.i("loading bundles")
        val bundleDao = localBundleStore.bundleDao
        // A query or mapping failure is logged and treated as no bundles, so the overview still
        // emits a list.
        val bundles: List<BringBundle> = try {
            bundleDao.bundleMapper.mapAll(bundleDao.database.rawQuery("SELECT data FROM BUNDLES", arrayOf()))
        } catch (t: Throwable) {
            Timber.e(t, "failed to load bundles from database")
            emptyList()
        }

        // The database read above runs on whatever thread calls this method, and only the logging
        // and file fetching move to the io scheduler.
        return Single
            .just(bundles)
            .observeOn(Schedulers.io())
            .doOnSuccess(LogBundles)
            .flatMapObservable(BundlesToObservable)
            .flatMapSingle { bundle ->
                val lottieAnimationUrl = bundle.lottieAnimationUrl

                // fetch the lottie animation file before emitting the bundle
                if (lottieAnimationUrl != null) {
                    // The bundle is emitted only after its file is fetched, and a failed fetch
                    // errors the whole list. Because these fetches can finish in any order, the
                    // list order may differ from the database order.
                    fileLocalStore.getFile(lottieAnimationUrl).map { bundle }
                } else {
                    Single.just(bundle)
                }
            }
            .toList()
    }

    private object ThrowableMapper : Function<Throwable, SyncResult> {
        override fun apply(t: Throwable): SyncResult {
            return SyncResult.Failure(t)
        }
    }

    private object ImportRecipesMapper : Function<List<*>, Boolean> {
        override fun apply(t: List<*>): Boolean {
            return true
        }
    }

    /**
     * Turns a refused purchase into an error so that the sync and the import steps never run.
     */
    private object PurchaseResultMapper : Function<Boolean, Single<Boolean>> {
        override fun apply(t: Boolean): Single<Boolean> {
            return if (t) {
                Single.just(true)
            } else {
                Single.error(Throwable("Could not purchase bundle"))
            }
        }
    }
}
