/*
 * Builds a template item detail from an Intent. It first tries a parcelable TemplateItemViewModel
 * extra, and if that is absent or of another type, it reads separate string and boolean extras.
 * Either way, listUuid is read from its own extra.
 */
package ch.evtevex.bring.templates.ui.templatecreate.itemdetail

import android.content.Intent
import android.os.Build
import android.os.Parcelable
import ch.evtevex.bring.templates.ui.common.TemplateItemViewModel
import ch.evtevex.bring.utils.extensions.nullIfBlank

data class TemplateItemDetail(val itemId: String, val spec: String, val altSection: String?, val altIcon: String?, val sectionId: String?, val isUserItem: Boolean, val listUuid: String?) {
	companion object {
		fun fromIntent(intent: Intent): TemplateItemDetail {
			// From Android 13 the typed getParcelableExtra overload is used; older versions read
			// an untyped Parcelable and cast it safely, so a parcel of a different type yields
			// null.
			val templateItemViewModel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				intent.getParcelableExtra("templateItemViewModel", TemplateItemViewModel::class.java)
			} else {
				intent.getParcelableExtra<Parcelable>("templateItemViewModel") as? TemplateItemViewModel
			}

			// Here listUuid is kept as read, without the blank-to-null step the fallback branch
			// applies.
			return if (templateItemViewModel != null) {
				TemplateItemDetail(
					itemId = templateItemViewModel.itemId,
					spec = templateItemViewModel.spec,
					altSection = templateItemViewModel.altSection,
					altIcon = templateItemViewModel.altIcon,
					sectionId = templateItemViewModel.sectionKey,
					listUuid = intent.getStringExtra("bringListUuid"),
					isUserItem = templateItemViewModel.isUserItem,
				)
			} else {
				// Missing itemId and spec become empty strings, blank optional extras become null,
				// and isUserItem defaults to false.
				val itemId = intent.getStringExtra("itemId") ?: ""
				val spec = intent.getStringExtra("spec") ?: ""
				val altSection = intent.getStringExtra("altSection").nullIfBlank()
				val altIcon = intent.getStringExtra("altIcon").nullIfBlank()
				val sectionId = intent.getStringExtra("sectionId").nullIfBlank()

				TemplateItemDetail(
					itemId = itemId,
					spec = spec,
					altSection = altSection,
					altIcon = altIcon,
					sectionId = sectionId,
					listUuid = intent.getStringExtra("bringListUuid").nullIfBlank(),
					isUserItem = intent.getBooleanExtra("isUserItem", false),
				)
			}
		}
	}
}
