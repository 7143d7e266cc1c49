/*
 * Gives a BringAddItemReceiver its list content manager and user settings. The two providers are
 * held from construction, and injectMembers takes one value from each and assigns it through a
 * static setter.
 */
package ch.evtevex.bring.slices;

import ch.evtevex.bring.core.listcontent.BringListContentManager;
import ch.evtevex.bring.lib.preferences.BringUserSettings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BringAddItemReceiver_MembersInjector implements MembersInjector<BringAddItemReceiver> {
  private final Provider<BringListContentManager> listContentManagerProvider;

  private final Provider<BringUserSettings> bringUserSettingsProvider;

  public BringAddItemReceiver_MembersInjector(
      Provider<BringListContentManager> listContentManagerProvider,
      Provider<BringUserSettings> bringUserSettingsProvider) {
    this.listContentManagerProvider = listContentManagerProvider;
    this.bringUserSettingsProvider = bringUserSettingsProvider;
  }

  /**
   * The list content manager is set before the user settings. If the first provider throws,
   * neither field changes; if the second throws, only the list content manager has been replaced.
   */
  @Override
  public void injectMembers(BringAddItemReceiver instance) {
    injectListContentManager(instance, listContentManagerProvider.get());
    injectBringUserSettings(instance, bringUserSettingsProvider.get());
  }

  public static void injectListContentManager(BringAddItemReceiver instance,
      BringListContentManager listContentManager) {
    instance.listContentManager = listContentManager;
  }

  public static void injectBringUserSettings(BringAddItemReceiver instance,
      BringUserSettings bringUserSettings) {
    instance.bringUserSettings = bringUserSettings;
  }
}
