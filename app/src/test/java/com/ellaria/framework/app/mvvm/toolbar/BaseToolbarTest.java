/*
 * Checks the toolbar's default adapter after setTitle and setPositiveText. The title view shows
 * the title and the positive text view is visible. The positive button view is INVISIBLE, so it
 * keeps its space in the layout.
 */
package com.ellaria.framework.app.mvvm.toolbar;

import doh.health.shield.AppTest;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.ellaria.framework.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import util.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
public class BaseToolbarTest extends AppTest {
    @Test
    public void defaultAdapterShowsTitleAndPositiveText() {
        Application app = RuntimeEnvironment.getApplication();
        // The context holder is set up with the application before the toolbar is built.
        AppContextHolder.init(app, false, null);
        BaseToolbar toolbar = new BaseToolbar(app);
        toolbar.setTitle("Settings");
        toolbar.setPositiveText("Save");
        assertEquals("Settings", ((TextView) toolbar.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(View.VISIBLE, toolbar.findViewById(R.id.toolbar_positive_tv).getVisibility());
        assertEquals(View.INVISIBLE, toolbar.findViewById(R.id.toolbar_positive_btn).getVisibility());
    }
}
