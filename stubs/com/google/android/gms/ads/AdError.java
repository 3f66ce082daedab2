/*
 * Plain stand-in for Google Mobile Ads (19.x API): why an ad could not be shown.
 */
package com.google.android.gms.ads;

/**
 * This stand-in never fails to show an ad, so none is ever made; the type exists for the callbacks
 * that take it.
 */
public class AdError {
}
