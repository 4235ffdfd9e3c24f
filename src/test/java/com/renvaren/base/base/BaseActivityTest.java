/*
 * Runs BaseActivity under Robolectric through a small subclass whose layout holds a toolbar. It
 * checks two things the base class is expected to supply. A title set on the activity appears as
 * text inside that toolbar, and the toolbar's back button finishes the activity. Permission
 * results reach permissionSuccess or permissionFail with their request code. Each test builds a
 * fresh activity, so both recorded codes start at -1.
 */
package com.renvaren.base.base;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.elvatra.mvpframework.XApplication;
import com.renvaren.support.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = XApplication.class)
public class BaseActivityTest {

    /** A screen like the community ones: finds its toolbar in initView, reports permission results. */
    public static class ToolbarActivity extends BaseActivity<BasePresenter> {
        /**
         * -1 means no callback has arrived yet; the permission test checks that success is still
         * -1 after a denial.
         */
        int success = -1;
        int fail = -1;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate so it is already in force then; a NoActionBar
            // theme leaves the layout's toolbar as the only bar.
            setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
        }

        @Override
        protected BasePresenter createPresenter() {
            return null;
        }

        @Override
        protected int getLayout() {
            return R.layout.activity_show_video_details;
        }

        @Override
        protected void initView() {
            toolbar = findViewById(R.id.toolbar);
        }

        @Override
        protected void initData() {
        }

        @Override
        protected void initListener() {
        }

        @Override
        public void permissionSuccess(int requestCode) {
            success = requestCode;
        }

        @Override
        public void permissionFail(int requestCode) {
            fail = requestCode;
        }
    }

    /**
     * Looks only at direct children of parent and returns the first that is an instance of type
     * and, when text is non-null, shows that text, else null; a non-null text assumes a TextView
     * type because of the cast.
     */
    private static View find(ViewGroup parent, Class<?> type, CharSequence text) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (type.isInstance(child) && (text == null || text.toString().equals(((TextView) child).getText().toString()))) {
                return child;
            }
        }
        return null;
    }

    @Test
    public void toolbarShowsTheTitleAndItsBackClosesThePage() {
        ToolbarActivity activity = Robolectric.buildActivity(ToolbarActivity.class).setup().get();
        activity.setTitle("报事报修");
        assertTrue(find(activity.toolbar, TextView.class, "报事报修") != null);
        assertSame(activity.toolbar, activity.findViewById(R.id.toolbar));

        // The first ImageButton child is the toolbar's back button; if the toolbar had none, find
        // would return null and this call would throw.
        find(activity.toolbar, ImageButton.class, null).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void permissionResultsReachSuccessOrFail() {
        ToolbarActivity activity = Robolectric.buildActivity(ToolbarActivity.class).setup().get();
        String[] camera = {Manifest.permission.CAMERA};

        activity.requestPermission(camera, 3);
        assertEquals(3, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Robolectric does not answer permission requests, so the result is delivered by hand; a
        // denial must call permissionFail with 3 and leave success untouched.
        activity.onRequestPermissionsResult(3, camera, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(3, activity.fail);
        assertEquals(-1, activity.success);

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // With the permission already granted, success is reported with code 4 at once, with no
        // onRequestPermissionsResult call between request and assertion.
        activity.requestPermission(camera, 4);
        assertEquals(4, activity.success);
    }
}
