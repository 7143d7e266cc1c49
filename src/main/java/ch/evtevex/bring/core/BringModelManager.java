/*
 * Coordinates the in-memory list model with everything that must follow its changes. It applies
 * item selections and specification edits to the model, pushes them to the list sync manager and
 * the wear synchronizer, and records analytics events. Model listener callbacks and Otto bus
 * events all funnel into triggerModelChange, which pushes a timestamp into a relay; subscribers
 * see those requests debounced and delivered on the main thread. A list-switch event mutes plain
 * modelChanged notifications until a reinitialization or a new syncModelWithEnrichers call lifts
 * the mute.
 */
package ch.evtevex.bring.core;

import ch.evtevex.bring.ad.rest.service.BringLocalAdStore;
import ch.evtevex.bring.core.bus.BringGetReadyForListSwitchEvent;
import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.lib.bus.BringLocalSyncFinishedEvent;
import ch.evtevex.bring.lib.bus.BringSyncFinishedEvent;
import ch.evtevex.bring.lib.helpers.BringGoogleAnalyticsTracker;
import ch.evtevex.bring.lib.helpers.BringLocationManager;
import ch.evtevex.bring.lib.helpers.BringUserSettings;
import ch.evtevex.bring.lib.model.BringItem;
import ch.evtevex.bring.lib.model.BringModel;
import ch.evtevex.bring.lib.model.BringModelListener;
import ch.evtevex.bring.lib.rest.service.BringListSyncManager;
import ch.evtevex.bring.lib.rest.service.BringLocalListItemDetailStore;
import ch.evtevex.bring.lib.rest.service.BringLocalRecommendationStore;
import ch.evtevex.bring.lib.rest.service.BringLocalUserItemStore;
import ch.evtevex.bring.lib.rest.service.BringWearSynchronizer;
import ch.evtevex.bring.lib.utils.rx.ApplySchedulers;
import ch.evtevex.bring.lib.utils.rx.RxUtils;
import ch.evtevex.bring.tracking.appsflyer.BringAppsFlyerTracker;

import com.jakewharton.rx.ReplayingShare;
import com.jakewharton.rxrelay2.BehaviorRelay;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

@Singleton
public class BringModelManager implements BringModelListener {

	private final BringModel bringModel;
	private final BringUserSettings bringUserSettings;
	private final BringCrashReporting crashReporting;
	private final BringLocalUserItemStore localUserItemStore;
	private final BringLocalListItemDetailStore localListItemDetailStore;
	private final BringLocalAdStore localAdStore;
	private final BringLocalRecommendationStore localRecommendationStore;
	private final BringGoogleAnalyticsTracker googleAnalyticsTracker;
	private final BringAppsFlyerTracker appsFlyerTracker;
	private final BringListSyncManager bringListSyncManager;
	private final BringLocationManager locationManager;
	private final BringWearSynchronizer wearSynchronizer;

	/**
	 * A BehaviorRelay keeps its latest timestamp, so a new subscriber receives the most recent
	 * request straight away, not just future ones.
	 */
	private final BehaviorRelay<Long> modelChangeRequests = BehaviorRelay.create();
	private final Observable<Long> debouncedModelChangeRequests;
	/**
	 * True between a list-switch event and the next reinitialization or full sync; while it is
	 * set, modelChanged does nothing, but modelReinitialized still emits.
	 */
	private boolean temporaryDisableModelChange;


