/*
 * Feeds a ListView with patients from Patienter.MapBean, which can be preceded by group header
 * rows. It uses a header layout and a person layout with a letter title, name, avatar and
 * select-status image. setData and setData1 copy people and groups in; headers take the first
 * positions, and person rows map to users by subtracting the group count. After setvalue, person
 * rows show a select-status icon chosen from the consumer's statu. A consumer already in group gid
 * is forced to statu 1 on its bean. Letter titles appear on the first person with each letter,
 * found by linear scans over users.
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
import com.elrivia.client.bean.Patienter;
import com.elrivia.client.custom.ChineseToEnglish;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class UserAdapter extends BaseAdapter {
    /**
     * setData and setData1 replace the contents of these lists, never the list objects.
     */
    private List<Patienter.MapBean.PatientBean> users = new ArrayList<>();
    private List<Patienter.MapBean.GroupBean> groupBeen = new ArrayList<>();
    private Context mContext;

    private boolean statu = false;
    /**
     * Sets statu and gid together, so gid is never null while statu is true; the gid.equals calls
     * in getView depend on this.
     */
    public void setvalue(int groupid){
        statu = true;
        gid = groupid+"";
    }

    public UserAdapter(Context context) {
        this.mContext = context;
    }

    String gid;


    /**
     * Copies data and does not call notifyDataSetChanged; a null list throws from addAll.
     */
    public void setData(List<Patienter.MapBean.PatientBean> data) {
        users.clear();
        users.addAll(data);
    }
    /**
     * Does for groups what setData does for people; any non-empty group list turns the first rows
     * into headers.
     */
    public void setData1(List<Patienter.MapBean.GroupBean> data) {
        groupBeen.clear();
        groupBeen.addAll(data);
    }


    @Override
    public int getCount() {
        // 3 groups and 4 people give 7 rows; with no groups, the count is just the people.
        return groupBeen.size()>0?(users.size() + groupBeen.size()):users.size();
    }

    @Override
    public Object getItem(int position) {
        // Lines up with getView: header rows give their group, later rows the user after them.
        return position < groupBeen.size() ? groupBeen.get(position) : users.get(position - groupBeen.size());
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 for the first groupBeen.size() rows and type 1 after; with 3 groups, position 3
        // is users[0].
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
        // Matches the two types, so recycled views keep their own layout and the getTag casts in
        // getView hold.
        return 2;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Holders from the last use, shared across getView calls; each call assigns the one it reads
     * before reading it.
     */
    ViewHolder viewHolder = null;
    ViewHolder1 viewHolder1 = null;

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // A new row inflates its layout once and caches its children in a tag holder; a recycled
        // row reads the holder back.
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
            if(groupBeen.size()==0){
                // Without groups, position indexes users directly.
                if(users.get(position).getConsumer().getIcon()!=null&&!users.get(position).getConsumer().getIcon().equals("")){
                    ImageLoader.getInstance().displayImage(users.get(position).getConsumer().getIcon(),viewHolder1.photo,options);
                }
                if(statu){
                    // A statu of 2, 0 or 1 picks q2, q3 or q1; any other value sets no image here.
                    if(users.get(position).getConsumer().getStatu()==2){
                        viewHolder1.statu.setImageResource(R.drawable.q2);
                    }
                    if(users.get(position).getConsumer().getStatu()==0){
                        viewHolder1.statu.setImageResource(R.drawable.q3);
                    }
                    if(users.get(position).getConsumer().getStatu()==1){
                        viewHolder1.statu.setImageResource(R.drawable.q1);
                    }
                    // A consumer whose groupIds include gid gets q1 and holder status 1, and its
                    // bean's statu is set to 1. Later binds therefore pick q1 from the statu check
                    // even without this match.
                    if(users.get(position).getConsumer().getGroupIds()!=null){
                        for(int i=0;i<users.get(position).getConsumer().getGroupIds().size();i++){
                            if(gid.equals(users.get(position).getConsumer().getGroupIds().get(i))){
                                viewHolder1.statu.setImageResource(R.drawable.q1);
                                viewHolder1.status =1;
                                users.get(position).getConsumer().setStatu(1);
                            }
                        }
                    }

                    viewHolder1.statu.setVisibility(View.VISIBLE);
                }else{
                    viewHolder1.statu.setVisibility(View.GONE);
                }
                //普通列表形式
                viewHolder1.tvName.setText(users.get(position).getConsumer().getName());
                // getFirstLetterPosition(int) returns a users index, which equals position here
                // because there are no header rows. Letters A,A,B give titles at 0 and 2, and "@"
                // gets none.
                if (position == getFirstLetterPosition(position)&&!users.get(position).getFirstLetter().equals("@")) {
                    viewHolder1.tvTitle.setVisibility(View.VISIBLE);
                    viewHolder1.tvTitle.setText(users.get(position).getFirstLetter().toUpperCase());
                } else {
                    viewHolder1.tvTitle.setVisibility(View.GONE);
                }
                // A null or empty icon sets the default avatar, which clears any image left on a
                // recycled view.
                if(users.get(position).getConsumer().getIcon()!=null&&!users.get(position).getConsumer().getIcon().equals("")){
                    ImageLoader.getInstance().displayImage(users.get(position).getConsumer().getIcon(),viewHolder1.photo,options);
                }else{
                    viewHolder1.photo.setImageResource(R.drawable.default_useravatar);

                }

            }else{
                // The same status logic as the branch without groups, with the users index shifted
                // past the header rows.
                if(statu){
                    if(users.get(position-groupBeen.size()).getConsumer().getStatu()==2){
                        viewHolder1.statu.setImageResource(R.drawable.q2);
                    }
                    if(users.get(position-groupBeen.size()).getConsumer().getStatu()==0){
                        viewHolder1.statu.setImageResource(R.drawable.q3);
                    }
                    if(users.get(position-groupBeen.size()).getConsumer().getStatu()==1){
                        viewHolder1.statu.setImageResource(R.drawable.q1);
                    }
                    if(users.get(position-groupBeen.size()).getConsumer().getGroupIds()!=null){
                        for(int i=0;i<users.get(position-groupBeen.size()).getConsumer().getGroupIds().size();i++){
                            if(gid.equals(users.get(position-groupBeen.size()).getConsumer().getGroupIds().get(i))){
                                viewHolder1.statu.setImageResource(R.drawable.q1);
                                viewHolder1.status =1;
                                users.get(position-groupBeen.size()).getConsumer().setStatu(1);
                            }
                        }
                    }

                    viewHolder1.statu.setVisibility(View.VISIBLE);
                }else{
                    viewHolder1.statu.setVisibility(View.GONE);
                }
                if(users.get(position-groupBeen.size()).getConsumer().getIcon()!=null&&!users.get(position-groupBeen.size()).getConsumer().getIcon().equals("")){
                    ImageLoader.getInstance().displayImage(users.get(position-groupBeen.size()).getConsumer().getIcon(),viewHolder1.photo,options);
                }else{
                    viewHolder1.photo.setImageResource(R.drawable.default_useravatar);
                }
                //分组列表样式
                viewHolder1.tvName.setText(users.get(position-groupBeen.size()).getConsumer().getName());
                // Both sides are users indexes: with 2 groups, position 5 is users[3], which gets
                // a title only if it is the first person with its letter.
                if ((position-groupBeen.size()) == getFirstLetterPosition(position-groupBeen.size())&&!users.get(position-groupBeen.size()).getFirstLetter().equals("@")) {
                    viewHolder1.tvTitle.setVisibility(View.VISIBLE);
                    viewHolder1.tvTitle.setText(users.get(position-groupBeen.size()).getFirstLetter().toUpperCase());
                } else {
                    viewHolder1.tvTitle.setVisibility(View.GONE);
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
        /**
         * Starts at 0 and is set to 1 by getView when the consumer is in group gid.
         */
        int status = 0;
    }

    /**
     * A memory-only cache with RGB_565 decoding, two bytes per pixel with no alpha.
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
        // An empty first letter throws at charAt(0).
        String sectionStr = users.get(position).getFirstLetter();
            // The uppercased first char passes through getCnAscii and is compared as an int with
            // each person's stored first char, which is not uppercased. The first match is
            // returned, else -1.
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
     * Returns the list position (after the group rows) of the first user whose letter starts with
     * section1's first char, or -1. An empty section1 throws.
     */
    public int getFirstLetterPosition(String section1) {
        char section;
        int position = -1;
        for (int i = 0; i < users.size(); i++) {
            String fL = users.get(i).getFirstLetter();
            section = fL.charAt(0);
            if (section1.charAt(0) == section) {
                position = i + groupBeen.size();
                return position;
            }
        }
        return position;
    }

}
