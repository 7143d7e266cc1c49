package ch.evtevex.bring.listactivitystream;

import com.airbnb.deeplinkdispatch.BaseRegistry;

public final class BringListActivitystreamDeepLinkModuleRegistry extends BaseRegistry {

    /**
     * Passes seed and salt unchanged to BaseRegistry and adds nothing of its own.
     */
    public BringListActivitystreamDeepLinkModuleRegistry(byte[] seed, String[] salt) {
        super(seed, salt);
    }

}
