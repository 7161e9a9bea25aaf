/*
 * Subclasses RequestOptions without adding any options or behaviour.
 */
package com.belneto.pixiaomao.utils;

import com.bumptech.glide.request.RequestOptions;

public class GlideOptions extends RequestOptions {
}
