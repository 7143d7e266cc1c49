/*
 * Turns an incoming deeplink, given either as a string or as the data URI of an Android Intent,
 * into one action on a BringDeeplinkManagerCallback, and reports the outcome as a Single of
 * BringDeeplinkProcessingResult. handleDeeplink picks the source and the intent kind;
 * handleBringDeeplink lets BringDeeplinkValidator classify the URI; each handler then extracts its
 * parameters and calls the callback. Whether the user already has a list
 * (BringUserSettings.hasNoBringList) decides the path: without one, some handlers first run
 * anonymous onboarding and others do nothing. Invitation links query BringInvitationService, and
 * possibly BringServerAdapter, before acting, so their callbacks fire only once those results
 * arrive.
 */
package ch.evtevex.bring.helpers;

import android.content.Intent;
import android.net.Uri;

import ch.evtevex.bring.activities.templates.templateimport.BringTemplateImportParameters;
import ch.evtevex.bring.lib.helpers.BringGoogleAnalyticsTracker;
import ch.evtevex.bring.lib.helpers.BringUserSettings;
import ch.evtevex.bring.lib.model.BringInvitation;
import ch.evtevex.bring.lib.model.BringTheme;
import ch.evtevex.bring.lib.model.UserExistenceResult;
import ch.evtevex.bring.lib.rest.service.BringInvitationService;
import ch.evtevex.bring.lib.rest.service.BringServerAdapter;

import com.google.common.base.Optional;
import com.google.common.collect.Lists;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

import static ch.evtevex.bring.helpers.BringDeeplinkProcessingResult.DEEPLINK_PROCESSED_AND_BRING_INITIALISED;
import static ch.evtevex.bring.helpers.BringDeeplinkProcessingResult.DEEPLINK_UNKNOWN_INVALID_OR_HAS_NO_EFFECT;

/**
 * One instance is shared per object graph. Its fields are final and set only in the constructor,
 * so each call works from the settings and services as they stand at that moment.
 */
@Singleton
public class BringDeeplinkManager {

   /**
    * The validator both recognises the kind of a URI and parses its parameters; the other
    * collaborators perform the resulting actions.
    */
   private final BringDeeplinkValidator bringDeeplinkValidator;
   private final BringUserSettings bringUserSettings;
   private final BringServerAdapter bringServerAdapter;
   private final BringInvitationService bringInvitationService;
   private final BringThemeManager bringThemeManager;
   private final BringGoogleAnalyticsTracker bringGoogleAnalyticsTracker;
   private final BringAnonymousOnboarder bringAnonymousOnboarder;
   private final BringAddItemFromDeeplinkHandler addItemFromDeeplinkHandler;

   @Inject
   BringDeeplinkManager(final BringDeeplinkValidator bringDeeplinkValidator, final BringUserSettings bringUserSettings,
         final BringServerAdapter bringServerAdapter, final BringInvitationService bringInvitationService,
         final BringThemeManager bringThemeManager,
         final BringGoogleAnalyticsTracker bringGoogleAnalyticsTracker, final BringAnonymousOnboarder bringAnonymousOnboarder,
         final BringAddItemFromDeeplinkHandler addItemFromDeeplinkHandler) {
      this.bringDeeplinkValidator = bringDeeplinkValidator;
      this.bringUserSettings = bringUserSettings;
      this.bringServerAdapter = bringServerAdapter;
      this.bringInvitationService = bringInvitationService;
      this.bringThemeManager = bringThemeManager;
      this.bringGoogleAnalyticsTracker = bringGoogleAnalyticsTracker;
      this.bringAnonymousOnboarder = bringAnonymousOnboarder;
      this.addItemFromDeeplinkHandler = addItemFromDeeplinkHandler;
   }

