/*
 * Wraps one Android MediaCodec video decoder for native code, which drives it and gets decoded
 * pictures back through the native decoderPictureCB. initVideoDecoder must run first to create the
 * decoder. SetSurface, if used, must come before configVideoDecoder, which attaches codec-specific
 * data, configures, starts and caches the buffer arrays. decodeFrame then feeds one compressed
 * frame per call and takes at most one decoded frame, which may come from an earlier input. In
 * byte-buffer mode it copies that frame into the reused outData array, using width, height and
 * crop taken from oFormat. isSupport independently scans the platform codec list to decide whether
 * hardware decoding of a MIME type is usable.
 */
package com.teltevo.mediacodec;

import android.annotation.SuppressLint;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Build;
import android.util.Log;
import android.view.Surface;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;

@SuppressLint({ "InlinedApi", "NewApi" })
public class AndroidMediaCodec {
	// Returned by decodeFrame when no input buffer became free within the timeout, so that frame
	// was not queued.
	static final int EAGAIN = -11;
	private static final String TAG = "AndroidMediaCodec";
	// API level compared with Build.VERSION.SDK_INT in isSupport; lower levels are reported as
	// unsupported.
	private static final int ANDROID_4_1 = 16;
	// Output format from INFO_OUTPUT_FORMAT_CHANGED, or the configured format with full-frame crop
	// keys if a buffer arrives first; read for width, height and crop on every copy.
	MediaFormat oFormat = null;
	MediaFormat format = null;
	private MediaCodec decoder;
	ByteBuffer[] inputBuffers;
	ByteBuffer[] outputBuffers;
	// Reused across frames and handed to the callback; it is only written in byte-buffer mode.
	byte[] outData = null;
	// When non-null, configure renders to this surface and decodeFrame skips the copy into
	// outData.
	Surface decoderSurface = null;
	// Set on each copied frame and passed to the callback; they keep their last values when no
	// copy happens.
	int cropWidth,cropHeight;
	/*init jni interface functions*/
	public native void initJniInterface();
	public native void decoderPictureCB(byte[] picture,long pts, int flag,int gop,int landmark,int Ykneelength);
	// Only takes effect if called before configVideoDecoder, because configure reads
	// decoderSurface there.
	public void SetSurface(Surface view)
	{
		decoderSurface = view;
	}
	// Requires a created decoder; afterwards decoder is null until initVideoDecoder runs again.
	public void closeVideoDecoder()
	{
		inputBuffers = null;
		outputBuffers = null;
		decoder.stop();
		decoder.release();
		decoder = null;
		
	}
	// For AVC, pData and ppsData are the SPS and PPS without start codes; each gets a 4-byte 00 00
	// 00 01 prefix and goes into csd-0 and csd-1. For example, a 10-byte SPS becomes a 14-byte
	// csd-0. For other types only pData becomes csd-0 and ppsData is ignored. Exceptions from
	// configure or start propagate; otherwise the result is 0.
	public int configVideoDecoder(String mime, int w, int h, byte[] pData, byte[] ppsData)
	{
		Log.d(TAG, "configVideoDecoder");
		ByteBuffer csd0;
		ByteBuffer csd1;
		format = MediaFormat.createVideoFormat(mime, w, h);
		
		
		
		if(mime.equals(MediaFormat.MIMETYPE_VIDEO_AVC))
		{
			//feed sps&pps A startcode + SPS payload
			final byte[] start = {0, 0, 0, 1};
			byte[] sps = new byte[4 + pData.length];
			byte[] pps = new byte[4 + ppsData.length];
			System.arraycopy(start, 0, sps, 0, start.length);
			System.arraycopy(pData, 0, sps, start.length, pData.length);
			System.arraycopy(start, 0, pps, 0, start.length);
			System.arraycopy(ppsData, 0, pps, start.length, ppsData.length);
			Log.d(TAG, "sps:"+ Arrays.toString(sps));
			Log.d(TAG, "pps:"+ Arrays.toString(pps));
			csd0 = ByteBuffer.wrap(sps);
			csd1 = ByteBuffer.wrap(pps);
			format.setByteBuffer("csd-0", csd0);
			format.setByteBuffer("csd-1", csd1);
		}
		else
		{
			byte[] csd0data;
			// pData is copied rather than wrapped, so the format does not share the caller's
			// array.
			csd0data = new byte[pData.length];
			System.arraycopy(pData, 0, csd0data, 0, pData.length);
			csd0 = ByteBuffer.wrap(csd0data);
			format.setByteBuffer("csd-0", csd0);
		}
		Log.d(TAG, "configVideoDecoder1");
		decoder.configure(format, decoderSurface, null, 0);
		Log.d(TAG, "video deocder config ok");
		decoder.start();
		// The arrays must be fetched after start; decodeFrame indexes them with the indices that
		// dequeue returns.
		inputBuffers = decoder.getInputBuffers();
		outputBuffers = decoder.getOutputBuffers();
		Log.d(TAG, "video deocder config ok");
		return 0;
	}
	
