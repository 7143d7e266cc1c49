/*
 * Stores the three providers a discounts cleanup worker needs: the discounts local store, the item
 * detail manager and the lists manager. The assisted implementation reads these providers whenever
 * it creates a worker.
 */
package ch.evtevex.bring.discounts.persistence;

import ch.evtevex.bring.core.itemdetails.BringListItemDetailManager;
import ch.evtevex.bring.core.itemdetails.BringListItemDetailManager_Factory;
import ch.evtevex.bring.core.lists.BringListsManager;
import ch.evtevex.bring.discounts.rest.BringDiscountsLocalStore;

import dagger.internal.Provider;

public final class BringDiscountsCleanupWorker_Factory {
    public final Provider<BringDiscountsLocalStore> discountsLocalStoreProvider;
    public final Provider<BringListItemDetailManager> listItemDetailManagerProvider;
    public final Provider<BringListsManager> listsManagerProvider;
    /**
     * Only stores the providers; none of them is resolved until create is called on the wrapping
     * implementation.
     */
    public BringDiscountsCleanupWorker_Factory(Provider discountsLocalStoreProvider, BringListItemDetailManager_Factory listItemDetailManagerProvider, Provider listsManagerProvider) {
        this.discountsLocalStoreProvider = discountsLocalStoreProvider;
        this.listItemDetailManagerProvider = listItemDetailManagerProvider;
        this.listsManagerProvider = listsManagerProvider;
    }
}
