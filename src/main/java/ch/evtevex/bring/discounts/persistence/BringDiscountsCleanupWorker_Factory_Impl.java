/*
 * Implements BringWorkerFactory by pulling current dependencies out of a wrapped
 * BringDiscountsCleanupWorker_Factory. It passes them, together with the context and WorkManager
 * parameters, into a new BringDiscountsCleanupWorker.
 */
package ch.evtevex.bring.discounts.persistence;

import android.content.Context;

import androidx.work.WorkerParameters;

import ch.evtevex.bring.core.itemdetails.BringListItemDetailManager;
import ch.evtevex.bring.core.lists.BringListsManager;
import ch.evtevex.bring.discounts.rest.BringDiscountsLocalStore;
import ch.evtevex.bring.work.BringBaseRxWorker;
import ch.evtevex.bring.work.BringWorkerFactory;

public final class BringDiscountsCleanupWorker_Factory_Impl implements BringWorkerFactory {
    public final BringDiscountsCleanupWorker_Factory delegateFactory;
    public BringDiscountsCleanupWorker_Factory_Impl(BringDiscountsCleanupWorker_Factory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }

    @Override
    public final BringBaseRxWorker create(Context context, WorkerParameters params) {
        // Every create call asks each provider again, so whether workers share instances depends
        // on how each provider is scoped, not on this class.
        BringDiscountsLocalStore localStore = delegateFactory.discountsLocalStoreProvider.get();
        BringListItemDetailManager listItemDetailManager = delegateFactory.listItemDetailManagerProvider.get();
        BringListsManager listsManager = delegateFactory.listsManagerProvider.get();
        return new BringDiscountsCleanupWorker(context, params, localStore, listItemDetailManager, listsManager);
    }
}
