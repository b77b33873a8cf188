/*
 * Defines the tag paths for a label document kept as nested "<Name>" tags, and the string helpers
 * that fill in and split those paths. EnumNode names sections and component or data-source kinds,
 * and mNodeMap gives the tag for each component kind. EnumTailNodeElement names leaf attributes,
 * and mXmlKeyElement gives each one a relative chain such as "<Common><Left>". Several section
 * constants carry a '?' slot, which replaceString fills with a number or cutString removes, and
 * parserNodeStrs turns any chain back into its list of tag names. All members are static and set
 * during class initialization, so no call order is needed.
 */
package com.braberio;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds only static members: two enums, two lookup maps, the path constants and the string
 * helpers. Every path string uses the same "<Name><Name>..." form, so any two can be joined by
 * plain concatenation and split again with parserNodeStrs.
 */
public class XmlDefine {
	/**
	 * Kinds of document node, used as keys into mNodeMap. The trailing comma after the last
	 * constant is legal Java and adds no constant.
	 */
	public enum EnumNode {
		/**
		 * XML_NODE_NULL leads the list. The next six kinds are top-level sections with matching
		 * path constants below (headNode, labelNode, pageNode, printNode, componentNode,
		 * datasourceNode). XML_COMPONENT_TEXT is the only kind on this row with an mNodeMap entry.
		 */
		XML_NODE_NULL, XML_HEAD, XML_LABEL, XML_PAGE_PAR, XML_PRINT_PAR, XML_COMPONENT, XML_DATASOURCE, XML_COMPONENT_TEXT,

		/**
		 * The remaining component kinds. All of them except XML_COMPONENT_ELLIPSE have entries in
		 * mNodeMap, so looking up the ellipse kind returns null.
		 */
		XML_COMPONENT_MULTI_GROUP_TEXT, XML_COMPONENT_CODEBAR, XML_COMPONENT_PICTURE, XML_COMPONENT_SHAPE, XML_COMPONENT_BOX, XML_COMPONENT_ELLIPSE, XML_COMPONENT_LINE,

		/**
		 * Data-source kinds and the preview kind. Each has a tag constant further down
		 * (dsScreenNode through dsDatabaseNode, plus previewImageNode), but none of them is a key
		 * in mNodeMap.
		 */
		XML_DS_SCREEN, XML_DS_OBJECT, XML_DS_DATE, XML_DS_TIME, XML_DS_SERIAL, XML_DS_DATABASE, XML_DS_AI, XML_PREVIEW_IMAGE,
	}

	/**
	 * Built with double-brace initialization: the anonymous HashMap subclass runs its instance
	 * initializer once, while XmlDefine's static fields are being set up. It can name
	 * componentTextNode and the other tag constants even though they are declared further down,
	 * because they are compile-time constant strings whose values are inlined, so no entry is
	 * stored as null. Calling get with a kind that has no entry, such as XML_HEAD or any XML_DS_
	 * kind, returns null.
	 */
	public static final HashMap<EnumNode, String> mNodeMap = new HashMap<EnumNode, String>() {
		{
			// Each component kind maps to a single tag. "<Text>" is also the first segment of
			// subtextNode, so the same name appears at two levels of a path.
			put(EnumNode.XML_COMPONENT_TEXT, componentTextNode);
			put(EnumNode.XML_COMPONENT_MULTI_GROUP_TEXT, componentMultiGroupTextNode);
			put(EnumNode.XML_COMPONENT_CODEBAR, componentCodebarNode);
			put(EnumNode.XML_COMPONENT_PICTURE, componentPictureNode);
			// "<Shape>" is also the value stored for PAGE_SHAPE in mXmlKeyElement. Only the
			// position of a tag within the full path tells the two apart.
			put(EnumNode.XML_COMPONENT_SHAPE, componentShapeNode);
			put(EnumNode.XML_COMPONENT_BOX, componentBoxNode);
			put(EnumNode.XML_COMPONENT_LINE, componentLineNode);
		}
	};

	/**
	 * Keys for leaf attributes. The prefix of each constant (PAGE_, DS_, TEXT_, MULTI_GROUP_TEXT_,
	 * CODEBAR_, PICTURE_, SHAPE_) names the section or component kind it belongs to, and
	 * mXmlKeyElement holds its tag chain. Keys with different prefixes often map to identical
	 * chains, so the constant carries context that the string alone does not.
	 */
	public enum EnumTailNodeElement {
		/**
		 * TAG_NULL is never put into mXmlKeyElement, so looking it up returns null.
		 */
		TAG_NULL,

		/**
		 * Page geometry and printer settings. Each maps to a single-level tag; for example,
		 * PAGE_DPI maps to "<DPI>".
		 */
		PAGE_PAGESIZEWIDTH_WIDTH, PAGE_PAGESIZEWIDTH_HEIGHT, PAGE_LABELSIZEWIDTH_WIDTH, PAGE_LABELSIZEWIDTH_HEIGHT, PAGE_DPI,
		PAGE_PAGE_TYPE, PAGE_SPEED, PAGE_DENSITY, PAGE_GAP_SIZE, PAGE_OFFSET, PAGE_REFERENCE_X, PAGE_REFERENCE_Y, PAGE_RIBBON_ON,
		PAGE_PEEL_ON, PAGE_CUTTER_MODE, PAGE_PARTIALCUTTER_ON, PAGE_TEAR_ON, PAGE_DIRECTION_X, PAGE_DIRECTION_Y, PAGE_SHIFT,
		PAGE_RADIUS, PAGE_SHAPE, PAGE_PRINT_FRAME, PAGE_PRINT_DIR, PAGE_PRINT_BOTH,

		/**
		 * Grid layout keys: row and column counts, their spacing, and the four edge distances.
		 * PAGE_PRINT_MODE maps to "<PrintMode1>".
		 */
		PAGE_PAGE_ROW, PAGE_PAGE_COL, PAGE_ROW_SPACE, PAGE_COL_SPACE,
		PAGE_LEFT_DIS, PAGE_TOP_DIS, PAGE_RIGHT_DIS, PAGE_BOTTOM_DIS, PAGE_PRINT_MODE, PAGE_PRINT_AS_PAGEMODE,

		/**
		 * Background image and lace keys. Each of the four lace edges has a Have flag, a Size, a
		 * Margin, and a Width (left, right) or Height (top, bottom).
		 */
		PAGE_HAVE_BK_IMAGE, PAGE_HAVE_LEFT_LACE, PAGE_HAVE_RIGHT_LACE, PAGE_HAVE_TOP_LACE, PAGE_HAVE_BOTTOM_LACE, PAGE_BK_IMAGE_SIZE,
		PAGE_LEFT_LACE_SIZE, PAGE_RIGHT_LACE_SIZE, PAGE_TOP_LACE_SIZE, PAGE_BOTTOM_LACE_SIZE,
		PAGE_BK_IMAGE_LEFT_MARGIN, PAGE_BK_IMAGE_RIGHT_MARGIN, PAGE_BK_IMAGE_TOP_MARGIN, PAGE_BK_IMAGE_BOTTOM_MARGIN,
		PAGE_LEFT_LACE_MARGIN, PAGE_LEFT_LACE_WIDTH, PAGE_RIGHT_LACE_MARGIN, PAGE_RIGHT_LACE_WIDTH,
		PAGE_TOP_LACE_MARGIN, PAGE_TOP_LACE_HEIGHT, PAGE_BOTTOM_LACE_MARGIN, PAGE_BOTTOM_LACE_HEIGHT,
		PAGE_LAYOUT_BYONESELF, PAGE_MULTILE_LABEL,
		/**
		 * Image data buffers. Each maps to a single-level tag whose name ends in "ImageDate".
		 */
		PAGE_BK_IMAGE_BUF, PAGE_LEFT_LACE_BUF, PAGE_RIGHT_LACE_BUF, PAGE_TOP_LACE_BUF, PAGE_BOTTOM_LACE_BUF,

