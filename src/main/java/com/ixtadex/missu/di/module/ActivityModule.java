/*
 * An empty class with no state and no providers.
 */
package com.ixtadex.missu.di.module;

public class ActivityModule {
}
