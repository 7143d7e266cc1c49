/*
 * Builds the rows of a list-members screen from typed cells and turns taps on those rows into
 * events on the adapter's public relays. onCreateViewHolder picks a holder by view type. The
 * member, notification and warning holders subscribe their click streams to the adapter's relays
 * once, in init. Each render then stores the current cell's event or action in a mutable field
 * that those click streams read. Because holders are recycled, render resets any layout or span
 * changes left from an earlier cell before applying the new one.
 */
package ch.evtevex.bring.activities.members

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned.SPAN_INCLUSIVE_INCLUSIVE
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ch.evtevex.bring.R
import ch.evtevex.bring.activities.members.MemberCell.TypeOfMember
import ch.evtevex.bring.base.extensions.load
import ch.evtevex.bring.base.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.recyclerview.viewholders.BringSimpleStateViewHolder
import ch.evtevex.bring.base.recyclerview.viewholders.BringTextViewHolder
import ch.evtevex.bring.base.views.RoundedBackgroundSpan
import ch.evtevex.bring.databinding.ViewListmembersMemberBinding
import ch.evtevex.bring.databinding.ViewListmembersNotificationBinding
import ch.evtevex.bring.databinding.ViewListmembersWarningMessageBinding
import ch.evtevex.bring.homeview.databinding.ViewListmembersExplanationBinding
import ch.evtevex.bring.utils.extensions.dip2px
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Picasso

/**
 * The context is used only to create the inflater for title, invite, header and footer rows; the
 * other rows inflate from the parent's context.
 */
class BringListMembersAdapter(context: Context, val picasso: Picasso) : BringBaseRecyclerViewAdapter() {
	/**
	 * Every holder of a type feeds the same relay, so one subscriber sees the taps from all rows.
	 */
	val inviteUserIntent = PublishRelay.create<ListMemberEditEvent>()
	val removeUserIntent = PublishRelay.create<ListMemberEditEvent>()
	val revokeInvitationIntent = PublishRelay.create<ListMemberEditEvent>()
	val sendNotificationIntent = PublishRelay.create<ListMemberNotificationEvent>()
	/**
	 * Passed to the invite-button holder, which forwards its button taps here.
	 */
	val inviteMembers = PublishRelay.create<Boolean>()
	val warningMessageAction = PublishRelay.create<ListMemberWarningAction>()

	private val layoutInflater: LayoutInflater? = LayoutInflater.from(context)

	public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		// The view type is used as an index into the enum's values, so each cell's view type must
		// be an ordinal of BringListMemberViewType; any other number throws before a holder is
		// built.
		return when (BringListMemberViewType.values()[viewType]) {
			BringListMemberViewType.TITLE -> {
				val view: View = layoutInflater!!.inflate(R.layout.view_listmembers_title, parent, false)
				BringTextViewHolder(view, R.id.tvTitle)
			}
			BringListMemberViewType.MEMBER -> MemberVieHolder(ViewListmembersMemberBinding.inflate(LayoutInflater.from(parent.context), parent, false), inviteUserIntent, removeUserIntent, revokeInvitationIntent, picasso)
			BringListMemberViewType.INVITE_BUTTON -> {
				val view: View = layoutInflater!!.inflate(R.layout.view_listmembers_invite, parent, false)
				BringSimpleStateViewHolder(view, R.id.btnInvite, inviteMembers)
			}
			BringListMemberViewType.HEADER -> {
				// Header and footer rows get no click relay, so they have no interaction wired
				// here.
				val view: View = layoutInflater!!.inflate(R.layout.view_listmembers_share_header, parent, false)
				BringSimpleStateViewHolder(view)
			}

			BringListMemberViewType.NOTIFICATION -> NotificationViewHolder(ViewListmembersNotificationBinding.inflate(LayoutInflater.from(parent.context), parent, false), sendNotificationIntent)
			BringListMemberViewType.FOOTER -> {
				val view: View = layoutInflater!!.inflate(R.layout.view_listmembers_footer, parent, false)
				BringSimpleStateViewHolder(view)
			}
			BringListMemberViewType.WARNING_MESSAGE -> WarningMessageViewHolder(ViewListmembersWarningMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false), warningMessageAction)

