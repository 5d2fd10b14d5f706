/*
 * Two permission name strings, reached through the nested class as Manifest.permission.permission
 * and Manifest.permission.healthbook.
 */
package cn.cyroro.healthbook;

/**
 * 权限常量类。
 */
public final class Manifest {
    public final static class permission {
        public static final String permission = "cn.cyroro.healthbook.userScores.permission";

        public static final String healthbook = "getui.permission.GetuiService.cn.cyroro.healthbook";

    }
}
