/*
 * Holds what one request needs: the url, its two listeners and a timeout. It also turns the
 * subclass's getParams() map into the application/x-www-form-urlencoded bytes that HttpQueue
 * POSTs.
 */
package request;

import net.ErrorListener;
import net.ResponseListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import net.RequestBodyException;
import net.TimeoutRetryPolicy;

/** A POST of the params that getParams() gives, as a UTF-8 form body, to url. */
public abstract class BaseRequest {
    public final String url;
    public final ResponseListener listener;
    public final ErrorListener errorListener;
    /**
     * Defaults to 2500 ms; the field is not final, so it can be replaced before the request is
     * sent.
     */
    public TimeoutRetryPolicy retryPolicy = new TimeoutRetryPolicy(2500);

    public BaseRequest(String url, ResponseListener listener, ErrorListener errorListener) {
        this.url = url;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    /** The form fields; null for none. A null value is sent empty. */
    public abstract Map getParams();

    public byte[] getBody() throws RequestBodyException {
        Map<?, ?> params = getParams();
        StringBuilder body = new StringBuilder();
        // No params gives an empty body of zero bytes.
        if (params != null) {
            try {
                // Fields follow the map's iteration order; example: {a=x y, b=null} gives
                // a=x+y&b=.
                for (Map.Entry<?, ?> entry : params.entrySet()) {
                    if (body.length() > 0) {
                        body.append('&');
                    }
                    // A null key is sent as the text null.
                    body.append(URLEncoder.encode(String.valueOf(entry.getKey()), "UTF-8")).append('=');
                    if (entry.getValue() != null) {
                        body.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
                    }
                }
            } catch (UnsupportedEncodingException e) {
                throw new RequestBodyException("Encoding not supported: UTF-8", e);
            }
        }
        return body.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }
}
