/*
 * Binds a list of models to rows of a single layout for a RecyclerView. onCreateViewHolder
 * inflates layoutId and builds the holder by reflection, handing it the shared click listener.
 * onBindViewHolder passes the model at the row's position to the subclass's populateViewHolder.
 * The list is the adapter's only mutable state: setItems swaps it and redraws every row, while
 * updateItem replaces one entry and redraws only that row.
 */
package com.c7.android.switchit.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.c7.android.switchit.utils.listner.OnRVItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for a list of models shown with one row layout. The holder class is made by reflection through its
 * (View, OnRVItemClickListener) constructor; subclasses fill each holder in populateViewHolder.
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * The class must declare a public constructor taking (View, OnRVItemClickListener).
     * getConstructor finds only public constructors, so any other shape fails when the first row
     * is created.
     */
    private final Class<VH> viewHolderClass;
    private final int layoutId;
    private final OnRVItemClickListener itemClickListener;
    protected final RecyclerView recyclerView;
    private List<T> items = new ArrayList<>();

    public BaseRecyclerAdapter(Class<VH> viewHolderClass, int layoutId, OnRVItemClickListener itemClickListener,
                               RecyclerView recyclerView) {
        this.viewHolderClass = viewHolderClass;
        this.layoutId = layoutId;
        this.itemClickListener = itemClickListener;
        this.recyclerView = recyclerView;
    }

    protected abstract void populateViewHolder(VH holder, T model, int position);

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself. parent is passed
        // only so that the layout's own layout params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        try {
            return viewHolderClass.getConstructor(View.class, OnRVItemClickListener.class)
                    .newInstance(view, itemClickListener);
        } catch (ReflectiveOperationException e) {
            // Every reflection failure ends up here unchecked, with the cause kept. This covers a
            // missing constructor, an abstract class and a constructor that throws.
            throw new IllegalStateException("cannot create " + viewHolderClass.getName(), e);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        populateViewHolder(holder, items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * Shows the given list (kept, not copied); null shows an empty list.
     */
    public void setItems(List<T> items) {
        this.items = items != null ? items : new ArrayList<>();
        notifyDataSetChanged();
    }

    public void updateItem(T item, int position) {
        // position must lie in 0..getItemCount()-1, or List.set throws IndexOutOfBoundsException
        // before any redraw.
        items.set(position, item);
        notifyItemChanged(position);
    }
}
