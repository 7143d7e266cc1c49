/*
 * Dagger binding that builds a BringTrackingJob and fills its injected fields. attach resolves two
 * bindings by key through the Linker, and getDependencies reports both as members-injection
 * dependencies. get creates the job with its no-argument constructor and then calls injectMembers.
 * injectMembers sets trackingManager and then passes the job to the BringBaseJob members binding.
 */
package ch.evtevex.bring.tracking.bringtracking

import ch.evtevex.bring.lib.services.tasks.BringBaseJob
import dagger.internal.Binding
import dagger.internal.Linker

@Suppress("UNCHECKED_CAST")
class `BringTrackingJob$$InjectAdapter` : Binding<BringTrackingJob>("ch.evtevex.bring.tracking.bringtracking.BringTrackingJob", "members/ch.evtevex.bring.tracking.bringtracking.BringTrackingJob", false, BringTrackingJob::class.java) {

	private lateinit var trackingManager: Binding<BringTrackingManager>
	private lateinit var supertype: Binding<BringBaseJob>

	override fun attach(linker: Linker) {
		trackingManager = linker.requestBinding("ch.evtevex.bring.tracking.bringtracking.BringTrackingManager", BringTrackingJob::class.java, javaClass.classLoader) as Binding<BringTrackingManager>
		// The members/ key asks for the binding that injects BringBaseJob's fields into an
		// existing object, not one that constructs it.
		supertype = linker.requestBinding("members/ch.evtevex.bring.lib.services.tasks.BringBaseJob", BringTrackingJob::class.java,
			javaClass.classLoader, false, true) as Binding<BringBaseJob>
	}

	override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
		injectMembersBindings.add(trackingManager)
		injectMembersBindings.add(supertype)
	}

	override fun get(): BringTrackingJob {
		val result = BringTrackingJob()
		injectMembers(result)
		return result
	}

	override fun injectMembers(member: BringTrackingJob) {
		member.trackingManager = trackingManager.get()
		// Superclass fields are injected after the subclass field.
		supertype.injectMembers(member)
	}
}
