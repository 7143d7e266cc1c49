package ch.evtevex.bring.activities;

import ch.evtevex.bring.core.lists.rest.service.BringListService;
import ch.evtevex.bring.core.lists.store.BringLocalListStore;
import ch.evtevex.bring.core.rest.service.BringLocalUserStore;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.listthemes.common.BringThemeManager;
import ch.evtevex.bring.share.invitations.BringInvitationManager;
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker;
import ch.evtevex.bring.work.BringWorkManager;

import dagger.MembersInjector;

/**
 * Field injector for BringListMembersActivity. Each method only assigns its field. Calling a
 * method twice overwrites the earlier value, and a null argument is stored as given.
 */
public final class BringListMembersActivity_MembersInjector implements MembersInjector<BringListMembersActivity> {
  public static void injectBringLocalListStore(BringListMembersActivity instance,
      BringLocalListStore bringLocalListStore) {
    instance.bringLocalListStore = bringLocalListStore;
  }

  public static void injectBringUserSettings(BringListMembersActivity instance,
      BringUserSettings bringUserSettings) {
    instance.bringUserSettings = bringUserSettings;
  }

  public static void injectBringThemeManager(BringListMembersActivity instance,
      BringThemeManager bringThemeManager) {
    instance.bringThemeManager = bringThemeManager;
  }

  public static void injectBringLocalUserStore(BringListMembersActivity instance,
      BringLocalUserStore bringLocalUserStore) {
    instance.bringLocalUserStore = bringLocalUserStore;
  }

  public static void injectInvitationManager(BringListMembersActivity instance,
      BringInvitationManager invitationManager) {
    instance.invitationManager = invitationManager;
  }

  public static void injectListService(BringListMembersActivity instance,
      BringListService listService) {
    instance.listService = listService;
  }

  public static void injectWorkManager(BringListMembersActivity instance,
      BringWorkManager workManager) {
    instance.workManager = workManager;
  }

  public static void injectGoogleAnalyticsTracker(BringListMembersActivity instance,
      BringGoogleAnalyticsTracker googleAnalyticsTracker) {
    instance.googleAnalyticsTracker = googleAnalyticsTracker;
  }
}
