/*
 * Shows the user's notes on two tabs, collected notes and own notes, in a ViewPager driven by a
 * tab strip. Both list views come from the activity layout, and the pager adapter hands back those
 * same instances as its pages. Once the views are wired, a UGC switch is fetched. When its status
 * is 2 the lists show a maintenance tip; otherwise, and on failure, they get note types 0 and 1.
 * Both lists refresh on every resume, and the search menu item opens the notes screen through the
 * router.
 */
package com.solvilix.bay.biz.words.speed.note;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsMenuIds;
import com.solvilix.bay.biz.words.WordsViewIds;
import com.solvilix.bay.biz.words.speed.note.view.NoteListView;
import com.solvilix.bay.biz.words.v2.base.cas.CasApi;
import com.solvilix.bay.biz.words.v2.base.cas.CasManager;
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity;
import com.solvilix.ui.cview.tab.MagicIndicator;
import com.solvilix.ui.cview.tab.navigator.CommonNavigator;
import com.solvilix.ui.cview.tab.navigator.indicators.LinePagerIndicator;
import com.solvilix.ui.cview.tab.navigator.titles.SimplePagerTitleView;
import com.trello.rxlifecycle.android.ActivityEvent;

import registry.ComponentRegistryImpl;
import router.NotesRouter;
import rx.schedulers.Schedulers;
import scheduler.MainThreadScheduler;
import subscriber.ResultCallback;
import subscriber.SubscriberFactory;
import tabhelper.ViewPagerHelper;
import tabindicator.PagerIndicator;
import tabnavigator.NavigatorAdapter;
import tabnavigator.PagerTitleView;
import density.DensityUtil;
import app.res.WgColorRes;

public class MyNoteActivity extends WgActivity {

    private MagicIndicator magicIndicator;
    private ViewPager viewPager;
    private NoteTabAdapter noteAdapter;

    /**
     * These two views are the pager's pages: position 0 is collectionList and position 1 is
     * originalList.
     */
    private NoteListView collectionList;
    private NoteListView originalList;

    @Override
    protected Toolbar findToolbarById() {
        return findViewById(WordsViewIds.toolbar_white);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(WordsLayoutIds.biz_words_activity_my_notes);
        initViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(WordsMenuIds.biz_words_actionbar_note, menu);
        return super.onCreateOptionsMenu(menu);
    }

