/*
 * Builds the rows of the list chooser: user lists, a create-list row, inline list activators and a
 * profile header, each picked by an integer view type. Every holder gets an anonymous callback
 * object that only forwards its clicks to the one adapter listener. The drawer owner therefore
 * handles all eight row events through a single interface. Profile rows also use the injected
 * picture storage to load the user's photo.
 */
package ch.evtevex.bring.activities.bringview.listchooser

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ch.evtevex.bring.R
import ch.evtevex.bring.base.views.BringProfilePictureView
import ch.evtevex.bring.core.model.BringUserList
import ch.evtevex.bring.core.persistence.ProfilePictureStorage
import ch.evtevex.bring.listthemes.common.BringTheme
import ch.evtevex.bring.ui.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.ui.recyclerview.viewholders.BringBaseViewHolder

class BringListChooserAdapter(private val profilePictureStorage: ProfilePictureStorage, private val listener: BringListChooserDrawerAdapterListener) : BringBaseRecyclerViewAdapter() {

    /**
     * Maps each view type to a layout and a holder. For example, type 2 inflates the activator
     * layout and wraps it in BringListActivatorViewHolder. Inflating with attachToRoot false
     * leaves attaching the view to RecyclerView. Any type outside 0 to 3 throws a
     * RuntimeException, so every item must carry one of these four types.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // 0: user list, 1: create list, 2: list activator, 3: profile header
        return when (viewType) {
            0 -> {
                val v = inflater.inflate(R.layout.view_bring_list, parent, false)
                // The four user-list callbacks pass the tapped list straight through, without
                // checks or filtering.
                BringUserListViewHolder(
                    v,
                    object : BringUserListViewHolder.BringUserListViewHolderClicks {
                        override fun onClickedBringUserList(userList: BringUserList) {
                            listener.onClickedBringUserList(userList)
                        }

                        override fun onClickedListSettings(userList: BringUserList) {
                            listener.onClickedListSettings(userList)
                        }

                        override fun onClickedAddFriends(userList: BringUserList) {
                            listener.onClickedAddFriends(userList)
                        }

                        override fun onShowSettings(userList: BringUserList) {
                            listener.onShowSettings(userList)
                        }
                    })
            }
            1 -> {
                val v = inflater.inflate(R.layout.view_bring_create_list, parent, false)
                BringCreateListViewHolder(v, object : BringCreateListViewHolder.BringCreateListViewHolderClicks {
                    override fun onClickedCreateList() {
                        listener.onClickedCreateList()
                    }
                })
            }
	        2 -> {
		        val v = inflater.inflate(R.layout.view_bring_list_activator, parent, false)
		        // The activator holder accepts a null listener, but here it always gets this
		        // forwarding object, so both its click and dismiss events reach the adapter
		        // listener.
		        BringListActivatorViewHolder(v, object: BringListActivatorViewHolder.BringListActivatorViewHolderClicks{
			        override fun onClickedListActivator(activatorTheme: BringTheme) {
				        listener.onClickedListActivator(activatorTheme)
			        }

			        override fun onDismissedListActivator(activatorTheme: BringTheme) {
				        listener.onDismissedListActivator(activatorTheme)
			        }

		        })
	        }
            // Type 3 is the only holder that receives the profile picture storage.
            3 -> {
                val view = inflater.inflate(R.layout.view_bring_profile, parent, false)
                BringProfileViewHolder(view, profilePictureStorage, object : BringProfileViewHolder.BringProfileViewHolderClicks {
                    override fun onClickedProfile() {
                        listener.onClickedUserProfile()
                    }
                })
            }
            else -> throw RuntimeException("View type not supported")
        }
    }

	/**
	 * Has no cell data to render, so it extends plain RecyclerView.ViewHolder rather than the base
	 * holder. A tap anywhere on the row fires create-list.
	 */
	private class BringCreateListViewHolder(v: View, private val listener: BringCreateListViewHolderClicks) : RecyclerView.ViewHolder(v), View.OnClickListener {

		init {
			v.setOnClickListener(this)
		}

		override fun onClick(v: View) {
			listener.onClickedCreateList()
		}

		interface BringCreateListViewHolderClicks {
			fun onClickedCreateList()
		}
	}

	/**
	 * A header row that shows either registration prompts or the user's name and email, then loads
	 * the photo for the user's public id. The whole row is the click target.
	 */
	class BringProfileViewHolder(v: View, private val profilePictureStorage: ProfilePictureStorage, private val listener: BringProfileViewHolderClicks) : BringBaseViewHolder<ProfileCell>(v), View.OnClickListener {

		private val name: TextView = v.findViewById(R.id.name)
		private val email: TextView = v.findViewById(R.id.email)
		private val profilePictureView: BringProfilePictureView = v.findViewById(R.id.profilePicture)

		init {
			v.setOnClickListener(this)
		}

		override fun render(cellItem: ProfileCell, payloads: List<Any>) {
			val profileHeaderViewState = cellItem.profileHeaderViewState

			// Anonymous users see fixed registration and sharing texts from resources instead of
			// the name and email, whatever those fields hold.
			if (profileHeaderViewState.isAnonymous) {
				name.text = getString(R.string.REGISTRATION_TITEL)
				email.text = getString(R.string.COACH_MARK_SHARE_FREE_TEXT)
			} else {
				name.text = profileHeaderViewState.name
				email.text = profileHeaderViewState.email
			}

			// Runs for anonymous and signed-in users alike, so a photo is requested with whatever
			// public id the state holds.
			profilePictureStorage.loadUserPhotoInto(profileHeaderViewState.userPublicUuid, profilePictureView)
		}

		override fun onClick(v: View) {
			listener.onClickedProfile()
		}

		interface BringProfileViewHolderClicks {
			fun onClickedProfile()
		}
	}

	/**
	 * The single sink for every row event. An implementer must handle all eight, because each
	 * holder's callback calls straight into it.
	 */
	interface BringListChooserDrawerAdapterListener {
		fun onClickedBringUserList(userList: BringUserList)
		fun onClickedListSettings(userList: BringUserList)
		fun onClickedAddFriends(userList: BringUserList)
		fun onShowSettings(userList: BringUserList)
		fun onClickedUserProfile()
		fun onClickedCreateList()
		fun onClickedListActivator(activatorTheme: BringTheme)
		fun onDismissedListActivator(activatorTheme: BringTheme)
	}
}
