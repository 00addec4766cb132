/*
 * Stand-in for the Sourcepoint consent library (com.sourcepoint:cmplibrary), which no registry
 * here serves. It offers only what PrivacyCmpActivity calls; there is no consent service behind it.
 */
package com.sourcepoint.cmplibrary.model.exposed;

public enum MessageType {
    OTT
}
