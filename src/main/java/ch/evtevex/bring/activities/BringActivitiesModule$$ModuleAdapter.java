/*
 * Registers BringActivitiesModule with the Dagger 1 object graph at runtime. The constructor hands
 * ModuleAdapter the member-injection keys, the included settings module and the module flags.
 * getBindings then adds one ProvidesBinding for each provider method. Each nested binding keeps
 * the module instance and forwards get() to the matching module method. The BringCoach binding
 * must first resolve its BringUserSettings dependency through the Linker in attach before its
 * get() can run.
 */
package ch.evtevex.bring.activities;

import ch.evtevex.bring.activities.settings.BringSettingsModule;
import ch.evtevex.bring.activities.templates.templatecreate.TemplateStateStore;
import ch.evtevex.bring.coach.BringCoach;
import ch.evtevex.bring.lib.helpers.BringUserSettings;
import ch.evtevex.bring.templates.BringExoPlayerManager;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

public final class BringActivitiesModule$$ModuleAdapter extends ModuleAdapter<BringActivitiesModule> {
  private static final String[] INJECTS = { "members/ch.evtevex.bring.activities.BringMainViewActivity", "members/ch.evtevex.bring.activities.BringAssignSectionActivity", "members/ch.evtevex.bring.activities.BringChangePasswordActivity", "members/ch.evtevex.bring.activities.lists.BringCreateListActivity", "members/ch.evtevex.bring.activities.BringCropActivity", "members/ch.evtevex.bring.activities.dev.BringCurrentUserSettings", "members/ch.evtevex.bring.activities.dev.BringDevActivity", "members/ch.evtevex.bring.activities.BringImageChooserActivity", "members/ch.evtevex.bring.activities.templates.templateapply.listchooser.BringTemplateApplyListChooserActivity", "members/ch.evtevex.bring.misc.activities.intro.BringIntroActivity", "members/ch.evtevex.bring.activities.invitations.BringInvitationSendActivity", "members/ch.evtevex.bring.activities.invitations.BringInvitationStateActivity", "members/ch.evtevex.bring.activities.BringListActivatorActivity", "members/ch.evtevex.bring.activities.bringview.listchooser.BringListChooserFragment", "members/ch.evtevex.bring.activities.BringListMembersActivity", "members/ch.evtevex.bring.activities.invitations.BringReceiveInvitationLinkActivity", "members/ch.evtevex.bring.activities.login.BringLoginActivity", "members/ch.evtevex.bring.activities.BringMainActivity", "members/ch.evtevex.bring.activities.BringMultiListActivatorActivity", "members/ch.evtevex.bring.views.BringNotificationsView", "members/ch.evtevex.bring.views.BringNotificationView", "members/ch.evtevex.bring.activities.BringOpenRecipeFromActionSendActivity", "members/ch.evtevex.bring.activities.BringSendNotificationActivity", "members/ch.evtevex.bring.activities.BringShareableDialogFragment", "members/ch.evtevex.bring.activities.BringShareActivatorActivity", "members/ch.evtevex.bring.activities.login.BringSkipRegistrationActivity", "members/ch.evtevex.bring.activities.templates.templateimport.BringTemplateImportActivity", "members/ch.evtevex.bring.views.BringThemeSelector", "members/ch.evtevex.bring.activities.BringTutorialActivity", "members/ch.evtevex.bring.activities.login.BringUserSetupActivity", "members/ch.evtevex.bring.activities.login.BringWelcomeActivity", "members/ch.evtevex.bring.activities.ads.BringAdProductIntroDialogFragment", "members/ch.evtevex.bring.base.views.BringUserProfileView", "members/ch.evtevex.bring.activities.BringExoPlayerFullscreenActivity", "members/ch.evtevex.bring.activities.DeepLinkActivity", "members/ch.evtevex.bring.activities.login.BringMagicLoginActivity", };
  /**
   * Empty, so this module injects no static fields.
   */
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  /**
   * BringSettingsModule is loaded together with this module, so its bindings join the same graph.
   */
  private static final Class<?>[] INCLUDES = { ch.evtevex.bring.activities.settings.BringSettingsModule.class, };

  public BringActivitiesModule$$ModuleAdapter() {
    // The flags say the module overrides nothing and is incomplete, so it may rely on bindings
    // from elsewhere such as BringUserSettings. It is also a library, so bindings that no entry
    // point uses are not reported.
    super(ch.evtevex.bring.activities.BringActivitiesModule.class, INJECTS, STATIC_INJECTIONS,
        false /*overrides*/,
        INCLUDES,
        false /*complete*/,
        true /*library*/);
  }

