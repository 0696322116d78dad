// Small working replacement for the xUtils library, written from the app's calls: query-string parameters and multipart body parts.
package com.lidroid.xutils.http;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class RequestParams {
    private final List<NameValuePair> queryStringParams = new ArrayList<NameValuePair>();
    private final List<Object[]> bodyParams = new ArrayList<Object[]>();

    public void addQueryStringParameter(String name, String value) {
        queryStringParams.add(new BasicNameValuePair(name, value));
    }

    public void addQueryStringParameter(List<NameValuePair> nameValuePairs) {
        queryStringParams.addAll(nameValuePairs);
    }

    /** The live list: removing from it removes the parameter. */
    public List<NameValuePair> getQueryStringParams() {
        return queryStringParams;
    }

    /** A text part of the multipart/form-data body. */
    public void addBodyParameter(String name, String value) {
        bodyParams.add(new Object[] { name, value, null });
    }

    /** A file part of the multipart/form-data body. */
    public void addBodyParameter(String key, InputStream stream, long length, String fileName) {
        bodyParams.add(new Object[] { key, stream, fileName });
    }

    String queryString() throws IOException {
        StringBuilder sb = new StringBuilder();
        for (NameValuePair p : queryStringParams) {
            sb.append(sb.length() == 0 ? "" : "&").append(URLEncoder.encode(p.getName(), "UTF-8"))
                    .append('=').append(URLEncoder.encode(p.getValue(), "UTF-8"));
        }
        return sb.toString();
    }

    /** The multipart body, or null when there are no body parts. */
    byte[] multipartBody(String boundary) throws IOException {
        if (bodyParams.isEmpty()) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Object[] part : bodyParams) {
            boolean text = part[1] instanceof String;
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + part[0] + "\""
                    + (text ? "" : "; filename=\"" + part[2] + "\"\r\nContent-Type: application/octet-stream") + "\r\n\r\n")
                    .getBytes(StandardCharsets.UTF_8));
            out.write(text ? ((String) part[1]).getBytes(StandardCharsets.UTF_8) : ((InputStream) part[1]).readAllBytes());
            out.write("\r\n".getBytes(StandardCharsets.UTF_8));
        }
        out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        return out.toByteArray();
    }
}
