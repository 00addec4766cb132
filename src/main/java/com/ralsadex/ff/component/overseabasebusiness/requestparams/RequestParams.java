/*
 * Holds the caller-supplied content, privacy and device values for an ad request as a mutable
 * object. Instances can only be created through the nested Builder, because the constructor is
 * private. The Builder starts every String at an empty string and every Integer at 0. Its chained
 * setters overwrite those values, and build copies them positionally into a new instance.
 * VastAdRequestParams keeps a reference to an instance, copies its non-empty device make, device
 * model and store URL over its own, and reads the other getters when it assembles request bodies.
 */
package com.ralsadex.ff.component.overseabasebusiness.requestparams;

/**
 *
 * Description：Advertising DEMO Parameter data structure
 */
public final class RequestParams {
    /*
     * Top-level content categories
     * default: ""
     */
    public String appCat;
    /**
     * Sent under the key appDomain in every request body. A Builder-built instance holds an empty
     * string here unless it is set.
     */
    public String appDomain;
    /*
     * Basic area DMA, EU
     * default: ""
     */
    public String area;
    /*
     * Ex.) 사용자: Channel name
     * Ex.) 딜러: Various media URL name
     * default: ""
     */
    public String channelName;

    /*
     * 사용자: Episode of series(included season)
     * 딜러: certain episode CTV/OTT,web, app
     * default: ""
     */
    public String contentEpisode;

    /*
     * fiction, documentary etc.
     * default: ""
     */
    public String contentGenre;

    /*
     * default: ""
     */
    public String contentKeywords;
    /*
     * Content language
     * default: ""
     */
    public String contentLanguage;

    /*
     * Content duration
     * default: ""
     */
    public String contentLength;

    /*
     * 사용자: live or recorded
     * 딜러: ignore this parameter
     * default: 0
     */
    public Integer contentLivestream;

    /*
     * default: ""
     */
    public String contentNetwork;

    /*
     * CBS, NBC etc.
     * default: ""
     */
    public String contentProducerName;

    /*
     * Content ratings. multiple ratings are comma delimited.
     * default: ""
     */
    public String contentRating;

    /*
     * Series title
     * default: ""
     */
    public String contentSeries;

    /*
     * Ex.) S1, S2
     * default: ""
     */
    public String contentSeason;

    /*
     * IAB category
     * default: ""
     */
    public String contentCat;

    /*
     * Title of the video
     * default: ""
     */
    public String contentTitle;

    /*
     * Unique id for video content
     * default: ""
     */
    public String contentId;

    /*
     * Ratings of audience in the target audience
     * 0: No determine
     * 1: Child directed treatment
     * default: ""
     */
    public String coppa;

    /*
     * Device number(ex, IMEI) default: ""
     */
    public String dnum;

    /*
     * default: ""
     */
    public String device;
    /*
     * Device language
     * default: ""
     */
    public String deviceLanguage;
    /*
     * Consensus message for GDPR privacy authentication
     * default: ""
     */
    public String gdprConsent;
    /*
     * Whether GDPR is valid or not
     * 0: invalid, 1:valid
     * default: ""
     */
    public String gdpr;
    /*
     * default: 0
     */
    public Integer productionQuality;

    /*
     * Identifying the serial number of a vedio ad in a series
     * default: 0
     */
    public Integer podSequence;

    /*
     * default: ""
     */
    public String schain;

    /*
     * default: ""
     */
    public String tuid;

    /**
     * Do-not-track value, sent under the key dnt in every request body. The Builder default is 0,
     * so an untouched builder sends 0 rather than leaving the key out.
     */
    public Integer dnt;

    /*
     * default: ""
     */
    public String mediaCp;

    /**
     * Never sent as a key of its own. When non-empty it replaces the store URL that
     * VastAdRequestParams would otherwise send, and the Builder default of an empty string leaves
     * that URL unchanged.
     */
    public String appStoreUrl;

    /**
     * Like appStoreUrl, these two only replace the device-derived make and model in
     * VastAdRequestParams when they are non-empty. An empty or null value keeps what was read from
     * the device.
     */
    public String deviceMake;
    public String deviceModel;

