package com.sollelin.digilogmix_watch;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CompanionConfigActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    static CompanionConfigActivity launch(Context context) {
        return Robolectric.buildActivity(CompanionConfigActivity.class,
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup().get();
    }

    static int marked(GridView grid) {
        int count = 0, marked = -1;
        for (int position = 0; position < grid.getChildCount(); position++, count++) {
            if (grid.getChildAt(position).findViewById(R.id.img_selected).getVisibility() == View.VISIBLE) {
                marked = position;
            }
        }
        assertEquals(2, count);
        return marked;
    }

    @Test
    public void launchShowsOneFacePerDesignWithTheWatchsDesignMarked() {
        context.getSharedPreferences("wearable_config", Context.MODE_PRIVATE).edit()
                .putInt("KEY_SETTINGS_WATCHFACE", 101).commit();

        GridView grid = launch(context).findViewById(R.id.grid_default);

        assertEquals(1, marked(grid));
        assertEquals(101, context.getSharedPreferences("companion_config", Context.MODE_PRIVATE)
                .getInt("KEY_SETTINGS_WATCHFACE", 0));
    }
}
