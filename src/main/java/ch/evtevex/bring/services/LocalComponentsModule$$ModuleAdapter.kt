/*
 * Adapter for LocalComponentsModule that gives the dependency graph a way to build the module and
 * lists the two classes open to members injection, with no static injections or included modules.
 */
package ch.evtevex.bring.services

import dagger.internal.ModuleAdapter

class `LocalComponentsModule$$ModuleAdapter` : ModuleAdapter<LocalComponentsModule>(LocalComponentsModule::class.java, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, false) {

    public override fun newModule(): LocalComponentsModule = LocalComponentsModule()

    companion object {
        // Each key is the members/ prefix plus a fully qualified class name, the same two classes
        // as the module's injects list.
        private val INJECTS = arrayOf("members/ch.evtevex.bring.appindexing.BringIndexingUpdateService", "members/ch.evtevex.bring.slices.BringAddItemReceiver")
        private val STATIC_INJECTIONS = arrayOf<Class<*>>()
        private val INCLUDES = arrayOf<Class<*>>()
    }
}
