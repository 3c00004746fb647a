/*
 * An empty FileProvider subclass that adds nothing to the inherited behaviour.
 */
package com.yq008.ERP.util;

import android.support.v4.content.FileProvider;

public class ImagePickerProvider extends FileProvider {
}
