/*
 * Builds the explicit Intent that opens BringRecommendFriendActivatorActivity. Extras collect in a
 * Bundler until build() copies them onto the intent, and forcedOpen is the only extra offered.
 */
package ch.evtevex.bring.activities.activators.recomend

import android.content.Context
import android.content.Intent
import com.f2prateek.dart.henson.Bundler

class `BringRecommendFriendActivatorActivity$$IntentBuilder` {
    private val bundler = Bundler.create()

    private val intent: Intent

    constructor(context: Context) {
        intent = Intent(context, BringRecommendFriendActivatorActivity::class.java)
    }

    fun forcedOpen(forcedOpen: Boolean): `BringRecommendFriendActivatorActivity$$IntentBuilder` {
        bundler.put("forcedOpen", forcedOpen)
        return this
    }

    fun build(): Intent {
        intent.putExtras(bundler.get())
        return intent
    }
}
