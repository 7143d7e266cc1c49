package ch.evtevex.bring.premium;

import com.airbnb.deeplinkdispatch.BaseRegistry;

/**
 * Deep-link registry that passes the host pattern bytes and schemes to BaseRegistry unchanged.
 */
public final class BringPremiumDeepLinkModuleRegistry extends BaseRegistry {
  public BringPremiumDeepLinkModuleRegistry(byte[] hostPatternByte, String[] schemes) {
    super(hostPatternByte, schemes);
  }
}
