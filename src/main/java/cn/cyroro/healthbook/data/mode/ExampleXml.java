package cn.cyroro.healthbook.data.mode;

import org.simpleframework.xml.Root;

/**
 * 文件名：ExampleXml
 * 描    述：XML 标签 实例
 */
@Root
public class ExampleXml {
}
