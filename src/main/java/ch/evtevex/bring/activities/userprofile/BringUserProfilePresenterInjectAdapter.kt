/*
 * Dagger binding that builds the user-profile presenter. attach looks up a binding for each of the
 * five constructor dependencies and one for the base presenter's members. getDependencies reports
 * those bindings to the graph, and get constructs the presenter and then injects its inherited
 * members. attach has to run before get or injectMembers, because every field is lateinit.
 */
package ch.evtevex.bring.activities.userprofile

import ch.evtevex.bring.auth.BringLoginManager
import ch.evtevex.bring.base.activities.base.BringMviBasePresenter
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker
import ch.evtevex.bring.lib.rest.service.BringLocalUserStore
import com.google.gson.Gson
import dagger.internal.Binding
import dagger.internal.Linker

@Suppress("UNCHECKED_CAST")
class `BringUserProfilePresenter$$InjectAdapter` : Binding<BringUserProfilePresenter>("ch.evtevex.bring.activities.userprofile.BringUserProfilePresenter", "members/ch.evtevex.bring.activities.userprofile.BringUserProfilePresenter", true, BringUserProfilePresenter::class.java) {
    private lateinit var localUserStore: Binding<BringLocalUserStore>
    private lateinit var loginManager: Binding<BringLoginManager>
    private lateinit var gson: Binding<Gson>
    private lateinit var crashReporting: Binding<BringCrashReporting>
    private lateinit var googleAnalyticsTracker: Binding<BringGoogleAnalyticsTracker>
    private lateinit var supertype: Binding<BringMviBasePresenter<*, *, *>>

    override fun attach(linker: Linker) {
        localUserStore = linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringLocalUserStore", BringUserProfilePresenter::class.java, javaClass.classLoader) as Binding<BringLocalUserStore>
        loginManager = linker.requestBinding("ch.evtevex.bring.auth.BringLoginManager", BringUserProfilePresenter::class.java, javaClass.classLoader) as Binding<BringLoginManager>
        // This key carries the BringAppGson qualifier, so it only matches a Gson that is bound
        // with that qualifier.
        gson = linker.requestBinding("@ch.evtevex.bring.base.dagger.BringAppGson()/com.google.gson.Gson", BringUserProfilePresenter::class.java, javaClass.classLoader) as Binding<Gson>
        crashReporting = linker.requestBinding("ch.evtevex.bring.firebase.crash.BringCrashReporting", BringUserProfilePresenter::class.java, javaClass.classLoader) as Binding<BringCrashReporting>
        googleAnalyticsTracker = linker.requestBinding("ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker", BringUserProfilePresenter::class.java, javaClass.classLoader) as Binding<BringGoogleAnalyticsTracker>
        // This uses the members key of the base class. false means the base class is not required
        // to have injections, and true allows it to be resolved as a library binding.
        supertype = linker.requestBinding("members/ch.evtevex.bring.base.activities.base.BringMviBasePresenter", BringUserProfilePresenter::class.java, javaClass.classLoader, false, true) as Binding<BringMviBasePresenter<*, *, *>>
    }

    /**
     * The constructor dependencies go into bindings, while the supertype goes into
     * injectableBindings because it is only used to inject members.
     */
    override fun getDependencies(bindings: MutableSet<Binding<*>>, injectableBindings: MutableSet<Binding<*>>) {
        bindings.add(localUserStore)
        bindings.add(loginManager)
        bindings.add(gson)
        bindings.add(crashReporting)
        bindings.add(googleAnalyticsTracker)
        injectableBindings.add(supertype)
    }

    /**
     * The presenter is constructed first and then given its inherited members, so those members
     * are still unset while the constructor runs.
     */
    override fun get(): BringUserProfilePresenter {
        val result = BringUserProfilePresenter(localUserStore.get(), loginManager.get(), gson.get(), crashReporting.get(), googleAnalyticsTracker.get())
        injectMembers(result)
        return result
    }

    override fun injectMembers(`object`: BringUserProfilePresenter) {
        supertype.injectMembers(`object`)
    }

}