			BringListMemberViewType.EXPLANATION -> ExplanationViewHolder(ViewListmembersExplanationBinding.inflate(LayoutInflater.from(parent.context), parent, false))
		}
	}

	/**
	 * Shows one member and lets the remove, invite and revoke buttons emit the event built during
	 * the last render.
	 */
	class MemberVieHolder(val binding: ViewListmembersMemberBinding, inviteUserIntent: PublishRelay<ListMemberEditEvent>, removeUserIntent: PublishRelay<ListMemberEditEvent>, revokeInvitationIntent: PublishRelay<ListMemberEditEvent>, val picasso: Picasso) : BringBaseViewHolder<BringRecyclerViewCell>(binding) {

		/**
		 * This stays null until a member with an email is rendered, so taps before that emit
		 * nothing.
		 */
		private var event: ListMemberEditEvent? = null

		init {
			addDisposable(binding.btnListMemberRemove.clicks()
				.filter { event != null }
				.map { event!! }
				.subscribe(removeUserIntent))
			addDisposable(binding.btnListMemberInvite.clicks()
				.filter { event != null }
				.map { event!!}
				.subscribe(inviteUserIntent))
			// Unlike remove and invite, revoking also needs an invitation id, so a missing
			// invitationUuid drops the tap.
			addDisposable(binding.btnRevokeInvitation.clicks()
				.filter { event?.invitationUuid != null }
				.map {event!!}
				.subscribe(revokeInvitationIntent))
		}

		override fun render(cell: BringRecyclerViewCell, payloads: Bundle) {
			val bringRecyclerViewCell = cell
			val member = bringRecyclerViewCell as MemberCell
			picasso.load(member.user).into(binding.ivListMemberProfilePicture)
			val name = member.user.name
			binding.tvListMemberName.text = name
			// A null or blank name hides the name view, so the row shows only the email.
			binding.tvListMemberName.visibility = if (name.isNotNullOrBlank()) View.VISIBLE else View.GONE

			val email = member.user.email
			binding.tvListMemberEmail.text = email
			// Each of the three member types shows exactly one button; for example, INVITED shows
			// the revoke button and the invited label and hides remove and invite.
			binding.btnListMemberRemove.visibility = if (member.typeOfMember == TypeOfMember.LIST_MEMBER) View.VISIBLE else View.GONE
			binding.btnListMemberInvite.visibility = if (member.typeOfMember == TypeOfMember.OTHER_LIST_MEMBER) View.VISIBLE else View.GONE
			binding.btnRevokeInvitation.visibility = if (member.typeOfMember == TypeOfMember.INVITED) View.VISIBLE else View.GONE
			binding.tvInvitedLabel.visibility = if (member.typeOfMember == TypeOfMember.INVITED) View.VISIBLE else View.GONE

			// An event is built only when the user has an email. Otherwise the field is cleared.
			event = if (email != null) {
				// The event keeps the invitation id, which the revoke stream checks.
				ListMemberEditEvent(member.listUuid, email, member.user.publicUuid, member.invitationUuid)
			} else {
				null
			}
		}
	}

	/**
	 * Shows a notification option, highlights its editable part in a rounded badge and emits a
	 * notification event when the row is tapped.
	 */
	class NotificationViewHolder(val binding: ViewListmembersNotificationBinding, sendNotificationIntent: PublishRelay<ListMemberNotificationEvent>) : BringBaseViewHolder<BringRecyclerViewCell>(binding) {
		private var notificationEvent: ListMemberNotificationEvent? = null
		/**
		 * The default spacing is captured at construction so each render can undo the 1.5
		 * multiplier a previous two-line cell may have set.
		 */
		private val defaultLineSpacingExtra = binding.tvNotificationDescription.lineSpacingExtra
		private val defaultLineSpacingMultiplier = binding.tvNotificationDescription.lineSpacingMultiplier

		init {
			// The whole row is the tap target, not a single button.
			addDisposable(itemView.clicks()
				.filter { notificationEvent != null }
				.map { notificationEvent!! }
				.subscribe(sendNotificationIntent))
		}

		override fun render(cell: BringRecyclerViewCell, payloads: Bundle) {
			val bringRecyclerViewCell = cell
			val notificationCell = bringRecyclerViewCell as NotificationCell
			val notificationType = notificationCell.notificationType
			val editable = notificationCell.editable

			// The event is rebuilt on every render, so a tap always carries the current cell's
			// type and editable text.
			notificationEvent = ListMemberNotificationEvent(notificationType, editable)

			binding.ivNotificationIcon.setImageResource(notificationCell.icon)
			binding.tvNotificationTitle.setText(notificationCell.title)
			val text = notificationCell.description.getString(context)
			binding.tvNotificationDescription.setLineSpacing(defaultLineSpacingExtra, defaultLineSpacingMultiplier)
			// The height is reset to wrap content because the posted block below can fix it to a
			// pixel value for an earlier cell.
			binding.tvNotificationDescription.layoutParams = binding.tvNotificationDescription.layoutParams.apply { height = ViewGroup.LayoutParams.WRAP_CONTENT }
			if (editable.isNotNullOrBlank()) {
				// Remove old spans
				val spannableString = binding.tvNotificationDescription.editableText
				spannableString?.getSpans(0, text.length, RoundedBackgroundSpan::class.java)?.forEach {
					spannableString.removeSpan(it)
				}

				// build span
				val start = text.indexOf(editable)
				val spannable = SpannableString(text)
				// This value is the badge's inset and the unit for the extra height added below.
				val horizontalPadding = 4.dip2px()
				val span = RoundedBackgroundSpan(binding.tvNotificationDescription.context,
					inset = horizontalPadding,
					radius = getDimens(R.dimen.bring_cardview_corner_radius),
					textColor = R.color.textcolor_secondary,
					backgroundColor = R.color.view_background)
				spannable.setSpan(span, start, start + editable.length, SPAN_INCLUSIVE_INCLUSIVE)
				binding.tvNotificationDescription.text = spannable
				//when layout is done check the size if it's one line or two lines draw them different
				binding.tvNotificationDescription.post {
					// lineCount is only known after layout, which is why this check runs in a
					// posted block.
					val lines = binding.tvNotificationDescription.lineCount
					if (lines > 1) {
						//two lines so set the line spacing
						binding.tvNotificationDescription.setLineSpacing(0f, 1.5f)
						val param = binding.tvNotificationDescription.layoutParams
						// With an 8-pixel padding, a two-line description gets 24 extra pixels and
						// a one-line description gets 16, which makes room for the badge
						// background.
						param.height = horizontalPadding * 3 + binding.tvNotificationDescription.measuredHeight
						binding.tvNotificationDescription.layoutParams = param
					} else {
						//one line so readjust the height
						val param = binding.tvNotificationDescription.layoutParams
						param.height = horizontalPadding * 2 + binding.tvNotificationDescription.measuredHeight
						binding.tvNotificationDescription.layoutParams = param
					}
				}
			} else {
				// Setting plain text drops any badge span left from a previous cell.
				binding.tvNotificationDescription.text = text
			}
			// The row is enabled only when the cell is enabled and not blurred.
			itemView.isEnabled = notificationCell.enabled && !notificationCell.blurred
		}
	}

	/**
	 * Shows a warning message with an optional action button whose taps emit the cell's action.
	 */
	class WarningMessageViewHolder(val binding: ViewListmembersWarningMessageBinding, warningMessageAction: PublishRelay<ListMemberWarningAction>) : BringBaseViewHolder<BringRecyclerViewCell>(binding) {
		private var action: ListMemberWarningAction? = null

		init {
			// Taps are dropped while no action is stored.
			addDisposable(binding.btnAction.clicks()
				.filter { action != null }
				.map { action!! }
				.subscribe(warningMessageAction))
		}

		override fun render(cell: BringRecyclerViewCell, payloads: Bundle) {
			val bringRecyclerViewCell = cell
			val warningCell = bringRecyclerViewCell as WarningCell
			binding.tvText.setText(warningCell.message)
			val buttonText = warningCell.buttonText
			// With no button text, the button text is cleared.
			if (buttonText != null) {
				binding.btnAction.setText(buttonText)
			} else {
				binding.btnAction.text = null
			}
			// The button is hidden whenever the cell has no action, even if button text was set
			// above.
			binding.btnAction.visibility = if (warningCell.action != null) View.VISIBLE else View.GONE
			// The action is stored after the view is updated; the click stream reads it on each
			// tap.
			action = warningCell.action
		}

	}

	/**
	 * Shows an icon and text only, with no tap handling.
	 */
	class ExplanationViewHolder(val binding: ViewListmembersExplanationBinding) : BringBaseViewHolder<BringRecyclerViewCell>(binding) {

		override fun render(cell: BringRecyclerViewCell, payloads: Bundle) {
			val bringRecyclerViewCell = cell
			val warningCell = bringRecyclerViewCell as ExplanationCell
			// Both values are resource ids taken from the cell.
			binding.ivIcon.setImageResource(warningCell.icon)
			binding.tvText.setText(warningCell.text)
		}
	}
}
