/*
 * Declares an activity that inherits all behavior from DetailWebViewActivity unchanged.
 */
package com.elvavik

class TransparentWebViewActivity : DetailWebViewActivity() {
}
