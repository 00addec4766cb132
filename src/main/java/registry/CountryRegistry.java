package registry;

import com.ralsadex.waterfall.overseas.backdoor.data.CountryInfo;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The countries the back door offers, keyed by area zone, in the order they are listed.
 */
public final class CountryRegistry {
    public static final Map<String, CountryInfo> countries = new LinkedHashMap<>();

    static {
        add("United States", "1", "US");
        add("United Kingdom", "2", "GB");
        add("Germany", "3", "DE");
        add("France", "4", "FR");
        add("Italy", "5", "IT");
        add("Spain", "6", "ES");
        add("Brazil", "7", "BR");
        add("Mexico", "8", "MX");
        add("Australia", "9", "AU");
        add("Japan", "10", "JP");
    }

    private static void add(String name, String id, String areaZone) {
        countries.put(areaZone, new CountryInfo(name, id, areaZone, "", ""));
    }
}
