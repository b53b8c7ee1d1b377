/*
 * Feeds a RecyclerView with a header row, one row per patient, and a footer row showing the
 * patient count. The constructor inflates the header and footer once and marks each as present.
 * getItemViewType, getItem and getItemCount all shift by those sizes, so patients are indexed from
 * position 1. A bound patient row shows the name, plus a letter title when its letter differs from
 * the previous patient's.
 */
package com.elrivia.client.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrivia.client.R;
import com.elrivia.client.bean.Patienter;

import java.util.ArrayList;
import java.util.List;

public class PatientListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Patienter.MapBean.PatientBean> items = new ArrayList<>();
    private View header;
    private View footer;
    private int headViewSize = 0;
    private int footViewSize = 0;
    protected LayoutInflater inflater;
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_FOOT = 2;


    public PatientListAdapter(Context ctx) {
        // Stable ids make RecyclerView use getItemId to match rows across notifyDataSetChanged.
        setHasStableIds(true);
        inflater = LayoutInflater.from(ctx);
        // Each call sets its size field to 1, and the position math in getItemViewType, getItem
        // and getItemCount relies on that.
        addFootView();
        addHeadView();
    }



    /**
     * Keeps a reference to the caller's list rather than a copy, and a null argument is ignored.
     * getItemCount is items.size() plus one slot each for the header and footer.
     */
    public void addAll(List<Patienter.MapBean.PatientBean> collection) {
        if (collection != null) {
            items = collection;
            notifyDataSetChanged();
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = null;

        // The header and footer are the single views made in the constructor, so each can back
        // only one holder at a time. Patient rows are inflated against the parent without being
        // attached.
        switch (viewType) {
            case TYPE_HEADER: //头部view
                itemView = header;
                break;

            case TYPE_ITEM:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.view_recycle_item, parent, false);
                break;

            case TYPE_FOOT: //底部view
                itemView = footer;
                break;

            default:
                break;
        }

        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the chosen
        // view.
        return new RecyclerView.ViewHolder(itemView) {
        };
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header and position getItemCount()-1 is the footer; the patients lie
        // between them, items[0] at position 1.
        if (headViewSize == 1 && position == 0) {
            return TYPE_HEADER;
        } else if (footViewSize == 1 && position == getItemCount() - 1) {
            return TYPE_FOOT;
        }

        return TYPE_ITEM;
    }

    private void addHeadView() {
        header = inflater.inflate(R.layout.list_item_head, null);
        headViewSize = 1;
    }

    private void addFootView() {
        footer = inflater.inflate(R.layout.list_item_foot, null);
        footViewSize = 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ITEM) {
            TextView textView = (TextView) holder.itemView.findViewById(R.id.item_txt);
            textView.setText(getItem(position).getConsumer().getName());


            TextView head = (TextView) holder.itemView.findViewById(R.id.letter);
            // Position 1 is the first patient and always shows its letter. Later rows show it only
            // when it differs from the row above: letters A,A,B at positions 1,2,3 show titles at
            // 1 and 3.
            if (position != 1) {
                if (!getItem(position).getFirstLetter().equals(getItem(position - 1).getFirstLetter())) {
                    head.setVisibility(View.VISIBLE);
                    head.setText(getItem(position).getFirstLetter());
                } else {
                    // The text is cleared as well as hidden, so a recycled row keeps no old
                    // letter.
                    head.setText("");
                    head.setVisibility(View.GONE);
                }
            } else {
                head.setVisibility(View.VISIBLE);
                head.setText(getItem(position).getFirstLetter());
            }
        } else if (getItemViewType(position) == TYPE_FOOT) {
            TextView textView = (TextView) holder.itemView.findViewById(R.id.tv_foot);
            // The count is of the patients alone, without the header and footer.
            textView.setText(items.size() + "位联系人");
        }


    }

    public static class HeaderHolder extends RecyclerView.ViewHolder {

        public HeaderHolder(View itemView) {
            super(itemView);

        }
    }

    public static class FooterHolder extends RecyclerView.ViewHolder {
        /**
         * Looks up the footer's count view once, when the holder is built.
         */
        protected TextView tvFoot;

        public FooterHolder(View itemView) {
            super(itemView);
            tvFoot = (TextView) itemView.findViewById(R.id.tv_foot);

        }
    }


    public Patienter.MapBean.PatientBean getItem(int position) {
        // Subtracts the header slot, so position 1 maps to items[0]. The header position (index
        // -1) and footer position (index items.size()) are outside items.
        return items.get(position - headViewSize);
    }

    @Override
    public long getItemId(int position) {
        // The header and footer have no patient; their view type serves as their id.
        return getItemViewType(position) == TYPE_ITEM ? getItem(position).hashCode() : getItemViewType(position);
    }





    @Override
    public int getItemCount() {
        // 3 patients give 5 rows: the header at 0, patients at 1 to 3, and the footer at 4.
        return items.size() + headViewSize + footViewSize;
    }




}
