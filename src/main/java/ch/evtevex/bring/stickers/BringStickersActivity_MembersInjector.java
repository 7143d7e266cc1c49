/*
 * Hands a BringStickersActivity its sticker provider and tracker. The constructor keeps one
 * provider for each, and injectMembers fetches a value from both and writes them through the
 * static setters.
 */
package ch.evtevex.bring.stickers;

import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BringStickersActivity_MembersInjector implements MembersInjector<BringStickersActivity> {
   /**
    * Unlike the other field, this one is named without a Provider suffix, although it holds a
    * Provider of BringStickerProvider and not the sticker provider itself.
    */
   private final Provider<BringStickerProvider> stickerProvider;
   private final Provider<BringGoogleAnalyticsTracker> googleAnalyticsTrackerProvider;

   public BringStickersActivity_MembersInjector(Provider<BringStickerProvider> stickerProvider, Provider<BringGoogleAnalyticsTracker> googleAnalyticsTrackerProvider) {
      this.stickerProvider = stickerProvider;
      this.googleAnalyticsTrackerProvider = googleAnalyticsTrackerProvider;
   }

   public void injectMembers(BringStickersActivity instance) {
      injectStickerProvider(instance, stickerProvider.get());
      injectGoogleAnalyticsTracker(instance, googleAnalyticsTrackerProvider.get());
   }

   public static void injectStickerProvider(BringStickersActivity instance,
         BringStickerProvider stickerProvider) {
      instance.stickerProvider = stickerProvider;
   }

   public static void injectGoogleAnalyticsTracker(BringStickersActivity instance,
         BringGoogleAnalyticsTracker googleAnalyticsTracker) {
      instance.googleAnalyticsTracker = googleAnalyticsTracker;
   }
}
