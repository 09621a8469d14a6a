package com.cat.marubatsu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startShowsMenuWithBanner() {
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals("Easy", ((Button) a.findViewById(R.id.menu_button_weak)).getText().toString());
		assertEquals("Normal", ((Button) a.findViewById(R.id.menu_button_normal)).getText().toString());
		assertEquals("Hard", ((Button) a.findViewById(R.id.menu_button_strong)).getText().toString());
		RelativeLayout layout = a.findViewById(R.id.layout);
		AdView banner = (AdView) layout.getChildAt(layout.getChildCount() - 1);
		assertSame(layout, banner.getParent());
		assertEquals(-1, ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
	}
}
