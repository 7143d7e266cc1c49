/*
 * Dagger's member-injection binding for the list settings activity: it looks up one binding per
 * injected field of BringListSettingsActivity, plus one for the members of BringBaseActivity. It
 * then copies each binding's value into the matching field. attach must run before
 * getDependencies, get or injectMembers, because those read the binding fields that attach fills.
 * Injection sets this class's own fields first and then hands the same object to the superclass
 * binding, so base-class fields are filled last.
 */
package ch.evtevex.bring.activities.settings.lists;

import ch.evtevex.bring.base.activities.base.BringBaseActivity;
import ch.evtevex.bring.helpers.BringThemeManager;
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker;
import ch.evtevex.bring.lib.helpers.BringListSettingsHelper;
import ch.evtevex.bring.lib.helpers.BringUserSettings;
import ch.evtevex.bring.lib.persistence.dao.BringListDao;
import ch.evtevex.bring.lib.persistence.dao.BringUserListDao;
import ch.evtevex.bring.lib.rest.service.BringListService;
import ch.evtevex.bring.lib.rest.service.BringListSyncManager;
import ch.evtevex.bring.lib.rest.service.BringLocalListStore;
import ch.evtevex.bring.lib.rest.service.BringLocalUserStore;
import ch.evtevex.bring.lib.rest.service.BringServerAdapter;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code Binding<BringListSettingsActivity>} implementation which satisfies
 * Dagger's scary introspection needs.
 */
public final class BringListSettingsActivity$$InjectAdapter extends Binding<BringListSettingsActivity> {
  /**
   * Each field is null until attach resolves it through the linker; after that it supplies the
   * value for the activity field of the same name.
   */
  private Binding<BringListDao> bringListDao;
  private Binding<BringListSettingsHelper> bringListSettingsHelper;
  private Binding<BringUserListDao> userListDao;
  private Binding<BringLocalListStore> bringLocalListStore;
  private Binding<BringServerAdapter> bringServerAdapter;
  private Binding<BringListSyncManager> bringListSyncManager;
  private Binding<BringUserSettings> bringUserSettings;
  private Binding<BringThemeManager> bringThemeManager;
  private Binding<BringLocalUserStore> bringLocalUserStore;
  private Binding<BringListService> listService;
  private Binding<BringGoogleAnalyticsTracker> googleAnalyticsTracker;
  /**
   * Binding for BringBaseActivity's own injected fields, requested under its members/ key so that
   * the base class gets injected as well.
   */
  private Binding<BringBaseActivity> supertype;

  /**
   * The first key provides instances and the second injects members into existing ones; false
   * means a new activity is built on each get rather than one shared instance.
   */
  public BringListSettingsActivity$$InjectAdapter() {
    super("ch.evtevex.bring.activities.settings.lists.BringListSettingsActivity", "members/ch.evtevex.bring.activities.settings.lists.BringListSettingsActivity", false, BringListSettingsActivity.class);
  }

  /**
   * The casts are unchecked because requestBinding returns an untyped binding; each key string has
   * to name the same type as the field it is assigned to.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    // Passing the activity class as the requester lets the linker report which class needed a
    // binding it could not resolve.
    bringListDao = (Binding<BringListDao>) linker.requestBinding("ch.evtevex.bring.lib.persistence.dao.BringListDao", BringListSettingsActivity.class, getClass().getClassLoader());
    bringListSettingsHelper = (Binding<BringListSettingsHelper>) linker.requestBinding("ch.evtevex.bring.lib.helpers.BringListSettingsHelper", BringListSettingsActivity.class, getClass().getClassLoader());
    userListDao = (Binding<BringUserListDao>) linker.requestBinding("ch.evtevex.bring.lib.persistence.dao.BringUserListDao", BringListSettingsActivity.class, getClass().getClassLoader());
    bringLocalListStore = (Binding<BringLocalListStore>) linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringLocalListStore", BringListSettingsActivity.class, getClass().getClassLoader());
    bringServerAdapter = (Binding<BringServerAdapter>) linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringServerAdapter", BringListSettingsActivity.class, getClass().getClassLoader());
    bringListSyncManager = (Binding<BringListSyncManager>) linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringListSyncManager", BringListSettingsActivity.class, getClass().getClassLoader());
    bringUserSettings = (Binding<BringUserSettings>) linker.requestBinding("ch.evtevex.bring.lib.helpers.BringUserSettings", BringListSettingsActivity.class, getClass().getClassLoader());
    bringThemeManager = (Binding<BringThemeManager>) linker.requestBinding("ch.evtevex.bring.helpers.BringThemeManager", BringListSettingsActivity.class, getClass().getClassLoader());
    bringLocalUserStore = (Binding<BringLocalUserStore>) linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringLocalUserStore", BringListSettingsActivity.class, getClass().getClassLoader());
    listService = (Binding<BringListService>) linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringListService", BringListSettingsActivity.class, getClass().getClassLoader());
    googleAnalyticsTracker = (Binding<BringGoogleAnalyticsTracker>) linker.requestBinding("ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker", BringListSettingsActivity.class, getClass().getClassLoader());
    // Unlike the other requests, this one uses a members/ key and two extra flags, so it resolves
    // the injector for BringBaseActivity's fields rather than a provider of an instance.
    supertype = (Binding<BringBaseActivity>) linker.requestBinding("members/ch.evtevex.bring.base.activities.base.BringBaseActivity", BringListSettingsActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * All twelve bindings go into the members-injection set and getBindings stays empty, because
   * this adapter only fills fields and takes no constructor arguments.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(bringListDao);
    injectMembersBindings.add(bringListSettingsHelper);
    injectMembersBindings.add(userListDao);
    injectMembersBindings.add(bringLocalListStore);
    injectMembersBindings.add(bringServerAdapter);
    injectMembersBindings.add(bringListSyncManager);
    injectMembersBindings.add(bringUserSettings);
    injectMembersBindings.add(bringThemeManager);
    injectMembersBindings.add(bringLocalUserStore);
    injectMembersBindings.add(listService);
    injectMembersBindings.add(googleAnalyticsTracker);
    injectMembersBindings.add(supertype);
  }

  /**
   * Builds the activity with its no-argument constructor and injects it straight away, so the
   * caller receives it with every field set.
   */
  @Override public BringListSettingsActivity get() {
    BringListSettingsActivity result = new BringListSettingsActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Each get() call asks the linked binding for the current value, so scoping is decided by those
   * bindings and not here.
   */
  @Override public void injectMembers(BringListSettingsActivity object) {
    object.bringListDao = bringListDao.get();
    object.bringListSettingsHelper = bringListSettingsHelper.get();
    object.userListDao = userListDao.get();
    object.bringLocalListStore = bringLocalListStore.get();
    object.bringServerAdapter = bringServerAdapter.get();
    object.bringListSyncManager = bringListSyncManager.get();
    object.bringUserSettings = bringUserSettings.get();
    object.bringThemeManager = bringThemeManager.get();
    object.bringLocalUserStore = bringLocalUserStore.get();
    object.listService = listService.get();
    object.googleAnalyticsTracker = googleAnalyticsTracker.get();
    // Runs after this class's fields are set; the base-class fields are filled last, on the same
    // object.
    supertype.injectMembers(object);
  }

}
