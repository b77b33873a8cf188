package com.lvrenyang.printescheme;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * The host's surface for every test (robolectric.properties): Robolectric's fake holder reports
 * no frame, draws nothing and never calls back. This one behaves as a device's surface does: it
 * is created when the view is attached, changes with the view's frame, is destroyed on detach,
 * and lockCanvas draws into a bitmap of the view's size (the last frame is kept in frame).
 */
@Implements(SurfaceView.class)
public class HostSurfaceView extends ShadowSurfaceView {
  @RealObject private SurfaceView view;
  private final Holder holder = new Holder();
  private boolean attached;
  public Bitmap frame;

  @Implementation
  @Override
  protected SurfaceHolder getHolder() {
    return holder;
  }

  @Override
  public FakeSurfaceHolder getFakeSurfaceHolder() {
    return holder;
  }

  @Implementation
  @Override
  protected void onAttachedToWindow() {
    attached = true;
    for (SurfaceHolder.Callback callback : holder.getCallbacks().toArray(new SurfaceHolder.Callback[0])) {
      callback.surfaceCreated(holder);
    }
  }

  @Implementation
  protected void onDetachedFromWindow() {
    reflector(SurfaceViewReflector.class, view).onDetachedFromWindow();
    attached = false;
    for (SurfaceHolder.Callback callback : holder.getCallbacks().toArray(new SurfaceHolder.Callback[0])) {
      callback.surfaceDestroyed(holder);
    }
  }

  @Implementation
  protected boolean setFrame(int left, int top, int right, int bottom) {
    boolean changed = reflector(SurfaceViewReflector.class, view).setFrame(left, top, right, bottom);
    if (changed && attached) {
      holder.emitSurfaceChanged(PixelFormat.RGBA_8888, right - left, bottom - top);
    }
    return changed;
  }

  class Holder extends FakeSurfaceHolder {
    private Bitmap locked;

    @Override
    public Rect getSurfaceFrame() {
      return new Rect(0, 0, view.getWidth(), view.getHeight());
    }

    @Override
    public Canvas lockCanvas() {
      locked = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
          Bitmap.Config.ARGB_8888);
      return new Canvas(locked);
    }

    @Override
    public Canvas lockCanvas(Rect dirty) {
      return lockCanvas();
    }

    @Override
    public void unlockCanvasAndPost(Canvas canvas) {
      frame = locked;
    }
  }

  @ForType(SurfaceView.class)
  interface SurfaceViewReflector {
    @Direct
    void onDetachedFromWindow();

    @Direct
    boolean setFrame(int left, int top, int right, int bottom);
  }
}
