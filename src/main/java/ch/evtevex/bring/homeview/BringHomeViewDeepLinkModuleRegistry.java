package ch.evtevex.bring.homeview;

import com.airbnb.deeplinkdispatch.BaseRegistry;

/**
 * Passes the host table and scheme list to BaseRegistry unchanged.
 */
public final class BringHomeViewDeepLinkModuleRegistry extends BaseRegistry {
	public BringHomeViewDeepLinkModuleRegistry(byte[] deeplinkHosts, String[] deeplinkSchemes) {
		super(deeplinkHosts, deeplinkSchemes);
	}
}
