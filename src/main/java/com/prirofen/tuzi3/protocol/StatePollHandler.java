package com.prirofen.tuzi3.protocol;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.prirofen.lib.log.Logger;
import com.prirofen.tuzi3.Tuzi3App;
import com.prirofen.tuzi3.i.PlayerServiceManager;
import com.prirofen.tuzi3.protocol.message.ActionRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class StatePollHandler extends Handler {

    final ProtocolListener server;

    public StatePollHandler(final ProtocolListener server, final Looper mainLooper) {
        super(mainLooper);
        this.server = server;
    }

    @Override
    public void dispatchMessage(final Message msg) {
        super.dispatchMessage(msg);
        switch (msg.what) {
            case 1:
                try {
                    //判断acitity在不在   查询view的状态

                    if (server.isTvPlayerForeground(Tuzi3App.instance)) {
                        server.playing = true;
                        int i = 0;
                        while (true) {
                            if (PlayerServiceManager.getInstance().getPlayer() != null) {
                                server.state = PlayerServiceManager.getInstance().getPlayer().getCurrentState();
                                break;
                            }
                            i++;
                            if (i == 15) {
                                PlayerServiceManager.getInstance().unbind();
                                PlayerServiceManager.getInstance().bind();
                                removeCallbacksAndMessages(null);
                                sendEmptyMessageDelayed(1, 1000);
                                return;
                            }
                        }
                        if (TextUtils.isEmpty(server.state)) {
                            removeCallbacksAndMessages(null);
                            sendEmptyMessageDelayed(1, 1000);
                            return;
                        }
                        ActionRequest request = new ActionRequest();
                        try {
                            JSONObject jsonParams = new JSONObject(server.state);
                            if (jsonParams != null) {
                                String playStatus = jsonParams.getString("state");
                                if (TextUtils.isEmpty(playStatus) || !"1".equals(playStatus)) {
                                    request.setAction("CODE_PLAY_UNSTART");
                                } else {
                                    if (jsonParams.has("param")) {
                                        request.setAction("");
                                        request.setParams(jsonParams.getJSONObject("param"));
                                    } else {
                                        request.setAction("CODE_PLAY_UNSTART");
                                    }
                                }
                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }

                        if (server.connections.size() > 0) {
                            for (int i1 = 0; i1 < server.connections.size(); i1++) {
                                if (server.connections.get(i1).isOpen()) {
                                    Logger.debug("TuziProtocal", "向一个连接" + server.connections.get(i1).toString() + " 发送 ：" + request.toJson());
                                    server.connections.get(i1).send(request.toJson());
                                }
                            }
                        }

                        // broadcast the current video info over UDP
                        try {
                            JSONObject jsonParams = new JSONObject(server.state);
                            if (jsonParams != null) {
                                String playStatus = jsonParams.getString("state");
                                if (!TextUtils.isEmpty(playStatus) && "1".equals(playStatus)
                                        && jsonParams.has("param")) {
                                    try {
                                        JSONArray array = new JSONArray();
                                        JSONObject videoInfoJson = new JSONObject();
                                        videoInfoJson.put("cate",jsonParams.getJSONObject("param").getString("cate"));
                                        videoInfoJson.put("vtype",jsonParams.getJSONObject("param").getString("vtype"));
                                        videoInfoJson.put("vid",jsonParams.getJSONObject("param").getString("vid"));
                                        videoInfoJson.put("pic", jsonParams.getJSONObject("param").getString("pic"));
                                        videoInfoJson.put("video_name",jsonParams.getJSONObject("param").getString("video_name"));
                                        array.put(0,"207");
                                        array.put(1,"");
                                        array.put(2,videoInfoJson);
                                        String message = array.toString();
                                        if (!TextUtils.isEmpty(message)) {
                                            BroadcastSender sender = new BroadcastSender(server, message);
                                            sender.start();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    } else {
                        ActionRequest request = new ActionRequest();
                        if (server.playing) {
                            request.setAction("CODE_PLAY_CLOSE");
                            server.playing = false;
                        } else {
                            request.setAction("CODE_PLAY_UNSTART");
                        }
                        Logger.debug("TuziProtocal", "当前播放器的状态 ：" + request.toJson());
                        if (server.connections.size() > 0) {
                            for (int i1 = 0; i1 < server.connections.size(); i1++) {
                                Logger.debug("TuziProtocal", "向一个连接" + server.connections.get(i1).toString() + " 发送 ：" + request.toJson());
                                server.connections.get(i1).send(request.toJson());
                            }
                        }
                    }
                } catch (Exception e) {

                }
                removeCallbacksAndMessages(null);
                sendEmptyMessageDelayed(1, 1000);
                break;


        }
    }

}
