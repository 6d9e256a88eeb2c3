package com.prirofen.tvplayer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Server side of TuziPlayer. A subclass implements the methods, and onTransact decodes each call
 * and writes the reply.
 */
public abstract class TuziPlayer$Stub extends Binder implements TuziPlayer {
    private static final String DESCRIPTOR = "com.prirofen.tvplayer.TuziPlayer";
    static final int TRANSACTION_executeCommand = 5;
    static final int TRANSACTION_getCurrentState = 4;
    static final int TRANSACTION_getDuration = 6;
    static final int TRANSACTION_getRealUrl = 7;
    static final int TRANSACTION_isPlaying = 1;
    static final int TRANSACTION_playVideo = 3;
    static final int TRANSACTION_startPlay = 2;

    public TuziPlayer$Stub() {
        // Registering the descriptor lets asInterface hand this object back directly to callers in
        // the same process.
        attachInterface(this, DESCRIPTOR);
    }

    /**
     * Returns null for a null binder and the local object when the binder lives in this process.
     * Otherwise it returns a proxy that marshals every call.
     */
    public static TuziPlayer asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (iin == null || !(iin instanceof TuziPlayer)) {
            return new TuziPlayer$Stub$Proxy(obj);
        }
        return (TuziPlayer) iin;
    }

    public IBinder asBinder() {
        return this;
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean _result;
        switch (code) {
            case 1:
                // Rejects a call whose token is not DESCRIPTOR before any argument is read.
                data.enforceInterface(DESCRIPTOR);
                _result = isPlaying();
                // The status goes first and the result after it, matching the order in which the
                // proxy reads.
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            case 2:
                data.enforceInterface(DESCRIPTOR);
                startPlay(data.readString());
                reply.writeNoException();
                return true;
            case 3:
                data.enforceInterface(DESCRIPTOR);
                playVideo(data.readString());
                reply.writeNoException();
                return true;
            case 4:
                data.enforceInterface(DESCRIPTOR);
                String _result2 = getCurrentState();
                reply.writeNoException();
                reply.writeString(_result2);
                return true;
            case 5:
                data.enforceInterface(DESCRIPTOR);
                executeCommand(data.readString(), data.readString());
                reply.writeNoException();
                return true;
            case 6:
                data.enforceInterface(DESCRIPTOR);
                String _result3 = getDuration();
                reply.writeNoException();
                reply.writeString(_result3);
                return true;
            case 7:
                data.enforceInterface(DESCRIPTOR);
                String _result4 = getRealUrl();
                reply.writeNoException();
                reply.writeString(_result4);
                return true;
            // IBinder.INTERFACE_TRANSACTION: answers a descriptor query with DESCRIPTOR.
            case 1598968902:
                reply.writeString(DESCRIPTOR);
                return true;
            default:
                // Unknown codes go to Binder, which returns false for them.
                return super.onTransact(code, data, reply, flags);
        }
    }
}
