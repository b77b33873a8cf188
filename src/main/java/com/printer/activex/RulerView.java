/*
 * Draws a millimetre ruler onto a translucent SurfaceView from a background thread. Callers set
 * the pixel origin of 0 mm with setOrgin and the scale with SetPxPerMm, then request a frame with
 * DrawRuler. That request only raises the volatile isDraw flag. The thread started in
 * surfaceCreated polls the flag and redraws the whole ruler when it is set: the background bitmap,
 * a pulsing circle, then labelled major ticks and nine minor ticks per interval, going forward and
 * backward from the origin. dir selects a horizontal (1) or vertical (anything else) layout.
 * surfaceDestroyed interrupts the thread to end it.
 */
package com.printer.activex;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.lvrenyang.printescheme.R;

import java.io.IOException;
import java.io.InputStream;

public class RulerView extends SurfaceView implements SurfaceHolder.Callback, Runnable {
	private SurfaceHolder holder;
	/**
	 * Written by the UI thread and read by the draw thread, hence volatile. It means "one redraw
	 * pending", not a count.
	 */
	private volatile boolean isDraw = false;
	private Thread drawThread;
	private Bitmap mBkImg;
	private int orgX = 0;
	private int orgY = 0;
	private int dir;
	private int width = 0;
	private int height = 0;
	private float pxPerMm = 0;
	Context mContext;
	/**
	 * Grows by one on each drawn frame and wraps back to 1, carrying over between frames.
	 */
	private int radius = 10;

	/**
	 * Static, so the asset font is loaded once and shared by every RulerView.
	 */
	public static Typeface typeface;
	private Paint paint;

	/**
	 * Only this constructor sets dir. The others leave it at 0, which draws the vertical ruler.
	 */
	public RulerView(Context context, int _dir) {
		super(context);
		dir = _dir;
		mContext = context;
		initView();
	}

