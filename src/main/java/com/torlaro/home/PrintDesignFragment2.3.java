package com.torlaro.home;

import android.content.Context;
import android.database.Cursor;
import android.graphics.RectF;
import android.system.Os;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.TypeConvert.TypeConvert;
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
import com.nornedex.ExSurface;
import com.fd.baselib.view.BaseFragment;
import com.lvrenyang.printescheme.R;
import com.lvrenyang.printescheme.databinding.FragmentPrint2Binding;
import com.printer.activex.InputDlg;
import com.printer.activex.PaperLayout;
import com.printer.db.SQLiteImpl;
import com.vellerel.WorkareaView;
import com.braberio.XmlDefine.EnumNode;
import com.braberio.XmlLabelReader;
import com.braberio.XmlLabelWriter;
import com.braberio.blxlabel.BlxLabel;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import static com.braberio.XmlDefine.EnumNode.XML_COMPONENT_CODEBAR;
import static com.braberio.XmlDefine.EnumNode.XML_COMPONENT_MULTI_GROUP_TEXT;
import static com.braberio.XmlDefine.EnumNode.XML_COMPONENT_PICTURE;
import static com.braberio.XmlDefine.EnumNode.XML_COMPONENT_SHAPE;
import static com.braberio.XmlDefine.EnumNode.XML_COMPONENT_TEXT;
import static com.braberio.XmlDefine.EnumNode.XML_DS_DATE;
import static com.braberio.XmlDefine.EnumNode.XML_DS_SCREEN;
import static com.braberio.XmlDefine.EnumNode.XML_DS_SERIAL;
import static com.braberio.XmlDefine.EnumNode.XML_DS_TIME;
import static com.braberio.XmlDefine.EnumNode.XML_LABEL;
import static com.braberio.XmlDefine.EnumNode.XML_NODE_NULL;
import static com.braberio.XmlDefine.EnumNode.XML_PAGE_PAR;

