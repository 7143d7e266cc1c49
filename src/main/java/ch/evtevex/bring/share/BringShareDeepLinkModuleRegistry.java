package ch.evtevex.bring.share;

import com.airbnb.deeplinkdispatch.BaseRegistry;

/**
 * Deep link registry for this module; all lookup behavior comes from BaseRegistry.
 */
public final class BringShareDeepLinkModuleRegistry extends BaseRegistry {
    /**
     * Both arrays are passed to BaseRegistry unchanged, and this class adds no matching logic.
     */
    public BringShareDeepLinkModuleRegistry(byte[] databuffer, String[] strings) {
        super(databuffer, strings);
    }
}
