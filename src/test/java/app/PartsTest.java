/*
 * Robolectric tests that call helper classes directly with inputs built by hand: a saved-state
 * parcel read and written back, a ResultReceiver whose binder stub is made on first write and fed
 * raw transactions, MyViewPager's restore and touch handling, the three reveal-animation
 * listeners, the dialog click listeners, the generated navigation actions and argument classes,
 * and small functions of ToastHelperKt and StringHelper. Only the dialog test starts MainActivity,
 * through MainActivityTest.start, to obtain a live HomeFragment.
 */
package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.MyViewPager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.result.ResultReceiver;
import app.reveal.FabRevealBehavior;
import app.reveal.RevealEndListener;
import app.reveal.RevealInvalidator;
import app.reveal.RevealOverlayListener;
import app.savedstate.ExtendableSavedState;
import app.ui.action.*;
import app.util.ToastHelperKt;
import app.util.text.StringHelper;

import com.google.android.material.circularreveal.CircularRevealFrameLayout;
import com.google.android.material.circularreveal.CircularRevealWidget;
import com.ixranix.khaledhabbachi.quranhafs.R;
import com.ixranix.khaledhabbachi.quranhafs.ui.MainActivityTest;
import com.ixranix.khaledhabbachi.quranhafs.ui.fragment.HomeFragment;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.Reflection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The parts that callers use directly, each group by its rules and error paths.
 */
