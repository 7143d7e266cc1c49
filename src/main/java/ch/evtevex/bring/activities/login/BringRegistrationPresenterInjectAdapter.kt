/*
 * Builds BringRegistrationPresenter for Dagger's linker. attach looks up one binding per
 * constructor dependency plus a members binding for BringMvpBasePresenter. getDependencies reports
 * these so the linker can check the graph. get constructs the presenter from the resolved values
 * and then injects its base-class members. attach must run before the other methods, because every
 * field stays null until then and each use unwraps it with !!.
 */
package ch.evtevex.bring.activities.login

import ch.evtevex.bring.activities.lists.BringCreateListManager
import ch.evtevex.bring.auth.BringLoginManager
import ch.evtevex.bring.base.activities.base.BringMvpBasePresenter
import ch.evtevex.bring.firebase.remoteconfig.BringRemoteConfiguration
import ch.evtevex.bring.helpers.BringThemeManager
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker
import ch.evtevex.bring.lib.helpers.BringUserSettings
import ch.evtevex.bring.lib.rest.service.BringLocalUserStore
import ch.evtevex.bring.lib.rest.service.BringServerAdapter
import ch.evtevex.bring.lib.services.BringInvitationManager

import dagger.internal.Binding
import dagger.internal.Linker

/**
 * Dagger binding that creates [BringRegistrationPresenter]; Dagger finds it by its class name.
 */

class `BringRegistrationPresenter$$InjectAdapter` : Binding<BringRegistrationPresenter>("ch.evtevex.bring.activities.login.BringRegistrationPresenter", "members/ch.evtevex.bring.activities.login.BringRegistrationPresenter", false, BringRegistrationPresenter::class.java) {
  /**
   * Each field holds the binding looked up for the constructor parameter of the same name and
   * stays null until attach.
   */
  private var bringUserSettings: Binding<BringUserSettings>? = null
  private var themeManager: Binding<BringThemeManager>? = null
  private var createListManager: Binding<BringCreateListManager>? = null
  private var googleAnalyticsTracker: Binding<BringGoogleAnalyticsTracker>? = null
  private var bringServerAdapter: Binding<BringServerAdapter>? = null
  private var loginManager: Binding<BringLoginManager>? = null
  private var loginNavigator: Binding<BringLoginNavigator>? = null
  private var invitationManager: Binding<BringInvitationManager>? = null
  private var bringLocalUserStore: Binding<BringLocalUserStore>? = null
  private var remoteConfig: Binding<BringRemoteConfiguration>? = null
  private var supertype: Binding<BringMvpBasePresenter<*>>? = null

  override fun attach(linker: Linker) {
    // Keys are fully qualified class names; the presenter class is passed as the requester, and
    // this adapter's class loader is used to find the bound class.
    bringUserSettings = linker.requestBinding("ch.evtevex.bring.lib.helpers.BringUserSettings", BringRegistrationPresenter::class.java, javaClass.classLoader) as Binding<BringUserSettings>?
    themeManager = linker.requestBinding("ch.evtevex.bring.helpers.BringThemeManager", BringRegistrationPresenter::class.java, javaClass.classLoader) as Binding<BringThemeManager>?
    createListManager = linker.requestBinding("ch.evtevex.bring.activities.lists.BringCreateListManager", BringRegistrationPresenter::class.java, javaClass.classLoader) as Binding<BringCreateListManager>?
    googleAnalyticsTracker = linker.requestBinding("ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker", BringRegistrationPresenter::class.java, javaClass.classLoader) as Binding<BringGoogleAnalyticsTracker>?
    bringServerAdapter = linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringServerAdapter", BringRegistrationPresenter::class.java, javaClass.classLoader) as Binding<BringServerAdapter>?
    loginManager = linker.requestBinding("ch.evtevex.bring.auth.BringLoginManager", BringRegistrationPresenter::class.java, javaClass.classLoader) as Binding<BringLoginManager>?
    loginNavigator = linker.requestBinding("ch.evtevex.bring.activities.login.BringLoginNavigator", BringRegistrationPresenter::class.java, javaClass.classLoader) as Binding<BringLoginNavigator>?
    invitationManager = linker.requestBinding("ch.evtevex.bring.lib.services.BringInvitationManager", BringRegistrationPresenter::class.java, javaClass.classLoader) as Binding<BringInvitationManager>?
    bringLocalUserStore = linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringLocalUserStore", BringRegistrationPresenter::class.java, javaClass.classLoader) as Binding<BringLocalUserStore>?
    remoteConfig = linker.requestBinding("ch.evtevex.bring.firebase.remoteconfig.BringRemoteConfiguration", BringRegistrationPresenter::class.java, javaClass.classLoader) as Binding<BringRemoteConfiguration>?
    supertype = linker.requestBinding("members/ch.evtevex.bring.base.activities.base.BringMvpBasePresenter", BringRegistrationPresenter::class.java, javaClass.classLoader, false, true) as Binding<BringMvpBasePresenter<*>>?
  }

  /**
   * The ten constructor bindings go into getBindings and only the base-class binding goes into
   * injectMembersBindings, matching how get and injectMembers use them.
   */
  override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
    getBindings.add(bringUserSettings!!)
    getBindings.add(themeManager!!)
    getBindings.add(createListManager!!)
    getBindings.add(googleAnalyticsTracker!!)
    getBindings.add(bringServerAdapter!!)
    getBindings.add(loginManager!!)
    getBindings.add(loginNavigator!!)
    getBindings.add(invitationManager!!)
    getBindings.add(bringLocalUserStore!!)
    getBindings.add(remoteConfig!!)
    injectMembersBindings.add(supertype!!)
  }

  override fun get(): BringRegistrationPresenter {
    // Each call builds a new presenter. The ten arguments follow the constructor's parameter
    // order, and since their types all differ, a swap would not compile.
    val result = BringRegistrationPresenter(bringUserSettings!!.get(), themeManager!!.get(), createListManager!!.get(), googleAnalyticsTracker!!.get(), bringServerAdapter!!.get(), loginManager!!.get(), loginNavigator!!.get(), invitationManager!!.get(), bringLocalUserStore!!.get(), remoteConfig!!.get())
    // Base-class members are filled after construction so the presenter is complete before it is
    // returned.
    injectMembers(result)
    return result
  }

  override fun injectMembers(t: BringRegistrationPresenter) {
    // The presenter gets its own dependencies through the constructor, so only the base-class
    // members are injected here.
    supertype!!.injectMembers(t)
  }
}
