/*
 * Shows the word roots of one vocabulary entry, using one of several lazily inflated stubs chosen
 * by the book's applet status and an eligibility check. The stubs are registered under string keys
 * when the view is built, and each stub's inflation listener wires its list adapter and its tap
 * handling. A bind method records the book, the entry and the eligibility result. bindVocab
 * fetches the roots on an IO thread, while bindVocabWithRoots takes them directly; both then end
 * in refreshVisibility, which picks a stub or hides the whole widget. Long presses go through
 * LongPressTouchHandler, which reads the loaded roots through getAskAiContentInfo.
 */
package com.solvilix.bay.biz.words.v2.study.widget.root;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.solvilix.bay.biz.words.v2.base.speed.applet.AppletWebListener;
import com.solvilix.bay.biz.words.v2.base.speed.applet.api.RootApi;
import com.solvilix.bay.biz.words.v2.base.speed.applet.api.RootApiClient;
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi;
import com.solvilix.bay.biz.words.v2.study.ai.AskAiContentInfo;
import com.solvilix.bay.biz.words.v2.study.ai.AskAiTarget;
import com.solvilix.bay.biz.words.v2.study.ai.AskAiTargetType;
import com.solvilix.bay.biz.words.v2.study.ai.LongPressTouchHandler;
import com.solvilix.bay.biz.words.v2.study.track.StudyTrackFacade;
import com.solvilix.bay.biz.words.v2.study.ui.view.dialog.VipTrialAndMonthlyDialog;
import com.solvilix.bay.biz.words.v2.study.widget.root.holder.RootDisableViewStubHolder;
import com.solvilix.bay.biz.words.v2.study.widget.root.holder.RootEnableViewStubHolder;
import com.solvilix.bay.biz.words.v2.study.widget.root.holder.RootPartUseViewStubHolder;

import util.common.LazyViewManager;

import app.resources.DimenRes;

import device.Activatable;

import rx.Subscription;
import rx.schedulers.Schedulers;

import scheduler.MainThreadScheduler;

import subscriber.SubscriberFactory;
import subscriber.ResultCallback;

import applet.AppletStatusUtils;
import abtest4.RjasaAbTest;
import app.root.RootItemConverter;
import app.res5.StudySettings;
import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;
import app.ui.text.FontHelper;
import tracking.analytics.Tracker;
import bratarel.RootItemAdapter;

import com.solvilix.biz.web.WebIntentBuilder;

import decoration.SpaceItemDecoration;

public class RootWidget extends FrameLayout implements Activatable, AskAiTarget {
  /**
   * Receives this view both as the touched view and as the ask-AI target. dispatchTouchEvent sends
   * it every touch event.
   */
  private final LongPressTouchHandler touchHandler = new LongPressTouchHandler(this, this);
  /**
   * Holds the four stubs under the keys "disable", "enable", "part_use" and "new_bayer_use".
   * setVisible and get take those same keys.
   */
  private LazyViewManager stubController;
  /**
   * The latest root response. It is null until a load succeeds, after a failed load, or when bound
   * with null. Every reader checks both this field and its singleRoots list before use.
   */
  @Nullable
  private RootApi.SingleRootData rootData;
  /**
   * The request that is in flight. It is cancelled on rebind and on detach, so a late response
   * cannot overwrite the roots of a newer entry.
   */
  @Nullable
  private Subscription subscription;
  private RootItemAdapter rootAdapter;

  private String bookId;
  /**
   * The eligibility result computed at bind time. It selects the part_use stub when the applet is
   * not enabled for the book.
   */
  private boolean isVip;
  /**
   * Set only by the bind methods. Its id is the request key and the tracking value, so
   * loadRootData and openRootDetail need a bind call first.
   */
  @NonNull
  private VocabApi.VocabData vocabData;

  public RootWidget(@NonNull Context context) {
    super(context);
    init(context, null, 0);
  }

