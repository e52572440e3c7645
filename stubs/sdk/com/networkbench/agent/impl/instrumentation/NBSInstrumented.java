// Stand-in for the NetworkBench (Tingyun) analytics marker annotation (not served by any registry).
package com.networkbench.agent.impl.instrumentation;

public @interface NBSInstrumented {
}
