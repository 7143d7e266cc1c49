/*
 * Equips a BringSliceProvider with three collaborators: a list content manager, the user settings
 * and an icon loader. The providers are held from construction, and injectMembers draws one value
 * from each, in that order, and passes it to a static setter that assigns the field. The static
 * setters also work alone for a single field.
 */
package ch.evtevex.bring.slices;

import ch.evtevex.bring.core.icons.BringIconLoader;
import ch.evtevex.bring.core.listcontent.BringListContentManager;
import ch.evtevex.bring.lib.preferences.BringUserSettings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BringSliceProvider_MembersInjector implements MembersInjector<BringSliceProvider> {
  private final Provider<BringListContentManager> listContentManagerProvider;

  private final Provider<BringUserSettings> bringUserSettingsProvider;

  private final Provider<BringIconLoader> bringIconLoaderProvider;

  public BringSliceProvider_MembersInjector(
      Provider<BringListContentManager> listContentManagerProvider,
      Provider<BringUserSettings> bringUserSettingsProvider,
      Provider<BringIconLoader> bringIconLoaderProvider) {
    this.listContentManagerProvider = listContentManagerProvider;
    this.bringUserSettingsProvider = bringUserSettingsProvider;
    this.bringIconLoaderProvider = bringIconLoaderProvider;
  }

  /**
   * Every call asks each provider anew and overwrites all three fields, so a second call replaces
   * the values set by the first.
   */
  @Override
  public void injectMembers(BringSliceProvider instance) {
    injectListContentManager(instance, listContentManagerProvider.get());
    injectBringUserSettings(instance, bringUserSettingsProvider.get());
    injectBringIconLoader(instance, bringIconLoaderProvider.get());
  }

  public static void injectListContentManager(BringSliceProvider instance,
      BringListContentManager listContentManager) {
    instance.listContentManager = listContentManager;
  }

  public static void injectBringUserSettings(BringSliceProvider instance,
      BringUserSettings bringUserSettings) {
    instance.bringUserSettings = bringUserSettings;
  }

  /**
   * No null check is done, so a null loader is stored as is.
   */
  public static void injectBringIconLoader(BringSliceProvider instance,
      BringIconLoader bringIconLoader) {
    instance.bringIconLoader = bringIconLoader;
  }
}
