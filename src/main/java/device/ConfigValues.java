/*
 * Keeps app-wide pixel dimensions and layout defaults in mutable static int fields, alongside
 * fixed home-mode codes. The class has no instance state. As a Provider it returns the configValue
 * read from FlagSource, and through zza_3 it forwards a value to mq0.i(). Callers read and write
 * the static fields directly, so each read sees the latest assignment made anywhere in the
 * process.
 */
package device;

import com.google.android.gms.internal.ads.mq0;
import com.google.android.gms.internal.ads.qs0;

import app.analytics.Provider;
import analytics.ProviderContext;
import analytics.ProviderContexts;

import common.Callback;

import flags.FlagSource;

public final class ConfigValues implements qs0, Provider, Callback {
    // Dimensions in pixels, read from the value_N dimens by LauncherApp at the start.
    public static int value1;
    public static int value2;
    public static int value3;
    public static int value4;
    public static int value5;
    public static int value6;
    public static int value8;
    public static int value9;
    public static int value10;
    public static int value12;
    public static int value14;
    public static int value15;
    public static int value16;
    public static int value18;
    public static int value20;
    public static int value22;
    public static int value24;
    public static int value25;
    public static int value27;
    public static int value28;
    public static int value30;
    public static int value32;
    public static int value34;
    public static int value35;
    public static int value35Negative;
    public static int value36;
    public static int value38;
    public static int value40;
    public static int value42;
    public static int value48;
    public static int value50;
    public static int value52;
    public static int value59;
    public static int value60;
    public static int value64;
    public static int value66;
    public static int value70;
    public static int value75;
    public static int value80;
    public static int value90;
    public static int value100;
    public static int value105;
    public static int value110;
    public static int value120;
    public static int value160;
    public static int value180;
    public static int value190;
    public static int value200;
    public static int value312;
    public static int value360;
    public static int value387;
    public static int value720;
    public static int value880;
    public static int value1080;
    public static int value1800;
    public static int value1920;
    // Home rows, in pixels: the row title's start and top margins, the item spacing of compact
    // (display type 4), wide (row types 7 and 8) and normal rows, and the row's start and end
    // padding (0 keeps the grid's own padding, see HomeListRowPresenter), and the header size of
    // the actor page's rows.
    public static int plainTitleStartMargin = 0;
    public static int titleStartMargin = 0;
    public static int titleTopMargin = 12;
    public static int compactRowStyle = 16;
    public static int wideRowStyle = 32;
    public static int normalRowStyle = 24;
    public static int rowPaddingStart = 0;
    public static int rowPaddingEnd = 0;
    public static int rowHeaderSize = 24;
    // The home screen's three modes, as config2.ActionFlags keeps them: standard, kids, sport.
    public static final int MODE_FIRST = 101;
    public static final int MODE_SECOND = 102;
    public static final int MODE_THIRD = 103;
    // Home tab row, in pixels: an image tab not wider than imageTabMaxWidth (its icon not yet
    // loaded) counts as imageTabWidth plus the tab gap; and the corner radius of rounded posters.
    public static int imageTabMaxWidth = 48;
    public static int imageTabWidth = 120;
    public static int tabGap = 24;
    public static int cornerRadius = 12;
    /**
     * IconSize and the ValueN fields below start at fixed numbers, each ValueN at the number in
     * its name (ValueMinus35 at -35). This is unlike the lowercase valueN fields above, which stay
     * 0 until assigned.
     */
    public static int IconSize = 24;
    public static int ValueMinus35 = -35;
    public static int Value105 = 105;
    public static int Value110 = 110;
    public static int Value12 = 12;
    public static int Value14 = 14;
    public static int Value15 = 15;
    public static int Value16 = 16;
    public static int Value18 = 18;
    public static int Value190 = 190;
    public static int Value20 = 20;
    public static int Value200 = 200;
    public static int Value22 = 22;
    public static int Value24 = 24;
    public static int Value25 = 25;
    public static int Value27 = 27;
    public static int Value28 = 28;
    public static int Value30 = 30;
    public static int Value32 = 32;
    public static int Value35 = 35;
    public static int Value38 = 38;
    public static int Value40 = 40;
    public static int Value42 = 42;
    public static int Value52 = 52;
    public static int Value60 = 60;

    public static int Value64 = 64;
    public static int Value70 = 70;
    public static int Value720 = 720;
    public static int Value75 = 75;
    public static int Value80 = 80;
    public static int Value880 = 880;
    /**
     * There are no instance fields, so instance and sharedInstance behave alike, but they are
     * distinct objects and an identity comparison between them is false.
     */
    public static final ConfigValues instance = new ConfigValues();
    public static int Value2 = 2;
    public static int Value3 = 3;
    public static int Value4 = 4;
    public static int Value48 = 48;
    public static int Value5 = 5;
    public static int Value50 = 50;
    public static int Value59 = 59;
    public static int Value6 = 6;
    public static int Value8 = 8;
    public static int Value1 = 1;
    public static int Value10 = 10;

    public static int Value1800 = 1800;
    public static int Value9 = 9;
    public static final ConfigValues sharedInstance = new ConfigValues();


    public static int Value100 = 100;
    public static int Value120 = 120;
    public static int Value1920 = 1920;
    public static int Value160 = 160;
    public static int Value180 = 180;
    public static int Value34 = 34;
    public static int Value36 = 36;
    public static int Value1080 = 1080;
    public static int Value66 = 66;
    public static int Value90 = 90;
    public static int Value312 = 312;
    public static int Value360 = 360;
    public static int Value387 = 387;

    /**
     * Casts configValue() to int, so a wider numeric result is narrowed, and returns it boxed as
     * an Integer read afresh on each call.
     */
    @Override
    public Object get() {
        ProviderContext holder = ProviderContexts.DEFAULT;
        return (int) FlagSource.INSTANCE.get().configValue();
    }

    /**
     * Expects an mq0 and calls its i(). Any other type fails with ClassCastException, and null
     * fails with NullPointerException.
     */
    @Override
    public void zza_3(Object value) {
        ((mq0) value).i();

    }
}
