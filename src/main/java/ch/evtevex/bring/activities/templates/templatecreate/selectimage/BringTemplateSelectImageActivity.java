/*
 * Screen where the user picks a template image from a list or supplies a custom one. User input
 * reaches the injected presenter as observable intents. Stock image clicks come from the adapter,
 * custom images arrive after the image chooser returns a cropped Uri, and the delete menu item
 * pushes into a subject. States come back through render, which updates the adapter and closes the
 * screen with RESULT_OK once closeView is set.
 */
package ch.evtevex.bring.activities.templates.templatecreate.selectimage;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import ch.evtevex.bring.R;
import ch.evtevex.bring.activities.Henson;
import ch.evtevex.bring.base.activities.base.BringMviBaseActivity;
import ch.evtevex.bring.helpers.BringFileProvider;
import ch.evtevex.bring.ui.recyclerview.VerticalSpaceItemDecoration;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.squareup.picasso.Picasso;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class BringTemplateSelectImageActivity extends BringMviBaseActivity<BringTemplateSelectImageView, BringTemplateSelectImagePresenter>
		implements BringTemplateSelectImageView {
	
	private static final int REQUEST_SELECT_CUSTOM_IMAGE = 1;
	
	@Inject
	BringTemplateSelectImagePresenter presenter;
	
	@Inject
	BringFileProvider fileProvider;
	
	@Inject
	Picasso picasso;
	
	@BindView(R.id.rvSelectImage)
	RecyclerView rvSelectImage;
	
	@BindView(R.id.toolbar)
	Toolbar toolbar;
	
	private BringTemplateSelectImageAdapter bringTemplateSelectImageAdapter;
	
	/**
	 * BehaviorSubjects keep their latest value, so an intent emitted before the presenter
	 * subscribes still reaches it.
	 */
	private final BehaviorSubject<Uri> customImageSelectedUriIntent$ = BehaviorSubject.create();
	private final BehaviorSubject<Boolean> deleteImageIntent$ = BehaviorSubject.create();
	
	@Override
	public BringTemplateSelectImagePresenter createPresenter() {
		return presenter;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_bring_template_select_image);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setHomeAsUpIndicator(ch.evtevex.bring.base.R.drawable.bring_ic_close_white);
		
		bringTemplateSelectImageAdapter = new BringTemplateSelectImageAdapter(this, picasso);
		rvSelectImage.setAdapter(bringTemplateSelectImageAdapter);
		rvSelectImage.setLayoutManager(new LinearLayoutManager(this));
		rvSelectImage.addItemDecoration(new VerticalSpaceItemDecoration(getResources()
				.getDimensionPixelSize(ch.evtevex.bring.base.R.dimen.bring_screen_margin), -1, -1, -1, Sets.newHashSet(BringTemplateSelectImageAdapter.SelectCustomImageViewHolder.class,
				BringTemplateSelectImageAdapter.SelectStockImageViewHolder.class)));
		rvSelectImage.setHasFixedSize(true);
		// Keeps up to ten offscreen rows cached before they go back to the shared recycled pool.
		rvSelectImage.setItemViewCacheSize(10);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		
		final BringTemplateSelectImageActivity activity = this;
		// Subscribed in onStart and registered with addDisposable. Each click on the custom image
		// row opens the image chooser with a 4 by 3 crop, writing to a temporary template image
		// Uri, and the result returns under REQUEST_SELECT_CUSTOM_IMAGE.
		addDisposable(bringTemplateSelectImageAdapter.customImageClickIntent$()
				.subscribe(x -> activity.startActivityForResult(Henson.with(activity)
						.gotoBringImageChooserActivity()
						.cropAspectX(4)
						.cropAspectY(3)
						.mode(2)
						.outputImage(activity.fileProvider.getTemporaryTemplateImageUri())
						.build(), REQUEST_SELECT_CUSTOM_IMAGE)));
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		getMenuInflater().inflate(R.menu.bring_template_select_image_menu, menu);
		return true;
	}

	@Override
	public Observable<Boolean> deleteImageIntent$() {
		return deleteImageIntent$;
	}

	@Override
	public Observable<Boolean> initIntent$() {
		// Emits a single true on subscription; each call returns a new observable.
		return Observable.just(true).share();
	}
	
	@Override
	public Observable<Integer> stockImageSelectedIntent$() {
		// Reads the adapter field, so it is valid only after onCreate has created the adapter.
		return bringTemplateSelectImageAdapter.stockImageClickIntent$().share();
	}
	
	@Override
	public Observable<Uri> customImageSelectedUriIntent$() {
		return customImageSelectedUriIntent$.share();
	}
	
	@Override
	public void render(BringTemplateSelectImageViewState state) {
		bringTemplateSelectImageAdapter.render(state);
		
		// closeView signals a completed selection: the result is set to OK and the screen finishes
		// right after rendering.
		if (state.closeView()) {
			setResult(RESULT_OK);
			finish();
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			setResult(RESULT_CANCELED);
			finish();
			return true;
		case R.id.menuDeleteImage :
			// Deletion is left to the presenter; the menu only emits the intent.
			deleteImageIntent$.onNext(true);
			return true;
		}
		return false;
	}
	
	@Override
	public void onBackPressed() {
		// Marks the result as cancelled before finishing, so the caller can tell a back press from
		// a completed pick.
		setResult(RESULT_CANCELED);
		finish();
		super.onBackPressed();
	}
	
	protected List<Object> getModulesForScope() {
		return Lists.newArrayList(new BringTemplateSelectImageModule());
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result that is not OK, including a cancelled chooser, is logged and dropped before
		// the request code is checked.
		if (resultCode != RESULT_OK) {
			Timber.i("select cancelled");
			return;
		}
		switch (requestCode) {
		case REQUEST_SELECT_CUSTOM_IMAGE:
			// The chooser returns the cropped image Uri under the IMAGE_CROPPED_URI extra, and
			// that Uri is forwarded to the presenter through the subject.
			final Uri hiresImage = data.getParcelableExtra("IMAGE_CROPPED_URI");
			customImageSelectedUriIntent$.onNext(hiresImage);
			break;
		
		default:
			Timber.e("unknown requestCode: %d", requestCode);
			break;
		}
	}
	
	@Override
	protected String getScreenTrackingName() {
		return "/TemplateSelectImage";
	}

	@dagger.Module
	static class BringTemplateSelectImageModule {
	}
}
