/*
 * Fills the five injected fields of a BringBrochureGalleryActivity: offers manager, share helper,
 * Picasso image loader, offers navigator and tracking manager. injectMembers asks each provider
 * once and assigns each value straight into its field through a static setter. The navigator is
 * the type the gallery navigator factory builds from an activity; if that factory backs this
 * provider, resolving it needs the activity itself to be obtainable.
 */
package ch.evtevex.bring.offers.ui.viewer;

import ch.evtevex.bring.offers.manager.BringOffersManager;
import ch.evtevex.bring.offers.manager.BringOffersTrackingManager;
import ch.evtevex.bring.offers.ui.overview.BringOffersNavigator;
import ch.evtevex.bring.offers.utils.BringShareBrochureHelper;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BringBrochureGalleryActivity_MembersInjector implements MembersInjector<BringBrochureGalleryActivity> {
  private final Provider<BringOffersManager> offersManagerProvider;

  private final Provider<BringShareBrochureHelper> shareBrochureHelperProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<BringOffersNavigator> navigatorProvider;

  private final Provider<BringOffersTrackingManager> offersTrackingManagerProvider;

  /**
   * Only stores the providers; no dependency is built until injectMembers.
   */
  public BringBrochureGalleryActivity_MembersInjector(
      Provider<BringOffersManager> offersManagerProvider,
      Provider<BringShareBrochureHelper> shareBrochureHelperProvider,
      Provider<Picasso> picassoProvider, Provider<BringOffersNavigator> navigatorProvider,
      Provider<BringOffersTrackingManager> offersTrackingManagerProvider) {
    this.offersManagerProvider = offersManagerProvider;
    this.shareBrochureHelperProvider = shareBrochureHelperProvider;
    this.picassoProvider = picassoProvider;
    this.navigatorProvider = navigatorProvider;
    this.offersTrackingManagerProvider = offersTrackingManagerProvider;
  }

  public static MembersInjector<BringBrochureGalleryActivity> create(
      Provider<BringOffersManager> offersManagerProvider,
      Provider<BringShareBrochureHelper> shareBrochureHelperProvider,
      Provider<Picasso> picassoProvider, Provider<BringOffersNavigator> navigatorProvider,
      Provider<BringOffersTrackingManager> offersTrackingManagerProvider) {
    return new BringBrochureGalleryActivity_MembersInjector(offersManagerProvider, shareBrochureHelperProvider, picassoProvider, navigatorProvider, offersTrackingManagerProvider);
  }

  @Override
  public void injectMembers(BringBrochureGalleryActivity instance) {
    // Runs once per injection, in this order. The steps are plain assignments, so reordering only
    // changes when each provider is asked, and a repeated call overwrites all five fields.
    injectOffersManager(instance, offersManagerProvider.get());
    injectShareBrochureHelper(instance, shareBrochureHelperProvider.get());
    injectPicasso(instance, picassoProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectOffersTrackingManager(instance, offersTrackingManagerProvider.get());
  }

  public static void injectOffersManager(BringBrochureGalleryActivity instance,
      BringOffersManager offersManager) {
    instance.offersManager = offersManager;
  }

  public static void injectShareBrochureHelper(BringBrochureGalleryActivity instance,
      BringShareBrochureHelper shareBrochureHelper) {
    instance.shareBrochureHelper = shareBrochureHelper;
  }

  /**
   * Stores whatever Picasso instance it is given, null included.
   */
  public static void injectPicasso(BringBrochureGalleryActivity instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  /**
   * Sets only the navigator field, so a caller can replace it alone; no check is made on the
   * value.
   */
  public static void injectNavigator(BringBrochureGalleryActivity instance,
      BringOffersNavigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectOffersTrackingManager(BringBrochureGalleryActivity instance,
      BringOffersTrackingManager offersTrackingManager) {
    instance.offersTrackingManager = offersTrackingManager;
  }
}