    private void initViews() {
        // The title is blanked so that only the tab strip heads the screen.
        setTitle("");

        magicIndicator = findViewById(WordsViewIds.container_note_tabs);
        viewPager = findViewById(WordsViewIds.vp_notes);
        // The adapter must exist before initMagicIndicator, because the navigator reads its page
        // count and titles.
        noteAdapter = new NoteTabAdapter();
        viewPager.setAdapter(noteAdapter);

        // instantiateItem returns these exact views and never adds them to the container itself.
        collectionList = findViewById(WordsViewIds.container_collection);
        originalList = findViewById(WordsViewIds.container_original);

        initMagicIndicator();

        // Called last because its callbacks act on collectionList and originalList, which must
        // already be found.
        loadUgcSwitch();
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // The navigator takes its count and titles from noteAdapter, so the tabs always match the
        // two pages.
        commonNavigator.setAdapter(new NavigatorAdapter() {
            @Override
            public int getCount() {
                return noteAdapter.getCount();
            }

            @Override
            public PagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineWidth(DensityUtil.dpToPx(context, 34.0));
                indicator.setColors(ContextCompat.getColor(context, WgColorRes.biz_wg_color_28bea0));
                indicator.setLineHeight(DensityUtil.dpToPx(context, 4.0));
                indicator.setRoundRadius(DensityUtil.dpToPx(context, 2.5));
                return indicator;
            }

            @Override
            public PagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView commonPagerTitleView = new SimplePagerTitleView(context);
                commonPagerTitleView.setText(noteAdapter.getPageTitle(index));
                // Keeps the current typeface and only makes it bold.
                commonPagerTitleView.setTypeface(commonPagerTitleView.getTypeface(), Typeface.BOLD);
                commonPagerTitleView.setNormalColor(context.getResources().getColor(WgColorRes.biz_wg_color_b0b4be));
                commonPagerTitleView.setSelectedColor(context.getResources().getColor(WgColorRes.biz_wg_color_333333));
                commonPagerTitleView.setOnClickListener(new View.OnClickListener(){
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // Tapping a tab moves the pager to that tab's index; the tracking call
                        // follows the move.
                        viewPager.setCurrentItem(index);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                return commonPagerTitleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binds the strip to the pager so that swiping the pager moves the indicator and
        // highlights the selected title.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    @SensorsDataInstrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        // The search action opens the notes screen through the router with "notes" and returns
        // true to consume the event; the menu item is tracked on this path and on the fallback
        // path alike.
        if (item.getItemId() == WordsViewIds.action_bar_search){
            startActivity(ComponentRegistryImpl.getInstance()
                    .get(NotesRouter.class)
                    .createIntent(this, "notes"));
            SensorsDataAutoTrackHelper.trackMenuItem(this, item);
            return true;
        }
        // Any other item goes to the base class, and its result is returned after tracking.
        boolean handled = super.onOptionsItemSelected(item);
        SensorsDataAutoTrackHelper.trackMenuItem(this, item);
        return handled;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so both lists reload
        // whenever the screen returns to the front.
        originalList.refreshNote();
        collectionList.refreshNote();
    }

    @Override
    protected void onDestroy() {
        originalList.release();
        super.onDestroy();
    }

    /**
     * A fixed two-page adapter whose pages are views that already exist, not views it inflates.
     */
    class NoteTabAdapter extends PagerAdapter {

        /**
         * The array order fixes the positions: index 0 is the collected-notes tab and index 1 is
         * the own-notes tab.
         */
        private final String[] titles = {"收藏笔记", "我的笔记"};

        public NoteTabAdapter() {
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Any position other than 0 or 1 returns null, but getCount limits the pager to those
            // two.
            if (position == 0){
                return collectionList;
            }else if (position == 1){
                return originalList;
            }
            return null;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Because instantiateItem returns the page view itself as its key, an identity check
            // is enough to match them.
            return arg0 == arg1;
        }

    }


    private void loadUgcSwitch(){
        // bindUntilEvent(DESTROY) ends the subscription when the activity is destroyed, so no
        // callback touches the lists after that point. The work runs on the io scheduler and the
        // result arrives on the main thread, where the views may be changed.
        CasManager.getInstance(this).getNoteSwitch()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.get())
                .subscribe(SubscriberFactory.create(this, new ResultCallback<CasApi.UgcSwitch>() {
                    @Override
                    public void onSuccess(CasApi.UgcSwitch data) {
                        // Status 2 shows a maintenance tip on both lists and never sets a note
                        // type. Without adviseDenyTimePeriod the default tip is shown; otherwise
                        // its endTime is passed in. Any other status sets type 0 for collected
                        // notes and type 1 for own notes.
                        if (data.status == 2){
                            if (data.adviseDenyTimePeriod == null){
                                collectionList.showDefaultMaintenanceTip();
                                originalList.showDefaultMaintenanceTip();
                            }else {
                                collectionList.showMaintenanceTip(data.adviseDenyTimePeriod.endTime);
                                originalList.showMaintenanceTip(data.adviseDenyTimePeriod.endTime);
                            }
                        }else{
                            collectionList.setNoteType(0);
                            originalList.setNoteType(1);
                        }
                    }

                    @Override
                    public void onFailure(Throwable err) {
                        // A failed request falls back to the same note types as a non-2 status, so
                        // the lists still load.
                        collectionList.setNoteType(0);
                        originalList.setNoteType(1);
                    }
                }));
    }
}
