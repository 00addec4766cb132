/*
 * Nested part of a ConfigData entry, filled by Gson from the config reply; no reader looks into it.
 */
package com.ralsadex.ff.component.overseabasebusiness.bean;

public class ConfigLdp {
}
