package ch.evtevex.bring.activators;

import com.airbnb.deeplinkdispatch.BaseRegistry;

/**
 * Adds nothing to BaseRegistry; the index and prefixes are handed over as given.
 */
public final class BringActivatorsDeepLinkModuleRegistry extends BaseRegistry {
  public BringActivatorsDeepLinkModuleRegistry(byte[] index, String[] indexPrefix) {
    super(index, indexPrefix);
  }
}
