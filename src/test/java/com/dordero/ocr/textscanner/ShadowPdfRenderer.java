/*
 * A Robolectric shadow that replaces PdfRenderer and its Page with PDFBox. The renderer's
 * constructor reads every byte from the descriptor and loads one PDDocument. Each page opened from
 * that renderer borrows the document through the renderer's shadow, so the renderer must stay open
 * while its pages render, and closing it closes the document for all of them. A page reports its
 * size in PDF points and renders at whatever DPI makes its width fill the destination bitmap.
 */
package com.dordero.ocr.textscanner;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;

import java.awt.image.BufferedImage;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * The host's PdfRenderer (the device's framework renders with PDFium, which the JVM lacks): PDFBox reads the
 * document from the descriptor and renders a page over the whole bitmap (clip and transform as null, as the app
 * passes them). Registered for every run in robolectric.properties.
 */
@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {
    @RealObject
    private PdfRenderer realRenderer;
    /**
     * Owned by this renderer: loaded in the constructor, shared read-only with every page, and
     * released only by close().
     */
    private PDDocument document;

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        document = Loader.loadPDF(new FileInputStream(input.getFileDescriptor()).readAllBytes());
    }

    @Implementation
    protected int getPageCount() {
        return document.getNumberOfPages();
    }

    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        // Shadow.newInstance runs the real Page constructor with these arguments, which
        // Robolectric routes to ShadowPage.__constructor__, so the new page receives the real
        // renderer it needs to reach this shadow's document.
        return Shadow.newInstance(PdfRenderer.Page.class, new Class<?>[] {PdfRenderer.class, int.class},
                new Object[] {realRenderer, index});
    }

    @Implementation
    protected void close() throws IOException {
        document.close();
    }

    @Implements(PdfRenderer.Page.class)
    public static class ShadowPage {
        private PDDocument document;
        private int index;
        private int width;
        private int height;

        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
            // The page keeps a reference to the renderer's document rather than a copy, so it
            // renders nothing once the renderer is closed.
            this.document = ((ShadowPdfRenderer) Shadow.extract(renderer)).document;
            this.index = index;
            PDPage page = document.getPage(index);
            // A page turned by 90 or 270 degrees is displayed with its crop box sides swapped. For
            // example, a 595 × 842 box with rotation 90 reports a width of 842 and a height of
            // 595; the int casts drop any fraction of a point.
            boolean turned = page.getRotation() % 180 != 0;
            width = (int) (turned ? page.getCropBox().getHeight() : page.getCropBox().getWidth());
            height = (int) (turned ? page.getCropBox().getWidth() : page.getCropBox().getHeight());
        }

        @Implementation
        protected int getWidth() {
            return width;
        }

        @Implementation
        protected int getHeight() {
            return height;
        }

        @Implementation
        protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) throws IOException {
            // PDF units are 1/72 inch, so at 72 DPI one point is one pixel; scaling by bitmap
            // width over page width fits the width exactly. For example, a 595-point page and a
            // 1190-pixel bitmap give 144 DPI and an image about 1190 pixels wide.
            BufferedImage image = new PDFRenderer(document).renderImageWithDPI(index, 72f * destination.getWidth() / width);
            // Rounding in PDFBox can leave the image a pixel larger or smaller than the bitmap, so
            // only the overlap is copied, keeping both getRGB and setPixels in bounds.
            int w = Math.min(image.getWidth(), destination.getWidth());
            int h = Math.min(image.getHeight(), destination.getHeight());
            // getRGB returns packed ARGB ints with a row stride of w, the same layout and stride
            // that Bitmap.setPixels expects.
            destination.setPixels(image.getRGB(0, 0, w, h, null, 0, w), 0, w, 0, 0, w, h);
        }

        @Implementation
        protected void close() {
        }
    }
}
