package ch.evtevex.bring.inspirations;

import com.airbnb.deeplinkdispatch.BaseRegistry;

/**
 * Passes the host table and the scheme list unchanged to BaseRegistry for deep-link matching.
 */
public final class BringInspirationsDeepLinkModuleRegistry extends BaseRegistry {

    public BringInspirationsDeepLinkModuleRegistry(byte[] hosts, String[] schemes) {
        super(hosts, schemes);
    }
}