		/**
		 * Character-control options for data sources. All of them map to chains under "<Ctl>".
		 * Each cut or reserve flag has a paired _CNT key whose tag ends in "Count".
		 */
		DS_COMMON_CHAR_CTL_TRIM_LEFT_SPACE, DS_COMMON_CHAR_CTL_TRIM_RIGHT_SPACE, DS_COMMON_CHAR_CTL_CUT_LEFT_CHAR,
		DS_COMMON_CHAR_CTL_CUT_LEFT_CHAR_CNT, DS_COMMON_CHAR_CTL_CUT_RIGHT_CHAR, DS_COMMON_CHAR_CTL_CUT_RIGHT_CHAR_CNT,
		DS_COMMON_CHAR_CTL_RESERVE_LEFT_CHAR, DS_COMMON_CHAR_CTL_RESERVE_LEFT_CHAR_CNT,
		DS_COMMON_CHAR_CTL_RESERVE_RIGHT_CHAR, DS_COMMON_CHAR_CTL_RESERVE_RIGHT_CHAR_CNT,
		/**
		 * The minimum and maximum limits each have an enable flag, an alarm flag and the limit
		 * value. DS_COMMON_RESERVE_MODE_WHEN_MAX also maps under "<Ctl>", even though its name
		 * lacks CHAR_CTL.
		 */
		DS_COMMON_CHAR_CTL_UPPER, DS_COMMON_CHAR_CTL_LOWER, DS_COMMON_CHAR_CTL_MIN_CAPACITY_CTL,
		DS_COMMON_CHAR_CTL_ALARM_WHEN_MIN, DS_COMMON_CHAR_CTL_MIN_CAPACITY, DS_COMMON_CHAR_CTL_MAX_CAPACITY_CTL,
		DS_COMMON_CHAR_CTL_ALARM_WHEN_MAX, DS_COMMON_CHAR_CTL_MAX_CAPACITY, DS_COMMON_RESERVE_MODE_WHEN_MAX,
		DS_COMMON_CHAR_CTL_FILL_MODE_WHEN_MIN, DS_COMMON_CHAR_CTL_FILL_CHAR, DS_COMMON_CHAR_CTL_PREFIX,
		DS_COMMON_CHAR_CTL_SUFFIX,
		/**
		 * Fields shared by data sources, each at a single level; for example, DS_COMMON_KIND maps
		 * to "<DsKind>".
		 */
		DS_COMMON_KIND, DS_COMMON_FIELD_ID, DS_COMMON_SHARED_COMMPONENT_NAME, DS_COMMON_OBJECT_CONTENT,
		/**
		 * Database source keys for connection, query and record stepping. The IncreaseDir,
		 * IncreaseStep and ChangeFreq tags are also used by the object and serial keys, so the
		 * same leaf name appears under different data-source tags.
		 */
		DS_DB_ALIAS, DS_DB_TYPE, DS_DB_SOURCE, DS_DB_NAME, DS_DB_USE_TABLES, DS_DB_CONDITION, DS_DB_SQLSTRING,
		DS_DB_FIELD, DS_DB_HDR, DS_DB_CUR_RECORD, DS_DB_INCREASE_DIR, DS_DB_MAX_LIMIT, DS_DB_RESET_VAL,
		DS_DB_INCREASE_STEP,
		DS_DB_CHANGE_FREQ, DS_DB_CHANGE_COUNT, DS_DB_AUTO_RESET,
		DS_SCREEN_STRING,
		/**
		 * Date and time keys share the tags "<EnShift>", "<Shift>" and "<ShiftUnit>", and
		 * "<Shift>" is also PAGE_SHIFT's tag. Only the enclosing path distinguishes them.
		 */
		DS_DATE_TYPE,
		DS_DATE_ENABLE_SHIFT, DS_DATE_SHIFT, DS_DATE_SHIFT_UNIT,
		DS_TIME_TYPE,
		DS_TIME_ENABLE_SHIFT, DS_TIME_SHIFT, DS_TIME_SHIFT_UNIT,
		/**
		 * AI and object source keys. DS_OBJECT_AUTO_RESET maps to "<IsAutoReset>", while the
		 * database and serial reset keys map to "<AutoReset>".
		 */
		DS_AI_CODE, DS_AI_DESCRIPTION, DS_AI_SAMPLE, DS_OBJECT_NAME, DS_OBJECT_INCREASE_DIR,
		DS_OBJECT_INCREASE_STEP, DS_OBJECT_AUTO_RESET, DS_OBJECT_RESET_TH, DS_OBJECT_RESET_ORGIN_VAL,
		DS_OBJECT_CHANGEFREQ,
		/**
		 * Serial counter keys. The reset threshold has a string form, "<ResetThStr>", and an
		 * integer form, "<ResetTh>"; the integer form shares its tag with DS_OBJECT_RESET_TH.
		 */
		DS_SERIAL_CUR_VALUE, DS_SERIAL_RESET_TH_STR, DS_SERIAL_RESET_VALUE, DS_SERIAL_INCREASE_DIR,
		DS_SERIAL_INCREASE_STEP, DS_SERIAL_AUTO_RESET, DS_SERIAL_RESET_TH_INT, DS_SERIAL_RESET_ORGIN_VALUE,
		DS_SERIAL_CHANGE_FREQ, DS_SERIAL_CHANGE_COUNT, DS_SERIAL_KEEP_LENGTH,

		/**
		 * Text component attributes. All five component groups (TEXT_, MULTI_GROUP_TEXT_,
		 * CODEBAR_, PICTURE_, SHAPE_) have these same 13 COMMON_ slots, each mapped to a chain
		 * under "<Common>".
		 */
		TEXT_COMMON_LEFT, TEXT_COMMON_TOP, TEXT_COMMON_CENTERX, TEXT_COMMON_CENTERY,
		TEXT_COMMON_WIDTH, TEXT_COMMON_HEIGHT, TEXT_COMMON_ANGLE, TEXT_COMMON_FCOLOR,
		TEXT_COMMON_BCOLOR, TEXT_COMMON_NAME, TEXT_COMMON_NON_PRINTELEMENT, TEXT_COMMON_IS_PRINT_VARIANT, TEXT_COMMON_PRINT_AS_INSTRUCT,
		TEXT_STANDARD_LFWIDTH, TEXT_STANDARD_STANDARD_WIDTH, TEXT_STANDARD_AVE_CHAR_WIDTH, TEXT_STANDARD_FONT_HEIGHT,
		/**
		 * Fourteen font fields, each under "<LogFont>". The MULTI_GROUP_TEXT_ and CODEBAR_ groups
		 * reuse exactly these fourteen tag chains.
		 */
		TEXT_LOGFONT_HEIGHT, TEXT_LOGFONT_WIDTH, TEXT_LOGFONT_ESCAPEMENT, TEXT_LOGFONT_ORIENTATION,
		TEXT_LOGFONT_WEIGHT, TEXT_LOGFONT_ITALIC, TEXT_LOGFONT_UNDERLINE, TEXT_LOGFONT_STRIKEOUT, TEXT_LOGFONT_CHARSET,
		TEXT_LOGFONT_OUT_PRECISION, TEXT_LOGFONT_CLIP_PRECISION, TEXT_LOGFONT_QUALITY, TEXT_LOGFONT_PITCH_AND_FAMILY,
		/**
		 * TEXT_ROW_SPACE maps to "<RowSpace>" and TEXT_WORD_SPACE maps to "<ColSpace>", both
		 * single-level.
		 */
		TEXT_LOGFONT_FACE_NAME, TEXT_ROW_SPACE, TEXT_WORD_SPACE,
		/**
		 * Style keys, all under "<Style>". TEXT_STYLE_STYLE maps to "<Style><Style>", which splits
		 * into two segments that are both "Style".
		 */
		TEXT_STYLE_STYLE, TEXT_STYLE_SIZE_TYPE, TEXT_STYLE_AUTO_SIZE, TEXT_STYLE_HORI_ALIGN, TEXT_STYLE_VERT_ALIGN,
		TEXT_STYLE_MIN_FONT_SIZE, TEXT_STYLE_MAX_FONT_SIZE, TEXT_STYLE_MIN_SCALE, TEXT_STYLE_MAX_SCALE,
		TEXT_STYLE_VER_POSITION, TEXT_STYLE_HOR_POSITION, TEXT_STYLE_MIRROR, TEXT_STYLE_INVERSE,
		/**
		 * Bitmap font keys, each mapped to a single-level tag.
		 */
		TEXT_IS_BITMAPFONT, TEXT_BITMAP_DOTS, TEXT_BITMAP_SCALE, TEXT_FONT_SIZE, TEXT_BITMAPFONT_NAME,

		/**
		 * Multi-group text keys use the same tag chains as the matching TEXT_ keys. The group has
		 * no row or word spacing keys, and the next lines add three keys of its own.
		 */
		MULTI_GROUP_TEXT_COMMON_LEFT, MULTI_GROUP_TEXT_COMMON_TOP, MULTI_GROUP_TEXT_COMMON_CENTERX, MULTI_GROUP_TEXT_COMMON_CENTERY,
		MULTI_GROUP_TEXT_COMMON_WIDTH, MULTI_GROUP_TEXT_COMMON_HEIGHT, MULTI_GROUP_TEXT_COMMON_ANGLE, MULTI_GROUP_TEXT_COMMON_FCOLOR,
		MULTI_GROUP_TEXT_COMMON_BCOLOR, MULTI_GROUP_TEXT_COMMON_NAME, MULTI_GROUP_TEXT_COMMON_NON_PRINTELEMENT, MULTI_GROUP_TEXT_COMMON_IS_PRINT_VARIANT, MULTI_GROUP_TEXT_COMMON_PRINT_AS_INSTRUCT,
		MULTI_GROUP_TEXT_STANDARD_LFWIDTH, MULTI_GROUP_TEXT_STANDARD_STANDARD_WIDTH, MULTI_GROUP_TEXT_STANDARD_AVE_CHAR_WIDTH, MULTI_GROUP_TEXT_STANDARD_FONT_HEIGHT,
		/**
		 * Keys the text group lacks: "<Standard><Directory>", "<Standard><TextCount>", and the
		 * single-level "<SubContent>".
		 */
		MULTI_GROUP_TEXT_STANDARD_DIRECTORY, MULTI_GROUP_TEXT_COUNT, MULTI_GROUP_TEXT_SUBTEXT_CONTENT,
		MULTI_GROUP_TEXT_LOGFONT_HEIGHT, MULTI_GROUP_TEXT_LOGFONT_WIDTH, MULTI_GROUP_TEXT_LOGFONT_ESCAPEMENT, MULTI_GROUP_TEXT_LOGFONT_ORIENTATION,
		MULTI_GROUP_TEXT_LOGFONT_WEIGHT, MULTI_GROUP_TEXT_LOGFONT_ITALIC, MULTI_GROUP_TEXT_LOGFONT_UNDERLINE, MULTI_GROUP_TEXT_LOGFONT_STRIKEOUT, MULTI_GROUP_TEXT_LOGFONT_CHARSET,
		MULTI_GROUP_TEXT_LOGFONT_OUT_PRECISION, MULTI_GROUP_TEXT_LOGFONT_CLIP_PRECISION, MULTI_GROUP_TEXT_LOGFONT_QUALITY, MULTI_GROUP_TEXT_LOGFONT_PITCH_AND_FAMILY,
		MULTI_GROUP_TEXT_LOGFONT_FACE_NAME,
		MULTI_GROUP_TEXT_STYLE_STYLE, MULTI_GROUP_TEXT_STYLE_SIZE_TYPE, MULTI_GROUP_TEXT_STYLE_AUTO_SIZE, MULTI_GROUP_TEXT_STYLE_HORI_ALIGN, MULTI_GROUP_TEXT_STYLE_VERT_ALIGN,
		MULTI_GROUP_TEXT_STYLE_MIN_FONT_SIZE, MULTI_GROUP_TEXT_STYLE_MAX_FONT_SIZE, MULTI_GROUP_TEXT_STYLE_MIN_SCALE, MULTI_GROUP_TEXT_STYLE_MAX_SCALE,
		MULTI_GROUP_TEXT_STYLE_VER_POSITION, MULTI_GROUP_TEXT_STYLE_HOR_POSITION, MULTI_GROUP_TEXT_STYLE_MIRROR, MULTI_GROUP_TEXT_STYLE_INVERSE,
		MULTI_GROUP_TEXT_IS_BITMAPFONT, MULTI_GROUP_TEXT_BITMAP_DOTS, MULTI_GROUP_TEXT_BITMAP_SCALE, MULTI_GROUP_TEXT_FONT_SIZE, MULTI_GROUP_TEXT_BITMAPFONT_NAME,

