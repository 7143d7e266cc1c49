/*
 * Builds the Intent that opens BringReorderSectionsListChooserActivity: build adds the bundler's
 * extras to the single held Intent and returns that same object.
 */
package ch.evtevex.bring.activities.settings.lists

import android.content.Context
import android.content.Intent

import com.f2prateek.dart.henson.Bundler

open class `BringReorderSectionsListChooserActivity$$IntentBuilder`(context: Context) {
    private val bundler = Bundler.create()
    private val intent = Intent(context, BringReorderSectionsListChooserActivity::class.java)

    fun build(): Intent {
        intent.putExtras(bundler.get())
        return intent
    }

}
