/*
 * Parses a label XML document into static state and copies its values into component objects for
 * pages, barcodes, lines, shapes, pictures, texts and data sources. ReadLabelXml parses the file
 * or stream and sets mRoot. A seek method walks a tag path from the root and leaves the found node
 * in mCurrentElement. The matching parser method then reads that node's children into the object
 * it is given. Text fields are stored base64-encoded, decoded as GBK, and angles are stored in
 * radians and converted to degrees.
 */
package com.braberio;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.util.Base64;

import com.component.ComponentImage;
import com.component.ComponentLine;
import com.component.ComponentMultiGroupText;
import com.component.ComponentOneDCode;
import com.component.ComponentPage;
import com.component.ComponentPage.Lace;
import com.component.ComponentPage.LaceDir;
import com.component.ComponentShape;
import com.component.ComponentShape.ShapeEnum;
import com.component.ComponentText;
import com.component.ComponentTwoDCode;
import com.component.datasource.SerialObject;
import com.component.style.EnumTextStyle;
import com.nornedex.ExSurface;
import com.global.AppStorage;
import com.global.GlobalVar;
import com.global.PrinterEnumCollect.EnumCutterMode;
import com.global.PrinterEnumCollect.EnumSensor;
import com.printer.activex.ActiveXPage;
import com.braberio.XmlDefine.EnumNode;
import com.braberio.XmlDefine.EnumTailNodeElement;

