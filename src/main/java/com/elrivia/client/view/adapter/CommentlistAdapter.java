/*
 * Binds each review in the shared list to a recycled row. Each row keeps its views in a ViewHolder
 * tag, so findViewById runs only when a row is inflated. Null text fields show as empty text. The
 * score is clamped and drawn as five star characters, and the avatar loads through Universal Image
 * Loader or falls back to a default picture.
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
import com.elrivia.client.bean.Comments;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Lists patient reviews: the patient's avatar and name, the time, the score as 1-5 stars, the
 * service reviewed and the review text. Shares the list of CommentListActivity, which refills it
 * and calls notifyDataSetChanged.
 */
public class CommentlistAdapter extends BaseAdapter {
    Context context1;
    List<Comments.ObjectBean> comments;

    /**
     * Caches avatars in memory only, not on disk; RGB_565 uses two bytes per pixel instead of
     * four, which halves bitmap memory.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(false)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();

    public CommentlistAdapter(Context context, List<Comments.ObjectBean> comments) {
        context1 = context;
        this.comments = comments;
    }

    @Override
    public int getCount() {
        // Reads the shared list live, so its owner must call notifyDataSetChanged after refilling
        // it.
        return comments.size();
    }

    @Override
    public Object getItem(int i) {
        return comments.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids are not stable across refills.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            // Inflated against the parent so the layout params apply, but not attached; the list
            // attaches the row itself.
            view = LayoutInflater.from(context1).inflate(R.layout.item_comment, viewGroup, false);
            viewHolder.icon = (ImageView) view.findViewById(R.id.comment_icon);
            viewHolder.name = (TextView) view.findViewById(R.id.comment_name);
            viewHolder.time = (TextView) view.findViewById(R.id.comment_time);
            viewHolder.score = (TextView) view.findViewById(R.id.comment_score);
            viewHolder.service = (TextView) view.findViewById(R.id.comment_service);
            viewHolder.content = (TextView) view.findViewById(R.id.comment_content);
            view.setTag(viewHolder);
        } else {
            // A recycled row reuses the holder stored when it was inflated, so every field below
            // must be set again.
            viewHolder = (ViewHolder) view.getTag();
        }
        Comments.ObjectBean comment = comments.get(i);
        viewHolder.name.setText(comment.getConsumerName() == null ? "" : comment.getConsumerName());
        viewHolder.time.setText(comment.getTime() == null ? "" : comment.getTime());
        viewHolder.service.setText(comment.getServiceName() == null ? "" : comment.getServiceName());
        viewHolder.content.setText(comment.getContent() == null ? "" : comment.getContent());
        // score 1-5 as filled and empty stars, e.g. 4 -> ★★★★☆
        int score = Math.max(0, Math.min(5, comment.getScore()));
        StringBuilder stars = new StringBuilder();
        // Because of the clamp, a score of 7 shows five filled stars and -1 shows five empty ones.
        for (int s = 0; s < 5; s++) {
            stars.append(s < score ? "★" : "☆");
        }
        viewHolder.score.setText(stars.toString());
        // A null or empty URL sets the default avatar; this also replaces a picture left over in a
        // recycled row.
        if (comment.getIcon() != null && !comment.getIcon().equals("")) {
            ImageLoader.getInstance().displayImage(comment.getIcon(), viewHolder.icon, options);
        } else {
            viewHolder.icon.setImageResource(R.drawable.default_useravatar);
        }
        return view;
    }

    /**
     * Holds one row's views and is stored as that row's tag.
     */
    class ViewHolder {
        ImageView icon;
        TextView name, time, score, service, content;
    }
}
