package app.quran.ui

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.content.res.TypedArray
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ScrollView
import com.ixranix.khaledhabbachi.quranhafs.R
import com.ixranix.khaledhabbachi.quranhafs.utel.MyImageView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ApplicationVersionSignature

internal class ImagePagerAdapter(private val activity: Activity,
                                 private val context: Context?,
                                 private val onItemClickListener: OnItemClickListener,
                                 private val images: TypedArray?,
                                 private var flipEnabled: Boolean) : PagerAdapter() {

    private var views: SparseArray<View> = SparseArray()
    // One listener for every landscape page, so destroyItem can take each page's entry off again.
    private val scrollListener = ViewTreeObserver.OnScrollChangedListener { onItemClickListener.onImagesScrolled() }

    /**
     * Page count equals the number of entries in images, and a null array throws here.
     */
    override fun getCount(): Int {
        return images!!.length()
    }

    /**
     * Pages are matched by identity, because instantiateItem returns the inflated layout itself as
     * the key object.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        val layout = LayoutInflater.from(context).inflate(R.layout.list_item, collection, false) as ViewGroup

        val myImageView = layout.findViewById<MyImageView>(R.id.imageView)!!


        // find the scrollView and place an onScroll listener
        val res = context!!.resources
        // The scroll listener is added only in landscape, so onImagesScrolled is never called in
        // portrait.
        if (res.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val scrollView = layout.findViewById<ScrollView>(R.id.scrollView)!!
            scrollView.viewTreeObserver.addOnScrollChangedListener(scrollListener)
        }

        // load the image using Glide, keyed to the app's version
        // An index with no resource falls back to R.drawable.page0004.
        val imgId = images!!.getResourceId(position, R.drawable.page0004)
        Glide.with(activity).load(imgId).signature(ApplicationVersionSignature.obtain(context)).into(myImageView)

        myImageView.setDisplayMode(flipEnabled, 255)

        // report clicks on the page
        myImageView.setOnClickListener {
            onItemClickListener.onItemClick(position)
        }

        // rotate the page around the Y axis
        layout.rotationY = 180f
        // views keeps the live layout for each position and destroyItem removes it again, so it holds
        // only pages that are currently attached.
        views.put(position, layout)
        collection.addView(layout)


        return layout
    }

    /**
     * The view is removed from its container and from views together, so no stale layout stays
     * keyed by its position.
     */
    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        // Taken off while the page is attached, from the window's observer that holds it.
        (view as View).viewTreeObserver.removeOnScrollChangedListener(scrollListener)
        collection.removeView(view)
        views.remove(position)
    }

    /**
     * Called with the night mode from before the toggle: keeps the new mode and shows it on the
     * pages held now.
     */
    fun viewDrawable(wasNight: Boolean) {
        flipEnabled = !wasNight
        for (i in 0 until views.size()) {
            views.valueAt(i).findViewById<MyImageView>(R.id.imageView)!!.setDisplayMode(flipEnabled, 255)
        }
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)

        fun onImagesScrolled()
    }
}
