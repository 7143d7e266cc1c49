/*
 * A row view for a pending list invitation. It inflates its layout into itself and shows the
 * invitee's email and a fixed invited-member picture. It also wires the delete button to the
 * listener the caller supplies. The view can only be built from code, since its single constructor
 * needs both the invitation and the listener.
 */
package ch.evtevex.bring.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ch.evtevex.bring.R;
import ch.evtevex.bring.base.views.BringProfilePictureView;
import ch.evtevex.bring.onboarding.invitations.model.BringInvitation;

public class BringListInvitationView extends RelativeLayout
{

	private final BringInvitation invitation;
	private final OnClickListener revokeInvitationClickListener;

	public BringListInvitationView(BringInvitation invitation, Context context, OnClickListener revokeInvitationClickListener)
	{
		super(context);

		this.invitation = invitation;
		this.revokeInvitationClickListener = revokeInvitationClickListener;

		// Both fields must be assigned before init, because init reads both of them.
		init(context);
	}

	private Bitmap getBitmap()
	{
		// The cast requires the invitedmember resource to resolve to a BitmapDrawable.
		return ((BitmapDrawable) getResources().getDrawable(R.drawable.invitedmember)).getBitmap();
	}

	private void init(Context context)
	{
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_bring_list_invitation, this);

		TextView txtUserName = findViewById(R.id.txtUserName);
		txtUserName.setText(invitation.getToEmail());

		BringProfilePictureView profilePicture = findViewById(R.id.profileImage);
		profilePicture.setImageBitmap(getBitmap());

		findViewById(R.id.btnDelete).setOnClickListener(revokeInvitationClickListener);
	}
}
