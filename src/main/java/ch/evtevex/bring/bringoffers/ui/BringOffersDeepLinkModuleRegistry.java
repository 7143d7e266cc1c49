package ch.evtevex.bring.bringoffers.ui;

import com.airbnb.deeplinkdispatch.BaseRegistry;

public final class BringOffersDeepLinkModuleRegistry extends BaseRegistry {
	public BringOffersDeepLinkModuleRegistry(byte[] simpleIndexes, String[] parameters) {
		// Hands both tables to BaseRegistry unchanged and checks nothing.
		super(simpleIndexes, parameters);
	}
}
