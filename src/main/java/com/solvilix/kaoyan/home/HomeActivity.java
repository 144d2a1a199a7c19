/*
 * Hosts the three-page home screen: a ViewPager with swiping turned off whose pages are the main
 * tab, the courses web tab and the mine view, switched through a bottom navigation bar. onCreate
 * builds these in a fixed order, because the pager adapter reads coursesTab and mineView and the
 * navigation setup needs the bar found in initViewPager. It also queues deferred startup work such
 * as A/B group fetches and a privacy policy check. Lifecycle callbacks are forwarded to the main
 * tab controller and the courses container. onResume also refreshes the mine view, the unread
 * count and the home-screen widgets.
 */
package com.solvilix.kaoyan.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.solvilix.api.notification.NotificationApi;
import com.solvilix.api.notification.NotificationApiV3;
import com.solvilix.base.android.AndroidAppHolder;
import com.solvilix.base.http.SolvilixUserAgent;
import com.solvilix.base.http.cellular.MobileNetworkOptUtil;
import com.solvilix.base.http.resp.v3.sb.SBRespController;
import com.solvilix.base.http.resp.v3.sb.SBRespHandler;
import com.solvilix.bay.biz.words.speed.note.v2.MyNoteV2Activity;
import com.solvilix.bay.biz.words.tp.WordsForTpService;
import com.solvilix.bay.biz.words.v2.lexicon.abtest.LexiconAbTestManager;
import com.solvilix.biz.app.sdk.home.user.api.model.BigMemberUserPrivilege;
import com.solvilix.biz.app.sdk.home.user.content.AccountContent;
import com.solvilix.biz.app.sdk.home.user.content.GridMineContent;
import com.solvilix.biz.app.sdk.home.user.content.MoreContent;
import com.solvilix.biz.app.sdk.home.user.content.ProfileContent;
import com.solvilix.biz.app.sdk.home.user.privacy.PrivacySettingsActivity;
import com.solvilix.biz.common.BizActivity;
import com.solvilix.biz.common.cview.SolvilixViewPager;
import com.solvilix.biz.common.utils.ThemeUtils;
import com.solvilix.biz.web.WebIntentBuilder;
import com.solvilix.biz.web.handler.DefaultWebViewListener;
import com.solvilix.core.apm.webview.blankchecker.EnhancedBlankChecker;
import com.solvilix.core.misc.InstallerChecker;
import com.solvilix.kaoyan.R;
import com.solvilix.kaoyan.netdisk.TrafficReporter;
import com.solvilix.kaoyan.settings.SettingActivity;
import com.solvilix.kaoyan.track.benefit.BenefitPropertiesFetcher;
import com.solvilix.kaoyan.widget.betacheckin.BetaCheckinWidgetProvider;
import com.solvilix.kaoyan.widget.calendar.month.MonthCalendarWidgetProvider;
import com.solvilix.kaoyan.widget.calendar.year.YearCalendarWidgetProvider;
import com.solvilix.kaoyan.widget.countdown.CountDownWidgetProvider;
import com.solvilix.kaoyan.widget.learningbar.DailyLearningBarWidgetProvider;
import com.solvilix.kaoyan.widget.schedule.ScheduleWidgetProvider;
import com.solvilix.kaoyan.widget.stats.RenviTroProvider;
import com.solvilix.kaoyan.widget.tasks.progress.DailyTaskProgressWidgetProvider;
import com.solvilix.kaoyan.widget.tasks.threeday.ThreeDayTasksWidgetProvider;
import com.solvilix.kaoyan.widget.tasks.week.WeekTasksWidgetProvider;
import com.trello.rxlifecycle.android.ActivityEvent;