@RunWith(RobolectricTestRunner.class)
public class PartsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static Bundle bundle(String key, int value) {
        Bundle bundle = new Bundle();
        bundle.putInt(key, value);
        return bundle;
    }

    /**
     * Reads the layout the tests write for ExtendableSavedState: a parcelable, a count, the key
     * array and a typed Bundle array, and returns each key with its bundle's "v" value. It rewinds
     * first, so the same parcel can be read both before and after it is parsed elsewhere.
     */
    private static Map<String, Integer> readStates(Parcel parcel) {
        parcel.setDataPosition(0);
        parcel.readParcelable(ExtendableSavedState.class.getClassLoader());
        int count = parcel.readInt();
        String[] keys = parcel.createStringArray();
        Bundle[] states = parcel.createTypedArray(Bundle.CREATOR);
        assertEquals(count, keys.length);
        Map<String, Integer> map = new HashMap<>();
        for (int i = 0; i < count; i++) {
            map.put(keys[i], states[i].getInt("v"));
        }
        return map;
    }

    @Test
    public void savedStateWritesBackWhatItRead() {
        Parcel in = Parcel.obtain();
        // A null parcelable fills the slot that is read first, ahead of the count.
        in.writeParcelable(null, 0);
        in.writeInt(3);
        in.writeStringArray(new String[]{"pager", "list", "menu"});
        in.writeTypedArray(new Bundle[]{bundle("v", 1), bundle("v", 2), bundle("v", 3)}, 0);
        Map<String, Integer> read = readStates(in);
        // readStates left the position at the end, so the creator must be given a rewound parcel.
        in.setDataPosition(0);
        ExtendableSavedState state = ExtendableSavedState.CREATOR.createFromParcel(in);
        assertEquals(2, state.stateMap.get("list").getInt("v"));
        Parcel out = Parcel.obtain();
        state.writeToParcel(out, 0);
        // Map equality ignores key order, so this checks that writeToParcel emits the same three
        // keys and values in the layout readStates expects.
        assertEquals(read, readStates(out));
    }

    @Test
    public void resultReceiverCrossesParcelsAndDeliversResults() throws Exception {
        Bundle[] got = new Bundle[1];
        int[] code = {0};
        // Built from a parcel holding a null binder, so the receiver field starts empty.
        ResultReceiver receiver = new ResultReceiver(emptyBinderParcel()) {
            @Override
            public void onReceiveResult(int resultCode, Bundle resultData) {
                code[0] = resultCode;
                got[0] = resultData;
            }
        };
        assertNull(receiver.receiver);
        Parcel parcel = Parcel.obtain();
        // The first write creates the stub; the second must reuse it, and reading the parcel back
        // yields that same object.
        receiver.writeToParcel(parcel, 0);
        Object stub = receiver.receiver;
        receiver.writeToParcel(Parcel.obtain(), 0);
        assertSame(stub, receiver.receiver);
        parcel.setDataPosition(0);
        assertSame(stub, new ResultReceiver(parcel).receiver);

        IBinder binder = receiver.receiver.asBinder();
        Parcel data = Parcel.obtain();
        // The stub checks the interface token first; the ints that follow are the result code and
        // a flag telling whether a Bundle follows.
        data.writeInterfaceToken("android.support.v4.os.IResultReceiver");
        data.writeInt(7);
        // Flag 1: a Bundle with v=9 is written next and must reach onReceiveResult along with code
        // 7.
        data.writeInt(1);
        bundle("v", 9).writeToParcel(data, 0);
        data.setDataPosition(0);
        assertTrue(binder.transact(IBinder.FIRST_CALL_TRANSACTION, data, Parcel.obtain(), 0));
        assertEquals(7, code[0]);
        assertEquals(9, got[0].getInt("v"));
        data = Parcel.obtain();
        data.writeInterfaceToken("android.support.v4.os.IResultReceiver");
        data.writeInt(8);
        // Flag 0: no Bundle follows, and the result arrives as null.
        data.writeInt(0);
        data.setDataPosition(0);
        binder.transact(IBinder.FIRST_CALL_TRANSACTION, data, Parcel.obtain(), 0);
        assertEquals(8, code[0]);
        assertNull(got[0]);
    }

    /**
     * A parcel whose only item is a null strong binder, rewound so the constructor reads it.
     */
    private static Parcel emptyBinderParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeStrongBinder(null);
        parcel.setDataPosition(0);
        return parcel;
    }

    @Test
    public void pagerDropsPageChangesWhileRestoringAndSwallowsBadTouches() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MyViewPager pager = new MyViewPager(activity, null);
        activity.setContentView(pager);
        boolean[] failing = {false};
        // Twelve pages; startUpdate throws once failing is set, so later touch handling runs into
        // an exception.
        pager.setAdapter(new PagerAdapter() {
            public int getCount() {
                return 12;
            }

            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            public void startUpdate(ViewGroup container) {
                if (failing[0]) {
                    throw new IllegalArgumentException();
                }
            }
        });
        pager.setCurrentItem(5, false);
        Parcelable saved = pager.onSaveInstanceState();
        pager.setCurrentItem(9, false);
        // Restoring the state saved at item 5 leaves the pager on 9: the restored page change is
        // dropped, and restoring is false again afterwards.
        pager.onRestoreInstanceState(saved);
        assertEquals(9, pager.getCurrentItem());
        assertFalse(pager.restoring);
        // After the restore, plain page changes take effect again.
        pager.setCurrentItem(5, false);
        assertEquals(5, pager.getCurrentItem());

        failing[0] = true;
        long now = SystemClock.uptimeMillis();
        // The exception from startUpdate is not rethrown; the touch is reported as not handled.
        assertFalse(pager.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0)));
    }

    @Test
    public void revealListenersSetOverlayRadiusAndRedraw() {
        CircularRevealFrameLayout view = new CircularRevealFrameLayout(app);
        // A 100 by 100 view, so the reveal distances below are measured inside that box.
        view.layout(0, 0, 100, 100);
        FabRevealBehavior behavior = new FabRevealBehavior();
        ColorDrawable overlay = new ColorDrawable(0xFF00FF00);
        RevealOverlayListener overlayListener = new RevealOverlayListener(behavior, view, overlay);
        // The overlay drawable is set for the animation's run and removed again at its end.
        overlayListener.onAnimationStart(new ValueAnimator());
        assertSame(overlay, view.getCircularRevealOverlayDrawable());
        overlayListener.onAnimationEnd(new ValueAnimator());
        assertNull(view.getCircularRevealOverlayDrawable());

        // Centre (5, 5): the furthest corner is (100, 100), 95 away on each axis, so the unclipped
        // radius is hypot(95, 95), about 134.35.
        view.setRevealInfo(new CircularRevealWidget.RevealInfo(5, 5, 1));
        new RevealEndListener(behavior, view).onAnimationEnd(new ValueAnimator());
        // The widget reads Float.MAX_VALUE back as the distance to its furthest corner: unclipped.
        assertEquals(Math.hypot(95, 95), view.getRevealInfo().radius, 1e-3);

        // Clearing the flag first makes the assertion below see only the listener's invalidation.
        shadowOf(view).clearWasInvalidated();
        new RevealInvalidator(behavior, view).onAnimationUpdate(new ValueAnimator());
        assertTrue(shadowOf(view).wasInvalidated());
    }

    @Test
    public void dialogListenersCancelAndSaveTheMark() {
        HomeFragment home = (HomeFragment) MainActivityTest.start();
        int[] cancelled = {0};
        // Each listener is clicked on a shown dialog whose cancel listener counts; a total of 3
        // means each one cancels, since a plain dismiss does not call the OnCancelListener.
        for (DialogInterface.OnClickListener listener : new DialogInterface.OnClickListener[]{
                CancelClickListener.INSTANCE, DismissClickListener.INSTANCE, new SaveMarkClickListener(home)}) {
            AlertDialog dialog = new AlertDialog.Builder(home.requireContext()).setOnCancelListener(d -> cancelled[0]++).create();
            dialog.show();
            listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
            // Dialog.cancel delivers its cancel callback as a message on the main looper, so it
            // runs only once the looper is idled.
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        assertEquals(3, cancelled[0]);
        ((ViewPager) home.requireView().findViewById(R.id.viewPager)).setCurrentItem(12, false);
        // The dialog is never shown; with the pager on item 12, the listener stores 12 under
        // "mark" as it is.
        new SaveMarkClickListener(home).onClick(new AlertDialog.Builder(home.requireContext()).create(), 0);
        assertEquals(12, home.preferences.getInt("mark", -1));
    }

    @Test
    public void actionsSendDefaultsOrStoredValuesAndArgsFallBack() {
        // Actions built with no stored argument report their defaults: selection 1, position -1.
        assertEquals(1, new ActionFahrace().getArguments().getInt("selection"));
        assertEquals(-1, new ActionToPage().getArguments().getInt("position"));
        assertEquals(-1, new ActionToPart().getArguments().getInt("position"));
        assertEquals(-1, new ActionToSoura().getArguments().getInt("position"));
        // With nothing stored, the defaults stand in equals, hashCode and toString.
        assertEquals(new ActionFahrace(), new ActionFahrace(null));
        assertEquals("ActionFahrace(actionId=2131361837){selection=1}", new ActionFahrace().toString());
        assertEquals(new ActionToPage().hashCode(), new ActionToPage(null).hashCode());
        assertEquals("ActionToPart(actionId=2131361841){position=-1}", new ActionToPart().toString());
        assertEquals(new ActionToSoura(), new ActionToSoura(null));
        ActionToSoura soura = new ActionToSoura();
        // A stored value takes the place of the default in getArguments.
        soura.arguments.put("position", 292);
        assertEquals(292, soura.getArguments().getInt("position"));
        ActionToSoura same = new ActionToSoura(null);
        same.arguments.put("position", 292);
        // Equality and hashCode follow the stored arguments: 292 against 292 is equal, 292 against
        // 293 is not.
        assertEquals(soura, same);
        assertEquals(soura.hashCode(), same.hashCode());
        same.arguments.put("position", 293);
        assertNotEquals(soura, same);
        assertEquals(4, new ActionPage(4, null).getArguments().getInt("selection"));
        assertEquals(new ActionPart(4, null), new ActionPart(4, null));
        assertNotEquals(new ActionPart(4, null), new ActionPart(5, null));
        assertEquals(R.id.actionToSoura, soura.getActionId());

        // fromBundle falls back to -1 or 1 when the key is absent, but PartFragmentArgs rejects a
        // bundle without selection.
        assertEquals(-1, HomeFragmentArgs.fromBundle(new Bundle()).getPosition());
        assertEquals(7, HomeFragmentArgs.fromBundle(bundle("position", 7)).getPosition());
        assertEquals(1, FahraceFragmentArgs.fromBundle(new Bundle()).getSelection());
        assertEquals(3, PartFragmentArgs.fromBundle(bundle("selection", 3)).getSelection());
        assertThrows(IllegalArgumentException.class, () -> PartFragmentArgs.fromBundle(new Bundle()));
    }

    @Test
    public void utilRules() throws Exception {
        // With -1 and with a colour alike, the toast shows its text unchanged.
        ToastHelperKt.showTintedToast(app, "plain", -1);
        assertEquals("plain", ShadowToast.getTextOfLatestToast());
        ToastHelperKt.showTintedToast(app, "tinted", 0xFF00FF00);
        assertEquals("tinted", ShadowToast.getTextOfLatestToast());

        assertFalse(ToastHelperKt.charsEqual('a', 'A', false));
        assertTrue(ToastHelperKt.charsEqual('a', 'A', true));
        // Greek capital theta symbol: equal to theta only in lower case.
        assertTrue(ToastHelperKt.charsEqual('\u03f4', '\u03b8', true));
        assertFalse(ToastHelperKt.charsEqual('a', 'b', true));

        // single demands exactly one element: none throws NoSuchElementException, two throw
        // IllegalArgumentException.
        assertThrows(NoSuchElementException.class, () -> ToastHelperKt.single(new char[0]));
        assertEquals('x', ToastHelperKt.single(new char[]{'x'}));
        assertThrows(IllegalArgumentException.class, () -> ToastHelperKt.single(new char[]{'x', 'y'}));

        // Primitive Kotlin classes map to their boxed Java classes, int to Integer and void to
        // Void, while String stays String.
        assertSame(Integer.class, ToastHelperKt.toJavaClass(Reflection.getOrCreateKotlinClass(int.class)));
        assertSame(Void.class, ToastHelperKt.toJavaClass(Reflection.getOrCreateKotlinClass(void.class)));
        assertSame(String.class, ToastHelperKt.toJavaClass(Reflection.getOrCreateKotlinClass(String.class)));

        // Traced against the expected values: a negative size comes back unchanged, 2 becomes 3,
        // 12 becomes 17, and 2^30 saturates at Integer.MAX_VALUE.
        assertArrayEquals(new int[]{-1, 3, 17, Integer.MAX_VALUE}, new int[]{ToastHelperKt.nextCapacity(-1),
                ToastHelperKt.nextCapacity(2), ToastHelperKt.nextCapacity(12), ToastHelperKt.nextCapacity(1 << 30)});

        // The prefix and index are joined with nothing between them; a null context throws
        // NullPointerException with the second argument as its message.
        assertEquals("page12", StringHelper.concatWithIndex(app, "context", "page", 12));
        assertEquals("no context", assertThrows(NullPointerException.class,
                () -> StringHelper.concatWithIndex(null, "no context", "page", 12)).getMessage());

        RecyclerView list = new RecyclerView(app);
        list.setLayoutManager(new LinearLayoutManager(app));
        // exceptionLabel is private to RecyclerView, so it is read by reflection to build the
        // expected description.
        Method label = RecyclerView.class.getDeclaredMethod("exceptionLabel");
        label.setAccessible(true);
        assertEquals("at:" + label.invoke(list), StringHelper.appendViewDescription(list, new StringBuilder("at:")));
    }
}
