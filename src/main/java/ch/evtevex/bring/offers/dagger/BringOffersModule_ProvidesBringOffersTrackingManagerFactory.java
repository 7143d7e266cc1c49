package ch.evtevex.bring.offers.dagger;

import android.content.Context;
import android.os.Build;

import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.lib.rest.service.BringUserProfileService;
import ch.evtevex.bring.offers.manager.BringBonialTrackingHandler;
import ch.evtevex.bring.offers.manager.BringOfferistaBatchedTrackingManager;
import ch.evtevex.bring.offers.manager.BringOfferistaTrackingHandler;
import ch.evtevex.bring.offers.manager.BringOffersImplementationDecider;
import ch.evtevex.bring.offers.manager.BringOffersTrackingHandler;
import ch.evtevex.bring.offers.rest.service.BringOfferistaService;
import ch.evtevex.bring.templates.common.model.BringCommonTemplate;
import ch.evtevex.bring.tracking.appsflyer.BringAppsFlyerTracker;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import java.util.Locale;

import javax.annotation.Generated;
import javax.inject.Provider;

@Generated(comments = "https://dagger.dev", value = "dagger.internal.codegen.ComponentProcessor")
public final class BringOffersModule_ProvidesBringOffersTrackingManagerFactory implements Factory<BringOffersTrackingHandler> {
    public final Provider<Context> contextProvider;
    public final Provider<BringOffersImplementationDecider> offersImplementationDeciderProvider;
    public final Provider<BringOfferistaService> offeristaServiceProvider;
    public final Provider<BringUserProfileService> userProfileServiceProvider;
    public final Provider<BringUserSettings> userSettingsProvider;
    public final Provider<BringAppsFlyerTracker> appsFlyerTrackerProvider;
    public final Provider<BringCrashReporting> crashReportingProvider;
    public final Provider<BringOfferistaBatchedTrackingManager> impressionTrackingManagerProvider;

    public BringOffersModule_ProvidesBringOffersTrackingManagerFactory(Provider<Context> contextProvider,
            Provider<BringOffersImplementationDecider> offersImplementationDeciderProvider,
            Provider<BringOfferistaService> offeristaServiceProvider,
            Provider<BringUserProfileService> userProfileServiceProvider,
            Provider<BringUserSettings> userSettingsProvider,
            Provider<BringAppsFlyerTracker> appsFlyerTrackerProvider,
            Provider<BringCrashReporting> crashReportingProvider,
            Provider<BringOfferistaBatchedTrackingManager> impressionTrackingManagerProvider) {
        this.contextProvider = contextProvider;
        this.offersImplementationDeciderProvider = offersImplementationDeciderProvider;
        this.offeristaServiceProvider = offeristaServiceProvider;
        this.userProfileServiceProvider = userProfileServiceProvider;
        this.userSettingsProvider = userSettingsProvider;
        this.appsFlyerTrackerProvider = appsFlyerTrackerProvider;
        this.crashReportingProvider = crashReportingProvider;
        this.impressionTrackingManagerProvider = impressionTrackingManagerProvider;
    }

    @Override
    public BringOffersTrackingHandler get() {
        Context context = contextProvider.get();
        BringOffersImplementationDecider offersImplementationDecider = offersImplementationDeciderProvider.get();
        Lazy<BringOfferistaService> offeristaService = DoubleCheck.lazy(offeristaServiceProvider);
        BringUserProfileService userProfileService = userProfileServiceProvider.get();
        BringUserSettings userSettings = userSettingsProvider.get();
        BringAppsFlyerTracker appsFlyerTracker = appsFlyerTrackerProvider.get();
        BringCrashReporting crashReporting = crashReportingProvider.get();
        Lazy<BringOfferistaBatchedTrackingManager> impressionTrackingManager =
                DoubleCheck.lazy(impressionTrackingManagerProvider);
        BringOffersImplementationDecider.Implementation implementation =
                offersImplementationDecider.getOffersApi().implementation;
        if (implementation == BringOffersImplementationDecider.Implementation.OFFERISTA) {
            // User agent sent along with the tracking requests
            String userAgent = String.format(Locale.ENGLISH, "Android %s (API %d); %s %s; %s (%d)",
                    Build.VERSION.RELEASE,
                    Build.VERSION.SDK_INT,
                    Build.MANUFACTURER.toUpperCase(Locale.ENGLISH),
                    Build.MODEL,
                    BringCommonTemplate.DefaultImpls.getVersionName(context),
                    BringCommonTemplate.DefaultImpls.getVersionCode(context));
            return new BringOfferistaTrackingHandler(userSettings, offeristaService.get(),
                    offersImplementationDecider.getOffersApi(), userProfileService, appsFlyerTracker, crashReporting,
                    impressionTrackingManager.get(), userAgent);
        } else if (implementation == BringOffersImplementationDecider.Implementation.BONIAL) {
            return new BringBonialTrackingHandler(offersImplementationDecider.getOffersApi(), userProfileService,
                    userSettings, appsFlyerTracker, crashReporting);
        } else {
            return BringOffersTrackingHandler.Noop.INSTANCE;
        }
    }
}
