package com.elvavik.http.volley;

/**
 * Marks a screen that takes request results. SplashActivity implements it and is handed no
 * result, so it declares no method.
 */
public interface VoListener {
}
