package com.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.component.datasource.SerialObject;
import com.global.GlobalVar;
import com.global.SharePreferenceUtil;
import com.google.zxing.BinaryBitmap;
import com.lvrenyang.printescheme.HostSurfaceView;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.nornedex.ExSurface;
import com.printer.activex.CmdType;
import com.printer.activex.CmdUint;
import com.torlaro.home.MainViewModel;
import com.torlaro.home.PrintDesignFragment2;
import com.vellerel.WorkareaView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The design page as PrintDesignFragment2 builds it: components added through its commands draw
 * into the page bitmap the program prints from (createBitmap), follow a drag and the rotate
 * command, are hit where they are drawn, and come back the same from a saved label.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DesignPageTest.UncreatedSurfaceView.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DesignPageTest {
	private FragmentActivity activity;
	private PrintDesignFragment2 design;
	private WorkareaView page;

	@Before
	public void openDesignPage() throws Exception {
		// The preferences singleton outlives a test: start from this test's empty preferences.
		java.lang.reflect.Field prefs = SharePreferenceUtil.class.getDeclaredField("mSharePreferenceUtil");
		prefs.setAccessible(true);
		prefs.set(null, null);
		GlobalVar.getDefaultVar(RuntimeEnvironment.getApplication());
		activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		design = new PrintDesignFragment2();
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, design).commitNow();
		shadowOf(Looper.getMainLooper()).idle();
		page = design.getWorkAreaViews().get(0);
	}

	@Test
	public void textBarcodeAndQrCodeDrawInTheirAreaAndFollowDragAndRotation() throws Exception {
		Runnable[] adds = { () -> design.addText("Hello label"),
				() -> design.paraseCmd(new CmdUint(CmdType.CREATEBARCODE, "")),
				() -> design.paraseCmd(new CmdUint(CmdType.CREATEQRCODE, "")) };
		float dpm = ComponentBase.getDpm();
		for (int i = 0; i < adds.length; i++) {
			// Touches reach the page through its gesture helper in edit mode and through
			// onTouchEvent otherwise; the barcode is dragged in edit mode.
			new ViewModelProvider(activity).get(MainViewModel.class).setEdits(i == 1);
			adds[i].run();
			ComponentBase c = last();
			Rect drawn = ink(page.createBitmap(null), 0);
			float below = c instanceof ComponentOneDCode ? 5 : 0; // its human-readable line
			assertNotNull(drawn);
			assertTrue(drawn.toString(), new Rect((int) (c.getLeft() * dpm) - 1, (int) (c.getTop() * dpm) - 1,
					(int) ((c.getLeft() + c.getWidth()) * dpm) + 1,
					(int) ((c.getTop() + c.getHeight() + below) * dpm) + 1).contains(drawn));
			if (i > 0)
				assertEquals("1234567890", decode(page.createBitmap(null)));

			float left = c.getLeft(), top = c.getTop();
			drag(c, 5, 30);
			assertEquals(left + 5, c.getLeft(), 0.01f);
			assertEquals(top + 30, c.getTop(), 0.01f);
			Rect moved = ink(page.createBitmap(null), 0);
			drawn.offset((int) (5 * dpm), (int) (30 * dpm));
			assertNear(drawn, moved, 1);

			design.paraseCmd(new CmdUint(CmdType.ROTATE, 90));
			// A quarter turn counter-clockwise about the top-left corner, as the screen shows it.
			int x0 = (int) (c.getLeft() * dpm), y0 = (int) (c.getTop() * dpm);
			Rect turned = ink(page.createBitmap(null), 0);
			assertNear(new Rect(x0 + moved.top - y0, y0 - (moved.right - x0), x0 + moved.bottom - y0,
					y0 - (moved.left - x0)), turned, 2);
			page.unSelectAll();
			assertEquals(0, c.pointInSelf(screen(turned.centerX(), turned.centerY())));
			assertEquals(-1, c.pointInSelf(screen(moved.centerX(), moved.centerY())));
			page.selectComponent(c);
			page.deleteComponent();
		}
	}

	@Test
	public void savedLabelOpensWithTheSameComponents() {
		design.addText("Hello label");
		place(5, 5);
		// A serial number as the data source dialog makes it: 001 up to 10000, then back to 1.
		ExSurface serial = new ExSurface();
		serial.type = ExSurface.SERIALDATA;
		serial.ObjContent = "001";
		SerialObject so = new SerialObject();
		so.setStep(1);
		so.setLimit("10000");
		so.setValAfterReset("1");
		serial.setExtObj(so);
		last().getDependList().add(0, serial);
		page.changeContent(last());
		design.paraseCmd(new CmdUint(CmdType.CREATEBARCODE, ""));
		design.changeBarcodeType("CODE_39");
		place(5, 20);
		design.paraseCmd(new CmdUint(CmdType.CREATEQRCODE, ""));
		place(40, 50);
		design.paraseCmd(new CmdUint(CmdType.ROTATE, 90));
		design.addComponentGraph(ComponentShape.ShapeEnum.Ellipse.getValue());
		place(10, 55);
		design.showLogos();
		place(45, 5);
		List<ComponentBase> saved = new ArrayList<>(page.getComponentList());
		Bitmap drawn = page.createBitmap(null);

		String path = design.xmlSaveLabel("round trip");
		assertNotNull(path);
		assertEquals(0, design.loadLabelIntoEditor(path));

		WorkareaView loaded = design.getWorkAreaViews().get(0);
		List<ComponentBase> read = loaded.getComponentList();
		assertEquals(6, read.size());
		for (int i = 0; i < saved.size(); i++) {
			ComponentBase a = saved.get(i), b = read.get(i);
			assertEquals(a.getClass(), b.getClass());
			assertEquals(a.getLeft(), b.getLeft(), 0.01f);
			assertEquals(a.getTop(), b.getTop(), 0.01f);
			assertEquals(a.getRotation(), b.getRotation(), 0.01f);
			assertEquals(a.getContent(), b.getContent());
		}
		assertTrue("the label prints as before", drawn.sameAs(loaded.createBitmap(null)));
		assertEquals("001Hello label", read.get(1).getContent());
		SerialObject serialRead = (SerialObject) read.get(1).getDependList().get(0).getExtObj();
		assertEquals("10000", serialRead.getLimit());
		assertEquals("1", serialRead.getValAfterReset());
	}

	@Test
	public void aLabelSavedWhereTheDecimalMarkIsACommaOpensTheSame() {
		Locale locale = Locale.getDefault();
		Locale.setDefault(Locale.GERMANY);
		try {
			design.addText("Hello label");
			place(5.5f, 20.25f);
			float density = page.getDensity();
			assertEquals(0, design.loadLabelIntoEditor(design.xmlSaveLabel("comma")));
			WorkareaView loaded = design.getWorkAreaViews().get(0);
			assertEquals(density, loaded.getDensity(), 0.01f);
			ComponentBase text = loaded.getComponentList().get(1);
			assertEquals(5.5f, text.getLeft(), 0.01f);
			assertEquals(20.25f, text.getTop(), 0.01f);
		} finally {
			Locale.setDefault(locale);
		}
	}

	@Test
	public void theClearPartsOfAnImagePrintWhite() throws Exception {
		design.paraseCmd(new CmdUint(CmdType.CREATEIMAGE, ""));
		Bitmap logo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		logo.eraseColor(Color.TRANSPARENT);
		for (int y = 15; y < 25; y++)
			for (int x = 15; x < 25; x++)
				logo.setPixel(x, y, Color.BLACK);
		File file = new File(activity.getCacheDir(), "logo.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			logo.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		page.changeImageOfComponentImage(file.getPath());
		Rect drawn = ink(page.createBitmap(null), 0);
		assertNotNull(drawn);
		assertTrue(drawn.toString(), drawn.width() < last().getWidth() * ComponentBase.getDpm() / 2);
	}

	@Test
	public void eanAndUpcBarcodesEncodeTheirCheckDigit() throws Exception {
		design.paraseCmd(new CmdUint(CmdType.CREATEBARCODE, ""));
		int underBars = (int) ((last().getTop() + last().getHeight()) * ComponentBase.getDpm()) + 1;
		int digitsWidth = ink(page.createBitmap(null), underBars).width();
		// The new barcode holds "1234567890": EAN-13 pads it to 12 digits and adds the check digit,
		// and the human-readable line under the bars shows all 13.
		design.changeBarcodeType("EAN_13");
		assertEquals("1234567890005", decode(page.createBitmap(null)));
		assertEquals(digitsWidth * 1.3f, ink(page.createBitmap(null), underBars).width(), digitsWidth * 0.1f);
		// UPC-E takes 7 digits, checked as their UPC-A expansion 12345600007.
		design.changeBarcodeType("UPC_E");
		assertEquals("12345670", decode(page.createBitmap(null)));
	}

	private ComponentBase last() {
		List<ComponentBase> list = page.getComponentList();
		return list.get(list.size() - 1);
	}

	/** Moves the component just added (the selected one) to left, top mm. */
	private void place(float left, float top) {
		page.changeLeftMargin(left);
		page.changeTopMargin(top);
	}

	/** Screen point of a page point given in printer dots. */
	private PointF screen(float x, float y) {
		PointF origin = page.getOrginCoordinate();
		return new PointF(origin.x + x * ComponentBase.sScale, origin.y + y * ComponentBase.sScale);
	}

	/**
	 * A finger put down 2 mm inside the component's corner and moved by dx, dy mm. The page times
	 * touches by the wall clock: a down within 450 ms of the last touch reuses its hit, and an up
	 * within 350 ms of the down is a double tap.
	 */
	private void drag(ComponentBase c, float dxMm, float dyMm) throws InterruptedException {
		float dpm = ComponentBase.getDpm();
		PointF from = screen((c.getLeft() + 2) * dpm, (c.getTop() + 2) * dpm);
		PointF to = screen((c.getLeft() + 2 + dxMm) * dpm, (c.getTop() + 2 + dyMm) * dpm);
		Thread.sleep(500);
		long t = SystemClock.uptimeMillis();
		page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from.x, from.y, 0));
		page.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, to.x, to.y, 0));
		Thread.sleep(400);
		page.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, to.x, to.y, 0));
	}

	/** Bounds of the pixels that are not white from row y0 down, or null. */
	private static Rect ink(Bitmap b, int y0) {
		Rect r = null;
		for (int y = y0; y < b.getHeight(); y++)
			for (int x = 0; x < b.getWidth(); x++)
				if (b.getPixel(x, y) != Color.WHITE) {
					r = r == null ? new Rect(x, y, x + 1, y + 1) : r;
					r.union(x, y);
				}
		return r;
	}

	private static void assertNear(Rect expected, Rect actual, int tolerance) {
		assertNotNull(actual);
		assertTrue(expected + " ~ " + actual, Math.abs(expected.left - actual.left) <= tolerance
				&& Math.abs(expected.top - actual.top) <= tolerance && Math.abs(expected.right - actual.right) <= tolerance
				&& Math.abs(expected.bottom - actual.bottom) <= tolerance);
	}

	private static String decode(Bitmap b) throws Exception {
		int[] pixels = new int[b.getWidth() * b.getHeight()];
		b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
		return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(b.getWidth(), b.getHeight(), pixels)))).getText();
	}

	/**
	 * A surface that is never created, as for a page off screen: no render thread draws beside
	 * the printing, so two prints of the same label compare pixel for pixel.
	 */
	@Implements(SurfaceView.class)
	public static class UncreatedSurfaceView extends HostSurfaceView {
		@Implementation
		@Override
		protected void onAttachedToWindow() {
		}
	}
}