	// Waits up to 100 ms (100000 µs) for an input buffer and queues the first size bytes with pts,
	// then waits up to 100 ms for one output buffer even if input timed out. The result is -1 if
	// dequeue, copy or queue throws, EAGAIN if no input buffer was free, and 0 otherwise.
	public int decodeFrame(byte[] pData, int size, long pts)
	{
        final int TIMEOUT_US = 100000;
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        int inputBufIndex;
        int outIndex;
        try
        {
        	 inputBufIndex = decoder.dequeueInputBuffer(TIMEOUT_US);
        	 if (inputBufIndex >= 0)
        	 {
    	        ByteBuffer inputBuf = inputBuffers[inputBufIndex];
    	        // clear resets position to 0 so the frame is written at the buffer start; a size
    	        // larger than the capacity throws and yields -1.
    	        inputBuf.clear();
    	        inputBuf.put(pData, 0, size);
    	        decoder.queueInputBuffer(inputBufIndex, 0, size, pts, 0);
    	        }
         	 else
         	 {
         		  Log.e(TAG, "Wait input buffer time out");
         	 }
    		 outIndex = decoder.dequeueOutputBuffer(info, TIMEOUT_US);
        }catch(Exception e)
        {
        	e.printStackTrace();
        	return -1;
        }
        switch (outIndex)
        {
            case MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED:
                Log.d("DecodeActivity", "INFO_OUTPUT_BUFFERS_CHANGED");
                // Indices returned after this event refer to the new array, so the cached one must
                // be replaced.
                outputBuffers = decoder.getOutputBuffers();
                break;
            case MediaCodec.INFO_OUTPUT_FORMAT_CHANGED:
                Log.d("DecodeActivity", "New format " + decoder.getOutputFormat());
                oFormat = decoder.getOutputFormat();
                break;
            case MediaCodec.INFO_TRY_AGAIN_LATER:
                Log.d("DecodeActivity", "dequeueOutputBuffer timed out!");
                break;
            default:
            {
                if (outIndex >= 0)
                {
                    // Fallback when a frame arrives before any format change: the crop covers the
                    // configured frame, e.g. 1280x720 gives crop-right 1279 and crop-bottom 719.
                    if(oFormat == null)
                    {
                        format.setInteger("crop-left", 0);
                        format.setInteger("crop-right", format.getInteger("width") - 1);
                        format.setInteger("crop-top", 0);
                        format.setInteger("crop-bottom", format.getInteger("height") - 1);

                        oFormat = format;
                    }
                    // Copying is done only in byte-buffer mode and for non-empty buffers.
                    if (info.size > 0&&decoderSurface==null)
                    {
                        ByteBuffer outBuf;
                        // Sized from a frame's info.size and reused for later frames, and grown
                        // when a larger frame arrives.
                        if(outData == null || outData.length < info.size)
                        {
                            outData = new byte[info.size];
                        }

                        outBuf = outputBuffers[outIndex];
                        // pad0 and pad1 are the full width and height, and pad2 is half the width,
                        // used for chroma rows.
                        int pad0 = oFormat.getInteger("width");
                        int pad1 = oFormat.getInteger("height");
                        int pad2 = oFormat.getInteger("width")/ 2;

                        int left = oFormat.containsKey("crop-left") ? oFormat.getInteger("crop-left") : 0;
                        int right = oFormat.containsKey("crop-right") ? oFormat.getInteger("crop-right") : pad0 - 1;
                        int top = oFormat.containsKey("crop-top") ? oFormat.getInteger("crop-top") : 0;
                        int bottom = oFormat.containsKey("crop-bottom") ? oFormat.getInteger("crop-bottom") : pad1 - 1;
                        // Crop edges are inclusive, hence +1: left 0, right 1279 gives 1280.
                        cropWidth = right - left + 1;
                        cropHeight = bottom - top + 1;
                        outBuf.position(info.offset);
                        outBuf.limit(info.offset + info.size);
                        // Source plane starts are taken from crop sizes. For 1280x720, Y ends at
                        // 921600 and the second plane starts at 921600 + 640*720/2 = 1152000.
                        int YStartPos = cropWidth * cropHeight;
                        int UVStartPos  = cropWidth / 2 * cropHeight / 2;
                        UVStartPos += YStartPos;
                        // Builds a planar frame in outData: width*height luma bytes, then two
                        // chroma planes of pad2*pad1/2 bytes each, 230400 apiece for 1280x720.
                        outBuf.get(outData, 0, pad0 * pad1);
                        outBuf.position(YStartPos+info.offset);
                        outBuf.get(outData,pad0 * pad1,pad2 * pad1/2);
                        outBuf.position(UVStartPos+info.offset);
                        outBuf.get(outData,pad0 * pad1+pad2 * pad1/2,pad2 * pad1/2);

                        System.out.println("cropWidth "+cropWidth+"cropHeight"+cropHeight);
                    }
                    // Runs for every dequeued output buffer; in surface mode outData is not
                    // refreshed by this call.
                    decoderPictureCB(outData, info.presentationTimeUs,info.flags, outIndex,cropWidth,cropHeight);
                    // true renders the buffer to the surface when one is configured; outData is
                    // already a separate copy, so releasing here is fine.
                    decoder.releaseOutputBuffer(outIndex, true);
                }

            }
        }
        // EAGAIN is returned even when an output frame was delivered during this call.
        if (inputBufIndex < 0)
        {
        	return EAGAIN;
        }
        return 0;
	}	
	
