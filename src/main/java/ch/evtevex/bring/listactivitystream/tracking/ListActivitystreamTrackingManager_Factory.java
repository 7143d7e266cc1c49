/*
 * Each get call builds a new instance, casting the single provider's value to whatever type the
 * selected branch needs. So the provider passed in must match the classId chosen at construction.
 */
package ch.evtevex.bring.listactivitystream.tracking;

import ch.evtevex.bring.featuretoggles.BringFeatureManager;
import ch.evtevex.bring.tracking.tracker.BringUserBehaviourTracking;
import ch.evtevex.common.featuretoggles.model.BinaryFeatureToggle;
import com.braze.Braze$$ExternalSyntheticLambda116;
import dagger.internal.Factory;
import dagger.internal.Provider;

// Shared factory: class id 0 builds the tracking manager, any other id a feature toggle backed by the feature manager.
public final class ListActivitystreamTrackingManager_Factory implements Factory<Object> {
  public final int classId;
  public final Provider<?> userBehaviorTrackerProvider;

  public ListActivitystreamTrackingManager_Factory(Provider<?> userBehaviorTrackerProvider, int classId) {
    this.classId = classId;
    this.userBehaviorTrackerProvider = userBehaviorTrackerProvider;
  }

  @Override
  public Object get() {
    switch (classId) {
      case 0:
        return new ListActivitystreamTrackingManager(
            (BringUserBehaviourTracking) userBehaviorTrackerProvider.get()
        );
      default:
        // The same provider field is reused here and must supply a BringFeatureManager, not a
        // tracking object, for any non-zero classId.
        BringFeatureManager featureManager = (BringFeatureManager) userBehaviorTrackerProvider.get();
        return new BinaryFeatureToggle(new Braze$$ExternalSyntheticLambda116(1, featureManager));
    }
  }
}
