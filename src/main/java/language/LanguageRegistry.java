package language;

import java.util.ArrayList;

/**
 * Global language registry used by the rest of the application
 */
public final class LanguageRegistry {

    /**
     * Available languages.
     */
    public static ArrayList languages = new ArrayList();

    /**
     * Index into languages; nothing shown here reads or updates it together with currentLanguage.
     */
    public static int selectedIndex = 0;

    /**
     * Currently selected language.
     */
    public static String currentLanguage = "English";

    /**
     * Finds the LanguageInfo whose name matches the current language.
     * @return The matching LanguageInfo, or the first one if none matches.
     */
    public static LanguageInfo findLanguage() {
        // Linear scan by display name, so the first entry with a matching name wins when names
        // repeat.
        for (LanguageInfo languageInfo : (ArrayList<LanguageInfo>) LanguageRegistry.languages) {
            if (LanguageRegistry.currentLanguage.equals(languageInfo.name)) {
                return languageInfo;
            }
        }
        // Falls back to the first entry; throws IndexOutOfBoundsException when languages is empty.
        return (LanguageInfo) LanguageRegistry.languages.get(0);
    }


    /**
     * Describes a language
     */
    public static final class LanguageInfo {
        public String id;
        public String name;
        public String nativeName;
        public String iconUrl;
    }
}
