package ch.evtevex.bring.settings;

import com.airbnb.deeplinkdispatch.BaseRegistry;

/**
 * Thin wrapper that passes the byte table and string array straight to BaseRegistry.
 */
public final class BringSettingsDeepLinkModuleRegistry extends BaseRegistry {
  public BringSettingsDeepLinkModuleRegistry(byte[] bs, String[] ss) {
    super(bs, ss);
  }
}
