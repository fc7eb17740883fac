/*
 * Plain ViewBinding over a root LinearLayout and six rows, each with an icon and a label, with no
 * data-binding base or flag word. getRoot returns the root layout. The named getters map each
 * suffix to one index shared by icons, rows and labels, so getIvMovie, getLlMovie and getTvMovie
 * return icon5, row5 and label5.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

public final class SettingsPanelBinding implements androidx.viewbinding.ViewBinding {
   public final LinearLayout rootLayout;
   public final AppCompatImageView icon1;
   public final AppCompatImageView icon2;
   public final AppCompatImageView icon3;
   public final AppCompatImageView icon4;
   public final AppCompatImageView icon5;
   public final AppCompatImageView icon6;
   public final LinearLayout row1;
   public final LinearLayout row2;
   public final LinearLayout row3;
   public final LinearLayout row4;
   public final LinearLayout row5;
   public final LinearLayout row6;
   public final TextView label1;
   public final TextView label2;
   public final TextView label3;
   public final TextView label4;
   public final TextView label5;
   public final TextView label6;

   /**
    * All nineteen arguments are stored as given: the root, then six icons, six rows and six
    * labels. Swapping two arguments of the same type compiles but binds the wrong view.
    */
   public SettingsPanelBinding(LinearLayout rootLayout, AppCompatImageView icon1, AppCompatImageView icon2, AppCompatImageView icon3, AppCompatImageView icon4, AppCompatImageView icon5, AppCompatImageView icon6, LinearLayout row1, LinearLayout row2, LinearLayout row3, LinearLayout row4, LinearLayout row5, LinearLayout row6, TextView label1, TextView label2, TextView label3, TextView label4, TextView label5, TextView label6) {
      this.rootLayout = rootLayout;
      this.icon1 = icon1;
      this.icon2 = icon2;
      this.icon3 = icon3;
      this.icon4 = icon4;
      this.icon5 = icon5;
      this.icon6 = icon6;
      this.row1 = row1;
      this.row2 = row2;
      this.row3 = row3;
      this.row4 = row4;
      this.row5 = row5;
      this.row6 = row6;
      this.label1 = label1;
      this.label2 = label2;
      this.label3 = label3;
      this.label4 = label4;
      this.label5 = label5;
      this.label6 = label6;
   }

   @Override
   public final View getRoot() {
      // Returns the LinearLayout passed first to the constructor.
      return this.rootLayout;
   }

   // The main screen's bottom bar names its six tabs by feature. Their ids are in the
   // alphabetical order of those names, which is the numbering of the fields above.
   public final AppCompatImageView getIvAi() { return icon1; }
   /**
    * Icon getters use the numbering Ai 1, File 2, Home 3, Me 4, Movie 5, Short 6. Reordering
    * fields without their getters breaks the pairing.
    */
   public final AppCompatImageView getIvFile() { return icon2; }
   public final AppCompatImageView getIvHome() { return icon3; }
   public final AppCompatImageView getIvMe() { return icon4; }
   public final AppCompatImageView getIvMovie() { return icon5; }
   public final AppCompatImageView getIvShort() { return icon6; }
   /**
    * Row getters reuse the icon numbering, so getLlShort returns row6 just as getIvShort returns
    * icon6.
    */
   public final LinearLayout getLlAi() { return row1; }
   public final LinearLayout getLlFile() { return row2; }
   public final LinearLayout getLlHome() { return row3; }
   public final LinearLayout getLlMe() { return row4; }
   public final LinearLayout getLlMovie() { return row5; }
   public final LinearLayout getLlShort() { return row6; }
   /**
    * Label getters follow the same numbering, for example getTvHome returning label3.
    */
   public final TextView getTvAi() { return label1; }
   public final TextView getTvFile() { return label2; }
   public final TextView getTvHome() { return label3; }
   public final TextView getTvMe() { return label4; }
   public final TextView getTvMovie() { return label5; }
   public final TextView getTvShort() { return label6; }
}
