/*
 * Turns stored bundles into shopping-list content. loadBundlesLocally adds every stored bundle
 * whose id is an enabled feature under FEATURE_BUNDLE_PREFIX. activateBundle purchases a bundle
 * that is not yet enabled, re-syncs features, adds the bundle's items and imports its recipes.
 * Both paths end in addBundleItemsToModel, which pushes localized items and icons into BringModel
 * and the icon loader and records any section key that BringBundleSectionProvider supplies. All
 * bundle data comes from BringBundleLocalStore, whose allBundles is read at call time.
 */
package ch.evtevex.bring.bundles

import ch.evtevex.bring.bundles.model.BringBundle
import ch.evtevex.bring.bundles.recipes.RecipeBatchImporter
import ch.evtevex.bring.lib.helpers.BringFeatureManager
import ch.evtevex.bring.lib.helpers.BringUserSettings
import ch.evtevex.bring.lib.i18n.toAdStyle
import ch.evtevex.bring.lib.icons.BringIconLoader
import ch.evtevex.bring.lib.model.BringItem
import ch.evtevex.bring.lib.model.BringModel
import ch.evtevex.bring.lib.model.BringSection
import ch.evtevex.bring.lib.rest.service.BringLocalFeatureStore
import ch.evtevex.bring.utils.isActiveNow
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BringBundleManager @Inject constructor(

	private val bringModel: BringModel,

	private val iconLoader: BringIconLoader,

	private val featureManager: BringFeatureManager,

	private val bundleLocalStore: BringBundleLocalStore,

	private val userSettings: BringUserSettings,

	private val localFeatureStore: BringLocalFeatureStore,

	private val bundleSectionProvider: BringBundleSectionProvider,

	private val recipeImporter: RecipeBatchImporter) {

    /**
     * Holds the keys of sections added by addBundleItemsToModel. Each addition replaces the list
     * with a new one, and a bundle that is handled twice has its key appended twice.
     */
    var bundleSectionKeys: List<String> = emptyList()
        private set

    fun sync(): Single<List<BringBundle>> {
        return bundleLocalStore.sync()
    }

    fun loadBundlesLocally(): Single<List<BringBundle>> {
        Timber.i("loading bundles")
        // allBundles is read when this method is called, not when the Single is subscribed; the
        // filtering and model updates run on subscribe.
        return Single.just(bundleLocalStore.allBundles)
                .doOnSuccess({ bundles ->
                    val enabledFeatures = featureManager.allEnabledFeatures
                    val enabledBundleFeatures = enabledFeatures.filter({ it.startsWith(FEATURE_BUNDLE_PREFIX) })
                    // A bundle counts as enabled only if its whole id equals an enabled feature
                    // name, so an id without the prefix never matches. For example, the features
                    // [x, FEATURE_BUNDLE_PREFIX + ".a"] enable only the bundle with that second
                    // id.
                    val enabledBundles = bundles.filter({ it.bundleId != null && enabledBundleFeatures.contains(it.bundleId) })
                    enabledBundles.forEach {
                        Timber.i("bundle %s is enabled", it.bundleId)
                        addBundleItemsToModel(it)
                    }
                })
    }

    fun getBundleForId(bundleId: String): Maybe<BringBundle> {

        // Inactive bundles are dropped before matching, so an id that exists but is outside its
        // active window gives an empty Maybe.
        val bundle = bundleLocalStore.allBundles
                .filter({ isActiveNow(it.activeFrom, it.activeTo) })
                .firstOrNull({ it.bundleId == bundleId })

        return when {
            bundle != null -> Maybe.just(bundle)
                    .subscribeOn(Schedulers.computation())

            else -> Maybe.empty()
        }

    }

    fun activateBundle(bundleId: String): Single<Boolean> {

        Timber.i("activating bundle %s", bundleId)

        // An already enabled bundle returns true at once, with no purchase, model update or recipe
        // import.
        if (featureManager.isFeatureEnabled(bundleId)) {
            return Single.just(true)
        } else {
            return bundleLocalStore.purchase(bundleId)
                    .flatMap { successful ->
                        when {
                            successful -> {
                                // The next step discards the value of this sync; an error is only
                                // logged here and still fails the whole chain.
                                localFeatureStore.sync()
                                        .doOnSuccess({ Timber.i("Could sync all features") })
                                        .doOnError({ e: Throwable -> Timber.e(e, "Failed to sync local feature store.") })
                            }

                            else -> Single.error<Boolean>(Throwable("Could not purchase bundle"))
                        }
                    }
                    .flatMapMaybe {
                        // If the bundle is not active now, this Maybe is empty, and the
                        // flatMapSingle below then signals NoSuchElementException instead of a
                        // value.
                        getBundleForId(bundleId)
                    }
                    .doOnSuccess {
                        addBundleItemsToModel(it)
                    }
                    .flatMapSingle {
                        val recipes = it.recipes
                        when (recipes) {
                            // false means the bundle has no recipe list; true comes from
                            // importRecipes.
                            null -> Single.just<Boolean>(false)

                            else -> importRecipes(recipes)
                        }
                    }
        }
    }

    private fun addBundleItemsToModel(bundle: BringBundle) {
        val sectionItems = mutableMapOf<String, MutableList<BringItem>>()
        val newIcons = mutableMapOf<String, String>()

        val articleLanguage = userSettings.currentListArticleLanguage
        val locale = toAdStyle(articleLanguage)
        bundle.items?.filter({ it.hasAllNecessaryFields() })
                ?.forEach {
                    // An item with no name in the current list language is skipped entirely, and
                    // no icon is registered for it.
                    it.name!!.takeIf { it.containsKey(locale) }?.let { localeMap ->
                        val newItem = BringItem()
                        newItem.key = it.key
                        newItem.name = localeMap[locale]
                        // Groups items by section key and creates each list on first use. For
                        // example, items A and B in s1 and C in s2 give {s1: [A, B], s2: [C]}.
                        sectionItems.compute(it.sectionKey!!, { _, items ->
                            when (items) {
                                null -> mutableListOf(newItem)
                                else -> {
                                    items.add(newItem)
                                    items
                                }
                            }
                        })
                        // Icons are keyed by item key, so when a key repeats, the last icon wins.
                        newIcons[it.key!!] = it.icon!!
                    }
                }

        iconLoader.updateBase64OverridableDrawables(newIcons.toMap())

        val bundleSection = bundleSectionProvider.getBundleSection(bundle)
        bundleSection?.key?.let {
            bundleSectionKeys += it
        }
        // Passes read-only copies of the grouped items, and an empty section list when no bundle
        // section applies.
        bringModel.enrichWithSectionContent(sectionItems.toMap(), listOfNotNull(bundleSection), emptySet(), true)
    }

    private fun importRecipes(recipes: List<BringBundle.Recipe>): Single<Boolean> {
        // Recipes without a URL are skipped. The result is true once the importer completes, and
        // any import error propagates to the caller.
        val recipeUrls = recipes.mapNotNull { it.recipeUrl }
        return recipeImporter.importRecipes(recipeUrls)
                .toList()
                .map { true }
    }

    fun hasBundlesAvailable(): Boolean {
        // Counts every stored bundle, whatever its active window or feature state.
        return bundleLocalStore.allBundles.isNotEmpty()
    }

}

/**
 * Marks bundle features in loadBundlesLocally and forms the sponsored section key in
 * BringBundleSectionProvider.
 */
const val FEATURE_BUNDLE_PREFIX = "ch.evtevex.bring.bundle"