  public RootWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs, 0);
  }


  public RootWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs, defStyleAttr);
  }

  /**
   * Runs the request on the IO scheduler and delivers the result on the main thread, so both
   * callbacks can change views directly. On success the response is stored and the visible stub is
   * chosen again.
   */
  private void loadRootData() {
    subscription = RootApiClient.getInstance(getContext()).getSingleRoot(vocabData.id)
      .subscribeOn(Schedulers.io())
      .observeOn(MainThreadScheduler.mainThread())
      .subscribe(
        SubscriberFactory.create(getContext(), new ResultCallback<RootApi.SingleRootData>() {
          @Override
          public void onSuccess(RootApi.SingleRootData data) {
            rootData = data;
            refreshVisibility();
          }

          @Override
          public void onFailure(Throwable throwable) {
            onRootLoadFailed();
          }
        })
      );
  }

  /**
   * All three constructors come here. The layout is inflated with attachToRoot set to true, so the
   * stub views are children of this view before initStubs looks them up by id.
   */
  private void init(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    LayoutInflater.from(context).inflate(WordStudyLayoutIds.biz_words_study_widget_root_v2, this, true);
    initStubs();
  }

  /**
   * Each listener wires its stub's views when that stub is inflated. Code that shows a stub must
   * therefore not assume its views are ready before setVisible is called.
   */
  private void initStubs() {
    stubController = new LazyViewManager();
    stubController.registerWithListener(
      "disable",
      findViewById(ViewIds.view_stub_root_disable),
      RootDisableViewStubHolder.class,
      new LazyViewManager.OnInflatedListener<RootDisableViewStubHolder>() {
        @Override
        public void onInflated(RootDisableViewStubHolder holder) {
          holder.tvOperate.setTypeface(FontHelper.getTypeface(getContext(), FontHelper.OPPOSANS_BOLD));
          holder.tvMessage.setTypeface(FontHelper.getTypeface(getContext(), FontHelper.OPPOSANS_REGULAR));
          // In the disabled stub, tapping the tap area opens the sale page. The close button
          // re-runs refreshVisibility and stores a true flag through StudySettings.
          holder.hotArea.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
              openSalePage();
              SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
          });
          holder.ivClose.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
              refreshVisibility();
              StudySettings.setManualCloseRootOutDate(getContext(), true);
              SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
          });
        }
      });

    stubController.registerWithListener(
      "enable",
      findViewById(ViewIds.view_stub_root_enable),
      RootEnableViewStubHolder.class,
      new LazyViewManager.OnInflatedListener<RootEnableViewStubHolder>() {

        @Override
        public void onInflated(RootEnableViewStubHolder holder) {
          rootAdapter = new RootItemAdapter(getContext());
          rootAdapter.setListener(new RootItemAdapter.OnRootItemClickListener() {
            @Override
            public void onItemClick(int position) {
              // Guards against a missing or empty list. The tapped position is then used as a
              // direct index into singleRoots.
              if (rootData != null && rootData.singleRoots != null && !rootData.singleRoots.isEmpty()) {
                RootApi.SingleRootItemData itemData = rootData.singleRoots.get(position);
                openRootDetail(itemData);
              }
            }
          });
          holder.rvRoot.setLayoutManager(new LinearLayoutManager(getContext()));
          // Adds vertical spacing from the height2 dimension. getDimension returns float pixels,
          // and the int cast truncates them, so 7.5 becomes 7.
          holder.rvRoot.addItemDecoration(
            new SpaceItemDecoration(0, (int) getResources().getDimension(DimenRes.height2))
          );
          // Stops the list from scrolling on its own, so it moves with the scrolling container
          // around it.
          holder.rvRoot.setNestedScrollingEnabled(false);
          holder.rvRoot.setAdapter(rootAdapter);
        }
      });

    stubController.registerWithListener(
      "part_use",
      findViewById(ViewIds.view_stub_root_part_use),
      RootPartUseViewStubHolder.class,
      new LazyViewManager.OnInflatedListener<RootPartUseViewStubHolder>() {
        @Override
        public void onInflated(RootPartUseViewStubHolder holder) {
          // In the part_use stub, a row tap and a tap on the description do the same thing: open
          // the sale page and send the same tracking event.
          rootAdapter = new RootItemAdapter(getContext());
          rootAdapter.setListener(new RootItemAdapter.OnRootItemClickListener() {
            @Override
            public void onItemClick(int position) {
              openSalePage();
              Tracker.getDefault().newEvent("kaoyan_WordsDetailsPageClick")
                .addParam("ab_test", "new")
                .addParam("ab_id", "klzrl")
                .addParam("wordsVip_expired_type", "root智慧词根")
                .send();
            }
          });
          holder.rvRoot.setLayoutManager(new LinearLayoutManager(getContext()));
          holder.rvRoot.addItemDecoration(
            new SpaceItemDecoration(0, (int) getResources().getDimension(DimenRes.height2))
          );
          holder.rvRoot.setNestedScrollingEnabled(false);
          holder.rvRoot.setAdapter(rootAdapter);
          holder.tvDesc.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
              openSalePage();
              Tracker.getDefault().newEvent("kaoyan_WordsDetailsPageClick")
                .addParam("ab_test", "new")
                .addParam("ab_id", "klzrl")
                .addParam("wordsVip_expired_type", "root智慧词根")
                .send();
              SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
          });
        }
      });

    stubController.registerWithListener(
      "new_bayer_use",
      findViewById(ViewIds.view_stub_root_new_bayer_use),
      RootPartUseViewStubHolder.class,
      new LazyViewManager.OnInflatedListener<RootPartUseViewStubHolder>() {
        @Override
        public void onInflated(RootPartUseViewStubHolder holder) {
          // In the new_bayer_use stub, a row tap and a tap on the description both go to
          // openMoreServices.
          rootAdapter = new RootItemAdapter(getContext());
          rootAdapter.setListener(new RootItemAdapter.OnRootItemClickListener() {
            @Override
            public void onItemClick(int position) {
              openMoreServices();
            }
          });
          holder.rvRoot.setLayoutManager(new LinearLayoutManager(getContext()));
          holder.rvRoot.addItemDecoration(
            new SpaceItemDecoration(0, (int) getResources().getDimension(DimenRes.height2))
          );
          holder.rvRoot.setNestedScrollingEnabled(false);
          holder.rvRoot.setAdapter(rootAdapter);
          holder.tvDesc.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
              openMoreServices();
              SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
          });
        }
      });
  }


  /**
   * Builds a web intent for a fixed landing page with AppletWebListener attached, then starts it
   * from this view's context.
   */
  private void openSalePage() {
    Intent intent = new WebIntentBuilder(getContext())
      .url("https://web.example/postgraduate/camp/marketing/benefit-package-new-landing?benefit_package_id=ksxwl&utm_source=kaoyan_app&utm_medium=product&utm_term=words_kaoyan&utm_content=product_sale&utm_campaign=24ky_vip_sale&_channel_track_key=CHANNEL_TRACK_KEY")
      .listener(AppletWebListener.class)
      .build();
    getContext().startActivity(intent);
  }

  /**
   * Opens the detail screen for the tapped root, then tracks the click with the entry id and the
   * root's content.
   */
  private void openRootDetail(RootApi.SingleRootItemData itemData) {
    getContext().startActivity(RootDetailActivityV2.Companion.createIntent(getContext(), itemData));
    StudyTrackFacade.trackRootDetailClick(vocabData.id, itemData.content);
  }

  /**
   * Shows the trial dialog first, then sends the extended-services event with the type "roots".
   */
  private void openMoreServices() {
    showVipTrialDialog(getContext());
    Tracker
      .getDefault()
      .newEvent("wordsapp_extended_services_MoreClick")
      .addParam("extended_services_type", "roots")
      .send();
  }

  /**
   * Clears the old response, so the show methods hide the widget instead of showing roots from an
   * earlier entry.
   */
  private void onRootLoadFailed() {
    rootData = null;
    refreshVisibility();
  }

  /**
   * Applet status comes before eligibility: if the applet is enabled and isVip is also true, the
   * enable stub is shown. If neither holds, only the widget itself is hidden and the stubs keep
   * their current state.
   */
  private void refreshVisibility() {
    if (AppletStatusUtils.isEnabled(bookId)) {
      showEnableStub();
    } else if (isVip) {
      showPartUseStub();
    } else {
      setVisibility(View.GONE);
    }
  }

  /**
   * The stubs are switched before the data check, so when no roots are loaded the enable stub is
   * chosen but the whole widget is hidden.
   */
  private void showEnableStub() {
    stubController.setVisible("disable", false);
    stubController.setVisible("part_use", false);
    stubController.setVisible("enable", true);
    stubController.setVisible("new_bayer_use", false);

    if (rootData == null || rootData.singleRoots == null || rootData.singleRoots.isEmpty()) {
      setVisibility(View.GONE);
      return;
    }

    setVisibility(View.VISIBLE);
    // The cast must match the class registered under "enable" in initStubs.
    RootEnableViewStubHolder holder = (RootEnableViewStubHolder) stubController.get("enable");
    // Show the first non-empty note; hide the note area when there is none
    boolean hasNote = false;
    // Uses the first non-empty note. For notes "", "x", "y" it shows "x". The note area is hidden
    // when every note is empty.
    for (RootApi.SingleRootItemData itemData : rootData.singleRoots) {
      if (!TextUtils.isEmpty(itemData.note)) {
        holder.tvRootNote.setText(itemData.note);
        hasNote = true;
        break;
      }
    }
    holder.rootWrapper.setVisibility(hasNote ? View.VISIBLE : View.GONE);
    // The adapter is taken from this stub's own list, since rootAdapter holds the adapter of
    // whichever stub inflated last.
    ((RootItemAdapter) holder.rvRoot.getAdapter()).setItems(RootItemConverter.convertRoots(rootData.singleRoots, AppletStatusUtils.isEnabled(bookId)));
  }

  /**
   * Does the same work as showEnableStub for the part_use stub, and also fills the description
   * with a count.
   */
  private void showPartUseStub() {
    stubController.setVisible("disable", false);
    stubController.setVisible("enable", false);
    stubController.setVisible("part_use", true);
    stubController.setVisible("new_bayer_use", false);

    if (rootData == null || rootData.singleRoots == null || rootData.singleRoots.isEmpty()) {
      setVisibility(View.GONE);
      return;
    }

    setVisibility(View.VISIBLE);
    RootPartUseViewStubHolder holder = (RootPartUseViewStubHolder) stubController.get("part_use");
    boolean hasNote = false;
    for (RootApi.SingleRootItemData itemData : rootData.singleRoots) {
      if (!TextUtils.isEmpty(itemData.note)) {
        holder.tvRootNote.setText(itemData.note);
        hasNote = true;
        break;
      }
    }
    holder.rootWrapper.setVisibility(hasNote ? View.VISIBLE : View.GONE);
    // A total greater than 1 is appended to the fixed label, so a total of 5 appends "5". A total
    // of 1 or 0 appends nothing.
    int totalRootCount = rootData.total;
    String suffix = totalRootCount > 1 ? String.valueOf(totalRootCount) : "";
    holder.tvDesc.setText("全部" + suffix);
    ((RootItemAdapter) holder.rvRoot.getAdapter()).setItems(RootItemConverter.convertRoots(rootData.singleRoots, AppletStatusUtils.isEnabled(bookId)));
  }

  /**
   * Builds a new dialog on every call.
   */
  private void showVipTrialDialog(Context context) {
    new VipTrialAndMonthlyDialog(context, WordStudyLayoutIds.biz_words_study_dialog_vip_trial_and_monthly)
      .show();
  }

  @Nullable
  @Override
  public AskAiContentInfo getAskAiContentInfo(int touchX) {
    if (rootData == null || rootData.singleRoots == null || rootData.singleRoots.isEmpty()) {
      return null;
    }
    StringBuilder sb = new StringBuilder();
    for (RootApi.SingleRootItemData itemData : rootData.singleRoots) {
      if (sb.length() > 0) {
        sb.append("\n");
      }
      if (!TextUtils.isEmpty(itemData.note)) {
        sb.append(itemData.note).append(" ");
      }
      sb.append(itemData.content).append(" ").append(itemData.meaningCn);
    }

    return new AskAiContentInfo(4, null, sb.toString().trim(), "智慧词根");
  }

  @Override
  public boolean isLongPressEnabled() {
    return AppletStatusUtils.isEnabled(bookId);
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    if (touchHandler.handleLongPressTouch(ev)) {
      return true;
    }
    boolean handled = super.dispatchTouchEvent(ev);
    touchHandler.cancelPendingLongPress(ev, handled);
    return handled;
  }

  @NonNull
  @Override
  public AskAiTargetType getAskAiTargetType() {
    return new AskAiTargetType.ViewTargetType(this);
  }

  @Override
  protected void onDetachedFromWindow() {
    if (subscription != null && !subscription.isUnsubscribed()) {
      subscription.unsubscribe();
    }
    super.onDetachedFromWindow();
  }

  /**
   * Cancels any earlier request before rebinding and re-runs the eligibility check. Roots are
   * requested only when one of the two visible paths can apply; otherwise refreshVisibility hides
   * the widget right away.
   */
  public void bindVocab(String bookId, VocabApi.VocabData vocabData) {
    if (subscription != null) {
      subscription.unsubscribe();
    }
    this.bookId = bookId;
    this.vocabData = vocabData;
    isVip = RjasaAbTest.isEligible(getContext());
    if (AppletStatusUtils.isEnabled(this.bookId) || isVip) {
      loadRootData();
    } else {
      refreshVisibility();
    }
  }

  /**
   * Uses the roots it is given and makes no request. Null roots, or an empty list, lead the show
   * methods to hide the widget.
   */
  public void bindVocabWithRoots(String bookId, VocabApi.VocabData vocabData, RootApi.SingleRootData rootData) {
    if (subscription != null) {
      subscription.unsubscribe();
    }
    this.bookId = bookId;
    this.rootData = rootData;
    this.vocabData = vocabData;
    isVip = RjasaAbTest.isEligible(getContext());
    refreshVisibility();
  }


}
