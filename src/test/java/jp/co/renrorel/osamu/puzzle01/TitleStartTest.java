package jp.co.renrorel.osamu.puzzle01;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: the launcher activity Title loads, builds its scene, inflates the selector and shows the banner. */
@RunWith(RobolectricTestRunner.class)
public class TitleStartTest {
	@Test
	public void titleStarts() {
		Title title = Robolectric.buildActivity(Title.class).setup().get();
		assertEquals(1, title.phase);
		assertNotNull(title.scene);
		assertEquals(View.GONE, title.selectorView.getVisibility());
		// zodiac1..3 are visible in raw/stage.xml, zodiac4 is not
		assertEquals(3, title.selectorList.getAdapter().getCount());
		boolean banner = false;
		for (int i = 0; i < title.rootLayout.getChildCount(); i++) {
			View child = title.rootLayout.getChildAt(i);
			banner |= child instanceof android.view.ViewGroup && ((android.view.ViewGroup) child).getChildAt(0) instanceof AdView;
		}
		assertTrue(banner);
	}
}
