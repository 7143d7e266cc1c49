/*
 * Drives the item detail screen: it loads, refreshes and stores item details and their images for
 * one list item and pushes the results to the attached BringItemDetailView. Details come from
 * BringLocalListItemDetailStore and are mapped to a view model. For sponsored products the model
 * is also given the engagement action before it reaches the view. attachView registers on the Otto
 * bus so that an ItemDetailChangedEvent can trigger a reload, and detachView unregisters, so the
 * two calls must stay paired. Most asynchronous work is collected through addDisposable, and view
 * callbacks run through ifViewAttached.
 */
package ch.evtevex.bring.activities.itemdetail;

import android.annotation.SuppressLint;

import ch.evtevex.bring.ad.sponsoredproduct.BringSponsoredProductManager;
import ch.evtevex.bring.base.activities.base.BringMvpBasePresenter;
import ch.evtevex.bring.core.itemdetails.BringListItemDetail;
import ch.evtevex.bring.core.itemdetails.BringLocalListItemDetailStore;
import ch.evtevex.bring.core.listcontent.BringListContentManager;
import ch.evtevex.bring.core.listcontent.model.BringItem;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.networking.BringNetworkUtil;
import ch.evtevex.bring.tracking.bringtracking.BringUserBehaviourTracker;
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker;
import ch.evtevex.bring.utils.rx.ApplySchedulers;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

public class BringItemDetailPresenter extends BringMvpBasePresenter<BringItemDetailView> {

	private final BringListContentManager                listContentManager;
	private final BringLocalListItemDetailStore          listItemDetailStore;
	private final BringSponsoredProductManager           bringSponsoredProductManager;
	private final BringUserSettings                      bringUserSettings;
	private final BringGoogleAnalyticsTracker            bringGoogleAnalyticsTracker;
	private final BringNetworkUtil                       bringNetworkUtil;
	private final BringUserBehaviourTracker              userBehaviourTracker;
	private final Bus                                    bus;

	@Inject
	BringItemDetailPresenter(
			final BringListContentManager listContentManager,
			final BringLocalListItemDetailStore listItemDetailStore,
			final BringSponsoredProductManager bringSponsoredProductManager,
			final BringUserSettings bringUserSettings,
			final BringGoogleAnalyticsTracker bringGoogleAnalyticsTracker,
			final BringNetworkUtil bringNetworkUtil,
			final BringUserBehaviourTracker userBehaviourTracker,
			final Bus bus) {

		super();
		this.listContentManager = listContentManager;
		this.listItemDetailStore = listItemDetailStore;
		this.bringSponsoredProductManager = bringSponsoredProductManager;
		this.bringUserSettings = bringUserSettings;
		this.bringGoogleAnalyticsTracker = bringGoogleAnalyticsTracker;
		this.bringNetworkUtil = bringNetworkUtil;
		this.userBehaviourTracker = userBehaviourTracker;
		this.bus = bus;
	}

	@Override
	public void attachView(final BringItemDetailView view) {

		super.attachView(view);
		this.bus.register(this);

		// Tracks the screen opening under the ItemDetails category, with the action Show_Offline
		// instead of Show when there is no network connection at attach time.
		if (this.bringNetworkUtil.isConnected()) {
			this.bringGoogleAnalyticsTracker.trackEvent("ItemDetails", "Show");
		} else {
			this.bringGoogleAnalyticsTracker.trackEvent("ItemDetails", "Show_Offline");
		}

	}

	@Override
	public void detachView() {

		super.detachView();
		// Otto rejects unregistering an object that is not registered, so this must only follow a
		// matching attachView.
		this.bus.unregister(this);
	}

	/**
	 * Reacts to detail changes posted on the bus. The work is wrapped in an Observable subscribed
	 * on the main thread; it never emits, so only its side effects matter. If the view reports the
	 * changed list and item key as relevant, it shows a spinner, looks the item up in a blocking
	 * content snapshot and reloads the details. An unknown item key leaves the spinner showing.
	 */
	@Subscribe
	public void onItemDetailChanged(final BringLocalListItemDetailStore.ItemDetailChangedEvent e) {

		addDisposable(Observable.create((ObservableEmitter<Boolean> o) -> {
			Timber.d("onItemDetailChanged() called with: e = [%s]", e);
			ifViewAttached(view -> {

				if (view.shouldUpdateViewForNewItemDetails(e.getListUuid(), e.getItemKey())) {
					view.showLoadingImageSpinner();
					final BringItem bringItem = this.listContentManager.getListContentSnapshotBlocking()
							.getItemByItemId(e.getItemKey());
					if (bringItem != null) {
						loadItemDetails(e.getListUuid(), bringItem);
					}
				}
			});

		}).subscribeOn(AndroidSchedulers.mainThread()).subscribe());
	}

