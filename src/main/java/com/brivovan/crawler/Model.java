package com.brivovan.crawler;

import java.io.Serializable;

/**
 * 数据实体类基类,用于解析成功的数据.
 */
public abstract class Model implements Serializable {
}
