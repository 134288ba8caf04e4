/*
 * An empty final class with no members, so nothing can extend it.
 */
package com.sj.android.app;

public final class AppConfig {
}
