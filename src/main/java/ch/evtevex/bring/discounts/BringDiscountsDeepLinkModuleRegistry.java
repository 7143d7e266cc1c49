package ch.evtevex.bring.discounts;

import com.airbnb.deeplinkdispatch.BaseRegistry;

public final class BringDiscountsDeepLinkModuleRegistry extends BaseRegistry {
  /**
   * Passes the registry bytes and strings to BaseRegistry unchanged.
   */
  public BringDiscountsDeepLinkModuleRegistry(byte[] registryBytes, String[] registryStrings) {
    super(registryBytes, registryStrings);
  }
}