    /**
     * Private so that instances come only from Builder.build. The 33 parameters are assigned one
     * to one, and 29 of them are Strings, so a reordering here or in build still compiles but puts
     * values under the wrong field.
     */
    private RequestParams(String appCat, String appDomain, String area, String channelName,
                          String contentEpisode, String contentGenre, String contentKeywords,
                          String contentLanguage, String contentLength, Integer contentLivestream,
                          String contentNetwork, String contentProducerName, String contentRating,
                          String contentSeries, String contentSeason, String contentCat,
                          String contentTitle, String contentId, String coppa, String dnum,
                          String device, String deviceLanguage, String gdprConsent, String gdpr,
                          Integer productionQuality, Integer podSequence, String schain,
                          String tuid, Integer dnt, String mediaCp, String appStoreUrl,
                          String deviceMake, String deviceModel) {
        this.appCat = appCat;
        this.appDomain = appDomain;
        this.area = area;
        this.channelName = channelName;
        this.contentEpisode = contentEpisode;
        this.contentGenre = contentGenre;
        this.contentKeywords = contentKeywords;
        this.contentLanguage = contentLanguage;
        this.contentLength = contentLength;
        this.contentLivestream = contentLivestream;
        this.contentNetwork = contentNetwork;
        this.contentProducerName = contentProducerName;
        this.contentRating = contentRating;
        this.contentSeries = contentSeries;
        this.contentSeason = contentSeason;
        this.contentCat = contentCat;
        this.contentTitle = contentTitle;
        this.contentId = contentId;
        this.coppa = coppa;
        this.dnum = dnum;
        this.device = device;
        this.deviceLanguage = deviceLanguage;
        this.gdprConsent = gdprConsent;
        this.gdpr = gdpr;
        this.productionQuality = productionQuality;
        this.podSequence = podSequence;
        this.schain = schain;
        this.tuid = tuid;
        this.dnt = dnt;
        this.mediaCp = mediaCp;
        this.appStoreUrl = appStoreUrl;
        this.deviceMake = deviceMake;
        this.deviceModel = deviceModel;
    }

