/*
 * Bundles the settings a pusher needs: its own domain, the app key and secret, the push proxy
 * endpoint, HTTP client settings and an optional thread pool for asynchronous sends. The
 * constructors form a chain in which each wider one calls a narrower one and then sets its own
 * extra field. Any field a constructor is not given keeps its initial value: the proxy URL from
 * GlobalData, a fresh ClientConfiguration, and a null pool. The setters can replace any field
 * after construction, and none of them checks its input.
 */
package com.netease.push.config;

import com.netease.push.http.ClientConfiguration;

import java.util.concurrent.ExecutorService;

public class PusherConfiguration {
      
    /**
     * Domain, key and secret stay null after the no-argument constructor until their setters are
     * called.
     */
    private String myDomain = null;
    private String appKey = null;
    private String appSecret = null;
    /**
     * Default endpoint, replaced only by the constructors that take a URL or by setPushProxyURL.
     */
    private String pushProxyURL = GlobalData.PUSH_PROXY_URL;
    private ClientConfiguration clientConfiguration = new ClientConfiguration();
    /**
     * No default pool is created, so this stays null unless a constructor or setAsyncPusherPool
     * supplies one.
     */
    private ExecutorService asyncPusherPool;
     
    public PusherConfiguration(){
    }
    
    public PusherConfiguration(String myDomain, String appKey,
            String appSecret) {
        super();
        this.myDomain = myDomain;
        this.appKey = appKey;
        this.appSecret = appSecret;
    }

    public PusherConfiguration(String myDomain, String appKey,
            String appSecret, String pushProxyUrl) {
        // Delegating first keeps the domain, key and secret assignments in one place before the
        // URL default is overwritten.
        this(myDomain, appKey, appSecret);
        this.pushProxyURL = pushProxyUrl;
    }
    public PusherConfiguration(String myDomain, String appKey,
            String appSecret, String pushProxyURL,
            ClientConfiguration clientConfiguration) {
        // The pool is left null on this path.
        this(myDomain, appKey, appSecret, pushProxyURL);
        this.clientConfiguration = clientConfiguration;
    }
    /**
     * This path keeps the default ClientConfiguration and sets only the pool.
     */
    public PusherConfiguration(String myDomain, String appKey,
            String appSecret, String pushProxyURL, ExecutorService asyncPusherPool) {
        this(myDomain, appKey, appSecret, pushProxyURL);
        this.asyncPusherPool = asyncPusherPool;
    }
    
    public PusherConfiguration(String myDomain, String appKey,
            String appSecret, String pushProxyURL,
            ClientConfiguration clientConfiguration,ExecutorService asyncPusherPool ) {
        // Goes through the ClientConfiguration constructor and then adds the pool, so both
        // non-default values end up set.
        this(myDomain, appKey, appSecret, pushProxyURL, clientConfiguration);
        this.asyncPusherPool = asyncPusherPool;
    }
    public String getMyDomain() {
        return myDomain;
    }
    public void setMyDomain(String myDomain) {
        this.myDomain = myDomain;
    }
    public String getAppKey() {
        return appKey;
    }
    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }
    public String getAppSecret() {
        return appSecret;
    }
    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }
    public String getPushProxyURL() {
        return pushProxyURL;
    }
    public void setPushProxyURL(String pushProxyUrl) {
        this.pushProxyURL = pushProxyUrl;
    }
    
    public ClientConfiguration getClientConfiguration() {
        return clientConfiguration;
    }
    public void setClientConfiguration(ClientConfiguration clientConfiguration) {
        this.clientConfiguration = clientConfiguration;
    }
    public ExecutorService getAsyncPusherPool() {
        return asyncPusherPool;
    }
    public void setAsyncPusherPool(ExecutorService asyncPusherPool) {
        this.asyncPusherPool = asyncPusherPool;
    }
}
