/*
 * Finds this device's IPv4 address by walking every network interface and returning the first
 * address that is neither loopback nor IPv6. getLocalIp wraps that search and returns the address
 * as text.
 */
package com.prirofen.tuzi3.util;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class NetworkAddressUtil {

    public static String getLocalIp(){
        // On failure or no match the result is the four-letter string "null", not a null
        // reference.
        String localip = "null";
		try {
			InetAddress ss = null;
			ss = findLocalAddress();
			localip = "null";
			if(ss != null){
				localip = ss.getHostAddress();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
        return localip;
    }
    
    public static InetAddress findLocalAddress() 
    {
        InetAddress bindAddress = null;
        try {
            Enumeration<NetworkInterface> ifaces = NetworkInterface.getNetworkInterfaces();
            while (ifaces.hasMoreElements()) {
                Enumeration<InetAddress> iaddrs = ifaces.nextElement().getInetAddresses();
                while (iaddrs.hasMoreElements()) {
                    InetAddress iaddr = iaddrs.nextElement();

                    if (iaddr.isLoopbackAddress()) continue;
                    // A colon means an IPv6 text form, so only IPv4 addresses are kept.
                    if (iaddr.getHostAddress().indexOf(":") != -1) continue;

                    bindAddress = iaddr;
                    // The break only leaves the inner loop; the check below returns the first
                    // match.
                    break;
                }
                if (bindAddress != null) {
                    return bindAddress;
                }
            }
        } catch (SocketException e) {
           e.printStackTrace();
        }
        return bindAddress;
    }

}