	void trackEngagementAction(final BringItem bringItem) {

		this.bringSponsoredProductManager.trackEngagementAction(bringItem.getItemId());
	}

	/**
	 * True only when the item is sponsored and the manager also returns a non-null engagement
	 * action for its id.
	 */
	boolean hasSponsoredProductEngagementContent(final BringItem bringItem) {

		return this.bringSponsoredProductManager.isSponsoredProduct(bringItem.getItemId())
				&& (this.bringSponsoredProductManager.getSponsoredProductEngagementAction(bringItem.getItemId()) != null);
	}

	boolean isSponsoredProduct(final BringItem bringItem) {

		return this.bringSponsoredProductManager.isSponsoredProduct(bringItem.getItemId());
	}

	/**
	 * A null item clears the image from the view and stops. An unchanged specification, compared
	 * null-safely, does nothing and is not tracked. Otherwise a null spec is saved as an empty
	 * string, so changing "2 kg" to null stores "".
	 */
	void saveSpecification(final BringItem bringItem, final String spec) {

		if (bringItem == null) {
			ifViewAttached(BringItemDetailView::clearItemDetailImageFromView);
			return;
		}
		if (StringUtils.equals(bringItem.getSpecification(), spec)) {
			return;
		}

		userBehaviourTracker.trackBehaviourEvent(BringUserBehaviourTracker.BehaviourEvent.ItemDetailsEvent.AddedSpecification.INSTANCE);
		listContentManager.selectBringItemWithSpecification(bringItem, StringUtils.defaultString(spec));
	}

	/**
	 * The action is ShowTab_ plus the label, so a tab labelled Recipes is tracked as
	 * ShowTab_Recipes.
	 */
	void trackTab(String tabLabel) {

		bringGoogleAnalyticsTracker.trackEvent("ItemDetails", String.format("%s_%s", "ShowTab", tabLabel));
	}

	/**
	 * Without a list id the screen is closed. Otherwise the item is shown at once while the
	 * details load asynchronously, are mapped to a view model and pass through
	 * appendAdInformation. Failures are logged and reported through failedToLoadItemDetails.
	 */
	void loadItemDetails(final String listUUID, final BringItem bringItem) {

		Timber.d("loadItemDetails() called with: listUUID = [%s], item = [%s]", listUUID, bringItem);

		if (listUUID == null) {
			ifViewAttached(BringItemDetailView::closeItemDetails);
			return;
		}

		ifViewAttached(view -> {
			view.showBringItem(bringItem);
		});

		addDisposable(listItemDetailStore.getItemDetailsForListAndBringItem(listUUID, bringItem)
				.map(BringItemDetailViewModelMapper::map)
				.map(model -> appendAdInformation(bringItem, model))
				.compose(ApplySchedulers.<BringItemDetailViewModel> applySchedulersSingle2())
				.subscribe(model -> ifViewAttached(view -> {
					view.onItemDetailsLoaded(model);
				}), e -> {
					Timber.e(e, "failuring while getting item details");
					ifViewAttached(BringItemDetailView::failedToLoadItemDetails);
				}));
	}

	/**
	 * Same pipeline as loadItemDetails but starting from syncItemDetails; refreshFinished is
	 * called on both success and failure, so the view's refresh state always ends.
	 */
	void refreshItemDetails(final String listUUID, final BringItem bringItem) {

		if (listUUID == null) {
			ifViewAttached(BringItemDetailView::closeItemDetails);
			return;
		}

		addDisposable(listItemDetailStore.syncItemDetails(listUUID, bringItem)
				.map(BringItemDetailViewModelMapper::map)
				.map(model -> appendAdInformation(bringItem, model))
				.compose(ApplySchedulers.<BringItemDetailViewModel> applySchedulersSingle2())
				.subscribe(listItemDetail -> ifViewAttached(view -> {
					view.onItemDetailsLoaded(listItemDetail);
					view.refreshFinished();
				}), e -> {
					Timber.e(e, "failed to refresh item details");
					ifViewAttached(BringItemDetailView::refreshFinished);
				}));
	}

