/*
 * Attaches a small BaseFragment subclass to a plain Activity. It then checks that the string
 * resource returned by getTitle appears as the text of a TextView directly inside the fragment's
 * toolbar. The fragment takes that toolbar from its own layout in initView.
 */
package com.renvaren.base.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.XApplication;
import com.renvaren.support.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = XApplication.class)
public class BaseFragmentTest {

    /** Like the community tabs: a toolbar found in initView and a title resource from getTitle. */
    public static class TitledFragment extends BaseFragment<BasePresenter> {
        @Override
        protected BasePresenter createPresenter() {
            return null;
        }

        @Override
        public int getContentView() {
            return R.layout.activity_show_video_details;
        }

        @Override
        protected void initView(View view, Bundle savedInstanceState) {
            toolbar = view.findViewById(R.id.toolbar);
        }

        @Override
        protected void initData() {
        }

        @Override
        protected void initListener() {
        }

        @Override
        public int getTitle() {
            return R.string.m_dialog_load;
        }
    }

    @Test
    public void toolbarShowsGetTitle() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Set before the fragment is added, so the toolbar in its layout inflates under an
        // AppCompat theme.
        activity.setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
        TitledFragment fragment = new TitledFragment();
        // commitNow runs the fragment's lifecycle synchronously, so its view and toolbar exist
        // when the loop below reads them; this uses the platform fragment manager.
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        String title = activity.getString(R.string.m_dialog_load);
        boolean shown = false;
        for (int i = 0; i < fragment.toolbar.getChildCount(); i++) {
            View child = fragment.toolbar.getChildAt(i);
            // Only direct children are checked, and one matching TextView is enough to set shown.
            shown |= child instanceof TextView && title.equals(((TextView) child).getText().toString());
        }
        assertTrue(shown);
    }
}
