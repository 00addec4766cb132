package formatter;

import android.content.Context;

/** Makes the tab cache code of a brand and customer ("brand_customer"); the start gives it the app's context. */
public final class TabCodeFormatter {
    public static Context context;

    private TabCodeFormatter() {
    }

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static String format(String brand, String customerId) {
        return brand + "_" + customerId;
    }
}
