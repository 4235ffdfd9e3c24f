/*
 * Checks the framework's list view inside a real activity. It covers the empty-state text before
 * any data, the order of rows when several holders each own a section, and BPageController's
 * refresh and load-more flow. rows idles the main looper and then reads the text of the laid-out
 * children, so the assertions see what the RecyclerView drew. The 4000-pixel height leaves room
 * for every row to be laid out at once.
 */
package com.elvatra.mvpframework.view.recyclerView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvatra.mvpframework.R;
import com.elvatra.mvpframework.XApplication;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.model.PageEntity;
import com.elvatra.mvpframework.utils.BPageController;
import com.elvatra.mvpframework.utils.XJsonUtils;
import com.fasterxml.jackson.core.type.TypeReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = XApplication.class)
public class XRecyclerViewTest {

    /** One text row per item. */
    static class TextHolder extends IViewHolder {
        @Override
        protected XViewHolder create(View view, XRecyclerViewAdapter adapter) {
            // Each holder binds a String into the platform one-line layout, whose root is the
            // TextView the bind casts itemView to.
            return new XViewHolder<String>(view, adapter) {
                @Override
                protected void initView(View itemView) {
                }

                // The whole row is the TextView, so binding just sets its text.
                @Override
                protected void onBindData(String data) {
                    ((TextView) itemView).setText(data);
                }

                @Override
                public void onClick(View v) {
                }
            };
        }

        @Override
        public int getLayout() {
            return android.R.layout.simple_list_item_1;
        }
    }

    private Activity activity;
    private XRecyclerView list;

    @Before
    public void showList() {
        // setup runs the activity through create, start and resume, so the list can be measured
        // and laid out.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new XRecyclerView(activity);
        activity.setContentView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 4000));
        // The first holder is bound here, so section 0 exists in every test.
        list.getAdapter().bindHolder(new TextHolder());
    }

    @Test
    public void showsNoDataThenEachHoldersRowsInBindOrder() {
        // With no data set yet, the list shows its no-data view with the no_data string.
        shadowOf(Looper.getMainLooper()).idle();
        TextView noData = list.findViewById(R.id.tv_content);
        assertEquals(activity.getString(R.string.no_data), noData.getText().toString());

        // A second holder adds section 1. Data is set on section 1 before section 0, yet the rows
        // come out a1, a2, b1, so the order follows the holder's bind order and not the order of
        // the setData calls.
        list.getAdapter().bindHolder(new TextHolder());
        list.getAdapter().setData(1, Arrays.asList("b1"));
        list.getAdapter().setData(0, new ArrayList<>(Arrays.asList("a1", "a2")));
        assertEquals(Arrays.asList("a1", "a2", "b1"), rows());
    }

    @Test
    public void refreshesAndPagesUntilTheLastPage() {
        BPageController controller = new BPageController(list);
        List<Integer> requested = new ArrayList<>();
        // The request answers synchronously with two items per page and totalPage 2, so there is
        // exactly one page after the first.
        controller.setRequest((pageNumber, observer) -> {
            requested.add(pageNumber);
            observer.onNext(page(pageNumber, 2));
            observer.onComplete();
        });

        // Refresh requests page 1 and shows its two items.
        controller.refresh();
        assertEquals(Arrays.asList("p1-a", "p1-b"), rows());
        // Load-more from page 1 requests page 2 and appends its items. It returns true because a
        // page remained to load.
        assertTrue(controller.onBGARefreshLayoutBeginLoadingMore(list));
        assertEquals(Arrays.asList("p1-a", "p1-b", "p2-a", "p2-b"), rows());
        // On page 2 of 2 it returns false and requests nothing, so the request log stays at pages
        // 1 and 2.
        assertFalse(controller.onBGARefreshLayoutBeginLoadingMore(list));
        assertEquals(Arrays.asList(1, 2), requested);

        // A second refresh starts again at page 1 and replaces the four rows instead of appending.
        controller.refresh();
        assertEquals(Arrays.asList("p1-a", "p1-b"), rows());
    }

    /**
     * The envelope is parsed with the same ObjectMapper the app uses, so PageEntity is filled as
     * it would be from the network. For example, page 2 gives page 2, totalPage 2 and the items
     * p2-a and p2-b.
     */
    private static CommonEntity page(int page, int totalPage) {
        String json = "{\"code\":200,\"data\":{\"page\":" + page + ",\"totalPage\":" + totalPage
                + ",\"data\":[\"p" + page + "-a\",\"p" + page + "-b\"]}}";
        try {
            return XJsonUtils.getObjectMapper().readValue(json, new TypeReference<CommonEntity<PageEntity<String>>>() {
            });
        } catch (Exception e) {
            // A parse failure means the fixture itself is broken, so it fails the test directly.
            throw new AssertionError(e);
        }
    }

    private List<String> rows() {
        // Idling first lets pending adapter updates and layout passes run, so the children match
        // the latest data.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView recyclerView = list.getRecyclerView();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            rows.add(((TextView) recyclerView.getChildAt(i)).getText().toString());
        }
        return rows;
    }
}
