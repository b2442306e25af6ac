/*
 * Binder interface built the way AIDL output is, through which a client asks a service in another
 * process to fetch a location. LocationStub is the serving side and leaves requestLocation to its
 * subclass. asInterface returns the local stub when it sits in the caller's process, or else a
 * LocationProxy that sends the call over the IBinder. The call carries only the descriptor token,
 * so the reply says only whether the service threw.
 */
package com.apple.netcar.driver;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface LocationService2 extends IInterface {

    void requestLocation() throws RemoteException;


    abstract class LocationStub extends Binder implements LocationService2{

        public LocationStub(){
            // The descriptor must stay identical in all four places it appears, or
            // enforceInterface rejects the call.
            attachInterface(this,"com.apple.netcar.driver.ILocationServiceAIDL");
        }
        public static LocationService2 asInterface(IBinder obj){
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface("com.apple.netcar.driver.ILocationServiceAIDL");

            if (iin !=null && iin instanceof LocationService2) {
                return (LocationService2) iin;
            }
            return new LocationProxy(obj);
        }
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flag) throws RemoteException {
            switch (code){
                case INTERFACE_TRANSACTION:
                    reply.writeString("com.apple.netcar.driver.ILocationServiceAIDL");
                    return true;
                case TRANSACTION_requestLocation: {
                    // After the token check the parcel has no arguments, because requestLocation
                    // takes none.
                    data.enforceInterface("com.apple.netcar.driver.ILocationServiceAIDL");
                    requestLocation();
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
        private static class LocationProxy implements LocationService2{
            private IBinder remote;
            LocationProxy(IBinder remote){
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void requestLocation() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.apple.netcar.driver.ILocationServiceAIDL");
                    // Flag 0 blocks until the service returns, and readException rethrows any
                    // exception written into the reply.
                    remote.transact(TRANSACTION_requestLocation,_data,_reply,0);
                    _reply.readException();
                }
                finally {
                    // Both parcels are recycled in finally, so a failed transact still returns
                    // them to the pool.
                    _reply.recycle();
                    _data.recycle();
                }

            }
        }

        /**
         * The sole call code, FIRST_CALL_TRANSACTION itself, shared by the proxy and onTransact.
         */
        static final int TRANSACTION_requestLocation = IBinder.FIRST_CALL_TRANSACTION + 0;

    }
}
