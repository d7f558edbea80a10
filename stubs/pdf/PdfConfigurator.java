/*
 * Stand-in for the PDF renderer's loader (not served as a jar): load() hands the document's bytes
 * to the view; the layout settings are kept as given.
 */
package pdf;

import android.util.Log;

import com.github.barteksc.pdfviewer.PDFView;

import java.io.IOException;

import pdfutil.FitMode;
import tasks.StreamWrapper;

public final class PdfConfigurator {
    public final PDFView view;
    public final StreamWrapper source;
    public int spacing;
    public FitMode fitPolicy = FitMode.WIDTH;
    public boolean swipeHorizontal;

    public PdfConfigurator(PDFView view, StreamWrapper source) {
        this.view = view;
        this.source = source;
    }

    public void load() {
        try {
            view.show(source.stream == null ? null : source.readAll());
        } catch (IOException e) {
            Log.e("PDFView", "Cannot read the document", e);
        }
    }
}
