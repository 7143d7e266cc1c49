/*
 * Assigns fields of the shoppable list mapping fragment, one static method per field: connect
 * manager and tracking, two analytics tracker fields, navigator, image loader, presenter and user
 * settings. Each method is a single assignment with no checks, so order between them does not
 * matter to this code and a later call overwrites an earlier one.
 */
package ch.evtevex.bring.connect.ui.mapping.shoppablelist;

import ch.evtevex.bring.connect.BringConnectManager;
import ch.evtevex.bring.connect.BringConnectTracking;
import ch.evtevex.bring.connect.ui.BringConnectNavigator;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.tracking.firebase.BringFirebaseAnalyticsTracker;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

public final class BringConnectShoppableListMappingFragment_MembersInjector
  implements MembersInjector<BringConnectShoppableListMappingFragment>
{
  public static void injectConnectManager(BringConnectShoppableListMappingFragment fragment, BringConnectManager connectManager)
  {
    fragment.connectManager = connectManager;
  }
  
  public static void injectConnectTracking(BringConnectShoppableListMappingFragment fragment, BringConnectTracking connectTracking)
  {
    fragment.connectTracking = connectTracking;
  }
  
  public static void injectFirebaseAnalyticsTracker(BringConnectShoppableListMappingFragment fragment, BringFirebaseAnalyticsTracker firebaseAnalyticsTracker)
  {
    fragment.firebaseAnalyticsTracker = firebaseAnalyticsTracker;
  }
  
  /**
   * Same tracker type as firebaseAnalyticsTracker but a distinct field; each must be set through
   * its own method.
   */
  public static void injectFirebaseTracker(BringConnectShoppableListMappingFragment fragment, BringFirebaseAnalyticsTracker firebaseTracker)
  {
    fragment.firebaseTracker = firebaseTracker;
  }
  
  public static void injectNavigator(BringConnectShoppableListMappingFragment fragment, BringConnectNavigator navigator)
  {
    fragment.navigator = navigator;
  }
  
  public static void injectPicasso(BringConnectShoppableListMappingFragment fragment, Picasso picasso)
  {
    fragment.picasso = picasso;
  }
  
  /**
   * Stores the presenter as given; no link to the navigator or other fields is made here.
   */
  public static void injectPresenter(BringConnectShoppableListMappingFragment fragment, BringConnectShoppableListMappingPresenter presenter)
  {
    fragment.presenter = presenter;
  }
  
  public static void injectUserSettings(BringConnectShoppableListMappingFragment fragment, BringUserSettings userSettings)
  {
    fragment.userSettings = userSettings;
  }
  
  @Deprecated
  public void injectMembers(BringConnectShoppableListMappingFragment fragment)
  {
    // The instance injection method always throws an Error naming BringConnectModule, so injection
    // must go through the static setters.
    throw new Error("This provides methods was added by BringConnectModule, make sure to include it (or it's super set) in your app Component, for example 'AndroidApplicationComponent' or similar");
  }
}