	@Inject
	public BringModelManager(BringModel bringModel, BringUserSettings bringUserSettings, BringCrashReporting crashReporting,
			BringLocalUserItemStore localUserItemStore, BringLocalListItemDetailStore localListItemDetailStore, BringLocalAdStore localAdStore,
			BringLocalRecommendationStore localRecommendationStore, Bus bus, BringGoogleAnalyticsTracker googleAnalyticsTracker,
			BringAppsFlyerTracker appsFlyerTracker, BringListSyncManager bringListSyncManager, BringLocationManager locationManager,
			BringWearSynchronizer wearSynchronizer) {
		super();

		this.bringModel = bringModel;
		this.bringUserSettings = bringUserSettings;
		this.crashReporting = crashReporting;
		this.localUserItemStore = localUserItemStore;
		this.localListItemDetailStore = localListItemDetailStore;
		this.localAdStore = localAdStore;
		this.localRecommendationStore = localRecommendationStore;
		this.googleAnalyticsTracker = googleAnalyticsTracker;
		this.appsFlyerTracker = appsFlyerTracker;
		this.bringListSyncManager = bringListSyncManager;
		this.locationManager = locationManager;
		this.wearSynchronizer = wearSynchronizer;

		this.bringModel.addModelListener(this);
		bus.register(this);

		// The chain is built once and used by both getters. Each request passes through
		// RxUtils.debounceImmediate with a 200 ms window, subscription happens on the computation
		// scheduler, and every result is delivered on the Android main thread, so UI subscribers
		// can touch views directly.
		debouncedModelChangeRequests = modelChangeRequests.onErrorReturnItem(0L)
				.compose(RxUtils.debounceImmediate(200, TimeUnit.MILLISECONDS))
				.subscribeOn(Schedulers.computation())
				.observeOn(AndroidSchedulers.mainThread());
	}

	/**
	 * share() gives one upstream subscription to everyone subscribed to the returned observable,
	 * but each call builds a new shared observable, so separate callers subscribe to the chain
	 * separately.
	 */
	public Observable<Long> getModelChangeRequests() {
		return debouncedModelChangeRequests
				.share();
	}

	/**
	 * Maps every request to the same model instance, and ReplayingShare hands late subscribers the
	 * last emitted model right away.
	 */
	public Observable<BringModel> getModelChanges() {
		return debouncedModelChangeRequests
				.map(ignore -> bringModel)
				.compose(ReplayingShare.instance());
	}

	public void syncModelWithEnrichers() {

		// Clears any mute left by a list switch before the list sync below can produce model
		// changes.
		temporaryDisableModelChange = false;

		String listUuid = bringUserSettings.nordaDexListUUID();

		crashReporting.log("syncModel() listUuid: %s", listUuid);

		syncBringList();

		Timber.i("starting itemdetails sync");
		long starttime = System.currentTimeMillis();
		// The subscription is not kept, so this sync cannot be cancelled from here. Emitted values
		// are ignored, failures are only logged, and the completion log reports the elapsed time;
		// for example, a start at 1000 and completion at 1350 gives 350 ms.
		localListItemDetailStore.syncAllItemDetails(listUuid)
				.compose(ApplySchedulers.applySchedulers2())
				.subscribe(ignore -> {
				}, e -> Timber.e(e, "item detail sync failed"),
						() -> Timber.i("itemdetails sync took %d ms", System.currentTimeMillis() - starttime));

		localAdStore.sync();
		localRecommendationStore.sync();
	}

	public void selectBringItem(BringItem itemToBeSelected) {
		// The model is updated before the isInToBePurchased check below, so the analytics event
		// reflects the item's state after selection.
		BringItem purchasedLocally = bringModel.selectItem(itemToBeSelected);
		String listUuid = bringUserSettings.nordaDexListUUID();
		bringListSyncManager.sendBringItemUpdate(listUuid, itemToBeSelected, purchasedLocally, locationManager.getCurrentLocation());

		String trackingLabel = getItemTrackingName(itemToBeSelected, itemToBeSelected.getSpecification());
		if (bringModel.isInToBePurchased(itemToBeSelected)) {
			googleAnalyticsTracker.trackEvent("toPurchase", trackingLabel);
		} else {
			googleAnalyticsTracker.trackEvent("toRecently", trackingLabel);
		}

		appsFlyerTracker.trackModifiedList();

		wearSynchronizer.selectItem(listUuid, itemToBeSelected);
	}

