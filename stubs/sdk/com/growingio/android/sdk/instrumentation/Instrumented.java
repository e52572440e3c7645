// Stand-in for the GrowingIO analytics marker annotation (not served by any registry).
package com.growingio.android.sdk.instrumentation;

public @interface Instrumented {
}
