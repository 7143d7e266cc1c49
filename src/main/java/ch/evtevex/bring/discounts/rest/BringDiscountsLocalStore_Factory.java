/*
 * Dagger factory that builds a new BringDiscountsLocalStore on each get, from a discounts DAO
 * provider and the discounts service factory.
 */
package ch.evtevex.bring.discounts.rest;

import ch.evtevex.bring.discounts.persistence.BringDiscountsDao;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringDiscountsLocalStore_Factory implements Factory {
    public final Provider<BringDiscountsDao> discountsDaoProvider;
    public final BringDiscountsService_Factory discountsServiceProvider;
    public BringDiscountsLocalStore_Factory(Provider discountsDaoProvider, BringDiscountsService_Factory discountsServiceProvider) {
        this.discountsDaoProvider = discountsDaoProvider;
        this.discountsServiceProvider = discountsServiceProvider;
    }

    @Override
    public final Object get() {
        BringDiscountsDao discountsDao = discountsDaoProvider.get();
        // The service factory's get returns Object, so its result is cast to
        // BringDiscountsService.
        BringDiscountsService discountsService = (BringDiscountsService) discountsServiceProvider.get();
        return new BringDiscountsLocalStore(discountsDao, discountsService);
    }
}
