/*
 * Each @ContributesAndroidInjector method generates a dagger.android subcomponent for the listed
 * fragment or dialog. That subcomponent is keyed by the class in the injector map, which is looked
 * up when the object asks to be injected. The methods are never called: only their return types
 * and the modules named in the annotation matter. A module named there is installed in that one
 * subcomponent only, so its bindings reach just that screen.
 */
package ch.evtevex.bring.dagger

import ch.evtevex.bring.base.views.dialog.BringDialogWithoutButtons
import ch.evtevex.bring.base.views.dialog.BringSimpleDialogWithIcon
import ch.evtevex.bring.homeview.home.BringHomeViewFragment
import ch.evtevex.bring.inspirations.ui.BringInspirationStreamNavigationFragment
import ch.evtevex.bring.inspirations.ui.stream.BringInspirationStreamFragment
import ch.evtevex.bring.itemdetails.ui.bottomsheet.BringItemDetailsBottomFragment
import ch.evtevex.bring.listchooser.ui.BringListChooserFragment
import ch.evtevex.bring.search.front.ui.BringItemSearchFragment
import ch.evtevex.bring.settings.ui.BringMenuFanFragment
import ch.evtevex.bring.settings.ui.BringMenuSettingsFragment
import ch.evtevex.bring.settings.ui.pushchannels.BringPushChannelsFragment
import ch.evtevex.bring.settings.userprofile.BringUserProfileFragment
import androidx.fragment.app.Fragment
import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * The app's fragments and dialogs that dagger.android injects: the main view's tabs, the home list and
 * its sheets, the list chooser, search, and the dialogs of base.
 */
@Module
abstract class BringFragmentBindingModule {

	/**
	 * BringHomeViewFragmentModule is added to this subcomponent alone. There, the fragment
	 * instance that dagger.android seeds when it creates the injector becomes available as a plain
	 * Fragment.
	 */
	@ContributesAndroidInjector(modules = [BringHomeViewFragmentModule::class])
	abstract fun providesBringViewFragment(): BringHomeViewFragment

	@ContributesAndroidInjector
	abstract fun providesBringInspirationStreamNavigationFragment(): BringInspirationStreamNavigationFragment

	/**
	 * The inspiration stream's nested bindings module, declared inside its fragment class, is
	 * likewise visible only within this fragment's subcomponent.
	 */
	@ContributesAndroidInjector(modules = [BringInspirationStreamFragment.BringInspirationStreamBindingsModule::class])
	abstract fun providesBringInspirationStreamFragment(): BringInspirationStreamFragment

	@ContributesAndroidInjector
	abstract fun providesBringUserProfileFragment(): BringUserProfileFragment

	@ContributesAndroidInjector
	abstract fun providesBringListChooserFragment(): BringListChooserFragment

	@ContributesAndroidInjector
	abstract fun providesBringItemDetailsBottomFragment(): BringItemDetailsBottomFragment

	@ContributesAndroidInjector
	abstract fun providesBringItemSearchFragment(): BringItemSearchFragment

	@ContributesAndroidInjector
	abstract fun providesBringMenuFanFragment(): BringMenuFanFragment

	@ContributesAndroidInjector
	abstract fun providesBringMenuSettingsFragment(): BringMenuSettingsFragment

	@ContributesAndroidInjector
	abstract fun providesBringPushChannelsFragment(): BringPushChannelsFragment

	/**
	 * Dialogs are registered exactly like fragments, because the injector map is keyed only by
	 * class.
	 */
	@ContributesAndroidInjector
	abstract fun providesBringDialogWithoutButtons(): BringDialogWithoutButtons

	@ContributesAndroidInjector
	abstract fun providesBringSimpleDialogWithIcon(): BringSimpleDialogWithIcon

	/**
	 * The list tab's collaborators that take the hosting fragment as a plain [Fragment].
	 */
	@Module
	abstract class BringHomeViewFragmentModule {

		/**
		 * The home fragment's collaborators can depend on Fragment and receive the
		 * BringHomeViewFragment being injected. Outside that subcomponent this binding does not
		 * exist.
		 */
		@Binds
		abstract fun bindsFragment(fragment: BringHomeViewFragment): Fragment
	}
}
