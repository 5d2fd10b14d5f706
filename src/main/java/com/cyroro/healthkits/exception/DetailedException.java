/*
 * Checked exception that keeps the message it was built with in its own detail field, returned by
 * getDetail.
 */
package com.cyroro.healthkits.exception;

/**
 * 带详细描述的异常
 * 
 */
public class DetailedException extends Exception
{
    /**
     * Only the two constructors that take a String set this; the no-argument and cause-only
     * constructors leave it null.
     */
    private String detail;

    /**
     * 抛出一个{@code DetailedException}对象
     */
    public DetailedException()
    {
        super();
    }

    /**
     * 抛出一个{@code DetailedException}对象包含详细的描述信息
     * 
     * @param detailMessage
     *            含有该异常详细描述信息的Message对象
     */
    public DetailedException(String detailMessage)
    {
        super(detailMessage);
        detail = detailMessage;
    }

    /**
     * 抛出一个{@code DetailedException}对象包含此异常的详细描述信息和一个Cause对象
     * 
     * @param detailMessage
     *            含有该异常详细描述信息的Message对象
     * @param throwable
     *            用于设置此异常的Cause对象
     */
    public DetailedException(String detailMessage, Throwable throwable)
    {
        super(detailMessage, throwable);
        detail = detailMessage;
    }

    /**
     * 抛出一个{@code DetailedException}对象包含一个Cause对象
     * 
     * @param throwable
     *            此异常的Cause对象
     */
    public DetailedException(Throwable throwable)
    {
        // Exception(Throwable) uses cause.toString() as the message, but detail is still left null
        // here.
        super(throwable);
    }

    public String getDetail()
    {
        return detail;
    }
}
