/*
 * Folds a recommendations result into the connect model, setting the list UUID and a mapping built
 * from the recommendation identification and mappings. When no list UUID is given, the previous
 * model is returned unchanged.
 */
package ch.evtevex.bring.connect.model

internal class ConnectRecommendationsReducer(
        private val listUuid: String?,
        private val recommendations: BringConnectRecommendations,
) : BringConnectModelReducer {
    override fun reduce(previous: BringConnectModel): BringConnectModel {
        if (listUuid == null) {
            return previous
        }

        val mapping = BringConnectMapping(
                mappingIdentification = recommendations.recommendationIdentification,
                recommendationsMappings = recommendations.mappings
        )
        return previous.copy(
                listUuid = listUuid,
                connectMapping = mapping
        )
    }
}
