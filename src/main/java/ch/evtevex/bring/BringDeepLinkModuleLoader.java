/*
 * Maps incoming deep link URIs to the activity or intent factory that handles them, through the
 * DeepLinkDispatch Parser contract. REGISTRY holds one DeepLinkEntry per URI template. A CLASS
 * entry names the activity to launch, and a METHOD entry names a class and a method that builds
 * the intent. parseUri walks the list in order and returns the first entry whose template matches,
 * so the order of entries decides which template wins.
 */
package ch.evtevex.bring;

import ch.evtevex.bring.activities.BringMainViewActivity;
import ch.evtevex.bring.activities.BringShareActivatorActivity;
import ch.evtevex.bring.activities.activators.rating.BringRatingActivatorActivity;
import ch.evtevex.bring.activities.activators.recomend.BringRecommendFriendActivatorActivity;
import ch.evtevex.bring.activities.activators.web.BringWebActivatorActivity;
import ch.evtevex.bring.activities.invitations.BringInvitationSendActivity;
import ch.evtevex.bring.activities.invitations.BringReceiveInvitationLinkActivity;
import ch.evtevex.bring.activities.login.BringMagicLoginActivity;
import ch.evtevex.bring.activities.login.BringRegistrationActivity;
import ch.evtevex.bring.activities.settings.lists.BringAssistantListsEnableSyncActivity;

import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.Parser;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class BringDeepLinkModuleLoader implements Parser {

	/**
	 * Order matters because parseUri stops at the first match: the fixed view/... templates such
	 * as view/registration come before the catch-all view/{view}, which would also match them, and
	 * view/{view}/filter/{filterId} is also tried first. The list is unmodifiable and fixed in
	 * size.
	 */
	public static final List<DeepLinkEntry> REGISTRY = Collections.unmodifiableList(Arrays.asList(
			new DeepLinkEntry("bring://deeplink.nordadex.com/view/{view}/filter/{filterId}", DeepLinkEntry.Type.CLASS,
					BringMainViewActivity.class, null),
			new DeepLinkEntry("bring://deeplink.nordadex.com/items/purchase/{purchaseItemId}", DeepLinkEntry.Type.CLASS,
					BringMainViewActivity.class, null),
			new DeepLinkEntry("bring://deeplink.nordadex.com/view/invite-send/{listUuid}", DeepLinkEntry.Type.METHOD,
					BringInvitationSendActivity.DeeplinkIntents.class, "intentForDeepLinkMethod"),
			new DeepLinkEntry("bring://deeplink.nordadex.com/share/{shareType}/{shareAction}", DeepLinkEntry.Type.CLASS,
					BringMainViewActivity.class, null),
			new DeepLinkEntry("bring://deeplink.nordadex.com/login/magic?code={magicCode}", DeepLinkEntry.Type.METHOD,
					BringMagicLoginActivity.DeeplinkIntents.class, "intentForDeepLinkMethod"),
			new DeepLinkEntry("bring://deeplink.nordadex.com/view/assistantlists", DeepLinkEntry.Type.METHOD,
					BringAssistantListsEnableSyncActivity.DeeplinkIntents.class, "intentForDeepLinkMethod"),
			new DeepLinkEntry("bring://deeplink.nordadex.com/view/ratingactivator", DeepLinkEntry.Type.METHOD,
					BringRatingActivatorActivity.class, "intentForDeepLinkMethod"),
			new DeepLinkEntry("bring://deeplink.nordadex.com/view/recommendfriendactivator", DeepLinkEntry.Type.METHOD,
					BringRecommendFriendActivatorActivity.DeeplinkIntents.class, "intentForDeepLinkMethod"),
			new DeepLinkEntry("bring://deeplink.nordadex.com/view/registration", DeepLinkEntry.Type.CLASS, BringRegistrationActivity.class,
					null),
			new DeepLinkEntry("bring://deeplink.nordadex.com/view/shareactivator", DeepLinkEntry.Type.METHOD,
					BringShareActivatorActivity.class, "intentForTaskStackBuilderMethods"),
			new DeepLinkEntry("bring://deeplink.nordadex.com/view/webactivator", DeepLinkEntry.Type.METHOD, BringWebActivatorActivity.class,
					"intentForDeepLinkMethod"),
			new DeepLinkEntry("bring://deeplink.nordadex.com/invitationlinks/{invitationLinkUuid}", DeepLinkEntry.Type.METHOD,
					BringReceiveInvitationLinkActivity.DeeplinkIntents.class, "intentForDeepLinkMethod"),
			new DeepLinkEntry("bring://deeplink.nordadex.com/view/{view}", DeepLinkEntry.Type.CLASS, BringMainViewActivity.class, null)));

	@Override
	public DeepLinkEntry parseUri(final String uri) {
		// This is a linear scan over every template on each lookup, so the cost grows with the
		// number of entries.
		for (DeepLinkEntry entry : REGISTRY) {
			if (entry.matches(uri)) {
				return entry;
			}
		}
		// Null means no template matched the URI, and callers must handle that case.
		return null;
	}
}
