/*
 * Lists the souras one per row in a freshly inflated row_fahrace layout, reading the number, name,
 * verse count and first page from the Soura at the same index. The sign of the verse count picks
 * the revelation label, and the count is printed as its absolute value. selectedPosition is set
 * from outside and marks the highlighted row.
 */
package app.quran.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import app.data.quran.Soura
import com.ixranix.khaledhabbachi.quranhafs.R

class SouraAdapter(private val mContext: Context, private val souras: List<Soura>) : BaseAdapter() {

    @JvmField
    var selectedPosition: Int = 0

    @SuppressLint("SetTextI18n", "ViewHolder", "InflateParams", "ResourceAsColor")
    override fun getView(i: Int, convertView: View?, parent: ViewGroup?): View {
        val inflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val convertView = inflater.inflate(R.layout.row_fahrace, null)


        val number = convertView.findViewById<TextView>(R.id.number)!!
        val name = convertView.findViewById<TextView>(R.id.name)!!
        val madeniOrMekki = convertView.findViewById<TextView>(R.id.mkOrMd)!!
        val verses = convertView.findViewById<TextView>(R.id.verses)!!
        val firstPage = convertView.findViewById<TextView>(R.id.page)!!

        // Only the selected row gets a background, and because every row is newly inflated, no
        // highlight lingers from an earlier call.
        if (i == selectedPosition) {
            convertView.setBackgroundResource(R.color.colorSelector)
        }
        number.text = souras[i].souraId.toString()
        name.text = souras[i].name
        val verses1 = souras[i].verses

        // a negative verse count marks a Medinan soura
        if (verses1 < 0) {
            madeniOrMekki.text = "\u0645\u064e\u062f\u064e\u0646\u064a\u0629"
        } else madeniOrMekki.text = "مَكيّة"
        // The absolute value is used because the sign only selects the label above; a stored -5
        // shows as 5.
        verses.text = Math.abs(souras[i].verses).toString()
        firstPage.text = souras[i].page.toString()


        return convertView
    }

    override fun getCount(): Int {
        return souras.size
    }

    override fun getItem(position: Int): Any {
        return souras[position]
    }

    override fun getItemId(i: Int): Long {
        return i.toLong()
    }
}
