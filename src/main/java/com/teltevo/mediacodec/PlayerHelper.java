/*
 * Reports NEON support by scanning /proc/cpuinfo and declares the native calls that set up and
 * tear down the player system.
 */
package com.teltevo.mediacodec;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;

public class PlayerHelper {
	private static final String TAG = "com.teltevo.mediaplayer";
	/**
	 * Returns true as soon as a Features line contains "neon", such as "Features : half thumb vfp
	 * neon". It returns false if no such line exists or any read fails.
	 */
	public Boolean isSupportedNEON()
	{
		 FileInputStream is;
		 InputStreamReader ir;
	     BufferedReader br;
	     Boolean ret = new Boolean(false);
	     try {
	         is = new FileInputStream("/proc/cpuinfo");
	         ir = new InputStreamReader(is); 
	         br = new BufferedReader(ir);
	         String nameProcessor = "Processor";

	         try
	         {
		     while (true) 
		     {
		    	final String line = br.readLine();
		          	
		    	if (line == null)
		    	{
		    		break;
		         }
		         // Lines without exactly one colon are skipped; "Processor : ARMv7 Processor rev
		         // 10" splits into two parts.
		         final String[] pair = line.split(":");
		         if (pair.length != 2)
		        {
		        	 continue;
		        }
		         final String key = pair[0].trim();
		         final String val = pair[1].trim();
		         if (key.compareTo(nameProcessor) == 0)
		         {
		        	 // Collects the digit run after "ARMv", e.g. "7" from "ARMv7"; the result does
		        	 // not affect the return value.
		        	 final int index = val.indexOf("ARMv");
		        	 String arm = "";
		        	 int pos = index + 4;

		        	 while (pos < val.length())
		        	 {
		        		 String c = "" + val.charAt(pos);

		        		 if (c.matches("\\d")) 
		        		 {
		        			arm += c;
		        		 }
		        		 else 
		        		{
		        			break;
		        		}
		        		
		        		pos++;
		        		}
		        		 
		        		}
		         else if (key.compareToIgnoreCase("Features") == 0) 
		         {
		        	 // The key is matched case-insensitively, but "neon" must be lowercase in the
		        	 // value.
		        	 if(val.contains("neon"))
		     		{
		     			ret = true;
		     			break;
		     		}
		         }
		         else if (key.compareToIgnoreCase("model name") == 0)
		         {
		        	 if (val.contains("Intel")) 
		        	 {
		             }
		         } 
		         else if (key.compareToIgnoreCase("cpu family") == 0)
		         {
		         }
		     }
	         }
	         finally
	         {
		     // Streams are closed even when reading throws; a failure while closing is caught
		     // below and the current ret is returned.
		     br.close();
		     ir.close();
		     is.close();
	         }
	      }catch (Exception e) 
	      {
	          e.printStackTrace();
	      }

	      return ret;
	}
	
    public native int initPlayerSystem(String aPluginPath,Object aPlayer_This,int aConfig);
    public native void uninitPlayerSystem();
}
