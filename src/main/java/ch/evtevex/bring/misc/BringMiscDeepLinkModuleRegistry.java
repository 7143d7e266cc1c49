package ch.evtevex.bring.misc;

import com.airbnb.deeplinkdispatch.BaseRegistry;

/**
 * Passes the pattern bytes and parameter names to BaseRegistry unchanged.
 */
public final class BringMiscDeepLinkModuleRegistry extends BaseRegistry {
  public BringMiscDeepLinkModuleRegistry(final byte[] cookedPattern,
                                         final String[] paramNames) {
    super(cookedPattern, paramNames);
  }
}
