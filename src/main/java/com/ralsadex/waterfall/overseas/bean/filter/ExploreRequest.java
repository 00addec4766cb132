/*
 * Request parameters for an explore or filter query. It extends BaseRequest with paging, range,
 * keyword, type and id fields, all kept as strings. getKeyWord returns the keyword with "&" and
 * "+" percent-encoded, while getOriginalKeyword returns it raw. toString prints paging and
 * BaseRequest fields but leaves out keyword, typeCode and condition.
 */
package com.ralsadex.waterfall.overseas.bean.filter;

import com.ralsadex.waterfall.overseas.http.request.BaseRequest;

public class ExploreRequest extends BaseRequest {

    /**
     * Paging values are strings, so callers format the numbers themselves; nothing here validates
     * them.
     */
    public String pageNo;

    public String pageSize;

    public String platform;

    public String from;

    public String to;

    public String keyword;

    public String typeCode;

    public String id;

    /**
     * Set through setCondition; it has no getter in this class.
     */
    public FilterCondition condition;

    public String getPageNo() {
        return this.pageNo;
    }

    public String getPageSize() {
        return this.pageSize;
    }

    public String getFrom() {
        return this.from;
    }

    public String getTo() {
        return this.to;
    }

    public String getId() {
        return this.id;
    }

    public String getKeyWord() {
        // Worked example: "Tom & Jerry+1" becomes "Tom %26 Jerry%2B1". Only these two characters
        // are escaped, so spaces and "%" pass through unchanged. A null keyword returns null.
        String keyWordFormat = null;
        if (this.keyword != null) {
            keyWordFormat = this.keyword;
        }
        if (keyWordFormat != null) {
            if (keyWordFormat.contains("&")) {
                keyWordFormat = keyWordFormat.replace("&", "%26");
            }
            if (keyWordFormat.contains("+")) {
                keyWordFormat = keyWordFormat.replace("+", "%2B");
            }
        }
        return keyWordFormat;
    }

    public String getOriginalKeyword() {
        return this.keyword;
    }

    public String getTypeCode() {
        return this.typeCode;
    }

    public void setCondition(FilterCondition condition) {
        this.condition = condition;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKeyWord(String keyword) {
        this.keyword = keyword;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ExploreRequest{");
        sb.append("pageNo='").append(pageNo).append('\'');
        sb.append(", pageSize='").append(pageSize).append('\'');
        // zone, language, clientType and dnum are inherited from BaseRequest.
        sb.append(", zone='").append(zone).append('\'');
        sb.append(", language='").append(language).append('\'');
        sb.append(", platform='").append(platform).append('\'');
        sb.append(", clientType='").append(clientType).append('\'');
        sb.append(", dnum='").append(dnum).append('\'');
        sb.append(", from='").append(from).append('\'');
        sb.append(", to='").append(to).append('\'');
        sb.append(", id='").append(id).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
