package com.ralsadex.waterfall.overseas.bean.filter;

import java.io.Serializable;

/**
 * The filter choices sent with an explore request.
 */
public class FilterCondition implements Serializable {
}
