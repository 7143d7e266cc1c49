/*
 * Assigns fields of the shoppable template mapping fragment, one static method per field: connect
 * manager, tracking, two analytics tracker fields, navigator, image loader, presenter, a recipe
 * feature toggle and user settings. The methods do plain assignment with no null checks, so
 * whatever value a caller passes, null included, is what the fragment later reads.
 */
package ch.evtevex.bring.connect.ui.mapping.shoppabletemplate;

import ch.evtevex.bring.connect.BringConnectManager;
import ch.evtevex.bring.connect.BringConnectTracking;
import ch.evtevex.bring.connect.ui.BringConnectNavigator;
import ch.evtevex.bring.featuretoggles.FeatureToggle;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.tracking.firebase.BringFirebaseAnalyticsTracker;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

public final class BringConnectShoppableTemplateMappingFragment_MembersInjector
  implements MembersInjector<BringConnectShoppableTemplateMappingFragment>
{
  public static void injectConnectManager(BringConnectShoppableTemplateMappingFragment fragment, BringConnectManager connectManager)
  {
    fragment.connectManager = connectManager;
  }
  
  public static void injectConnectTracking(BringConnectShoppableTemplateMappingFragment fragment, BringConnectTracking connectTracking)
  {
    fragment.connectTracking = connectTracking;
  }
  
  public static void injectFirebaseAnalyticsTracker(BringConnectShoppableTemplateMappingFragment fragment, BringFirebaseAnalyticsTracker firebaseAnalyticsTracker)
  {
    fragment.firebaseAnalyticsTracker = firebaseAnalyticsTracker;
  }
  
  /**
   * firebaseTracker shares its type with firebaseAnalyticsTracker, so the caller must choose the
   * method by name; passing the same instance to both is allowed.
   */
  public static void injectFirebaseTracker(BringConnectShoppableTemplateMappingFragment fragment, BringFirebaseAnalyticsTracker firebaseTracker)
  {
    fragment.firebaseTracker = firebaseTracker;
  }
  
  public static void injectNavigator(BringConnectShoppableTemplateMappingFragment fragment, BringConnectNavigator navigator)
  {
    fragment.navigator = navigator;
  }
  
  public static void injectPicasso(BringConnectShoppableTemplateMappingFragment fragment, Picasso picasso)
  {
    fragment.picasso = picasso;
  }
  
  public static void injectPresenter(BringConnectShoppableTemplateMappingFragment fragment, BringConnectShoppableTemplateMappingPresenter presenter)
  {
    fragment.presenter = presenter;
  }
  
  /**
   * Only FeatureToggle field set on this fragment, so unlike the plain mapping fragment there are
   * no two toggles to cross here.
   */
  public static void injectToggleShoppableRecipe(BringConnectShoppableTemplateMappingFragment fragment, FeatureToggle toggleShoppableRecipe)
  {
    fragment.toggleShoppableRecipe = toggleShoppableRecipe;
  }
  
  public static void injectUserSettings(BringConnectShoppableTemplateMappingFragment fragment, BringUserSettings userSettings)
  {
    fragment.userSettings = userSettings;
  }
  
  @Deprecated
  public void injectMembers(BringConnectShoppableTemplateMappingFragment fragment)
  {
    // Calling the instance method ends in an Error naming BringConnectModule, so every field must
    // be set through the static setters above.
    throw new Error("This provides methods was added by BringConnectModule, make sure to include it (or it's super set) in your app Component, for example 'AndroidApplicationComponent' or similar");
  }
}
