/*
 * Builds a printable label description as a dom4j tree held in static fields and writes it to an
 * output stream. beginWrtieLabelXml must run first: it creates the document with an NMark/Barlabel
 * root, plus the XMLWriter and SAX handler that share the caller's stream. addLabel,
 * addPageAttribute and addComponentAttribute then create element paths through addElement. The
 * writeXml helpers fill leaf values, looking up each leaf's path in XmlDefine.mXmlKeyElement, and
 * endWrtieLabelXml serializes the finished tree. The enter/level pairs instead emit raw SAX start
 * and end events through the handler, and writeLabelXml swaps in a tree read from a fixed file;
 * because all state is static, only one label document can be built at a time.
 */
package com.braberio;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.util.Base64;

import com.component.ComponentBase;
import com.component.ComponentImage;
import com.component.ComponentLine;
import com.component.ComponentMultiGroupText;
import com.component.ComponentOneDCode;
import com.component.ComponentPage;
import com.component.ComponentShape;
import com.component.ComponentText;
import com.component.ComponentTwoDCode;
import com.component.datasource.SerialObject;
import com.component.style.EnumTextStyle;
import com.nornedex.ExSurface;
import com.global.AppStorage;
import com.global.PrinterEnumCollect;
import com.braberio.XmlDefine.EnumNode;
import com.braberio.XmlDefine.EnumTailNodeElement;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.io.StringReader;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.xml.transform.Transformer;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.sax.TransformerHandler;
import javax.xml.transform.stream.StreamResult;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

public class XmlLabelWriter {

	/**
	 * Directory under app storage that writeLabelXml reads its fixed file from; it is computed
	 * once, when the class loads.
	 */
	private static String XML_ROOT = AppStorage.root().getAbsolutePath()
    		+ "/BarLabel/Label/Local/";
	/**
	 * Transformer of the SAX handler; it is replaced by each beginWrtieLabelXml call.
	 */
	static Transformer tr;
	static Document mDocument = null;					//dom4j解析的document对象
	static Element mRoot = null;						//dom4j xml文档的根节点
	static Element mCurrentElement = null;				//当前进入的节点
	static Iterator<Element> mCurrentElementIter = null;//当前进入节点的子节点迭代器
	
	static SAXTransformerFactory tff = null;			//用于写xml
	static TransformerHandler handler = null;			//用于写xml
	
	/**
	 * Serializes mDocument to the stream given to beginWrtieLabelXml; it stays null until that
	 * call.
	 */
	static XMLWriter writer=null;

	public static void  endWrite(){
		try {
			
			// A SAXException is swallowed here, so the caller cannot tell whether the event output
			// was completed.
			handler.endDocument();
		} catch (SAXException  e) {
			return ;
		}
		
	}
	public static int endWrtieLabelXml(){
		try {
			// Writes the whole tree built so far, then flushes so the bytes reach the caller's
			// stream, which stays open and belongs to the caller. Any failure, including a call
			// before beginWrtieLabelXml while writer is still null, gives -1; success gives 0.
			writer.write(mDocument);
			writer.flush();
		} catch (Exception e) {
			return -1;
		}
		return 0;
	}
	public static int  beginWrtieLabelXml(OutputStream outputStream){
		try {
			// Resets shared state for a new label, and both writers target outputStream. It
			// returns -1 if any step throws, and fields set before the failure keep their new
			// values.
			writer = new XMLWriter( outputStream);
			// The SAX handler writes to the same stream, for the enter / level calls below.
			tff = (SAXTransformerFactory) SAXTransformerFactory.newInstance();
			handler = tff.newTransformerHandler();
			tr = handler.getTransformer();
			// The handler's result must be set before it receives any events, so this has to
			// happen before any enter call.
			handler.setResult(new StreamResult(outputStream));
			mDocument = DocumentHelper.createDocument();
			mCurrentElement = null;
			// The new document has no root, so addElement creates NMark as the root and Barlabel
			// under it, and returns the Barlabel element.
			mCurrentElement = addElement(null,"<NMark><Barlabel>");
			// findNode starts from mRoot, so mRoot must be refreshed whenever mDocument is
			// replaced.
			mRoot = mDocument.getRootElement(); 
		} catch (Exception e) {
			return -1;
		}
		return 0;
	}

