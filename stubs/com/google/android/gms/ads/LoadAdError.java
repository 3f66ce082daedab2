/*
 * Plain stand-in for Google Mobile Ads (19.x API): why an ad could not be loaded.
 */
package com.google.android.gms.ads;

/**
 * This stand-in never fails a load, so none is ever made; the type exists for the callbacks that
 * take it.
 */
public class LoadAdError extends AdError {
}