	public void updateBringItemSpecification(BringItem bringItem, String spec) {
		String listUuid = bringUserSettings.nordaDexListUUID();

		// this here makes sure we have a default string and it's a 1x1 identical string comparison

		String originalSpec = StringUtils.defaultString(bringItem.getSpecification());
		String newSpec = StringUtils.defaultString(spec);

		// Only a real change updates the model: for example, null and "" both become "" and count
		// as equal, so nothing is sent.
		if (!StringUtils.equals(originalSpec, newSpec)) {
			BringItem updatedItem = bringModel.updateSpecification(bringItem.getKey(), newSpec);

			// An item not yet in to-be-purchased gets selected, which sends the update and tracks
			// events itself; otherwise only the update is sent.
			if (!bringModel.isInToBePurchased(updatedItem)) {
				// the item is not selected yet, so select it after the spec update
				selectBringItem(updatedItem);
			} else {
				bringListSyncManager.sendBringItemUpdate(listUuid, bringItem, null, locationManager.getCurrentLocation());
			}
			// Reassigned so the wear sync at the end receives the updated item; when the spec is
			// unchanged, the wear sync gets the original item.
			bringItem = updatedItem;
		}

		// The specification event is tracked whenever the new spec is not blank, even if it did
		// not change.
		if (StringUtils.isNotBlank(newSpec)) {
			googleAnalyticsTracker.trackEvent("specification", newSpec);
		}

		wearSynchronizer.selectItem(listUuid, bringItem);
	}

	/**
	 * Unlike updateBringItemSpecification, this leaves the model untouched and only does the
	 * blocking send and the wear selection.
	 */
	public void updateBringItemSpecificationBlocking(BringItem bringItem) {
		String listUuid = bringUserSettings.nordaDexListUUID();

		bringListSyncManager.sendBringItemUpdateBlocking(listUuid, bringItem, null, locationManager.getCurrentLocation());
		wearSynchronizer.selectItem(listUuid, bringItem);
	}

	/**
	 * Blocking counterpart of selectBringItem without the Google Analytics events; the AppsFlyer
	 * event is recorded only after both sync calls return.
	 */
	public void selectBringItemBlocking(BringItem itemToBeSelected) {
		BringItem purchasedLocally = bringModel.selectItem(itemToBeSelected);
		String listUuid = bringUserSettings.nordaDexListUUID();

		bringListSyncManager.sendBringItemUpdateBlocking(listUuid, itemToBeSelected, purchasedLocally, locationManager.getCurrentLocation());
		wearSynchronizer.selectItem(listUuid, itemToBeSelected);
		appsFlyerTracker.trackModifiedList();
	}

	public void selectBringItemWithSpecification(BringItem bringItem, String newSpecification) {
		String listUuid = bringUserSettings.nordaDexListUUID();

		// newSpecification must not be null here, or equals throws; a null current spec simply
		// counts as different.
		boolean sameSpecification = newSpecification.equals(bringItem.getSpecification());

		// Only an item already in to-be-purchased with a new spec keeps its selection and just
		// gets the spec updated. Every other case, including an unchanged spec, writes the spec
		// onto the item and selects it.
		if (bringModel.isInToBePurchased(bringItem) && !sameSpecification ) {
			bringModel.updateSpecification(bringItem.getKey(), newSpecification);
			bringListSyncManager.sendBringItemUpdate(listUuid, bringItem, null, locationManager.getCurrentLocation());
		} else {
			bringItem.setSpecification(newSpecification);
			BringItem purchasedLocally = bringModel.selectItem(bringItem);
			bringListSyncManager.sendBringItemUpdate(listUuid, bringItem, purchasedLocally, locationManager.getCurrentLocation());
		}

		appsFlyerTracker.trackModifiedList();
		wearSynchronizer.selectItem(listUuid, bringItem);
	}

	/**
	 * Both sync-finished events count as a reinitialization, which also lifts any list-switch
	 * mute.
	 */
	@Subscribe
	public void bringLocalSyncFinished(BringLocalSyncFinishedEvent ignore) {
		Timber.d("bringLocalSyncFinished() called with: event = [" + ignore + "]");
		modelReinitialized();
	}

	@Subscribe
	public void bringSyncFinished(BringSyncFinishedEvent ignore) {
		Timber.d("bringSyncFinished() called with: event = [" + ignore + "]");
		modelReinitialized();
	}

