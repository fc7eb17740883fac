/*
 * Holds the views of the PDF reader screen, plus a FileNameResolver field: a banner frame with
 * three images and a divider line, a PDFView, a page count label and the frame around the viewer.
 * inflate builds the nested Views subclass, which looks up each view by id in the inflated
 * activity_pdf_reader root and overrides the binding hooks with methods that do nothing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.github.barteksc.pdfviewer.PDFView;

import androidx.databinding.DataBindingComponent;
import G0.u_2;
import app.browser.task.FileNameResolver;

public abstract class PdfViewerBaseBinding extends u_2 {
   public static final int DEFAULT_ID = 0;
   public final FrameLayout container;
   public final View divider;
   public final AppCompatImageView imageCenter;
   public final AppCompatImageView imageLeft;
   public final AppCompatImageView imageRight;
   public final AppCompatTextView pageCountText;
   public final FrameLayout pdfContainer;
   public final PDFView pdfView;
   /**
    * Starts null; this class never assigns it.
    */
   public FileNameResolver viewModel;

   public PdfViewerBaseBinding(DataBindingComponent bindingComponent, View root, FrameLayout containerLayout, AppCompatImageView leftImage, AppCompatImageView centerImage, AppCompatImageView rightImage, PDFView pdf, AppCompatTextView pageCount, View dividerView, FrameLayout pdfLayout) {
      super(root, 2, bindingComponent);
      this.container = containerLayout;
      this.imageLeft = leftImage;
      this.imageCenter = centerImage;
      this.imageRight = rightImage;
      this.pdfView = pdf;
      this.pageCountText = pageCount;
      this.divider = dividerView;
      this.pdfContainer = pdfLayout;
   }

   /** Inflates activity_pdf_reader, the layout these views come from. */
   public static PdfViewerBaseBinding inflate(android.view.LayoutInflater inflater) {
      // The layout is inflated with no parent and without attaching, so the root comes back
      // detached.
      return new Views(inflater.inflate(com.tools.web.hi.browser.R.layout.activity_pdf_reader, null, false));
   }

   /** The views of activity_pdf_reader found by their ids; it binds no variables. */
   static final class Views extends PdfViewerBaseBinding {
      Views(View root) {
         // findViewById returns null for an id missing from the layout, which leaves that field
         // null; a view of another type makes the cast throw ClassCastException.
         super(null, root,
            (FrameLayout) root.findViewById(com.tools.web.hi.browser.R.id.pdf_reader_banner),
            (AppCompatImageView) root.findViewById(com.tools.web.hi.browser.R.id.pdf_reader_left),
            (AppCompatImageView) root.findViewById(com.tools.web.hi.browser.R.id.pdf_reader_center),
            (AppCompatImageView) root.findViewById(com.tools.web.hi.browser.R.id.pdf_reader_right),
            (PDFView) root.findViewById(com.tools.web.hi.browser.R.id.pdf_reader_view),
            (AppCompatTextView) root.findViewById(com.tools.web.hi.browser.R.id.pdf_reader_pages),
            root.findViewById(com.tools.web.hi.browser.R.id.pdf_reader_banner_line),
            (FrameLayout) root.findViewById(com.tools.web.hi.browser.R.id.pdf_reader_frame));
         setRootTag(root);
      }

      /**
       * Reports no pending work, rejects every variable id, and has nothing to invalidate or
       * execute, so nothing can be bound through this class.
       */
      @Override
      public boolean hasPendingBindings() {
         return false;
      }

      @Override
      public void invalidateAll() {
      }

      @Override
      public boolean setVariable(int variableId, Object value) {
         return false;
      }

      @Override
      protected void executeBindings() {
      }
   }
}
