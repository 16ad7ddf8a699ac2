/*
 * Robolectric checks of three screens: the main screen's fragment content, the message centre's
 * rows and back button, and the unbind screen's two results.
 */
package com.zalmetor.app;

import static com.zalmetor.app.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalmetor.app.activity.MessageActivity;
import com.zalmetor.app.activity.UnBindTaoBao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void mainActivityShowsYxFragmentWithItsImagesAndRefreshLayout() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        for (int i = 1; i <= 20; i++) {
            // Ids are resolved by name, iv_img1 through iv_img20; a missing one yields 0, the
            // lookup returns null and the test fails on it.
            int id = activity.getResources().getIdentifier("iv_img" + i, "id", activity.getPackageName());
            ImageView image = activity.findViewById(id);
            assertTrue("iv_img" + i, image.isShown());
            assertNotNull("iv_img" + i, image.getDrawable());
        }
        assertTrue(activity.findViewById(R.id.refresh_layout) instanceof SmartRefreshLayout);
    }

    @Test
    public void messageActivityShowsItsTitleAndFiveRowsAndTvLeftClosesIt() {
        MessageActivity activity = Robolectric.setupActivity(MessageActivity.class);
        // The title comes from activity_message itself; the activity never sets it.
        assertEquals("消息", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        int[] rows = {R.id.tv_title1, R.id.tv_title2, R.id.tv_title3, R.id.tv_title4, R.id.tv_title5};
        for (int row : rows) {
            TextView title = activity.findViewById(row);
            assertTrue(title.isShown());
            assertTrue(title.getText().length() > 0);
        }
        // guangfang is a bound click id without a case, so clicking it must leave the screen open.
        click(activity.findViewById(R.id.guangfang));
        assertTrue(!activity.isFinishing());
        click(activity.findViewById(R.id.tv_left));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unBindTaoBaoCancelClosesItAndConfirmClosesItWithResultOk() {
        // setupActivity takes each screen through create, start and resume, so BaseActivity's init
        // hooks have all run.
        UnBindTaoBao cancelled = Robolectric.setupActivity(UnBindTaoBao.class);
        assertTrue(((TextView) cancelled.findViewById(R.id.arg_title)).getText().length() > 0);
        click(cancelled.findViewById(R.id.arg_noOk));
        assertTrue(cancelled.isFinishing());
        // Cancel never calls setResult, so the default RESULT_CANCELED is what comes back.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());

        // A fresh instance, since the first one is already finishing.
        UnBindTaoBao confirmed = Robolectric.setupActivity(UnBindTaoBao.class);
        click(confirmed.findViewById(R.id.arg_ok));
        assertTrue(confirmed.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(confirmed).getResultCode());
    }
}
