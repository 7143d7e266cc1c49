/*
 * Describes BringUserProfileModule to Dagger: it may inject the members of the fragment and of its
 * presenter, has no static injections and includes no other modules, and its flags set overrides
 * false, complete false and library true.
 */
package ch.evtevex.bring.activities.userprofile

import dagger.internal.ModuleAdapter

class `BringUserProfileFragment$BringUserProfileModule$$ModuleAdapter` : ModuleAdapter<BringUserProfileFragment.BringUserProfileModule>(BringUserProfileFragment.BringUserProfileModule::class.java, `BringUserProfileFragment$BringUserProfileModule$$ModuleAdapter`.Companion.INJECTS, `BringUserProfileFragment$BringUserProfileModule$$ModuleAdapter`.Companion.STATIC_INJECTIONS, false, `BringUserProfileFragment$BringUserProfileModule$$ModuleAdapter`.Companion.INCLUDES, false, true) {
    companion object {
        private val INJECTS = arrayOf("members/ch.evtevex.bring.activities.userprofile.BringUserProfileFragment", "members/ch.evtevex.bring.activities.userprofile.BringUserProfilePresenter")
        private val STATIC_INJECTIONS = arrayOf<Class<*>>()
        private val INCLUDES = arrayOf<Class<*>>()
    }
}
