/*
 * Drives PagingPresenter through a LoadingRecyclerView, using an anonymous presenter whose pages
 * come from a fixed list of 5 items, 2 per page. fetched records each page number asked for, and
 * shown is the list content after replaceItems and appendItems. The Rx IO scheduler is swapped for
 * an immediate one, and the main looper is idled after each request, so each load has finished
 * before the next step.
 */
package loading;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.solvilix.ui.cview.rv.LoadingRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.paging.PagingPresenter;
import rx.Observable;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/**
 * A paged list: starting it loads the first page, each further request appends the next page, and once every
 * item is there no more page is fetched. A failed page leaves the list as it was and may be asked for again.
 */
@RunWith(RobolectricTestRunner.class)
public class PagedListLoadingTest {

    private static final int TOTAL = 5;
    private static final int PAGE_SIZE = 2;

    private final List<Integer> fetched = new ArrayList<>();
    private final List<String> shown = new ArrayList<>();
    private boolean failNext;

    private PagingPresenter<List<String>> presenter;
    private LoadingRecyclerView list;

    @Before
    public void setUp() {
        // Any work the presenter schedules on Schedulers.io() runs at once on the calling thread.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        Context context = RuntimeEnvironment.getApplication();
        presenter = new PagingPresenter<List<String>>(context) {
            @Override
            public Observable<List<String>> fetchPage(int page) {
                fetched.add(page);
                if (failNext) {
                    failNext = false;
                    return Observable.error(new RuntimeException("offline"));
                }
                List<String> items = new ArrayList<>();
                // Page p holds indices from (p - 1) * 2 up to min(2p, 5) - 1. Page 1 gives item0
                // and item1, page 2 gives item2 and item3, and page 3 gives only item4.
                for (int i = (page - 1) * PAGE_SIZE; i < Math.min(page * PAGE_SIZE, TOTAL); i++) {
                    items.add("item" + i);
                }
                return Observable.just(items);
            }

            @Override
            public void appendItems(List<String> nextPage) {
                shown.addAll(nextPage);
            }

            @Override
            public void replaceItems(List<String> firstPage) {
                shown.clear();
                shown.addAll(firstPage);
            }

            @Override
            public int countItems(List<String> data) {
                return data.size();
            }

            @Override
            public int countTotal(List<String> data) {
                // The total is 5 whatever page arrives, and the presenter compares the shown count
                // against it.
                return TOTAL;
            }
        };
        list = new LoadingRecyclerView(context);
        list.setListener(presenter);
    }

    @After
    public void tearDown() {
        // Restores the real Rx schedulers so later tests do not run on the immediate one.
        RxJavaHooks.reset();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pagesLoadInOrderUntilEveryItemIsShown() {
        list.startLoading();
        idle();
        assertEquals(List.of("item0", "item1"), shown);

        presenter.loadMore(list);
        idle();
        presenter.loadMore(list);
        idle();
        assertEquals(List.of("item0", "item1", "item2", "item3", "item4"), shown);

        presenter.loadMore(list);
        idle();
        // After three pages, 5 of 5 items are shown, so the fourth request fetches nothing and
        // fetched stays 1, 2, 3.
        assertEquals("no page is fetched once all items are shown", List.of(1, 2, 3), fetched);
    }

    @Test
    public void aFailedPageIsAskedForAgain() {
        list.startLoading();
        idle();
        // fetchPage clears failNext itself, so only the next request fails.
        failNext = true;
        presenter.loadMore(list);
        idle();
        assertEquals(List.of("item0", "item1"), shown);

        presenter.loadMore(list);
        idle();
        // Page 2 is asked for twice: the failed request does not advance the page, and the retry
        // appends item2 and item3 after the first page.
        assertEquals(List.of(1, 2, 2), fetched);
        assertEquals(List.of("item0", "item1", "item2", "item3"), shown);
    }
}
