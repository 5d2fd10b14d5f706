/*
 * Abstract checked exception; every concrete subclass must implement the no-argument recover
 * method.
 */
package com.cyroro.healthkits.exception;

/**
 * 可恢复型异常类
 */
public abstract class RecoverableException extends Exception
{
    public abstract void recover();
}
