/*
 * Declares no members of its own; GameApp passes an instance to ServiceManager.init.
 */
package com.elmemex.coloringbook;

import services.ServiceManager;

public final class ServiceInitCallback implements ServiceManager.InitListener {
}