import java.io.File;
import java.io.InputStream;
import java.io.StringReader;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class XmlLabelReader {
	private final String TAG = "ABC";
	/**
	 * Directory for locally stored labels, built from the app storage root once when the class
	 * loads.
	 */
	private static String XML_ROOT = AppStorage.root().getAbsolutePath() + "/BarLabel/Label/Local/";
	/**
	 * Parsed document shared by every static method. Only one document is loaded at a time, and
	 * each successful ReadLabelXml replaces it.
	 */
	static Document mDocument = null;
	/**
	 * Root element of mDocument. findNode starts from here when no starting element is passed, so
	 * ReadLabelXml must succeed before any seek call.
	 */
	static Element mRoot = null;

	/**
	 * Cursor node set by the seek methods and read by every parser method and
	 * readElementAttribute. A parser called without a successful seek works on a stale or null
	 * node.
	 */
	static Element mCurrentElement = null;
	static Iterator<Element> mCurrentElementIter = null;

	// external entities are resolved to empty content
	private static final EntityResolver NO_EXTERNAL_ENTITIES = new EntityResolver() {
		@Override
		public InputSource resolveEntity(String publicId, String systemId) {
			return new InputSource(new StringReader(""));
		}
	};

	/**
	 * Walks a tag path downward and returns the first node whose ancestors match the path, or
	 * null. With node null the search starts at mRoot itself, so the path's first name must be the
	 * root's name; otherwise it starts at node's first child. On a name match the index advances
	 * and the walk descends into that element's children; on a mismatch it moves to the next
	 * sibling. It never backtracks. Example: path [A,B], children X,A, A's children C,B: X
	 * skipped, A matches, C skipped, B matches and is returned.
	 */
	static Element findNode(Element node, String nodexmlStr) {
		Iterator<Element> iter;
		Element element;

		List<String> xmlList = XmlDefine.parserNodeStrs(nodexmlStr);
		if (node == null) {
			node = mRoot;
			iter = node.elementIterator();
			element = node;
		} else {
			iter = node.elementIterator();
			// A childless start element cannot contain any path, so return at once.
			if (!iter.hasNext())
				return null;
			element = iter.next();
		}
		int index = 0;
		do {
			String name = element.getName();
			if (name.equals(xmlList.get(index))) {
				index++;
				// find the element
				if (index == xmlList.size())
					return element;
				// Descend: further names are matched only among the matched element's children.
				iter = element.elementIterator();
			}
			// Running out of siblings at the current level ends the search with null, even if a
			// later sibling of an ancestor would have matched.
			if (iter.hasNext())
				element = iter.next();
			else
				break;
		} while (true);
		
		return null;
	}

	/**
	 * Positions the cursor on the label node for labelIndex. It returns XML_LABEL when found,
	 * otherwise XML_NODE_NULL with the cursor cleared.
	 */
	public static EnumNode seekLabel(int labelIndex) {
		EnumNode nodeType = EnumNode.XML_NODE_NULL;
		mCurrentElementIter = null;
		mCurrentElement = null;
		String target = "<NMark><Barlabel><Label><Label?>";
		// XmlDefine.replaceString fills the label index into the template before the path is
		// walked from the root.
		String findString = XmlDefine.replaceString(target, labelIndex, 0, 0);
		Element element = findNode(null, findString);
		if (element == null) {
			mCurrentElement = null;
			return nodeType;
		}
		nodeType = EnumNode.XML_LABEL;
		mCurrentElement = element;
		return nodeType;
	}

	/**
	 * Positions the cursor on the label's PageAttribute node, which parserPageAttribute then
	 * reads. The cursor is null when the node is absent.
	 */
	public static EnumNode seekLabelPage(int labelIndex) {
		EnumNode type = EnumNode.XML_NODE_NULL;
		String target = "<NMark><Barlabel><Label><Label?><PageAttribute>";
		String findString = XmlDefine.replaceString(target, labelIndex, 0, 0);
		Element element = findNode(null, findString);
		if (element != null) {
			type = EnumNode.XML_PAGE_PAR;
			mCurrentElement = element;
		} else {
			mCurrentElement = null;
		}
		return type;
	}

	/**
	 * Finds the numbered Text child under a multi-group text element. It returns null when that
	 * number is not present, which ends the loop in parserMultiGroupTextAttribute.
	 */
	public static Element seekSubText(Element element, int textIndex) {
		Element element1 = findNode(element, XmlDefine.replaceString("<Text><Text?>", textIndex));
		return element1;
	}

	/**
	 * Locates a component slot and classifies it by the name of its first child element. The
	 * cursor moves to that child, so the matching parser method reads the component's own fields.
	 * An unknown child name still moves the cursor but returns XML_NODE_NULL. A slot with no
	 * children returns XML_NODE_NULL and leaves the cursor as it was.
	 */
	public static EnumNode seekLabelComponent(int labelIndex, int componentIndex) {
		EnumNode type = EnumNode.XML_NODE_NULL;
		String target = "<NMark><Barlabel><Label><Label?><Component><Component?>";
		Element element = findNode(null, XmlDefine.replaceString(target, labelIndex, componentIndex, 0));
		if (element == null) {
			mCurrentElement = null;
			return type;
		}
		Element firstChildNode;
		Iterator<Element> iter = element.elementIterator();
		if (iter.hasNext())
			firstChildNode = iter.next();
		else
			return type;

		// Wrapping the name in angle brackets lets it be compared with the tag literals below.
		String name = String.format("<%s>", firstChildNode.getName());

		if (name.equals("<Text>")) {
			type = EnumNode.XML_COMPONENT_TEXT;
		} else if (name.equals("<TextGroup>")) {
			type = EnumNode.XML_COMPONENT_MULTI_GROUP_TEXT;
		} else if (name.equals("<Codebar>")) {
			type = EnumNode.XML_COMPONENT_CODEBAR;
		} else if (name.equals("<Picture>")) {
			type = EnumNode.XML_COMPONENT_PICTURE;
		} else if (name.equals("<Shape>")) {
			type = EnumNode.XML_COMPONENT_SHAPE;
		} else if (name.equals("<Line>")) {
			type = EnumNode.XML_COMPONENT_LINE;
		}
		mCurrentElement = firstChildNode;
		return type;
	}

	/**
	 * Reports whether the numbered component slot exists, even if empty, without touching the
	 * cursor, so callers can probe indexes without losing their position.
	 */
	public static boolean hasComponentSlot(int labelIndex, int componentIndex) {
		String target = "<NMark><Barlabel><Label><Label?><Component><Component?>";
		Element element = findNode(null, XmlDefine.replaceString(target, labelIndex, componentIndex, 0));
		if (element != null)
			return true;
		return false;
	}

	/**
	 * Same classification as seekLabelComponent, one level deeper: the numbered DataSource entry
	 * of a component, typed as screen, date, time or serial from its first child.
	 */
	public static EnumNode seekLabelComponentDatasource(int labelIndex, int bjIndex, int dsIndex) {
		EnumNode type = EnumNode.XML_NODE_NULL;
		String target = "<NMark><Barlabel><Label><Label?><Component><Component?><DataSource><Datasource?>";
		Element element = findNode(null, XmlDefine.replaceString(target, labelIndex, bjIndex, dsIndex));

		if (element == null) {
			mCurrentElement = null;
			return type;
		}
		Element firstChildNode;
		Iterator<Element> iter = element.elementIterator();
		if (iter.hasNext())
			firstChildNode = iter.next();
		else
			return type;
		String name = String.format("<%s>", firstChildNode.getName());
		if (name.equals("<Screen>")) {
			type = EnumNode.XML_DS_SCREEN;
		} else if (name.equals("<Date>")) {
			type = EnumNode.XML_DS_DATE;
		} else if (name.equals("<Time>")) {
			type = EnumNode.XML_DS_TIME;
		} else if (name.equals("<Serial>")) {
			type = EnumNode.XML_DS_SERIAL;
		}
		mCurrentElement = firstChildNode;
		return type;
	}

	/**
	 * Decodes UTF-8 bytes into characters. Charset.decode substitutes replacement characters for
	 * malformed input rather than throwing.
	 */
	public static CharBuffer getCharsBuffer(byte[] barray) {
		Charset set = Charset.forName("UTF-8"); // Get appropriate Charset.
		ByteBuffer bytes = ByteBuffer.allocate(barray.length); // Copy byte array
																												// to ByteBuffer.
		bytes.put(barray);
		// flip sets the limit to the bytes just written and the position back to zero; without it
		// decode would see no remaining bytes.
		bytes.flip(); // Reset BB read/write offset.
		CharBuffer chars = set.decode(bytes); // Decode and get CharBuffer.
		return chars;
	}


	/**
	 * Returns the base64-decoded bytes of the child that the key maps to in
	 * XmlDefine.mXmlKeyElement, searched under elment. It returns null when the child is missing
	 * or its text is not valid base64, so callers must null-check before using the buffer.
	 */
	static byte[] readXmlBuf(Element elment, EnumTailNodeElement kid)
	{
		String root = elment.getName();
		Element findElement = findNode(elment, XmlDefine.mXmlKeyElement.get(kid));
		if (findElement == null)
			return null;
		String bufStr = findElement.getText();
		byte[] buffer = null;
		try
		{
			buffer = Base64.decode(bufStr.getBytes(), Base64.NO_WRAP);
		} catch (Exception e)
		{
			return null;
		}

		return buffer;
	}


	/**
	 * Like readXmlBuf but turns the decoded bytes into a String using GBK. It returns an empty
	 * string, never null, when the child is missing or decoding fails.
	 */
	static String readXmlBase64String(Element elment, EnumTailNodeElement kid)
	{
		String root = elment.getName();
		Element findElement = findNode(elment, XmlDefine.mXmlKeyElement.get(kid));
		if (findElement == null)
			return "";
		String bufStr = findElement.getText();
		byte[] buffer = null;
		String rString = "";
		try
		{
			buffer = Base64.decode(bufStr.getBytes(), Base64.NO_WRAP);
			rString = new String(buffer, "GBK");
		} catch (Exception e)
		{
			return "";
		}

		return rString;
	}

	/**
	 * Returns the raw text of the mapped child, or an empty string when it is absent.
	 */
	static String readXmlString(Element elment, EnumTailNodeElement kid)
	{
		String root = elment.getName();
		Element findElement = findNode(elment, XmlDefine.mXmlKeyElement.get(kid));
		if (findElement == null)
			return "";
		return findElement.getText();
	}

	/**
	 * Reads an integer field. A missing or blank value gives 0, but non-numeric text throws
	 * NumberFormatException to the caller.
	 */
	static int readXmlInt(Element elment, EnumTailNodeElement kid)
	{
		String readString = readXmlString(elment, kid);
		readString = readString.trim();
		if (readString.isEmpty())
			return 0;
		return Integer.parseInt(readString);
	}

	/**
	 * Reads a float field, with 0 for missing or blank. Float.parseFloat accepts "NaN" and
	 * "Infinity", so those are rejected explicitly here rather than propagating into sizes and
	 * coordinates.
	 */
	static float readXmlFloat(Element elment, EnumTailNodeElement kid)
	{
		String readString = readXmlString(elment, kid);
		readString = readString.trim();
		if (readString.isEmpty())
			return 0f;
		float value = Float.parseFloat(readString);
		if (Float.isNaN(value) || Float.isInfinite(value))
			throw new IllegalArgumentException("Invalid numeric XML value");
		return value;
	}


	/**
	 * Fills a page from the PageAttribute node that seekLabelPage left in mCurrentElement. It
	 * reads size, print density mapping, speed, cutter mode, gap, offset, sensor type and both
	 * lace settings.
	 */
	public static void parserPageAttribute(ComponentPage page)
	{
		Element pageElement = mCurrentElement;
		Iterator<Element> it = pageElement.elementIterator();
		float width = readXmlFloat(pageElement, EnumTailNodeElement.PAGE_LABELSIZEWIDTH_WIDTH);
		float height = readXmlFloat(pageElement, EnumTailNodeElement.PAGE_LABELSIZEWIDTH_HEIGHT);
		
		page.setWidth(width);
		page.setHeight(height);

		int dpi = readXmlInt(pageElement, EnumTailNodeElement.PAGE_DPI);
		// The dot density set is the dpi divided by 25.4, rounded: 203/25.4 ≈ 8, 300 → 12, 400 →
		// 16, 600 → 24. setDpm is static, so any other dpi leaves the previous label's value in
		// effect for all pages.
		if (dpi==203)
			ComponentPage.setDpm(8.0f);
		else if(dpi==300)
			ComponentPage.setDpm(12.0f);
		else if(dpi==400)
			ComponentPage.setDpm(16.0f);
		else if(dpi==600)
			ComponentPage.setDpm(24.0f);

		page.setSpeed(readXmlInt(pageElement, EnumTailNodeElement.PAGE_SPEED));
		page.setDensity(readXmlFloat(pageElement, EnumTailNodeElement.PAGE_DENSITY));
		int CutterTypeInt = readXmlInt(pageElement, EnumTailNodeElement.PAGE_CUTTER_MODE);
		EnumCutterMode cutterMode = EnumCutterMode.CUTTER_OFF;
		// Codes 0, 1 and 2 select off, per label and per task. Any other value keeps the
		// CUTTER_OFF default.
		if (CutterTypeInt == 0)
			cutterMode = EnumCutterMode.CUTTER_OFF;
		else if (CutterTypeInt == 1)
			cutterMode = EnumCutterMode.CUTTER_EVERY_LABEL;
		else if (CutterTypeInt == 2)
			cutterMode = EnumCutterMode.CUTTER_TASK;
		page.setCutterMode(cutterMode);


		page.setGapSize(readXmlFloat(pageElement, EnumTailNodeElement.PAGE_GAP_SIZE));
		page.setOffset(readXmlFloat(pageElement, EnumTailNodeElement.PAGE_OFFSET));
		float pageTypeFloat = readXmlFloat(pageElement, EnumTailNodeElement.PAGE_PAGE_TYPE);
		// Unlisted page types fall back to the global sensor setting instead of a fixed default.
		// The comparisons are on the float, so 1.0 matches GAP but 1.5 does not.
		EnumSensor type = GlobalVar.g_Sensor;
		if (pageTypeFloat == 0)
			type = EnumSensor.CONTINUE;
		else if (pageTypeFloat == 1)
			type = EnumSensor.GAP;
		else if (pageTypeFloat == 2)
			type = EnumSensor.BLINE;
		page.setSensor(type);

		// getLace may return null, in which case the XML lace fields for that side are not read at
		// all.
		Lace lace = page.getLace(LaceDir.LEFT);
		if (lace != null)
		{
			float haveLaceFloat = readXmlFloat(pageElement, EnumTailNodeElement.PAGE_HAVE_LEFT_LACE);

			// Any positive stored value enables the lace; 0, negatives and a missing field disable
			// it.
			lace.haveLace = haveLaceFloat > 0 ? true : false;
			lace.width = readXmlFloat(pageElement, EnumTailNodeElement.PAGE_LEFT_LACE_WIDTH);
			// A width of zero or less, including a missing field, becomes 5.
			if (lace.width <= 0)
				lace.width = 5f;
			lace.edgeDistance = readXmlFloat(pageElement, EnumTailNodeElement.PAGE_LEFT_LACE_MARGIN);
			// Only negative margins are replaced by 5, so an explicit 0 margin is kept.
			if (lace.edgeDistance < 0)
				lace.edgeDistance = 5f;
			byte[] buffer = readXmlBuf(pageElement, EnumTailNodeElement.PAGE_LEFT_LACE_BUF);
			if (buffer != null)
				lace.laceBmp = GenerateBitmap(buffer);
		}

		lace = page.getLace(LaceDir.RIGHT);
		if (lace != null)
		{
			float haveLaceFloat = readXmlFloat(pageElement, EnumTailNodeElement.PAGE_HAVE_RIGHT_LACE);
			lace.haveLace = haveLaceFloat > 0 ? true : false;
			lace.width = readXmlFloat(pageElement, EnumTailNodeElement.PAGE_RIGHT_LACE_WIDTH);
			if (lace.width <= 0)
				lace.width = 5f;

			lace.edgeDistance = readXmlFloat(pageElement, EnumTailNodeElement.PAGE_RIGHT_LACE_MARGIN);
			if (lace.edgeDistance < 0)
				lace.edgeDistance = 5f;
			byte[] buffer = readXmlBuf(pageElement, EnumTailNodeElement.PAGE_RIGHT_LACE_BUF);
			if (buffer != null)
				lace.laceBmp = GenerateBitmap(buffer);
		}
		byte[] buffer = readXmlBuf(pageElement, EnumTailNodeElement.PAGE_BK_IMAGE_BUF);
		buffer = readXmlBuf(pageElement, EnumTailNodeElement.PAGE_RIGHT_LACE_BUF);
	}
	

	
	/**
	 * Decodes encoded image bytes into an ARGB_8888 bitmap. BitmapFactory returns null when the
	 * bytes are not a decodable image, so callers can receive null.
	 */
	public static Bitmap GenerateBitmap(byte[] buffer)
	{
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Config.ARGB_8888;
		options.inPurgeable = true;
		options.inInputShareable = true;
		Bitmap bmp = BitmapFactory.decodeByteArray(buffer, 0, buffer.length, options);
		return bmp;
	}
	
	/**
	 * Reads an attribute of the cursor node. dom4j returns null when the attribute is absent.
	 */
	public static String readElementAttribute(String attribute)
	{
		return mCurrentElement.attributeValue(attribute);
	}

	/**
	 * Fills a one-dimensional barcode from the Codebar node left by seekLabelComponent.
	 */
	public static void parserOneDCodeAttribute(ComponentOneDCode code)
	{
		Element curEle = mCurrentElement;
		Iterator<Element> iter = curEle.elementIterator();
		String codeName = readXmlBase64String(curEle, EnumTailNodeElement.CODEBAR_COMMON_NAME);
		code.setObjName(codeName);
		
		float width = readXmlFloat(curEle, EnumTailNodeElement.CODEBAR_STANDARD_BAR_WIDTH);
		float height = readXmlFloat(curEle, EnumTailNodeElement.CODEBAR_STANDARD_BAR_HEIGHT);
		code.setWidth(width);
		code.setHeight(height);

		float left = readXmlFloat(curEle, EnumTailNodeElement.CODEBAR_COMMON_LEFT);
		float top = readXmlFloat(curEle, EnumTailNodeElement.CODEBAR_COMMON_TOP);
		
		code.setLeft(left);
		code.setTop(top);

		// Symbology numbers 20, 8, 13 and 25 map to CODE_128, CODE_39, EAN_13 and CODE_93. Any
		// other number, including a missing field (0), keeps CODE_128.
		int zintSymology = readXmlInt(curEle, EnumTailNodeElement.CODEBAR_ZINT_SYMBOLOGY);
		String codeFormat = new String("CODE_128");
		switch (zintSymology)
		{
		case 20:
			codeFormat = "CODE_128";
			break;

		case 8:
			codeFormat = "CODE_39";
			break;
		case 13:
			codeFormat = "EAN_13";
			break;
		case 25:
			codeFormat = "CODE_93";
			break;
		}

		code.setBarcodeFormat(codeFormat);
		code.setEnableShowHrt(readXmlInt(curEle, EnumTailNodeElement.CODEBAR_ZINT_SHOW_HRT));
		float angelFloat = readXmlFloat(curEle, EnumTailNodeElement.CODEBAR_COMMON_ANGLE);
		// The stored angle is in radians; for example 1.5708 becomes about 90 degrees.
		float degree = (float) Math.toDegrees(angelFloat);
		code.setRotation(degree);
		
		float fontSize = readXmlFloat(curEle, EnumTailNodeElement.CODEBAR_LOGFONT_HEIGHT);
		code.setFontSize(fontSize);
		
		String fontName= readXmlBase64String(curEle, EnumTailNodeElement.CODEBAR_LOGFONT_FACE_NAME);
		code.setFontName(fontName);
	}

	/**
	 * Same field layout as the one-dimensional case, read into a two-dimensional code.
	 */
	public static void parserTwoDCodeAttribute(ComponentTwoDCode code)
	{
		Element curEle = mCurrentElement;
		Iterator<Element> iter = curEle.elementIterator();
		String codeName = readXmlBase64String(curEle, EnumTailNodeElement.CODEBAR_COMMON_NAME);
		code.setObjName(codeName);
		
		float width = readXmlFloat(curEle, EnumTailNodeElement.CODEBAR_STANDARD_BAR_WIDTH);
		float height = readXmlFloat(curEle, EnumTailNodeElement.CODEBAR_STANDARD_BAR_HEIGHT);
		code.setWidth(width);
		code.setHeight(height);

		float left = readXmlFloat(curEle, EnumTailNodeElement.CODEBAR_COMMON_LEFT);
		float top = readXmlFloat(curEle, EnumTailNodeElement.CODEBAR_COMMON_TOP);
		code.setLeft(left);
		code.setTop(top);

		// Numbers 58, 71 and 55 map to QR_CODE, DATA_MATRIX and PDF_417. Anything else keeps
		// QR_CODE.
		int zintSymology = readXmlInt(curEle, EnumTailNodeElement.CODEBAR_ZINT_SYMBOLOGY);
		String codeFormat = new String("QR_CODE");
		switch (zintSymology)
		{
		case 58:
			codeFormat = "QR_CODE";
			break;

		case 71:
			codeFormat = "DATA_MATRIX";
			break;
		case 55:
			codeFormat = "PDF_417";
			break;
		}

		code.setBarcodeFormat(codeFormat);
		code.setEnableShowHrt(readXmlInt(curEle, EnumTailNodeElement.CODEBAR_ZINT_SHOW_HRT));
		float angelFloat = readXmlFloat(curEle, EnumTailNodeElement.CODEBAR_COMMON_ANGLE);
		float degree = (float) Math.toDegrees(angelFloat);
		code.setRotation(degree);
		
		float fontSize = readXmlFloat(curEle, EnumTailNodeElement.CODEBAR_LOGFONT_HEIGHT);
		code.setFontSize(fontSize);
		
		String fontName= readXmlBase64String(curEle, EnumTailNodeElement.CODEBAR_LOGFONT_FACE_NAME);
		code.setFontName(fontName);
	}

	/**
	 * Fills a line from its node. The start point comes from left/top and the end point from
	 * right/bottom.
	 */
	public static void parserLineAttribute(ComponentLine line)
	{
		Element curEle = mCurrentElement;
		Iterator<Element> iter = curEle.elementIterator();
		String name = readXmlBase64String(curEle, EnumTailNodeElement.SHAPE_COMMON_NAME);
		line.setObjName(name);

		float width = readXmlFloat(curEle,EnumTailNodeElement.SHAPE_COMMON_WIDTH);
		float height = readXmlFloat(curEle, EnumTailNodeElement.SHAPE_COMMON_HEIGHT);
		line.setWidth(width);
		line.setHeight(height);

		float left = readXmlFloat(curEle, EnumTailNodeElement.SHAPE_COMMON_LEFT);
		float top = readXmlFloat(curEle, EnumTailNodeElement.SHAPE_COMMON_TOP);
		// The same PointF instance is passed to setFirstPoint and then changed and passed to
		// setEndPoint.
		PointF f = new PointF(left, top);
		line.setFirstPoint(f);
		float right = readXmlFloat(curEle, EnumTailNodeElement.SHAPE_STANDARD_RIGHT);
		float bottom = readXmlFloat(curEle, EnumTailNodeElement.SHAPE_STANDARD_BOTTOM);
		f.x = right;
		f.y = bottom;
		line.setEndPoint(f);

		float angelFloat = readXmlFloat(curEle, EnumTailNodeElement.SHAPE_COMMON_ANGLE);
		float degree = (float) Math.toDegrees(angelFloat);
		line.setRotation(degree);

		float thinkness = readXmlFloat(curEle,EnumTailNodeElement.SHAPE_THICKNESS);
		line.setThinkness(thinkness);
		
		int visual = readXmlInt(curEle, EnumTailNodeElement.SHAPE_VISUAL_LINE);
		line.setVisualLine(visual);
	}

	/**
	 * Fills a shape from its node, including size, position, rotation and stroke thickness.
	 */
	public static void parserShapeAttribute(ComponentShape shape)
	{
		Element curEle = mCurrentElement;
		Iterator<Element> iter = curEle.elementIterator();
		String name = readXmlBase64String(curEle, EnumTailNodeElement.SHAPE_COMMON_NAME);
		shape.setObjName(name);

		float width = readXmlFloat(curEle, EnumTailNodeElement.SHAPE_COMMON_WIDTH);
		float height = readXmlFloat(curEle, EnumTailNodeElement.SHAPE_COMMON_HEIGHT);
		shape.setWidth(width);
		shape.setHeight(height);
		
		float left = readXmlFloat(curEle, EnumTailNodeElement.SHAPE_COMMON_LEFT);
		float top = readXmlFloat(curEle, EnumTailNodeElement.SHAPE_COMMON_TOP);
		shape.setLeft(left);
		shape.setTop(top);

		float angelFloat = readXmlFloat(curEle, EnumTailNodeElement.SHAPE_COMMON_ANGLE);
		float degree = (float) Math.toDegrees(angelFloat);
		shape.setRotation(degree);
		float thinkness = readXmlFloat(curEle, EnumTailNodeElement.SHAPE_THICKNESS);
		shape.setThinkness(thinkness);
		String shapeAlis = readXmlString(curEle, EnumTailNodeElement.SHAPE_KIND);
		if(shapeAlis != null)
		{
			// The kind text is looked up as an alias. When no shape matches, the shape keeps
			// whatever kind it already had.
			ShapeEnum shapeEnum = ComponentShape.getShapeByAlias(shapeAlis);
			if(shapeEnum != null)
				shape.setShape(shapeEnum);
		}
	}

	/**
	 * Fills a picture component. The image bytes are applied only when the base64 field exists and
	 * decodes; otherwise the image keeps its current content.
	 */
	public static void parserImageAttribute(ComponentImage image)
	{
		Element curEle = mCurrentElement;
		Iterator<Element> iter = curEle.elementIterator();
		String name = readXmlBase64String(curEle, EnumTailNodeElement.PICTURE_COMMON_NAME);
		image.setObjName(name);
		float width = readXmlFloat(curEle, EnumTailNodeElement.PICTURE_COMMON_WIDTH);
		float height = readXmlFloat(curEle, EnumTailNodeElement.PICTURE_COMMON_HEIGHT);
		image.setWidth(width);
		image.setHeight(height);

		float left = readXmlFloat(curEle, EnumTailNodeElement.PICTURE_COMMON_LEFT);
		float top = readXmlFloat(curEle, EnumTailNodeElement.PICTURE_COMMON_TOP);
		image.setLeft(left);
		image.setTop(top);
		

		float angelFloat = readXmlFloat(curEle, EnumTailNodeElement.PICTURE_COMMON_ANGLE);
		float degree = (float) Math.toDegrees(angelFloat);
		image.setRotation(degree);

		byte[] buffer = readXmlBuf(curEle, EnumTailNodeElement.PICTURE_DATASOURCE_PICBUF_DATA);
		if (buffer != null)
			image.setImage(buffer);
	}

	/**
	 * Fills a single text component's geometry, font and spacing from the cursor node.
	 */
	public static void parserTextAttribute(ComponentText text)
	{
		Element curEle = mCurrentElement;
		float width = readXmlFloat(curEle, EnumTailNodeElement.TEXT_COMMON_WIDTH);
		float height = readXmlFloat(curEle, EnumTailNodeElement.TEXT_COMMON_HEIGHT);
		text.setWidth(width);
		text.setHeight(height);
	
		float left = readXmlFloat(curEle, EnumTailNodeElement.TEXT_COMMON_LEFT);
		float top = readXmlFloat(curEle, EnumTailNodeElement.TEXT_COMMON_TOP);
		text.setLeft(left);
		text.setTop(top);
		float fontSize = readXmlFloat(curEle, EnumTailNodeElement.TEXT_LOGFONT_HEIGHT);
		text.setFontSize(fontSize);
				
		int bold = readXmlInt(curEle, EnumTailNodeElement.TEXT_LOGFONT_WEIGHT);
		text.setBold(bold);
		
		float angelFloat = readXmlFloat(curEle, EnumTailNodeElement.TEXT_COMMON_ANGLE);
		float degree = (float) Math.toDegrees(angelFloat);
		text.setRotation(degree);
		String fontName = readXmlBase64String(curEle, EnumTailNodeElement.TEXT_LOGFONT_FACE_NAME);
		text.setFontName(fontName);

		int isItatic = readXmlInt(curEle, EnumTailNodeElement.TEXT_LOGFONT_ITALIC);
		text.setItalic(isItatic);
		
		int underLine = readXmlInt(curEle, EnumTailNodeElement.TEXT_LOGFONT_UNDERLINE);
		text.setUnderLine(underLine);
	
		int rowSpace= readXmlInt(curEle, EnumTailNodeElement.TEXT_ROW_SPACE);
		text.setRowSpace(rowSpace);
	
		int colSpace= readXmlInt(curEle, EnumTailNodeElement.TEXT_WORD_SPACE);
		text.setColSpace(colSpace);
		
		int style =  readXmlInt(curEle,EnumTailNodeElement.TEXT_STYLE_STYLE);
		// Style codes map to layout modes. Codes 4, 5 and 6 all give SingleCol_AutoSpace, and 0
		// (missing) or any unlisted code gives MultipleLine.
		EnumTextStyle StyleType = EnumTextStyle.MultipleLine;
		if(style == 1)
			StyleType = EnumTextStyle.SingleLine_Normal;
		else if(style == 2)
			StyleType = EnumTextStyle.SingleLine_AutoSpace;
		else if(style == 3)
			StyleType = EnumTextStyle.SingleLine_Stretch;
		else if(style == 4)
			StyleType = EnumTextStyle.SingleCol_AutoSpace;
		else if(style == 5)
			StyleType = EnumTextStyle.SingleCol_AutoSpace;
		else if(style == 6)
			StyleType = EnumTextStyle.SingleCol_AutoSpace;
		else if(style == 7)
			StyleType = EnumTextStyle.MultipleLine;
		else if(style == 21)
			StyleType = EnumTextStyle.SingleCol_Stretch;
		else if(style == 23)
			StyleType = EnumTextStyle.SingleCol_Normal;
		else if(style == 22)
			StyleType = EnumTextStyle.SingleCol_Stretch2;
		
		text.setStyle(StyleType);
	}

	/**
	 * Fills a multi-group text component, then collects its numbered sub-texts in order.
	 */
	public static void parserMultiGroupTextAttribute(ComponentMultiGroupText text)
	{
		Element curEle = mCurrentElement;
		Iterator<Element> iter = curEle.elementIterator();
		float width = readXmlFloat(curEle, EnumTailNodeElement.MULTI_GROUP_TEXT_COMMON_WIDTH);
		float height = readXmlFloat(curEle, EnumTailNodeElement.MULTI_GROUP_TEXT_COMMON_HEIGHT);
		text.setWidth(width);
		text.setHeight(height);

		float left = readXmlFloat(curEle, EnumTailNodeElement.MULTI_GROUP_TEXT_COMMON_LEFT);
		float top = readXmlFloat(curEle, EnumTailNodeElement.MULTI_GROUP_TEXT_COMMON_TOP);
		text.setLeft(left);
		text.setTop(top);
		float fontSize = readXmlFloat(curEle, EnumTailNodeElement.MULTI_GROUP_TEXT_LOGFONT_HEIGHT);
		text.setFontSize(fontSize);
		int bold = readXmlInt(curEle, EnumTailNodeElement.MULTI_GROUP_TEXT_LOGFONT_WEIGHT);
		text.setBold(bold);
		
		float angelFloat = readXmlFloat(curEle, EnumTailNodeElement.MULTI_GROUP_TEXT_COMMON_ANGLE);
		float degree = (float) Math.toDegrees(angelFloat);
		text.setRotation(degree);
		String fontName = readXmlBase64String(curEle, EnumTailNodeElement.MULTI_GROUP_TEXT_LOGFONT_FACE_NAME);
		text.setFontName(fontName);

		int isItatic = readXmlInt(curEle, EnumTailNodeElement.MULTI_GROUP_TEXT_LOGFONT_ITALIC);
		text.setItalic(isItatic);

		int directory = readXmlInt(curEle, EnumTailNodeElement.MULTI_GROUP_TEXT_STANDARD_DIRECTORY);
		text.setDirectory(directory);
		
		List<String> textlist = new ArrayList<String>();
		String name;
		// Sub-texts are numbered from 1. The loop stops at the first number with no node, so a gap
		// ends collection; for example, with Text1 and Text3 present only Text1 is read.
		int start_index = 1;
		for (;;) {
			Element child;
			child = seekSubText(curEle, start_index);
			if(child == null) break;
			name = readXmlBase64String(child, EnumTailNodeElement.MULTI_GROUP_TEXT_SUBTEXT_CONTENT);
			textlist.add(name);
			start_index++;
		}
	
		text.createTextList(textlist);
	}

	/**
	 * Copies the screen data source's decoded text into the surface. The return value is always
	 * empty.
	 */
	public static String parserDsScreenAttribute(ExSurface surface)
	{
		String content = "";
		Element curEle = mCurrentElement;
		Iterator<Element> iter = curEle.elementIterator();
		content = readXmlBase64String(curEle, EnumTailNodeElement.DS_SCREEN_STRING);
		surface.ObjContent = content;
		float height = readXmlFloat(curEle, EnumTailNodeElement.TEXT_COMMON_HEIGHT);

		return "";
	}

	/**
	 * Marks the surface as date data and stores the decoded date format field as its content.
	 */
	public static String parserDsDateAttribute(ExSurface surface)
	{
		String content = "";
		surface.type = ExSurface.DATEDATA;
		surface.ObjContent = readXmlBase64String(mCurrentElement, EnumTailNodeElement.DS_DATE_TYPE);
		return content;
	}

	/**
	 * Marks the surface as time data and stores the decoded time format field as its content.
	 */
	public static String parserDsTimeAttribute(ExSurface surface)
	{
		String content = "";
		surface.type = ExSurface.TIMEDATA;
		surface.ObjContent = readXmlBase64String(mCurrentElement, EnumTailNodeElement.DS_TIME_TYPE);
		return content;
	}

	/**
	 * Configures a serial data source. The surface's extension object must be a SerialObject, or
	 * the cast throws ClassCastException.
	 */
	public static String parserDsSerialAttribute(ExSurface surface)
	{
		String content = "";
		surface.type = ExSurface.SERIALDATA;
		Element curEle = mCurrentElement;
		SerialObject serial = (SerialObject) surface.getExtObj();
		content = readXmlBase64String(curEle, EnumTailNodeElement.DS_SERIAL_CUR_VALUE);
		surface.ObjContent = content;

		int serialType = readXmlInt(curEle, EnumTailNodeElement.DS_SERIAL_INCREASE_DIR);

		serial.setChangeType(serialType);

		int auto_reset = readXmlInt(curEle, EnumTailNodeElement.DS_SERIAL_AUTO_RESET);
		serial.setAutoReset(auto_reset);
		
		int change_freq = readXmlInt(curEle, EnumTailNodeElement.DS_SERIAL_CHANGE_FREQ);
		serial.setChangeFreq(change_freq);
		
		String resetVal = readXmlBase64String(curEle, EnumTailNodeElement.DS_SERIAL_RESET_TH_STR);
		serial.setLimit(resetVal);

		int step = readXmlInt(curEle, EnumTailNodeElement.DS_SERIAL_CHANGE_COUNT);
		serial.setStep(step);
		String valStr = readXmlBase64String(curEle, EnumTailNodeElement.DS_SERIAL_RESET_VALUE);
		serial.setValAfterReset(valStr);
		// Restarts the frequency counter so the freshly loaded step and frequency apply from the
		// first label.
		serial.setCurFreq(0);
		return "";
	}

	/**
	 * Clears the cursor, finds the label for labelIndex from the root, and returns -1 if it is
	 * absent. Otherwise it runs the page load on it and returns 0 regardless of that load's
	 * outcome.
	 */
	public static int xmlLoadLabel(Element markElement, int labelIndex) {
		int error = 0;

		mCurrentElement = null;
		mCurrentElementIter = null;
		String target = "<NMark><Barlabel><Label><Label?>";
		String findString = XmlDefine.replaceString(target, labelIndex, 0, 0);
		Element element = findNode(null, findString);
		if (element == null) {
			error = -1;
			return error;
		}

		xmlLoadLabelPage(element, labelIndex);
		return error;
	}

	/**
	 * Looks for PageAttribute under the given label element. It returns -1 when that node is
	 * missing or has no children, and 0 otherwise.
	 */
	public static int xmlLoadLabelPage(Element markElement, int labelIndex) {
		int error = 0;
		Element pageElement = null;
		String target = "<PageAttribute>";
		String findString = XmlDefine.replaceString(target, labelIndex, 0, 0);
		pageElement = findNode(markElement, findString);
		if (pageElement == null) {
			error = -1;
			return error;
		}

		Iterator<Element> iter = pageElement.elementIterator();
		if (!iter.hasNext())
			return -1;
		Element childElement = iter.next();
		// walk through the page attribute children
		while (childElement != null)
			childElement = iter.hasNext() ? iter.next() : null;

		return error;
	}

	/**
	 * Parses the stream and installs it as the current document. On any parse error it returns -1
	 * and keeps the previous document and cursor. On success it clears the cursor so that no stale
	 * node from the old document is used.
	 */
	public static int ReadLabelXml(InputStream in) {
		SAXReader xmlReader = new SAXReader();
		xmlReader.setEntityResolver(NO_EXTERNAL_ENTITIES);
		try {
			mDocument = xmlReader.read(in);
			mRoot = mDocument.getRootElement();
		} catch (Exception e) {
			return -1;
		}
		mCurrentElement = null;
		mCurrentElementIter = null;
		return 0;
	}

	
	/**
	 * Same as the stream variant but reads from a file path. Unreadable or malformed files return
	 * -1.
	 */
	public static int ReadLabelXml(String fileName) {
		SAXReader xmlReader = new SAXReader();
		xmlReader.setEntityResolver(NO_EXTERNAL_ENTITIES);
		try {
			mDocument = xmlReader.read(new File(fileName));
			mRoot = mDocument.getRootElement();
		} catch (Exception e) {
			return -1;
		}
		mCurrentElement = null;
		mCurrentElementIter = null;
		return 0;
	}
	
	public static int parserPageElement(Element pageElement, ActiveXPage page) {
		return 0;
	}

}
