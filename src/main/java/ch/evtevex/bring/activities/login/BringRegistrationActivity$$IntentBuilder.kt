/*
 * Builds an Intent that opens the registration screen; build() copies the bundler's extras, empty
 * here, into it.
 */
package ch.evtevex.bring.activities.login

import android.content.Context
import android.content.Intent

import com.f2prateek.dart.henson.Bundler

open class `BringRegistrationActivity$$IntentBuilder`(context: Context) {

    private val intent: Intent = Intent(context, BringRegistrationActivity::class.java)
    private val bundler: Bundler = Bundler.create()

    open fun build(): Intent {
        intent.putExtras(bundler.get())
        return intent
    }
}
