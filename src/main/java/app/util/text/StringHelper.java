/*
 * Static helpers that join their arguments in order, append diagnostic descriptions of a
 * RecyclerView or of an XML parser position to a caller's builder, or log a builder's contents.
 * Object arguments are rendered through string conversion.
 */
package app.util.text;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import org.xmlpull.v1.XmlPullParser;

public class StringHelper {

    public static String concatWithIndex(Context context, String context_id, String name, int id2) {
        // Throws NullPointerException with context_id as its message when context is null; context
        // is otherwise unused, and for example "item" and 3 give "item3".
        Objects.requireNonNull(context, context_id);
        return name + id2;
    }

    public static String appendViewDescription(RecyclerView recyclerView, StringBuilder sb) {
        // Appends to and returns the caller's builder contents; sb is modified in place.
        // The same label RecyclerView puts in its own exception messages.
        sb.append(" ").append(recyclerView).append(", adapter:").append(recyclerView.getAdapter())
                .append(", layout:").append(recyclerView.getLayoutManager()).append(", context:").append(recyclerView.getContext());
        return sb.toString();
    }

    public static String concatUri(String imageUriString, Uri photoUri) {
        // String concatenation renders a null Uri as "null".
        return imageUriString + photoUri;
    }

    public static String concatFragment(String setting, Fragment fregment, String fragment) {
        return setting + fregment + fragment;
    }

    public static String concatStrings(String type, String archiveFilenameExtension) {
        return type + archiveFilenameExtension;
    }

    public static String concatThree(String Android_Version, String app_name, String num) {
        return Android_Version + app_name + num;
    }

    public static String appendPositionDescription(XmlPullParser xml, StringBuilder sb, String text) {
        // The parser's position description goes first, then text, and the caller's builder keeps
        // both additions.
        sb.append(xml.getPositionDescription());
        sb.append(text);
        return sb.toString();
    }

    public static StringBuilder startBuilder(String type) {
        return new StringBuilder().append(type);
    }

    public static StringBuilder newBuilderThree(String app, String number, String menuItemTitle) {
        return new StringBuilder().append(app).append(number).append(menuItemTitle);
    }

    public static void logFragment(StringBuilder sb, Fragment fragments, String app_name) {
        // Appends the fragment's string form to sb in place, then logs at debug level with
        // app_name as the tag.
        Log.d(app_name, sb.append(fragments).toString());
    }
}