public class PrintDesignFragment2 extends BaseFragment<FragmentPrint2Binding>
		implements InputDlg.IMyClick {

	private Context context;

	private PaperLayout printLayout;
	RelativeLayout mWorkArea;

	List<WorkareaView> mWorkAreaViewList = new ArrayList<>();

	/**
	 * Saves all pages as one BLX file and returns its absolute path, or null for a null or empty
	 * list, an empty fileName, or any failure.
	 */
	private String saveWorkareas(List<WorkareaView> list, String fileName, String name, boolean isSaveName) {
		String labelPath = null;
		File tempFile = null;
		java.util.List<android.graphics.Bitmap> labelPreviews = new java.util.ArrayList<>();
		android.graphics.Bitmap preview = null;
		try {
			if (list != null && !list.isEmpty() && !TextUtils.isEmpty(fileName)) {
				File labelFile;
				String normalizedName;
				// The extension check ignores case, so "A.BLX" is kept and "a" becomes "a.blx".
				normalizedName = fileName.toLowerCase(java.util.Locale.ROOT).endsWith(".blx")
						? fileName : fileName + ".blx";
				// A name with no '/' is placed under the directory given by name; a name
				// containing '/' is used as a path of its own.
				labelFile = normalizedName.indexOf(47) < 0
						? new File(name, normalizedName) : new File(normalizedName);
				// The canonical form resolves ".." and links, so the parent checked below is the
				// real directory the file lands in.
				labelFile = labelFile.getCanonicalFile();
				File labelDir = labelFile.getParentFile();
				// Fails when there is no parent, or when it is not a directory and cannot be
				// created.
				if (labelDir == null || !labelDir.isDirectory() && !labelDir.mkdirs()) {
					throw new java.io.IOException("Cannot create label directory");
				}

				int previewWidth = 0;
				int previewHeight = 0;
				for (WorkareaView view : list) {
					android.graphics.Bitmap item = view.createPreviewBitmap(500);
					labelPreviews.add(item);
					// Every preview is followed by a 50 px gap, including the last; previews 300
					// and 200 wide give a canvas 300+50+200+50 = 600 wide, as tall as the tallest.
					previewWidth += item.getWidth() + 50;
					previewHeight = Math.max(previewHeight, item.getHeight());
				}
				preview = android.graphics.Bitmap.createBitmap(previewWidth, previewHeight,
						android.graphics.Bitmap.Config.ARGB_8888);
				preview.eraseColor(android.graphics.Color.WHITE);
				android.graphics.Canvas previewCanvas = new android.graphics.Canvas(preview);
				int previewX = 0;
				for (android.graphics.Bitmap item : labelPreviews) {
					previewCanvas.drawBitmap(item, previewX, 0, null);
					previewX += item.getWidth() + 50;
				}

				java.io.ByteArrayOutputStream xmlStream = new java.io.ByteArrayOutputStream();
				if (XmlLabelWriter.beginWrtieLabelXml(xmlStream) != 0) {
					throw new java.io.IOException("Cannot write label XML");
				}
				int labelIndex = 1;
				for (WorkareaView view : list) {
					XmlLabelWriter.addLabel(labelIndex);
					// The list is copied once and scanned twice, so both passes see the same
					// components in the same order.
					java.util.List<ComponentBase> components = new java.util.ArrayList<>(view.getComponentList());
					for (ComponentBase component : components) {
						if (component instanceof ComponentPage) {
							XmlLabelWriter.addPageAttribute((ComponentPage) component, labelIndex);
						}
					}
					// Page components are written as attributes first; the others are numbered
					// from 1, skipping pages, so [Page, Text, Image] gives Text 1 and Image 2.
					int componentIndex = 1;
					for (ComponentBase component : components) {
						if (component instanceof ComponentPage) {
							continue;
						}
						XmlLabelWriter.addComponentAttribute(component, labelIndex, componentIndex);
						componentIndex++;
					}
					labelIndex++;
				}
				// Rejects a writer error, an empty document, and XML above 16 MiB before it is
				// compressed.
				if (XmlLabelWriter.endWrtieLabelXml() != 0 || xmlStream.size() == 0 || xmlStream.size() > 16 * 1024 * 1024) {
					throw new java.io.IOException("Cannot serialize label XML");
				}

				java.io.ByteArrayOutputStream xdarStream = new java.io.ByteArrayOutputStream();
				lzma.SevenZip.Compression.LZMA.Encoder encoder = new lzma.SevenZip.Compression.LZMA.Encoder();
				encoder.SetDictionarySize(8 * 1024 * 1024);
				encoder.SetNumFastBytes(128);
				encoder.SetMatchFinder(1);
				encoder.SetLcLpPb(3, 0, 2);
				encoder.SetEndMarkerMode(false);
				encoder.WriteCoderProperties(xdarStream);
				// Uncompressed size as 8 little-endian bytes
				long xmlSize = xmlStream.size();
				for (int i = 0; i < 8; ++i) {
					xdarStream.write((int) (xmlSize >>> (8 * i)) & 0xFF);
				}
				encoder.Code(new java.io.ByteArrayInputStream(xmlStream.toByteArray()), xdarStream, -1, -1, null);

				java.io.ByteArrayOutputStream jpegStream = new java.io.ByteArrayOutputStream();
				if (!preview.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, jpegStream)) {
					throw new java.io.IOException("Cannot write preview");
				}

				// 400-byte header, then the preview block and the compressed XML block
				java.io.ByteArrayOutputStream blxStream = new java.io.ByteArrayOutputStream();
				byte[] signature = new byte[400];
				byte[] brand = "BlxAndroid".getBytes(StandardCharsets.US_ASCII);
				System.arraycopy(brand, 0, signature, 0, brand.length);
				blxStream.write(signature);
				blxStream.write(BlxLabel.jpegFlag);
				blxStream.write(TypeConvert.getBytes(jpegStream.size(), false));
				jpegStream.writeTo(blxStream);
				blxStream.write(BlxLabel.xdarFlag);
				blxStream.write(TypeConvert.getBytes(xdarStream.size(), false));
				xdarStream.writeTo(blxStream);

				// The temp file is created in the target's own directory so the rename below stays
				// within one filesystem and replaces labelFile in a single step.
				tempFile = java.io.File.createTempFile("label-", ".part", labelDir);
				try (FileOutputStream output = new FileOutputStream(tempFile)) {
					blxStream.writeTo(output);
					output.flush();
					// Syncing forces the bytes to storage before the rename makes the file visible
					// under its final name.
					output.getFD().sync();
				}
				// Verify the written file can be read back before replacing the target
				BlxLabel.readXml(tempFile.getAbsolutePath());
				Os.rename(tempFile.getAbsolutePath(), labelFile.getAbsolutePath());
				// Cleared after a successful rename so the finally block does not delete what is
				// now the saved label.
				tempFile = null;

				if (isSaveName) {
					for (WorkareaView view : list) {
						view.setSaveName(labelFile.getAbsolutePath());
						view.setDesignIsModified(false);
					}
				}
				labelPath = labelFile.getAbsolutePath();
			}
		} catch (Exception e) {
			Log.e("LabelSave", "Unable to save label", e);
		} finally {
			if (tempFile != null && tempFile.exists()) {
				tempFile.delete();
			}
			if (preview != null) {
				preview.recycle();
			}
			for (android.graphics.Bitmap item : labelPreviews) {
				if (!item.isRecycled()) {
					item.recycle();
				}
			}
		}
		return labelPath;
	}

	/**
	 * Returns 0 when the file loaded and replaced the pages in list, or -1 when the fragment has
	 * no context or binding, list is null, or the file cannot be read or parsed.
	 */
	public int xmlLoadLabel(final List<WorkareaView> list, final String path) {
		if (getContext() == null || getBinding() == null)
			return -1;

		if (list == null) {
			return -1;
		}

		byte[] xml;
		try {
			xml = BlxLabel.readXml(path);
		} catch (IOException | RuntimeException e) {
			Log.e("LabelLoad", "Invalid BLX data", e);
			return -1;
		}
		if (XmlLabelReader.ReadLabelXml(new ByteArrayInputStream(xml)) < 0) {
			return -1;
		}

		RectF rect = null;
		if (list.size() > 0) {
			rect = new RectF();
			rect = list.get(0).getDisplayArea();
		}
		List<WorkareaView> loadedPages = new ArrayList<>();
		WorkareaView mWorkAreaView = null;
		try {
			int labelEnumNode_i = 1;
			// Labels are numbered from 1, and the scan stops at the first index that is not a
			// label.
			while (XmlLabelReader.seekLabel(labelEnumNode_i) == XML_LABEL) {
				if (XmlLabelReader.seekLabelPage(labelEnumNode_i) == XML_PAGE_PAR) {
					Log.e("TAG", "width11112");
					mWorkAreaView = new WorkareaView(this, labelEnumNode_i);
					loadedPages.add(mWorkAreaView);
					mWorkAreaView.setSaveName(path);
					if (rect != null) {
						mWorkAreaView.setDisplayArea(rect.left, rect.top, rect.width(), rect.height());
					} else {
						// Without an existing page to copy from, a 10 by 10 display area is used.
						mWorkAreaView.setDisplayArea(0, 0, 10, 10);
					}

					ComponentPage componentPage = (ComponentPage) mWorkAreaView.addComponentXXX("PAGE");

					if (componentPage != null) {
						XmlLabelReader.parserPageAttribute(componentPage);
						// A page with zero or negative width or height aborts the whole load.
						if (componentPage.getWidth() <= 0 || componentPage.getHeight() <= 0) {
							throw new IllegalArgumentException("Invalid page size");
						}
					}
				}
				int labelEnumNode_j = 1;
				while (true) {
					EnumNode labelEnumNode = XmlLabelReader.seekLabelComponent(labelEnumNode_i, labelEnumNode_j);
					if (labelEnumNode != XML_NODE_NULL) {
						ComponentBase componentBase = null;
						if (labelEnumNode == XML_COMPONENT_MULTI_GROUP_TEXT) {
							componentBase = (ComponentMultiGroupText) mWorkAreaView.addComponentXXX("MULTIGROUPTEXT");
							XmlLabelReader.parserMultiGroupTextAttribute((ComponentMultiGroupText) componentBase);
						} else if (labelEnumNode == XML_COMPONENT_TEXT) {
							componentBase = (ComponentText) mWorkAreaView.addComponentXXX("TEXT");
							XmlLabelReader.parserTextAttribute((ComponentText) componentBase);
						} else if (labelEnumNode == XML_COMPONENT_CODEBAR) {
							String hr1 = XmlLabelReader.readElementAttribute("Type");
							if (hr1.equals("One-Dimensional")) {
								componentBase = (ComponentOneDCode) mWorkAreaView.addComponentXXX("BARCODE");
								XmlLabelReader.parserOneDCodeAttribute((ComponentOneDCode) componentBase);
							} else {
								componentBase = (ComponentTwoDCode) mWorkAreaView.addComponentXXX("TWODCODE");
								XmlLabelReader.parserTwoDCodeAttribute((ComponentTwoDCode) componentBase);
							}
						} else if (labelEnumNode == XML_COMPONENT_PICTURE) {
							componentBase = (ComponentImage) mWorkAreaView.addComponentXXX("IMAGE");
							XmlLabelReader.parserImageAttribute((ComponentImage) componentBase);
						} else if (labelEnumNode == XML_COMPONENT_SHAPE) {
							// Shapes and lines get no data sources
							String shape = XmlLabelReader.readElementAttribute("Shape");
							if (shape != null) {
								if (shape.equalsIgnoreCase("Line")) {
									XmlLabelReader.parserLineAttribute((ComponentLine) mWorkAreaView.addComponentXXX("COMPONENT_LINE"));
								} else {
									XmlLabelReader.parserShapeAttribute((ComponentShape) mWorkAreaView.addComponentXXX("SHAPE"));
								}
							}
						}
						// Shapes and lines leave componentBase null, so they get no data sources,
						// no reserved surface and no update call.
						if (componentBase != null) {
							int labelEnumNode_k = 1;
							while (true) {
								EnumNode labelEnumNode1 = XmlLabelReader.seekLabelComponentDatasource(labelEnumNode_i, labelEnumNode_j, labelEnumNode_k);
								if (labelEnumNode1 == XML_NODE_NULL) {
									break;
								}
								ExSurface exSurface = new ExSurface();
								if (labelEnumNode1 == XML_DS_SCREEN) {
									exSurface.type = ExSurface.CONSTDATA;
									exSurface.ObjName = context.getResources().getString(R.string.main_attribtab_ds_datatype_screendata);
									XmlLabelReader.parserDsScreenAttribute(exSurface);
								} else if (labelEnumNode1 == XML_DS_DATE) {
									XmlLabelReader.parserDsDateAttribute(exSurface);
								} else if (labelEnumNode1 == XML_DS_TIME) {
									XmlLabelReader.parserDsTimeAttribute(exSurface);
								} else if (labelEnumNode1 == XML_DS_SERIAL) {
									exSurface.type = ExSurface.SERIALDATA;
									exSurface.ObjName = context.getResources().getString(R.string.main_attribtab_ds_datatype_serial);
									exSurface.setExtObj(new SerialObject());
									XmlLabelReader.parserDsSerialAttribute(exSurface);
								}
								if (componentBase != null) {
									componentBase.addExSurface(exSurface);
								}
								labelEnumNode_k++;
							}
						}
						// Each text, code or image component ends with one RESERVEDATA surface
						// after the surfaces parsed from the XML.
						if (componentBase != null) {
							ExSurface ExSurfaceRes = new ExSurface();
							ExSurfaceRes.type = ExSurface.RESERVEDATA;
							ExSurfaceRes.ObjName = "";
							ExSurfaceRes.ObjContent = "";
							componentBase.addExSurface(ExSurfaceRes);
							componentBase.update();
						}
						labelEnumNode_j++;
					} else {
						// A null node at a slot that still exists is skipped rather than ending
						// the scan, so the components after it are still read.
						if (XmlLabelReader.hasComponentSlot(labelEnumNode_i, labelEnumNode_j)) {
							labelEnumNode_j++;
							continue;
						}
						break;
					}
				}
				labelEnumNode_i++;
			}
			if (loadedPages.isEmpty()) {
				throw new IllegalArgumentException("No label pages");
			}
		} catch (RuntimeException ex) {
			Log.e("LabelLoad", "Invalid label fields", ex);
			// Pages built before the failure are discarded; none of them has been added to
			// mWorkArea yet.
			for (WorkareaView loadedPage : loadedPages) {
				loadedPage.deleteAllViews();
			}
			return -1;
		}
		// Existing pages are removed only after every label parsed without error, so a failed load
		// returns -1 with the list and mWorkArea as they were.
		for (WorkareaView page : new ArrayList<>(list)) {
			mWorkArea.removeView(page);
			page.deleteAllViews();
		}
		list.clear();
		list.addAll(loadedPages);
		for (WorkareaView loadedPage : loadedPages) {
			mWorkArea.addView(loadedPage);
		}
		setPageSize(mWorkAreaViewList.size(), mWorkAreaViewList.get(0).getPageWidth(), mWorkAreaViewList.get(0).getPageHeight(), false);
		layoutWorkArea();
		changeCurSelectComponent(null);
		applyUniformPrintSettings();
		getBinding().ivLoading.setVisibility(View.GONE);
		return 0;
	}



	/**
	 * Shows a message on failure; the return value is that of xmlLoadLabel.
	 */
	public int loadBlxLabel(final List<WorkareaView> list, final String path) {
		int xmlLoadResult = xmlLoadLabel(list, path);
		if (xmlLoadResult != 0 && getContext() != null) {
			Toast.makeText(requireContext(), "标签文件无法打开，原有内容已保留", Toast.LENGTH_LONG).show();
		}
		return xmlLoadResult;
	}

	/**
	 * Returns 1 without touching the pages when the table yields no cursor, otherwise 0.
	 */
	public int loadLabel(List<WorkareaView> list, String str, String fileName, String tableName, int i) {
		String dbPath = str + fileName;
		SQLiteImpl sQLiteImpl = new SQLiteImpl(context, this, dbPath);
		Cursor loadPrintDesign1 = sQLiteImpl.loadPrintDesign1(null, tableName);
		if (loadPrintDesign1 == null) {
			return 1;
		}
		RectF rect = null;
		if (list.size() > 0) {
			rect = new RectF();
			rect = list.get(0).getDisplayArea();
		}
		WorkareaView mWorkAreaView = null;
		Iterator<WorkareaView> it = list.iterator();
		// Unlike the BLX load, the current pages are cleared before any row is read.
		while (it.hasNext()) {
			it.next().deleteAllViews();
			it.remove();
		}
		// Restart the scan after each removal, as the child indices shift
		int i2 = 0;
		while (i2 < mWorkArea.getChildCount()) {
			View childAt = mWorkArea.getChildAt(i2);
			if (childAt instanceof WorkareaView) {
				mWorkArea.removeView(childAt);
				i2 = 0;
			} else {
				i2++;
			}
		}
		if (loadPrintDesign1.moveToFirst()) {
			do {
				String tagName = loadPrintDesign1.getString(loadPrintDesign1.getColumnIndex("tagname"));
				loadPrintDesign1.getString(loadPrintDesign1.getColumnIndex("tagvalue"));
				loadPrintDesign1.getInt(loadPrintDesign1.getColumnIndex("_id"));
				loadPrintDesign1.getBlob(loadPrintDesign1.getColumnIndex("image"));
				String upperCase = tagName.toUpperCase();
				// A row whose tag parses to 1 starts a new page; rows before the first such row
				// have no page and are skipped.
				if (WorkareaView.parseDbTag(upperCase) == 1) {
					Log.e("TAG", "width11113");
					mWorkAreaView = new WorkareaView(this);
					mWorkAreaViewList.add(mWorkAreaView);
					mWorkArea.addView(mWorkAreaView);
					mWorkAreaView.setSaveName(tableName);
					if (rect != null) {
						mWorkAreaView.setDisplayArea(rect.left, rect.top, rect.width(), rect.height());
					} else {
						mWorkAreaView.setDisplayArea(0, 0, 10, 10);
					}
				}
				if (mWorkAreaView != null) {
					mWorkAreaView.addComponentXXX(upperCase, loadPrintDesign1);
				}
			} while (loadPrintDesign1.moveToNext());
		}
		setPageSize(mWorkAreaViewList.size(), mWorkAreaViewList.get(0).getPageWidth(), mWorkAreaViewList.get(0).getPageHeight(), false);
		layoutWorkArea();
		changeCurSelectComponent(null);
		applyUniformPrintSettings();
		return 0;
	}
	public void changeImageOfActivXImage(String imagePath) {
		printLayout.changeImageOfActivXImage(imagePath);
	}

	public void changeImageOfComponentImage(String imagePath) {
		for (WorkareaView workareaview : mWorkAreaViewList) {
			// Only pages that report focus receive the new image.
			if (workareaview.IsFocus()) {
				workareaview.changeImageOfComponentImage(imagePath);
			}
		}
	}

}
