/*
 * Draws one member row: a circular avatar, the name and email on one line each, and, for anyone
 * but the user, a trailing plus or minus icon; tapping the row calls onInviteAction. The avatar
 * cross-fades whenever listMemberType changes. For members and the user, a Picasso load runs on
 * the IO dispatcher and writes into remembered state, with a dummy drawable shown until it
 * finishes or if it fails. Invited entries show a pending-invitation vector instead, and the row's
 * background shade also depends on the member type.
 */
package ch.evtevex.bring.share.invitations.ui.composables

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import ch.evtevex.bring.R
import ch.evtevex.bring.share.invitations.ui.model.ListMemberType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * onInviteAction is only wired to the whole row's click; the trailing icon has no click handler of
 * its own.
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
internal fun MemberCell(
    name: String,
    email: String,
    photoIdentifier: String?,
    listMemberType: ListMemberType,
    picasso: PicassoContainer,
    modifier: Modifier,
    onInviteAction: () -> Unit,
) {
    // isNotMe gates both clickability and the trailing icon, so the user's own row neither reacts
    // to taps nor shows an action icon.
    val isNotMe = listMemberType != ListMemberType.ME
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(72.dp)
            .clickable(enabled = isNotMe, onClick = { onInviteAction() })
            .background(
            color = when (listMemberType) {
                // Current members get the dark shade, other-list friends and invited people the
                // light one, and the user's own row is transparent, so the parent background shows
                // through.
                ListMemberType.CURRENT_LIST_MEMBER -> colorResource(R.color.content_background_dark)
                ListMemberType.OTHER_LIST_MEMBER, ListMemberType.INVITED -> colorResource(R.color.content_background_light)
                ListMemberType.ME -> Color.Transparent
            }
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Padding comes before size, so the row reserves 16 + 56 = 72dp of width, while the clip
        // and yellow background apply only to the 56dp circle behind the image.
        Box(
            modifier = Modifier
                .padding(start = 16.dp)
                .size(56.dp)
                .clip(CircleShape)
                .background(colorResource(R.color.yellow_700)),
            contentAlignment = Alignment.Center
        ) {
            // The state lives outside AnimatedContent, so a loaded bitmap survives type
            // transitions; remember has no key, so a new photoIdentifier does not clear it.
            val profilePic = remember { mutableStateOf<ImageBitmap?>(null) }
            AnimatedContent(
                targetState = listMemberType,
                label = "memberStateChangeAnimation",
                transitionSpec = {
                    fadeIn(animationSpec = tween(300)) togetherWith fadeOut(animationSpec = tween(300))
                },

            ) { memberType ->
                when (memberType) {
                    ListMemberType.CURRENT_LIST_MEMBER,
                    ListMemberType.OTHER_LIST_MEMBER,
                    ListMemberType.ME -> {
                        // Keyed on Unit, the load starts each time this branch enters composition,
                        // for example after a type change, but not when photoIdentifier alone
                        // changes.
                        LaunchedEffect(Unit) {
                            // Any failure of the blocking load is swallowed, leaving profilePic
                            // unchanged, so the dummy painter below keeps showing if nothing has
                            // loaded yet.
                            kotlin.runCatching {
                                profilePic.value =
                                    withContext(Dispatchers.IO) {
                                        (photoIdentifier?.let {
                                            // With photoIdentifier "abc" the stable key is
                                            // "user_portrait-abc"; trim only strips whitespace at
                                            // the ends. A null identifier loads the dummy drawable
                                            // directly. get() blocks, which is why this runs on
                                            // Dispatchers.IO.
                                            picasso.picasso.load(photoIdentifier)
                                                .stableKey("user_portrait-$photoIdentifier".trim())
                                                .error(R.drawable.profilepicturedummy)
                                        } ?: picasso.picasso.load(R.drawable.profilepicturedummy))
                                            .get()
                                            .asImageBitmap()
                                    }

                            }
                        }
                        // Crop scales the portrait to fill the 56dp circle without distortion;
                        // before the bitmap arrives the dummy resource fills the same space.
                        if (profilePic.value != null) {
                            Image(
                                bitmap = profilePic.value!!,
                                contentDescription = "ProfilePicture",
                                modifier = Modifier.fillMaxSize(),
                                contentScale = ContentScale.Crop
                            )
                        } else {
                            Image(
                                painter = painterResource(id = R.drawable.profilepicturedummy),
                                contentDescription = "DummyProfilePicture",
                                modifier = Modifier.fillMaxSize(),
                            )
                        }
                    }

                    // Without fillMaxSize, the pending-invitation vector keeps its intrinsic size
                    // and is centred by the Box's contentAlignment.
                    ListMemberType.INVITED -> {
                        Image(
                            imageVector = ImageVector.vectorResource(id = R.drawable.ic_user_pending_invitation),
                            contentDescription = "FriendProfilePic",
                        )
                    }
                }
            }
        }

        // weight(1f) gives the texts whatever width remains after the avatar and icon, so long
        // values are ellipsized instead of pushing the icon out.
        Column(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp)
                .weight(1f)) {
            Text(
                text = name,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.body1
            )
            Text(
                text = email,
                modifier = Modifier.padding(top = 4.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.caption
            )
        }

        if(isNotMe) {
            // The SrcIn tint recolours only the icon's opaque pixels with the action colour and
            // keeps its shape, and fillMaxHeight centres it within the 72dp row.
            Image(
                imageVector = when (listMemberType) {
                    // Friends from other lists get the plus icon (invite); members and invited
                    // people get the minus icon (remove, revoke).
                    ListMemberType.OTHER_LIST_MEMBER -> ImageVector.vectorResource(id = R.drawable.ic_plus_circle)
                    else -> ImageVector.vectorResource(id = R.drawable.ic_minus_circle)
                },
                contentDescription = "inviteButton",
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(end = 16.dp),
                colorFilter = ColorFilter.tint(
                    color = colorResource(R.color.action_button_circle_foreground),
                    blendMode = BlendMode.SrcIn
                )
            )
        }
    }
}
