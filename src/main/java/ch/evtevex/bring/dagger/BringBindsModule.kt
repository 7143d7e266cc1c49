/*
 * Maps each abstraction that the shared code requests to the app's concrete class with Dagger
 * @Binds, so no factory code is written. When any injected constructor asks for a return type
 * here, Dagger supplies whatever it builds for the matching parameter type. The module is abstract
 * and has only @Binds methods, so Dagger never creates an instance of it. Each concrete class must
 * itself be constructible by the graph.
 */
package ch.evtevex.bring.dagger

import ch.evtevex.bring.BringApplication
import ch.evtevex.bring.bundles.common.recipes.RecipeBatchImporter
import ch.evtevex.bring.core.braze.BringBrazeManager
import ch.evtevex.bring.core.braze.banners.BrazeBannerApi
import ch.evtevex.bring.core.braze.banners.BrazeBannerApiImpl
import ch.evtevex.bring.core.notifications.SystemNotificationManager
import ch.evtevex.bring.listthemes.BringAppListThemeProvider
import ch.evtevex.bring.location.domain.GetHasUserGrantedLocationPermissionUseCaseImpl
import ch.evtevex.bring.listthemes.BringAppThemeProvider
import ch.evtevex.bring.listthemes.common.BringListThemeProvider
import ch.evtevex.bring.listthemes.common.BringThemeProvider
import ch.evtevex.bring.services.MainAppSystemNotificationManager
import ch.evtevex.bring.tracking.tracker.BringUserBehaviourTracker
import ch.evtevex.bring.tracking.tracker.BringUserBehaviourTracking
import ch.evtevex.common.braze.BrazeManager
import ch.evtevex.common.lib.BringBaseApplication
import ch.evtevex.common.location.domain.GetHasUserGrantedLocationPermissionUseCase
import dagger.Binds
import dagger.Module

/**
 * The app's implementations behind the interfaces (and abstract providers) that the shared code
 * injects.
 */
@Module
abstract class BringBindsModule {

	@Binds
	abstract fun bindsBringBaseApplication(application: BringApplication): BringBaseApplication

	@Binds
	abstract fun bindsBrazeManager(brazeManager: BringBrazeManager): BrazeManager

	@Binds
	abstract fun bindsBrazeBannerApi(brazeBannerApi: BrazeBannerApiImpl): BrazeBannerApi

	@Binds
	abstract fun bindsSystemNotificationManager(systemNotificationManager: MainAppSystemNotificationManager): SystemNotificationManager

	/**
	 * The parameter type must be a subtype of the return type, or Dagger rejects the module at
	 * compile time. Here the tracking interface resolves to the tracker class.
	 */
	@Binds
	abstract fun bindsUserBehaviourTracking(userBehaviourTracker: BringUserBehaviourTracker): BringUserBehaviourTracking

	@Binds
	abstract fun bindsListThemeProvider(listThemeProvider: BringAppListThemeProvider): BringListThemeProvider

	@Binds
	abstract fun bindsThemeProvider(themeProvider: BringAppThemeProvider): BringThemeProvider

	/**
	 * BringRecipeImporter has no import, so it resolves from this same package,
	 * ch.evtevex.bring.dagger.
	 */
	@Binds
	abstract fun bindsRecipeBatchImporter(recipeImporter: BringRecipeImporter): RecipeBatchImporter

	/**
	 * Requesters of the use case interface get the Impl class, which Dagger must be able to
	 * construct elsewhere in the graph.
	 */
	@Binds
	abstract fun bindsGetHasUserGrantedLocationPermissionUseCase(useCase: GetHasUserGrantedLocationPermissionUseCaseImpl): GetHasUserGrantedLocationPermissionUseCase
}
