/*
 * Saved view state that carries named Bundles after the superclass state. writeToParcel writes the
 * superclass state, a count, a key array and a Bundle array. The parcel constructor reads these
 * back in the same order and rebuilds the map. The two methods must keep the same order and the
 * same types.
 */
package app.savedstate;

import android.os.Bundle;
import android.os.Parcel;

import androidx.customview.view.AbsSavedState;

import app.util.text.StringHelper;

import androidx.collection.SimpleArrayMap;

/**
 * Saved state that carries named {@link Bundle}s in addition to the
 * superclass state.
 */
public class ExtendableSavedState extends AbsSavedState {
    public final SimpleArrayMap<String, Bundle> stateMap;

    @SuppressWarnings("unused") public static final android.os.Parcelable.Creator<ExtendableSavedState>
            CREATOR = new android.os.Parcelable.ClassLoaderCreator<ExtendableSavedState>() {

        @Override
        public ExtendableSavedState createFromParcel(Parcel source, ClassLoader loader) {
            return new ExtendableSavedState(source, loader);
        }

        @Override
        public ExtendableSavedState createFromParcel(Parcel source) {
            return new ExtendableSavedState(source, null /* loader */);
        }

        @Override
        public ExtendableSavedState[] newArray(int size) {
            return new ExtendableSavedState[size];
        }
    };

    /**
     * Internal constructor
     */
    ExtendableSavedState(Parcel in, ClassLoader loader) {
        super(in, loader);
        // The count comes first so both arrays can be sized before reading; readStringArray
        // expects an array whose length matches the written one.
        final int N = in.readInt();
        final String[] keys = new String[N];
        in.readStringArray(keys);
        final Bundle[] states = new Bundle[N];
        in.readTypedArray(states, Bundle.CREATOR);

        // Pairs are re-added by index, so keys[i] maps to states[i]; a count of 0 gives an empty
        // map.
        stateMap = new SimpleArrayMap<>(N);
        for (int i = 0; i < N; i++) {
            stateMap.put(keys[i], states[i]);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass parcel constructor reads this first, so it must be written before the
        // count.
        dest.writeParcelable(getSuperState(), flags);
        final int N = stateMap.size();
        dest.writeInt(N);

        final String[] keys = new String[N];
        final Bundle[] states = new Bundle[N];
        // Copies the map into parallel arrays by index so each key stays aligned with its Bundle.
        for (int i = 0; i < N; i++) {
            keys[i] = stateMap.keyAt(i);
            states[i] = stateMap.valueAt(i);
        }
        dest.writeStringArray(keys);
        dest.writeTypedArray(states, 0);
    }

    @Override
    public String toString() {
        // Prints the identity hash in hex and the map contents.
        return StringHelper.startBuilder("ExtendableSavedState{").append(Integer.toHexString(System.identityHashCode(this))).append(" states=")
                                  .append(stateMap).append("}").toString();
    }
}