		/**
		 * Barcode component keys. CODEBAR_COMMON_NAME maps to "<Common><CodebarName>", where the
		 * text kinds use "<Common><TextName>".
		 */
		CODEBAR_COMMON_LEFT, CODEBAR_COMMON_TOP, CODEBAR_COMMON_CENTERX, CODEBAR_COMMON_CENTERY,
		CODEBAR_COMMON_WIDTH, CODEBAR_COMMON_HEIGHT, CODEBAR_COMMON_ANGLE, CODEBAR_COMMON_FCOLOR,
		CODEBAR_COMMON_BCOLOR, CODEBAR_COMMON_NAME, CODEBAR_COMMON_NON_PRINTELEMENT, CODEBAR_COMMON_IS_PRINT_VARIANT, CODEBAR_COMMON_PRINT_AS_INSTRUCT,
		/**
		 * Barcode layout keys, all under "<Standard>".
		 */
		CODEBAR_STANDARD_TYPE, CODEBAR_STANDARD_FONT_SIZE, CODEBAR_STANDARD_WIDTH, CODEBAR_STANDARD_ROTATION, CODEBAR_STANDARD_FONT_NAME, CODEBAR_STANDARD_STANDARD_WIDTH,
		CODEBAR_STANDARD_AVE_CHAR_WIDTH, CODEBAR_STANDARD_BAR_WIDTH, CODEBAR_STANDARD_BAR_HEIGHT, CODEBAR_STANDARD_UINT_WIDTH, CODEBAR_STANDARD_UINT_HEIGHT,
		/**
		 * Barcode encoder settings under "<Zint>". Their leaf tags are written in lower case with
		 * underscores, for example "<Zint><output_options>".
		 */
		CODEBAR_ZINT_SYMBOLOGY, CODEBAR_ZINT_HEIGHT, CODEBAR_ZINT_WHITESPACE_WIDTH, CODEBAR_ZINT_BODER_WIDTH,
		CODEBAR_ZINT_OUTPUT_OPTIONS, CODEBAR_ZINT_FG_COLOUR, CODEBAR_ZINT_BG_COLOUR, CODEBAR_ZINT_SCALE, CODEBAR_ZINT_OPTION_1,
		CODEBAR_ZINT_OPTION_2, CODEBAR_ZINT_OPTION_3, CODEBAR_ZINT_SHOW_HRT, CODEBAR_ZINT_INPUT_MODE,
		CODEBAR_LOGFONT_HEIGHT, CODEBAR_LOGFONT_WIDTH, CODEBAR_LOGFONT_ESCAPEMENT, CODEBAR_LOGFONT_ORIENTATION,
		CODEBAR_LOGFONT_WEIGHT, CODEBAR_LOGFONT_ITALIC, CODEBAR_LOGFONT_UNDERLINE, CODEBAR_LOGFONT_STRIKEOUT, CODEBAR_LOGFONT_CHARSET,
		CODEBAR_LOGFONT_OUT_PRECISION, CODEBAR_LOGFONT_CLIP_PRECISION, CODEBAR_LOGFONT_QUALITY, CODEBAR_LOGFONT_PITCH_AND_FAMILY,
		CODEBAR_LOGFONT_FACE_NAME,

		/**
		 * Picture component keys. Four of its common tags differ from the other groups:
		 * "<BackColor>", "<ObjName>", "<IsNonPrintElement>" and "<IsPrintVariable>".
		 */
		PICTURE_COMMON_LEFT, PICTURE_COMMON_TOP, PICTURE_COMMON_CENTERX, PICTURE_COMMON_CENTERY,
		PICTURE_COMMON_WIDTH, PICTURE_COMMON_HEIGHT, PICTURE_COMMON_ANGLE, PICTURE_COMMON_FCOLOR,
		PICTURE_COMMON_BCOLOR, PICTURE_COMMON_NAME, PICTURE_COMMON_NON_PRINTELEMENT, PICTURE_COMMON_IS_PRINT_VARIANT, PICTURE_COMMON_PRINT_AS_INSTRUCT,
		/**
		 * Picture size, source and scaling keys, all under "<Standard>".
		 */
		PICTURE_STANDARD_PICTURE_SIZE, PICTURE_STANDARD_ORGINAL_WIDTH, PICTURE_STANDARD_ORGINAL_HEIGHT, PICTURE_STANDARD_BITS_PER_PIXEL,
		PICTURE_STANDARD_PICTURE_SOURCE, PICTURE_STANDARD_DATASOURCE, PICTURE_STANDARD_SHOW_COLOR,
		PICTURE_STANDARD_SCALE_MODE, PICTURE_STANDARD_Y_SCALE, PICTURE_STANDARD_X_SCALE, PICTURE_STANDARD_LOCK_XY,
		/**
		 * Image adjustment keys under "<Process>". HORI_TURN and VERT_TURN map to "<HoriMirror>"
		 * and "<VertMirror>".
		 */
		PICTURE_PROCESS_BRIGHTNESS, PICTURE_PROCESS_CHROMINANCE, PICTURE_PROCESS_SATURATION, PICTURE_PROCESS_CONTRAST,
		PICTURE_PROCESS_HORI_TURN, PICTURE_PROCESS_VERT_TURN, PICTURE_GRAY_THRESHOLD, PICTURE_REPEAT,
		PICTURE_REPEAT_WIDTH, PICTURE_REPEAT_HEIGHT,
		/**
		 * Picture source keys. The two PICBUF_ keys map under "<PictureBuffer>", and the other two
		 * are single-level.
		 */
		PICTURE_DATASOURCE_FROM, PICTURE_DATASOURCE_FILE_NAME, PICTURE_DATASOURCE_PICBUF_SIZE, PICTURE_DATASOURCE_PICBUF_DATA,

		/**
		 * Shape component keys, which use the same common slots as the other groups.
		 */
		SHAPE_COMMON_LEFT, SHAPE_COMMON_TOP, SHAPE_COMMON_CENTERX, SHAPE_COMMON_CENTERY,
		SHAPE_COMMON_WIDTH, SHAPE_COMMON_HEIGHT, SHAPE_COMMON_ANGLE, SHAPE_COMMON_FCOLOR,
		SHAPE_COMMON_BCOLOR, SHAPE_COMMON_NAME, SHAPE_COMMON_NON_PRINTELEMENT, SHAPE_COMMON_IS_PRINT_VARIANT, SHAPE_COMMON_PRINT_AS_INSTRUCT,
		/**
		 * Shape drawing keys, all under "<Standard>". SHAPE_STANDARD_RIGHT and
		 * SHAPE_STANDARD_BOTTOM map to "<Right>" and "<Bottom>".
		 */
		SHAPE_THICKNESS, SHAPE_KIND, SHAPE_VISUAL_LINE, SHAPE_RADIUS, SHAPE_LINE_COLOR, SHAPE_FILL_COLOR,
		SHAPE_STANDARD_RIGHT, SHAPE_STANDARD_BOTTOM
	}

	/**
	 * Splits a tag chain into its tag names. For "<NMark><Barlabel>" the first pass takes 1..6 and
	 * gives "NMark"; the search then resumes at 7, giving "Barlabel"; no '<' follows, so the
	 * result is [NMark, Barlabel]. Text between tags is skipped: "<A>x<B>" gives [A, B]. "<>" adds
	 * an empty string. An empty input makes substring(0, 1) throw, and null input throws before
	 * any check.
	 */
	static List<String> parserNodeStrs(String nodeString) {
		List<String> list = new ArrayList<String>();
		// Only the first and last characters are checked. Text between them is not validated
		// beyond finding the brackets.
		String flgHead = nodeString.substring(0, 1);
		String flgTail = nodeString.substring(nodeString.length() - 1, nodeString.length());

		// Input that does not both start with '<' and end with '>' returns null, not an empty
		// list, so callers can tell the two cases apart.
		if (flgHead.equals("<") && flgTail.equals(">")) {
			// Because of the guard above, index is always 0 here.
			int index = nodeString.indexOf("<");
			int index2 = nodeString.indexOf(">");

			// The loop ends as soon as either bracket is missing after the current position. A '<'
			// with no later '>' is therefore dropped.
			while (index >= 0 && index2 >= 0) {
				// ++index skips the '<', and the end bound stops just before the '>', so only the
				// tag name is stored.
				list.add(nodeString.substring(++index, index2));
				// ++index2 moves past the '>' just consumed. The next '<' is searched from there,
				// and the incremented index2 is then reused as the start of the next '>' search.
				index = nodeString.indexOf("<", ++index2);
				// This search starts from the old '>' position plus one, not from the new '<'.
				// That is enough, because each tag's '>' comes after its '<'.
				index2 = nodeString.indexOf(">", index2);
			}

			return list;
		} else {
			return null;
		}
	}

