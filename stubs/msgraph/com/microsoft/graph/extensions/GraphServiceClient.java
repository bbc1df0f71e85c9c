// Stand-in for com.microsoft.graph.extensions.GraphServiceClient (and the request builders of
// /me/events) of the old Microsoft Graph Android SDK (msgraph-sdk-android), which no registry here
// serves. Microsoft's calendar is an outside service: a request is first authenticated by the
// config's provider, and as no account can sign in here, it ends in the callback's failure.
package com.microsoft.graph.extensions;

import android.os.Handler;
import android.os.Looper;

import com.microsoft.graph.concurrency.ICallback;
import com.microsoft.graph.core.ClientException;
import com.microsoft.graph.core.IClientConfig;
import com.microsoft.graph.http.HttpMethod;
import com.microsoft.graph.http.IHttpRequest;
import com.microsoft.graph.options.HeaderOption;
import com.microsoft.graph.options.Option;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Entry point to Microsoft Graph: builds the requests of the signed-in user's resources.
 */
public class GraphServiceClient {

    private static final String SERVICE_ROOT = "https://graph.microsoft.com/v1.0";

    private final IClientConfig config;

    GraphServiceClient(IClientConfig config) {
        this.config = config;
    }

    public UserRequestBuilder getMe() {
        return new UserRequestBuilder(SERVICE_ROOT + "/me");
    }

    public static class Builder {
        private IClientConfig config;

        public Builder fromConfig(IClientConfig config) {
            this.config = config;
            return this;
        }

        public GraphServiceClient buildClient() {
            return new GraphServiceClient(config);
        }
    }

    public class UserRequestBuilder {
        private final String url;

        UserRequestBuilder(String url) {
            this.url = url;
        }

        public EventCollectionRequestBuilder getEvents() {
            return new EventCollectionRequestBuilder(url + "/events");
        }
    }

    public class EventCollectionRequestBuilder {
        private final String url;

        EventCollectionRequestBuilder(String url) {
            this.url = url;
        }

        public EventCollectionRequest buildRequest() {
            return new EventCollectionRequest(url);
        }
    }

    public class EventCollectionRequest implements IHttpRequest {
        private final String url;
        private final List<HeaderOption> headers = new ArrayList<>();
        private boolean useCaches;

        EventCollectionRequest(String url) {
            this.url = url;
        }

        /**
         * Creates the event in the user's calendar; the outcome comes back on the main thread.
         */
        public void post(Event event, ICallback<Event> callback) {
            ClientException error;
            try {
                config.getAuthenticationProvider().authenticateRequest(this);
                error = new ClientException("Microsoft Graph cannot be reached from this build", null);
            } catch (ClientException e) {
                error = e;
            }
            ClientException failure = error;
            new Handler(Looper.getMainLooper()).post(() -> callback.failure(failure));
        }

        @Override
        public URL getRequestUrl() {
            try {
                return new URL(url);
            } catch (MalformedURLException e) {
                throw new ClientException("Invalid URL " + url, e);
            }
        }

        @Override
        public HttpMethod getHttpMethod() {
            return HttpMethod.POST;
        }

        @Override
        public List<HeaderOption> getHeaders() {
            return headers;
        }

        @Override
        public List<Option> getOptions() {
            return Collections.emptyList();
        }

        @Override
        public void addHeader(String name, String value) {
            headers.add(new HeaderOption(name, value));
        }

        @Override
        public void setUseCaches(boolean useCaches) {
            this.useCaches = useCaches;
        }

        @Override
        public boolean getUseCaches() {
            return useCaches;
        }
    }
}
