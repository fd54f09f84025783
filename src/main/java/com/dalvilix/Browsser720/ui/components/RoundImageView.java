/*
 * Draws its bitmap as a circle or oval inside a ring of the border colour. onDraw first fills the
 * whole view as a rounded rectangle with the border paint, then paints the bitmap through a
 * BitmapShader into the same shape, inset by the border width. The shader, the square cut from the
 * bitmap, and the view and inset rectangles are cached, and they are rebuilt only when the bitmap
 * or the view size changes.
 */
package com.dalvilix.Browsser720.ui.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dalvilix.Browsser720.R;
import com.dalvilix.Browsser720.utils.DensityUtil;

public class RoundImageView extends ImageView {
	private float xRadius=10;
	private float yRadius=10;
	
	private BitmapShader shader;
	private Bitmap shaderBitmap;//shader所用的bitmap
	private Paint bitmapPaint=new Paint();
    private Paint borderPaint=new Paint();
    private Integer borderWidth;
    
    private RectF viewRect;//view的矩形
    private RectF bitmapRect;//bitmap的矩形
    private RectF borderRect;//边框的矩形
	
	public RoundImageView(Context context) {
		this(context, null);
	}
	
	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		//设置边框颜色
		int borderColor=getResources().getColor(R.color.white);
		//dip单位转换成px的大小
	    borderWidth=DensityUtil.dipToPx(context, 3.0F);
	    //画笔初始化设置
	    borderPaint.setAntiAlias(true);
	    borderPaint.setColor(borderColor);
	    
	}
	
	public float getxRadius() {
		return xRadius;
	}

	public void setxRadius(float xRadius) {
		this.xRadius = xRadius;
	}

	public float getyRadius() {
		return yRadius;
	}

	
	public void setyRadius(float yRadius) {
		this.yRadius = yRadius;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Only a BitmapDrawable with a bitmap is drawn; any other drawable leaves the view blank,
		// since super.onDraw is never called.
		if(getDrawable() instanceof BitmapDrawable)
		{
			//取出Drawable中的bitmap
			Bitmap bitmap=((BitmapDrawable) getDrawable()).getBitmap();
			if(bitmap!=null)
			{
				//当shader为空或图片已换的情况下，创建一个shader
				if(shader==null || bitmap!=shaderBitmap)
				{
					shaderBitmap=bitmap;
					bitmapRect=null;
					//使用图形和边缘模式创建一个BitmapShader
					shader=new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
				}
				
				if(viewRect==null || viewRect.width()!=getWidth() || viewRect.height()!=getHeight())
				{
					borderRect=null;
					viewRect=new RectF(0, 0, getWidth(), getHeight());
				}
				//得到位图的宽度，高度
				int bitmapWidth=bitmap.getWidth();
				// The source is the largest square at the bitmap's top-left: a 200x100 bitmap and
				// a 100x200 one both use 0,0,100,100.
				int bitmapHeight=bitmap.getHeight();
				//当前宽度大于高度
				if((float)bitmapWidth/bitmapHeight>1)
				{
					//bitmapRect(位图矩形)取以高度为边长的正方形
					if(bitmapRect==null)
					{
						bitmapRect=new RectF(0, 0, bitmapHeight, bitmapHeight);
					}
	
				}else{
					if(bitmapRect==null)
					{
						bitmapRect=new RectF(0, 0, bitmapWidth,bitmapWidth);
					}

				}

				// CENTER scales the square uniformly and centres it, so a 100-pixel square in a
				// 50x50 view is halved.
				Matrix matrix=canvas.getMatrix();
				//设置矩阵，将给定的矩形映射到另一个矩形
				matrix.setRectToRect(bitmapRect, viewRect, Matrix.ScaleToFit.CENTER);
				//将矩阵应用到着色器,把位图的矩形映射到画布的矩形
				shader.setLocalMatrix(matrix);
				
				//开启抗锯齿
				bitmapPaint.setAntiAlias(true);
				//圆角半径取宽高的一半，画出边框
				canvas.drawRoundRect(viewRect, getWidth()/2, getHeight()/2, borderPaint);
				//为笔刷应用着色器，绘图时候使用这个着色器绘图
				bitmapPaint.setShader(shader);
				if(borderRect==null)
				{
					// Inset by borderWidth, 3 dp, on each side, so the border paint drawn first
					// shows as a ring of that width.
					borderRect=new RectF(viewRect.left+borderWidth, viewRect.top+borderWidth, viewRect.right-borderWidth, viewRect.bottom-borderWidth);
				}
				
				//用矩形画出位图
				canvas.drawRoundRect(borderRect, getWidth()/2, getHeight()/2, bitmapPaint);
				
			}
		}
	}

}
