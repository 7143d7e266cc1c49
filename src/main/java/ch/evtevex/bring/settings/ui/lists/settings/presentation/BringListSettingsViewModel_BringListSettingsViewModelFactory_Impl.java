/*
 * Implements the assisted factory for BringListSettingsViewModel. Callers pass the list UUID and
 * the initial UI state when they create it, while the interactor and crash reporting come from the
 * providers of the injected BringListSettingsViewModel_Factory.
 */
package ch.evtevex.bring.settings.ui.lists.settings.presentation;

import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.settings.ui.lists.settings.domain.BringListSettingsInteractor;
import ch.evtevex.bring.settings.ui.lists.settings.domain.BringListSettingsInteractor_Factory;
import ch.evtevex.bring.settings.ui.lists.settings.presentation.model.BringListSettingsUiState;

import dagger.internal.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class BringListSettingsViewModel_BringListSettingsViewModelFactory_Impl implements BringListSettingsViewModel.BringListSettingsViewModelFactory {
  public final BringListSettingsViewModel_Factory delegateFactory;

  public BringListSettingsViewModel_BringListSettingsViewModelFactory_Impl(
      BringListSettingsViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public final BringListSettingsViewModel create(String listUuid,
      BringListSettingsUiState initialUiState) {
    BringListSettingsViewModel_Factory delegateFactory = this.delegateFactory;
    // The interactor provider is cast to the concrete BringListSettingsInteractor_Factory before
    // get() is called. If any other provider type is stored there, create throws a
    // ClassCastException.
    BringListSettingsInteractor interactor = (BringListSettingsInteractor) ((BringListSettingsInteractor_Factory) delegateFactory.interactorProvider).get();
    // Both injected dependencies are fetched again on every create call. The caller's arguments go
    // last in the constructor call.
    BringCrashReporting crashReporting = (BringCrashReporting) ((Provider) delegateFactory.crashReportingProvider).get();
    return new BringListSettingsViewModel(interactor, crashReporting, listUuid, initialUiState);
  }
}
