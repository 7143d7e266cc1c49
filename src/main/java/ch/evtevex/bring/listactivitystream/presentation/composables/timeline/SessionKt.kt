/*
 * Renders one activity-stream session as a card with a date line, a title and coloured item
 * groups, and can add a reaction button over the card's bottom end. Session builds the date, user
 * and title strings from the session's date, user name and subtype. It passes them to
 * SessionHeader and then draws the item groups. BottomEndCenteredOverflowLayout measures the card
 * first and then the optional button, and adds half the button's height so the button straddles
 * the card's bottom edge. weekdayFormatter is used for every session dated neither today nor
 * yesterday.
 */
package ch.evtevex.bring.listactivitystream.presentation.composables.timeline

import android.text.format.DateFormat
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.MultiContentMeasurePolicy
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import ch.evtevex.bring.R
import ch.evtevex.bring.listactivitystream.presentation.model.ListActivitystream
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormatter
import org.joda.time.format.DateTimeFormatterBuilder

/**
 * Prints only the day-of-week text. The date itself is appended separately in Session's fallback
 * branch.
 */
val weekdayFormatter: DateTimeFormatter = DateTimeFormatterBuilder().appendDayOfWeekText().toFormatter()

/**
 * Lays out [content] and places [overflowComposable] at its bottom end, overlapping the content by half of the
 * overflow's height.
 */
@Composable
fun BottomEndCenteredOverflowLayout(
    modifier: Modifier = Modifier,
    overflowComposable: @Composable () -> Unit,
    content: @Composable () -> Unit,
) {
  // The policy reads none of the composable's parameters, so the single instance kept by remember
  // serves every recomposition.
  val measurePolicy = remember {
    object : MultiContentMeasurePolicy {
      /**
       * The outer list follows the order of the contents passed to Layout: index 0 is content and
       * index 1 is overflowComposable.
       */
      override fun MeasureScope.measure(measurables: List<List<Measurable>>, constraints: Constraints): MeasureResult {
        // Content must emit exactly one root, here the Card. The overflow slot may emit nothing,
        // as it does when showReactionOpenButton is false.
        require(measurables[0].size == 1) { "Only single parent layout is allowed" }
        require(measurables[1].size <= 1) { "Only one overflow layout is supported" }

        val mainPlaceable = measurables[0].first().measure(constraints)
        var height = mainPlaceable.height
        val overflowPlaceable = if (measurables[1].isNotEmpty()) {
          val overflowPlaceable = measurables[1].first().measure(constraints)
          // With a 200px card and a 48px button, the height becomes 224. Integer division rounds
          // down for odd button heights.
          height += overflowPlaceable.height / 2
          overflowPlaceable
        } else {
          null
        }
        val width = mainPlaceable.width

        return layout(width, height) {
          mainPlaceable.place(0, 0)
          // The x position right-aligns the button with the card. With the sample numbers, y is
          // 224 - 48 = 176, so the button's top sits 24px above the card's bottom, half inside and
          // half below it.
          overflowPlaceable?.place(width - overflowPlaceable.width, height - overflowPlaceable.height)
        }
      }
    }
  }
  // The order of this list fixes the measurables indices checked in measure.
  Layout(
      contents = listOf(content, overflowComposable),
      modifier = modifier,
      measurePolicy = measurePolicy,
  )
}

/**
 * Picks the title and item groups by the session's subtype, so each branch below must stay in step
 * with the others.
 */
