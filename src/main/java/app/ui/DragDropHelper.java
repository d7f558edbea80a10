/*
 * Delivers dropped drag content to a view. Both methods first request drag-and-drop permissions
 * for the event. They then wrap the event's clip data in a payload built with flag 3, using
 * PayloadBuilderApi31 on SDK 31 and above and PayloadBuilderLegacy below it. The payload is passed
 * to ContentReceiver.receiveContent, and the methods report the drop as handled. The text variant
 * also moves the cursor to the drop point first.
 */
package app.ui;

import android.app.Activity;
import android.content.ClipData;
import android.os.Build;
import android.text.Selection;
import android.text.Spannable;
import android.view.DragEvent;
import android.view.View;
import android.widget.TextView;

import app.content.ContentReceiver;
import app.content.PayloadBuilderApi31;
import app.content.PayloadBuilderLegacy;

/**
 * Shared logic for handling drag and drop actions on a TextView or another View.
 */
public abstract class DragDropHelper {

    /**
     * Handle a drop on a TextView widget.
     * Sets the cursor position to the drop location before passing the dragged
     * contents to the view.
     *
     * @param event The DragEvent triggered by the user dropping.
     * @param editText The TextView on which the drop occurred.
     * @param activity The activity owning the editText.
     */
    public static boolean handleTextDrop(DragEvent event, TextView editText, Activity activity) {
        // Requested before the clip is read, so that content URIs in it can be opened; the
        // returned permissions object is not kept.
        activity.requestDragAndDropPermissions(event);
        // Maps the drop coordinates to a character offset, so the received content lands where the
        // user let go.
        final int offset = editText.getOffsetForPosition(event.getX(), event.getY());

        // Groups the selection change and the insertion into one batch edit; the finally block
        // ends the batch even if receiving throws, keeping begin and end balanced.
        editText.beginBatchEdit();
        try {
            // Throws ClassCastException if the widget's text is not Spannable.
            Selection.setSelection((Spannable) editText.getText(), offset);
            ClipData clip = event.getClipData();
            ContentReceiver.receiveContent(editText,
                (Build.VERSION.SDK_INT >= 31 ? new PayloadBuilderApi31(clip, 3) : new PayloadBuilderLegacy(clip, 3)).build());
        } finally {
            editText.endBatchEdit();
        }

        // Returns true whatever the receiver did with the content.
        return true;
    }

    /**
     * Handle a drop on a View by passing the dropped clip data to it.
     *
     * @param event the DragEvent triggered by the user dropping.
     * @param targetView the View on which the drop occurred.
     * @param activity the activity owning the targetView.
     */
    public static boolean handleViewDrop(DragEvent event, View targetView, Activity activity) {
        activity.requestDragAndDropPermissions(event);
        ClipData clip = event.getClipData();
        ContentReceiver.receiveContent(targetView,
            (Build.VERSION.SDK_INT >= 31 ? new PayloadBuilderApi31(clip, 3) : new PayloadBuilderLegacy(clip, 3)).build());

        return true;
    }
}
