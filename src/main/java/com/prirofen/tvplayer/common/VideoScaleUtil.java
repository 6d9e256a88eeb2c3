/*
 * Tracks the current video scale mode and computes the pixel size of the video area for it from
 * the screen size that Size reports. setType() records a mode and fills the shared ScaleInfo with
 * its type, display name, width and height. getNextType() advances to the next mode in SCALE_TYPES
 * order, wrapping at the end, and then calls setType(). Every call mutates and returns the same
 * ScaleInfo object, so any caller holding it sees later changes.
 */
package com.prirofen.tvplayer.common;

import com.prirofen.lib.log.Logger;
import com.prirofen.tvplayer.base.common.Size;

import java.util.ArrayList;

public class VideoScaleUtil {

	public static final String TAG="surface";

	public static final int SCREEN_169Value=0;// 16：9
	public static final int SCREEN_43Value=1;//4:3
	public static final int SCREEN_ORIGINAL=2;//原始比例
	public static final int SCREEN_FULLSCREEN=3; //全屏
	public static final int SCREEN_NORMALSCALE=4;//等比全屏


	/**
	 * Starts at full screen, while ScaleInfo starts at normal scale, until setType() first runs.
	 */
	int currentType=SCREEN_FULLSCREEN;
	int currentRes=0;// 对应的图片资源
	int mWidth=1280;//原始宽度
	int mHeight=720;//原始高度

	/**
	 * The order sets the cycle: normal scale, full, 1:1, 16:9, 4:3, then back to normal scale.
	 * SCALE_NAMES is aligned with it index by index.
	 */
	public static int[] SCALE_TYPES={SCREEN_NORMALSCALE,SCREEN_FULLSCREEN,SCREEN_ORIGINAL,SCREEN_169Value,SCREEN_43Value};
	public static String[] SCALE_NAMES={"等比全屏","全屏","1:1","16:9","4:3"};

	ScaleInfo mScaleInfo=new ScaleInfo();

	public ScaleInfo getCurrentScaleInfo(){
		return mScaleInfo;		
	}
	/**
	 * No range check, so an index outside 0..4 throws ArrayIndexOutOfBoundsException.
	 */
	public static int getTypeWithIndex(int index){		
		return SCALE_TYPES[index];	
	}

	private int getNextScaleType(int curType){
		// From SCREEN_ORIGINAL (index 2) this gives index 3, which is 16:9. From 4:3 (index 4), 5
		// % 5 wraps to 0, which is normal scale.
		int currentTypeIndex=checkPos(findIndexWithType(curType)+1);
		Logger.verbose(TAG, "getNextScaleType currentTypeIndex is "+currentTypeIndex);
		return SCALE_TYPES[currentTypeIndex];	
	}
	public ScaleInfo getNextType(int maxW, int maxH){
		int nextType=getNextScaleType(currentType);
		return setType(nextType, maxW, maxH);
	}	
	public ArrayList<String> getScaleTypeList(){
		ArrayList<String> typeList=new ArrayList<String>();
		for(int i=0;i<SCALE_NAMES.length;i++){
			typeList.add(SCALE_NAMES[i]);
		}
		return typeList;
	}
	private int checkPos(int pos){
		return pos%SCALE_TYPES.length;
	}

	private String findNameWithType(int type){
		String name="";
		switch (type) {
		case SCREEN_169Value:			
			name="16:9";
			break;
		case SCREEN_43Value:			
			name="4:3";
			break;
		case SCREEN_ORIGINAL:			
			name="1:1";
			break;
		case SCREEN_FULLSCREEN:			
			name="全屏";
			break;
		case SCREEN_NORMALSCALE:					
			name="等比全屏";
			break;
		default:
			break;
		}		
		return name;
	}
	/**
	 * An unknown type leaves the index at 0, so the next mode after it is full screen.
	 */
	private int findIndexWithType(int type){
		int index=0;
		for(int i=0;i<SCALE_TYPES.length;i++){
			if(type==SCALE_TYPES[i]){
				index=i;
			}
		}
		Logger.info(TAG, "findIndexWithType index is "+index);
		return index;
	}

	private int getDrawableResWithScaleType(int type){
		int resId=0;
		return resId;		
	}

