/*
 * Creates a BringShareTemplateHelper on each get call, pulling a context, a deeplink text creator
 * and a file provider from its three providers.
 */
package ch.evtevex.bring.templates.ui;

import android.content.Context;

import ch.evtevex.bring.base.helpers.BringFileProvider;
import ch.evtevex.bring.firebase.rest.BringShareTextWithDeeplinkCreator;
import ch.evtevex.bring.firebase.rest.BringShareTextWithDeeplinkCreator_Factory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringShareTemplateHelper_Factory implements Factory {
  public final Provider<Context> contextProvider;

  public final Provider<BringShareTextWithDeeplinkCreator> deeplinkCreatorProvider;

  public final Provider<BringFileProvider> bringFileProvider;

  /**
   * The deeplink creator arrives as its concrete factory type but is stored as a Provider of the
   * creator.
   */
  public BringShareTemplateHelper_Factory(Provider<Context> contextProvider,
      BringShareTextWithDeeplinkCreator_Factory deeplinkCreatorProvider,
      Provider<BringFileProvider> bringFileProvider) {
    this.contextProvider = contextProvider;
    this.deeplinkCreatorProvider = deeplinkCreatorProvider;
    this.bringFileProvider = bringFileProvider;
  }

  /**
   * Builds a new helper on every call, querying the providers in constructor argument order.
   */
  @Override
  public final Object get() {
    return new BringShareTemplateHelper(contextProvider.get(), deeplinkCreatorProvider.get(), bringFileProvider.get());
  }
}
