package com.c7.android.switchit.ui.dashboard.card.model.responce.theme;

import com.c7.android.switchit.base.model.MetaData;
import com.c7.android.switchit.base.model.Theme;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of "create_theme": {"meta":{..},"data":{"themes":[..]}}, the user's whole theme list,
 * which replaces the themes of the stored configuration.
 */
public class ThemeResponce extends MetaData {

    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        @SerializedName("themes")
        private List<Theme> themes;

        public List<Theme> getThemes() {
            return themes;
        }
    }
}
