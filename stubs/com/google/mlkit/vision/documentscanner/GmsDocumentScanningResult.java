// Stand-in for com.google.mlkit.vision.documentscanner.GmsDocumentScanningResult (ML Kit document
// scanner, not served by the registry): what a finished scan hands back, its pages' images and the
// PDF made of them, each by its content URI.
package com.google.mlkit.vision.documentscanner;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import java.util.List;

public class GmsDocumentScanningResult implements Parcelable {

    public static class Page {
        private final Uri imageUri;

        public Page(Uri imageUri) {
            this.imageUri = imageUri;
        }

        public Uri getImageUri() {
            return imageUri;
        }
    }

    public static class Pdf {
        private final Uri uri;
        private final int pageCount;

        public Pdf(Uri uri, int pageCount) {
            this.uri = uri;
            this.pageCount = pageCount;
        }

        public Uri getUri() {
            return uri;
        }

        public int getPageCount() {
            return pageCount;
        }
    }

    private final List<Page> pages;
    private final Pdf pdf;

    public GmsDocumentScanningResult(List<Page> pages, Pdf pdf) {
        this.pages = pages;
        this.pdf = pdf;
    }

    public List<Page> getPages() {
        return pages;
    }

    public Pdf getPdf() {
        return pdf;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        List<Uri> images = new ArrayList<>();
        if (pages != null) {
            for (Page page : pages) {
                images.add(page.getImageUri());
            }
        }
        out.writeInt(pages == null ? 0 : 1);
        out.writeTypedList(images);
        out.writeParcelable(pdf == null ? null : pdf.getUri(), flags);
        out.writeInt(pdf == null ? 0 : pdf.getPageCount());
    }

    public static final Creator<GmsDocumentScanningResult> CREATOR = new Creator<GmsDocumentScanningResult>() {
        @Override
        public GmsDocumentScanningResult createFromParcel(Parcel in) {
            boolean hasPages = in.readInt() == 1;
            List<Uri> images = in.createTypedArrayList(Uri.CREATOR);
            Uri pdfUri = in.readParcelable(Uri.class.getClassLoader());
            int pageCount = in.readInt();
            List<Page> pages = null;
            if (hasPages) {
                pages = new ArrayList<>();
                for (Uri image : images) {
                    pages.add(new Page(image));
                }
            }
            return new GmsDocumentScanningResult(pages, pdfUri == null ? null : new Pdf(pdfUri, pageCount));
        }

        @Override
        public GmsDocumentScanningResult[] newArray(int size) {
            return new GmsDocumentScanningResult[size];
        }
    };
}
