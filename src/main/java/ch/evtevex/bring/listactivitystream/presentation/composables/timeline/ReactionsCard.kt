/*
 * Draws a card of reactions for an activity-stream entry: an optional row of tappable emojis, then
 * a list of tappable notification rows. ReactionsCard wraps ReactionsCardContent in a rounded
 * Card. ReactionsCardContent places EmojiLine first when there are any emojis, then one
 * NotificationLine per notification. Neighbouring items are split by thin strips in the view
 * background colour, vertical between emojis (EmojiSpacer) and horizontal between rows. Every tap,
 * emoji or notification, goes to the same onReactionPressed callback with the tapped Reaction.
 */
package ch.evtevex.bring.listactivitystream.presentation.composables.timeline

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ch.evtevex.bring.R
import ch.evtevex.bring.listactivitystream.presentation.model.ListActivitystream
import ch.evtevex.bring.listactivitystream.presentation.model.Reaction

/**
 * Each emoji cell has weight 1f, so all cells share the row width equally. The whole cell, not
 * just the glyph, is the tap target.
 */
@Composable
internal fun EmojiLine(emojiReactions: List<Reaction.EmojiReaction>, onEmojiPresses: (Reaction.EmojiReaction) -> Unit) {

	Row(modifier = Modifier
            .height(dimensionResource(id = R.dimen.spacing_huge))
            .fillMaxWidth(),
		horizontalArrangement = Arrangement.SpaceEvenly,
		verticalAlignment = Alignment.CenterVertically) {

		// A divider follows every emoji except the last, so n emojis give n-1 dividers. For
		// example, three emojis get dividers after index 0 and index 1 only.
		emojiReactions.forEachIndexed { index, emojiReaction ->

			Box(modifier = Modifier
                    .weight(weight = 1f)
                    .fillMaxHeight()
                    .clickable(onClick = { onEmojiPresses(emojiReaction) }),
				contentAlignment = Alignment.Center) {

				Text(style = MaterialTheme.typography.body1,
					color = colorResource(id = R.color.white_100),
					text = emojiReaction.emoji)
			}

			if (index < emojiReactions.size - 1) {

				EmojiSpacer()
			}
		}
	}
}

/**
 * A vertical strip spacing_xs wide that fills the row height. It is painted in view_background, so
 * it reads as a gap cut through the card.
 */
@Composable
internal fun EmojiSpacer() {

	Spacer(modifier = Modifier
            .background(color = colorResource(id = R.color.view_background), shape = RectangleShape)
            .fillMaxHeight()
            .width(width = dimensionResource(id = R.dimen.spacing_xs)))
}

/**
 * The row is at least spacing_massive tall and grows with its text. Taps anywhere on the row
 * report this notification.
 */
@Composable
internal fun NotificationLine(notification: Reaction.Notification, onNotificationPressed: (Reaction.Notification) -> Unit) {

	Row(modifier = Modifier
            .defaultMinSize(minHeight = dimensionResource(id = R.dimen.spacing_massive))
            .fillMaxWidth()
            .clickable(onClick = { onNotificationPressed(notification) }),
		horizontalArrangement = Arrangement.Start,
		verticalAlignment = Alignment.CenterVertically) {

		// The icon sits in a fixed 84dp column. ContentScale.None draws it at its own size without
		// scaling, so the text column starts at the same x in every row.
		Image(painter = painterResource(id = notification.icon),
			contentDescription = "goingShoppingNotificationIcon",
            modifier = Modifier.width(width = 84.dp),
			contentScale = ContentScale.None)

		Column(modifier = Modifier,
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.Start) {

			Text(text = stringResource(id = notification.title),
                modifier = Modifier.wrapContentSize(),
                style = MaterialTheme.typography.body1,
                color = colorResource(id = R.color.white_100))

			// The message sits below the title with a small top gap, in the smaller caption style
			// and a dimmer colour.
			Text(text = stringResource(id = notification.message),
                modifier = Modifier
                        .wrapContentSize()
                        .padding(top = dimensionResource(id = R.dimen.spacing_small)),
                style = MaterialTheme.typography.caption,
                color = colorResource(id = R.color.white_100_alpha_64))
		}

	}
}

/**
 * The emoji line (when the entry is someone else's) above the list notifications, separated like
 * the emojis.
 */
@Composable
internal fun ReactionsCardContent(reactions: ListActivitystream.Reactions, onReactionPressed: (Reaction) -> Unit) {
	Column(modifier = Modifier.fillMaxWidth()) {
		if (reactions.emojiReactions.isNotEmpty()) {
			EmojiLine(emojiReactions = reactions.emojiReactions, onEmojiPresses = onReactionPressed)
		}
		// A horizontal divider goes above a notification unless it is the first row of the card.
		// With two emojis and two notifications there are two dividers: one under the emoji line
		// and one between the rows. With no emojis there is just one, between the rows. If both
		// lists are empty, the column stays empty.
		reactions.notificationReactions.forEachIndexed { index, notification ->
			if (index > 0 || reactions.emojiReactions.isNotEmpty()) {
				Spacer(modifier = Modifier
					.background(color = colorResource(id = R.color.view_background), shape = RectangleShape)
					.fillMaxWidth()
					.height(dimensionResource(id = R.dimen.spacing_xs)))
			}
			NotificationLine(notification = notification, onNotificationPressed = onReactionPressed)
		}
	}
}

@Composable
internal fun ReactionsCard(modifier: Modifier, reactions: ListActivitystream.Reactions, onReactionPressed: (Reaction) -> Unit) {

	// The caller's modifier is applied first, then the start padding of spacing_xl. This indents
	// the card from its leading edge inside whatever bounds the caller gives.
	Card(
		modifier = modifier
            .padding(start = dimensionResource(id = R.dimen.spacing_xl))
            .fillMaxWidth()
            .wrapContentHeight(),
		shape = RoundedCornerShape(dimensionResource(id = R.dimen.bring_cardview_corner_radius)),
        backgroundColor = colorResource(id = R.color.activity_screen_session_card_background)) {

		ReactionsCardContent(reactions = reactions, onReactionPressed = onReactionPressed)
	}
}
