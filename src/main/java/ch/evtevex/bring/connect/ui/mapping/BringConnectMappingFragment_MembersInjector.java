/*
 * Sets fields of the mapping fragment, one static method per field, covering the connect manager,
 * tracking, two analytics tracker fields, two feature toggles, navigator, image loader, presenter
 * and user settings. The methods only assign, so calling one twice keeps the last value, and a
 * null argument is stored as null.
 */
package ch.evtevex.bring.connect.ui.mapping;

import ch.evtevex.bring.connect.BringConnectManager;
import ch.evtevex.bring.connect.BringConnectTracking;
import ch.evtevex.bring.connect.ui.BringConnectNavigator;
import ch.evtevex.bring.featuretoggles.FeatureToggle;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.tracking.firebase.BringFirebaseAnalyticsTracker;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

public final class BringConnectMappingFragment_MembersInjector
  implements MembersInjector<BringConnectMappingFragment>
{
  public static void injectConnectManager(BringConnectMappingFragment fragment, BringConnectManager connectManager)
  {
    fragment.connectManager = connectManager;
  }
  
  public static void injectConnectTracking(BringConnectMappingFragment fragment, BringConnectTracking connectTracking)
  {
    fragment.connectTracking = connectTracking;
  }
  
  public static void injectFirebaseAnalyticsTracker(BringConnectMappingFragment fragment, BringFirebaseAnalyticsTracker firebaseAnalyticsTracker)
  {
    fragment.firebaseAnalyticsTracker = firebaseAnalyticsTracker;
  }
  
  /**
   * firebaseTracker and firebaseAnalyticsTracker have the same type but are separate fields, each
   * set by its own method.
   */
  public static void injectFirebaseTracker(BringConnectMappingFragment fragment, BringFirebaseAnalyticsTracker firebaseTracker)
  {
    fragment.firebaseTracker = firebaseTracker;
  }
  
  /**
   * The two FeatureToggle fields share a type, so the method name, not the argument type, picks
   * which toggle is set; passing them crossed compiles without complaint.
   */
  public static void injectInlineChooserFeature(BringConnectMappingFragment fragment, FeatureToggle inlineChooserFeature)
  {
    fragment.inlineChooserFeature = inlineChooserFeature;
  }
  
  public static void injectNavigator(BringConnectMappingFragment fragment, BringConnectNavigator navigator)
  {
    fragment.navigator = navigator;
  }
  
  public static void injectPicasso(BringConnectMappingFragment fragment, Picasso picasso)
  {
    fragment.picasso = picasso;
  }
  
  public static void injectPresenter(BringConnectMappingFragment fragment, BringConnectMappingPresenter presenter)
  {
    fragment.presenter = presenter;
  }
  
  public static void injectProminentAddFeature(BringConnectMappingFragment fragment, FeatureToggle prominentAddFeature)
  {
    fragment.prominentAddFeature = prominentAddFeature;
  }
  
  public static void injectUserSettings(BringConnectMappingFragment fragment, BringUserSettings userSettings)
  {
    fragment.userSettings = userSettings;
  }
  
  @Deprecated
  public void injectMembers(BringConnectMappingFragment fragment)
  {
    // Field-by-field injection through this instance method is refused with an Error pointing at
    // BringConnectModule; the static methods above are the working path.
    throw new Error("This provides methods was added by BringConnectModule, make sure to include it (or it's super set) in your app Component, for example 'AndroidApplicationComponent' or similar");
  }
}
