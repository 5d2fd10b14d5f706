// Stand-in for com.youth.banner's style constants (not served): the one style the app names.
package com.youth.banner;

public class BannerConfig {
    public static final int NOT_INDICATOR = 0;
}
