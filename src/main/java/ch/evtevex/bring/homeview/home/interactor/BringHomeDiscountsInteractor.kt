/*
 * Builds the Rx streams that keep the home screen's discounts section current. Purchase changes,
 * successful provider syncs, visibility events and reload intents each lead to list content, a
 * digest load for its purchase items, and a reducer that either shows that digest or hides the
 * section. Two more streams react to provider-chooser taps and config reload requests, and emit
 * only fixed strings. The helper function classes reach the injected collaborators through this
 * instance's public properties.
 */
package ch.evtevex.bring.homeview.home.interactor

import ch.evtevex.bring.core.listcontent.BringListContentManager
import ch.evtevex.bring.discounts.BringDiscountsManager
import ch.evtevex.bring.discounts.BringDiscountsTrackingManager
import ch.evtevex.bring.featuretoggles.model.BringRetailerOnMainToggle
import ch.evtevex.bring.homeview.BringHomeViewNavigator
import ch.evtevex.bring.homeview.home.reducer.BringDiscountsUpdatedReducer
import ch.evtevex.bring.homeview.home.reducer.BringHideDiscountsReducer
import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.discounts.model.BringDiscountProviderConfiguration
import ch.evtevex.bring.homeview.home.event.OpenProviderChooserEvent
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.subjects.UnicastSubject
import javax.inject.Inject

/**
 * The collaborators are public properties so that the helper function classes, which each receive
 * this instance, can call them.
 */
class BringHomeDiscountsInteractor @Inject constructor(
	val discountsManager: BringDiscountsManager,
	val discountsTrackingManager: BringDiscountsTrackingManager,
	val listContentManager: BringListContentManager,
	val homeViewNavigator: BringHomeViewNavigator,
	val retailerOnMainToggle: BringRetailerOnMainToggle,
) {

	/**
	 * Each reload intent takes a list snapshot and loads the digest, whatever its Boolean value
	 * is. The updated reducer is chosen only when the retailer section toggle is off and a digest
	 * is present. For example, with the toggle on, the section is hidden even if a digest exists.
	 */
	fun reloadDiscountDigest(reloadIntent: UnicastSubject<Boolean>): Observable<Any> {
		// flatMapSingle emits each result as soon as its load finishes, so overlapping reloads can
		// arrive in a different order than their intents.
		return reloadIntent
			.flatMapSingle { trigger -> listContentManager.getListContentSnapshotAsync() }
			.flatMapSingle { content ->
				discountsManager.loadDiscountDigestForPurchaseItems(content.purchase)
					.map { discountDigest -> if (!retailerOnMainToggle.enableRetailerSection && discountDigest.isPresent) BringDiscountsUpdatedReducer(discountDigest.get()) else BringHideDiscountsReducer }
			}
	}

	/**
	 * A burst of purchase changes reloads the digest once, 3 seconds after the last change.
	 */
	@Suppress("UNCHECKED_CAST")
	fun purchaseChanged(): Observable<Any> =
		listContentManager.listContentPurchasedChanged()
			.debounce(3L, TimeUnit.SECONDS)
			.flatMapSingle { ListContentChangeSummaryFunction(this).apply(it) as Single<Any> }

	/**
	 * Each successful provider sync reloads the digest for the current purchase items.
	 */
	@Suppress("UNCHECKED_CAST")
	fun providerSyncCompleted(): Observable<Any> =
		discountsManager.providerLocalStoreManager.syncCompleteEvent
			.filter(SyncSuccessPredicate)
			.flatMapSingle { listContentManager.getListContentSnapshotAsync() }
			.flatMapSingle { SyncCompleteSummaryFunction(this).apply(it) as Single<Any> }

	/**
	 * Switching the discounts on main on or off reloads the digest.
	 */
	@Suppress("UNCHECKED_CAST")
	fun visibilityChanged(visibilityEvents: Observable<Unit>): Observable<Any> =
		visibilityEvents
			.flatMapSingle { VisibilityChangedSnapshotFunction(this).apply(it) as Single<BringListContent> }
			.flatMapSingle { VisibilityChangedSummaryFunction(this).apply(it) as Single<Any> }

	/**
	 * Each tap loads the provider configuration and hands it to DiscountProviderChooserFunction,
	 * which navigates and then emits a fixed string.
	 */
	fun openProviderChooser(intent: Observable<OpenProviderChooserEvent>): Observable<String> =
		intent.flatMapSingle { discountsManager.providerLocalStoreManager.discountProviderConfiguration }
			.flatMapSingle(DiscountProviderChooserFunction(this))

	/**
	 * Each trigger syncs the provider configuration. The synced configuration is then dropped and
	 * replaced by a fixed message.
	 */
	@Suppress("UNCHECKED_CAST")
	fun reloadProviderConfig(intent: Observable<Boolean>): Observable<String> =
		intent.flatMapSingle { ReloadDiscountProviderConfigSyncFunction(this).apply(it) as Single<BringDiscountProviderConfiguration> }
			.map(ReloadDiscountProviderConfigMessage)
}
