/*
 * Fills each social link tile with a Glide-loaded icon, the network name, and a tick badge when
 * the item has a URL. Row creation, click routing and item storage come from BaseRecyclerAdapter;
 * this class only supplies populateViewHolder.
 */
package com.c7.android.switchit.ui.dashboard.card.social;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.c7.android.switchit.R;
import com.c7.android.switchit.base.BaseRecyclerAdapter;
import com.c7.android.switchit.ui.dashboard.card.model.responce.singlecard.Social;
import com.c7.android.switchit.ui.dashboard.card.model.responce.singlecard.SocialUrlItem;
import com.c7.android.switchit.utils.Utils;
import com.c7.android.switchit.utils.listner.OnRVItemClickListener;

public class SocialLinkListRVAdapter extends BaseRecyclerAdapter<SocialUrlItem, SocialViewHolder> {

    private Context mContext;
    private RequestOptions requestOptions;

    public SocialLinkListRVAdapter(Class<SocialViewHolder> viewHolderClass, int listRowLayoutId, OnRVItemClickListener listener, RecyclerView recyclerView, Context context) {
        super(viewHolderClass, listRowLayoutId, listener, recyclerView);
        this.mContext = context;
        // Built once and reused for every row: the placeholder image shows both while loading and
        // on failure, results are cached on disk, and centerCrop fills the view.
        requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_user_placeholder)
                .error(R.drawable.ic_user_placeholder)
                .centerCrop();

    }

    @Override
    protected void populateViewHolder(SocialViewHolder viewHolder, SocialUrlItem model, int position) {
        // This Social comes from the singlecard model package, not the base.model.Social that the
        // fragment reads from the app configuration.
        Social social = model.getSocial();
        Glide.with(mContext)
                .load(social.getIcon())
                .apply(requestOptions)
                .into(viewHolder.ivItemSOLinkLogo);
        // Both branches set the image because recycled holders keep the previous row's image;
        // resource id 0 clears it, so a blank URL shows no tick.
        if (Utils.isBlank(model.getUrl()))
            viewHolder.ivItemSOLinkIsFiled.setImageResource(0);
        else viewHolder.ivItemSOLinkIsFiled.setImageResource(R.drawable.ic_added_tick);
        viewHolder.tvItemSOLinkTitle.setText(social.getName());
    }
}
