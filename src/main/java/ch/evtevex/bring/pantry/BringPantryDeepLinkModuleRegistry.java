package ch.evtevex.bring.pantry;

import com.airbnb.deeplinkdispatch.BaseRegistry;

/**
 * Adds no behaviour of its own: both arrays go to BaseRegistry exactly as received.
 */
public final class BringPantryDeepLinkModuleRegistry extends BaseRegistry {

    public BringPantryDeepLinkModuleRegistry(byte[] moduleBytes, String[] moduleStrings) {
        super(moduleBytes, moduleStrings);
    }
}
