/*
 * Parses an XML string and maps the name of each direct child of the root element to that child's
 * text, with external entities turned off.
 */
package com.core.utils.file.xml;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.xml.sax.InputSource;

/**
 * 读取xml文件帮助类
 */
public class XMLHelper {

	/**
	 * 解析xml字符串，返回根节点下每个子节点的名称与文本
	 * 
	 * @param xmlString xml内容
	 * @return 子节点名称到文本的map，解析失败时返回null
	 */
	public static Map<String, String> passXMLString(String xmlString) {
		Map<String,String> map = new HashMap<String, String>();
		java.io.StringReader reader = new java.io.StringReader(xmlString);
		InputSource inputSource = new InputSource(reader);
		SAXBuilder builder = new SAXBuilder();
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		try {
			Document document = builder.build(inputSource);

			Element root = document.getRootElement();
			List<Element> childList = root.getChildren();
			Iterator<Element> itr = childList.iterator();
			while (itr.hasNext()) {
				Element element = itr.next();
				System.out.println(element.getName()+":"+element.getText());
				// A later child with the same name overwrites an earlier one. getText returns only
				// the element's own text, not the text of nested elements.
				map.put(element.getName(), element.getText());
			}

		} catch (Exception e) {
			e.printStackTrace();
			// Any parse error makes the whole result null rather than a partial map.
			map = null;
		}
		reader.close();
		return map;
	}

}
