/*
 * Forwards each dialog click to MainActivity.onChoiceClick with the string array given at
 * construction, the dialog and the clicked position, keeping no state of its own.
 */
package com.mellelix.resources;

import android.content.DialogInterface;

public final class ChoiceDialogClickListener implements DialogInterface.OnClickListener
{
    public final MainActivity activity;
    public final String[] items;
    
    public ChoiceDialogClickListener(final MainActivity mainActivity, final String[] items) {
        this.activity = mainActivity;
        // The array is stored by reference, so later changes to it are seen by onChoiceClick.
        this.items = items;
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        // which is the position reported by the dialog.
        this.activity.onChoiceClick(this.items, dialogInterface, which);
    }
}
