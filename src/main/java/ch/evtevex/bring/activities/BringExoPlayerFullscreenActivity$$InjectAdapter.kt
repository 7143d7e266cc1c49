/*
 * Supplies BringExoPlayerFullscreenActivity with its injected members through a dagger.internal
 * Binding. attach must run first, because it fills both lateinit bindings that getDependencies,
 * get and injectMembers read. injectMembers sets the player manager field and then passes the
 * target on to the base activity's members binding.
 */
package ch.evtevex.bring.activities

import ch.evtevex.bring.base.activities.base.BringBaseActivity
import ch.evtevex.bring.templates.BringExoPlayerManager

import dagger.internal.Binding
import dagger.internal.Linker

/**
 * A [dagger.internal.Binding] from [ch.evtevex.bring.activities.BringExoPlayerFullscreenActivity] to its
 * members.
 */
class `BringExoPlayerFullscreenActivity$$InjectAdapter` : Binding<BringExoPlayerFullscreenActivity>("ch.evtevex.bring.activities.BringExoPlayerFullscreenActivity", "members/ch.evtevex.bring.activities.BringExoPlayerFullscreenActivity", false, BringExoPlayerFullscreenActivity::class.java) {
  lateinit private var exoPlayerManager: Binding<BringExoPlayerManager>
  lateinit private var supertype: Binding<BringBaseActivity>

  override fun attach(linker: Linker) {
    exoPlayerManager = linker.requestBinding("ch.evtevex.bring.templates.BringExoPlayerManager", BringExoPlayerFullscreenActivity::class.java, javaClass.classLoader) as Binding<BringExoPlayerManager>
    // The members/ key asks for a binding that injects BringBaseActivity's fields rather than one
    // that constructs a BringBaseActivity.
    supertype = linker.requestBinding("members/ch.evtevex.bring.base.activities.base.BringBaseActivity", BringExoPlayerFullscreenActivity::class.java, javaClass.classLoader, false, true) as Binding<BringBaseActivity>
  }

  override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
    injectMembersBindings.add(exoPlayerManager)
    injectMembersBindings.add(supertype)
  }

  /**
   * Creates the activity with its no-argument constructor, then runs the same member injection as
   * injectMembers.
   */
  override fun get(): BringExoPlayerFullscreenActivity {
    val result = BringExoPlayerFullscreenActivity()
    injectMembers(result)
    return result
  }

  override fun injectMembers(target: BringExoPlayerFullscreenActivity) {
    target.exoPlayerManager = exoPlayerManager.get()
    // The base activity's fields are injected after this class's own field.
    supertype.injectMembers(target)
  }

}
