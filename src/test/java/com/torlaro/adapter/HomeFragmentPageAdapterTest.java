package com.torlaro.adapter;

import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * MainActivity3 finds a page's live fragment by the tag "f" + adapter.getItemId(position), and
 * removes pages from the middle of the list (a MessageEvent). The tag must still name the page the
 * list holds at that position after such a removal.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentPageAdapterTest {
  @Test
  public void itemIdTagFindsTheListedPageAfterAnEarlierPageIsRemoved() {
    FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    ViewPager2 pager = new ViewPager2(activity);
    activity.setContentView(pager);
    List<Fragment> pages = new ArrayList<>();
    for (int i = 0; i < 3; i++) {
      pages.add(new Fragment(android.R.layout.simple_list_item_1));
    }
    HomeFragmentPageAdapter adapter = new HomeFragmentPageAdapter(activity, pages);
    pager.setAdapter(adapter);
    pager.setCurrentItem(1, false);
    shadowOf(Looper.getMainLooper()).idle();
    assertSame(pages.get(1), activity.getSupportFragmentManager().findFragmentByTag("f" + adapter.getItemId(1)));

    // As MainActivity3.onMessageEvent removes a page.
    adapter.getList().remove(1);
    adapter.notifyItemRemoved(1);
    pager.setCurrentItem(1, false);
    shadowOf(Looper.getMainLooper()).idle();

    assertSame(pages.get(1), activity.getSupportFragmentManager().findFragmentByTag("f" + adapter.getItemId(1)));
  }
}
