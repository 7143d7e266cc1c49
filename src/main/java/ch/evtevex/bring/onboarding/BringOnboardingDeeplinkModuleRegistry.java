package ch.evtevex.bring.onboarding;

import com.airbnb.deeplinkdispatch.BaseRegistry;

public final class BringOnboardingDeeplinkModuleRegistry extends BaseRegistry {
    /**
     * Hands the index bytes and URI table to BaseRegistry unchanged.
     */
    public BringOnboardingDeeplinkModuleRegistry(byte[] indexes, String[] uris) {
        super(indexes, uris);
    }
}
