package com.daltavia.utils;

import com.bumptech.glide.request.RequestOptions;

/**
 * The options type GlideRequests keeps (see its setRequestOptions); GlideRequest changes them.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
