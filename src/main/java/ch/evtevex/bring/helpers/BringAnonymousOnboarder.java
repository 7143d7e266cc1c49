/*
 * Signs a new user up anonymously and prepares a first list. performAnonymousOnBoarding chains
 * these steps: create the user, create a list with the localized default name and the default
 * theme, save that list in settings, sync, and report success to both trackers. A failure anywhere
 * in the chain is logged and turned into a result code rather than an error, so subscribers always
 * receive an AnonymousOnBoardingResult. Collaborators arrive through the injected constructor of
 * this singleton.
 */
package ch.evtevex.bring.helpers;

import android.content.Context;

import ch.evtevex.bring.R;
import ch.evtevex.bring.lib.helpers.BringListSettingsHelper;
import ch.evtevex.bring.lib.rest.service.BringLocalListStore;
import ch.evtevex.bring.lib.rest.service.BringLocalUserStore;
import ch.evtevex.bring.tracking.appsflyer.BringAppsFlyerTracker;
import ch.evtevex.bring.tracking.firebase.BringFirebaseAnalyticsTracker;

import io.reactivex.Single;

import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class BringAnonymousOnboarder {

    private final Context context;
    private final BringLocalUserStore bringLocalUserStore;
    private final BringLocalListStore bringLocalListStore;
    private final BringThemeManager bringThemeManager;
    private final BringListSettingsHelper bringListSettingsHelper;
    private final BringAppsFlyerTracker appsFlyerTracker;
    private final BringFirebaseAnalyticsTracker firebaseAnalyticsTracker;

    @Inject
    BringAnonymousOnboarder(Context context, BringLocalUserStore bringLocalUserStore,
                            BringLocalListStore bringLocalListStore,
                            BringThemeManager bringThemeManager,
                            BringListSettingsHelper bringListSettingsHelper,
                            BringAppsFlyerTracker appsFlyerTracker,
                            BringFirebaseAnalyticsTracker firebaseAnalyticsTracker) {
        this.context = context;
        this.bringLocalUserStore = bringLocalUserStore;
        this.bringLocalListStore = bringLocalListStore;
        this.bringThemeManager = bringThemeManager;
        this.bringListSettingsHelper = bringListSettingsHelper;
        this.appsFlyerTracker = appsFlyerTracker;
        this.firebaseAnalyticsTracker = firebaseAnalyticsTracker;
    }

    public Single<AnonymousOnBoardingResult> performAnonymousOnBoarding() {
        // The default theme key is read when the method is called, not when the returned Single is
        // subscribed.
        String defaultListTheme = bringThemeManager.getDefaultTheme().getKey();
        // Each step starts only after the previous one succeeds, and the new user's uuid ties the
        // created list to that user.
        return bringLocalUserStore.createUserAnonymous()
                .flatMap(user -> bringLocalListStore.createNewBringListForExistingUser(user.getUuid(), context.getString(R.string.list_name), defaultListTheme))
                .flatMap(bringList -> {
                    // Settings are updated before the sync starts. The map that follows discards
                    // the sync's value, so only the sync's success matters.
                    bringListSettingsHelper.handleAndSaveBringListInSettings(bringList);
                    return bringLocalListStore.sync(false);
                })
                .map(s -> AnonymousOnBoardingResult.successful())
                .doOnSuccess(result -> {
                    // Tracking runs only on success, so a failed onboarding is never reported as a
                    // completed signup.
                    appsFlyerTracker.trackAnonymousSignupComplete();
                    firebaseAnalyticsTracker.trackAnonymousSignupComplete();
                    Timber.i("anonymous onboarding successful");
                })
                .doOnError(error -> Timber.e(error, "anonymous onboarding failed"))
                .onErrorReturn(throwable -> {
                    // An IOException, such as a network failure, maps to ERROR_NO_INTERNET (2),
                    // and any other throwable maps to ERROR_NO_SUCCESS (3). An error thrown by the
                    // tracking calls above also ends up here.
                    if (throwable instanceof IOException) {
                        return AnonymousOnBoardingResult.noInternet();
                    }
                    return AnonymousOnBoardingResult.failed();
                });
    }

    /**
     * Holds one of three int codes. Instances come only from the package-private factories, so
     * getResult returns 1, 2 or 3.
     */
    public static class AnonymousOnBoardingResult {
        public static final int SUCCESSFUL = 1;
        public static final int ERROR_NO_INTERNET = 2;
        public static final int ERROR_NO_SUCCESS = 3;

        private final int result;

        private AnonymousOnBoardingResult(int result) {
            this.result = result;
        }

        static AnonymousOnBoardingResult successful() {
            return new AnonymousOnBoardingResult(SUCCESSFUL);
        }

        static AnonymousOnBoardingResult noInternet() {
            return new AnonymousOnBoardingResult(ERROR_NO_INTERNET);
        }

        static AnonymousOnBoardingResult failed() {
            return new AnonymousOnBoardingResult(ERROR_NO_SUCCESS);
        }

        public int getResult() {
            return result;
        }
    }
}
