package com.prirofen.tvplayer;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of TuziPlayer: each call is packed into a Parcel and sent over mRemote. The codes 1
 * to 7 and the interface token must match TuziPlayer$Stub. Otherwise the call reaches the wrong
 * method or enforceInterface rejects it.
 */
class TuziPlayer$Stub$Proxy implements TuziPlayer {
    private IBinder mRemote;

    TuziPlayer$Stub$Proxy(IBinder remote) {
        this.mRemote = remote;
    }

    public IBinder asBinder() {
        return this.mRemote;
    }

    public String getInterfaceDescriptor() {
        return "com.prirofen.tvplayer.TuziPlayer";
    }

    /**
     * Any nonzero int in the reply counts as true; the stub writes 1 or 0.
     */
    public boolean isPlaying() throws RemoteException {
        boolean _result = true;
        // Both parcels come from the shared pool. They go back in finally, even when transact or
        // readException throws.
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.prirofen.tvplayer.TuziPlayer");
            this.mRemote.transact(1, _data, _reply, 0);
            // Rethrows an exception raised on the remote side. It must be read before the result
            // because the stub writes its status first.
            _reply.readException();
            if (_reply.readInt() == 0) {
                _result = false;
            }
            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    public void startPlay(String PlayUrl) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.prirofen.tvplayer.TuziPlayer");
            _data.writeString(PlayUrl);
            this.mRemote.transact(2, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    public void playVideo(String playtype) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.prirofen.tvplayer.TuziPlayer");
            _data.writeString(playtype);
            this.mRemote.transact(3, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    public String getCurrentState() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.prirofen.tvplayer.TuziPlayer");
            this.mRemote.transact(4, _data, _reply, 0);
            _reply.readException();
            return _reply.readString();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * The two strings are written in this order, and the stub reads them back in the same order.
     */
    public void executeCommand(String String, String fenbianlv) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.prirofen.tvplayer.TuziPlayer");
            _data.writeString(String);
            _data.writeString(fenbianlv);
            this.mRemote.transact(5, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    public String getDuration() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.prirofen.tvplayer.TuziPlayer");
            this.mRemote.transact(6, _data, _reply, 0);
            _reply.readException();
            return _reply.readString();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    public String getRealUrl() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.prirofen.tvplayer.TuziPlayer");
            this.mRemote.transact(7, _data, _reply, 0);
            _reply.readException();
            return _reply.readString();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}
