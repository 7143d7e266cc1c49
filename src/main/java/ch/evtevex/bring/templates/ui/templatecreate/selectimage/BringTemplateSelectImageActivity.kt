/*
 * Lets the user choose an image for a template (a stock image, their own photo from camera or
 * gallery, or no image) and hands the choice back to the calling screen as an activity result. The
 * adapter's click streams drive the flow: custom-image clicks start the camera/gallery chooser,
 * whose result arrives in the registered launcher, and stock-image clicks go to the presenter,
 * which downloads the image at that index. Each path that succeeds sets RESULT_OK with an
 * "imageDeleted" extra, puts any image URI in the intent data, and then finishes. Back and the
 * toolbar close button return RESULT_CANCELED instead.
 */
package ch.evtevex.bring.templates.ui.templatecreate.selectimage

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.net.toFile
import androidx.recyclerview.widget.LinearLayoutManager

import ch.evtevex.bring.R
import ch.evtevex.bring.base.base.BringMvpBaseActivity
import ch.evtevex.bring.base.helpers.BringCameraGalleryManager
import ch.evtevex.bring.base.recyclerview.decorators.VerticalSpaceItemDecoration
import ch.evtevex.bring.base.recyclerview.viewholders.BringSimpleStateViewHolder
import ch.evtevex.bring.templates.databinding.ActivityBringTemplateSelectImageBinding
import ch.evtevex.bring.utils.extensions.requireLifecycleAtLeastStarted

import com.squareup.picasso.Picasso

import javax.inject.Inject

import permissions.dispatcher.ktx.PermissionsRequester
import permissions.dispatcher.ktx.constructPermissionsRequest

class BringTemplateSelectImageActivity : BringMvpBaseActivity<BringTemplateSelectImageView, BringTemplateSelectImagePresenter>(),
    BringTemplateSelectImageView {

    override val screenTrackingName: String = "/TemplateSelectImage"

    @Inject
    lateinit var presenter: BringTemplateSelectImagePresenter

    override fun createPresenter(): BringTemplateSelectImagePresenter = presenter

    /**
     * Built on first access without locking, so it must only be read on the main thread; onCreate
     * touches it first.
     */
    private val viewBinding: ActivityBringTemplateSelectImageBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityBringTemplateSelectImageBinding.inflate(layoutInflater)
    }

    @Inject lateinit var picasso: Picasso
    @Inject lateinit var cameraGalleryManager: BringCameraGalleryManager

    /**
     * Created on first use, so picasso has to be injected before onCreate reads this.
     */
    private val bringTemplateSelectImageAdapter: BringTemplateSelectImageAdapter by lazy {
        BringTemplateSelectImageAdapter(this, picasso)
    }
    /**
     * The grant callback is empty: this requester is only handed to the camera/gallery manager,
     * which decides what to do with it.
     */
    private val cameraPermissionRequest: PermissionsRequester by lazy {
        constructPermissionsRequest(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
        ) {}
    }
    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity reaches STARTED.
     */
    private val cameraGalleryForActivityResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val intentFromGallery = result.data
        if (result.resultCode == Activity.RESULT_OK && intentFromGallery != null) {
            requireLifecycleAtLeastStarted {
                // toFile() throws for any URI whose scheme is not file, so the cropped URI must
                // point to a local file.
                val selectedPicUri: Uri? = intentFromGallery.getParcelableExtra("IMAGE_CROPPED_URI")
                // A null URI or a missing file leaves the screen open with no result set.
                if (selectedPicUri != null && selectedPicUri.toFile().exists()) {
                    val intent = Intent().apply {
                        putExtra("imageDeleted", false)
                        data = selectedPicUri
                    }
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        }
    }

    /**
     * Back always cancels, so the caller keeps its current image.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_CANCELED)
        finish()
        @Suppress("DEPRECATION")
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding)
        setToolbar("", R.drawable.ic_close)

        viewBinding.rvSelectImage.adapter = bringTemplateSelectImageAdapter
        viewBinding.rvSelectImage.layoutManager = LinearLayoutManager(this)
        val margin = resources.getDimensionPixelSize(R.dimen.bring_screen_margin)
        viewBinding.rvSelectImage.addItemDecoration(
            VerticalSpaceItemDecoration(margin, -1, -1, -1, setOf(BringSimpleStateViewHolder::class.java, SelectStockImageViewHolder::class.java))
        )

        // Tells the RecyclerView that adapter changes never change its own size, so it can skip
        // re-measuring itself.
        viewBinding.rvSelectImage.setHasFixedSize(true)
        viewBinding.rvSelectImage.setItemViewCacheSize(10)
    }

    override fun onStart() {
        super.onStart()
        // Subscribed in onStart, so each return to the started state subscribes again.
        addDisposable(presenter.init().subscribe())
        addDisposable(
            bringTemplateSelectImageAdapter.customImageClick
                .subscribe {
                    cameraGalleryManager.choosePhoto(
                        this,
                        R.string.READY_PICTURE,
                        cameraPermissionRequest,
                        cameraGalleryForActivityResult
                    )
                }
        )

        // Each clicked index goes to the presenter's download; flatMap lets overlapping downloads
        // all emit their URIs.
        addDisposable(
            bringTemplateSelectImageAdapter.stockImageClick
                .flatMap(presenter::downloadImageAtIndex)
                .doOnNext { selectedPicUri ->
                    if (selectedPicUri != null && selectedPicUri.toFile().exists()) {
                        val intent = Intent().apply {
                            putExtra("imageDeleted", false)
                            data = selectedPicUri
                        }
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                }
                .subscribe()
        )
    }

    override fun render(viewState: BringTemplateSelectImageViewState) {
        bringTemplateSelectImageAdapter.render(viewState.cells)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.bring_template_select_image_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Deletion still returns RESULT_OK but with imageDeleted true and no data, so the
            // caller can tell it apart from a cancel.
            R.id.menuDeleteImage -> {
                // Report the image as deleted to the caller
                val intent = Intent().also {
                    it.putExtra("imageDeleted", true)
                }
                setResult(Activity.RESULT_OK, intent)
                finish()
                return true
            }
            // The close icon set in onCreate arrives as home and cancels like back.
            android.R.id.home -> {
                setResult(Activity.RESULT_CANCELED)
                finish()
                return true
            }
        }
        // Items not matched above are reported as not handled.
        return false
    }

}
