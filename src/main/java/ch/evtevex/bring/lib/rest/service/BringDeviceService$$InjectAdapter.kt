package ch.evtevex.bring.lib.rest.service

import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.lib.helpers.BringUserSettings
import ch.evtevex.bring.lib.rest.retrofit.service.RetrofitBringDeviceService

import dagger.internal.Binding
import dagger.internal.Linker

/**
 * InjectAdapter for [ch.evtevex.bring.lib.rest.service.BringDeviceService]
 */
class `BringDeviceService$$InjectAdapter`
/**
 * Constructs a new InjectAdapter.
 */
    : Binding<BringDeviceService>("ch.evtevex.bring.lib.rest.service.BringDeviceService", "members/ch.evtevex.bring.lib.rest.service.BringDeviceService", true, BringDeviceService::class.java) {

    // These bindings stay null until attach runs. getDependencies and get throw on !! if they are
    // called earlier.
    private var retrofitBringDeviceService: Binding<RetrofitBringDeviceService>? = null
    private var userSettings: Binding<BringUserSettings>? = null
    private var geoLookupCacheDuration: Binding<Int>? = null
    private var crashReporting: Binding<BringCrashReporting>? = null

    /**
     * Links the adapter to its Dagger Binding dependencies.
     *
     * @param linker the Dagger Linker to request the Binding instances from.
     */
    override fun attach(linker: Linker) {
        retrofitBringDeviceService = linker.requestBinding("ch.evtevex.bring.lib.rest.retrofit.service.RetrofitBringDeviceService",
                BringDeviceService::class.java, javaClass.classLoader) as Binding<RetrofitBringDeviceService>
        userSettings = linker.requestBinding("ch.evtevex.bring.lib.helpers.BringUserSettings",
                BringDeviceService::class.java, javaClass.classLoader) as Binding<BringUserSettings>
        // The key carries the BringGeoLookupCacheDuration qualifier, so only the provider with
        // that qualifier matches. A plain Integer binding would not.
        geoLookupCacheDuration = linker.requestBinding("@ch.evtevex.bring.lib.dagger.BringGeoLookupCacheDuration()/java.lang.Integer",
                BringDeviceService::class.java, javaClass.classLoader) as Binding<Int>
        crashReporting = linker.requestBinding("ch.evtevex.bring.firebase.crash.BringCrashReporting",
                BringDeviceService::class.java, javaClass.classLoader) as Binding<BringCrashReporting>
    }

    /**
     * Collects this adapter's dependencies.
     *
     * @param getBindings the set to populate with this adapter's dependencies.
     * @param injectMembersBindings the set to populate with this adapter's class members dependencies.
     */
    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
        // All four bindings are needed to build the instance. There is no member injection, so
        // injectMembersBindings stays empty.
        getBindings.add(retrofitBringDeviceService!!)
        getBindings.add(userSettings!!)
        getBindings.add(geoLookupCacheDuration!!)
        getBindings.add(crashReporting!!)
    }

    // The argument order must match the BringDeviceService constructor: device service, user
    // settings, cache duration, crash reporting.
    override fun get(): BringDeviceService {
        return BringDeviceService(
                retrofitBringDeviceService!!.get(),
                userSettings!!.get(),
                geoLookupCacheDuration!!.get(),
                crashReporting!!.get())
    }
}
