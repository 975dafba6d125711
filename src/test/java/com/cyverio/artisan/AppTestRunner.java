package com.cyverio.artisan;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import stubserver.ArtisanServer;

/**
 * Robolectric with the server replacement: starts it once per JVM on a loopback port and points the app
 * at it (the artisan.server property that HttpConstant.httpHead reads) before any app class loads. The
 * server's classes stay outside the sandbox, so every test class talks to the one server.
 */
public class AppTestRunner extends RobolectricTestRunner {

    static {
        if (System.getProperty("artisan.server") == null) {
            try {
                System.setProperty("artisan.server", ArtisanServer.start(0));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            // The AMap location stand-in reports this place (合肥市蜀山区).
            System.setProperty("artisan.location.latitude", "31.8220");
            System.setProperty("artisan.location.longitude", "117.2336");
            System.setProperty("artisan.location.city", "合肥市");
            System.setProperty("artisan.location.district", "蜀山区");
            System.setProperty("artisan.location.adcode", "340104");
        }
    }

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("stubserver")
                .build();
    }
}
