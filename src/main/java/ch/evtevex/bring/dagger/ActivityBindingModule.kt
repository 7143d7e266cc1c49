/*
 * Registers one dagger.android injector subcomponent per activity. Each
 * @ContributesAndroidInjector method makes dagger generate a subcomponent that injects that
 * activity, and any modules named in its annotation are installed only in that subcomponent. The
 * two nested modules provide a navigator built on the activity being injected, so each navigator
 * is tied to its own activity instance.
 */
package ch.evtevex.bring.dagger

import ch.evtevex.bring.activities.BringMainActivity
import ch.evtevex.bring.activities.BringMainViewActivity
import ch.evtevex.bring.activities.BringOpenRecipeFromActionSendActivity
import ch.evtevex.bring.activities.BringShareActivatorActivity
import ch.evtevex.bring.activities.catalogmigration.BringArticleCatalogMigrationActivity
import ch.evtevex.bring.activities.feature.BringFeatureEnableActivity
import ch.evtevex.bring.activities.lists.BringCreateListActivity
import ch.evtevex.bring.activities.members.ManageMembersActivity
import ch.evtevex.bring.activities.messages.BringUserNotificationsActivity
import ch.evtevex.bring.base.activities.BringImageChooserActivity
import ch.evtevex.bring.deeplinks.BringDeeplinkActivity
import ch.evtevex.bring.homeview.listchooser.BringHomeListChooserActivity
import ch.evtevex.bring.homeview.listchooser.BringHomeListChooserNavigator
import ch.evtevex.bring.homeview.section.BringCatalogSectionActivity
import ch.evtevex.bring.homeview.section.BringCatalogSectionNavigator
import ch.evtevex.bring.itemdetails.ui.assignicon.BringAssignIconActivity
import ch.evtevex.bring.itemdetails.ui.assignsection.BringAssignSectionActivity
import ch.evtevex.bring.listactivitystream.presentation.BringListActivitystreamActivity
import ch.evtevex.bring.listchooser.ui.BringListChooserActivity
import ch.evtevex.bring.security.ui.BringLogoutActivity
import ch.evtevex.bring.share.invitations.ui.BringShareListActivity
import dagger.Module
import dagger.Provides
import dagger.android.ContributesAndroidInjector

/**
 * The app's own screens (start, main view, lists, members, messages, item details, list chooser, home
 * helpers, deep links) that dagger.android injects; the area screens have their own binding modules.
 */
@Module
abstract class ActivityBindingModule {

	/**
	 * Dagger reads only the method name and return type and generates the injector from them.
	 * These abstract methods are never called, so renaming one changes only generated code.
	 */
	@ContributesAndroidInjector
	abstract fun providesBringMainActivity(): BringMainActivity

	@ContributesAndroidInjector
	abstract fun providesBringMainViewActivity(): BringMainViewActivity

	@ContributesAndroidInjector
	abstract fun providesBringOpenRecipeFromActionSendActivity(): BringOpenRecipeFromActionSendActivity

	@ContributesAndroidInjector
	abstract fun providesBringShareActivatorActivity(): BringShareActivatorActivity

	@ContributesAndroidInjector
	abstract fun providesBringArticleCatalogMigrationActivity(): BringArticleCatalogMigrationActivity

	@ContributesAndroidInjector
	abstract fun providesBringFeatureEnableActivity(): BringFeatureEnableActivity

	@ContributesAndroidInjector
	abstract fun providesBringCreateListActivity(): BringCreateListActivity

	/**
	 * ManageMembersActivity's nested module is installed only in this activity's subcomponent,
	 * where the activity instance is bound, so its bindings can depend on that activity.
	 */
	@ContributesAndroidInjector(modules = [ManageMembersActivity.BringManageMembersModule::class])
	abstract fun providesManageMembersActivity(): ManageMembersActivity

	/**
	 * The same pattern applies here: the notifications activity's nested module is visible only
	 * inside this subcomponent.
	 */
	@ContributesAndroidInjector(modules = [BringUserNotificationsActivity.BringUserNotificationsModule::class])
	abstract fun providesBringUserNotificationsActivity(): BringUserNotificationsActivity

	@ContributesAndroidInjector
	abstract fun providesBringImageChooserActivity(): BringImageChooserActivity

	@ContributesAndroidInjector
	abstract fun providesDeepLinkActivity(): BringDeeplinkActivity

	@ContributesAndroidInjector
	abstract fun providesBringLogoutActivity(): BringLogoutActivity

	@ContributesAndroidInjector
	abstract fun providesBringAssignIconActivity(): BringAssignIconActivity

	@ContributesAndroidInjector
	abstract fun providesBringAssignSectionActivity(): BringAssignSectionActivity

	@ContributesAndroidInjector
	abstract fun providesBringListActivitystreamActivity(): BringListActivitystreamActivity

	@ContributesAndroidInjector
	abstract fun providesBringListChooserActivity(): BringListChooserActivity

	/**
	 * HomeListChooserModule below supplies the navigator only here, and no other activity's
	 * subcomponent has that binding.
	 */
	@ContributesAndroidInjector(modules = [HomeListChooserModule::class])
	abstract fun providesBringHomeListChooserActivity(): BringHomeListChooserActivity

	@ContributesAndroidInjector(modules = [CatalogSectionModule::class])
	abstract fun providesBringCatalogSectionActivity(): BringCatalogSectionActivity

	/**
	 * This entry names no modules, so the share list activity gets only the bindings of the parent
	 * component.
	 */
	@ContributesAndroidInjector
	abstract fun providesBringShareListActivity(): BringShareListActivity

	/**
	 * The home list chooser's navigator, on this activity.
	 */
	@Module
	object HomeListChooserModule {

		@JvmStatic
		@Provides
		fun providesNavigator(activity: BringHomeListChooserActivity): BringHomeListChooserNavigator =
			BringHomeListChooserNavigator(activity)
	}

	/**
	 * The catalog section's navigator, on this activity.
	 */
	@Module
	object CatalogSectionModule {

		/**
		 * As with the home list chooser, the method has no scope annotation, so each injection
		 * builds a new navigator on the catalog section activity being injected.
		 */
		@JvmStatic
		@Provides
		fun providesNavigator(activity: BringCatalogSectionActivity): BringCatalogSectionNavigator =
			BringCatalogSectionNavigator(activity)
	}
}
