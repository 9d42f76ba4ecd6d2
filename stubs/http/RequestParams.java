// Stand-in for an HTTP request builder (url and headers).
package http;

public class RequestParams {
    public Object url;
    public Object config;
}