	/**
	 * Replaces the first '?' in ss with value in decimal. For example,
	 * replaceString("<Label><Label?>", 3) gives "<Label><Label3>", and a negative value adds a
	 * minus sign. A string with no '?' is returned unchanged, and null ss throws.
	 */
	public static String replaceString(String ss, int value) {
		String s = ss;
		int idx = s.indexOf("?");

		if (idx != -1) {
			// ++idx drops the '?' itself, so the value sits exactly where the placeholder was and
			// the rest of the string follows it.
			s = String.format("%s%d%s", s.substring(0, idx), value, s.substring(++idx, s.length()));

		}

		return s;
	}

	/**
	 * Removes the first '?' and keeps everything else, turning a slotted tag into a plain one;
	 * cutString("<Component?>") gives "<Component>". Input with no '?' is returned as is.
	 */
	public static String cutString(String ss) {
		String s = ss;
		int idx = s.indexOf("?");

		if (idx != -1) {
			// As in replaceString, ++idx skips the '?' itself, so the two halves join with nothing
			// between them.
			s = String.format("%s%s", s.substring(0, idx), s.substring(++idx, s.length()));
		}
		return s;
	}

	/**
	 * Fills up to three '?' slots from left to right. Each step searches again from the start,
	 * which works because inserted digits never contain '?'. Example: labelNode + componentNode +
	 * subtextNode with 1, 2, 3 gives "<Label><Label1><Component><Component2><Text><Text3>". With
	 * fewer slots the extra values are ignored; with more, the later '?' stay in place.
	 */
	public static String replaceString(String ss, int value1, int value2, int value3) {
		String s = ss;
		int idx = s.indexOf("?");

		if (idx != -1) {
			s = String.format("%s%d%s", s.substring(0, idx), value1, s.substring(++idx, s.length()));

		}

		// The first slot is already filled, so this search finds the second '?'.
		idx = s.indexOf("?");
		if (idx != -1) {
			s = String.format("%s%d%s", s.substring(0, idx), value2, s.substring(++idx, s.length()));
		}

		// The third search finds any slot left after the first two were filled.
		idx = s.indexOf("?");
		if (idx != -1) {
			s = String.format("%s%d%s", s.substring(0, idx), value3, s.substring(++idx, s.length()));
		}

		return s;
	}

	/**
	 * The document's root chain, which splits into [NMark, Barlabel].
	 */
	static final String headNode = "<NMark>" + "<Barlabel>";
	/**
	 * The '?' slot receives a label number through replaceString; for example, 0 gives
	 * "<Label><Label0>".
	 */
	static final String labelNode = "<Label>" + "<Label?>";
	static final String pageNode = "<PageAttribute>";
	static final String printNode = "<PrintAttribute>";
	/**
	 * Has one '?' slot for the component index, which replaceString fills.
	 */
	static final String componentNode = "<Component>" + "<Component?>";
	/**
	 * The same slotted tag as componentNode's second segment, without the "<Component>" wrapper.
	 */
	static final String componentsNode = "<Component?>";
	/**
	 * Has one '?' slot that replaceString fills with a number or cutString removes.
	 */
	static final String datasourceNode = "<DataSource>" + "<Datasource?>";

	/**
	 * Component kind tags. These are the values of mNodeMap; they are compile-time constants, so
	 * that map can read them even though they are declared after it.
	 */
	static final String componentTextNode = "<Text>";
	static final String componentMultiGroupTextNode = "<TextGroup>";
	static final String componentCodebarNode = "<Codebar>";
	static final String componentPictureNode = "<Picture>";
	static final String componentShapeNode = "<Shape>";
	static final String componentBoxNode = "<Box>";
	static final String componentLineNode = "<Line>";

	/**
	 * A slotted sub-text path. Its first segment matches componentTextNode.
	 */
	static final String subtextNode = "<Text>" + "<Text?>";

	/**
	 * The tag for the preview image kind.
	 */
	static final String previewImageNode = "<Preview>";

	/**
	 * Data-source kind tags. No map in this class refers to them.
	 */
	static final String dsDateNode = "<Date>";
	static final String dsTimeNode = "<Time>";
	static final String dsAiNode = "<Ai>";
	static final String dsScreenNode = "<Screen>";
	static final String dsSerialNode = "<Serial>";
	static final String dsObjectNode = "<Object>";
	static final String dsDatabaseNode = "<Database>";

