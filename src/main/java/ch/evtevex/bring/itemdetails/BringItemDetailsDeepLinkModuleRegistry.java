package ch.evtevex.bring.itemdetails;

import com.airbnb.deeplinkdispatch.BaseRegistry;

/**
 * Adds nothing of its own. The index bytes and value strings pass unchanged to BaseRegistry.
 */
public final class BringItemDetailsDeepLinkModuleRegistry extends BaseRegistry {
    public BringItemDetailsDeepLinkModuleRegistry(byte[] indexData, String[] values) {
        super(indexData, values);
    }
}
