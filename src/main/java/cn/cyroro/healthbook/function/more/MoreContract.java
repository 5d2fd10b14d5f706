/*
 * Holds no members, state or behaviour; it is an empty class.
 */
package cn.cyroro.healthbook.function.more;

public class MoreContract {
}
