/*
 * Holds one share or profile entry (id, name, icon) and can fill entries from org.json data. The
 * nested Builder creates one instance, writes its fields directly and can attach a JSONObject or a
 * JSONArray to it; build returns that same instance rather than a copy. get copies "profileCode"
 * and "profileName" from the attached object into the instance itself. getProfileList instead
 * makes a new entry for each element of the attached array and appends it to the caller's list.
 * Each method throws NullPointerException when its JSON source was never attached, so the matching
 * builder setter must be called before build.
 */
package com.c7.android.switchit.utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShareViaListVO {


    private int shareIcon;
    private String shareVaiName;
    private int shareId;

    //for JSONObject or JSONArray
    private JSONArray jsonArray;
    private JSONObject jsonObject;

    /**
     * Get selected object data.
     *
     * @return. Get object data.
     */
    public ShareViaListVO get(){

        if(jsonObject != null){

            // optInt gives 0 and optString gives an empty string when the key is absent, so a
            // missing field leaves defaults instead of failing.
            shareId = jsonObject.optInt("profileCode");
            shareVaiName = jsonObject.optString("profileName");
            return this;
        }else
            throw new NullPointerException("JSONObject must not be null.");

    }//..............end of get() method..................


    /**
     *
     * @return. get list of profile via JSONArray.
     */
    public ArrayList<ShareViaListVO>getProfileList(ArrayList<ShareViaListVO> shareViaListVOArrayList){

        if(jsonArray != null){

            int length = jsonArray.length();
            // Appends to the given list without clearing it, so calling twice adds every entry
            // again; an empty array leaves the list as it was.
            for(int i=0; i<length; i++){

                JSONObject jsonObject = jsonArray.optJSONObject(i);
                // Each element gets a fresh instance with no icon set, so its shareIcon stays 0.
                ShareViaListVO shareViaListVO = new ShareViaListVO.Builder()
                        .setShareId(jsonObject.optInt("profileCode"))
                        .setShareVaiName(jsonObject.optString("profileName"))
                        .build();

                shareViaListVOArrayList.add(shareViaListVO);
            }

        }else
            throw new NullPointerException("JSONArray must not be null.");


        return shareViaListVOArrayList;

    }//...........end of getProfileList() method.......................

    public int getShareId() {
        return shareId;
    }

    /**
     * Setters return this so calls can be chained.
     */
    public ShareViaListVO setShareId(int shareId) {
        this.shareId = shareId;
        return this;
    }

    public String getShareVaiName() {
        return shareVaiName;
    }

    public ShareViaListVO setShareVaiName(String shareVaiName) {
        this.shareVaiName = shareVaiName;
        return this;
    }

    public int getShareIcon() {
        return shareIcon;
    }

    public ShareViaListVO setShareIcon(int shareIcon) {
        this.shareIcon = shareIcon;
        return this;
    }



    public static class Builder{
        /**
         * All builder setters write into this single instance, so repeated build calls return the
         * same object.
         */
        ShareViaListVO profileListVO;

        public Builder(){
            profileListVO = new ShareViaListVO();
        }

        public Builder setShareId(int profileId){
            profileListVO.shareId = profileId;
            return this;
        }

        public Builder setShareVaiName(String ProfileName){
            profileListVO.shareVaiName = ProfileName;
            return this;
        }

        public Builder setShareIcon(int icon){
            profileListVO.shareIcon = icon;
            return this;
        }

        /**
         * setup JSONArray with builder.
         * @return. builder object.
         */
        public Builder setJSONArray(JSONArray jsonArray){
            profileListVO.jsonArray = jsonArray;
            return this;
        }

        /**
         * setup JSONArray from JSONObject using key name.
         *
         * @param jsonObject. Response.
         * @param arrayKeyName. key name.
         * @return. builder object.
         */
        public Builder setJSONResponse(JSONObject jsonObject, String arrayKeyName){

            // optJSONArray yields null when the key is absent or not an array, which leaves
            // jsonArray null and makes a later getProfileList throw.
            setJSONArray(jsonObject.optJSONArray(arrayKeyName));
            return this;
        }

        /**
         * to get item list object from JSONObject only.
         *
         * @param jsonObject. item list object.
         * @return  builder object.
         */
        public Builder setJSONObject(JSONObject jsonObject){

            profileListVO.jsonObject = jsonObject;
            return this;
        }

        public ShareViaListVO build(){
            return profileListVO;
        }

    }

}
