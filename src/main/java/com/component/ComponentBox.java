/*
 * Draws a rectangular frame component on a workarea and lets the user move and resize it. Geometry
 * is stored in model units (left, top, width, height, rotation, thickness) and converted to screen
 * pixels by multiplying by dpm*sScale and adding the container origin. The screen values go into
 * DisplayAttrib, which holds a ring-shaped draw path, a hit-test region and the positions of the
 * resize handles. Each editing callback converts its screen delta to model units, then refreshes
 * the display values, paths, the model vertex list and the handles in turn. loadDefaultPara must
 * run before any editing callback, because it creates the focus areas that updateFocusArea
 * indexes.
 */
package com.component;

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

import com.component.focusarea.FocusArea;
import com.vellerel.BaseWorkareaView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ComponentBox extends ComponentBase {
	
	/**
	 * Model-unit state: line thickness, corner radius and the four unrotated corner points.
	 */
	private PropertyBox mBoxProperty = new PropertyBox();
	/**
	 * Screen-space cache derived from the model values; rebuilt by positionChanged, sizeChanged,
	 * thinknessChanged and updateDisplayVertex.
	 */
	private DisplayAttrib mDisplayAttrib = new DisplayAttrib();
	public ComponentBox(BaseWorkareaView baseWorkareaView){
		super(baseWorkareaView);
	}
	public ComponentBox(BaseWorkareaView baseWorkareaView,float left,float top){
		super(baseWorkareaView,left,top);
	}
	@Override
	public void invalidate(Canvas canvas){
		// drawPath is the outer quadrilateral minus the inner one, so a FILL style paints only the
		// border band, not the interior.
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setStrokeWidth(mDisplayAttrib.thinkness);
		mPaint.setColor(Color.BLACK);
		canvas.drawPath(mDisplayAttrib.drawPath, mPaint);
	}
	@Override
	public void drawSelect(Canvas canvas){
		// A negative bSelected means not selected; 0 means the body was hit and 1 or more means a
		// handle was hit, as returned by pointInSelf.
		if(bSelected>=0)
		{
		    mPaint.setPathEffect(new DashPathEffect(new float[]{12,4},0));//虚线的轮廓
	    	mPaint.setStyle(Paint.Style.FILL);
	    	mPaint.setColor(Color.BLUE);
			// Each dash effect is cleared before drawing, so the outline comes out as a solid red
			// stroke.
			mPaint.setPathEffect(null);
			float fWidth=1;
			// Stroke width is 6*sScale with a floor of 6 pixels; for example sScale 0.5 gives 3,
			// which is raised to 6, and sScale 2 gives 12.
			fWidth=sScale*6;
			if(fWidth<6)
				fWidth=6;
			mPaint.setPathEffect(new DashPathEffect(new float[]{6*fWidth,2*fWidth},0));//虚线的轮廓
			mPaint.setStyle(Paint.Style.STROKE);
			mPaint.setStrokeWidth(fWidth);
			mPaint.setColor(Color.RED);
			mPaint.setPathEffect(null);	
	    	
	    	canvas.drawPath(mDisplayAttrib.drawPath, mPaint);
	    	
	    	// Each handle bitmap is drawn with its top-left corner at vertex, and only when bShow
	    	// is set.
	    	for(FocusArea focusArea : mFocusAreaList){
	    		if(focusArea.bShow)
	    			canvas.drawBitmap(focusArea.picture, focusArea.vertex.x, focusArea.vertex.y, mPaint);
	    	}
		}
	}
	@Override
	public int pointInSelf(PointF point) {
		// Handles are tested before the body, so a handle lying over the frame wins. The result is
		// the 1-based list position of the first handle hit, which matches onStretching reading
		// the list at bSelected-1. A hit on the third entry returns 3.
		if(bSelected>=0 && mFocusAreaList.size()>0)
		{
			int id = 0;
			for(FocusArea focusArea : mFocusAreaList){
				if(focusArea.pointInSelf(point.x, point.y))
					return id+1;
				else
					id++;
			}			
		}
		// The region is built from selectPath. For thin frames that path is a widened band, so
		// touches near a thin line still count as hits. Coordinates are truncated to int.
		if(mDisplayAttrib.region.contains((int)point.x, (int)point.y))
		{
			return 0;
		}
		return -1;
	}
	@Override
	public void onPositionChanged() {
		
	}
	@Override
	public void onContentChanged() {
		
	}
	@Override
	public void onSizeChanged() {
		
	}
	@Override
	public void onRotationChanged() {
		
	}
	@Override
	protected void saveSelf(SQLiteDatabase mDb, String name){
		
	}
	@Override
	public void loadSelf(Cursor cursor){
		
	}
	@Override
	public List<List<Object>> getExtConstantObjList() {
		return null;
	}
	
	@Override
	public void setExtConstantObjList(List<List<String>> list, int flag) {
	}
	
	@Override
	public void update() {
		
	}
	
	@Override
	public void onMoving(float addX,float addY) {
		// Screen delta to model units. For example, with dpm 10 and sScale 2, a drag of 40 pixels
		// moves the box by 2 units.
		addX=addX/(sScale*dpm);
		addY=addY/(sScale*dpm);
		float f = getLeft();
		setLeft(f+addX);
		f = getTop();
		setTop(f+addY);
		// positionChanged already rebuilds the paths. updateFocusArea must run after it, because
		// handle placement reads the new mDisplayAttrib.left and top.
		positionChanged();
		updateDisplayVertex();
		updateVertex();
		updateFocusArea();
	}
	
	@Override
	public void onStretching(float oldX,float oldY,float addX,float addY){
		// Only handles that exist in the list can be stretched. A bSelected of 0 (a body hit) or a
		// negative value does nothing.
		if(bSelected<1 || bSelected>mFocusAreaList.size())
			return;
		FocusArea focusArea = mFocusAreaList.get(bSelected-1);
		if(focusArea.focusFunction == FocusArea.FocusFunction.OP_CHANGE_RIGHT){
			onRightChanging(addX,addY);
			sizeChanged();
			// The paths are built from model width and height through calcVertex, so they do not
			// depend on sizeChanged. The handles do depend on it, because they read
			// mDisplayAttrib.width and height, so sizeChanged must precede updateFocusArea in
			// every branch.
			updateDisplayVertex();
			updateVertex();
			updateFocusArea();
			return;
		}
		if(focusArea.focusFunction == FocusArea.FocusFunction.OP_CHANGE_BOTTOM){
			onBottomChanging(addX,addY);
			updateDisplayVertex();
			sizeChanged();
			updateVertex();
			updateFocusArea();
			return;
		}
		if(focusArea.focusFunction == FocusArea.FocusFunction.OP_STRETCH_RIGHT_BOTTOM){
			onRightBottomChanging(addX,addY);
			updateDisplayVertex();
			sizeChanged();
			updateVertex();
			updateFocusArea();
			return;
		}
	}
	@Override
	public void onScaling() {
		// After a zoom change, every pixel value is recomputed: size, stroke thickness and
		// position, then the paths and handles.
		mDisplayAttrib.width = getWidth()*dpm*sScale;
		mDisplayAttrib.height = getHeight()*dpm*sScale;
		sizeChanged();
		thinknessChanged();
		positionChanged();
		updateDisplayVertex();
		updateVertex();
		updateFocusArea();
	}
	@Override
	public void orginCoordinateChanged() {
		// Only the container offset moved, so size and thickness in pixels stay valid and only
		// position-dependent values are rebuilt.
		positionChanged();
		updateDisplayVertex();
		updateVertex();
		updateFocusArea();
	}
	
	public float getThinkness()
	{
		return mBoxProperty.getThinkness();		
	}
	public void setThinkness(float thinkness)
	{
		mBoxProperty.setThinkness(thinkness);		
	}
	public float getRectCircular()
	{
		return mBoxProperty.getRectCircular();
	}
	public void setRectCircular(float circular)
	{
		mBoxProperty.setRectCircular(circular);		
	}
	
	private void positionChanged(){
		// For example, origin x 100, left 5, dpm 10 and sScale 1 give a screen left of 150. Right
		// and bottom are taken from mDisplayAttrib.size, not from width and height.
		mDisplayAttrib.left = mContainer.getOrginCoordinate().x+getLeft()*dpm*sScale;
		mDisplayAttrib.top = mContainer.getOrginCoordinate().y+getTop()*dpm*sScale;
		mDisplayAttrib.right = mDisplayAttrib.left+mDisplayAttrib.size.x;
		mDisplayAttrib.bottom = mDisplayAttrib.top+mDisplayAttrib.size.y;
		updateDisplayVertex();
	}
	private void sizeChanged(){
		widthChanged();
		heightChanged();
	}
	private void circularChanged(){
		
	}
	
	private void thinknessChanged(){
		mDisplayAttrib.thinkness = getThinkness()*dpm*sScale;
	}
	private void onLeftChanging(float addX,float addY){
		getWidth();
	}
	private void onRightChanging(float addX,float addY){
		// Dragging the right handle adds the converted x delta to the width. A large leftward drag
		// can make the width negative, and calcVertex's sign flags account for that.
		float rightX = getWidth()+addX/(sScale*dpm);
		setWidth(rightX);
	}
	private void onTopChanging(float addX,float addY){
		getWidth();
	}
	private void onBottomChanging(float addX,float addY){
		float bottomY = getHeight()+addY/(sScale*dpm);
		setHeight(bottomY);
	}
	private void onRightBottomChanging(float addX,float addY){
		// The corner handle applies both axis changes from the same drag.
		onRightChanging(addX,addY);
		onBottomChanging(addX,addY);
	}
	private void widthChanged(){
		mDisplayAttrib.width = getWidth()*dpm*sScale;
	}
	private void heightChanged(){
		mDisplayAttrib.height = getHeight()*dpm*sScale;
	}

	/**
	 * Returns the four corners of the box in screen coordinates, in order A1 to A4, rotated about
	 * the top-left corner by getRotation(). When inOrOut>0 the box is grown outward by v*scale on
	 * every side; when it is negative the box is shrunk inward by v*scale; when it is 0 the box is
	 * unchanged.
	 */
	private List calcVertex(PointF position,float scale,float v,int inOrOut){
        List pointList = new ArrayList();
	    
		double sinPhi = Math.sin(getRotation());
		double cosPhi = Math.cos(getRotation());
		
		double posX = getLeft()*scale;
		double posY = getTop()*scale;
		double width = getWidth()*scale;
		double height = getHeight()*scale;
		
		double thinkness = v*scale;
		// The offset is at least 1 pixel.
		if(thinkness<1)
			thinkness = 1;
		double dia = thinkness*2;
		
        // a equals thickness*sqrt(2), the diagonal of a thickness-sized square. At rotation 0,
        // a*cos(pi/4) equals thickness, so a thickness of 3 moves the corner by 3 in x and y, and
        // the width grows by 6.
        double a = Math.sqrt(thinkness*dia);
        
        double xFlag = 0;
        // The sign flags flip the offset directions when the width or height is negative, so
        // "outward" stays outward for a flipped box.
        if(width<0)
        	xFlag = -1;
        else if(width>0)
        	xFlag = 1;
        
        float yFlag = 0;
        if(height<0)
        	yFlag = -1;
        else if(height>0)
        	yFlag = 1;
        
        double cosA = Math.cos(Math.PI/4-getRotation()*yFlag);
        double sinA = Math.sin(Math.PI/4-getRotation()*xFlag);
                
		if(inOrOut==0){
		}
		else if(inOrOut>0){
			posX = posX-a*xFlag*cosA;
			posY = posY-a*yFlag*sinA;
			width = width + (dia)*xFlag;
			height = height + (dia)*yFlag;
		}
		else{
			posX = posX+a*xFlag*cosA;
			posY = posY+a*yFlag*sinA;
			width = width - (dia)*xFlag;
			height = height-(dia)*yFlag;
		}
		
        sinPhi = Math.sin(getRotation());
        cosPhi = Math.cos(getRotation());
        
        double r = Math.sqrt(width*width+height*height);
        
        //Point A1
        PointF point = new PointF((float)posX+position.x,(float)posY+position.y);   
        pointList.add(point);
        
        //Point A2
        double pointA2X = posX+width*cosPhi+position.x;
        // A2 lies along the rotated x axis, at (cos, -sin)*width. With y pointing down, a positive
        // rotation turns the box counter-clockwise on screen.
        double pointA2Y = posY-width*sinPhi+position.y;
        point = new PointF((float)pointA2X,(float)pointA2Y);
        pointList.add(point);
       
        double fPhi = 1;
        if(width==0)
        {
        	// A zero width would divide by zero in atan, so the diagonal angle is set to pi/2.
        	fPhi = Math.PI/2;
        }
        else {
        	fPhi = Math.atan(Math.abs(height/width));
        }


        //Point A3
        double pointA3X = posX+xFlag*r*Math.cos(fPhi-getRotation())+position.x;
        double pointA3Y = posY+yFlag*r*Math.sin(fPhi-getRotation())+position.y;
        point = new PointF((float)pointA3X,(float)pointA3Y);
        pointList.add(point);
        
        //Point A4
        double pointA4X = posX+sinPhi*height+position.x;
        double pointA4Y = posY+cosPhi*height+position.y;
        point = new PointF((float)pointA4X,(float)pointA4Y);
        pointList.add(point);
        
        return pointList;
	}
	private void updateVertex(){
		// These are unrotated model-unit corners. The list is cleared first so it always holds
		// exactly these four points.
		PointF point1 = new PointF(getLeft(),getTop());
		PointF point2 = new PointF(getLeft()+getWidth(),getTop());
		PointF point3 = new PointF(getLeft()+getWidth(),getTop()+getHeight());
		PointF point4 = new PointF(getLeft(),getTop()+getHeight());
		
		mBoxProperty.getVertexList().clear();
		mBoxProperty.addVertex(point1);
		mBoxProperty.addVertex(point2);
		mBoxProperty.addVertex(point3);
		mBoxProperty.addVertex(point4);
	}
	private void updateDisplayVertex(){
		Path path1 = new Path();
	    Path path2 = new Path();
	    Path path3 = new Path();
	    Path path4 = new Path();
		Path path = new Path();
		
		
		PointF orginPosition = mContainer.getOrginCoordinate();
        
        float thinkness = getThinkness();
        thinkness = thinkness*dpm*sScale;
        
        List list1 = null;
        List list3 = null;
        
        // thin lines get a wider selection band around them
        if(thinkness<60)
        {
        	float v =(float)((60-thinkness)/2/(dpm*sScale));
        	list1 = calcVertex(orginPosition,dpm*sScale,v,1);
        	list3 = calcVertex(orginPosition,dpm*sScale,v+getThinkness(),-1);
        }
        
        List list2 = calcVertex(orginPosition,dpm*sScale,getThinkness(),0);
        List listStraight = calcVertex(orginPosition,dpm*sScale,getThinkness(),-1);
        
        Iterator iter = list2.iterator();
        PointF point = null;
        if(iter.hasNext()){
	        point = (PointF)iter.next();
	        path4.moveTo(point.x, point.y);
        }
        while(iter.hasNext()){
	        point = (PointF)iter.next();
	        path4.lineTo(point.x, point.y); 
        }
        path4.close();
       
        iter = listStraight.iterator();      
        point = null;
        if(iter.hasNext()){
	        point = (PointF)iter.next();
	        path3.moveTo(point.x, point.y);
        }
        while(iter.hasNext()){
	        point = (PointF)iter.next();
	        path3.lineTo(point.x, point.y); 
        }
        path3.close();
        
        // Box minus the inward-shrunk box leaves a border ring exactly one thickness wide, lying
        // inside the box edge.
        path4.op(path3, Path.Op.DIFFERENCE);
        path = path4;  
        
        mDisplayAttrib.drawPath.reset();
        mDisplayAttrib.drawPath = path;  
        
        if(thinkness<60)
        {           
            iter = list1.iterator();      
            point = null;
            if(iter.hasNext()){
            	point = (PointF)iter.next();
            	path1.moveTo(point.x, point.y);
            }
            while(iter.hasNext()){
            	point = (PointF)iter.next();
            	path1.lineTo(point.x, point.y); 
            }
            path1.close();
            
            iter = list3.iterator();      
            point = null;
            if(iter.hasNext()){
            	point = (PointF)iter.next();
            	path2.moveTo(point.x, point.y);
            }
            while(iter.hasNext()){
            	point = (PointF)iter.next();
            	path2.lineTo(point.x, point.y); 
            }
            path2.close();
            path1.op(path2, Path.Op.DIFFERENCE);
            
            mDisplayAttrib.selectPath = path1;
        }   
        else{
        	// A frame 60 pixels or thicker is wide enough to hit directly, so the drawn ring
        	// doubles as the hit-test path.
        	mDisplayAttrib.selectPath = mDisplayAttrib.drawPath;
        }

        RectF boundRectF = new RectF();
        mDisplayAttrib.selectPath.computeBounds(boundRectF, true);
        // Region.setPath needs a clip region. The path's own bounds, truncated to int, are used so
        // that the whole path is kept.
        mDisplayAttrib.region.setPath(mDisplayAttrib.selectPath, new Region((int)boundRectF.left, (int)boundRectF.top, (int)boundRectF.right,(int) boundRectF.bottom));
	}
	
	private Path updateDrawAreaPath(List vertexList,PointF orginPosition,float dpi){
		Path upPath = new Path();
        Path outPath = new Path();
        new Path();
    	
        Iterator iter = mBoxProperty.getVertexList().iterator();
        PointF point = null;
        if(iter.hasNext()){
	        point = (PointF)iter.next();
	        PointF pointCurrent = new PointF(orginPosition.x+point.x*sScale,orginPosition.y+point.y*sScale);
	        outPath.moveTo(pointCurrent.x,pointCurrent.y);
        }
        while(iter.hasNext()){
        	point = (PointF)iter.next(); 
        	new PointF(orginPosition.x+point.x*dpi, orginPosition.y+point.y*dpi);
        	outPath.lineTo(orginPosition.x+point.x*dpi, orginPosition.y+point.y*dpi);
        }
        outPath.close();

		return upPath;
	}
	
	private void updateFocusArea(){
		// Only handles 3, 4 and 5 are placed: the middle of the right edge, the bottom-right
		// corner and the middle of the bottom edge. These match the three operations handled by
		// onStretching. The list must hold at least six entries.
		updateFocusArea(3);
		updateFocusArea(4);
		updateFocusArea(5);
	}
	private void updateFocusArea(int index){
		// Handle positions come from the unrotated screen rectangle. The 40-pixel offset shifts
		// each bitmap's top-left corner up and left of its anchor point.
		FocusArea focusArea = mFocusAreaList.get(index);
		if(index == 0){
			focusArea.centerPoint.x = mDisplayAttrib.left;
			focusArea.centerPoint.y = mDisplayAttrib.top;
			focusArea.vertex.x =  mDisplayAttrib.left - 40;			
			focusArea.vertex.y =  mDisplayAttrib.top - 40;
			focusArea.picture = FocusArea.bmpArrow270;
			focusArea.focusFunction = FocusArea.FocusFunction.OP_STRETCH_LEFT_TOP;
		}
		else if(index == 1){
			focusArea.vertex.x = mDisplayAttrib.left + mDisplayAttrib.width/2 - 40;			
			focusArea.vertex.y = mDisplayAttrib.top - 40;
			focusArea.picture = FocusArea.bmpArrowUpDown;
			focusArea.focusFunction = FocusArea.FocusFunction.OP_CHANGE_TOP;
		}
		else if(index == 3){
			focusArea.vertex.x = mDisplayAttrib.left + mDisplayAttrib.width  - 40;			
			focusArea.vertex.y = mDisplayAttrib.top + mDisplayAttrib.height/2 - 40;
			focusArea.picture = FocusArea.bmpArrowLeftRight;
			focusArea.focusFunction = FocusArea.FocusFunction.OP_CHANGE_RIGHT;
		}
		else if(index == 4){
			focusArea.vertex.x = mDisplayAttrib.left + mDisplayAttrib.width  - 40;			
			focusArea.vertex.y = mDisplayAttrib.top + mDisplayAttrib.height - 40;
			focusArea.picture = FocusArea.bmpArrow270;
			focusArea.focusFunction = FocusArea.FocusFunction.OP_STRETCH_RIGHT_BOTTOM;
		}
		else if(index == 5){
			focusArea.vertex.x = mDisplayAttrib.left + mDisplayAttrib.width/2  - 40;			
			focusArea.vertex.y = mDisplayAttrib.top + mDisplayAttrib.height  - 40;
			focusArea.picture = FocusArea.bmpArrowUpDown;
			focusArea.focusFunction = FocusArea.FocusFunction.OP_CHANGE_BOTTOM;
		}
		// Every handle passed in gets its hit region refreshed at its new position and is marked
		// visible.
		focusArea.updateRegion();
		focusArea.bShow = true;
	}

	@Override
	public void layout() {
		
	}
	@Override
	public void reLoadAllPara() {
		
	}
	@Override
	public void setTextContent(String textContent) {
		
	}
	
	public void loadDefaultPara(){
		// The default is a 20x20 box at the model origin with thickness 0.3 and no rotation or
		// rounding.
		setLeft(0);
		setWidth(20);
		setTop(0);
		setHeight(20);
		setRotation(0);
		setThinkness((float) 0.3);
		setRectCircular(0);
		
		positionChanged();
		sizeChanged();
		thinknessChanged();
		circularChanged();
		updateVertex();
		updateDisplayVertex();
		// Eight focus areas are appended; updateFocusArea then positions and shows the entries at
		// indexes 3 to 5.
		for(int i = 0;i<8;i++){
			FocusArea focusArea = new FocusArea();
			mFocusAreaList.add(focusArea);
		}
		updateFocusArea();
	}
	@Override
	public String getContent() {
		return null;
	}
	@Override
	public void print(Paint shapePaint, Canvas canvas) {

	}
	
	/**
	 * Holds the model-unit values behind the public thickness and corner-radius accessors.
	 * getVertexList returns the live list, which updateVertex clears and refills.
	 */
	private class PropertyBox {		
		private float lineThinkness = 1;
		private float rectCircular = 0;
		
		private List<PointF> vertexList = new ArrayList<PointF>();
		public void setThinkness(float lineThinkness){
			this.lineThinkness = lineThinkness;
		}
		public float getThinkness()
		{
			return lineThinkness;
		}
		
		public void setRectCircular(float rectCircular){
			this.rectCircular = rectCircular;
		}
		public float getRectCircular()
		{
			return rectCircular;
		}
		public void addVertex(PointF vertex)
		{
			vertexList.add(vertex);
		}
		public List getVertexList(){
			return vertexList;
		}
	}

	/**
	 * Pixel-space values. thinkness is the stroke width used by invalidate, region is used by
	 * pointInSelf, and drawPath and selectPath are replaced on each updateDisplayVertex.
	 */
	class DisplayAttrib{
		private float thinkness;
		float circular;
		float left;
		float top;
		float right;
		float bottom;
		float width;
		float height;
		
		List<PointF> vertexList = new ArrayList<PointF>();
		RectF container = new RectF();
		PointF size = new PointF();
		Region region = new Region();
		Path selectPath = new Path();
		Path drawPath = new Path();
		
		void setThinkness(float thinkness){
			this.thinkness = thinkness;
		}
	}
	
}
