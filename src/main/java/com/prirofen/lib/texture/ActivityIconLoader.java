/*
 * Turns an Android activity's icon into PNG bytes for the pixmap cache it extends. readBytes looks
 * the icon up through the PackageManager, draws it into a Bitmap with drawableToBitmap and encodes
 * that with compressPng, checking for cancellation between steps. The cache key joins the package
 * and activity names with a dot, so "com.example" and "Main" give "com.example.Main".
 */
package com.prirofen.lib.texture;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import com.prirofen.lib.concurrent.JobContext;
import com.prirofen.lib.gdx.App;
import com.prirofen.lib.gdx.ResourceRecycler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class ActivityIconLoader extends CachedPixmapLoader{

	private String packageName;
	private String activityName;

	public ActivityIconLoader(ResourceRecycler recycler, String pn, String an, boolean tone,float colorMin,float colorMax,int color,boolean alpha) {
		super(recycler, pn+"."+an, tone, color, colorMin, colorMax,alpha);
		this.packageName = pn;
		this.activityName = an;
	}
	/**
	 * The drawable must report a positive intrinsic width and height, because Bitmap.createBitmap
	 * rejects sizes of zero or less. An opaque drawable gets RGB_565, which has no alpha channel;
	 * any other opacity gets ARGB_8888 so transparent pixels survive.
	 */
	public static Bitmap drawableToBitmap(Drawable drawable) {
	    int width = drawable.getIntrinsicWidth();
	    int height = drawable.getIntrinsicHeight();
	    Bitmap bitmap = Bitmap.createBitmap(
	                    width,
	                    height,
	                    drawable.getOpacity() != PixelFormat.OPAQUE ? Config.ARGB_8888
	                                    : Config.RGB_565);
	    
	    Canvas canvas = new Canvas(bitmap);
	    drawable.setBounds(0, 0, width, height);
	    drawable.draw(canvas);
	    return bitmap;
	}
	/**
	 * Returns null, after printing the stack trace, when the package or activity is not installed;
	 * App.instance must already be set.
	 */
	public static Drawable getActivityIcon(String packageNameStr,String activityName){
		Drawable drawable = null;
		PackageManager pm = App.instance.getPackageManager();
		try {
			drawable = pm.getActivityIcon(new ComponentName(packageNameStr, activityName));
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return drawable;
	}
	public static byte[] compressPng(Bitmap bm) throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bm.compress(CompressFormat.PNG, 100, baos);// 100 is best quality
		// Closing a ByteArrayOutputStream has no effect, so toByteArray still returns the encoded
		// image.
		baos.flush();
		baos.close();
		return baos.toByteArray();
	}
	/**
	 * Returns null if the job is cancelled at any checkpoint, if no icon is found, or if
	 * compression throws. Once the bitmap exists, the finally block recycles it on every path,
	 * since only the PNG bytes leave this method.
	 */
	@Override
	public byte[] readBytes(JobContext context, String url) {
		byte[] bytes = null;
		if (context.isCancelled())
		      return null;
		Drawable drawable = getActivityIcon(packageName, activityName);
	    if (drawable == null || context.isCancelled())
	      return null;
	    Bitmap bitmap = drawableToBitmap(drawable);
	    if (context.isCancelled())
	      return null;
	    try{
	    	bytes = compressPng(bitmap);
	    }catch(IOException e){
	    	
	    }finally{
	    	bitmap.recycle();
	    }
	    return bytes;
	}

}
