/*
 * Template or recipe entry whose versioned content is referenced by its own uuid and source URL.
 */
package ch.evtevex.bring.templates.common.model

data class BringTemplate(
	val uuid: String,
	val type: BringTemplateType,
	val contentUuid: String,
	val contentSrcUrl: String,
	val contentVersion: Int,
	val importCount: Int,
	val name: String,
	val author: String?,
	val linkOutUrl: String?,
	val imageUrl: String?,
	val isPromoted: Boolean,
	val attribution: String?,
	val tags: List<String>,
)