   /**
    * A non-blank deeplink string takes precedence over the intent, even when the intent carries
    * data. The intent checks run in a fixed order, and with a blank string and a null intent the
    * result is unknown. For most branches the callback runs during this call and the returned
    * Single only carries the result. The invitation and add-item branches defer their work until
    * the Single is subscribed.
    */
   public Single<BringDeeplinkProcessingResult> handleDeeplink(final BringDeeplinkManagerCallback callback, final Intent intent, final String deeplink) {
      // The check accepts any non-blank string. For example, " " counts as blank and falls through
      // to the intent branches, while "abc" is routed to handleBringDeeplink and rejected there by
      // the validator.
      if (isFirebaseDynamicLink(deeplink)) {
         Timber.i("found a firebase dynamic link: %s", deeplink);
         return handleBringDeeplink(callback, deeplink);
      } else if (intent != null) {
         final Uri data = intent.getData();
         if (data != null) {
            // isDeeplink runs first. A bring-scheme URI that the validator accepts goes through
            // handleBringDeeplink, even if it would also match one of the narrower intent checks
            // below.
            if (isDeeplink(intent)) {
               Timber.i("found a deeplink: %s", data.toString());
               return handleBringDeeplink(callback, data.toString());
            } else if (isLoadInvitationIntent(intent)) {
               // isLoadInvitationIntent has already ensured that the email query parameter is not
               // null.
               return loadInvitationForEmail(callback, data.getQueryParameter("email"));
            } else if (isCreateListIntent(intent)) {
               return showCreateListForTheme(callback, data.getLastPathSegment());
            } else if (isUnlockIconIntent(intent)) {
               return unlockIconForMurmurhash(callback, data.getLastPathSegment());
            }
         }
      }
      return Single.just(DEEPLINK_UNKNOWN_INVALID_OR_HAS_NO_EFFECT);
   }

   private boolean isFirebaseDynamicLink(final String deeplink) {
      return StringUtils.isNotBlank(deeplink);
   }

   private Single<BringDeeplinkProcessingResult> handleBringDeeplink(final BringDeeplinkManagerCallback callback, final String deepLink) {
      Timber.d("handleBringDeeplink() called with: deepLink = [%s]", deepLink);
      final Uri uri = Uri.parse(deepLink);
      // A URI the validator rejects produces no callback call at all.
      if (!bringDeeplinkValidator.isBringDeeplink(uri)) {
         Timber.e("no bring deeplink %s", deepLink);
         return Single.just(DEEPLINK_UNKNOWN_INVALID_OR_HAS_NO_EFFECT);
      }

      // magic login, sticker and invitation link deeplinks are handed to the view directly, without onboarding
      if (bringDeeplinkValidator.isMagicLoginLinkDeeplink(uri)
            || bringDeeplinkValidator.isAddStickersDeeplink(uri)
            || bringDeeplinkValidator.isLoadInvitationLinkDeeplink(uri)) {
         return startViewForDeeplink(callback, uri);
      }

      // The first matching predicate wins, so reordering these branches changes which handler
      // receives a URI that matches more than one.
      if (bringDeeplinkValidator.isLoadInvitationDeeplink(uri)) {
         return loadInvitationForDeeplink(callback, uri);

      } else if (bringDeeplinkValidator.isCreateListDeepLink(uri)) {
         return showCreateListForDeeplink(callback, uri);

      } else if (bringDeeplinkValidator.isPurchaseItemDeeplink(uri)) {
         return purchaseItemWithDetailsForDeeplink(callback, uri);

      } else if (bringDeeplinkValidator.isUnlockItemDeeplink(uri)) {
         return unlockIconForDeepLink(callback, uri);

      } else if (bringDeeplinkValidator.isImportForDeeplink(uri)) {
         return startImportForDeeplink(callback, uri);

      } else if (bringDeeplinkValidator.isViewDeeplink(uri)) {
         return startViewWithOnboardingForDeeplink(callback, uri);
      }

      Timber.e("no known action for deeplink %s", deepLink);

      return Single.just(DEEPLINK_UNKNOWN_INVALID_OR_HAS_NO_EFFECT);
   }

   private Single<BringDeeplinkProcessingResult> showCreateListForTheme(final BringDeeplinkManagerCallback callback, final String themeKey) {
      // Users without a list get no create-list dialog, and an unknown theme key has no effect
      // either.
      if (!bringUserSettings.hasNoBringList()) {
         final BringTheme bringTheme = bringThemeManager.getThemeByKey(themeKey);
         if (bringTheme != null) {
            final List<BringTheme> allPrioritizedThemes = bringThemeManager.getAllThemesPrioritized();
            /*
              if a themeKey is found, it is shown as first option in the create list dialog
             */
            allPrioritizedThemes.remove(bringTheme);
            allPrioritizedThemes.add(0, bringTheme);
            callback.startCreateList(Lists.newArrayList(allPrioritizedThemes));
            return Single.just(DEEPLINK_PROCESSED_AND_BRING_INITIALISED);
         }
      }
      return Single.just(DEEPLINK_UNKNOWN_INVALID_OR_HAS_NO_EFFECT);
   }

