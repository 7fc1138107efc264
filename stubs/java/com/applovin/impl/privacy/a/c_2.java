// Stand-in for an internal class of the AppLovin SDK (obfuscated name): the consent flow manager,
// which keeps the flow that completed last.
package com.applovin.impl.privacy.a;

public class c_2 {
    public com.applovin.impl.privacy.a.a_2 completedFlow;

    public static void d(c_2 manager, com.applovin.impl.privacy.a.a_2 flow) {
        manager.completedFlow = flow;
    }

    public interface a_2 {
        void onFlowCompleted(com.applovin.impl.privacy.a.a_2 flow);
    }
}