import app.abtest3.EsrAbTest;
import abtest3.BbehpcAbTest;
import abtest3.LfjwpAbTest;
import abtest4.AzsxaAbTest;
import abtest4.GywzcAbTest;
import abtest4.RjasaAbTest;
import abtest4.UwbmuAbTest;
import bigmember.BigMemberApi;
import bus.BusRegistrar;
import app.hotstart.HotStartAbTestUpdater;
import app.hotstart.LogAutoUploadManager;
import app.event3.EventBus;
import app.event3.HomeCreateEvent;
import app.event3.HomeDestroyEvent;
import app.event3.HomePauseEvent;
import app.event3.HomeResumeEvent;
import logging.Logger;
import app.mine.MineDismissListener;
import app.mine.MineItemHelper;
import app.mine.MineView;
import ui.inflate.LazyInflateView;
import minesection.MineSection;
import app.nightmode.NightModeManager;
import app.playback.telemetry.AbTestGate;
import privacy.PrivacyPolicyUpdater;
import registry.ComponentRegistryImpl;
import rx.Subscriber;
import rx.schedulers.Schedulers;
import tabicon.TabIconManager;
import scheduler.MainThreadScheduler;
import app.resid.TabClickTracker;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends BizActivity {

    /**
     * Time in ms of the previous back press. It starts at 0, so the first press always shows the
     * toast instead of finishing.
     */
    private long lastBackPressTime = 0;
    private HomeMainTabController mainTabController;
    /**
     * Bottom-bar item currently checked by the pager listener; initViewPager sets it to item 0 so
     * the first page change unchecks the right item.
     */
    private MenuItem selectedMenuItem;
    private MineView mineView;
    private CoursesWebTab coursesTab;
    private SolvilixViewPager viewPager;
    private BottomNavigationView bottomNavigationView;
    private DelayedTaskRunner delayedTaskRunner;

    /**
     * Builds the account block of the mine view with coupon, coins, course and order entries, in
     * that order.
     */
    private LazyInflateView buildAccountSection() {
        return new AccountContent(this)
                .addCouponEntry()
                .addCoinsEntry()
                .addCourseEntry()
                .addOrderEntry()
                .build();
    }

    /**
     * Builds the tools grid in display order: feedback, a desktop-widget entry unless the
     * installer channel is restricted, privacy, a share-for-rewards page, then a rate entry. Each
     * listener's dismiss opens its target, and onItemClick hands the item to MineItemHelper
     * together with the listener itself.
     */
    private LazyInflateView buildToolsSection() {
        MoreContent builder = new MoreContent(this)
                .addFeedbackEntry(new MineDismissListener() {
                    @Override
                    public void dismiss() {
                        startActivity(new WebIntentBuilder(HomeActivity.this)
                                .setListener(DefaultWebViewListener.class)
                                .setUrl("https://web.learning.example/postgraduate/camp/pg-app/feedbacks")
                                .build());
                    }

                    @Override
                    public void onItemClick(GridMineContent.GridItem item) {
                        MineItemHelper.handleItemClick(this, item);
                    }
                });
        // 受限渠道不展示小组件入口
        if (!InstallerChecker.instance.isRestrictedChannel(this)) {
            builder.addItem(new GridMineContent.GridItem("小组件", R.drawable.icon_mine_view_desktop_widget, new MineDismissListener() {
                @Override
                public void dismiss() {
                    startActivity(
                            new WebIntentBuilder(HomeActivity.this)
                                    .setListener(DefaultWebViewListener.class)
                                    .setUrl("https://web.learning.example/postgraduate/camp/pg-app/widget?solvilix_immersive_mode=true&bay_is_oinwv=true")
                                    .build()
                    );
                    // The click is tracked after the widget page is started, tagged with the
                    // current user agent.
                    TabClickTracker.trackMineTabItemClick("小组件", SolvilixUserAgent.get());
                }

                @Override
                public void onItemClick(GridMineContent.GridItem item) {
                    MineItemHelper.handleItemClick(this, item);
                }
            }));
        }
        return builder.addPrivacyEntry(new MineDismissListener() {
                    @Override
                    public void dismiss() {
                        startActivity(PrivacySettingsActivity.createIntent(HomeActivity.this, false, null));
                    }

                    @Override
                    public void onItemClick(GridMineContent.GridItem item) {
                        MineItemHelper.handleItemClick(this, item);
                    }
                })
                .addItem(new GridMineContent.GridItem("分享得好礼", R.drawable.biz_app_sdk_cell_learning_experience, new MineDismissListener() {
                    @Override
                    public void dismiss() {
                        startActivity(new WebIntentBuilder(HomeActivity.this)
                                .setListener(DefaultWebViewListener.class)
                                .setUrl("https://web.learning.example/postgraduate/camp/activity/sharing-brings-benefits-for-pg?utm_source=KY_app&utm_medium=mine&utm_term=share&utm_content=online&utm_campaign=zhongcao07&_channel_track_key=YtZSdeEQ")
                                .build());
                    }

                    @Override
                    public void onItemClick(GridMineContent.GridItem item) {
                        MineItemHelper.handleItemClick(this, item);
                    }
                }))
                .addRateEntry(true)
                .build();
    }

    /**
     * The listener receives the profile content and requests the user's privilege from
     * BigMemberApi on an io thread, with the result delivered on the main thread. Success sets the
     * profile's effect to 2 and failure sets it to 0; the request is not bound to the activity
     * lifecycle here.
     */
    private LazyInflateView buildProfileSection() {
        return new ProfileContent.Builder(this).setListener(profile -> {
            BigMemberApi.from(HomeActivity.this)
                    .getPrivilege()
                    .subscribeOn(Schedulers.io())
                    .observeOn(MainThreadScheduler.mainThread())
                    .subscribe(SBRespController.create(HomeActivity.this, new SBRespHandler<BigMemberUserPrivilege>() {
                        @Override
                        public void onSuccess(BigMemberUserPrivilege bigMemberUserPrivilege) {
                            profile.setEffect(2);
                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                            profile.setEffect(0);
                        }
                    }));
        }).setHideHomepage(true).build();
    }

    /**
     * Builds the 我的学习 grid with five entries. Word book and learning settings are opened through
     * the WordsForTpService looked up from ComponentRegistryImpl. The notes entry starts
     * MyNoteV2Activity directly, and the word list and mistake book open web pages. Each dismiss
     * records a tab item click under its label.
     */
    private LazyInflateView buildStudySection() {
        GridMineContent.Builder builder = new GridMineContent.Builder(this, "我的学习");
        builder.addItem(new GridMineContent.GridItem("单词书", R.drawable.icon_user_word_book, new MineDismissListener() {
            @Override
            public void dismiss() {
                ComponentRegistryImpl.getInstance()
                        .get(WordsForTpService.class)
                        .openMyWordBook(HomeActivity.this);
                TabClickTracker.trackMineTabItemClick("单词书", SolvilixUserAgent.get());
            }

            @Override
            public void onItemClick(GridMineContent.GridItem item) {
                MineItemHelper.handleItemClick(this, item);
            }
        }));
        builder.addItem(new GridMineContent.GridItem("考研生词本", R.drawable.icon_favorites, new MineDismissListener() {
            @Override
            public void dismiss() {
                TabClickTracker.trackMineTabItemClick("考研生词本", SolvilixUserAgent.get());
                startActivity(new WebIntentBuilder(HomeActivity.this)
                        .setListener(DefaultWebViewListener.class)
                        .setUrl("https://web.learning.example/postgraduate/camp/wordbook/list?solvilix_immersive_mode=true&bay_is_oinwv=true")
                        .build());
            }

            @Override
            public void onItemClick(GridMineContent.GridItem item) {
                MineItemHelper.handleItemClick(this, item);
            }
        }));
        // 单词笔记
        builder.addItem(new GridMineContent.GridItem("单词笔记", R.drawable.icon_mine_notes, new MineDismissListener() {
            @Override
            public void dismiss() {
                Intent intent = new Intent(HomeActivity.this, MyNoteV2Activity.class);
                startActivity(intent);
                TabClickTracker.trackMineTabItemClick("单词笔记", SolvilixUserAgent.get());
            }

            @Override
            public void onItemClick(GridMineContent.GridItem item) {
                MineItemHelper.handleItemClick(this, item);
            }
        }));
        builder.addItem(new GridMineContent.GridItem("错题本", R.drawable.icon_mistake_note, new MineDismissListener() {

            @Override
            public void dismiss() {
                Intent intent = new WebIntentBuilder(HomeActivity.this)
                        .setUrl("https://web.learning.example/words/netem/math?solvilix_immersive_mode=true")
                        .setListener(DefaultWebViewListener.class)
                        .build();
                startActivity(intent);
                TabClickTracker.trackMineTabItemClick("错题本", SolvilixUserAgent.get());
            }

            @Override
            public void onItemClick(GridMineContent.GridItem item) {
                MineItemHelper.handleItemClick(this, item);
            }
        }));
        builder.addItem(new GridMineContent.GridItem("背单词设置", R.drawable.icon_mine_learn_setting, new MineDismissListener() {
            @Override
            public void dismiss() {
                ComponentRegistryImpl.getInstance()
                        .get(WordsForTpService.class)
                        .openLearningSettings(HomeActivity.this);
                TabClickTracker.trackMineTabItemClick("背单词设置", SolvilixUserAgent.get());
            }

            @Override
            public void onItemClick(GridMineContent.GridItem item) {
                MineItemHelper.handleItemClick(this, item);
            }
        }));
        return builder.build();
    }

    /**
     * 跟随系统时，若系统深色模式与当前主题不一致，则同步切换夜间模式
     */
    private void syncDarkModeWithSystem() {
        // Acts only when night mode follows the system; otherwise nothing changes.
        if (NightModeManager.isFollowingSystem()) {
            // Masking uiMode with UI_MODE_NIGHT_MASK keeps only the night bits for the comparison
            // with UI_MODE_NIGHT_YES. The application's configuration is read, not this
            // activity's.
            int currentNightMode = AndroidAppHolder.get().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            boolean nightModeOpen = currentNightMode == Configuration.UI_MODE_NIGHT_YES;
            // The theme is rebuilt only when the app theme disagrees with the system, so a
            // matching state costs nothing on each resume.
            if (ThemeUtils.isNightMode() != nightModeOpen) {
                NightModeManager.init();
                ThemeUtils.applyTheme();
            }
        }
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP clears activities stacked above an existing HomeActivity. tabIndex
     * is stored as home_tab_index, which selectInitialTab reads with 0 as the default; for
     * example, tabIndex 2 opens the mine page.
     */
    public static Intent newIntent(Context who, int tabIndex) {
        Intent intent = new Intent(who, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("home_tab_index", tabIndex);
        return intent;
    }


    /**
     * Starts the A/B group and plan fetches, each given this activity. It runs as a delayed task
     * queued in scheduleDelayedTasks, not inline in onCreate.
     */
    private void initSdkTasks() {
        RjasaAbTest.fetchPlan(this);
        LfjwpAbTest.INSTANCE.fetchGroup(this);
        LexiconAbTestManager.INSTANCE.fetchGroup(this);
        MobileNetworkOptUtil.updateAb(this);
        EnhancedBlankChecker.instance.fetchAbTest(this);
        AzsxaAbTest.fetchPlan(this);
        UwbmuAbTest.fetchPlan(this);
        BbehpcAbTest.INSTANCE.fetchGroup(this);
        EsrAbTest.fetchAbTest(this);
        GywzcAbTest.fetchPlan(this);
    }

    /**
     * super.onBackPressed is not called, hence the lint suppression, so the default back handling
     * is replaced by handleBackPress.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    /**
     * The previous timestamp is read before the field is overwritten, so each press is compared
     * with the one before it. For example, presses at 10000 and 11500 ms differ by 1500, which is
     * under 2000, so the activity finishes. Presses at 10000 and 13000 differ by 3000, so the
     * second press shows the toast again and becomes the new reference.
     */
    private void handleBackPress() {
        long pressTime = lastBackPressTime;
        lastBackPressTime = System.currentTimeMillis();

        if (lastBackPressTime - pressTime < 2000) {
            finish();
        } else {
            showToast("再按一次退出程序");
        }
    }

    /**
     * On each configuration change the main tab controller, if it already exists, is told its tab
     * is hidden, and a HomePauseEvent is posted to EventBus subscribers.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (mainTabController != null) {
            mainTabController.onTabHidden();
        }
        EventBus.post(new HomePauseEvent(this));
    }

    /**
     * Creating the tab starts its auto-load timer. The launch intent and saved state then go to
     * the container's onCreate. This must run before initViewPager, whose adapter reads
     * coursesTab.
     */
    private void initCoursesTab(Bundle bundle) {
        coursesTab = new CoursesWebTab(this);
        coursesTab.getContainer().onCreate(getIntent(), bundle);
    }

    /**
     * Queues deferred startup work and starts the runner only after all tasks are queued. Three
     * tasks use enqueueDelayed with 1000 and one uses plain enqueue; each carries a label. All
     * four privacy callback methods are empty, so no outcome of the prompt changes this activity.
     */
    private void scheduleDelayedTasks() {
        delayedTaskRunner = new DelayedTaskRunner();
        delayedTaskRunner.enqueueDelayed("AbTest分群获取", () -> initSdkTasks(), 1000);
        delayedTaskRunner.enqueueDelayed("隐私政策检查更新", () -> PrivacyPolicyUpdater.checkAndShow(this, new PrivacyPolicyUpdater.Callback() {
            @Override public void onAgree() {}
            @Override public void onDisagree() {}
            @Override public void onDismiss() {}
            @Override public void onClose() {}
        }), 1000);
        delayedTaskRunner.enqueueDelayed("log upload check", () -> {
            LogAutoUploadManager.checkAndUpload(this);
            HotStartAbTestUpdater.update(HomeActivity.this);
        }, 1000);
        delayedTaskRunner.enqueue("视频流量统计", () -> {
            // Traffic reporting and the playback A/B prewarm sit in separate try blocks, so a
            // Throwable from the first still lets the second run. Both failures are only logged.
            try {
                TrafficReporter.clearSwitch(this);
                TrafficReporter.reportDailyTraffic(this);
            } catch (Throwable t) {
                Logger.error("VideoTrafficStats", "get video traffic error");
            }

            try {
                AbTestGate.prewarmAbTest(this);
            } catch (Throwable throwable) {
                Logger.error("NetDiskQuality", "refresh playback quality ab error");
            }
        });
        delayedTaskRunner.start();
    }

    /**
     * Creates the controller for page 0 from the saved state. When it reports a view change,
     * notifyDataSetChanged makes the pager query its pages again, and because getItemPosition
     * returns POSITION_NONE, page 0 is rebuilt from getCurrentView. The null checks cover changes
     * reported before initViewPager sets the adapter.
     */
    private void initMainTab(Bundle bundle) {
        mainTabController = new HomeMainTabController(this, new HomeMainTabController.ViewChangeListener() {
            @Override
            public void onViewChanged() {
                if (viewPager != null && viewPager.getAdapter() != null) {
                    viewPager.getAdapter().notifyDataSetChanged();
                }
            }
        }, bundle);
    }

    /**
     * 根据 Intent 中的 {@code home_tab_index} 选中对应的 Tab。
     * 在 ViewPager 及适配器就绪后调用。
     */
    private void selectInitialTab() {
        // The default of 0 selects the home page when the extra is absent.
        int initialIndex = getIntent().getIntExtra("home_tab_index", 0);
        // Must run after the adapter is set in initViewPager.
        viewPager.setCurrentItem(initialIndex);
    }

    /**
     * Builds the mine page with deferred loading, a settings listener that opens SettingActivity,
     * and notifications shown. Its five sections appear in this order: profile, MineSection,
     * account, study and tools. Must run before initViewPager, because the adapter and the page
     * listener call mineView.
     */
    private void initMineSection() {
        mineView = new MineView.MineViewBuilder(this)
                .setDeferLoad(true)
                .setSettingsListener(new MineDismissListener() {
                    @Override
                    public void dismiss() {
                        startActivity(new Intent(HomeActivity.this, SettingActivity.class));
                    }

                    @Override
                    public void onItemClick(GridMineContent.GridItem item) {
                        MineItemHelper.handleItemClick(this, item);
                    }
                })
                .setShowNotification(true)
                .addSection(buildProfileSection())
                .addSection(new MineSection(this))
                .addSection(buildAccountSection())
                .addSection(buildStudySection())
                .addSection(buildToolsSection())
                .build();
    }

    /**
     * The BottomNavigationItemView lookups use restricted API, hence the lint suppression. Setting
     * the icon tint list to null keeps icons in their own colours. The three items are registered
     * with TabIconManager under HOME, CLASS and MINE, and init runs before setChannel.
     */
    @SuppressLint("RestrictedApi")
    private void initBottomNavigation() {
        bottomNavigationView.setItemIconTintList(null);
        // bottomNavigationView is assigned in initViewPager, so this method must run after it.
        BottomNavigationItemView homeItem = bottomNavigationView.findViewById(R.id.home);
        BottomNavigationItemView courseItem = bottomNavigationView.findViewById(R.id.course);
        BottomNavigationItemView mineItem = bottomNavigationView.findViewById(R.id.mine);
        List<TabIconManager.TabItem> tabItemList = new ArrayList<>();
        tabItemList.add(new TabIconManager.TabItem("HOME", homeItem));
        tabItemList.add(new TabIconManager.TabItem("CLASS", courseItem));
        tabItemList.add(new TabIconManager.TabItem("MINE", mineItem));
        TabIconManager tabIconManager = new TabIconManager(this, tabItemList);
        tabIconManager.init();
        tabIconManager.setChannel("KAOYAN","ANDROID");
    }

    /**
     * Supplies the three pages by handing out long-lived views owned elsewhere instead of
     * inflating them. destroyItem only detaches a view, so the same instance can be added again
     * later.
     */
    private class HomePagerAdapter extends PagerAdapter {

        /**
         * Titles indexed by page position 0 to 2.
         */
        private final String[] titles = new String[]{"首页", "课程", "我的"};

        private View pageViewAt(int position) {
            switch (position) {
                case 0:
                    // Page 0 is null before the main tab controller exists; instantiateItem then
                    // adds nothing and returns null as the page key.
                    return mainTabController != null ? mainTabController.getCurrentView() : null;
                case 1:
                    return coursesTab.getView();
                case 2:
                    return mineView.getView();
            }

            // Positions outside 0 to 2 yield null; getCount of 3 keeps the pager inside that
            // range.
            return null;
        }

        @Override
        public void destroyItem(ViewGroup viewGroup, int position, @NonNull Object view) {
            viewGroup.removeView((View) view);
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes every notifyDataSetChanged destroy and re-create all pages,
            // which is how page 0 picks up a new view from mainTabController.
            return PagerAdapter.POSITION_NONE;
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        @NonNull
        public Object instantiateItem(@NonNull ViewGroup viewGroup, int position) {
            // The returned view also serves as the page key that isViewFromObject compares by
            // identity.
            View v = pageViewAt(position);
            if (v != null) {
                viewGroup.addView(v);
            }
            return v;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }

    /**
     * Finds the pager and bottom bar, installs the adapter, and keeps the pager and bar in sync
     * both ways. A page change checks the matching menu item, and a bar tap sets the pager's page.
     */
    private void initViewPager() {

        viewPager = findViewById(R.id.home_viewpager);
        // A limit of 2 with three pages keeps every page attached, so the web view and mine view
        // are not removed when the user switches tabs.
        viewPager.setOffscreenPageLimit(2);
        // With swiping off, pages change only through the bottom bar or setCurrentItem.
        viewPager.setScrollable(false);
        bottomNavigationView = findViewById(R.id.home_navigation_bar);
        HomePagerAdapter adapter = new HomePagerAdapter();
        viewPager.setAdapter(adapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // mineView is shown only while page 2 is current and hidden on every other
                // selection.
                if (position == 2) {
                    mineView.show();
                } else {
                    mineView.hide();
                }

                // Selecting page 1 triggers the courses load. The nav listener also calls
                // onTabSelected, which adds no second load because CoursesWebTab loads at most
                // once.
                if (position == 1 && coursesTab != null) {
                    coursesTab.onTabSelected();
                }

                if (position == 0 && mainTabController != null) {
                    mainTabController.onLowMemory();
                }

                highlightMenuItem(position);
            }

            // Relies on menu item order matching page order 0 to 2. The previous item is unchecked
            // by hand before the new one is checked and remembered.
            private void highlightMenuItem(int position) {
                BottomNavigationView navigationView = bottomNavigationView;
                MenuItem menuItem = navigationView.getMenu().getItem(position);
                if (selectedMenuItem != null) {
                    selectedMenuItem.setChecked(false);
                }
                menuItem.setChecked(true);
                selectedMenuItem = menuItem;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @SensorsDataInstrumented
            @SuppressLint("NonConstantResourceId")
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
                // Returning true lets the bar show the tapped item as selected. Unknown ids fall
                // through, are still tracked, and return false.
                switch (menuItem.getItemId()) {
                    case R.id.home:
                        TabClickTracker.trackTabBarClick("home", SolvilixUserAgent.get());
                        viewPager.setCurrentItem(0);
                        SensorsDataAutoTrackHelper.trackMenuItem(menuItem);
                        return true;
                    case R.id.course:
                        TabClickTracker.trackTabBarClick("course", SolvilixUserAgent.get());
                        // The direct onTabSelected call runs even when the page does not change,
                        // while the page-change path runs only on an actual change.
                        viewPager.setCurrentItem(1);
                        if (coursesTab != null) {
                            coursesTab.onTabSelected();
                        }
                        SensorsDataAutoTrackHelper.trackMenuItem(menuItem);
                        return true;
                    case R.id.mine:
                        TabClickTracker.trackTabBarClick("mine", SolvilixUserAgent.get());
                        viewPager.setCurrentItem(2);
                        SensorsDataAutoTrackHelper.trackMenuItem(menuItem);
                        return true;

                }
                SensorsDataAutoTrackHelper.trackMenuItem(menuItem);
                return false;
            }
        });
        // Matches the pager's initial page 0, so the first onPageSelected unchecks the right item.
        selectedMenuItem = bottomNavigationView.getMenu().getItem(0);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Order matters. The controller, courses tab and mine view must exist before initViewPager
        // creates the adapter that reads them. initBottomNavigation needs the bar found in
        // initViewPager, and selectInitialTab needs the adapter. HomeCreateEvent is posted last,
        // once the screen is built.
        super.onCreate(bundle);
        setContentView(R.layout.activity_home);

        // Undone in onDestroy after an isRegistered check.
        BusRegistrar.register(this);

        // 延时执行 AB Test 分群获取等任务
        scheduleDelayedTasks();

        initMainTab(bundle);
        initCoursesTab(bundle);
        initMineSection();
        initViewPager();
        initBottomNavigation();
        selectInitialTab();
        EventBus.post(new HomeCreateEvent(this));
    }

    @Override
    protected void onDestroy() {
        // mainTabController and coursesTab are used without null checks, relying on onCreate
        // having built them. Teardown and HomeDestroyEvent happen before super.onDestroy.
        mainTabController.onDestroy();
        coursesTab.getContainer().onDestroy();
        if (BusRegistrar.isRegistered(this)) {
            BusRegistrar.unregister(this);
        }
        EventBus.post(new HomeDestroyEvent(this));
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Pause is forwarded to the main tab and the courses web container after the framework
        // pause.
        super.onPause();
        mainTabController.onPause();
        coursesTab.getContainer().onPause();
    }

    @Override
    protected void onResume() {
        // Runs on every return to the screen, so its work repeats each time. It forwards resume,
        // fetches benefit properties, refreshes the mine view, syncs dark mode, requests the
        // unread count and asks each home-screen widget provider to refresh.
        super.onResume();
        mainTabController.onResume();
        BenefitPropertiesFetcher.from(this).fetch();
        coursesTab.getContainer().onResume();
        if (mineView != null) {
            mineView.refresh();
        }
        syncDarkModeWithSystem();

        // The subscription is bound to DESTROY, so a request started on resume delivers nothing
        // after the activity is destroyed. The request runs on Schedulers.io() and results arrive
        // on the main thread. Errors and completion are ignored.
        NotificationApi.from(this).unreadMessages()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new Subscriber<NotificationApiV3.UnreadMessagesInfo>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(NotificationApiV3.UnreadMessagesInfo unreadMessagesInfo) {
                        // onNext runs on the main thread, so it updates mineView directly, passing
                        // the total unread count.
                        mineView.onPageSelected(unreadMessagesInfo.total);
                    }
                });

        // Each widget provider is asked to refresh through its own method name, whether
        // requestUpdate, sendUpdateBroadcast, sendRefreshBroadcast or notifyUpdate.
        ScheduleWidgetProvider.requestUpdate(this);
        RenviTroProvider.requestUpdate(this);
        CountDownWidgetProvider.sendUpdateBroadcast(this);
        MonthCalendarWidgetProvider.sendRefreshBroadcast(this);
        //  年历小组件
        YearCalendarWidgetProvider.sendRefreshBroadcast(this);
        //  每日学习进度条小组件
        DailyLearningBarWidgetProvider.sendUpdateBroadcast(this);
        //  周任务小组件
        WeekTasksWidgetProvider.sendUpdateBroadcast(this);
        //  三日计划小组件
        ThreeDayTasksWidgetProvider.notifyUpdate(this);
        //  每日任务进度小组件
        DailyTaskProgressWidgetProvider.sendUpdateBroadcast(this);
        //  打卡小组件
        BetaCheckinWidgetProvider.sendUpdateBroadcast(this);
        // Posted after every refresh request above has been issued.
        EventBus.post(new HomeResumeEvent(this));
    }

    @Override
    protected void onStart() {
        // Start and stop are forwarded after super in the same way as pause, so the main tab and
        // the web container follow the activity's visibility.
        super.onStart();
        mainTabController.onStart();
        coursesTab.getContainer().onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mainTabController.onStop();
        coursesTab.getContainer().onStop();
    }

}
