/*
 * Builds the result Intent that marks a template as changed and carries its uuid.
 */
@file:JvmName("BringTemplateIntentDataKt")

package ch.evtevex.bring.templates.ui.common

import android.content.Intent

fun getTemplateEditResultData(uuid: String?) = Intent().apply {
	putExtra("template_has_changes", true)
	putExtra("template_uuid", uuid)
}
