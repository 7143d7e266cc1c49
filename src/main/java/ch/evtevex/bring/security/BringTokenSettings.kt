package ch.evtevex.bring.security

import ch.evtevex.common.persistence.preferences.PreferenceHelper
import ch.evtevex.common.security.TokenSettings

class BringTokenSettings : TokenSettings {

    companion object {
        /**
         * Reading PreferenceHelper.GSON makes sure PreferenceHelper is initialized whenever this
         * class loads.
         */
        init {
            PreferenceHelper.GSON
        }
    }
}
