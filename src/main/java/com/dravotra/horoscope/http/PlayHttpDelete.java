/*
 * Apache HttpClient request that reports DELETE as its method yet, by extending the
 * entity-enclosing base, can carry a request body.
 */
package com.dravotra.horoscope.http;

import java.net.URI;

import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;

public class PlayHttpDelete extends HttpEntityEnclosingRequestBase {

    public PlayHttpDelete() {
        super();
    }

	public PlayHttpDelete(final URI uri) {
        super();
        setURI(uri);
    }

    /**
     * URI.create throws IllegalArgumentException on a malformed string.
     */
    public PlayHttpDelete(final String uri) {
        super();
        setURI(URI.create(uri));
    }

    @Override
    public String getMethod() {
        return METHOD_NAME;
    }

    public final static String METHOD_NAME = "DELETE";
	
}
