/*
 * Four integer level constants, held in an abstract class with no other members.
 */
package com.selnelor.android.hiMemService.utils;

public abstract class MemLevel {
    public static final int TEST_MONKEY = 4;
    public static final int MEDIA_NORMAL = 1;
    public static final int MEDIA_HIGHT = 2;
    public static final int MEDIA_LOW = 3;
}
