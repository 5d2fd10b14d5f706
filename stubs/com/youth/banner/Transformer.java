// Stand-in for com.youth.banner's page transitions (not served): the one the app names.
package com.youth.banner;

public class Transformer {
    public static final int Default = 0;
}
