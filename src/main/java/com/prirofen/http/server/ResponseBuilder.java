/*
 * Fills an httpcore response from text, files, assets or streams, with text/html as the default
 * content type. Variables are added with putVariable. While the type is the default text/html and
 * at least one variable is set, bodies are read whole into a string and each "{name}" is replaced.
 * Otherwise files and streams are sent as entities without being read into memory. Every send ends
 * in sendEntity, which sets the Content-Type header and entity, so a later send replaces an
 * earlier one.
 */
package com.prirofen.http.server;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.entity.EntityTemplate;
import org.apache.http.entity.FileEntity;
import org.apache.http.entity.StringEntity;

public class ResponseBuilder {
    private HttpResponse response;
    private String contentType = "text/html";
    private HashMap<String, String> variables = new HashMap<String, String>();

    private String readFileAsString(File file) {
        String text = null;
        FileInputStream input = null;
        try {
            input = new FileInputStream(file);
            text = readStreamAsString(input);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text;
    }

    private String readStreamAsString(InputStream input) {
        String text = null;
        ByteArrayOutputStream out;
        try {
            out = new ByteArrayOutputStream();
            MultipartReader.copyStream(input, out, true);
            // Bytes are decoded with the platform default charset. The result is then re-encoded
            // by sendText, which uses UTF-8.
            text = new String(out.toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text;
    }

    private static String buildRedirectPage(String url) {
        // A zero-delay meta refresh sends the browser on to url.
        return "<html><head><meta http-equiv=\"Content-Language\" content=\"zh-CN\">" +
                "<meta HTTP-EQUIV=\"Content-Type\" CONTENT=\"text/html; charset=utf-8\">" +
                "<meta http-equiv=\"refresh\" content=\"0;url=" + url + "\">" +
                "<title></title></head>" +
                "<body></body></html>";
    }

    public ResponseBuilder(HttpResponse response) {
        this.response = response;
    }

    public ResponseBuilder putVariable(String name, String value) {
        this.variables.put(name, value);
        return this;
    }

    public void setStatus(int code) {
        this.response.setStatusCode(code);
    }

    public void sendAsset(Context context, String assetName) {
        InputStream input = null;
        try {
            // A missing asset is only logged, and the response is left without a body.
            input = context.getAssets().open(assetName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (input != null) {
            sendStream(input);
        }
    }

    public void sendFile(File file) {
        if (this.contentType == "text/html" && !this.variables.isEmpty()) {
            // If the file cannot be read, text is null and nothing is sent.
            String text = readFileAsString(file);
            if (text != null) {
                sendText(text);
            }
        } else {
            sendEntity(new FileEntity(file, this.contentType));
        }
    }

    public void sendStream(InputStream input) {
        if (this.contentType == "text/html" && !this.variables.isEmpty()) {
            sendText(readStreamAsString(input));
        } else {
            // The stream is copied only when the entity is written out, so it must stay open until
            // the response is sent.
            sendEntity(new EntityTemplate(new StreamContentProducer(this, input)));
        }
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void sendEntity(HttpEntity entity) {
        response.setHeader("Content-Type", this.contentType);
        response.setEntity(entity);
    }

    public void sendText(String content) {
        sendTextWithCharset(content, null);
    }

    public void sendTextWithCharset(String content, String charset) {
        if (this.contentType == "text/html" && !this.variables.isEmpty()) {
            // Example: with variable name="Bob", "Hi {name}" becomes "Hi Bob", and a null value is
            // written as "null".
            for (Map.Entry<String, String> item : this.variables.entrySet()) {
                String key = item.getKey();
                String value = item.getValue();
                if (key != null) {
                    if (value == null) {
                        value = "null";
                    }
                    content = content.replace("{" + key + "}", value);
                }
            }
        }

        StringEntity entity = null;
        try {
            // A null or blank charset falls back to UTF-8. If entity creation fails, a null entity
            // is still passed to sendEntity.
            if (charset == null || charset.trim().length() == 0) {
                entity = new StringEntity(content, "utf-8");
            } else {
                entity = new StringEntity(content, charset);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendEntity(entity);
    }

    public void sendRedirect(String uri) {
        sendText(buildRedirectPage(uri));
    }
}