   private Single<BringDeeplinkProcessingResult> unlockIconForMurmurhash(final BringDeeplinkManagerCallback callback, final String murmurhash) {
      // The hash itself is passed on unchecked; only the presence of a list is tested.
      if (!bringUserSettings.hasNoBringList()) {
         callback.startUnlockIcon(murmurhash);
         return Single.just(DEEPLINK_PROCESSED_AND_BRING_INITIALISED);
      }
      return Single.just(DEEPLINK_UNKNOWN_INVALID_OR_HAS_NO_EFFECT);
   }

   private Single<BringDeeplinkProcessingResult> startImportForDeeplink(final BringDeeplinkManagerCallback callback, final Uri uri) {

      // If parsing yields nothing, no onboarding starts and the callback is never called.
      final Optional<BringTemplateImportParameters> optionalParameters = bringDeeplinkValidator.parseTemplateImportParameters(uri);
      if (optionalParameters.isPresent()) {
         final BringTemplateImportParameters parameters = optionalParameters.get();
         // Three actions are passed: the first runs at once for users with a list, the second
         // after onboarding that reports a new user, and the third on the other outcomes. The
         // method returns processed right away, before onboarding has finished.
         performActionsWithAnonymousOnboarding(
               () -> callback.startBringImportActivity(parameters, false),
               () -> callback.startBringImportActivity(parameters, true),
               () -> callback.initBring());
         return Single.just(DEEPLINK_PROCESSED_AND_BRING_INITIALISED);
      } else {
         Timber.w("received invalid bringimport deeplink: %s", uri);
         return Single.just(DEEPLINK_UNKNOWN_INVALID_OR_HAS_NO_EFFECT);
      }
   }

   /**
    * opens the deeplink with the "bring" scheme right away, without onboarding
    */
   private Single<BringDeeplinkProcessingResult> startViewForDeeplink(final BringDeeplinkManagerCallback callback, final Uri uri) {
      final Uri linkWithStandardScheme = uri.buildUpon().scheme("bring").build();
      callback.startViewFromDeeplink(linkWithStandardScheme, false);

      return Single.just(DEEPLINK_PROCESSED_AND_BRING_INITIALISED);
   }

   /**
    * opens the deeplink with the "bring" scheme, after anonymous onboarding if there is no list yet
    */
   private Single<BringDeeplinkProcessingResult> startViewWithOnboardingForDeeplink(final BringDeeplinkManagerCallback callback, final Uri uri) {
      // The rewrite happens once, before onboarding, so all three actions capture the same
      // rewritten URI.
      final Uri linkWithStandardScheme = uri.buildUpon().scheme("bring").build();

      performActionsWithAnonymousOnboarding(
            () -> callback.startViewFromDeeplink(linkWithStandardScheme, false),
            () -> callback.startViewFromDeeplink(linkWithStandardScheme, true),
            () -> callback.initBring());

      return Single.just(DEEPLINK_PROCESSED_AND_BRING_INITIALISED);
   }

   private Single<BringDeeplinkProcessingResult> unlockIconForDeepLink(final BringDeeplinkManagerCallback callback, final Uri uri) {
      // This checks for a list before parsing; unlockIconForMurmurhash checks it again.
      if (!bringUserSettings.hasNoBringList()) {
         final Optional<String> optionalMurmurhash = bringDeeplinkValidator.getMurmurhashForUnlockItemDeeplink(uri);
         if (optionalMurmurhash.isPresent()) {
            return unlockIconForMurmurhash(callback, optionalMurmurhash.get());
         } else {
            Timber.w("received invalid unlock item deeplink: %s", uri);
         }
      }
      return Single.just(DEEPLINK_UNKNOWN_INVALID_OR_HAS_NO_EFFECT);
   }

