package com.prirofen.tuzi3.protocol;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.prirofen.lib.log.Logger;
import com.prirofen.tuzi3.Tuzi3App;
import com.prirofen.tuzi3.protocol.handler.BarrageHandler;
import com.prirofen.tuzi3.protocol.handler.ChatCloseHandler;
import com.prirofen.tuzi3.protocol.handler.ChatStartHandler;
import com.prirofen.tuzi3.protocol.handler.DefinitionHandler;
import com.prirofen.tuzi3.protocol.handler.HeartbeatHandler;
import com.prirofen.tuzi3.protocol.handler.InitHandler;
import com.prirofen.tuzi3.protocol.handler.PauseHandler;
import com.prirofen.tuzi3.protocol.handler.PlayHandler;
import com.prirofen.tuzi3.protocol.handler.SeekHandler;
import com.prirofen.tuzi3.protocol.handler.SourceHandler;
import com.prirofen.tuzi3.protocol.handler.StopHandler;
import com.prirofen.tuzi3.protocol.handler.VideoInfoHandler;
import com.prirofen.tuzi3.protocol.handler.VolumeHandler;
import com.prirofen.tuzi3.protocol.handler.AuthHandler;
import com.prirofen.tuzi3.protocol.handler.ExecuteCommandHandler;
import com.prirofen.tuzi3.protocol.message.AuthRequest;
import com.prirofen.tuzi3.protocol.message.BarrageRequest;
import com.prirofen.tuzi3.protocol.message.ChatCloseRequest;
import com.prirofen.tuzi3.protocol.message.ChatRequest;
import com.prirofen.tuzi3.protocol.message.DefinitionRequest;
import com.prirofen.tuzi3.protocol.message.HandshakeRequest;
import com.prirofen.tuzi3.protocol.message.PauseRequest;
import com.prirofen.tuzi3.protocol.message.PingRequest;
import com.prirofen.tuzi3.protocol.message.PlayRequest;
import com.prirofen.tuzi3.protocol.message.SeekRequest;
import com.prirofen.tuzi3.protocol.message.SourceRequest;
import com.prirofen.tuzi3.protocol.message.StopRequest;
import com.prirofen.tuzi3.protocol.message.TrackRequest;
import com.prirofen.tuzi3.protocol.message.VideoInfoRequest;
import com.prirofen.tuzi3.protocol.message.VolumeRequest;
import com.prirofen.tuzi3.util.PrefsStore;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

public class ProtocolListener extends WebSocketServer {

    ArrayList<WebSocket> connections = new ArrayList<WebSocket>();

    String state;

    private StatePollHandler handler;

    private VideoInfoHandler statusHandler = null;

    @Override
    public void onError(WebSocket to, Exception ex) {
    }

    byte[] buffer = new byte[1024];

    public ProtocolListener() {
        super(listenAddress());
        this.handler = new StatePollHandler(this, Looper.getMainLooper());
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessageDelayed(1,1000);
    }

    /**
     * Address and port of the settings "tuzi_ws_host" / "tuzi_ws_port" (package prefs); by
     * default every interface on port 43708, the port of the state broadcast (the original port is
     * not known).
     */
    private static InetSocketAddress listenAddress() {
        PrefsStore prefs = new PrefsStore(Tuzi3App.instance, true);
        int port = 43708;
        try {
            port = Integer.parseInt(prefs.getString("tuzi_ws_port", "43708"));
        } catch (NumberFormatException e) {
            port = 43708;
        }
        return new InetSocketAddress(prefs.getString("tuzi_ws_host", "0.0.0.0"), port);
    }

    private String getTopActivityClassName(Context ctx) {
        ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTasks = am.getRunningTasks(1);
        if (runningTasks != null && runningTasks.size() > 0) {
            return runningTasks.get(0).topActivity.getClassName();
        } else {
            return "";
        }
    }

    boolean playing = false;
    boolean isTvPlayerForeground(Context ctx) {
        String topActivity = getTopActivityClassName(ctx);
        return topActivity.startsWith("com.prirofen.tvplayer");
    }

