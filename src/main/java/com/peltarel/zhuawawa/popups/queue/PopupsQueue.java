package com.peltarel.zhuawawa.popups.queue;

import android.app.Dialog;
import android.content.DialogInterface;

import java.util.LinkedList;

/**
 * Dialogs shown one after another, in the order added: each one's dismiss shows the next.
 */
public class PopupsQueue {

    private final LinkedList<Dialog> mDialogs = new LinkedList<>();

    public PopupsQueue addToQueue(Dialog dialog) {
        mDialogs.add(dialog);
        return this;
    }

    public boolean isEmpty() {
        return mDialogs.isEmpty();
    }

    /** Shows the next dialog; call on the main thread. */
    public void execute() {
        Dialog dialog = mDialogs.poll();
        if (dialog == null) return;
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                execute();
            }
        });
        dialog.show();
    }
}
