package ch.evtevex.bring.lib.dagger

import android.app.Application
import android.content.Context

import javax.inject.Singleton

abstract class BringAndroidResourcesModule {

	companion object {

		@Singleton
		@JvmStatic
		fun provideAppContext(application: Application): Context {
			return application.applicationContext
		}

		/**
		 * Same Context type as provideAppContext, but returns the Application itself, not its
		 * applicationContext.
		 */
		@Singleton
		@JvmStatic
		fun provideContext(application: Application): Context {
			return application
		}
	}
}