	/******************************************************************************************************
	 * 功能描述：增加节点,不存在的节点path将会被逐个新增
	 * 参数描述：startElement:起始添加节点的位置，节点之下无需存在subNodePath
	 * 		   subNodePath:需要添加的节点的子节点
	 * 返回值描述：出错时返回startElement
	 *******************************************************************************************************/
	public static Element addElement(Element startElement, String subNodePath){
		Element elementTemp = null;
		Element resultElement=startElement;
		// Each name from the parsed path is resolved one level below the previous one, so a
		// two-name path yields the first name's child carrying the second name.
		List<String> resultNode = XmlDefine.parserNodeStrs(subNodePath);
		try {
			for(String str : resultNode){
				elementTemp = null;
				// With no start element, the first name always lands on the document root: an
				// empty document gets a new root, otherwise the existing root is reused and
				// renamed to that name. After that, resultElement is non-null, so later names take
				// the child branch. Example: begin's "<NMark><Barlabel>" on an empty document
				// creates NMark and then its child Barlabel.
				if(resultElement == null){
					if(mDocument.getRootElement() == null)
						resultElement = mDocument.addElement(str);
					else{
						resultElement = mDocument.getRootElement();
						if(!resultElement.getName().contentEquals(str))
							resultElement.setName(str);
					}
				}
				else{
					// Only direct children are searched, and the first one with a matching name
					// wins. Calling again with the same path therefore returns the same element
					// instead of adding a duplicate.
					boolean nodeExist = false;
					Iterator<Element> iter = resultElement.elementIterator();
					while (iter.hasNext()) {
						elementTemp = iter.next();
						if (elementTemp.getName().equals(str)) {
							resultElement = elementTemp;
							nodeExist = true;
							break;
						}
					}
					if (nodeExist == false){
						// A missing name is appended as a new last child, and the walk continues
						// inside it.
						resultElement = resultElement.addElement(str);
					}
				}
			}
		} catch (Exception e) {
			// Any exception, for example from a null mDocument, makes the call return the start
			// element, which may be null; elements created before the failure stay in the tree.
			return startElement;
		}
		return resultElement;
	}
	/******************************************************************************************************
	 * 功能描述：寻找节点并进入
	 *******************************************************************************************************/
	public static EnumNode seekRoot(int pageIndex){
		EnumNode result = EnumNode.XML_NODE_NULL;
		mCurrentElement = null;
		mCurrentElementIter = null;

		String path = XmlDefine.replaceString(
				"<NMark><Barlabel><Label><Label?>", pageIndex, 0, 0);
		// This is a lookup only and creates nothing; it needs mRoot, which is set by
		// beginWrtieLabelXml or writeLabelXml. On success mCurrentElement points at the label
		// element and XML_LABEL is returned; otherwise both signal absence.
		Element tempElement = findNode(null, path);
		if (tempElement != null) {
			result = EnumNode.XML_LABEL;
			mCurrentElement = tempElement;	
		}
		else {
			mCurrentElement = null;
		}
		return result;
	}
	/******************************************************************************************************
	 * 功能描述：不会创建节点,不存在的节点path返回找不到
	 *******************************************************************************************************/
	static Element findNode(Element startElement, String subNodePath) {
		Element tempElement;
		Element resultElement;

		List<String> resultNode = XmlDefine.parserNodeStrs(subNodePath);
		Iterator<Element> iter;
		// With no start element, matching begins at mRoot itself, so the first path name must
		// equal the root's name. With a start element, matching begins at its first child.
		if (startElement == null) {
			resultElement = mRoot;
			iter = resultElement.elementIterator();
		} else {
			iter = startElement.elementIterator();
			if (!iter.hasNext())
				return null;
			else
				resultElement = iter.next();//从起始节点的第一个子节点开始匹配路径
		}
		int i = 0;
		// Walks the siblings at one level until one matches the current path name, then descends
		// into that match's children for the next name. Only the first matching sibling is
		// followed, with no backtracking. Example: for NMark/Barlabel/Label, NMark matches the
		// root, then Barlabel is sought among its children, then Label among Barlabel's children.
		for (; resultElement != null; resultElement = iter.next()) {
			if (resultElement.getName().equals((resultNode.get(i)))) {
				i++;
				// The element matching the last name is the result.
				if (i == resultNode.size())
					break;
				iter = resultElement.elementIterator();
			}
			// hasNext is checked before the loop calls iter.next(). Running out of siblings, or
			// descending into a match with no children, therefore yields null rather than an
			// exception.
			if (!iter.hasNext()) {
				resultElement = null;
				break;
			}
		}
		return resultElement;
	}

	/******************************************************************************************************
	 * 功能描述：新建一个label节点
	 *******************************************************************************************************/
	public static void addLabel(int index){
		EnumNode result = EnumNode.XML_NODE_NULL;
		mCurrentElement = null;
		mCurrentElementIter = null;
		//若节点不存在，则创建并返回,一个label
		String path = XmlDefine.replaceString(
				"<NMark><Barlabel><Label><Label?>",index, 0, 0);
		// The path is created only where missing, so adding an existing index just reselects that
		// label as mCurrentElement.
		mCurrentElement = addElement(null, path);
	}
	/******************************************************************************************************
	 * 功能描述：读取本地的newXml123.xml作为当前文档
	 *******************************************************************************************************/
	public static int writeLabelXml(String labelName){
		int resultCode = 0;
		//文件名称
		String saveFileTemp = XML_ROOT + "newXml123.xml";

		SAXReader sax = new SAXReader();
		//不解析外部实体
		sax.setEntityResolver(new EntityResolver() {
			@Override
			public InputSource resolveEntity(String publicId, String systemId) {
				return new InputSource(new StringReader(""));
			}
		});
		try {
			// Fields are replaced only after a successful parse; on failure -1 is returned and the
			// previous document and root stay current.
			mDocument =sax.read(new File(saveFileTemp));
			mRoot = mDocument.getRootElement(); 
			mCurrentElement = null;
			mCurrentElementIter = null;
		} catch (Exception e1) {
			return -1;
		}
		return resultCode;

	}
	//三。增加标签下的属性字段的步骤
	public static void enterXmlHead(){
		// Opens NMark and then Barlabel as SAX events written straight to the stream; levelXmlHead
		// must close them after every nested enter/level pair.
		startElement("<NMark><Barlabel>");
	}
	public static void levelXmlHead(){
		endElement("<NMark><Barlabel>");
	}
	public static void enterXmlLabel(int index){
		// Opens Label and then the numbered label element, so levelXmlLabel must get the same
		// index to close the same names.
		startElement(XmlDefine.replaceString("<Label><Label?>", index));
	}
	public static void levelXmlLabel(int index){
		endElement(XmlDefine.replaceString("<Label><Label?>", index));
	}
	public static void enterXmlComponents(){
		// The same cutString result is used in levelXmlComponents, so the names opened here are
		// exactly the ones closed there.
		startElement(XmlDefine.cutString("<Component?>"));
	}
	public static void levelXmlComponents(){
		endElement(XmlDefine.cutString("<Component?>"));
	}
	public static void enterXmlComponent(int index){
		// Component indexes are independent of label indexes; the same index must be passed to
		// levelXmlComponent.
		startElement(XmlDefine.replaceString("<Component?>", index));
	}
	public static void levelXmlComponent(int index){
		endElement(XmlDefine.replaceString("<Component?>", index));
	}