	public RulerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initView();
	}

	public RulerView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mContext = context;
		initView();
	}

	public RulerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr);
		mContext = context;
		initView();
	}

	private void initView() {
		InputStream is = getContext().getResources().openRawResource(R.drawable.ruler);
		mBkImg = new BitmapDrawable(is).getBitmap();
		try {
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		holder = this.getHolder();
		holder.addCallback(this);
		// Placing the surface on top with a TRANSLUCENT format lets the areas cleared to
		// transparent show the views behind it.
		setZOrderOnTop(true);
		setZOrderMediaOverlay(true);
		holder.setFormat(PixelFormat.TRANSLUCENT);
		createPaint();
	}

	/**
	 * x and y are the pixel position of the 0 mm tick. A width or height of 0 keeps the previous
	 * value.
	 */
	public void setOrgin(int x, int y, int _width, int _height) {
		orgX = x;
		orgY = y;
		if (_width != 0)
			width = _width;
		if (_height != 0)
			height = _height;
	}

	/**
	 * The value must be positive before a frame is drawn, because it sets unitpxmax, which is the
	 * step of every tick loop.
	 */
	public void SetPxPerMm(float _pxPerMm) {
		pxPerMm = _pxPerMm;
	}

	public void DrawRuler() {
		isDraw = true;
	}

	public void setDirectory(int _dir) {
		dir = _dir;
	}

	private void createPaint() {
		if (typeface == null)
			typeface = Typeface.createFromAsset(mContext.getAssets(), "Michroma.ttf");

		paint = new Paint();
		paint.setColor(Color.RED);
		paint.setAntiAlias(true); // 抗锯齿
		paint.setTypeface(typeface);
	}

	/**
	 * Each new surface gets a new draw thread, and isDraw is raised so the first frame is drawn
	 * without waiting for DrawRuler.
	 */
	public void surfaceCreated(SurfaceHolder holder) {
		drawThread = new Thread(this);
		drawThread.start();
		isDraw = true;
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

	}

	/**
	 * SystemClock.sleep in run() does not throw on interrupt but keeps the interrupt status. The
	 * while condition then sees it and the thread ends.
	 */
	public void surfaceDestroyed(SurfaceHolder holder) {
		isDraw = false;
		if (drawThread != null)
			drawThread.interrupt();
		Log.i("tag", "surfaceDestroyed: ");
	}

	public void run() {
		try {
			while (!Thread.currentThread().isInterrupted()) {
				if (isDraw) {
					// The flag is cleared before drawing, so a DrawRuler call made during this
					// frame causes one more pass. If lockCanvas returns null below, the request is
					// dropped until the next DrawRuler.
					isDraw = false;
					Log.i("tag", "run: " + Thread.currentThread().getName());
					synchronized (holder) {
						Canvas mCanvas = holder.lockCanvas();
						if (mCanvas != null) {
							int mCanvasWidth = mCanvas.getWidth();
							int mCanvasHeight = mCanvas.getHeight();
							// 清除画布
							mCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
							Rect rcSrc = new Rect(0, 0, mBkImg.getWidth(), mBkImg.getHeight());
							RectF rcDest = new RectF(0, 0, mCanvas.getWidth(), mCanvas.getHeight());
							mCanvas.drawBitmap(mBkImg, rcSrc, rcDest, paint);

							paint.setTextSize(25);
							int w = (int) paint.measureText("9999");
							float maxunit = w;
							// Picks the label interval as the next multiple of 10 mm that is wider
							// than a four-digit label. For example, a label 60 px wide at 8 px/mm
							// gives 60/80 + 1 = 1.75, which truncates to 1, so the interval is 10
							// mm and 80 px.
							int unitmmText = (int) (maxunit / (10 * pxPerMm) + 1) * 10;
							float unitpxmax = unitmmText * pxPerMm;

							// widen the labelled interval if the label text would not fit
							if (unitpxmax < maxunit * 1.5) {
								// In the example above, 80 px is under 1.5 × 60 = 90 px, so the
								// interval becomes 20 mm and 160 px.
								unitmmText *= 2;
								unitpxmax *= 2;
							}

							if (dir == 1) {
								// 刻度以0的位置为起点画横向刻度尺

								int cx = mCanvasWidth / 2;
								int cy = mCanvasHeight / 2;
								// The circle is centred on the canvas and its radius wraps to 1
								// once it passes half the height (or half the width, for
								// vertical).
								int r = mCanvasHeight / 2;
								mCanvas.drawCircle(cx, cy, radius, paint);
								radius++;
								if (radius > r)
									radius = 1;
								// Goes rightward from the origin to the canvas edge, labelling
								// each major tick with its mm value (0, 20, 40 …). The major line
								// runs from one tenth of the height to the bottom.
								for (float startmm = 0, orgx = (float) orgX; orgx <= mCanvas.getWidth(); orgx += unitpxmax, startmm += unitmmText) {
									paint.setTextSize(25);
									paint.setColor(Color.DKGRAY);
									mCanvas.drawText(String.format("%d", (int) startmm), orgx, mCanvasHeight * 2 / 3, paint);
									paint.setColor(Color.RED);
									mCanvas.drawLine(orgx, mCanvasHeight / 10, orgx, mCanvasHeight, paint);
									// Nine minor ticks split each interval into tenths. The fifth
									// reaches half height and the others only the bottom tenth.
									for (float j = 1; j < 10; j++) {
										if (j == 5)
											mCanvas.drawLine((int) (orgx + (j * unitpxmax) / 10.0), mCanvasHeight / 2, (int) (orgx + (j * unitpxmax) / 10.0),
													mCanvasHeight, paint);
										else
											mCanvas.drawLine((int) (orgx + (j * unitpxmax) / 10.0), mCanvasHeight * 9 / 10, (int) (orgx + (j * unitpxmax) / 10.0),
													mCanvasHeight, paint);
									}
								}

								// Goes leftward while still on screen, with negative labels. The
								// check below skips the origin's tick and label, which the forward
								// loop has already drawn, but it still adds the minor ticks to the
								// left of the origin.
								for (float startmm = 0, orgx = (float) orgX; orgx > 0; orgx -= unitpxmax, startmm -= unitmmText) {
									if (orgx != orgX) {
										paint.setTextSize(25);
										paint.setColor(Color.DKGRAY);
										mCanvas.drawText(String.format("%d", (int) startmm), orgx, mCanvasHeight * 2 / 3, paint);
										paint.setColor(Color.RED);
										mCanvas.drawLine(orgx, mCanvasHeight / 10, orgx, mCanvasHeight, paint);
									}
									for (float j = 1; j < 10; j++) {
										if (j == 5)
											mCanvas.drawLine((int) (orgx - (j * unitpxmax) / 10.0), mCanvasHeight / 2, (int) (orgx - (j * unitpxmax) / 10.0),
													mCanvasHeight, paint);
										else
											mCanvas.drawLine((int) (orgx - (j * unitpxmax) / 10.0), mCanvasHeight * 9 / 10, (int) (orgx - (j * unitpxmax) / 10.0),
													mCanvasHeight, paint);
									}
								}

							} else {
								int cx = mCanvasWidth / 2;
								int cy = mCanvasHeight / 2;
								int r = mCanvasWidth / 2;
								mCanvas.drawCircle(cx, cy, radius, paint);
								radius++;
								if (radius > r)
									radius = 1;
								for (float startmm = 0, orgy = (float) orgY; orgy <= mCanvas.getHeight(); orgy += unitpxmax, startmm += unitmmText) {
									paint.setTextSize(25);
									paint.setColor(Color.DKGRAY);
									String text = String.format("%d", (int) startmm);
									int mw = (int) paint.measureText(text);
									// The text is turned −90° about a point one label-width below
									// the tick, so it reads upward and ends at the tick. The
									// matching +90° rotate restores the canvas for the lines that
									// follow.
									mCanvas.rotate(-90, mCanvasWidth * 2 / 3, orgy + mw);
									mCanvas.drawText(text, mCanvasWidth * 2 / 3, orgy + mw, paint);
									mCanvas.rotate(90, mCanvasWidth * 2 / 3, orgy + mw);

									paint.setColor(Color.RED);
									mCanvas.drawLine(mCanvasWidth / 10, orgy, mCanvasWidth, orgy, paint);

									for (float j = 1; j < 10; j++) {
										if (j == 5)
											mCanvas.drawLine(mCanvasWidth / 2, (int) (orgy + (j * unitpxmax) / 10.0), mCanvasWidth, (int) (orgy + (j * unitpxmax) / 10.0), paint);
										else
											mCanvas.drawLine(mCanvasWidth * 9 / 10, (int) (orgy + (j * unitpxmax) / 10.0), mCanvasWidth, (int) (orgy + (j * unitpxmax) / 10.0),
													paint);
									}
								}

								for (float startmm = 0, orgy = (float) orgY; orgy > 0; orgy -= unitpxmax, startmm -= unitmmText) {
									if (orgy != orgY) {
										paint.setTextSize(25);
										paint.setColor(Color.DKGRAY);
										String text = String.format("%d", (int) startmm);
										int mw = (int) paint.measureText(text);
										mCanvas.rotate(-90, mCanvasWidth * 2 / 3, orgy + mw);
										mCanvas.drawText(text, mCanvasWidth * 2 / 3, orgy + mw, paint);
										mCanvas.rotate(90, mCanvasWidth * 2 / 3, orgy + mw);

										paint.setColor(Color.RED);
										mCanvas.drawLine(mCanvasWidth / 10, orgy, mCanvasWidth, orgy, paint);
									}
									for (float j = 1; j < 10; j++) {
										if (j == 5)
											mCanvas.drawLine(mCanvasWidth / 2, (int) (orgy - (j * unitpxmax) / 10.0), mCanvasWidth, (int) (orgy - (j * unitpxmax) / 10.0), paint);
										else
											mCanvas.drawLine(mCanvasWidth * 9 / 10, (int) (orgy - (j * unitpxmax) / 10.0), mCanvasWidth, (int) (orgy - (j * unitpxmax) / 10.0),
													paint);
									}
								}
							}

							// 显示画布内容
							holder.unlockCanvasAndPost(mCanvas);
						}
					}
				}
				// A 1 ms pause between polls keeps the idle loop from spinning at full speed.
				SystemClock.sleep(1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
