/*
 * Shows an animated banner in the brochure viewer that reports a list action and can offer a
 * follow-up action. The ListActionType picks a ListActionBannerStyle, whose color resources are
 * resolved and then drawn as a row with an icon circle, the message and an optional action button.
 * The banner slides and fades in from above once, when it first enters composition. It reaches the
 * caller only through onDismiss, which fires from the four-second timer, from a tap on the banner,
 * or from the button after onAction has run. It stays on screen until the caller stops composing
 * it, because nothing here ever sets the visibility target back to false.
 */
package ch.evtevex.bring.bringoffers.ui.viewer.add2list

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ch.evtevex.bring.R

import kotlinx.coroutines.delay

private val BannerCornerRadius = 16.dp
private val BannerOuterHorizontalPadding = 20.dp
private val BannerInnerHorizontalPadding = 12.dp
private val BannerInnerVerticalPadding = 8.dp
private val BannerItemSpacing = 12.dp
private val IconCircleSize = 42.dp
private val IconSizeDefault = 20.dp
private val IconSizeModeInfo = 24.dp
private val ActionButtonMinHeight = 48.dp
/**
 * The negative spacing tightens the glyphs a little in both the message and the button label.
 */
private val LetterSpacingDefault = (-0.2).sp
/**
 * Every banner whose style has isModeInfoBanner set uses the smaller text and line height, so this
 * covers A2L_MODE as well as LINKOUT.
 */
private val LinkoutTextSize = 12.sp
private val DefaultTextSize = 16.sp
private val LinkoutLineHeight = 16.sp
private val DefaultLineHeight = 20.sp
/**
 * This padding sits inside the button's clickable area, so it enlarges the tap region around the
 * label instead of adding space between the message and the button.
 */
private val ButtonRowPadding = 8.dp

/**
 * Animated banner shown for list actions in the brochure viewer.
 */
