/*
 * Builds BringHomePresenter objects for Dagger. The constructor only stores one provider per
 * presenter dependency. Each call to get then pulls one value from every provider, in the
 * presenter's parameter order, and passes them straight to the presenter constructor. Nothing is
 * cached here, so every get call yields a new presenter. Whether its dependencies are new or
 * shared is decided by each provider. Several dependencies are held as concrete interactor factory
 * classes, and their results are cast before being passed on.
 */
package ch.evtevex.bring.homeview.home;

import ch.evtevex.bring.base.personalisation.BringPersonalisationManager;
import ch.evtevex.bring.base.personalisation.BringPersonalisationManager_Factory;
import ch.evtevex.bring.featuretoggles.experiments.BringExperimentManager;
import ch.evtevex.bring.featuretoggles.experiments.BringExperimentManager_Factory;
import ch.evtevex.bring.featuretoggles.model.BringOnboardingTasksFeatureToggle;
import ch.evtevex.bring.firebase.BringFirebaseModule_ProvidesBringCrashReporingFactory;
import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.homeview.home.interactor.BringHomeDiscountsInteractor;
import ch.evtevex.bring.homeview.home.interactor.BringHomeDiscountsInteractor_Factory;
import ch.evtevex.bring.homeview.home.interactor.BringHomeInteractor;
import ch.evtevex.bring.homeview.home.interactor.BringHomeInteractor_Factory;
import ch.evtevex.bring.homeview.home.interactor.BringHomeListInteractor;
import ch.evtevex.bring.homeview.home.interactor.BringHomeMenuInteractor;
import ch.evtevex.bring.homeview.home.interactor.BringHomeMenuInteractor_Factory;
import ch.evtevex.bring.homeview.home.interactor.BringHomeOffersInteractor;
import ch.evtevex.bring.homeview.home.interactor.BringHomeOffersInteractor_Factory;
import ch.evtevex.bring.homeview.home.interactor.BringHomeSpecialsInteractor;
import ch.evtevex.bring.homeview.home.interactor.BringHomeSpecialsInteractor_Factory;
import ch.evtevex.bring.homeview.home.interactor.BringMessageHomeInteractor;
import ch.evtevex.bring.homeview.home.interactor.BringMessageHomeInteractor_Factory;
import ch.evtevex.bring.homeview.home.interactor.BringRetailerHomeInteractor;
import ch.evtevex.bring.homeview.home.interactor.BringRetailerHomeInteractor_Factory;
import ch.evtevex.bring.homeview.home.interactor.BringWalletHomeInteractor;
import ch.evtevex.bring.homeview.home.interactor.BringWalletHomeInteractor_Factory;
import ch.evtevex.bring.security.dagger.BringSecurityModule_ProvidesAuthenticationManagerFactory;
import ch.evtevex.bring.tracking.BringAppSessionTracker;
import ch.evtevex.bring.tracking.bringtracking.BringOnboardingTracker;
import ch.evtevex.bring.tracking.bringtracking.BringUserLifecycleTracker;
import ch.evtevex.bring.tracking.dagger.BringTrackingModule_ProvidesFirebaseAnalyticsTrackerFactory;
import ch.evtevex.bring.tracking.tracker.BringFirebaseAnalyticsTracker;
import ch.evtevex.common.featuretoggles.tracking.FeatureToggleTrackingManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Implements the raw Factory type, so get is declared to return Object and a caller receives the
 * presenter without its static type.
 */
public final class BringHomePresenter_Factory implements Factory {
  public final Provider<BringHomeListInteractor> listInteractorProvider;

  /**
   * The constructor fills this from a BringTrackingModule_ProvidesFirebaseAnalyticsTrackerFactory,
   * and the assignment only compiles because that class is itself a Provider of
   * BringFirebaseAnalyticsTracker. The same holds for the other fields declared as Provider but
   * filled from a concrete factory class.
   */
  public final Provider<BringFirebaseAnalyticsTracker> firebaseAnalyticsTrackerProvider;

  public final Provider<BringWalletHomeInteractor> walletInteractorProvider;

  public final Provider<BringUserLifecycleTracker> lifecycleTrackerProvider;

  /**
   * Typed as the concrete factory rather than as Provider. BringHomeDiscountsInteractor_Factory,
   * for example, declares get as returning Object. This is why get below casts what these factory
   * fields return to the matching interactor type.
   */
  public final BringHomeMenuInteractor_Factory menuInteractorProvider;

  public final BringMessageHomeInteractor_Factory messageInteractorProvider;

  public final BringHomeOffersInteractor_Factory offersInteractorProvider;

  public final BringHomeDiscountsInteractor_Factory discountsInteractorProvider;

  public final BringHomeSpecialsInteractor_Factory specialsInteractorProvider;

  public final Provider<BringExperimentManager> experimentManagerProvider;

  public final BringHomeInteractor_Factory homeInteractorProvider;

  public final BringRetailerHomeInteractor_Factory retailerHomeInteractorProvider;

