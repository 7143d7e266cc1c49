/*
 * Declares a source that returns catalog content changes for an article catalog language.
 */
package ch.evtevex.bring.core.listcontent

interface BringCatalogDataSource {
fun getCatalogContent(articleCatalogLanguage: String): CatalogContentChange
}
