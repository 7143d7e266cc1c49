/*
 * Renders the sharing screen as a pull-to-refresh lazy list, turning each BringShareListCell
 * variant into its composable and reporting user actions to the caller as BringShareListClickEvent
 * values through onShareEvent. The typed email address is held here rather than in a cell, because
 * the email field writes it and the send button reads it, both to set its enabled state and to
 * build its event. When the email field gains focus, a flag is raised; once the keyboard animation
 * ends, the send button is scrolled into view and the flag is cleared. A trailing spacer closes
 * the list, and the refresh indicator is drawn over its top.
 */
package ch.evtevex.bring.share.invitations.ui.composables

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import ch.evtevex.bring.R
import ch.evtevex.bring.base.helpers.SingleShotMethodWrapper
import ch.evtevex.bring.share.invitations.ui.BringShareListCell
import ch.evtevex.bring.share.invitations.ui.model.BringShareListClickEvent
import ch.evtevex.bring.share.invitations.ui.model.ListMemberType
import ch.evtevex.bring.styleguide.composables.buttons.FlatButton
import ch.evtevex.bring.styleguide.composables.buttons.PrimaryButton
import ch.evtevex.bring.styleguide.composables.helper.OnKeyboardAnimationEnd
import ch.evtevex.bring.utils.isEmailValid
import com.squareup.picasso.Picasso
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun ShareList(
    modifier: Modifier,
    cells: List<BringShareListCell>,
    refreshing: Boolean,
    picasso: Picasso,
    onRefresh: () -> Unit,
    onShareEvent: (event: BringShareListClickEvent) -> Unit,
) {
    // Saved with TextFieldValue.Saver, so both the text and the selection survive configuration
    // changes and process recreation.
    var email by rememberSaveable(stateSaver = TextFieldValue.Saver) { mutableStateOf(TextFieldValue()) }
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    // Remembered without a key, so the container keeps the first Picasso instance for as long as
    // this call stays in the composition.
    val picassoContainer = remember { PicassoContainer(picasso) }
    val context = LocalContext.current
    val pullRefreshState = rememberPullRefreshState(refreshing = refreshing, onRefresh)
    // The pull gesture is detected on the Box, not on the list, so the indicator can sit above the
    // list content.
    Box(
        modifier = Modifier.pullRefresh(state = pullRefreshState),
        contentAlignment = Alignment.TopStart
    ) {
        LazyColumn(
            modifier = modifier
                .imePadding()
                .fillMaxSize(),
            state = listState
        ) {
            // Keys come from the member's identifier, the share type's name, or the class name for
            // every other cell. cells may therefore hold at most one cell of each other type, one
            // button per share type and no two members with the same identifier, since LazyColumn
            // rejects duplicate keys. Stable keys also let animateItem animate insertions and
            // moves.
            items(
                count = cells.size,
                key = { index ->
                    when (val uiCell = cells[index]) {
                        is BringShareListCell.MemberCell -> uiCell.user.identifier
                        is BringShareListCell.ShareButtonCell -> uiCell.shareType.name
                        else -> uiCell::class.java.simpleName
                    }
                },
                contentType = { null }
            ) { index ->
                when (val uiCell = cells[index]) {
                    BringShareListCell.ShareHeaderCell -> {
                        ShareHeader(
                            modifier = Modifier
                                .padding(horizontal = 16.dp)
                                .padding(bottom = 48.dp)
                                .animateItem(),
                        )
                    }

                    BringShareListCell.EmailShareCell -> {
                        // Raised on focus and cleared after the next keyboard animation ends, so
                        // only a focus gain leads to scrolling.
                        var bringEmailViewsIntoView by remember { mutableStateOf(false) }
                        // Remembered so the field gets the same lambda on each recomposition; it
                        // writes through the delegate to the shared email state.
                        val onEmailChanged = remember {
                            { changedValue: TextFieldValue ->
                                email = changedValue
                            }
                        }

                        EmailShareView(
                            modifier = Modifier
                                .padding(horizontal = 16.dp)
                                .animateItem()
                                .onFocusEvent { focusState ->
                                    if (focusState.isFocused) {
                                        bringEmailViewsIntoView = true
                                    }
                                },
                            email = email,
                            onEmailChanged = onEmailChanged,
                        )

                        // bringIntoView suspends, so it runs in the composition's scope. Example:
                        // the user taps the field, the flag becomes true, the keyboard opens, the
                        // animation ends, the send button is scrolled into view and the flag
                        // resets. A later animation without a new focus gain, such as the keyboard
                        // closing, scrolls nothing.
                        val onAnimationEnd: () -> Unit = remember(coroutineScope, bringIntoViewRequester) {
                            {
                                coroutineScope.launch {
                                    if (bringEmailViewsIntoView) {
                                        bringIntoViewRequester.bringIntoView()
                                    }
                                    // Reset after every animation end, even when no scroll was
                                    // made, so a stale focus gain cannot trigger a scroll later.
                                    bringEmailViewsIntoView = false
                                }
                            }
                        }
                        OnKeyboardAnimationEnd(onAnimationEnd = onAnimationEnd)
                    }

                    is BringShareListCell.ShareButtonCell -> {
                        // Captures uiCell from the first composition; this is enough because the
                        // item's key ties it to one shareType.
                        val onClick = remember {
                            { onShareEvent(BringShareListClickEvent.SocialShareButtonPressed(uiCell.shareType)) }
                        }

                        SocialShareButton(
                            modifier = Modifier
                                .padding(horizontal = 16.dp)
                                .padding(bottom = 16.dp)
                                .animateItem(),
                            cell = uiCell,
                            onClick = onClick,
                        )
                    }

                    is BringShareListCell.SharePossibilitySocialDividerCell,
                    is BringShareListCell.SharePossibilityMemberDividerCell -> {
                        ShareDivider(
                            modifier = Modifier
                                .padding(horizontal = 16.dp)
                                .padding(top = 16.dp, bottom = 32.dp)
                                .animateItem()
                        )
                    }

                    BringShareListCell.SkipShareButtonCell -> {
                        // Keyed on onShareEvent, so a new callback from the caller replaces the
                        // stored lambda.
                        val onClick = remember(onShareEvent) {
                            { onShareEvent(BringShareListClickEvent.CancelShare) }
                        }

                        FlatButton(
                            modifier = Modifier
                                .padding(horizontal = 16.dp)
                                .padding(top = 32.dp)
                                .fillMaxWidth()
                                .animateItem(),
                            text = stringResource(R.string.CANCEL),
                            onCLick = onClick,
                        )
                    }

                    BringShareListCell.SendEmailCell -> {
                        // The lambda reads email through the state delegate at click time, so it
                        // sends the current text rather than the text from when it was created. It
                        // then clears the field so the next address starts empty.
                        val onClick = remember {
                            {
                                onShareEvent(
                                    BringShareListClickEvent.EmailSharePressed(
                                        email = email.annotatedString.text
                                    )
                                )
                                email = TextFieldValue("")
                            }
                        }

                        // The requester is attached here, so a request from the email cell scrolls
                        // to this button.
                        PrimaryButton(
                            modifier = Modifier
                                .bringIntoViewRequester(bringIntoViewRequester)
                                .padding(horizontal = 16.dp)
                                .padding(top = 16.dp)
                                .padding(bottom = 16.dp)
                                .fillMaxWidth()
                                .animateItem(),
                            text = stringResource(R.string.ONBOARDING_TASKS_LIST_SHARE_ACTION_EMAIL),
                            enabled = email.annotatedString.text.isEmailValid(),
                            onClick = onClick,
                        )
                    }

                    is BringShareListCell.MemberCell -> {
                        // Destructures the cell into its first two components, the user and the
                        // member type.
                        val (user, listMemberType) = uiCell
                        // Keyed on the member type's ordinal, so the wrapper is rebuilt only when
                        // the type changes and otherwise lasts across recompositions. isSingleShot
                        // is true only for OTHER_LIST_MEMBER. The event lambda reads uiCell as
                        // captured when the wrapper was built, including invitationUuid.
                        val onInviteAction = remember(listMemberType.ordinal) {
                            val isSingleShot = listMemberType == ListMemberType.OTHER_LIST_MEMBER
                            val method = SingleShotMethodWrapper(
                                {
                                    onShareEvent(
                                        BringShareListClickEvent.MemberClicked(
                                            user = uiCell.user,
                                            listMemberType = uiCell.listMemberType,
                                            invitationUuid = uiCell.invitationUuid
                                        )
                                    )
                                },
                                isSingleShot
                            )
                            // A bound reference to execute on the remembered wrapper, so every
                            // click goes through the same wrapper instance.
                            method::execute
                        }

                        // Names that are empty or only whitespace show the placeholder string
                        // instead.
                        val name =
                            user.name.ifBlank { stringResource(id = R.string.USER_SOMEONE_PLACEHOLDER) }
                        // The identifier is passed only when a photo path exists, so users without
                        // a photo get null.
                        val photoIdentifier =
                            if (user.photoPath != null) user.photoIdentifier else null

                        MemberCell(
                            name = name,
                            email = user.email,
                            photoIdentifier = photoIdentifier,
                            listMemberType = listMemberType,
                            picasso = picassoContainer,
                            modifier = Modifier.animateItem(),
                            onInviteAction = onInviteAction
                        )
                    }
                }
            }

            // Has no key, so it gets the default key for its position, after all the cells.
            item {
                // Trailing space at the end of the list
                Spacer(modifier = Modifier.height(56.dp))
            }
        }

        // Placed after the list in the Box so it draws on top; its own TopCenter alignment
        // overrides the Box's TopStart.
        PullRefreshIndicator(
            refreshing = refreshing,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter),
            contentColor = colorResource(id = R.color.green_600),
        )
    }
}
