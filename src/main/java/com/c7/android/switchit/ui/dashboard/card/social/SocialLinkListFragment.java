/*
 * A screen that shows a three-column grid with one tile per social network from the app
 * configuration. Each tile is prefilled with the card's existing URL for that network, if there is
 * one. Edits are tracked as a JSON array in the shared preference "socialAccounts": it is cleared
 * on start, seeded with the card's existing links, and appended to each time a dialog is
 * confirmed. A hash of that array is taken after seeding and again in onDetach, and
 * IsSocialUrlEdited is posted when the two differ. Tapping a tile opens SocialDialogFragment,
 * whose positive callback updates both the adapter row and the stored array.
 */
package com.c7.android.switchit.ui.dashboard.card.social;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.c7.android.switchit.R;
import com.c7.android.switchit.base.BaseFragment;
import com.c7.android.switchit.base.model.Social;
import com.c7.android.switchit.di.SharedPrefsHelper;
import com.c7.android.switchit.eventbus.IsSocialUrlEdited;
import com.c7.android.switchit.ui.dashboard.card.model.responce.singlecard.SingleCard;
import com.c7.android.switchit.ui.dashboard.card.model.responce.singlecard.SocialUrlItem;
import com.c7.android.switchit.ui.dialogs.SocialDialogFragment;
import com.c7.android.switchit.utils.Constant;
import com.c7.android.switchit.utils.UserProfile;
import com.c7.android.switchit.utils.listner.OnDialogClickListener;
import com.c7.android.switchit.utils.listner.OnRVItemClickListener;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SocialLinkListFragment extends BaseFragment implements OnRVItemClickListener, OnDialogClickListener {

    public static final String TAG = SocialLinkListFragment.class.getSimpleName();
    private final int VIEW_TYPE_GRID = 0;
    public static final int VIEW_TYPE_LIST = 1;
    @BindView(R.id.rvSocialLinkList)
    RecyclerView rvSocialLinkList;
    SingleCard previewCard;
    int viewType;
    /**
     * The urlLocation value meaning the network's base URL goes before the user's text; any other
     * value puts it after.
     */
    private static final int PRE_FIX = 1;
    private GridLayoutManager layoutManager;
    private SocialLinkListRVAdapter rvAdapter;
    /**
     * Hash of the stored array taken once seeding has finished; onDetach compares against it to
     * decide whether anything was edited.
     */
    int keyHash = 0;

    /**
     * The arguments built here hold only KEY_FROM. activityCreated also reads "preview_object" and
     * "VIEWTYPE", so without those previewCard is null, viewType is 0, and every tile starts
     * empty.
     */
    public static SocialLinkListFragment getInstance() {
        Bundle args = new Bundle();
        args.putInt(Constant.Keys.KEY_FROM, Constant.FragmentType.FRAGMENT_6_SOCIAL_MEDIA);
        SocialLinkListFragment socialLinkListFragment = new SocialLinkListFragment();
        socialLinkListFragment.setArguments(args);
        return socialLinkListFragment;
    }

    @Override
    public void bindView(View view) {

    }

    @Override
    public void activityCreated(Bundle savedInstanceState) {
        setBack(true);
        setScreenTitle("Add Social Media");
        // Clearing first means both the seeding and the baseline hash reflect only this visit, not
        // entries left over from an earlier screen.
        SharedPrefsHelper.remove("socialAccounts");
        Bundle bundle = getArguments();
        previewCard = bundle.getParcelable("preview_object");
        viewType = bundle.getInt("VIEWTYPE");
        List<SocialUrlItem> socialUrlItems = new ArrayList<>();
        if (previewCard != null) {
            socialUrlItems = getSocialMediaAccountList(previewCard.getSocialUrl());
        }
        // This runs after seeding, so the card's existing links form the baseline and only dialog
        // confirmations change the hash.
        keyHash = getSocialAccountsHash();
        layoutManager = new GridLayoutManager(getActivity(), 3);
        // The spacing decoration's column count of 3 must match the layout manager's span count.
        // The spacing is the _15sdp dimension truncated to whole pixels, with outer edges
        // included.
        rvSocialLinkList.addItemDecoration(new GridSpacingItemDecoration(3, (int) (getResources().getDimension(R.dimen._15sdp)), true));
        rvSocialLinkList.setLayoutManager(layoutManager);
        rvAdapter = new SocialLinkListRVAdapter(SocialViewHolder.class, R.layout.item_social_link_list, this, rvSocialLinkList, getActivity());
        rvSocialLinkList.setAdapter(rvAdapter);
        rvAdapter.setItems(socialUrlItems);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public boolean showToolbar() {
        return true;
    }

    @Override
    public BaseFragment getFragment() {
        return null;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_social_link_grid_list;
    }

    @Override
    public String getTagText() {
        return null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Because saves append, any confirmation changes the hash, even one that keeps the same
        // URL. Example: seeded [{2,"x"}], the user confirms "x" again, the array grows to two
        // entries, and the event is posted.
        if (keyHash != getSocialAccountsHash())
            EventBus.getDefault().post(new IsSocialUrlEdited(true));
    }

    /**
     * The stored string is parsed and re-serialised before hashing, so the hash depends on
     * JSONArray's own formatting; if parsing fails, the result is 0.
     */
    private int getSocialAccountsHash() {
        try {
            return String.valueOf(new JSONArray(SharedPrefsHelper.get("socialAccounts", "[]"))).hashCode();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * First builds one placeholder per configured network, in configuration order, with an empty
     * URL, status 1, and the card id of the card's first link (or -1 if the card has no links).
     * Each card link whose social id matches a placeholder then replaces it and is appended to the
     * stored array; links for networks not in the configuration are dropped. Example: configured
     * ids 1, 2, 3 and card links [{2,"x"}] give [placeholder 1, link 2, placeholder 3], and one
     * entry is stored.
     */
    private List<SocialUrlItem> getSocialMediaAccountList(List<SocialUrlItem> socialUrlItems) {
        List<Social> social = UserProfile.getAppConfigurationModel().getData().getSocials();
        Log.e("SOCIAL", social.toString());
        List<SocialUrlItem> newSocialUrlItems = new ArrayList<>();
        SocialUrlItem socialUrlItemExists = null;
        if (socialUrlItems.size() > 0) {
            socialUrlItemExists = socialUrlItems.get(0);//getting cardId from first item
        }
        for (int i = 0; i < social.size(); i++) {
            Social socialItem = social.get(i);
            SocialUrlItem socialUrlItem = new SocialUrlItem();
            socialUrlItem.setUrl("");
            socialUrlItem.setStatus(1);
            socialUrlItem.setSocialId(socialItem.getId());
            socialUrlItem.setCardId(socialUrlItemExists != null ? socialUrlItemExists.getCardId() : -1);
            socialUrlItem.setConfigSocial(socialItem);
            newSocialUrlItems.add(socialUrlItem);
        }
        if (socialUrlItems.size() <= 0) return newSocialUrlItems;
        int listSize = newSocialUrlItems.size();
        for (int k = 0; k < socialUrlItems.size(); k++) {
            SocialUrlItem newSocialUrlItem = socialUrlItems.get(k);
            for (int j = 0; j < listSize; j++) {
                SocialUrlItem socialUrlItem = newSocialUrlItems.get(j);
                // If two card links share a social id, the later one ends up in the slot, but both
                // are appended to the stored array.
                if (newSocialUrlItem.getSocialId() == socialUrlItem.getSocialId()) {
                    newSocialUrlItems.set(j, newSocialUrlItem);
                    saveSocialAccounts(newSocialUrlItem.getSocialId(), newSocialUrlItem.getUrl());
                    break;
                }
            }
        }
        return newSocialUrlItems;
    }

    /**
     * Appends rather than replaces, so one social id can appear several times, in the order saved.
     * If the stored string fails to parse, array stays null and the preference is reset to "[]".
     */
    private void saveSocialAccounts(int socialId, String url) {
        JSONArray array = null;
        try {
            array = new JSONArray(SharedPrefsHelper.get("socialAccounts", "[]"));
            JSONObject obj = new JSONObject();
            obj.put("social_id", socialId);
            obj.put("url", url);
            array.put(obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SharedPrefsHelper.put("socialAccounts", (array != null ? String.valueOf(array) : "[]"));
    }

    @Override
    public void onItemClick(View view, final int position) {
        SocialUrlItem model = rvAdapter.getItem(position);
        addSiteName(model, position);
    }

    /**
     * Social id 3 gets the dropdown form of the dialog. The network's base URL is shown as a
     * prefix or a suffix depending on urlLocation. The position is passed both as the dialog id
     * and in the extra bundle, and onPositiveClick reads it back from the bundle.
     */
    private void addSiteName(SocialUrlItem item, int position) {
        SocialDialogFragment.Builder builder = new SocialDialogFragment.Builder();
        Bundle args = new Bundle();
        args.putInt("position", position);
        if (item.getSocialId() == 3)
            builder.displaySocialDropDown();
        if (item.getSocial().getUrlLocation() == PRE_FIX)
            builder.setPreFix(item.getSocial().getSocialUrl());
        else builder.setPostFix(item.getSocial().getSocialUrl());
        builder
                .setDialogTitle(item.getSocial().getName())
                .setCallback(this)
                .setHintText("Name")
                .setDialogId(position)
                .setVO(item)
                .setExtra(args)
                .setText(item.getUrl())
                .setPositiveButtonText("Ok")
                .setNegativeButtonText("Cancel");
        SocialDialogFragment toSetNameDialog = builder.build();
        toSetNameDialog.show(getFragmentManager(), TAG);
    }


    @Override
    public void onPositiveClick(DialogInterface dialog, int dialogId, Bundle extra) {
        // Depends on the dialog returning the extra bundle it was given, plus the edited item
        // under "social_dialog", a key this fragment never sets itself.
        int position = extra.getInt("position");
        SocialUrlItem socialUrlItem = extra.getParcelable("social_dialog");
        rvAdapter.updateItem(socialUrlItem, position);
        saveSocialAccounts(socialUrlItem.getSocialId(), socialUrlItem.getUrl());
        dialog.dismiss();
    }

    /**
     * Cancelling leaves the adapter and the stored array unchanged, so it never affects the hash
     * compared in onDetach.
     */
    @Override
    public void onNegativeClick(DialogInterface dialog, int dialogId, Bundle extra) {

    }
}
