package ch.evtevex.bring.wallet;

import com.airbnb.deeplinkdispatch.BaseRegistry;

public final class BringWalletDeepLinkModuleRegistry extends BaseRegistry {
  /**
   * Hands the byte table and strings to BaseRegistry unchanged.
   */
  public BringWalletDeepLinkModuleRegistry(byte[] baseRegistryData, String[] stringsArray) {
    super(baseRegistryData, stringsArray);
  }
}
