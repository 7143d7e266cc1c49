/*
 * Recommendation models, each linking a set of item ids to the items it recommends.
 */
package ch.evtevex.bring.prediction.productrecommendations.model

data class BringProductRecommendations(val sortedModels: List<Model>) {

    data class Model(
        val itemIds: Set<String>,
        val recommendations: Set<String>
    ) {
        // Matches any of the model's item ids
        val itemIdsRegex: Regex by lazy {
            // Built once, on first use. The ids are escaped, so with ids {"a.b"}, matches accepts
            // "a.b" but not "axb"; empty ids match only the empty string.
            Regex(itemIds.joinToString(separator = "|") { Regex.escape(it) })
        }
    }
}
