/*
 * Connects ContactNoteFragment to its inflated layout: the constructor looks up five views in
 * source by id, assigns them to the fragment's fields and routes both button clicks to the
 * fragment's onClick. The two button views are also kept here so unbind can detach their listeners
 * and drop every reference. unbind works once, and a second call throws IllegalStateException.
 */
package com.c7.android.switchit.ui.dashboard.contact.notes;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.c7.android.switchit.R;
import com.c7.android.switchit.view.LinedEditText;

public class ContactNoteFragment_ViewBinding implements Unbinder {
    private ContactNoteFragment target;
    private View view2131361974;
    private View view2131361975;

    public ContactNoteFragment_ViewBinding(final ContactNoteFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view is not of
        // the given class, so the layout and the field types must stay in step.
        target.etContactNotes = Utils.findRequiredViewAsType(source, R.id.etContactNotes, "field 'etContactNotes'", LinedEditText.class);
        view = Utils.findRequiredView(source, R.id.btnContactNotesCancel, "field 'btnContactNotesCancel' and method 'onClick'");
        target.btnContactNotesCancel = Utils.castView(view, R.id.btnContactNotesCancel, "field 'btnContactNotesCancel'", AppCompatButton.class);
        view2131361974 = view;
        // DebouncingOnClickListener drops clicks that arrive before the main thread has re-enabled
        // it after the previous one, which filters out a rapid double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnContactNotesSave, "field 'btnContactNotesSave' and method 'onClick'");
        target.btnContactNotesSave = Utils.castView(view, R.id.btnContactNotesSave, "field 'btnContactNotesSave'", AppCompatButton.class);
        view2131361975 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llContactNotesButtons = Utils.findRequiredViewAsType(source, R.id.llContactNotesButtons, "field 'llContactNotesButtons'", LinearLayout.class);
        target.fragmentContactNote = Utils.findRequiredViewAsType(source, R.id.fragment_contact_note, "field 'fragmentContactNote'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ContactNoteFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etContactNotes = null;
        target.btnContactNotesCancel = null;
        target.btnContactNotesSave = null;
        target.llContactNotesButtons = null;
        target.fragmentContactNote = null;

        // Removing the listeners releases the anonymous classes that hold the fragment.
        view2131361974.setOnClickListener(null);
        view2131361974 = null;
        view2131361975.setOnClickListener(null);
        view2131361975 = null;
    }
}