  @Override 
  public BringActivitiesModule newModule() {
    return new BringActivitiesModule();
  }

  @Override 
  public void getBindings(BindingsGroup map, BringActivitiesModule module) {
    // Keys are plain fully qualified type names with no qualifier, so every unqualified request
    // for these three types resolves to these bindings.
    map.contributeProvidesBinding("ch.evtevex.bring.activities.templates.templatecreate.TemplateStateStore", new ProvidesCreateTemplateStoreProvidesAdapter(module));
    map.contributeProvidesBinding("ch.evtevex.bring.coach.BringCoach", new ProvidesCreateTemplateStoreProvidesAdapter2(module));
    map.contributeProvidesBinding("ch.evtevex.bring.templates.BringExoPlayerManager", new ProvidesExoPlayerManagerProvidesAdapter(module));
  }

  /**
   * Manages access to a {@link TemplateStateStore}; a relative of a scoped
   * binding.
   */
  public static final class ProvidesCreateTemplateStoreProvidesAdapter extends ProvidesBinding<TemplateStateStore> {
    private final BringActivitiesModule module;

    public ProvidesCreateTemplateStoreProvidesAdapter(BringActivitiesModule module) {
      // The arguments are the provided key, true for singleton (matching @Singleton on the module
      // method), and the module class and method name, which identify the binding in diagnostics.
      super("ch.evtevex.bring.activities.templates.templatecreate.TemplateStateStore", true, "ch.evtevex.bring.activities.BringActivitiesModule", "providesCreateTemplateStore");
      this.module = module;
      // Marks the binding as library, so leaving it unused raises no error.
      setLibrary(true);
    }

    @Override 
    public TemplateStateStore get() {
      // The store needs nothing, so there is no attach step; the singleton flag lets the graph
      // keep one result instead of calling this again.
      return module.providesCreateTemplateStore();
    }
  }

  /**
   * Manages access to a {@link BringCoach}; a relative of a scoped
   * binding.
   */
  public static final class ProvidesCreateTemplateStoreProvidesAdapter2 extends ProvidesBinding<BringCoach> {
    private final BringActivitiesModule module;
    /**
     * Set only in attach, so it is null until the Linker has linked this binding, and get() must
     * not run before then.
     */
    private Binding<BringUserSettings> userSettings;

    public ProvidesCreateTemplateStoreProvidesAdapter2(BringActivitiesModule module) {
      // The recorded method name is providesCreateTemplateStore because the module's BringCoach
      // provider is an overload of that name taking a BringUserSettings.
      super("ch.evtevex.bring.coach.BringCoach", true, "ch.evtevex.bring.activities.BringActivitiesModule", "providesCreateTemplateStore");
      this.module = module;
      setLibrary(true);
    }

    @Override 
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // No method in BringActivitiesModule provides BringUserSettings, so the binding is looked up
      // through the linker in the wider graph.
      userSettings = (Binding<BringUserSettings>) linker.requestBinding("ch.evtevex.bring.lib.helpers.BringUserSettings", BringActivitiesModule.class, getClass().getClassLoader());
    }

    @Override 
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reporting it under getBindings tells the graph that get() needs this instance, so it is
      // linked and checked first.
      getBindings.add(userSettings);
    }

    @Override 
    public BringCoach get() {
      // Resolves the user settings on each call and passes them to the overload that builds a
      // BringCoach.
      return module.providesCreateTemplateStore(userSettings.get());
    }
  }

  /**
   * Manages access to a {@link BringExoPlayerManager}; a relative of a scoped
   * binding.
   */
  public static final class ProvidesExoPlayerManagerProvidesAdapter extends ProvidesBinding<BringExoPlayerManager> {
    private final BringActivitiesModule module;

    public ProvidesExoPlayerManagerProvidesAdapter(BringActivitiesModule module) {
      super("ch.evtevex.bring.templates.BringExoPlayerManager", true, "ch.evtevex.bring.activities.BringActivitiesModule", "providesExoPlayerManager");
      this.module = module;
      setLibrary(true);
    }

    @Override 
    public BringExoPlayerManager get() {
      // Has no dependencies; like the others it is flagged singleton, so one manager is shared.
      return module.providesExoPlayerManager();
    }
  }
}