   private Single<BringDeeplinkProcessingResult> loadInvitationForDeeplink(final BringDeeplinkManagerCallback callback, final Uri uri) {
      // Both values are parsed up front. When both are present, the email wins and the uuid is
      // ignored.
      final Optional<String> optionalEmail = bringDeeplinkValidator.getInvitationEmail(uri);
      final Optional<String> optionalUuid = bringDeeplinkValidator.getInvitationUuid(uri);
      if (optionalEmail.isPresent()) {
         return loadInvitationForEmail(callback, optionalEmail.get());
      } else if (optionalUuid.isPresent()) {
         return loadInvitationForUuid(callback, optionalUuid.get());
      } else {
         Timber.w("received invalid invitations deeplink: %s", uri);
      }

      return Single.just(DEEPLINK_UNKNOWN_INVALID_OR_HAS_NO_EFFECT);
   }

   private Single<BringDeeplinkProcessingResult> loadInvitationForEmail(final BringDeeplinkManagerCallback callback, final String email) {
      // observeOn moves processInvitation onto the main thread. doOnError only logs, so the error
      // still reaches the subscriber. map turns every successful load into processed, including
      // the NO_INVITATION and error states, because those arrive as results rather than as errors.
      return bringInvitationService.loadInvitationsForEmail(email)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess(invitationResult -> processInvitation(callback, email, invitationResult))
            .doOnError(e -> Timber.e(e, "exception loading invitations for email %s", email))
            .map(processedDeeplink -> DEEPLINK_PROCESSED_AND_BRING_INITIALISED);
   }

   private Single<BringDeeplinkProcessingResult> loadInvitationForUuid(final BringDeeplinkManagerCallback callback, final String uuid) {
      // This mirrors loadInvitationForEmail; the uuid also serves as the identifier in the error
      // log.
      return bringInvitationService.loadInvitationsForUuid(uuid)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess(invitationResult -> processInvitation(callback, uuid, invitationResult))
            .doOnError(e -> Timber.e(e, "exception loading invitations for uuid %s", uuid))
            .map(processedDeeplink -> DEEPLINK_PROCESSED_AND_BRING_INITIALISED);
   }

   /**
    * The branches follow the invitation state. A successful load either shows the invitation or
    * first asks the server about the invited address. No invitation shows a message, and either
    * error state falls back to a plain start.
    */
   private void processInvitation(final BringDeeplinkManagerCallback callback, final String invitationIdentifier,
         final BringInvitationService.BringLoadInvitationResult invitationResult) {
      switch (invitationResult.getInvitationState()) {
         case SUCCESSFULL:
            final BringInvitation invitation = invitationResult.getInvitation();
            // without a stored email, check whether the invited address already has an account
            if (bringUserSettings.getEmail() == null) {
               final String email = invitation.getToEmail();
               // The existence check is subscribed here and not chained into the Single returned
               // to handleDeeplink, which has already mapped to processed. It has no observeOn, so
               // its callbacks run on whichever thread that Single emits on.
               bringServerAdapter.doesUserExist(email)
                     .doOnSuccess(userExistenceResult -> {
                        // Four outcomes send an analytics event before the callback. NoInternet
                        // skips tracking, and Failure is handled exactly like InvalidEmail.
                        if (userExistenceResult instanceof UserExistenceResult.ExistingUser) {
                           bringGoogleAnalyticsTracker.trackEvent("BringLinkStarted", "Login");
                           callback.startLoginForExistingUser(email);
                        } else if (userExistenceResult instanceof UserExistenceResult.UnknownUser) {
                           bringGoogleAnalyticsTracker.trackEvent("BringLinkStarted", "NewUser");
                           callback.startBringInvitationActivity(invitation, true);
                        } else if (userExistenceResult instanceof UserExistenceResult.InvalidEmail) {
                           bringGoogleAnalyticsTracker.trackEvent("BringLinkStarted", "InvalidEmail");
                           callback.initBringWithInvalidEmailMessage();
                        } else if (userExistenceResult instanceof UserExistenceResult.NoInternet) {
                           callback.initBring();
                        } else if (userExistenceResult instanceof UserExistenceResult.Failure) {
                           bringGoogleAnalyticsTracker.trackEvent("BringLinkStarted", "InvalidEmail");
                           callback.initBringWithInvalidEmailMessage();
                        }
                     })
                     .subscribe();
            } else {
               // A stored email means the invitation is shown without asking the server, with
               // false as the flag passed to startBringInvitationActivity.
               bringGoogleAnalyticsTracker.trackEvent("BringLinkStarted", "ShowInvite");
               callback.startBringInvitationActivity(invitation, false);
            }
            break;
         case NO_INVITATION:
            bringGoogleAnalyticsTracker.trackEvent("BringLinkStarted", "NoInvite");
            callback.initBringWithNoInvitationMessage();
            break;
         // Both error states fall through to the same handling; only the log message carries the
         // email or uuid.
         case NETWORK_ERROR:
         case GENERIC_ERROR:
            Timber.e("failed to load invitations for %s --> initializing Bring!", invitationIdentifier);
            callback.initBring();
            break;
      }
   }