    /**
     * Plain accessors that VastAdRequestParams reads when it fills its request maps. Each returns
     * whatever reference was stored, including null if a setter or a Builder setter was given
     * null.
     */
    public String getAppCat() {
        return appCat;
    }
    public String getAppDomain() {
        return appDomain;
    }
    public String getArea() {
        return area;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getContentEpisode() {
        return contentEpisode;
    }

    public String getContentGenre() {
        return contentGenre;
    }

    /**
     * Like the language, length, network, producer, rating, category, device language, production
     * quality, pod sequence and schain getters, this one is read only by the VAST tag body and not
     * by the shared base body.
     */
    public String getContentKeywords() {
        return contentKeywords;
    }

    public String getContentLanguage() {
        return contentLanguage;
    }

    public String getContentLength() {
        return contentLength;
    }

    /**
     * There is no range check, so any Integer set here, or null, is sent as is under
     * contentLivestream.
     */
    public Integer getContentLivestream() {
        return contentLivestream;
    }

    public String getContentNetwork() {
        return contentNetwork;
    }

    public String getContentProducerName() {
        return contentProducerName;
    }

    /**
     * Returned as a single string, so several comma-delimited ratings are not split before being
     * sent under contentRating.
     */
    public String getContentRating() {
        return contentRating;
    }

    public String getContentSeries() {
        return contentSeries;
    }

    public String getContentSeason() {
        return contentSeason;
    }

    public String getDnum() {
        return dnum;
    }
    public String getCoppa() {
        return coppa;
    }
    public String getContentCat() {
        return contentCat;
    }
    public String getContentTitle() {
        return contentTitle;
    }

    public String getContentId() {
        return contentId;
    }

    public String getDevice() {
        return device;
    }

    public String getDeviceLanguage() {
        return deviceLanguage;
    }

    public String getGdprConsent() {
        return gdprConsent;
    }

    public String getGdpr() {
        return gdpr;
    }

    /**
     * Sent only in the VAST tag body, and under the capitalised key ProductionQuality, unlike most
     * keys.
     */
    public Integer getProductionQuality() {
        return productionQuality;
    }

    public Integer getPodSequence() {
        return podSequence;
    }

    public String getSchain() {
        return schain;
    }

    /**
     * The getter and setter use the capitalised name TUID, and the value is sent under the key
     * TUID, while the field itself is lower case.
     */
    public String getTUID() {
        return tuid;
    }

    public Integer getDnt() {
        return dnt;
    }

    public String getMediaCp() {
        return mediaCp;
    }

    /**
     * Read only by updateFromRequestParams, which treats an empty string and null alike and keeps
     * its own store URL in both cases.
     */
    public String getAppStoreUrl() { return appStoreUrl; }

    public String getDeviceMake() { return deviceMake; }

    public String getDeviceModel() { return deviceModel; }

    /**
     * Setters on a built instance change the object that VastAdRequestParams holds by reference,
     * so changed content values appear in the next body it generates. Device make, model and store
     * URL were copied when the instance was set, so they need setRequestParams or
     * updateFromRequestParams to be called again.
     */
    public void setAppCat(String appCat) {
        this.appCat = appCat;
    }

    public void setAppDomain(String appDomain) {
        this.appDomain = appDomain;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setContentEpisode(String contentEpisode) {
        this.contentEpisode = contentEpisode;
    }

    public void setContentGenre(String contentGenre) {
        this.contentGenre = contentGenre;
    }

    public void setContentKeywords(String contentKeywords) {
        this.contentKeywords = contentKeywords;
    }

    public void setContentLanguage(String contentLanguage) {
        this.contentLanguage = contentLanguage;
    }

    public void setContentLength(String contentLength) {
        this.contentLength = contentLength;
    }

    public void setContentLivestream(Integer contentLivestream) {
        this.contentLivestream = contentLivestream;
    }

    public void setContentNetwork(String contentNetwork) {
        this.contentNetwork = contentNetwork;
    }

    public void setContentProducerName(String contentProducerName) {
        this.contentProducerName = contentProducerName;
    }

    public void setContentRating(String contentRating) {
        this.contentRating = contentRating;
    }

    public void setContentSeries(String contentSeries) {
        this.contentSeries = contentSeries;
    }

    public void setContentSeason(String contentSeason) {
        this.contentSeason = contentSeason;
    }

    public void setDnum(String dnum) {
        this.dnum = dnum;
    }
    public void setCoppa(String coppa) {
        this.coppa = coppa;
    }
    public void setContentCat(String contentCat) {
        this.contentCat = contentCat;
    }
    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setDeviceLanguage(String deviceLanguage) {
        this.deviceLanguage = deviceLanguage;
    }

    public void setGdprConsent(String gdprConsent) {
        this.gdprConsent = gdprConsent;
    }

    public void setGdpr(String gdpr) {
        this.gdpr = gdpr;
    }

    public void setProductionQuality(Integer productionQuality) {
        this.productionQuality = productionQuality;
    }

    public void setPodSequence(Integer podSequence) {
        this.podSequence = podSequence;
    }

    public void setSchain(String schain) {this.schain = schain;}

    public void setTUID(String tuid) {
        this.tuid = tuid;
    }

    public void setDnt(Integer dnt) {
        this.dnt = dnt;
    }

    public void setMediaCp(String mediaCp) {
        this.mediaCp = mediaCp;
    }

    public void setAppStoreUrl(String appStoreUrl) { this.appStoreUrl = appStoreUrl;}

    /**
     * Changing this on an instance already given to VastAdRequestParams leaves its deviceMake
     * unchanged until the instance is passed to it again.
     */
    public void setDeviceMake(String deviceMake) {  this.deviceMake = deviceMake; }

    public void setDeviceModel(String deviceModel) { this.deviceModel = deviceModel; }

    /**Use to build **/
    public static final class Builder {
        /**
         * Builder fields start at the defaults that the field comments above list: an empty string
         * for each String and 0 for each Integer. A build with no setter calls therefore produces
         * no null fields.
         */
        public String appCat = "";
        public String appDomain = "";
        public String area = "";
        public String channelName = "";
        public String contentEpisode = "";
        public String contentGenre = "";
        public String contentKeywords = "";
        public String contentLanguage = "";
        public String contentLength = "";
        /**
         * contentLivestream is one of four Integer fields, with productionQuality, podSequence and
         * dnt, that default to 0 rather than null.
         */
        public Integer contentLivestream = 0;
        public String contentNetwork = "";
        public String contentProducerName = "";
        public String contentRating = "";
        public String contentSeries = "";
        public String contentSeason = "";
        public String contentCat = "";
        public String contentTitle = "";
        public String contentId = "";
        public String coppa = "";
        public String dnum = "";
        public String device = "";
        public String deviceLanguage = "";
        public String gdprConsent = "";
        public String gdpr = "";
        public Integer productionQuality = 0;
        public Integer podSequence = 0;
        public String schain = "";
        public String tuid = "";
        public Integer dnt = 0;
        public String mediaCp = "";
        public String appStoreUrl = "";
        public String deviceMake = "";
        public String deviceModel = "";

        public Builder() { }

        /**
         * Each setter stores its argument without any check and returns this for chaining. Passing
         * null replaces the default, and build carries that null into the instance.
         */
        public Builder setAppCat(String appCat)                         { this.appCat = appCat; return this; }
        public Builder setAppDomain(String appDomain)                   { this.appDomain = appDomain; return this; }
        public Builder setArea(String area)                             { this.area = area; return this;}
        public Builder setChannelName(String channelName)               { this.channelName = channelName; return this;}
        public Builder setContentEpisode(String contentEpisode)         { this.contentEpisode = contentEpisode; return this; }
        public Builder setContentGenre(String contentGenre)             { this.contentGenre = contentGenre; return this; }
        public Builder setContentKeywords(String contentKeywords)       { this.contentKeywords = contentKeywords; return this; }
        public Builder setContentLanguage(String contentLanguage)       { this.contentLanguage = contentLanguage; return this; }
        public Builder setContentLength(String contentLength)           { this.contentLength = contentLength; return this; }
        public Builder setContentLivestream(Integer contentLivestream)  { this.contentLivestream = contentLivestream; return this; }
        public Builder setContentNetwork(String contentNetwork)         { this.contentNetwork = contentNetwork; return this; }
        public Builder setContentProducerName(String contentProducerName){ this.contentProducerName = contentProducerName; return this; }
        public Builder setContentRating(String contentRating)           { this.contentRating = contentRating; return this; }
        public Builder setContentSeries(String contentSeries)           { this.contentSeries = contentSeries; return this; }
        public Builder setContentSeason(String contentSeason)           { this.contentSeason = contentSeason; return this;}
        public Builder setContentCat(String contentCat)                 { this.contentCat = contentCat; return this;}
        public Builder setContentTitle(String contentTitle)             { this.contentTitle = contentTitle; return this;}
        public Builder setContentId(String contentId)                   { this.contentId = contentId; return this;}
        public Builder setCoppa(String coppa)                           { this.coppa = coppa; return this;}
        public Builder setDnum(String dnum)                             { this.dnum = dnum; return this;}
        public Builder setDevice(String device)                         { this.device = device; return this;}
        public Builder setDeviceLanguage(String deviceLanguage)         { this.deviceLanguage = deviceLanguage; return this;}
        public Builder setGdprConsent(String gdprConsent)               { this.gdprConsent = gdprConsent; return this;}
        public Builder setGdpr(String gdpr)                             { this.gdpr = gdpr; return this;}
        public Builder setProductionQuality(Integer productionQuality)  { this.productionQuality = productionQuality; return this;}
        public Builder setPodSequence(Integer podSequence)              { this.podSequence = podSequence; return this;}
        public Builder setSchain(String schain)                         { this.schain = schain; return this;}
        public Builder setTUID(String tuid)                             { this.tuid = tuid; return this;}
        public Builder setDnt(Integer dnt)                              { this.dnt = dnt; return this; }
        public Builder setMediaCp(String mediaCp)                       { this.mediaCp = mediaCp; return this; }
        public Builder setAppStoreUrl(String appStoreUrl)               { this.appStoreUrl = appStoreUrl; return this;}
        public Builder setDeviceMake(String deviceMake)                 { this.deviceMake = deviceMake; return this;}
        public Builder setDeviceModel(String deviceModel)               { this.deviceModel = deviceModel; return this;}

        /**
         * Each call creates a new RequestParams from the current builder values, so one builder
         * can produce several instances. Later setter calls on the builder do not change instances
         * already built, because every field is an immutable String or Integer.
         */
        public RequestParams build() {
            return new RequestParams(appCat, appDomain, area, channelName,
                    contentEpisode, contentGenre, contentKeywords, contentLanguage, contentLength, contentLivestream,
                    contentNetwork, contentProducerName, contentRating, contentSeries, contentSeason, contentCat, contentTitle, contentId,
                    coppa, dnum, device, deviceLanguage, gdprConsent, gdpr, productionQuality, podSequence, schain,
                    tuid, dnt, mediaCp, appStoreUrl, deviceMake, deviceModel);
        }
    }

}
