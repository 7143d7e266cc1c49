package ch.evtevex.bring.lib.rest.service

import ch.evtevex.bring.lib.helpers.BringUserSettings
import ch.evtevex.bring.lib.persistence.dao.BringFeatureDao

import dagger.internal.Binding
import dagger.internal.Linker

/**
 * InjectAdapter for [ch.evtevex.bring.lib.rest.service.BringLocalFeatureStore]
 */
class `BringLocalFeatureStore$$InjectAdapter`
/**
 * Constructs a new InjectAdapter.
 */
    : Binding<BringLocalFeatureStore>("ch.evtevex.bring.lib.rest.service.BringLocalFeatureStore", "members/ch.evtevex.bring.lib.rest.service.BringLocalFeatureStore", true, BringLocalFeatureStore::class.java) {

    // These bindings stay null until attach runs, so get or getDependencies called earlier throws
    // on !!.
    private var userService: Binding<BringUserService>? = null
    private var featureDao: Binding<BringFeatureDao>? = null
    private var bringUserSettings: Binding<BringUserSettings>? = null

    /**
     * Links the adapter to its Dagger Binding dependencies.

     * @param linker the Dagger Linker to request the Binding instances from.
     */
    override fun attach(linker: Linker) {
        // The keys are unqualified fully qualified class names and must match the keys the
        // providers register.
        userService = linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringUserService",
                BringLocalFeatureStore::class.java, javaClass.classLoader) as Binding<BringUserService>
        featureDao = linker.requestBinding("ch.evtevex.bring.lib.persistence.dao.BringFeatureDao",
                BringLocalFeatureStore::class.java, javaClass.classLoader) as Binding<BringFeatureDao>
        bringUserSettings = linker.requestBinding("ch.evtevex.bring.lib.helpers.BringUserSettings",
                BringLocalFeatureStore::class.java, javaClass.classLoader) as Binding<BringUserSettings>
    }

    /**
     * Collects this adapter's dependencies.

     * @param getBindings the set to populate with this adapter's dependencies.
     * @param injectMembersBindings the set to populate with this adapter's class members dependencies.
     */
    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
        // All three bindings are construction dependencies. There is no member injection, so
        // injectMembersBindings stays empty.
        getBindings.add(userService!!)
        getBindings.add(featureDao!!)
        getBindings.add(bringUserSettings!!)
    }

    // The argument order must match the BringLocalFeatureStore constructor: user service, feature
    // DAO, user settings.
    override fun get(): BringLocalFeatureStore {
        return BringLocalFeatureStore(
                userService!!.get(),
                featureDao!!.get(),
                bringUserSettings!!.get())
    }
}