   private Single<BringDeeplinkProcessingResult> purchaseItemWithDetailsForDeeplink(final BringDeeplinkManagerCallback callback, final Uri uri) {
      // Unlike the other parsers this returns null rather than an Optional, so the check is a null
      // test.
      final BringDeeplinkValidator.BringAddItemParameters parameters = bringDeeplinkValidator.parseAddItemParameters(uri);
      if (parameters != null) {
         // Both add-item Singles are built here, but only the one selected by the list check and
         // the onboarding result is returned. Its outcome becomes the overall result.
         return performActionsWithAnonymousOnboardingSingle(
               wrapAddItem(callback, parameters, false),
               wrapAddItem(callback, parameters, true),
               callback::initBring);
      } else {
         Timber.w("received invalid purchase item detail deeplink: %s", uri);
         return Single.just(DEEPLINK_UNKNOWN_INVALID_OR_HAS_NO_EFFECT);
      }
   }

   private Single<BringDeeplinkProcessingResult> wrapAddItem(final BringDeeplinkManagerCallback callback, final BringDeeplinkValidator.BringAddItemParameters parameters,
         boolean initialisedForNewUser) {
      // The Boolean from the handler picks both the callback and the result. For example, true
      // with initialisedForNewUser false calls initBringForAddItemDeeplink(false) and yields
      // processed, while false calls initBring and yields unknown.
      return addItemFromDeeplinkHandler.addItemWithDetails(parameters)
            .doOnSuccess(aBoolean -> {
               if (aBoolean) {
                  callback.initBringForAddItemDeeplink(initialisedForNewUser);
               } else {
                  callback.initBring();
               }
            })
            .map(aBoolean -> aBoolean ? DEEPLINK_PROCESSED_AND_BRING_INITIALISED : DEEPLINK_UNKNOWN_INVALID_OR_HAS_NO_EFFECT);
   }

   /**
    * Used where the caller's result does not depend on the action. The onboarding subscription is
    * not kept, so the chosen action runs later and nobody can cancel it.
    */
   private void performActionsWithAnonymousOnboarding(final Action0 loggedInAction, final Action0 newUserAction, final Action0 fallbackAction) {
      if (bringUserSettings.hasNoBringList()) {
         Timber.i("start anonymous onboarding and processing deeplink after success");
         bringAnonymousOnboarder
               .performAnonymousOnBoarding()
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(result -> {
                  switch (result.getResult()) {
                     // Result code 1 runs the new-user action; codes 2 and 3 run the fallback.
                     case 1:
                        newUserAction.call();
                        break;
                     case 2:
                     case 3:
                        fallbackAction.call();
                        break;
                     // Any other code calls none of the actions, so the callback hears nothing
                     // from this path.
                     default:
                        break;
                  }
               }, e -> fallbackAction.call());
      } else {
         Timber.i("user already logged in --> processing deeplink");
         // With a list already present, the action runs synchronously inside the caller's call.
         loggedInAction.call();
      }
   }

