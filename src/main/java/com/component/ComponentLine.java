/*
 * Represents an editable polyline on a zoomable, scrollable workarea, keeping its vertices in
 * model units inside PropertyBar and deriving pixel geometry in DisplayAttrib. layout converts
 * vertices with dpm*sScale plus the container origin, then rebuilds the drawn path, a padded
 * selection outline whose region serves hit testing, and one focus handle per vertex. pointInSelf
 * reports a handle as its list position plus one, and onStretching treats bSelected as that same
 * one-based index to move the matching vertex. saveSelf and loadSelf persist the line as tag/value
 * rows, and print redraws at dpm alone with no origin offset.
 */
package com.component;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.Log;

import com.component.focusarea.FocusArea;
import com.vellerel.BaseWorkareaView;
import com.vellerel.WorkareaView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class ComponentLine extends ComponentBase {

	/**
	 * Pixel-space values derived from model state by positionChanged, sizeChanged and layout;
	 * change the model and re-run those rather than writing here.
	 */
	class DisplayAttrib {
		 float left;		//窗口显示坐标
		 float top;  
		 float right;
		 float bottom;
		 float width;
		 float height;

		 /**
		  * Display coordinates, one per model vertex and in the same order; the draw path,
		  * selection outline and focus handles are all built from this list.
		  */
		 List<PointF> vertexList = new ArrayList<PointF>();	
		 RectF  container = new RectF();
		 PointF size = new PointF();
		 /**
		  * Filled from selectPath by updateSelectPath and used by pointInSelf for hit testing of
		  * the line body.
		  */
		 Region region = new Region(); //区域范围
		 /**
		  * selectPath is the closed band around the line, drawPath the open polyline itself.
		  */
		 Path selectPath=new Path();
		 Path drawPath=new Path();
	}
	
	private DisplayAttrib mDisplayAttrib = new DisplayAttrib();	
	private PropertyBar mPropertyBar = new PropertyBar();
	
	/**
	 * Sets only the box fields: unlike the other constructor it adds no vertices and does not run
	 * init, so the vertex list and display caches start empty.
	 */
	public ComponentLine(WorkareaView workarea, float x, float y) {
		super(workarea, x, y);
		setLeft(x);
		setWidth(20);
		setTop(y);
		setHeight(1);	
		setRotation(0);	
		setThinkness(1);
	}
		
	/**
	 * Places a horizontal two-point line inside the visible part of the workarea, then runs init
	 * so display caches and handles exist immediately.
	 */
	public ComponentLine(BaseWorkareaView workarea, boolean bvirtualLine) {
		super(workarea);

		PointF p0 = new PointF();
		p0.x = 10;
		p0.y = 10;
		
		mPropertyBar.virtualLine = bvirtualLine ? 1 : 0;
		
		// A negative origin means the canvas is scrolled, so the pixel offset is turned into model
		// units and the point is pushed into view; for example origin.x -300 with sScale 2 and dpm
		// 5 gives 300/10 + 10 = 40.
		if(mContainer.getOrginCoordinate().x<0)
		{
			p0.x = (Math.abs(mContainer.getOrginCoordinate().x)) / (sScale*dpm) + 10;
		}
		else
		{
			p0.x = 10;			
		}

		if(mContainer.getOrginCoordinate().y<0)
		{
			p0.y = (Math.abs(mContainer.getOrginCoordinate().y)) / (sScale*dpm) + 10;			
		}
		else
		{
			p0.y = 20;
		}		
		
		mPropertyBar.addVertex(p0);
		
		PointF p1 = new PointF();
		
		//默认线条长度为60
		p1.x = p0.x + 60;
		p1.y = p0.y + 0;
		mPropertyBar.addVertex(p1);
		
		setRotation(0);			
		setThinkness(1);			
		// Must come after both vertices are added, because layout builds every path and handle
		// from the vertex list.
		init();
	}
  

	
	public void invalidate(Canvas canvas) {		
  
		// Dash lengths scale with zoom so the pattern looks the same at any sScale; draw clears
		// the effect afterwards.
		if (mPropertyBar.virtualLine!=0 ) {
			mPaint.setPathEffect(new DashPathEffect( new float[] { sScale * 2 * dpm, sScale * 5 * dpm }, 0)); 	
		} 	
       
		draw(canvas, getThinkness() * sScale * dpm, mPaint, mDisplayAttrib.drawPath);  
	}
	
	public void drawSelect(Canvas canvas) {
		// bSelected is 0 for the body and 1 or more for a handle, matching pointInSelf, so any
		// non-negative value means selected.
		if (bSelected >= 0){			
			
			mPaint.setPathEffect(new DashPathEffect( new float[] { 12, 4 }, 0)); 	
			
			mPaint.setStyle(Paint.Style.STROKE);   
			mPaint.setColor(Color.RED);
			
			// Keeps the outline at least 6 px wide; at sScale 0.5 the width is raised from 3 to 6,
			// giving 36 px dashes with 12 px gaps.
			float lineWidth = sScale * 6;
			if(lineWidth < 6)
				lineWidth = 6;
			mPaint.setPathEffect(new DashPathEffect(
					new float[] { 6 * lineWidth, 2 * lineWidth }, 0));
			// ////线为虚线//////////
			mPaint.setStyle(Paint.Style.STROKE);   
			mPaint.setStrokeWidth(lineWidth);

			canvas.drawPath(mDisplayAttrib.selectPath, mPaint);  
			
			int size = mFocusAreaList.size();
			for(int i=0;i<size;i++){
				FocusArea focusArea = (FocusArea)mFocusAreaList.get(i);
				if(focusArea.bShow)
				{
					try{
						// The bitmap's top-left is the handle vertex, 40 px up-left of the handle
						// centre; a failure is logged and skipped so the remaining handles still
						// draw.
						canvas.drawBitmap(focusArea.picture, focusArea.vertex.x, focusArea.vertex.y, mPaint);	
					}catch(Exception e){
						Log.i("lds","dlfksdflkfd");
					}
				}
			}
			
		    // Only the dash is reset; the paint keeps the red colour and stroke width set here.
		    mPaint.setPathEffect(null);
		}	
	}
	
	/**
	 * Shared by screen drawing and printing: forces a black stroke and clears the path effect
	 * after drawing, so a dash set by the caller applies to this one draw only.
	 */
	private void draw(Canvas canvas, float lineWidth, Paint paint, Path vertexlist) {
		 
		paint.setColor(Color.BLACK);              
		paint.setStyle(Paint.Style.STROKE);    

		paint.setStrokeWidth(lineWidth); 

		canvas.drawPath(vertexlist, paint); 
	    paint.setPathEffect(null);	
	}

	/**
	 * Returns a handle's position in mFocusAreaList plus one, 0 when the point is inside the
	 * selection band, or -1 when outside; handles are tested only while selected and win over the
	 * body.
	 */
	public int pointInSelf(PointF point) {		
		if(bSelected>=0)
		{
			if(mFocusAreaList.size()>0){
				int i=0;
				for (FocusArea area : mFocusAreaList) {
					if(area.pointInSelf(point.x,point.y))
						return i+1;
					i++;
				}
			}
		}
		// Region works in whole pixels, so the point is truncated before the test.
		if(mDisplayAttrib.region.contains((int)point.x, (int)point.y)) {
			return 0;				
		} else {
			return -1;
		}
	}

	/**
	 * Deltas arrive in pixels and are divided by sScale*dpm; for example 50 px at sScale 2 and dpm
	 * 5 moves every vertex by 5 units.
	 */
	public void onMoving(float dx, float dy) {		 
		dx /= sScale * dpm; 
		dy /= sScale * dpm;

		// Vertices are changed in place; display caches stay as they were until positionChanged or
		// layout runs.
		for (PointF p : (List<PointF>) mPropertyBar.getVertexList()) {
			p.x += dx;
			p.y += dy;
		}

		this.setLeft(this.getLeft() + dx);
		this.setTop(this.getTop() + dy);
	}

	/**
	 * bSelected is the one-based handle index from pointInSelf; only vertex handles
	 * (OP_CHANGE_COORD) act here, so split handles and the body fall through.
	 */
	public void onStretching(float x, float y, float dx, float dy) {	
		
		int currFocusArea = bSelected;
		if(currFocusArea >= 1 && currFocusArea <= mFocusAreaList.size())
		{
			FocusArea focusArea = (FocusArea)mFocusAreaList.get(currFocusArea-1);
			if(focusArea.focusFunction == FocusArea.FocusFunction.OP_CHANGE_COORD){
				changeVertex(currFocusArea-1, x, y, dx, dy);
				positionChanged();
				updateVertex(); 
				updateFocusArea(); 
			}
		} 
	}
	
	/**
	 * Moves one model vertex by the pixel delta; in orthogonal mode the moved vertex is then
	 * snapped so its segment to a neighbour is horizontal or vertical.
	 */
	private void changeVertex(int vertexID, float x, float y, float dx, float dy) {
		if(!isOrthogonality())	//非正交模式
		{
			dx /= sScale * dpm;
			dy /= sScale * dpm;
			
			PointF p = mPropertyBar.getVertex(vertexID);
			
			p.x += dx;
			p.y += dy;				
		}
		else	//正交模式
		{
			x = mContainer.getOrginCoordinate().x;
			y = mContainer.getOrginCoordinate().y;
			
			PointF p = mPropertyBar.getVertex(vertexID);
			
			dx /= sScale * dpm;
			dy /= sScale * dpm;
			
			p.x += dx;
			p.y += dy;			
			
			// The first vertex is aligned to vertex 1, every other vertex to the one before it.
			int otherVertexID = (vertexID != 0) ? (vertexID-1) : 1;
			PointF otherP = mPropertyBar.getVertex(otherVertexID);
			
			float dorient = (float)calcRotation(p, otherP);			
			// Folds the angle into 0..2π so the sector test below needs no negative cases.
			if(dorient<0)
			{
				dorient = (float)(2*PI+dorient);	
			}			
			
			double da0 = PI/4;
			double da = PI*3/4;
			double da2 = PI*5/4;		
			double da3 = PI*7/4;
			// Angles within 45 degrees of horizontal snap y, the rest snap x; 0.3 rad and -0.3 rad
			// (folded to about 5.98, above 7π/4 ≈ 5.50) both give a horizontal segment.
			if( (dorient<da0) || (dorient>da3) || ((dorient>da) && (dorient<da2)) )
			{
				//水平编辑模式
				p.y = otherP.y;
			}
			else
			{
				//垂直编辑模式
				p.x = otherP.x;
			}			
		}			
	}  
	
	/**
	 * Inserts the midpoint of vertices vertexID and vertexID+1 between them; vertexID+1 must be a
	 * valid index or get throws, and x and y do not affect the result.
	 */
	private void addVertex(int vertexID, float x, float y) {
		List list = mPropertyBar.getVertexList();
		
		PointF p = (PointF)list.get(vertexID);
		PointF nextp = (PointF)list.get(vertexID+1);
		
		PointF newPoint = new PointF();
		newPoint.x = (p.x + nextp.x)/2;
		newPoint.y = (p.y + nextp.y)/2;
		list.add(vertexID+1, newPoint);
	}

	private void changeLeft(float x, float y) {
		getWidth();
	}
	
	private void changeTop(float x, float y) {
		getWidth();
	}

	/**
	 * Converts the pointer position to model units, lets calcHeight measure it against the current
	 * rotation in radians, and adds that to the thickness.
	 */
	private void changeBottom(float x, float y) {
		float tmpX = x / (sScale * dpm);
		float tmpY = y / (sScale * dpm);
		
		float height = calcHeight(tmpX, tmpY, (float)Math.toRadians(getRotation()));
		float thinkness = getThinkness() + height;
		// Thickness never drops below 0.1 model units, so dragging past the line cannot make it
		// vanish or go negative.
		if(thinkness < 0.1f)
			thinkness = 0.1f;
		setThinkness(thinkness);
	}

	/**
	 * Recomputes the cached pixel position and size after sScale changes; paths and handles need a
	 * separate layout call.
	 */
	public void onScaling() {
		positionChanged();
		mDisplayAttrib.width = getWidth() * dpm*sScale;
		mDisplayAttrib.height = getHeight()*dpm*sScale;
	}
	
	/**
	 * Writes one row per tag into tblname: a Component_Line marker, the dash flag, then one Point
	 * row per vertex in order; the same ContentValues is reused and overwritten before each
	 * insert.
	 */
	@Override
	protected void saveSelf(SQLiteDatabase db, String tblname) {
		ContentValues values = new ContentValues();
		values.put("tagname", "Component_Line");
		values.put("tagvalue", "");
		
		db.insert(tblname, null, values);
		
		values.put("tagname", "VirtualLine");
		String str = String.format("%d", mPropertyBar.virtualLine); 
		values.put("tagvalue", str);
		
		db.insert(tblname, null, values);
		
		for (Iterator it = mPropertyBar.vertexList.iterator(); it.hasNext();) {
			PointF p = (PointF)it.next();
			
			// Locale.US keeps '.' as the decimal mark, so it cannot clash with the ',' that
			// loadSelf splits on.
			str = String.format(Locale.US, "%f,%f", p.x, p.y);
			values.put("tagname", "Point");
			values.put("tagvalue", str);			
			db.insert(tblname, null, values);				
		}
	}
	
	
	
	/**
	 * Starts a new vertex list holding a copy of p, so later changes to the caller's point do not
	 * move the line.
	 */
	public void setFirstPoint(PointF p)
	{
		PointF tmpp = new PointF(p.x, p.y);
		mPropertyBar.vertexList.clear();
		mPropertyBar.vertexList.add(tmpp);
	}
	
	public void setEndPoint(PointF p)
	{
		PointF tmpp = new PointF(p.x, p.y);
		mPropertyBar.vertexList.add(tmpp);
	}
	
	/**
	 * Returns the stored PointF itself, so changes to it move the vertex; both getters throw on an
	 * empty list.
	 */
	public PointF getFirstPoint()
	{
		return mPropertyBar.vertexList.get(0);
	}
	
	public PointF getEndPoint()
	{
		return mPropertyBar.vertexList.get(mPropertyBar.vertexList.size()-1);
	}
	
	/**
	 * Reads tag rows until the next component marker, rebuilding the vertex list in row order; it
	 * does not rebuild display geometry, which reLoadAllPara does.
	 */
	@Override
	public void loadSelf(Cursor c) {
		mPropertyBar.vertexList.clear();
		
		float width = 0, widthmm = 0, heightmm = 0, height = 0;
		float leftmm = 0, left = 0 , topmm = 0, top = 0;
		while(c.moveToNext()) {
			String tagNameString = c.getString(c.getColumnIndex("tagname"));
			String tagValueString = c.getString(c.getColumnIndex("tagvalue"));
			int nImageId = c.getInt(c.getColumnIndex("_id"));
			byte[] imageByte = c.getBlob(c.getColumnIndex("image"));
			
			String tmp = tagNameString.toUpperCase(Locale.US);
			
			// The marker row belongs to the next component, so reading stops without consuming its
			// data.
			if (fieldIsComponent(tmp)) {
				break;
			}
			
			
			if (tmp.equals("OBJID")) {
				setObjName (tagValueString);
			} else if (tmp.equals("LEFT")) {
				left = Float.parseFloat (tagValueString);
			} else if (tmp.equals("TOP")) {
				top = Float.parseFloat (tagValueString);
				setTop(Float.parseFloat (tagValueString));
			} else if (tmp.equals("LEFTMM")) {
				leftmm = Float.parseFloat (tagValueString);	
			} else if (tmp.equals("TOPMM")) {
				topmm = Float.parseFloat (tagValueString);		
			}			
			else if (tmp.equals("WIDTH")) {
				width = Float.parseFloat (tagValueString);			
			} else if (tmp.equals("HEIGHT")) {
				height = Float.parseFloat (tagValueString);				
			} 
			else if (tmp.equals("WIDTHMM")) {
				widthmm = Float.parseFloat (tagValueString);			
			} else if (tmp.equals("HEIGHTMM")) {
				heightmm = Float.parseFloat (tagValueString);				
			}
			else if (tmp.equals("LOCK")) {
				setLocked((Integer.parseInt (tagValueString) == 1) ? true : false );			
			} else if (tmp.equals("ROTATION")) {
				try{
					setRotation(Integer.parseInt(tagValueString));
				} catch(Exception e) {
					setRotation(0);
				}				
			} else if (tmp.equals("VIRTUALLINE")) {
				try{
				mPropertyBar.virtualLine = Integer.parseInt(tagValueString);
				} catch(Exception e){
					mPropertyBar.virtualLine=0;
				}
			}else if (tmp.equals("POINT")) {
				int index = tagValueString.indexOf(",");
				PointF point;
				// A value without a comma becomes (0,0); otherwise the text is split at the first
				// comma.
				if(index<0 || index>tagValueString.length()-1)
				{
					point = new PointF(0,0);
				}
				else
				{
					String sx = tagValueString.substring(0, index);
					String sy = tagValueString.substring(index+1, tagValueString.length());
					
					float x=0,y=0;
					// If parsing fails, y becomes 0 and x keeps whatever was parsed: "3.5,abc"
					// gives (3.5,0), while "abc,2" gives (0,0).
					try{
						x = Float.parseFloat(sx);
						y = Float.parseFloat(sy);
					} catch (NumberFormatException e) {
						y = 0;
					}
					point = new PointF(x, y);
				}
				mPropertyBar.vertexList.add(point);
			}
		}
		// Steps back one row so the caller's next moveToNext lands on the marker row that stopped
		// the loop, or on the last row when the cursor ran out.
		c.moveToPrevious();
		
		// Non-zero mm values win; otherwise the plain value is divided by 8, so WIDTH 160 with no
		// WIDTHMM gives a width of 20.
		if(widthmm != 0)
		{
			setWidth(widthmm);
		}
		else
		{
			setWidth(width/8);
		}
		if(heightmm != 0)
		{
			setHeight(heightmm);
		}
		else
		{
			setHeight(height/8);
		}
		if(leftmm != 0)
		{
			setLeft(leftmm);
		}
		else
		{
			setLeft(left/8);
		}
		
		if(topmm != 0)
		{
			setTop(topmm);
		}
		else
		{
			setTop(top/8);
		}
	}

	@Override
	public void setExtConstantObjList(List<List<String>> list, int type) {

	}

	@Override
	public void reLoadAllPara() {
		positionChanged();
		layout();
	}

	@Override
	public void orginCoordinateChanged() {
		positionChanged();
	}

	@Override
	public String getContent() {
		return null;
	}

	@Override
	public void setTextContent(String value) {
		
	}

	@Override
	public void onContentChanged() {
		
	}

	@Override
	public void onPositionChanged() {
		
	}

	@Override
	public void onSizeChanged() {
		
	}

	@Override
	public void update() {
		
	}

	@Override
	public void onRotationChanged() {
		
	}

	/**
	 * Builds its own vertices and path at dpm with no origin offset, so output ignores zoom and
	 * scrolling and leaves the on-screen caches untouched.
	 */
	@Override
	public void print(Paint paint, Canvas canvas) {
		List<PointF> drawVertex=new ArrayList<PointF>();
		
		updateDrawVertex(drawVertex,dpm, 0 ,0);
		
		Path drawPath=new Path();
		updateDrawPath(drawPath,drawVertex);
		
		// Dash intervals use dpm alone, matching the unzoomed vertex scale used above.
		if (mPropertyBar.virtualLine!=0 ) 
		{
			float[] intervals = { dpm * 2, dpm * 5 };

			paint.setPathEffect(new DashPathEffect(intervals, 0));
		}

		draw(canvas, getThinkness() * dpm, paint, drawPath);
		
		return;
	}

	/**
	 * Display vertices must be rebuilt first, because the draw path, selection outline and focus
	 * handles all read mDisplayAttrib.vertexList.
	 */
	@Override
	public void layout() {
		updateVertex();
		updateDrawVertex(mDisplayAttrib.vertexList,dpm*sScale, mContainer.getOrginCoordinate().x, mContainer.getOrginCoordinate().y);
		updateDrawPath(mDisplayAttrib.drawPath,mDisplayAttrib.vertexList);
		updateSelectPath(mDisplayAttrib.selectPath);
		updateFocusArea();
	}

	/**
	 * Pixel left/top are the container origin plus model left/top times dpm*sScale; right and
	 * bottom add the cached size.
	 */
	private void positionChanged() {
		mDisplayAttrib.left = mContainer.getOrginCoordinate().x + getLeft() * dpm * sScale;
		mDisplayAttrib.top = mContainer.getOrginCoordinate().y + getTop() * dpm * sScale;
		mDisplayAttrib.right = mDisplayAttrib.left + mDisplayAttrib.size.x;
		mDisplayAttrib.bottom = mDisplayAttrib.top + mDisplayAttrib.size.y;
	}
	
	private void sizeChanged() {
		widthChanged();
		heightChanged();
	}

	private void widthChanged() {
		mDisplayAttrib.width = getWidth() * dpm*sScale;
	}
	
	private void heightChanged() {
		mDisplayAttrib.height = getHeight()*dpm*sScale;
	}
	
	private void thinknessChanged()
	{		
	}

	/**
	 * Computes pixel position and size and then runs layout, whose updateFocusArea clears
	 * mFocusAreaList and rebuilds it from the vertices.
	 */
	private void init() {
		positionChanged();
		sizeChanged();
		
		thinknessChanged();
		
		for (int i =0;i<8;i++ ) {
			FocusArea fa;
			fa=new FocusArea();
	        mFocusAreaList.add(fa); 
		}	
		
		layout();
	}
	                    
	private void updateVertex() {
	}
	
		
	@Override
	public List<List<Object>> getExtConstantObjList() {
		return null;
	}
 
	/**
	 * Model-side state in model units: line thickness, the dash flag (0 solid, non-zero dashed)
	 * and the ordered vertex list.
	 */
	private class PropertyBar {
		private float lineThinkness = 1.0f;  
		private int virtualLine = 0;

		private List<PointF> vertexList = new ArrayList<PointF>();	

		public void setThinkness(float newLineThinkness) {
			lineThinkness = newLineThinkness;
		}

		public float getThinkness() {			
			return lineThinkness;
		}

		public void clearVertex(){
			vertexList.clear();
		}

		public int getVertexSize(){
			return vertexList.size();
		}
		public PointF getVertex(int index){
			return vertexList.get(index);
		}
		public void addVertex(PointF newVertex){
			vertexList.add(newVertex);	
		}
		
		/**
		 * Returns the live list, so callers such as onMoving edit the vertices directly.
		 */
		public List getVertexList(){
			return vertexList;
		}
		
	};

	public float getThinkness() {
		return mPropertyBar.getThinkness();
	}
	
	public void setThinkness(float newLineThick) {
		mPropertyBar.setThinkness(newLineThick);
	}
	
	/**
	 * Rebuilds all handles: one per vertex first, then optional split handles, so list positions
	 * 0..n-1 match vertex indices as onStretching expects.
	 */
	private void updateFocusArea () {
		mFocusAreaList.clear();

		FocusArea fa;
		for (int i =0;i<mPropertyBar.getVertexSize();i++) {

			fa=new FocusArea();
			fa.centerPoint.x = mDisplayAttrib.vertexList.get(i).x;
			fa.centerPoint.y = mDisplayAttrib.vertexList.get(i).y;
				
			// Handle bitmaps are drawn 40 px up-left of the centre so they sit centred on the
			// vertex.
			fa.vertex.x = fa.centerPoint.x - 40;
			fa.vertex.y = fa.centerPoint.y - 40;
				
			fa.picture = FocusArea.bmpArrow45;
			fa.focusFunction = FocusArea.FocusFunction.OP_CHANGE_COORD;
				
			fa.id = i ;
			
			mFocusAreaList.add(fa);
			fa.updateRegion();
			fa.bShow = true;				
		}	

		// Split handles sit at segment midpoints with ids continuing after the vertices; with 3
		// vertices they are ids 3 and 4.
		if (ComponentBase.isLineShowSplitFocus()) {
			for (int i =0;i<mPropertyBar.getVertexSize()-1;i++) {

				fa=new FocusArea();
				PointF p0, p1;
				p0 =  mDisplayAttrib.vertexList.get(i);
				p1 =  mDisplayAttrib.vertexList.get(i+1);
				
				fa.centerPoint.x = (p0.x + p1.x)/2;
				fa.centerPoint.y = (p0.y + p1.y)/2;
					
				fa.vertex.x = fa.centerPoint.x - 40;
				fa.vertex.y = fa.centerPoint.y - 40;
					
				fa.picture = FocusArea.bmpArrowLeftRight;
				fa.focusFunction = FocusArea.FocusFunction.OP_ADD_VERTEX;
					
				fa.id = i+mPropertyBar.getVertexSize();
				
				mFocusAreaList.add(fa);
				fa.updateRegion();
				fa.bShow = true;				
			}			
		}
	}

	/**
	 * Positions one handle against the box or display vertices by index; index 3 needs at least
	 * three display vertices and index 5 at least four, otherwise get throws.
	 */
	private void updateFocusArea(int inx) {
		FocusArea fa;
		fa=(FocusArea) mFocusAreaList.get(inx);

		if (inx==2) {
			// Top->Right  
			fa.centerPoint.x = mDisplayAttrib.left+mDisplayAttrib.width;
			fa.centerPoint.y = mDisplayAttrib.top;
				
			fa.vertex.x = mDisplayAttrib.left+mDisplayAttrib.width - 40;
			fa.vertex.y = mDisplayAttrib.top - 40;
			fa.picture = FocusArea.bmpArrow45;
			fa.focusFunction = FocusArea.FocusFunction.OP_STRETCH_RIGHT_TOP;
		} else if (inx==1) {
			// Top 
			fa.vertex.x = mDisplayAttrib.left+mDisplayAttrib.width/2 - 40;
			fa.vertex.y = mDisplayAttrib.top - 40;
			fa.picture = FocusArea.bmpArrowUpDown;
			fa.focusFunction = FocusArea.FocusFunction.OP_CHANGE_TOP;
		} else if (inx==3) {
			// Change Length of Line
			fa.vertex.x = ( mDisplayAttrib.vertexList.get(1).x  + mDisplayAttrib.vertexList.get(2).x )/2 - 40;
			fa.vertex.y = ( mDisplayAttrib.vertexList.get(1).y  + mDisplayAttrib.vertexList.get(2).y )/2 - 40;
			fa.picture = FocusArea.bmpArrowLeftRight;
			fa.focusFunction = FocusArea.FocusFunction.OP_CHANGE_RIGHT;
		} else if (inx==5) {
			// Bottom 
			fa.vertex.x = ( mDisplayAttrib.vertexList.get(2).x  + mDisplayAttrib.vertexList.get(3).x )/2 - 40;
			fa.vertex.y = ( mDisplayAttrib.vertexList.get(2).y  + mDisplayAttrib.vertexList.get(3).y )/2 - 40;
			fa.picture = FocusArea.bmpArrowUpDown;
			fa.focusFunction = FocusArea.FocusFunction.OP_CHANGE_BOTTOM;
		}
		
		fa.updateRegion();
		fa.bShow = true;
	}
	/**
	 * Scales each model vertex and adds an offset; vertex (10,20) with factor 5 and offset
	 * (100,-50) becomes (150,50).
	 */
	private void updateDrawVertex(List<PointF> drawVertex,float dpm,float plusx,float plusy)
	{
		drawVertex.clear();
		
		for (int i =0;i<mPropertyBar.getVertexSize();i++ ) {
			drawVertex.add(new PointF(
					mPropertyBar.getVertex(i).x*dpm+plusx,
					mPropertyBar.getVertex(i).y*dpm+plusy)
					);
		}
	}
	/**
	 * Builds an open polyline; an empty list leaves the path empty and a single vertex yields only
	 * a moveTo.
	 */
	private void updateDrawPath(Path drawPath,List<PointF> vertexlist)
	{
		drawPath.reset();
		
		if (vertexlist.size()>0) {
			
			PointF po;
			po =  new PointF(0,0);
			
			drawPath.moveTo(vertexlist.get(0).x, vertexlist.get(0).y);			
			for (int i =1;i<vertexlist.size();i++ ) {
				po.x = vertexlist.get(i).x;
				po.y = vertexlist.get(i).y;
				
				drawPath.lineTo(po.x, po.y);
			}
				
		}
	}
	
	/**
	 * Builds a closed band around the line and uses it as the hit-test region; any exception is
	 * logged and dropped, leaving the path reset and the region at its previous value.
	 */
	private void updateSelectPath(Path vertexlist) {

		float OrgPointX = mContainer.getOrginCoordinate().x;
		float OrgPointY = mContainer.getOrginCoordinate().y;
		float sc = sScale;
		float dp = dpm;		

		vertexlist.reset();  
		
		try 
		{
			int size=mDisplayAttrib.vertexList.size();
			
			if (size>=0) 
			{
				List<PointF> selectVertex=new ArrayList<PointF>();
				// The band extends 15 px beyond the stroke width on each side, so thin lines stay
				// easy to hit.
				makeScaleShape(mDisplayAttrib.vertexList,selectVertex,getThinkness()*sc*dp + 15);
			
				List<PointF> selectVertexNegative=new ArrayList<PointF>();
				makeScaleShape(mDisplayAttrib.vertexList, selectVertexNegative,-(getThinkness()*sc*dp + 15));
				if(selectVertex.size()>0 && selectVertexNegative.size()>0)
				{
					PointF po;
					po =  new PointF(0,0);
						
					vertexlist.moveTo(selectVertex.get(0).x, selectVertex.get(0).y);			
					for (int i =1;i<selectVertex.size();i++ ) {				
						po = selectVertex.get(i);		
						vertexlist.lineTo(po.x, po.y);
					}
						
					// The negative side is walked backwards so the two offset lines join into one
					// non-crossing loop.
					int n=selectVertexNegative.size();
					for (int i =n-1;i>=0;i-- ) {
						po = selectVertexNegative.get(i);		
						vertexlist.lineTo(po.x, po.y);
					}
					
					vertexlist.close();
					
					//set Region
					RectF r=new RectF();
					
					vertexlist.computeBounds(r, true);
					// The clip region is the band's bounds, so setPath yields exactly the area
					// inside the band.
					mDisplayAttrib.region.setPath(vertexlist,new Region((int)r.left, (int)r.top, (int)r.right, (int) r.bottom)); 			
				}		
			}		
		} 
		catch (Exception e) {
			Log.i("dlf","dlkfkl");
		}
	}

	/**
	 * Offsets a polyline sideways by thickness using miter joins: each vertex moves along the
	 * bisector of its incoming and outgoing directions, with the end vertices using their single
	 * segment.
	 */
	public static void makeScaleShape1(List<PointF> src, List<PointF> dst, float thickness) {
		if (src.size() >= 2) {
			int size = src.size();
			
			double a;
			double b;
			PointF p0, p1;
			int i;
			
			boolean bclosed = false; 
			int i0;
			int i1;
			// A list whose first and last points are equal is treated as closed: the duplicate is
			// skipped and the first vertex takes the last segment as its incoming one.
			if (src.get(0).equals(src.get(src.size() - 1))) {
				bclosed = true;
				size -= 1;
			}
			
			for (i = 0; i < size; i++) {
				i0 = i - 1;
				i1 = i + 1;
				p1 = src.get(i);
				if (i == 0 && bclosed) {
					i0 = size - 1;
				} 
				
				a = (i1 < src.size()) ? ComponentBase.calcRotation(src.get(i), src.get(i1))
						: ComponentBase.calcRotation(src.get(i0), src.get(i));
				b = (i0 >= 0) ? ComponentBase.calcRotation(src.get(i0), src.get(i)) : a;
				float d;
				double t;
				t = (a - b) / 2;
				// d = thickness / cos(t) is the miter length; for a 90-degree turn t is π/4 in
				// size, so d ≈ 1.414 × thickness, while a straight run gives t = 0 and d =
				// thickness.
				d = thickness / (float)Math.sin(Math.PI / 2 + t);
				t += b;
				p0 = new PointF();
				p0.x = p1.x - (float)Math.sin(t) * d; 
				p0.y = p1.y - (float)Math.cos(t) * d; 

				dst.add(p0);
			}
			
			// Repeats the first offset point so the output stays closed like the input.
			if (bclosed) {
				dst.add(new PointF(dst.get(0).x, dst.get(0).y));
			}
		}		
	}

	/**
	 * Returns the raw dash flag: 0 is solid, any other value is dashed.
	 */
	public int isVisualLine(){
		return mPropertyBar.virtualLine;
	}
	
	public void setVisualLine(int virtualLine){
		mPropertyBar.virtualLine=virtualLine;
	}
}
