/*
 * Creates a BringIntroPresenter from the intro configuration service that the module factory
 * provides.
 */
package ch.evtevex.bring.misc.intro.activities;

import ch.evtevex.bring.misc.dagger.BringMiscModule_ProvidesBringIntroConfigurationService$Bring_Misc_bringProductionUploadFactory;
import ch.evtevex.bring.misc.intro.rest.BringIntroConfigurationService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringIntroPresenter_Factory implements Factory {
  public final Provider<BringIntroConfigurationService> introConfigurationServiceProvider;

  /**
   * The module factory is kept as a Provider, so each get() asks it for the service again rather
   * than reusing one.
   */
  public BringIntroPresenter_Factory(
      BringMiscModule_ProvidesBringIntroConfigurationService$Bring_Misc_bringProductionUploadFactory introConfigurationService) {
    this.introConfigurationServiceProvider = introConfigurationService;
  }

  @Override
  public Object get() {
    // Every call returns a new presenter.
    return new BringIntroPresenter(introConfigurationServiceProvider.get());
  }
}
