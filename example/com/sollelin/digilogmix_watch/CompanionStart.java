/*
 * Launches the companion's configuration activity under Robolectric through the package's launcher
 * intent, then saves the drawn screen to target/companion.png. Before that, when -Dwatch is set,
 * it hands WearableConfigListenerService an event from WatchStart.configEvent. After launch, when
 * -Dtap is set, it clicks that grid position. It then prints each grid face's value and whether
 * its selection mark is visible, the options menu titles, and the contents of w.a.items. The tests
 * reuse launch and tap, and both idle the main looper so that work the activity posts has run
 * before anyone reads the views.
 */
package com.sollelin.digilogmix_watch;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupMenu;

import com.google.android.gms.wearable.w;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the companion's settings screen under Robolectric as the launcher does, after handing
 * WearableConfigListenerService a design that the watch sends (-Dwatch=value) as Play services
 * would, optionally taps a face of its grid (-Dtap=position), saves the screen as a PNG and prints
 * the grid, the menu and what the app put on the data layer.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CompanionStart {

    /**
     * setup() takes the activity through create, start, resume and visible, so the returned
     * activity has a laid-out window. Exceptions thrown during startup propagate to the caller,
     * and CompanionConfigActivityTest relies on that.
     */
    static CompanionConfigActivity launch() {
        Context context = RuntimeEnvironment.getApplication();
        CompanionConfigActivity activity = Robolectric.buildActivity(CompanionConfigActivity.class,
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * The position must be a child index that is currently laid out. For a larger index getChildAt
     * returns null, and that null view is passed to the click. The id argument is always 0.
     */
    static void tap(CompanionConfigActivity activity, int position) {
        GridView grid = activity.findViewById(R.id.grid_default);
        grid.performItemClick(grid.getChildAt(position), position, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void start() throws Exception {
        // Integer.getInteger yields null when the property is unset or is not an integer. The
        // event is delivered before launch so that the activity finds the stored design when it
        // starts.
        if (Integer.getInteger("watch") != null) {
            Robolectric.setupService(WearableConfigListenerService.class)
                    .a(WatchStart.configEvent("/config_update/wearable", Integer.getInteger("watch")));
        }
        CompanionConfigActivity activity = launch();
        if (Integer.getInteger("tap") != null) {
            tap(activity, Integer.getInteger("tap"));
        }

        View screen = activity.getWindow().getDecorView();
        // The size comes from the decor view, so it depends on setup() having laid the window out.
        // A zero width or height would make createBitmap throw.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The relative path resolves against the working directory. If target/ does not exist,
        // FileOutputStream throws FileNotFoundException.
        File file = new File("target/companion.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file.getAbsolutePath());

        GridView grid = activity.findViewById(R.id.grid_default);
        // Values are read by grid position, so the grid's children must follow the array's order.
        // A grid with more children than values would throw ArrayIndexOutOfBoundsException.
        int[] values = activity.getResources().getIntArray(R.array.watch_face_default_values);
        for (int position = 0; position < grid.getChildCount(); position++) {
            View mark = grid.getChildAt(position).findViewById(R.id.img_selected);
            System.out.println("face " + values[position] + (mark.getVisibility() == View.VISIBLE ? " (marked)" : ""));
        }
        // The PopupMenu is used only to get an empty Menu for onCreateOptionsMenu to fill, so the
        // titles can be read without opening the options menu.
        Menu menu = new PopupMenu(activity, screen).getMenu();
        activity.onCreateOptionsMenu(menu);
        for (int index = 0; index < menu.size(); index++) {
            System.out.println("menu: " + menu.getItem(index).getTitle());
        }
        System.out.println("data layer: " + w.a.items);
    }
}
