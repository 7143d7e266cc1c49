/*
 * Resolves deep link URIs to the entry that builds an intent for BringBrochureDeeplinkActivity. A
 * fixed, unmodifiable registry of four URI templates is built once when the class loads. parseUri
 * walks the registry in declaration order and returns the first template that matches.
 */
package ch.evtevex.bring.offers;

import ch.evtevex.bring.offers.ui.viewer.BringBrochureDeeplinkActivity;

import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.Parser;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Loads the registry of deep link uris and their target activities.
 */
public final class BringOffersDeepLinkModuleLoader implements Parser
{
	public static final List<DeepLinkEntry> REGISTRY;

	static
	{
		// Templates with a {page} segment come before their shorter forms. Internal paths map to
		// intentForInternalDeepLinkMethod and the others to intentForDeepLinkMethod. Because
		// lookup stops at the first match, this order decides which entry handles a URI.
		DeepLinkEntry[] REGISTRY_ARRAY = {
				new DeepLinkEntry("shoplist://deeplink.shoplist.example/internal/view/offers/{partnerId}/{brochureId}/{page}", DeepLinkEntry.Type.METHOD, BringBrochureDeeplinkActivity.DeeplinkIntents.class, "intentForInternalDeepLinkMethod"),
				new DeepLinkEntry("shoplist://deeplink.shoplist.example/internal/view/offers/{partnerId}/{brochureId}", DeepLinkEntry.Type.METHOD, BringBrochureDeeplinkActivity.DeeplinkIntents.class, "intentForInternalDeepLinkMethod"),
				new DeepLinkEntry("shoplist://deeplink.shoplist.example/view/offers/{partnerId}/{brochureId}/{page}", DeepLinkEntry.Type.METHOD, BringBrochureDeeplinkActivity.DeeplinkIntents.class, "intentForDeepLinkMethod"),
				new DeepLinkEntry("shoplist://deeplink.shoplist.example/view/offers/{partnerId}/{brochureId}", DeepLinkEntry.Type.METHOD, BringBrochureDeeplinkActivity.DeeplinkIntents.class, "intentForDeepLinkMethod")
		};
		REGISTRY = Collections.unmodifiableList(Arrays.asList(REGISTRY_ARRAY));
	}

	public BringOffersDeepLinkModuleLoader()
	{
	}

	@Override
	public DeepLinkEntry parseUri(String uri)
	{
		for (DeepLinkEntry entry : REGISTRY)
		{
			if (entry.matches(uri))
			{
				return entry;
			}
		}
		// A null result means no template matched, and callers must handle it.
		return null;
	}
}
