package ch.evtevex.bring.templates;

import com.airbnb.deeplinkdispatch.BaseRegistry;

/**
 * Passes the encoded match data and URI list unchanged to BaseRegistry.
 */
public final class BringTemplatesDeepLinkModuleRegistry extends BaseRegistry {
  public BringTemplatesDeepLinkModuleRegistry(byte[] data, String[] deeplinkUris) {
    super(data, deeplinkUris);
  }
}
