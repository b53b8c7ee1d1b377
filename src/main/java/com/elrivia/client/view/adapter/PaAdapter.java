/*
 * Feeds a ListView with people from GPatienter.ObjectBean, which can be preceded by group header
 * rows taken from groupBeen. It uses two row layouts: a plain header row, and a person row with a
 * letter title, name, avatar and select-status image. setData copies the people in and setvalue
 * turns on the select-status image. getView picks the row type from getItemViewType, then maps the
 * position onto users by subtracting the group count. A letter title appears only on the first
 * person with a given first letter, found by a linear scan in getFirstLetterPosition.
 */
package com.elrivia.client.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrivia.client.R;
import com.elrivia.client.bean.GPatienter;
import com.elrivia.client.bean.Patienter;
import com.elrivia.client.custom.ChineseToEnglish;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PaAdapter extends BaseAdapter {
    /**
     * setData replaces the contents of this list, never the list object itself.
     */
    private List<GPatienter.ObjectBean> users = new ArrayList<>();
    /**
     * Group header rows; while this is empty, getCount, getItemViewType and getView treat every
     * row as a person row and use position directly as the users index.
     */
    private List<Patienter.MapBean.GroupBean> groupBeen = new ArrayList<>();
    private Context mContext;

    private boolean statu = false;
    /**
     * Turns on the select-status image for every person row on the next bind, and keeps the group
     * id as text in gid.
     */
    public void setvalue(int groupid){
        statu = true;
        gid = groupid+"";
    }

    public PaAdapter(Context context) {
        this.mContext = context;
    }

    String gid;


    /**
     * Clears, then copies data, so later changes to the caller's list are not seen. It does not
     * call notifyDataSetChanged, and a null list throws from addAll.
     */
    public void setData(List<GPatienter.ObjectBean> data) {
        users.clear();
        users.addAll(data);
    }


    @Override
    public int getCount() {
        // With groups, the headers come first: 2 groups and 5 people give 7 rows.
        return groupBeen.size()>0?(users.size() + groupBeen.size()):users.size();
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Rows below groupBeen.size() are headers (type 0); with 2 groups, positions 0 and 1 are
        // headers and position 2 is users[0].
        if(groupBeen.size()>0){
            if (position < groupBeen.size())
                return 0;
            else
                return 1;
        }else {
           return 1;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Must match the two values getItemViewType returns, so ListView only hands back a
        // recycled view of the same type and the getTag casts in getView hold.
        return 2;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Set by the latest getView call; each call assigns the holder it needs before reading it, so
     * values from other rows are not used.
     */
    ViewHolder viewHolder = null;
    ViewHolder1 viewHolder1 = null;

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // A new row inflates its layout once and caches its child views in a tag holder; a
        // recycled row just reads the holder back.
        if (convertView == null) {

            if (getItemViewType(position) == 0) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.view_head_item, null);
                viewHolder.tvName = (TextView) convertView.findViewById(R.id.item_txt);
                convertView.setTag(viewHolder);
            } else {
                viewHolder1 = new ViewHolder1();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.view_recycle_item, null);
                viewHolder1.tvTitle = (TextView) convertView.findViewById(R.id.letter);
                viewHolder1.tvName = (TextView) convertView.findViewById(R.id.item_txt);
                viewHolder1.statu = (ImageView) convertView.findViewById(R.id.select_statu);
                viewHolder1.photo = (ImageView) convertView.findViewById(R.id.ph);
                convertView.setTag(viewHolder1);
            }
        } else {
            if (getItemViewType(position) == 0) {
                viewHolder = (ViewHolder) convertView.getTag();
            } else {
                viewHolder1 = (ViewHolder1) convertView.getTag();
            }
        }
        if (getItemViewType(position) == 0) {
            //headview
            viewHolder.tvName.setText(groupBeen.get(position).getName());
        } else {
            // Without groups, the row position is the users index.
            if(groupBeen.size()==0){
                if(statu){
                    viewHolder1.statu.setVisibility(View.VISIBLE);
                }else{
                    viewHolder1.statu.setVisibility(View.GONE);
                }
                //普通列表形式
                viewHolder1.tvName.setText(users.get(position).getConsumer().getName());
                // Shows the letter title only on the first person with that letter; letters A,A,B
                // give titles at 0 and 2. The "@" letter never gets a title.
                if (position == getFirstLetterPosition(position)&&!users.get(position).getFirstLetter().equals("@")) {
                    viewHolder1.tvTitle.setVisibility(View.VISIBLE);
                    viewHolder1.tvTitle.setText(users.get(position).getFirstLetter().toUpperCase());
                } else {
                    viewHolder1.tvTitle.setVisibility(View.GONE);
                }
                // A null or empty icon gets the default avatar, which also replaces any image left
                // on a recycled view.
                if(users.get(position).getConsumer().getIcon()!=null&&!users.get(position).getConsumer().getIcon().equals("")){
                    ImageLoader.getInstance().displayImage(users.get(position).getConsumer().getIcon(),viewHolder1.photo,options);
                }else{
                    viewHolder1.photo.setImageResource(R.drawable.default_useravatar);

                }

            }else{
                if(statu){
                    viewHolder1.statu.setVisibility(View.VISIBLE);
                }else{
                    viewHolder1.statu.setVisibility(View.GONE);
                }
                //分组列表样式
                viewHolder1.tvName.setText(users.get(position-groupBeen.size()).getConsumer().getName());
                if ((position-groupBeen.size()) == getFirstLetterPosition(position-groupBeen.size())&&!users.get(position-groupBeen.size()).getFirstLetter().equals("@")) {
                    viewHolder1.tvTitle.setVisibility(View.VISIBLE);
                    viewHolder1.tvTitle.setText(users.get(position-groupBeen.size()).getFirstLetter().toUpperCase());
                } else {
                    viewHolder1.tvTitle.setVisibility(View.GONE);
                }
                if(users.get(position-groupBeen.size()).getConsumer().getIcon()!=null&&!users.get(position-groupBeen.size()).getConsumer().getIcon().equals("")){
                    ImageLoader.getInstance().displayImage(users.get(position-groupBeen.size()).getConsumer().getIcon(),viewHolder1.photo,options);
                }else{
                    viewHolder1.photo.setImageResource(R.drawable.default_useravatar);
                }
            }

        }


        return convertView;
    }

    class ViewHolder {
        TextView tvName;
    }

    class ViewHolder1 {
        TextView tvName;
        TextView tvTitle;
        ImageView statu;
        ImageView photo;
        int status = 0;
    }

    /**
     * Images are cached in memory only and decoded as RGB_565, two bytes per pixel with no alpha.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(false)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();


    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    private int getFirstLetterPosition(int position) {
        char section;
        int position1 = -1;
        // Throws if the first letter is empty, since charAt(0) is read.
        String sectionStr = users.get(position).getFirstLetter();
            // The uppercased first char is converted by getCnAscii and compared as a number with
            // each person's stored first char, which is not uppercased; the first match wins, else
            // -1.
            int sections = ChineseToEnglish.getCnAscii(sectionStr.toUpperCase().charAt(0));
            for (int i = 0; i < users.size(); i++) {
                String fL = users.get(i).getFirstLetter();
                section = fL.charAt(0);
                if (sections == section) {
                    position1 = i;
                    return position1;
                }
            }
            return position1;

    }

    /**
     * Returns the users index of the first person whose stored first letter starts with section1's
     * first char, or -1. The index does not count header rows, and an empty section1 throws.
     */
    public int getFirstLetterPosition(String section1) {
        char section;
        int position = -1;
        for (int i = 0; i < users.size(); i++) {
            String fL = users.get(i).getFirstLetter();
            section = fL.charAt(0);
            if (section1.charAt(0) == section) {
                position = i;
                return position;
            }
        }
        return position;
    }

}