	/**
	 * Item-detail changes go through modelChanged, so they are dropped while a list switch has
	 * muted changes.
	 */
	@Subscribe
	public void onItemDetailChanged(BringLocalListItemDetailStore.ItemDetailsSyncedEvent e) {
		Timber.d("onItemDetailChanged() called with: e = [" + e + "]");
		modelChanged();
	}

	/**
	 * {@link BringModelListener#modelChanged()}
	 * <p/>
	 * triggers a model change unless model changes are temporarily disabled
	 */
	@Override
	public void modelChanged() {
		Timber.d("modelChanged() called");
		if (!temporaryDisableModelChange) {
			triggerModelChange();
		}
	}

	/**
	 * {@link BringModelListener#userItemAdded(BringItem)}
	 * update all ui data
	 */
	@Override
	public void userItemAdded(BringItem item) {
		Timber.d("userItemAdded() called with: item = [" + item + "]");
		modelReinitialized();
	}

	/**
	 * {@link BringModelListener#userItemRemoved(BringItem)}
	 * update all ui data
	 */
	@Override
	public void userItemRemoved(BringItem item) {
		Timber.d("userItemRemoved() called with: item = [" + item + "]");
		modelReinitialized();
	}

	/**
	 * {@link BringModelListener#modelReinitialized()}
	 * update all ui data
	 */
	@Override
	public void modelReinitialized() {
		// Clears the mute first, so a reinitialization always reaches subscribers, even right
		// after a list switch.
		temporaryDisableModelChange = false;
		triggerModelChange();
	}

	@Subscribe
	public void bringGetReadyForListSwitch(BringGetReadyForListSwitchEvent ignore) {
		this.temporaryDisableModelChange = true;
	}

	public void syncBringListBlocking() {
		bringListSyncManager.sendPendingRequestsAndSyncCurrentListBlocking();
		wearSynchronizer.sync();
	}

	public void syncBringList() {
		bringListSyncManager.startSync();
		wearSynchronizer.sync();
	}

	public BringItem createNewUserBringItemAndSelect(String specification, String newItemEditText) {
		BringItem newItem = createNewUserBringItem(specification, newItemEditText);
		selectBringItem(newItem);
		return newItem;
	}

	public BringItem createNewUserBringItem(String specification, String newItemEditText) {
		// persist the item creation locally
		localUserItemStore.saveUserBringItem(specification, newItemEditText);
		BringItem newItem = bringModel.addUserItemWithSpecification(specification, newItemEditText);
		// The analytics label puts the typed name before the spec: for example, name "Oat milk"
		// and spec "organic" give "Oat milk organic"; a blank name leaves only the spec.
		if (StringUtils.isNotBlank(newItemEditText)) {
			googleAnalyticsTracker.trackEvent("addNewItem", newItemEditText + " " + specification);
		} else {
			googleAnalyticsTracker.trackEvent("addNewItem", specification);
		}
		return newItem;
	}

	public Single<BringItem> removeUserBringItemObs(String listUuid, BringItem bringItem) {
		// The model item is removed at call time, whether or not anyone subscribes to the returned
		// Single.
		bringModel.removeUserItem(bringItem);
		return bringListSyncManager.removeUserBringItem(listUuid, bringItem, locationManager.getCurrentLocation());
	}

	/**
	 * Joins spec and key with a space: for example, spec "2 kg" and key "Apples" give "2 kg
	 * Apples"; a blank spec leaves only the key.
	 */
	private String getItemTrackingName(BringItem itemToBeSelected, String specification) {
		String itemName = itemToBeSelected.getKey();
		if (StringUtils.isNotBlank(specification)) {
			itemName = specification + ' ' + itemToBeSelected.getKey();
		}
		return itemName;
	}

	/**
	 * The timestamp serves only as a signal value; getModelChanges, for one, ignores it and emits
	 * the model instead.
	 */
	private void triggerModelChange() {
		modelChangeRequests.accept(System.currentTimeMillis());
	}

}
