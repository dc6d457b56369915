package app.quran.ui

import android.app.Activity
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.Log
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import com.ixranix.khaledhabbachi.quranhafs.R
import com.ixranix.khaledhabbachi.quranhafs.utel.MyImageView
import app.base.registry.c_2
import app.base.registry.h
import a.c.a.q.e_2
import a.c.a.s.j
import a.c.a.m.o.b.g
import a.c.a.m.o.b.o
import java.util.UUID

internal class ImagePagerAdapter(private val activity: Activity,
                                 private val context: Context?,
                                 private val onItemClickListener: OnItemClickListener,
                                 private val images: TypedArray?,
                                 private var flipEnabled: Boolean) : d.v.a.a_2() {

    private var views: SparseArray<View> = SparseArray()

    /**
     * Page count equals the number of entries in images, and a null array throws here.
     */
    override fun b(): Int {
        return images!!.length()
    }

    /**
     * Pages are matched by identity, because c returns the inflated layout itself as the key
     * object.
     */
    override fun d(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun c(collection: ViewGroup, position: Int): Any {
        val layout = LayoutInflater.from(context).inflate(R.layout.list_item, collection, false) as ViewGroup

        val myImageView = layout.findViewById(R.id.imageView) as MyImageView


        // find the scrollView and place an onScroll listener
        val res = context!!.resources
        // The scroll listener is added only in landscape, so onImagesScrolled is never called in
        // portrait.
        if (res.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val scrollView = layout.findViewById(R.id.scrollView) as ScrollView
            scrollView.viewTreeObserver.addOnScrollChangedListener { onItemClickListener.onImagesScrolled() }
        }

        // load the image using Glide
        if (activity == null) {
            throw NullPointerException("You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).")
        }
        val requestManager = c_2.b(activity).h.a(activity)
        // An index with no resource falls back to R.drawable.page0004.
        val imgId = images!!.getResourceId(position, R.drawable.page0004)
        val request = h(requestManager.a_5, requestManager, Drawable::class.java, requestManager.b)
        request.H = imgId
        request.K = true

        // cache key derived from the app version code
        val requestContext = request.C
        val packageName = requestContext.packageName
        // One signature is cached per package name, so loaded images stay valid until the version
        // code changes.
        var signature: a.c.a.m.f_2? = a.c.a.r.a_2.a.get(packageName)
        if (signature == null) {
            val packageInfo: PackageInfo? = try {
                requestContext.packageManager.getPackageInfo(requestContext.packageName, 0)
            } catch (e: PackageManager.NameNotFoundException) {
                Log.e("AppVersionSignature", "Cannot resolve info for" + requestContext.packageName, e)
                null
            }
            // When the package info cannot be read, a random value is used, so the cache key
            // changes every time this runs.
            val version = if (packageInfo != null) packageInfo.versionCode.toString() else UUID.randomUUID().toString()
            signature = a.c.a.r.c_2(version)
            // If a concurrent caller stored a signature first, that one is used, so every request
            // shares a single key.
            val previous = a.c.a.r.a_2.a.putIfAbsent(packageName, signature)
            if (previous != null) {
                signature = previous
            }
        }
        val signedRequest = request.a(e_2().k(signature) as e_2)
        j.a()

        // pick the scale transformation matching the view's scale type
        val requestOptions: a.c.a.q.a_2<*> =
                if (!a.c.a.q.a_2.e(signedRequest.c, 2048) && signedRequest.p && myImageView.scaleType != null) {
                    when (myImageView.scaleType) {
                        ImageView.ScaleType.CENTER_CROP -> signedRequest.b_4().f(a.c.a.m.o.b.j.b, g())
                        ImageView.ScaleType.CENTER_INSIDE -> signedRequest.b_4().f(a.c.a.m.o.b.j.c, a.c.a.m.o.b.h()).also { it.A = true }
                        ImageView.ScaleType.FIT_CENTER, ImageView.ScaleType.FIT_START, ImageView.ScaleType.FIT_END -> signedRequest.b_4().f(a.c.a.m.o.b.j.a_5, o()).also { it.A = true }
                        ImageView.ScaleType.FIT_XY -> signedRequest.b_4().f(a.c.a.m.o.b.j.c, a.c.a.m.o.b.h()).also { it.A = true }
                        else -> signedRequest
                    }
                } else {
                    signedRequest
                }

        val transcodeClass = signedRequest.E
        @Suppress("UNCHECKED_CAST")
        val target = (if (Bitmap::class.java == transcodeClass) {
            a.c.a.q.h.b(myImageView)
        } else {
            if (!Drawable::class.java.isAssignableFrom(transcodeClass)) {
                throw IllegalArgumentException("Unhandled class: " + transcodeClass + ", try .as*(Class).transcode(ResourceTranscoder)")
            }
            a.c.a.q.h.c_2(myImageView)
        }) as a.c.a.q.h.d_2<ImageView, Drawable>
        signedRequest.r(target, null, requestOptions, a.c.a.s.e_2.a)

        myImageView.setDisplayMode(flipEnabled, 255)

        // report clicks on the page
        myImageView.setOnClickListener {
            onItemClickListener.onItemClick(position)
        }

        // rotate the page around the Y axis
        layout.rotationY = 180f
        // views keeps the live layout for each position and a removes it again, so it holds only
        // pages that are currently attached.
        views.put(position, layout)
        collection.addView(layout)


        return layout
    }

    /**
     * The view is removed from its container and from views together, so no stale layout stays
     * keyed by its position.
     */
    override fun a(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as View)
        views.remove(position)
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)

        fun onImagesScrolled()
    }
}
