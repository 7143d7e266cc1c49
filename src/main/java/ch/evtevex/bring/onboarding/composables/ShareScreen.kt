/*
 * Renders one onboarding step for sharing: a step title, one button per social share option, an
 * email field with a send button, and a skip button, all stacked in a vertically scrolling column.
 * The screen shares nothing itself. Every tap is passed to onShareEvent as a
 * BringShareListClickEvent. Keyboard visibility from SoftKeyboardStatus is kept in local state,
 * and that state hides the social buttons and the "or" text while the user types. The typed email
 * survives configuration changes through rememberSaveable.
 */
package ch.evtevex.bring.onboarding.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import ch.evtevex.bring.R
import ch.evtevex.bring.share.invitations.ui.BringShareListCell
import ch.evtevex.bring.share.invitations.ui.composables.EmailShareView
import ch.evtevex.bring.share.invitations.ui.composables.SocialShareButton
import ch.evtevex.bring.share.invitations.ui.model.BringShareListClickEvent
import ch.evtevex.bring.styleguide.composables.buttons.FlatButton
import ch.evtevex.bring.styleguide.composables.buttons.PrimaryButton
import ch.evtevex.bring.styleguide.composables.helper.SoftKeyboardStatus
import ch.evtevex.bring.utils.isEmailValid

@Composable
fun ShareScreen(
	modifier: Modifier,
	spacing: Dp,
	claimCount: Int,
	claimCountTotal: Int,
	socialShareOptions: List<BringShareListCell.ShareButtonCell>,
	onShareEvent: (BringShareListClickEvent) -> Unit,
) {

	// The social share options are hidden while the soft keyboard is shown
	val keyboardOpen = remember { mutableStateOf(false) }
	// The callback writes each reported change into keyboardOpen, so both AnimatedVisibility
	// blocks below recompose whenever the keyboard opens or closes.
	SoftKeyboardStatus {
		keyboardOpen.value = it
	}

	// TextFieldValue.Saver stores both the text and the selection, so an address that is partly
	// typed is kept across recreation, which plain remember would lose.
	var emailInputValue by rememberSaveable(stateSaver = TextFieldValue.Saver) { mutableStateOf(TextFieldValue()) }
	Column(
		modifier = modifier
			.verticalScroll(rememberScrollState()),
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.CenterHorizontally,
	) {

		Spacer(Modifier.height(spacing))

		// The step shown is claimCount + 1. For example, claimCount 2 with claimCountTotal 5 shows
		// step 3 of 5.
		OnboardingTitleView(
			currentStep = claimCount + 1,
			totalSteps = claimCountTotal,
			imageRes = R.drawable.ic_share_24dp,
			captionRes = R.string.ONBOARDING_TASKS_LIST_SHARE_CLAIM,
			titleRes = R.string.ONBOARDING_TASKS_LIST_SHARE_TITLE,
		)

		// Each option is wrapped in its own AnimatedVisibility. The first button is padded 24dp
		// from the title and later ones 16dp from the button above. An empty list leaves only the
		// "or" text above the email field.
		socialShareOptions.forEachIndexed { index, cell ->
			androidx.compose.animation.AnimatedVisibility(visible = !keyboardOpen.value) {
				SocialShareButton(
					modifier = Modifier.padding(top = if (index == 0) 24.dp else 16.dp),
					cell = cell,
					onClick = { onShareEvent(BringShareListClickEvent.SocialShareButtonPressed(cell.shareType)) },
				)
			}
		}

		androidx.compose.animation.AnimatedVisibility(visible = !keyboardOpen.value) {
			Text(
				text = stringResource(R.string.ONBOARDING_TASKS_LIST_SHARE_OR),
				modifier = Modifier.padding(top = 26.dp),
			)
		}

		EmailShareView(
			modifier = Modifier.padding(top = 32.dp),
			email = emailInputValue,
			onEmailChanged = {
				emailInputValue = it
			},
		)

		// The button stays disabled until isEmailValid accepts the current text. The click sends
		// that same text in EmailSharePressed.
		PrimaryButton(
			modifier = Modifier
				.padding(top = 16.dp)
				.fillMaxWidth(),
			text = stringResource(R.string.ONBOARDING_TASKS_LIST_SHARE_ACTION_EMAIL),
			enabled = emailInputValue.annotatedString.text.isEmailValid(),
			onClick = { onShareEvent(BringShareListClickEvent.EmailSharePressed(emailInputValue.annotatedString.text)) },
		)

		// Skipping only emits CancelShare, so leaving this step is up to the onShareEvent handler.
		FlatButton(
			modifier = Modifier
				.padding(top = 32.dp)
				.fillMaxWidth(),
			text = stringResource(R.string.ONBOARDING_TASKS_LIST_SHARE_ACTION_SKIP),
			onCLick = { onShareEvent(BringShareListClickEvent.CancelShare) },
		)
	}
}
