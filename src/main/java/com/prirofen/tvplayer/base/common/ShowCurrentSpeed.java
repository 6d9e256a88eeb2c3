/*
 * Measures download speed from Android traffic counters and shows it as "KB/s" text.
 * getNetSpeedStr divides the bytes received since its previous call by the elapsed milliseconds.
 * updatetext reads the counters on a new thread, stores the byte delta since the last stored total
 * in last_max, then posts message 0 so the handler writes that text to the TextView on the thread
 * that created this object. Both paths share temp_receive_total, so calling one shortens the
 * interval the other measures. getNetworkSpeed separately reads the cumulative received bytes of
 * the first matching interface from /proc/net/dev.
 */
package com.prirofen.tvplayer.base.common;

import android.content.Context;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.NumberFormat;

public class ShowCurrentSpeed  {
	 long temp_receive_uid = 0;
     long temp_receive_uid_0 = 0;
     long temp_receive_mobile = 0;
     /**
      * Last total received-byte count; 0 means no baseline yet, so the first reading after
      * construction produces no speed.
      */
     long temp_receive_total = 0;
     long temp_receive_net = 0;
     /**
      * Text the handler puts on the view; it stays empty until updatetext has run twice.
      */
     String last_max = "";
     TextView temp_view = null;
     Context m_Context = null;
     /**
      * Time in milliseconds of the last getNetSpeedStr sample, paired with temp_receive_total.
      */
     long temp_receive_time = 0;
     
     public ShowCurrentSpeed(Context m_Context){
    	 this.m_Context = m_Context;
     }
     
     //----------------------------------------------------
     final int getUid() {
 		int result = 0;
 		try {
 			result = m_Context.getPackageManager().getApplicationInfo(m_Context.getPackageName(), 1).uid;
 		} catch (NameNotFoundException e) {
 			e.printStackTrace();
 		}
 		return result;
 	}
     
      /**
  	 * 0：显示计算出的网速
  	 */
  	Handler handler = new Handler() {
  		@Override
  		public void handleMessage(Message msg) {
  			switch (msg.what) {
  			//修改状态条文字
  			case 0:
  				if(temp_view!=null)
  					temp_view.setText(last_max);
  				break;
  			}
  		}
  	};
     
     /**
 	 * 读取/proc/net/dev中网卡的累计接收字节数
 	 * 
 	 * @return 接收字节数
 	 */
 	public long getNetworkSpeed() {
 		Process process = null;
 		BufferedReader reader = null;
 		long netSpeed = 0;

 		try {
 			// Runs cat as a child process and reads its standard output line by line.
 			String[] cmd = new String[] { "/system/bin/cat", "/proc/net/dev" };
 			ProcessBuilder pb = new ProcessBuilder(cmd);
 			process = pb.start();
 			reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
 			String line;
 			int index = 0;

 			while ((line = reader.readLine()) != null) {
 				index++;

 				// 网卡数据
 				if ((line.contains("wlan") || line.contains("eth") || line.contains("mlan") || line.contains("ath"))) {
 					// A line such as "wlan0: 1024 8 0 ..." splits into the name and the counters,
 					// and the first counter token after trimming, 1024, is taken as received
 					// bytes.
 					String[] temp = line.split(":");
 					if(temp.length>=2) {
 						netSpeed = Long.parseLong(temp[1].trim().split(" ")[0].trim());
 						break;
 					}
 				}
 				
 				// Any line containing wlan1 or eth1 also contains wlan or eth, so this branch is
 				// reached only when such a line has no ':', and the continue then skips it.
 				if ((netSpeed <=0)&&(line.contains("wlan1") || line.contains("eth1"))) {
 					String[] temp = line.split(":");
 					if(temp.length<2)continue;
 					netSpeed = Long.parseLong(temp[1].trim().split(" ")[0].trim());
 					break;
 				}
 			}
 		} catch (Exception ex) {
 			// Any failure, such as the process not starting or an unparsable number, leaves the
 			// result at 0.
 			ex.printStackTrace();
 		} finally {
 			if (reader != null) {
 				try {
 					reader.close();
 				} catch (IOException e) {
 					e.printStackTrace();
 				}
 			}
 			if (process != null) {
 				process.destroy();
 			}
 		}

 		return netSpeed;
 	}
 	
 	
 	/**
 	 * 返回上次调用以来的下行网速，如 "120KB/s"；首次调用只记录基准，返回 "0KB/s"
 	 */
 	public String getNetSpeedStr() {
 		long temp_total = TrafficStats.getTotalRxBytes();
 		long now = System.currentTimeMillis();
 		long speed = 0;
 		// A zero baseline means this call only records a sample; requiring now to be later than
 		// the last sample avoids dividing by zero when two calls share a millisecond.
 		if (temp_receive_total != 0 && now > temp_receive_time) {
 			// 字节/毫秒 即 KB/s
 			speed = (temp_total - temp_receive_total) / (now - temp_receive_time);
 		}
 		temp_receive_total = temp_total;
 		temp_receive_time = now;
 		return new StringBuilder(String.valueOf(NumberFormat.getInstance().format(speed))).append("KB/s").toString();
 	}

 	public void updatetext(TextView temp_view){
 		// The view is stored before the thread starts because the handler reads it later.
 		this.temp_view = temp_view;
 		 new Thread(new Runnable() {
 		        @Override
 		        public void run() {
 		                   long temp_uid = TrafficStats.getUidRxBytes(getUid());
 		                   long temp_uid_0 = TrafficStats.getUidRxBytes(0);
 		                   long temp_total = TrafficStats.getTotalRxBytes();
 		                   long temp_mobile = TrafficStats.getMobileRxBytes();

 		                   temp_receive_uid = temp_uid;
 		                   temp_receive_uid_0 = temp_uid_0;
 		                   if(temp_receive_total!=0){
 		                	   
 		                	   // The delta is divided by 1000 without regard to elapsed time, so
 		                	   // it equals KB/s only when calls are one second apart; 2048000
 		                	   // bytes gives "2,048KB/s" with locale grouping.
 		                	   last_max = new StringBuilder(String.valueOf(NumberFormat.getInstance().format((temp_total - temp_receive_total) / 1000))).append("KB/s").toString();
 		                   }
 		                   temp_receive_total = temp_total;
 		                   temp_receive_mobile = temp_mobile;
 		                   
 		                   // The TextView is updated through the handler because it must not be
 		                   // touched from this worker thread.
 		                   handler.sendEmptyMessage(0);
 		        }
 		    }).start();
 	}
}
