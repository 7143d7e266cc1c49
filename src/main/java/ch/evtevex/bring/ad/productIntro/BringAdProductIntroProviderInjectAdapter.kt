/*
 * Dagger binding for BringAdProductIntroProvider, which has no dependencies, so attach and
 * getDependencies are not overridden and get simply calls the no-argument constructor.
 */
package ch.evtevex.bring.ad.productIntro

import dagger.internal.Binding

class `BringAdProductIntroProvider$$InjectAdapter` : Binding<BringAdProductIntroProvider>(
	"ch.evtevex.bring.ad.productIntro.BringAdProductIntroProvider",
	"members/ch.evtevex.bring.ad.productIntro.BringAdProductIntroProvider",
	true,
	BringAdProductIntroProvider::class.java) {

	override fun get(): BringAdProductIntroProvider {
		return BringAdProductIntroProvider()
	}
}
