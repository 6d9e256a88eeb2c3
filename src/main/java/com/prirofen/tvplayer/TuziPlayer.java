package com.prirofen.tvplayer;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface to the player. Every call can fail with RemoteException when the other process
 * dies or the transaction fails.
 */
public interface TuziPlayer extends IInterface {
    void executeCommand(String command, String value) throws RemoteException;

    String getCurrentState() throws RemoteException;

    String getDuration() throws RemoteException;

    String getRealUrl() throws RemoteException;

    boolean isPlaying() throws RemoteException;

    void playVideo(String playType) throws RemoteException;

    void startPlay(String playUrl) throws RemoteException;
}
