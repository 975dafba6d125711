package com.cyverio.artisan;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * BitmapFactory.decodeFile (the photo screens and the image compressor call it) closes its file through
 * IoBridge.closeAndSignalBlockedThreads, which Robolectric runs by reflection into java.io.FileDescriptor;
 * Java 17 refuses that unless the test JVM opens java.io. This closes the descriptor through the JDK instead.
 */
@Implements(className = "libcore.io.IoBridge", isInAndroidSdk = false)
public class ShadowIoBridge {
    @Implementation
    protected static void closeAndSignalBlockedThreads(FileDescriptor fd) throws IOException {
        if (fd != null && fd.valid()) new FileInputStream(fd).close();
    }
}
