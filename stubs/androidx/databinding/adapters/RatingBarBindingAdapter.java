// Stands in for the androidx.databinding runtime adapters (not served here): a RatingBar's rating,
// set only when it changed.
package androidx.databinding.adapters;

import android.widget.RatingBar;

public class RatingBarBindingAdapter {
    public static void setRating(RatingBar view, float rating) {
        if (view.getRating() != rating) {
            view.setRating(rating);
        }
    }
}