@Composable
fun Session(
    session: ListActivitystream.Session,
    showReactionOpenButton: Boolean,
    onReactionOpenPressed: () -> Unit,
    picassoContainer: ImmutablePicasso,
    iconLoaderContainer: ImmutableIconLoader
) {
  val context = LocalContext.current
  BottomEndCenteredOverflowLayout(
      overflowComposable = {
        if (showReactionOpenButton) {
          // Only emitted when showReactionOpenButton is true; otherwise the overflow slot is empty
          // and no extra height is added. Clickable comes first, so the outer horizontal padding
          // is also tappable. The clip and background follow that padding, which insets the dark
          // circle, and the inner padding spaces the icon within it.
          Image(
              painterResource(id = R.drawable.ic_person_with_plus),
              contentDescription = "reactionOpenButton",
              modifier = Modifier
                  .clickable(
                      indication = ripple(),
                      interactionSource = remember { MutableInteractionSource() },
                      onClick = { onReactionOpenPressed() }
                  )
                  .padding(start = dimensionResource(R.dimen.spacing_xl),
                      end = dimensionResource(R.dimen.spacing_xl))
                  .clip(CircleShape)
                  .background(colorResource(id = R.color.black_650))
                  .padding(dimensionResource(R.dimen.spacing_small))
                  .offset(y = 0.dp)
          )
        }
      }
  ) {
    // Full width makes the card's width the width that BottomEndCenteredOverflowLayout reports and
    // uses to right-align the button.
    Card(
        modifier = Modifier.fillMaxWidth(1f),
        shape = RoundedCornerShape(dimensionResource(id = R.dimen.bring_cardview_corner_radius)),
        backgroundColor = colorResource(id = R.color.activity_screen_session_card_background),
    ) {
      Column(
          modifier = Modifier.padding(dimensionResource(R.dimen.spacing_xl)),
          verticalArrangement = Arrangement.Top,
          horizontalAlignment = Alignment.Start
      ) {
        // Today is read from the device clock during composition and changes only when this
        // recomposes.
        val date = DateTime.now().toLocalDate()
        // A session on the same day shows "Today – time". If adding one day reaches today (session
        // on the 9th, today the 10th), it shows "Yesterday – date". Any other date, including a
        // future one, shows "weekday – date".
        val dateString = when {
          session.sessionDate.toLocalDate().isEqual(date) -> {
            context.getString(R.string.DATE_TODAY) +
                " – " +
                DateFormat.getTimeFormat(context).format(session.sessionDate.toDate())
          }
          session.sessionDate.toLocalDate().plusDays(1).isEqual(date) -> {
            context.getString(R.string.DATE_YESTERDAY) +
                " – " +
                DateFormat.getDateFormat(context).format(session.sessionDate.toDate())
          }
          else -> {
            session.sessionDate.toLocalDate()
                .toString(weekdayFormatter) +
                " – " +
                DateFormat.getDateFormat(context).format(session.sessionDate.toDate())
          }
        }
        // A null or blank name falls back to the placeholder string.
        val userNameString = if (session.user.name.isNotNullOrBlank()) {
          session.user.name
        } else {
          context.getString(R.string.USER_SOMEONE_PLACEHOLDER)
        }
        // The when has no else, so it must cover every Session subtype. The item count both picks
        // the plural form and fills a format argument, so 3 added items choose the form for 3 and
        // print 3 next to the name.
        val titleString = when (session) {
          is ListActivitystream.Session.AddedItems -> {
            context.resources.getQuantityString(
                R.plurals.LIST_ACTIVITY_STREAM_MODULE_ITEMS_ADDED_TITLE,
                session.items.size,
                userNameString,
                session.items.size
            )
          }
          is ListActivitystream.Session.ChangedItems -> {
            // The changed title takes only the name and no count, since its items are split across
            // two lists.
            context.getString(R.string.LIST_ACTIVITY_STREAM_MODULE_ITEMS_CHANGED_TITLE, userNameString)
          }
          is ListActivitystream.Session.RemovedItems -> {
            context.resources.getQuantityString(
                R.plurals.LIST_ACTIVITY_STREAM_MODULE_ITEMS_REMOVED_TITLE,
                session.items.size,
                userNameString,
                session.items.size
            )
          }
        }
        // The header comes first, then a fixed gap before the item groups.
        SessionHeader(dateString, titleString, session.user, picassoContainer)
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_xl)))
        when (session) {
          is ListActivitystream.Session.AddedItems -> {
            SessionItemsGroup(
                session.items,
                iconLoaderContainer,
                colorResource(id = R.color.red_500)
            )
          }
          is ListActivitystream.Session.ChangedItems -> {
            // Purchased items are drawn in red and recent ones in green, and each group appears
            // only if it is non-empty.
            val purchased = session.purchase
            val recently = session.recently
            if (purchased.isNotEmpty()) {
              SessionItemsGroup(
                  purchased,
                  iconLoaderContainer,
                  colorResource(id = R.color.red_500)
              )
            }
            // The separator appears only when both groups are shown, so a single group gets no
            // trailing gap.
            if (purchased.isNotEmpty() && recently.isNotEmpty()) {
              Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_xxl)))
            }
            if (recently.isNotEmpty()) {
              SessionItemsGroup(
                  recently,
                  iconLoaderContainer,
                  colorResource(id = R.color.green_500)
              )
            }
          }
          is ListActivitystream.Session.RemovedItems -> {
            // Removed items use the same green as the recent group, while added items use the same
            // red as the purchased group.
            SessionItemsGroup(
                session.items,
                iconLoaderContainer,
                colorResource(id = R.color.green_500)
            )
          }
        }
      }
    }
  }
}
