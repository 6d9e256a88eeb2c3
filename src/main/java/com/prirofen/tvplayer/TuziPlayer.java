/*
 * Defines a Binder remote interface for driving a video player in another process: start playback
 * by URL, choose a play type, send a command with a value, and query state, duration, playing flag
 * and resolved URL. The service subclasses Stub, whose onTransact reads each incoming Parcel,
 * checks the interface token, calls the matching abstract method and writes the reply. A client
 * calls Stub.asInterface on the binder it received and gets the service object itself when it is
 * in the same process, or a Proxy that packs each call into a Parcel and runs mRemote.transact.
 * Both sides must agree on the codes 1 to 7, the descriptor string and the order of arguments in
 * each Parcel.
 */
package com.prirofen.tvplayer;

import android.os.IInterface;
import android.os.RemoteException;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

public interface TuziPlayer extends IInterface {
    /**
     * Both strings are sent in this order; Stub reads them back in the same order.
     */
    void executeCommand(String command, String value) throws RemoteException;

    String getCurrentState() throws RemoteException;

    String getDuration() throws RemoteException;

    String getRealUrl() throws RemoteException;

    boolean isPlaying() throws RemoteException;

    void playVideo(String playType) throws RemoteException;

    void startPlay(String playUrl) throws RemoteException;

    /**
     * A service extends this and implements the seven methods. The constructor registers the
     * object under DESCRIPTOR so a same-process queryLocalInterface finds it.
     */
    public static abstract class Stub extends Binder implements TuziPlayer {
        /**
         * Must equal the token Proxy writes, or enforceInterface throws SecurityException on the
         * service side.
         */
        private static final String DESCRIPTOR = "com.prirofen.tvplayer.TuziPlayer";
        /**
         * onTransact switches on the literals 1 to 7 and Proxy passes the same literals, so
         * changing a value here needs the same change in both places.
         */
        static final int TRANSACTION_executeCommand = 5;
        static final int TRANSACTION_getCurrentState = 4;
        static final int TRANSACTION_getDuration = 6;
        static final int TRANSACTION_getRealUrl = 7;
        static final int TRANSACTION_isPlaying = 1;
        static final int TRANSACTION_playVideo = 3;
        static final int TRANSACTION_startPlay = 2;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. If the binder is a local Stub, the object itself is returned
         * with no marshalling; any other binder is wrapped in a new Proxy.
         */
        public static TuziPlayer asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin == null || !(iin instanceof TuziPlayer)) {
                return new Proxy(obj);
            }
            return (TuziPlayer) iin;
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Each case checks the token, reads arguments in the order Proxy wrote them, runs the
         * method, then writes the no-exception header before any result. Codes outside 1 to 7 and
         * the descriptor query go to Binder's default handling.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            boolean _result;
            switch (code) {
                case 1:
                    data.enforceInterface(DESCRIPTOR);
                    _result = isPlaying();
                    reply.writeNoException();
                    // The boolean travels as an int: 1 for true, 0 for false.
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
                // Answers a descriptor query with DESCRIPTOR.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Client side of TuziPlayer: each call is packed into a Parcel and sent over mRemote. The codes 1
         * to 7 and the interface token must match TuziPlayer.Stub. Otherwise the call reaches the wrong
         * method or enforceInterface rejects it.
         */
        private static class Proxy implements TuziPlayer {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.prirofen.tvplayer.TuziPlayer";
            }

            /**
             * Any reply int other than 0 counts as true, so 1 and 2 both give true.
             */
            public boolean isPlaying() throws RemoteException {
                boolean _result = true;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.prirofen.tvplayer.TuziPlayer");
                    // Flags 0 means a blocking call that waits for the service's reply.
                    this.mRemote.transact(1, _data, _reply, 0);
                    // Rethrows an exception written by the service. It must come before reading
                    // the result because the reply starts with that header.
                    _reply.readException();
                    if (_reply.readInt() == 0) {
                        _result = false;
                    }
                    return _result;
                } finally {
                    // Runs even when transact or readException throws, so both pooled Parcels go
                    // back to the pool on every path.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void startPlay(String PlayUrl) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.prirofen.tvplayer.TuziPlayer");
                    // A null URL can be written and comes back as null on the service side.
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
                    // Returns whatever string the service wrote, null included.
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The first parameter is named String, which hides the type name inside this method.
             * It is written first and read by Stub as the command, and the second follows as the
             * value.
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

            /**
             * Same pattern as getCurrentState, with code 7 for the resolved URL.
             */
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
    }
}
