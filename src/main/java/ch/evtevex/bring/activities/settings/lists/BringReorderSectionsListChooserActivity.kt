/*
 * Shows the user's lists so one can be picked for section reordering, then opens
 * BringSectionOrderActivity for it. onCreate sets up the RecyclerView with a
 * BringListsChooserAdapter. onStart subscribes to the adapter's selection stream and renders all
 * user lists from bringLocalListStore. The chosen list's listUuid is passed to the next screen as
 * the "listUuid" extra.
 */
package ch.evtevex.bring.activities.settings.lists

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ch.evtevex.bring.R
import ch.evtevex.bring.base.activities.base.BringBaseActivity
import ch.evtevex.bring.core.lists.store.BringLocalListStore
import ch.evtevex.bring.settings.ui.lists.BringSectionOrderActivity

import javax.inject.Inject

class BringReorderSectionsListChooserActivity : BringBaseActivity() {

    @Inject
    lateinit var bringLocalListStore: BringLocalListStore

    private lateinit var chooserAdapter: BringListsChooserAdapter

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the toolbar home item is handled here, mapped to back; other items go to the base
        // class.
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override val screenTrackingName = "/ReorderSectionsLanguageListChooser"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_bring_simple_recyclerview_with_title)

        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        findViewById<TextView>(R.id.tvTitle).setText(R.string.ORDER_TEXT)

        // setHasFixedSize tells the RecyclerView that adapter content changes do not change its
        // own size.
        findViewById<RecyclerView>(R.id.rvList).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rvList).layoutManager = LinearLayoutManager(this)
        chooserAdapter = BringListsChooserAdapter()
        findViewById<RecyclerView>(R.id.rvList).adapter = chooserAdapter
    }

    override fun onStart() {
        super.onStart()

        // Subscribed on every start and registered with the base activity through addDisposable.
        addDisposable(chooserAdapter.onUserSelectedList
                .subscribe({
                    startActivity(Intent(this@BringReorderSectionsListChooserActivity,
                            BringSectionOrderActivity::class.java)
                            .putExtra("listUuid", it.listUuid))
                    overridePendingTransition(ch.evtevex.bring.base.R.anim.anim_in, ch.evtevex.bring.base.R.anim.anim_out)
                }) {})

        // Rendered on every start, unlike the reorder screen, so the rows are rebuilt from the
        // store each time the screen returns.
        chooserAdapter.render(bringLocalListStore.getAllUserLists()
                .map { BringListsChooserAdapter.BringUserListCell(it) })
    }
}