	//四。设置参数
	public static void startElement(String qName,AttributesImpl attr){
		List<String> resultNode = XmlDefine.parserNodeStrs(qName);
		try{
			// Every name in the path is opened with the same attribute set, so attributes meant
			// for the innermost element also land on its ancestors.
			for(String str : resultNode)
				handler.startElement("", str, str, attr);
		}catch(SAXException e){
			// A SAXException skips the remaining names but is only printed, so the caller goes on
			// with a partly written event stream.
			e.printStackTrace();
		}
	}
	//先不考虑属性
	public static void startElement(String qName){
		List<String> resultNode = XmlDefine.parserNodeStrs(qName);
		try{
			for(String str : resultNode){
				tr.getParameter(str);
				handler.startElement("", str, str, null);
			}
		}catch(SAXException e){
			e.printStackTrace();
		}
	}
	public static void endElement(String qName){
		List<String> resultNode = XmlDefine.parserNodeStrs(qName);
		try{
			// Names are closed last to first to keep nesting balanced: for "<NMark><Barlabel>" the
			// end events are Barlabel, then NMark.
			for(int i = resultNode.size() -1; i >= 0; i--){
				String str = resultNode.get(i);
				handler.endElement("", "", str);
			}
		}catch(SAXException e){
			e.printStackTrace();
		}
	}

