/*
 * Shows the parts as rows, each row standing for eight consecutive entries of parts. getView fills
 * a fresh row_part layout and gives each of its nine tappable labels a PartClickListener that
 * holds a selector and the row index. On a tap, the listener maps the selector to one entry of
 * that row's group, turns the entry's 1-based page into a 0-based position and passes it to
 * navigateToPart. selectedPosition is set from outside and is read only to highlight one row.
 */
package app.quran.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import app.data.quran.Part
import app.ui.action.ActionToPart
import com.ixranix.khaledhabbachi.quranhafs.R
import androidx.navigation.Navigation

class PartAdapter internal constructor(
        private val mContext: Context, private val parts: List<Part>) : BaseAdapter() {
    /**
     * This is a row index, not an entry index; the default 0 highlights the first row.
     */
    @JvmField
    var selectedPosition: Int = 0

    @SuppressLint("SetTextI18n", "ViewHolder", "InflateParams", "ResourceAsColor")
    override fun getView(i: Int, convertView: View?, parent: ViewGroup?): View {

        val inflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // A new row is inflated on every call and the incoming convertView is ignored, so nothing
        // carries over from an earlier call.
        val convertView = inflater.inflate(R.layout.row_part, null)

        // Highlight the selected part
        if (i == selectedPosition) {
            convertView.setBackgroundResource(R.color.colorSelector)
        }

        // Layout of the content
        val namePart = convertView.findViewById<TextView>(R.id.name)!!
        val hizb1Part = convertView.findViewById<TextView>(R.id.hizb1)!!
        val hizb2Part = convertView.findViewById<TextView>(R.id.hizb2)!!
        val quarter1Part = convertView.findViewById<TextView>(R.id.quarter1)!!
        val quarter2Part = convertView.findViewById<TextView>(R.id.quarter2)!!
        val half1Part = convertView.findViewById<TextView>(R.id.half1)!!
        val half2Part = convertView.findViewById<TextView>(R.id.half2)!!

        val quarter1Part0 = convertView.findViewById<TextView>(R.id.quarter_1)!!
        val quarter2Part0 = convertView.findViewById<TextView>(R.id.quarter_2)!!
        // get the first element
        namePart.text = "\ufc38" + parts[i * 8].name
        // Each row covers two hizb numbers: row 0 shows 1 and 2, and row 3 shows 7 and 8.
        hizb1Part.text = "الحزب" + (2 * i + 1)
        hizb2Part.text = "الحزب" + (2 * i + 2)
        // Selectors 1 to 8 pick entries i * 8 + 0 to i * 8 + 7 in that order; selector 0 picks i *
        // 8 as well.
        namePart.setOnClickListener(PartClickListener(0, i, this, parent))
        hizb1Part.setOnClickListener(PartClickListener(1, i, this, parent))
        quarter1Part.setOnClickListener(PartClickListener(2, i, this, parent))
        half1Part.setOnClickListener(PartClickListener(3, i, this, parent))
        quarter1Part0.setOnClickListener(PartClickListener(4, i, this, parent))
        hizb2Part.setOnClickListener(PartClickListener(5, i, this, parent))
        quarter2Part.setOnClickListener(PartClickListener(6, i, this, parent))
        half2Part.setOnClickListener(PartClickListener(7, i, this, parent))
        quarter2Part0.setOnClickListener(PartClickListener(8, i, this, parent))


        return convertView
    }

    /**
     * The position field is the row index; in each branch onClick shadows it with the computed
     * page position.
     */
    private class PartClickListener internal constructor(private val which: Int, private val position: Int
                                                         , private val adapter: PartAdapter, private val parent: ViewGroup?) : View.OnClickListener {

        override fun onClick(v: View) {

            when (which) {
                0 -> {
                    // Pages in parts are 1-based, but the destination takes a 0-based position.
                    // For example, row 2 with selector 4 reads parts[19], and a page of 42 becomes
                    // 41.
                    val position = adapter.parts[position * 8].page - 1
                    navigateToPart(position, parent)
                }
                1 -> {

                    val position = adapter.parts[position * 8].page - 1
                    navigateToPart(position, parent)
                }
                2 -> {
                    val position = adapter.parts[position * 8 + 1].page - 1
                    navigateToPart(position, parent)
                }
                3 -> {
                    val position = adapter.parts[position * 8 + 2].page - 1
                    navigateToPart(position, parent)
                }
                4 -> {
                    val position = adapter.parts[position * 8 + 3].page - 1
                    navigateToPart(position, parent)
                }
                5 -> {
                    val position = adapter.parts[position * 8 + 4].page - 1
                    navigateToPart(position, parent)
                }
                6 -> {
                    val position = adapter.parts[position * 8 + 5].page - 1
                    navigateToPart(position, parent)
                }
                7 -> {
                    val position = adapter.parts[position * 8 + 6].page - 1
                    navigateToPart(position, parent)
                }
                8 -> {
                    val position = adapter.parts[position * 8 + 7].page - 1
                    navigateToPart(position, parent)
                }
                else -> throw NullPointerException()
            }
        }
    }

    override fun getCount(): Int {
        // This uses integer division, so entries past the last full group of eight get no row; 243
        // entries give 30 rows.
        return parts.size / 8
    }

    override fun getItem(position: Int): Any {
        return parts[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    companion object {

        /**
         * The position goes under the "position" key of the action's arguments. With a null
         * parent, no controller is looked up and the tap does nothing.
         */
        private fun navigateToPart(position: Int, parent: ViewGroup?) {
            val navigateAction = ActionToPart(null)
            navigateAction.arguments.put("position", position)
            if (parent != null) {
                // findNavController searches from parent up through its view hierarchy, so the
                // list must be hosted inside a navigation host.
                Navigation.findNavController(parent).navigate(navigateAction)
            }
        }
    }

}
