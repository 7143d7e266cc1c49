/*
 * Builds BringInspirationStreamPresenter for the Dagger 1 linker. attach resolves one binding per
 * constructor argument by key string, plus a members binding for the base presenter.
 * getDependencies reports the constructor bindings and the members binding in separate sets. get
 * then constructs the presenter and injects the base-class members. The fields stay null until
 * attach runs, so the !! in the other methods throw if they are called first.
 */
package ch.evtevex.bring.activities.inspirationstream

import ch.evtevex.bring.base.activities.base.BringMviBasePresenter
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.templates.BringInspirationStreamManager
import com.google.gson.Gson
import dagger.internal.Binding
import dagger.internal.Linker
import io.reactivex.Observable

class `BringInspirationStreamPresenter$$InjectAdapter` : Binding<BringInspirationStreamPresenter>("ch.evtevex.bring.activities.inspirationstream.BringInspirationStreamPresenter", "members/ch.evtevex.bring.activities.inspirationstream.BringInspirationStreamPresenter", true, BringInspirationStreamPresenter::class.java) {

/**
 * Null until attach; each field holds the resolved binding rather than the value.
 */
private var interactor: Binding<BringInspirationStreamInteractor>? = null
private var inspirationStreamManager: Binding<BringInspirationStreamManager>? = null
private var internetConnectivityChecker: Binding<Observable<Boolean>>? = null
private var crashReporting: Binding<BringCrashReporting>? = null
private var gson: Binding<Gson>? = null
/**
 * Members-injection binding for BringMviBasePresenter, used to fill in the base class after
 * construction.
 */
private var supertype: Binding<BringMviBasePresenter<out BringInspirationStreamView?, *, *>?>? = null

@Suppress("UNCHECKED_CAST")
override fun attach(linker: Linker) {interactor = linker.requestBinding("ch.evtevex.bring.activities.inspirationstream.BringInspirationStreamInteractor", BringInspirationStreamPresenter::class.java, this.javaClass.classLoader) as Binding<BringInspirationStreamInteractor>
inspirationStreamManager = linker.requestBinding("ch.evtevex.bring.templates.BringInspirationStreamManager", BringInspirationStreamPresenter::class.java, this.javaClass.classLoader) as Binding<BringInspirationStreamManager>
// Keys prefixed with an annotation, here and for Gson, select the qualified instance rather than
// any Observable<Boolean> or Gson.
internetConnectivityChecker = linker.requestBinding("@ch.evtevex.bring.lib.dagger.BringInternetConnectivityChecker()/io.reactivex.Observable<java.lang.Boolean>", BringInspirationStreamPresenter::class.java, this.javaClass.classLoader) as Binding<Observable<Boolean>>
crashReporting = linker.requestBinding("ch.evtevex.bring.firebase.crash.BringCrashReporting", BringInspirationStreamPresenter::class.java, this.javaClass.classLoader) as Binding<BringCrashReporting>
gson = linker.requestBinding("@ch.evtevex.bring.base.dagger.BringAppGson()/com.google.gson.Gson", BringInspirationStreamPresenter::class.java, this.javaClass.classLoader) as Binding<Gson>
// This binding is requested by its members key, not a provide key, so it injects fields into an
// existing object instead of creating one.
supertype = linker.requestBinding("members/ch.evtevex.bring.base.activities.base.BringMviBasePresenter", BringInspirationStreamPresenter::class.java, this.javaClass.classLoader, false, true) as Binding<BringMviBasePresenter<out BringInspirationStreamView?, *, *>?>}

/**
 * Constructor inputs go into getBindings, while the base-class members binding goes into
 * injectMembersBindings.
 */
override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {getBindings.add(interactor!!)
getBindings.add(inspirationStreamManager!!)
getBindings.add(internetConnectivityChecker!!)
getBindings.add(crashReporting!!)
getBindings.add(gson!!)
injectMembersBindings.add(supertype!!)}

override fun get(): BringInspirationStreamPresenter {
// The arguments are passed in the constructor's declared order; reordering the presenter's
// parameters requires the same change here.
val result = BringInspirationStreamPresenter(interactor!!.get(), inspirationStreamManager!!.get(), internetConnectivityChecker!!.get(), crashReporting!!.get(), gson!!.get())
injectMembers(result)
return result}

/**
 * Only the supertype binding is used, since the presenter declares no injected members of its own.
 */
override fun injectMembers(`object`: BringInspirationStreamPresenter) {supertype!!.injectMembers(`object`)}
}
