/*
 * Callback contract with one action, moveToLastPage, for when a requested page doesn't exist.
 */
package cn.cyroro.healthbook.view.cusInterface;

/**
 * @Description 翻页时，当前页不存在时的动作
 * 
 */
public interface IOnPageNotExistedListener {

	public abstract void moveToLastPage();
}
