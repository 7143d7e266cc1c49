package ch.evtevex.bring.bundles.activator;

import com.airbnb.deeplinkdispatch.BaseRegistry;

public final class BringBundlesDeepLinkModuleRegistry extends BaseRegistry {
  /**
   * Both arrays go to BaseRegistry unchanged; this class adds no behaviour.
   */
  public BringBundlesDeepLinkModuleRegistry(byte[] modulesUsed, String[] activitiesNames) {
    super(modulesUsed, activitiesNames);
  }
}