	/**
	 * maxWidth and maxHeight only affect the 1:1 and normal-scale modes.
	 */
	public ScaleInfo setType(int type, int maxWidth, int maxHeight){
		this.currentType=type;
		currentRes=getDrawableResWithScaleType(type);
		mScaleInfo.currentType=type;
		mScaleInfo.resId=currentRes;
		mScaleInfo.name=findNameWithType(currentType);
		int[] whs=getScaleSize(type, maxWidth, maxHeight);
		mScaleInfo.width=whs[0];
		mScaleInfo.height=whs[1];		
		return mScaleInfo;
	}


	private int[] getScaleSize(int mscaleType,int maxWidth, int maxHeight){
		// These locals shadow the fields of the same name, and the 1280x720 default survives only
		// for an unknown type.
		float mWidth=1280;
		float mHeight=720;
		int[] sizes2=new int[2];	
		float screenWidth=Size.$().getScreenWidth();
		float screenHeight=Size.$().getScreenHeight();	

		switch (mscaleType) {
		case SCREEN_169Value:
			// Fits 16:9 inside the screen. On a 2560x1080 screen, 23040 > 17280, so the width
			// becomes 1080*16/9 = 1920. On 1920x1200, the else branch gives 1920x1080.
			if((9.0f*screenWidth)>(16.0f*screenHeight)){
				mWidth=screenHeight*16f/9f;
				mHeight=screenHeight;
				mWidth=(int)mWidth;
				mHeight= (int)mHeight;

			}else{
				mHeight=screenWidth*9f/16f;
				mWidth=screenWidth;
				mWidth=(int)mWidth;
				mHeight= (int)mHeight;

			}			
			break;
		case SCREEN_43Value:
			// On 1920x1080, 5760 > 4320, so the result is 1440x1080.
			if((3.0f*screenWidth)>(4.0f*screenHeight)){
				mWidth=screenHeight*4f/3f;
				mHeight=screenHeight;
			}else{
				mHeight=screenWidth*3f/4f;		
				mWidth=screenWidth;
			}
			mWidth=(int)mWidth;
			mHeight= (int)mHeight;
			break;
		case SCREEN_ORIGINAL:
			mWidth=(int)screenWidth;
			mHeight=(int)screenHeight;
			// Each axis is clamped on its own, so the aspect ratio can change.
			if(mWidth>maxWidth){
				mWidth=maxWidth;
			}
			if(mHeight>maxHeight){
				mHeight=maxHeight;
			}			
			break;
		case SCREEN_FULLSCREEN:
			// Always landscape: the longer side becomes the width, so a 1080x1920 report gives
			// 1920x1080.
			int width=(int)(screenWidth>screenHeight?screenWidth:screenHeight);
			int height=(int)(screenHeight>screenWidth?screenWidth:screenHeight);
			mWidth=width;
			mHeight=height;
			Logger.warn(TAG, "full screen width is "+mWidth+" height is "+mHeight);
			break;
		case SCREEN_NORMALSCALE:
			mHeight=(int)screenHeight;
			mWidth=(int)screenWidth;
			if(maxWidth>0){
				// Float division compares aspect ratios. On a 1920x1080 screen with a 1280x960
				// max, 1.78 > 1.125, so the width becomes 1080*1280/960 = 1440 and the height
				// stays 1080.
				if(mWidth/maxWidth>mHeight/maxHeight){// screen是扁的
					mWidth=mHeight*maxWidth/maxHeight;
				}else{// screen是胖的
					mHeight=mWidth*maxHeight/maxWidth;					
				}				
			}
			break;
		default:
			break;
		}
		Logger.info(TAG, "getScaleSize width is "+mWidth+" height is "+mHeight+" screen width is "+screenWidth
				+" screen height is "+screenHeight);
		// Fractional pixels are truncated here.
		sizes2[0]=(int)mWidth;
		sizes2[1]=(int)mHeight;
		return sizes2;
	}

	/**
	 * A non-static inner class whose package-private fields setType() writes directly. name stays
	 * null until the first setType() call.
	 */
	public final class ScaleInfo {		
		int currentType;
		int resId;
		String name;
		int width;
		int height;
		public ScaleInfo(){
			this.currentType=VideoScaleUtil.SCREEN_NORMALSCALE;
			this.resId=0;// 对应的图片资源
			this.width=1280;
			this.height=720;
		}	
		public int getCurrentType() {
			return currentType;
		}
		public int getWidth() {
			return width;
		}
		public int getHeight() {
			return height;
		}
		public int getResId() {
			return resId;
		}
		public String getName() {
			return name;
		}
		
	}
}
