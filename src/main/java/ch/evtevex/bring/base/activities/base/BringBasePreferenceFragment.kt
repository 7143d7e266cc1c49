/*
 * Gives preference screens the same start-to-stop subscription scope and screen tracking as the
 * other base fragments, with injection done by hand. onAttach injects the fragment before calling
 * super, and as a HasAndroidInjector it hands its injector to anything it hosts. onStart creates a
 * CompositeDisposable and tracks the screen through it, and onStop disposes that container.
 */
package ch.evtevex.bring.base.activities.base

import android.app.Dialog
import android.content.Context
import ch.evtevex.bring.lib.BringBaseApplication
import ch.evtevex.bring.tracking.BringScreenTracker
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import dagger.android.support.AndroidSupportInjection
import hu.akarnokd.rxjava3.bridge.RxJavaBridge
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import androidx.preference.PreferenceFragmentCompat

abstract class BringBasePreferenceFragment : PreferenceFragmentCompat(), HasAndroidInjector {

    @Inject
    lateinit var screenTracker: BringScreenTracker

    private var progressDialog: Dialog? = null

    private var disposables: CompositeDisposable? = null

    private val bringApplication: BringBaseApplication? by lazy {
        activity?.application as? BringBaseApplication
    }

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    override fun androidInjector(): AndroidInjector<Any> {
        return androidInjector
    }

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach so the @Inject fields are set before any lifecycle
        // code reads them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        dismissProgressDialog()
    }

    override fun onStart() {
        super.onStart()
        disposables = CompositeDisposable()
        addDisposable(RxJavaBridge.toV2Disposable(screenTracker.trackScreen(requireActivity(), screenTrackingName)))
    }

    override fun onStop() {
        super.onStop()
        // The field is not nulled, so afterwards it refers to a disposed container.
        disposables!!.dispose()
    }

    protected fun dismissProgressDialog() {
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
            progressDialog = null
        }
    }


    fun addDisposable(disposable: Disposable) {
        // Silently ignored while the field is null before the first onStart. After onStop,
        // CompositeDisposable.add disposes the new item at once because the container is already
        // disposed.
        disposables?.add(disposable)
    }

    protected abstract val screenTrackingName: String?
}
