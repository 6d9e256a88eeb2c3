package com.prirofen.tuzi3.protocol;

import com.prirofen.lib.log.Logger;
import com.prirofen.tuzi3.Tuzi3App;
import com.prirofen.tuzi3.util.PrefsStore;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

class BroadcastSender extends Thread {
    final ProtocolListener listener;
    private final String message;

    public BroadcastSender(final ProtocolListener listener, final String message) {
        super();
        this.listener = listener;
        this.message = message;
    }

    private DatagramSocket socket;

    @Override
    public void run() {
        super.run();
        try {
            // address and port come from the settings "tuzi_broadcast_host" / "tuzi_broadcast_port"
            PrefsStore prefs = new PrefsStore(Tuzi3App.instance, true);
            int port = Integer.parseInt(prefs.getString("tuzi_broadcast_port", "43708"));
            socket = new DatagramSocket(port);
            DatagramPacket packet = new DatagramPacket(listener.buffer, 1024);
            byte[] data = message.getBytes();
            packet.setData(data);
            packet.setLength(data.length);
            packet.setPort(port);
            InetAddress broadcastAddr;
            String ip = "";
            broadcastAddr = InetAddress.getByName(prefs.getString("tuzi_broadcast_host", "255.255.255.255"));
            packet.setAddress(broadcastAddr);
            try {
                socket.send(packet);
                Logger.debug("TuziProtocal", "UDP:发送消息：" + message + "ip: " + ip);

            } catch (Exception e) {
                Logger.debug("TuziProtocal", "UDP:Error：" + e.toString());
            }
        } catch (Exception e) {
            Logger.debug("TuziProtocal", "UDP:Error：" + e.toString());
            e.printStackTrace();
        } finally {
            if (socket != null) {
                socket.close();
            }
        }
    }
}
