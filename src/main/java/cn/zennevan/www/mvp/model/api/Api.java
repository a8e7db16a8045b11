/*
 * Shared request constants: a base domain and a success code for responses.
 */
package cn.zennevan.www.mvp.model.api;

public interface Api {
    /**
     * Read once when the interface is initialized, so the app.api.url property must be set before
     * then.
     */
    String APP_DOMAIN = System.getProperty("app.api.url", "https://api.appservice.example");
    String RequestSuccess = "0";
}
