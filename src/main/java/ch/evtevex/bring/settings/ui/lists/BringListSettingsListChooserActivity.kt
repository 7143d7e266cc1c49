/*
 * Lists every locally stored user list and opens the settings screen for the one tapped. The list
 * data is read once in onCreate and handed to a nested adapter. Each row holder turns taps on its
 * text into the bound list's UUID and pushes it into the activity's listClickIntent relay. From
 * onStart, the activity turns each UUID into a start of BringListSettingsActivity with a
 * "listUuid" extra.
 */
package ch.evtevex.bring.settings.ui.lists

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ch.evtevex.bring.R
import ch.evtevex.bring.base.base.BringBaseActivity
import ch.evtevex.bring.core.lists.BringListsManager
import ch.evtevex.bring.core.model.BringUserList
import ch.evtevex.bring.settings.databinding.ActivityBringSimpleRecyclerviewWithTitleBinding
import ch.evtevex.bring.settings.ui.lists.settings.BringListSettingsActivity
import ch.evtevex.common.presentation.InsetApplyMode
import ch.evtevex.common.presentation.applySystemInset
import ch.evtevex.common.presentation.applySystemInsetsAsPadding
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay
import javax.inject.Inject

class BringListSettingsListChooserActivity : BringBaseActivity() {

	@Inject lateinit var listsManager: BringListsManager

	/**
	 * One relay is shared by every row holder: the holders feed it, and the activity reads it.
	 */
	val listClickIntent = PublishRelay.create<String>()
	private val viewBinding: ActivityBringSimpleRecyclerviewWithTitleBinding by lazy(LazyThreadSafetyMode.NONE) {
		ActivityBringSimpleRecyclerviewWithTitleBinding.inflate(layoutInflater)
	}

	override val screenTrackingName: String = "/BringListSettingsChooserView"

	public override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		setContentView(viewBinding)
		setDefaultToolbar()
		viewBinding.tvTitle.setText(R.string.LIST_SETTINGS_TEXT)
		viewBinding.rvList.setHasFixedSize(true)
		viewBinding.rvList.layoutManager = LinearLayoutManager(this)

		val listsData = listsManager.localListStore.allUserLists
		viewBinding.rvList.adapter = BringListSettingsListChooserAdapter(listsData, listClickIntent)

		viewBinding.appbar.toolbar.applySystemInset(this)
		viewBinding.rvList.applySystemInsetsAsPadding(InsetApplyMode.BOTTOM)
	}

	/**
	 * Home is consumed here by running the normal back handling; every other item goes to the
	 * superclass.
	 */
	override fun onOptionsItemSelected(item: MenuItem): Boolean =
		when (item.itemId) {
			android.R.id.home -> {
				onBackPressed()
				true
			}
			else              -> super.onOptionsItemSelected(item)
		}

	override fun onStart() {
		super.onStart()

		// Each emitted UUID starts a new settings screen with the forward animation. The
		// subscription is registered through addDisposable.
		listClickIntent.subscribe({
			startActivity(Intent(this, BringListSettingsActivity::class.java).apply {
				putExtra("listUuid", it)
			})
			overridePendingTransition(R.anim.anim_in, R.anim.anim_out)
		}, { })
			.also { addDisposable(it) }
	}


	/**
	 * Shows the given lists in their given order, with one row per list.
	 */
	class BringListSettingsListChooserAdapter(val userList: List<BringUserList>,
	                                          val listClickIntent: PublishRelay<String>)
		: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

		override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
			LayoutInflater.from(parent.context).inflate(R.layout.view_bring_simple_list_item, parent, false), listClickIntent)

		override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
			// Setting userList on every bind makes a recycled holder report the list it currently
			// shows, not the list it was first created for.
			userList[position].let {
				(holder as ViewHolder).userList = it
				holder.textView.text = it.listName
			}
		}

		override fun getItemCount(): Int = userList.size

		class ViewHolder(v: View, listener: PublishRelay<String>) : RecyclerView.ViewHolder(v) {

			val textView: TextView = v.findViewById(R.id.tvListName)
			/**
			 * This stays null until the first bind.
			 */
			var userList: BringUserList? = null

			init {
				// The click stream is built once per holder and reads userList at tap time. The
				// filter drops taps made before any bind, so the !! in the map only runs once a
				// list is set.
				textView.clicks()
					.filter { userList != null }
					.map { userList!!.listUuid }
					.subscribe(listener)
			}
		}
	}
}