	/**
	 * Sponsored items get a model that carries the engagement action, which may be null; every
	 * other item keeps the model unchanged.
	 */
	private BringItemDetailViewModel appendAdInformation(final BringItem bringItem,
														 final BringItemDetailViewModel model) {
		if (bringSponsoredProductManager.isSponsoredProduct(bringItem.getItemId())) {
			return model.asSponsoreProduct(bringSponsoredProductManager.getSponsoredProductEngagementAction(bringItem.getItemId()));
		}
		return model;
	}

	/**
	 * A null listUUID closes the view but does not return. The image bytes are still read, and
	 * storeCapturedAndCompressedImage checks listUUID again and stops before any write. Errors
	 * while producing the bytes are only logged.
	 */
	void storeImage(final String listUUID, final BringItem bringItem, final Single<byte[]> imageBytesSingle,
			final ItemDetailImageSource source) {

		if (listUUID == null) {
			ifViewAttached(BringItemDetailView::closeItemDetails);
		}

		addDisposable(imageBytesSingle.compose(ApplySchedulers.<byte[]> applySchedulersSingle2())
				.subscribe(imageBytes -> {
					Timber.i("size of image %d bytes", imageBytes.length);
					storeCapturedAndCompressedImage(listUUID, bringItem, imageBytes, source);
				}, e -> Timber.e(e, "store itemdetail image failed")));
	}

	/**
	 * Sets the flag that hasCameraPermissionBeenPermanentlyDenied reads back, so later calls
	 * return true.
	 */
	void onCameraPermissionPermanentlyDenied() {

		Timber.i("will not ask user again for camera access");
		bringUserSettings.setNeverAskForCameraAgain(true);
	}

	boolean hasCameraPermissionBeenPermanentlyDenied() {

		return bringUserSettings.isNeverAskForCameraAgain();
	}

	/**
	 * Source of an added image; its trackingLabel forms the AddImage action, so GALLERY is tracked
	 * as AddImage_Gallery.
	 */
	enum ItemDetailImageSource {
		CAMERA("Camera"), GALLERY("Gallery"), SYSTEM_CAMERA("SystemCamera"), WEB("Web");

		private final String trackingLabel;

		ItemDetailImageSource(final String trackingLabel) {

			this.trackingLabel = trackingLabel;
		}
	}

	/**
	 * This subscription is not passed to addDisposable, so it is not among the disposables the
	 * presenter manages. On either outcome the view drops the image and shows the no-image state.
	 * Success also tracks RemoveImage, and failure also calls failedToStoreImage.
	 */
	@SuppressLint("CheckResult")
	void removeItemDetailImage(final String listUUID, final BringItem bringItem) {

		this.listContentManager.removeItemDetailImage(listUUID, bringItem.getItemId())
				.compose(ApplySchedulers.<BringListItemDetail> applySchedulersSingle2())
				.subscribe(listItemDetail -> {
					ifViewAttached(view -> {
						view.clearItemDetailImageFromView();
						view.switchToNoImageAvailableView();
					});
					bringGoogleAnalyticsTracker.trackEvent("ItemDetails", "RemoveImage");
				}, e -> {
					Timber.e(e, "failed to remove image");
					ifViewAttached(view -> {
						view.clearItemDetailImageFromView();
						view.switchToNoImageAvailableView();
						view.failedToStoreImage();
					});
				});
	}

	/**
	 * Writes the image through the content manager and, on success, tracks AddImage with the
	 * source label. On failure, and only while a view is attached, it reports the failure and then
	 * calls removeItemDetailImage, which clears the image from the view.
	 */
	private void storeCapturedAndCompressedImage(final String listUUID, final BringItem bringItem,
			final byte[] bitmapBytes, final ItemDetailImageSource source) {

		if (listUUID == null) {
			ifViewAttached(BringItemDetailView::closeItemDetails);
			return;
		}

		addDisposable(listContentManager.addOrChangeItemDetailImage(listUUID, bringItem, bitmapBytes)
				.compose(ApplySchedulers.<BringListItemDetail> applySchedulersSingle2())
				.subscribe(listItemDetail -> {
					final String trackingLabel = String.format("%s_%s", "AddImage", source.trackingLabel);
					bringGoogleAnalyticsTracker.trackEvent("ItemDetails", trackingLabel);
				}, e -> {
					Timber.e(e, "error");
					ifViewAttached(view -> {
						view.failedToStoreImage();
						removeItemDetailImage(listUUID, bringItem);
					});
				}));
	}
}
