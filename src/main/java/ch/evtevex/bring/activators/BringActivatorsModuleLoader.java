/*
 * Maps bring-scheme deep link URIs to the static methods that build intents or task stacks for the
 * activator screens, for the DeepLinkDispatch library. A static block builds twelve DeepLinkEntry
 * objects once, when the class loads, and freezes them as an unmodifiable list. Each entry pairs a
 * URI template with a DeeplinkIntents class and a method name of type METHOD. parseUri scans that
 * list in order and returns the first entry whose template matches, or null when none does.
 */
package ch.evtevex.bring.activators;

import ch.evtevex.bring.activators.configurable.BringConfigurableActivatorActivity;
import ch.evtevex.bring.activators.list.BringListCreationActivatorActivity;
import ch.evtevex.bring.activators.location.BringGeoLocationActivity;
import ch.evtevex.bring.activators.location.BringRequestLocationPermissionActivity;
import ch.evtevex.bring.activators.recommend.BringRecommendFriendActivatorActivity;
import ch.evtevex.bring.activators.web.BringWebActivatorActivity;

import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.Parser;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

final public class BringActivatorsModuleLoader implements Parser {
    public static final List<DeepLinkEntry> REGISTRY;

    @Override
    public DeepLinkEntry parseUri(final String uri) {
        // Scans the whole list linearly on each call, so list order settles overlaps: if two
        // templates matched the same URI, the earlier one would be returned. A null result means
        // nothing matched, and callers must handle it.
        return REGISTRY.stream().filter(e -> e.matches(uri)).findFirst().orElse(null);
    }

    static {
        // A LinkedList keeps insertion order, which parseUri's first-match rule depends on. The
        // six internal paths are added before their six public counterparts. Target methods are
        // named by string, so renaming one in its DeeplinkIntents class means changing the string
        // here too, because the compiler cannot catch a mismatch.
        List<DeepLinkEntry> registry = new LinkedList<>();
        registry.add(new DeepLinkEntry("bring://deeplink.nordadex.com/internal/view/messages?url={url}",DeepLinkEntry.Type.METHOD,BringConfigurableActivatorActivity.DeeplinkIntents.class, "intentForDeepLinkMethodInternal"));registry.add(new DeepLinkEntry("bring://deeplink.nordadex.com/internal/lists/inspirations",DeepLinkEntry.Type.METHOD,BringListCreationActivatorActivity.DeeplinkIntents.class, "intentForDeepLinkMethodInternal"));registry.add(new DeepLinkEntry("bring://deeplink.nordadex.com/internal/view/recommendfriendactivator",DeepLinkEntry.Type.METHOD,BringRecommendFriendActivatorActivity.DeeplinkIntents.class, "intentForDeepLinkMethodInternal"));registry.add(new DeepLinkEntry("bring://deeplink.nordadex.com/internal/view/requestlocation",DeepLinkEntry.Type.METHOD,BringGeoLocationActivity.DeeplinkIntents.class, "intentForInternalBringGeoLocationActivity"));registry.add(new DeepLinkEntry("bring://deeplink.nordadex.com/internal/view/requestlocationpermission",DeepLinkEntry.Type.METHOD,BringRequestLocationPermissionActivity.DeeplinkIntents.class, "intentForInternalAppInvitationLinks"));registry.add(new DeepLinkEntry("bring://deeplink.nordadex.com/internal/view/webactivator",DeepLinkEntry.Type.METHOD,BringWebActivatorActivity.DeeplinkIntents.class, "intentForDeepLinkMethodInternal"));registry.add(new DeepLinkEntry("bring://deeplink.nordadex.com/view/messages?url={url}",DeepLinkEntry.Type.METHOD,BringConfigurableActivatorActivity.DeeplinkIntents.class, "intentForDeepLinkMethod"));registry.add(new DeepLinkEntry("bring://deeplink.nordadex.com/lists/inspirations",DeepLinkEntry.Type.METHOD,BringListCreationActivatorActivity.DeeplinkIntents.class, "intentForDeepLinkMethod"));registry.add(new DeepLinkEntry("bring://deeplink.nordadex.com/view/recommendfriendactivator",DeepLinkEntry.Type.METHOD,BringRecommendFriendActivatorActivity.DeeplinkIntents.class, "intentForDeepLinkMethod"));registry.add(new DeepLinkEntry("bring://deeplink.nordadex.com/view/requestlocationpermission",DeepLinkEntry.Type.METHOD,BringRequestLocationPermissionActivity.DeeplinkIntents.class, "intentForAppInvitationLinks"));registry.add(new DeepLinkEntry("bring://deeplink.nordadex.com/view/requestlocation",DeepLinkEntry.Type.METHOD,BringGeoLocationActivity.DeeplinkIntents.class, "taskStackForBringGeoLocationActivity"));registry.add(new DeepLinkEntry("bring://deeplink.nordadex.com/view/webactivator",DeepLinkEntry.Type.METHOD,BringWebActivatorActivity.DeeplinkIntents.class, "intentForDeepLinkMethod"));
        // REGISTRY is public, so the wrap keeps outside code from changing it; a call such as
        // add() on it throws UnsupportedOperationException.
        REGISTRY = Collections.unmodifiableList(registry);
    }
}
