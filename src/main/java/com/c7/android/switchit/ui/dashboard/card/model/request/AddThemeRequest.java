/*
 * Holds a theme id, a name and primary, secondary and sidebar colour strings, all set once in the
 * constructor. There are no getters or setters, so the values are reachable only by reflection. A
 * field-based serializer such as Gson would use these snake_case names as keys.
 */
package com.c7.android.switchit.ui.dashboard.card.model.request;

public class AddThemeRequest {

    private String theme_id;
    private String name;
    private String primary_color;
    private String secondary_color;
    private String sidebar_color;

    public AddThemeRequest(String theme_id, String name, String primary_color, String secondary_color, String sidebar_color) {
        this.theme_id = theme_id;
        this.name = name;
        this.primary_color = primary_color;
        this.secondary_color = secondary_color;
        this.sidebar_color = sidebar_color;
    }
}
