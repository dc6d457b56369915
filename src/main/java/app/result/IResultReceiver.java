/*
 * Defines a Binder interface for delivering a result code and an optional Bundle. The Stub
 * registers itself under a fixed descriptor and decodes incoming transactions, forwarding each
 * result to the ResultReceiver that owns the stub. Proxy wraps a binder from another process and
 * hands it back from asBinder.
 */
package app.result;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IResultReceiver extends IInterface {

    abstract class Stub extends Binder implements IResultReceiver {
        private static final String DESCRIPTOR = "android.support.v4.os.IResultReceiver";
        static final int FIRST_TRANSACTION = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            // Registering under DESCRIPTOR lets queryLocalInterface with the same string return
            // this object directly inside the same process.
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                default:
                    return super.onTransact(code, data, reply, flags);
                // Answers the interface query with the descriptor so callers can check they
                // reached the expected interface.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case FIRST_TRANSACTION: {
                    // Checks that the sender wrote the same descriptor token before any payload is
                    // read.
                    data.enforceInterface(DESCRIPTOR);
                    final int resultCode;
                    resultCode = data.readInt();

                    final Bundle resultData;
                    // A nonzero int flag precedes a parcelled Bundle; for example, the ints 7 then
                    // 0 give result code 7 with null data.
                    if (0 != data.readInt()) {
                        resultData = Bundle.CREATOR.createFromParcel(data);
                    } else resultData = null;
                    // Incoming results are delivered to the owning receiver.
                    final ResultReceiver._ResultReceiverStub stub = (ResultReceiver._ResultReceiverStub) this;

                    stub.outer.onReceiveResult(resultCode, resultData);
                    return true;
                }
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static class Proxy implements IResultReceiver {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
