package com.google.ads;

/** Stand-in for the AdMob SDK: what an ad callback names as its source. */
public interface Ad {
}
