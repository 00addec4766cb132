package com.ralsadex.waterfall.overseas.bean;

import java.util.Map;

/**
 * The legal pages for the device's language: page name (moviearkLegal, privacyPolicy,
 * termsConditions, advertisementPrivacy, sellInformation, policyCopyright) to its HTML.
 */
public class PrivacyAndTerms {
    private int code;
    private Map<String, String> data;

    public Map<String, String> getData() {
        return data;
    }
}
