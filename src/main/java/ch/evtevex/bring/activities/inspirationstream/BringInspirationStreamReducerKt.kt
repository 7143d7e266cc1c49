/*
 * Holds top-level helpers for the inspiration stream reducer, compiled into the
 * BringInspirationStreamReducerKt class. They filter stream items by the selected tags, collect
 * the tags of active filters and map stream content into view models.
 */
@file:JvmName("BringInspirationStreamReducerKt")

package ch.evtevex.bring.activities.inspirationstream

import ch.evtevex.bring.activities.templates.BringTemplateViewModel
import ch.evtevex.bring.base.helpers.BringOpenUrlHelper
import ch.evtevex.bring.inspirations.model.template.BringInspirationStreamContent

fun filterInspirationStreamItems(inspirationStreamItemViewModels: List<BringInspirationStreamItemViewModel<Any>>,
                                 currentSelectedTags: List<String>) =
        inspirationStreamItemViewModels.filter {
            // With no tags selected, every item is kept. Templates and posts are kept when they
            // share at least one selected tag, and any other item type is always kept. For
            // example, with ["vegan"] selected, a template tagged ["vegan", "quick"] stays and a
            // post tagged ["bbq"] is dropped.
            when {
                currentSelectedTags.isEmpty() ->
                    true
                it.item is BringTemplateViewModel ->
                    currentSelectedTags.any { tag -> it.item.tags.contains(tag) }
                it.item is BringInspirationPostViewModel ->
                    currentSelectedTags.any { tag -> it.item.tags.contains(tag) }
                else ->
                    true
            }
        }

/**
 * Only active filters with a non-empty tag contribute, and their tags are flattened into one list.
 */
private fun getAllActiveNonEmptyTags(list: List<InspirationStreamFilterViewModel>) =
        list.filter { it.isActive && !it.tag.isEmpty() }.flatMap { it.tag }

private fun mapToStreamViewModels(list: List<BringInspirationStreamContent>,
                                  helper: BringOpenUrlHelper,
                                  config: InspirationStreamConfig) =
        with(BringInspirationStreamViewModelMapper(helper, config)) {
            // Items for which the mapper returns null are dropped. A new mapper is built on each
            // call from helper and config.
            list.mapNotNull { mapInspirationStreamItem(it) }.toList()
        }
