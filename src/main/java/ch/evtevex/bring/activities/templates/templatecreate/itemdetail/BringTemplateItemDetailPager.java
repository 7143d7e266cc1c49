/*
 * Adapts a fixed list of page views to a ViewPager. Each page is both the view added to the
 * container and the key object the pager tracks, so isViewFromObject compares by identity and
 * destroyItem removes that same view.
 */
package ch.evtevex.bring.activities.templates.templatecreate.itemdetail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

class BringTemplateItemDetailPager extends PagerAdapter {

    private final Context context;

    private final List<TemplateItemDetailPage> itemDetailPageList;

    /**
     * The list is kept as given, so getCount and every position lookup follow whatever the
     * caller's list holds.
     */
    BringTemplateItemDetailPager(Context context, List<TemplateItemDetailPage> itemDetailPageList) {
        this.context = context;
        this.itemDetailPageList = itemDetailPageList;
    }

    @Override
    public int getCount() {

        return itemDetailPageList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        TemplateItemDetailPage pageFragmentAtPosition = itemDetailPageList.get(position);

        container.addView(pageFragmentAtPosition);

        return pageFragmentAtPosition;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        TemplateItemDetailPage itemDetailPage = itemDetailPageList.get(position);

        // getTitle yields a string resource id, which is resolved with the context given at
        // construction.
        return context.getString(itemDetailPage.getTitle());
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {

        return view == object;
    }

}
