/*
 * Stand-in for the Sourcepoint consent library (com.sourcepoint:cmplibrary), which no registry
 * here serves. It offers only what PrivacyCmpActivity calls; there is no consent service behind it.
 */
package com.sourcepoint.cmplibrary.model;

public enum MessageLanguage {
    BULGARIAN, CATALAN, CZECH, DANISH, GERMAN, GREEK, ENGLISH, SPANISH, ESTONIAN, FINNISH, FRENCH, GAELIC, CROATIAN, HUNGARIAN, ITALIAN, JAPANESE, ICELANDIC, LITHUANIAN, LATVIAN, NORWEGIAN, DUTCH, POLISH, PORTUGUESE, ROMANIAN, RUSSIAN, SLOVAKIAN, SLOVENIAN, SERBIAN_CYRILLIC, SWEDISH, TAGALOG, TURKISH
}
