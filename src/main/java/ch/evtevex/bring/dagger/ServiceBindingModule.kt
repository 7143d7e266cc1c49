package ch.evtevex.bring.dagger

import android.content.Context
import android.content.Intent

import ch.evtevex.bring.activities.BringMainActivity

abstract class ServiceBindingModule {
    companion object {
        @JvmStatic
        fun providesAddAccountIntent(context: Context): Intent {
            return Intent(context, BringMainActivity::class.java)
        }

        @JvmStatic
        fun providesBringVersionCode(): Int {
            // This is a fixed literal, not read from BuildConfig, so it must be updated by hand.
            return 303390100
        }
    }
}
