package ch.evtevex.bring.templates.ui.templatecreate.selectitem

import ch.evtevex.bring.ad.sponsoredproduct.BringSponsoredProductManager
import ch.evtevex.bring.core.listcontent.BringListContentManager
import ch.evtevex.bring.search.common.BringItemSearchManager
import ch.evtevex.common.featuretoggles.model.BinaryFeatureToggle
import javax.inject.Inject

/**
 * Holds the dependencies the select-item mappers reach through one object; columnCount is a plain
 * Int, so it stays fixed for this instance.
 */
class BringTemplateSelectItemInteractor @Inject constructor(
    val listContentManager: BringListContentManager,
    val columnCount: Int,
    val itemSearchManager: BringItemSearchManager,
    val personalizedSearchToggle: BinaryFeatureToggle,
    val sponsoredProductManager: BringSponsoredProductManager,
)
