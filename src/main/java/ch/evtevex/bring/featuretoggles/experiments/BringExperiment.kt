/*
 * Marks the experiments this feature-toggle code can refer to.
 */
package ch.evtevex.bring.featuretoggles.experiments

sealed class BringExperiment {
  object OnboardingListCompilation : BringExperiment()
}
