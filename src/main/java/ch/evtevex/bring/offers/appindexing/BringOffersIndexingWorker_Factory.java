package ch.evtevex.bring.offers.appindexing;

import android.content.Context;

import ch.evtevex.bring.offers.manager.BringOffersImplementationDecider;
import ch.evtevex.bring.offers.manager.BringOffersManager;

import dagger.internal.Factory;

import javax.annotation.Generated;
import javax.inject.Provider;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class BringOffersIndexingWorker_Factory implements Factory {
  public final Provider<Context> contextProvider;

  public final Provider<BringOffersManager> offersManagerProvider;

  public final Provider<BringOffersImplementationDecider> offersImplementationDeciderProvider;

  public BringOffersIndexingWorker_Factory(Provider<Context> contextProvider,
      Provider<BringOffersManager> offersManagerProvider,
      Provider<BringOffersImplementationDecider> offersImplementationDeciderProvider) {
    this.contextProvider = contextProvider;
    this.offersManagerProvider = offersManagerProvider;
    this.offersImplementationDeciderProvider = offersImplementationDeciderProvider;
  }

  @Override
  public Object get() {
    return new BringOffersIndexingWorker(contextProvider.get(), offersManagerProvider.get(), offersImplementationDeciderProvider.get());
  }
}
