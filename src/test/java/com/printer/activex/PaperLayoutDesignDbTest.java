/*
 * Builds a label with a text, a barcode, a box and a QR element on a PaperLayout hosted by a
 * fragment, saves it to the seeded database, and loads it into a second PaperLayout. It then
 * compares the two element lists field by field and checks the edits made after each create call.
 */
package com.printer.activex;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.global.AppStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/**
 * A label of ActiveX elements saved by PaperLayout (through TPrintDesignTable into the app's
 * printer.db) loads back into a new PaperLayout with the same elements. Native graphics, because
 * the code elements measure their text.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaperLayoutDesignDbTest {

	@Test
	public void savedLabelLoadsBackWithTheSameElements() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The app installs its asset database as BarLabel/printer.db on start.
		AppStorage.seedAssets(app);
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		Fragment host = new Fragment();
		// commitNow attaches the headless fragment synchronously, so it is already added when
		// PaperLayout receives it as host.
		activity.getSupportFragmentManager().beginTransaction().add(host, "design").commitNow();

		PaperLayout layout = new PaperLayout(host);
		layout.initPage(60, 40);
		layout.setDensity(10);
		// Each change call after a create applies to the element just created: the rotation goes
		// to the text, the left to the box, and the QR type and shown text to the QR code.
		layout.createText("Hello");
		layout.changeRotateAngle(90);
		layout.createBarcode("12345678");
		layout.changeBarcodeType("UPC_EAN_EXTENSION"); // no writer: the last bars stay
		layout.changeBarcodeType("CODE_39");
		layout.createBox("Rectangle");
		layout.changeLeft("12.5");
		layout.createQRCode("ABC");
		layout.changeQRCodeType("DATA_MATRIX");
		layout.changeBarcodeDisplayText(true);
		// The load below finds the label by this same name in BarLabel/printer.db under the
		// storage root.
		layout.save(null, "shelf label", 0);

		PaperLayout loaded = new PaperLayout(host);
		int ret = loaded.LoadDesignLayout(AppStorage.root() + "/BarLabel", "printer.db", "shelf label", 100);

		assertEquals(0, ret);
		assertEquals("shelf label", loaded.getSaveName());
		assertEquals(60f, loaded.getPageWidth(), 0f);
		assertEquals(10f, loaded.getDensity(), 0f);
		List<ActiveXBase> saved = layout.getActiveXList();
		List<ActiveXBase> read = loaded.getActiveXList();
		// One element exists before any create call, so the four created elements sit at indices 1
		// to 4 in both lists.
		assertEquals(5, read.size());
		for (int i = 0; i < saved.size(); i++) {
			ActiveXBase a = saved.get(i);
			ActiveXBase b = read.get(i);
			assertEquals(a.getClass(), b.getClass());
			assertEquals(a.get_ObjId(), b.get_ObjId());
			assertEquals(a.get_Left(), b.get_Left(), 0.001f);
			assertEquals(a.get_Top(), b.get_Top(), 0.001f);
			assertEquals(a.get_Width(), b.get_Width(), 0.001f);
			assertEquals(a.get_Height(), b.get_Height(), 0.001f);
			assertEquals(a.get_Rotation(), b.get_Rotation());
			assertEquals(a.get_Fontsize(), b.get_Fontsize(), 0.001f);
			assertEquals(a.mContent, b.mContent);
		}
		assertEquals("Hello", read.get(1).mContent);
		assertEquals(90, read.get(1).get_Rotation());
		assertEquals("CODE_39", ((ActiveXBarcode) read.get(2)).getBarcodeCodeFormat());
		// The left is entered in millimetres but stored in dots: 12.5 times dotsPerMm.
		assertEquals(12.5f * PaperLayout.dotsPerMm, read.get(3).get_Left(), 0.001f);
		assertEquals("ABC", read.get(4).mContent);
		// The type was set as DATA_MATRIX but is reported back as DATAMATRIX.
		assertEquals("DATAMATRIX", ((ActiveXQRCode) read.get(4)).getQRCodeFormat());
		assertEquals(true, ((ActiveXQRCode) read.get(4)).isShowText());
	}
}