  public final Provider<BringOnboardingTracker> onboardingTrackerProvider;

  public final Provider<BringCrashReporting> crashReportingProvider;

  public final Provider<BringPersonalisationManager> personalisationManagerProvider;

  public final Provider<BringOnboardingTasksFeatureToggle> onboardingTasksToggleProvider;

  public final Provider<FeatureToggleTrackingManager> featureToggleTrackingManagerProvider;

  public final Provider<BringAppSessionTracker> appSessionTrackerProvider;

  /**
   * Only stores the providers and resolves nothing, so creating this factory builds no
   * dependencies, and a failing provider only shows up when get runs. The argument order in get
   * must follow BringHomePresenter's constructor parameters; the order of these parameters and
   * fields merely mirrors it.
   */
  public BringHomePresenter_Factory(Provider<BringHomeListInteractor> listInteractorProvider,
      BringTrackingModule_ProvidesFirebaseAnalyticsTrackerFactory firebaseAnalyticsTrackerProvider,
      BringWalletHomeInteractor_Factory walletInteractorProvider,
      Provider<BringUserLifecycleTracker> lifecycleTrackerProvider,
      BringHomeMenuInteractor_Factory menuInteractorProvider,
      BringMessageHomeInteractor_Factory messageInteractorProvider,
      BringHomeOffersInteractor_Factory offersInteractorProvider,
      BringHomeDiscountsInteractor_Factory discountsInteractorProvider,
      BringHomeSpecialsInteractor_Factory specialsInteractorProvider,
      BringExperimentManager_Factory experimentManagerProvider,
      BringHomeInteractor_Factory homeInteractorProvider,
      BringRetailerHomeInteractor_Factory retailerHomeInteractorProvider,
      Provider<BringOnboardingTracker> onboardingTrackerProvider,
      BringFirebaseModule_ProvidesBringCrashReporingFactory crashReportingProvider,
      BringPersonalisationManager_Factory personalisationManagerProvider,
      BringSecurityModule_ProvidesAuthenticationManagerFactory onboardingTasksToggleProvider,
      Provider<FeatureToggleTrackingManager> featureToggleTrackingManagerProvider,
      Provider<BringAppSessionTracker> appSessionTrackerProvider) {
    this.listInteractorProvider = listInteractorProvider;
    this.firebaseAnalyticsTrackerProvider = firebaseAnalyticsTrackerProvider;
    this.walletInteractorProvider = walletInteractorProvider;
    this.lifecycleTrackerProvider = lifecycleTrackerProvider;
    this.menuInteractorProvider = menuInteractorProvider;
    this.messageInteractorProvider = messageInteractorProvider;
    this.offersInteractorProvider = offersInteractorProvider;
    this.discountsInteractorProvider = discountsInteractorProvider;
    this.specialsInteractorProvider = specialsInteractorProvider;
    this.experimentManagerProvider = experimentManagerProvider;
    this.homeInteractorProvider = homeInteractorProvider;
    this.retailerHomeInteractorProvider = retailerHomeInteractorProvider;
    this.onboardingTrackerProvider = onboardingTrackerProvider;
    this.crashReportingProvider = crashReportingProvider;
    this.personalisationManagerProvider = personalisationManagerProvider;
    this.onboardingTasksToggleProvider = onboardingTasksToggleProvider;
    this.featureToggleTrackingManagerProvider = featureToggleTrackingManagerProvider;
    this.appSessionTrackerProvider = appSessionTrackerProvider;
  }

  /**
   * Fulfils the Provider contract: anyone holding this factory as a Provider gets a new presenter
   * on each call, since no instance is kept here.
   */
  @Override
  public final Object get() {
    // Java evaluates these arguments left to right, so each provider's get is called exactly once
    // per presenter, in this order. If one throws, the presenter is not built and the providers
    // after it are never asked. For example, a failure in the experiment manager provider, the
    // tenth argument, leaves the nine dependencies before it already obtained but unused.
    return new BringHomePresenter(
        listInteractorProvider.get(),
        firebaseAnalyticsTrackerProvider.get(),
        walletInteractorProvider.get(),
        lifecycleTrackerProvider.get(),
        (BringHomeMenuInteractor) menuInteractorProvider.get(),
        (BringMessageHomeInteractor) messageInteractorProvider.get(),
        (BringHomeOffersInteractor) offersInteractorProvider.get(),
        (BringHomeDiscountsInteractor) discountsInteractorProvider.get(),
        (BringHomeSpecialsInteractor) specialsInteractorProvider.get(),
        experimentManagerProvider.get(),
        (BringHomeInteractor) homeInteractorProvider.get(),
        (BringRetailerHomeInteractor) retailerHomeInteractorProvider.get(),
        onboardingTrackerProvider.get(),
        crashReportingProvider.get(),
        personalisationManagerProvider.get(),
        onboardingTasksToggleProvider.get(),
        featureToggleTrackingManagerProvider.get(),
        appSessionTrackerProvider.get());
  }
}
