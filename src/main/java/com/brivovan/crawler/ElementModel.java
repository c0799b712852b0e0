/*
 * Base for models filled from jsoup HTML elements; JsoupPage hands fromElements every element of
 * the fetched document.
 */
package com.brivovan.crawler;

import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * html中的元素生成对应的数据实体
 */
public abstract class ElementModel extends Model {

    public abstract void fromElements(Elements elements);

    /**
     * 转化数据实体
     */
    public abstract void fromElement(Element element);
}
