/*
 * Binds a list of string maps to card rows in a RecyclerView. Each row shows a title and a
 * thumbnail, and tapping the card opens ViewContent with that row's title and url. Each map is
 * read by the keys "title", "icon" and "url", and a missing or empty icon falls back to a bundled
 * drawable. The adapter stores the caller's list reference, so getItemCount and binding reflect
 * whatever that list holds when RecyclerView asks.
 */
package com.zallavia.singsmule.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallavia.singsmule.R;
import com.zallavia.singsmule.activity.ViewContent;
import com.zallavia.singsmule.utils.ImageVector;
import com.zallavia.singsmule.utils.RoundedTransformation;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {


    private final Context context;
    private final Activity activity;
    /**
     * Rows are looked up by adapter position, so position n binds categoryList.get(n).
     */
    private final ArrayList<HashMap<String, String>> categoryList;
    private final Resources res;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private CardView cardView;
        private ImageView thumb;
        private TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.cardView);
            thumb = itemView.findViewById(R.id.thumb);
            name = itemView.findViewById(R.id.name);

        }

    }


    public CategoryAdapter(Context context, ArrayList<HashMap<String, String>> categoryList, Resources res) {
        this.context = context;
        this.categoryList = categoryList;
        this.res = res;
        // The context must be an Activity or this cast throws ClassCastException; the activity is
        // used for Picasso and for the transition after starting ViewContent.
        activity = ((Activity) context);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.category_adapter, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        HashMap<String, String> map = categoryList.get(position);

        final String title = map.get("title");
        final String icon = map.get("icon");
        final String url = map.get("url");

        holder.name.setText(title);

        // The fallback is created on every bind and serves as both the placeholder and the error
        // image for the remote load.
        final Drawable default_icon = new ImageVector().getDrawable(context, res, R.drawable.book_color);

        if (icon != null && !icon.isEmpty()) {
            Picasso.with(activity)
                    .load(icon)
                    .resize(54, 54)
                    .centerCrop()
                    .placeholder(default_icon)
                    .error(default_icon)
                    .transform(new RoundedTransformation(5, 0))
                    .into(holder.thumb);
        } else {
            // Holders are recycled, so a load still pending from an earlier row could otherwise
            // finish later and overwrite the default icon.
            Picasso.with(activity).cancelRequest(holder.thumb);
            holder.thumb.setImageDrawable(default_icon);
        }

        // title and url are captured at bind time, and rebinding replaces the listener, so a
        // recycled card always sends the current row's values.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(context, ViewContent.class);
                i.putExtra("title", title);
                i.putExtra("url", url);
                context.startActivity(i);
                // Runs right after startActivity so the slide animations replace the default
                // activity transition.
                activity.overridePendingTransition(R.anim.slid_in, R.anim.slid_out);

            }
        });

    }


    @Override
    public int getItemCount() {
        return categoryList.size();
    }


}
