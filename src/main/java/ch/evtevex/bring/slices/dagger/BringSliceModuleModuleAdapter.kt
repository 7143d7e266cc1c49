/*
 * Registers each provider method of BringSliceModule with the Dagger 1 runtime under a string key,
 * so that other bindings can find it. getBindings creates one ProvidesBinding per method and
 * contributes it under the method's fully qualified return type, prefixed by "@Qualifier()/" when
 * the method is qualified. These keys must match exactly the keys that consumers request. Adapters
 * whose methods take parameters must first have attach called, which resolves those parameters by
 * key through the linker; they then report them in getDependencies, and only after that may get
 * call the module. The companion arrays list the members-injection keys and the included module.
 */
package ch.evtevex.bring.slices.dagger

import android.content.Context

import ch.evtevex.bring.lib.helpers.BringGoogleAnalyticsTracker
import ch.evtevex.bring.lib.helpers.BringUserSettings
import ch.evtevex.bring.lib.rest.service.BringLocalApiTokenStore

import com.squareup.picasso.Picasso

import dagger.internal.Binding
import dagger.internal.BindingsGroup
import dagger.internal.Linker
import dagger.internal.ModuleAdapter
import dagger.internal.ProvidesBinding

import java.io.File

/**
 * Dagger 1 adapter for [BringSliceModule]; Dagger looks it up by its class name.
 */
class `BringSliceModule$$ModuleAdapter` : ModuleAdapter<BringSliceModule>(BringSliceModule::class.java, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true) {

    override fun getBindings(bindings: BindingsGroup, app: BringSliceModule) {
        bindings.contributeProvidesBinding("android.content.Context", ProvidesContextProvidesAdapter(app))
        bindings.contributeProvidesBinding("@ch.evtevex.bring.lib.dagger.BringCacheDir()/java.io.File", ProvidesExternalCacheDirProvidesAdapter(app))
        bindings.contributeProvidesBinding("@ch.evtevex.bring.lib.dagger.BringInternalCacheDir()/java.io.File", `ProvidesInternalCacheDir$Bring_Slices_productionReleaseProvidesAdapter`(app))
        bindings.contributeProvidesBinding("ch.evtevex.bring.lib.helpers.BringGoogleAnalyticsTracker", ProvidesBringGoogleAnalyticsTrackerProvidesAdapter(app))
        bindings.contributeProvidesBinding("@ch.evtevex.bring.lib.rest.okhttp.OkHttpCacheDisabled()/java.lang.Boolean", ProvidesHttpCacheDisabledProvidesAdapter(app))
        bindings.contributeProvidesBinding("@ch.evtevex.bring.lib.dagger.BringVersionCode()/java.lang.Integer", ProvidesBringVersionCodeProvidesAdapter(app))
        bindings.contributeProvidesBinding("ch.evtevex.bring.lib.rest.service.BringLocalApiTokenStore", ProvidesBringLocalApiTokenStoreProvidesAdapter(app))
        bindings.contributeProvidesBinding("com.squareup.picasso.Picasso", ProvidesPicassoProvidesAdapter(app))
    }

    /**
     * The constructor takes four arguments in order: the key, the singleton flag, the module class
     * name and the method name, and the last two identify where the binding comes from.
     */
    class ProvidesContextProvidesAdapter(private val module: BringSliceModule) : ProvidesBinding<Context>("android.content.Context",
        true,
        "ch.evtevex.bring.slices.dagger.BringSliceModule",
        "providesContext") {

        init {
            // This mirrors library = true on the module, so a binding that nothing consumes is not
            // treated as an error.
            setLibrary(true)
        }

        /**
         * Returns the bound instance by reference.
         */
        override fun get(): Context {
            return module.providesContext()
        }
    }

    class ProvidesExternalCacheDirProvidesAdapter(private val module: BringSliceModule) :
        ProvidesBinding<File>("@ch.evtevex.bring.lib.dagger.BringCacheDir()/java.io.File", true, "ch.evtevex.bring.slices.dagger.BringSliceModule", "providesExternalCacheDir") {

        init {
            setLibrary(true)
        }

        /**
         * Returns the bound instance by reference.
         */
        override fun get(): File? {
            // This may return null when external storage is unavailable, and the nullable return
            // passes that null through unchanged.
            return module.providesExternalCacheDir()
        }
    }

    /**
     * The method-name string carries the module suffix that Kotlin appends to the JVM name of
     * internal members, which keeps it equal to the real method name.
     */
    class `ProvidesInternalCacheDir$Bring_Slices_productionReleaseProvidesAdapter`(private val module: BringSliceModule) :
        ProvidesBinding<File>("@ch.evtevex.bring.lib.dagger.BringInternalCacheDir()/java.io.File", true, "ch.evtevex.bring.slices.dagger.BringSliceModule", "providesInternalCacheDir\$Bring_Slices_productionRelease") {

        init {
            setLibrary(true)
        }

        /**
         * Returns the bound instance by reference.
         */
        override fun get(): File {
            return module.providesInternalCacheDir()
        }
    }

    class ProvidesBringGoogleAnalyticsTrackerProvidesAdapter(private val module: BringSliceModule) :
        ProvidesBinding<BringGoogleAnalyticsTracker>("ch.evtevex.bring.lib.helpers.BringGoogleAnalyticsTracker", true, "ch.evtevex.bring.slices.dagger.BringSliceModule", "providesBringGoogleAnalyticsTracker") {

        init {
            setLibrary(true)
        }

        /**
         * Returns the bound instance by reference.
         */
        override fun get(): BringGoogleAnalyticsTracker {
            return module.providesBringGoogleAnalyticsTracker()
        }
    }

