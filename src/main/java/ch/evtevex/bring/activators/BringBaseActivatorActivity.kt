/*
 * Abstract activity base that shows the subclass's view binding, wires the close, optional skip
 * and primary buttons, and hands lifecycle moments to abstract hooks. onCreate sets the binding
 * root as content, so the button ids looked up in onStart must exist in that layout. In onStart a
 * close or skip click first calls handleSkip and then finishes the activity, and the subscription
 * goes to addDisposable. handleStarted runs once the buttons are wired, and handleImpression runs
 * on every resume.
 */
package ch.evtevex.bring.activators

import android.os.Bundle
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView

import androidx.viewbinding.ViewBinding

import ch.evtevex.bring.R
import com.hannesdorfmann.mosby3.mvp.MvpPresenter
import ch.evtevex.bring.base.base.BringMvpBaseActivity

import com.hannesdorfmann.mosby3.mvp.MvpView
import com.jakewharton.rxbinding4.view.clicks

import io.reactivex.rxjava3.core.Observable

abstract class BringBaseActivatorActivity<V : MvpView, P : MvpPresenter<V>>
    : BringMvpBaseActivity<V, P>(), MvpView {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getViewBinding().root)
    }

    override fun onStart() {
        super.onStart()
        val primaryButton: Button = findViewById(R.id.btnActivatorPrimary)
        val closeButton: ImageButton = findViewById(R.id.btnClose)
        // Nullable because a layout may have no skip button; then only the close button is
        // observed.
        val skipButton: TextView? = findViewById(R.id.btnSkip)

        bindPrimaryButton(primaryButton)

        val disposable = if (skipButton != null) {
            // Merged so that a skip click and a close click take the same path.
            val observable = Observable.merge(skipButton.clicks(), closeButton.clicks())

            // handleSkip runs before finish in the subscriber. An error or a completion of the
            // click stream also finishes the activity.
            observable.doOnNext { handleSkip() }
                    .subscribe(
                            {
                                this.finish()
                            },
                            {
                                this.finish()
                            },
                            {
                                this.finish()
                            })
        } else {
            val observable = closeButton.clicks()

            observable.doOnNext { handleSkip() }
                    .subscribe(
                            {
                                this.finish()
                            },
                            {
                                this.finish()
                            },
                            {
                                this.finish()
                            })
        }

        addDisposable(disposable)

        // Called last, after the primary button is bound and the click subscription is registered.
        handleStarted()
    }

    override fun onResume() {
        super.onResume()
        handleImpression()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after the default back handling, so pressing back reports a skip just like the
        // close button.
        handleSkip()
    }

    abstract fun handleStarted()
    abstract fun handleSkip()
    abstract fun handleImpression()
    abstract fun bindPrimaryButton(button: Button)
    abstract fun getViewBinding(): ViewBinding
}
