/*
 * Lists a fixed run of pages as rows, each showing its page number and the name of the soura that
 * page falls in, and highlights the row at selectedIndex. Names are found by scanning the souras
 * list on every bind, which relies on the list being sorted by ascending page. Row clicks go from
 * each holder to the listener given to the adapter.
 */
package app.quran.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.quran.Soura;

import com.ixranix.khaledhabbachi.quranhafs.R;

import java.util.Iterator;
import java.util.List;

public final class SouraAdapter2 extends RecyclerView.Adapter<SouraAdapter2.ItemViewHolder> {

    public final Context context;
    public final List<Soura> souras;
    /**
     * Public and not changed here; it starts at 0, so the first row is highlighted until a caller
     * sets it and notifies the adapter to redraw.
     */
    public int selectedIndex;
    public final SouraAdapter2.OnItemClickListener onItemClickListener;

    public SouraAdapter2(Context mContext, List<Soura> souras, SouraAdapter2.OnItemClickListener onItemClickListener) {
        super();
        this.context = mContext;
        this.souras = souras;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // The row count is fixed at 604 whatever the size of the souras list; each row is one
        // page.
        return 604;
    }

    @Override
    public SouraAdapter2.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.list_page, parent, false);
        return new SouraAdapter2.ItemViewHolder(view, this.onItemClickListener);
    }

    @Override
    public void onBindViewHolder(SouraAdapter2.ItemViewHolder holder, int position) {
        // Positions are 0-based and pages 1-based, so position 0 shows page 1.
        int pageNumber = position + 1;
        holder.pageText.setText(String.valueOf(pageNumber));
        holder.souraText.setText(this.getSouraNameForPage(pageNumber, position));
        if (position == this.selectedIndex) {
            holder.rootLayout.setBackgroundResource(R.color.colorSelector);
        } else {
            holder.rootLayout.setBackgroundResource(R.color.colorWhite);
        }

    }

    /**
     * Returns the first soura starting on this page, else the one before the first soura that
     * starts later. For example, with starting pages 1, 2 and 50, page 3 (position 2) passes the
     * first two souras and stops at page 50 because 2 < 50, giving the soura at index 1. An empty
     * list, or a page past the last starting page, yields an empty string.
     */
    private String getSouraNameForPage(int pageNumber, int position) {
        Iterator iterator = this.souras.iterator();
        int index = 0;

        while(iterator.hasNext()) {
            Soura soura = (Soura)iterator.next();
            if (pageNumber == soura.page) {
                return soura.name;
            }

            if (position < soura.page) {
                // the page belongs to the soura before this one
                return ((Soura)this.souras.get(index - 1)).name;
            }
            index++;
        }

        return "";
    }

    public final class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView pageText;
        public TextView souraText;
        public LinearLayout rootLayout;
        public OnItemClickListener listener;

        @Override
        public void onClick(View v) {
            // getAdapterPosition can be RecyclerView.NO_POSITION during adapter updates, and the
            // listener receives that value unchanged.
            this.listener.onItemClick(this.getAdapterPosition());
        }

        public ItemViewHolder(final View itemView, final OnItemClickListener onItemClickListener){
            super(itemView);
            this.listener = onItemClickListener;
            View view = itemView.findViewById(R.id.txtPage);
            this.pageText = (TextView)view;
            view = itemView.findViewById(R.id.txtSoura);
            this.souraText = (TextView)view;
            view = itemView.findViewById(R.id.routLayout);
            this.rootLayout = (LinearLayout)view;
            // The whole row is the click target, and the holder forwards each click to the
            // adapter's listener.
            itemView.setOnClickListener(this);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
