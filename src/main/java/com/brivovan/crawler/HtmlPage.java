/*
 * Fetches an HTML page with jsoup, takes the text of the first element matching htmlTag, decodes
 * it through NKComm and passes it to JsonPage.handleResponse for parsing and reporting. An
 * optional JSON url config lists url/htmlTag pairs that getRequestUrl walks in rotation, so each
 * retry started by HtmlFetchTask tries the next entry. Without a config, requestUrl and the tag
 * from withHtmlTag are used.
 */
package com.brivovan.crawler;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brivovan.utils.NKComm;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * 用Jsoup加载网页并按html标签提取内容的页面
 */
public abstract class HtmlPage extends JsonPage {
    int timeout = 20 * 1000; // 加载超时
    int retryCount = 5; // 重试被次数
    String userAgent = "Mozilla/5.0 (Windows NT 5.1; rv:5.0) Gecko/20100101 Firefox/5.0"; // 配置的user Agent
    String lastError;
    int currentIndex = 0;
    String htmlTag = ""; // html标签
    private JSONArray urlConfig; // 持有的url地址列表
    private Class<?> modelClass; // 解析对应的类名

    protected HtmlPage(Context context) {
        super(context);
    }

    /**
     * Returns empty when nothing matches, the text is empty, or decoding throws; handleHtml treats
     * empty as a failed attempt.
     */
    protected String extractContent(Document doc) {
        String result = "";
        Element e = doc.select(htmlTag).first();
        if (e != null) {
            String html = e.text();
            if (!TextUtils.isEmpty(html)) {
                try {
                    result = NKComm.getInstance().stringDecode(html);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * Returns true once non-empty text has reached handleResponse; empty text or an exception
     * gives false, and HtmlFetchTask then retries.
     */
    protected boolean handleHtml(boolean success, Document document) {
        boolean result = true;
        try {
            if (success) {
                String html = extractContent(document);

                if (!TextUtils.isEmpty(html)) {
                    handleResponse(html, true);
                    result = true;
                } else {
                    result = false;
                }
            } else {
                result = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    public Class getClz() {
        return this.modelClass;
    }

    @Override
    public Model getModel() {
        return model;
    }

    @Override
    public String getRequestUrl() {

        String url = this.requestUrl;
        if (urlConfig != null && urlConfig.size() > 0) {
            // Each entry needs url and htmlTag keys; the tag read here is the one extractContent
            // selects with, so it follows the chosen url.
            JSONObject obj = urlConfig.getJSONObject(currentIndex);
            url = obj.getString("url");
            this.htmlTag = obj.getString("htmlTag");
            // 配置的每一个都尝试请求一次
            currentIndex = currentIndex + 1;
            // With 3 entries and currentIndex 2, entry 2 is used and the index wraps to 0.
            if (currentIndex >= urlConfig.size()) {
                currentIndex = 0;
            }
        }

        return url;
    }

    @Override
    public boolean parseContent(String content) {
        // Reached when no JsonModel is set; fastjson builds an instance of the class given to
        // withClass from the decoded text.
        this.model = (Model) JSONObject.parseObject(content, this.modelClass);
        return true;
    }

    @Override
    public void request() {
        resetCancelled();
        Thread fetchTask = new Thread(new HtmlFetchTask(this));
        fetchTask.start();
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public HtmlPage withClass(Class cls) {
        this.modelClass = cls;
        return this;
    }

    public HtmlPage withHtmlTag(String tag) {
        this.htmlTag = tag;
        return this;
    }

    public HtmlPage withUrlConfig(String url) {
        try {
            // A malformed config is only printed, leaving any earlier urlConfig in place.
            urlConfig = JSON.parseArray(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }
}