    @Override
    public void onMessage(WebSocket to, String message) {
        Logger.debug("TuziProtocal", "收到了一个消息来自" + to.getRemoteSocketAddress() + " :Message:" + message);
        try {
            JSONArray array = new JSONArray(message);
            if (array.length() > 0) {
                // the first element is the action code
                int action = array.getInt(0);
                switch (action) {
                    case 1: // init
                        HandshakeRequest handshakeRequest = new HandshakeRequest();
                        InitHandler initHandler = new InitHandler();
                        initHandler.handle(to, handshakeRequest);
                        break;
                    case 6: // ping
                        PingRequest pingRequest = new PingRequest();
                        HeartbeatHandler heartbeatHandler=new HeartbeatHandler();
                        heartbeatHandler.handle(to,pingRequest);
                        to.sendPing();
                        break;
                    case 201: // play
                        PlayRequest playRequest = new PlayRequest();
                        PlayHandler playHandler = new PlayHandler();
                        if(array.length()>1){
                            JSONObject playParam = array.getJSONObject(1);
                            if(playParam != null)
                                playRequest.setUrl(playParam.toString());
                        }
                        handler.removeCallbacksAndMessages(null);
                        playHandler.handle(to, playRequest);
                        handler.sendEmptyMessageDelayed(1, 2000);
                        break;
                    case 202: // pause
                        PauseRequest pauseRequest = new PauseRequest();
                        PauseHandler  pauseHandler= new PauseHandler();
                        handler.removeCallbacksAndMessages(null);
                        pauseHandler.handle(to, pauseRequest);
                        handler.sendEmptyMessageDelayed(1, 2000);
                        break;
                    case 203: // seek
                        SeekRequest seekRequest = new SeekRequest();
                        SeekHandler seekHandler = new SeekHandler();
                        if(array.length()>1){
                            int position  = array.getInt(1);
                            seekRequest.setPosition(position);
                        }
                        handler.removeCallbacksAndMessages(null);
                        seekHandler.handle(to, seekRequest);
                        handler.sendEmptyMessageDelayed(1, 2000);
                        break;
                    case 204: // stop
                        StopRequest stopRequest = new StopRequest();
                        StopHandler stopHandler = new StopHandler();
                        handler.removeCallbacksAndMessages(null);
                        stopHandler.handle(to, stopRequest);
                        handler.sendEmptyMessageDelayed(1, 2000);
                        break;
                    case 205: // change source
                        SourceRequest sourceRequest = new SourceRequest();
                        ExecuteCommandHandler executeCommandHandler = new ExecuteCommandHandler();
                        if(array.length()>1){
                            String source  = array.getString(1);
                            if(!TextUtils.isEmpty(source)){
                                sourceRequest.setSource(source);
                            }
                        }
                        handler.removeCallbacksAndMessages(null);
                        executeCommandHandler.handle(to, sourceRequest);
                        handler.sendEmptyMessageDelayed(1, 2000);
                        break;
                    case 206: // status
                        handler.removeCallbacksAndMessages(null);
                        handler.sendEmptyMessageDelayed(1, 2000);
                        break;
                    case 208: // volume
                        VolumeRequest volumeRequest = new VolumeRequest();
                        VolumeHandler volumeHandler = new VolumeHandler();
                        if(array.length()>1){
                            int volume  = array.getInt(1);
                            if(volume>=0){
                                volumeRequest.setVolume(volume);
                            }
                        }
                        handler.removeCallbacksAndMessages(null);
                        volumeHandler.handle(to, volumeRequest);
                        handler.sendEmptyMessageDelayed(1, 2000);
                        break;
                    case 209: // definition
                        DefinitionRequest definitionRequest = new DefinitionRequest();
                        DefinitionHandler definitionHandler = new DefinitionHandler();
                        if(array.length()>1){
                            String definition  = array.getString(1);
                            if(!TextUtils.isEmpty(definition)){
                                definitionRequest.setDefinition(definition);
                            }
                        }
                        handler.removeCallbacksAndMessages(null);
                        definitionHandler.handle(to, definitionRequest);
                        handler.sendEmptyMessageDelayed(1, 2000);
                        break;
                    case 210: // track
                        TrackRequest trackRequest = new TrackRequest();
                        SourceHandler  sourceHandler= new SourceHandler();
                        if(array.length()>1){
                            String track  = array.getString(1);
                            if(!TextUtils.isEmpty(track)){
                                trackRequest.setTrack(track);
                            }
                        }
                        handler.removeCallbacksAndMessages(null);
                        sourceHandler.handle(to, trackRequest);
                        handler.sendEmptyMessageDelayed(1, 2000);
                        break;
                    case 211: // barrage
                        BarrageRequest barrageRequest = new BarrageRequest();
                        BarrageHandler barrageHandler = new BarrageHandler();
                        if(array.length()>1){
                            int value  = array.getInt(1);
                            if(value>=0){
                                barrageRequest.setValue(value);
                            }
                        }
                        handler.removeCallbacksAndMessages(null);
                        barrageHandler.handle(to, barrageRequest);
                        handler.sendEmptyMessageDelayed(1, 2000);
                        break;
                    case 212: // video info
                        VideoInfoRequest videoInfoRequest = new VideoInfoRequest();
                        if(statusHandler==null){
                            statusHandler=new VideoInfoHandler();
                        }
                        if(array.length()>1){
                            JSONObject infoObj = array.getJSONObject(1);
                            if(infoObj != null){
                                videoInfoRequest.setInfo(infoObj);
                            }
                        }
                        statusHandler.handle(to, videoInfoRequest);
                        break;
                    case 301: // auth
                        AuthRequest authRequest = new AuthRequest();
                        AuthHandler authHandler = new AuthHandler();
                        if(array.length()==2){
                            String authCode  = array.getString(1);
                            if(!TextUtils.isEmpty(authCode)){
                                 authRequest.setAuthCode(authCode);
                            }
                        }
                        if(array.length()==3){
                            String authCode  = array.getString(1);
                            if(!TextUtils.isEmpty(authCode)){
                                authRequest.setAuthCode(authCode);
                            }
                            JSONObject credentialsObj = array.getJSONObject(2);
                            if(credentialsObj != null){
                                authRequest.setCredentials(credentialsObj);
                            }
                        }
                        authHandler.handle(to, authRequest);
                        break;
                    case 401: // chat start
                        ChatRequest chatRequest = new ChatRequest();
                        ChatStartHandler chatStartHandler = new ChatStartHandler();
                        if(array.length()>1){
                            JSONObject dataObj = array.getJSONObject(1);
                            if(dataObj != null){
                                chatRequest.setData(dataObj);
                            }
                        }
                        chatStartHandler.handle(to,chatRequest);
                        break;
                    case 403: // chat close
                        ChatCloseRequest chatCloseRequest = new ChatCloseRequest();
                        ChatCloseHandler chatCloseHandler = new ChatCloseHandler();
                        if(array.length()>1){
                            JSONObject dataObj = array.getJSONObject(1);
                            if(dataObj != null){
                                chatCloseRequest.setData(dataObj);
                            }
                        }
                        chatCloseHandler.handle(to, chatCloseRequest);
                        break;
                }
            }

        }catch(JSONException e){
            e.printStackTrace();
        }


    }

    @Override
    public void onClose(WebSocket to, int code, String reason, boolean remote) {
        Logger.debug("TuziProtocal", "连接：" + to.getRemoteSocketAddress() + "断开");
        connections.remove(to);
    }

    @Override
    public void onOpen(WebSocket to, ClientHandshake handshake) {
        Logger.debug("TuziProtocal", "有一个连接" + to.getRemoteSocketAddress());
        connections.add(to);
        // a connection has been opened
    }

    @Override
    public void onStart() {
    }

}
