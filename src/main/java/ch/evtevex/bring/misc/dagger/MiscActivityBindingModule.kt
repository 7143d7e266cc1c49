package ch.evtevex.bring.misc.dagger

import ch.evtevex.bring.misc.appinvites.activities.BringAppInvitationLinkActivity
import ch.evtevex.bring.misc.appinvites.activities.BringNativeShareActivity
import ch.evtevex.bring.misc.intro.activities.BringIntroActivity
import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * The misc screens that Dagger injects (after the checked-in MiscActivityBindingModule_Provides*
 * Subcomponent classes, pointed at the current screens; the web content screen has no class).
 */
@Module
abstract class MiscActivityBindingModule {

	@ContributesAndroidInjector
	abstract fun providesBringAppInvitationLinkActivity(): BringAppInvitationLinkActivity

	@ContributesAndroidInjector
	abstract fun providesBringIntroActivity(): BringIntroActivity

	@ContributesAndroidInjector
	abstract fun providesBringShareActivity(): BringNativeShareActivity
}
