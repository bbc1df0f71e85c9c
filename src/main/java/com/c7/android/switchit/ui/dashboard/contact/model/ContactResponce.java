/*
 * Wraps one page of contacts plus the link to the next page, filled by Gson. A caller reads
 * getData().getContacts() for the rows and getPagination().getNextPageUrl() to decide whether to
 * fetch more.
 */
package com.c7.android.switchit.ui.dashboard.contact.model;

import com.c7.android.switchit.base.model.MetaData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of "contacts?page=N": {"meta":{..},"data":{"contacts":[..]},
 * "pagination":{"next_page_url":..}}. next_page_url is null on the last page.
 */
public class ContactResponce extends MetaData {

    @SerializedName("data")
    @Expose
    private Data data;

    @SerializedName("pagination")
    @Expose
    private Pagination pagination;

    public Data getData() {
        return data;
    }

    public Pagination getPagination() {
        return pagination;
    }

    public static class Data {

        @SerializedName("contacts")
        @Expose
        private List<Contacts> contacts;

        public List<Contacts> getContacts() {
            return contacts;
        }
    }

    public static class Pagination {

        /**
         * A null value means no further page; a missing pagination object leaves getPagination()
         * itself null.
         */
        @SerializedName("next_page_url")
        @Expose
        private String nextPageUrl;

        public String getNextPageUrl() {
            return nextPageUrl;
        }
    }
}
