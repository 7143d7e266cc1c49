package ch.evtevex.bring.specials;

import com.airbnb.deeplinkdispatch.BaseRegistry;

/**
 * Deep link registry for this module; all lookup behavior comes from BaseRegistry.
 */
public final class BringSpecialsDeepLinkModuleRegistry extends BaseRegistry {
    public BringSpecialsDeepLinkModuleRegistry(byte[] databuffer, String[] strings) {
        super(databuffer, strings);
    }
}