	/**
	 * Built with the same double-brace pattern as mNodeMap and visible only within the package.
	 * Values are relative chains: pageNode + "<DPI>" gives "<PageAttribute><DPI>", which
	 * parserNodeStrs splits into [PageAttribute, DPI]. Many keys share a value (the DS_
	 * IncreaseDir tags, the five groups' "<Common>" slots), so the map cannot be reversed to find
	 * a single key.
	 */
	static final HashMap<EnumTailNodeElement, String> mXmlKeyElement = new HashMap<EnumTailNodeElement, String>() {
		{
			// Page keys map to one tag each and carry no "<Common>" or "<Standard>" level.
			put(EnumTailNodeElement.PAGE_PAGESIZEWIDTH_WIDTH, "<PageSizeWidth>");
			put(EnumTailNodeElement.PAGE_PAGESIZEWIDTH_HEIGHT, "<PageSizeHeight>");
			put(EnumTailNodeElement.PAGE_LABELSIZEWIDTH_WIDTH, "<LabelSizeWidth>");
			put(EnumTailNodeElement.PAGE_LABELSIZEWIDTH_HEIGHT, "<LabelSizeHeight>");
			put(EnumTailNodeElement.PAGE_DPI, "<DPI>");
			put(EnumTailNodeElement.PAGE_PAGE_TYPE, "<PageType>");
			put(EnumTailNodeElement.PAGE_SPEED, "<Speed>");
			put(EnumTailNodeElement.PAGE_DENSITY, "<Density>");
			put(EnumTailNodeElement.PAGE_GAP_SIZE, "<GapSize>");
			put(EnumTailNodeElement.PAGE_OFFSET, "<Offset>");
			put(EnumTailNodeElement.PAGE_REFERENCE_X, "<ReferenceX>");
			put(EnumTailNodeElement.PAGE_REFERENCE_Y, "<ReferenceY>");
			put(EnumTailNodeElement.PAGE_RIBBON_ON, "<RibbonOn>");
			put(EnumTailNodeElement.PAGE_PEEL_ON, "<PeelOn>");
			put(EnumTailNodeElement.PAGE_CUTTER_MODE, "<CutterMode>");
			put(EnumTailNodeElement.PAGE_PARTIALCUTTER_ON, "<PartialCutterOn>");
			put(EnumTailNodeElement.PAGE_TEAR_ON, "<TearOn>");
			put(EnumTailNodeElement.PAGE_DIRECTION_X, "<DirectionX>");
			put(EnumTailNodeElement.PAGE_DIRECTION_Y, "<DirectionY>");
			put(EnumTailNodeElement.PAGE_SHIFT, "<Shift>");
			put(EnumTailNodeElement.PAGE_RADIUS, "<Radius>");
			// PAGE_SHAPE shares "<Shape>" with componentShapeNode, and PAGE_SHIFT shares "<Shift>"
			// with the date and time shift keys.
			put(EnumTailNodeElement.PAGE_SHAPE, "<Shape>");
			put(EnumTailNodeElement.PAGE_PRINT_FRAME, "<PrintFrame>");
			put(EnumTailNodeElement.PAGE_PRINT_DIR, "<PrintDir>");
			put(EnumTailNodeElement.PAGE_PRINT_BOTH, "<PrintBoth>");
			// The enum constants PAGE_PAGE_ROW and PAGE_PAGE_COL map to the shorter "<Rows>" and
			// "<Cols>".
			put(EnumTailNodeElement.PAGE_PAGE_ROW, "<Rows>");
			put(EnumTailNodeElement.PAGE_PAGE_COL, "<Cols>");
			put(EnumTailNodeElement.PAGE_ROW_SPACE, "<RowsSpace>");
			put(EnumTailNodeElement.PAGE_COL_SPACE, "<ColsSpace>");
			put(EnumTailNodeElement.PAGE_LEFT_DIS, "<LeftDis>");
			put(EnumTailNodeElement.PAGE_TOP_DIS, "<TopDis>");
			put(EnumTailNodeElement.PAGE_RIGHT_DIS, "<RightDis>");
			put(EnumTailNodeElement.PAGE_BOTTOM_DIS, "<BottomDis>");
			// Tag strings are matched as written, so "<PrintMode1>" must stay exactly as it is.
			put(EnumTailNodeElement.PAGE_PRINT_MODE, "<PrintMode1>");
			put(EnumTailNodeElement.PAGE_PRINT_AS_PAGEMODE, "<PrintAsPageMode>");
			put(EnumTailNodeElement.PAGE_HAVE_BK_IMAGE, "<HaveBackgroundImage>");
			put(EnumTailNodeElement.PAGE_HAVE_LEFT_LACE, "<HaveLeftLace>");
			put(EnumTailNodeElement.PAGE_HAVE_RIGHT_LACE, "<HaveRightLace>");
			put(EnumTailNodeElement.PAGE_HAVE_TOP_LACE, "<HaveTopLace>");
			put(EnumTailNodeElement.PAGE_HAVE_BOTTOM_LACE, "<HaveBottomLace>");
			put(EnumTailNodeElement.PAGE_BK_IMAGE_SIZE, "<BackgroundImageSize>");
			put(EnumTailNodeElement.PAGE_LEFT_LACE_SIZE, "<LeftLaceSize>");
			put(EnumTailNodeElement.PAGE_RIGHT_LACE_SIZE, "<RightLaceSize>");
			put(EnumTailNodeElement.PAGE_TOP_LACE_SIZE, "<TopLaceSize>");
			put(EnumTailNodeElement.PAGE_BOTTOM_LACE_SIZE, "<BottomLaceSize>");
			put(EnumTailNodeElement.PAGE_BK_IMAGE_LEFT_MARGIN, "<BkImageLeftMargin>");
			put(EnumTailNodeElement.PAGE_BK_IMAGE_RIGHT_MARGIN, "<BkImageRightMargin>");
			put(EnumTailNodeElement.PAGE_BK_IMAGE_TOP_MARGIN, "<BkImageTopMargin>");
			put(EnumTailNodeElement.PAGE_BK_IMAGE_BOTTOM_MARGIN, "<BkImageBottomMargin>");
			put(EnumTailNodeElement.PAGE_LEFT_LACE_MARGIN, "<LeftLaceMargin>");
			put(EnumTailNodeElement.PAGE_LEFT_LACE_WIDTH, "<LeftLaceWidth>");
			put(EnumTailNodeElement.PAGE_RIGHT_LACE_MARGIN, "<RightLaceMargin>");
			put(EnumTailNodeElement.PAGE_RIGHT_LACE_WIDTH, "<RightLaceWidth>");
			put(EnumTailNodeElement.PAGE_TOP_LACE_MARGIN, "<TopLaceMargin>");
			put(EnumTailNodeElement.PAGE_TOP_LACE_HEIGHT, "<TopLaceHeight>");
			put(EnumTailNodeElement.PAGE_BOTTOM_LACE_MARGIN, "<BottomLaceMargin>");
			put(EnumTailNodeElement.PAGE_BOTTOM_LACE_HEIGHT, "<BottomLaceHeight>");

			// Image buffer tags, all single-level and all ending in "ImageDate".
			put(EnumTailNodeElement.PAGE_BK_IMAGE_BUF, "<BackgroungImageDate>");
			put(EnumTailNodeElement.PAGE_LEFT_LACE_BUF, "<LeftLaceImageDate>");
			put(EnumTailNodeElement.PAGE_RIGHT_LACE_BUF, "<RightLaceImageDate>");
			put(EnumTailNodeElement.PAGE_TOP_LACE_BUF, "<TopLaceImageDate>");
			put(EnumTailNodeElement.PAGE_BOTTOM_LACE_BUF, "<BottomLaceImageDate>");

			// Every character-control value starts with "<Ctl>", so the data-source path is joined
			// before it as a whole.
			put(EnumTailNodeElement.DS_COMMON_CHAR_CTL_TRIM_LEFT_SPACE, "<Ctl><TrimLeftSpace>");
			put(EnumTailNodeElement.DS_COMMON_CHAR_CTL_TRIM_RIGHT_SPACE, "<Ctl><TrimRightSpace>");
			put(EnumTailNodeElement.DS_COMMON_CHAR_CTL_CUT_LEFT_CHAR, "<Ctl><CutLeftChar>");
			put(EnumTailNodeElement.DS_COMMON_CHAR_CTL_CUT_LEFT_CHAR_CNT, "<Ctl><CutLeftCharCount>");
			put(EnumTailNodeElement.DS_COMMON_CHAR_CTL_CUT_RIGHT_CHAR, "<Ctl><CutRightChar>");
			put(EnumTailNodeElement.DS_COMMON_CHAR_CTL_CUT_RIGHT_CHAR_CNT, "<Ctl><CutRightCharCount>");
			put(EnumTailNodeElement.DS_COMMON_CHAR_CTL_RESERVE_LEFT_CHAR, "<Ctl><ReserveLeftChar>");
			put(EnumTailNodeElement.DS_COMMON_CHAR_CTL_RESERVE_LEFT_CHAR_CNT, "<Ctl><ReserveLeftCharCount>");
			put(EnumTailNodeElement.DS_COMMON_CHAR_CTL_RESERVE_RIGHT_CHAR, "<Ctl><ReserveRightChar>");
			put(EnumTailNodeElement.DS_COMMON_CHAR_CTL_RESERVE_RIGHT_CHAR_CNT, "<Ctl><ReserveRightCharCount>");
			put(EnumTailNodeElement.DS_COMMON_CHAR_CTL_UPPER, "<Ctl><Upper>");
			put(EnumTailNodeElement.DS_COMMON_CHAR_CTL_LOWER, "<Ctl><Lower>");
			put(EnumTailNodeElement.DS_COMMON_CHAR_CTL_MIN_CAPACITY_CTL, "<Ctl><MinCapacityCtl>");
			put(EnumTailNodeElement.DS_COMMON_CHAR_CTL_ALARM_WHEN_MIN, "<Ctl><AlarmWhenMin>");
			put(EnumTailNodeElement.DS_COMMON_CHAR_CTL_MIN_CAPACITY, "<Ctl><MinCapacity>");
			put(EnumTailNodeElement.DS_COMMON_CHAR_CTL_MAX_CAPACITY_CTL, "<Ctl><MaxCapacityCtl>");
			put(EnumTailNodeElement.DS_COMMON_CHAR_CTL_ALARM_WHEN_MAX, "<Ctl><AlarmWhenMax>");
			put(EnumTailNodeElement.DS_COMMON_CHAR_CTL_MAX_CAPACITY, "<Ctl><MaxCapacity>");
			put(EnumTailNodeElement.DS_COMMON_RESERVE_MODE_WHEN_MAX, "<Ctl><ReserveModeWhenMax>");
			put(EnumTailNodeElement.DS_COMMON_CHAR_CTL_FILL_MODE_WHEN_MIN, "<Ctl><FillModeWhenMin>");
			put(EnumTailNodeElement.DS_COMMON_CHAR_CTL_FILL_CHAR, "<Ctl><FillChar>");
			put(EnumTailNodeElement.DS_COMMON_CHAR_CTL_PREFIX, "<Ctl><Prefix>");
			put(EnumTailNodeElement.DS_COMMON_CHAR_CTL_SUFFIX, "<Ctl><Suffix>");

			// Shared data-source fields, each a single tag.
			put(EnumTailNodeElement.DS_COMMON_KIND, "<DsKind>");
			put(EnumTailNodeElement.DS_COMMON_SHARED_COMMPONENT_NAME, "<SharedComponentName>");
			put(EnumTailNodeElement.DS_COMMON_FIELD_ID, "<FieldId>");
			put(EnumTailNodeElement.DS_COMMON_OBJECT_CONTENT, "<ObjContent>");

			// The screen source's only key.
			put(EnumTailNodeElement.DS_SCREEN_STRING, "<String>");

			put(EnumTailNodeElement.DS_DB_ALIAS, "<DbAlias>");
			put(EnumTailNodeElement.DS_DB_TYPE, "<DbType>");
			put(EnumTailNodeElement.DS_DB_SOURCE, "<Source>");
			put(EnumTailNodeElement.DS_DB_NAME, "<DbName>");
			put(EnumTailNodeElement.DS_DB_USE_TABLES, "<UsedTables>");
			put(EnumTailNodeElement.DS_DB_CONDITION, "<Condition>");
			put(EnumTailNodeElement.DS_DB_SQLSTRING, "<SqlString>");
			put(EnumTailNodeElement.DS_DB_FIELD, "<DbField>");
			put(EnumTailNodeElement.DS_DB_HDR, "<Hdr>");
			put(EnumTailNodeElement.DS_DB_CUR_RECORD, "<CurRecord>");
			// "<IncreaseDir>", "<IncreaseStep>" and "<ChangeFreq>" here are the same strings as
			// the object and serial entries.
			put(EnumTailNodeElement.DS_DB_INCREASE_DIR, "<IncreaseDir>");
			put(EnumTailNodeElement.DS_DB_MAX_LIMIT, "<MaxLimit>");
			put(EnumTailNodeElement.DS_DB_RESET_VAL, "<ResetVal>");
			put(EnumTailNodeElement.DS_DB_INCREASE_STEP, "<IncreaseStep>");
			put(EnumTailNodeElement.DS_DB_CHANGE_FREQ, "<ChangeFreq>");
			put(EnumTailNodeElement.DS_DB_CHANGE_COUNT, "<ChangeCount>");
			// "<AutoReset>" is also the serial source's reset tag.
			put(EnumTailNodeElement.DS_DB_AUTO_RESET, "<AutoReset>");

			// Date keys. Their shift tags are identical to the time keys below.
			put(EnumTailNodeElement.DS_DATE_TYPE, "<DateType>");
			put(EnumTailNodeElement.DS_DATE_ENABLE_SHIFT, "<EnShift>");
			put(EnumTailNodeElement.DS_DATE_SHIFT, "<Shift>");
			put(EnumTailNodeElement.DS_DATE_SHIFT_UNIT, "<ShiftUnit>");

			put(EnumTailNodeElement.DS_TIME_TYPE, "<TimeType>");
			// The same three strings as the date shift entries above.
			put(EnumTailNodeElement.DS_TIME_ENABLE_SHIFT, "<EnShift>");
			put(EnumTailNodeElement.DS_TIME_SHIFT, "<Shift>");
			put(EnumTailNodeElement.DS_TIME_SHIFT_UNIT, "<ShiftUnit>");

			// AI source keys, each a single tag.
			put(EnumTailNodeElement.DS_AI_CODE, "<AiCode>");
			put(EnumTailNodeElement.DS_AI_DESCRIPTION, "<Description>");
			put(EnumTailNodeElement.DS_AI_SAMPLE, "<Sample>");

			put(EnumTailNodeElement.DS_OBJECT_NAME, "<ObjectName>");
			put(EnumTailNodeElement.DS_OBJECT_INCREASE_DIR, "<IncreaseDir>");
			put(EnumTailNodeElement.DS_OBJECT_INCREASE_STEP, "<IncreaseStep>");
			// The object source uses "<IsAutoReset>", while the database and serial sources use
			// "<AutoReset>".
			put(EnumTailNodeElement.DS_OBJECT_AUTO_RESET, "<IsAutoReset>");
			put(EnumTailNodeElement.DS_OBJECT_RESET_TH, "<ResetTh>");
			put(EnumTailNodeElement.DS_OBJECT_RESET_ORGIN_VAL, "<ResetOrginVal>");
			put(EnumTailNodeElement.DS_OBJECT_CHANGEFREQ, "<ChangeFreq>");

			// Serial counter keys, each a single tag.
			put(EnumTailNodeElement.DS_SERIAL_CUR_VALUE, "<CurValue>");
			put(EnumTailNodeElement.DS_SERIAL_RESET_TH_STR, "<ResetThStr>");
			put(EnumTailNodeElement.DS_SERIAL_RESET_VALUE, "<ResetValue>");
			put(EnumTailNodeElement.DS_SERIAL_INCREASE_DIR, "<IncreaseDir>");
			put(EnumTailNodeElement.DS_SERIAL_INCREASE_STEP, "<IncreaseStep>");
			put(EnumTailNodeElement.DS_SERIAL_AUTO_RESET, "<AutoReset>");
			// "<ResetTh>" is also DS_OBJECT_RESET_TH's value, and "<ResetOrginVal>" on the next
			// line is also DS_OBJECT_RESET_ORGIN_VAL's value.
			put(EnumTailNodeElement.DS_SERIAL_RESET_TH_INT, "<ResetTh>");
			put(EnumTailNodeElement.DS_SERIAL_RESET_ORGIN_VALUE, "<ResetOrginVal>");
			put(EnumTailNodeElement.DS_SERIAL_CHANGE_FREQ, "<ChangeFreq>");
			put(EnumTailNodeElement.DS_SERIAL_CHANGE_COUNT, "<ChangeCount>");
			put(EnumTailNodeElement.DS_SERIAL_KEEP_LENGTH, "<KeepLength>");

			// Text common slots. The other groups reuse these strings, except for the name tag and
			// a few picture tags.
			put(EnumTailNodeElement.TEXT_COMMON_LEFT, "<Common><Left>");
			put(EnumTailNodeElement.TEXT_COMMON_TOP, "<Common><Top>");
			put(EnumTailNodeElement.TEXT_COMMON_CENTERX, "<Common><CenterX>");
			put(EnumTailNodeElement.TEXT_COMMON_CENTERY, "<Common><CenterY>");
			put(EnumTailNodeElement.TEXT_COMMON_WIDTH, "<Common><Width>");
			put(EnumTailNodeElement.TEXT_COMMON_HEIGHT, "<Common><Height>");
			put(EnumTailNodeElement.TEXT_COMMON_ANGLE, "<Common><Angle>");
			put(EnumTailNodeElement.TEXT_COMMON_FCOLOR, "<Common><FrontColor>");
			put(EnumTailNodeElement.TEXT_COMMON_BCOLOR, "<Common><BackgroundColor>");
			put(EnumTailNodeElement.TEXT_COMMON_NAME, "<Common><TextName>");
			put(EnumTailNodeElement.TEXT_COMMON_NON_PRINTELEMENT, "<Common><NonPrintElement>");
			put(EnumTailNodeElement.TEXT_COMMON_IS_PRINT_VARIANT, "<Common><IsPrintVariant>");
			put(EnumTailNodeElement.TEXT_COMMON_PRINT_AS_INSTRUCT, "<Common><PrintAsInstruct>");

			// Standard text metrics, each a two-level chain.
			put(EnumTailNodeElement.TEXT_STANDARD_LFWIDTH, "<Standard><LfWidth>");
			put(EnumTailNodeElement.TEXT_STANDARD_STANDARD_WIDTH, "<Standard><StandardWidth>");
			put(EnumTailNodeElement.TEXT_STANDARD_AVE_CHAR_WIDTH, "<Standard><AveCharWidth>");
			put(EnumTailNodeElement.TEXT_STANDARD_FONT_HEIGHT, "<Standard><FontHeight>");

			// Font fields under "<LogFont>". The underline leaf tag is "fUnderline", and the
			// strings must match exactly.
			put(EnumTailNodeElement.TEXT_LOGFONT_HEIGHT, "<LogFont><Height>");
			put(EnumTailNodeElement.TEXT_LOGFONT_WIDTH, "<LogFont><Width>");
			put(EnumTailNodeElement.TEXT_LOGFONT_ESCAPEMENT, "<LogFont><Escapement>");
			put(EnumTailNodeElement.TEXT_LOGFONT_ORIENTATION, "<LogFont><Orientation>");
			put(EnumTailNodeElement.TEXT_LOGFONT_WEIGHT, "<LogFont><Weight>");
			put(EnumTailNodeElement.TEXT_LOGFONT_ITALIC, "<LogFont><Italic>");
			put(EnumTailNodeElement.TEXT_LOGFONT_UNDERLINE, "<LogFont><fUnderline>");
			put(EnumTailNodeElement.TEXT_LOGFONT_STRIKEOUT, "<LogFont><StrikeOut>");
			put(EnumTailNodeElement.TEXT_LOGFONT_CHARSET, "<LogFont><CharSet>");
			put(EnumTailNodeElement.TEXT_LOGFONT_OUT_PRECISION, "<LogFont><OutPrecision>");
			put(EnumTailNodeElement.TEXT_LOGFONT_CLIP_PRECISION, "<LogFont><ClipPrecision>");
			put(EnumTailNodeElement.TEXT_LOGFONT_QUALITY, "<LogFont><Quality>");
			put(EnumTailNodeElement.TEXT_LOGFONT_PITCH_AND_FAMILY, "<LogFont><PitchAndFamily>");
			put(EnumTailNodeElement.TEXT_LOGFONT_FACE_NAME, "<LogFont><FaceName>");

			// Style chains. "<Style><MaxSacle>" is matched as written here and in the multi-group
			// entry below.
			put(EnumTailNodeElement.TEXT_STYLE_STYLE, "<Style><Style>");
			put(EnumTailNodeElement.TEXT_STYLE_SIZE_TYPE, "<Style><SizeType>");
			put(EnumTailNodeElement.TEXT_STYLE_AUTO_SIZE, "<Style><AutoSize>");
			put(EnumTailNodeElement.TEXT_STYLE_HORI_ALIGN, "<Style><HoriAlign>");
			put(EnumTailNodeElement.TEXT_STYLE_VERT_ALIGN, "<Style><VertAlign>");
			put(EnumTailNodeElement.TEXT_STYLE_MIN_FONT_SIZE, "<Style><MinFontSize>");
			put(EnumTailNodeElement.TEXT_STYLE_MAX_FONT_SIZE, "<Style><MaxFontSize>");
			put(EnumTailNodeElement.TEXT_STYLE_MIN_SCALE, "<Style><MinScale>");
			put(EnumTailNodeElement.TEXT_STYLE_MAX_SCALE, "<Style><MaxSacle>");
			put(EnumTailNodeElement.TEXT_STYLE_VER_POSITION, "<Style><VerPosition>");
			put(EnumTailNodeElement.TEXT_STYLE_HOR_POSITION, "<Style><HorPosition>");
			put(EnumTailNodeElement.TEXT_STYLE_MIRROR, "<Style><Mirror>");
			put(EnumTailNodeElement.TEXT_STYLE_INVERSE, "<Style><Inverse>");

			// Text spacing, stored at a single level. The word spacing key maps to "<ColSpace>".
			put(EnumTailNodeElement.TEXT_ROW_SPACE, "<RowSpace>");
			put(EnumTailNodeElement.TEXT_WORD_SPACE, "<ColSpace>");

			// Bitmap font settings, each a single tag.
			put(EnumTailNodeElement.TEXT_IS_BITMAPFONT, "<IsBitmapFont>");
			put(EnumTailNodeElement.TEXT_BITMAP_DOTS, "<BitmapDots>");
			put(EnumTailNodeElement.TEXT_BITMAP_SCALE, "<BitmapScale>");
			put(EnumTailNodeElement.TEXT_FONT_SIZE, "<FontSize>");
			put(EnumTailNodeElement.TEXT_BITMAPFONT_NAME, "<BitmapFontName>");

			// The multi-group text common slots repeat the text strings exactly.
			put(EnumTailNodeElement.MULTI_GROUP_TEXT_COMMON_LEFT, "<Common><Left>");
			put(EnumTailNodeElement.MULTI_GROUP_TEXT_COMMON_TOP, "<Common><Top>");
			put(EnumTailNodeElement.MULTI_GROUP_TEXT_COMMON_CENTERX, "<Common><CenterX>");
			put(EnumTailNodeElement.MULTI_GROUP_TEXT_COMMON_CENTERY, "<Common><CenterY>");
			put(EnumTailNodeElement.MULTI_GROUP_TEXT_COMMON_WIDTH, "<Common><Width>");
			put(EnumTailNodeElement.MULTI_GROUP_TEXT_COMMON_HEIGHT, "<Common><Height>");
			put(EnumTailNodeElement.MULTI_GROUP_TEXT_COMMON_ANGLE, "<Common><Angle>");
			put(EnumTailNodeElement.MULTI_GROUP_TEXT_COMMON_FCOLOR, "<Common><FrontColor>");
			put(EnumTailNodeElement.MULTI_GROUP_TEXT_COMMON_BCOLOR, "<Common><BackgroundColor>");
			put(EnumTailNodeElement.MULTI_GROUP_TEXT_COMMON_NAME, "<Common><TextName>");
			put(EnumTailNodeElement.MULTI_GROUP_TEXT_COMMON_NON_PRINTELEMENT, "<Common><NonPrintElement>");
			put(EnumTailNodeElement.MULTI_GROUP_TEXT_COMMON_IS_PRINT_VARIANT, "<Common><IsPrintVariant>");
			put(EnumTailNodeElement.MULTI_GROUP_TEXT_COMMON_PRINT_AS_INSTRUCT, "<Common><PrintAsInstruct>");

			put(EnumTailNodeElement.MULTI_GROUP_TEXT_STANDARD_LFWIDTH, "<Standard><LfWidth>");
			put(EnumTailNodeElement.MULTI_GROUP_TEXT_STANDARD_STANDARD_WIDTH, "<Standard><StandardWidth>");
			put(EnumTailNodeElement.MULTI_GROUP_TEXT_STANDARD_AVE_CHAR_WIDTH, "<Standard><AveCharWidth>");
			put(EnumTailNodeElement.MULTI_GROUP_TEXT_STANDARD_FONT_HEIGHT, "<Standard><FontHeight>");
			// The two "<Standard>" chains unique to the multi-group kind.
			put(EnumTailNodeElement.MULTI_GROUP_TEXT_STANDARD_DIRECTORY, "<Standard><Directory>");
			put(EnumTailNodeElement.MULTI_GROUP_TEXT_COUNT, "<Standard><TextCount>");

			// The sub-text content tag, at a single level.
			put(EnumTailNodeElement.MULTI_GROUP_TEXT_SUBTEXT_CONTENT, "<SubContent>");

			// Font chains identical to the text component's.
			put(EnumTailNodeElement.MULTI_GROUP_TEXT_LOGFONT_HEIGHT, "<LogFont><Height>");
			put(EnumTailNodeElement.MULTI_GROUP_TEXT_LOGFONT_WIDTH, "<LogFont><Width>");
			put(EnumTailNodeElement.MULTI_GROUP_TEXT_LOGFONT_ESCAPEMENT, "<LogFont><Escapement>");
			put(EnumTailNodeElement.MULTI_GROUP_TEXT_LOGFONT_ORIENTATION, "<LogFont><Orientation>");
			put(EnumTailNodeElement.MULTI_GROUP_TEXT_LOGFONT_WEIGHT, "<LogFont><Weight>");
			put(EnumTailNodeElement.MULTI_GROUP_TEXT_LOGFONT_ITALIC, "<LogFont><Italic>");
			put(EnumTailNodeElement.MULTI_GROUP_TEXT_LOGFONT_UNDERLINE, "<LogFont><fUnderline>");
			put(EnumTailNodeElement.MULTI_GROUP_TEXT_LOGFONT_STRIKEOUT, "<LogFont><StrikeOut>");
			put(EnumTailNodeElement.MULTI_GROUP_TEXT_LOGFONT_CHARSET, "<LogFont><CharSet>");
			put(EnumTailNodeElement.MULTI_GROUP_TEXT_LOGFONT_OUT_PRECISION, "<LogFont><OutPrecision>");
			put(EnumTailNodeElement.MULTI_GROUP_TEXT_LOGFONT_CLIP_PRECISION, "<LogFont><ClipPrecision>");
			put(EnumTailNodeElement.MULTI_GROUP_TEXT_LOGFONT_QUALITY, "<LogFont><Quality>");
			put(EnumTailNodeElement.MULTI_GROUP_TEXT_LOGFONT_PITCH_AND_FAMILY, "<LogFont><PitchAndFamily>");
			put(EnumTailNodeElement.MULTI_GROUP_TEXT_LOGFONT_FACE_NAME, "<LogFont><FaceName>");

			// Style chains identical to the text component's, including "<Style><MaxSacle>".
			put(EnumTailNodeElement.MULTI_GROUP_TEXT_STYLE_STYLE, "<Style><Style>");
			put(EnumTailNodeElement.MULTI_GROUP_TEXT_STYLE_SIZE_TYPE, "<Style><SizeType>");
			put(EnumTailNodeElement.MULTI_GROUP_TEXT_STYLE_AUTO_SIZE, "<Style><AutoSize>");
			put(EnumTailNodeElement.MULTI_GROUP_TEXT_STYLE_HORI_ALIGN, "<Style><HoriAlign>");
			put(EnumTailNodeElement.MULTI_GROUP_TEXT_STYLE_VERT_ALIGN, "<Style><VertAlign>");
			put(EnumTailNodeElement.MULTI_GROUP_TEXT_STYLE_MIN_FONT_SIZE, "<Style><MinFontSize>");
			put(EnumTailNodeElement.MULTI_GROUP_TEXT_STYLE_MAX_FONT_SIZE, "<Style><MaxFontSize>");
			put(EnumTailNodeElement.MULTI_GROUP_TEXT_STYLE_MIN_SCALE, "<Style><MinScale>");
			put(EnumTailNodeElement.MULTI_GROUP_TEXT_STYLE_MAX_SCALE, "<Style><MaxSacle>");
			put(EnumTailNodeElement.MULTI_GROUP_TEXT_STYLE_VER_POSITION, "<Style><VerPosition>");
			put(EnumTailNodeElement.MULTI_GROUP_TEXT_STYLE_HOR_POSITION, "<Style><HorPosition>");
			put(EnumTailNodeElement.MULTI_GROUP_TEXT_STYLE_MIRROR, "<Style><Mirror>");
			put(EnumTailNodeElement.MULTI_GROUP_TEXT_STYLE_INVERSE, "<Style><Inverse>");

			// Bitmap font tags identical to the text component's.
			put(EnumTailNodeElement.MULTI_GROUP_TEXT_IS_BITMAPFONT, "<IsBitmapFont>");
			put(EnumTailNodeElement.MULTI_GROUP_TEXT_BITMAP_DOTS, "<BitmapDots>");
			put(EnumTailNodeElement.MULTI_GROUP_TEXT_BITMAP_SCALE, "<BitmapScale>");
			put(EnumTailNodeElement.MULTI_GROUP_TEXT_FONT_SIZE, "<FontSize>");
			put(EnumTailNodeElement.MULTI_GROUP_TEXT_BITMAPFONT_NAME, "<BitmapFontName>");

			// Barcode common slots. Only the name tag differs from the text component's.
			put(EnumTailNodeElement.CODEBAR_COMMON_LEFT, "<Common><Left>");
			put(EnumTailNodeElement.CODEBAR_COMMON_TOP, "<Common><Top>");
			put(EnumTailNodeElement.CODEBAR_COMMON_CENTERX, "<Common><CenterX>");
			put(EnumTailNodeElement.CODEBAR_COMMON_CENTERY, "<Common><CenterY>");
			put(EnumTailNodeElement.CODEBAR_COMMON_WIDTH, "<Common><Width>");
			put(EnumTailNodeElement.CODEBAR_COMMON_HEIGHT, "<Common><Height>");
			put(EnumTailNodeElement.CODEBAR_COMMON_ANGLE, "<Common><Angle>");
			put(EnumTailNodeElement.CODEBAR_COMMON_FCOLOR, "<Common><FrontColor>");
			put(EnumTailNodeElement.CODEBAR_COMMON_BCOLOR, "<Common><BackgroundColor>");
			put(EnumTailNodeElement.CODEBAR_COMMON_NAME, "<Common><CodebarName>");
			put(EnumTailNodeElement.CODEBAR_COMMON_NON_PRINTELEMENT, "<Common><NonPrintElement>");
			put(EnumTailNodeElement.CODEBAR_COMMON_IS_PRINT_VARIANT, "<Common><IsPrintVariant>");
			put(EnumTailNodeElement.CODEBAR_COMMON_PRINT_AS_INSTRUCT, "<Common><PrintAsInstruct>");

			// Barcode "<Standard>" chains. CODEBAR_STANDARD_WIDTH maps to "<Standard><Width>", the
			// same chain as SHAPE and other groups' common width is not; the common width is
			// "<Common><Width>".
			put(EnumTailNodeElement.CODEBAR_STANDARD_TYPE, "<Standard><Type>");
			put(EnumTailNodeElement.CODEBAR_STANDARD_FONT_SIZE, "<Standard><FontSize>");
			put(EnumTailNodeElement.CODEBAR_STANDARD_WIDTH, "<Standard><Width>");
			put(EnumTailNodeElement.CODEBAR_STANDARD_ROTATION, "<Standard><Rotation>");
			put(EnumTailNodeElement.CODEBAR_STANDARD_FONT_NAME, "<Standard><FontName>");
			put(EnumTailNodeElement.CODEBAR_STANDARD_STANDARD_WIDTH, "<Standard><StandardWidth>");
			put(EnumTailNodeElement.CODEBAR_STANDARD_AVE_CHAR_WIDTH, "<Standard><AveCharWidth>");
			put(EnumTailNodeElement.CODEBAR_STANDARD_UINT_WIDTH, "<Standard><UintWidth>");
			put(EnumTailNodeElement.CODEBAR_STANDARD_UINT_HEIGHT, "<Standard><UintHeight>");
			put(EnumTailNodeElement.CODEBAR_STANDARD_BAR_WIDTH, "<Standard><BarWidth>");
			put(EnumTailNodeElement.CODEBAR_STANDARD_BAR_HEIGHT, "<Standard><BarHeight>");
			// Encoder settings under "<Zint>", all with lower-case leaf tags.
			put(EnumTailNodeElement.CODEBAR_ZINT_SYMBOLOGY, "<Zint><symbology>");
			put(EnumTailNodeElement.CODEBAR_ZINT_HEIGHT, "<Zint><height>");
			put(EnumTailNodeElement.CODEBAR_ZINT_WHITESPACE_WIDTH, "<Zint><whitespace_width>");
			put(EnumTailNodeElement.CODEBAR_ZINT_BODER_WIDTH, "<Zint><border_width>");
			put(EnumTailNodeElement.CODEBAR_ZINT_OUTPUT_OPTIONS, "<Zint><output_options>");
			put(EnumTailNodeElement.CODEBAR_ZINT_FG_COLOUR, "<Zint><fgcolour>");
			put(EnumTailNodeElement.CODEBAR_ZINT_BG_COLOUR, "<Zint><bgcolour>");
			put(EnumTailNodeElement.CODEBAR_ZINT_SCALE, "<Zint><scale>");
			put(EnumTailNodeElement.CODEBAR_ZINT_OPTION_1, "<Zint><option_1>");
			put(EnumTailNodeElement.CODEBAR_ZINT_OPTION_2, "<Zint><option_2>");
			put(EnumTailNodeElement.CODEBAR_ZINT_OPTION_3, "<Zint><option_3>");
			put(EnumTailNodeElement.CODEBAR_ZINT_SHOW_HRT, "<Zint><show_hrt>");
			put(EnumTailNodeElement.CODEBAR_ZINT_INPUT_MODE, "<Zint><input_mode>");
			// Font chains identical to the text component's.
			put(EnumTailNodeElement.CODEBAR_LOGFONT_HEIGHT, "<LogFont><Height>");
			put(EnumTailNodeElement.CODEBAR_LOGFONT_WIDTH, "<LogFont><Width>");
			put(EnumTailNodeElement.CODEBAR_LOGFONT_ESCAPEMENT, "<LogFont><Escapement>");
			put(EnumTailNodeElement.CODEBAR_LOGFONT_ORIENTATION, "<LogFont><Orientation>");
			put(EnumTailNodeElement.CODEBAR_LOGFONT_WEIGHT, "<LogFont><Weight>");
			put(EnumTailNodeElement.CODEBAR_LOGFONT_ITALIC, "<LogFont><Italic>");
			put(EnumTailNodeElement.CODEBAR_LOGFONT_UNDERLINE, "<LogFont><fUnderline>");
			put(EnumTailNodeElement.CODEBAR_LOGFONT_STRIKEOUT, "<LogFont><StrikeOut>");
			put(EnumTailNodeElement.CODEBAR_LOGFONT_CHARSET, "<LogFont><CharSet>");
			put(EnumTailNodeElement.CODEBAR_LOGFONT_OUT_PRECISION, "<LogFont><OutPrecision>");
			put(EnumTailNodeElement.CODEBAR_LOGFONT_CLIP_PRECISION, "<LogFont><ClipPrecision>");
			put(EnumTailNodeElement.CODEBAR_LOGFONT_QUALITY, "<LogFont><Quality>");
			put(EnumTailNodeElement.CODEBAR_LOGFONT_PITCH_AND_FAMILY, "<LogFont><PitchAndFamily>");
			put(EnumTailNodeElement.CODEBAR_LOGFONT_FACE_NAME, "<LogFont><FaceName>");

			// Picture common slots.
			put(EnumTailNodeElement.PICTURE_COMMON_LEFT, "<Common><Left>");
			put(EnumTailNodeElement.PICTURE_COMMON_TOP, "<Common><Top>");
			put(EnumTailNodeElement.PICTURE_COMMON_CENTERX, "<Common><CenterX>");
			put(EnumTailNodeElement.PICTURE_COMMON_CENTERY, "<Common><CenterY>");
			put(EnumTailNodeElement.PICTURE_COMMON_WIDTH, "<Common><Width>");
			put(EnumTailNodeElement.PICTURE_COMMON_HEIGHT, "<Common><Height>");
			put(EnumTailNodeElement.PICTURE_COMMON_ANGLE, "<Common><Angle>");
			put(EnumTailNodeElement.PICTURE_COMMON_FCOLOR, "<Common><FrontColor>");
			// Four picture common tags differ from the other groups': "<BackColor>" here, then
			// "<ObjName>", "<IsNonPrintElement>" and "<IsPrintVariable>".
			put(EnumTailNodeElement.PICTURE_COMMON_BCOLOR, "<Common><BackColor>");
			put(EnumTailNodeElement.PICTURE_COMMON_NAME, "<Common><ObjName>");
			put(EnumTailNodeElement.PICTURE_COMMON_NON_PRINTELEMENT, "<Common><IsNonPrintElement>");
			put(EnumTailNodeElement.PICTURE_COMMON_IS_PRINT_VARIANT, "<Common><IsPrintVariable>");
			put(EnumTailNodeElement.PICTURE_COMMON_PRINT_AS_INSTRUCT, "<Common><PrintAsInstruct>");

			// Picture "<Standard>" chains for size, source and scaling.
			put(EnumTailNodeElement.PICTURE_STANDARD_PICTURE_SIZE, "<Standard><PictureSize>");
			put(EnumTailNodeElement.PICTURE_STANDARD_ORGINAL_WIDTH, "<Standard><OrginalWidth>");
			put(EnumTailNodeElement.PICTURE_STANDARD_ORGINAL_HEIGHT, "<Standard><OrginalHeight>");
			put(EnumTailNodeElement.PICTURE_STANDARD_BITS_PER_PIXEL, "<Standard><BitsPerPixel>");
			put(EnumTailNodeElement.PICTURE_STANDARD_PICTURE_SOURCE, "<Standard><PictureSource>");
			put(EnumTailNodeElement.PICTURE_STANDARD_DATASOURCE, "<Standard><DataSource>");
			put(EnumTailNodeElement.PICTURE_STANDARD_SHOW_COLOR, "<Standard><ShowColor>");
			put(EnumTailNodeElement.PICTURE_STANDARD_SCALE_MODE, "<Standard><ScaleMode>");
			put(EnumTailNodeElement.PICTURE_STANDARD_Y_SCALE, "<Standard><YScale>");
			put(EnumTailNodeElement.PICTURE_STANDARD_X_SCALE, "<Standard><XScale>");
			put(EnumTailNodeElement.PICTURE_STANDARD_LOCK_XY, "<Standard><LockXY>");

			// Image adjustment chains under "<Process>".
			put(EnumTailNodeElement.PICTURE_PROCESS_BRIGHTNESS, "<Process><Brightness>");
			put(EnumTailNodeElement.PICTURE_PROCESS_CHROMINANCE, "<Process><Chrominance>");
			put(EnumTailNodeElement.PICTURE_PROCESS_SATURATION, "<Process><Saturation>");
			put(EnumTailNodeElement.PICTURE_PROCESS_CONTRAST, "<Process><Contrast>");
			// The enum constants named TURN map to mirror tags.
			put(EnumTailNodeElement.PICTURE_PROCESS_HORI_TURN, "<Process><HoriMirror>");
			put(EnumTailNodeElement.PICTURE_PROCESS_VERT_TURN, "<Process><VertMirror>");

			// Single-level picture keys for the gray threshold and repeat tiling.
			put(EnumTailNodeElement.PICTURE_GRAY_THRESHOLD, "<GrayThreshold>");
			put(EnumTailNodeElement.PICTURE_REPEAT, "<Repeat>");
			put(EnumTailNodeElement.PICTURE_REPEAT_WIDTH, "<RepeatWidth>");
			put(EnumTailNodeElement.PICTURE_REPEAT_HEIGHT, "<RepeatHeight>");

			// Picture source tags. The first two are single-level, and the buffer size and data
			// share the "<PictureBuffer>" parent.
			put(EnumTailNodeElement.PICTURE_DATASOURCE_FROM, "<PictureFrom>");
			put(EnumTailNodeElement.PICTURE_DATASOURCE_FILE_NAME, "<FileName>");
			put(EnumTailNodeElement.PICTURE_DATASOURCE_PICBUF_SIZE, "<PictureBuffer><Size>");
			put(EnumTailNodeElement.PICTURE_DATASOURCE_PICBUF_DATA, "<PictureBuffer><Data>");

			// Shape common slots.
			put(EnumTailNodeElement.SHAPE_COMMON_LEFT, "<Common><Left>");
			put(EnumTailNodeElement.SHAPE_COMMON_TOP, "<Common><Top>");
			put(EnumTailNodeElement.SHAPE_COMMON_CENTERX, "<Common><CenterX>");
			put(EnumTailNodeElement.SHAPE_COMMON_CENTERY, "<Common><CenterY>");
			put(EnumTailNodeElement.SHAPE_COMMON_WIDTH, "<Common><Width>");
			put(EnumTailNodeElement.SHAPE_COMMON_HEIGHT, "<Common><Height>");
			put(EnumTailNodeElement.SHAPE_COMMON_ANGLE, "<Common><Angle>");
			put(EnumTailNodeElement.SHAPE_COMMON_FCOLOR, "<Common><FrontColor>");
			put(EnumTailNodeElement.SHAPE_COMMON_BCOLOR, "<Common><BackgroundColor>");
			// The shape name tag is "<ShapeName>", one of the five group-specific name tags.
			put(EnumTailNodeElement.SHAPE_COMMON_NAME, "<Common><ShapeName>");
			put(EnumTailNodeElement.SHAPE_COMMON_NON_PRINTELEMENT, "<Common><NonPrintElement>");
			put(EnumTailNodeElement.SHAPE_COMMON_IS_PRINT_VARIANT, "<Common><IsPrintVariant>");
			put(EnumTailNodeElement.SHAPE_COMMON_PRINT_AS_INSTRUCT, "<Common><PrintAsInstruct>");

			// Shape drawing settings under "<Standard>".
			put(EnumTailNodeElement.SHAPE_THICKNESS, "<Standard><Thickness>");
			put(EnumTailNodeElement.SHAPE_KIND, "<Standard><Kind>");
			put(EnumTailNodeElement.SHAPE_VISUAL_LINE, "<Standard><VisualLine>");
			put(EnumTailNodeElement.SHAPE_RADIUS, "<Standard><Radius>");
			put(EnumTailNodeElement.SHAPE_LINE_COLOR, "<Standard><LineColor>");
			put(EnumTailNodeElement.SHAPE_FILL_COLOR, "<Standard><FillColor>");
			// The shape's right and bottom edges, stored as "<Standard>" chains.
			put(EnumTailNodeElement.SHAPE_STANDARD_RIGHT, "<Standard><Right>");
			put(EnumTailNodeElement.SHAPE_STANDARD_BOTTOM, "<Standard><Bottom>");
		}
	};
}