   /**
    * Unlike the Action0 variant, any code other than 1 runs the fallback and yields unknown, so no
    * outcome is silent. onErrorResumeNext sits after flatMap, so it catches errors from onboarding
    * and from newUserSingle alike.
    */
   private Single<BringDeeplinkProcessingResult> performActionsWithAnonymousOnboardingSingle(final Single<BringDeeplinkProcessingResult> loggedInSingle,
         final Single<BringDeeplinkProcessingResult> newUserSingle, final Action0 fallbackAction) {
      if (bringUserSettings.hasNoBringList()) {
         Timber.i("start anonymous onboarding and processing deeplink after success");
         return bringAnonymousOnboarder
               .performAnonymousOnBoarding()
               .observeOn(AndroidSchedulers.mainThread())
               .flatMap(result -> {
                  if (result.getResult() == 1) {
                     return newUserSingle;
                  } else {
                     // fromCallable delays the fallback until this inner Single is subscribed by
                     // flatMap, so it runs after onboarding and on the main thread.
                     return Single.fromCallable(() -> {
                        fallbackAction.call();
                        return DEEPLINK_UNKNOWN_INVALID_OR_HAS_NO_EFFECT;
                     });
                  }
               })
               .onErrorResumeNext(Single.fromCallable(() -> {
                  fallbackAction.call();
                  return DEEPLINK_UNKNOWN_INVALID_OR_HAS_NO_EFFECT;
               }));
      } else {
         Timber.i("user already logged in --> processing deeplink");
         return loggedInSingle;
      }
   }

   private Single<BringDeeplinkProcessingResult> showCreateListForDeeplink(final BringDeeplinkManagerCallback callback, final Uri uri) {
      // A create-list deeplink without a theme key is logged and ignored; with a key, the list
      // check in showCreateListForTheme still applies.
      final Optional<String> optionalThemeKey = bringDeeplinkValidator.getThemeFromCreateListDeepLink(uri);
      if (optionalThemeKey.isPresent()) {
         return showCreateListForTheme(callback, optionalThemeKey.get());
      } else {
         Timber.w("received invalid create list deeplink: %s", uri);
      }

      return Single.just(DEEPLINK_UNKNOWN_INVALID_OR_HAS_NO_EFFECT);
   }


   private boolean isDeeplink(final Intent intent) {
      // The check needs the VIEW action, the literal "bring" scheme and the validator's
      // acceptance. An https link in an intent therefore never matches here and reaches the
      // handlers only through the string argument.
      if ("android.intent.action.VIEW".equals(intent.getAction())) {
         final Uri uri = intent.getData();
         return uri != null && "bring".equals(uri.getScheme()) && bringDeeplinkValidator.isBringDeeplink(uri);
      }

      return false;
   }

   private boolean isLoadInvitationIntent(final Intent intent) {
      if ("android.intent.action.VIEW".equals(intent.getAction())) {
         final Uri uri = intent.getData();
         // The host must match exactly and the email parameter must exist. A URI with another host
         // or without email falls to the next check.
         return uri != null && "bring".equals(uri.getScheme())
               && "invitations.listapp.example".equals(uri.getHost())
               && uri.getQueryParameter("email") != null;
      }

      return false;
   }

   private boolean isCreateListIntent(final Intent intent) {
      if ("android.intent.action.VIEW".equals(intent.getAction())) {
         final Uri uri = intent.getData();
         // These are prefix matches. For example, host "lists" with path "/create/K" passes, and
         // so would host "listsX" with path "/createX".
         return uri != null && "bring".equals(uri.getScheme())
               && uri.getHost() != null
               && uri.getHost().startsWith("lists")
               && uri.getPath() != null
               && uri.getPath().startsWith("/create");
      }

      return false;
   }

   private boolean isUnlockIconIntent(final Intent intent) {
      if ("android.intent.action.VIEW".equals(intent.getAction())) {
         final Uri uri = intent.getData();
         // This uses the same prefix rules as isCreateListIntent, with "unlock" as the host prefix
         // and "/icon" as the path prefix.
         return uri != null && "bring".equals(uri.getScheme())
               && uri.getHost() != null
               && uri.getHost().startsWith("unlock")
               && uri.getPath() != null
               && uri.getPath().startsWith("/icon");
      }

      return false;
   }


   /**
    * A no-argument action, so lambdas and method references such as callback::initBring can be
    * passed as deferred steps.
    */
   public interface Action0 {
      void call();
   }
}