@Composable
internal fun ListActionBanner(
  type: ListActionType,
  message: String,
  onAction: (() -> Unit)?,
  onDismiss: () -> Unit,
) {
  // Auto-dismiss after 4 seconds
  LaunchedEffect(key1 = true, key2 = message) {
    // Only message can restart this effect, because key1 is the constant true. A new message
    // cancels the running delay and starts a fresh four seconds. If the banner leaves composition
    // before the delay ends, the coroutine is cancelled and onDismiss is not called from here.
    delay(4_000L)
    onDismiss()
  }

  // As an expression, the when must cover every ListActionType, so a new value will not compile
  // until it gets a style here. REMOVE and ADD differ only in icon and description, and
  // LINKOUT and A2L_MODE likewise.
  val style =
    when (type) {
      // A false isModeInfoBanner gives a 20 dp icon and 16 sp bold text with a 20 sp line height.
      ListActionType.REMOVE ->
        ListActionBannerStyle(
          iconRes = R.drawable.ic_trash_filled_32,
          backgroundColorRes = R.color.action_banner_background,
          iconBackgroundColorRes = R.color.action_banner_icon_background,
          iconTintColorRes = R.color.action_banner_icon_tint,
          textColorRes = R.color.textcolor_primary,
          iconContentDescriptionRes = R.string.BROCHURE_DELETE_FROM_LIST_ICON_DESCRIPTION,
          isModeInfoBanner = false,
        )

      ListActionType.ADD ->
        ListActionBannerStyle(
          iconRes = R.drawable.ic_bring_check,
          backgroundColorRes = R.color.action_banner_background,
          iconBackgroundColorRes = R.color.action_banner_icon_background,
          iconTintColorRes = R.color.action_banner_icon_tint,
          textColorRes = R.color.textcolor_primary,
          iconContentDescriptionRes = R.string.BROCHURE_ADD_TO_LIST_ICON_DESCRIPTION,
          isModeInfoBanner = false,
        )

      // The tint is a fixed palette color rather than the banner tint resource. A true
      // isModeInfoBanner gives a 24 dp icon and 12 sp medium text with a 16 sp line height.
      ListActionType.LINKOUT ->
        ListActionBannerStyle(
          iconRes = R.drawable.ic_arrow_long_top_right,
          backgroundColorRes = R.color.linkout_banner_background,
          iconBackgroundColorRes = R.color.linkout_banner_icon_background,
          iconTintColorRes = R.color.green_500,
          textColorRes = R.color.linkout_banner_text,
          iconContentDescriptionRes = R.string.BROCHURE_LINKOUT_ICON_DESCRIPTION,
          isModeInfoBanner = true,
        )

      // This style reuses ADD's icon description string, but it has its own icon and the link-out
      // colors.
      ListActionType.A2L_MODE ->
        ListActionBannerStyle(
          iconRes = R.drawable.ic_add_to_list,
          backgroundColorRes = R.color.linkout_banner_background,
          iconBackgroundColorRes = R.color.linkout_banner_icon_background,
          iconTintColorRes = R.color.green_500,
          textColorRes = R.color.linkout_banner_text,
          iconContentDescriptionRes = R.string.BROCHURE_ADD_TO_LIST_ICON_DESCRIPTION,
          isModeInfoBanner = true,
        )
    }

  // These colors are read from resources during composition, so they follow the values for the
  // current configuration.
  val bgColor = colorResource(id = style.backgroundColorRes)
  val iconBgColor = colorResource(id = style.iconBackgroundColorRes)
  val iconTint = colorResource(id = style.iconTintColorRes)
  val textColor = colorResource(id = style.textColorRes)

  // With the target state fixed to true, the exit transition here is never triggered by this composable.
  // The offsets of -it move the banner by its full height upwards.
  val visibleState = remember { MutableTransitionState(false).apply { targetState = true } }
  // remember keeps the same transition state across recompositions. Because of that, a new message
  // swaps the text in place and does not replay the slide-in.
  AnimatedVisibility(
    visibleState = visibleState,
    enter = slideInVertically(initialOffsetY = { -it }) + fadeIn(),
    exit = slideOutVertically(targetOffsetY = { -it }) + fadeOut(),
  ) {
    // Tapping anywhere on the banner dismisses it.
    Row(
      modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = BannerOuterHorizontalPadding)
        .background(bgColor, RoundedCornerShape(BannerCornerRadius))
        .clickable { onDismiss() }
        .padding(
          horizontal = BannerInnerHorizontalPadding,
          vertical = BannerInnerVerticalPadding,
        ),
      horizontalArrangement = Arrangement.spacedBy(BannerItemSpacing),
      verticalAlignment = Alignment.CenterVertically,
    ) {
      // Colored icon circle
      Box(
        modifier = Modifier
          .size(IconCircleSize)
          .background(iconBgColor, CircleShape),
        contentAlignment = Alignment.Center,
      ) {
        // The circle is 42 dp, so a 24 dp icon leaves 9 dp on each side, and a 20 dp icon leaves
        // 11 dp.
        Icon(
          painter = painterResource(id = style.iconRes),
          contentDescription = stringResource(id = style.iconContentDescriptionRes),
          modifier = Modifier.size(
            if (style.isModeInfoBanner) IconSizeModeInfo else IconSizeDefault,
          ),
          tint = iconTint,
        )
      }

      // Text (max 2 lines)
      Text(
        text = message,
        modifier = Modifier.weight(1f),
        color = textColor,
        fontSize = if (style.isModeInfoBanner) LinkoutTextSize else DefaultTextSize,
        fontWeight = if (style.isModeInfoBanner) FontWeight.Medium else FontWeight.Bold,
        fontFamily = MaterialTheme.typography.body1.fontFamily,
        letterSpacing = LetterSpacingDefault,
        lineHeight = if (style.isModeInfoBanner) LinkoutLineHeight else DefaultLineHeight,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
      )

      // Action button
      if (onAction != null) {
        // The 48 dp minimum height keeps the button a full touch target.
        Box(
          modifier = Modifier
            .heightIn(min = ActionButtonMinHeight)
            .clickable {
              // onAction runs first, so the action is carried out while the caller still treats
              // the banner as shown.
              onAction()
              onDismiss()
            }
            .padding(ButtonRowPadding),
          contentAlignment = Alignment.Center,
        ) {
          // The label is the same add-to-list button title for every ListActionType. The message
          // Text before it is weighted to take the remaining width, so this button keeps its
          // natural size and long messages are cut with an ellipsis after two lines.
          Text(
            text = stringResource(id = R.string.BROCHURE_ADD_TO_LIST_SNACKBAR_BUTTON_TITLE),
            color = textColor,
            fontSize = DefaultTextSize,
            fontWeight = FontWeight.Bold,
            fontFamily = MaterialTheme.typography.body1.fontFamily,
            letterSpacing = LetterSpacingDefault,
            lineHeight = DefaultLineHeight,
          )
        }
      }

    }
  }
}
