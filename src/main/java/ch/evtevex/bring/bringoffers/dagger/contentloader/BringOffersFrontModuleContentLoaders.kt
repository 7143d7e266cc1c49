package ch.evtevex.bring.bringoffers.dagger.contentloader

import ch.evtevex.common.offers.dagger.contentloader.SlideOffersFrontModuleContentLoader
import ch.evtevex.common.offers.model.BrochureList

// Registers the ids of the loaded brochures as available for the hero banner.
internal fun addBrochuresToHeroBannerChecker(brochureList: BrochureList) {

   // Ids of every brochure in the list; an empty list adds nothing.
   val brochureIdList = brochureList.brochures
      .map { it.identifier }

   // All loaders here call this, so ids from every module gather in one shared collection.
   SlideOffersFrontModuleContentLoader.availableBrochureIds.apply {
      addAll(brochureIdList)
      distinct()
   }
}
