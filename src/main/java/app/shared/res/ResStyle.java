package app.shared.res;

import com.ralsadex.waterfall.overseas.R;

/** The app's styles under the names the modules read (each is the R.style value). */
public final class ResStyle {
    public static final int Poster_OneLineTitle = R.style.Poster_OneLineTitle;
    public static final int Poster_OneLineTitle_Description = R.style.Poster_OneLineTitle_Description;
    public static final int Poster_OneLineTitle_TitleDefaultFocusedOverlay = R.style.Poster_OneLineTitle_TitleDefaultFocusedOverlay;
    public static final int Poster_OneLineTitle_TitleDefaultHide = R.style.Poster_OneLineTitle_TitleDefaultHide;

    private ResStyle() {
    }
}
