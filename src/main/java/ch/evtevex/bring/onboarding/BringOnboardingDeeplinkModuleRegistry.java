package ch.evtevex.bring.onboarding;

import ch.evtevex.bring.onboarding.invitations.ui.BringInvitationLoadingActivity;
import ch.evtevex.bring.onboarding.invitations.ui.BringInvitationStateActivity;
import ch.evtevex.bring.onboarding.invitations.ui.BringReceiveInvitationLinkActivity;
import ch.evtevex.bring.onboarding.listcompilation.ui.BringListCompilationNavigationActivity;
import ch.evtevex.bring.onboarding.login.BringMagicLoginActivity;
import ch.evtevex.bring.onboarding.misc.BringUserSetupActivity;

import com.airbnb.deeplinkdispatch.BaseRegistry;
import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.base.Utils;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * The deep links of BringOnboardingDeeplinkModule in DeepLinkDispatch 5's registry form (entry list, match index,
 * path-segment replacement keys), as deeplinks/BringDeepLinkModuleRegistry has it; the dispatcher matches the
 * entries' URI templates in list order and hands the query parameters (the magic link's code) to the screen as
 * extras. The paths are the ones of the older DeepLinkDispatch 3 table BringOnboardingDeeplinkModuleLoader, on the
 * app's own link host; where that table names a screen of an older version (registration, welcome), the entry opens
 * the current host of those screens, OnboardingNavigationActivity, which picks its start screen from the link
 * ("registration" -> the e-mail screen). "/view/list/invite" is share's (share/BringShareDeepLinkModuleRegistry).
 * The magic log-in, e-mail invitation and invitation links that the backend mails and shares come on the host that
 * helpers/BringDeeplinkValidator checks such links for, in the "bring" scheme the deep-link entry gives every link.
 */
public final class BringOnboardingDeeplinkModuleRegistry extends BaseRegistry {

  private static final List<DeepLinkEntry> ENTRIES = Collections.unmodifiableList(Arrays.<DeepLinkEntry>asList(
        new DeepLinkEntry("bring://deeplink.nordadex.com/internal/login/magic?code={magicCode}", DeepLinkEntry.Type.METHOD, BringMagicLoginActivity.DeeplinkIntents.class, "intentForDeepLinkMethodInternal"),
        new DeepLinkEntry("bring://deeplink.nordadex.com/internal/invitations/", DeepLinkEntry.Type.METHOD, BringInvitationLoadingActivity.DeeplinkIntents.class, "buildIntentForUuidIntent"),
        new DeepLinkEntry("bring://deeplink.nordadex.com/internal/login/usersetup", DeepLinkEntry.Type.METHOD, BringUserSetupActivity.DeeplinkIntents.class, "intentForDeepLinkMethodInternal"),
        new DeepLinkEntry("bring://deeplink.nordadex.com/internal/view/invitations", DeepLinkEntry.Type.METHOD, BringInvitationStateActivity.DeeplinkIntent.class, "intentForDeepLinkMethodInternal"),
        new DeepLinkEntry("bring://deeplink.nordadex.com/internal/view/listcompilation", DeepLinkEntry.Type.METHOD, BringListCompilationNavigationActivity.DeeplinkIntents.class, "intentForDeepLinkMethodInternal"),
        new DeepLinkEntry("bring://deeplink.nordadex.com/internal/view/registration", DeepLinkEntry.Type.METHOD, OnboardingNavigationActivity.DeeplinkIntents.class, "intentForDeepLinkMethodInternal"),
        new DeepLinkEntry("bring://deeplink.nordadex.com/internal/view/welcome", DeepLinkEntry.Type.METHOD, OnboardingNavigationActivity.DeeplinkIntents.class, "intentForDeepLinkMethodInternal"),
        new DeepLinkEntry("bring://deeplink.nordadex.com/internal/invitationlinks/{invitationLinkUuid}", DeepLinkEntry.Type.METHOD, BringReceiveInvitationLinkActivity.DeeplinkIntents.class, "intentForDeepLinkMethodInternal"),
        new DeepLinkEntry("bring://deeplink.nordadex.com/internal/invitations/{invitationUuid}", DeepLinkEntry.Type.METHOD, BringInvitationLoadingActivity.DeeplinkIntents.class, "buildIntentForUuidIntent"),
        new DeepLinkEntry("bring://deeplink.nordadex.com/login/magic?code={magicCode}", DeepLinkEntry.Type.METHOD, BringMagicLoginActivity.DeeplinkIntents.class, "intentForDeepLinkMethod"),
        new DeepLinkEntry("bring://deeplink.nordadex.com/invitations/", DeepLinkEntry.Type.METHOD, BringInvitationLoadingActivity.DeeplinkIntents.class, "buildIntentForUuid"),
        new DeepLinkEntry("bring://deeplink.nordadex.com/login/usersetup", DeepLinkEntry.Type.METHOD, BringUserSetupActivity.DeeplinkIntents.class, "intentForDeepLinkMethod"),
        new DeepLinkEntry("bring://deeplink.nordadex.com/view/invitations", DeepLinkEntry.Type.METHOD, BringInvitationStateActivity.DeeplinkIntent.class, "intentForDeepLinkMethod"),
        new DeepLinkEntry("bring://deeplink.nordadex.com/view/listcompilation", DeepLinkEntry.Type.METHOD, BringListCompilationNavigationActivity.DeeplinkIntents.class, "intentForDeepLinkMethod"),
        new DeepLinkEntry("bring://deeplink.nordadex.com/view/registration", DeepLinkEntry.Type.METHOD, OnboardingNavigationActivity.DeeplinkIntents.class, "intentForDeepLinkMethod"),
        new DeepLinkEntry("bring://deeplink.nordadex.com/view/welcome", DeepLinkEntry.Type.METHOD, OnboardingNavigationActivity.DeeplinkIntents.class, "intentForDeepLinkMethod"),
        new DeepLinkEntry("bring://deeplink.nordadex.com/invitationlinks/{invitationLinkUuid}", DeepLinkEntry.Type.METHOD, BringReceiveInvitationLinkActivity.DeeplinkIntents.class, "intentForDeepLinkMethod"),
        new DeepLinkEntry("bring://deeplink.nordadex.com/invitations/{invitationUuid}", DeepLinkEntry.Type.METHOD, BringInvitationLoadingActivity.DeeplinkIntents.class, "buildIntentForUuid"),
        new DeepLinkEntry("bring://links.shoppinglist.example/login/magic?code={magicCode}", DeepLinkEntry.Type.METHOD, BringMagicLoginActivity.DeeplinkIntents.class, "intentForDeepLinkMethod"),
        new DeepLinkEntry("bring://links.shoppinglist.example/invitationlinks/{invitationLinkUuid}", DeepLinkEntry.Type.METHOD, BringReceiveInvitationLinkActivity.DeeplinkIntents.class, "intentForDeepLinkMethod"),
        new DeepLinkEntry("bring://links.shoppinglist.example/invitations/{invitationUuid}", DeepLinkEntry.Type.METHOD, BringInvitationLoadingActivity.DeeplinkIntents.class, "buildIntentForUuid")
  ));

  public BringOnboardingDeeplinkModuleRegistry() {
    this(Utils.readMatchIndexFromStrings(new String[] {""}), new String[] {});
  }

  public BringOnboardingDeeplinkModuleRegistry(byte[] matchIndex, String[] pathSegmentReplacementKeys) {
    super(ENTRIES, matchIndex, new HashSet<>(Arrays.asList(pathSegmentReplacementKeys)));
  }
}