	// Discards queued input and pending output; the decoder must already be started.
	public void flushVideoDecoder()
	{
		decoder.flush();
	}
	
	public int getAndroidVersion() {  
        return Build.VERSION.SDK_INT;
    }
	
	// Returns 0 on success; an unknown type or creation failure surfaces as an exception from
	// createDecoderByType.
	public int initVideoDecoder(String mime) throws IOException
	{
		System.out.println("initVideoDecoder");
		int ret = 0;
		decoder = MediaCodec.createDecoderByType(mime);
		if(null == decoder)
		{
			System.out.println("no decoder");
			ret = -1;
		}
		
		return ret;
	}
    // Returns false below API 16. Otherwise it takes the first decoder that lists name and whose
    // name does not start with OMX.google. or OMX.allwinner. Any other type is accepted once such
    // a decoder exists. AVC also requires an AVCProfileHigh entry; levels and color formats are
    // only logged.
    public boolean isSupport(String name)
    {
    	boolean supportFlag = false;
    	MediaCodecInfo codec = null;
    	try 
    	{  
    		if(getAndroidVersion() < ANDROID_4_1)
    		{
    			Log.d(TAG, "Don't support OS (android version >= 4.1)!!");
            	return supportFlag;
    		}
    	}catch (Exception e) 
        {   
        	e.printStackTrace();
        	return supportFlag;
        }
        boolean found = false;
        int numCodecs = MediaCodecList.getCodecCount();
        int index;
        for (index = 0; index < numCodecs; index++)
        {
            codec = MediaCodecList.getCodecInfoAt(index);

            if(codec.isEncoder())
            {
            	continue;
            }
            String[] types = codec.getSupportedTypes();
            for(int j = 0; j < types.length; j++)
            {
            	if (types[j].equals(name))
            	{
            		// software and allwinner decoders are not counted
            		if(!codec.getName().startsWith("OMX.google.") && !codec.getName().startsWith("OMX.allwinner.")){
            			System.out.println("found");
            			found = true;
            			break;
            		}
            	}
            }
            // The inner break leaves only the type loop; this check breaks the outer loop so codec
            // keeps the matching entry.
            if(found == false)
            {
            	continue;
            }

            break;
        }
        Log.d(TAG, "Found " + codec.getName() + " supporting " + name);
        if(!found)
        {
            return false;
        }

        if(!name.equals(MediaFormat.MIMETYPE_VIDEO_AVC))
        {
        	return true;
        }

        MediaCodecInfo.CodecCapabilities caps;
        try {
        	caps = codec.getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_AVC);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        boolean highProfile = false;

        for (int i = 0; i < caps.profileLevels.length; i++) 
        {
        	switch (caps.profileLevels[i].profile) 
            {

        	case MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline:
                Log.d(TAG, "AVCProfileBaseline");
                break;
            case MediaCodecInfo.CodecProfileLevel.AVCProfileExtended:
                Log.d(TAG, "AVCProfileExtended");
                break;
            case MediaCodecInfo.CodecProfileLevel.AVCProfileHigh:
                Log.d(TAG, "AVCProfileHigh");
                highProfile=true;
                break;
            case MediaCodecInfo.CodecProfileLevel.AVCProfileMain:
                Log.d(TAG, "AVCProfileMain");
                break;
            default:
                Log.d(TAG, "avc profile " + caps.profileLevels[i].profile);
            } 



            switch (caps.profileLevels[i].level) 
            {
            	case MediaCodecInfo.CodecProfileLevel.AVCLevel1:
                    Log.d(TAG, "AVCLevel1");
                    break;
                case MediaCodecInfo.CodecProfileLevel.AVCLevel1b:
                    Log.d(TAG, "AVCLevel1b");
                    break;
                case MediaCodecInfo.CodecProfileLevel.AVCLevel11:
                    Log.d(TAG, "AVCLevel11");
                    break;
                case MediaCodecInfo.CodecProfileLevel.AVCLevel12:
                    Log.d(TAG, "AVCLevel12");
                    break;
                case MediaCodecInfo.CodecProfileLevel.AVCLevel13:
                    Log.d(TAG, "AVCLevel13");
                    break;
                case MediaCodecInfo.CodecProfileLevel.AVCLevel2:
                    Log.d(TAG, "AVCLevel2");
                    break;
                case MediaCodecInfo.CodecProfileLevel.AVCLevel21:
                    Log.d(TAG, "AVCLevel21");
                    break;
                case MediaCodecInfo.CodecProfileLevel.AVCLevel22:
                    Log.d(TAG, "AVCLevel22");
                    break;
                case MediaCodecInfo.CodecProfileLevel.AVCLevel3:
                    Log.d(TAG, "AVCLevel3");
                    break;
                case MediaCodecInfo.CodecProfileLevel.AVCLevel31:
                    Log.d(TAG, "AVCLevel31");
                    break;
                case MediaCodecInfo.CodecProfileLevel.AVCLevel32:
                    Log.d(TAG, "AVCLevel32");
                    break;
                case MediaCodecInfo.CodecProfileLevel.AVCLevel4:
                    Log.d(TAG, "AVCLevel4");
                    break;
                case MediaCodecInfo.CodecProfileLevel.AVCLevel41:
                    Log.d(TAG, "AVCLevel41");
                    break;
                case MediaCodecInfo.CodecProfileLevel.AVCLevel42:
                    Log.d(TAG, "AVCLevel42");
                    break;
                case MediaCodecInfo.CodecProfileLevel.AVCLevel5:
                    Log.d(TAG, "AVCLevel5");
                    break;
                case MediaCodecInfo.CodecProfileLevel.AVCLevel51:
                    Log.d(TAG, "AVCLevel51");
                    break;
                default:
                	Log.d(TAG, "avc level " + caps.profileLevels[i].level);

            }
        }

        // Records the last TI packed semi-planar entry; the value is only logged and does not
        // affect the result.
        int colorFormat = 0;
        for (int i = 0; i < caps.colorFormats.length; i++) {
            switch (caps.colorFormats[i]) {
                case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar:
                	Log.d(TAG, "COLOR_FormatYUV420Planar");	
                	break;
                case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedPlanar:
                	Log.d(TAG, "COLOR_FormatYUV420PackedPlanar");
                	break;
                case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar:
                	Log.d(TAG, "COLOR_FormatYUV420SemiPlanar");
                	break;
                case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedSemiPlanar:
                	Log.d(TAG, "COLOR_FormatYUV420PackedSemiPlanar");
                	break;
                case MediaCodecInfo.CodecCapabilities.COLOR_TI_FormatYUV420PackedSemiPlanar:
                	Log.d(TAG, "COLOR_TI_FormatYUV420PackedSemiPlanar");
                	colorFormat = caps.colorFormats[i];
                	break;
                default:
                    Log.d(TAG, "Skipping unsupported color format " + caps.colorFormats[i]);
                    break;
            }
        }
        Log.d(TAG, "color format " + colorFormat);
        // found is always true here, so the result depends on highProfile alone.
        if ((found == false)||(highProfile == false))
        {
            return false;
        }
        return true;
    }

}
