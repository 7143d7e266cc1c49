/*
 * Assigns dependencies to the package-visible fields of a login options fragment, one static
 * setter per field, so a caller can fill connectManager, connectTracking and experimentManager
 * directly. The instance method that would inject every member at once does not work here; it
 * throws instead.
 */
package ch.evtevex.bring.connect.ui.loginoptions;

import ch.evtevex.bring.connect.BringConnectManager;
import ch.evtevex.bring.connect.BringConnectTracking;
import ch.evtevex.bring.featuretoggles.experiments.BringExperimentManager;

import dagger.MembersInjector;

public final class BringConnectLoginOptionsFragment_MembersInjector
  implements MembersInjector<BringConnectLoginOptionsFragment>
{
  public static void injectConnectManager(BringConnectLoginOptionsFragment fragment, BringConnectManager connectManager)
  {
    fragment.connectManager = connectManager;
  }
  
  public static void injectConnectTracking(BringConnectLoginOptionsFragment fragment, BringConnectTracking connectTracking)
  {
    fragment.connectTracking = connectTracking;
  }
  
  public static void injectExperimentManager(BringConnectLoginOptionsFragment fragment, BringExperimentManager experimentManager)
  {
    fragment.experimentManager = experimentManager;
  }
  
  @Deprecated
  public void injectMembers(BringConnectLoginOptionsFragment fragment)
  {
    // Throwing Error rather than an exception makes a missing module binding fail loudly at the
    // first injection attempt, since catch blocks for Exception do not catch it.
    throw new Error("This provides methods was added by BringConnectModule, make sure to include it (or it's super set) in your app Component, for example 'AndroidApplicationComponent' or similar");
  }
}
