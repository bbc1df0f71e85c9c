/*
 * Subclasses the AndroidX FileProvider unchanged, inheriting all its behavior.
 */
package com.c7.android.switchit.utils;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
