package com.torlaro.home;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.component.ComponentBase;
import com.global.AppStorage;
import com.global.GlobalVar;
import com.global.SharePreferenceUtil;
import com.torlaro.bean.MenuTabData;
import com.vellerel.WorkareaView;

import java.util.List;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The main screen as AppStart opens it, and taps on its menus as a user makes them. */
public abstract class MenuJobs {
  protected MainActivity3 home;

  @Before
  public void start() throws Exception {
    android.app.Application app = RuntimeEnvironment.getApplication();
    AppStorage.seedAssets(app);
    SharePreferenceUtil.instance(app).save(SharePreferenceUtil.EnumKeyWord.PRINTER_KIND, "d4022");
    GlobalVar.getDefaultVar(app);
    home = Robolectric.buildActivity(MainActivity3.class).setup().get();
    idle();
  }

  protected static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  protected PrintDesignFragment2 page() {
    return home.getActiveDesign();
  }

  protected WorkareaView area() {
    return page().getWorkAreaViews().get(0);
  }

  protected List<ComponentBase> components() {
    return area().getComponentList();
  }

  /** Dark pixels of the page as it prints (outside a pass of the work area's render thread). */
  protected int inked() {
    android.graphics.Bitmap bm;
    synchronized (area().getHolder()) {
      bm = area().createBitmap(null);
    }
    int n = 0;
    for (int y = 0; y < bm.getHeight(); y++)
      for (int x = 0; x < bm.getWidth(); x++)
        if ((bm.getPixel(x, y) & 0xFF) < 128) n++;
    return n;
  }

  protected <T extends ComponentBase> T last(Class<T> type) {
    ComponentBase c = components().get(components().size() - 1);
    org.junit.Assert.assertTrue(c.getClass().getSimpleName(), type.isInstance(c));
    return type.cast(c);
  }

  /** The latest AlertDialog's positive button. */
  protected void ok() {
    org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()
        .getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
    idle();
  }

  /** Picks entry i of the open FormActiveXSelect.CtlsDialog strip. */
  protected void pick(int i) {
    android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
    android.view.ViewGroup strip = d.findViewById(com.lvrenyang.printescheme.R.id.hori_layout);
    strip.getChildAt(i).performClick();
    idle();
  }

  /** A touch gesture on the page's work area, as a finger makes it: points x0,y0,x1,y1,... */
  protected void touch(float... xy) {
    long t = android.os.SystemClock.uptimeMillis();
    int n = xy.length / 2;
    for (int i = 0; i < n; i++) {
      int action = i == 0 ? android.view.MotionEvent.ACTION_DOWN
          : i == n - 1 ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
      android.view.MotionEvent e = android.view.MotionEvent.obtain(t, t + 20L * i, action, xy[2 * i], xy[2 * i + 1], 0);
      area().dispatchTouchEvent(e);
      e.recycle();
    }
    idle();
  }

  /** A point of the view on the body of c and on no other component. */
  protected android.graphics.PointF on(ComponentBase c) {
    for (int y = 0; y < area().getHeight(); y += 3)
      for (int x = 0; x < area().getWidth(); x += 3) {
        android.graphics.PointF p = new android.graphics.PointF(x, y);
        boolean alone = c.pointInSelf(p) == 0;
        for (int i = 1; alone && i < components().size(); i++)
          alone = components().get(i) == c || components().get(i).pointInSelf(p) < 0;
        if (alone) return p;
      }
    throw new AssertionError("no free point on " + c);
  }

  /** The work area ignores a fresh hit test within 450 ms of the last touch. */
  protected static void pause() throws InterruptedException {
    Thread.sleep(500);
  }

  /** Taps the bottom (MainViewModel.list) or right (list2) menu item with this title. */
  protected void tap(boolean right, String title) {
    RecyclerView recy = right ? home.getBinding().recyRight : home.getBinding().recy;
    MainViewModel vm = new androidx.lifecycle.ViewModelProvider(home).get(MainViewModel.class);
    List<MenuTabData> items = right ? vm.getList2() : vm.getList();
    int pos = -1;
    for (int i = 0; i < items.size(); i++) if (items.get(i).getTitle().equals(title)) pos = i;
    recy.scrollToPosition(pos);
    idle();
    recy.measure(1000, 1000);
    RecyclerView.ViewHolder holder = recy.findViewHolderForAdapterPosition(pos);
    assertNotNull(title, holder);
    holder.itemView.performClick();
    idle();
  }
}
