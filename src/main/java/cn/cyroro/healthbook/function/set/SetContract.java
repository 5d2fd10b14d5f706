package cn.cyroro.healthbook.function.set;

/**
 * 描述: 设置契约
 */

public class SetContract {

}
