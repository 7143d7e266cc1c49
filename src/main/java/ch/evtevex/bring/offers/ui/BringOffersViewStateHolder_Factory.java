/*
 * Supplies BringOffersViewStateHolder objects: create always hands back one shared factory that
 * has no fields, and each get call builds a new holder, so no holder is cached.
 */
package ch.evtevex.bring.offers.ui;

import dagger.internal.Factory;

public final class BringOffersViewStateHolder_Factory implements Factory<BringOffersViewStateHolder> {
  private static final BringOffersViewStateHolder_Factory INSTANCE = new BringOffersViewStateHolder_Factory();

  @Override
  public BringOffersViewStateHolder get() {
    return new BringOffersViewStateHolder();
  }

  public static BringOffersViewStateHolder_Factory create() {
    return INSTANCE;
  }
}
