package com.torlaro.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import com.component.ComponentBase;
import com.global.AppStorage;
import com.global.GlobalVar;
import com.global.SharePreferenceUtil;
import com.lvrenyang.printescheme.R;
import com.torlaro.bean.MenuTabData;
import com.vellerel.WorkareaView;
import java.util.List;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The main screen as AppStart opens it (two template pages), used as a user uses it. */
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

  protected static void idle() { shadowOf(Looper.getMainLooper()).idle(); }
  protected PrintDesignFragment2 page() { return home.getActiveDesign(); }
  protected WorkareaView area() { return page().getWorkAreaViews().get(0); }
  protected List<ComponentBase> components() { return area().getComponentList(); }
  protected View fragmentView(String tag) { return home.getSupportFragmentManager().findFragmentByTag(tag).requireView(); }
  protected View input() { return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView(); }

  /** Dark dots of the page as it prints, taken outside a pass of the work area's render thread. */
  protected int inked() {
    Bitmap bm;
    synchronized (area().getHolder()) { bm = area().createBitmap(null); }
    int n = 0;
    for (int y = 0; y < bm.getHeight(); y++)
      for (int x = 0; x < bm.getWidth(); x++) if ((bm.getPixel(x, y) & 0xFF) < 128) n++;
    return n;
  }

  protected <T extends ComponentBase> T last(Class<T> type) {
    ComponentBase c = components().get(components().size() - 1);
    assertTrue(c.getClass().getSimpleName(), type.isInstance(c));
    return type.cast(c);
  }

  /** OK on the latest AlertDialog (InputDlg). */
  protected void ok() {
    ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    idle();
  }

  /** Entry i of the open FormActiveXSelect.CtlsDialog strip. */
  protected void pick(int i) {
    ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.hori_layout)).getChildAt(i).performClick();
    idle();
  }

  /** Taps the bottom (MainViewModel.list) or right (list2) menu item with this title. */
  protected void tap(boolean right, String title) {
    RecyclerView recy = right ? home.getBinding().recyRight : home.getBinding().recy;
    MainViewModel vm = new ViewModelProvider(home).get(MainViewModel.class);
    List<MenuTabData> items = right ? vm.getList2() : vm.getList();
    int pos = 0;
    while (!items.get(pos).getTitle().equals(title)) pos++;
    recy.scrollToPosition(pos);
    idle();
    recy.findViewHolderForAdapterPosition(pos).itemView.performClick();
    idle();
  }

  private void event(long down, long at, int action, float x, float y) {
    MotionEvent e = MotionEvent.obtain(down, at, action, x, y, 0);
    area().dispatchTouchEvent(e);
    e.recycle();
  }

  /** A finger on the work area through points x0,y0, x1,y1, ... (a tap when it does not move). */
  protected void touch(float... xy) throws InterruptedException {
    Thread.sleep(500); // the work area hit-tests a down only 450 ms after the last touch
    long t = SystemClock.uptimeMillis();
    for (int i = 0, n = xy.length / 2; i < n; i++)
      event(t, t + 20L * i, i == 0 ? MotionEvent.ACTION_DOWN : i == n - 1 ? MotionEvent.ACTION_UP
          : MotionEvent.ACTION_MOVE, xy[2 * i], xy[2 * i + 1]);
    idle();
  }

  protected void doubleTap(PointF p) {
    long t = SystemClock.uptimeMillis();
    for (int i = 0; i < 4; i++)
      event(t + i / 2 * 100L, t + i / 2 * 100L + i % 2 * 20L, i % 2 == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP, p.x, p.y);
    idle();
  }

  /** A point of the work area on the body of c and on no other component. */
  protected PointF on(ComponentBase c) {
    for (int y = 0; y < area().getHeight(); y += 3)
      for (int x = 0; x < area().getWidth(); x += 3) {
        PointF p = new PointF(x, y);
        boolean alone = c.pointInSelf(p) == 0;
        for (int i = 1; alone && i < components().size(); i++)
          alone = components().get(i) == c || components().get(i).pointInSelf(p) < 0;
        if (alone) return p;
      }
    throw new AssertionError("no free point on " + c);
  }
}
