/*
 * Checks under Robolectric that the TorchProvider content provider answers an ads query with an
 * empty cursor and a delete with zero rows. It also checks that TorchPlayer returns a video ad
 * player for an activity but null when there is no context.
 */
package com.ak.torch.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;

import com.ak.torch.shell.player.TorchPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TorchShellTest {

    @Test
    public void providerAndPlayerAnswerThroughTheCore() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Queried through the activity's content resolver, so whichever provider is registered for
        // that authority answers.
        Cursor ads = activity.getContentResolver().query(Uri.parse("content://net.rentatix.lock.TorchProvider/ads"),
                new String[]{"id"}, null, null, null);
        assertNotNull(ads);
        assertEquals(0, ads.getCount());
        assertEquals(0, activity.getContentResolver().delete(Uri.parse("content://net.rentatix.lock.TorchProvider/ads"), null, null));

        assertNotNull(TorchPlayer.getVideoAdPlayer(activity, "ad1"));
        assertNull(TorchPlayer.getVideoAdPlayer(null, "ad1"));
    }
}
