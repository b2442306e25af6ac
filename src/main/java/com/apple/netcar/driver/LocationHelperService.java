/*
 * Hand-written Binder interface, in the form AIDL generates, for setting a location update
 * interval across processes. The serving side subclasses LocationHelperStub and implements
 * setLocationInterval. Clients wrap the IBinder they receive with asInterface, which returns the
 * stub itself in the same process, or else a proxy that marshals the call. The proxy writes the
 * descriptor token and then the int, and onTransact reads them back in that order before calling
 * the implementation.
 */
package com.apple.netcar.driver;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface LocationHelperService extends IInterface {

    void setLocationInterval(int inteval) throws RemoteException;

    abstract class LocationHelperStub extends Binder implements LocationHelperService
    {
        public LocationHelperStub() {
            // This descriptor must match the one in asInterface, onTransact and the proxy, or
            // enforceInterface rejects incoming calls.
            this.attachInterface(this, "com.apple.netcar.driver.ILocationHelperServiceAIDL");
        }

        public static LocationHelperService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface("com.apple.netcar.driver.ILocationHelperServiceAIDL");
            // A local hit means caller and stub share a process, so calls skip parceling entirely.
            if (iin !=null && iin instanceof LocationHelperService) {
                return (LocationHelperService) iin;
            }
            return new LocationHelperProxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flag) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION :
                    reply.writeString("com.apple.netcar.driver.ILocationHelperServiceAIDL");
                    return true;
                case TRANSACTION_setLocationInterval: {
                    // Checks the token the proxy wrote first; the int follows it, matching the
                    // proxy's write order.
                    data.enforceInterface("com.apple.netcar.driver.ILocationHelperServiceAIDL");
                    int _arg0 = data.readInt();
                    setLocationInterval(_arg0);
                    reply.writeNoException();
                    return true;
                }
                default:
                    break;
            }
            return super.onTransact(code, data, reply, flag);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class LocationHelperProxy implements LocationHelperService {
            private IBinder remote;
            LocationHelperProxy(IBinder remote){
                this.remote = remote;
            }
            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void setLocationInterval(int inteval) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.apple.netcar.driver.ILocationHelperServiceAIDL");
                    _data.writeInt(inteval);
                    // Flag 0 makes this a blocking two-way call, and readException rethrows any
                    // exception the service reported in the reply.
                    remote.transact(TRANSACTION_setLocationInterval,_data,_reply,0);
                    _reply.readException();

                }finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
        /**
         * The only call code, so it equals FIRST_CALL_TRANSACTION; the proxy and onTransact must
         * agree on it.
         */
        static final int TRANSACTION_setLocationInterval = IBinder.FIRST_CALL_TRANSACTION + 0;
    }
}
