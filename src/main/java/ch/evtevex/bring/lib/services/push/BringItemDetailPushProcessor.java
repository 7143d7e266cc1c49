/*
 * Handles item-detail pushes by syncing the named item detail through the local store on the IO
 * scheduler and announcing the result on the event bus. canProcessPush accepts only non-Plus,
 * legacy-compatible pushes of type ITEM_DETAIL_CHANGED.
 */
package ch.evtevex.bring.lib.services.push;

import android.annotation.SuppressLint;

import ch.evtevex.bring.lib.model.BringNotificationType;
import ch.evtevex.bring.lib.rest.service.BringLocalListItemDetailStore;

import com.squareup.otto.Bus;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class BringItemDetailPushProcessor implements BringPushWorker {

    private final BringLocalListItemDetailStore bringLocalListItemDetailStore;
    private final Bus bus;
    private final Scheduler ioScheduler;

    @Inject
    public BringItemDetailPushProcessor(BringLocalListItemDetailStore bringLocalListItemDetailStore, Bus bus) {
        this.bringLocalListItemDetailStore = bringLocalListItemDetailStore;
        this.bus = bus;
        // Used for both subscribeOn and observeOn, so the sync and the bus posts both run off the
        // calling thread.
        this.ioScheduler = Schedulers.io();
    }

    @Override
    public boolean canProcessPush(boolean isPlusMessage, boolean legacyPushCompatibility, Map<String, String> pushData, BringNotificationType notificationType) {
        if (isPlusMessage){
            return false;
        }
        if (!legacyPushCompatibility){
            return false;
        }
        return notificationType.isOneOf(BringNotificationType.ITEM_DETAIL_CHANGED);
    }

    /**
     * The returned Disposable is discarded, so a sync cannot be cancelled once it has started.
     */
    @SuppressLint("CheckResult")
    @Override
    public void processPush(Map<String, String> pushData) {
        String listItemDetailUuid = BringPushDataAccessor.getListItemDetailUuidFromBundle(pushData);
        Timber.i("received ITEM_DETAIL_CHANGED push for list %s and item detail uuid %s", BringPushDataAccessor.getListUuidFromBundle(pushData), listItemDetailUuid);

        bringLocalListItemDetailStore.syncItemDetailsForItemDetailUuid(listItemDetailUuid)
                .subscribeOn(ioScheduler)
                .observeOn(ioScheduler)
                .subscribe(listItemDetail -> {
                    // An empty result posts nothing. A present one posts a changed event for its
                    // list UUID and item id, then a synced event; errors are only logged.
                    if (listItemDetail.isPresent()) {
                        bus.post(new BringLocalListItemDetailStore.ItemDetailChangedEvent(listItemDetail.get().getListUuid(), listItemDetail.get().getItemId()));
                        Timber.i("successfully processed bring list item detail push");
                        bus.post(new BringLocalListItemDetailStore.ItemDetailsSyncedEvent());
                    }
                }, e -> Timber.e(e,"failed to process bring list item detail push"));
    }
}
