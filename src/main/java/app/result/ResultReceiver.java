/*
 * Parcelable holder for an IResultReceiver binder. Writing it creates a local stub on first use
 * and sends that binder. Reading it back gives the local stub in the same process, or a Proxy
 * otherwise. Results that reach the stub call onReceiveResult, which is empty here for subclasses
 * to override.
 */
package app.result;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint("BanParcelableUsage")
public class ResultReceiver implements Parcelable {
    public IResultReceiver receiver;

    public ResultReceiver(Parcel in) {
        IBinder binder = in.readStrongBinder();
        if (binder == null) {
            receiver = null;
        } else {
            // The string matches the Stub descriptor, so a binder created in this process resolves
            // to its own stub.
            IInterface local = binder.queryLocalInterface("android.support.v4.os.IResultReceiver");
            receiver = local instanceof IResultReceiver ? (IResultReceiver) local : new IResultReceiver.Stub.Proxy(binder);
        }
    }

    public static final Creator<ResultReceiver> CREATOR = new Creator<ResultReceiver>() {
        @Override
        public ResultReceiver createFromParcel(Parcel in) {
            return new ResultReceiver(in);
        }

        @Override
        public ResultReceiver[] newArray(int size) {
            return new ResultReceiver[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Holding the lock keeps concurrent writes from each creating their own stub.
        synchronized (this) {
            if (this.receiver == null) {
                this.receiver = new _ResultReceiverStub();
            }
            dest.writeStrongBinder(receiver.asBinder());
        }
    }

    public void onReceiveResult(int resultCode, Bundle resultData) {
    }

    // Binder stub that hands incoming results to this receiver.
    public class _ResultReceiverStub extends IResultReceiver.Stub {
        /**
         * Lets the Stub reach the receiver that created it.
         */
        final ResultReceiver outer = ResultReceiver.this;
    }
}
