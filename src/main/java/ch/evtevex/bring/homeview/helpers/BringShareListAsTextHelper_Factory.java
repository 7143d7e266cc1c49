/*
 * Supplies BringShareListAsTextHelper objects, building a new helper on each get call from a
 * Context and a share-text deeplink creator taken from their providers.
 */
package ch.evtevex.bring.homeview.helpers;

import android.content.Context;

import ch.evtevex.bring.firebase.rest.BringShareTextWithDeeplinkCreator;
import ch.evtevex.bring.firebase.rest.BringShareTextWithDeeplinkCreator_Factory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringShareListAsTextHelper_Factory implements Factory {
  public final Provider<Context> contextProvider;

  public final Provider<BringShareTextWithDeeplinkCreator> deeplinkCreatorProvider;

  /**
   * The deeplink creator comes from its concrete factory type, stored in a Provider field.
   */
  public BringShareListAsTextHelper_Factory(Provider<Context> contextProvider,
      BringShareTextWithDeeplinkCreator_Factory deeplinkCreatorProvider) {
    this.contextProvider = contextProvider;
    this.deeplinkCreatorProvider = deeplinkCreatorProvider;
  }

  @Override
  public final Object get() {
    return new BringShareListAsTextHelper(contextProvider.get(), deeplinkCreatorProvider.get());
  }
}
