/*
 * Assigns the presenter, icon loader, user settings and crash reporting fields of a
 * BringTemplateSelectItemActivity. The four providers arrive through the constructor.
 * injectMembers takes a value from each and passes it to the static setter for that field, in the
 * order presenter, icon loader, settings, crash reporting. The setters only write package-visible
 * fields directly, so each can also set one field alone.
 */
package ch.evtevex.bring.templates.ui.templatecreate.selectitem;

import ch.evtevex.bring.core.icons.BringIconLoader;
import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.lib.preferences.BringUserSettings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BringTemplateSelectItemActivity_MembersInjector implements MembersInjector<BringTemplateSelectItemActivity> {
  @Override
  public void injectMembers(BringTemplateSelectItemActivity instance) {
    // A provider that throws stops the sequence here, so the fields after it keep whatever they
    // held before.
    injectPresenter(instance, presenterProvider.get());
    injectBringIconLoader(instance, bringIconLoaderProvider.get());
    injectUserSettings(instance, userSettingsProvider.get());
    injectCrashReporting(instance, crashReportingProvider.get());
  }

  public static void injectPresenter(BringTemplateSelectItemActivity instance,
      BringTemplateSelectItemPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectBringIconLoader(BringTemplateSelectItemActivity instance,
      BringIconLoader bringIconLoader) {
    instance.bringIconLoader = bringIconLoader;
  }

  public static void injectUserSettings(BringTemplateSelectItemActivity instance,
      BringUserSettings userSettings) {
    instance.userSettings = userSettings;
  }

  public static void injectCrashReporting(BringTemplateSelectItemActivity instance,
      BringCrashReporting crashReporting) {
    instance.crashReporting = crashReporting;
  }

  private final Provider<BringTemplateSelectItemPresenter> presenterProvider;

  private final Provider<BringIconLoader> bringIconLoaderProvider;

  private final Provider<BringUserSettings> userSettingsProvider;

  private final Provider<BringCrashReporting> crashReportingProvider;

  /**
   * Parameters follow the same order as the fields. The four provider types differ, so a mix-up
   * fails to compile.
   */
  public BringTemplateSelectItemActivity_MembersInjector(
      Provider<BringTemplateSelectItemPresenter> presenterProvider,
      Provider<BringIconLoader> bringIconLoaderProvider,
      Provider<BringUserSettings> userSettingsProvider,
      Provider<BringCrashReporting> crashReportingProvider) {
    this.presenterProvider = presenterProvider;
    this.bringIconLoaderProvider = bringIconLoaderProvider;
    this.userSettingsProvider = userSettingsProvider;
    this.crashReportingProvider = crashReportingProvider;
  }
}
