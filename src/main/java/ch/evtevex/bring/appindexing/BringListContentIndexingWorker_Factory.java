package ch.evtevex.bring.appindexing;

import android.content.Context;

import ch.evtevex.bring.catalog.BringLocalizationSystem;
import ch.evtevex.bring.core.listcontent.BringListContentManager;
import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.location.BringCatalogLanguageProvider;

import dagger.internal.Factory;

import javax.annotation.Generated;
import javax.inject.Provider;

@Generated(
  value = "dagger.internal.codegen.ComponentProcessor",
  comments = "https://dagger.dev"
)
public final class BringListContentIndexingWorker_Factory implements Factory {
  public final Provider<Context> contextProvider;

  public final Provider<BringCatalogLanguageProvider> catalogLanguageProvider;

  public final Provider<BringLocalizationSystem> localizationSystemProvider;

  public final Provider<BringListContentManager> listContentManagerProvider;

  public final Provider<BringCrashReporting> crashReportingProvider;

  public BringListContentIndexingWorker_Factory(Provider<Context> contextProvider,
      Provider<BringCatalogLanguageProvider> catalogLanguageProvider,
      Provider<BringLocalizationSystem> localizationSystemProvider,
      Provider<BringListContentManager> listContentManagerProvider,
      Provider<BringCrashReporting> crashReportingProvider) {
    this.contextProvider = contextProvider;
    this.catalogLanguageProvider = catalogLanguageProvider;
    this.localizationSystemProvider = localizationSystemProvider;
    this.listContentManagerProvider = listContentManagerProvider;
    this.crashReportingProvider = crashReportingProvider;
  }

  @Override
  public Object get() {
    return new BringListContentIndexingWorker(contextProvider.get(), catalogLanguageProvider.get(), localizationSystemProvider.get(), listContentManagerProvider.get(), crashReportingProvider.get());
  }
}