    class ProvidesHttpCacheDisabledProvidesAdapter(private val module: BringSliceModule) :
        ProvidesBinding<Boolean>("@ch.evtevex.bring.lib.rest.okhttp.OkHttpCacheDisabled()/java.lang.Boolean", true, "ch.evtevex.bring.slices.dagger.BringSliceModule", "providesHttpCacheDisabled") {

        init {
            setLibrary(true)
        }

        /**
         * Returns the bound instance by reference.
         */
        override fun get(): Boolean? {
            // The nullable return matches the boxed java.lang.Boolean key, and the module always
            // supplies false here.
            return module.providesHttpCacheDisabled()
        }
    }

    class ProvidesBringVersionCodeProvidesAdapter(private val module: BringSliceModule) :
        ProvidesBinding<Int>("@ch.evtevex.bring.lib.dagger.BringVersionCode()/java.lang.Integer", true, "ch.evtevex.bring.slices.dagger.BringSliceModule", "providesBringVersionCode") {

        init {
            setLibrary(true)
        }

        /**
         * Returns the bound instance by reference.
         */
        override fun get(): Int? {
            // The nullable return matches the boxed java.lang.Integer key named in the binding.
            return module.providesBringVersionCode()
        }
    }

    class ProvidesBringLocalApiTokenStoreProvidesAdapter(private val module: BringSliceModule) :
        ProvidesBinding<BringLocalApiTokenStore>("ch.evtevex.bring.lib.rest.service.BringLocalApiTokenStore", true, "ch.evtevex.bring.slices.dagger.BringSliceModule", "providesBringLocalApiTokenStore") {
        /**
         * These fields are lateinit and set only in attach, so calling get or getDependencies
         * before attach throws UninitializedPropertyAccessException.
         */
        private lateinit var context: Binding<Context>
        private lateinit var userSettings: Binding<BringUserSettings>
        private lateinit var accountType: Binding<String>

        init {
            setLibrary(true)
        }

        /**
         * Used to retrieve the injection's dependencies.
         *
         * @param linker the linker that'll be used to retrieve requested bindings
         */
        @Suppress("UNCHECKED_CAST")
        override fun attach(linker: Linker) {
            // Each key must equal one that some module contributes, with BringSliceModule named as
            // the requester. BringSliceModule does not provide the user settings or the qualified
            // account type, so linking fails unless another module does.
            context = linker.requestBinding("android.content.Context", BringSliceModule::class.java, javaClass.getClassLoader()) as Binding<Context>
            userSettings = linker.requestBinding(
                "ch.evtevex.bring.lib.helpers.BringUserSettings",
                BringSliceModule::class.java,
                javaClass.getClassLoader()) as Binding<BringUserSettings>
            accountType = linker.requestBinding(
                "@ch.evtevex.bring.lib.dagger.BringAccountManagerAccountType()/java.lang.String",
                BringSliceModule::class.java,
                javaClass.getClassLoader()) as Binding<String>
        }

        /**
         * Adds the bindings this provider depends on.
         */
        override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
            // Only provision dependencies are added, and injectMembersBindings stays untouched
            // because a provider method has no members to inject.
            getBindings.add(context)
            getBindings.add(userSettings)
            getBindings.add(accountType)
        }

        /**
         * Returns the bound instance by reference.
         */
        override fun get(): BringLocalApiTokenStore {
            // Each call reads the resolved dependencies afresh, and the API-level choice between
            // the two token stores happens inside the module method.
            return module.providesBringLocalApiTokenStore(context.get(), userSettings.get(), accountType.get())
        }
    }

    class ProvidesPicassoProvidesAdapter(private val module: BringSliceModule) : ProvidesBinding<Picasso>("com.squareup.picasso.Picasso",
        true,
        "ch.evtevex.bring.slices.dagger.BringSliceModule",
        "providesPicasso") {
        /**
         * As in the token-store adapter, these fields are lateinit and are valid only after
         * attach.
         */
        private lateinit var context: Binding<Context>
        private lateinit var restLoggingEnabled: Binding<Boolean>

        init {
            setLibrary(true)
        }

        /**
         * Used to retrieve the injection's dependencies.
         *
         * @param linker the linker that'll be used to retrieve requested bindings
         */
        @Suppress("UNCHECKED_CAST")
        override fun attach(linker: Linker) {
            context = linker.requestBinding("android.content.Context", BringSliceModule::class.java, javaClass.getClassLoader()) as Binding<Context>
            // The REST logging flag is not bound by BringSliceModule, so its qualified Boolean
            // binding must come from another module in the graph.
            restLoggingEnabled = linker.requestBinding(
                "@ch.evtevex.bring.lib.dagger.BringRESTLoggingEnabled()/java.lang.Boolean",
                BringSliceModule::class.java,
                javaClass.getClassLoader()) as Binding<Boolean>
        }

        /**
         * Adds the bindings this provider depends on.
         */
        override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
            getBindings.add(context)
            getBindings.add(restLoggingEnabled)
        }

        /**
         * Returns the bound instance by reference.
         */
        override fun get(): Picasso {
            // The boxed Boolean from the binding is unboxed to the plain Boolean the module
            // expects.
            return module.providesPicasso(context.get(), restLoggingEnabled.get())
        }
    }

    companion object {

        /**
         * The "members/" prefix marks members-injection keys, and these correspond to the injects
         * list on the module annotation. STATIC_INJECTIONS is empty, and INCLUDES makes Dagger
         * load BringSliceHttpModule together with this module.
         */
        private val INJECTS = arrayOf<String>("members/ch.evtevex.bring.slices.BringSliceProvider",
            "members/ch.evtevex.bring.slices.BringAddItemReceiver")
        private val STATIC_INJECTIONS = arrayOf<Class<*>>()
        private val INCLUDES = arrayOf<Class<*>>(BringSliceHttpModule::class.java)
    }
}
