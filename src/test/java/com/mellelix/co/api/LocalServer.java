/*
 * Test helper that swaps the static ImdbLookup.client for a copy whose interceptor points every
 * request at a local MockWebServer. stop restores the saved client, so each start needs a matching
 * stop, or later tests keep hitting a server that has shut down.
 */
package com.mellelix.co.api;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A local server that every request of the app goes to: ImdbLookup.client sends each URL there, with
 * its path kept, until stop().
 */
public final class LocalServer {
    private static final OkHttpClient APP_CLIENT = ImdbLookup.client;

    public static MockWebServer start() throws IOException {
        MockWebServer server = new MockWebServer();
        server.start();
        ImdbLookup.client = APP_CLIENT.newBuilder().addInterceptor(c -> c.proceed(c.request().newBuilder().url(c.request().url()
                .newBuilder().scheme("http").host(server.getHostName()).port(server.getPort()).build()).build())).build();
        return server;
    }

    /**
     * Serves the pages by path (404 for others), noting each path asked in hits.
     */
    public static MockWebServer start(Map<String, MockResponse> pages, List<String> hits) throws IOException {
        MockWebServer server = start();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Recorded before the lookup, so paths answered with 404 appear in hits too.
                hits.add(request.getRequestUrl().encodedPath());
                MockResponse page = pages.get(request.getRequestUrl().encodedPath());
                return page == null ? new MockResponse().setResponseCode(404) : page;
            }
        });
        return server;
    }

    public static void stop(MockWebServer server) throws IOException {
        // The client is restored before shutdown, so it is back even if shutdown throws.
        ImdbLookup.client = APP_CLIENT;
        server.shutdown();
    }
}