	static void writeXmlInt(Element node,EnumTailNodeElement tailNode,int val){
		// Plain decimal text with no padding; for example, 203 becomes "203".
		String targetString = String.format("%d", val);
		writeXmlString(node, tailNode, targetString);
	}
	static void writeXmlFloat(Element node,EnumTailNodeElement tailNode,float val){
		// "%f" always gives six decimals, so 12.5f is written as "12.500000". The decimal
		// separator is always a dot, whatever the default locale.
		String targetString = String.format(Locale.US, "%f", val);
		writeXmlString(node, tailNode, targetString);
	}
	static void writeXmlBase64String(Element node,EnumTailNodeElement tailNode,String val){
		byte[] targetBuf;
		try {
			// The text is turned into GBK bytes, then into Base64 with NO_WRAP, which gives one
			// line with no newline. Base64 output is ASCII, so decoding it back with GBK keeps the
			// characters. Example: "AB" gives bytes 0x41 0x42 and the text "QUI=".
			targetBuf = val.getBytes("GBK");
			targetBuf = Base64.encode(targetBuf, Base64.NO_WRAP);
			String targetString = new String(targetBuf,"GBK");
			writeXmlString(node, tailNode, targetString);
		} catch (Exception e) {
			// A null value or an encoding failure stops here, before writeXmlString runs, so no
			// leaf element is created.
			return ;
		}
	}
    static void writeXmlBuf(Element node,EnumTailNodeElement tailNode,byte[]tempBuf){
    	try {
			// Binary data such as PNG bytes is stored as single-line Base64; the encoded bytes are
			// all ASCII, so the default charset decodes them unchanged.
			byte[]  targetBuf = Base64.encode(tempBuf, Base64.NO_WRAP);
			String targetString = new String(targetBuf);
			writeXmlString(node, tailNode, targetString);
		} catch (Exception e) {
			return ;
		}
    }
	static void writeXmlString(Element node,EnumTailNodeElement tailNode,String val){
		String targetString = val;
		// The leaf path is looked up by key and created under node only if missing. node must be
		// non-null: with null, addElement would start at the document root and rename it to the
		// key's first name.
		Element newElement = addElement(node, XmlDefine.mXmlKeyElement.get(tailNode));
		try {
			// addText appends, so writing the same key twice under one node leaves both values
			// joined in one element.
			newElement.addText(targetString);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	//************************下面添加每一个组件的属性
	
	public static void addPageAttribute(ComponentPage page , int labelIndex) {
		EnumNode result = EnumNode.XML_NODE_NULL;
		mCurrentElement = null;
		mCurrentElementIter = null;
		// The path runs from the root, so the page attributes go under the numbered label whether
		// or not addLabel ran first.
		String path = XmlDefine.replaceString("<NMark><Barlabel><Label><Label?><PageAttribute>",labelIndex,0,0);
		Element pageElement = addElement(null, path);
		// Label size and page size both take the page's own width and height.
		writeXmlFloat(pageElement, EnumTailNodeElement.PAGE_LABELSIZEWIDTH_WIDTH, page.getWidth());
		writeXmlFloat(pageElement, EnumTailNodeElement.PAGE_LABELSIZEWIDTH_HEIGHT, page.getHeight());
		writeXmlFloat(pageElement, EnumTailNodeElement.PAGE_PAGESIZEWIDTH_WIDTH, page.getWidth());
		writeXmlFloat(pageElement, EnumTailNodeElement.PAGE_PAGESIZEWIDTH_HEIGHT, page.getHeight());
		//写dpi
		int toWriteDpi=203;
		if(ComponentPage.getDpm() == 8f){
			toWriteDpi = 203;
		}else if(ComponentPage.getDpm() == 12f){
			toWriteDpi = 300;
		}else if(ComponentPage.getDpm() == 16f){
			toWriteDpi = 400;
		}else if(ComponentPage.getDpm() == 24f){
			toWriteDpi = 600;
		}

		writeXmlInt(pageElement,EnumTailNodeElement.PAGE_DPI, toWriteDpi);
		writeXmlInt(pageElement, EnumTailNodeElement.PAGE_SPEED, page.getSpeed());
		writeXmlFloat(pageElement, EnumTailNodeElement.PAGE_DENSITY, page.getDensity());
		PrinterEnumCollect.EnumCutterMode cutterMode = page.getCutterMode();
		// A missing cutter mode or sensor is written as CUTTER_OFF or CONTINUE, so these leaves
		// are always present.
		if(cutterMode == null)
			cutterMode = PrinterEnumCollect.EnumCutterMode.CUTTER_OFF;
		writeXmlInt(pageElement, EnumTailNodeElement.PAGE_CUTTER_MODE, cutterMode.getVal());
		writeXmlFloat(pageElement, EnumTailNodeElement.PAGE_GAP_SIZE, page.getGapSize());
		writeXmlFloat(pageElement, EnumTailNodeElement.PAGE_OFFSET, page.getOffset());
		PrinterEnumCollect.EnumSensor sensor = page.getSensor();
		if(sensor == null){
			sensor = PrinterEnumCollect.EnumSensor.CONTINUE;
		}
		// The sensor value goes through the float writer, so it carries six decimals.
		writeXmlFloat(pageElement, EnumTailNodeElement.PAGE_PAGE_TYPE, sensor.getVal());
		ComponentPage.Lace lace;
		lace = page.getLace(ComponentPage.LaceDir.LEFT);
		// The lace fetched by getLace is overwritten inside the loop, so only entries in mLaceList
		// are written and a side with no entry gets no leaves. The presence flag goes through the
		// float writer as "1.000000" or "0.000000". Two entries for one side would append to the
		// same leaves.
		for (ComponentPage.Lace tempLace : page.mLaceList) {
			if (tempLace.laceDir == ComponentPage.LaceDir.LEFT) {
				lace = tempLace;
				writeXmlFloat(pageElement, EnumTailNodeElement.PAGE_HAVE_LEFT_LACE, lace.haveLace==true?1:0);
				writeXmlFloat(pageElement, EnumTailNodeElement.PAGE_LEFT_LACE_WIDTH, lace.width);
				writeXmlFloat(pageElement, EnumTailNodeElement.PAGE_LEFT_LACE_MARGIN, lace.edgeDistance);
				
				// PNG is lossless, so the quality argument of 100 has no effect; the bytes are
				// stored as Base64. A lace without a bitmap gets no buffer leaf.
				if(lace.laceBmp !=null){
					 ByteArrayOutputStream baos = new ByteArrayOutputStream(); 
					 lace.laceBmp.compress(Bitmap.CompressFormat.PNG, 100, baos); 
					 byte[] tempBuf= baos.toByteArray(); 
					writeXmlBuf(pageElement, EnumTailNodeElement.PAGE_LEFT_LACE_BUF, tempBuf);
				}
			}
			else if (tempLace.laceDir == ComponentPage.LaceDir.RIGHT) {
				writeXmlFloat(pageElement, EnumTailNodeElement.PAGE_HAVE_RIGHT_LACE,tempLace.haveLace==true?1:0);
				writeXmlFloat(pageElement, EnumTailNodeElement.PAGE_RIGHT_LACE_WIDTH, tempLace.width);
				writeXmlFloat(pageElement, EnumTailNodeElement.PAGE_RIGHT_LACE_MARGIN, tempLace.edgeDistance);
				if(tempLace.laceBmp !=null){
					 ByteArrayOutputStream baos = new ByteArrayOutputStream(); 
					 tempLace.laceBmp.compress(Bitmap.CompressFormat.PNG, 100, baos); 
					 byte[] tempBuf= baos.toByteArray(); 
					writeXmlBuf(pageElement, EnumTailNodeElement.PAGE_RIGHT_LACE_BUF, tempBuf);
				}
			}
		}
	}
	public static void addComponentAttribute(ComponentBase component , int labelIndex,int componentIndex) {
		// The component sits under its numbered label and its own numbered Component element, and
		// the whole path is created if missing.
		String path = XmlDefine.replaceString("<NMark><Barlabel><Label><Label?><Component><Component?>",labelIndex,componentIndex,0);
		Element startElement;
		startElement = addElement(null, path);
		// The type checks are separate ifs, not else-ifs, so a component that is an instance of
		// several of these classes gets every matching block. Only text, multi-group text and the
		// two code types get data sources.
		if(component instanceof ComponentText) {
			addComponentTextAttribute(startElement, component);
			addComponentDatasource(startElement, component);
		}

		if(component instanceof ComponentMultiGroupText) {
			addComponentMultiGroupTextAttribute(startElement, component);
			addComponentDatasource(startElement, component);
		}

		if(component instanceof ComponentOneDCode) {
			addComponentOneDCodeAttribute(startElement, component);
			addComponentDatasource(startElement, component);
		}
		
		if(component instanceof ComponentTwoDCode) {
			addComponentTwoDCodeAttribute(startElement, component);
			addComponentDatasource(startElement, component);
		}
		
		if(component instanceof ComponentImage){
			addComponentPictureAttribute(startElement, component);
		}
		if(component instanceof ComponentShape){
			writeComponentShapeAttribute(startElement, component);
		}
		if(component instanceof ComponentLine){
			writeComponentLineAttribute(startElement, component);
		}
	
	}
	public static void addComponentTextAttribute(Element startElement,ComponentBase component) {
		Element currentElement;
		if(component instanceof ComponentText){
			currentElement = addElement(startElement, "<Text>");
			ComponentText componentText = (ComponentText) component;
			//添加属性
			writeXmlBase64String(currentElement, EnumTailNodeElement.TEXT_COMMON_NAME, componentText.getObjName());
			writeXmlFloat(currentElement, EnumTailNodeElement.TEXT_COMMON_WIDTH, componentText.getWidth());
			writeXmlFloat(currentElement, EnumTailNodeElement.TEXT_COMMON_HEIGHT, componentText.getHeight());
			writeXmlFloat(currentElement, EnumTailNodeElement.TEXT_COMMON_LEFT, componentText.getLeft());
			writeXmlFloat(currentElement, EnumTailNodeElement.TEXT_COMMON_TOP, componentText.getTop());
			
			writeXmlFloat(currentElement, EnumTailNodeElement.TEXT_LOGFONT_HEIGHT, componentText.getFontSize());
			String fontName = componentText.getFontName();
			// A trailing ".ttf" in any letter case is stripped only when the name is longer than
			// four characters. So "Arial.TTF" becomes "Arial", while ".ttf" alone is kept.
			if(fontName.length() > 4){
				String tempStr = fontName.substring(fontName.length() - 4);
				if(tempStr.equalsIgnoreCase(".ttf")){
					fontName = fontName.substring(0,fontName.length() - 4);
				}
			}
			writeXmlBase64String(currentElement, EnumTailNodeElement.TEXT_LOGFONT_FACE_NAME, fontName);
			// Rotation is stored in radians; for example, 90 degrees is written as "1.570796".
			writeXmlFloat(currentElement, EnumTailNodeElement.TEXT_COMMON_ANGLE, (float)Math.toRadians(componentText.getRotation()));
			writeXmlInt(currentElement, EnumTailNodeElement.TEXT_LOGFONT_WEIGHT, componentText.getBold());
			writeXmlInt(currentElement, EnumTailNodeElement.TEXT_LOGFONT_ITALIC, componentText.getItalic());
			writeXmlInt(currentElement, EnumTailNodeElement.TEXT_LOGFONT_UNDERLINE, componentText.getUnderLine());
			// Spacing is truncated toward zero, so 2.7 is written as 2.
			writeXmlInt(currentElement, EnumTailNodeElement.TEXT_WORD_SPACE, (int)componentText.getColSpace());
			writeXmlInt(currentElement, EnumTailNodeElement.TEXT_ROW_SPACE,  (int)componentText.getRowSpace());
			int txtStyle=1;
			EnumTextStyle style = componentText.getStyle();
			// A style not listed here, including null, keeps the default code 1.
			if(style == EnumTextStyle.SingleLine_Normal ){
				txtStyle = 1;
			}else if(style == EnumTextStyle.SingleLine_AutoSpace){
				txtStyle = 2;
			}else if(style == EnumTextStyle.SingleLine_Stretch){
				txtStyle = 3;
			}else if(style == EnumTextStyle.SingleCol_AutoSpace){
				txtStyle = 5;
			}else if(style == EnumTextStyle.SingleCol_Stretch){
				txtStyle = 21; //拉伸1
			}else if(style == EnumTextStyle.SingleCol_Stretch2){
				txtStyle = 22;
			}else if(style == EnumTextStyle.SingleCol_Normal){
				txtStyle = 23;
			}else if(style == EnumTextStyle.MultipleLine){
				txtStyle = 7;
			}
			
			writeXmlInt(currentElement, EnumTailNodeElement.TEXT_STYLE_STYLE, txtStyle);			
		}
	}
	public static void addComponentMultiGroupTextAttribute(Element startElement,ComponentBase component) {
		Element currentElement;
		if(component instanceof ComponentMultiGroupText){
			currentElement = addElement(startElement, "<TextGroup>");
			ComponentMultiGroupText componentText = (ComponentMultiGroupText) component;
			//添加属性
			writeXmlBase64String(currentElement, EnumTailNodeElement.MULTI_GROUP_TEXT_COMMON_NAME, componentText.getObjName());
			writeXmlFloat(currentElement, EnumTailNodeElement.MULTI_GROUP_TEXT_COMMON_WIDTH, componentText.getWidth());
			writeXmlFloat(currentElement, EnumTailNodeElement.MULTI_GROUP_TEXT_COMMON_HEIGHT, componentText.getHeight());
			writeXmlFloat(currentElement, EnumTailNodeElement.MULTI_GROUP_TEXT_COMMON_LEFT, componentText.getLeft());
			writeXmlFloat(currentElement, EnumTailNodeElement.MULTI_GROUP_TEXT_COMMON_TOP, componentText.getTop());
			
			writeXmlFloat(currentElement, EnumTailNodeElement.MULTI_GROUP_TEXT_LOGFONT_HEIGHT, componentText.getFontSize());
			String fontName = componentText.getFontName();
			if(fontName.length() > 4){
				String tempStr = fontName.substring(fontName.length() - 4);
				if(tempStr.equalsIgnoreCase(".ttf")){
					fontName = fontName.substring(0,fontName.length() - 4);
				}
			}
			writeXmlBase64String(currentElement, EnumTailNodeElement.MULTI_GROUP_TEXT_LOGFONT_FACE_NAME, fontName);
			writeXmlFloat(currentElement, EnumTailNodeElement.MULTI_GROUP_TEXT_COMMON_ANGLE, (float)Math.toRadians(componentText.getRotation()));
			writeXmlInt(currentElement, EnumTailNodeElement.MULTI_GROUP_TEXT_LOGFONT_WEIGHT, componentText.getBold());
			writeXmlInt(currentElement, EnumTailNodeElement.MULTI_GROUP_TEXT_LOGFONT_ITALIC, componentText.getItalic());
			writeXmlInt(currentElement, EnumTailNodeElement.MULTI_GROUP_TEXT_STANDARD_DIRECTORY, componentText.GetDirectory());
			
			//写多组字里的子字体
			int subTextCount = componentText.getTextList().size();
			// The count is written from the same list that the loop below walks, so it equals the
			// number of numbered sub-text elements.
			writeXmlInt(currentElement, EnumTailNodeElement.MULTI_GROUP_TEXT_COUNT, subTextCount);
			
			for(int i = 0; i < subTextCount; i++){
				// Sub-texts are numbered from 1, and only each one's content is stored.
				Element subTextElement = addElement(currentElement, 
						XmlDefine.replaceString("<Text><Text?>", i+1));
				ComponentText subText = (ComponentText) componentText.getTextList().get(i);
				String subtextContent = subText.getContent();
				writeXmlBase64String(subTextElement, EnumTailNodeElement.MULTI_GROUP_TEXT_SUBTEXT_CONTENT, subtextContent);
			}
		}
	}
	public static void addComponentDatasource(Element startElement,ComponentBase component) {
		Element currentElement;
		List<ExSurface> depList = component.getDependList();
		// An empty dependency list writes no DataSource element.
		if(depList.size() == 0)
			return;
		int i = 0;
		for(ExSurface tempExSerface: depList) {
			// The numbered element, counted from 1, is created before the type is checked. An
			// entry whose type matches none of the four still leaves an empty element and uses up
			// its number.
			currentElement = addElement(startElement, XmlDefine.replaceString("<DataSource><Datasource?>", i+1));
			if(tempExSerface.type == ExSurface.CONSTDATA)
				addComponentScreenDatasource(currentElement, tempExSerface);
			else if(tempExSerface.type == ExSurface.SERIALDATA)
				addComponentSerialDatasource(currentElement, tempExSerface);
			else if(tempExSerface.type == ExSurface.DATEDATA)
				addComponentDateDatasource(currentElement, tempExSerface);
			else if(tempExSerface.type == ExSurface.TIMEDATA)
				addComponentTimeDatasource(currentElement, tempExSerface);
			i++;
		}
	}
	public static void addComponentScreenDatasource(Element startElement,ExSurface tempExSerface) {
		Element currentElement = null;
		currentElement = addElement(startElement, "<Screen>");
		String screenData=tempExSerface.getObjContent();
		writeXmlBase64String(currentElement, EnumTailNodeElement.DS_SCREEN_STRING, screenData);
		// The screen kind is always written as the fixed value 7.
		int objType = 7;
		writeXmlInt(currentElement, EnumTailNodeElement.DS_COMMON_KIND, objType);
	}
	public static void addComponentDateDatasource(Element startElement,ExSurface tempExSerface) {
		Element currentElement = null;
		currentElement = addElement(startElement, "<Date>");
		// Date and time sources store only the surface's content string, Base64-encoded.
		String dateData=tempExSerface.ObjContent;
		writeXmlBase64String(currentElement, EnumTailNodeElement.DS_DATE_TYPE, dateData);
	}
	public static void addComponentTimeDatasource(Element startElement,ExSurface tempExSerface) {
		Element currentElement = null;
		currentElement = addElement(startElement, "<Time>");
		String timeData=tempExSerface.ObjContent;
		writeXmlBase64String(currentElement, EnumTailNodeElement.DS_TIME_TYPE, timeData);
	}

	public static void addComponentSerialDatasource(Element serialDatasourceElement,ExSurface tempExSerface) {
		Element currentElement = null;
		SerialObject ss = (SerialObject) tempExSerface.getExtObj();
		// Without an attached SerialObject nothing more is written, and the caller's numbered
		// DataSource element stays empty.
		if(ss == null)
			return;
		currentElement = addElement(serialDatasourceElement, "<Serial>");
		String currentSerialString=tempExSerface.ObjContent;
		writeXmlBase64String(currentElement, EnumTailNodeElement.DS_SERIAL_CUR_VALUE, currentSerialString);
		// The current value comes from the surface's content, while every setting after it comes
		// from the SerialObject.
		int directionType=ss.getChangeType();
		writeXmlInt(currentElement, EnumTailNodeElement.DS_SERIAL_INCREASE_DIR, directionType);
		int autoReseted=ss.getAutoReset();
		writeXmlInt(currentElement, EnumTailNodeElement.DS_SERIAL_AUTO_RESET, autoReseted);
		int changeFreqency=ss.getChangeFreq();
		writeXmlInt(currentElement, EnumTailNodeElement.DS_SERIAL_CHANGE_FREQ, changeFreqency);
		String resetThresholdString=ss.getLimit();
		writeXmlBase64String(currentElement, EnumTailNodeElement.DS_SERIAL_RESET_TH_STR, resetThresholdString);
		int thresholdStep=ss.getStep();
		writeXmlInt(currentElement, EnumTailNodeElement.DS_SERIAL_CHANGE_COUNT, thresholdStep);
		String resetValueString=ss.getValAfterReset();
		writeXmlBase64String(currentElement, EnumTailNodeElement.DS_SERIAL_RESET_VALUE, resetValueString);

	}

	public static void addComponentOneDCodeAttribute(Element startElement,ComponentBase component) {
		Element currentElement;
		if(component instanceof ComponentOneDCode){
			currentElement = addElement(startElement, "<Codebar>");
			// Both code types use a Codebar element and are told apart only by this Type
			// attribute.
			currentElement.addAttribute("Type", "One-Dimensional");
			ComponentOneDCode code = (ComponentOneDCode) component;
			writeXmlFloat(currentElement, EnumTailNodeElement.CODEBAR_COMMON_WIDTH, code.getWidth());
			writeXmlFloat(currentElement, EnumTailNodeElement.CODEBAR_COMMON_HEIGHT, code.getHeight());
			writeXmlFloat(currentElement, EnumTailNodeElement.CODEBAR_COMMON_LEFT, code.getLeft());
			writeXmlFloat(currentElement, EnumTailNodeElement.CODEBAR_COMMON_TOP, code.getTop());
			writeXmlFloat(currentElement, EnumTailNodeElement.CODEBAR_STANDARD_BAR_WIDTH, code.getBarWidth());
			writeXmlFloat(currentElement, EnumTailNodeElement.CODEBAR_STANDARD_BAR_HEIGHT, code.getBarHeight());
			
			String barcodeFormat = code.getBarcodeFormat();
			// barcodeFormat must be non-null because equals is called on it. An unlisted format
			// gets 20, the same number as CODE_128.
			int symbology = 20;
			if(barcodeFormat.equals("CODE_128"))
				symbology = 20;
			else if (barcodeFormat.equals("CODE_39"))
				symbology = 8;
			else if (barcodeFormat.equals("CODE_93"))
				symbology = 25;
			else if (barcodeFormat.equals("EAN_13"))
				symbology = 13;
			writeXmlInt(currentElement, EnumTailNodeElement.CODEBAR_ZINT_SYMBOLOGY, symbology);
			writeXmlInt(currentElement, EnumTailNodeElement.CODEBAR_ZINT_SHOW_HRT, code.getEnableShowHrt());
			
			writeXmlBase64String(currentElement, EnumTailNodeElement.CODEBAR_COMMON_NAME, code.getObjName());
			writeXmlFloat(currentElement, EnumTailNodeElement.CODEBAR_COMMON_ANGLE, (float)Math.toRadians(code.getRotation()));
			writeXmlFloat(currentElement, EnumTailNodeElement.CODEBAR_LOGFONT_HEIGHT, code.getFontSize());
			writeXmlBase64String(currentElement, EnumTailNodeElement.CODEBAR_LOGFONT_FACE_NAME, code.getFontName());
		}
	}

	public static void addComponentTwoDCodeAttribute(Element startElement,ComponentBase component) {
		Element currentElement;
		if(component instanceof ComponentTwoDCode){
			currentElement = addElement(startElement, "<Codebar>");
			currentElement.addAttribute("Type", "Two-Dimensional");
			ComponentTwoDCode code = (ComponentTwoDCode) component;
			writeXmlFloat(currentElement, EnumTailNodeElement.CODEBAR_COMMON_WIDTH, code.getWidth());
			writeXmlFloat(currentElement, EnumTailNodeElement.CODEBAR_COMMON_HEIGHT, code.getHeight());
			writeXmlFloat(currentElement, EnumTailNodeElement.CODEBAR_COMMON_LEFT, code.getLeft());
			writeXmlFloat(currentElement, EnumTailNodeElement.CODEBAR_COMMON_TOP, code.getTop());
			writeXmlFloat(currentElement, EnumTailNodeElement.CODEBAR_STANDARD_BAR_WIDTH, code.getBarWidth());
			writeXmlFloat(currentElement, EnumTailNodeElement.CODEBAR_STANDARD_BAR_HEIGHT, code.getBarHeight());
			
			String barcodeFormat = code.getBarcodeFormat();
			// Unlisted two-dimensional formats fall back to 58, the same number as QR_CODE.
			int symbology = 58;
			if(barcodeFormat.equals("QR_CODE"))
				symbology = 58;
			else if (barcodeFormat.equals("DATA_MATRIX"))
				symbology = 71;
			else if (barcodeFormat.equals("PDF_417"))
				symbology = 55;

			writeXmlInt(currentElement, EnumTailNodeElement.CODEBAR_ZINT_SYMBOLOGY, symbology);
			writeXmlInt(currentElement, EnumTailNodeElement.CODEBAR_ZINT_SHOW_HRT, code.getEnableShowHrt());
			
			writeXmlBase64String(currentElement, EnumTailNodeElement.CODEBAR_COMMON_NAME, code.getObjName());
			writeXmlFloat(currentElement, EnumTailNodeElement.CODEBAR_COMMON_ANGLE, (float)Math.toRadians(code.getRotation()));
			writeXmlFloat(currentElement, EnumTailNodeElement.CODEBAR_LOGFONT_HEIGHT, code.getFontSize());
			writeXmlBase64String(currentElement, EnumTailNodeElement.CODEBAR_LOGFONT_FACE_NAME, code.getFontName());
		}
	}

	public static void addComponentPictureAttribute(Element startElement,ComponentBase component) {
		Element currentElement;
		if (component instanceof ComponentImage) {
			currentElement = addElement(startElement, "<Picture>");
			ComponentImage image = (ComponentImage) component;
			writeXmlBase64String(currentElement, EnumTailNodeElement.PICTURE_COMMON_NAME, image.getObjName());
			
			writeXmlFloat(currentElement, EnumTailNodeElement.PICTURE_COMMON_WIDTH, image.getWidth());
			writeXmlFloat(currentElement, EnumTailNodeElement.PICTURE_COMMON_HEIGHT, image.getHeight());
			writeXmlFloat(currentElement, EnumTailNodeElement.PICTURE_COMMON_LEFT, image.getLeft());
			writeXmlFloat(currentElement, EnumTailNodeElement.PICTURE_COMMON_TOP, image.getTop());
			writeXmlFloat(currentElement, EnumTailNodeElement.PICTURE_COMMON_ANGLE, (float) Math.toRadians(image.getRotation()));
			// The bitmap must not be null; it is PNG-encoded and stored as Base64 text.
			Bitmap bmp = image.getBitmap();
			 ByteArrayOutputStream baos = new ByteArrayOutputStream(); 
			 bmp.compress(Bitmap.CompressFormat.PNG, 100, baos); 
			 byte[] tempBuf= baos.toByteArray(); 
			writeXmlBuf(currentElement, EnumTailNodeElement.PICTURE_DATASOURCE_PICBUF_DATA, tempBuf);
		}
	}

	public static void writeComponentLineAttribute(Element startElement,ComponentBase component) {
		Element currentElement;
		if(component instanceof ComponentLine){
			currentElement = addElement(startElement, "<Shape>");
			ComponentLine line = (ComponentLine) component;
			currentElement.addAttribute("Shape", "Line");
			writeXmlBase64String(currentElement, EnumTailNodeElement.SHAPE_COMMON_NAME, line.getObjName());
			
			writeXmlFloat(currentElement, EnumTailNodeElement.SHAPE_COMMON_WIDTH, line.getWidth());
			writeXmlFloat(currentElement, EnumTailNodeElement.SHAPE_COMMON_HEIGHT, line.getHeight());
			// Position comes from the line's end points rather than from left and top: the first
			// point supplies left and top, and the end point supplies right and bottom.
			PointF p = line.getFirstPoint();
			writeXmlFloat(currentElement, EnumTailNodeElement.SHAPE_COMMON_LEFT, p.x);
			writeXmlFloat(currentElement, EnumTailNodeElement.SHAPE_COMMON_TOP, p.y);
			p = line.getEndPoint();
			writeXmlFloat(currentElement, EnumTailNodeElement.SHAPE_STANDARD_RIGHT, p.x );
			writeXmlFloat(currentElement, EnumTailNodeElement.SHAPE_STANDARD_BOTTOM, p.y);
			writeXmlFloat(currentElement, EnumTailNodeElement.SHAPE_COMMON_ANGLE, (float) Math.toRadians(line.getRotation()));
			writeXmlFloat(currentElement, EnumTailNodeElement.SHAPE_THICKNESS, line.getThinkness());
			// The return value of isVisualLine goes straight to the integer writer.
			writeXmlInt(currentElement, EnumTailNodeElement.SHAPE_VISUAL_LINE, line.isVisualLine());
		}		
	}
	public static void writeComponentShapeAttribute(Element startElement,ComponentBase component) {
		Element currentElement;
		if(component instanceof ComponentShape){
			currentElement = addElement(startElement, "<Shape>");
			ComponentShape shape = (ComponentShape) component;
			// The shape alias is stored twice, as the Shape attribute and as the SHAPE_KIND leaf;
			// lines share the Shape element name with the attribute fixed to "Line".
			currentElement.addAttribute("Shape", shape.getShapeAlias());
			writeXmlBase64String(currentElement, EnumTailNodeElement.SHAPE_COMMON_NAME, shape.getObjName());
			writeXmlFloat(currentElement, EnumTailNodeElement.SHAPE_COMMON_WIDTH, shape.getWidth());
			writeXmlFloat(currentElement, EnumTailNodeElement.SHAPE_COMMON_HEIGHT, shape.getHeight());
			writeXmlFloat(currentElement, EnumTailNodeElement.SHAPE_COMMON_LEFT, shape.getLeft());
			writeXmlFloat(currentElement, EnumTailNodeElement.SHAPE_COMMON_TOP, shape.getTop());
			writeXmlFloat(currentElement, EnumTailNodeElement.SHAPE_COMMON_ANGLE, (float) Math.toRadians(shape.getRotation()));
			writeXmlFloat(currentElement, EnumTailNodeElement.SHAPE_THICKNESS, shape.getThinkness());
			//写入shape的类型
			writeXmlString(currentElement, EnumTailNodeElement.SHAPE_KIND, shape.getShapeAlias());
		}		
	}

}
