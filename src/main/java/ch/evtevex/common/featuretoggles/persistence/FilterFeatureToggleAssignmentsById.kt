/*
 * Narrows assignments to those with the given feature id as an RxJava step. No match yields
 * Optional.empty rather than an empty list; for example, filtering ids [a, b] by c gives
 * Optional.empty.
 */
package ch.evtevex.common.featuretoggles.persistence

import ch.evtevex.common.featuretoggles.model.FeatureToggleAssignment
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

class FilterFeatureToggleAssignmentsById(private val featureId: String) : Function<List<FeatureToggleAssignment>, Optional<List<FeatureToggleAssignment>>> {

	override fun apply(featureAssignmentList: List<FeatureToggleAssignment>): Optional<List<FeatureToggleAssignment>> = featureAssignmentList
		.filter { it.featureId == featureId }
		.takeIf { it.isEmpty() == false }
		.let { Optional.ofNullable(it) }
}
