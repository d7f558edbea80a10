/* Stand-in for the PDF renderer's page-fit setting (not served as a jar). */
package pdfutil;

public enum FitMode {
    WIDTH, HEIGHT, BOTH
}
