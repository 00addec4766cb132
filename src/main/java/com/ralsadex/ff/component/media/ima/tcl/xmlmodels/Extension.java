/*
 * One Extension element of a VAST document; nothing reads its content.
 */
package com.ralsadex.ff.component.media.ima.tcl.xmlmodels;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("Extension")
public class Extension {
}
