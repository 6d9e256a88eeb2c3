/*
 * Wraps an httpcore request and gathers string parameters into one map. The map is filled from the
 * URI query and from a form-url-encoded body, and later entries replace earlier ones with the same
 * name. Also exposes the request URI and path, and checks the first User-Agent header for a mobile
 * client.
 */
package com.prirofen.http.server;

import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Scanner;

import org.apache.http.Header;
import org.apache.http.HeaderIterator;
import org.apache.http.HttpEntity;
import org.apache.http.HttpRequest;
import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.util.EntityUtils;

public class RequestParams {
    private String matchedPath;
    private HttpRequest request;
    private HashMap<String, String> params;

    public RequestParams(HttpRequest request) {
        this.request = request;
        this.params = new HashMap<String, String>();
    }

    /**
     * Returns an empty immutable list unless the entity is form-url-encoded and non-empty. A read
     * failure is swallowed and also yields the empty list. Reading consumes the entity's content.
     */
    private static List<NameValuePair> parseEntityParams(HttpEntity entity, String charset) {
        List<NameValuePair> nvps = Collections.emptyList();

        if (URLEncodedUtils.isEncoded(entity)) {
            String content = null;
            try {
                content = EntityUtils.toString(entity);
            } catch (IOException e) {
            }
            if (content != null && content.length() > 0) {
                nvps = new ArrayList<NameValuePair>();
                Scanner s = new Scanner(content);

                // Appends the decoded name/value pairs of the body to nvps.
                URLEncodedUtils.parse(nvps, s, charset == null ? null : charset);
            }
        }

        return nvps;
    }

    public void setMatchedPath(String path) {
        this.matchedPath = path;
    }

    public String getUri() {
        return request.getRequestLine().getUri();
    }

    /**
     * The request path: the URI without its query string.
     */
    public String getPath() {
        String uri = getUri();
        int index = uri.indexOf('?');
        // Example: "/a/b?x=1" gives "/a/b".
        return index == -1 ? uri : uri.substring(0, index);
    }

    public String getParam(String name) {
        return this.params.get(name);
    }

    public void putParam(String name, String value) {
        // Null names are dropped, but null values are stored. As a result, getParam returns null
        // both for a missing name and for a null value.
        if (name != null) {
            params.put(name, value);
        }
    }

    public void addParamsFromUri(URI uri) {
        if (uri != null) {
            List<NameValuePair> list = URLEncodedUtils.parse(uri, "UTF-8");
            if (list != null && list.size() > 0) {
                for (NameValuePair item : list) {
                    // Duplicate names keep the last value; "?x=1&x=2" leaves x as "2".
                    this.params.put(item.getName(), item.getValue());
                }
            }
        }
    }

    public void addParamsFromEntity(HttpEntity entity) {
        if (entity != null) {
            List<NameValuePair> list = parseEntityParams(entity, "UTF-8");
            if (list != null && list.size() > 0) {
                for (NameValuePair item : list) {
                    this.params.put(item.getName(), item.getValue());
                }
            }
        }
    }

    public boolean isMobileAgent() {
        String userAgent = null;
        HeaderIterator iterator = request.headerIterator();
        while (iterator.hasNext()) {
            Header header = iterator.nextHeader();
            // Header names are compared case-insensitively, and only the first User-Agent header
            // is used.
            if ("User-Agent".equalsIgnoreCase(header.getName())) {
                userAgent = header.getValue();
                break;
            }
        }

        // 是否是手机的http请求
        boolean isMobile = false;
        // Without a User-Agent header the request counts as not mobile.
        if (userAgent != null) {
            isMobile = UserAgentChecker.isMobile(userAgent);
        }

        return isMobile;
    }

}
