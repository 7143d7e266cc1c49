/*
 * Experiments by key; each key is looked up in the backend settings and remote config.
 */
package ch.evtevex.bring.features.experiments

sealed class BringExperiment(val key: String) {
    object OnboardingListCompilation : BringExperiment("experiment_onboarding_list_compilation")
    object ShareList : BringExperiment("ShareList1")
}
