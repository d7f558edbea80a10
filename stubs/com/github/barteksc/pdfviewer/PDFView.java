/*
 * Stand-in for the PDF renderer's view (not served as a jar; a renderer is not rebuilt here): a
 * plain View that takes the document's bytes from its stream and keeps them.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PDFView extends View {
    /** The loaded document, or null before load. */
    public byte[] document;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show(byte[] document) {
        this.document = document;
        invalidate();
    }
}
