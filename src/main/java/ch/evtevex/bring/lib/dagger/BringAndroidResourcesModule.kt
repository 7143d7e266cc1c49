package ch.evtevex.bring.lib.dagger

import android.app.Application
import android.content.Context

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

/**
 * The application Context: the Application that the component is created with.
 */
@Module
abstract class BringAndroidResourcesModule {

	companion object {

		@Singleton
		@JvmStatic
		fun provideAppContext(application: Application): Context {
			return application.applicationContext
		}

		/**
		 * Same Context type as provideAppContext, but returns the Application itself, not its
		 * applicationContext. This is the bound one (its checked-in factory is the newer).
		 */
		@Provides
		@Singleton
		@JvmStatic
		fun provideContext(application: Application): Context {
			return application
		}
	}
}
