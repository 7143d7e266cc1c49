/*
 * Fills three fields of a BringPushChannelsFragment from three providers. The constructor stores
 * the providers, and injectMembers asks each one for a value and hands it to a static setter that
 * writes the field directly. The static setters can also be called on their own with a ready
 * value, which leaves the providers out.
 */
package ch.evtevex.bring.settings.ui.pushchannels;

import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore;
import ch.evtevex.bring.networking.BringNetworkUtil;
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BringPushChannelsFragment_MembersInjector implements MembersInjector<BringPushChannelsFragment> {
   private final Provider<BringLocalUserSettingsStore> localUserSettingsStoreProvider;
   private final Provider<BringNetworkUtil> bringNetworkUtilProvider;
   private final Provider<BringGoogleAnalyticsTracker> googleAnalyticsTrackerProvider;

   public BringPushChannelsFragment_MembersInjector(Provider<BringLocalUserSettingsStore> localUserSettingsStoreProvider, Provider<BringNetworkUtil> bringNetworkUtilProvider, Provider<BringGoogleAnalyticsTracker> googleAnalyticsTrackerProvider) {
      this.localUserSettingsStoreProvider = localUserSettingsStoreProvider;
      this.bringNetworkUtilProvider = bringNetworkUtilProvider;
      this.googleAnalyticsTrackerProvider = googleAnalyticsTrackerProvider;
   }

   /**
    * Fields are set in a fixed order, settings store first and tracker last. If a provider's get
    * throws, the fields before it stay set and those after it stay untouched. A null instance
    * fails with a NullPointerException only at the first field write, after the first provider has
    * already been asked.
    */
   public void injectMembers(BringPushChannelsFragment instance) {
      injectLocalUserSettingsStore(instance, localUserSettingsStoreProvider.get());
      injectBringNetworkUtil(instance, bringNetworkUtilProvider.get());
      injectGoogleAnalyticsTracker(instance, googleAnalyticsTrackerProvider.get());
   }

   public static void injectLocalUserSettingsStore(BringPushChannelsFragment instance, BringLocalUserSettingsStore localUserSettingsStore) {
      instance.localUserSettingsStore = localUserSettingsStore;
   }

   public static void injectBringNetworkUtil(BringPushChannelsFragment instance, BringNetworkUtil bringNetworkUtil) {
      instance.bringNetworkUtil = bringNetworkUtil;
   }

   public static void injectGoogleAnalyticsTracker(BringPushChannelsFragment instance, BringGoogleAnalyticsTracker googleAnalyticsTracker) {
      instance.googleAnalyticsTracker = googleAnalyticsTracker;
   }
}
