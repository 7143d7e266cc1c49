package ch.evtevex.bring.activities.members.presentation

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ch.evtevex.bring.R

/**
 * Held as a composable lambda value so it can be passed directly as a title slot.
 */
internal val manageMembersTitle: @Composable () -> Unit = {
	Text(
		text = stringResource(R.string.LIST_SETTINGS_MANAGE_MEMBERS_TITLE),
		style = MaterialTheme.typography.h3,
	)
}
