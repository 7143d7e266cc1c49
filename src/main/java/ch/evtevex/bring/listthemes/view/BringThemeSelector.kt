/*
 * Lets the user pick a list theme by swiping a pager of theme images and edit a list name beside
 * it. Setting themes or moving the pager fills the name with the theme's placeholder until the
 * name field has gained focus, after which the user's text is kept. Each theme shown by a set, a
 * swipe or a selectTheme call is pushed to impressionTracker.
 */
package ch.evtevex.bring.listthemes.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import ch.evtevex.bring.listthemes.R
import ch.evtevex.bring.listthemes.common.BringTheme
import com.jakewharton.rxrelay3.PublishRelay
import me.relex.circleindicator.CircleIndicator

class BringThemeSelector @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    var impressionTracker: PublishRelay<BringTheme> = PublishRelay.create()

    /**
     * An empty list is ignored: the old list, the pager and the name stay unchanged and no
     * impression is emitted.
     */
    var themes: List<BringTheme> = emptyList()
        set(value) {
            val theme = value.firstOrNull() ?: return
            field = value
            pager.adapter?.notifyDataSetChanged()
            if (!isDirty) {
                listName.setText(theme.placeholderName)
            }
            trackImpression(theme)
        }

    /**
     * Reads the theme at the pager's current page, so it throws while themes is still empty.
     */
    val selectedTheme: BringTheme
        get() = themes[pager.currentItem]

    val listname: String
        get() = listName.text.toString()

    private lateinit var listName: EditText
    private var dirty: Boolean = false
    private lateinit var pager: ViewPager

    init {
        // In the layout editor nothing is inflated and the lateinit views stay unset, so the
        // public members must not be used there.
        if (!isInEditMode) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

            inflater.inflate(R.layout.view_bring_theme_selector, this).apply {

                this@BringThemeSelector.listName = findViewById(R.id.listNameText)
                this@BringThemeSelector.pager = findViewById(R.id.pager)
                this@BringThemeSelector.pager.adapter = getThemeAdapter(context)

                findViewById<CircleIndicator>(R.id.indicator).apply {
                    setViewPager(pager)
                    setOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                        override fun onPageSelected(position: Int) {
                            if (!this@BringThemeSelector.isDirty) {
                                listName.setText(themes[position].placeholderName)
                            }
                            trackImpression(themes[position])
                        }
                    })
                }

                findViewById<View>(R.id.clearButton).setOnClickListener { listName.setText("") }
                // Only focus marks the name as edited; the clear button and setListName leave
                // dirty unchanged.
                listName.onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        dirty = true
                    }
                }
            }
        }
    }

    /**
     * Moves the pager to the theme's index in the current list and emits an impression for it.
     */
    fun selectTheme(theme: BringTheme) {
        val indexOf = themes.indexOf(theme)
        pager.currentItem = indexOf
        trackImpression(theme)
    }

    fun setListName(name: String) {
        listName.setText(name)
    }

    /**
     * Overrides View.isDirty to return the focus flag that the themes setter and the page listener
     * check.
     */
    override fun isDirty(): Boolean {
        return dirty
    }

    fun setDirty(dirty: Boolean) {
        this.dirty = dirty
    }

    private fun getThemeAdapter(context: Context): PagerAdapter {
        return object : PagerAdapter() {

            override fun getCount(): Int {
                return themes.size
            }

            /**
             * POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged,
             * so a new themes list is redrawn.
             */
            override fun getItemPosition(`object`: Any): Int {
                return POSITION_NONE
            }

            override fun instantiateItem(container: ViewGroup, position: Int): Any {

                val imageView = ImageView(context).apply {
                    setPadding(0, 0, 0, 0)
                    scaleType = ImageView.ScaleType.CENTER
                    setImageResource(themes[position].createListImage)
                }

                container.addView(imageView, 0)
                return imageView

            }

            override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
                container.removeView(view as ImageView)
            }

            /**
             * instantiateItem returns the ImageView itself, so identity is the page match.
             */
            override fun isViewFromObject(view: View, o: Any): Boolean {
                return view === o
            }
        }
    }

    private fun trackImpression(theme: BringTheme) {
        impressionTracker.accept(theme)
    }

}
