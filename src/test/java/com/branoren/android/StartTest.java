/*
 * Starts the app from the launcher intent its package declares, checks the tab count and the
 * number of region groups, then draws the whole window into a bitmap and writes it out as a PNG.
 * Native graphics mode makes the draw produce real pixels.
 */
package com.branoren.android;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ExpandableListView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Starts the app as Android does, from its launcher intent, and saves its screen to target/start.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

	@Test
	public void launcherShowsThreeTabsAndTheRegionGroups() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// getLaunchIntentForPackage returns null when the package declares no launcher activity.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		BranoRenActivity activity = Robolectric.buildActivity(BranoRenActivity.class, launch)
				.setup().get();

		assertEquals(3, activity.getTabHost().getTabWidget().getTabCount());
		ExpandableListView list = activity.findViewById(R.id.expdList);
		assertEquals(28, list.getExpandableListAdapter().getGroupCount());

		View screen = activity.getWindow().getDecorView();
		// The size comes from the laid-out decor view; a zero width or height would make
		// createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The relative path resolves against the working directory, and the target directory must
		// already exist or the constructor throws.
		FileOutputStream out = new FileOutputStream("target/start.png");
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}
}
