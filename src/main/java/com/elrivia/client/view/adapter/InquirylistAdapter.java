/*
 * Shows consultation records, one row per record with the consumer's name, a round avatar, the
 * time, and a type label and icon. The service name picks one of three layouts: text-and-image,
 * phone or video. The phone and video layouts also show sex, age, illness description and
 * reservation time. Rows are recycled through a ViewHolder kept in the view's tag.
 */
package com.elrivia.client.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrivia.client.R;
import com.elrivia.client.bean.Iquiry;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

public class InquirylistAdapter extends BaseAdapter {

    List<Iquiry.ObjectBean> arr_tree1 = new ArrayList<Iquiry.ObjectBean>();
    /**
     * resetViewBeforeLoading clears a recycled row's old avatar while the new one loads. The image
     * is cached in memory and on disk, and CircleBitmapDisplayer draws it as a circle.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .resetViewBeforeLoading(true).cacheInMemory(true).cacheOnDisk(true).displayer(new CircleBitmapDisplayer()).build();
    LayoutInflater inflater;
    Context context1;

    /**
     * Keeps the given list; it must not be null, since getCount calls size on it.
     */
    public InquirylistAdapter(Context context, List<Iquiry.ObjectBean> arr_tree) {
        inflater = LayoutInflater.from(context);
        arr_tree1 = arr_tree;
    }

    @Override
    public int getCount() {

        return arr_tree1.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns null for every position, while the row id is the position itself.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.view_inquiry, null);
            holder.name = (TextView) view.findViewById(R.id.name);
            holder.typetxt = (TextView) view.findViewById(R.id.typetxt);
            holder.age = (TextView) view.findViewById(R.id.age);
            holder.str = (TextView) view.findViewById(R.id.str);
            holder.disb = (TextView) view.findViewById(R.id.disb);
            holder.disbtime = (TextView) view.findViewById(R.id.disbtime);
            holder.timestr = (TextView) view.findViewById(R.id.time);
            holder.imageView = (ImageView) view.findViewById(R.id.icon1);
            holder.photo = (ImageView) view.findViewById(R.id.photo);
            holder.content = (LinearLayout) view.findViewById(R.id.content);
            holder.phonelayout = (LinearLayout) view.findViewById(R.id.phonelayout);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.timestr.setText("" + arr_tree1.get(i).getTime());
        // The detail block starts hidden, so a service name matching none of the three branches
        // shows no details.
        holder.content.setVisibility(View.GONE);
        // getServiceName must not be null, as equals is called on it; the names are compared in
        // order and at most one branch runs.
        if (arr_tree1.get(i).getServiceName().equals("图文咨询")) {
            holder.phonelayout.setVisibility(View.GONE);
            holder.content.setVisibility(View.GONE);
            // A text-and-image row hides both the phone block and the details and uses the first
            // icon.
            holder.imageView.setImageResource(R.drawable.zjxiangq_icon1);
            holder.typetxt.setText("图文问诊");
        } else if (arr_tree1.get(i).getServiceName().equals("电话咨询")) {
            // A phone row shows the phone block and details, filled with sex, age, description and
            // reservation time.
            holder.typetxt.setText("电话问诊");
            holder.imageView.setImageResource(R.drawable.zjxiangq_icon2);
            holder.phonelayout.setVisibility(View.VISIBLE);
            holder.content.setVisibility(View.VISIBLE);
            holder.str.setText(arr_tree1.get(i).getSex());
            holder.age.setText(arr_tree1.get(i).getAge());
            holder.disb.setText(arr_tree1.get(i).getSickDescription());
            holder.disbtime.setText(arr_tree1.get(i).getReservationTime());
        } else if (arr_tree1.get(i).getServiceName().equals("视频问诊")) {
            holder.typetxt.setText("视频问诊");
            holder.phonelayout.setVisibility(View.VISIBLE);
            holder.content.setVisibility(View.VISIBLE);
            holder.str.setText(arr_tree1.get(i).getSex());
            holder.age.setText(arr_tree1.get(i).getAge());
            holder.disb.setText(arr_tree1.get(i).getSickDescription());
            holder.disbtime.setText(arr_tree1.get(i).getReservationTime());
            holder.imageView.setImageResource(R.drawable.zjxiangq_icon3);
        }

        // The avatar is requested on every bind, so a recycled row always ends up with the image
        // for its own position.
        ImageLoader.getInstance().displayImage(arr_tree1.get(i).getIcon(), holder.photo, options);
        holder.name.setText(arr_tree1.get(i).getConsumerName());


        return view;
    }

    public static class ViewHolder {
        public TextView name, age, timestr, str, disbtime, typetxt;
        public TextView disb;
        public ImageView photo;
        public ImageView imageView;
        public LinearLayout content, phonelayout;
    }
}
