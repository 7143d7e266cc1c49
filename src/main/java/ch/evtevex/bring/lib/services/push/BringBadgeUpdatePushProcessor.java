/*
 * Refreshes list data when a badge-update push arrives. canProcessPush accepts only non-Plus,
 * legacy-compatible pushes of type BADGE_UPDATE. processPush then runs a full sync when the push
 * names the user's current list, and a plain sync of the named list otherwise.
 */
package ch.evtevex.bring.lib.services.push;

import ch.evtevex.bring.lib.helpers.BringUserSettings;
import ch.evtevex.bring.lib.model.BringNotificationType;
import ch.evtevex.bring.networking.retrofit.BringErrorCode;
import ch.evtevex.bring.lib.rest.service.BringListService;
import ch.evtevex.bring.lib.rest.service.BringListSyncManager;
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

@Singleton
public class BringBadgeUpdatePushProcessor implements BringPushWorker {

   private final BringListSyncManager bringServerAdapter;
   private final BringUserSettings    bringUserSettings;
   private final BringLocalUserSettingsStore bringLocalUserSettingsStore;

   @Inject
   BringBadgeUpdatePushProcessor(BringListSyncManager bringServerAdapter, BringUserSettings bringUserSettings, BringLocalUserSettingsStore bringLocalUserSettingsStore) {
      this.bringServerAdapter = bringServerAdapter;
      this.bringUserSettings = bringUserSettings;
      this.bringLocalUserSettingsStore = bringLocalUserSettingsStore;
   }

   /**
    * Plus messages and non-legacy pushes are rejected before the type is checked, so a
    * BADGE_UPDATE push with legacyPushCompatibility false is not handled here.
    */
   @Override
   public boolean canProcessPush(boolean isPlusMessage, boolean legacyPushCompatibility, Map<String, String> pushData, BringNotificationType notificationType) {
      if (isPlusMessage) {
         return false;
      }
      if (!legacyPushCompatibility) {
         return false;
      }

      return notificationType.isOneOf(BringNotificationType.BADGE_UPDATE);

   }

   @Override
   public void processPush(Map<String, String> pushData) {
      String currentListUuid = bringUserSettings.nordaDexListUUID();
      String pushListUuid = BringPushDataAccessor.getListUuidFromBundle(pushData);
      // The check ignores case, so UUIDs that differ only in letter case count as the current
      // list; two null UUIDs also match.
      if (StringUtils.equalsIgnoreCase(currentListUuid, pushListUuid)) {
         bringServerAdapter.startSync();
      } else {
         // Any other list gets a plain sync for its UUID, using the article language stored for
         // that list; success or failure is only logged.
         String articleLanguage = bringLocalUserSettingsStore.getListArticleLanguage(pushListUuid);
         bringServerAdapter.startPlainSync(pushListUuid, new BringListService.OnPlainSyncCallback() {
            @Override
            public void onSuccess() {
               Timber.i("plainSync successful");
            }

            @Override
            public void onFailure(BringErrorCode errorCode) {
               Timber.e("plainSync failed %s", errorCode);
            }
         }, articleLanguage);
      }
   }
}
