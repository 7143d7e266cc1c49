/*
 * Fetches the bundle overview and turns each bundle into a settings cell for the kiosk view.
 * Bundle names come from the default locale. A bundle counts as activated when its id is among the
 * enabled feature toggles that carry the bundle prefix. The finished state moves to the main
 * thread before it is rendered.
 */
package ch.evtevex.bring.bundles.settings

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import ch.evtevex.bring.base.mvp.BringMvpBasePresenter
import ch.evtevex.bring.bundles.common.BringBundleManager
import ch.evtevex.bring.featuretoggles.BringFeatureManager
import ch.evtevex.bring.utils.fromNullableMapOrDefault
import java.util.Locale
import javax.inject.Inject

class BringBundleKioskPresenter @Inject constructor(
    private val bundleManager: BringBundleManager,
    private val featureManager: BringFeatureManager
) : BringMvpBasePresenter<BringBundleKioskView>() {

    /**
     * Each emitted state is rendered only while a view is attached, and is otherwise dropped. The
     * caller subscribes and owns the subscription.
     */
    fun loadBundles(): Single<BundleViewState> {
        return bundleManager.syncBundleOverview()
            .map { allBundles ->
                val locale = Locale.getDefault()
                // enabled bundles are feature toggles carrying the bundle prefix
                val activeLocaleBundles = featureManager.allEnabledFeatures
                    .filter { it.startsWith("ch.evtevex.bring.bundle") }

                val bundles = allBundles.map {
                    // The lambda supplies the first value of the name map as the fallback. If the
                    // result is still null, the name becomes an empty string.
                    val bundleName = it.name.fromNullableMapOrDefault(locale) {
                        it.name.values.firstOrNull()
                    } ?: ""
                    BundleSettingsCell(
                        BundleSettings(
                            bundleId = it.bundleId,
                            name = bundleName,
                            activated = activeLocaleBundles.contains(it.bundleId)
                        )
                    )
                }
                BundleViewState(bundles)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { state -> ifViewAttached { it.render(state) } }
    }

    /**
     * Cell order follows the order of the synced bundle list.
     */
    data class BundleViewState(
        val cells: List<BundleSettingsCell>
    )
}
