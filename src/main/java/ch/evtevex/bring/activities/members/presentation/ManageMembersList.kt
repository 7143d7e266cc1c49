/*
 * Renders a list of member-management cells as a vertically scrolling lazy list wrapped in
 * pull-to-refresh. The caller supplies the cells, the refreshing flag and two callbacks. Each cell
 * type maps to one composable: an invite button, a member row, or a section title. User actions
 * are sent back only as ManageMembersUserIntent values through onMemberEvent. Pull gestures go to
 * onRefresh, and the caller must feed the new refreshing state back in.
 */
package ch.evtevex.bring.activities.members.presentation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

import ch.evtevex.bring.R
import ch.evtevex.bring.activities.members.model.ManageMembersCell
import ch.evtevex.bring.activities.members.model.ManageMembersUserIntent
import ch.evtevex.bring.base.helpers.SingleShotMethodWrapper
import ch.evtevex.bring.share.invitations.ui.composables.MemberCell
import ch.evtevex.bring.share.invitations.ui.composables.PicassoContainer
import ch.evtevex.bring.share.invitations.ui.model.ListMemberType
import ch.evtevex.bring.styleguide.composables.buttons.PrimaryButton

import com.squareup.picasso.Picasso

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun ManageMembersList(
    cells: List<ManageMembersCell>,
    refreshing: Boolean,
    picasso: Picasso,
    onRefresh: () -> Unit,
    onMemberEvent: (ManageMembersUserIntent) -> Unit,
    modifier: Modifier,
    contentPadding: PaddingValues,
) {
    val lazyListState = rememberLazyListState()
    // onRefresh fires when the user releases a pull past the threshold; the indicator keeps
    // spinning until the caller passes refreshing = false.
    val pullRefreshState = rememberPullRefreshState(refreshing = refreshing, onRefresh = onRefresh)
    val context = LocalContext.current

    // Remembered with no keys, so one container is kept for this composition even if a different
    // picasso instance is passed later.
    val picassoContainer = remember { PicassoContainer(picasso = picasso) }
    // Start and end of contentPadding are resolved against a fixed left-to-right direction, and
    // the results are passed back as start and end.
    val layoutDirection = LayoutDirection.Ltr
    // Only the top gains 16.dp, so for example a caller top inset of 8.dp becomes 24.dp before the
    // first cell.
    val adjustedContentPadding = PaddingValues(
        start = contentPadding.calculateStartPadding(layoutDirection),
        top = contentPadding.calculateTopPadding() + 16.dp,
        end = contentPadding.calculateEndPadding(layoutDirection),
        bottom = contentPadding.calculateBottomPadding(),
    )

    // The pull gesture is attached to the wrapping Box, while the caller's modifier goes to the
    // LazyColumn.
    Box(Modifier.pullRefresh(pullRefreshState)) {

        LazyColumn(
            modifier = modifier.fillMaxSize(),
            state = lazyListState,
            contentPadding = adjustedContentPadding,
            horizontalAlignment = Alignment.Start,
        ) {

            // Member cells are keyed by user identifier and every other cell by its class name, so
            // each non-member cell type may appear at most once. Keys must also be unique across
            // the list, because LazyColumn rejects duplicate keys. Stable keys let animateItem
            // track rows when the list changes.
            items(
                count = cells.size,
                key = { index ->
                    val element = cells[index]
                    if (element is ManageMembersCell.MemberCell) element.user.identifier
                    else element::class.java.simpleName
                },
            ) { index ->

                when (val cell = cells[index]) {
                    is ManageMembersCell.InviteButtonCell -> {
                        // Remembered without keys, so the click keeps the listUuid and
                        // onMemberEvent captured the first time this item composed.
                        val onClick = remember { { onMemberEvent(ManageMembersUserIntent.OnInviteUser(listUuid = cell.listUuid)) } }
                        PrimaryButton(
                            text = stringResource(id = cell.buttonText),
                            onClick = onClick,
                            modifier = Modifier
                                .animateItem()
                                .padding(horizontal = 16.dp)
                                .padding(top = 24.dp, bottom = 56.dp)
                                .fillMaxWidth(),
                        )
                    }

                    is ManageMembersCell.MemberCell -> {
                        val user = cell.user
                        val groupAffiliation = cell.listMemberType
                        // The wrapper is rebuilt only when the member type changes. isSingleShot
                        // is true only for OTHER_LIST_MEMBER, and the bound execute reference
                        // becomes the row's action.
                        val onInviteAction = remember(groupAffiliation) {
                            SingleShotMethodWrapper(
                                operation = { onMemberEvent(ManageMembersUserIntent.OnMemberClicked(cell.user, cell.listMemberType, cell.listUuid, cell.invitationUuid)) },
                                isSingleShot = groupAffiliation == ListMemberType.OTHER_LIST_MEMBER,
                            )::execute
                        }

                        // This when is an expression with no else, so these four branches cover
                        // every ListMemberType entry.
                        val userTitle = when (groupAffiliation) {
                            ListMemberType.ME,
                            ListMemberType.CURRENT_LIST_MEMBER,
                            ListMemberType.OTHER_LIST_MEMBER -> {
                                // isBlank also treats whitespace-only names as missing, so " "
                                // shows the placeholder.
                                if (user.name.isBlank()) {
                                    stringResource(id = R.string.USER_SOMEONE_PLACEHOLDER)
                                } else {
                                    user.name
                                }
                            }

                            // Invited entries show a state label instead of the user's name.
                            ListMemberType.INVITED -> stringResource(id = R.string.USER_STATE_INVITED)
                        }
                        // photoIdentifier is passed only when photoPath is non-null; otherwise the
                        // row receives null.
                        val imageRes = user.photoPath?.let { user.photoIdentifier }

                        MemberCell(
                            name = userTitle,
                            email = user.email,
                            photoIdentifier = imageRes,
                            listMemberType = groupAffiliation,
                            picasso = picassoContainer,
                            modifier = Modifier
                                .animateItem()
                                .padding(bottom = 1.dp),
                            onInviteAction = onInviteAction,
                        )
                    }

                    // Matched by equality rather than is, so this branch applies to a single
                    // instance. The TitleCell branch below picks its plural form from numMembers
                    // and also formats that count into the text.
                    ManageMembersCell.MembersFromOtherListTitleCell -> Text(
                        text = stringResource(id = R.string.LIST_SETTINGS_MANAGE_MEMBERS_SECTION_OTHERS_TITLE),
                        modifier = Modifier
                            .animateItem()
                            .padding(horizontal = 16.dp)
                            .padding(bottom = 8.dp),
                        style = MaterialTheme.typography.h4,
                    )

                    is ManageMembersCell.TitleCell -> Text(
                        text = context.resources.getQuantityString(
                            R.plurals.LIST_SETTINGS_MANAGE_MEMBERS_SECTION_MEMBERS_TITLE,
                            cell.numMembers,
                            cell.numMembers
                        ),
                        modifier = Modifier
                            .animateItem()
                            .padding(horizontal = 16.dp)
                            .padding(bottom = 8.dp),
                        style = MaterialTheme.typography.h3,
                    )
                }
            }
        }

        // Drawn after the LazyColumn inside the Box, so it sits on top of the list at the top
        // center.
        PullRefreshIndicator(
            refreshing = refreshing,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter),
            backgroundColor = Color.Transparent,
            contentColor = colorResource(id = R.color.green_600),
        )
    }
}
