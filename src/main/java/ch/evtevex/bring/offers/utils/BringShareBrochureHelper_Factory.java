package ch.evtevex.bring.offers.utils;

import android.content.Context;

import ch.evtevex.bring.firebase.rest.BringShareTextWithDeeplinkCreator;
import ch.evtevex.bring.offers.manager.BringOffersManager;

import dagger.internal.Factory;

import javax.annotation.Generated;
import javax.inject.Provider;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class BringShareBrochureHelper_Factory implements Factory {
  public final Provider<Context> contextProvider;

  public final Provider<BringOffersManager> offersManagerProvider;

  public final Provider<BringShareTextWithDeeplinkCreator> deeplinkCreatorProvider;

  public BringShareBrochureHelper_Factory(Provider<Context> contextProvider,
      Provider<BringOffersManager> offersManagerProvider,
      Provider<BringShareTextWithDeeplinkCreator> deeplinkCreatorProvider) {
    this.contextProvider = contextProvider;
    this.offersManagerProvider = offersManagerProvider;
    this.deeplinkCreatorProvider = deeplinkCreatorProvider;
  }

  @Override
  public Object get() {
    return new BringShareBrochureHelper(contextProvider.get(), offersManagerProvider.get(), deeplinkCreatorProvider.get());
  }
}
