package ch.evtevex.bring.deeplinks;

import com.airbnb.deeplinkdispatch.BaseRegistry;

public final class BringDeepLinkModuleRegistry extends BaseRegistry {
  /**
   * Passes the registry bytes and strings to BaseRegistry unchanged.
   */
  public BringDeepLinkModuleRegistry(byte[] registryBytes, String[] registryStrings) {
    super(registryBytes, registryStrings);
  }
}
